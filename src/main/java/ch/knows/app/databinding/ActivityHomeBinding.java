/*
 * Binds the home layout to its bottom navigation view, a CoordinatorLayout and a
 * FragmentContainerView. The layout's root is a RookieRelativeLayout. Both inflate overloads go
 * through bind. bind checks the three ids in order and returns a binding only when each one
 * resolves. The first one that does not resolve is reported by name in a NullPointerException.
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
import ch.knows.app.views.RookieRelativeLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RookieRelativeLayout rootView;

  @NonNull
  public final BottomNavigationView homeBottomnav;

  /**
   * Here home_coordinator is a child found by id. The add-offer binding instead fills its
   * homeCoordinator field with the root itself.
   */
  @NonNull
  public final CoordinatorLayout homeCoordinator;

  @NonNull
  public final FragmentContainerView homeHostFragment;

  private ActivityHomeBinding(@NonNull RookieRelativeLayout rootView,
      @NonNull BottomNavigationView homeBottomnav, @NonNull CoordinatorLayout homeCoordinator,
      @NonNull FragmentContainerView homeHostFragment) {
    this.rootView = rootView;
    this.homeBottomnav = homeBottomnav;
    this.homeCoordinator = homeCoordinator;
    this.homeHostFragment = homeHostFragment;
  }

  @Override
  @NonNull
  public RookieRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only to build layout params and attaches by hand, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The order decides the error: with home_bottomnav and home_host_fragment both absent, only
    // home_bottomnav is named.
    missingId: {
      id = R.id.home_bottomnav;
      BottomNavigationView homeBottomnav = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomnav == null) {
        break missingId;
      }

      id = R.id.home_coordinator;
      CoordinatorLayout homeCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (homeCoordinator == null) {
        break missingId;
      }

      id = R.id.home_host_fragment;
      FragmentContainerView homeHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (homeHostFragment == null) {
        break missingId;
      }

      // getRoot returns the concrete RookieRelativeLayout type. This cast throws
      // ClassCastException if the root is any other view.
      return new ActivityHomeBinding((RookieRelativeLayout) rootView, homeBottomnav,
          homeCoordinator, homeHostFragment);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
