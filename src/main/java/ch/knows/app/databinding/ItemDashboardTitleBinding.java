/*
 * Binds the item_dashboard_title layout but exposes no child views, only the RelativeLayout root,
 * so it serves to inflate that row or to wrap an existing one.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.knows.app.R;

public final class ItemDashboardTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemDashboardTitleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No ids are looked up, so the only checks are the explicit null test and the cast to
   * RelativeLayout.
   */
  @NonNull
  public static ItemDashboardTitleBinding bind(@NonNull View rootView) {
    // Without this test, a null view would pass the cast and give a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDashboardTitleBinding((RelativeLayout) rootView);
  }
}
