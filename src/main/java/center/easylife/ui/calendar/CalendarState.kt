/*
 * Holds a calendar's month state together with its selection state.
 */
package center.easylife.ui.calendar

import center.easylife.utils.datetime.MonthState
import center.easylife.utils.datetime.selection.SelectionState

class CalendarState<T : SelectionState>(
    val monthState: MonthState,
    val selectionState: T
)
