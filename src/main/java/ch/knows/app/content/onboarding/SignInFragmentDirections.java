/*
 * Builds the navigation requests that the sign-in screen hands to the Navigation component. Each
 * static factory returns a NavDirections whose action id picks the route and whose getArguments
 * bundle carries the payload. Routes without data come back as ActionOnlyNavDirections. The two
 * routes with data use the nested classes, which keep values in a private map, let callers chain
 * setters, and turn the map into a Bundle only when getArguments is called. The three global
 * factories hand off to OnboardingNavigationDirections, so their result is whatever that class
 * builds.
 */
package ch.knows.app.content.onboarding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.knows.app.OnboardingNavigationDirections;
import ch.knows.app.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories; the private constructor keeps it from being instantiated.
 */
public class SignInFragmentDirections {
    private SignInFragmentDirections() {
    }

    public static NavDirections actionSignInFragmentToForgotPasswordFragment() {
        return new ActionOnlyNavDirections(R.id.action_signInFragment_to_forgotPasswordFragment);
    }

    public static NavDirections actionSignInFragmentToRegisterFragment() {
        return new ActionOnlyNavDirections(R.id.action_signInFragment_to_registerFragment);
    }

    /**
     * The mail-confirmation payload is optional, so this action starts empty and the caller may
     * chain setEmailConfirmationData before navigating.
     */
    public static ActionSignInFragmentToConfirmMailFragment actionSignInFragmentToConfirmMailFragment() {
        return new ActionSignInFragmentToConfirmMailFragment();
    }

    /**
     * A null confirmationData is rejected with IllegalArgumentException in the nested class
     * constructor, not here.
     */
    public static ActionSignInFragmentToConfirmRegisterDataFragment actionSignInFragmentToConfirmRegisterDataFragment(
            @NonNull ConfirmationData confirmationData) {
        return new ActionSignInFragmentToConfirmRegisterDataFragment(confirmationData);
    }

    public static NavDirections actionSignInFragmentToOnboardingContainerFragment() {
        return new ActionOnlyNavDirections(R.id.action_signInFragment_to_onboardingContainerFragment);
    }

    /**
     * The sign-in, start and onboarding-container directions classes each repeat these three
     * global routes, so each of those screens can reach the reset-password, mail-confirmation and
     * onboarding-container destinations through its own directions class.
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

    public static class ActionSignInFragmentToConfirmMailFragment implements NavDirections {
        /**
         * Keyed by argument name. A key is present only after setEmailConfirmationData has run,
         * even with a null value, and getArguments and equals both test that presence.
         */
        private final HashMap arguments = new HashMap();

        private ActionSignInFragmentToConfirmMailFragment() {
        }

