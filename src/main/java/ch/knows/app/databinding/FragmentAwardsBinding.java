/*
 * Binds the fragment_awards layout. Either inflate overload inflates it, optionally adds it to a
 * parent, and passes the root to bind. bind resolves nine required child views, three per medal,
 * and wraps them together with the ScrollView root. A missing view makes bind throw, so an
 * instance always holds all nine references.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

/**
 * Each field is final and assigned once by the private constructor, and only bind calls that
 * constructor.
 */
public final class FragmentAwardsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView awardsBronzeIvMedal;

  @NonNull
  public final TextView awardsBronzeTvSubscription;

  @NonNull
  public final TextView awardsBronzeTvTitle;

  @NonNull
  public final ImageView awardsGoldIvMedal;

  @NonNull
  public final TextView awardsGoldTvSubscription;

  @NonNull
  public final TextView awardsGoldTvTitle;

  @NonNull
  public final ImageView awardsSilverIvMedal;

  @NonNull
  public final TextView awardsSilverTvSubscription;

  @NonNull
  public final TextView awardsSilverTvTitle;

  private FragmentAwardsBinding(@NonNull ScrollView rootView, @NonNull ImageView awardsBronzeIvMedal,
      @NonNull TextView awardsBronzeTvSubscription, @NonNull TextView awardsBronzeTvTitle,
      @NonNull ImageView awardsGoldIvMedal, @NonNull TextView awardsGoldTvSubscription,
      @NonNull TextView awardsGoldTvTitle, @NonNull ImageView awardsSilverIvMedal,
      @NonNull TextView awardsSilverTvSubscription, @NonNull TextView awardsSilverTvTitle) {
    this.rootView = rootView;
    this.awardsBronzeIvMedal = awardsBronzeIvMedal;
    this.awardsBronzeTvSubscription = awardsBronzeTvSubscription;
    this.awardsBronzeTvTitle = awardsBronzeTvTitle;
    this.awardsGoldIvMedal = awardsGoldIvMedal;
    this.awardsGoldTvSubscription = awardsGoldTvSubscription;
    this.awardsGoldTvTitle = awardsGoldTvTitle;
    this.awardsSilverIvMedal = awardsSilverIvMedal;
    this.awardsSilverTvSubscription = awardsSilverTvSubscription;
    this.awardsSilverTvTitle = awardsSilverTvTitle;
  }

  /**
   * Returns the ScrollView root rather than a plain View, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAwardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static FragmentAwardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root itself.
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_awards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAwardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that view's id. Lookups run bronze, then gold,
    // then silver. So if the gold medal image is absent, the three bronze views are found and id
    // ends as R.id.awards_gold_iv_medal.
    missingId: {
      id = R.id.awards_bronze_iv_medal;
      ImageView awardsBronzeIvMedal = ViewBindings.findChildViewById(rootView, id);
      if (awardsBronzeIvMedal == null) {
        break missingId;
      }

      id = R.id.awards_bronze_tv_subscription;
      TextView awardsBronzeTvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (awardsBronzeTvSubscription == null) {
        break missingId;
      }

      id = R.id.awards_bronze_tv_title;
      TextView awardsBronzeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (awardsBronzeTvTitle == null) {
        break missingId;
      }

      id = R.id.awards_gold_iv_medal;
      ImageView awardsGoldIvMedal = ViewBindings.findChildViewById(rootView, id);
      if (awardsGoldIvMedal == null) {
        break missingId;
      }

      id = R.id.awards_gold_tv_subscription;
      TextView awardsGoldTvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (awardsGoldTvSubscription == null) {
        break missingId;
      }

      id = R.id.awards_gold_tv_title;
      TextView awardsGoldTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (awardsGoldTvTitle == null) {
        break missingId;
      }

      id = R.id.awards_silver_iv_medal;
      ImageView awardsSilverIvMedal = ViewBindings.findChildViewById(rootView, id);
      if (awardsSilverIvMedal == null) {
        break missingId;
      }

      id = R.id.awards_silver_tv_subscription;
      TextView awardsSilverTvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (awardsSilverTvSubscription == null) {
        break missingId;
      }

      id = R.id.awards_silver_tv_title;
      TextView awardsSilverTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (awardsSilverTvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView, even after all nine
      // views were found.
      return new FragmentAwardsBinding((ScrollView) rootView, awardsBronzeIvMedal,
          awardsBronzeTvSubscription, awardsBronzeTvTitle, awardsGoldIvMedal,
          awardsGoldTvSubscription, awardsGoldTvTitle, awardsSilverIvMedal,
          awardsSilverTvSubscription, awardsSilverTvTitle);
    }
    // Reached only through a break. Turns the failed id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
