/*
 * Builds navigation requests for the global actions of the home graph. Static factories return
 * either a plain action that carries only an id, or an action object that keeps its arguments in a
 * private map. At navigation time getArguments copies that map into a Bundle and fills in defaults
 * for optional keys. Required arguments are checked for null in both the constructor and the
 * setter, so an action object can't be built or changed into a state without them. Equality and
 * hashing cover the stored arguments and the action id, so two requests with the same arguments
 * compare equal.
 */
package ch.knows.app;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.knows.app.content.chat.ChatMeta;
import ch.knows.app.content.offer.OfferMeta;

import java.io.Serializable;
import java.util.HashMap;

public class HomeNavigationDirections {
  /**
   * Private, so the class acts only as a holder for the static factories below.
   */
  private HomeNavigationDirections() {
  }

  @NonNull
  public static ActionGlobalOffer actionGlobalOffer(@NonNull OfferMeta offerMeta) {
    return new ActionGlobalOffer(offerMeta);
  }

  @NonNull
  public static ActionGlobalChatDetail actionGlobalChatDetail(@NonNull ChatMeta meta) {
    return new ActionGlobalChatDetail(meta);
  }

  @NonNull
  public static NavDirections actionGlobalChatListFragment() {
    // Actions without arguments use ActionOnlyNavDirections, which carries just the action id and
    // an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_global_chatListFragment);
  }

