/*
 * Offer view parts: optional action bar actions and an untyped bid section whose class
 * ViewComponentsDeserializer chooses.
 */
package ch.knows.app.data.api.offer

data class ViewComponents(

    val actionbar: List<ActionBarAction>? = null,

    val bid : Any? = null // CustomerBidSection oder ProviderBidSection
)
