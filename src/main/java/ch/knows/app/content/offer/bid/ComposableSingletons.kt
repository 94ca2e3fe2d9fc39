package ch.knows.app.content.offer.bid

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ch.knows.app.R
import ch.knows.app.views.ContentInfoView

/**
 * Empty-state views of the bid list for publishers and workers.
 */
internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        ContentInfoView(
            R.string.job_bids_empty_text_publisher,
            backgroundColor = Color.Transparent
        )
    }
    val lambda2: @Composable () -> Unit = {
        ContentInfoView(
            R.string.job_bids_empty_text_worker,
            backgroundColor = Color.Transparent
        )
    }
}

@Composable
fun EmptyMyTenderList() = ComposableSingletons.lambda1()

@Composable
fun EmptyTenderList() = ComposableSingletons.lambda2()
