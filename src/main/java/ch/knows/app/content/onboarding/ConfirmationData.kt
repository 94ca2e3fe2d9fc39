package ch.knows.app.content.onboarding

import ch.knows.app.data.api.user.LoginProvider
import java.io.Serializable

/**
 * Class represent login/registration from different login providers.
 * This data could be transferred via a navigation parameter object
 * Therefore it implements Serializable
 */
data class ConfirmationData(
    val provider: LoginProvider,
    val email: String,
    val firstName: String,
    val lastName: String,
    val token: String? = null
) : Serializable
