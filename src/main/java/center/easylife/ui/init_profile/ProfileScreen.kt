/*
 * Shows the user's scrollable profile screen. It asks the view model for the profile once when the
 * screen enters composition, then draws the biography and questions from the person state held in
 * LocalDataStore, with validation state from the view model. The stored role decides whether a
 * tariffs button appears. Save sends the current person state to the view model. Logout and
 * account deletion do not act at once: they put a confirmation request into the shared EventShow
 * holder, and its action runs the operation and then clears the request.
 */
package center.easylife.ui.init_profile

import androidx.compose.foundation.layout.Arrangement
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

import center.easylife.BaseScreen
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.Role
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.SpacerHorSmall
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.TextTitleH2
import center.easylife.ui.theme.AppTheme
import center.easylife.utils.ActionDialogData
import center.easylife.utils.EventShow

import com.google.accompanist.flowlayout.FlowRow

@Composable
fun ProfileScreen(
    navController: NavController,
    profileViewModel: ProfileViewModel
) {
    // Keyed on Unit, this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { profileViewModel.getProfile() }
    val scrollState = rememberScrollState()
    // Biography, Questions and the Save button all read this same store-backed state.
    val personState by LocalDataStore.personState.collectAsState()
    // Until roleFlow emits, the role counts as CLIENT, so the tariffs button stays hidden at first
    // even for a PSYCH user.
    val role by LocalDataStore.roleFlow.collectAsState(Role.CLIENT)
    val personValidState by profileViewModel.personValidState.collectAsState()
    val modifier = Modifier
        .padding(AppTheme.dimens.spacing_medium)
        .fillMaxSize()
        .verticalScroll(scrollState)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TextTitleH2(stringResource(R.string.profile))
        Biography(personState, personValidState)
        Questions(personState)
        // Only PSYCH users get the tariffs entry, which navigates using the enum constant's name
        // as the route.
        if(role == Role.PSYCH){
            AppButton(
                stringResource(R.string.set_tariffs),
                onClick = {navController.navigate(BaseScreen.TariffsDoctor.name)}
            )
            SpacerVertMedium()
        }
        // FlowRow moves buttons onto a new line when they do not fit across the width.
        FlowRow(
            mainAxisSpacing = AppTheme.dimens.spacing_medium,
            crossAxisSpacing = AppTheme.dimens.spacing_large
        ) {
            AppButton(
                stringResource(R.string.save),
                onClick = {profileViewModel.updateProfile(personState)}
            )
            SpacerHorSmall()
            AppButton(
                stringResource(R.string.logout),
                onClick = {
                    EventShow.showActionDialog.value = ActionDialogData(
                        R.string.logout_dialog_message,
                        R.string.logout_positive,
                        action = {
                            profileViewModel.logOut(navController)
                            EventShow.showActionDialog.value = null
                        }
                    )
                }
            )
            SpacerHorSmall()
            AppButton(
                stringResource(R.string.delete_account),
                onClick = {
                    EventShow.showActionDialog.value = ActionDialogData(
                        R.string.delete_account_message,
                        R.string.delete_account,
                        action = {
                            profileViewModel.deleteAccount(navController)
                            EventShow.showActionDialog.value = null
                        }
                    )
                }
            )
        }
    }
}
