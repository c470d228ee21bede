/*
 * Supplies the starting output for the tokenize view model: TokenizeInitialState plus one input
 * block that forwards the builder's current state to the runtime's showState.
 */
package ru.evtatia.sdk.kassa.payments.tokenize.di

import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeAction
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeEffect
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeState
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeState.TokenizeInitialState
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.march.input

internal object TokenizeOutFactory :
    (RuntimeViewModelDependencies<TokenizeState, TokenizeAction, TokenizeEffect>) -> Out<TokenizeState, TokenizeAction> {
    /**
     * The object holds no state, so one instance serves every view model, and each call builds a
     * new Out.
     */
    override fun invoke(
        dependencies: RuntimeViewModelDependencies<TokenizeState, TokenizeAction, TokenizeEffect>
    ): Out<TokenizeState, TokenizeAction> =
        Out(TokenizeInitialState) {
            input {
                dependencies.showState(state)
            }
        }

}
