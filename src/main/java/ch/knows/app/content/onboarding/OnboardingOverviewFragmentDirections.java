/*
 * Exposes the single local action from the onboarding overview to the onboarding container, which
 * carries no arguments. Alongside it sit three global onboarding actions that forward unchanged to
 * OnboardingNavigationDirections. The local action and actionGlobalOnboardingContainerFragment are
 * separate factories built from different sources. A caller picks one and passes the returned
 * object to a NavController.
 */
package ch.knows.app.content.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.knows.app.OnboardingNavigationDirections;
import ch.knows.app.R;

public class OnboardingOverviewFragmentDirections {
  private OnboardingOverviewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOnboardingOverviewFragmentToOnboardingContainerFragment() {
    return new ActionOnlyNavDirections(R.id.action_onboardingOverviewFragment_to_onboardingContainerFragment);
  }

  @NonNull
  public static OnboardingNavigationDirections.ActionGlobalResetPasswordFragment actionGlobalResetPasswordFragment(
      @NonNull ResetPasswordData resetPasswordData) {
    // resetPasswordData is forwarded as given, and any check on it happens in the global factory.
    return OnboardingNavigationDirections.actionGlobalResetPasswordFragment(resetPasswordData);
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
