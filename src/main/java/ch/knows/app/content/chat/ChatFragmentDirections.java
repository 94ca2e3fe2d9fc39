/*
 * Builds navigation requests that leave the chat detail screen. There are three local actions,
 * toward profile info, a media player and an image viewer, plus pass-throughs to the app-wide
 * actions in HomeNavigationDirections. Each local action keeps its arguments in a private HashMap
 * and exposes typed setters and getters. Its getArguments turns the map into a Bundle, writing the
 * value as Parcelable when the declared type allows it and as Serializable otherwise. Equality and
 * hashing combine the stored argument with the action's resource id, so two requests match only if
 * they target the same action with equal arguments.
 */
package ch.knows.app.content.chat;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ch.knows.app.HomeNavigationDirections;
import ch.knows.app.R;
import ch.knows.app.content.offer.OfferMeta;
import ch.knows.app.content.profil.ProfileInfoMeta;
import ch.knows.app.presenting.ImageViewerActivity.ImageMeta;
import ch.knows.app.presenting.MediaPlayerActivity.MediaMeta;

import java.io.Serializable;
import java.util.HashMap;

public class ChatFragmentDirections {
  /**
   * With only static factories offered, the private constructor keeps callers from creating
   * instances.
   */
  private ChatFragmentDirections() {
  }

  @NonNull
  public static ActionHomeNavChatDetailToProfileInfo actionHomeNavChatDetailToProfileInfo(
      ProfileInfoMeta profileInfo) {
    // The profile action is the only local one that takes an argument up front; its constructor
    // throws IllegalArgumentException if profileInfo is null.
    return new ActionHomeNavChatDetailToProfileInfo(profileInfo);
  }

  @NonNull
  public static ActionHomeNavChatDetailToMediaPlayerActivity actionHomeNavChatDetailToMediaPlayerActivity(
      ) {
    // Starts with an empty map; the meta argument is optional and is added later through setMeta.
    return new ActionHomeNavChatDetailToMediaPlayerActivity();
  }

  @NonNull
  public static ActionHomeNavChatDetailToImageViewerActivity actionHomeNavChatDetailToImageViewerActivity(
      ) {
    return new ActionHomeNavChatDetailToImageViewerActivity();
  }

  @NonNull
  public static HomeNavigationDirections.ActionGlobalOffer actionGlobalOffer(
      OfferMeta offerMeta) {
    // Global actions are not built here; each factory from here down returns whatever
    // HomeNavigationDirections produces for the same call, so their arguments and ids are defined
    // there.
    return HomeNavigationDirections.actionGlobalOffer(offerMeta);
  }

  @NonNull
  public static HomeNavigationDirections.ActionGlobalChatDetail actionGlobalChatDetail(
      ChatMeta chatMeta) {
    return HomeNavigationDirections.actionGlobalChatDetail(chatMeta);
  }

  @NonNull
  public static NavDirections actionGlobalChatListFragment() {
    return HomeNavigationDirections.actionGlobalChatListFragment();
  }

  @NonNull
  public static NavDirections actionGlobalDiscoverFragment() {
    return HomeNavigationDirections.actionGlobalDiscoverFragment();
  }

  @NonNull
  public static NavDirections actionGlobalPublishFragment() {
    return HomeNavigationDirections.actionGlobalPublishFragment();
  }

  @NonNull
  public static HomeNavigationDirections.ActionGlobalPublishActivity actionGlobalPublishActivity(
      String safeArgSourceFragment) {
    // The string is passed through unchanged; whether null is accepted is decided by
    // HomeNavigationDirections.
    return HomeNavigationDirections.actionGlobalPublishActivity(safeArgSourceFragment);
  }

  @NonNull
  public static NavDirections actionGlobalNotificationFragment() {
    return HomeNavigationDirections.actionGlobalNotificationFragment();
  }

