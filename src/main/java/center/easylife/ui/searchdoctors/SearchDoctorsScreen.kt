/*
 * Shows a searchable, paged grid of doctors. A search card with a name field, gender and trouble
 * filters, a day toggle, and reset and find buttons sits above the grid. The filter values live in
 * the shared DoctorSearchState and LocalDataStore flows, and the card's handlers get the same
 * LazyPagingItems that fill the grid. Biographies are fetched per doctor as pages arrive, and
 * CardDoctorSearch renders each one once it is present in the view model's biographyMap.
 */
package center.easylife.ui.searchdoctors

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import center.easylife.BaseScreen
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.Doctor
import center.easylife.data.model.DoctorSearchState
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.AppToggleBtn
import center.easylife.ui.composables.CardDoctor
import center.easylife.ui.composables.Avatar
import center.easylife.ui.composables.CustomOutlinedTextField
import center.easylife.ui.composables.SpacerHorMedium
import center.easylife.ui.composables.SpacerVertLarge
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.TextButtonTiny
import center.easylife.ui.composables.TextShortName
import center.easylife.ui.composables.TextTitleH2
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.controlPanelBg
import com.google.accompanist.flowlayout.FlowRow

/**
 * Entry point that passes its arguments unchanged to Doctors.
 */
@Composable
fun SearchDoctorsScreen(navController: NavController, viewModel: SearchDoctorsViewModel,) {
    Doctors(navController, viewModel,)
}

@SuppressLint("Recycle", "RememberReturnType")
@Composable
private fun Doctors(navController: NavController, viewModel: SearchDoctorsViewModel,) {

    // One LazyPagingItems instance feeds both the grid and the search card, so the card's reset
    // and find actions act on the list that is shown.
    val doctorListItems = viewModel.doctors.collectAsLazyPagingItems()

    // Kept as a State rather than a delegated value, so the effect below reads the map as it is
    // when the effect runs.
    val biographyMap = viewModel.biographyMap.collectAsState()

    // Загружаем биографию при изменении списка врачей
    LaunchedEffect(doctorListItems.itemSnapshotList) {
        // Null placeholders, doctors with a null _id and ids already in the map are skipped. For
        // example, with a snapshot of [A, null, B] and a map that already holds A, only
        // getBiography(B) is called.
        doctorListItems.itemSnapshotList.forEach { doctor ->
            doctor?._id?.let { id ->
                if (!biographyMap.value.containsKey(id)) viewModel.getBiography(id)
            }
        }
    }

    // Lays out, top to bottom, the title, the search card and the results grid.
    Column(
        Modifier
            .padding(AppTheme.dimens.spacing_medium)
            .fillMaxSize(),
        Arrangement.Top,
        Alignment.Start,
    ) {

        TextTitleH2(text = stringResource(R.string.title_psychs))

        SpacerVertMedium()

        CardSearch(doctorListItems)

        // Adaptive columns are each at least 500dp wide, so a 1100dp-wide grid gets two 550dp
        // columns and anything under 1000dp gets one.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(500.dp),
        ) {

            // The spinner is added as an ordinary grid item ahead of the doctors whenever the
            // first load or the next page is loading, so it takes up a cell of its own.
            if (doctorListItems.loadState.refresh == LoadState.Loading || doctorListItems.loadState.append == LoadState.Loading) {
                item { CircularProgressIndicator() }
            }

            // Items are addressed by index into the paging list, and DoctorGridItem receives the
            // paging items and the biography State, not a resolved doctor.
            items(doctorListItems.itemCount) { index ->
                DoctorGridItem(index, doctorListItems, biographyMap, navController)
            }
        }

        SpacerVertMedium()
    }
}

/**
 *  Карточка поиска
 */

