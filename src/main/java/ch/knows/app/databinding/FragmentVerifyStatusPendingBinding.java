/*
 * Gives typed access to the views of the fragment_verify_status_pending layout: a LinearLayout
 * root, a nested header binding, a MaterialCardView, an ImageView and two TextViews. Both inflate
 * methods build the view tree and pass it to bind. bind looks up every child by id and calls the
 * private constructor only once all five are found. Callers then reach the views through the
 * public final fields and the root through getRoot, with no further lookups after construction.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.card.MaterialCardView;

public final class FragmentVerifyStatusPendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerifyStatusHeaderBinding statusHeader;

  @NonNull
  public final MaterialCardView verifyPendingCardState;

  @NonNull
  public final ImageView verifyPendingIvState;

  @NonNull
  public final TextView verifyPendingTvState;

  @NonNull
  public final TextView verifyPendingTvStatedescription;

  /**
   * Private, so an instance can only come from bind, and bind has already checked that every
   * argument is non-null.
   */
  private FragmentVerifyStatusPendingBinding(@NonNull LinearLayout rootView,
      @NonNull VerifyStatusHeaderBinding statusHeader,
      @NonNull MaterialCardView verifyPendingCardState, @NonNull ImageView verifyPendingIvState,
      @NonNull TextView verifyPendingTvState,
      @NonNull TextView verifyPendingTvStatedescription) {
    this.rootView = rootView;
    this.statusHeader = statusHeader;
    this.verifyPendingCardState = verifyPendingCardState;
    this.verifyPendingIvState = verifyPendingIvState;
    this.verifyPendingTvState = verifyPendingTvState;
    this.verifyPendingTvStatedescription = verifyPendingTvStatedescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyStatusPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With a null parent the inflater has no parent to take layout
    // parameters from, so the root keeps only what its layout file declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyStatusPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is used only for layout parameters.
    // Attaching happens by hand below, so parent must be non-null whenever attachToParent is true,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_verify_status_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyStatusPendingBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.statusHeader;
      // The lookups run in a fixed order, and id is set before each one, so a break leaves the id
      // of the first missing view. For example, with the card absent, id still holds
      // R.id.verify_pending_card_state and the image and text views are never searched.
      View statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }
      // The header view is handed to VerifyStatusHeaderBinding.bind before the card, image and
      // text lookups run.
      VerifyStatusHeaderBinding binding_statusHeader = VerifyStatusHeaderBinding.bind(statusHeader);

      id = R.id.verify_pending_card_state;
      MaterialCardView verifyPendingCardState = ViewBindings.findChildViewById(rootView, id);
      if (verifyPendingCardState == null) {
        break missingId;
      }

      id = R.id.verify_pending_iv_state;
      ImageView verifyPendingIvState = ViewBindings.findChildViewById(rootView, id);
      if (verifyPendingIvState == null) {
        break missingId;
      }

      id = R.id.verify_pending_tv_state;
      TextView verifyPendingTvState = ViewBindings.findChildViewById(rootView, id);
      if (verifyPendingTvState == null) {
        break missingId;
      }

      id = R.id.verify_pending_tv_statedescription;
      TextView verifyPendingTvStatedescription = ViewBindings.findChildViewById(rootView, id);
      if (verifyPendingTvStatedescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type ends in a ClassCastException
      // rather than the missing-view message.
      return new FragmentVerifyStatusPendingBinding((LinearLayout) rootView, binding_statusHeader,
          verifyPendingCardState, verifyPendingIvState, verifyPendingTvState,
          verifyPendingTvStatedescription);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
