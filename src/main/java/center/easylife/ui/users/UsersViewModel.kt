/*
 * Keeps the state for a users screen. It holds a paged stream of sessions from ApiDataSource and a
 * user lookup through ApiService. It also exposes public mutable flows (name, restartSearch,
 * trouble, dateIndex, genderIndex) that callers read and set directly. Hilt supplies both sources.
 */
package center.easylife.ui.users

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import center.easylife.data.model.Doctor
import center.easylife.data.model.Session
import center.easylife.data.model.User
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UsersViewModel @Inject constructor(
    private val apiService: ApiService, private val apiDataSource: ApiDataSource
) : ViewModel() {

    val user = MutableStateFlow(User())
    /**
     * With a replay of 1, a collector that starts late still gets the most recently emitted list.
     */
    val users = MutableSharedFlow<List<User>>(replay = 1)

    var name = MutableStateFlow("")
    var restartSearch = MutableStateFlow(1)
    val trouble = MutableStateFlow("")
    val dateIndex = MutableStateFlow(0)
    val genderIndex = MutableStateFlow(0)

    /**
     * cachedIn keeps loaded pages in viewModelScope, so collecting again reuses them until the
     * ViewModel is cleared.
     */
    val sessions: Flow<PagingData<Session>> =
        apiDataSource.findSessions().cachedIn(viewModelScope)

    init {
        viewModelScope.launch {
        }
    }

    /**
     * Returns null when the response has no data or no user.
     */
    suspend fun getUser(): User? {
        return apiService.getUser().data?.user
    }

    private suspend fun getDoctor(id: String): Doctor? {
        return apiDataSource.getDoctorCache(id)
    }
}