@Composable
private fun CardSearch(doctorListItems: LazyPagingItems<Doctor>,) {

    // The name is unwrapped with a delegate, while genderIndex and trouble stay State objects and
    // are passed down for SearchFields to read.
    val doctorName by DoctorSearchState.name.collectAsState()

    val genderIndex = DoctorSearchState.genderIndex.collectAsState()

    val timeIndex by DoctorSearchState.timeIndex.collectAsState()

    // Starts as an empty map, so the trouble options are empty until the data store's flow first
    // emits.
    val allTroubles = LocalDataStore.allTroublesFlow.collectAsState(initial = mapOf())

    val trouble = DoctorSearchState.trouble.collectAsState()

    /**
     *  Временная селекция
     */
    val timeSuggestions = listOf(
        stringResource(id = R.string.today),
        stringResource(id = R.string.tomorrow),
        stringResource(id = R.string.this_week),
        stringResource(id = R.string.all),
        )

    /**
     *  Пол специалиста
     */
    val genderSuggestions = listOf(
        stringResource(id = R.string.women),
        stringResource(id = R.string.man),
        stringResource(id = R.string.not_important),
        )

    Card(elevation = 3.dp) {

        Column(
            modifier = Modifier
                .padding(AppTheme.dimens.spacing_medium)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // A null name in DoctorSearchState shows as an empty field.
            CustomOutlinedTextField(
                label = stringResource(id = R.string.search_by_name),
                onValueChange = NameChangeHandler,
                text = doctorName ?: "",
            )

            SpacerVertMedium()

            FlowRow(
                mainAxisSpacing = AppTheme.dimens.spacing_medium,
                crossAxisSpacing = AppTheme.dimens.spacing_large,
            ) {
                // genderIndex points into genderSuggestions, whose order is women, man, not
                // important.
                SearchFields(genderSuggestions, trouble, allTroubles, doctorListItems, genderIndex)
            }

            SpacerVertMedium()

            // timeIndex selects from timeSuggestions in list order: 0 today, 1 tomorrow, 2 this
            // week, 3 all.
            AppToggleBtn(stringResource(id = R.string.day),
                suggestions = timeSuggestions,
                selectedIndex = timeIndex,
                onValueChange = TimeIndexChangeHandler(doctorListItems),
            )

            SpacerVertLarge()

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The reset button uses the control panel background colour, and both buttons get
                // the paging items so they can act on the displayed list.
                AppButton(stringResource(R.string.reset), true, AppTheme.colors.controlPanelBg, ResetSearchAction(doctorListItems))

                SpacerHorMedium()

                AppButton(stringResource(R.string.find), true, onClick = RefreshSearchAction(doctorListItems))
            }

            SpacerVertMedium()
        }
    }
}

/**
 *  Карточка доктора для поиска
 */
@Composable
fun CardDoctorSearch(
    doctor: Doctor,
    biographyMap: Map<String, String>,
    navigate: (BaseScreen) -> Unit,
) {

    // Shows one doctor's avatar, name, education, rating, experience, biography when loaded, a
    // schedule link and action buttons.
    Card(
        modifier = Modifier.padding(AppTheme.dimens.spacing_small),
        elevation = 3.dp,
        ) {

        Row(
            modifier = Modifier.padding(AppTheme.dimens.spacing_medium),
            Arrangement.Start,
            Alignment.Top
        ) {

            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                Avatar(doctor.avatar)
            }

            SpacerHorMedium()

            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                SpacerVertLarge()

                TextShortName(shortName = doctor.shortName(),)

                CardDoctor.Education(doctor,)

                SpacerVertMedium()

                CardDoctor.Rating(doctor,)

                // totalExperience is converted to a string before display.
                CardDoctor.DurationOfPractice(doctor.totalExperience.toString(),)

                // The biography block appears only after getBiography has stored an entry under
                // this doctor's _id, and it stays absent while the id is missing or null.
                biographyMap[doctor._id]?.let { CardDoctor.Biography(text = it,) }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The click handler is remembered with navigate as the key, so a new
                    // PickSessionNavigation is built only when navigate changes.
                    TextButtonTiny(
                        stringResource(id = R.string.schedule),
                        color = AppTheme.colors.primary,
                        onClick = remember(navigate) { PickSessionNavigation(navigate) }
                    )
                }

                FlowRow(
                    mainAxisSpacing = AppTheme.dimens.spacing_medium,
                    crossAxisSpacing = AppTheme.dimens.spacing_large,
                ) {
                    // The row wraps onto new lines when the actions don't fit the card's width.
                    DoctorActions(doctor,navigate)
                }
            }
        }
    }
}
