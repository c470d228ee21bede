/*
 * Produces a LogoutRepository for a Dagger-style graph by pulling eleven dependencies from their
 * providers and handing them to PaymentContractModule.logoutRepository. It implements
 * dagger.internal.Factory, so callers obtain the repository through get(), while the module does
 * the actual construction and this class only gathers arguments. The inputs mix cipher pieces (IV
 * storage, encrypter, key storage, decrypter) with user, token, session, parameter and
 * payment-option sources, and all of them go into the one repository.
 */
package ru.evtatia.sdk.kassa.payments.contract.di

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Preconditions
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.logout.LogoutRepository
import ru.evtatia.sdk.kassa.payments.payment.CurrentUserRepository
import ru.evtatia.sdk.kassa.payments.payment.LoadedPaymentOptionListRepository
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthTokenRepository
import ru.evtatia.sdk.kassa.payments.secure.CipherDecrypter
import ru.evtatia.sdk.kassa.payments.secure.CipherEncrypter
import ru.evtatia.sdk.kassa.payments.secure.CipherIvStorage
import ru.evtatia.sdk.kassa.payments.secure.CipherKeyStorage
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage
import ru.evtatia.sdk.kassa.payments.tmx.TmxSessionIdStorage
import javax.inject.Provider

/**
 * Nothing is cached here: each get() calls the module again and re-reads all eleven providers, so
 * sharing one LogoutRepository across callers depends on how those providers and this factory are
 * scoped elsewhere.
 */
internal class LogoutRepositoryFactory(
    private val module: PaymentContractModule,
    private val contextProvider: Provider<Context>,
    private val currentUserRepositoryProvider: Provider<CurrentUserRepository>,
    private val tokensStorageProvider: Provider<TokensStorage>,
    private val paymentAuthTokenRepositoryProvider: Provider<PaymentAuthTokenRepository>,
    private val tmxSessionProvider: Provider<TmxSessionIdStorage>,
    private val paymentParametersProvider: Provider<PaymentParameters>,
    private val ivStorageProvider: Provider<CipherIvStorage>,
    private val encryptProvider : Provider<CipherEncrypter>,
    private val keyStorageProvider : Provider<CipherKeyStorage>,
    private val decryptProvider: Provider<CipherDecrypter>,
    private val loadedPaymentOptionListRepositoryProvider: Provider<LoadedPaymentOptionListRepository>,
) : Factory<LogoutRepository> {

    /**
     * Every provider is resolved on each call, in the order the arguments are written; the
     * TokensStorage goes in as userAuthInfoRepository. A null from the module throws.
     */
    override fun get(): LogoutRepository {
        // Named arguments let this order differ from the module's parameter order, and Kotlin
        // evaluates them in the order written here.
        return Preconditions.checkNotNullFromProvides(
            module.logoutRepository(
                context = contextProvider.get(),
                currentUserRepository = currentUserRepositoryProvider.get(),
                userAuthInfoRepository = tokensStorageProvider.get(),
                paymentAuthTokenRepository = paymentAuthTokenRepositoryProvider.get(),
                tmxSessionIdStorage = tmxSessionProvider.get(),
                paymentParameters = paymentParametersProvider.get(),
                ivStorage = ivStorageProvider.get(),
                encrypt = encryptProvider.get(),
                keyStorage = keyStorageProvider.get(),
                decrypt = decryptProvider.get(),
                loadedPaymentOptionListRepository = loadedPaymentOptionListRepositoryProvider.get()
            )
        )
    }
}
