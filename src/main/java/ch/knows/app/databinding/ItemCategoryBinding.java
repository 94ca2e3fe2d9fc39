/*
 * Binds the item_category layout, whose RelativeLayout root holds a MaterialCardView, an ImageView
 * and a TextView, and gives callers direct typed access to those three views. inflate creates the
 * tree and passes it to bind. bind resolves the three ids in order and throws, naming the first
 * one it cannot find.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView categoryItemCard;

  @NonNull
  public final ImageView categoryItemIv;

  @NonNull
  public final TextView categoryItemTitle;

  private ItemCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView categoryItemCard, @NonNull ImageView categoryItemIv,
      @NonNull TextView categoryItemTitle) {
    this.rootView = rootView;
    this.categoryItemCard = categoryItemCard;
    this.categoryItemIv = categoryItemIv;
    this.categoryItemTitle = categoryItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching happens below, so bind receives the
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is checked first; if it is missing, the later lookups never run and the error
      // names category_item_card.
      id = R.id.category_item_card;
      MaterialCardView categoryItemCard = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemCard == null) {
        break missingId;
      }

      id = R.id.category_item_iv;
      ImageView categoryItemIv = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemIv == null) {
        break missingId;
      }

      id = R.id.category_item_title;
      TextView categoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one; any other
      // type throws a ClassCastException after the three lookups have passed.
      return new ItemCategoryBinding((RelativeLayout) rootView, categoryItemCard, categoryItemIv,
          categoryItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
