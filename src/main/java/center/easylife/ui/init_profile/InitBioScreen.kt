/*
 * Builds a profile-setup form that collects name, birth date, gender, contacts, avatar, password
 * and agreement checkboxes, plus extra professional, bank and passport fields when the stored role
 * is Role.PSYCH. Field values live in the PersonState held by LocalDataStore. Each edit writes
 * straight into its flow, usually followed by the matching check on PersonValidState, whose flags
 * drive each field's done mark. InitBioScreen records step 1, calls the view model's
 * setPersonState and runs one full check. The Further button then runs validationBio for the role
 * and either navigates to the questions screen or posts the error text to a snackbar.
 */
package center.easylife.ui.init_profile

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import center.easylife.BaseScreen
import center.easylife.BuildConfig
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.PersonState
import center.easylife.data.model.PersonValidState
import center.easylife.data.model.Role
import center.easylife.di.AppModule
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.AppCheckbox
import center.easylife.ui.composables.Avatar
import center.easylife.ui.composables.AppOutlinedDropdownMenu
import center.easylife.ui.composables.AppOutlinedText
import center.easylife.ui.composables.AppOutlinedTextBig
import center.easylife.ui.composables.AppToggleBtn
import center.easylife.ui.composables.ScreenWithLeftPanel
import center.easylife.ui.composables.SpacerHorMedium
import center.easylife.ui.composables.SpacerHorXLarge
import center.easylife.ui.composables.SpacerVertLarge
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.SpacerVertSmall
import center.easylife.ui.composables.TextFieldType
import center.easylife.ui.composables.TextTitleH2
import center.easylife.ui.theme.AppTheme
import center.easylife.utils.EventShow
import center.easylife.utils.ImageUtils
import center.easylife.utils.RequestImageWithPermission
import com.google.accompanist.flowlayout.FlowRow
import timber.log.Timber

/**
 * Collects the shared person state from LocalDataStore and the validation state and continue flag
 * from the view model, so any emission from these flows recomposes the form.
 */
@Composable
fun InitBioScreen(navController: NavController, viewModel: InitBioViewModel) {
    val state by LocalDataStore.personState.collectAsState()
    val validState by viewModel.personValidState.collectAsState()
    val continueBtnEnabled by viewModel.continueBtnEnabled.collectAsState()

    // Keyed on Unit, so it runs once when the screen enters composition and not on recomposition.
    // setPersonState is called before checkAllFields in the same coroutine, and both state and
    // validState are the values captured at that first composition.
    LaunchedEffect(key1 = Unit) {
        LocalDataStore.setInitStep(1)
        viewModel.setPersonState()
        validState.checkAllFields(state)
    }
    // The left panel shows the welcome title above InitLeftPanel. The form forwards its test-data
    // and navigation callbacks to the view model, which receives the current state together with
    // the target route name.
    ScreenWithLeftPanel({ TextTitleH2(stringResource(R.string.profile_welcome)); InitLeftPanel() }) {
        InitBio(state, validState, continueBtnEnabled,
            { viewModel.applyTestData() }) { navigateTo: String ->
            viewModel.navigateTo(state, navController, navigateTo)
        }
    }
}

/**
 * Holds no form state of its own apart from scroll position and the role flow. The caller supplies
 * the states and callbacks, which lets the preview render it with freshly built objects.
 */
