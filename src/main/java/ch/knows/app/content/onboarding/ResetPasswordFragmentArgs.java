/*
 * Holds the single required ResetPasswordData argument, stored under the key "resetData", and
 * moves it between a Bundle, a SavedStateHandle and an internal map. The two static factories read
 * and validate incoming state, throwing IllegalArgumentException if the key is absent or its value
 * is null. The two to-methods write the value back in the form its type supports. The Builder lets
 * callers assemble or change arguments, and build copies them into a new instance.
 */
package ch.knows.app.content.onboarding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class ResetPasswordFragmentArgs implements NavArgs {
  /**
   * Holds only the resetData entry, which is non-null in every instance created through the
   * factories or the Builder.
   */
  private final HashMap arguments = new HashMap();

  private ResetPasswordFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ResetPasswordFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ResetPasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ResetPasswordFragmentArgs __result = new ResetPasswordFragmentArgs();
    // Uses this class's loader so that a ResetPasswordData parcel is resolved through the app's
    // class loader while unparcelling.
    bundle.setClassLoader(ResetPasswordFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("resetData")) {
      // Both interfaces are accepted because toBundle writes either a Parcelable or a
      // Serializable, depending on the type.
      if (Parcelable.class.isAssignableFrom(ResetPasswordData.class) || Serializable.class.isAssignableFrom(ResetPasswordData.class)) {
        ResetPasswordData resetData = (ResetPasswordData) bundle.get("resetData");
        // A present key with a null value counts as invalid, so getResetData never returns null on
        // a result of this method.
        if (resetData == null) {
          throw new IllegalArgumentException("Argument \"resetData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("resetData", resetData);
      } else {
        throw new UnsupportedOperationException(ResetPasswordData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"resetData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ResetPasswordFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ResetPasswordFragmentArgs __result = new ResetPasswordFragmentArgs();
    if (savedStateHandle.contains("resetData")) {
      // The generic get casts at this assignment, so a stored value of the wrong type fails with
      // ClassCastException instead of the interface error that fromBundle raises.
      ResetPasswordData resetData = savedStateHandle.get("resetData");
      if (resetData == null) {
        throw new IllegalArgumentException("Argument \"resetData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resetData", resetData);
    } else {
      throw new IllegalArgumentException("Required argument \"resetData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ResetPasswordData getResetData() {
    return (ResetPasswordData) arguments.get("resetData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("resetData")) {
      ResetPasswordData resetData = (ResetPasswordData) arguments.get("resetData");
      // The null test matters only for a null entry, which the factories and the Builder never
      // store; for real values the type decides, Parcelable first.
      if (Parcelable.class.isAssignableFrom(ResetPasswordData.class) || resetData == null) {
        __result.putParcelable("resetData", Parcelable.class.cast(resetData));
      } else if (Serializable.class.isAssignableFrom(ResetPasswordData.class)) {
        __result.putSerializable("resetData", Serializable.class.cast(resetData));
      } else {
        throw new UnsupportedOperationException(ResetPasswordData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Uses the same type dispatch as toBundle, giving a handle that fromSavedStateHandle accepts.
    if (arguments.containsKey("resetData")) {
      ResetPasswordData resetData = (ResetPasswordData) arguments.get("resetData");
      if (Parcelable.class.isAssignableFrom(ResetPasswordData.class) || resetData == null) {
        __result.set("resetData", Parcelable.class.cast(resetData));
      } else if (Serializable.class.isAssignableFrom(ResetPasswordData.class)) {
        __result.set("resetData", Serializable.class.cast(resetData));
      } else {
        throw new UnsupportedOperationException(ResetPasswordData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ResetPasswordFragmentArgs that = (ResetPasswordFragmentArgs) object;
    if (arguments.containsKey("resetData") != that.arguments.containsKey("resetData")) {
      return false;
    }
    // Equality depends only on resetData and uses ResetPasswordData's own equals.
    if (getResetData() != null ? !getResetData().equals(that.getResetData()) : that.getResetData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a resetData hashing to 10 gives 31 + 10 = 41, and a null value would give 31.
    result = 31 * result + (getResetData() != null ? getResetData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ResetPasswordFragmentArgs{"
        + "resetData=" + getResetData()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ResetPasswordFragmentArgs original) {
      // Copies references only, so the Builder shares the ResetPasswordData object with the
      // original but has its own map.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ResetPasswordData resetData) {
      if (resetData == null) {
        throw new IllegalArgumentException("Argument \"resetData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resetData", resetData);
    }

    @NonNull
    public ResetPasswordFragmentArgs build() {
      // The private constructor copies the map, so setter calls after build do not change the
      // returned instance.
      ResetPasswordFragmentArgs result = new ResetPasswordFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setResetData(@NonNull ResetPasswordData resetData) {
      // Null is refused here too, keeping built instances non-null.
      if (resetData == null) {
        throw new IllegalArgumentException("Argument \"resetData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resetData", resetData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ResetPasswordData getResetData() {
      return (ResetPasswordData) arguments.get("resetData");
    }
  }
}
