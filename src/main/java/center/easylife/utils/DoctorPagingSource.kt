/*
 * Loads doctors page by page from the API for the Paging library, filtered by the current
 * DoctorSearchState values and sorted newest first. Keys are page numbers counted in pages of
 * NETWORK_PAGE_SIZE, starting at STARTING_PAGE_INDEX. IO and HTTP failures come back as
 * LoadResult.Error instead of being thrown.
 */
package center.easylife.utils

import androidx.paging.PagingSource
import androidx.paging.PagingState
import center.easylife.data.model.Doctor
import center.easylife.data.model.DoctorSearchState
import center.easylife.network.ApiService
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

class DoctorPagingSource(
    private val apiService: ApiService
) : PagingSource<Int, Doctor>() {

    override fun getRefreshKey(state: PagingState<Int, Doctor>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // The key one after the previous page, or one before the next page, is the anchor
            // page's own number. For example, prevKey 2 gives 3; on the first page prevKey is
            // null, so nextKey 4 gives 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Doctor> {
        val pageNumber = params.key ?: GlobalValues.STARTING_PAGE_INDEX
        // Keys count pages of NETWORK_PAGE_SIZE, so only the first load may ask for more at once.
        val limit = if (params.key == null) params.loadSize else GlobalValues.NETWORK_PAGE_SIZE

        return try {
            val response = apiService.findAllDoctors(
                page = pageNumber,
                limit = limit,
                sort = "-createdAt",
                text = DoctorSearchState.name.value,
                gender = DoctorSearchState.gender(),
                troubles = DoctorSearchState.trouble.value,
                available = DoctorSearchState.timeAvailable()
            )

            // A missing body or list counts as an empty page, which ends paging because its size
            // cannot match a positive limit.
            val docs = response.data?.psyches?.docs ?: emptyList()

            Timber.d("load: $docs")

            // Only a full page suggests more items remain. For example, a first load with limit 18
            // from page 1 gives nextKey 1 + 18 / 6 = 4, since pages 1 to 3 are already shown.
            val nextKey = if (docs.size == limit) {
                // skip the pages of NETWORK_PAGE_SIZE items covered by this load
                pageNumber + (limit / GlobalValues.NETWORK_PAGE_SIZE)
            } else null
            Timber.d("pageNumber: $pageNumber , params: $params")
            Timber.d("key: ${params.key} , nextKey: $nextKey , loadSize: ${params.loadSize} , params: $params")

            LoadResult.Page(
                data = docs,
                prevKey = if (pageNumber == GlobalValues.STARTING_PAGE_INDEX) null else pageNumber - 1,
                nextKey = nextKey
            )
        } catch (exception: IOException) {
            return LoadResult.Error(exception)
        } catch (exception: HttpException) {
            return LoadResult.Error(exception)
        }
    }
}
