/*
 * Gives typed access to the item_rating layout: its ConstraintLayout root and one required text
 * view with id item_rating_date. Either inflate overload passes the new root to bind, which looks
 * up that text view, stores the root twice, and throws NullPointerException with the resource name
 * when the text view is absent.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

public final class ItemRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemRatingDate;

  /**
   * Not looked up: bind stores the root view here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout itemRatingMainContainer;

  private ItemRatingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemRatingDate,
      @NonNull ConstraintLayout itemRatingMainContainer) {
    this.rootView = rootView;
    this.itemRatingDate = itemRatingDate;
    this.itemRatingMainContainer = itemRatingMainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not the parent, comes back; the parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.item_rating, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.item_rating_date;
      TextView itemRatingDate = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemRatingMainContainer = (ConstraintLayout) rootView;

      return new ItemRatingBinding((ConstraintLayout) rootView, itemRatingDate,
          itemRatingMainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
