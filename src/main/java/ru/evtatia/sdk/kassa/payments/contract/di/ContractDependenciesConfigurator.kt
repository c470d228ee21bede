/*
 * Wires the contract screen's startup: given a builder for the success state, it registers two
 * inputs, one that shows the builder's state through dependencies.showState and one that runs the
 * ContractSource.
 */
package ru.evtatia.sdk.kassa.payments.contract.di

import ru.evtatia.sdk.kassa.payments.contract.ContractAction
import ru.evtatia.sdk.kassa.payments.contract.ContractEffect
import ru.evtatia.sdk.kassa.payments.contract.ContractSource
import ru.evtatia.sdk.kassa.payments.contract.ContractState
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.march.input

internal class ContractDependenciesConfigurator(
    private val dependencies: RuntimeViewModelDependencies<ContractState, ContractEffect, ContractAction>,
    private val source: ContractSource
) : (Out.Builder<ContractState.ContractStateSuccess, ContractEffect>) -> Unit {
    override fun invoke(builder: Out.Builder<ContractState.ContractStateSuccess, ContractEffect>) {
        builder.input {
            // builder.state is read inside the block, so its value is taken whenever the block
            // runs, not when invoke registers the input.
            dependencies.showState(builder.state)
        }

        builder.input {
            source.execute()
        }
    }
}
