/*
 * Looks up the MoneyAuth runtime view model in the fragment's own ViewModelStore, so the view
 * model lives as long as that fragment's store. The factory lambda is called only when invoke
 * runs, which is on the first access of the fragment's lazy delegate.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.YooKassaViewModelProvider
import ru.evtatia.sdk.march.RuntimeViewModel

internal class MoneyAuthViewModelProvider(
    private val fragment: Fragment,
    private val viewModelFactoryProvider: () -> ViewModelProvider.Factory,
    key: String
): () -> RuntimeViewModel<MoneyAuth.State, MoneyAuth.Action, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): RuntimeViewModel<MoneyAuth.State, MoneyAuth.Action, Unit> {
        val storeOwner = fragment.viewModelStore
        val factory = viewModelFactoryProvider()
        val localViewModelProvider = YooKassaViewModelProvider(storeOwner, factory)
        // The view model is looked up under the key MoneyAuth. The cast is unchecked because
        // generics are erased, so it relies on the factory building a view model of the matching
        // types.
        return localViewModelProvider["MoneyAuth", RuntimeViewModel::class.java]
            as RuntimeViewModel<MoneyAuth.State, MoneyAuth.Action, Unit>
    }
}
