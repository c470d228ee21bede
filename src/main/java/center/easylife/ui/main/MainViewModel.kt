/*
 * Holds two string state flows for error and info dialog text, both starting empty.
 */
package center.easylife.ui.main

import androidx.lifecycle.ViewModel
import center.easylife.network.ApiDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class MainViewModel @Inject constructor(
  private var apiDataSource: ApiDataSource,
) : ViewModel() {
  val showErrDialog = MutableStateFlow("")
  val showInfoDialog = MutableStateFlow("")
}
