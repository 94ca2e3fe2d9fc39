/*
 * Binds the onboarding layout, whose root is itself the FragmentContainerView that the binding
 * exposes. bind does no child lookup. So it fails only on a null root or on a root of another
 * type.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ch.knows.app.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * The same object as the root that getRoot returns.
   */
  @NonNull
  public final FragmentContainerView onboardingHostFragment;

  private ActivityOnboardingBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView onboardingHostFragment) {
    this.rootView = rootView;
    this.onboardingHostFragment = onboardingHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand after inflation, because passing true to the inflater would hand bind the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // No lookup would fail first here. Without this check a null root would pass the casts and be
    // stored, giving a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a FragmentContainerView.
    FragmentContainerView onboardingHostFragment = (FragmentContainerView) rootView;

    return new ActivityOnboardingBinding((FragmentContainerView) rootView,
        onboardingHostFragment);
  }
}
