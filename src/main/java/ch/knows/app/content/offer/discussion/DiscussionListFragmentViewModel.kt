/*
 * Keeps the discussion screen state for one offer hash and turns each loaded Discussion into a
 * flat list of display rows. The answer-editing calls change the single TransientAnswer inside the
 * shared state flow, then rebuild the rows from the cached last response so the draft shows under
 * its topic. Until a load has stored a response, those rebuilds do nothing. submitAnswer posts
 * through the repository, reports failures on a separate flow, and then reloads. fetchTopics does
 * the first load.
 */
package ch.knows.app.content.offer.discussion

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.DiscussionRepository
import ch.knows.app.data.UserRepository
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiResponseException
import ch.knows.app.data.api.discussion.Discussion
import ch.knows.app.data.api.discussion.ListTopic
import ch.knows.app.data.model.LocalAttachment
import ch.knows.app.helper.Environment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DiscussionListFragmentViewModel(
    private val offerHash: String,
    private val settings: SharedPreferences,
    private val userRepository: UserRepository,
    private val discussionRepository: DiscussionRepository
): ViewModel() {

    /**
     * Result of the last successful load. Rebuilds reuse it, so editing a draft never calls the
     * repository. It stays null until load first succeeds.
     */
    private var lastResponse: Discussion? = null

    private val _discussion = MutableStateFlow(DiscussionUiState())
    val discussion: StateFlow<DiscussionUiState> = _discussion.asStateFlow()

    /**
     * This flow has no replay, so an error emitted while nothing is collecting is lost.
     */
    private val _submitErrorFlow = MutableSharedFlow<SubmitError>()
    val submitErrorFlow: SharedFlow<SubmitError> = _submitErrorFlow

    /**
     * Only one draft exists at a time. Starting one on a topic throws away any message and
     * attachment from an earlier draft.
     */
    fun beginAnswer(topic: ListTopic) {
        _discussion.update { current ->
            current.copy(answer = TransientAnswer(topic = topic))
        }
        rebuildRows()
    }

    /**
     * Resets to a draft with no topic, so after the rebuild every NewPost row carries null.
     */
    fun cancelAnswer(topic: ListTopic) {
        _discussion.update { current ->
            current.copy(answer = TransientAnswer())
        }
        rebuildRows()
    }

    /**
     * Changes the current draft's message and keeps its topic and attachment.
     */
    fun setMessage(topic: ListTopic?, message: String) {
        _discussion.update { current ->
            current.copy(answer = current.answer.copy(message = message))
        }
        rebuildRows()
    }

    fun removeAttachment(topic: ListTopic?) {
        _discussion.update { current ->
            current.copy(answer = current.answer.copy(attachment = null))
        }
        rebuildRows()
    }

    fun addAttachment(topic: ListTopic?, attachment: LocalAttachment) {
        _discussion.update { current ->
            current.copy(answer = current.answer.copy(attachment = attachment))
        }
        rebuildRows()
    }

    fun submitAnswer(topic: ListTopic?, content: String) {
        viewModelScope.launch {

            // Only an empty string is rejected, and this happens before any state changes.
            // Whitespace-only content goes on to the repository.
            if (content.isEmpty()) {
                _submitErrorFlow.emit(SubmitError(R.string.chat_message_validation_notempty))
                return@launch
            }

            try {
                _discussion.update { current ->
                    current.copy(answer = current.answer.copy(message = content, isSubmitting = true))
                }

                // Rebuilding here lets the draft's NewPost row see isSubmitting = true while the
                // post is in flight.
                lastResponse?.let { response ->
                    _discussion.update { current ->
                        current.copy(rows = buildList(response))
                    }
                }

                // The draft is read back after the update, so the message sent is the submitted
                // content.
                val answer = discussion.value.answer
                discussionRepository.createPost(offerHash, topic, answer.idp, answer.message, answer.attachment)

                // The draft is cleared only on success. After a caught failure the typed message
                // and attachment stay for a retry.
                _discussion.update { current ->
                    current.copy(answer = TransientAnswer())
                }

            } catch (t: ApiPayloadException) {
                t.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(t)
                _submitErrorFlow.emit(SubmitError(message = t.message, exception = t))
            } catch (t: ApiResponseException) {
                t.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(t)
                _submitErrorFlow.emit(SubmitError(exception = t))
            } finally {
                // This also runs after a successful clear, where it sets the fresh draft's flag to
                // false again. Exceptions of other types still pass through here, then leave the
                // coroutine and skip the reload.
                _discussion.update { current ->
                    current.copy(answer = current.answer.copy(isSubmitting = false))
                }
            }

            // Reload the discussion whether or not the post succeeded
            runCatching {
                // A failed reload is dropped silently, and the rows keep their previous content.
                load()
            }
        }
    }

    fun fetchTopics() {
        viewModelScope.launch {
            try {
                load()
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }
    }

    private fun rebuildRows() {
        lastResponse?.let { response ->
            _discussion.update { current ->
                current.copy(rows = buildList(response))
            }
        }
    }

    private suspend fun load() {
        // The cache is updated only after the repository returns. A throwing call leaves the old
        // response and rows in place.
        val response = discussionRepository.findByOfferHash(offerHash)
        lastResponse = response
        _discussion.update { current ->
            current.copy(rows = buildList(response), status = response.status)
        }
    }

    /**
     * Example: two topics at times 5 and 2, the first with one answer, and status.open == 1. The
     * rows are Topic(t2), NewPost, Topic(t5), Post, NewPost.
     */
    private fun buildList(listResponse: Discussion): List<DiscussionRow> {
        val rows = mutableListOf<DiscussionRow>()
        // A discussion with no topics shows NoData alone, whether it is open or closed.
        if (listResponse.topics.isEmpty()) {
            rows.add(DiscussionRow.NoData)
            return rows.toList()
        }

        val topics = listResponse.topics.sortedBy {
            it.time
        }
        topics.forEach { topic ->
            rows.add(DiscussionRow.Topic(topic))
            topic.answers.forEach {
                rows.add(DiscussionRow.Post(it))
            }
            // NewPost rows appear only when status.open is exactly 1.
            if (listResponse.status.open == 1) {

                val answer = discussion.value.answer
                // The draft is attached only under the topic whose identifier matches. Every other
                // topic gets an empty NewPost.
                if (answer.topic?.identifier == topic.identifier) {
                    rows.add(DiscussionRow.NewPost(topic, answer))
                } else {
                    rows.add(DiscussionRow.NewPost(topic, null))
                }
            }
        }

        return rows.toList()
    }

    companion object {
        /**
         * Passes offerHash to the view model and takes the repositories from the application.
         */
        class Factory(private val offerHash: String): ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                return if (modelClass == DiscussionListFragmentViewModel::class.java) {
                    // This cast throws ClassCastException if the application is not a
                    // KnowsApplication.
                    val application = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication
                    DiscussionListFragmentViewModel(offerHash, settings = Environment.getSharedPreferences(application), application.userRepository, application.discussionRepository) as T
                } else {
                    // Any other class is handed to the interface's default create.
                    super.create(modelClass, extras)
                }
            }
        }
    }
}
