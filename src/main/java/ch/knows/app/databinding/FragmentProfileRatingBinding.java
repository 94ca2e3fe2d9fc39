/*
 * Gives typed access to the fragment_profile_rating layout, whose root is itself the RecyclerView,
 * so no child lookup is needed and bind cannot fail for a missing view.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.knows.app.R;

public final class FragmentProfileRatingBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvRating;

  private FragmentProfileRatingBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvRating) {
    this.rootView = rootView;
    this.rvRating = rvRating;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileRatingBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds and would otherwise leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvRating and rootView end up as the same object; the cast throws ClassCastException if the
    // root is not a RecyclerView.
    RecyclerView rvRating = (RecyclerView) rootView;

    return new FragmentProfileRatingBinding((RecyclerView) rootView, rvRating);
  }
}
