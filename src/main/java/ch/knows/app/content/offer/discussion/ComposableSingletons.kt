package ch.knows.app.content.offer.discussion

import androidx.compose.runtime.Composable
import ch.knows.app.R
import ch.knows.app.views.ContentInfoView

/**
 * Holds the empty-state content as one shared instance, so every bind reuses the same lambda.
 */
internal object ComposableSingletons {
    // Content shown when the discussion has no entries yet
    val emptyContent: @Composable () -> Unit = {
        ContentInfoView(
            titleTextResId = R.string.job_QA_empty_text,
            paddingTop = 10,
            paddingBottom = 10
        )
    }
}
