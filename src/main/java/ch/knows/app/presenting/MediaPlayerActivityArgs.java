/*
 * Carries the media player's single "meta" argument, a MediaMeta, in a private map and moves it
 * between that map and a Bundle or SavedStateHandle. The two static factories read the "meta" key,
 * and toBundle and toSavedStateHandle write the same key back, so a round trip keeps the value.
 * The nested Builder fills its own map, and build copies it into a new instance.
 */
package ch.knows.app.presenting;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import ch.knows.app.presenting.MediaPlayerActivity.MediaMeta;

import java.io.Serializable;
import java.util.HashMap;

public class MediaPlayerActivityArgs implements NavArgs {
  /**
   * After either factory this always holds "meta", possibly as null; only a Builder that never
   * called setMeta yields an instance without the key.
   */
  private final HashMap arguments = new HashMap();

  private MediaPlayerActivityArgs() {
  }

  private MediaPlayerActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MediaPlayerActivityArgs fromBundle(@NonNull Bundle bundle) {
    MediaPlayerActivityArgs __result = new MediaPlayerActivityArgs();
    // Set before reading so the Bundle can resolve the MediaMeta class when it unparcels the
    // value.
    bundle.setClassLoader(MediaPlayerActivityArgs.class.getClassLoader());
    if (bundle.containsKey("meta")) {
      // The test is on the class, not the value, so it answers the same on every call and throws
      // only if MediaMeta is neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(MediaMeta.class) || Serializable.class.isAssignableFrom(MediaMeta.class)) {
        MediaMeta meta;
        meta = (MediaMeta) bundle.get("meta");
        __result.arguments.put("meta", meta);
      } else {
        throw new UnsupportedOperationException(MediaMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key becomes an explicit null, so getMeta returns null and toBundle still writes
      // the key.
      __result.arguments.put("meta", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MediaPlayerActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MediaPlayerActivityArgs __result = new MediaPlayerActivityArgs();
    // No type check is made here, unlike fromBundle.
    if (savedStateHandle.contains("meta")) {
      MediaMeta meta;
      meta = savedStateHandle.get("meta");
      __result.arguments.put("meta", meta);
    } else {
      __result.arguments.put("meta", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public MediaMeta getMeta() {
    return (MediaMeta) arguments.get("meta");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("meta")) {
      MediaMeta meta = (MediaMeta) arguments.get("meta");
      // A null meta takes the Parcelable branch whatever the declared type; a non-null one uses
      // putParcelable if MediaMeta is Parcelable, else putSerializable.
      if (Parcelable.class.isAssignableFrom(MediaMeta.class) || meta == null) {
        __result.putParcelable("meta", Parcelable.class.cast(meta));
      } else if (Serializable.class.isAssignableFrom(MediaMeta.class)) {
        __result.putSerializable("meta", Serializable.class.cast(meta));
      } else {
        throw new UnsupportedOperationException(MediaMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached only for a Builder instance without setMeta; the key is still written, as null.
      __result.putSerializable("meta", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("meta")) {
      MediaMeta meta = (MediaMeta) arguments.get("meta");
      // Same choice as toBundle, so a null meta is set through the Parcelable cast.
      if (Parcelable.class.isAssignableFrom(MediaMeta.class) || meta == null) {
        __result.set("meta", Parcelable.class.cast(meta));
      } else if (Serializable.class.isAssignableFrom(MediaMeta.class)) {
        __result.set("meta", Serializable.class.cast(meta));
      } else {
        throw new UnsupportedOperationException(MediaMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("meta", null);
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
    MediaPlayerActivityArgs that = (MediaPlayerActivityArgs) object;
    // Key presence counts, so a Builder instance without setMeta differs from one holding an
    // explicit null meta, though both hash to 31.
    if (arguments.containsKey("meta") != that.arguments.containsKey("meta")) {
      return false;
    }
    if (getMeta() != null ? !getMeta().equals(that.getMeta()) : that.getMeta() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // With meta null this is 31 * 1 + 0 = 31.
    result = 31 * result + (getMeta() != null ? getMeta().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "MediaPlayerActivityArgs{"
        + "meta=" + getMeta()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(MediaPlayerActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MediaPlayerActivityArgs build() {
      // The constructor copies this map, so later setMeta calls on the builder leave the built
      // instance unchanged.
      MediaPlayerActivityArgs result = new MediaPlayerActivityArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setMeta(MediaMeta meta) {
      this.arguments.put("meta", meta);
      return this;
    }

    @SuppressWarnings("unchecked")
    public MediaMeta getMeta() {
      return (MediaMeta) arguments.get("meta");
    }
  }
}
