/*
 * Builds the navigation actions the chat list screen can start. Two local actions carry a chat's
 * metadata or a profile's info, and static pass-through methods forward to the shared
 * HomeNavigationDirections for app-wide destinations. Each local action keeps its single argument
 * in a private map and rejects null both when built and when reset. The map becomes a Bundle only
 * when the navigation controller calls getArguments, and getActionId supplies the graph edge to
 * follow. Callers take an instance from a static factory, may replace the argument through the
 * chainable setter, and then hand the action to the navigation controller.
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

import java.io.Serializable;
import java.util.HashMap;

public class ChatListFragmentDirections {
  /**
   * The private constructor keeps the holder from being instantiated, so only its static methods
   * are used.
   */
  private ChatListFragmentDirections() {
  }

  @NonNull
  public static ActionHomeNavChatListToHomeNavChatDetail actionHomeNavChatListToHomeNavChatDetail(
      @NonNull ChatMeta meta) {
    // The null check runs inside the constructor, so a null meta fails here with
    // IllegalArgumentException before any action exists.
    return new ActionHomeNavChatListToHomeNavChatDetail(meta);
  }

  @NonNull
  public static ActionHomeNavChatListToProfileInfo actionHomeNavChatListToProfileInfo(
      @NonNull ProfileInfoMeta profileInfo) {
    return new ActionHomeNavChatListToProfileInfo(profileInfo);
  }

  @NonNull
  public static HomeNavigationDirections.ActionGlobalOffer actionGlobalOffer(
      @NonNull OfferMeta offerMeta) {
    // The global actions are delegated, so their destination and argument handling stay in
    // HomeNavigationDirections; these methods only expose them to callers already holding this
    // class.
    return HomeNavigationDirections.actionGlobalOffer(offerMeta);
  }

  @NonNull
  public static HomeNavigationDirections.ActionGlobalChatDetail actionGlobalChatDetail(
      @NonNull ChatMeta meta) {
    return HomeNavigationDirections.actionGlobalChatDetail(meta);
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
      @NonNull String initialSection) {
    return HomeNavigationDirections.actionGlobalPublishActivity(initialSection);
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

  public static class ActionHomeNavChatListToHomeNavChatDetail implements NavDirections {
    /**
     * The raw map is keyed by argument name. "meta" is present from construction on because the
     * constructor and the setter both reject null, and getMeta casts the stored value back on
     * read.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomeNavChatListToHomeNavChatDetail(@NonNull ChatMeta meta) {
      if (meta == null) {
        throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meta", meta);
    }

    @NonNull
    public ActionHomeNavChatListToHomeNavChatDetail setMeta(@NonNull ChatMeta meta) {
      if (meta == null) {
        throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meta", meta);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The storage method is chosen by which interface ChatMeta implements: Parcelable first,
      // then Serializable, and otherwise UnsupportedOperationException. The test is on the class
      // rather than the instance, so every call takes the same branch. The key "meta" is the name
      // under which the value is stored for the destination.
      if (arguments.containsKey("meta")) {
        ChatMeta meta = (ChatMeta) arguments.get("meta");
        // A null value takes the putParcelable branch, so no Serializable cast is attempted on it.
        if (Parcelable.class.isAssignableFrom(ChatMeta.class) || meta == null) {
          __result.putParcelable("meta", Parcelable.class.cast(meta));
        } else if (Serializable.class.isAssignableFrom(ChatMeta.class)) {
          __result.putSerializable("meta", Serializable.class.cast(meta));
        } else {
          throw new UnsupportedOperationException(ChatMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ChatMeta getMeta() {
      return (ChatMeta) arguments.get("meta");
    }

    @Override
    public int getActionId() {
      return R.id.action_home_nav_chat_list_to_home_nav_chat_detail;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeNavChatListToHomeNavChatDetail that = (ActionHomeNavChatListToHomeNavChatDetail) object;
      // Two actions are equal only if both hold or both lack the key, their metas are equal by
      // ChatMeta.equals, and their action ids match. hashCode mixes the same two values, so equal
      // actions hash alike.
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
      // The result starts at 1 and each field is folded in with a multiplier of 31. For example, a
      // meta hash of 0 and an action id of 5 give 31 * (31 * 1 + 0) + 5 = 966.
      result = 31 * result + (getMeta() != null ? getMeta().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and the meta's own toString, for logging.
      return "ActionHomeNavChatListToHomeNavChatDetail(actionId=" + getActionId() + "){"
          + "meta=" + getMeta()
          + "}";
    }
  }

  public static class ActionHomeNavChatListToProfileInfo implements NavDirections {
    /**
     * Same map pattern as the chat detail action, with the single key "profileInfo", which is
     * always present after construction.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomeNavChatListToProfileInfo(@NonNull ProfileInfoMeta profileInfo) {
      if (profileInfo == null) {
        throw new IllegalArgumentException("Argument \"profileInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profileInfo", profileInfo);
    }

    @NonNull
    public ActionHomeNavChatListToProfileInfo setProfileInfo(@NonNull ProfileInfoMeta profileInfo) {
      if (profileInfo == null) {
        throw new IllegalArgumentException("Argument \"profileInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profileInfo", profileInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("profileInfo")) {
        ProfileInfoMeta profileInfo = (ProfileInfoMeta) arguments.get("profileInfo");
        // The same class-based Parcelable-then-Serializable choice as the chat detail action; an
        // unsupported type throws UnsupportedOperationException.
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
    public ProfileInfoMeta getProfileInfo() {
      return (ProfileInfoMeta) arguments.get("profileInfo");
    }

    @Override
    public int getActionId() {
      // Selects the navigation graph edge from the chat list to the profile info destination.
      return R.id.action_home_nav_chat_list_to_profileInfo;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeNavChatListToProfileInfo that = (ActionHomeNavChatListToProfileInfo) object;
      // Equality and hashing follow the chat detail action, with profileInfo in place of meta.
      if (arguments.containsKey("profileInfo") != that.arguments.containsKey("profileInfo")) {
        return false;
      }
      if (getProfileInfo() != null ? !getProfileInfo().equals(that.getProfileInfo()) : that.getProfileInfo() != null) {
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
      result = 31 * result + (getProfileInfo() != null ? getProfileInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeNavChatListToProfileInfo(actionId=" + getActionId() + "){"
          + "profileInfo=" + getProfileInfo()
          + "}";
    }
  }
}
