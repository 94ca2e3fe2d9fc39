/*
 * Static factories for the navigation actions available from the settings screen. Three build
 * fixed action ids leading to payment methods, bank accounts and account deletion. The rest
 * forward unchanged to HomeNavigationDirections, so the settings screen reaches the app-wide
 * destinations through this one class. Each call builds a fresh object, and the class holds no
 * state.
 */
package ch.knows.app.content.profil.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.knows.app.HomeNavigationDirections;
import ch.knows.app.R;
import ch.knows.app.content.chat.ChatMeta;
import ch.knows.app.content.offer.OfferMeta;

public class SettingsFragmentDirections {
  /**
   * Private so the class is used only through its static methods and is never instantiated.
   */
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingsFragmentToPaymentMethodListFragment() {
    // An ActionOnlyNavDirections carries just the action id, so the destination receives an empty
    // argument bundle.
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_paymentMethodListFragment);
  }

  @NonNull
  public static NavDirections actionSettingsFragmentToBankAccountListFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_bankAccountListFragment);
  }

  @NonNull
  public static NavDirections actionSettingsFragmentToAccountDeleteFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_accountDeleteFragment);
  }

  @NonNull
  public static HomeNavigationDirections.ActionGlobalOffer actionGlobalOffer(OfferMeta offerMeta) {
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
}