        @NonNull
        public ActionSignInFragmentToConfirmMailFragment setEmailConfirmationData(
                @Nullable EmailConfirmationData emailConfirmationData) {
            this.arguments.put("emailConfirmationData", emailConfirmationData);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // With no key, the else branch still writes a null under the same name, so the
            // destination finds the argument in either case, null when unset.
            if (this.arguments.containsKey("emailConfirmationData")) {
                EmailConfirmationData emailConfirmationData = (EmailConfirmationData) this.arguments.get("emailConfirmationData");
                // The type check is made on the declared class, not on the value. A null value
                // also takes the Parcelable path, because casting null succeeds for any type, so
                // setEmailConfirmationData(null) yields a null parcelable entry.
                if (Parcelable.class.isAssignableFrom(EmailConfirmationData.class) || emailConfirmationData == null) {
                    __outBundle.putParcelable("emailConfirmationData", (Parcelable) Parcelable.class.cast(emailConfirmationData));
                } else if (Serializable.class.isAssignableFrom(EmailConfirmationData.class)) {
                    __outBundle.putSerializable("emailConfirmationData", (Serializable) Serializable.class.cast(emailConfirmationData));
                } else {
                    throw new UnsupportedOperationException(EmailConfirmationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("emailConfirmationData", null);
            }
            return __outBundle;
        }

        /**
         * Returns null both when no value was set and when null was set; the map lookup cannot
         * tell these cases apart.
         */
        @Nullable
        public EmailConfirmationData getEmailConfirmationData() {
            return (EmailConfirmationData) this.arguments.get("emailConfirmationData");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else {
                if (object != null && this.getClass() == object.getClass()) {
                    ActionSignInFragmentToConfirmMailFragment that = (ActionSignInFragmentToConfirmMailFragment) object;
                    // Key presence is compared first, so an action given
                    // setEmailConfirmationData(null) is not equal to a fresh one, although both
                    // getters return null.
                    if (this.arguments.containsKey("emailConfirmationData") != that.arguments.containsKey("emailConfirmationData")) {
                        return false;
                    } else if (this.getEmailConfirmationData() != null ? this.getEmailConfirmationData().equals(that.getEmailConfirmationData()) : that.getEmailConfirmationData() == null) {
                        return this.getActionId() == that.getActionId();
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }

        /**
         * Mixes the payload hash and the action id. With no payload the result is 31*31 + actionId
         * = 961 + actionId; with payload hash h it is 961 + 31*h + actionId. It ignores key
         * presence, which still keeps equal objects on equal hashes.
         */
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getEmailConfirmationData() != null ? this.getEmailConfirmationData().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            return "ActionSignInFragmentToConfirmMailFragment(actionId=" + this.getActionId() + "){" + "emailConfirmationData=" + this.getEmailConfirmationData() + "}";
        }

        public int getActionId() {
            return R.id.action_signInFragment_to_confirmMailFragment;
        }
    }

    /**
     * Carries the required ConfirmationData to the confirm-register-data destination; the private
     * constructor means instances come only from the outer factory.
     */
    public static class ActionSignInFragmentToConfirmRegisterDataFragment
            implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Storing the value in the constructor makes the key present from the start, and it stays
         * non-null because the setter also rejects null.
         */
        private ActionSignInFragmentToConfirmRegisterDataFragment(@NonNull ConfirmationData confirmationData) {
            if (confirmationData == null) {
                throw new IllegalArgumentException("Argument \"confirmationData\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("confirmationData", confirmationData);
            }
        }

        @NonNull
        public SignInFragmentDirections.ActionSignInFragmentToConfirmRegisterDataFragment setConfirmationData(@NonNull ConfirmationData confirmationData) {
            if (confirmationData == null) {
                throw new IllegalArgumentException("Argument \"confirmationData\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("confirmationData", confirmationData);
                return this;
            }
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Always true for instances built through the factory, since the constructor stores
            // the key; unlike the mail action, no null entry would be written when it is false.
            if (this.arguments.containsKey("confirmationData")) {
                ConfirmationData confirmationData = (ConfirmationData) this.arguments.get("confirmationData");
                // Same selection as the mail action: Parcelable by declared type first, then
                // Serializable, otherwise UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(ConfirmationData.class) || confirmationData == null) {
                    __outBundle.putParcelable("confirmationData", (Parcelable) Parcelable.class.cast(confirmationData));
                } else if (Serializable.class.isAssignableFrom(ConfirmationData.class)) {
                    __outBundle.putSerializable("confirmationData", (Serializable) Serializable.class.cast(confirmationData));
                } else {
                    throw new UnsupportedOperationException(ConfirmationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        /**
         * The NonNull promise holds because both the constructor and the setter throw on null.
         */
        @NonNull
        public ConfirmationData getConfirmationData() {
            return (ConfirmationData) this.arguments.get("confirmationData");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else {
                if (object != null && this.getClass() == object.getClass()) {
                    ActionSignInFragmentToConfirmRegisterDataFragment that = (ActionSignInFragmentToConfirmRegisterDataFragment) object;
                    if (this.arguments.containsKey("confirmationData") != that.arguments.containsKey("confirmationData")) {
                        return false;
                    } else if (this.getConfirmationData() != null ? this.getConfirmationData().equals(that.getConfirmationData()) : that.getConfirmationData() == null) {
                        return this.getActionId() == that.getActionId();
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }

        /**
         * Uses the same 31-based scheme as the mail action, so a payload with hash h and action id
         * a gives 961 + 31*h + a.
         */
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getConfirmationData() != null ? this.getConfirmationData().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            return "ActionSignInFragmentToConfirmRegisterDataFragment(actionId=" + this.getActionId() + "){" + "confirmationData=" + this.getConfirmationData() + "}";
        }

        public int getActionId() {
            return R.id.action_signInFragment_to_confirmRegisterDataFragment;
        }
    }
}