@Composable
private fun InitBio(
    state: PersonState,
    validState: PersonValidState,
    continueBtnEnabled: Boolean,
    applyTestData: () -> Unit,
    navigateTo: (String) -> Unit
) {
    val scroll = rememberScrollState()
    // Starts as null until the data store emits. While it is null the Further button is replaced
    // by a spinner.
    val role by LocalDataStore.roleFlow.collectAsState(initial = null)
    val context = LocalContext.current
    val resources = context.resources

    Column(modifier = Modifier
        .padding(
            AppTheme.dimens.spacing_xlarge,
            AppTheme.dimens.spacing_xlarge,
            AppTheme.dimens.spacing_medium,
            AppTheme.dimens.spacing_medium
        )
        .fillMaxSize()
        .verticalScroll(scroll)
    ) {
        // The test-data button appears only in debug builds and only while AppModule.jwtToken is
        // empty.
        if (AppModule.jwtToken.isEmpty() && BuildConfig.DEBUG)
            Button(onClick = applyTestData) { Text(text = "apply test data") }
        TextTitleH2(text = stringResource(R.string.profile))
        Biography(state, validState)
        // Both conditions must hold for the button to show. If either fails, for example while
        // role is not loaded yet, a CircularProgressIndicator takes its place, so enabled is
        // always true whenever the button exists.
        if (continueBtnEnabled && role != null) {
            // On click, validationBio decides for the current role. True navigates using the
            // InitQuestions enum name, and false posts errMessage for that role to
            // EventShow.showSnackBar. role is read again at click time, and the non-null
            // assertions rely on the role check above.
            AppButton(
                enabled = continueBtnEnabled,
                text = stringResource(R.string.further),
                onClick = {
                    val bioValid = validState.validationBio(role!!)
                    Timber.d("bioValid: $bioValid")
                    if (bioValid)
                        navigateTo(BaseScreen.InitQuestions.name)
                    else
                        EventShow.showSnackBar.value = validState.errMessage(resources, role!!)
                })
        } else
            CircularProgressIndicator()
    }
}

/**
 * Renders the common profile fields and, for Role.PSYCH, DoctorExtra. Each field reads its value
 * from a PersonState flow and writes edits back to that flow, running the matching
 * PersonValidState check where one is called.
 */
