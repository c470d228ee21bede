/*
 * Builds the app's Compose navigation graph. Each route is the name of a BaseScreen entry,
 * sometimes followed by path placeholders, and each route maps to one screen composable with view
 * models supplied by Hilt. Control starts at Splash. Every screen receives the same
 * NavHostController and navigates between routes itself. Path arguments are read from the back
 * stack entry as strings and passed on as nullable values.
 */
package center.easylife

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import center.easylife.ui.activesession.ActiveSessionScreen
import center.easylife.ui.auth.AuthViewModel
import center.easylife.ui.auth.ForgotPasswordScreen
import center.easylife.ui.auth.SignInScreen
import center.easylife.ui.chat.ChatViewModel
import center.easylife.ui.chat.ReadOnlyChatScreen
import center.easylife.ui.chat.ReadOnlyChatViewModel
import center.easylife.ui.doctor.DoctorScreen
import center.easylife.ui.doctor.DoctorViewModel
import center.easylife.ui.init_profile.InitBioScreen
import center.easylife.ui.init_profile.InitBioViewModel
import center.easylife.ui.init_profile.InitQuestionsScreen
import center.easylife.ui.init_profile.InitQuestionsViewModel
import center.easylife.ui.init_profile.InitSelectDoctorScreen
import center.easylife.ui.init_profile.InitSelectDoctorViewModel
import center.easylife.ui.init_profile.ProfileScreen
import center.easylife.ui.init_profile.ProfileViewModel
import center.easylife.ui.main.SplashScreen
import center.easylife.ui.main.SplashViewModel
import center.easylife.ui.payments.InitPaymentScreen
import center.easylife.ui.payments.PaymentDoctorsScreen
import center.easylife.ui.payments.PaymentScreen
import center.easylife.ui.payments.PaymentViewModel
import center.easylife.ui.payments.EvtaTiaScreen
import center.easylife.ui.picksession.PickSessionScreen
import center.easylife.ui.picksession.PickSessionViewModel
import center.easylife.ui.rating.RatingQuestionsScreen
import center.easylife.ui.rating.RatingQuestionsViewModel
import center.easylife.ui.scheduledoctor.ScheduleDoctorScreen
import center.easylife.ui.scheduledoctor.ScheduleDoctorViewModel
import center.easylife.ui.searchdoctors.SearchDoctorsScreen
import center.easylife.ui.searchdoctors.SearchDoctorsViewModel
import center.easylife.ui.sessions.SessionsScreen
import center.easylife.ui.sessions.SessionsViewModel
import center.easylife.ui.tariffs.TariffsDoctorScreen
import center.easylife.ui.tariffs.TariffsViewModel
import center.easylife.ui.users.UsersScreen
import center.easylife.ui.users.UsersViewModel
import center.easylife.webrtc.WebRtcViewModel

