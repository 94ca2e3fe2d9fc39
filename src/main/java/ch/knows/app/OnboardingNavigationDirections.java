/*
 * Builds navigation requests for the global actions of the onboarding graph. One action needs a
 * reset-password payload when it is created. Another starts empty and takes optional
 * email-confirmation data. A third carries only an id. Each action object keeps its arguments in a
 * private map and copies them into a new Bundle when navigation asks for getArguments. The storage
 * method is picked from the argument's declared type. Equality depends on which keys have been
 * stored as well as on their values.
 */
package ch.knows.app;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.knows.app.content.onboarding.EmailConfirmationData;
import ch.knows.app.content.onboarding.ResetPasswordData;

import java.io.Serializable;
import java.util.HashMap;

public class OnboardingNavigationDirections {
    /**
     * Private, so the class acts only as a holder for the static factories below.
     */
    private OnboardingNavigationDirections() {
    }

    @NonNull
    public static ActionGlobalResetPasswordFragment actionGlobalResetPasswordFragment(
            @NonNull ResetPasswordData resetData) {
        return new ActionGlobalResetPasswordFragment(resetData);
    }

    @NonNull
    public static ActionGlobalConfirmMailFragment actionGlobalConfirmMailFragment() {
        return new ActionGlobalConfirmMailFragment();
    }

    @NonNull
    public static NavDirections actionGlobalOnboardingContainerFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_onboardingContainerFragment);
    }

    /**
     * Global reset-password action with one required ResetPasswordData argument.
     */
    public static class ActionGlobalResetPasswordFragment implements NavDirections {
        /**
         * Raw map keyed by argument name; only the resetData key is ever stored in it.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionGlobalResetPasswordFragment(@NonNull ResetPasswordData resetData) {
            if (resetData == null) {
                throw new IllegalArgumentException("Argument \"resetData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("resetData", resetData);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionGlobalResetPasswordFragment setResetData(@NonNull ResetPasswordData resetData) {
            if (resetData == null) {
                throw new IllegalArgumentException("Argument \"resetData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("resetData", resetData);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            // New Bundle on each call. The storage method depends on whether the ResetPasswordData
            // type is Parcelable, then Serializable; otherwise navigation fails with
            // UnsupportedOperationException.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("resetData")) {
                ResetPasswordData resetData = (ResetPasswordData) this.arguments.get("resetData");
                if (Parcelable.class.isAssignableFrom(ResetPasswordData.class) || resetData == null) {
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
            // Never null, since every path that writes the value rejects null.
            return (ResetPasswordData) this.arguments.get("resetData");
        }

        @Override
        public int getActionId() {
            return R.id.action_global_resetPasswordFragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalResetPasswordFragment that = (ActionGlobalResetPasswordFragment) object;
            if (this.arguments.containsKey("resetData") != that.arguments.containsKey("resetData")) {
                return false;
            }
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
            result = 31 * result + (getResetData() != null ? getResetData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalResetPasswordFragment(actionId=" + getActionId() + "){"
                    + "resetData=" + getResetData()
                    + "}";
        }
    }

    /**
     * Global confirm-mail action whose only argument, emailConfirmationData, is optional.
     */
    public static class ActionGlobalConfirmMailFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Starts with an empty map; getArguments supplies the default.
         */
        private ActionGlobalConfirmMailFragment() {
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionGlobalConfirmMailFragment setEmailConfirmationData(
                @Nullable EmailConfirmationData emailConfirmationData) {
            // Stores the key even when the value is null, which matters for equals below.
            this.arguments.put("emailConfirmationData", emailConfirmationData);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // The key ends up present in three cases. If it was never set, the else branch stores
            // null with putSerializable. If it was set to null, the first branch passes the null
            // test and stores null with putParcelable. A non-null value follows the Parcelable,
            // then Serializable, otherwise throw order.
            if (this.arguments.containsKey("emailConfirmationData")) {
                EmailConfirmationData emailConfirmationData = (EmailConfirmationData) this.arguments.get("emailConfirmationData");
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

        @Nullable
        public EmailConfirmationData getEmailConfirmationData() {
            // Returns null both when the value was never set and when it was set to null.
            return (EmailConfirmationData) this.arguments.get("emailConfirmationData");
        }

        @Override
        public int getActionId() {
            return R.id.action_global_confirmMailFragment;
        }

        /**
         * Key presence is compared first, so an action that called setEmailConfirmationData(null)
         * does not equal a new one, although both hold null.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalConfirmMailFragment that = (ActionGlobalConfirmMailFragment) object;
            if (this.arguments.containsKey("emailConfirmationData") != that.arguments.containsKey("emailConfirmationData")) {
                return false;
            }
            if (getEmailConfirmationData() != null ? !getEmailConfirmationData().equals(that.getEmailConfirmationData()) : that.getEmailConfirmationData() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Those two actions still hash the same because null adds 0: 31*(31+0)+actionId =
            // 961+actionId.
            int result = 1;
            result = 31 * result + (getEmailConfirmationData() != null ? getEmailConfirmationData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Debug text only; an unset argument prints as null.
            return "ActionGlobalConfirmMailFragment(actionId=" + getActionId() + "){"
                    + "emailConfirmationData=" + getEmailConfirmationData()
                    + "}";
        }
    }
}
