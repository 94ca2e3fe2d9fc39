/*
 * Pairs a local attachment with its uploaded asset and a busy flag for one row.
 */
package ch.knows.app.content.offer.step2

import ch.knows.app.data.api.media.Asset
import ch.knows.app.data.model.LocalAttachment

data class LocalAsset(
    val identifier: String? = null, val attachment: LocalAttachment? = null, var isBusy: Boolean = false, var asset: Asset? = null,
)
