/*
 * Tests the retry loops of two command executors and the state machines behind account choice,
 * hard and soft migration and the open-Sbol dialog. The retry tests use in-memory repositories
 * that count requests: one for the identifier command, one for Sber ID binding. Each business
 * logic is called as a function from a state and an action to a triple of next state, optional
 * command and optional effect. A fixed clock ties every expiry check to one instant, so a process
 * ending minutes after it is still open and one ending before it has expired. The hard migration
 * test joins both halves: it runs the emitted command through its executor, then feeds the
 * returned action back into the logic.
 */
package ru.evtatia.sdk.auth

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommand
import ru.evtatia.sdk.auth.account.select.impl.SelectAccountBusinessLogic
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountRequest
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.commands.EnterIdentifierCommand
import ru.evtatia.sdk.auth.login.commands.EnterIdentifierCommandExecutor
import ru.evtatia.sdk.auth.login.impl.transformEnterIdentifier
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginRequest
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterIdentifier
import ru.evtatia.sdk.auth.migration.MigrationRepository
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationLoginCommand
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationLoginCommandExecutor
import ru.evtatia.sdk.auth.migration.hardMigration.impl.HardMigrationBusinessLogic
import ru.evtatia.sdk.auth.migration.method.MigrationLoginRequest
import ru.evtatia.sdk.auth.migration.method.MigrationRequest
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetYandexToken
import ru.evtatia.sdk.auth.migration.softMigration.SoftMigration
import ru.evtatia.sdk.auth.migration.softMigration.impl.SoftMigrationBusinessLogic
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.openSbol.OpenSbol
import ru.evtatia.sdk.auth.openSbol.impl.OpenSbolBusinessLogic
import ru.evtatia.sdk.auth.passport.commands.StartBindingSberIdCommand
import ru.evtatia.sdk.auth.passport.commands.StartBindingSberIdCommandExecutor
import ru.evtatia.sdk.tmx.TmxProfiler

/** Retry rules and state transitions of the auth flows. */
class AuthFlowLogicTest {

    /**
     * Every expiry in the tests is built relative to this instant, so the results never depend on
     * the wall clock.
     */
    private val now = OffsetDateTime.parse("2030-01-01T00:00:00Z")
    /**
     * The server time repository is written as a lambda and reports the same fixed instant on
     * every call.
     */
    private val clock = ru.evtatia.sdk.auth.serverTime.ServerTimeRepository { now }
    /**
     * This is the step a successful identifier answer carries; it ends an hour after the clock, so
     * it is still valid.
     */
    private val identifierStep = LoginProcessEnterIdentifier("p1", now.plusHours(1), false, null)

    /**
     * Only enterIdentifier is served. The other two calls throw, so a test fails loudly if the
     * executor reaches them.
     */
    private class Login(private val answers: List<LoginEnterIdentifierResponse>) : LoginRepository {
        val requests = mutableListOf<LoginEnterIdentifierRequest>()
        override suspend fun login(request: LoginRequest): Result<LoginResponse> = error("not used")
        override suspend fun chooseAccount(processId: String, request: LoginChooseAccountRequest): Result<LoginChooseAccountResponse> =
            error("not used")
        override suspend fun enterIdentifier(processId: String, request: LoginEnterIdentifierRequest): Result<LoginEnterIdentifierResponse> {
            requests += request
            // Each request is recorded before the answer is chosen, so the answer index follows
            // the call count and the last scripted answer repeats once the script runs out. With
            // three answers, the fourth call gets index min(4, 3) - 1 = 2, the third answer again.
            // A one-answer script returns the same answer on every call.
            return Result.Success(answers[minOf(requests.size, answers.size) - 1])
        }
    }

    @Test
    fun identifierIsRetriedWhileTheServerIsProcessing() = runBlocking {
        // ErrorProcessingRequest with a retry-after of 20 is the busy answer the executor is
        // expected to retry on.
        val processing = LoginEnterIdentifierErrorResponse(ErrorProcessingRequest(20))
        val login = Login(listOf(processing, processing, LoginEnterIdentifierSuccessResponse(identifierStep)))
        val action = EnterIdentifierCommandExecutor<LoginEnter.Action>(login)
            .execute(EnterIdentifierCommand("user@example.org", "p1", ::transformEnterIdentifier))
        // Two busy answers plus one success make exactly three requests; more would mean the
        // executor kept asking after success.
        assertEquals(3, login.requests.size)
        // The first request must carry the identifier exactly as it was passed to the command.
        assertEquals(LoginEnterIdentifierRequest("user@example.org"), login.requests.first())
        assertEquals(LoginEnter.Action.EnterIdentifierSuccess(identifierStep), action)
    }

