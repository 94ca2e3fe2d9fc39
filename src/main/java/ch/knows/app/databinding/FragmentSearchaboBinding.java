/*
 * Binds a layout whose root is itself the list. The view inflated from R.layout.fragment_searchabo
 * must be a RecyclerView, and bind returns it both as the root and as favouritesRecycler, with no
 * child lookups.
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

public final class FragmentSearchaboBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the very same object as rootView, so any adapter or layout manager set here applies
   * to the root.
   */
  @NonNull
  public final RecyclerView favouritesRecycler;

  private FragmentSearchaboBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView favouritesRecycler) {
    this.rootView = rootView;
    this.favouritesRecycler = favouritesRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchaboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchaboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_searchabo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchaboBinding bind(@NonNull View rootView) {
    // Checks explicitly because no lookup follows that would fail on null. Casting null succeeds,
    // so without this check a null would reach fields marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException if the root is any other view type.
    RecyclerView favouritesRecycler = (RecyclerView) rootView;

    return new FragmentSearchaboBinding((RecyclerView) rootView, favouritesRecycler);
  }
}
