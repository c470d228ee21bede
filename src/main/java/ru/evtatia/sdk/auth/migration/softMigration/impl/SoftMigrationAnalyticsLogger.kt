/*
 * Analytics hook for the soft migration screen: constructing it reports the
 * MigrationWhyMigrateScreenBanner event once, before any action arrives.
 */
package ru.evtatia.sdk.auth.migration.softMigration.impl

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.analytics.MigrationWhyMigrateScreenBanner
import ru.evtatia.sdk.auth.migration.softMigration.SoftMigration

internal class SoftMigrationAnalyticsLogger(analyticsLogger: AnalyticsLogger) : SoftMigration.AnalyticsLogger {
    override fun invoke(state: SoftMigration.State, action: SoftMigration.Action) {
    }

    init {
        analyticsLogger.onNewEvent(MigrationWhyMigrateScreenBanner)
    }
}
