/*
 * Renders a doctor's tariff settings screen in Compose. It has a save action, a single-session
 * cost field and a card of packet tariffs. All values live in TariffsViewModel state flows. Input
 * fields write parsed integers straight into those flows, and the composables read them back
 * through collectAsState, so each edit recomposes the screen. Saving checks costs for positive
 * values, posts the first failure's text to EventShow.showSnackBar, and otherwise calls
 * updateTariffs. The packet card replaces the tariffs flow value with a fresh set on each add or
 * delete, and it lists every tariff as a row of fixed-size cells under a header row.
 */
package center.easylife.ui.tariffs

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import center.easylife.R
import center.easylife.data.model.DoctorTariff
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.AppOutlinedDropdownMenu
import center.easylife.ui.composables.AppOutlinedText
import center.easylife.ui.composables.CircleButton
import center.easylife.ui.composables.SpacerHorLarge
import center.easylife.ui.composables.SpacerHorMedium
import center.easylife.ui.composables.SpacerHorSmall
import center.easylife.ui.composables.SpacerHorXXLarge
import center.easylife.ui.composables.SpacerVertLarge
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.SpacerVertSmall
import center.easylife.ui.composables.TextFieldType
import center.easylife.ui.composables.TextTitleH2
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.tariffItem
import center.easylife.utils.EventShow
import center.easylife.utils.stripTrailingZeros
import com.google.accompanist.flowlayout.FlowRow

/**
 * The states collected here are read inside the button lambda when it is clicked, so validation
 * sees the latest entered values rather than those from the first composition.
 */
@Composable
fun TariffsDoctorScreen(navController: NavController, viewModel: TariffsViewModel) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val sessionCost = viewModel.sessionCost.collectAsState()
    val demoSessionCost = viewModel.demoSessionCost.collectAsState()
    Column(
        modifier = Modifier
            .padding(AppTheme.dimens.spacing_medium)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // Checks run in order and stop at the first failure. With session cost 0 and demo session
        // cost 0, only the session cost message is posted, and updateTariffs runs only when both
        // are above zero.
        AppButton(text = stringResource(R.string.save)) {
            if (sessionCost.value <= 0)
                EventShow.showSnackBar.value = context.getString(R.string.session_cost_err)
            else if (demoSessionCost.value <= 0)
                EventShow.showSnackBar.value = context.getString(R.string.demo_session_cost_err)
            else
                viewModel.updateTariffs()
        }
        SpacerVertLarge()
        FlowRow(
            mainAxisSpacing = AppTheme.dimens.spacing_medium,
            crossAxisSpacing = AppTheme.dimens.spacing_large
        ) {
            // The text shown always comes back from the flow's value, so a typed "05" is stored as
            // 5 and redisplayed as "5" on the next recomposition.
            AppOutlinedText(
                title = stringResource(R.string.session_cost_rub),
                text = sessionCost.value.toString(),
                type = TextFieldType.NUMBER,
                width = 100.dp,
            ) {
                // Any text that is empty or holds a non-digit becomes 0, so clearing the field
                // shows "0". A digit string longer than Int can hold also becomes 0.
                viewModel.sessionCost.value =
                    if (it.isNotEmpty() && TextUtils.isDigitsOnly(it)) it.toIntOrNull() ?: 0 else 0
            }
            SpacerHorXXLarge()
        }
        SpacerVertMedium()
        CardDoctorTariffs(viewModel)
        SpacerVertLarge()
    }

}

/**
 * Header cells use the primary colours and follow the same order as the cells in TariffRow:
 * sessions, cost per session, packet cost.
 */
@Composable
private fun TariffTitleRow() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TariffItem(
            stringResource(R.string.number_of_sessions),
            AppTheme.colors.onPrimary, AppTheme.colors.primary
        )
        SpacerHorSmall()
        TariffItem(
            stringResource(R.string.cost_for_session),
            AppTheme.colors.onPrimary, AppTheme.colors.primary
        )
        SpacerHorSmall()
        TariffItem(
            stringResource(R.string.packet_cost),
            AppTheme.colors.onPrimary, AppTheme.colors.primary
        )
    }
}

/**
 * Cost per session is the packet cost divided by the session count. Cost is a Double, so 5000.0
 * over 4 gives 1250.0, and 5000.0 over 3 gives 1666.66…, before stripTrailingZeros formats it. A
 * count of 0 would give Infinity rather than throw. Tariffs added through this screen always have
 * a positive count.
 */
