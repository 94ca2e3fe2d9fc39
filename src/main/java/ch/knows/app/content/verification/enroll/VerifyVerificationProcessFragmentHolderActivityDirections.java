/*
 * Gives the verification enrollment screen a set of navigation actions. Each static factory passes
 * its argument unchanged to the matching factory on HomeNavigationDirections, so this screen can
 * reach the same global destinations as the home graph. The class holds no state, and each
 * returned object comes straight from HomeNavigationDirections.
 */
package ch.knows.app.content.verification.enroll;

import androidx.navigation.NavDirections;

import ch.knows.app.HomeNavigationDirections;
import ch.knows.app.content.chat.ChatMeta;
import ch.knows.app.content.offer.OfferMeta;

public class VerifyVerificationProcessFragmentHolderActivityDirections {

    /**
     * The constructor is private because the class only serves static factories and has no
     * instance state to set up.
     */
    private VerifyVerificationProcessFragmentHolderActivityDirections() {
    }

    /**
     * The typed returns (ActionGlobalOffer, ActionGlobalChatDetail, ActionGlobalPublishActivity)
     * appear only on the factories that take an argument. The argument-free ones return plain
     * NavDirections.
     */
    public static HomeNavigationDirections.ActionGlobalOffer actionGlobalOffer(OfferMeta meta) {
        return HomeNavigationDirections.actionGlobalOffer(meta);
    }

    public static HomeNavigationDirections.ActionGlobalChatDetail actionGlobalChatDetail(ChatMeta meta) {
        return HomeNavigationDirections.actionGlobalChatDetail(meta);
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

    /**
     * biddingUid is forwarded as given, and any check on it is left to HomeNavigationDirections.
     */
    public static HomeNavigationDirections.ActionGlobalPublishActivity actionGlobalPublishActivity(String biddingUid) {
        return HomeNavigationDirections.actionGlobalPublishActivity(biddingUid);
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
