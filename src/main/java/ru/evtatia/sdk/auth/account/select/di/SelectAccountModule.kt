/*
 * Builds the account-selection screen for dependency injection: one Dagger provider adds a ready
 * SelectAccountFragment to a map keyed by the fragment class. It gathers four command executors
 * into one command processor, then gives that processor, the business logic and an initial Content
 * state to a RuntimeViewModelFactory, which the fragment receives. The repositories reach the
 * executors, the server-time repository and the optional analytics logger go to the business
 * logic, and the router and both mappers go straight to the fragment.
 */
package ru.evtatia.sdk.auth.account.select.di

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.account.select.SelectAccountFragment
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentLoginCommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommandExecutor
import ru.evtatia.sdk.auth.account.select.impl.SelectAccountAnalyticsLogger
import ru.evtatia.sdk.auth.account.select.impl.SelectAccountBusinessLogic
import ru.evtatia.sdk.auth.account.select.impl.SelectAccountCommandProcessor
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.Router
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.RuntimeViewModelFactory
import ru.evtatia.sdk.march.just

@Module
class SelectAccountModule {

    @Provides
    @IntoMap
    @ClassKey(SelectAccountFragment::class)
    fun provideSelectAccountFragment(loginApiRepository: LoginRepository,
                                     enrollmentApiRepository: EnrollmentRepository,
                                     passwordRecoveryRepository: PasswordRecoveryRepository,
                                     serverTimeRepository: ServerTimeRepository,
                                     router: Router,
                                     processMapper: ProcessMapper,
                                     resourceMapper: ResourceMapper,
                                     analyticsLogger: AnalyticsLogger?): Fragment {


        // One login repository backs both the choose-account and the enrollment-login executors;
        // the processor later picks among these four by the command's concrete type.
        val selectAccountCommandProcessor = SelectAccountCommandProcessor(
                ChooseAccountCommandExecutor(loginApiRepository),
                EnrollmentCommandExecutor(enrollmentApiRepository),
                EnrollmentLoginCommandExecutor(loginApiRepository),
                PasswordRecoveryChooseAccountCommandExecutor(passwordRecoveryRepository))

        // When analyticsLogger is null, no SelectAccountAnalyticsLogger is built and the business
        // logic gets null, so no analytics are sent; the processor is handed over as a reference
        // to its invoke function.
        return SelectAccountFragment(
                RuntimeViewModelFactory(
                        "selectAccount",
                        just(SelectAccount.State.Content),
                        SelectAccountBusinessLogic(serverTimeRepository = serverTimeRepository,
                                analyticsLogger = analyticsLogger?.let(::SelectAccountAnalyticsLogger)),
                        selectAccountCommandProcessor::invoke),
                router = router,
                processMapper = processMapper,
                resourceMapper = resourceMapper)
    }

}
