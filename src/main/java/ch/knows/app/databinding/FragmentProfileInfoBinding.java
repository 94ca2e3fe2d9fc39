/*
 * Holds typed references to the views of the fragment_profile_info layout: a NestedScrollView root
 * holding a badge image, several text views, a CircleImageView, a LinearProgressIndicator, a
 * LinearLayout container and a Button. inflate builds the view tree and passes its root to bind.
 * bind looks up all nine children by id and builds the binding only if every one exists; otherwise
 * it throws with the name of the first missing id. Fields are final and set once, so callers use
 * them directly instead of calling findViewById.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;
import ch.knows.app.views.CircleImageView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentProfileInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView badgeImageView;

  @NonNull
  public final TextView companyTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView memberTextView;

  @NonNull
  public final CircleImageView profileImageView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final LinearLayout propertiesContainer;

  @NonNull
  public final Button showProfileButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private so instances only come from bind, after all nine lookups succeed.
   */
  private FragmentProfileInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView badgeImageView, @NonNull TextView companyTextView,
      @NonNull TextView locationTextView, @NonNull TextView memberTextView,
      @NonNull CircleImageView profileImageView, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull LinearLayout propertiesContainer, @NonNull Button showProfileButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.badgeImageView = badgeImageView;
    this.companyTextView = companyTextView;
    this.locationTextView = locationTextView;
    this.memberTextView = memberTextView;
    this.profileImageView = profileImageView;
    this.progressIndicator = progressIndicator;
    this.propertiesContainer = propertiesContainer;
    this.showProfileButton = showProfileButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the parent only supplies layout params here,
    // and the root is added by hand below when requested.
    View root = inflater.inflate(R.layout.fragment_profile_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked in this order, and the first null result jumps past the constructor call
      // with id still naming that view. For example, if progressIndicator is missing, the five
      // earlier lookups succeed and the last three are never tried.
      id = R.id.badgeImageView;
      ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      id = R.id.companyTextView;
      TextView companyTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.memberTextView;
      TextView memberTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberTextView == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.propertiesContainer;
      // Typed as LinearLayout, so callers can add or remove child rows on it directly; the layout
      // must declare it with that class.
      LinearLayout propertiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (propertiesContainer == null) {
        break missingId;
      }

      id = R.id.showProfileButton;
      Button showProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (showProfileButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a NestedScrollView; any other root type fails with
      // ClassCastException.
      return new FragmentProfileInfoBinding((NestedScrollView) rootView, badgeImageView,
          companyTextView, locationTextView, memberTextView, profileImageView, progressIndicator,
          propertiesContainer, showProfileButton, titleTextView);
    }
    // Converts the failed id to its full package:id/entry resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
