/*
 * Binds the date_time_layout view tree, a LinearLayout holding a check image and date and time
 * text views, to an object with one typed field per view. The inflate overloads create the tree
 * and call bind. bind checks the three IDs in turn and builds the object only if all are found;
 * otherwise it throws, naming the first one absent.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

public final class DateTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView timeTextView;

  private DateTimeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkImageView,
      @NonNull TextView dateTextView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.dateTextView = dateTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false here makes the inflater return the layout root, which bind needs;
    // parent only shapes that root's layout parameters.
    View root = inflater.inflate(R.layout.date_time_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        // For instance, with checkImageView found but dateTextView absent, id equals
        // R.id.dateTextView when this break runs, so the error names the date view and the check
        // image found earlier is discarded.
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, if the root is not a LinearLayout.
      return new DateTimeLayoutBinding((LinearLayout) rootView, checkImageView, dateTextView,
          timeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
