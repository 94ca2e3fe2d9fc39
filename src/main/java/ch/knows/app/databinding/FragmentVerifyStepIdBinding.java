/*
 * Gives typed access to the ID-document step layout: a ScrollView root with a main LinearLayout,
 * two plain divider views and matching front and back groups. Each group has a wrapper layout, an
 * inner layout, an add MaterialButton, a delete ImageButton and an ImageView. inflate builds the
 * tree and hands the root to bind. bind resolves all thirteen child views by id in a fixed order
 * and stops at the first one it cannot find. It throws with that id's resource name, so a complete
 * holder is only built when every view exists.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentVerifyStepIdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * divider4 and divider5 are typed as plain View, so only View methods are reachable without a
   * cast.
   */
  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final LinearLayout verifyStep3LlMain;

  @NonNull
  public final RelativeLayout verifyStepIdBack;

  /**
   * The wrapper and the inner verifyStepIdBack layout are separate views with separate ids, and
   * both must be present for bind to succeed.
   */
  @NonNull
  public final RelativeLayout verifyStepIdBackWrapper;

  @NonNull
  public final MaterialButton verifyStepIdBtnAddBack;

  @NonNull
  public final MaterialButton verifyStepIdBtnAddFront;

  @NonNull
  public final ImageButton verifyStepIdBtnDeleteBack;

  @NonNull
  public final ImageButton verifyStepIdBtnDeleteFront;

  @NonNull
  public final RelativeLayout verifyStepIdFront;

  @NonNull
  public final RelativeLayout verifyStepIdFrontWrapper;

  @NonNull
  public final ImageView verifyStepIdImageBack;

  @NonNull
  public final ImageView verifyStepIdImageFront;

  /**
   * The constructor does no checks of its own and relies on bind having rejected every null before
   * calling it.
   */
  private FragmentVerifyStepIdBinding(@NonNull ScrollView rootView, @NonNull View divider4,
      @NonNull View divider5, @NonNull LinearLayout verifyStep3LlMain,
      @NonNull RelativeLayout verifyStepIdBack, @NonNull RelativeLayout verifyStepIdBackWrapper,
      @NonNull MaterialButton verifyStepIdBtnAddBack,
      @NonNull MaterialButton verifyStepIdBtnAddFront,
      @NonNull ImageButton verifyStepIdBtnDeleteBack,
      @NonNull ImageButton verifyStepIdBtnDeleteFront,
      @NonNull RelativeLayout verifyStepIdFront,
      @NonNull RelativeLayout verifyStepIdFrontWrapper,
      @NonNull ImageView verifyStepIdImageBack,
      @NonNull ImageView verifyStepIdImageFront) {
    this.rootView = rootView;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.verifyStep3LlMain = verifyStep3LlMain;
    this.verifyStepIdBack = verifyStepIdBack;
    this.verifyStepIdBackWrapper = verifyStepIdBackWrapper;
    this.verifyStepIdBtnAddBack = verifyStepIdBtnAddBack;
    this.verifyStepIdBtnAddFront = verifyStepIdBtnAddFront;
    this.verifyStepIdBtnDeleteBack = verifyStepIdBtnDeleteBack;
    this.verifyStepIdBtnDeleteFront = verifyStepIdBtnDeleteFront;
    this.verifyStepIdFront = verifyStepIdFront;
    this.verifyStepIdFrontWrapper = verifyStepIdFrontWrapper;
    this.verifyStepIdImageBack = verifyStepIdImageBack;
    this.verifyStepIdImageFront = verifyStepIdImageFront;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyStepIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyStepIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.fragment_verify_step_id, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call fails on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyStepIdBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in the order written and break at the first null, so only the first missing id
    // is reported. For example, if divider5 is absent, id equals R.id.divider5 when control
    // reaches the throw, and the eleven later lookups never run.
    missingId: {
      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.verify_step3_ll_main;
      LinearLayout verifyStep3LlMain = ViewBindings.findChildViewById(rootView, id);
      if (verifyStep3LlMain == null) {
        break missingId;
      }

      id = R.id.verify_step_id_back;
      RelativeLayout verifyStepIdBack = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepIdBack == null) {
        break missingId;
      }

      id = R.id.verify_step_id_back_wrapper;
      RelativeLayout verifyStepIdBackWrapper = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepIdBackWrapper == null) {
        break missingId;
      }

      id = R.id.verify_step_id_btn_add_back;
      MaterialButton verifyStepIdBtnAddBack = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepIdBtnAddBack == null) {
        break missingId;
      }

      id = R.id.verify_step_id_btn_add_front;
      MaterialButton verifyStepIdBtnAddFront = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepIdBtnAddFront == null) {
        break missingId;
      }

      id = R.id.verify_step_id_btn_delete_back;
      ImageButton verifyStepIdBtnDeleteBack = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepIdBtnDeleteBack == null) {
        break missingId;
      }

      id = R.id.verify_step_id_btn_delete_front;
      ImageButton verifyStepIdBtnDeleteFront = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepIdBtnDeleteFront == null) {
        break missingId;
      }

      id = R.id.verify_step_id_front;
      RelativeLayout verifyStepIdFront = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepIdFront == null) {
        break missingId;
      }

      id = R.id.verify_step_id_front_wrapper;
      RelativeLayout verifyStepIdFrontWrapper = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepIdFrontWrapper == null) {
        break missingId;
      }

      id = R.id.verify_step_id_image_back;
      ImageView verifyStepIdImageBack = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepIdImageBack == null) {
        break missingId;
      }

      id = R.id.verify_step_id_image_front;
      ImageView verifyStepIdImageFront = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepIdImageFront == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly. Several share a type (four
      // RelativeLayouts, two MaterialButtons, two ImageButtons, two ImageViews, two Views), so a
      // swapped pair would still compile. The root cast throws ClassCastException if the root is
      // not a ScrollView.
      return new FragmentVerifyStepIdBinding((ScrollView) rootView, divider4, divider5,
          verifyStep3LlMain, verifyStepIdBack, verifyStepIdBackWrapper, verifyStepIdBtnAddBack,
          verifyStepIdBtnAddFront, verifyStepIdBtnDeleteBack, verifyStepIdBtnDeleteFront,
          verifyStepIdFront, verifyStepIdFrontWrapper, verifyStepIdImageBack, verifyStepIdImageFront);
    }
    // Reached only through a break. getResourceName turns the int held in id into its
    // package:type/name form, so the message names the exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
