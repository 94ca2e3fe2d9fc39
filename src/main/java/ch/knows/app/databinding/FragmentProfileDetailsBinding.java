/*
 * Holds typed references to the views of the fragment_profile_details layout: a CoordinatorLayout
 * root, a nested profile-detail section, two TabItems, a TabLayout and a ViewPager2. Callers go
 * through inflate, which inflates the layout and hands the root to bind. bind finds every required
 * child by id and only then calls the private constructor, so a built instance never holds a null
 * view.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.knows.app.R;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public final class FragmentProfileDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProfileDetailsBinding profileDetail;

  @NonNull
  public final TabItem profileDetailsTabAsbidder;

  @NonNull
  public final TabItem profileDetailsTabAsclient;

  @NonNull
  public final TabLayout profileDetailsTablayout;

  @NonNull
  public final ViewPager2 profileDetailsViewpager;

  private FragmentProfileDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProfileDetailsBinding profileDetail, @NonNull TabItem profileDetailsTabAsbidder,
      @NonNull TabItem profileDetailsTabAsclient, @NonNull TabLayout profileDetailsTablayout,
      @NonNull ViewPager2 profileDetailsViewpager) {
    this.rootView = rootView;
    this.profileDetail = profileDetail;
    this.profileDetailsTabAsbidder = profileDetailsTabAsbidder;
    this.profileDetailsTabAsclient = profileDetailsTabAsclient;
    this.profileDetailsTablayout = profileDetailsTablayout;
    this.profileDetailsViewpager = profileDetailsViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root's layout
    // params are resolved from it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_profile_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.profile_detail;
      View profileDetail = ViewBindings.findChildViewById(rootView, id);
      if (profileDetail == null) {
        break missingId;
      }
      // The profile_detail view is bound again with ProfileDetailsBinding, so the field exposes
      // that section's own views rather than a plain View.
      ProfileDetailsBinding binding_profileDetail = ProfileDetailsBinding.bind(profileDetail);

      id = R.id.profile_details_tab_asbidder;
      TabItem profileDetailsTabAsbidder = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsTabAsbidder == null) {
        break missingId;
      }

      id = R.id.profile_details_tab_asclient;
      TabItem profileDetailsTabAsclient = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsTabAsclient == null) {
        break missingId;
      }

      id = R.id.profile_details_tablayout;
      TabLayout profileDetailsTablayout = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsTablayout == null) {
        break missingId;
      }

      id = R.id.profile_details_viewpager;
      ViewPager2 profileDetailsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsViewpager == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CoordinatorLayout; any other root type fails here
      // with ClassCastException even after every child was found.
      return new FragmentProfileDetailsBinding((CoordinatorLayout) rootView, binding_profileDetail,
          profileDetailsTabAsbidder, profileDetailsTabAsclient, profileDetailsTablayout,
          profileDetailsViewpager);
    }
    // id still holds the lookup that failed. For example, if the tab layout is absent, the message
    // ends with the full resource name of profile_details_tablayout in package:id/entry form, and
    // the viewpager is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