    @Test
    fun identifierGivesUpAfterFiveTries() = runBlocking {
        // A null retry-after still counts as busy. The one-answer script returns it forever, so
        // only the executor's own attempt limit can end the loop.
        val processing = LoginEnterIdentifierErrorResponse(ErrorProcessingRequest(null))
        val login = Login(listOf(processing))
        val action = EnterIdentifierCommandExecutor<LoginEnter.Action>(login)
            .execute(EnterIdentifierCommand("u", "p1", ::transformEnterIdentifier))
        // The request count must equal ATTEMPTS_COUNT. After that, the last busy error is expected
        // wrapped in FeatureFailure and turned into a LoginEnterFailure action by
        // transformEnterIdentifier.
        assertEquals(EnterIdentifierCommandExecutor.ATTEMPTS_COUNT, login.requests.size)
        assertEquals(LoginEnter.Action.LoginEnterFailure(FeatureFailure(ErrorProcessingRequest(null))), action)
    }

    @Test
    fun sberIdBindingStopsWithTechnicalFailureAfterFiveRequests() = runBlocking {
        // The anonymous repository captures this counter, because the executor's requests are
        // visible only from inside it.
        var requests = 0
        val repository = object : SocialAccountRepository {
            override suspend fun socialAccount(request: SocialAccountRequest): Result<ConnectSocialAccountResponse> {
                requests++
                return Result.Success(ConnectSocialAccountErrorResponse(ErrorProcessingRequest(10)))
            }
            override suspend fun deleteSocialAccount(oauthService: OauthServiceProvider): Result<UserAccount> = error("not used")
        }
        // The identity transform hands back the raw Result, so the test can inspect the failure
        // itself. After five busy answers the expected value is a TechnicalFailure, not the last
        // server error, unlike the FeatureFailure of the identifier flow.
        val result = StartBindingSberIdCommandExecutor<Result<ConnectSocialAccountResponse>>(repository, "app", ClientAppParams("client"))
            .execute(StartBindingSberIdCommand { it })
        assertEquals(5, requests)
        assertTrue((result as Result.Fail).value is TechnicalFailure)
    }

    @Test
    fun accountChoiceRunsTheCommandOfItsProcessOrShowsExpiry() {
        val logic = SelectAccountBusinessLogic(clock, null)
        val state = SelectAccount.State.Content
        // A process ending five minutes after the clock is still open: the same state instance
        // comes back with a ChooseAccountCommand and no effect.
        val (next, command, effect) = logic(state, SelectAccount.Action.SelectAccount("u1", "p1", ProcessType.LOGIN, now.plusMinutes(5)))
        assertSame(state, next)
        assertTrue(command is ChooseAccountCommand<*>)
        assertNull(effect)
        // A process that ended five minutes before the clock gives no command, only the expiry
        // dialog effect, and the state is unchanged.
        val expired = logic(state, SelectAccount.Action.SelectAccount("u1", "p1", ProcessType.LOGIN, now.minusMinutes(5)))
        assertEquals(Triple(state, null, SelectAccount.Effect.ShowExpireDialog), expired)
    }

    /**
     * Account choice has no command for MIGRATION, so the logic is expected to throw
     * IllegalArgumentException instead of returning a triple.
     */
    @Test(expected = IllegalArgumentException::class)
    fun accountChoiceHasNoCommandForMigration() {
        SelectAccountBusinessLogic(clock, null)(
            SelectAccount.State.Content, SelectAccount.Action.SelectAccount("u1", "p1", ProcessType.MIGRATION, now.plusMinutes(5))
        )
    }

