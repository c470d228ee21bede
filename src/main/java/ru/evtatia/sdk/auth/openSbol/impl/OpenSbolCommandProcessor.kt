/*
 * Rejects every command by throwing IllegalStateException that names it, so any command reaching
 * this processor fails.
 */
package ru.evtatia.sdk.auth.openSbol.impl

import ru.evtatia.sdk.auth.openSbol.OpenSbol
import ru.evtatia.sdk.march.Command

internal class OpenSbolCommandProcessor : OpenSbol.CommandProcessor {
    override suspend fun invoke(command: Command<*, out OpenSbol.Action>): OpenSbol.Action {
        throw IllegalStateException("can't execute command $command")
    }
}
