/*
 * Binds the fragment_booking_confirm layout to twelve typed child views under a RelativeLayout
 * root. inflate creates the view tree, optionally attaches it to a parent, and passes the root to
 * bind. bind resolves each required id in order and stops at the first one it cannot find,
 * reporting it by resource name. Only a fully resolved set reaches the private constructor, so
 * every field of a returned instance refers to a real view.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;
import ch.knows.app.views.CircleImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * FragmentBookingConfirmBinding provides type-safe access to the view bindings
 * for the fragment_booking_confirm.xml layout.
 */
public final class FragmentBookingConfirmBinding implements ViewBinding {

    /**
     * Returned by getRoot; its RelativeLayout type depends on the cast in bind.
     */
    private final RelativeLayout rootView;

    // Views
    public final LinearLayout contentSection;
    public final TextView descriptionTextView;
    public final TextView feesTextView;
    public final TextView offerTitleTextView;
    public final TextView priceTextView;
    public final ImageView profileBadgeImageView;
    /**
     * Declared with the app's own CircleImageView type, so the lookup for this id only succeeds
     * without a ClassCastException if the layout uses that class.
     */
    public final CircleImageView profileImageView;
    public final TextView profileNameTextView;
    public final LinearProgressIndicator progressIndicator;
    public final TextView providerPriceTextView;
    public final MaterialButton submitButton;
    public final TextView titleTextView;

    /**
     * Reachable only from bind. Several TextView parameters sit side by side, so their order must
     * stay in step with the argument list in bind, or text would be bound to the wrong views
     * without any compile error.
     */
    private FragmentBookingConfirmBinding(RelativeLayout rootView, LinearLayout contentSection, TextView descriptionTextView, TextView feesTextView, TextView offerTitleTextView, TextView priceTextView, ImageView profileBadgeImageView, CircleImageView profileImageView, TextView profileNameTextView, LinearProgressIndicator progressIndicator, TextView providerPriceTextView, MaterialButton submitButton, TextView titleTextView) {
      this.rootView = rootView;
      this.contentSection = contentSection;
      this.descriptionTextView = descriptionTextView;
      this.feesTextView = feesTextView;
      this.offerTitleTextView = offerTitleTextView;
      this.priceTextView = priceTextView;
      this.profileBadgeImageView = profileBadgeImageView;
      this.profileImageView = profileImageView;
      this.profileNameTextView = profileNameTextView;
      this.progressIndicator = progressIndicator;
      this.providerPriceTextView = providerPriceTextView;
      this.submitButton = submitButton;
      this.titleTextView = titleTextView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentBookingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Passing true instead would make inflate return
    // the parent, and bind would then run against the wrong root.
    View root = inflater.inflate(R.layout.fragment_booking_confirm, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere from the same layout. Lookups search beneath rootView,
   * and the root's class is checked only when the binding is constructed.
   */
  @NonNull
  public static FragmentBookingConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves the first missing view's id for the
    // error message below. If several ids are missing, only the earliest in this order appears.
    missingId: {
      id = R.id.contentSection;
      LinearLayout contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.feesTextView;
      TextView feesTextView = ViewBindings.findChildViewById(rootView, id);
      if (feesTextView == null) {
        break missingId;
      }

      id = R.id.offerTitleTextView;
      TextView offerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerTitleTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.profileBadgeImageView;
      ImageView profileBadgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileBadgeImageView == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profileNameTextView;
      TextView profileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTextView == null) {
        break missingId;
      }

      // The same id name also appears in the fragment_bid binding. Each binding searches only its
      // own root, so the two lookups do not interfere.
      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.providerPriceTextView;
      TextView providerPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (providerPriceTextView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. The RelativeLayout cast can still
      // throw if the layout's top element has a different class.
      return new FragmentBookingConfirmBinding((RelativeLayout) rootView, contentSection,
          descriptionTextView, feesTextView, offerTitleTextView, priceTextView, profileBadgeImageView,
          profileImageView, profileNameTextView, progressIndicator, providerPriceTextView,
          submitButton, titleTextView);
    }
    // For example, a layout without feesTextView passes the first two lookups and breaks on the
    // third, so the message ends in id/feesTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
