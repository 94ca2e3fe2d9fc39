/*
 * Binds the profile layout: a CoordinatorLayout root that contains a FragmentContainerView. bind
 * looks that container up by id. When it is absent, bind throws a NullPointerException naming
 * profil_host_fragment. Otherwise it casts the root and wraps both views.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

public final class ActivityProfilBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView profilHostFragment;

  private ActivityProfilBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView profilHostFragment) {
    this.rootView = rootView;
    this.profilHostFragment = profilHostFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root. The manual addView below
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_profil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfilBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // With a single lookup, a break always means profil_host_fragment was not found.
    missingId: {
      id = R.id.profil_host_fragment;
      FragmentContainerView profilHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (profilHostFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityProfilBinding((CoordinatorLayout) rootView, profilHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
