/*
 * Binds the verify_status_header layout, whose root is a LinearLayout holding one required
 * ImageView. inflate creates the tree and bind looks the image up, throwing a NullPointerException
 * that names the id if it is absent.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

public final class VerifyStatusHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutImageView;

  private VerifyStatusHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aboutImageView) {
    this.rootView = rootView;
    this.aboutImageView = aboutImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyStatusHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyStatusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root itself. Attaching
    // happens through addView, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.verify_status_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyStatusHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Even this single lookup sets id first, so the error message below can name it.
      id = R.id.aboutImageView;
      ImageView aboutImageView = ViewBindings.findChildViewById(rootView, id);
      if (aboutImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new VerifyStatusHeaderBinding((LinearLayout) rootView, aboutImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
