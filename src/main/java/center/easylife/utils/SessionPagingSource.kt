package center.easylife.utils

import androidx.paging.PagingSource
import androidx.paging.PagingState
import center.easylife.data.model.Session
import center.easylife.network.ApiService
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

class SessionPagingSource(
    private val apiService: ApiService,
) : PagingSource<Int, Session>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Session> {
        return try {
            // Keys are 1-based page numbers; a null key on first load starts at page 1.
            val pageNumber = params.key ?: GlobalValues.STARTING_PAGE_INDEX
            // Keys count pages of NETWORK_PAGE_SIZE, so only the first load may ask for more at once.
            val limit = if (params.key == null) params.loadSize else GlobalValues.NETWORK_PAGE_SIZE
            val apiResponse = apiService.getSessions(
                page = pageNumber,
                limit = limit,
                sort = "-createdAt"
            )
            // A missing data, sessions or docs field yields an empty page, which also ends paging.
            val sessions = apiResponse.data?.sessions?.docs.orEmpty()
            val total = apiResponse.data?.sessions?.total
            Timber.d("load: $sessions")
            // A full page means more may follow; a short page ends paging. The next key advances
            // by limit / NETWORK_PAGE_SIZE pages, e.g. a first load of 60 gives page 1 then page 11.
            val nextPageNumber = if (sessions.size == limit) {
                pageNumber + limit / GlobalValues.NETWORK_PAGE_SIZE
            } else {
                null
            }

            Timber.d("pageNumber: $pageNumber , params: $params")
            Timber.d("key: ${params.key} , nextKey: $nextPageNumber")
            Timber.d("sessions.size: ${sessions.size} , limit: $limit")
            LoadResult.Page(
                data = sessions,
                prevKey = if (pageNumber == GlobalValues.STARTING_PAGE_INDEX) null else pageNumber - 1,
                nextKey = nextPageNumber
            )
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }

    /**
     * Refresh resumes at the page nearest the anchor, derived from its neighbours' keys.
     */
    override fun getRefreshKey(state: PagingState<Int, Session>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
