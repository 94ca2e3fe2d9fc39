/*
 * Carries the image viewer's single "meta" argument, an ImageMeta, in a private map and moves it
 * between that map and a Bundle or SavedStateHandle. The fromBundle and fromSavedStateHandle
 * factories read the "meta" key, and toBundle and toSavedStateHandle write the same key back, so a
 * round trip keeps the value. The nested Builder fills its own map, and build copies it into a new
 * instance.
 */
package ch.knows.app.presenting;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import ch.knows.app.presenting.ImageViewerActivity.ImageMeta;

import java.io.Serializable;
import java.util.HashMap;

public class ImageViewerActivityArgs implements NavArgs {
  /**
   * After either factory this always holds "meta", possibly as null; only a Builder that never
   * called setMeta yields an instance without the key.
   */
  private final HashMap arguments = new HashMap();

  private ImageViewerActivityArgs() {
  }

  private ImageViewerActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ImageViewerActivityArgs fromBundle(@NonNull Bundle bundle) {
    ImageViewerActivityArgs __result = new ImageViewerActivityArgs();
    // Set before reading so the Bundle can resolve the ImageMeta class when it unparcels the
    // value.
    bundle.setClassLoader(ImageViewerActivityArgs.class.getClassLoader());
    if (bundle.containsKey("meta")) {
      // The test is on the class, not the value, so it answers the same on every call and throws
      // only if ImageMeta is neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(ImageMeta.class) || Serializable.class.isAssignableFrom(ImageMeta.class)) {
        ImageMeta meta;
        meta = (ImageMeta) bundle.get("meta");
        __result.arguments.put("meta", meta);
      } else {
        throw new UnsupportedOperationException(ImageMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
  public static ImageViewerActivityArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ImageViewerActivityArgs __result = new ImageViewerActivityArgs();
    // No type check is made here, unlike fromBundle.
    if (savedStateHandle.contains("meta")) {
      ImageMeta meta;
      meta = savedStateHandle.get("meta");
      __result.arguments.put("meta", meta);
    } else {
      __result.arguments.put("meta", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ImageMeta getMeta() {
    return (ImageMeta) arguments.get("meta");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("meta")) {
      ImageMeta meta = (ImageMeta) arguments.get("meta");
      // A null meta takes the Parcelable branch whatever the declared type; a non-null one uses
      // putParcelable if ImageMeta is Parcelable, else putSerializable.
      if (Parcelable.class.isAssignableFrom(ImageMeta.class) || meta == null) {
        __result.putParcelable("meta", Parcelable.class.cast(meta));
      } else if (Serializable.class.isAssignableFrom(ImageMeta.class)) {
        __result.putSerializable("meta", Serializable.class.cast(meta));
      } else {
        throw new UnsupportedOperationException(ImageMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
      ImageMeta meta = (ImageMeta) arguments.get("meta");
      // Same choice as toBundle, so a null meta is set through the Parcelable cast.
      if (Parcelable.class.isAssignableFrom(ImageMeta.class) || meta == null) {
        __result.set("meta", Parcelable.class.cast(meta));
      } else if (Serializable.class.isAssignableFrom(ImageMeta.class)) {
        __result.set("meta", Serializable.class.cast(meta));
      } else {
        throw new UnsupportedOperationException(ImageMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ImageViewerActivityArgs that = (ImageViewerActivityArgs) object;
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
    return "ImageViewerActivityArgs{"
        + "meta=" + getMeta()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ImageViewerActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ImageViewerActivityArgs build() {
      // The constructor copies this map, so later setMeta calls on the builder leave the built
      // instance unchanged.
      ImageViewerActivityArgs result = new ImageViewerActivityArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setMeta(ImageMeta meta) {
      this.arguments.put("meta", meta);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ImageMeta getMeta() {
      return (ImageMeta) arguments.get("meta");
    }
  }
}
