/*
 * Supplies the navigation requests available from the reset-password screen: a local action to
 * sign-in with no arguments, and three global onboarding actions passed through unchanged to
 * OnboardingNavigationDirections.
 */
package ch.knows.app.content.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.knows.app.OnboardingNavigationDirections;
import ch.knows.app.R;

public class ResetPasswordFragmentDirections {
  private ResetPasswordFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionResetPasswordFragmentToSignInFragment() {
    // ActionOnlyNavDirections carries just the action id, so the sign-in destination receives an
    // empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_resetPasswordFragment_to_signInFragment);
  }

  @NonNull
  public static OnboardingNavigationDirections.ActionGlobalResetPasswordFragment actionGlobalResetPasswordFragment(
      @NonNull ResetPasswordData resetData) {
    // The returned object comes from the shared onboarding directions, so the checks on resetData
    // are the ones defined there.
    return OnboardingNavigationDirections.actionGlobalResetPasswordFragment(resetData);
  }

  @NonNull
  public static OnboardingNavigationDirections.ActionGlobalConfirmMailFragment actionGlobalConfirmMailFragment(
      ) {
    return OnboardingNavigationDirections.actionGlobalConfirmMailFragment();
  }

  @NonNull
  public static NavDirections actionGlobalOnboardingContainerFragment() {
    return OnboardingNavigationDirections.actionGlobalOnboardingContainerFragment();
  }
}
