/*
 * Gives the notification screen the app-wide navigation actions. Each static method forwards to
 * the HomeNavigationDirections factory of the same name and returns its result, which a caller
 * hands to a NavController. Actions that carry data take it as an argument (an OfferMeta, a
 * ChatMeta or a publish mode string); the rest take no arguments.
 */
package ch.knows.app.content.home;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ch.knows.app.HomeNavigationDirections;
import ch.knows.app.content.chat.ChatMeta;
import ch.knows.app.content.offer.OfferMeta;

public class NotificationFragmentDirections {
  /**
   * Private so the class only holds static factories and is never instantiated.
   */
  private NotificationFragmentDirections() {
  }

  @NonNull
  public static HomeNavigationDirections.ActionGlobalOffer actionGlobalOffer(
      @NonNull OfferMeta offerMeta) {
    return HomeNavigationDirections.actionGlobalOffer(offerMeta);
  }

  @NonNull
  public static HomeNavigationDirections.ActionGlobalChatDetail actionGlobalChatDetail(
      @NonNull ChatMeta chatMeta) {
    return HomeNavigationDirections.actionGlobalChatDetail(chatMeta);
  }

  /**
   * Actions without arguments are returned as plain NavDirections rather than a dedicated type.
   */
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

  /**
   * The mode string is passed through unchanged as the action's argument.
   */
  @NonNull
  public static HomeNavigationDirections.ActionGlobalPublishActivity actionGlobalPublishActivity(
      @NonNull String mode) {
    return HomeNavigationDirections.actionGlobalPublishActivity(mode);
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
