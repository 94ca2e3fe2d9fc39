/*
 * Collects typed references to the eighteen required child views of the fragment_rating_create
 * layout, whose root is a RelativeLayout. Both inflate variants build the layout and pass its root
 * to bind, and bind can also be called on an existing tree. bind checks the children one at a time
 * in the same order as the fields and creates the binding only after the last lookup succeeds. The
 * first absent child stops the search and is reported by its resource name in a
 * NullPointerException.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;
import ch.knows.app.views.CircleImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRatingCreateBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike the other fields it is not looked up but is the view bind was
   * given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout commentTextInput;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ScrollView formSection;

  @NonNull
  public final TextView offerTitleTextView;

  @NonNull
  public final ImageView profileBadgeImageView;

  @NonNull
  public final CircleImageView profileImageView;

  @NonNull
  public final TextView profileNameTextView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final RatingBar ratingRatingBar;

  @NonNull
  public final TextView ratingValidationErrorTextView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView thankyouDescriptionTextView;

  @NonNull
  public final ScrollView thankyouSection;

  @NonNull
  public final MaterialButton thankyouSubmitButton;

  @NonNull
  public final TextView voucherCodeTextView;

  @NonNull
  public final TextView voucherMessageTextView;

  @NonNull
  public final LinearLayout voucherSection;

  @NonNull
  public final TextView voucherTitleTextView;

  /**
   * Private, so instances come only from bind, after all eighteen lookups have returned non-null
   * views.
   */
  private FragmentRatingCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout commentTextInput, @NonNull TextView descriptionTextView,
      @NonNull ScrollView formSection, @NonNull TextView offerTitleTextView,
      @NonNull ImageView profileBadgeImageView, @NonNull CircleImageView profileImageView,
      @NonNull TextView profileNameTextView, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull RatingBar ratingRatingBar, @NonNull TextView ratingValidationErrorTextView,
      @NonNull MaterialButton submitButton, @NonNull TextView thankyouDescriptionTextView,
      @NonNull ScrollView thankyouSection, @NonNull MaterialButton thankyouSubmitButton,
      @NonNull TextView voucherCodeTextView, @NonNull TextView voucherMessageTextView,
      @NonNull LinearLayout voucherSection, @NonNull TextView voucherTitleTextView) {
    this.rootView = rootView;
    this.commentTextInput = commentTextInput;
    this.descriptionTextView = descriptionTextView;
    this.formSection = formSection;
    this.offerTitleTextView = offerTitleTextView;
    this.profileBadgeImageView = profileBadgeImageView;
    this.profileImageView = profileImageView;
    this.profileNameTextView = profileNameTextView;
    this.progressIndicator = progressIndicator;
    this.ratingRatingBar = ratingRatingBar;
    this.ratingValidationErrorTextView = ratingValidationErrorTextView;
    this.submitButton = submitButton;
    this.thankyouDescriptionTextView = thankyouDescriptionTextView;
    this.thankyouSection = thankyouSection;
    this.thankyouSubmitButton = thankyouSubmitButton;
    this.voucherCodeTextView = voucherCodeTextView;
    this.voucherMessageTextView = voucherMessageTextView;
    this.voucherSection = voucherSection;
    this.voucherTitleTextView = voucherTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Hands back the layout's root typed as RelativeLayout, for the caller to place in the view
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentRatingCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the caller is then responsible for adding
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's root rather than
    // the parent. Parent, when given, only supplies fitting layout parameters, and attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.fragment_rating_create, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the freshly inflated layout surfaces here as the exception thrown by
    // bind.
    return bind(root);
  }

  @NonNull
  public static FragmentRatingCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is set before every search, so a break leaves it holding the ID that failed. Example: if
    // the first seven views are found but progressIndicator is not, id is R.id.progressIndicator
    // and none of the later views are searched.
    missingId: {
      id = R.id.commentTextInput;
      TextInputLayout commentTextInput = ViewBindings.findChildViewById(rootView, id);
      if (commentTextInput == null) {
        // The first failure skips all later lookups, so only one missing ID is reported even if
        // several are absent.
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.formSection;
      ScrollView formSection = ViewBindings.findChildViewById(rootView, id);
      if (formSection == null) {
        break missingId;
      }

      id = R.id.offerTitleTextView;
      TextView offerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerTitleTextView == null) {
        break missingId;
      }

      id = R.id.profileBadgeImageView;
      ImageView profileBadgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileBadgeImageView == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profileNameTextView;
      TextView profileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTextView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.ratingRatingBar;
      RatingBar ratingRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingRatingBar == null) {
        break missingId;
      }

      id = R.id.ratingValidationErrorTextView;
      TextView ratingValidationErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingValidationErrorTextView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.thankyouDescriptionTextView;
      TextView thankyouDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (thankyouDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.thankyouSection;
      ScrollView thankyouSection = ViewBindings.findChildViewById(rootView, id);
      if (thankyouSection == null) {
        break missingId;
      }

      id = R.id.thankyouSubmitButton;
      MaterialButton thankyouSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (thankyouSubmitButton == null) {
        break missingId;
      }

      id = R.id.voucherCodeTextView;
      TextView voucherCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeTextView == null) {
        break missingId;
      }

      id = R.id.voucherMessageTextView;
      TextView voucherMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherMessageTextView == null) {
        break missingId;
      }

      id = R.id.voucherSection;
      LinearLayout voucherSection = ViewBindings.findChildViewById(rootView, id);
      if (voucherSection == null) {
        break missingId;
      }

      id = R.id.voucherTitleTextView;
      TextView voucherTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitleTextView == null) {
        break missingId;
      }

      // Reached only once all eighteen lookups have succeeded. The cast throws ClassCastException
      // if the given root is not a RelativeLayout, but a missing child is reported first.
      return new FragmentRatingCreateBinding((RelativeLayout) rootView, commentTextInput,
          descriptionTextView, formSection, offerTitleTextView, profileBadgeImageView,
          profileImageView, profileNameTextView, progressIndicator, ratingRatingBar,
          ratingValidationErrorTextView, submitButton, thankyouDescriptionTextView, thankyouSection,
          thankyouSubmitButton, voucherCodeTextView, voucherMessageTextView, voucherSection,
          voucherTitleTextView);
    }
    // Converts the numeric ID of the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here ensures no binding is ever built with some of its views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
