/*
 * Gives typed access to an attachment item layout: a ConstraintLayout root with a progress
 * indicator, a preview image, a title text and a remove button. inflate creates the tree and calls
 * bind. bind treats the root itself as the attachment host and looks up the four children by id in
 * order. It throws with the first missing id's resource name, so a returned binding always has
 * every field set.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ItemAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not a child; bind fills it straight from rootView, so it is
   * the same instance getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout attachmentHostView;

  @NonNull
  public final CircularProgressIndicator busyIndicator;

  @NonNull
  public final ImageView mediaPreviewImageView;

  @NonNull
  public final TextView mediaTitleTextView;

  @NonNull
  public final MaterialButton removeMediaButton;

  /**
   * Performs no checks; bind must have resolved every view before calling this.
   */
  private ItemAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attachmentHostView,
      @NonNull CircularProgressIndicator busyIndicator,
      @NonNull ImageView mediaPreviewImageView, @NonNull TextView mediaTitleTextView,
      @NonNull MaterialButton removeMediaButton) {
    this.rootView = rootView;
    this.attachmentHostView = attachmentHostView;
    this.busyIndicator = busyIndicator;
    this.mediaPreviewImageView = mediaPreviewImageView;
    this.mediaTitleTextView = mediaTitleTextView;
    this.removeMediaButton = removeMediaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, which is typical for list-item layouts where the
    // parent attaches the item later; addView runs below only when asked.
    View root = inflater.inflate(R.layout.item_asset, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The host view needs no lookup because it is the root. This cast runs before any break, so
      // a non-ConstraintLayout root throws ClassCastException rather than the missing-id error.
      ConstraintLayout attachmentHostView = (ConstraintLayout) rootView;

      // The remaining lookups run in the order busy indicator, preview image, title, remove
      // button. For example, with the title missing the message names mediaTitleTextView and the
      // remove button is never searched for.
      id = R.id.busyIndicator;
      CircularProgressIndicator busyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (busyIndicator == null) {
        break missingId;
      }

      id = R.id.mediaPreviewImageView;
      ImageView mediaPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPreviewImageView == null) {
        break missingId;
      }

      id = R.id.mediaTitleTextView;
      TextView mediaTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitleTextView == null) {
        break missingId;
      }

      id = R.id.removeMediaButton;
      MaterialButton removeMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (removeMediaButton == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as attachmentHostView, which is why both fields
      // point to the same ConstraintLayout.
      return new ItemAssetBinding((ConstraintLayout) rootView, attachmentHostView, busyIndicator,
          mediaPreviewImageView, mediaTitleTextView, removeMediaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
