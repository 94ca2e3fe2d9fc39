/*
 * Binds the verification process layout: a ConstraintLayout root holding an included app bar, a
 * ViewPager2 and a ProgressBar. The app bar is not stored as a raw view. bind finds its root by id
 * and wraps it with AppbarBinding.bind, so its toolbar is reached through a nested binding.
 * Lookups run in the order app bar, pager, progress bar. The first missing id ends bind with a
 * NullPointerException that names it.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.knows.app.R;

public final class ActivityVerficationProcessFragmentholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so the app bar's toolbar is reached as appbar.toolbar.
   */
  @NonNull
  public final AppbarBinding appbar;

  @NonNull
  public final ViewPager2 verificationViewpager;

  @NonNull
  public final ProgressBar verifyProcessProgressBar;

  private ActivityVerficationProcessFragmentholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppbarBinding appbar, @NonNull ViewPager2 verificationViewpager,
      @NonNull ProgressBar verifyProcessProgressBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.verificationViewpager = verificationViewpager;
    this.verifyProcessProgressBar = verifyProcessProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerficationProcessFragmentholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerficationProcessFragmentholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because attaching here would give bind the parent. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_verfication_process_fragmentholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerficationProcessFragmentholderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.appbar;
      // Found as a plain View, because AppbarBinding.bind does the type check when it casts the
      // view to AppBarLayout.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Runs before the pager lookup. If the toolbar inside the app bar is missing,
      // AppbarBinding.bind throws with that toolbar's id. An app bar that is not an AppBarLayout
      // throws ClassCastException. Either way the pager and progress bar are never checked.
      AppbarBinding binding_appbar = AppbarBinding.bind(appbar);

      id = R.id.verification_viewpager;
      ViewPager2 verificationViewpager = ViewBindings.findChildViewById(rootView, id);
      if (verificationViewpager == null) {
        break missingId;
      }

      id = R.id.verify_process_progress_bar;
      ProgressBar verifyProcessProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (verifyProcessProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after every lookup
      // succeeded.
      return new ActivityVerficationProcessFragmentholderBinding((ConstraintLayout) rootView,
          binding_appbar, verificationViewpager, verifyProcessProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
