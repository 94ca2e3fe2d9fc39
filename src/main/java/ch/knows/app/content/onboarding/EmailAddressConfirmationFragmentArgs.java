/*
 * Carries an optional EmailConfirmationData argument for the email-confirmation screen, converting
 * it between a Bundle, a SavedStateHandle and a typed getter. Both parsers accept a missing key
 * and store an explicit null, so getEmailConfirmationData may return null and absence never
 * throws. Writing out chooses Parcelable or Serializable storage by checking the class's
 * interfaces at runtime. It throws UnsupportedOperationException when the class implements
 * neither, except for a null value, which takes the Parcelable path. The arguments map is the only
 * state, and equals and hashCode read the same key.
 */
package ch.knows.app.content.onboarding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class EmailAddressConfirmationFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private EmailAddressConfirmationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EmailAddressConfirmationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EmailAddressConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EmailAddressConfirmationFragmentArgs __result = new EmailAddressConfirmationFragmentArgs();
    bundle.setClassLoader(EmailAddressConfirmationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("emailConfirmationData")) {
      EmailConfirmationData emailConfirmationData;
      // The type check comes before the read, so a present key whose class implements neither
      // interface is rejected instead of being cast.
      if (Parcelable.class.isAssignableFrom(EmailConfirmationData.class) || Serializable.class.isAssignableFrom(EmailConfirmationData.class)) {
        emailConfirmationData = (EmailConfirmationData) bundle.get("emailConfirmationData");
      } else {
        throw new UnsupportedOperationException(EmailConfirmationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("emailConfirmationData", emailConfirmationData);
    } else {
      // Absence is stored as an explicit null mapping, so containsKey is true afterwards and
      // equals treats this like an instance that was given null.
      __result.arguments.put("emailConfirmationData", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EmailAddressConfirmationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EmailAddressConfirmationFragmentArgs __result = new EmailAddressConfirmationFragmentArgs();
    if (savedStateHandle.contains("emailConfirmationData")) {
      EmailConfirmationData emailConfirmationData;
      // Unlike fromBundle there is no interface check here. The assignment casts the stored value,
      // so anything other than EmailConfirmationData under this key throws ClassCastException.
      emailConfirmationData = savedStateHandle.get("emailConfirmationData");
      __result.arguments.put("emailConfirmationData", emailConfirmationData);
    } else {
      __result.arguments.put("emailConfirmationData", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public EmailConfirmationData getEmailConfirmationData() {
    return (EmailConfirmationData) arguments.get("emailConfirmationData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("emailConfirmationData")) {
      EmailConfirmationData emailConfirmationData = (EmailConfirmationData) arguments.get("emailConfirmationData");
      // A null value takes this branch whichever interface the class implements, because casting
      // null always succeeds and putParcelable then stores a null entry under the key.
      if (Parcelable.class.isAssignableFrom(EmailConfirmationData.class) || emailConfirmationData == null) {
        __result.putParcelable("emailConfirmationData", (Parcelable) Parcelable.class.cast(emailConfirmationData));
      } else if (Serializable.class.isAssignableFrom(EmailConfirmationData.class)) {
        __result.putSerializable("emailConfirmationData", (Serializable) Serializable.class.cast(emailConfirmationData));
      } else {
        throw new UnsupportedOperationException(EmailConfirmationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached only for args built by a Builder whose setter was never called. The key is still
      // written with null, so fromBundle on the result finds it present and reads null.
      __result.putSerializable("emailConfirmationData", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("emailConfirmationData")) {
      EmailConfirmationData emailConfirmationData = (EmailConfirmationData) arguments.get("emailConfirmationData");
      if (Parcelable.class.isAssignableFrom(EmailConfirmationData.class) || emailConfirmationData == null) {
        // Mirrors toBundle, so the bundle and the handle hold the same key with the same value and
        // storage type.
        __result.set("emailConfirmationData", (Parcelable) Parcelable.class.cast(emailConfirmationData));
      } else if (Serializable.class.isAssignableFrom(EmailConfirmationData.class)) {
        __result.set("emailConfirmationData", (Serializable) Serializable.class.cast(emailConfirmationData));
      } else {
        throw new UnsupportedOperationException(EmailConfirmationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("emailConfirmationData", null);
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
    EmailAddressConfirmationFragmentArgs that = (EmailAddressConfirmationFragmentArgs) object;
    // Args from a bare Builder (key absent) differ from args parsed from an empty bundle (key
    // mapped to null), even though both getters return null.
    if (arguments.containsKey("emailConfirmationData") != that.arguments.containsKey("emailConfirmationData")) {
      return false;
    }
    if (getEmailConfirmationData() != null ? !getEmailConfirmationData().equals(that.getEmailConfirmationData()) : that.getEmailConfirmationData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Presence is not hashed, so both of those instances hash to 31 * 1 + 0 = 31; unequal objects
    // may share a hash.
    result = 31 * result + (getEmailConfirmationData() != null ? getEmailConfirmationData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EmailAddressConfirmationFragmentArgs{"
        + "emailConfirmationData=" + getEmailConfirmationData()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(EmailAddressConfirmationFragmentArgs original) {
      // Copies the original's entries, including an explicit null mapping, so the copy compares
      // equal to the original until a setter is called.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public EmailAddressConfirmationFragmentArgs build() {
      EmailAddressConfirmationFragmentArgs result = new EmailAddressConfirmationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEmailConfirmationData(@Nullable EmailConfirmationData emailConfirmationData) {
      // Accepts null and records the key as present, which is not the same as never calling the
      // setter.
      this.arguments.put("emailConfirmationData", emailConfirmationData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public EmailConfirmationData getEmailConfirmationData() {
      return (EmailConfirmationData) arguments.get("emailConfirmationData");
    }
  }
}
