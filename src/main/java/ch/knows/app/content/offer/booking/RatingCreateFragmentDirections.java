/*
 * Lists the navigation destinations reachable from the rating-creation screen as NavDirections
 * factories. The one local action wraps a fixed resource id in ActionOnlyNavDirections and carries
 * no arguments. Every other method forwards unchanged to the matching HomeNavigationDirections
 * factory, so those global actions are defined once and only re-exposed here. A caller passes the
 * returned object to a NavController, and the private constructor keeps the class from being
 * instantiated.
 */
package ch.knows.app.content.offer.booking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.knows.app.HomeNavigationDirections;
import ch.knows.app.R;
import ch.knows.app.content.chat.ChatMeta;
import ch.knows.app.content.offer.OfferMeta;

public class RatingCreateFragmentDirections {
  private RatingCreateFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRatingCreateFragmentToMyOffersFragment() {
    // No arguments travel with this action, so the destination receives an empty argument set.
    return new ActionOnlyNavDirections(R.id.action_ratingCreateFragment_to_myOffersFragment);
  }

  @NonNull
  public static HomeNavigationDirections.ActionGlobalOffer actionGlobalOffer(
      @NonNull OfferMeta meta) {
    // meta is handed over unchanged, so any validation of it happens inside
    // HomeNavigationDirections.actionGlobalOffer.
    return HomeNavigationDirections.actionGlobalOffer(meta);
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
      @Nullable String offerHash) {
    // Unlike the other forwarded actions, this one accepts a null offerHash and passes it on as
    // given.
    return HomeNavigationDirections.actionGlobalPublishActivity(offerHash);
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
}
