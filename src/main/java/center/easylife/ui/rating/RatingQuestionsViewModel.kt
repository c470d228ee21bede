/*
 * Gathers answers to four rating questions, loads existing reviews for psychId, and submits new
 * ones. The four state flows hold the answers. sendReviews reads them only when it runs, turning
 * the two floats and two flags into Review entries paired with question texts. It posts them for
 * the session and leaves the screen on success. Both calls report failures through the shared
 * EventShow snackbar flow.
 */
package center.easylife.ui.rating

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import center.easylife.R
import center.easylife.data.model.ApiResource
import center.easylife.data.model.Review
import center.easylife.data.model.ReviewList
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import center.easylife.utils.EventShow
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class RatingQuestionsViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val apiService: ApiService,
    private val apiDataSource: ApiDataSource,
) : ViewModel() {

    /**
     * sendReviews rounds this to the nearest int, so 3.5f becomes 4 and 3.4f becomes 3; eval3 is
     * treated the same way.
     */
    val eval1 = MutableStateFlow(0f)
    /**
     * Sent as the answer text "yes" when true and "no" otherwise; eval4 is treated the same way.
     */
    val eval2 = MutableStateFlow(false)
    val eval3 = MutableStateFlow(0f)
    val eval4 = MutableStateFlow(false)

    /**
     * The provider's reviews from the last successful getReviews, null until then.
     */
    val reviews = MutableStateFlow<ReviewList?>(null)

    /**
     * Taken from the application context, so question texts and messages resolve without keeping
     * an Activity reference.
     */
    private val resources = appContext.resources

    init {
        viewModelScope.launch {

        }
    }

    /**
     * On success, reviews is replaced with the returned data. Any other status leaves reviews
     * unchanged.
     */
    fun getReviews(psychId: String) {
        viewModelScope.launch {
            val response = apiService.getReviews(psychId)
            when (response.status) {
                ApiResource.Status.SUCCESS -> {
                    reviews.value = response.data
                }
                else -> {
                    // A failure with no exception message still sets the snackbar value, to an
                    // empty string.
                    EventShow.showSnackBar.value = response.exc?.message ?: ""
                }
            }
        }
    }

    fun sendReviews(
        navController: NavController,
        psychId: String,
        sessionId: String
    ) {
        viewModelScope.launch {
            val review1 = Review(
                rating = eval1.value.roundToInt(),
                question = resources.getString(R.string.rating_question1)
            )
            val review2 = Review(
                question = resources.getString(R.string.rating_question2),
                answer = if (eval2.value) "yes" else "no"
            )
            val review3 = Review(
                rating = eval3.value.roundToInt(),
                question = resources.getString(R.string.rating_question3)
            )
            val review4 = Review(
                question = resources.getString(R.string.rating_question4),
                answer = if (eval4.value) "yes" else "no"
            )
            // The evaluation list keeps a fixed order: question one through four.
            val reviewList = ReviewList(
                sessionId = sessionId,
                evaluation = listOf(review1, review2, review3, review4)
            )
            val response = apiService.sendReviews(
                psychId = psychId,
                reviews = reviewList
            )
            when (response.status) {
                ApiResource.Status.SUCCESS -> {
                    EventShow.showSnackBar.value = resources.getString(R.string.evaluate_success)
                    // The screen is popped only after a successful send; on failure the user stays
                    // with the answers intact.
                    navController.popBackStack()
                }
                else -> {
                    Timber.d("response.exc?.message: " + response.exc?.message)
                    when {
                        // A duplicate is recognised by an exact match of the exception message
                        // against the duplicate_session text. It is shown as the already_evaluated
                        // message instead.
                        response.exc?.message == resources.getString(R.string.duplicate_session) -> {
                            EventShow.showSnackBar.value = resources.getString(R.string.already_evaluated)
                        }
                        else -> {
                            // A failure with a null message shows nothing and is only logged
                            // above.
                            response.exc?.message?.let {
                                EventShow.showSnackBar.value = it
                            }
                        }
                    }
                }
            }
        }
    }
}
