/*
 * Binds the fragment_verify_status_closed layout. It holds a nested binding for the included
 * status header and the verify button. inflate builds the tree and calls bind. bind finds the
 * header as a plain View, wraps it with VerifyStatusHeaderBinding.bind, then looks up the button.
 * If either ID is missing, it throws a NullPointerException naming that resource. The root is cast
 * to LinearLayout, so the layout's top element must be one.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentVerifyStatusClosedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerifyStatusHeaderBinding statusHeader;

  @NonNull
  public final MaterialButton verifyClosedBtnVerify;

  private FragmentVerifyStatusClosedBinding(@NonNull LinearLayout rootView,
      @NonNull VerifyStatusHeaderBinding statusHeader,
      @NonNull MaterialButton verifyClosedBtnVerify) {
    this.rootView = rootView;
    this.statusHeader = statusHeader;
    this.verifyClosedBtnVerify = verifyClosedBtnVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyStatusClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyStatusClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_verify_status_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyStatusClosedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is checked first, so when both views are missing the header's ID is the one
      // reported.
      id = R.id.statusHeader;
      View statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }
      // The nested binding is built only after the header view was found, so it never receives
      // null.
      VerifyStatusHeaderBinding binding_statusHeader = VerifyStatusHeaderBinding.bind(statusHeader);

      id = R.id.verify_closed_btn_verify;
      MaterialButton verifyClosedBtnVerify = ViewBindings.findChildViewById(rootView, id);
      if (verifyClosedBtnVerify == null) {
        break missingId;
      }

      // The final cast fails with a ClassCastException, not the missing-view message, if the root
      // is not a LinearLayout.
      return new FragmentVerifyStatusClosedBinding((LinearLayout) rootView, binding_statusHeader,
          verifyClosedBtnVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
