/*
 * Keeps the two empty-state composables as lambdas in one object, so each lambda is created once
 * and reused. The public functions below show the publisher or worker message, both on a
 * transparent background.
 */
package ch.knows.app.content.offer.bid

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ch.knows.app.R
import ch.knows.app.views.ContentInfoView

/**
 * Empty-state views of the bid list for publishers and workers.
 */
internal object ComposableSingletons {
    val emptyPublisherContent: @Composable () -> Unit = {
        ContentInfoView(
            R.string.job_bids_empty_text_publisher,
            backgroundColor = Color.Transparent
        )
    }
    val emptyWorkerContent: @Composable () -> Unit = {
        ContentInfoView(
            R.string.job_bids_empty_text_worker,
            backgroundColor = Color.Transparent
        )
    }
}

@Composable
fun EmptyMyTenderList() = ComposableSingletons.emptyPublisherContent()

@Composable
fun EmptyTenderList() = ComposableSingletons.emptyWorkerContent()
