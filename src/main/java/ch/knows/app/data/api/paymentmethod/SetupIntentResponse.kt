/*
 * Setup reply, holding a payload code plus setup data that may be absent.
 */
package ch.knows.app.data.api.paymentmethod

data class SetupIntentResponse(val code: Int, val setup: Setup?)
