/*
 * Shows the forgot-password flow. The screen refreshes the auth view model's data once, then
 * places the shared auth side panel beside a scrolling form. The form reads and writes the email
 * held in AuthViewModel and passes the send action, along with the NavController, to
 * authViewModel.forgotPassword.
 */
package center.easylife.ui.auth

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import center.easylife.R
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.AppOutlinedText
import center.easylife.ui.composables.RoundImage
import center.easylife.ui.composables.ScreenWithLeftPanel
import center.easylife.ui.composables.SpacerVertLarge
import center.easylife.ui.composables.WelcomeBox
import center.easylife.ui.theme.AppTheme

@Composable
fun ForgotPasswordScreen(
    navController: NavController,
    authViewModel: AuthViewModel,
) {
    // Keyed on Unit, so updateData runs once when the screen enters composition, not on each
    // recomposition; it runs again only if the screen leaves and comes back.
    LaunchedEffect(Unit) {
        authViewModel.updateData()
    }

    ScreenWithLeftPanel(
        panel = {
            AuthLeftPanel()
        },
        width = AppTheme.dimens.layout_left_auth,
        content = {
            ForgotPassword(
                navController = navController,
                authViewModel = authViewModel,
            )
        },
    )
}

@Composable
private fun ForgotPassword(
    navController: NavController,
    authViewModel: AuthViewModel
) {
    val state = rememberScrollState()
    // Collecting as state recomposes the field whenever the view model's email changes.
    val email by authViewModel.email.collectAsState()

    // The background follows the system dark-mode setting and is checked again on each
    // recomposition.
    val bgDrawableId = if (isSystemInDarkTheme()) R.drawable.bg_auth_dark else R.drawable.bg_auth

    Column(
        modifier = Modifier
            .padding(AppTheme.dimens.spacing_xxlarge)
            .fillMaxSize()
            .verticalScroll(state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        WelcomeBox(text = stringResource(R.string.forgot_password_desc))
        // Each keystroke is written straight to authViewModel.email, so the field shows only what
        // the flow emits back.
        AppOutlinedText(
            title = stringResource(R.string.email),
            text = email,
            onValueChange = { authViewModel.email.value = it }
        )
        SpacerVertLarge()
        AppButton(
            text = stringResource(R.string.send),
            onClick = { authViewModel.forgotPassword(navController) }
        )
        // Weight 1f gives this box the column's leftover height, so the image sits at the bottom
        // below the button.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            RoundImage(imageId = bgDrawableId)
        }
    }
}
