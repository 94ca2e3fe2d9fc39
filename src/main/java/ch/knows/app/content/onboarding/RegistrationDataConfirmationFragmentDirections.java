/*
 * Builds the navigation requests available from the registration-data confirmation screen: one
 * local action to the confirm-mail destination with optional email data, and three global
 * onboarding actions passed through to OnboardingNavigationDirections. The local action keeps its
 * argument in a HashMap and turns it into a Bundle only when getArguments is called.
 */
package ch.knows.app.content.onboarding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ch.knows.app.OnboardingNavigationDirections;
import ch.knows.app.R;

import java.io.Serializable;
import java.util.HashMap;

public class RegistrationDataConfirmationFragmentDirections {
  /**
   * Private, so only the static factories are used.
   */
  private RegistrationDataConfirmationFragmentDirections() {
  }

  @NonNull
  public static ActionConfirmRegisterDataFragmentToConfirmMailFragment actionConfirmRegisterDataFragmentToConfirmMailFragment(
      ) {
    // Starts with no email data; chain setEmailConfirmationData on the result when the destination
    // needs a value.
    return new ActionConfirmRegisterDataFragmentToConfirmMailFragment();
  }

  @NonNull
  public static OnboardingNavigationDirections.ActionGlobalResetPasswordFragment actionGlobalResetPasswordFragment(
      @NonNull ResetPasswordData resetData) {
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

  /**
   * The argument has three distinct states: absent, set to null, or set to a value. equals tells
   * all three apart, while getArguments turns both of the first two into a null entry in the
   * Bundle.
   */
  public static class ActionConfirmRegisterDataFragmentToConfirmMailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionConfirmRegisterDataFragmentToConfirmMailFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionConfirmRegisterDataFragmentToConfirmMailFragment setEmailConfirmationData(
        @Nullable EmailConfirmationData emailConfirmationData) {
      // Stores null as a real entry, which makes containsKey true.
      this.arguments.put("emailConfirmationData", emailConfirmationData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both branches leave the key in the Bundle, so the destination can always look it up.
      if (arguments.containsKey("emailConfirmationData")) {
        EmailConfirmationData emailConfirmationData = (EmailConfirmationData) arguments.get("emailConfirmationData");
        // A null value goes through putParcelable whatever its type, because Class.cast(null)
        // returns null; otherwise Parcelable is chosen before Serializable.
        if (Parcelable.class.isAssignableFrom(EmailConfirmationData.class) || emailConfirmationData == null) {
          __result.putParcelable("emailConfirmationData", Parcelable.class.cast(emailConfirmationData));
        } else if (Serializable.class.isAssignableFrom(EmailConfirmationData.class)) {
          __result.putSerializable("emailConfirmationData", Serializable.class.cast(emailConfirmationData));
        } else {
          // Reached only for a non-null value whose type implements neither interface.
          throw new UnsupportedOperationException(EmailConfirmationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset argument is sent as an explicit null rather than being left out.
        __result.putSerializable("emailConfirmationData", null);
      }
      return __result;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public EmailConfirmationData getEmailConfirmationData() {
      return (EmailConfirmationData) arguments.get("emailConfirmationData");
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getActionId() {
      return R.id.action_confirmRegisterDataFragment_to_confirmMailFragment;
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
      ActionConfirmRegisterDataFragmentToConfirmMailFragment that = (ActionConfirmRegisterDataFragmentToConfirmMailFragment) object;
      if (arguments.containsKey("emailConfirmationData") != that.arguments.containsKey("emailConfirmationData")) {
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
      int result = 1;
      // Example: email data with hashCode 7 gives 31 * (31 + 7) + actionId, that is 1178 plus the
      // action id.
      result = 31 * result + (getEmailConfirmationData() != null ? getEmailConfirmationData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConfirmRegisterDataFragmentToConfirmMailFragment(actionId=" + getActionId() + "){"
          + "emailConfirmationData=" + getEmailConfirmationData()
          + "}";
    }
  }
}
