/*
 * Reduces the hard migration screen. From the current state and an action it returns the next
 * state, an optional command for the command processor to run, and an optional one-shot effect. A
 * Confirm that has not expired puts the screen into progress and picks the enrollment or login
 * command by process type. Both commands map their results through migrationTransform, and the
 * resulting MigrationSuccess or ShowFailure action comes back here, resets the state and emits the
 * matching effect.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.impl

import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration.Action
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration.Effect
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration.State
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationEnrollmentCommand
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationLoginCommand
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.with

internal class HardMigrationBusinessLogic(
    private val serverTimeRepository: ServerTimeRepository,
    private val analyticsLogger: HardMigration.AnalyticsLogger?
) : HardMigration.BusinessLogic {

    override fun invoke(
        state: State,
        action: Action
    ): Triple<State, Command<*, Action>?, Effect?> {
        // Every state and action pair goes to the optional analytics logger before it is reduced.
        analyticsLogger?.invoke(state, action)
        return when (state) {
            is State.Content -> when (action) {
                is Action.Confirm -> if (action.expireAt.isAfter(serverTimeRepository.currentDateTime)) {
                    // Confirm counts as valid only while expireAt is strictly after the server's
                    // current time. An expireAt equal to that time takes the expire dialog branch.
                    with(
                        state = State.Content(
                            isProgress = true
                        ),
                        command = when (action.processType) {
                            // Only ENROLLMENT and LOGIN have commands. Any other process type
                            // throws IllegalArgumentException from inside the reducer.
                            ProcessType.ENROLLMENT -> MigrationEnrollmentCommand(
                                uid = action.uid,
                                processId = action.processId,
                                transform = ::migrationTransform
                            )

                            ProcessType.LOGIN -> MigrationLoginCommand(
                                uid = action.uid,
                                processId = action.processId,
                                transform = ::migrationTransform
                            )

                            else -> throw IllegalArgumentException("no command for process $this")
                        }
                    )

                } else {
                    // An expired confirmation leaves the state untouched, so no progress is shown
                    // and no request is sent.
                    with(
                        state = state,
                        effect = Effect.ShowExpireDialog
                    )
                }

                is Action.MigrationSuccess -> with(
                    state = State.Content(),
                    effect = Effect.ShowNextStep(
                        migrationProcess = action.migrationProcess
                    )
                )

                is Action.ShowFailure -> with(
                    state = State.Content(),
                    effect = Effect.ShowFailure(
                        failure = action.failure
                    )
                )

                Action.RestartProcess -> with(
                    state = State.Content(),
                    effect = Effect.ResetProcess
                )
            }
        }
    }
}
