package ch.knows.app.data.api.account

/**
 * A Stripe account token (id "ct_…") that carries the updated account information.
 */
data class StripeAccountToken(
    val id: String
)
