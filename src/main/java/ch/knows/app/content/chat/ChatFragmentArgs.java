/*
 * Holds the chat screen's single required "meta" argument and moves it between a Bundle, a
 * SavedStateHandle and a Builder. The two read paths, fromBundle and fromSavedStateHandle, reject
 * a missing or null value, so an instance made by them has a non-null ChatMeta. The Builder's
 * constructor and setter enforce the same rule. The raw HashMap keyed by "meta" is the only state.
 * It is copied into a Builder from an instance, and copied back when build is called.
 */
package ch.knows.app.content.chat;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class ChatFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ChatFragmentArgs() {
  }

  private ChatFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ChatFragmentArgs fromBundle(Bundle bundle) {
    ChatFragmentArgs __result = new ChatFragmentArgs();
    // Sets the class loader before reading so the bundle can unmarshal the app's ChatMeta class
    // when it is stored as a parcelled custom type.
    bundle.setClassLoader(ChatFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("meta")) {
      // The check is on the declared class, not the stored object, so it either passes on every
      // call or fails on every call.
      if (Parcelable.class.isAssignableFrom(ChatMeta.class) || Serializable.class.isAssignableFrom(ChatMeta.class)) {
        ChatMeta meta;
        meta = (ChatMeta) bundle.get("meta");
        if (meta == null) {
          throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("meta", meta);
      } else {
        throw new UnsupportedOperationException(ChatMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"meta\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ChatFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    ChatFragmentArgs __result = new ChatFragmentArgs();
    // Unlike fromBundle, no class loader or type check is used; a stored value of another type
    // fails at the cast with ClassCastException.
    if (savedStateHandle.contains("meta")) {
      ChatMeta meta;
      meta = (ChatMeta) savedStateHandle.get("meta");
      if (meta == null) {
        throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("meta", meta);
    } else {
      throw new IllegalArgumentException("Required argument \"meta\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ChatMeta getMeta() {
    return (ChatMeta) arguments.get("meta");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("meta")) {
      ChatMeta meta = (ChatMeta) arguments.get("meta");
      // A null meta takes the Parcelable branch, where casting null succeeds and a null entry is
      // written; Serializable is used only when ChatMeta is not Parcelable.
      if (Parcelable.class.isAssignableFrom(ChatMeta.class) || meta == null) {
        __result.putParcelable("meta", (Parcelable) Parcelable.class.cast(meta));
      } else if (Serializable.class.isAssignableFrom(ChatMeta.class)) {
        __result.putSerializable("meta", (Serializable) Serializable.class.cast(meta));
      } else {
        throw new UnsupportedOperationException(ChatMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("meta")) {
      ChatMeta meta = (ChatMeta) arguments.get("meta");
      if (Parcelable.class.isAssignableFrom(ChatMeta.class) || meta == null) {
        __result.set("meta", (Parcelable) Parcelable.class.cast(meta));
      } else if (Serializable.class.isAssignableFrom(ChatMeta.class)) {
        __result.set("meta", (Serializable) Serializable.class.cast(meta));
      } else {
        throw new UnsupportedOperationException(ChatMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ChatFragmentArgs that = (ChatFragmentArgs) object;
    // Key presence is compared first, so an entry holding null differs from no entry, even though
    // getMeta returns null for both.
    if (arguments.containsKey("meta") != that.arguments.containsKey("meta")) {
      return false;
    }
    if (getMeta() != null ? !getMeta().equals(that.getMeta()) : that.getMeta() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash starts at 1 and adds 31 times the running value; a null meta contributes 0, so such
    // an instance hashes to 31.
    result = 31 * result + (getMeta() != null ? getMeta().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChatFragmentArgs{"
        + "meta=" + getMeta()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * putAll copies the map but not the ChatMeta object inside it, so later setMeta calls on the
     * builder leave the original instance unchanged.
     */
    public Builder(ChatFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(ChatMeta meta) {
      if (meta == null) {
        throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meta", meta);
    }

    public ChatFragmentArgs build() {
      // The private constructor copies the builder's map, so changes made to the builder after
      // build do not reach the returned object.
      ChatFragmentArgs result = new ChatFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMeta(ChatMeta meta) {
      if (meta == null) {
        throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meta", meta);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ChatMeta getMeta() {
      return (ChatMeta) arguments.get("meta");
    }
  }
}
