/*
 * Holds the views of one row built from item_message_send. The row has the same five children as
 * the received-message row: card, content text, sent text, profile image and attachment preview. A
 * holder is made only by bind, reached directly or through inflate. bind resolves the children one
 * after another and throws on the first that cannot be found. Because the field and id names match
 * the received row, code that fills either row can read the same field names from both holder
 * types.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;
import ch.knows.app.views.CircleImageView;

import com.google.android.material.card.MaterialCardView;

public final class ItemMessageSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachmentPreviewImageView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final CircleImageView profileImageView;

  @NonNull
  public final TextView sentTextView;

  /**
   * Only bind calls this, after it has confirmed that all five child views exist.
   */
  private ItemMessageSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachmentPreviewImageView, @NonNull MaterialCardView cardView,
      @NonNull TextView contentTextView, @NonNull CircleImageView profileImageView,
      @NonNull TextView sentTextView) {
    this.rootView = rootView;
    this.attachmentPreviewImageView = attachmentPreviewImageView;
    this.cardView = cardView;
    this.contentTextView = contentTextView;
    this.profileImageView = profileImageView;
    this.sentTextView = sentTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; with attachToParent set,
    // the root is then added to parent by hand.
    View root = inflater.inflate(R.layout.item_message_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it runs. If profileImageView is missing, the attachment,
    // card and content lookups succeed, the profile lookup returns null, sentTextView is never
    // searched, and the error names profileImageView.
    missingId: {
      id = R.id.attachmentPreviewImageView;
      ImageView attachmentPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewImageView == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.sentTextView;
      TextView sentTextView = ViewBindings.findChildViewById(rootView, id);
      if (sentTextView == null) {
        break missingId;
      }

      // All five views were found; the root is cast to ConstraintLayout only now, so a wrong root
      // type shows up as a ClassCastException at this point.
      return new ItemMessageSendBinding((ConstraintLayout) rootView, attachmentPreviewImageView,
          cardView, contentTextView, profileImageView, sentTextView);
    }
    // The resource name of the first missing view becomes part of the NullPointerException
    // message, which tells a maintainer which id in the layout does not match.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
