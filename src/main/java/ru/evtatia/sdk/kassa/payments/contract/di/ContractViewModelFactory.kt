/*
 * Supplies the runtime's starting output for the contract screen, pairing the success state's
 * initialState with a ContractDependenciesConfigurator that registers the startup inputs.
 */
package ru.evtatia.sdk.kassa.payments.contract.di

import ru.evtatia.sdk.kassa.payments.contract.ContractAction
import ru.evtatia.sdk.kassa.payments.contract.ContractEffect
import ru.evtatia.sdk.kassa.payments.contract.ContractSource
import ru.evtatia.sdk.kassa.payments.contract.ContractState
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

internal class ContractViewModelFactory(private val source: ContractSource) :
    (RuntimeViewModelDependencies<ContractState, ContractEffect, ContractAction>) -> Out<ContractState, ContractEffect> {
    override fun invoke(
        dependencies: RuntimeViewModelDependencies<ContractState, ContractEffect, ContractAction>
    ): Out<ContractState, ContractEffect> {
        // Each call builds a new configurator around the dependencies passed in, while the source
        // is the same instance for every call.
        return Out(
            state = ContractState.ContractStateSuccess.initialState,
            ContractDependenciesConfigurator(dependencies, source)
        )
    }
}