  @NonNull
  public static NavDirections actionGlobalProfileOverviewFragment() {
    return HomeNavigationDirections.actionGlobalProfileOverviewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalMyOffers() {
    return HomeNavigationDirections.actionGlobalMyOffers();
  }

  @NonNull
  public static NavDirections actionGlobalProviderVerification() {
    return HomeNavigationDirections.actionGlobalProviderVerification();
  }

  @NonNull
  public static NavDirections actionGlobalRecommend() {
    return HomeNavigationDirections.actionGlobalRecommend();
  }

  public static class ActionHomeNavChatDetailToProfileInfo implements NavDirections {
    /**
     * Keyed by argument name; it holds at most the single profileInfo entry, which the constructor
     * and setter both keep non-null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeNavChatDetailToProfileInfo(ProfileInfoMeta profileInfo) {
      if (profileInfo == null) {
        throw new IllegalArgumentException("Argument \"profileInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profileInfo", profileInfo);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeNavChatDetailToProfileInfo setProfileInfo(ProfileInfoMeta profileInfo) {
      if (profileInfo == null) {
        throw new IllegalArgumentException("Argument \"profileInfo\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored value and returns this, so calls can be chained.
      this.arguments.put("profileInfo", profileInfo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so later setter calls do not alter a bundle already
      // handed out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("profileInfo")) {
        ProfileInfoMeta profileInfo = (ProfileInfoMeta) arguments.get("profileInfo");
        // The type test is on the declared class, so its outcome is the same on every call; a null
        // value also takes the Parcelable branch because casting null never fails.
        if (Parcelable.class.isAssignableFrom(ProfileInfoMeta.class) || profileInfo == null) {
          __result.putParcelable("profileInfo", (Parcelable) Parcelable.class.cast(profileInfo));
        } else if (Serializable.class.isAssignableFrom(ProfileInfoMeta.class)) {
          __result.putSerializable("profileInfo", (Serializable) Serializable.class.cast(profileInfo));
        } else {
          // Reached only if ProfileInfoMeta implements neither interface, in which case every call
          // throws.
          throw new UnsupportedOperationException(ProfileInfoMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public ProfileInfoMeta getProfileInfo() {
      return (ProfileInfoMeta) arguments.get("profileInfo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeNavChatDetailToProfileInfo that = (ActionHomeNavChatDetailToProfileInfo) object;
      if (arguments.containsKey("profileInfo") != that.arguments.containsKey("profileInfo")) {
        return false;
      }
      // Null-safe comparison: two null values count as equal, otherwise the value's own equals
      // decides.
      if (getProfileInfo() != null ? !getProfileInfo().equals(that.getProfileInfo()) : that.getProfileInfo() != null) {
        return false;
      }
      // With getClass already equal this always matches, since each class returns one fixed id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getProfileInfo() != null ? getProfileInfo().hashCode() : 0);
      // Worked example: with a null profile the hash is 31 * (31 * 1 + 0) + actionId, that is 961
      // plus the id; int overflow simply wraps.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeNavChatDetailToProfileInfo(actionId=" + getActionId() + "){"
          + "profileInfo=" + getProfileInfo()
          + "}";
    }

    @Override
    public int getActionId() {
      // Identifies this action in the navigation graph; the NavController resolves the destination
      // from it.
      return R.id.action_home_nav_chat_detail_to_profileInfo;
    }
  }

  public static class ActionHomeNavChatDetailToMediaPlayerActivity implements NavDirections {
    /**
     * Empty until setMeta is called; unlike the profile action, no argument is required.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeNavChatDetailToMediaPlayerActivity() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeNavChatDetailToMediaPlayerActivity setMeta(MediaMeta meta) {
      // Null is accepted and stored, so after setMeta(null) the key is present with a null value;
      // equals then sees a different state from an action whose setter was never called.
      this.arguments.put("meta", meta);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("meta")) {
        MediaMeta meta = (MediaMeta) arguments.get("meta");
        // Same rule as the profile action: Parcelable when MediaMeta implements it, else
        // Serializable, else every call throws.
        if (Parcelable.class.isAssignableFrom(MediaMeta.class) || meta == null) {
          __result.putParcelable("meta", (Parcelable) Parcelable.class.cast(meta));
        } else if (Serializable.class.isAssignableFrom(MediaMeta.class)) {
          __result.putSerializable("meta", (Serializable) Serializable.class.cast(meta));
        } else {
          throw new UnsupportedOperationException(MediaMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With no meta set, a null entry is still written under "meta", so the returned bundle
        // holds that key whenever this method returns.
        __result.putSerializable("meta", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public MediaMeta getMeta() {
      // Returns null both when meta was never set and when it was set to null.
      return (MediaMeta) arguments.get("meta");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeNavChatDetailToMediaPlayerActivity that = (ActionHomeNavChatDetailToMediaPlayerActivity) object;
      if (arguments.containsKey("meta") != that.arguments.containsKey("meta")) {
        return false;
      }
      if (getMeta() != null ? !getMeta().equals(that.getMeta()) : that.getMeta() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With meta unset the hash is 31 * 31 + actionId, the same as with meta set to null,
      // although equals treats those two as different.
      result = 31 * result + (getMeta() != null ? getMeta().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeNavChatDetailToMediaPlayerActivity(actionId=" + getActionId() + "){"
          + "meta=" + getMeta()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_home_nav_chat_detail_to_mediaPlayerActivity;
    }
  }

  public static class ActionHomeNavChatDetailToImageViewerActivity implements NavDirections {
    /**
     * Same layout as the media player action: one optional meta entry, here of type ImageMeta,
     * kept in its own map.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeNavChatDetailToImageViewerActivity() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeNavChatDetailToImageViewerActivity setMeta(ImageMeta meta) {
      // As in the media action, null is stored as-is, so this setter never throws.
      this.arguments.put("meta", meta);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("meta")) {
        ImageMeta meta = (ImageMeta) arguments.get("meta");
        if (Parcelable.class.isAssignableFrom(ImageMeta.class) || meta == null) {
          __result.putParcelable("meta", (Parcelable) Parcelable.class.cast(meta));
        } else if (Serializable.class.isAssignableFrom(ImageMeta.class)) {
          __result.putSerializable("meta", (Serializable) Serializable.class.cast(meta));
        } else {
          throw new UnsupportedOperationException(ImageMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Writes a null default so the key exists even when setMeta was not called.
        __result.putSerializable("meta", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public ImageMeta getMeta() {
      return (ImageMeta) arguments.get("meta");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeNavChatDetailToImageViewerActivity that = (ActionHomeNavChatDetailToImageViewerActivity) object;
      // Key presence is checked before value equality, so an action given setMeta(null) is not
      // equal to a fresh one.
      if (arguments.containsKey("meta") != that.arguments.containsKey("meta")) {
        return false;
      }
      if (getMeta() != null ? !getMeta().equals(that.getMeta()) : that.getMeta() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getMeta() != null ? getMeta().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text includes the action id, so logs show which navigation target the request is for.
      return "ActionHomeNavChatDetailToImageViewerActivity(actionId=" + getActionId() + "){"
          + "meta=" + getMeta()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_home_nav_chat_detail_to_imageViewerActivity;
    }
  }
}
