/*
 * Builds the sign-in screen, with a cropped image panel on the left and a scrolling form on the
 * right that reads the email, the password and their validity flags from AuthViewModel.
 * SignInScreen asks the view model to refresh its data once, then places SignIn inside
 * ScreenWithLeftPanel. Each edit to a field is written straight into the view model's flow for
 * that field and then passed to the current validation object. That object's flags feed the
 * fields' done state and decide whether the login button is enabled. Login and the forgot-password
 * link both act through the shared NavController.
 */
package center.easylife.ui.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import center.easylife.BaseScreen
import center.easylife.R
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.AppOutlinedText
import center.easylife.ui.composables.AppTextButton
import center.easylife.ui.composables.RoundImage
import center.easylife.ui.composables.ScreenWithLeftPanel
import center.easylife.ui.composables.SpacerVertLarge
import center.easylife.ui.composables.TextFieldType
import center.easylife.ui.composables.WelcomeBox
import center.easylife.ui.theme.AppTheme

@Composable
fun SignInScreen(
    navController: NavController,
    authViewModel: AuthViewModel
) {
    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        authViewModel.updateData()
    }

    ScreenWithLeftPanel(
        width = AppTheme.dimens.layout_left_auth,
        panel = {
            Image(
                painter = painterResource(id = R.drawable.bg_auth_big),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(0.5f),
                contentScale = ContentScale.Crop
            )
        }
    ) {
        SignIn(navController, authViewModel)
    }
}

@Composable
private fun SignIn(
    navController: NavController,
    authViewModel: AuthViewModel
) {
    // Remember the scroll state to control scrolling behavior within the Column
    val scrollState = rememberScrollState()

    // The validation object is itself read from a flow, so if the view model swaps it, the two
    // flag collectors below switch to the new object's flows on the next recomposition.
    val validState by authViewModel.validState.collectAsState()
    val email by authViewModel.email.collectAsState()
    val emailValid by validState.emailValid.collectAsState()
    val password by authViewModel.password.collectAsState()
    val passwordValid by validState.passwordValid.collectAsState()

    // Password visibility
    var passwordVisible by remember { mutableStateOf(false) }

    // Choose the appropriate image resource
    val imageResource = if (isSystemInDarkTheme()) {
        R.drawable.bg_auth_dark
    } else {
        R.drawable.bg_auth
    }

    // Main layout with full height and vertical arrangement.
    Column(
        modifier = Modifier
            .padding(AppTheme.dimens.spacing_xxlarge)
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WelcomeBox(stringResource(R.string.welcome_signin))

        AppOutlinedText(
            title = stringResource(R.string.email),
            text = email,
            done = emailValid,
            type = TextFieldType.EMAIL,
            label = stringResource(R.string.email_hint)
        ) {
            // The value is stored before it is checked, so the validation flags always describe
            // the text that is shown.
            authViewModel.email.value = it
            validState.checkEmail(it)
        }
        SpacerVertLarge()

        AppOutlinedText(
            title = stringResource(R.string.password),
            text = password,
            done = passwordValid,
            type = if (passwordVisible) TextFieldType.NONE else TextFieldType.PASSWORD,
            width = AppTheme.dimens.outlined_text_width - 28.dp,
            trailingIcon = {
                IconButton(onClick = { passwordVisible = !passwordVisible }) {
                    Icon(
                        imageVector = if (passwordVisible) {
                            Icons.Filled.Visibility
                        } else {
                            Icons.Filled.VisibilityOff
                        },
                        contentDescription = ""
                    )
                }
            }
        ) {
            authViewModel.password.value = it
            validState.checkPassword(it)
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Both flags must be true, so the button stays disabled until each field has passed its
        // check.
        AppButton(
            stringResource(R.string.enter_account),
            emailValid && passwordValid
        ) {
            // The NavController is handed to the view model, so any navigation after login is
            // decided there.
            authViewModel.login(navController)
        }

        SpacerVertLarge()

        AppTextButton(
            text = stringResource(R.string.forgot_password),
            onClick = {
                navController.navigate(BaseScreen.ForgotPassword.name)
            }
        )

        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                contentAlignment = Alignment.BottomCenter
            ) {
                RoundImage(imageResource)
            }
        }
    }
}
