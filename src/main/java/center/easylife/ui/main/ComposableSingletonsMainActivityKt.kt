/*
 * Builds the main app shell, choosing client or doctor tabs from the stored role and placing them
 * in a bottom bar in portrait or a side rail in landscape. It hides that navigation on sign-in and
 * onboarding routes and during an active session. It shows snackbar text and a progress spinner
 * driven by the shared EventShow flows, clearing each snackbar message after it has been shown.
 */
package center.easylife.ui.main

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import center.easylife.AppNavHost
import center.easylife.BaseScreen
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.Role
import center.easylife.ui.composables.AppBottomNav
import center.easylife.ui.composables.AppNavRail
import center.easylife.utils.EventShow
import center.easylife.utils.HandleShowEvents
import kotlinx.coroutines.delay
import timber.log.Timber

object ComposableSingletonsMainActivityKt {
  /**
   * Keeps one reusable composable lambda that renders App().
   */
  internal var app: @Composable () -> Unit = composableLambdaInstance(1113776764, false, @Composable {
    App()
  }) as @Composable () -> Unit
}

@Composable fun MainNavHost() {
    val screensCtrlUser = listOf(BaseScreen.Profile, BaseScreen.Doctors, BaseScreen.Sessions, BaseScreen.Payments)
    val screensCtrlDoctor = listOf(
      BaseScreen.ScheduleDoctor,
      BaseScreen.Profile,
      BaseScreen.Users,
      BaseScreen.Sessions,
      BaseScreen.PaymentsDoctor
    )
    // Route names that get no navigation bar; they are compared against the current screen's name.
    val screensLeftPanel = listOf(
      BaseScreen.Splash.name,
      BaseScreen.SignUp.name,
      BaseScreen.SignIn.name,
      BaseScreen.ForgotPassword.name,
      BaseScreen.InitBio.name,
      BaseScreen.InitQuestions.name,
      BaseScreen.InitSelectDoctor.name,
      BaseScreen.InitPayments.name,
      BaseScreen.EvtaTia.name
    )
    val scaffoldState = rememberScaffoldState()
    val navController = rememberNavController()
    val backStackEntry = navController.currentBackStackEntryAsState()
    val route = backStackEntry.value?.destination?.route
    // Recomputed whenever the back stack entry state changes, so the bars follow each navigation.
    val screen: BaseScreen = BaseScreen.Companion.fromRoute(route)
    // Stays null until the data store emits; both nav branches treat null as not CLIENT and show
    // the doctor tabs.
    val role = LocalDataStore.roleFlow.collectAsState(null)
    val showSnackBar = EventShow.showSnackBar.collectAsState("")
    val showProgress = EventShow.showProgress.collectAsState(false)
    val background = if (isSystemInDarkTheme()) R.drawable.bg_dark else R.drawable.bg
    HandleShowEvents()
    // Restarts for each new message, and an empty string means nothing to show. showSnackbar
    // suspends until the snackbar is gone. Resetting to empty afterwards lets the same text
    // trigger the effect again later, and that reset run returns at once.
    LaunchedEffect(showSnackBar.value) {
      if (showSnackBar.value.isEmpty()) return@LaunchedEffect
      scaffoldState.snackbarHostState.showSnackbar(showSnackBar.value)
      delay(2000)
      EventShow.showSnackBar.value = ""
    }
    Scaffold(
      scaffoldState = scaffoldState,
      bottomBar = {
        val configuration = LocalConfiguration.current
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Timber.d("conf ORIENTATION_PORTRAIT")
            Column {
              // Doctor selection and payment keep the bottom bar even though they belong to the left-panel flow
              when (screen.name) {
                // This branch must stay above the left-panel check, because `when` takes the first
                // match and both names are in screensLeftPanel.
                BaseScreen.InitSelectDoctor.name, BaseScreen.InitPayments.name -> AppBottomNav(
                  if (role.value != Role.CLIENT) screensCtrlDoctor else screensCtrlUser,
                  onTabSelected = {
                    navController.navigate(it.name)
                  },
                  screen
                )
                // No bottom bar during an active session.
                BaseScreen.ActiveSession.name -> {}
                in screensLeftPanel -> {}
                else -> AppBottomNav(
                  if (role.value != Role.CLIENT) screensCtrlDoctor else screensCtrlUser,
                  onTabSelected = {
                    navController.navigate(it.name)
                  },
                  screen
                )
              }
            }
        }
      }) {
      Box(
        modifier = Modifier
          .padding(it)
          .fillMaxSize(),
      ) {

        // Drawn first so the navigation content inside the Box paints over it.
        Image(
          painter = painterResource(id = background),
          contentDescription = null,
          modifier = Modifier.fillMaxSize(),
          contentScale = ContentScale.FillBounds,
        )

        val configuration = LocalConfiguration.current

        // In landscape the rail sits beside the nav host instead of the portrait bottom bar.
        // Doctor selection and payments get no rail here, because no exception matches them as it
        // does in portrait.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
          Row {
            // The empty statement is the no-rail branch for the active session and every
            // left-panel route.
            if (screen.name == BaseScreen.ActiveSession.name || screensLeftPanel.contains(screen.name)) ;
            else {
              AppNavRail(
                if (role.value == Role.CLIENT) screensCtrlUser else screensCtrlDoctor,
                onTabSelected = {
                  navController.navigate(it.name)
                },
                screen
              )
            }
            AppNavHost(navController)
          }
        } else {
          AppNavHost(navController)
        }
      }
    }

    // Centred spinner shown whenever showProgress is true, outside the Scaffold content.
    if (showProgress.value) Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Center,
    ) {
      CircularProgressIndicator()
    }
  }
