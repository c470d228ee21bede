/*
 * Exposes a paged doctor list and a map from doctor id to biography, which getBiography fills on
 * demand from the data source's doctor cache.
 */
package center.easylife.ui.searchdoctors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import center.easylife.data.model.Doctor
import center.easylife.data.model.DoctorFull
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

@HiltViewModel
class SearchDoctorsViewModel @Inject constructor(
    private val apiService: ApiService,
    private val apiDataSource: ApiDataSource
) : ViewModel() {

    val doctor = MutableStateFlow(DoctorFull())
    val biographyMap = MutableStateFlow(mapOf<String,String>())
    /**
     * cachedIn(viewModelScope) keeps loaded pages while the ViewModel lives, so collecting again
     * reuses them instead of paging from the start.
     */
    val doctors: Flow<PagingData<Doctor>> = apiDataSource.findDoctors().cachedIn(viewModelScope)
    suspend fun getBiography(id: String){
        Timber.d("getBiography: $id")
        // With no cached entry or no biography, the map stays unchanged.
        apiDataSource.getDoctorCache(id)?.biography?.let {
            // A new map is assigned, not the old one mutated, so the StateFlow sees a new value
            // and emits; an existing id's biography is replaced.
            biographyMap.value = biographyMap.value.toMutableMap().apply {
                put(id, it)
            }
        }
    }
}
