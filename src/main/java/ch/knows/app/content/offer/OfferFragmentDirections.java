/*
 * Builds the navigation requests that lead away from the offer screen, each pairing an action id
 * from R with the arguments that destination expects, for use with the AndroidX Navigation
 * library. Static factories take the required arguments and return a direction object; optional
 * arguments are added afterwards through setters that return the same object, so calls can be
 * chained. Each direction keeps its values in a private map until the navigator calls
 * getArguments, which copies them into a Bundle under the same key names and fills in defaults for
 * optional keys that were never set. Global actions are not built here but handed on to
 * HomeNavigationDirections, so the offer screen and the home graph share one source for them.
 */
package ch.knows.app.content.offer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.knows.app.HomeNavigationDirections;
import ch.knows.app.R;
import ch.knows.app.content.chat.ChatMeta;
import ch.knows.app.content.profil.ProfileInfoMeta;
import ch.knows.app.presenting.ImageViewerActivity.ImageMeta;
import ch.knows.app.presenting.MediaPlayerActivity.MediaMeta;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Entry point for every navigation leaving the offer screen; callers pick a factory, optionally
 * chain setters, then pass the result to a NavController.
 */
public class OfferFragmentDirections {
    /**
     * Private so the class is never instantiated; everything is reached through its static
     * factories and nested direction types.
     */
    private OfferFragmentDirections() {
    }

    /**
     * Takes no arguments because meta is optional; without setMeta the bundle still carries a
     * "meta" key with a null value.
     */
    @NonNull
    public static ActionOfferToImageViewerActivity actionOfferToImageViewerActivity() {
        return new ActionOfferToImageViewerActivity();
    }

    /**
     * Same shape as the image viewer factory: an empty direction whose only argument, meta, may be
     * left unset or set to null.
     */
    @NonNull
    public static ActionOfferToMediaPlayerActivity actionOfferToMediaPlayerActivity() {
        return new ActionOfferToMediaPlayerActivity();
    }

    /**
     * The profile info is required, so it is taken here rather than by a setter; a null value
     * makes the constructor throw IllegalArgumentException before anything is returned.
     */
    @NonNull
    public static ActionOfferToProfileInfo actionOfferToProfileInfo(
            @NonNull ProfileInfoMeta profileInfo) {
        return new ActionOfferToProfileInfo(profileInfo);
    }

    /**
     * Title and offer hash are required; bidIdentifier is optional and is written as -1 into the
     * bundle if setBidIdentifier is never called.
     */
    @NonNull
    public static ActionOfferToBidFragment actionOfferToBidFragment(@NonNull String title,
            @NonNull String offerHash) {
        return new ActionOfferToBidFragment(title, offerHash);
    }

    /**
     * Opens the chat detail through an action owned by this screen, unlike actionGlobalChatDetail
     * below, which goes through the home graph's global action.
     */
    @NonNull
    public static ActionOfferToHomeNavChatDetail actionOfferToHomeNavChatDetail(
            @NonNull ChatMeta meta) {
        return new ActionOfferToHomeNavChatDetail(meta);
    }

    /**
     * Only the offer hash is required; bidIdentifier defaults to -1 and collectDetails to false in
     * the bundle unless set.
     */
    @NonNull
    public static ActionOfferGotoBidAccept actionOfferGotoBidAccept(@NonNull String offerHash) {
        return new ActionOfferGotoBidAccept(offerHash);
    }

    /**
     * ActionOnlyNavDirections carries only the action id, so the destination receives an empty
     * argument Bundle.
     */
    @NonNull
    public static NavDirections actionOfferToVerifyStatusContainerActivity() {
        return new ActionOnlyNavDirections(R.id.action_offer_to_verifyStatusContainerActivity);
    }

    /**
     * Like the verification action above, this takes no arguments and needs no dedicated direction
     * class.
     */
    @NonNull
    public static NavDirections actionOfferToBankAccountListFragment() {
        return new ActionOnlyNavDirections(R.id.action_offer_to_bankAccountListFragment);
    }

    /**
     * bookingIdentifier is a primitive int, so unlike the offer hash it has no null check and any
     * value, including 0 or negatives, is passed through.
     */
    @NonNull
    public static ActionOfferToContactSupportFragment actionOfferToContactSupportFragment(
            @NonNull String offerHash, int bookingIdentifier) {
        return new ActionOfferToContactSupportFragment(offerHash, bookingIdentifier);
    }

