/*
 * Drives a four-step flow that creates, edits or republishes an offer. Every edit goes into one
 * TransientOffer, and each field is mirrored into a LiveData or StateFlow for the screens. A
 * setter writes the offer, runs its validator, which rewrites that step's error map, and then
 * recomputes the step's navigation state; the next button is enabled only when the step's data and
 * errors allow it. gotoNextStep and gotoPreviousStep switch between the prepared StepUiState
 * entries and refresh the header tabs, and the last step's publish button depends on the three
 * earlier next buttons. At construction the mode sets the offer's identifiers, and when a hash is
 * given the stored offer is loaded through updateFromSource, which submitOffer also uses after
 * saving; asset uploads run as coroutine jobs keyed by identifier.
 */
package ch.knows.app.content.offer

import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.content.chat.FieldValidationError
import ch.knows.app.content.offer.step2.LocalAsset
import ch.knows.app.data.AssetRepository
import ch.knows.app.data.CategoryRepository
import ch.knows.app.data.GenericResult
import ch.knows.app.data.OfferRepository
import ch.knows.app.data.UserRepository
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.category.ListCategory
import ch.knows.app.data.api.media.Asset
import ch.knows.app.data.api.media.AssetApi
import ch.knows.app.data.api.offer.Address
import ch.knows.app.data.api.offer.Budget
import ch.knows.app.data.api.offer.BudgetType
import ch.knows.app.data.api.offer.DetailOffer
import ch.knows.app.data.api.offer.Execution
import ch.knows.app.data.api.offer.ExecutionType
import ch.knows.app.data.model.AppUser
import ch.knows.app.data.model.LocalAttachment
import ch.knows.app.data.model.TransientOffer
import ch.knows.app.helper.Environment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * mode and hash are vars because a successful first save turns a new or republished offer into an
 * edited one. The modes handled below are "new", "edit" and "republish".
 */
