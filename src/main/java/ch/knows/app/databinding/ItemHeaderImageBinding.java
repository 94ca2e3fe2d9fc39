/*
 * Binds the item_header_image layout, whose RelativeLayout root also serves as the container
 * field. Both inflate overloads pass the inflated root to bind. bind casts the root first, then
 * resolves the image and title children in order, and returns a binding only when both exist.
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

public final class ItemHeaderImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, so itemHeaderimageContainer and getRoot return one
   * instance. It is set from the root in bind, not found by id.
   */
  @NonNull
  public final RelativeLayout itemHeaderimageContainer;

  @NonNull
  public final ImageView itemHeaderimageImage;

  @NonNull
  public final TextView itemHeaderimageTitle;

  private ItemHeaderImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemHeaderimageContainer, @NonNull ImageView itemHeaderimageImage,
      @NonNull TextView itemHeaderimageTitle) {
    this.rootView = rootView;
    this.itemHeaderimageContainer = itemHeaderimageContainer;
    this.itemHeaderimageImage = itemHeaderimageImage;
    this.itemHeaderimageTitle = itemHeaderimageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params; addView attaches it only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_header_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderImageBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    RelativeLayout itemHeaderimageContainer = (RelativeLayout) rootView;

    // The container cast above runs before any lookup. A root that is not a RelativeLayout
    // therefore fails with ClassCastException before any missing-view check.
    int id;
    missingId: {
      id = R.id.item_headerimage_image;
      ImageView itemHeaderimageImage = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderimageImage == null) {
        break missingId;
      }

      id = R.id.item_headerimage_title;
      // For example, if the image is found but the title is not, the block exits here with id set
      // to R.id.item_headerimage_title.
      TextView itemHeaderimageTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderimageTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the container, after a second cast
      // to the same type.
      return new ItemHeaderImageBinding((RelativeLayout) rootView, itemHeaderimageContainer,
          itemHeaderimageImage, itemHeaderimageTitle);
    }
    // getResourceName gives the full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