  @NonNull
  public static NavDirections actionGlobalDiscoverFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_discoverFragment);
  }

  @NonNull
  public static NavDirections actionGlobalPublishFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_publishFragment);
  }

  @NonNull
  public static ActionGlobalPublishActivity actionGlobalPublishActivity(@NonNull String mode) {
    return new ActionGlobalPublishActivity(mode);
  }

  @NonNull
  public static NavDirections actionGlobalNotificationFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_notificationFragment);
  }

  @NonNull
  public static NavDirections actionGlobalProfileOverviewFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_profileOverviewFragment);
  }

  @NonNull
  public static NavDirections actionGlobalMyOffers() {
    return new ActionOnlyNavDirections(R.id.action_global_myOffers);
  }

  @NonNull
  public static NavDirections actionGlobalProviderVerification() {
    return new ActionOnlyNavDirections(R.id.action_global_providerVerification);
  }

  @NonNull
  public static NavDirections actionGlobalRecommend() {
    return new ActionOnlyNavDirections(R.id.action_global_recommend);
  }

  /**
   * Global offer action that holds a required offerMeta and an optional initialSection.
   */
  public static class ActionGlobalOffer implements NavDirections {
    /**
     * Raw map keyed by argument name. Whether a key is present, and not only its value, decides
     * the defaults in getArguments and the result of equals.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalOffer(@NonNull OfferMeta offerMeta) {
      if (offerMeta == null) {
        throw new IllegalArgumentException("Argument \"offerMeta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offerMeta", offerMeta);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalOffer setOfferMeta(@NonNull OfferMeta offerMeta) {
      if (offerMeta == null) {
        throw new IllegalArgumentException("Argument \"offerMeta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offerMeta", offerMeta);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalOffer setInitialSection(@NonNull String initialSection) {
      if (initialSection == null) {
        throw new IllegalArgumentException("Argument \"initialSection\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("initialSection", initialSection);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call; the map itself is never handed out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("offerMeta")) {
        OfferMeta offerMeta = (OfferMeta) arguments.get("offerMeta");
        // The branch is chosen from the declared OfferMeta type, not the instance. A Parcelable
        // type is stored with putParcelable, otherwise a Serializable type with putSerializable.
        // Any other type throws UnsupportedOperationException when navigation happens.
        if (Parcelable.class.isAssignableFrom(OfferMeta.class) || offerMeta == null) {
          __result.putParcelable("offerMeta", Parcelable.class.cast(offerMeta));
        } else if (Serializable.class.isAssignableFrom(OfferMeta.class)) {
          __result.putSerializable("offerMeta", Serializable.class.cast(offerMeta));
        } else {
          throw new UnsupportedOperationException(OfferMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // An unset initialSection is written as an empty string, so the destination always finds the
      // key in the bundle.
      if (arguments.containsKey("initialSection")) {
        String initialSection = (String) arguments.get("initialSection");
        __result.putString("initialSection", initialSection);
      } else {
        __result.putString("initialSection", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed action id; it also takes part in equals and hashCode.
      return R.id.action_global_offer;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OfferMeta getOfferMeta() {
      // Cast from the raw map; it is never null because the constructor and the setter both reject
      // null.
      return (OfferMeta) arguments.get("offerMeta");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getInitialSection() {
      // Returns null when setInitialSection was never called, although getArguments carries an
      // empty string in that case.
      return (String) arguments.get("initialSection");
    }

    /**
     * Two actions are equal when the same keys are present, their values are equal (nulls match
     * each other), and the action ids agree.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalOffer that = (ActionGlobalOffer) object;
      // Key presence is compared before values, so an unset argument never equals one that has
      // been set.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOfferMeta() != null ? getOfferMeta().hashCode() : 0);
      result = 31 * result + (getInitialSection() != null ? getInitialSection().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Debug text only; an unset initialSection prints as null.
      return "ActionGlobalOffer(actionId=" + getActionId() + "){"
          + "offerMeta=" + getOfferMeta()
          + ", initialSection=" + getInitialSection()
          + "}";
    }
  }

  /**
   * Global chat-detail action with one required ChatMeta argument.
   */
  public static class ActionGlobalChatDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalChatDetail(@NonNull ChatMeta meta) {
      if (meta == null) {
        throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meta", meta);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalChatDetail setMeta(@NonNull ChatMeta meta) {
      if (meta == null) {
        throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meta", meta);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // meta is always in the map, so this branch always runs. The storage method follows the same
      // order as the offer action: Parcelable, then Serializable, otherwise throw.
      if (arguments.containsKey("meta")) {
        ChatMeta meta = (ChatMeta) arguments.get("meta");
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

    @Override
    public int getActionId() {
      return R.id.action_global_chatDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ChatMeta getMeta() {
      return (ChatMeta) arguments.get("meta");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalChatDetail that = (ActionGlobalChatDetail) object;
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
      // For example, with meta hash h the result is 31*(31+h)+actionId.
      result = 31 * result + (getMeta() != null ? getMeta().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalChatDetail(actionId=" + getActionId() + "){"
          + "meta=" + getMeta()
          + "}";
    }
  }

  /**
   * Global publish action with a required mode string and an optional hash.
   */
  public static class ActionGlobalPublishActivity implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalPublishActivity(@NonNull String mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalPublishActivity setMode(@NonNull String mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalPublishActivity setHash(@Nullable String hash) {
      this.arguments.put("hash", hash);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mode")) {
        String mode = (String) arguments.get("mode");
        __result.putString("mode", mode);
      }
      // An unset hash is written as a null string, so the bundle carries the hash key either way.
      if (arguments.containsKey("hash")) {
        String hash = (String) arguments.get("hash");
        __result.putString("hash", hash);
      } else {
        __result.putString("hash", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed action id; it also takes part in equals and hashCode.
      return R.id.action_global_publishActivity;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMode() {
      return (String) arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getHash() {
      return (String) arguments.get("hash");
    }

    /**
     * Take two actions with mode "a", one after setHash(null) and one that never called setHash.
     * They are not equal here because only one has the hash key, even though both produce the same
     * bundle.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalPublishActivity that = (ActionGlobalPublishActivity) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Those two actions still hash alike, since a missing hash and a null hash both add 0;
      // unequal objects are allowed to share a hash.
      result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
      result = 31 * result + (getHash() != null ? getHash().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Debug text only; an unset hash prints as null.
      return "ActionGlobalPublishActivity(actionId=" + getActionId() + "){"
          + "mode=" + getMode()
          + ", hash=" + getHash()
          + "}";
    }
  }
}
