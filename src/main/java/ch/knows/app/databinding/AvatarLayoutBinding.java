/*
 * Binds the avatar layout: a LinearLayout root with a badge image, a rating bar, a rating
 * subtitle, a name text and a CircleImageView. Both inflate overloads hand the root to bind. bind
 * resolves the five children in declaration order and returns a binding only when every one is
 * found. A missing child stops the lookup at once. It surfaces as a NullPointerException that
 * carries that child's resource name.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;
import ch.knows.app.views.CircleImageView;

public final class AvatarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeImageView;

  @NonNull
  public final RatingBar itemRatingRating;

  @NonNull
  public final TextView itemRatingSubtitle;

  @NonNull
  public final TextView nameTextView;

  /**
   * Typed as CircleImageView, so the view under publisherImageView must be of that class.
   */
  @NonNull
  public final CircleImageView publisherImageView;

  private AvatarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImageView,
      @NonNull RatingBar itemRatingRating, @NonNull TextView itemRatingSubtitle,
      @NonNull TextView nameTextView, @NonNull CircleImageView publisherImageView) {
    this.rootView = rootView;
    this.badgeImageView = badgeImageView;
    this.itemRatingRating = itemRatingRating;
    this.itemRatingSubtitle = itemRatingSubtitle;
    this.nameTextView = nameTextView;
    this.publisherImageView = publisherImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives the avatar root and not the parent.
    // With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If both item_rating_rating and nameTextView are absent, the message names
    // item_rating_rating, because it is checked first.
    missingId: {
      id = R.id.badgeImageView;
      ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      id = R.id.item_rating_rating;
      RatingBar itemRatingRating = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingRating == null) {
        break missingId;
      }

      id = R.id.item_rating_subtitle;
      TextView itemRatingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRatingSubtitle == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.publisherImageView;
      // The generic lookup's result is cast to CircleImageView on assignment. So a view of another
      // type under this id throws ClassCastException instead of reaching the null check.
      CircleImageView publisherImageView = ViewBindings.findChildViewById(rootView, id);
      if (publisherImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all five children
      // were found.
      return new AvatarLayoutBinding((LinearLayout) rootView, badgeImageView, itemRatingRating,
          itemRatingSubtitle, nameTextView, publisherImageView);
    }
    // Converts the numeric id left by the break into its full resource name, so the exception says
    // which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
