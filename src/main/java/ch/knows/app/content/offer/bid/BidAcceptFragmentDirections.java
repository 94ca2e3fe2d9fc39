/*
 * Gathers the navigation actions available from the bid-accept screen as static factory methods.
 * Only the action to the profile-info destination is defined here, as a NavDirections class that
 * carries a ProfileInfoMeta argument and its action id. Every other factory forwards unchanged to
 * HomeNavigationDirections, so that action's id and arguments come from there. A caller hands the
 * returned object to a navigation controller, which reads getActionId() and getArguments() to
 * navigate.
 */
package ch.knows.app.content.offer.bid;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ch.knows.app.HomeNavigationDirections;
import ch.knows.app.R;
import ch.knows.app.content.chat.ChatMeta;
import ch.knows.app.content.offer.OfferMeta;
import ch.knows.app.content.profil.ProfileInfoMeta;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class BidAcceptFragmentDirections {
  private BidAcceptFragmentDirections() {
  }

  @SuppressWarnings("unused")
  @NonNull
  public static ActionBidAcceptFragmentToProfileInfo actionBidAcceptFragmentToProfileInfo(
      @NonNull ProfileInfoMeta profileInfo) {
    // The null check for profileInfo happens in the action's constructor, not here.
    return new ActionBidAcceptFragmentToProfileInfo(profileInfo);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static HomeNavigationDirections.ActionGlobalOffer actionGlobalOffer(
      @NonNull OfferMeta item) {
    // Returns the shared global action object itself, so this screen and other screens use one
    // definition of it.
    return HomeNavigationDirections.actionGlobalOffer(item);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static HomeNavigationDirections.ActionGlobalChatDetail actionGlobalChatDetail(
      @NonNull ChatMeta item) {
    return HomeNavigationDirections.actionGlobalChatDetail(item);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static NavDirections actionGlobalChatListFragment() {
    return HomeNavigationDirections.actionGlobalChatListFragment();
  }

  @SuppressWarnings("unused")
  @NonNull
  public static NavDirections actionGlobalDiscoverFragment() {
    return HomeNavigationDirections.actionGlobalDiscoverFragment();
  }

  @SuppressWarnings("unused")
  @NonNull
  public static NavDirections actionGlobalPublishFragment() {
    return HomeNavigationDirections.actionGlobalPublishFragment();
  }

  @SuppressWarnings("unused")
  @NonNull
  public static HomeNavigationDirections.ActionGlobalPublishActivity actionGlobalPublishActivity(
      String type) {
    // type is passed through as given; this method makes no null check.
    return HomeNavigationDirections.actionGlobalPublishActivity(type);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static NavDirections actionGlobalNotificationFragment() {
    return HomeNavigationDirections.actionGlobalNotificationFragment();
  }

  @SuppressWarnings("unused")
  @NonNull
  public static NavDirections actionGlobalProfileOverviewFragment() {
    return HomeNavigationDirections.actionGlobalProfileOverviewFragment();
  }

  @SuppressWarnings("unused")
  @NonNull
  public static NavDirections actionGlobalMyOffers() {
    return HomeNavigationDirections.actionGlobalMyOffers();
  }

  @SuppressWarnings("unused")
  @NonNull
  public static NavDirections actionGlobalProviderVerification() {
    return HomeNavigationDirections.actionGlobalProviderVerification();
  }

  @SuppressWarnings("unused")
  @NonNull
  public static NavDirections actionGlobalRecommend() {
    return HomeNavigationDirections.actionGlobalRecommend();
  }

  /**
   * Keeps its single argument in a HashMap, as the Args classes do. Because its constructor is
   * private, it is created only through the outer class's static factory.
   */
  @SuppressWarnings("unused")
  public static class ActionBidAcceptFragmentToProfileInfo implements NavDirections {
    @SuppressWarnings("CanBeFinal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    private ActionBidAcceptFragmentToProfileInfo(@NonNull ProfileInfoMeta profileInfo) {
      if (profileInfo == null) {
        throw new IllegalArgumentException("Argument \"profileInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profileInfo", profileInfo);
    }

    /**
     * Replaces the argument on this same object and returns it, so the change is seen by every
     * holder of the reference.
     */
    @NonNull
    public ActionBidAcceptFragmentToProfileInfo setProfileInfo(
        @NonNull ProfileInfoMeta profileInfo) {
      if (profileInfo == null) {
        throw new IllegalArgumentException("Argument \"profileInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profileInfo", profileInfo);
      return this;
    }

    @SuppressWarnings("unused")
    @Override
    @SuppressLint("RestrictedApi")
    @NonNull
    public Bundle getArguments() {
      // Chooses the storage method by testing the declared class ProfileInfoMeta, not the runtime
      // object: Parcelable comes first, Serializable is the fallback, and a class that is neither
      // makes this method throw UnsupportedOperationException. A null value takes the Parcelable
      // branch and is stored as a null Parcelable.
      Bundle result = new Bundle();
      if (arguments.containsKey("profileInfo")) {
        ProfileInfoMeta profileInfo = (ProfileInfoMeta) arguments.get("profileInfo");
        if (Parcelable.class.isAssignableFrom(ProfileInfoMeta.class) || profileInfo == null) {
          result.putParcelable("profileInfo", (Parcelable) Parcelable.class.cast(profileInfo));
        } else if (Serializable.class.isAssignableFrom(ProfileInfoMeta.class)) {
          result.putSerializable("profileInfo", (Serializable) Serializable.class.cast(profileInfo));
        } else {
          throw new UnsupportedOperationException(ProfileInfoMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return result;
    }

    @SuppressLint("RestrictedApi")
    @NonNull
    public ProfileInfoMeta getProfileInfo() {
      return (ProfileInfoMeta) arguments.get("profileInfo");
    }

    @SuppressWarnings("unused")
    @SuppressLint("RestrictedApi")
    @Override
    public boolean equals(Object object) {
      // Also compares getActionId(), but that returns a constant, so in practice two instances
      // differ only by profileInfo.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBidAcceptFragmentToProfileInfo that = (ActionBidAcceptFragmentToProfileInfo) object;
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

    @SuppressWarnings("unused")
    @Override
    @SuppressLint("RestrictedApi")
    public int hashCode() {
      int result = 1;
      // Combines profileInfo's hash, or 0 for null, with the action id, matching the fields that
      // equals compares.
      result = 31 * result + (getProfileInfo() != null ? getProfileInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unused")
    @SuppressLint("RestrictedApi")
    @Override
    public String toString() {
      return "ActionBidAcceptFragmentToProfileInfo(actionId=" + getActionId() + "){"
          + "profileInfo=" + getProfileInfo()
          + "}";
    }

    @SuppressWarnings("unused")
    @SuppressLint("RestrictedApi")
    @Override
    public int getActionId() {
      // The resource id that the navigation graph gives this action; navigation uses it to find
      // the target destination.
      return R.id.action_bidAcceptFragment_to_profileInfo;
    }
  }
}
