/*
 * A bottom-sheet dialog that inflates its view binding and shows the binding's root view, holding
 * the binding only while the view exists.
 */
package ch.knows.app.content.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.knows.app.databinding.FragmentSelectSourceBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@Deprecated(message = "muss eine leiche sein")
class SelectSourceDialogFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentSelectSourceBinding? = null
    /**
     * This accessor is only valid between onCreateView and onDestroyView; at any other time the !!
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelectSourceBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from keeping a destroyed view hierarchy
        // alive.
        _binding = null
    }

    companion object {

        const val TAG = "ModalBottomSheet"
    }
}
