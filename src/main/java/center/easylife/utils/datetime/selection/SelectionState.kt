/*
 * SelectionState is what each day cell asks and taps. DynamicSelectionState implements it with a
 * Compose-observed list, and its Saver stores that list as strings and rebuilds it with a callback
 * passed in again.
 */
package center.easylife.utils.datetime.selection

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import kotlinx.datetime.LocalDate

enum class SelectionMode { Single, Multiple }

interface SelectionState {
    fun isDateSelected(date: LocalDate): Boolean
    fun onDateSelected(date: LocalDate)
}

/**
 * Selected dates: in [SelectionMode.Single] a tap picks that one date, in [SelectionMode.Multiple]
 * it adds or removes it; a tap on the single selected date clears it. Each change goes to
 * [selectionCallback].
 */
@Stable
class DynamicSelectionState(
    private val selectionCallback: (List<LocalDate>) -> Unit,
    initialSelection: List<LocalDate>,
    val selectionMode: SelectionMode
) : SelectionState {
    /**
     * Only onDateSelected can assign the list, so every change reaches the callback, and each
     * change assigns a new list, which is what triggers recomposition.
     */
    var selection by mutableStateOf(initialSelection)
        private set

    override fun isDateSelected(date: LocalDate) = date in selection

    override fun onDateSelected(date: LocalDate) {
        // The membership test comes first, so tapping a selected date removes it in either mode;
        // e.g. in Single with [May 3], tapping May 3 gives [] and tapping May 5 gives [May 5].
        selection = when {
            date in selection -> selection - date
            selectionMode == SelectionMode.Single -> listOf(date)
            else -> selection + date
        }
        selectionCallback(selection)
    }

    companion object {
        /**
         * The saved form is one flat list of strings, with the mode name first and then ISO dates,
         * and restore reads them in that order. The callback cannot be saved, so the caller
         * supplies it at restore.
         */
        fun Saver(selectionCallback: (List<LocalDate>) -> Unit): Saver<DynamicSelectionState, Any> =
            listSaver(
                save = { listOf(it.selectionMode.name) + it.selection.map(LocalDate::toString) },
                restore = {
                    DynamicSelectionState(
                        selectionCallback = selectionCallback,
                        initialSelection = it.drop(1).map { d -> LocalDate.parse(d) },
                        selectionMode = SelectionMode.valueOf(it.first())
                    )
                }
            )
    }
}
