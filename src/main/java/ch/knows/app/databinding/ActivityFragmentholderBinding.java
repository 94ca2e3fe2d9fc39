/*
 * Binds the fragment holder layout: a CoordinatorLayout root that holds a FrameLayout container
 * and a ProgressBar. Both inflate overloads end in bind. bind looks up the container, then the
 * progress bar, and builds the binding only when both are found. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

public final class ActivityFragmentholderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentholderContainer;

  @NonNull
  public final ProgressBar verifyStatusProgressBar;

  private ActivityFragmentholderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentholderContainer,
      @NonNull ProgressBar verifyStatusProgressBar) {
    this.rootView = rootView;
    this.fragmentholderContainer = fragmentholderContainer;
    this.verifyStatusProgressBar = verifyStatusProgressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because that would return the parent instead of the layout
    // root. Attaching is done by hand below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fragmentholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentholderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If the container is absent, the lookup stops there and the progress bar is never searched
    // for.
    missingId: {
      id = R.id.fragmentholder_container;
      FrameLayout fragmentholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentholderContainer == null) {
        break missingId;
      }

      id = R.id.verify_status_progress_bar;
      ProgressBar verifyStatusProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (verifyStatusProgressBar == null) {
        break missingId;
      }

      // The root is cast, not checked. A root that is not a CoordinatorLayout fails here with
      // ClassCastException even after both lookups succeeded.
      return new ActivityFragmentholderBinding((CoordinatorLayout) rootView,
          fragmentholderContainer, verifyStatusProgressBar);
    }
    // Converts the numeric id left by the break into its resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