    /**
     * All three arguments are required; the constructor stores them in the order title, offerHash,
     * bookingIdentifier.
     */
    @NonNull
    public static ActionOfferToBookingConfirmFragment actionOfferToBookingConfirmFragment(
            @NonNull String title, @NonNull String offerHash, int bookingIdentifier) {
        return new ActionOfferToBookingConfirmFragment(title, offerHash, bookingIdentifier);
    }

    /**
     * Takes the same two required arguments as the contact support action but resolves to a
     * different action id.
     */
    @NonNull
    public static ActionOfferToBookingStornoFragment actionOfferToBookingStornoFragment(
            @NonNull String offerHash, int bookingIdentifier) {
        return new ActionOfferToBookingStornoFragment(offerHash, bookingIdentifier);
    }

    /**
     * Only the offer hash is passed; any further data the rating screen needs must be derived from
     * it on the destination side.
     */
    @NonNull
    public static ActionOfferToRatingCreateFragment actionOfferToRatingCreateFragment(
            @NonNull String offerHash) {
        return new ActionOfferToRatingCreateFragment(offerHash);
    }

    /**
     * From here to the end of the factory list each method forwards to HomeNavigationDirections
     * unchanged, so the offer screen can trigger global actions without importing that class.
     */
    @NonNull
    public static HomeNavigationDirections.ActionGlobalOffer actionGlobalOffer(
            @NonNull OfferMeta meta) {
        return HomeNavigationDirections.actionGlobalOffer(meta);
    }

    /**
     * Returns the global chat detail direction, which is a different type from
     * ActionOfferToHomeNavChatDetail even though both take a ChatMeta.
     */
    @NonNull
    public static HomeNavigationDirections.ActionGlobalChatDetail actionGlobalChatDetail(
            @NonNull ChatMeta meta) {
        return HomeNavigationDirections.actionGlobalChatDetail(meta);
    }

