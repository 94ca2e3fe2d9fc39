/*
 * Wraps the item_category_section layout, a RelativeLayout root with one TextView, so the row can
 * be built by inflate or bound to an existing view with bind. The single lookup either succeeds or
 * throws a NullPointerException naming category_section_title.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

public final class ItemCategorySectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categorySectionTitle;

  private ItemCategorySectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categorySectionTitle) {
    this.rootView = rootView;
    this.categorySectionTitle = categorySectionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorySectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attaching gives a root without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategorySectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child; the root itself is not looked up, because
      // findChildViewById only searches below it.
      id = R.id.category_section_title;
      TextView categorySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (categorySectionTitle == null) {
        break missingId;
      }

      return new ItemCategorySectionBinding((RelativeLayout) rootView, categorySectionTitle);
    }
    // Reached only through the break above, when id still holds R.id.category_section_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
