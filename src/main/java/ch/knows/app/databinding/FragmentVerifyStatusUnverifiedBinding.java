/*
 * Gives typed access to the views of the fragment_verify_status_unverified layout: a LinearLayout
 * root, a nested header binding, a MaterialButton, a MaterialCardView, two ImageViews and three
 * TextViews. Both inflate methods produce the tree and delegate to bind. bind searches for seven
 * children by id in a fixed order and stops at the first one it cannot find. Only when all are
 * present does it call the private constructor, which stores each view in a public final field;
 * getRoot returns the LinearLayout.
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

public final class FragmentVerifyStatusUnverifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerifyStatusHeaderBinding statusHeader;

  @NonNull
  public final MaterialButton verifyUnverifiedBtnVerify;

  @NonNull
  public final MaterialCardView verifyUnverifiedCardState;

  @NonNull
  public final ImageView verifyUnverifiedIvGrayLine;

  @NonNull
  public final ImageView verifyUnverifiedIvState;

  @NonNull
  public final TextView verifyUnverifiedTvState;

  @NonNull
  public final TextView verifyUnverifiedTvStatedescription;

  /**
   * The second description text is a separate required view, so it must exist in the layout even
   * if the screen leaves it empty.
   */
  @NonNull
  public final TextView verifyUnverifiedTvStatedescriptionPart2;

  /**
   * Arguments of the same type are matched only by position: two ImageViews and three TextViews.
   * Keep this order in step with the call in bind, or views end up in the wrong fields without a
   * compile error.
   */
  private FragmentVerifyStatusUnverifiedBinding(@NonNull LinearLayout rootView,
      @NonNull VerifyStatusHeaderBinding statusHeader, @NonNull MaterialButton verifyUnverifiedBtnVerify,
      @NonNull MaterialCardView verifyUnverifiedCardState,
      @NonNull ImageView verifyUnverifiedIvGrayLine, @NonNull ImageView verifyUnverifiedIvState,
      @NonNull TextView verifyUnverifiedTvState,
      @NonNull TextView verifyUnverifiedTvStatedescription,
      @NonNull TextView verifyUnverifiedTvStatedescriptionPart2) {
    this.rootView = rootView;
    this.statusHeader = statusHeader;
    this.verifyUnverifiedBtnVerify = verifyUnverifiedBtnVerify;
    this.verifyUnverifiedCardState = verifyUnverifiedCardState;
    this.verifyUnverifiedIvGrayLine = verifyUnverifiedIvGrayLine;
    this.verifyUnverifiedIvState = verifyUnverifiedIvState;
    this.verifyUnverifiedTvState = verifyUnverifiedTvState;
    this.verifyUnverifiedTvStatedescription = verifyUnverifiedTvStatedescription;
    this.verifyUnverifiedTvStatedescriptionPart2 = verifyUnverifiedTvStatedescriptionPart2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyStatusUnverifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent. The root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyStatusUnverifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so the inflater never attaches the root itself. With
    // attachToParent true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_verify_status_unverified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyStatusUnverifiedBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.statusHeader;
      // The order of these blocks decides which id the error reports when several views are
      // missing. With both the gray line and the button gone, the button is checked first, so
      // R.id.verify_unverified_btn_verify is the one named.
      View statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }
      // The header binding is built as soon as the header is found, even if a later lookup then
      // fails and the result is thrown away.
      VerifyStatusHeaderBinding binding_statusHeader = VerifyStatusHeaderBinding.bind(statusHeader);

      id = R.id.verify_unverified_btn_verify;
      MaterialButton verifyUnverifiedBtnVerify = ViewBindings.findChildViewById(rootView, id);
      if (verifyUnverifiedBtnVerify == null) {
        break missingId;
      }

      id = R.id.verify_unverified_card_state;
      MaterialCardView verifyUnverifiedCardState = ViewBindings.findChildViewById(rootView, id);
      if (verifyUnverifiedCardState == null) {
        break missingId;
      }

      id = R.id.verify_unverified_iv_gray_line;
      ImageView verifyUnverifiedIvGrayLine = ViewBindings.findChildViewById(rootView, id);
      if (verifyUnverifiedIvGrayLine == null) {
        break missingId;
      }

      id = R.id.verify_unverified_iv_state;
      ImageView verifyUnverifiedIvState = ViewBindings.findChildViewById(rootView, id);
      if (verifyUnverifiedIvState == null) {
        break missingId;
      }

      id = R.id.verify_unverified_tv_state;
      TextView verifyUnverifiedTvState = ViewBindings.findChildViewById(rootView, id);
      if (verifyUnverifiedTvState == null) {
        break missingId;
      }

      id = R.id.verify_unverified_tv_statedescription;
      TextView verifyUnverifiedTvStatedescription = ViewBindings.findChildViewById(rootView, id);
      if (verifyUnverifiedTvStatedescription == null) {
        break missingId;
      }

      id = R.id.verify_unverified_tv_statedescription_part_2;
      // The last check: if only this view is absent, all six earlier lookups and the header bind
      // have already run before the break sets off the error with this id.
      TextView verifyUnverifiedTvStatedescriptionPart2 = ViewBindings.findChildViewById(rootView, id);
      if (verifyUnverifiedTvStatedescriptionPart2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another class throws a
      // ClassCastException here.
      return new FragmentVerifyStatusUnverifiedBinding((LinearLayout) rootView, binding_statusHeader,
          verifyUnverifiedBtnVerify, verifyUnverifiedCardState, verifyUnverifiedIvGrayLine,
          verifyUnverifiedIvState, verifyUnverifiedTvState, verifyUnverifiedTvStatedescription,
          verifyUnverifiedTvStatedescriptionPart2);
    }
    // getResourceName converts the id held at the break into a readable name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