@Composable
fun AppNavHost(navController: NavHostController) {
    // Every screen gets this controller, so a navigate call from any of them changes what this
    // host shows.
    NavHost(
        navController = navController,
        startDestination = BaseScreen.Splash.name,
    ) {
        composable(BaseScreen.Splash.name) {
            // Inside a composable destination, hiltViewModel uses that destination's back stack
            // entry as its owner, so the model lives while the entry stays on the stack and is
            // cleared when the entry is popped.
            val model: SplashViewModel = hiltViewModel()
            SplashScreen(navController, model)
        }
        composable(BaseScreen.SignIn.name) {
            val model: AuthViewModel = hiltViewModel()
            SignInScreen(navController, model)
        }
        composable(BaseScreen.ForgotPassword.name) {
            // SignIn and ForgotPassword are separate entries, so each gets its own AuthViewModel
            // instance, and state held in one is not seen by the other.
            val model: AuthViewModel = hiltViewModel()
            ForgotPasswordScreen(navController, model)
        }
        composable(BaseScreen.InitBio.name) {
            val model: InitBioViewModel = hiltViewModel()
            InitBioScreen(navController, model)
        }
        composable(BaseScreen.InitQuestions.name) {
            val model: InitQuestionsViewModel = hiltViewModel()
            InitQuestionsScreen(navController, model)
        }
        composable(BaseScreen.InitSelectDoctor.name) {
            val model: InitSelectDoctorViewModel = hiltViewModel()
            InitSelectDoctorScreen(navController, model)
        }
        composable(BaseScreen.InitPayments.name) {
            val model: PaymentViewModel = hiltViewModel()
            // InitPayments, PaymentsDoctor, Payments and EvtaTia all ask for PaymentViewModel, but
            // each entry gets a separate instance.
            InitPaymentScreen(navController, model)
        }
        composable(BaseScreen.Profile.name) {
            val model: ProfileViewModel = hiltViewModel()
            ProfileScreen(navController, model)
        }
        composable(BaseScreen.Sessions.name) {
            val model: SessionsViewModel = hiltViewModel()
            SessionsScreen(navController, model)
        }
        composable(BaseScreen.ScheduleDoctor.name) {
            val model: ScheduleDoctorViewModel = hiltViewModel()
            ScheduleDoctorScreen(navController, model)
        }
        // No argument type is declared, so doctorId is read as a string. For example, navigating
        // to "PickSession/17" yields "17". A bare "PickSession" route does not match this pattern.
        composable(BaseScreen.PickSession.name + "/{doctorId}") { backStackEntry ->
            val model: PickSessionViewModel = hiltViewModel()
            PickSessionScreen(navController, model, backStackEntry.arguments?.getString("doctorId"))
        }
        // Segments are matched by position: "ActiveSession/5/avatar1" gives sessionId "5" and
        // avatarName "avatar1". A value that contains "/" would split into extra segments and fail
        // to match.
        composable(BaseScreen.ActiveSession.name + "/{sessionId}/{avatarName}") { backStackEntry ->
            val webRtcModel: WebRtcViewModel = hiltViewModel()
            // Both models belong to the same back stack entry, so they are created and cleared
            // together with the call screen.
            val chatModel: ChatViewModel = hiltViewModel()
            ActiveSessionScreen(navController, chatModel, webRtcModel, backStackEntry.arguments?.getString("sessionId"), backStackEntry.arguments?.getString("avatarName"))
        }
        composable(BaseScreen.ReadOnlyChat.name + "/{sessionId}") { backStackEntry ->
            val model: ReadOnlyChatViewModel = hiltViewModel()
            // The screen must handle a null sessionId itself, because no default value is declared
            // here.
            ReadOnlyChatScreen(navController, model, backStackEntry.arguments?.getString("sessionId"))
        }
        composable(BaseScreen.Users.name) {
            val model: UsersViewModel = hiltViewModel()
            UsersScreen(navController, model)
        }
        composable(BaseScreen.Doctors.name) {
            val model: SearchDoctorsViewModel = hiltViewModel()
            SearchDoctorsScreen(navController, model)
        }
        composable(BaseScreen.Doctor.name + "/{doctorId}") { backStackEntry ->
            val model: DoctorViewModel = hiltViewModel()
            DoctorScreen(navController, model, backStackEntry.arguments?.getString("doctorId"))
        }
        // Callers must build the route with doctorId first and sessionId second. Swapping them
        // passes each value under the other name without any error.
        composable(BaseScreen.RatingQuestions.name + "/{doctorId}/{sessionId}") { backStackEntry ->
            val model: RatingQuestionsViewModel = hiltViewModel()
            RatingQuestionsScreen(navController, model, backStackEntry.arguments?.getString("doctorId"), backStackEntry.arguments?.getString("sessionId"))
        }
        composable(BaseScreen.PaymentsDoctor.name) {
            val model: PaymentViewModel = hiltViewModel()
            PaymentDoctorsScreen(navController, model)
        }
        composable(BaseScreen.Payments.name) {
            val model: PaymentViewModel = hiltViewModel()
            PaymentScreen(navController, model)
        }
        composable(BaseScreen.EvtaTia.name + "/{payment}") { backStackEntry ->
            val model: PaymentViewModel = hiltViewModel()
            // The payment value arrives as the raw path segment, so whatever the caller puts in it
            // must survive as a single URL segment.
            EvtaTiaScreen(navController, model, backStackEntry.arguments?.getString("payment"))
        }
        composable(BaseScreen.TariffsDoctor.name) {
            val model: TariffsViewModel = hiltViewModel()
            // This is the last destination. Navigating to a route that none of these patterns
            // match fails at the call site.
            TariffsDoctorScreen(navController, model)
        }
    }
}
