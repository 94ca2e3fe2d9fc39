/*
 * Builds the navigation requests a register screen can issue: each static factory returns a
 * NavDirections carrying an action id from R.id and, where the destination needs input, its
 * arguments. Actions without arguments use ActionOnlyNavDirections, and the three global actions
 * are passed through to OnboardingNavigationDirections. The two nested classes keep their argument
 * in a private HashMap and turn it into a Bundle only when getArguments is called. The
 * confirm-mail action starts empty and is filled through a chained setter, while the confirm-data
 * action must receive its ConfirmationData when it is created.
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

public class RegisterFragmentDirections {
  /**
   * Private, so the class is only reached through its static factories.
   */
  private RegisterFragmentDirections() {
  }

  @NonNull
  public static ActionRegisterFragmentToConfirmMailFragment actionRegisterFragmentToConfirmMailFragment(
      ) {
    // Returns an action with no email data stored; chain setEmailConfirmationData on the result
    // before navigating if the destination needs a value.
    return new ActionRegisterFragmentToConfirmMailFragment();
  }

  @NonNull
  public static NavDirections actionRegisterFragmentToSignInFragment() {
    // Carries only the action id, so the sign-in destination receives an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_registerFragment_to_signInFragment);
  }

  @NonNull
  public static NavDirections actionRegisterFragmentToOnboardingOverviewFragment() {
    return new ActionOnlyNavDirections(R.id.action_registerFragment_to_onboardingOverviewFragment);
  }

  @NonNull
  public static ActionRegisterFragmentToConfirmRegisterDataFragment actionRegisterFragmentToConfirmRegisterDataFragment(
      @NonNull ConfirmationData confirmationData) {
    // A null confirmationData is rejected here by the nested constructor with
    // IllegalArgumentException, not later when navigation happens.
    return new ActionRegisterFragmentToConfirmRegisterDataFragment(confirmationData);
  }

  @NonNull
  public static OnboardingNavigationDirections.ActionGlobalResetPasswordFragment actionGlobalResetPasswordFragment(
      @NonNull ResetPasswordData resetData) {
    // Passes the call through unchanged, so any checks on resetData are the ones the shared
    // onboarding directions apply.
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
   * Navigation request for the confirm-mail action; its single optional argument stays in the
   * arguments map until getArguments builds the Bundle.
   */
  public static class ActionRegisterFragmentToConfirmMailFragment implements NavDirections {
    /**
     * Keyed by argument name; getArguments and equals both depend on whether the key is present,
     * not only on its value.
     */
    private final HashMap arguments = new HashMap();

    private ActionRegisterFragmentToConfirmMailFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionRegisterFragmentToConfirmMailFragment setEmailConfirmationData(
        @Nullable EmailConfirmationData emailConfirmationData) {
      // A null is stored as a real entry, so containsKey becomes true even when the value is null.
      this.arguments.put("emailConfirmationData", emailConfirmationData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both branches leave the key in the Bundle, so the receiving side always finds
      // emailConfirmationData, possibly holding null.
      if (arguments.containsKey("emailConfirmationData")) {
        EmailConfirmationData emailConfirmationData = (EmailConfirmationData) arguments.get("emailConfirmationData");
        // A null value goes through putParcelable whatever its type, because Class.cast(null)
        // returns null; a non-null value is stored through the first interface its type
        // implements, Parcelable before Serializable.
        if (Parcelable.class.isAssignableFrom(EmailConfirmationData.class) || emailConfirmationData == null) {
          __result.putParcelable("emailConfirmationData", Parcelable.class.cast(emailConfirmationData));
        } else if (Serializable.class.isAssignableFrom(EmailConfirmationData.class)) {
          __result.putSerializable("emailConfirmationData", Serializable.class.cast(emailConfirmationData));
        } else {
          // Reached only for a non-null value whose type implements neither interface, so the
          // failure appears when navigation reads the arguments.
          throw new UnsupportedOperationException(EmailConfirmationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The argument was never set, so an explicit null is written and the key is still present
        // in the Bundle.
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
      return R.id.action_registerFragment_to_confirmMailFragment;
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
      ActionRegisterFragmentToConfirmMailFragment that = (ActionRegisterFragmentToConfirmMailFragment) object;
      // An action whose setter was called with null is unequal to one never set, even though both
      // produce a Bundle holding null under the key.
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
      // Example: with no email data the result is 31 * (31 * 1 + 0) + actionId, that is 961 plus
      // the action id.
      result = 31 * result + (getEmailConfirmationData() != null ? getEmailConfirmationData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRegisterFragmentToConfirmMailFragment(actionId=" + getActionId() + "){"
          + "emailConfirmationData=" + getEmailConfirmationData()
          + "}";
    }
  }

  /**
   * Navigation request with a required ConfirmationData; the constructor and setConfirmationData
   * both reject null, so the map holds a non-null value from construction on.
   */
  public static class ActionRegisterFragmentToConfirmRegisterDataFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionRegisterFragmentToConfirmRegisterDataFragment(
        @NonNull ConfirmationData confirmationData) {
      if (confirmationData == null) {
        throw new IllegalArgumentException("Argument \"confirmationData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("confirmationData", confirmationData);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionRegisterFragmentToConfirmRegisterDataFragment setConfirmationData(
        @NonNull ConfirmationData confirmationData) {
      if (confirmationData == null) {
        throw new IllegalArgumentException("Argument \"confirmationData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("confirmationData", confirmationData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("confirmationData")) {
        ConfirmationData confirmationData = (ConfirmationData) arguments.get("confirmationData");
        // Because null is refused on input, in practice only the type test decides here:
        // Parcelable wins over Serializable, and a type implementing neither fails with
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(ConfirmationData.class) || confirmationData == null) {
          __result.putParcelable("confirmationData", Parcelable.class.cast(confirmationData));
        } else if (Serializable.class.isAssignableFrom(ConfirmationData.class)) {
          __result.putSerializable("confirmationData", Serializable.class.cast(confirmationData));
        } else {
          throw new UnsupportedOperationException(ConfirmationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ConfirmationData getConfirmationData() {
      return (ConfirmationData) arguments.get("confirmationData");
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getActionId() {
      return R.id.action_registerFragment_to_confirmRegisterDataFragment;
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
      ActionRegisterFragmentToConfirmRegisterDataFragment that = (ActionRegisterFragmentToConfirmRegisterDataFragment) object;
      if (arguments.containsKey("confirmationData") != that.arguments.containsKey("confirmationData")) {
        return false;
      }
      if (getConfirmationData() != null ? !getConfirmationData().equals(that.getConfirmationData()) : that.getConfirmationData() != null) {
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
      // Example: data whose hashCode is 4 gives 31 * (31 + 4) + actionId, that is 1085 plus the
      // action id.
      result = 31 * result + (getConfirmationData() != null ? getConfirmationData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRegisterFragmentToConfirmRegisterDataFragment(actionId=" + getActionId() + "){"
          + "confirmationData=" + getConfirmationData()
          + "}";
    }
  }
}