@Composable
private fun TariffRow(tariff: DoctorTariff, textColor: Color, bgColor: Color, onDelete: () -> Unit) {
    val costForSession = tariff.cost / tariff.sessionsAmount
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TariffItem(tariff.sessionsAmount.toString(), textColor, bgColor)
        SpacerHorSmall()
        TariffItem(costForSession.stripTrailingZeros(), textColor, bgColor)
        SpacerHorSmall()
        TariffItem(tariff.cost(), textColor, bgColor)
        SpacerHorLarge()
        // The row does not touch the model itself. It only calls onDelete, and the caller decides
        // what deleting means.
        CircleButton(
            icon = Icons.Default.Delete,
            bgColor = AppTheme.colors.error,
            size = 30.dp,
            onClick = { onDelete.invoke() }
        )
    }
}

/**
 * Width and height come from the theme, so header cells and row cells line up as columns. Padding
 * is applied before background, so a spacing_tiny margin around each cell stays unpainted and
 * shows as a gap between cells.
 */
@Composable
private fun TariffItem(text: String, textColor: Color, bgColor: Color) {
    Box(
        modifier = Modifier
            .width(AppTheme.dimens.payment_cell_width)
            .height(AppTheme.dimens.payment_cell_height)
            .padding(AppTheme.dimens.spacing_tiny)
            .background(bgColor),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(AppTheme.dimens.spacing_small),
            color = textColor
        )
    }
}


/**
 * Holds the inputs for a new packet, an Add button that appears once both inputs are positive, and
 * the list of current tariffs with a delete button on each row.
 */
@Composable
private fun CardDoctorTariffs(model: TariffsViewModel) {
    val sessionsInPacket = model.sessionsInPacket.collectAsState()
    val packetCost = model.packetCost.collectAsState()
    val tariffs = model.tariffs.collectAsState()
    // The suggestions are the strings "2" through "10". They are built once, kept across
    // recompositions and never changed afterwards.
    val suggestionsNumSessions = remember { mutableStateOf((2..10).map { it.toString() }) }
    Card(elevation = 3.dp){
        Column(
            modifier = Modifier
                .padding(AppTheme.dimens.spacing_medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextTitleH2(text = stringResource(R.string.packet_tariffs).uppercase())
            SpacerVertMedium()
            Text(text = stringResource(R.string.packet_tariffs_desc))
            SpacerVertLarge()
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The dropdown's button fills the width it is offered: held to 150 dp, so the cost
                // field and the Add button keep their place in this row.
                Box(Modifier.width(150.dp)) {
                AppOutlinedDropdownMenu(
                    stringResource(R.string.number_of_sessions),
                    init = sessionsInPacket.value.toString(),
                    suggestions = suggestionsNumSessions.value,
                    150.dp
                ) {
                    // This uses the same parsing as the session cost field. Any result of 0 hides
                    // the Add button below.
                    model.sessionsInPacket.value =
                        if (it.isNotEmpty() && TextUtils.isDigitsOnly(it)) it.toIntOrNull() ?: 0 else 0
                }
                }
                SpacerHorXXLarge()
                AppOutlinedText(
                    title = stringResource(R.string.cost_rub),
                    text = packetCost.value.toString(),
                    type = TextFieldType.NUMBER,
                    width = 100.dp,
                ) {
                    model.packetCost.value =
                        if (it.isNotEmpty() && TextUtils.isDigitsOnly(it)) it.toIntOrNull() ?: 0 else 0
                }
                // Showing Add only for positive values keeps a zero count from reaching the
                // division in TariffRow. A zero cost also never becomes a tariff this way.
                if (sessionsInPacket.value > 0 && packetCost.value > 0) {
                    SpacerHorXXLarge()
                    AppButton(text = stringResource(R.string.add)) {
                        // Copying into a new set and assigning it gives the flow a value that
                        // differs from the old one, so collectors recompose. Mutating and
                        // reassigning the same set would compare equal to itself. If the added
                        // tariff equals one already present, the set stays the same and no row is
                        // added. The input fields keep their values after adding.
                        model.tariffs.value = tariffs.value.toMutableSet().also {
                            it.add(
                                DoctorTariff(
                                    sessionsAmount = sessionsInPacket.value,
                                    cost = packetCost.value.toDouble()
                                )
                            )
                        }
                    }
                    SpacerHorMedium()
                }
            }
            SpacerVertSmall()
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TariffTitleRow()
                // Each tariff becomes one lazy item in the set's iteration order. toMutableSet
                // keeps insertion order, so a newly added tariff shows up last.
                LazyColumn {
                    tariffs.value.forEach { tariff ->
                        item {
                            TariffRow(tariff = tariff,
                                AppTheme.colors.onSurface,
                                AppTheme.colors.tariffItem
                            ) {
                                // A new DoctorTariff is built from the row's fields and removed by
                                // equality. The row therefore disappears only if DoctorTariff's
                                // equals matches on sessionsAmount and cost. Reassigning a new set
                                // triggers recomposition in the same way as adding.
                                model.tariffs.value = tariffs.value.toMutableSet().also {
                                    it.remove(
                                        DoctorTariff(
                                            sessionsAmount = tariff.sessionsAmount,
                                            cost = tariff.cost
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