@Composable
fun Biography(state: PersonState, validState: PersonValidState) {

    val context = LocalContext.current.applicationContext
    val role by LocalDataStore.roleFlow.collectAsState(null)
    // Collected with an empty initial value. Until the flow emits, the token counts as empty, so
    // the agreement checkboxes below render as soon as role is known.
    val jwtToken by LocalDataStore.jwtTokenFlow.collectAsState(initial = "")

    val personName by state.name.collectAsState()
    val personNameValid by validState.nameValid.collectAsState()
    val personSurname by state.surname.collectAsState()
    val surnameValid by validState.surnameValid.collectAsState()
    val patronymic by state.patronymic.collectAsState()
    val email by state.email.collectAsState()
    val emailValid by validState.emailValid.collectAsState()
    val phone by state.phone.collectAsState()
    val phoneValid by validState.phoneValid.collectAsState()
    val dayBirth by state.dayBirth.collectAsState()
    val monthBirthIndex by state.monthBirthIndex.collectAsState()
    val yearBirth by state.yearBirth.collectAsState()

    val genderIndex by state.genderIndex.collectAsState()
    // AppToggleBtn reports an index into this list, and that index is stored as genderIndex.
    // Position therefore defines meaning: 0, 1 and 2 map to these three strings in order, and
    // reordering them changes what stored indices mean.
    val suggestionsGender = listOf(
        stringResource(R.string.women),
        stringResource(R.string.man),
        stringResource(R.string.different)
    )

    val avatarUri by LocalDataStore.avatarUriFlow.collectAsState(initial = null)

    val password by state.password.collectAsState()
    val passwordValid by validState.passwordValid.collectAsState()
    val passwordConfirm by state.passwordConfirm.collectAsState()
    val passwordConfirmValid by validState.passwordConfirmValid.collectAsState()

    val userAgreementValid by validState.userAgreementValid.collectAsState()
    val agreePersonalDataValid by validState.agreePersonalDataValid.collectAsState()
    // monthBirthIndex is used as a direct index into this array, so it must stay within the array
    // bounds or the lookup below throws.
    val months = stringArrayResource(R.array.months_array)

    // Visibility toggles for the two password fields, remembered across recompositions and never
    // written to PersonState.
    var passwordVisible by remember { mutableStateOf(false) }
    var passwordConfirmVisible by remember { mutableStateOf(false) }

    // Days 1 to 31 as strings, remembered once. The list does not depend on the chosen month.
    val suggestionsDayBirth by remember {
        mutableStateOf((1..31).map { it.toString() })
    }

    // Holds 101 years, newest first: entry 0 is 2021 and the last entry is 1921.
    val suggestionsYearBirth by remember {
        mutableStateOf((2021 downTo 1921).map { it.toString() })
    }

    Column(modifier = Modifier.fillMaxSize()) {
        SpacerVertMedium()

        Divider()

        SpacerVertMedium()

        FlowRow(
            mainAxisSpacing = AppTheme.dimens.spacing_medium,
            crossAxisSpacing = AppTheme.dimens.spacing_large
        ) {
            // Name and surname store the new text first and then run their check on every change.
            // The matching valid flag is collected above and shown as the done mark.
            AppOutlinedText(stringResource(R.string.name), personName, personNameValid)
            { state.name.value = it; validState.checkPersonName(it) }
            AppOutlinedText(stringResource(R.string.surname), personSurname, surnameValid)
            { state.surname.value = it; validState.checkSurname(it) }
            // Patronymic calls no validator. Its done mark is simply whether the text is
            // non-empty.
            AppOutlinedText(stringResource(R.string.patronymic), patronymic, patronymic.isNotEmpty())
            { state.patronymic.value = it }
        }

        SpacerVertLarge()

        FlowRow(
            mainAxisSpacing = AppTheme.dimens.spacing_medium,
            crossAxisSpacing = AppTheme.dimens.spacing_large
        ) {
            // Every suggestion is a numeric string, so toInt succeeds on any picked entry. Picking
            // "7" stores 7.
            AppOutlinedDropdownMenu(
                title = stringResource(R.string.birthday),
                dayBirth.toString(), suggestionsDayBirth, 60.dp
            ) { state.dayBirth.value = it.toInt() }

            // The selection is mapped back to a position with indexOf, so picking the third month
            // name stores 2.
            AppOutlinedDropdownMenu(
                title = "",
                months[monthBirthIndex],
                months.toList(),
                110.dp
            ) { state.monthBirthIndex.value = months.indexOf(it) }

            // Picking a year stores it and passes the same Int to checkIsAdult. Changing the day
            // or month above does not re-run that check.
            AppOutlinedDropdownMenu(
                title = "",
                yearBirth.toString(),
                suggestionsYearBirth, 90.dp
            ) { state.yearBirth.value = it.toInt(); validState.checkIsAdult(it.toInt()) }

            AppToggleBtn(stringResource(R.string.me), suggestionsGender, genderIndex,
            ) { state.genderIndex.value = it }
        }

        SpacerVertLarge()

        // Email and phone are offered only while AppModule.jwtToken is empty. This reads the
        // module value directly, whereas the checkboxes below use the collected jwtTokenFlow.
        if (AppModule.jwtToken.isEmpty()) {
            FlowRow(
                mainAxisSpacing = AppTheme.dimens.spacing_medium,
                crossAxisSpacing = AppTheme.dimens.spacing_large
            ) {
                AppOutlinedText(
                    stringResource(id = R.string.email),
                    email, emailValid, TextFieldType.EMAIL
                )
                { state.email.value = it; validState.checkEmail(it) }

                SpacerHorMedium()

                // The phone field takes an extra hint string after its PHONE type, and every
                // change runs checkPhone on the new text.
                AppOutlinedText(
                    stringResource(R.string.phone), phone, phoneValid,
                    TextFieldType.PHONE, stringResource(R.string.phone_hint)
                )
                { state.phone.value = it; validState.checkPhone(it) }
            }

            SpacerVertLarge()
        }

        // When an image is picked, avatarChanged is set first and the URI is then stored in
        // LocalDataStore, not in PersonState. The preview below updates through avatarUriFlow.
        RequestImageWithPermission(isAvatar = true) { uri ->
            state.avatarChanged.value = true
            LocalDataStore.setAvatarUri(uri)
            Timber.d("register avatarUri: $avatarUri avatarChanged: ${state.avatarChanged.value}")
        }

        // Rendered only once avatarUriFlow holds a value. The URI is turned into a file with the
        // application context.
        avatarUri?.let { Avatar(ImageUtils.getFileFromUri(context, it)) }

        SpacerVertLarge()

        // The role-specific block is skipped for any other role and while role is still null.
        if (role == Role.PSYCH) {
            DoctorExtra(validState)

            SpacerVertLarge()
        }

        FlowRow(
            mainAxisSpacing = AppTheme.dimens.spacing_medium,
            crossAxisSpacing = AppTheme.dimens.spacing_large
        ) {
            // The visibility flag switches the field type between NONE and PASSWORD. The trailing
            // icon shows VisibilityOff while the flag is on and Visibility while it is off.
            AppOutlinedText(
                stringResource(R.string.password), password, passwordValid,
                if (passwordVisible) TextFieldType.NONE else TextFieldType.PASSWORD,
                trailingIcon = {
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        Icon(
                            imageVector = if (passwordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                            contentDescription = null
                        )
                    }
                }
            )
            { state.password.value = it; validState.checkPassword(it) }

            // The confirmation is stored and then checked against the current password value
            // through the two-argument checkPassword.
            AppOutlinedText(
                stringResource(R.string.confirm_password),
                passwordConfirm,
                passwordConfirmValid,
                if (passwordConfirmVisible) TextFieldType.NONE else TextFieldType.PASSWORD,
                trailingIcon = {
                    IconButton(onClick = { passwordConfirmVisible = !passwordConfirmVisible }) {
                        Icon(
                            imageVector = if (passwordConfirmVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                            contentDescription = null
                        )
                    }
                }
            )
            { state.passwordConfirm.value = it; validState.checkPassword(password, it) }
        }

        SpacerVertLarge()

        // The agreement checkboxes appear only when the collected token is empty and the role is
        // known. Each toggle stores its flag and then runs validationBio for the role, whose
        // Boolean result is not used here.
        if (jwtToken.isEmpty() && role != null) {
            AppCheckbox(
                text = stringResource(R.string.agree_user_data),
                isChecked = agreePersonalDataValid
            ) { validState.agreePersonalDataValid.value = it; validState.validationBio(role!!) }
            SpacerVertSmall()
            AppCheckbox(
                text = stringResource(R.string.user_agreement),
                annotatedText = stringResource(R.string.user_agreement_annotation),
                annotatedUrl = "https://docs.example/s",
                isChecked = userAgreementValid
            ) { validState.userAgreementValid.value = it; validState.validationBio(role!!) }

            SpacerVertLarge()
        }
    }
}

/**
 * Holds extra free-text, legal, bank and passport fields for Role.PSYCH. It collects PersonState
 * again from LocalDataStore instead of taking it as a parameter, so it edits whatever object that
 * flow currently holds. Validity flags come from the validState passed in.
 */
@Composable
private fun DoctorExtra(validState: PersonValidState) {
    val context = LocalContext.current
    val state by LocalDataStore.personState.collectAsState()
    val biography by state.biography.collectAsState()
    val education by state.education.collectAsState()
    val whyAmIYourPsychotherapist by state.whyAmIYourPsychotherapist.collectAsState()
    val totalExperience by state.totalExperience.collectAsState()
    val itn by state.itn.collectAsState()
    val itnValid by validState.itnValid.collectAsState()
    val passportNumber by state.passportNumber.collectAsState()
    val passportNumberValid by validState.passportNumberValid.collectAsState()
    val passportDate by state.passportDate.collectAsState()
    val passportDateValid by validState.passportDateValid.collectAsState()
    val passportSeries by state.passportSeries.collectAsState()
    val passportSeriesValid by validState.passportSeriesValid.collectAsState()
    val birthPlace by state.birthPlace.collectAsState()
    val birthPlaceValid by validState.birthPlaceValid.collectAsState()
    val registrationAddress by state.registrationAddress.collectAsState()
    val registrationAddressValid by validState.registrationAddressValid.collectAsState()
    val resident by state.resident.collectAsState()
    val legalStatus by state.legalStatus.collectAsState()
    val bankAccount by state.bankAccount.collectAsState()
    val bankAccountValid by validState.bankAccountValid.collectAsState()
    val bankCode by state.bankCode.collectAsState()
    val bankCodeValid by validState.bankCodeValid.collectAsState()
    val occupation by state.occupation.collectAsState()

    // Experience options are resolved to text once through context.getString and then remembered.
    // The stored totalExperience is therefore the displayed string, not a resource id.
    val suggestionsExperience by remember {
        mutableStateOf(
            listOf(
                R.string.total_experience_desc1,
                R.string.total_experience_desc2,
                R.string.total_experience_desc3,
                R.string.total_experience_desc4
            ).map { context.getString(it) }
        )
    }

    // Rebuilt on each composition. The chosen entry is stored as its display string, not as an
    // index.
    val legalStatuses = listOf(
        stringResource(R.string.individual),
        stringResource(R.string.legal_entity),
        stringResource(R.string.sole_proprietorship)
    )

    // Biography and the following long text call no validator and are stored exactly as typed.
    AppOutlinedTextBig(
        title = stringResource(R.string.biography),
        text = biography,
        onValueChange = { state.biography.value = it },
    )

    SpacerVertLarge()

    AppOutlinedTextBig(
        title = stringResource(R.string.why_am_i_your_psychotherapist),
        text = whyAmIYourPsychotherapist,
        onValueChange = { state.whyAmIYourPsychotherapist.value = it },
    )

    SpacerVertLarge()

    // Birth place and registration address run their checks on every change and show the resulting
    // flag as done. Both use the address hint as label.
    AppOutlinedTextBig(
        title = stringResource(R.string.birth_place),
        label = stringResource(R.string.address_hint),
        text = birthPlace, done = birthPlaceValid,
        onValueChange = { state.birthPlace.value = it; validState.checkBirthPlace(it) },
    )

    SpacerVertLarge()

    AppOutlinedTextBig(
        title = stringResource(R.string.registration_address),
        label = stringResource(R.string.address_hint),
        text = registrationAddress, done = registrationAddressValid,
        onValueChange = { state.registrationAddress.value = it; validState.checkRegistrationAddress(it) },
    )

    SpacerVertLarge()

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The legal-status dropdown and the resident checkbox share one row. Neither value is
        // checked; each is written straight into state.
        AppOutlinedDropdownMenu(
            stringResource(R.string.legal_status),
            legalStatus,
            legalStatuses,
            150.dp
        ) { state.legalStatus.value = it }

        SpacerHorXLarge()

        AppCheckbox(
            stringResource(R.string.resident),
            isChecked = resident,
            onCheckedChange = {
                state.resident.value = it
            }
        )

    }

    SpacerVertLarge()

    // Education, occupation and experience are stored without any check, so they never show a done
    // mark from validation.
    FlowRow(
        mainAxisSpacing = AppTheme.dimens.spacing_medium,
        crossAxisSpacing = AppTheme.dimens.spacing_large
    ) {
        AppOutlinedText(
            title = stringResource(R.string.education),
            text = education,
            onValueChange = { state.education.value = it },
        )

        AppOutlinedText(
            title = stringResource(R.string.occupation),
            text = occupation,
            onValueChange = { state.occupation.value = it },
        )

        AppOutlinedDropdownMenu(
            stringResource(R.string.total_experience),
            totalExperience,
            suggestionsExperience,
            150.dp
        ) { state.totalExperience.value = it }
    }

    SpacerVertLarge()

    // Bank and passport data are editable only while no JWT token is present
    val changeAllowed = AppModule.jwtToken.isEmpty()

    FlowRow(
        mainAxisSpacing = AppTheme.dimens.spacing_medium,
        crossAxisSpacing = AppTheme.dimens.spacing_large
    ) {
        // When changes are not allowed, the typed value is dropped and a short toast is shown, so
        // the field keeps displaying the stored value. changeAllowed is read once per composition.
        AppOutlinedText(
            title = stringResource(R.string.bank_account),
            text = bankAccount, done = bankAccountValid,
            type = TextFieldType.NUMBER,
            onValueChange = {
                if (changeAllowed) {
                    state.bankAccount.value = it; validState.checkBankAccount(it)
                } else Toast.makeText(context, R.string.change_not_allowed, Toast.LENGTH_SHORT).show()
            },
        )

        // Same guard as the bank account: allowed edits store the text and then run checkBankCode.
        AppOutlinedText(
            title = stringResource(R.string.bank_code),
            text = bankCode, done = bankCodeValid,
            type = TextFieldType.NUMBER,
            onValueChange = {
                if (changeAllowed) {
                    state.bankCode.value = it; validState.checkBankCode(it)
                } else Toast.makeText(context, R.string.change_not_allowed, Toast.LENGTH_SHORT).show()
            },
        )

        // Same guard, with checkITN run on the stored text.
        AppOutlinedText(
            title = stringResource(R.string.itn), text = itn, done = itnValid,
            type = TextFieldType.NUMBER,
            onValueChange = {
                if (changeAllowed) {
                    state.itn.value = it; validState.checkITN(it)
                } else Toast.makeText(context, R.string.change_not_allowed, Toast.LENGTH_SHORT).show()
            },
        )
    }

    SpacerVertLarge()

    // Passport fields use the same jwtToken guard. Each takes a numeric field type and a hint
    // label, and runs its own check after storing the value.
    FlowRow(
        mainAxisSpacing = AppTheme.dimens.spacing_medium,
        crossAxisSpacing = AppTheme.dimens.spacing_large
    ) {
        AppOutlinedText(
            title = stringResource(R.string.passport_number),
            text = passportNumber, done = passportNumberValid,
            type = TextFieldType.NUMBER,
            label = stringResource(R.string.passport_number_hint),
            onValueChange = {
                if (changeAllowed) {
                    state.passportNumber.value = it; validState.checkPassportNumber(it)
                } else Toast.makeText(context, R.string.change_not_allowed, Toast.LENGTH_SHORT).show()
            },
        )

        AppOutlinedText(
            title = stringResource(R.string.passport_date),
            text = passportDate, done = passportDateValid,
            type = TextFieldType.NUMBER,
            label = stringResource(R.string.passport_date_hint),
            onValueChange = {
                if (changeAllowed) {
                    state.passportDate.value = it; validState.checkPassportDate(it)
                } else Toast.makeText(context, R.string.change_not_allowed, Toast.LENGTH_SHORT).show()
            },
        )

        AppOutlinedText(
            title = stringResource(R.string.passport_series),
            text = passportSeries, done = passportSeriesValid,
            type = TextFieldType.NUMBER,
            label = stringResource(R.string.passport_series_hint),
            onValueChange = {
                if (changeAllowed) {
                    state.passportSeries.value = it; validState.checkPassportSeries(it)
                } else Toast.makeText(context, R.string.change_not_allowed, Toast.LENGTH_SHORT).show()
            },
        )
    }
}

/**
 * Renders the form with fresh PersonState and PersonValidState, the continue flag forced true and
 * no-op callbacks. role still comes from LocalDataStore, so the button appears only if that flow
 * yields a non-null role.
 */
@Preview(showSystemUi = true)
@Composable
private fun InitBioPreview() {
    AppTheme {
        InitBio(
            PersonState(),
            PersonValidState(),
            true,
            {}) {}
    }
}
