/*
 * Holds the state of a bid form for one offer. On construction it loads the offer, then either
 * fills the form from the provider's existing bid or starts a blank bid with a random local id. UI
 * events call the setters, and each setter writes a new copy of BidFragmentUiState into a
 * StateFlow, keeping each value next to its validation error. submit() runs validate(), checks
 * isValid(), builds a Form from the state and saves it through BidRepository on viewModelScope.
 * Any server field errors are mapped back into the state. The loaded offer is also exposed as
 * LiveData, and submit() and the date check in validate() depend on it having arrived.
 */
package ch.knows.app.content.offer.bid

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.content.chat.FieldValidationError
import ch.knows.app.data.BidRepository
import ch.knows.app.data.GenericResult
import ch.knows.app.data.OfferRepository
import ch.knows.app.data.SaveResult
import ch.knows.app.data.ValidationException
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.bid.BidClientDate
import ch.knows.app.data.api.offer.Company
import ch.knows.app.data.api.offer.DetailOffer
import ch.knows.app.data.api.offer.ExecutionType
import ch.knows.app.data.api.offer.ProviderBidSection
import ch.knows.app.data.api.offer.Vat
import ch.knows.app.data.model.form.bid.Form
import ch.knows.app.helper.StringHelper
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * bidIdentifier decides edit mode and is sent unchanged as the Form identifier; offerHash selects
 * the offer to load and is also sent with the form.
 */
