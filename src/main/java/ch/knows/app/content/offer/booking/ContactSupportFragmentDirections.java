/*
 * Offers the contact-support screen a set of navigation actions, each a static method handing its
 * arguments unchanged to the same-named method on HomeNavigationDirections and returning the
 * result. Of the eleven actions, three take an argument (an OfferMeta, a ChatMeta or an offer hash
 * id string), and the other eight take none.
 */
package ch.knows.app.content.offer.booking;

import androidx.navigation.NavDirections;

import ch.knows.app.HomeNavigationDirections;
import ch.knows.app.HomeNavigationDirections.ActionGlobalChatDetail;
import ch.knows.app.HomeNavigationDirections.ActionGlobalOffer;
import ch.knows.app.HomeNavigationDirections.ActionGlobalPublishActivity;
import ch.knows.app.content.chat.ChatMeta;
import ch.knows.app.content.offer.OfferMeta;

public class ContactSupportFragmentDirections {
  /**
   * Private so the class serves only as a holder for its static methods.
   */
  private ContactSupportFragmentDirections() {
  }

  public static ActionGlobalOffer actionGlobalOffer(OfferMeta offerMeta) {
    // Returns the typed action object, so callers can still change its arguments before
    // navigating.
    return HomeNavigationDirections.actionGlobalOffer(offerMeta);
  }

  public static ActionGlobalChatDetail actionGlobalChatDetail(ChatMeta chatMeta) {
    return HomeNavigationDirections.actionGlobalChatDetail(chatMeta);
  }

  public static NavDirections actionGlobalChatListFragment() {
    return HomeNavigationDirections.actionGlobalChatListFragment();
  }

  public static NavDirections actionGlobalDiscoverFragment() {
    return HomeNavigationDirections.actionGlobalDiscoverFragment();
  }

  public static NavDirections actionGlobalPublishFragment() {
    return HomeNavigationDirections.actionGlobalPublishFragment();
  }

  public static ActionGlobalPublishActivity actionGlobalPublishActivity(String offerHashId) {
    // The offer hash id string is forwarded as given, with no null check here.
    return HomeNavigationDirections.actionGlobalPublishActivity(offerHashId);
  }

  public static NavDirections actionGlobalNotificationFragment() {
    return HomeNavigationDirections.actionGlobalNotificationFragment();
  }

  public static NavDirections actionGlobalProfileOverviewFragment() {
    return HomeNavigationDirections.actionGlobalProfileOverviewFragment();
  }

  public static NavDirections actionGlobalMyOffers() {
    return HomeNavigationDirections.actionGlobalMyOffers();
  }

  public static NavDirections actionGlobalProviderVerification() {
    return HomeNavigationDirections.actionGlobalProviderVerification();
  }

  public static NavDirections actionGlobalRecommend() {
    return HomeNavigationDirections.actionGlobalRecommend();
  }
}
