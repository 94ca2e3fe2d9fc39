/*
 * Exception with no message or fields, signalling failed validation.
 */
package ch.knows.app.data

class ValidationException : Exception() {

}