    /**
     * Argument-free global actions are typed as plain NavDirections, so callers cannot chain
     * setters on them.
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
     * The offer hash is forwarded as given; any null check happens inside
     * HomeNavigationDirections, not here.
     */
    @NonNull
    public static HomeNavigationDirections.ActionGlobalPublishActivity actionGlobalPublishActivity(
            @NonNull String offerHash) {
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

    /**
     * Direction to the rating screen; holds a single required string argument that is validated on
     * construction and on every set.
     */
    public static class ActionOfferToRatingCreateFragment implements NavDirections {
        /**
         * Raw map from argument name to value; a key is present once its argument has been set,
         * and that presence is what getArguments and equals test.
         */
        private final HashMap arguments = new HashMap();

        private ActionOfferToRatingCreateFragment(@NonNull String offerHash) {
            // The @NonNull annotation is not enforced at runtime, so this explicit check is what
            // keeps a null hash out of the map.
            if (offerHash == null) {
                throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("offerHash", offerHash);
        }

        /**
         * Replaces the stored hash and returns this, allowing chained calls; the same null rule as
         * the constructor applies.
         */
        @NonNull
        public ActionOfferToRatingCreateFragment setOfferHash(@NonNull String offerHash) {
            if (offerHash == null) {
                throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("offerHash", offerHash);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle is built on every call, so changes made through setters after an
            // earlier call show up the next time the navigator asks.
            Bundle __result = new Bundle();
            // The key is always present here because the constructor puts it, but the check keeps
            // the pattern shared with optional arguments.
            if (arguments.containsKey("offerHash")) {
                __result.putString("offerHash", (String) arguments.get("offerHash"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // This id selects the action in the navigation graph; the destination and any
            // transition come from there, not from this object.
            return R.id.action_offer_to_ratingCreateFragment;
        }

        @NonNull
        public String getOfferHash() {
            // The cast is needed because the map is raw; it holds only Strings under this key,
            // since only the constructor and setter write it.
            return (String) arguments.get("offerHash");
        }

        @Override
        public boolean equals(Object object) {
            // Identity shortcut; the remaining checks compare argument presence, argument values
            // and the action id in that order.
            if (this == object) {
                return true;
            }
            // Uses getClass rather than instanceof, so an instance of a subclass never equals an
            // instance of this class.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionOfferToRatingCreateFragment that = (ActionOfferToRatingCreateFragment) object;
            // Presence is compared before values so that a missing key and a key mapped to null
            // are treated as different states.
            if (arguments.containsKey("offerHash") != that.arguments.containsKey("offerHash")) {
                return false;
            }
            // Null-tolerant comparison: two null hashes are equal, and a null on only one side
            // makes the objects unequal.
            if (getOfferHash() != null ? !getOfferHash().equals(that.getOfferHash()) : that.getOfferHash() != null) {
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
            // Standard 31-multiplier hash; with offerHash "a" (hashCode 97) the first step gives
            // 31*1 + 97 = 128, and the next gives 31*128 + actionId = 3968 + actionId, wrapping
            // silently on int overflow.
            result = 31 * result + (getOfferHash() != null ? getOfferHash().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Output has the form
            // ActionOfferToRatingCreateFragment(actionId=<id>){offerHash=<hash>}, useful for
            // logging which action was fired.
            return "ActionOfferToRatingCreateFragment(actionId=" + getActionId() + "){"
                    + "offerHash=" + getOfferHash()
                    + "}";
        }
    }

    /**
     * Direction to the profile screen carrying one required ProfileInfoMeta object that must be
     * Parcelable or Serializable by the time getArguments runs.
     */
    public static class ActionOfferToProfileInfo implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The object reference is stored as is; it is only written into a Bundle when getArguments
         * is called.
         */
        private ActionOfferToProfileInfo(@NonNull ProfileInfoMeta profileInfo) {
            if (profileInfo == null) {
                throw new IllegalArgumentException("Argument \"profileInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("profileInfo", profileInfo);
        }

        @NonNull
        public ActionOfferToProfileInfo setProfileInfo(@NonNull ProfileInfoMeta profileInfo) {
            if (profileInfo == null) {
                throw new IllegalArgumentException("Argument \"profileInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("profileInfo", profileInfo);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("profileInfo")) {
                ProfileInfoMeta profileInfo = (ProfileInfoMeta) arguments.get("profileInfo");
                // The check is on the declared class, not the instance, so the branch is fixed by
                // whether ProfileInfoMeta implements Parcelable; a null value also takes this
                // branch and is stored as a null parcelable.
                if (Parcelable.class.isAssignableFrom(ProfileInfoMeta.class) || profileInfo == null) {
                    __result.putParcelable("profileInfo", (Parcelable) Parcelable.class.cast(profileInfo));
                } else if (Serializable.class.isAssignableFrom(ProfileInfoMeta.class)) {
                    __result.putSerializable("profileInfo", (Serializable) Serializable.class.cast(profileInfo));
                } else {
                    // If the type is neither, the failure surfaces at navigation time inside
                    // getArguments, not when the direction is built.
                    throw new UnsupportedOperationException(ProfileInfoMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_offer_to_profileInfo;
        }

        @NonNull
        public ProfileInfoMeta getProfileInfo() {
            // Returns the same object that was stored, so changes to it after construction are
            // visible in the next getArguments call.
            return (ProfileInfoMeta) arguments.get("profileInfo");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionOfferToProfileInfo that = (ActionOfferToProfileInfo) object;
            // Equality delegates to ProfileInfoMeta.equals, so two directions compare equal only
            // as far as that class defines equality.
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

        @Override
        public int hashCode() {
            int result = 1;
            // Uses ProfileInfoMeta.hashCode, which keeps hashCode consistent with the equals check
            // above.
            result = 31 * result + (getProfileInfo() != null ? getProfileInfo().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionOfferToProfileInfo(actionId=" + getActionId() + "){"
                    + "profileInfo=" + getProfileInfo()
                    + "}";
        }
    }

    /**
     * Direction to the media player activity; its single argument is optional and nullable, so it
     * starts with an empty map.
     */
    public static class ActionOfferToMediaPlayerActivity implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * No argument is put here, which is what lets getArguments tell an unset meta apart from
         * one set to null.
         */
        private ActionOfferToMediaPlayerActivity() {
        }

        @NonNull
        public ActionOfferToMediaPlayerActivity setMeta(@Nullable MediaMeta meta) {
            // Storing null still creates the key, so after setMeta(null) the map contains "meta"
            // and equals treats it differently from a fresh instance.
            this.arguments.put("meta", meta);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("meta")) {
                MediaMeta meta = (MediaMeta) arguments.get("meta");
                // A null meta is written with putParcelable even when MediaMeta is Serializable,
                // since the null test short-circuits the type check.
                if (Parcelable.class.isAssignableFrom(MediaMeta.class) || meta == null) {
                    __result.putParcelable("meta", (Parcelable) Parcelable.class.cast(meta));
                } else if (Serializable.class.isAssignableFrom(MediaMeta.class)) {
                    __result.putSerializable("meta", (Serializable) Serializable.class.cast(meta));
                } else {
                    throw new UnsupportedOperationException(MediaMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // When meta was never set the key is still written with a null value, so the
                // destination always finds a "meta" entry.
                __result.putSerializable("meta", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_offer_to_mediaPlayerActivity;
        }

        @Nullable
        public MediaMeta getMeta() {
            // Returns null both when meta was never set and when it was set to null; only the
            // map's key presence distinguishes the two.
            return (MediaMeta) arguments.get("meta");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionOfferToMediaPlayerActivity that = (ActionOfferToMediaPlayerActivity) object;
            // A fresh instance and one after setMeta(null) differ here, even though both report a
            // null meta and both produce a null "meta" in the Bundle.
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
            // A null meta contributes 0, giving 31*1 + 0 = 31 before the action id is folded in.
            result = 31 * result + (getMeta() != null ? getMeta().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The meta is printed through its own toString, or as "null" when absent.
            return "ActionOfferToMediaPlayerActivity(actionId=" + getActionId() + "){"
                    + "meta=" + getMeta()
                    + "}";
        }
    }

    /**
     * Same shape as the media player direction but carries an ImageMeta and targets the image
     * viewer action.
     */
    public static class ActionOfferToImageViewerActivity implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionOfferToImageViewerActivity() {
        }

        @NonNull
        public ActionOfferToImageViewerActivity setMeta(@Nullable ImageMeta meta) {
            // Nullable: passing null is accepted and still marks the argument as present.
            this.arguments.put("meta", meta);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("meta")) {
                ImageMeta meta = (ImageMeta) arguments.get("meta");
                // The Parcelable test runs against the ImageMeta class, so the chosen Bundle
                // method depends on that type's declaration, with null always going through
                // putParcelable.
                if (Parcelable.class.isAssignableFrom(ImageMeta.class) || meta == null) {
                    __result.putParcelable("meta", (Parcelable) Parcelable.class.cast(meta));
                } else if (Serializable.class.isAssignableFrom(ImageMeta.class)) {
                    __result.putSerializable("meta", (Serializable) Serializable.class.cast(meta));
                } else {
                    throw new UnsupportedOperationException(ImageMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Ensures the image viewer always receives a "meta" key, null when the caller
                // never provided one.
                __result.putSerializable("meta", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_offer_to_imageViewerActivity;
        }

        @Nullable
        public ImageMeta getMeta() {
            // The cast from the raw map is safe only because setMeta is the sole writer of this
            // key.
            return (ImageMeta) arguments.get("meta");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionOfferToImageViewerActivity that = (ActionOfferToImageViewerActivity) object;
            // Compares key presence first, so an unset meta and an explicit null are unequal.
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
            result = 31 * result + (getMeta() != null ? getMeta().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionOfferToImageViewerActivity(actionId=" + getActionId() + "){"
                    + "meta=" + getMeta()
                    + "}";
        }
    }

    /**
     * Direction to chat detail owned by this screen; ChatMeta is required and never null once the
     * object exists.
     */
    public static class ActionOfferToHomeNavChatDetail implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionOfferToHomeNavChatDetail(@NonNull ChatMeta meta) {
            if (meta == null) {
                throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("meta", meta);
        }

        @NonNull
        public ActionOfferToHomeNavChatDetail setMeta(@NonNull ChatMeta meta) {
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
            // Because the constructor always sets the key, this branch always runs; the type check
            // then decides between a parcelable and a serializable entry.
            if (arguments.containsKey("meta")) {
                ChatMeta meta = (ChatMeta) arguments.get("meta");
                if (Parcelable.class.isAssignableFrom(ChatMeta.class) || meta == null) {
                    __result.putParcelable("meta", (Parcelable) Parcelable.class.cast(meta));
                } else if (Serializable.class.isAssignableFrom(ChatMeta.class)) {
                    __result.putSerializable("meta", (Serializable) Serializable.class.cast(meta));
                } else {
                    throw new UnsupportedOperationException(ChatMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Different id from the global chat detail action, so the graph can give this path its
            // own settings.
            return R.id.action_offer_to_home_nav_chat_detail;
        }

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
            ActionOfferToHomeNavChatDetail that = (ActionOfferToHomeNavChatDetail) object;
            // Both objects always contain the key, so in practice equality is decided by
            // ChatMeta.equals and the action id.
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
            result = 31 * result + (getMeta() != null ? getMeta().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionOfferToHomeNavChatDetail(actionId=" + getActionId() + "){"
                    + "meta=" + getMeta()
                    + "}";
        }
    }

    /**
     * Direction to the contact support screen carrying the offer hash and a numeric booking
     * identifier.
     */
    public static class ActionOfferToContactSupportFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionOfferToContactSupportFragment(@NonNull String offerHash, int bookingIdentifier) {
            if (offerHash == null) {
                throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("offerHash", offerHash);
            // The int is autoboxed to Integer for the raw map and unboxed again in getArguments
            // and the getter.
            this.arguments.put("bookingIdentifier", bookingIdentifier);
        }

        @NonNull
        public ActionOfferToContactSupportFragment setOfferHash(@NonNull String offerHash) {
            if (offerHash == null) {
                throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("offerHash", offerHash);
            return this;
        }

        @NonNull
        public ActionOfferToContactSupportFragment setBookingIdentifier(int bookingIdentifier) {
            // No validation: any int, including 0 or negative values, is stored and forwarded.
            this.arguments.put("bookingIdentifier", bookingIdentifier);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("offerHash")) {
                __result.putString("offerHash", (String) arguments.get("offerHash"));
            }
            if (arguments.containsKey("bookingIdentifier")) {
                // Unboxes the stored Integer into a primitive Bundle entry, so the destination
                // reads it with getInt.
                __result.putInt("bookingIdentifier", (Integer) arguments.get("bookingIdentifier"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_offer_to_contactSupportFragment;
        }

        @NonNull
        public String getOfferHash() {
            return (String) arguments.get("offerHash");
        }

        public int getBookingIdentifier() {
            // Unboxes the value that the constructor or setBookingIdentifier stored.
            return (Integer) arguments.get("bookingIdentifier");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionOfferToContactSupportFragment that = (ActionOfferToContactSupportFragment) object;
            if (arguments.containsKey("offerHash") != that.arguments.containsKey("offerHash")) {
                return false;
            }
            if (getOfferHash() != null ? !getOfferHash().equals(that.getOfferHash()) : that.getOfferHash() != null) {
                return false;
            }
            // Booking identifiers are compared as primitives, so 5 and 5 are equal regardless of
            // Integer identity.
            if (arguments.containsKey("bookingIdentifier") != that.arguments.containsKey("bookingIdentifier")) {
                return false;
            }
            if (getBookingIdentifier() != that.getBookingIdentifier()) {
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
            result = 31 * result + (getOfferHash() != null ? getOfferHash().hashCode() : 0);
            // For offerHash "a" and bookingIdentifier 5: 31*1 + 97 = 128, then 31*128 + 5 = 3973,
            // then 31*3973 + actionId = 123163 + actionId.
            result = 31 * result + getBookingIdentifier();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Lists both arguments in constructor order after the action id.
            return "ActionOfferToContactSupportFragment(actionId=" + getActionId() + "){"
                    + "offerHash=" + getOfferHash()
                    + ", bookingIdentifier=" + getBookingIdentifier()
                    + "}";
        }
    }

    /**
     * Same arguments and behaviour as the contact support direction, but bound to the Storno
     * action id.
     */
    public static class ActionOfferToBookingStornoFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The offer hash check runs before anything is stored, so a null hash leaves no partly
         * filled object behind.
         */
        private ActionOfferToBookingStornoFragment(@NonNull String offerHash, int bookingIdentifier) {
            if (offerHash == null) {
                throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("offerHash", offerHash);
            this.arguments.put("bookingIdentifier", bookingIdentifier);
        }

        @NonNull
        public ActionOfferToBookingStornoFragment setOfferHash(@NonNull String offerHash) {
            if (offerHash == null) {
                throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("offerHash", offerHash);
            return this;
        }

        @NonNull
        public ActionOfferToBookingStornoFragment setBookingIdentifier(int bookingIdentifier) {
            // Chainable setter; replaces the booking identifier given to the constructor.
            this.arguments.put("bookingIdentifier", bookingIdentifier);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("offerHash")) {
                __result.putString("offerHash", (String) arguments.get("offerHash"));
            }
            if (arguments.containsKey("bookingIdentifier")) {
                // Written with putInt, so the destination must read it as an int under the key
                // "bookingIdentifier".
                __result.putInt("bookingIdentifier", (Integer) arguments.get("bookingIdentifier"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // This id is what separates this direction from the contact support one; the argument
            // layout is identical.
            return R.id.action_offer_to_bookingStornoFragment;
        }

        @NonNull
        public String getOfferHash() {
            return (String) arguments.get("offerHash");
        }

        public int getBookingIdentifier() {
            return (Integer) arguments.get("bookingIdentifier");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionOfferToBookingStornoFragment that = (ActionOfferToBookingStornoFragment) object;
            if (arguments.containsKey("offerHash") != that.arguments.containsKey("offerHash")) {
                return false;
            }
            if (getOfferHash() != null ? !getOfferHash().equals(that.getOfferHash()) : that.getOfferHash() != null) {
                return false;
            }
            if (arguments.containsKey("bookingIdentifier") != that.arguments.containsKey("bookingIdentifier")) {
                return false;
            }
            // Reached only after both objects are known to have the key, since the constructor
            // always sets it.
            if (getBookingIdentifier() != that.getBookingIdentifier()) {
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
            result = 31 * result + (getOfferHash() != null ? getOfferHash().hashCode() : 0);
            // Same folding order as contact support, so equal arguments give equal hashes within
            // each class.
            result = 31 * result + getBookingIdentifier();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionOfferToBookingStornoFragment(actionId=" + getActionId() + "){"
                    + "offerHash=" + getOfferHash()
                    + ", bookingIdentifier=" + getBookingIdentifier()
                    + "}";
        }
    }

    /**
     * Direction to the booking confirmation screen with three required arguments: a title, the
     * offer hash and a booking identifier.
     */
    public static class ActionOfferToBookingConfirmFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionOfferToBookingConfirmFragment(@NonNull String title, @NonNull String offerHash,
                int bookingIdentifier) {
            // Title is checked and stored before the offer hash; if the hash is null the
            // constructor throws and the half-filled map is discarded with the object.
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            if (offerHash == null) {
                throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("offerHash", offerHash);
            this.arguments.put("bookingIdentifier", bookingIdentifier);
        }

        /**
         * Chainable; null titles are refused just as in the constructor.
         */
        @NonNull
        public ActionOfferToBookingConfirmFragment setTitle(@NonNull String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        @NonNull
        public ActionOfferToBookingConfirmFragment setOfferHash(@NonNull String offerHash) {
            if (offerHash == null) {
                throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("offerHash", offerHash);
            return this;
        }

        @NonNull
        public ActionOfferToBookingConfirmFragment setBookingIdentifier(int bookingIdentifier) {
            this.arguments.put("bookingIdentifier", bookingIdentifier);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Each required key is copied with its typed put method, so the Bundle holds two
            // strings and one int.
            if (arguments.containsKey("title")) {
                __result.putString("title", (String) arguments.get("title"));
            }
            if (arguments.containsKey("offerHash")) {
                __result.putString("offerHash", (String) arguments.get("offerHash"));
            }
            // The boxed Integer is unboxed here; the constructor guarantees the key is present.
            if (arguments.containsKey("bookingIdentifier")) {
                __result.putInt("bookingIdentifier", (Integer) arguments.get("bookingIdentifier"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_offer_to_bookingConfirmFragment;
        }

        @NonNull
        public String getTitle() {
            return (String) arguments.get("title");
        }

        @NonNull
        public String getOfferHash() {
            return (String) arguments.get("offerHash");
        }

        public int getBookingIdentifier() {
            return (Integer) arguments.get("bookingIdentifier");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionOfferToBookingConfirmFragment that = (ActionOfferToBookingConfirmFragment) object;
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            // Titles are compared with String.equals, so case and whitespace differences make two
            // directions unequal.
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            if (arguments.containsKey("offerHash") != that.arguments.containsKey("offerHash")) {
                return false;
            }
            if (getOfferHash() != null ? !getOfferHash().equals(that.getOfferHash()) : that.getOfferHash() != null) {
                return false;
            }
            if (arguments.containsKey("bookingIdentifier") != that.arguments.containsKey("bookingIdentifier")) {
                return false;
            }
            if (getBookingIdentifier() != that.getBookingIdentifier()) {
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
            // Folds title, offer hash, booking identifier and action id in that order; swapping
            // two string values changes the result because each earlier term is multiplied by 31
            // once more.
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + (getOfferHash() != null ? getOfferHash().hashCode() : 0);
            result = 31 * result + getBookingIdentifier();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints all three arguments, which makes mismatched titles or hashes visible in logs.
            return "ActionOfferToBookingConfirmFragment(actionId=" + getActionId() + "){"
                    + "title=" + getTitle()
                    + ", offerHash=" + getOfferHash()
                    + ", bookingIdentifier=" + getBookingIdentifier()
                    + "}";
        }
    }

    /**
     * Direction to the bid screen; title and offer hash are required, and the bid identifier is an
     * optional int.
     */
    public static class ActionOfferToBidFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Only the two required arguments are stored; the map has no "bidIdentifier" key until
         * setBidIdentifier is called.
         */
        private ActionOfferToBidFragment(@NonNull String title, @NonNull String offerHash) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            if (offerHash == null) {
                throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("offerHash", offerHash);
        }

        @NonNull
        public ActionOfferToBidFragment setTitle(@NonNull String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        @NonNull
        public ActionOfferToBidFragment setOfferHash(@NonNull String offerHash) {
            if (offerHash == null) {
                throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("offerHash", offerHash);
            return this;
        }

        /**
         * Adds the optional key; the value is stored as given with no range check.
         */
        @NonNull
        public ActionOfferToBidFragment setBidIdentifier(int bidIdentifier) {
            this.arguments.put("bidIdentifier", bidIdentifier);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("title")) {
                __result.putString("title", (String) arguments.get("title"));
            }
            if (arguments.containsKey("offerHash")) {
                __result.putString("offerHash", (String) arguments.get("offerHash"));
            }
            // The optional identifier is copied only if it was set.
            if (arguments.containsKey("bidIdentifier")) {
                __result.putInt("bidIdentifier", (Integer) arguments.get("bidIdentifier"));
            } else {
                // Otherwise -1 is written, so the destination always finds an int under
                // "bidIdentifier".
                __result.putInt("bidIdentifier", -1);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_offer_to_bidFragment;
        }

        @NonNull
        public String getTitle() {
            return (String) arguments.get("title");
        }

        @NonNull
        public String getOfferHash() {
            return (String) arguments.get("offerHash");
        }

        public int getBidIdentifier() {
            // Reads the stored value from the map; the -1 default lives only in getArguments.
            return (Integer) arguments.get("bidIdentifier");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionOfferToBidFragment that = (ActionOfferToBidFragment) object;
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            if (arguments.containsKey("offerHash") != that.arguments.containsKey("offerHash")) {
                return false;
            }
            if (getOfferHash() != null ? !getOfferHash().equals(that.getOfferHash()) : that.getOfferHash() != null) {
                return false;
            }
            // Presence is compared before value, so a direction with the identifier set is never
            // equal to one without it.
            if (arguments.containsKey("bidIdentifier") != that.arguments.containsKey("bidIdentifier")) {
                return false;
            }
            if (getBidIdentifier() != that.getBidIdentifier()) {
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
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + (getOfferHash() != null ? getOfferHash().hashCode() : 0);
            // The bid identifier is added as its raw int value, e.g. 7 adds 7 after the running
            // total is multiplied by 31.
            result = 31 * result + getBidIdentifier();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionOfferToBidFragment(actionId=" + getActionId() + "){"
                    + "title=" + getTitle()
                    + ", offerHash=" + getOfferHash()
                    + ", bidIdentifier=" + getBidIdentifier()
                    + "}";
        }
    }

    /**
     * Direction to the bid acceptance screen with a required offer hash and two optional values, a
     * bid identifier and a collectDetails flag.
     */
    public static class ActionOfferGotoBidAccept implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Only the offer hash goes into the map here; both optional keys stay absent until their
         * setters run.
         */
        private ActionOfferGotoBidAccept(@NonNull String offerHash) {
            if (offerHash == null) {
                throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("offerHash", offerHash);
        }

        @NonNull
        public ActionOfferGotoBidAccept setOfferHash(@NonNull String offerHash) {
            if (offerHash == null) {
                throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("offerHash", offerHash);
            return this;
        }

        @NonNull
        public ActionOfferGotoBidAccept setBidIdentifier(int bidIdentifier) {
            // Stores the identifier as an Integer; getArguments uses -1 in its place when this is
            // never called.
            this.arguments.put("bidIdentifier", bidIdentifier);
            return this;
        }

        @NonNull
        public ActionOfferGotoBidAccept setCollectDetails(boolean collectDetails) {
            // Autoboxed to Boolean; without this call the bundle receives false.
            this.arguments.put("collectDetails", collectDetails);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("offerHash")) {
                __result.putString("offerHash", (String) arguments.get("offerHash"));
            }
            // Writes the stored identifier when set, otherwise -1, so the key is always present in
            // the Bundle.
            if (arguments.containsKey("bidIdentifier")) {
                __result.putInt("bidIdentifier", (Integer) arguments.get("bidIdentifier"));
            } else {
                __result.putInt("bidIdentifier", -1);
            }
            // Same pattern for the flag: the stored value if set, false if not.
            if (arguments.containsKey("collectDetails")) {
                __result.putBoolean("collectDetails", (Boolean) arguments.get("collectDetails"));
            } else {
                __result.putBoolean("collectDetails", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_offer_goto_bid_accept;
        }

        @NonNull
        public String getOfferHash() {
            return (String) arguments.get("offerHash");
        }

        public int getBidIdentifier() {
            return (Integer) arguments.get("bidIdentifier");
        }

        @SuppressWarnings("unchecked")
        public boolean getCollectDetails() {
            // Unboxes the Boolean stored by setCollectDetails; the false default is applied only
            // when building the Bundle.
            return (Boolean) arguments.get("collectDetails");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionOfferGotoBidAccept that = (ActionOfferGotoBidAccept) object;
            if (arguments.containsKey("offerHash") != that.arguments.containsKey("offerHash")) {
                return false;
            }
            if (getOfferHash() != null ? !getOfferHash().equals(that.getOfferHash()) : that.getOfferHash() != null) {
                return false;
            }
            if (arguments.containsKey("bidIdentifier") != that.arguments.containsKey("bidIdentifier")) {
                return false;
            }
            if (getBidIdentifier() != that.getBidIdentifier()) {
                return false;
            }
            // A direction with collectDetails set to false and one that never set it have
            // different key presence, so they are unequal here.
            if (arguments.containsKey("collectDetails") != that.arguments.containsKey("collectDetails")) {
                return false;
            }
            if (getCollectDetails() != that.getCollectDetails()) {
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
            result = 31 * result + (getOfferHash() != null ? getOfferHash().hashCode() : 0);
            result = 31 * result + getBidIdentifier();
            // The flag is folded in as 1 for true and 0 for false rather than through
            // Boolean.hashCode.
            result = 31 * result + (getCollectDetails() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the three arguments in the order they are hashed, after the action id.
            return "ActionOfferGotoBidAccept(actionId=" + getActionId() + "){"
                    + "offerHash=" + getOfferHash()
                    + ", bidIdentifier=" + getBidIdentifier()
                    + ", collectDetails=" + getCollectDetails()
                    + "}";
        }
    }
}
