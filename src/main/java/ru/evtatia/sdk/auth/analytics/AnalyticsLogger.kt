package ru.evtatia.sdk.auth.analytics

/**
 * Receives the SDK's analytics events; the host application decides where they go.
 */
interface AnalyticsLogger {
    fun onNewEvent(event: AnalyticsEvent)
}

/**
 * An analytics event sent by the auth screens.
 */
sealed class AnalyticsEvent

/**
 * Events carry no data and each is a singleton, so a logger can match them with when.
 */
object LoginChoiceAccount : AnalyticsEvent()

object RegistrationChoiceAccount : AnalyticsEvent()

object MigrationChoiceAccount : AnalyticsEvent()

object MigrationWhyMigrateScreenBanner : AnalyticsEvent()
