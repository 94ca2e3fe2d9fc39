/*
 * Builds the navigation actions available from the user's offer list. Only the move from this list
 * to a single offer has a local nested type, which stores its arguments in a map and turns them
 * into a Bundle on request. Every other factory delegates to HomeNavigationDirections. offerMeta
 * is required when the action is built, while initialSection is optional and chained on
 * afterwards. getArguments fills in an empty string for initialSection when it was never set.
 */
package ch.knows.app.content.profil.offer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ch.knows.app.HomeNavigationDirections;
import ch.knows.app.R;
import ch.knows.app.content.chat.ChatMeta;
import ch.knows.app.content.offer.OfferMeta;

import java.io.Serializable;
import java.util.HashMap;

public class MyOffersFragmentDirections {
  private MyOffersFragmentDirections() {
  }

  @NonNull
  public static ActionMyOffersFragmentToOffer actionMyOffersFragmentToOffer(OfferMeta offerMeta) {
    // Returns a new action object on every call, and the constructor rejects a null offerMeta.
    return new ActionMyOffersFragmentToOffer(offerMeta);
  }

  @NonNull
  public static HomeNavigationDirections.ActionGlobalOffer actionGlobalOffer(OfferMeta offerMeta) {
    // The global offer action is a separate direction from the local one above, and it is built by
    // HomeNavigationDirections.
    return HomeNavigationDirections.actionGlobalOffer(offerMeta);
  }

  @NonNull
  public static HomeNavigationDirections.ActionGlobalChatDetail actionGlobalChatDetail(
      ChatMeta chatRoomId) {
    return HomeNavigationDirections.actionGlobalChatDetail(chatRoomId);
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
      String initialSection) {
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

  /**
   * Values are kept by string key so that getArguments can tell an argument that was never set
   * apart from one that was.
   */
  public static class ActionMyOffersFragmentToOffer implements NavDirections {
    /**
     * The raw HashMap holds both OfferMeta and String values, so the getters cast on the way out.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMyOffersFragmentToOffer(@NonNull OfferMeta offerMeta) {
      // The null check runs at run time, because @NonNull alone does not stop a null from being
      // passed.
      if (offerMeta == null) {
        throw new IllegalArgumentException("Argument \"offerMeta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offerMeta", offerMeta);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMyOffersFragmentToOffer setOfferMeta(@NonNull OfferMeta offerMeta) {
      if (offerMeta == null) {
        throw new IllegalArgumentException("Argument \"offerMeta\" is marked as non-null but was passed a null value.");
      }
      // A second call replaces the earlier offerMeta, and returning this allows calls to be
      // chained.
      this.arguments.put("offerMeta", offerMeta);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMyOffersFragmentToOffer setInitialSection(@NonNull String initialSection) {
      if (initialSection == null) {
        throw new IllegalArgumentException("Argument \"initialSection\" is marked as non-null but was passed a null value.");
      }
      // Until this setter runs, the map has no initialSection key at all.
      this.arguments.put("initialSection", initialSection);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("offerMeta")) {
        OfferMeta offerMeta = (OfferMeta) arguments.get("offerMeta");
        // Parcelable is tried first and Serializable second; the null test sends a null value down
        // the Parcelable path instead of to the exception.
        if (Parcelable.class.isAssignableFrom(OfferMeta.class) || offerMeta == null) {
          __result.putParcelable("offerMeta", Parcelable.class.cast(offerMeta));
        } else if (Serializable.class.isAssignableFrom(OfferMeta.class)) {
          __result.putSerializable("offerMeta", Serializable.class.cast(offerMeta));
        } else {
          // This is reached only if OfferMeta implements neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(OfferMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("initialSection")) {
        String initialSection = (String) arguments.get("initialSection");
        __result.putString("initialSection", initialSection);
      } else {
        // For example, if setInitialSection was never called, the Bundle still holds
        // initialSection = "" while getInitialSection returns null.
        __result.putString("initialSection", "");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OfferMeta getOfferMeta() {
      // This value is non-null, since both the constructor and the setter reject null.
      return (OfferMeta) arguments.get("offerMeta");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getInitialSection() {
      // This returns the stored value or null, and it does not apply the empty-string default that
      // getArguments uses.
      return (String) arguments.get("initialSection");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMyOffersFragmentToOffer that = (ActionMyOffersFragmentToOffer) object;
      // Whether a key is present is compared first, so an unset initialSection and a set one count
      // as different even before the values are compared.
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
      // Two actions are equal only if both their arguments and their destination id match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // This folds the fields with multiplier 31. With initialSection unset, the result is 29791 +
      // 961·offerHash + actionId, and int overflow simply wraps.
      result = 31 * result + (getOfferMeta() != null ? getOfferMeta().hashCode() : 0);
      result = 31 * result + (getInitialSection() != null ? getInitialSection().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyOffersFragmentToOffer(actionId=" + getActionId() + "){"
          + "offerMeta=" + getOfferMeta()
          + ", initialSection=" + getInitialSection()
          + "}";
    }

    @Override
    public int getActionId() {
      // The action id is fixed per class and does not depend on any argument.
      return R.id.action_myOffersFragment_to_offer;
    }
  }
}
