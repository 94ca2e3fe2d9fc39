/*
 * Lets the onboarding tutorial container reach the three shared global routes by handing each call
 * straight to OnboardingNavigationDirections, adding no routes or arguments of its own.
 */
package ch.knows.app.content.onboarding.tutorial;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ch.knows.app.OnboardingNavigationDirections;
import ch.knows.app.content.onboarding.ResetPasswordData;

public class OnboardingContainerFragmentDirections {
    private OnboardingContainerFragmentDirections() {
    }

    /**
     * The ResetPasswordData is passed through unchanged, with no null check in this class.
     */
    public static OnboardingNavigationDirections.ActionGlobalResetPasswordFragment actionGlobalResetPasswordFragment(
            @NonNull ResetPasswordData resetData) {
        return OnboardingNavigationDirections.actionGlobalResetPasswordFragment(resetData);
    }

    public static OnboardingNavigationDirections.ActionGlobalConfirmMailFragment actionGlobalConfirmMailFragment() {
        return OnboardingNavigationDirections.actionGlobalConfirmMailFragment();
    }

    public static NavDirections actionGlobalOnboardingContainerFragment() {
        return OnboardingNavigationDirections.actionGlobalOnboardingContainerFragment();
    }
}