    @Test
    fun hardMigrationConfirmsThenProfilesTheReturnedSession() = runBlocking {
        val logic = HardMigrationBusinessLogic(clock, null)
        // Confirming puts the content into progress and emits a migration login command; the
        // effect is not checked here.
        val (state, command, _) = logic(
            HardMigration.State.Content(), HardMigration.Action.Confirm("u1", "p1", ProcessType.LOGIN, now.plusMinutes(1))
        )
        assertEquals(HardMigration.State.Content(isProgress = true), state)
        val step = MigrationProcessSetYandexToken("m1", now.plusHours(1), false)
        // Every request is recorded, so the test can check that exactly one MigrationLoginRequest
        // went out, built from Confirm's process id and uid.
        val sent = mutableListOf<MigrationRequest>()
        val migration = object : MigrationRepository {
            override suspend fun migration(request: MigrationRequest): Result<MigrationResponse> {
                sent += request
                return Result.Success(MigrationSuccessResponse(step, "tmx-1"))
            }
        }
        val profiled = mutableListOf<String>()
        // Only the overload that takes a session id is expected to be called; the other two throw.
        val profiler = object : TmxProfiler {
            override fun profile(): TmxProfiler.Result = error("not used")
            override fun profile(sessionId: String) { profiled += sessionId }
            override fun profile(listener: (TmxProfiler.Result) -> Unit) = error("not used")
        }
        val resultData = ResultData()
        // The command comes out of the logic untyped, so it is cast to the executor's command
        // type. Generics are erased, which makes the cast unchecked.
        @Suppress("UNCHECKED_CAST")
        val action = MigrationLoginCommandExecutor<HardMigration.Action>(migration, profiler, resultData)
            .execute(command as MigrationLoginCommand<HardMigration.Action>)
        assertEquals(listOf<MigrationRequest>(MigrationLoginRequest(loginProcessId = "p1", uid = "u1")), sent)
        // The session id from the server answer is expected to be profiled once and also stored in
        // ResultData.
        assertEquals(listOf("tmx-1"), profiled)
        assertEquals("tmx-1", resultData.tmxSessionId)
        // When the executor's action is fed back into the progress state, progress ends and the
        // returned step is shown as a next-step effect.
        assertEquals(
            Triple(HardMigration.State.Content(), null, HardMigration.Effect.ShowNextStep(step)),
            logic(HardMigration.State.Content(isProgress = true), action)
        )
    }

    @Test
    fun softMigrationIgnoresASecondStartWhileInProgress() {
        val logic = SoftMigrationBusinessLogic(null)
        // Starting from content enters Progress and emits a command to run the migration.
        val (progress, command, _) = logic(SoftMigration.State.Content, SoftMigration.Action.StartMigration)
        assertSame(SoftMigration.State.Progress, progress)
        assertTrue(command != null)
        // A second start while in Progress returns the same state with no command and no effect,
        // so a repeated tap cannot launch a second migration.
        assertEquals(Triple(progress, null, null), logic(progress, SoftMigration.Action.StartMigration))
        val failure = TechnicalFailure()
        // A failure during progress returns to content and shows that same failure.
        assertEquals(
            Triple(SoftMigration.State.Content, null, SoftMigration.Effect.ShowFailure(failure)),
            logic(progress, SoftMigration.Action.SoftMigrationFailure(failure))
        )
    }

    @Test
    fun openSberStateMachine() {
        val logic = OpenSbolBusinessLogic()
        // ShowDialog from Empty opens the dialog state, with no effect.
        assertEquals(Triple(OpenSbol.State.OpenSbolDialog, null, null), logic(OpenSbol.State.Empty, OpenSbol.Action.ShowDialog))
        // Open closes the dialog back to Empty and emits the Open effect.
        assertEquals(Triple(OpenSbol.State.Empty, null, OpenSbol.Effect.Open), logic(OpenSbol.State.OpenSbolDialog, OpenSbol.Action.Open))
        // WaitForDeeplink moves from Empty to Waiting, with no effect.
        assertEquals(Triple(OpenSbol.State.Waiting, null, null), logic(OpenSbol.State.Empty, OpenSbol.Action.WaitForDeeplink))
        // Cancel while waiting keeps Waiting and emits Finish.
        assertEquals(Triple(OpenSbol.State.Waiting, null, OpenSbol.Effect.Finish), logic(OpenSbol.State.Waiting, OpenSbol.Action.Cancel))
        // ShowDialog is ignored while waiting.
        assertEquals(Triple(OpenSbol.State.Waiting, null, null), logic(OpenSbol.State.Waiting, OpenSbol.Action.ShowDialog))
    }
}
