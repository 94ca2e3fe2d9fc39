/*
 * Binds the views of item_rating_layout inside a caller-supplied container, which itself serves as
 * the binding's root. bind finds the avatarlayout child and wraps it with
 * AvatarLayoutBinding.bind, then finds the item_rating_message text view; ItemOfferReceivedBinding
 * calls bind on its include view. A missing child stops bind with a NullPointerException naming
 * the first absent id.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

public final class ItemRatingLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container bind receives, such as the parent passed
   * to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarLayoutBinding avatarlayout;

  @NonNull
  public final TextView itemRatingMessage;

  private ItemRatingLayoutBinding(@NonNull View rootView,
      @NonNull AvatarLayoutBinding avatarlayout, @NonNull TextView itemRatingMessage) {
    this.rootView = rootView;
    this.avatarlayout = avatarlayout;
    this.itemRatingMessage = itemRatingMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no parentless overload: the layout's views are always added into an existing group,
    // so a null parent is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, which is why bind
    // searches parent itself.
    inflater.inflate(R.layout.item_rating_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemRatingLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.avatarlayout;
      View avatarlayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarlayout == null) {
        break missingId;
      }
      // A view missing inside the avatar layout makes this call throw before item_rating_message
      // is looked up.
      AvatarLayoutBinding binding_avatarlayout = AvatarLayoutBinding.bind(avatarlayout);

      id = R.id.item_rating_message;
      TextView itemRatingMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingMessage == null) {
        break missingId;
      }

      return new ItemRatingLayoutBinding(rootView, binding_avatarlayout, itemRatingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
