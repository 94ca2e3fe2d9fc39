/*
 * Holds the offer screen's arguments in a map and converts them to and from a Bundle or a
 * SavedStateHandle. offerMeta is a required, non-null OfferMeta whose class fromBundle and the
 * to-methods check by reflection for Parcelable or Serializable. initialSection is a non-null
 * string that falls back to the empty string when absent. The from-methods throw
 * IllegalArgumentException when a required value is missing or null. The to-methods choose the
 * Parcelable or Serializable put for offerMeta, and the Builder creates or copies instances.
 */
package ch.knows.app.content.offer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class OfferFragmentArgs implements NavArgs {
  /**
   * Keys are "offerMeta" and "initialSection"; equals compares whether each key is present as well
   * as its value.
   */
  private final HashMap arguments = new HashMap();

  private OfferFragmentArgs() {
  }

  private OfferFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static OfferFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OfferFragmentArgs __result = new OfferFragmentArgs();
    bundle.setClassLoader(OfferFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("offerMeta")) {
      // The type check runs before the value is read, so an OfferMeta class that is neither
      // Parcelable nor Serializable fails with an UnsupportedOperationException naming the class.
      if (!Parcelable.class.isAssignableFrom(OfferMeta.class) && !Serializable.class.isAssignableFrom(OfferMeta.class)) {
        throw new UnsupportedOperationException(OfferMeta.class.getName()+" must implement Parcelable or Serializable or must be an Enum.");
      }
      OfferMeta offerMeta;
      // The untyped bundle.get lets this one line read either a Parcelable or a Serializable
      // value.
      offerMeta = (OfferMeta) bundle.get("offerMeta");
      if (offerMeta == null) {
        throw new IllegalArgumentException("Argument \"offerMeta\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("offerMeta", offerMeta);
    } else {
      throw new IllegalArgumentException("Required argument \"offerMeta\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("initialSection")) {
      String initialSection;
      initialSection = bundle.getString("initialSection");
      if (initialSection == null) {
        throw new IllegalArgumentException("Argument \"initialSection\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("initialSection", initialSection);
    } else {
      // A missing initialSection defaults to "", while an explicit null is rejected above; e.g. a
      // bundle holding only offerMeta yields an empty initialSection.
      __result.arguments.put("initialSection", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static OfferFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OfferFragmentArgs __result = new OfferFragmentArgs();
    // Unlike fromBundle, no Parcelable or Serializable check is made here; the value is taken as
    // it is stored in the handle.
    if (savedStateHandle.contains("offerMeta")) {
      OfferMeta offerMeta;
      offerMeta = savedStateHandle.get("offerMeta");
      if (offerMeta == null) {
        throw new IllegalArgumentException("Argument \"offerMeta\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("offerMeta", offerMeta);
    } else {
      throw new IllegalArgumentException("Required argument \"offerMeta\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("initialSection")) {
      String initialSection;
      initialSection = savedStateHandle.get("initialSection");
      if (initialSection == null) {
        throw new IllegalArgumentException("Argument \"initialSection\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("initialSection", initialSection);
    } else {
      __result.arguments.put("initialSection", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public OfferMeta getOfferMeta() {
    return (OfferMeta) arguments.get("offerMeta");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getInitialSection() {
    return (String) arguments.get("initialSection");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("offerMeta")) {
      OfferMeta offerMeta = (OfferMeta) arguments.get("offerMeta");
      // Parcelable is chosen when OfferMeta implements both. A null offerMeta also takes this
      // branch and is stored as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(OfferMeta.class) || offerMeta == null) {
        __result.putParcelable("offerMeta", Parcelable.class.cast(offerMeta));
      } else if (Serializable.class.isAssignableFrom(OfferMeta.class)) {
        __result.putSerializable("offerMeta", Serializable.class.cast(offerMeta));
      } else {
        // Reached only for a non-null offerMeta whose class is neither Parcelable nor
        // Serializable.
        throw new UnsupportedOperationException(OfferMeta.class.getName()+" must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("initialSection")) {
      String initialSection = (String) arguments.get("initialSection");
      __result.putString("initialSection", initialSection);
    } else {
      // An absent initialSection is written as "", the same default fromBundle applies, so a round
      // trip keeps it empty.
      __result.putString("initialSection", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("offerMeta")) {
      OfferMeta offerMeta = (OfferMeta) arguments.get("offerMeta");
      // Makes the same type choice as toBundle, so a bundle and a saved-state handle hold
      // offerMeta in the same form.
      if (Parcelable.class.isAssignableFrom(OfferMeta.class) || offerMeta == null) {
        __result.set("offerMeta", Parcelable.class.cast(offerMeta));
      } else if (Serializable.class.isAssignableFrom(OfferMeta.class)) {
        __result.set("offerMeta", Serializable.class.cast(offerMeta));
      } else {
        throw new UnsupportedOperationException(OfferMeta.class.getName()+" must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("initialSection")) {
      String initialSection = (String) arguments.get("initialSection");
      __result.set("initialSection", initialSection);
    } else {
      __result.set("initialSection", "");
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
    OfferFragmentArgs that = (OfferFragmentArgs) object;
    if (arguments.containsKey("offerMeta") != that.arguments.containsKey("offerMeta")) {
      return false;
    }
    if (getOfferMeta() != null ? !getOfferMeta().equals(that.getOfferMeta()) : that.getOfferMeta() != null) {
      return false;
    }
    if (arguments.containsKey("initialSection") != that.arguments.containsKey("initialSection")) {
      return false;
    }
    if (getInitialSection() != null ? !getInitialSection().equals(that.getInitialSection()) : that.getInitialSection() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines both values with the 31-multiplier scheme, where a null value contributes 0; e.g.
    // an offerMeta hash h with a null initialSection gives 31*(31+h).
    result = 31 * result + (getOfferMeta() != null ? getOfferMeta().hashCode() : 0);
    result = 31 * result + (getInitialSection() != null ? getInitialSection().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OfferFragmentArgs{"
        + "offerMeta=" + getOfferMeta()
        + ", initialSection=" + getInitialSection()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull OfferFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Sets only offerMeta. initialSection stays absent until setInitialSection, so this builder's
     * getInitialSection returns null while toBundle on the built args writes "".
     */
    public Builder(@NonNull OfferMeta offerMeta) {
      if (offerMeta == null) {
        throw new IllegalArgumentException("Argument \"offerMeta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offerMeta", offerMeta);
    }

    @NonNull
    public OfferFragmentArgs build() {
      // The map is copied into the new instance, so later setter calls on this builder do not
      // change args already built.
      OfferFragmentArgs result = new OfferFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOfferMeta(@NonNull OfferMeta offerMeta) {
      if (offerMeta == null) {
        throw new IllegalArgumentException("Argument \"offerMeta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offerMeta", offerMeta);
      return this;
    }

    @NonNull
    public Builder setInitialSection(@NonNull String initialSection) {
      if (initialSection == null) {
        throw new IllegalArgumentException("Argument \"initialSection\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("initialSection", initialSection);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OfferMeta getOfferMeta() {
      return (OfferMeta) arguments.get("offerMeta");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getInitialSection() {
      return (String) arguments.get("initialSection");
    }
  }
}
