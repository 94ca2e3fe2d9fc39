/*
 * Carries the single required offerHash string argument for the rating-creation screen, moving it
 * between a Bundle or SavedStateHandle and a typed getter. fromBundle and fromSavedStateHandle
 * reject a missing or null offerHash with IllegalArgumentException, and the String Builder
 * constructor and setter reject null too. That gives every instance a non-null value. The private
 * arguments map is the only state, and every method reads or writes the same "offerHash" key, so
 * that key string must stay identical everywhere.
 */
package ch.knows.app.content.offer.booking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RatingCreateFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name in a raw HashMap, so every read casts back to String and the methods
   * carry unchecked suppressions.
   */
  private final HashMap arguments = new HashMap();

  private RatingCreateFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RatingCreateFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RatingCreateFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RatingCreateFragmentArgs __result = new RatingCreateFragmentArgs();
    // Set before any read, so values in the bundle are unparcelled with this app's class loader.
    bundle.setClassLoader(RatingCreateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("offerHash")) {
      String offerHash;
      offerHash = bundle.getString("offerHash");
      // A key that is present but holds null is rejected like an absent key, which keeps
      // getOfferHash non-null.
      if (offerHash == null) {
        throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("offerHash", offerHash);
    } else {
      // There is no default, so navigating here without offerHash fails while the arguments are
      // parsed rather than later.
      throw new IllegalArgumentException("Required argument \"offerHash\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RatingCreateFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RatingCreateFragmentArgs __result = new RatingCreateFragmentArgs();
    if (savedStateHandle.contains("offerHash")) {
      String offerHash;
      // SavedStateHandle.get is generic, so the assignment to String performs the cast, and a
      // value of another type under this key throws ClassCastException here.
      offerHash = savedStateHandle.get("offerHash");
      if (offerHash == null) {
        throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("offerHash", offerHash);
    } else {
      throw new IllegalArgumentException("Required argument \"offerHash\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getOfferHash() {
    // Declared non-null because both parsers and the Builder refuse null, and only Strings are
    // ever put under this key, so the cast cannot fail.
    return (String) arguments.get("offerHash");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("offerHash")) {
      String offerHash = (String) arguments.get("offerHash");
      __result.putString("offerHash", offerHash);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("offerHash")) {
      String offerHash = (String) arguments.get("offerHash");
      __result.set("offerHash", offerHash);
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
    RatingCreateFragmentArgs that = (RatingCreateFragmentArgs) object;
    // Presence is compared first, so an instance whose map lacks the key never equals one that
    // maps it, even when both getters return null.
    if (arguments.containsKey("offerHash") != that.arguments.containsKey("offerHash")) {
      return false;
    }
    if (getOfferHash() != null ? !getOfferHash().equals(that.getOfferHash()) : that.getOfferHash() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the value feeds the hash: a null value gives 31 * 1 + 0 = 31, and "abc" gives 31 +
    // "abc".hashCode(). Equal instances always have equal values, so this stays consistent with
    // equals.
    result = 31 * result + (getOfferHash() != null ? getOfferHash().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RatingCreateFragmentArgs{"
        + "offerHash=" + getOfferHash()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(RatingCreateFragmentArgs original) {
      // Copies the original's entries, so the setters change this copy and leave the original
      // instance untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String offerHash) {
      if (offerHash == null) {
        throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offerHash", offerHash);
    }

    @NonNull
    public RatingCreateFragmentArgs build() {
      // The private constructor copies the builder's map, so later setter calls on this builder do
      // not alter args that were already built.
      RatingCreateFragmentArgs result = new RatingCreateFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOfferHash(@NonNull String offerHash) {
      if (offerHash == null) {
        throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offerHash", offerHash);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOfferHash() {
      return (String) arguments.get("offerHash");
    }
  }
}
