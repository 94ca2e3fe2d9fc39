/*
 * Typed contract for starting AddOfferActivity: createIntent packs the input into intent extras,
 * and parseResult reads back a single string result.
 */
package ch.knows.app.content.offer

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class AddOfferActivityResultContract : ActivityResultContract<AddOfferActivityResultContract.Input, String?>() {
    override fun createIntent(
        context: Context,
        input: Input,
    ): Intent {
        return Intent(
            context,
            AddOfferActivity::class.java,
        ).apply {
            putExtra("mode", input.mode)
            // Leaves the hash extra out when it is null instead of storing a null value.
            if (input.hash != null) {
                putExtra("hash", input.hash)
            }
        }
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): String? {
        // Any other result code, such as a cancel, yields null, as does a missing intent or result
        // extra.
        return if (resultCode == Activity.RESULT_OK) {
            intent?.getStringExtra(RESULT_KEY)
        } else {
            null
        }
    }

    data class Input(
        val mode: String,
        val hash: String? = null,
    )

    companion object {
        const val RESULT_KEY = "LocationSearchDialogFragment"
    }
}
