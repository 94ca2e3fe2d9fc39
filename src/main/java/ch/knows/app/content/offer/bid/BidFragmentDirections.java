/*
 * Lists the navigation actions reachable from the bid screen as static factories, each of which
 * forwards unchanged to the matching method of HomeNavigationDirections. No action is defined
 * here, so every returned object, its action id and its arguments come from the shared global
 * actions. The private constructor keeps the class from being instantiated.
 */
package ch.knows.app.content.offer.bid;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ch.knows.app.HomeNavigationDirections;
import ch.knows.app.content.chat.ChatMeta;
import ch.knows.app.content.offer.OfferMeta;

@SuppressWarnings("unused")
public class BidFragmentDirections {
  private BidFragmentDirections() {
  }

  @SuppressWarnings("unused")
  @NonNull
  public static HomeNavigationDirections.ActionGlobalOffer actionGlobalOffer(
      @NonNull OfferMeta item) {
    // item is passed through without its own null check. The typed return type lets callers reach
    // that action's argument methods before navigating.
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
    // type is forwarded as given, with no check in this method.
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
}
