package ch.knows.app.content.offer.discussion

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ch.knows.app.R
import ch.knows.app.views.ContentInfoView

internal object ComposableSingletons {
    // Content shown when the discussion has no entries yet
    val emptyContent: @Composable () -> Unit = {
        ContentInfoView(
            stringResource = R.string.job_QA_empty_text,
            textColor = Color.White,
            horizontalPadding = 10,
            verticalPadding = 10
        )
    }
}
