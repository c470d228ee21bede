/*
 * Picks the app's first screen. When AppModule holds a non-empty JWT token, SplashScreen waits for
 * the stored role from LocalDataStore and the view model's isOldUser flag. It then navigates a
 * client to Sessions or InitSelectDoctor, and a psychologist to ScheduleDoctor. Without a token it
 * shows StartUp beside a left panel, with sign-up, sign-in and a checkbox that saves the role.
 * Both composables read the same roleFlow, so the role set through that checkbox is the role
 * SplashScreen routes on.
 */
package center.easylife.ui.main

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

import center.easylife.BaseScreen
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.Role
import center.easylife.di.AppModule
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.AppCheckbox
import center.easylife.ui.composables.RoundImage
import center.easylife.ui.composables.ScreenWithLeftPanel
import center.easylife.ui.composables.SpacerVertLarge
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.WelcomeBox
import center.easylife.ui.theme.AppTheme

import kotlinx.coroutines.launch

@Composable
fun SplashScreen(navController: NavController, viewModel: SplashViewModel) {
    // roleFlow gives null until the data store emits. While either this or isOldUser is null, the
    // signed-in branch draws nothing and the screen stays empty.
    val roleState = LocalDataStore.roleFlow.collectAsState(null)
    val isOldUserState = viewModel.isOldUser.collectAsState()
    // A non-empty token counts as a signed-in user, so the role-based routing is used. An empty
    // token shows the start-up choices.
    if (AppModule.jwtToken.isNotEmpty()) {
        val role = roleState.value
        val isOldUser = isOldUserState.value
        if (role != null && isOldUser != null) {
            // Navigation runs in an effect keyed on these values, so recomposition does not repeat
            // it. Splash leaves the back stack, so Back from the start page
            // leaves the app instead of coming here to be sent forward again.
            val start: NavOptionsBuilder.() -> Unit = { popUpTo(BaseScreen.Splash.name) { inclusive = true } }
            LaunchedEffect(role, isOldUser) {
                when (role) {
                    Role.CLIENT -> {
                        // Only a client has two targets. A returning client (isOldUser true) goes
                        // to Sessions, and a new one (false) goes to choose a doctor first.
                        if (isOldUser) {
                            navController.navigate(BaseScreen.Sessions.name, start)
                        } else {
                            navController.navigate(BaseScreen.InitSelectDoctor.name, start)
                        }
                    }

                    Role.PSYCH -> navController.navigate(BaseScreen.ScheduleDoctor.name, start)
                }
            }
        }
    } else {
        ScreenWithLeftPanel(ComposableSingletonsSplashScreenKt.authLeftPanel, AppTheme.dimens.layout_left_auth) {
            StartUp(navController)
        }
    }
}

@Composable
fun StartUp(navController: NavController) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // The box is checked only for PSYCH. A null role, before the store emits or when none is
    // saved, shows unchecked, just like CLIENT.
    val roleState = LocalDataStore.roleFlow.collectAsState(null)

    // The bottom image follows the system dark setting and is chosen again when that setting
    // changes.
    val bgId = if (isSystemInDarkTheme()) R.drawable.bg_auth_dark else R.drawable.bg_auth

    Column(
        Modifier
            .padding(AppTheme.dimens.spacing_xxlarge)
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        WelcomeBox(stringResource(R.string.welcome_startup))
        SpacerVertLarge()
        // Sign-up and sign-in navigate without popping this screen, so Back returns to these
        // choices.
        AppButton(stringResource(R.string.signup_btn)) {
            navController.navigate(BaseScreen.InitBio.name)
        }
        SpacerVertMedium()
        AppButton(stringResource(R.string.signin_btn)) {
            navController.navigate(BaseScreen.SignIn.name)
        }
        SpacerVertMedium()

        AppCheckbox("Я психолог", roleState.value == Role.PSYCH) {
            // setRole suspends, so it runs in the composition's scope. The checkbox changes only
            // when roleFlow emits the saved role, not on the click itself.
            coroutineScope.launch {
                LocalDataStore.setRole(if (it) Role.PSYCH else Role.CLIENT)
            }
        }

        Spacer(modifier = Modifier.weight(1f))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Box(contentAlignment = Alignment.BottomCenter) {
                RoundImage(bgId)
            }
        }
    }
}
