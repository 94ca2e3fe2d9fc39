/*
 * Renders a full-screen, centred empty-state panel: a fixed-height illustration above an optional
 * title and an optional message, both read from string resources. ContentInfoView chooses which
 * text blocks to show from the ids it is given, and ContentInfoViewPreview draws it with sample
 * strings for the design preview.
 */
package ch.knows.app.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ch.knows.app.R

/**
 * Each resource id acts as a switch: a value of zero or below leaves its text block out, so
 * messageTextResId's default of -1 means no message unless one is passed. The padding parameters
 * are plain integers turned into dp, so the default 60 gives 60.dp above and below.
 */
@Composable
fun ContentInfoView(
    titleTextResId: Int,
    messageTextResId: Int = -1,
    backgroundColor: Color = colorResource(R.color.pale_grey),
    paddingTop: Int = 60,
    paddingBottom: Int = 60,
) {
    // Arrangement.Center centres the whole stack vertically within the height left after the top
    // and bottom padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .padding(top = paddingTop.dp, bottom = paddingBottom.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Box(
            modifier = Modifier
                .height(100.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The image fills its 100dp box and has no content description, so accessibility
            // services skip it as decoration.
            Image(
                painter = painterResource(id = R.drawable.ic_empty_state),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
        // The check skips both the box and the stringResource lookup, so an id such as 0 or -1 is
        // never resolved as a resource.
        if (titleTextResId > 0) {
            // The fixed 260dp width limits line length, so long titles wrap into centred lines.
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .width(260.dp)
                    .padding(top = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(id = titleTextResId),
                    modifier = Modifier.align(alignment = Alignment.TopCenter),
                    color = colorResource(id = R.color.contentTextColor),
                    style = TextStyle(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.SansSerif,
                        textAlign = TextAlign.Center,
                        lineHeight = 26.sp
                    )
                )
            }
        }
        // Same rule as the title: with the default -1 this whole block, including its 10dp gap, is
        // absent.
        if (messageTextResId > 0) {
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .width(260.dp)
                    .padding(top = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(id = messageTextResId),
                    modifier = Modifier.align(alignment = Alignment.TopCenter),
                    color = colorResource(id = R.color.contentTextColor),
                    style = TextStyle(
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}

@Preview(
    name = "ContentInfoViewPreview"
)
@Composable
fun ContentInfoViewPreview() {
    // The message id is passed explicitly because the default would hide it.
    ContentInfoView(
        titleTextResId = R.string.paymentmethod_nocards_info_title,
        messageTextResId = R.string.paymentmethod_nocards_info_description
    )
}
