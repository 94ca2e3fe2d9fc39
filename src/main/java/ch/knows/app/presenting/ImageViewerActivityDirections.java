/*
 * Exposes the app-wide navigation actions to code in the image viewer. Each static method forwards
 * its argument unchanged to the matching HomeNavigationDirections factory and returns that result,
 * so behaviour and argument rules live there; the private constructor keeps the class from being
 * instantiated.
 */
package ch.knows.app.presenting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ch.knows.app.HomeNavigationDirections;
import ch.knows.app.HomeNavigationDirections.ActionGlobalChatDetail;
import ch.knows.app.HomeNavigationDirections.ActionGlobalOffer;
import ch.knows.app.HomeNavigationDirections.ActionGlobalPublishActivity;
import ch.knows.app.content.chat.ChatMeta;
import ch.knows.app.content.offer.OfferMeta;

public class ImageViewerActivityDirections {
  private ImageViewerActivityDirections() {
  }

  @NonNull
  public static ActionGlobalOffer actionGlobalOffer(@Nullable OfferMeta offerMeta) {
    return HomeNavigationDirections.actionGlobalOffer(offerMeta);
  }

  @NonNull
  public static ActionGlobalChatDetail actionGlobalChatDetail(@Nullable ChatMeta chatMeta) {
    return HomeNavigationDirections.actionGlobalChatDetail(chatMeta);
  }

  @NonNull
  public static ActionGlobalPublishActivity actionGlobalPublishActivity(@NonNull String text) {
    return HomeNavigationDirections.actionGlobalPublishActivity(text);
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
