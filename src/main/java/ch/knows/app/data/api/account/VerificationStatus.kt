/*
 * Pairs each account verification state with its lowercase string value.
 */
package ch.knows.app.data.api.account

enum class VerificationStatus(val value: String) {
  UNREGISTERED("unregistered"),
  UNVERIFIED("unverified"),
  PENDING("pending"),
  FAILED("failed"),
  VERIFIED("verified"),
  CLOSED("closed");
}
