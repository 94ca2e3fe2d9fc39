/*
 * Binds the item_empty layout, a ConstraintLayout root with one required ComposeView child exposed
 * as contentInfoView. Both inflate overloads lead to bind. bind either returns a complete binding
 * or throws before any object is built.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView contentInfoView;

  /**
   * Private. bind calls it only after contentInfoView has been found.
   */
  private ItemEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView contentInfoView) {
    this.rootView = rootView;
    this.contentInfoView = contentInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is added to it by addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentInfoView;
      // Only the root's descendants are searched, so a failure here always names contentInfoView.
      ComposeView contentInfoView = ViewBindings.findChildViewById(rootView, id);
      if (contentInfoView == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a non-ConstraintLayout root fails with
      // ClassCastException only once the child exists.
      return new ItemEmptyBinding((ConstraintLayout) rootView, contentInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
