/*
 * Decides once, on creation, whether the user is returning and publishes the answer in isOldUser.
 * A locally stored init step answers first; otherwise the server's session total decides, and a
 * positive total also records step 4.
 */
package center.easylife.ui.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import center.easylife.data.LocalDataStore
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(
  @ApplicationContext appContext: Context,
  private val apiService: ApiService,
  private val apiDataSource: ApiDataSource,
) : ViewModel() {
  /**
   * Null means the check has not finished, so observers should wait for true or false.
   */
  val isOldUser = MutableStateFlow<Boolean?>(null)

  init {
    checkUserIsOld()
  }

  // A user counts as old once the init step reached 4 or the server already has sessions for them.
  private fun checkUserIsOld() {
    viewModelScope.launch {
      if (LocalDataStore.initStepFlow.first() == 4) {
        isOldUser.value = true
        return@launch
      }
      apiService.getSessions(1, 1).also {
        // Missing data or sessions count as a total of 0, so such a user is treated as new.
        val total = it.data?.sessions?.total ?: 0
        if (total > 0) {
          LocalDataStore.setInitStep(4)
          isOldUser.value = true
        } else {
          isOldUser.value = false
        }
      }
    }
  }
}
