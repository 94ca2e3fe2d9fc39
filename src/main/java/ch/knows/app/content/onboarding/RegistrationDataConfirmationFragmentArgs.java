/*
 * Holds the required ConfirmationData argument of the registration-data confirmation destination
 * and converts it between a Bundle, a SavedStateHandle and an internal map, always under the key
 * "confirmationData". fromBundle and fromSavedStateHandle read the value and throw
 * IllegalArgumentException when the key is missing or its value is null. toBundle and
 * toSavedStateHandle write it back in the form its type supports. Outside code can only create
 * instances through these two factories or the Builder, whose build copies its map into a new
 * instance.
 */
package ch.knows.app.content.onboarding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class RegistrationDataConfirmationFragmentArgs implements NavArgs {
  /**
   * Written only by the factories and by the private constructor that build uses, so it holds
   * nothing except the confirmationData entry.
   */
  private final HashMap arguments = new HashMap();

  private RegistrationDataConfirmationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RegistrationDataConfirmationFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach this instance; the
    // ConfirmationData object itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RegistrationDataConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RegistrationDataConfirmationFragmentArgs __result = new RegistrationDataConfirmationFragmentArgs();
    // Sets this class's loader on the Bundle so that a ConfirmationData parcel is resolved through
    // the app's class loader while unparcelling.
    bundle.setClassLoader(RegistrationDataConfirmationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("confirmationData")) {
      // Checked before reading, so a type implementing neither interface fails with
      // UnsupportedOperationException rather than a cast error; both are accepted because toBundle
      // can write either form.
      if (Parcelable.class.isAssignableFrom(ConfirmationData.class) || Serializable.class.isAssignableFrom(ConfirmationData.class)) {
        ConfirmationData confirmationData = (ConfirmationData) bundle.get("confirmationData");
        // A present key with a null value is rejected just like a missing key, so
        // getConfirmationData never returns null for an instance built here.
        if (confirmationData == null) {
          throw new IllegalArgumentException("Argument \"confirmationData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("confirmationData", confirmationData);
      } else {
        throw new UnsupportedOperationException(ConfirmationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"confirmationData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RegistrationDataConfirmationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RegistrationDataConfirmationFragmentArgs __result = new RegistrationDataConfirmationFragmentArgs();
    // No interface check here: SavedStateHandle.get is generic, so a stored value of the wrong
    // type fails with ClassCastException at this assignment.
    if (savedStateHandle.contains("confirmationData")) {
      ConfirmationData confirmationData = savedStateHandle.get("confirmationData");
      if (confirmationData == null) {
        throw new IllegalArgumentException("Argument \"confirmationData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("confirmationData", confirmationData);
    } else {
      throw new IllegalArgumentException("Required argument \"confirmationData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ConfirmationData getConfirmationData() {
    return (ConfirmationData) arguments.get("confirmationData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("confirmationData")) {
      ConfirmationData confirmationData = (ConfirmationData) arguments.get("confirmationData");
      // Values that arrive through the factories or the Builder are non-null, so in practice the
      // interface test alone chooses between putParcelable and putSerializable.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Uses the same type dispatch as toBundle but writes into a fresh SavedStateHandle, which
    // fromSavedStateHandle can read back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("confirmationData")) {
      ConfirmationData confirmationData = (ConfirmationData) arguments.get("confirmationData");
      if (Parcelable.class.isAssignableFrom(ConfirmationData.class) || confirmationData == null) {
        __result.set("confirmationData", Parcelable.class.cast(confirmationData));
      } else if (Serializable.class.isAssignableFrom(ConfirmationData.class)) {
        __result.set("confirmationData", Serializable.class.cast(confirmationData));
      } else {
        throw new UnsupportedOperationException(ConfirmationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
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
    RegistrationDataConfirmationFragmentArgs that = (RegistrationDataConfirmationFragmentArgs) object;
    if (arguments.containsKey("confirmationData") != that.arguments.containsKey("confirmationData")) {
      return false;
    }
    // There is no action id to compare, so equality rests on key presence and on
    // ConfirmationData's own equals.
    if (getConfirmationData() != null ? !getConfirmationData().equals(that.getConfirmationData()) : that.getConfirmationData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a ConfirmationData with hashCode 5 gives 31 * 1 + 5 = 36.
    result = 31 * result + (getConfirmationData() != null ? getConfirmationData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RegistrationDataConfirmationFragmentArgs{"
        + "confirmationData=" + getConfirmationData()
        + "}";
  }

  /**
   * Mutable counterpart used to create or change arguments; build takes a snapshot of the map and
   * puts it into a new args object.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RegistrationDataConfirmationFragmentArgs original) {
      // Copies the existing entries, so setter calls on this Builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConfirmationData confirmationData) {
      if (confirmationData == null) {
        throw new IllegalArgumentException("Argument \"confirmationData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("confirmationData", confirmationData);
    }

    @NonNull
    public RegistrationDataConfirmationFragmentArgs build() {
      // Each call yields a separate instance, so one Builder can produce several args objects that
      // differ if setters are called between builds.
      RegistrationDataConfirmationFragmentArgs result = new RegistrationDataConfirmationFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setConfirmationData(@NonNull ConfirmationData confirmationData) {
      if (confirmationData == null) {
        // Null is refused here as well, keeping built instances non-null.
        throw new IllegalArgumentException("Argument \"confirmationData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("confirmationData", confirmationData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConfirmationData getConfirmationData() {
      return (ConfirmationData) arguments.get("confirmationData");
    }
  }
}
