/*
 * Stateless checks for sign-up and sign-in form fields; each one accepts null and returns false
 * for it.
 */
package ch.knows.app.data

import android.util.Patterns

object UserManager {
    private const val MIN_PASSWORD_LENGTH = 8

    @JvmStatic
    fun isEmailValid(email: CharSequence?): Boolean {
        return !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
    }

    @JvmStatic
    fun isPasswordValid(password: CharSequence?): Boolean {
        // Only length counts: eight spaces pass, while seven letters fail.
        return password != null && password.length >= MIN_PASSWORD_LENGTH
    }

    @JvmStatic
    fun isFirstNameValid(firstName: CharSequence?): Boolean {
        return !firstName.isNullOrBlank()
    }

    @JvmStatic
    fun isLastNameValid(lastName: CharSequence?): Boolean {
        return !lastName.isNullOrBlank()
    }
}
