/*
 * Gives typed access to the views of the fragment_verify_step_additional_document layout: a
 * ScrollView root with seven required children. The children are a plain View, a LinearLayout, a
 * MaterialButton, an ImageButton, an ImageView and two RelativeLayouts. Unlike the status bindings
 * there is no nested binding; every child is looked up directly. inflate creates the tree and
 * calls bind. bind checks all seven ids in order, reports the first one missing, and otherwise
 * stores each view in a public final field returned alongside getRoot.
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

public final class FragmentVerifyStepAdditionalDocumentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout verifyStep3LlMain;

  @NonNull
  public final MaterialButton verifyStepAdditionalDocBtnAdd;

  @NonNull
  public final ImageButton verifyStepAdditionalDocBtnDelete;

  @NonNull
  public final ImageView verifyStepAdditionalDocImage;

  @NonNull
  public final RelativeLayout verifyStepAdditionalDocWrapper;

  @NonNull
  public final RelativeLayout verifyStepIdFront;

  /**
   * Reached only from bind. The two RelativeLayout parameters share a type and are matched to
   * fields by position alone, so their order here and in bind must agree.
   */
  private FragmentVerifyStepAdditionalDocumentBinding(@NonNull ScrollView rootView,
      @NonNull View divider2, @NonNull LinearLayout verifyStep3LlMain,
      @NonNull MaterialButton verifyStepAdditionalDocBtnAdd,
      @NonNull ImageButton verifyStepAdditionalDocBtnDelete,
      @NonNull ImageView verifyStepAdditionalDocImage,
      @NonNull RelativeLayout verifyStepAdditionalDocWrapper,
      @NonNull RelativeLayout verifyStepIdFront) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.verifyStep3LlMain = verifyStep3LlMain;
    this.verifyStepAdditionalDocBtnAdd = verifyStepAdditionalDocBtnAdd;
    this.verifyStepAdditionalDocBtnDelete = verifyStepAdditionalDocBtnDelete;
    this.verifyStepAdditionalDocImage = verifyStepAdditionalDocImage;
    this.verifyStepAdditionalDocWrapper = verifyStepAdditionalDocWrapper;
    this.verifyStepIdFront = verifyStepIdFront;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyStepAdditionalDocumentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyStepAdditionalDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout parameters. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_step_additional_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyStepAdditionalDocumentBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.divider2;
      // Because divider2 is declared as View, this lookup can only fail when the id is absent,
      // never on the view's class.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.verify_step3_ll_main;
      // The inferred type is LinearLayout, so a view with this id of another class throws a
      // ClassCastException at this assignment.
      LinearLayout verifyStep3LlMain = ViewBindings.findChildViewById(rootView, id);
      if (verifyStep3LlMain == null) {
        break missingId;
      }

      id = R.id.verify_step_additional_doc_btn_add;
      MaterialButton verifyStepAdditionalDocBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepAdditionalDocBtnAdd == null) {
        break missingId;
      }

      id = R.id.verify_step_additional_doc_btn_delete;
      ImageButton verifyStepAdditionalDocBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepAdditionalDocBtnDelete == null) {
        break missingId;
      }

      id = R.id.verify_step_additional_doc_image;
      ImageView verifyStepAdditionalDocImage = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepAdditionalDocImage == null) {
        break missingId;
      }

      id = R.id.verify_step_additional_doc_wrapper;
      // The wrapper and verify_step_id_front are both RelativeLayouts, each found by its own id.
      // If only the latter is missing, every earlier lookup succeeds and the break reports
      // R.id.verify_step_id_front.
      RelativeLayout verifyStepAdditionalDocWrapper = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepAdditionalDocWrapper == null) {
        break missingId;
      }

      id = R.id.verify_step_id_front;
      RelativeLayout verifyStepIdFront = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepIdFront == null) {
        break missingId;
      }

      // Casting the root to ScrollView means a root of any other class fails here with a
      // ClassCastException.
      return new FragmentVerifyStepAdditionalDocumentBinding((ScrollView) rootView, divider2,
          verifyStep3LlMain, verifyStepAdditionalDocBtnAdd, verifyStepAdditionalDocBtnDelete,
          verifyStepAdditionalDocImage, verifyStepAdditionalDocWrapper, verifyStepIdFront);
    }
    // getResourceName turns the last id set before the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
