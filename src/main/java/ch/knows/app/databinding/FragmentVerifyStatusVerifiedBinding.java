/*
 * Gives typed access to the views of the fragment_verify_status_verified layout: a LinearLayout
 * root, a nested header binding, a MaterialCardView, an ImageView and two TextViews. inflate
 * builds the tree and passes it to bind. bind resolves each child by id and constructs the
 * instance only when none is missing. After that, the fields and getRoot give direct access with
 * no further searching.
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

public final class FragmentVerifyStatusVerifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerifyStatusHeaderBinding statusHeader;

  @NonNull
  public final MaterialCardView verifyCardState;

  @NonNull
  public final ImageView verifyIvState;

  @NonNull
  public final TextView verifyTvState;

  @NonNull
  public final TextView verifyTvStatedescription;

  /**
   * Private: bind is the only caller, so every field is set from a view that was found. The two
   * TextViews are told apart only by argument position.
   */
  private FragmentVerifyStatusVerifiedBinding(@NonNull LinearLayout rootView,
      @NonNull VerifyStatusHeaderBinding statusHeader, @NonNull MaterialCardView verifyCardState,
      @NonNull ImageView verifyIvState, @NonNull TextView verifyTvState,
      @NonNull TextView verifyTvStatedescription) {
    this.rootView = rootView;
    this.statusHeader = statusHeader;
    this.verifyCardState = verifyCardState;
    this.verifyIvState = verifyIvState;
    this.verifyTvState = verifyTvState;
    this.verifyTvStatedescription = verifyTvStatedescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyStatusVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyStatusVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the addView call below does the attaching instead,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_verify_status_verified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyStatusVerifiedBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.statusHeader;
      // id is updated before every lookup so the error path knows which view was missing. For
      // example, if verify_iv_state is absent, the header and card pass, and the break leaves id
      // at R.id.verify_iv_state.
      View statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }
      // Binding the header comes before the card, image and text lookups, so it runs whenever the
      // header exists.
      VerifyStatusHeaderBinding binding_statusHeader = VerifyStatusHeaderBinding.bind(statusHeader);

      id = R.id.verify_card_state;
      MaterialCardView verifyCardState = ViewBindings.findChildViewById(rootView, id);
      if (verifyCardState == null) {
        break missingId;
      }

      id = R.id.verify_iv_state;
      ImageView verifyIvState = ViewBindings.findChildViewById(rootView, id);
      if (verifyIvState == null) {
        break missingId;
      }

      id = R.id.verify_tv_state;
      TextView verifyTvState = ViewBindings.findChildViewById(rootView, id);
      if (verifyTvState == null) {
        break missingId;
      }

      id = R.id.verify_tv_statedescription;
      TextView verifyTvStatedescription = ViewBindings.findChildViewById(rootView, id);
      if (verifyTvStatedescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentVerifyStatusVerifiedBinding((LinearLayout) rootView, binding_statusHeader,
          verifyCardState, verifyIvState, verifyTvState, verifyTvStatedescription);
    }
    // Only reached by a break: the name of the id that failed goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
