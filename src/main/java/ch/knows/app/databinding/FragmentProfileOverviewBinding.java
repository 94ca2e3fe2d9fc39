/*
 * Holds typed references to the views of the fragment_profile_overview layout, whose root is a
 * NestedScrollView, so callers reach each button, text and indicator without doing their own
 * lookups. Callers either call inflate, which builds the layout and then hands its root to bind,
 * or call bind directly on a view tree they already hold. bind looks up each required child by ID
 * in the same order as the fields, and only then calls the private constructor, so a built binding
 * never holds a null field. If a child is missing, bind throws a NullPointerException naming that
 * child's resource ID instead of returning a partial binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;
import ch.knows.app.views.CircleImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentProfileOverviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; the same object is also exposed as
   * profileOverviewScrollview.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView openProfileTextView;

  @NonNull
  public final CircleImageView profileImageView;

  @NonNull
  public final ConstraintLayout profileInfoViewGroup;

  @NonNull
  public final TextView profileNameTextView;

  @NonNull
  public final MaterialButton profileOverviewBtnAbout;

  @NonNull
  public final MaterialButton profileOverviewBtnAwards;

  @NonNull
  public final MaterialButton profileOverviewBtnFavorites;

  @NonNull
  public final MaterialButton profileOverviewBtnHelp;

  @NonNull
  public final MaterialButton profileOverviewBtnLogout;

  @NonNull
  public final MaterialButton profileOverviewBtnMyoffers;

  @NonNull
  public final MaterialButton profileOverviewBtnRecommend;

  @NonNull
  public final MaterialButton profileOverviewBtnSearchabo;

  @NonNull
  public final MaterialButton profileOverviewBtnSettings;

  @NonNull
  public final MaterialButton profileOverviewBtnSupport;

  @NonNull
  public final MaterialButton profileOverviewBtnVerification;

  @NonNull
  public final ImageView profileOverviewIvArrowNext;

  /**
   * Refers to the very same NestedScrollView as rootView, not to a child of it, because bind fills
   * it by casting the root.
   */
  @NonNull
  public final NestedScrollView profileOverviewScrollview;

  @NonNull
  public final LinearProgressIndicator profileProgressIndicator;

  /**
   * Private, so bind is the only way in; it receives views that bind has already checked for null
   * and stores them unchanged.
   */
  private FragmentProfileOverviewBinding(@NonNull NestedScrollView rootView,
      @NonNull View divider2, @NonNull TextView openProfileTextView,
      @NonNull CircleImageView profileImageView, @NonNull ConstraintLayout profileInfoViewGroup,
      @NonNull TextView profileNameTextView, @NonNull MaterialButton profileOverviewBtnAbout,
      @NonNull MaterialButton profileOverviewBtnAwards,
      @NonNull MaterialButton profileOverviewBtnFavorites,
      @NonNull MaterialButton profileOverviewBtnHelp,
      @NonNull MaterialButton profileOverviewBtnLogout,
      @NonNull MaterialButton profileOverviewBtnMyoffers,
      @NonNull MaterialButton profileOverviewBtnRecommend,
      @NonNull MaterialButton profileOverviewBtnSearchabo,
      @NonNull MaterialButton profileOverviewBtnSettings,
      @NonNull MaterialButton profileOverviewBtnSupport,
      @NonNull MaterialButton profileOverviewBtnVerification,
      @NonNull ImageView profileOverviewIvArrowNext,
      @NonNull NestedScrollView profileOverviewScrollview,
      @NonNull LinearProgressIndicator profileProgressIndicator) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.openProfileTextView = openProfileTextView;
    this.profileImageView = profileImageView;
    this.profileInfoViewGroup = profileInfoViewGroup;
    this.profileNameTextView = profileNameTextView;
    this.profileOverviewBtnAbout = profileOverviewBtnAbout;
    this.profileOverviewBtnAwards = profileOverviewBtnAwards;
    this.profileOverviewBtnFavorites = profileOverviewBtnFavorites;
    this.profileOverviewBtnHelp = profileOverviewBtnHelp;
    this.profileOverviewBtnLogout = profileOverviewBtnLogout;
    this.profileOverviewBtnMyoffers = profileOverviewBtnMyoffers;
    this.profileOverviewBtnRecommend = profileOverviewBtnRecommend;
    this.profileOverviewBtnSearchabo = profileOverviewBtnSearchabo;
    this.profileOverviewBtnSettings = profileOverviewBtnSettings;
    this.profileOverviewBtnSupport = profileOverviewBtnSupport;
    this.profileOverviewBtnVerification = profileOverviewBtnVerification;
    this.profileOverviewIvArrowNext = profileOverviewIvArrowNext;
    this.profileOverviewScrollview = profileOverviewScrollview;
    this.profileProgressIndicator = profileProgressIndicator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the top view typed as NestedScrollView rather than plain View, for the caller to
    // place in the view hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentProfileOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. With a null parent the inflater has no container
    // to build layout parameters for the root, so the caller must supply them when adding the root
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. Parent is passed only so the
    // root gets layout parameters that fit it, and adding is done by hand below, so the view
    // passed on is always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.fragment_profile_overview, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the same checks apply whether the tree was just built or
    // came from elsewhere.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores the ID in id before searching, so when a lookup fails and breaks out, id
    // already names that view. Example: if divider2 is found but openProfileTextView is not, id
    // equals R.id.openProfileTextView and every lookup after it is skipped.
    missingId: {
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.openProfileTextView;
      TextView openProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (openProfileTextView == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profileInfoViewGroup;
      ConstraintLayout profileInfoViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoViewGroup == null) {
        break missingId;
      }

      id = R.id.profileNameTextView;
      TextView profileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTextView == null) {
        break missingId;
      }

      id = R.id.profile_overview_btn_about;
      MaterialButton profileOverviewBtnAbout = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewBtnAbout == null) {
        break missingId;
      }

      id = R.id.profile_overview_btn_awards;
      MaterialButton profileOverviewBtnAwards = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewBtnAwards == null) {
        break missingId;
      }

      id = R.id.profile_overview_btn_favorites;
      MaterialButton profileOverviewBtnFavorites = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewBtnFavorites == null) {
        break missingId;
      }

      id = R.id.profile_overview_btn_help;
      MaterialButton profileOverviewBtnHelp = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewBtnHelp == null) {
        break missingId;
      }

      id = R.id.profile_overview_btn_logout;
      MaterialButton profileOverviewBtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewBtnLogout == null) {
        break missingId;
      }

      id = R.id.profile_overview_btn_myoffers;
      MaterialButton profileOverviewBtnMyoffers = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewBtnMyoffers == null) {
        break missingId;
      }

      id = R.id.profile_overview_btn_recommend;
      MaterialButton profileOverviewBtnRecommend = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewBtnRecommend == null) {
        break missingId;
      }

      id = R.id.profile_overview_btn_searchabo;
      MaterialButton profileOverviewBtnSearchabo = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewBtnSearchabo == null) {
        break missingId;
      }

      id = R.id.profile_overview_btn_settings;
      MaterialButton profileOverviewBtnSettings = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewBtnSettings == null) {
        break missingId;
      }

      id = R.id.profile_overview_btn_support;
      MaterialButton profileOverviewBtnSupport = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewBtnSupport == null) {
        break missingId;
      }

      id = R.id.profile_overview_btn_verification;
      MaterialButton profileOverviewBtnVerification = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewBtnVerification == null) {
        break missingId;
      }

      id = R.id.profile_overview_iv_arrow_next;
      ImageView profileOverviewIvArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (profileOverviewIvArrowNext == null) {
        break missingId;
      }

      // No lookup here: the scroll view is the root itself, so it is taken by casting, which
      // throws ClassCastException if bind is given a root of another type.
      NestedScrollView profileOverviewScrollview = (NestedScrollView) rootView;

      id = R.id.profileProgressIndicator;
      LinearProgressIndicator profileProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (profileProgressIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; this cast of rootView matches the one above, so
      // rootView and profileOverviewScrollview get the same object.
      return new FragmentProfileOverviewBinding((NestedScrollView) rootView, divider2,
          openProfileTextView, profileImageView, profileInfoViewGroup, profileNameTextView,
          profileOverviewBtnAbout, profileOverviewBtnAwards, profileOverviewBtnFavorites,
          profileOverviewBtnHelp, profileOverviewBtnLogout, profileOverviewBtnMyoffers,
          profileOverviewBtnRecommend, profileOverviewBtnSearchabo, profileOverviewBtnSettings,
          profileOverviewBtnSupport, profileOverviewBtnVerification, profileOverviewIvArrowNext,
          profileOverviewScrollview, profileProgressIndicator);
    }
    // Turns the numeric ID left by the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers never receive a
    // binding with unset views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
