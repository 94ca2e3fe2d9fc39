/*
 * View binding for the first onboarding page layout: a LinearLayout root with a title, an image
 * and a description. inflate creates the views and passes the root to bind. bind resolves the
 * three children by id in turn and builds the binding only when all of them are found.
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

public final class FragmentOnboarding1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView onboardingItemDescription;

  @NonNull
  public final ImageView onboardingItemImg;

  @NonNull
  public final TextView onboardingItemTitle;

  private FragmentOnboarding1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView onboardingItemDescription, @NonNull ImageView onboardingItemImg,
      @NonNull TextView onboardingItemTitle) {
    this.rootView = rootView;
    this.onboardingItemDescription = onboardingItemDescription;
    this.onboardingItemImg = onboardingItemImg;
    this.onboardingItemTitle = onboardingItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding by hand lets one path serve both cases,
    // while bind still receives the new root.
    View root = inflater.inflate(R.layout.fragment_onboarding1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break at the first missing view, so at most one lookup fails
    // and the later ones are skipped.
    missingId: {
      id = R.id.onboarding_item_description;
      TextView onboardingItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemDescription == null) {
        break missingId;
      }

      id = R.id.onboarding_item_img;
      ImageView onboardingItemImg = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemImg == null) {
        break missingId;
      }

      id = R.id.onboarding_item_title;
      TextView onboardingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentOnboarding1Binding((LinearLayout) rootView, onboardingItemDescription,
          onboardingItemImg, onboardingItemTitle);
    }
    // For example, if onboarding_item_img is absent, id was last set to it, and the exception
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
