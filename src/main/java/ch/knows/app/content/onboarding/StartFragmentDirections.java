/*
 * Builds the navigation requests for the start screen: two plain routes as
 * ActionOnlyNavDirections, one reset-password route that must carry a ResetPasswordData, and the
 * three shared global routes handed off to OnboardingNavigationDirections. The reset-password
 * action keeps its argument in a private map, set by its constructor or its chained setter. It
 * packs that map into a Bundle only when the Navigation component calls getArguments.
 */
package ch.knows.app.content.onboarding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.knows.app.OnboardingNavigationDirections;
import ch.knows.app.R;

import java.io.Serializable;
import java.util.HashMap;

public class StartFragmentDirections {
    private StartFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionStartFragmentToRegisterFragment() {
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_registerFragment);
    }

    @NonNull
    public static NavDirections actionStartFragmentToSignInFragment() {
        return new ActionOnlyNavDirections(R.id.action_startFragment_to_signInFragment);
    }

    /**
     * This route uses its own start-screen action id rather than the global reset-password route
     * below; both take a ResetPasswordData.
     */
    @NonNull
    public static ActionStartFragmentToResetPasswordFragment actionStartFragmentToResetPasswordFragment(
            @NonNull ResetPasswordData resetData) {
        return new ActionStartFragmentToResetPasswordFragment(resetData);
    }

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

    /**
     * Value object for the reset-password route; two instances are equal only when they hold equal
     * ResetPasswordData and the same action id, and hashCode follows the same fields.
     */
    public static class ActionStartFragmentToResetPasswordFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Rejecting null here and in setResetData keeps the resetData key present and non-null for
         * the object's whole life, which the NonNull getResetData relies on.
         */
        @SuppressWarnings("unchecked")
        private ActionStartFragmentToResetPasswordFragment(
                @NonNull ResetPasswordData resetData) {
            if (resetData == null) {
                throw new IllegalArgumentException("Argument \"resetData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("resetData", resetData);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionStartFragmentToResetPasswordFragment setResetData(
                @NonNull ResetPasswordData resetData) {
            if (resetData == null) {
                throw new IllegalArgumentException("Argument \"resetData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("resetData", resetData);
            // Returning this lets callers chain the setter onto the factory call before
            // navigating.
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Always true for instances built by the factory, because the constructor stores the
            // key; otherwise nothing would be written to the bundle.
            if (this.arguments.containsKey("resetData")) {
                ResetPasswordData resetData = (ResetPasswordData) this.arguments.get("resetData");
                // The choice uses the declared class. A Parcelable ResetPasswordData goes through
                // putParcelable and a Serializable one through putSerializable. Any other type
                // throws UnsupportedOperationException when the bundle is built, not when the
                // action is created.
                if (Parcelable.class.isAssignableFrom(ResetPasswordData.class)
                        || resetData == null) {
                    __outBundle.putParcelable("resetData", (Parcelable) Parcelable.class.cast(resetData));
                } else if (Serializable.class.isAssignableFrom(ResetPasswordData.class)) {
                    __outBundle.putSerializable("resetData", (Serializable) Serializable.class.cast(resetData));
                } else {
                    throw new UnsupportedOperationException(ResetPasswordData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @NonNull
        public ResetPasswordData getResetData() {
            return (ResetPasswordData) arguments.get("resetData");
        }

        @Override
        public int getActionId() {
            return R.id.action_startFragment_to_resetPasswordFragment;
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionStartFragmentToResetPasswordFragment that = (ActionStartFragmentToResetPasswordFragment) object;
            // Key presence is compared before the values, as in the other directions classes; for
            // factory-built instances both keys are present.
            if (arguments.containsKey("resetData") != that.arguments.containsKey("resetData")) {
                return false;
            }
            // Null-tolerant comparison, although the value cannot be null once the constructor has
            // run.
            if (getResetData() != null ? !getResetData().equals(that.getResetData()) : that.getResetData() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // For resetData hash h and action id a, 1 becomes 31 + h, then 31*(31 + h) + a = 961 +
            // 31*h + a.
            result = 31 * result + (getResetData() != null ? getResetData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionStartFragmentToResetPasswordFragment(actionId=" + getActionId() + "){"
                    + "resetData=" + getResetData()
                    + "}";
        }
    }
}
