/*
 * Loads payments page by page for the Paging library by asking ApiService for each page, sorted by
 * -createdAt. load turns a key into a request and returns the page with its neighbouring keys, and
 * getRefreshKey picks a key near the last viewed position when the list reloads.
 */
package center.easylife.utils

import androidx.paging.PagingSource
import androidx.paging.PagingState
import center.easylife.data.model.Payment
import center.easylife.network.ApiService
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

class PaymentsPagingSource(private val apiService: ApiService): PagingSource<Int, Payment>() {


    /**
     * Derives the key from the anchor page's neighbours: a prevKey of 4 gives 5, or, with no
     * prevKey, a nextKey of 2 gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Payment>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Payment> {
        // Start refresh at page 1 if undefined.

        val pageNumber = params.key ?: GlobalValues.STARTING_PAGE_INDEX
        return try {
            val apiResponse = apiService.getPayments(
                page = pageNumber,
                limit = params.loadSize,
                sort = "-createdAt"
            )
            var data = apiResponse.data?.payments?.docs
            if (data == null) data = listOf()
            Timber.d("load: $data")
            // A full page means more data may follow. loadSize can be a multiple of the page size,
            // so the key skips that many pages: with a loadSize of 30 and a page size of 10, page
            // 1 moves to page 4.
            val nextKey = if (data.size == params.loadSize) {
                pageNumber + (params.loadSize/GlobalValues.PAYMENT_PAGE_SIZE)
            } else {
                null
            }
            Timber.d("pageNumber: $pageNumber , params: $params")
            // nextKey = null ==> end of list achieved
            Timber.d("key: ${params.key} , nextKey: $nextKey , loadSize: ${params.loadSize} , params: $params")
            LoadResult.Page(
                data = data,
                prevKey = if (pageNumber != GlobalValues.STARTING_PAGE_INDEX) pageNumber - 1 else null,
                nextKey = nextKey
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }
}