class AddOfferActivityViewModel(
    private var mode: String,
    private var hash: String?,
    private val userRepository: UserRepository,
    private val offerRepository: OfferRepository,
    private val categoryRepository: CategoryRepository,
    private val assetRepository: AssetRepository,
) : ViewModel() {

    /**
     * Passes the repository's user state through unchanged.
     */
    val currentUser: StateFlow<AppUser?> = userRepository.currentUser

    ////
    // Holds the offer data that is edited in the steps
    //
    val offer: TransientOffer = TransientOffer()

    /**
     * Holds four header tabs, one per step in step order, so a step number indexes its tab
     * directly. Only the first tab starts with a different second flag.
     */
    private val _tabUiState: MutableStateFlow<HeaderUiState> = MutableStateFlow(
        HeaderUiState(mutableListOf(
            HeaderButtonUiState(false, true, R.string.publish_progress_view_category),
            HeaderButtonUiState(false, false, R.string.publish_progress_view_description),
            HeaderButtonUiState(false, false, R.string.publish_progress_view_date_location),
            HeaderButtonUiState(false, false, R.string.publish_progress_view_preview),
        ))
    )

    val tabUiState : StateFlow<HeaderUiState> = _tabUiState.asStateFlow()

    /**
     * Holds the current navigation state of every step, indexed by step number. The
     * updateStepNState methods replace entries here even for steps that are not on screen, so a
     * step's state is already right when the user reaches it.
     */
    private var stepUiStates = ArrayList<StepUiState>()

    init {


        // This init block must run before _stepUiState below is initialised. Kotlin runs
        // initialisers and init blocks in declaration order, and that property reads
        // stepUiStates[0]. Step 0's back button is set up differently from the others, and the
        // last step's next button carries the publish label.
        stepUiStates.add(
            StepUiState(0,
                NavigationButtonUiState(false,false, R.string.publish_btn_back),
                NavigationButtonUiState(true,false, R.string.publish_btn_next))
        )

        stepUiStates.add(
            StepUiState(1,
                NavigationButtonUiState(true,true, R.string.publish_btn_back),
                NavigationButtonUiState(true,false, R.string.publish_btn_next))
        )

        stepUiStates.add(
            StepUiState(2,
                NavigationButtonUiState(true,true, R.string.publish_btn_back),
                NavigationButtonUiState(true,false, R.string.publish_btn_next))
        )

        stepUiStates.add(
            StepUiState(3,
                NavigationButtonUiState(true,true, R.string.publish_btn_back),
                NavigationButtonUiState(true,false, R.string.publish_btn_publish))
        )
    }

    private val _stepUiState: MutableStateFlow<StepUiState> = MutableStateFlow(
        stepUiStates[0]
    )
    val stepUiState : StateFlow<StepUiState>
        get() = _stepUiState.asStateFlow()


    /**
     * Maps a field key such as "title" or "minPrice" to its error. An empty map means step 1 has
     * no errors; while it is not empty, updateStep1State keeps the next button disabled.
     */
    private val _step1Validation = MutableStateFlow<Map<String, FieldValidationError>>(emptyMap())
    val step1Validation : StateFlow<Map<String, FieldValidationError>> = _step1Validation.asStateFlow()

    /**
     * validateExecution and validateAddress share this map. Each removes only its own keys, so
     * neither erases the other's errors.
     */
    private val _step2Validation = MutableStateFlow<Map<String, FieldValidationError>>(emptyMap())
    val step2Validation : StateFlow<Map<String, FieldValidationError>> = _step2Validation.asStateFlow()

    fun isFinalStep(): Boolean
    {
        // True only on step 3, the last index of the four prepared states.
        return stepUiState.value.nr == stepUiStates.lastIndex
    }

    fun gotoNextStep(){

        if(isFinalStep()){
            return
        }

        val current = stepUiState.value.nr
        val next = current + 1
        if(next >= stepUiStates.size){
            return
        }

        // The tabs are updated from the old and new step numbers before the visible step switches.
        updateTabs(next, current)

        _stepUiState.value = stepUiStates[next]

        // Validating on entry makes the next button reflect data that was entered or loaded
        // earlier, for example the title of an offer loaded by hash, because updateFromSource runs
        // no validators.
        if(next == 1){
            validateStep1()
        }

        if(next == 2){
            validateStep2()
        }

        // Step 3 derives its publish button from the other steps' stored next buttons, so it is
        // recomputed every time the last step is entered.
        if(next == 3){
            updateStep3State()
        }
    }

    /**
     * Going back runs no validation, and nothing happens on step 0.
     */
    fun gotoPreviousStep(){
        val current = stepUiState.value.nr
        val prev = current - 1

        if(prev < 0){
            return
        }

        updateTabs(prev, current)

        _stepUiState.value = stepUiStates[prev]
    }

    fun stepIsComplete(nr: Int): Unit{

    }


    fun submitOffer(
        publish: Boolean,
        callback: (GenericResult<OfferRepository.SaveOfferResult?>) -> Unit
    ){

        // Ignored unless the last step is shown. The save runs in viewModelScope, so the callback
        // is called from that coroutine after local state is refreshed. It always receives Success
        // wrapping the repository result, even when that result is an Error, which the caller must
        // check.
        if(!isFinalStep()) return

        Log.e("App", "SAVE TO SERVER......")

        viewModelScope.launch {

            val result : OfferRepository.SaveOfferResult = offerRepository.saveOffer(offer, publish)

            if(result is OfferRepository.SaveOfferResult.Created){
                //////
                // The offer now exists on the server, so it is maintained by hash from now on
                //
                val src = result.offer
                // Once the offer exists on the server, mode becomes "edit", so a later
                // updateFromSource no longer writes originIdentifier. Like the "edit" branch of
                // the last init block, the offer then keeps only the server hash, with idp and
                // origin cleared.
                mode = "edit"
                this@AddOfferActivityViewModel.hash = src.hash
                this@AddOfferActivityViewModel.offer.apply {
                    idp = null
                    this.hash = src.hash
                    originIdentifier = null
                }
                updateFromSource(src)
            }
            else if(result is OfferRepository.SaveOfferResult.Updated){
                // An updated offer only has the server's data copied back.
                updateFromSource(result.offer)
            }
            else if(result is OfferRepository.SaveOfferResult.Error){
            }

            callback(GenericResult.Success(result))
        }
    }



    ///////
    // Step 0//////////////////////////////////////////
    //
    // Category selection//////////////////////////////
    //////
    private val _category: MutableLiveData<ListCategory?> = MutableLiveData()
    val category: LiveData<ListCategory?> = _category

    init {
        // This is whatever category TransientOffer starts with; a loaded offer replaces it later
        // through updateFromSource.
        _category.value = offer.category
    }

    /**
     * Accepted only on step 0. Whether a category is set decides whether step 0's next button is
     * enabled.
     */
    fun selectCategory(category: ListCategory?){

        //////
        // Intercept the call if selectCategory was called on the wrong step
        if(stepUiState.value.nr != 0){
            return
        }

        offer.category = category
        _category.value = offer.category
        updateStep0State()
    }







    ///////
    // Step 2//////////////////////////////////////////
    //
    // Date and location stuff////////////////////////////
    //////
    private val _execution = MutableStateFlow<Execution>(offer.execution)
    val execution : StateFlow<Execution> = _execution.asStateFlow()

    fun selectExecutionType(type: Int)
    {
        // Each execution setter swaps in a copied Execution, which gives the StateFlow a new
        // value, and then revalidates step 2.
        offer.execution = offer.execution.copy(type = type)
        _execution.value = offer.execution
        validateExecution()
    }

    fun setExecutionTime(hour : Int, minute: Int)
    {
        // Formats a two-digit hour and minute; for example, 9 and 5 give "09:05".
        offer.execution = offer.execution.copy(time = java.lang.String.format("%02d:%02d", hour, minute))
        _execution.value = offer.execution
        validateExecution()
    }

    fun setExecutionDate(date : String)
    {
        offer.execution = offer.execution.copy(date = date)
        _execution.value = offer.execution
        validateExecution()
    }

    /**
     * Clears the date and time of the offer's execution.
     */
    fun clearExecution(){
        // The type is kept, so for the exact-date or latest-date type this brings the missing-date
        // error back.
        offer.execution = offer.execution.copy(time = null, date = null)
        _execution.value = offer.execution
        validateExecution()
    }

    /**
     * A date is required only for the exact-date and latest-date types; any other type clears both
     * date keys and adds nothing. The keys are removed first so an error that has been fixed does
     * not linger. Ends by recomputing step 2's next button.
     */
    private fun validateExecution(){
        val map = _step2Validation.value.toMutableMap()
        map.remove("executionDate")
        map.remove("executionTime")

        if(offer.execution.type == ExecutionType.EXACT_DATE.value || offer.execution.type == ExecutionType.LATES_DATE.value){
            if(offer.execution.date.isNullOrBlank())
            {
                map["executionDate"] = FieldValidationError(R.string.publish_date_error_date)
            }

            if(offer.execution.time.isNullOrBlank())
            {

            }
        }

        _step2Validation.value = map
        updateStep2State()
    }

    private val _online = MutableStateFlow<Boolean>(offer.online)
    val online : StateFlow<Boolean> = _online.asStateFlow()

    /**
     * Revalidates the address, so going online removes the address error, and going offline
     * without an address adds it.
     */
    fun setOnline(isOnline: Boolean)
    {
        offer.online = isOnline
        _online.value = offer.online
        validateAddress()
    }

    private val _address = MutableStateFlow<Address?>(offer.address)
    val address : StateFlow<Address?> = _address.asStateFlow()

    fun setAddress(address: Address)
    {
        offer.address = address
        _address.value = offer.address
        validateAddress()
    }

    /**
     * An address is required only for offers that are not online.
     */
    private fun validateAddress(){
        val map = _step2Validation.value.toMutableMap()
        map.remove("address")

        if(!offer.online && offer.address == null)
        {
            map["address"] = FieldValidationError(R.string.publish_location_error_address)
        }

        _step2Validation.value = map
        updateStep2State()
    }

    /**
     * Runs both checks when step 2 is entered, so its next button starts from the full rule set.
     */
    private fun validateStep2(){
        validateExecution()
        validateAddress()
    }








    ///////
    // Step 1//////////////////////////////////////////
    //
    // Description and price stuff////////////////////////////
    //////
    private val _title = MutableLiveData<String?>()
    val title: LiveData<String?> = _title

    init {
        _title.value = offer.title
    }

    /**
     * Accepted only on step 1. The title is validated, then the next button is recomputed; that
     * button also depends on the description, budget errors and pending uploads.
     */
    fun setTitle(title: String)
    {
        //////
        // Intercept the call if setTitle was called on the wrong step
        if(stepUiState.value.nr != 1){
            return
        }

        offer.title = title
        _title.value = offer.title
        validateTitle()
        updateStep1State()
    }

    private val _description = MutableLiveData<String?>()
    val description: LiveData<String?> = _description

    init {
        _description.value = offer.description
    }

    fun setDescription(value: String)
    {
        //////
        // Intercept the call if setDescription was called on the wrong step
        if(stepUiState.value.nr != 1){
            return
        }

        offer.description = value
        _description.value = offer.description
        validateDescription()
        updateStep1State()
    }

    /**
     * A null title adds no error, though updateStep1State still disables the next button.
     * Otherwise lengths from 10 to 80 characters pass, both inclusive: 9 characters fail and 80
     * pass.
     */
    private fun validateTitle(){
        val map = _step1Validation.value.toMutableMap()
        map.remove("title")

        offer.title?.let {
            if(it.length < 10 || it.length > 80){
                map["title"] = FieldValidationError(R.string.publish_description_error_title)
            }
        }

        _step1Validation.value = map
    }

    /**
     * Follows the same pattern with limits of 25 to 1500 characters; a 24-character description
     * sets the "description" error, and a null one sets none.
     */
    private fun validateDescription(){

        val map = _step1Validation.value.toMutableMap()
        map.remove("description")

        offer.description?.let {

            if(it.length < 25 || it.length > 1500){
                map["description"] = FieldValidationError(R.string.publish_description_error_description)
            }
        }

        _step1Validation.value = map
    }








    ///////
    // Step 1//////////////////////////////////////////
    //
    // Budget stuff////////////////////////////
    //////
    private val _budget = MutableStateFlow<Budget>(offer.budget)
    val budget : StateFlow<Budget> = _budget.asStateFlow()

    /**
     * Unlike setTitle, none of the budget setters check the current step. Each one swaps in a
     * copied Budget, revalidates it and recomputes step 1.
     */
    fun selectBudgetType(type: Int)
    {
        offer.budget = offer.budget.copy(type = type)
        _budget.value = offer.budget
        validateBudget()
        updateStep1State()
    }

    fun setFixPrice(price: Double?)
    {
        // Returns early when the value is unchanged, including null to null, so repeated input
        // events do not emit or revalidate.
        if(price == offer.budget.fix){
            return
        }

        offer.budget = offer.budget.copy(fix = price)
        _budget.value = offer.budget
        validateBudget()
        updateStep1State()
    }

    fun setMinPrice(price: Double?)
    {
        if(price == offer.budget.min){
            return
        }

        offer.budget = offer.budget.copy(min = price)
        _budget.value = offer.budget
        validateBudget()
        updateStep1State()
    }

    fun setMaxPrice(price: Double?)
    {
        if(price == offer.budget.max){
            return
        }

        offer.budget = offer.budget.copy(max = price)
        _budget.value = offer.budget
        validateBudget()
        updateStep1State()
    }

    /**
     * All three keys are removed first, so switching type drops the other type's errors. For
     * RANGE, both bounds must lie in 30 to 50000 and min must be below max: min 100 with max 80
     * puts an error on "minPrice" only, and so does min 20 with max 80. For FIX only the fixed
     * price is checked, and other types get no budget errors.
     */
    private fun validateBudget(){
        val map = _step1Validation.value.toMutableMap()
        map.remove("fixPrice")
        map.remove("minPrice")
        map.remove("maxPrice")

        if(offer.budget.type == BudgetType.RANGE.value){

            val min = offer.budget.min
            if(min == null || min < 30 || min > 50000){
                map["minPrice"] = FieldValidationError(R.string.publish_description_error_price_range)
            }

            val max = offer.budget.max
            if(max == null || max < 30 || max > 50000){
                map["maxPrice"] = FieldValidationError(R.string.publish_description_error_price_range)
            }

            if(min != null && max != null && min >= max){
                map["minPrice"] = FieldValidationError(R.string.publish_description_error_price_range)
            }
        }
        else if(offer.budget.type == BudgetType.FIX.value){

            val fix = offer.budget.fix
            if(fix == null || fix < 30 || fix > 50000){
                map["fixPrice"] = FieldValidationError(R.string.publish_description_error_price_range)
            }
        }

        _step1Validation.value = map
    }







    ///////
    // Step 1// Tag ///////////////////////////////
    //
    // Tag maintenance///////////////////////////////
    //////
    private val _tags = MutableLiveData<List<String>>()
    val tags: LiveData<List<String>> = _tags

    init {
        _tags.value = offer.tags
    }

    /**
     * Tags change only on step 1 and add no validation. The list is republished from the offer
     * after each change.
     */
    fun addTag(tag: String)
    {
        //////
        // Intercept the call if addTag was called on the wrong step
        if(stepUiState.value.nr != 1){
            return
        }

        offer.addTag(tag)
        _tags.value = offer.tags
    }

    fun removeTag(tag: String)
    {
        //////
        // Intercept the call if removeTag was called on the wrong step
        if(stepUiState.value.nr != 1){
            return
        }

        offer.removeTag(tag)
        _tags.value = offer.tags
    }




    /**
     * Lists the assets shown on step 1. Local uploads are busy while in progress; assets taken
     * from the server offer have no identifier.
     */
    private val _assets = MutableLiveData<List<LocalAsset>>()

    val assets : LiveData<List<LocalAsset>> = _assets


    /**
     * Emits a LocalAsset whose busy flag or server asset changed. MutableSharedFlow() has no
     * replay or buffer, so emit suspends until collectors take the value, and updates emitted
     * while no collector is subscribed are lost.
     */
    private val _assetUpdate = MutableSharedFlow<LocalAsset>()

    val assetUpdate : SharedFlow<LocalAsset> = _assetUpdate

    private fun plusAsset(asset: LocalAsset){
        // Builds a new list so the LiveData receives a fresh value.
        _assets.value = (_assets.value.orEmpty()) + asset
    }

    init{
        _assets.value = ArrayList()
    }

    /**
     * Maps each local identifier to its upload job. While any entry remains, step 1's next button
     * stays disabled.
     */
    private var pendingUploadJobs = HashMap<String, Job>()

    fun uploadAsset(fileUri: Uri){

    }

    fun addAsset(attachment: LocalAttachment) {

        // Does nothing once eight assets are listed.
        if(!canAddAsset()) return

        val identifier = UUID.randomUUID().toString()
        val asset = LocalAsset(identifier, attachment, true)

        // The asset appears at once as busy. Its job is stored before the final updateStep1State
        // call, so the next button is disabled while the upload runs.
        plusAsset(asset)

        pendingUploadJobs[identifier] = viewModelScope.launch {
            try {
                // On success, the server asset is added to the offer and attached to the local
                // entry. On failure, the exception is recorded and the entry leaves the list.
                val serviceAsset = assetRepository.create(asset)
                offer.addAsset(serviceAsset)
                asset.isBusy = false
                asset.asset = serviceAsset
                _assetUpdate.emit(asset)
            }
            catch(t: Throwable){
                FirebaseCrashlytics.getInstance().recordException(t)
                _assets.value = _assets.value?.minus(asset)
            }
            finally {
                // In either case this clears the busy flag, notifies collectors, drops the job and
                // recomputes step 1, which re-enables next once no upload is pending.
                asset.isBusy = false
                _assetUpdate.emit(asset)
                pendingUploadJobs.remove(identifier)
                updateStep1State()
            }
        }

        updateStep1State()
    }

    fun canAddAsset(): Boolean
    {
        // True only when the list exists and holds fewer than eight entries; 7 entries allow one
        // more and 8 block.
        if (_assets.value?.size?.let { it < 8} == true) return true
        return false
    }

    fun removeAsset(localAsset: LocalAsset)
    {
        // Cancels a pending upload for a local entry. Server-loaded entries have a null identifier
        // and skip this step.
        localAsset.identifier?.let{
            val job = pendingUploadJobs[it]
            job?.cancel()
            pendingUploadJobs.remove(it)
        }

        // If a server asset is attached, it is also removed from the offer before the entry leaves
        // the list.
        localAsset.asset?.let{
            offer.removeAsset(it)
        }

        _assets.value = _assets.value?.minus(localAsset)

        updateStep1State()
    }

    fun cancel()
    {

    }


    private fun validateStep1(){
        // Runs every step-1 validator, then recomputes the button once.
        validateTitle()
        validateDescription()
        validateBudget()
        updateStep1State()

    }

    /**
     * Updates the state of the step 0
     */
    private fun updateStep0State()
    {
        val stepUiState = stepUiStates[0]
        var nextButtonUiState = stepUiState.nextButtonUiState
        var nextButtonEnabledUiState : Boolean

        // Step 0's next button is enabled exactly when a category is set.
        nextButtonEnabledUiState = offer.category != null

        nextButtonUiState = if(nextButtonUiState.isEnabled != nextButtonEnabledUiState){
            nextButtonUiState.copy(isEnabled = nextButtonEnabledUiState)
        } else {
            nextButtonUiState.copy(isEnabled = nextButtonEnabledUiState)
        }

        // The stored state is always replaced, but the flow is updated only while step 0 is on
        // screen; every updateStepNState method follows this pattern.
        stepUiStates[0] = stepUiState.copy(nextButtonUiState = nextButtonUiState)

        if(_stepUiState.value.nr == stepUiStates[0].nr)
        {
            _stepUiState.value = stepUiStates[0]
        }
    }

    /**
     * Updates the state of the step 1
     */
    private fun updateStep1State()
    {
        val stepUiState = stepUiStates[1]
        var nextButtonUiState = stepUiState.nextButtonUiState
        var nextButtonEnabledUiState : Boolean

        // Leaving step 1 needs a non-empty title and description, no step-1 errors and no pending
        // uploads.
        nextButtonEnabledUiState = when{
            offer.title.isNullOrEmpty() -> false
            offer.description.isNullOrEmpty() -> false
            _step1Validation.value.isNotEmpty() -> false
            pendingUploadJobs.isNotEmpty() -> false
            else -> true
        }

        nextButtonUiState = if(nextButtonUiState.isEnabled != nextButtonEnabledUiState){
            nextButtonUiState.copy(isEnabled = nextButtonEnabledUiState)
        } else {
            nextButtonUiState.copy(isEnabled = nextButtonEnabledUiState)
        }

        stepUiStates[1] = stepUiState.copy(nextButtonUiState = nextButtonUiState)

        if(_stepUiState.value.nr == stepUiStates[1].nr)
        {
            _stepUiState.value = stepUiStates[1]
        }
    }

    private fun updateStep2State(){

        val stepUiState = stepUiStates[2]
        var nextButtonUiState = stepUiState.nextButtonUiState
        var nextButtonEnabledUiState : Boolean

        // Step 2 can be left only when its error map is empty.
        nextButtonEnabledUiState = when{
            _step2Validation.value.isNotEmpty() -> false
            else -> true
        }

        nextButtonUiState = if(nextButtonUiState.isEnabled != nextButtonEnabledUiState){
            nextButtonUiState.copy(isEnabled = nextButtonEnabledUiState)
        } else {
            nextButtonUiState.copy(isEnabled = nextButtonEnabledUiState)
        }

        stepUiStates[2] = stepUiState.copy(nextButtonUiState = nextButtonUiState)

        if(_stepUiState.value.nr == stepUiStates[2].nr)
        {
            _stepUiState.value = stepUiStates[2]
        }
    }

    private fun updateStep3State(){

        val stepUiState = stepUiStates[3]
        var nextButtonUiState = stepUiState.nextButtonUiState
        var nextButtonEnabledUiState : Boolean

        // The publish button is enabled only when steps 0, 1 and 2 all have their next buttons
        // enabled in stepUiStates. Those entries are only as current as their last update.
        val allPreviousSteps = stepUiStates[0].nextButtonUiState.isEnabled
                    && stepUiStates[1].nextButtonUiState.isEnabled
                    && stepUiStates[2].nextButtonUiState.isEnabled

        nextButtonEnabledUiState = when{
            !allPreviousSteps -> false
            else -> true
        }

        nextButtonUiState = if(nextButtonUiState.isEnabled != nextButtonEnabledUiState){
            nextButtonUiState.copy(isEnabled = nextButtonEnabledUiState)
        } else {
            nextButtonUiState.copy(isEnabled = nextButtonEnabledUiState)
        }

        stepUiStates[3] = stepUiState.copy(nextButtonUiState = nextButtonUiState)

        if(_stepUiState.value.nr == stepUiStates[3].nr)
        {
            _stepUiState.value = stepUiStates[3]
        }
    }





    /**
     * Deselects the current tab, selects the next one and activates every tab before it: moving
     * from 1 to 2 selects tab 2 and activates tabs 0 and 1. Activation is never undone, so going
     * back from 2 to 1 leaves tab 1 activated.
     */
    private fun updateTabs(next: Int, current: Int) {
        var buttons = tabUiState.value.buttons.toMutableList()

        if(current >= 0){
            var currentState = buttons[current]
            buttons[current] = currentState.copy(isSelected = false)
        }

        buttons[next] = buttons[next].copy(isSelected = true)

        for(i in 0..< next){
            buttons[i] = buttons[i].copy(isActivated = true)
        }

        _tabUiState.update { currentState ->
            HeaderUiState(buttons)
        }
    }

    /**
     * Maps "" to null and returns any other string unchanged. The input must not be null, because
     * !! throws on null.
     */
    private fun getNullIfEmpty(input: String?) :String?{
        return if(input!!.isEmpty()) null else input
    }

    /**
     * Copies a server offer into the local offer and every exposed field. It writes the offer and
     * the LiveData directly instead of calling the setters, because those return early unless
     * their step is shown. Validation maps are not refreshed here; the validators run when each
     * step is entered.
     */
    private suspend fun updateFromSource(src : DetailOffer){

        // When republishing, the origin points at the source offer, replacing the -1 set in init.
        if(mode == "republish"){
            offer.originIdentifier = src.identifier
        }

        Log.e("App", "source "+src)

        ////
        // set the category
        val srcCategory = categoryRepository.findByIdentifier(src.category)
        offer.category = srcCategory
        _category.value = offer.category

        offer.title = src.title
        _title.value = offer.title

        offer.description = src.description
        _description.value = offer.description

        /////
        // set the budget
        offer.budget = Budget(src.budgetType, src.budget.toDouble(), src.budgetMin.toDouble(), src.budgetMax.toDouble())
        _budget.value = offer.budget

        offer.tags = src.tags
        _tags.value = offer.tags

        ///
        // Set the assets
        _assets.value.orEmpty().forEach { local -> local.asset?.let { offer.removeAsset(it) } }
        _assets.value = _assets.value.orEmpty().filter { it.asset == null }
        for(srcAsset in src.media){
            val asset = Asset(srcAsset.identifier, "", srcAsset.name, srcAsset.url, srcAsset.mimeType, srcAsset.title)
            offer.addAsset(asset)
            plusAsset(LocalAsset(null, null, false, asset))
        }

        // Only the three known date types are copied; any other value keeps the current execution.
        // Empty day or time strings become null, so an exact date with an empty day would fail
        // validateExecution.
        if(src.dateType == ExecutionType.NO_DATE.value)
        {
            offer.execution = Execution(type = ExecutionType.NO_DATE.value)
            _execution.value = offer.execution
        }
        else if(src.dateType == ExecutionType.EXACT_DATE.value)
        {
            offer.execution = Execution(type = ExecutionType.EXACT_DATE.value, date = getNullIfEmpty(src.dmDay), time = getNullIfEmpty(src.dmTime))
            _execution.value = offer.execution
        }
        else if(src.dateType == ExecutionType.LATES_DATE.value)
        {
            offer.execution = Execution(type = ExecutionType.LATES_DATE.value, date = getNullIfEmpty(src.dmDay), time = getNullIfEmpty(src.dmTime))
            _execution.value = offer.execution
        }

        // A value of 1 marks an online offer. Otherwise the address is built from the source, and
        // both coordinates must be non-null.
        if(src.online== 1){
            offer.online = true
            offer.address = null
        }
        else
        {
            offer.online = false

            offer.address = Address(
                street = src.street,
                postalCode = src.zip,
                city = src.city,
                latitude = src.geoLatitude!!,
                longitude = src.geoLongitude!!
            )
        }
        _online.value = offer.online
        _address.value = offer.address
    }

    ////
    // Prepare the offer for the requested mode and load an existing offer by its hash
    //
    init {
        Log.e("App", "INIT mode:" + mode + " hash:" + hash)

        // Runs after every property above is initialised, so updateFromSource can use all the
        // flows. "edit" requires a hash, while "new" and "republish" get a fresh random idp.
        // Republishing marks the origin with -1 until loading sets the real identifier, and an
        // unknown mode leaves the identifiers as they are.
        when(mode){
            "edit" -> {
                offer.idp = null
                offer.hash = hash!!
                offer.originIdentifier = null
            }
            "new" -> {
                offer.idp = UUID.randomUUID().toString()
                offer.hash = null
                offer.originIdentifier = null
            }
            "republish" -> {
                offer.idp = UUID.randomUUID().toString()
                offer.hash = null
                offer.originIdentifier = -1
            }
        }

        // Any non-null hash triggers a load. Failures are only logged by the handler, which leaves
        // the offer as prepared above.
        hash?.let { offerHash ->
            viewModelScope.launch(CoroutineExceptionHandler { _, e -> Log.e("App", "failed to load offer", e) }) {
                val source = offerRepository.findByHash(offerHash)
                updateFromSource(source)
            }
        }
    }


    companion object
    {
        // Builds the view model from the application's repositories and a new AssetRepository. The
        // application in the extras must be a KnowsApplication, or the cast fails.
        class Factory(
            private val mode: String,
            private val hash: String? = null
        ): ViewModelProvider.Factory
        {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

                if (modelClass == AddOfferActivityViewModel::class.java) {
                    // Get the Application object from extras
                    val application = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication
                    return AddOfferActivityViewModel(
                        userRepository = application.userRepository,
                        offerRepository = application.offerRepository,
                        categoryRepository = application.categoryRepository,
                        mode = mode,
                        hash = hash,
                        assetRepository = AssetRepository(
                            Environment.getSharedPreferences(application),
                            ApiService.getServiceClient(AssetApi::class.java, application.getString(R.string.env_API_URL)),
                            application.contentResolver

                        )
                    ) as T
                }
                // Any other view model class is passed to the default implementation.
                return super.create(modelClass, extras)
            }
        }
    }

}
