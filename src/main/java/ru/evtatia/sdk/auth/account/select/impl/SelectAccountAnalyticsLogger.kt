/*
 * Turns screen actions into analytics events. The business logic passes every state and action
 * pair here, but only a SendAnalyticsForScreen action in the Content state produces an event. Its
 * process type picks one of three choice-account events, which are forwarded to the wrapped
 * AnalyticsLogger.
 */
package ru.evtatia.sdk.auth.account.select.impl

import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.analytics.LoginChoiceAccount
import ru.evtatia.sdk.auth.analytics.MigrationChoiceAccount
import ru.evtatia.sdk.auth.analytics.RegistrationChoiceAccount

internal class SelectAccountAnalyticsLogger(private val analyticsLogger: AnalyticsLogger) : SelectAccount.AnalyticsLogger {

    override fun invoke(state: SelectAccount.State, action: SelectAccount.Action) {
        when (state) {
            is SelectAccount.State.Content -> when (action) {
                is SelectAccount.Action.SendAnalyticsForScreen -> {
                    // A process type other than login, enrollment or migration, for example
                    // PASSWORD_RECOVERY, hits the return branch before onNewEvent runs, so it
                    // sends no event.
                    analyticsLogger.onNewEvent(when (action.processType) {
                        ProcessType.LOGIN -> LoginChoiceAccount
                        ProcessType.ENROLLMENT -> RegistrationChoiceAccount
                        ProcessType.MIGRATION -> MigrationChoiceAccount
                        else -> return
                    })
                }
                else -> {
                }
            }
        }
    }

}
