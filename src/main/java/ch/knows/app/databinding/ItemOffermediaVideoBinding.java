/*
 * Wraps the item_offermedia_video layout, a ConstraintLayout root holding one required image view,
 * imageImageView. Either inflate overload passes the new root to bind, which looks up the image
 * view and throws NullPointerException naming its id if it is absent.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

public final class ItemOffermediaVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageImageView;

  private ItemOffermediaVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageImageView) {
    this.rootView = rootView;
    this.imageImageView = imageImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOffermediaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOffermediaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params; the returned view is the layout root,
    // attached by hand below.
    View root = inflater.inflate(R.layout.item_offermedia_video, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOffermediaVideoBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.imageImageView;
      ImageView imageImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageImageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ItemOffermediaVideoBinding((ConstraintLayout) rootView, imageImageView);
    }
    // Only the imageImageView lookup can break here, so the message always carries that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
