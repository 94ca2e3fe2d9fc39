/*
 * Wraps the thank-you step layout, whose only bound view is its ScrollView root. inflate creates
 * the tree and optionally attaches it. bind just null-checks and casts the root, since no child
 * views are looked up.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.knows.app.R;

public final class FragmentVerifyStepThankYouBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentVerifyStepThankYouBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyStepThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyStepThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; attaching is done by the explicit
    // addView so bind gets the layout root.
    View root = inflater.inflate(R.layout.fragment_verify_step_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyStepThankYouBinding bind(@NonNull View rootView) {
    // Null is rejected at run time despite the @NonNull annotation, and the exception message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any ScrollView is accepted because nothing inside it is required; another view type fails
    // this cast.
    return new FragmentVerifyStepThankYouBinding((ScrollView) rootView);
  }
}
