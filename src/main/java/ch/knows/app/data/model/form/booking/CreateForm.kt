package ch.knows.app.data.model.form.booking

/**
 * A booking of a bid as entered by the customer; [selectedDate] is the number (1-3) of the chosen bid date.
 */
data class CreateForm(
    val offerIdentifier: Int,
    val bidIdentifier: Int,
    val selectedDate: Int,
    val street: String = "",
    val postalCode: String = "",
    val city: String = "",
    val couponCode: String? = null
)
