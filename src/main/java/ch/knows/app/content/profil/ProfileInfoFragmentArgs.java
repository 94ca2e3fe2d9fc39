/*
 * Carries the single required navigation argument, a ProfileInfoMeta under the key profileInfo,
 * between a Bundle or SavedStateHandle and typed code. fromBundle and fromSavedStateHandle read it
 * and reject a missing or null value. toBundle and toSavedStateHandle write it back. Builder
 * creates new instances or copies existing ones. Every path keeps the value in one raw HashMap,
 * and equals, hashCode and toString all read it through getProfileInfo.
 */
package ch.knows.app.content.profil;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class ProfileInfoFragmentArgs implements NavArgs {
  @SuppressWarnings("CanBeFinal")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ProfileInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ProfileInfoFragmentArgs(HashMap argumentsMap) {
    // Entries are copied into this instance's own map, so later Builder changes do not reach args
    // already built. The ProfileInfoMeta object itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ProfileInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProfileInfoFragmentArgs __result = new ProfileInfoFragmentArgs();
    // The class loader is set before get so the Bundle can rebuild app classes such as
    // ProfileInfoMeta from their stored form.
    bundle.setClassLoader(ProfileInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("profileInfo")) {
      ProfileInfoMeta profileInfo;
      // The check is made on the class, not the value. A ProfileInfoMeta that is neither
      // Parcelable nor Serializable fails here even when the key is present.
      if (Parcelable.class.isAssignableFrom(ProfileInfoMeta.class) || Serializable.class.isAssignableFrom(ProfileInfoMeta.class)) {
        profileInfo = (ProfileInfoMeta) bundle.get("profileInfo");
      } else {
        throw new UnsupportedOperationException(ProfileInfoMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key that holds null is rejected just like a missing key, so an instance built
      // here always has a non-null value.
      if (profileInfo == null) {
        throw new IllegalArgumentException("Argument \"profileInfo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("profileInfo", profileInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"profileInfo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ProfileInfoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ProfileInfoFragmentArgs __result = new ProfileInfoFragmentArgs();
    // Unlike fromBundle, there is no type check and no class loader step. The stored object is
    // cast directly, so a value of another type fails with ClassCastException.
    if (savedStateHandle.contains("profileInfo")) {
      ProfileInfoMeta profileInfo;
      profileInfo = (ProfileInfoMeta) savedStateHandle.get("profileInfo");
      if (profileInfo == null) {
        throw new IllegalArgumentException("Argument \"profileInfo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("profileInfo", profileInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"profileInfo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  @NonNull
  public ProfileInfoMeta getProfileInfo() {
    return (ProfileInfoMeta) arguments.get("profileInfo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // If the key is absent, the Bundle stays empty. Instances from the factories or Builder always
    // have the key.
    if (arguments.containsKey("profileInfo")) {
      ProfileInfoMeta profileInfo = (ProfileInfoMeta) arguments.get("profileInfo");
      // Parcelable wins when the class implements both interfaces. Null also goes through
      // putParcelable, since casting null succeeds. Example: a non-null value of a
      // Serializable-only class skips this branch and is stored with putSerializable.
      if (Parcelable.class.isAssignableFrom(ProfileInfoMeta.class) || profileInfo == null) {
        __result.putParcelable("profileInfo", Parcelable.class.cast(profileInfo));
      } else if (Serializable.class.isAssignableFrom(ProfileInfoMeta.class)) {
        __result.putSerializable("profileInfo", Serializable.class.cast(profileInfo));
      } else {
        throw new UnsupportedOperationException(ProfileInfoMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("profileInfo")) {
      ProfileInfoMeta profileInfo = (ProfileInfoMeta) arguments.get("profileInfo");
      // Uses the same branch order as toBundle, so both outputs store the value in the same form.
      if (Parcelable.class.isAssignableFrom(ProfileInfoMeta.class) || profileInfo == null) {
        __result.set("profileInfo", Parcelable.class.cast(profileInfo));
      } else if (Serializable.class.isAssignableFrom(ProfileInfoMeta.class)) {
        __result.set("profileInfo", Serializable.class.cast(profileInfo));
      } else {
        throw new UnsupportedOperationException(ProfileInfoMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ProfileInfoFragmentArgs that = (ProfileInfoFragmentArgs) object;
    // Key presence is compared first, then the values with ProfileInfoMeta.equals.
    if (arguments.containsKey("profileInfo") != that.arguments.containsKey("profileInfo")) {
      return false;
    }
    if (getProfileInfo() != null ? !getProfileInfo().equals(that.getProfileInfo()) : that.getProfileInfo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null value gives 31. Otherwise the result is 31 plus the value's hash.
    result = 31 * result + (getProfileInfo() != null ? getProfileInfo().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "ProfileInfoFragmentArgs{"
        + "profileInfo=" + getProfileInfo()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("CanBeFinal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ProfileInfoFragmentArgs original) {
      // Starts from a copy of the original's map, so setters here leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ProfileInfoMeta profileInfo) {
      if (profileInfo == null) {
        throw new IllegalArgumentException("Argument \"profileInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profileInfo", profileInfo);
    }

    @NonNull
    public ProfileInfoFragmentArgs build() {
      // The private constructor copies the map, so the builder can be reused after build without
      // altering this result.
      ProfileInfoFragmentArgs result = new ProfileInfoFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setProfileInfo(@NonNull ProfileInfoMeta profileInfo) {
      if (profileInfo == null) {
        throw new IllegalArgumentException("Argument \"profileInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profileInfo", profileInfo);
      return this;
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @NonNull
    public ProfileInfoMeta getProfileInfo() {
      return (ProfileInfoMeta) arguments.get("profileInfo");
    }
  }
}
