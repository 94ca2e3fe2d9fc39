/*
 * Holds the add-offer activity's launch arguments in a map and converts them to and from a Bundle
 * or a SavedStateHandle. The mode string is required and may not be null; hash is optional and may
 * be null. fromBundle and fromSavedStateHandle enforce this by throwing IllegalArgumentException,
 * and both store an absent hash as an explicit null entry. A Builder creates or copies instances,
 * and equals, hashCode and toString all read the same map.
 */
package ch.knows.app.content.offer;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddOfferActivityArgs implements NavArgs {
  /**
   * Keys are the argument names "mode" and "hash". Whether a key is present matters to equals and
   * to the to-methods, not only its value.
   */
  private final HashMap arguments = new HashMap();

  private AddOfferActivityArgs() {
  }

  private AddOfferActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AddOfferActivityArgs fromBundle(@NonNull Bundle bundle) {
    AddOfferActivityArgs __result = new AddOfferActivityArgs();
    // The class loader is set before any value is read, so values unparcelled from the bundle
    // resolve against the app's classes.
    bundle.setClassLoader(AddOfferActivityArgs.class.getClassLoader());
    if (bundle.containsKey("mode")) {
      String mode;
      mode = bundle.getString("mode");
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mode", mode);
    } else {
      throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("hash")) {
      @SuppressLint("ResourceType")
      String hash;
      hash = bundle.getString("hash");
      __result.arguments.put("hash", hash);
    } else {
      // An absent hash becomes an explicit null entry, so containsKey("hash") holds after parsing
      // and getHash returns null.
      __result.arguments.put("hash", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AddOfferActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddOfferActivityArgs __result = new AddOfferActivityArgs();
    if (savedStateHandle.contains("mode")) {
      String mode;
      mode = savedStateHandle.get("mode");
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mode", mode);
    } else {
      throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("hash")) {
      @SuppressLint("ResourceType")
      String hash;
      hash = savedStateHandle.get("hash");
      __result.arguments.put("hash", hash);
    } else {
      __result.arguments.put("hash", null);
    }
    return __result;
  }

  @NonNull
  public String getMode() {
    return (String) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getHash() {
    return (String) arguments.get("hash");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // mode is written only when present, but hash is written even when absent, so the result
    // always has a hash key; e.g. args with no hash produce hash=null.
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      __result.putString("mode", mode);
    }
    if (arguments.containsKey("hash")) {
      String hash = (String) arguments.get("hash");
      __result.putString("hash", hash);
    } else {
      __result.putString("hash", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      __result.set("mode", mode);
    }
    if (arguments.containsKey("hash")) {
      String hash = (String) arguments.get("hash");
      __result.set("hash", hash);
    } else {
      __result.set("hash", null);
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
    AddOfferActivityArgs that = (AddOfferActivityArgs) object;
    // Presence is compared before value. An instance built without setHash, whose map lacks hash,
    // therefore differs from one parsed from a bundle without hash, whose map holds hash=null.
    if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
      return false;
    }
    if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
      return false;
    }
    if (arguments.containsKey("hash") != that.arguments.containsKey("hash")) {
      return false;
    }
    if (getHash() != null ? !getHash().equals(that.getHash()) : that.getHash() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the 31-multiplier scheme; e.g. mode "a" and no hash give 31*1+97=128, then
    // 31*128+0=3968.
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    result = 31 * result + (getHash() != null ? getHash().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddOfferActivityArgs{"
        + "mode=" + getMode()
        + ", hash=" + getHash()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull AddOfferActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starting from a mode puts the required key in place before build; hash stays absent until
     * setHash is called.
     */
    public Builder(@NonNull String mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
    }

    @NonNull
    public AddOfferActivityArgs build() {
      // The builder's map is copied into the new instance, so later setter calls on this builder
      // leave args already built unchanged.
      AddOfferActivityArgs result = new AddOfferActivityArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMode(@NonNull String mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      return this;
    }

    @NonNull
    public Builder setHash(@SuppressLint("ResourceType") @Nullable String hash) {
      this.arguments.put("hash", hash);
      return this;
    }

    @NonNull
    public String getMode() {
      return (String) arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getHash() {
      return (String) arguments.get("hash");
    }
  }
}
