/*
 * Exposes a paged list of sessions and the currently selected session to the UI, and sends session
 * updates to the server. updateSession runs each request in viewModelScope. On success it stores
 * the returned session in activeSession and calls onUpdated. On failure it posts a message to the
 * shared EventShow snackbar flow.
 */
package center.easylife.ui.sessions

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import center.easylife.data.model.ApiResource
import center.easylife.data.model.Session
import center.easylife.data.model.UpdateSession
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import center.easylife.utils.EventShow

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SessionsViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val apiService: ApiService,
    private val apiDataSource: ApiDataSource
): ViewModel() {
    /**
     * Starts as null and is set by each successful update; being public and mutable, it can also
     * be set from outside.
     */
    val activeSession = MutableStateFlow<Session?>(null)

    /**
     * cachedIn(viewModelScope) shares the loaded pages between collectors, so a UI that collects
     * again keeps the pages already loaded.
     */
    val sessions: Flow<PagingData<Session>> = apiDataSource.findSessions().cachedIn(viewModelScope)

    init {
        viewModelScope.launch {
        }
    }

    /**
     * Returns at once; if the ViewModel is cleared before the request finishes, the coroutine is
     * cancelled and onUpdated never runs.
     */
    fun updateSession(updateSession: UpdateSession, onUpdated: () -> Unit) {
        viewModelScope.launch {
            val apiResponse = apiService.updateSession(updateSession)
            if (apiResponse.status == ApiResource.Status.SUCCESS) {
                // A successful response with null data leaves activeSession unchanged; otherwise
                // onUpdated lets the caller reload the list, whose cached item still holds the old state.
                apiResponse.data?.let { activeSession.value = it; onUpdated() }
            } else {
                // Shows the exception's message when there is one, otherwise the fixed fallback
                // text.
                EventShow.showSnackBar.value = apiResponse.exc?.message ?: "Ошибка. Напоминание не установлено"
            }
        }
    }
}
