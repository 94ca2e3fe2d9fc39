/*
 * Gives typed access to the views of the fragment_verify_status_unregistered layout: a
 * LinearLayout root, a nested header binding, a MaterialButton, a MaterialCardView, an ImageView
 * and two TextViews. Both inflate methods create the tree and send it to bind. bind finds all six
 * children by id before it builds the instance, so every public field is non-null once
 * construction succeeds. The flow is the same as in the other status bindings; only the layout and
 * the set of required views differ.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentVerifyStatusUnregisteredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerifyStatusHeaderBinding statusHeader;

  /**
   * submitButton is one of the required views, so a layout variant without it cannot be bound at
   * all.
   */
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView verifyTvState;

  @NonNull
  public final MaterialCardView verifyUregisteredCardState;

  @NonNull
  public final ImageView verifyUregisteredIvState;

  @NonNull
  public final TextView verifyUregisteredTvStatedescription;

  /**
   * Reachable only through bind. The two TextView parameters are matched to fields by position
   * alone, so reordering them would compile and silently swap the views.
   */
  private FragmentVerifyStatusUnregisteredBinding(@NonNull LinearLayout rootView,
      @NonNull VerifyStatusHeaderBinding statusHeader, @NonNull MaterialButton submitButton,
      @NonNull TextView verifyTvState, @NonNull MaterialCardView verifyUregisteredCardState,
      @NonNull ImageView verifyUregisteredIvState,
      @NonNull TextView verifyUregisteredTvStatedescription) {
    this.rootView = rootView;
    this.statusHeader = statusHeader;
    this.submitButton = submitButton;
    this.verifyTvState = verifyTvState;
    this.verifyUregisteredCardState = verifyUregisteredCardState;
    this.verifyUregisteredIvState = verifyUregisteredIvState;
    this.verifyUregisteredTvStatedescription = verifyUregisteredTvStatedescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyStatusUnregisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, which yields a standalone root with
    // only the layout file's own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyStatusUnregisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching. parent still supplies layout
    // parameters, and the explicit addView below relies on parent being non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_status_unregistered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyStatusUnregisteredBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.statusHeader;
      // Each lookup sets id first, so the checks stop at the first absent view. If only
      // verify_tv_state is missing, the header and button are found and the header is bound, then
      // the break happens with id equal to R.id.verify_tv_state.
      View statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }
      // The header's binding is created right after its view is found, before the button and state
      // views are searched.
      VerifyStatusHeaderBinding binding_statusHeader = VerifyStatusHeaderBinding.bind(statusHeader);

      id = R.id.submitButton;
      // The result type is inferred from the local variable, so a view with this id but another
      // class fails with a ClassCastException here instead of reaching the null check.
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.verify_tv_state;
      TextView verifyTvState = ViewBindings.findChildViewById(rootView, id);
      if (verifyTvState == null) {
        break missingId;
      }

      id = R.id.verify_uregistered_card_state;
      MaterialCardView verifyUregisteredCardState = ViewBindings.findChildViewById(rootView, id);
      if (verifyUregisteredCardState == null) {
        break missingId;
      }

      id = R.id.verify_uregistered_iv_state;
      ImageView verifyUregisteredIvState = ViewBindings.findChildViewById(rootView, id);
      if (verifyUregisteredIvState == null) {
        break missingId;
      }

      id = R.id.verify_uregistered_tv_statedescription;
      TextView verifyUregisteredTvStatedescription = ViewBindings.findChildViewById(rootView, id);
      if (verifyUregisteredTvStatedescription == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentVerifyStatusUnregisteredBinding((LinearLayout) rootView,
          binding_statusHeader, submitButton, verifyTvState, verifyUregisteredCardState,
          verifyUregisteredIvState, verifyUregisteredTvStatedescription);
    }
    // Reached only through a break. The resource name makes the error point at the layout id to
    // look for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
