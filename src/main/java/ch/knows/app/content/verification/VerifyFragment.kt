/*
 * Base class for the verification status fragments, whose presentInfo shows an alert with an empty
 * title, the verification info text and OK.
 */
package ch.knows.app.content.verification

import androidx.fragment.app.Fragment
import ch.knows.app.R
import ch.knows.app.helper.AlertHelper

open class VerifyFragment : Fragment() {
    fun presentInfo() {
        AlertHelper.builder(
            this@VerifyFragment.requireContext(),
            "",
            getString(R.string.pf_verify_info),
            R.string.ok
        ).show()
    }
}
