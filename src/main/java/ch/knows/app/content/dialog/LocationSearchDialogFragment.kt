/*
 * Shows a full-screen dialog where the user searches Swiss cities or addresses through the Places
 * autocomplete API, and passes the chosen place to a listener. Each edit of the search field
 * restarts a 500 ms debounce coroutine, which then calls findPredictions on the main thread, and
 * the predictions fill the adapter. Tapping a prediction goes through selectPrediction, which
 * reuses a cached Place or fetches its details, and only then enables the submit button.
 * selectedPlace and the places cache are the state shared by these callbacks. Close reports a
 * Result carrying only the type, while submit adds the query text and a Location built from the
 * place.
 */
package ch.knows.app.content.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import ch.knows.app.R
import ch.knows.app.data.model.Location
import ch.knows.app.databinding.FragmentLocationSearchBinding
import ch.knows.app.helper.OnListItemClickListener
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.divider.MaterialDividerItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocationSearchDialogFragment : DialogFragment() {
    enum class ResultType {CITY, ADDRESS}
    /**
     * A Result whose query and location are both null is what the close menu item sends, so
     * listeners can tell a dismissal from a choice.
     */
    data class Result(val type: ResultType, val query: String? = null, val location: Location? = null)

    interface LocationSearchDialogListener {
        fun onDialogResult(result: Result)
    }

    private var _binding: FragmentLocationSearchBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, and it throws outside that window;
     * asynchronous callbacks read _binding with safe calls instead.
     */
    private val binding get() = _binding!!

    var listener: LocationSearchDialogListener? = null

    private lateinit var resultType: ResultType
    private lateinit var placesClient: PlacesClient
    /**
     * Holds the token of the latest autocomplete request, so a newer query or destroying the view
     * cancels the older request.
     */
    private var cancellationTokenSource: CancellationTokenSource? = null

    private var adapter: LocationSearchAdapter? = null
    /**
     * The pending debounce job, replaced on every text change.
     */
    private var queuedSearch: Job? = null
    /**
     * Keyed by place ID, so selecting the same prediction again skips a second fetchPlace call.
     */
    private val places = HashMap<String, Place>()
    /**
     * Non-null only once details for the tapped prediction have arrived; it decides whether submit
     * is enabled.
     */
    private var selectedPlace: Place? = null

    companion object {
        const val TAG = "LocationSearchDialogFragment"
        private const val ARG_RESULT_TYPE = "result_type"
        private const val ARG_INITIAL_QUERY = "initial_query"

        /**
         * The type is stored by its enum name so onCreate can rebuild it with valueOf; a null
         * initialQuery means onViewCreated starts no search.
         */
        fun newInstance(resultType: ResultType, initialQuery: String?): LocationSearchDialogFragment {
            val args = Bundle().apply {
                putString(ARG_RESULT_TYPE, resultType.name)
                putString(ARG_INITIAL_QUERY, initialQuery)
            }
            return LocationSearchDialogFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)

        placesClient = Places.createClient(requireContext())

        // Requires creation through newInstance: a missing argument throws a NullPointerException,
        // and an unknown name makes valueOf throw.
        resultType = ResultType.valueOf(arguments?.getString(ARG_RESULT_TYPE)!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLocationSearchBinding.inflate(layoutInflater)

        val toolbar = binding.root.findViewById<MaterialToolbar>(R.id.toolbar)
        when (resultType) {
            ResultType.CITY -> {
                toolbar.setTitle(R.string.location_search_dialog_city_title)
                binding.searchEditTextLayout.hint = getString(R.string.location_search_edittext_city_hint)
            }
            ResultType.ADDRESS -> {
                toolbar.setTitle(R.string.location_search_dialog_address_title)
                binding.searchEditTextLayout.hint = getString(R.string.location_search_edittext_address_hint)
            }
            else -> {}
        }
        toolbar.inflateMenu(R.menu.location_search_dialog)
        toolbar.setOnMenuItemClickListener { menuItem: MenuItem? ->


            if (menuItem?.itemId == R.id.menu_close) {
                val result = Result(resultType)
                listener?.onDialogResult(result)
                dismiss()
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }


        // Init progress indicator
        binding.progressIndicator.visibility = View.GONE

        // Init recycler view
        binding.locationRecyclerView.layoutManager = LinearLayoutManager(context)

        // Create recycler view adapter
        adapter ?: run {
            // Built only when no adapter exists yet, so it and its predictions outlive a view
            // recreation for as long as this fragment instance lives.
            adapter = LocationSearchAdapter(object : OnListItemClickListener<AutocompletePrediction> {
                override fun onListItemClicked(item: AutocompletePrediction) {
                    selectPrediction(item)
                }
            })
        }
        binding.locationRecyclerView.adapter = adapter

        val dividerItemDecoration = MaterialDividerItemDecoration(requireContext(), LinearLayout.VERTICAL).apply {
            dividerColor = ResourcesCompat.getColor(resources, R.color.colorListDivider, null)
        }
        binding.locationRecyclerView.addItemDecoration(dividerItemDecoration)


        // Init search edit text
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {

                // Any edit drops the previous selection, so submit cannot return a place that no
                // longer matches the text.
                selectedPlace = null
                binding.submitButton.isEnabled = false

                queuedSearch?.cancel()
                // Cancel-then-launch acts as a debounce: if "Bern" is typed quickly, each
                // keystroke cancels the previous job, and only the job after the last key survives
                // its 500 ms wait and searches "Bern".
                queuedSearch = CoroutineScope(Dispatchers.Default).launch {

                    // Delay search to avoid too many requests by fast typing
                    delay(500)

                    launch(Dispatchers.Main) {
                        // Reads the field's text when the delay ends, so the latest text is
                        // searched.
                        findPredictions(binding.searchEditText.text.toString())
                    }
                }
            }
        })


        // Init submit button
        binding.submitButton.isEnabled = false
        binding.submitButton.setOnClickListener {
            // With no selected place the dialog closes without calling the listener; the button is
            // normally disabled in that state.
            selectedPlace?.let {
                listener?.onDialogResult(Result(resultType, binding.searchEditText.text.toString(), Location.from(it)))
            }
            dismiss()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(ARG_INITIAL_QUERY)?.let {
            // setText also fires the text watcher, which queues a debounced search, while the
            // direct call below starts one right away.
            binding.searchEditText.setText(it)
            findPredictions(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the debounce job here keeps it from reaching binding after _binding is set to
        // null below.
        queuedSearch?.cancel()
        cancellationTokenSource?.cancel()
        _binding = null
    }

    internal fun findPredictions(query: String) {
        // The older request is cancelled even for an empty query, so a cleared field gets no late
        // results; the adapter keeps its old items in that case.
        cancellationTokenSource?.cancel()

        if (query.isEmpty())
            return

        val request = FindAutocompletePredictionsRequest.builder()
        cancellationTokenSource = CancellationTokenSource().also {
            request.setCancellationToken(it.token)
        }
        request.setQuery(query)
        // Limits predictions to Switzerland by its country code.
        request.setCountries(listOf("ch"))
        when (resultType) {
            // "(cities)" is a Places type collection, while ADDRESS uses the single type
            // "address".
            ResultType.CITY -> request.setTypesFilter(listOf("(cities)"))
            ResultType.ADDRESS -> request.setTypesFilter(listOf("address"))
            else ->{}
        }
        binding.progressIndicator.visibility = View.VISIBLE

        placesClient.findAutocompletePredictions(request.build())
            .addOnSuccessListener { response ->
                adapter?.setItems(response.autocompletePredictions)
            }
            .addOnFailureListener {
                Log.e("App", it.toString())
            }
            .addOnCompleteListener {
                // Uses safe calls because completion can arrive after the view has been destroyed.
                _binding?.progressIndicator?.visibility = View.GONE
            }
    }

    private fun selectPrediction(prediction: AutocompletePrediction) {
        selectedPlace = null
        binding.submitButton.isEnabled = false

        // On a cache hit, submit is enabled at once and no request is made.
        places[prediction.placeId]?.let {
            selectedPlace = places[prediction.placeId]
            binding.submitButton.isEnabled = true
            return
        }

        val placeFields = listOf(
            Place.Field.ID, Place.Field.LOCATION,
            Place.Field.FORMATTED_ADDRESS, Place.Field.ADDRESS_COMPONENTS
        )

        // Construct a request object, passing the place ID and fields array.
        val request = FetchPlaceRequest.builder(prediction.placeId, placeFields).build()
        placesClient.fetchPlace(request)
            .addOnSuccessListener { response ->
                selectedPlace = response.place
                places[prediction.placeId] = response.place
                Log.e("App", "selectedPlace $selectedPlace")
            }
            .addOnCompleteListener {
                // Also runs after a failure, when selectedPlace is still null and the button stays
                // disabled.
                _binding?.submitButton?.isEnabled = selectedPlace != null
            }
    }
}