class BidFragmentViewModel(
    private val offerHash: String,
    private val bidIdentifier: Int, // 0 for new bids
    private val offerRepository: OfferRepository,
    private val bidRepository: BidRepository
) : ViewModel() {

    /**
     * Single source of truth for the form: every write goes through this flow, either as a
     * whole-state assignment or an update copy, and the UI reads it through uiState.
     */
    private val _uiState = MutableStateFlow(BidFragmentUiState())
    val uiState: StateFlow<BidFragmentUiState> = _uiState.asStateFlow()

    /**
     * Filled with postValue from init. Until that value lands, validate() skips the date rule and
     * submit() returns without calling its callback.
     */
    private val _offer = MutableLiveData<DetailOffer>()
    val offer : LiveData<DetailOffer> = _offer

    /**
     * Only identifiers above zero count as edit mode, so zero and negative values both start a new
     * bid.
     */
    fun isEditMode() :Boolean {
        return bidIdentifier > 0
    }

    /**
     * Shows the busy flag during the fetch. If the fetch throws, the error is logged, busy is
     * cleared, the form keeps its defaults and offer stays empty, so submit() does nothing
     * afterwards.
     */
    init {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isBusy = true)
            }
            val offer = try {
                offerRepository.findByHash(offerHash)
            } catch (e: Exception) {
                Log.e("App", e.toString())
                _uiState.update {
                    it.copy(isBusy = false)
                }
                return@launch
            }
            _offer.postValue(offer)

            // Built from the state as it stands after the fetch, so edits made while loading are
            // kept unless a field is overwritten below.
            var newState = uiState.value.copy(isBusy = false)

            if (isEditMode()) {

                // Prefilling happens only when the bid section is a ProviderBidSection that
                // carries an own bid; otherwise edit mode clears busy and leaves every field at
                // its default.
                if (offer.ui.bid is ProviderBidSection && offer.ui.bid.ownBid != null) {
                    val bid = offer.ui.bid;
                    val ownBid = bid.ownBid!!
                    var suggestionList: List<ExecutionDateTimeSuggestion>? = null
                    // For offers without an exact date, each non-null date1 to date3 becomes a
                    // row. For example, with only date1 and date3 set there are two rows, and the
                    // add button shows because 2 < 3. For exact-date offers both the list and the
                    // flag stay null, so no rows and no button.
                    val hasAdditionalSuggestionsToAdd = if (offer.dateType != ExecutionType.EXACT_DATE.value) {
                        val suggestions = mutableListOf<ExecutionDateTimeSuggestion>()
                        ownBid.bid.date1?.let {
                            suggestions.add(ExecutionDateTimeSuggestion.createInstance(it))
                        }
                        ownBid.bid.date2?.let {
                            suggestions.add(ExecutionDateTimeSuggestion.createInstance(it))
                        }
                        ownBid.bid.date3?.let {
                            suggestions.add(ExecutionDateTimeSuggestion.createInstance(it))
                        }
                        suggestionList = suggestions

                        suggestions.count() < 3
                    } else {
                        null
                    }

                    // createForm multiplies the price by 100, so the stored budget is divided by
                    // 100 to get back the entered amount. VAT counts as applying exactly when the
                    // company has a vat object.
                    newState = newState.copy(
                        priceValue = (ownBid.bid.budget / 100).toString(),
                        executionDateSuggestions = suggestionList?.toList(),
                        showAddDateButton = hasAdditionalSuggestionsToAdd ?: false,
                        isCompany = ownBid.bid.company != null,
                        companyValue = ownBid.bid.company?.name ?: "",
                        isSubjectToVAT = ownBid.bid.company?.vat != null,
                        vatNumberValue = ownBid.bid.company?.vat?.identifier ?: "",
                        vatCodeValue = ownBid.bid.company?.vat?.rate,
                        commentValue = ownBid.bid.description,
                    )
                }

            } else {
                // Only new bids get a local id. createForm sends it as localId.
                newState = newState.copy(
                    localIdentifier = UUID.randomUUID().toString()
                )

                // Non-exact-date offers start with one empty row that the user can add to.
                if (offer.dateType != ExecutionType.EXACT_DATE.value) {
                    newState = newState.copy(
                        executionDateSuggestions = listOf(ExecutionDateTimeSuggestion()),
                        showAddDateButton = true
                    )
                }
            }

            // Assigns the whole prepared state at once, replacing what was there.
            _uiState.value = newState
        }
    }

    /**
     * Caps the rows at three, matching date1 to date3 in createForm. Does nothing when the list is
     * null, as for exact-date offers. For example, going from two rows to three hides the add
     * button.
     */
    fun addDateTimeSuggestion() {
        val executionDateSuggestions = uiState.value.executionDateSuggestions ?: return
        if (executionDateSuggestions.size >= 3) {
            return
        }

        val list = executionDateSuggestions.toMutableList()
        list.add(ExecutionDateTimeSuggestion())

        _uiState.update {
            it.copy(
                executionDateSuggestions = list.toList(),
                showAddDateButton = list.size < 3
            )
        }
    }

    /**
     * The index must lie within the list. Removing the only row puts back one empty row, so a
     * non-exact-date form never has zero rows, and the add button shows again whenever fewer than
     * three remain.
     */
    fun removeDateTimeSuggestion(index: Int) {
        val executionDateSuggestions = uiState.value.executionDateSuggestions ?: return
        val list = executionDateSuggestions.toMutableList()
        list.removeAt(index)
        if (list.isEmpty()) {
            list.add(ExecutionDateTimeSuggestion())
        }
        _uiState.update {
            it.copy(
                executionDateSuggestions = list.toList(),
                showAddDateButton = list.size < 3
            )
        }
    }

    /**
     * The input name picks the row. A missing row is silently ignored, and a null value is stored
     * as an empty string.
     */
    fun setDateValue(input: String, value: String?) {
        val executionDateSuggestions = uiState.value.executionDateSuggestions ?: return
        try {
            val list = executionDateSuggestions.toMutableList()
            val index = indexForInput(input)
            list[index] = list[index].copy(dateValue = value ?: "")
            _uiState.update {
                it.copy(executionDateSuggestions = list.toList())
            }
        } catch (e: IndexOutOfBoundsException) {

        }
    }

    /**
     * Returns null when there is no suggestion list or the named row does not exist.
     */
    fun getDateValue(input: String): String? {
        val executionDateSuggestions = uiState.value.executionDateSuggestions ?: return null
        return try {
            val index = indexForInput(input)
            return executionDateSuggestions[index].dateValue
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * Works the same way as setDateValue, but writes the time part of the row. It logs each call
     * and logs a missing row instead of ignoring it silently.
     */
    fun setTimeValue(input: String, value: String?) {
        val executionDateSuggestions = uiState.value.executionDateSuggestions ?: return
        Log.e("App", "setTimeValue $input -> $value")
        try {
            val list = executionDateSuggestions.toMutableList()
            val index = indexForInput(input)
            list[index] = list[index].copy(timeValue = value ?: "")
            _uiState.update {
                it.copy(executionDateSuggestions = list.toList())
            }
        } catch (e: IndexOutOfBoundsException) {
            Log.e("App", "da geht was schief")
        }

    }

    /**
     * Returns null when there is no list or the row is missing, the same as getDateValue.
     */
    fun getTimeValue(input: String): String? {
        val executionDateSuggestions = uiState.value.executionDateSuggestions ?: return null
        return try {
            val index = indexForInput(input)
            return executionDateSuggestions[index].timeValue
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    // input names end in a 1-based slot number after a four-character prefix
    private fun indexForInput(input: String): Int {
        // For example, a name whose characters from the fifth on are "3" gives index 2. A name
        // shorter than four characters throws StringIndexOutOfBoundsException, which the callers'
        // IndexOutOfBoundsException handlers catch. A non-numeric tail throws
        // NumberFormatException, which they do not catch.
        return input.substring(4).toInt() - 1
    }

    /**
     * Toggling leaves the company and VAT errors in place. isValid only looks at them while this
     * flag is on.
     */
    fun setIsCompany(isCompany: Boolean) {
        if (isCompany == uiState.value.isCompany) {
            return
        }

        _uiState.update {
            it.copy(isCompany = isCompany)
        }
    }

    fun setCompany(company: String) {
        if (company == uiState.value.companyValue) {
            return
        }

        // An empty name is flagged at once. Any non-empty value clears the error.
        val validationError = if (company.isEmpty()) {
            FieldValidationError(R.string.general_error_missing_input)
        } else {
            null
        }

        _uiState.update {
            it.copy(
                companyValue = company,
                companyValidationError = validationError
            )
        }
    }

    fun setIsSubjectToVAT(isSubjectToVAT: Boolean) {
        if (isSubjectToVAT == uiState.value.isSubjectToVAT) {
            return
        }

        _uiState.update {
            it.copy(isSubjectToVAT = isSubjectToVAT)
        }
    }

    /**
     * Clears the error on every change without checking the value. validate() checks again for
     * emptiness on submit.
     */
    fun setVatNumber(vatNumber: String) {
        if (vatNumber == uiState.value.vatNumberValue) {
            return
        }

        _uiState.update {
            it.copy(
                vatNumberValue = vatNumber,
                vatNumberValidationError = null
            )
        }
    }

    /**
     * Clears the error on change. validate() flags a null code only when both company and VAT are
     * on.
     */
    fun setVatCode(vatCode: Double) {
        if (vatCode == uiState.value.vatCodeValue) {
            return
        }

        _uiState.update {
            it.copy(
                vatCodeValue = vatCode,
                vatCodeValidationError = null
            )
        }
    }

    /**
     * Every failure uses the same message. For example, "20" is below the 30 to 50000 range,
     * "45.5" gives 4550 rem 100 = 50 and is rejected, and "45" gives 4500 rem 100 = 0 and passes,
     * so only whole amounts are accepted.
     */
    fun setPrice(value: String) {
        if (value == uiState.value.priceValue) {
            return
        }

        val doubleValue = value.toDoubleOrNull()
        val validationError = if (doubleValue == null) {
            FieldValidationError(R.string.job_send_bid_error_budget)
        } else if (doubleValue < 30.0 ||  doubleValue > 50000.0) {
            FieldValidationError(R.string.job_send_bid_error_budget)
        } else if ((doubleValue * 100).rem(100) != 0.0) {
            FieldValidationError(R.string.job_send_bid_error_budget)
        } else {
            null
        }

        _uiState.update {
            it.copy(
                priceValue = value,
                priceValidationError = validationError
            )
        }
    }

    /**
     * The comment has no validation and is sent as the description.
     */
    fun setComment(comment: String) {
        if (comment == uiState.value.commentValue) {
            return
        }

        _uiState.update {
            it.copy(commentValue = comment)
        }
    }

    /**
     * Changing the checkbox clears the terms error; validate() sets it again if the box is
     * unchecked.
     */
    fun setTermsAccepted(termsAccepted: Boolean) {
        if (termsAccepted == uiState.value.termsValue) {
            return
        }

        _uiState.update {
            it.copy(
                termsValue = termsAccepted,
                termsValidationError = null
            )
        }
    }

    /**
     * When validation fails, the callback runs at once with a ValidationException and busy is
     * never set. Otherwise busy stays on until after the save finishes and the callback has run,
     * on both success and failure.
     */
    fun submit(callback: ((result: GenericResult<SaveResult>) -> Unit)) {
        if (offer.value == null) {
            return
        }

        validate()
        if (!isValid()) {
            callback(GenericResult.Error(ValidationException()))
            return
        }

        _uiState.update {
            it.copy(isBusy = true)
        }

        viewModelScope.launch {
            try {
                val form = createForm()
                val result = bidRepository.save(form)
                callback(GenericResult.Success(result))
            } catch (e: ApiPayloadException) {
                // map the server's field errors onto the form
                var newState = uiState.value.copy()

                e.validationErrors?.forEach {
                    Log.e("App", it.toString())
                    // Only budget, date1 and tos are shown on the form; other properties are only
                    // logged. The server's message text is stored with -1 instead of a string
                    // resource.
                    when (it.property) {
                        "budget" -> {
                            newState = newState.copy(
                                priceValidationError = FieldValidationError(-1, it.message)
                            )
                        }
                        "date1" -> {
                            newState = newState.copy(
                                executionDateSuggestionsValidationError = FieldValidationError(-1, it.message)
                            )
                        }
                        "tos" -> {
                            newState = newState.copy(
                                termsValidationError = FieldValidationError(-1, it.message)
                            )
                        }
                    }
                }

                // The mapped errors are written before the callback, so the caller sees them in
                // uiState when it is notified.
                _uiState.value = newState
                callback(GenericResult.Error(e))
            } catch (e: Exception) {
                callback(GenericResult.Error(e))
            }

            // Runs after every caught outcome, so busy is cleared whether the save succeeded or
            // failed.
            _uiState.update {
                it.copy(isBusy = false)
            }
        }

    }

    /**
     * Reads only the stored error fields, so it is meaningful only after validate(). Company
     * errors count only while isCompany is on, and VAT errors only while isSubjectToVAT is also
     * on.
     */
    private fun isValid() : Boolean {
        if (uiState.value.priceValidationError != null) {
            return false
        }

        if (uiState.value.executionDateSuggestionsValidationError != null) {
            return false
        }

        if (uiState.value.isCompany) {
            if (uiState.value.companyValidationError != null) {
                return false
            }

            if (uiState.value.isSubjectToVAT) {
                if (uiState.value.vatNumberValidationError != null) {
                    return false
                }

                if (uiState.value.vatCodeValidationError != null) {
                    return false
                }
            }
        }

        if (uiState.value.termsValidationError != null) {
            return false
        }

        return true
    }

    /**
     * Adds errors for missing input but clears only the date error. Other errors stay until the
     * matching setter changes the value.
     */
    private fun validate() {
        var state = uiState.value.copy()

        // Catches a price that setPrice never saw, such as the empty default on a new bid.
        if (uiState.value.priceValue.isEmpty()) {
            state = state.copy(
                priceValidationError = FieldValidationError(R.string.general_error_missing_input)
            )
        }

        val offer = offer.value

        // The date error is reset on each pass. When the offer has not loaded, the date rule is
        // skipped entirely.
        if (offer != null) {
            state = state.copy(
                executionDateSuggestionsValidationError = null
            )

            if (offer.dateType != ExecutionType.EXACT_DATE.value) {
                uiState.value.executionDateSuggestions
                val executionDateSuggestions = uiState.value.executionDateSuggestions
                if (executionDateSuggestions != null) {
                    // At least one row needs a non-empty date. For example, rows with dates "" and
                    // "x" map to [false, true] and pass. Times are not checked.
                    val mapped = executionDateSuggestions.toMutableList().mapIndexed { i, it ->
                        it.dateValue.isNotEmpty()
                    }

                    if (!mapped.contains(true)) {
                        state = state.copy(
                            executionDateSuggestionsValidationError = FieldValidationError(R.string.job_send_bid_error_date)
                        )
                    }
                }
            }
        }

        // Company fields are required only when the company flag is on, and VAT fields only when
        // both flags are on.
        if (uiState.value.isCompany) {
            if (uiState.value.companyValue.isEmpty()) {
                state = state.copy(
                    companyValidationError = FieldValidationError(R.string.general_error_missing_input)
                )
            }

            if (uiState.value.isSubjectToVAT) {
                if (uiState.value.vatNumberValue.isEmpty()) {
                    state = state.copy(
                        vatNumberValidationError = FieldValidationError(R.string.general_error_missing_input)
                    )
                }

                if (uiState.value.vatCodeValue == null) {
                    state = state.copy(
                        vatCodeValidationError = FieldValidationError(R.string.general_error_missing_input)
                    )
                }
            }
        }

        // The terms box must be checked on every submit.
        if (!uiState.value.termsValue) {
            state = state.copy(
                termsValidationError = FieldValidationError(R.string.general_error_missing_input)
            )
        }

        // Replaces the state in one step so the UI gets all errors together.
        _uiState.value = state
    }

    private fun createForm() : Form {
        // Relies on submit having passed validation, so priceValue parses. For example, "125"
        // becomes 12500.
        val price = (uiState.value.priceValue.toDouble() * 100).toInt()
        var date1: BidClientDate?
        var date2: BidClientDate?
        var date3: BidClientDate?

        val executionDateSuggestions = uiState.value.executionDateSuggestions
        if (executionDateSuggestions != null) {
            // Rows map by position to date1 to date3, and rows left empty are still sent with
            // empty strings.
            date1 = if (executionDateSuggestions.size > 0) {
                BidClientDate(
                    executionDateSuggestions[0].dateValue,
                    executionDateSuggestions[0].timeValue
                )
            } else {
                null
            }

            date2 = if (executionDateSuggestions.size > 1) {
                BidClientDate(
                    executionDateSuggestions[1].dateValue,
                    executionDateSuggestions[1].timeValue
                )
            } else {
                null
            }

            date3 = if (executionDateSuggestions.size > 2) {
                BidClientDate(
                    executionDateSuggestions[2].dateValue,
                    executionDateSuggestions[2].timeValue
                )
            } else {
                null
            }
        } else {
            date1 = null
            date2 = null
            date3 = null
        }

        var company: Company? = null
        if (uiState.value.isCompany) {
            var vat: Vat? = null
            if (uiState.value.isSubjectToVAT) {
                // validate() flags a null code when VAT applies, and isValid() then stops submit
                // before this line is reached.
                vat = Vat(uiState.value.vatNumberValue, uiState.value.vatCodeValue!!)
            }
            company = Company(uiState.value.companyValue, vat)
        }

        // Terms are sent as 1 or 0, and localId falls back to an empty string when localIdentifier
        // is null.
        return Form(
            identifier = bidIdentifier,
            offerHash = offerHash,
            localId = (uiState.value.localIdentifier ?: ""),
            budget = price,
            date1 = date1,
            date2 = date2,
            date3 = date3,
            company = company,
            description = uiState.value.commentValue,
            termsAccepted = if (uiState.value.termsValue) 1 else 0
        )
    }

    companion object {
        /**
         * Builds the view model with the repositories held by KnowsApplication; identifier is
         * passed through as bidIdentifier.
         */
        class Factory(
            private val offerHash: String,
            private val identifier: Int // 0 for new bids
        ) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T: ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras
            ) : T {
                if (modelClass == BidFragmentViewModel::class.java) {
                    // Assumes the application in the creation extras is a KnowsApplication.
                    val application = extras[APPLICATION_KEY] as KnowsApplication
                    return BidFragmentViewModel(
                        offerHash,
                        identifier,
                        application.offerRepository,
                        application.bidRepository
                    ) as T
                }

                // Other view model classes are handed to the interface's default create.
                return super.create(modelClass, extras)
            }

        }
    }
}
