/*
 * State machine for soft migration. Each action first goes to the optional analytics logger. The
 * current state and action then pick the next state, an optional command and an optional effect.
 */
package ru.evtatia.sdk.auth.migration.softMigration.impl

import ru.evtatia.sdk.auth.migration.softMigration.SoftMigration
import ru.evtatia.sdk.auth.migration.softMigration.commands.SoftMigrationCommand
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.just
import ru.evtatia.sdk.march.with

internal class SoftMigrationBusinessLogic(
    private val analyticsLogger: SoftMigration.AnalyticsLogger?
) : SoftMigration.BusinessLogic {
    override fun invoke(
        state: SoftMigration.State,
        action: SoftMigration.Action
    ): Triple<SoftMigration.State, Command<*, SoftMigration.Action>?, SoftMigration.Effect?> {
        analyticsLogger?.invoke(state, action)
        return when (state) {
            is SoftMigration.State.Content -> when (action) {
                is SoftMigration.Action.StartMigration -> {
                    // From Content, starting moves to Progress and issues a migration command. Its
                    // result comes back through transformSoftMigration as a success or failure
                    // action.
                    with(
                        SoftMigration.State.Progress,
                        SoftMigrationCommand(::transformSoftMigration)
                    )
                }
                else -> just(state)
            }
            is SoftMigration.State.Progress -> {
                // In Progress, either outcome returns to Content. A failure emits an effect that
                // shows it, and a success emits an effect for the next step with the returned
                // process. Any other action leaves the state as it is.
                when (action) {
                    is SoftMigration.Action.SoftMigrationFailure -> {
                        with(
                            SoftMigration.State.Content,
                            SoftMigration.Effect.ShowFailure(action.failure)
                        )
                    }
                    is SoftMigration.Action.SoftMigrationSuccess -> {
                        with(
                            SoftMigration.State.Content,
                            SoftMigration.Effect.ShowNextStep(action.process)
                        )
                    }
                    else -> just(state)
                }
            }
        }
    }
}
