/*
 * Wraps the profile_details layout, holding typed references to its root ConstraintLayout and to
 * each of its twelve id-bearing child views, so callers need no findViewById calls. Either inflate
 * overload builds the view tree and hands its root to bind. bind can also be given a tree that was
 * inflated elsewhere. It looks up every child by id and only then builds the binding through the
 * private constructor. All fields are final and set once, so an instance always points at the
 * views it was built with.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;
import ch.knows.app.views.CircleImageView;

public final class ProfileDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView profileCivImage;

  @NonNull
  public final ImageView profileIvAward;

  @NonNull
  public final FrameLayout profilePictureLayout;

  @NonNull
  public final RatingBar profileRating;

  @NonNull
  public final TextView profileTvAboutme;

  @NonNull
  public final TextView profileTvInitials;

  @NonNull
  public final TextView profileTvLabelAboutme;

  @NonNull
  public final TextView profileTvLabelAward;

  @NonNull
  public final TextView profileTvLabelVerification;

  @NonNull
  public final TextView profileTvMembersince;

  @NonNull
  public final TextView profileTvName;

  @NonNull
  public final TextView profileTvVerification;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private ProfileDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView profileCivImage, @NonNull ImageView profileIvAward,
      @NonNull FrameLayout profilePictureLayout, @NonNull RatingBar profileRating,
      @NonNull TextView profileTvAboutme, @NonNull TextView profileTvInitials,
      @NonNull TextView profileTvLabelAboutme, @NonNull TextView profileTvLabelAward,
      @NonNull TextView profileTvLabelVerification, @NonNull TextView profileTvMembersince,
      @NonNull TextView profileTvName, @NonNull TextView profileTvVerification) {
    this.rootView = rootView;
    this.profileCivImage = profileCivImage;
    this.profileIvAward = profileIvAward;
    this.profilePictureLayout = profilePictureLayout;
    this.profileRating = profileRating;
    this.profileTvAboutme = profileTvAboutme;
    this.profileTvInitials = profileTvInitials;
    this.profileTvLabelAboutme = profileTvLabelAboutme;
    this.profileTvLabelAward = profileTvLabelAward;
    this.profileTvLabelVerification = profileTvLabelVerification;
    this.profileTvMembersince = profileTvMembersince;
    this.profileTvName = profileTvName;
    this.profileTvVerification = profileTvVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the addView below. Inflating with attach set to true would return the parent instead
    // of the layout root, and bind would then search the wrong view. Passing attachToParent as
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first missing view ends the search.
   */
  @NonNull
  public static ProfileDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Breaking out of this labelled block is the only way to reach the exception below; the block
    // returns when every lookup succeeds.
    missingId: {
      id = R.id.profile_civ_image;
      // findChildViewById returns null when no descendant of rootView carries the id, and that
      // null sends control to the error path.
      CircleImageView profileCivImage = ViewBindings.findChildViewById(rootView, id);
      if (profileCivImage == null) {
        break missingId;
      }

      id = R.id.profile_iv_award;
      ImageView profileIvAward = ViewBindings.findChildViewById(rootView, id);
      if (profileIvAward == null) {
        break missingId;
      }

      id = R.id.profile_picture_layout;
      FrameLayout profilePictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureLayout == null) {
        break missingId;
      }

      id = R.id.profile_rating;
      RatingBar profileRating = ViewBindings.findChildViewById(rootView, id);
      if (profileRating == null) {
        break missingId;
      }

      id = R.id.profile_tv_aboutme;
      TextView profileTvAboutme = ViewBindings.findChildViewById(rootView, id);
      if (profileTvAboutme == null) {
        break missingId;
      }

      id = R.id.profile_tv_initials;
      TextView profileTvInitials = ViewBindings.findChildViewById(rootView, id);
      if (profileTvInitials == null) {
        break missingId;
      }

      id = R.id.profile_tv_label_aboutme;
      TextView profileTvLabelAboutme = ViewBindings.findChildViewById(rootView, id);
      if (profileTvLabelAboutme == null) {
        break missingId;
      }

      id = R.id.profile_tv_label_award;
      TextView profileTvLabelAward = ViewBindings.findChildViewById(rootView, id);
      if (profileTvLabelAward == null) {
        break missingId;
      }

      id = R.id.profile_tv_label_verification;
      TextView profileTvLabelVerification = ViewBindings.findChildViewById(rootView, id);
      if (profileTvLabelVerification == null) {
        break missingId;
      }

      id = R.id.profile_tv_membersince;
      TextView profileTvMembersince = ViewBindings.findChildViewById(rootView, id);
      if (profileTvMembersince == null) {
        break missingId;
      }

      id = R.id.profile_tv_name;
      TextView profileTvName = ViewBindings.findChildViewById(rootView, id);
      if (profileTvName == null) {
        break missingId;
      }

      id = R.id.profile_tv_verification;
      TextView profileTvVerification = ViewBindings.findChildViewById(rootView, id);
      if (profileTvVerification == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ProfileDetailsBinding((ConstraintLayout) rootView, profileCivImage, profileIvAward,
          profilePictureLayout, profileRating, profileTvAboutme, profileTvInitials,
          profileTvLabelAboutme, profileTvLabelAward, profileTvLabelVerification,
          profileTvMembersince, profileTvName, profileTvVerification);
    }
    // Example: if profile_iv_award is absent, id still equals R.id.profile_iv_award, so
    // getResourceName gives that entry's full package:type/entry name and the message points at
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
