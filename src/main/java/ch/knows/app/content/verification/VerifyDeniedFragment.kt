/*
 * Shows the denied verification status, with a stack of gray info paragraphs that is rebuilt
 * whenever the activity-scoped view model emits a status. The header info icon opens the inherited
 * presentInfo alert. The status flow is collected from onCreate but only while the fragment is at
 * least STARTED, which comes after onViewCreated, so the binding exists whenever updateInfoText
 * runs from the flow.
 */
package ch.knows.app.content.verification

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ch.knows.app.R
import ch.knows.app.databinding.FragmentVerifyStatusDeniedBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VerifyDeniedFragment : VerifyFragment() {
    private var _binding: FragmentVerifyStatusDeniedBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so this fragment shares the status state with the activity and
     * with other fragments that request the same model there.
     */
    internal val verificationViewModel: AccountVerificationViewModel by activityViewModels {
        AccountVerificationViewModel.factory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished render when a newer status arrives. A null
                // status renders only the two fixed paragraphs.
                verificationViewModel.verificationStatus.collectLatest { status ->
                    updateInfoText(status?.detailMessage)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerifyStatusDeniedBinding.inflate(inflater, container, false)

        binding.statusHeader.aboutImageView.setOnClickListener {
            presentInfo()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Draws the fixed paragraphs at once so the container has text before the first status is
        // collected.
        updateInfoText()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment instance can outlive its view.
        _binding = null
    }

    // Shows the fixed intro and outro paragraphs, with the optional detail message between them
    internal fun updateInfoText(detailMessage: String? = null) {
        // For example, detail "X" gives intro, "X", outro, while a null or empty detail gives only
        // intro and outro.
        val strings = mutableListOf<String>()

        getString(R.string.pf_verify_status_denied_info_1).also {
            strings.add(it)
        }
        if (!detailMessage.isNullOrEmpty()) {
            strings.add(detailMessage)
        }
        getString(R.string.pf_verify_status_denied_info_2).also {
            strings.add(it)
        }

        // Clearing first makes each status emission replace the paragraphs instead of appending to
        // them.
        binding.infoTextContainer.removeAllViews()
        strings.forEachIndexed { index, str ->
            TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // Only paragraphs after the first get the 20dp gap, so the first one sits
                    // flush with the container top.
                    if (index > 0) {
                        topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            resources.displayMetrics
                        ).toInt()
                    }
                }
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(Color.parseColor("#8e8e93"))
                // Keeps the current typeface family and forces the normal style.
                setTypeface(typeface, Typeface.NORMAL)
                // Adds 6sp of extra line spacing with a multiplier of 1.
                setLineSpacing(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        6f,
                        resources.displayMetrics
                    ), 1f
                )
                text = str
            }.also { tv ->
                binding.infoTextContainer.addView(tv)
            }
        }
    }
}
