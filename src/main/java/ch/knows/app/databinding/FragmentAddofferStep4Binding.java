/*
 * Wraps an inflated fragment_addoffer_step4 layout in an object that holds its top-level
 * ConstraintLayout and a typed, final reference to each of forty-one required child views. Control
 * runs one way. Either inflate overload inflates the layout, optionally adds it to a parent, and
 * hands the root to bind. bind looks up every id in a fixed order and calls the private
 * constructor only after all of them resolve. If any lookup comes back null, bind stops at that
 * view and throws, so a returned instance never holds a missing view. Beyond these references
 * there is no state, and getRoot hands back the same root on every call.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;
import ch.knows.app.views.CircleImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Every public field is final and set once in the constructor, so callers read the fields
 * directly. There are no setters, and pointing at a different view tree takes a new binding.
 */
public final class FragmentAddofferStep4Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind fills it by casting the view it was given, so
   * it is that same object and not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionbar;

  @NonNull
  public final ScrollView addofferScrollview;

  @NonNull
  public final LinearLayout addofferStep4ContainerMain;

  @NonNull
  public final TextView addofferStep4TvLocationLabel;

  @NonNull
  public final ImageView badgeImageView;

  @NonNull
  public final FrameLayout bidContainer;

  @NonNull
  public final ConstraintLayout customerSection;

  @NonNull
  public final FrameLayout discussionContainer;

  @NonNull
  public final LinearLayout discussionSection;

  @NonNull
  public final TextView discussionSectionTitleTextView;

  @NonNull
  public final LinearLayout infoBoxSection;

  @NonNull
  public final LinearLayout infoSection;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout mapSection;

  @NonNull
  public final RecyclerView mediaContainer;

  @NonNull
  public final ConstraintLayout offerDetail;

  /**
   * Typed as plain View, so a view of any class under this id passes the lookup in bind. Callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View offerDetailDividerBottom;

  @NonNull
  public final View offerDetailDividerTop;

  @NonNull
  public final ImageView offerDetailIvCalendar;

  @NonNull
  public final ImageView offerDetailIvLocation;

  @NonNull
  public final ImageView offerDetailIvPricetag;

  @NonNull
  public final ImageView offerDetailIvTime;

  @NonNull
  public final TextView offerDetailTvCategory;

  @NonNull
  public final TextView offerDetailTvDate;

  @NonNull
  public final TextView offerDetailTvDescription;

  @NonNull
  public final TextView offerDetailTvLocation;

  @NonNull
  public final TextView offerDetailTvPrice;

  @NonNull
  public final TextView offerDetailTvPublisher;

  @NonNull
  public final TextView offerDetailTvTime;

  @NonNull
  public final TextView offerDetailTvTitle;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Uses the app's own CircleImageView class. The lookup in bind assigns to this type, so a
   * different view class under this id fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final CircleImageView publisherImageView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ImageView statusIconImageView;

  @NonNull
  public final ConstraintLayout statusSection;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ChipGroup tagsChipGroup;

  @NonNull
  public final MaterialButton toggleMediasButton;

  @NonNull
  public final MaterialButton toggleTagsButton;

  /**
   * Private, so bind is the only way to build an instance. It stores its arguments without checks
   * and relies on bind having rejected nulls first. The parameter order must match the argument
   * list in bind exactly, because many neighbouring parameters share a type and a swap would still
   * compile while wiring the wrong views.
   */
  private FragmentAddofferStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionbar, @NonNull ScrollView addofferScrollview,
      @NonNull LinearLayout addofferStep4ContainerMain,
      @NonNull TextView addofferStep4TvLocationLabel, @NonNull ImageView badgeImageView,
      @NonNull FrameLayout bidContainer, @NonNull ConstraintLayout customerSection,
      @NonNull FrameLayout discussionContainer, @NonNull LinearLayout discussionSection,
      @NonNull TextView discussionSectionTitleTextView, @NonNull LinearLayout infoBoxSection,
      @NonNull LinearLayout infoSection, @NonNull TextView infoTextView,
      @NonNull FrameLayout mapContainer, @NonNull LinearLayout mapSection,
      @NonNull RecyclerView mediaContainer, @NonNull ConstraintLayout offerDetail,
      @NonNull View offerDetailDividerBottom, @NonNull View offerDetailDividerTop,
      @NonNull ImageView offerDetailIvCalendar, @NonNull ImageView offerDetailIvLocation,
      @NonNull ImageView offerDetailIvPricetag, @NonNull ImageView offerDetailIvTime,
      @NonNull TextView offerDetailTvCategory, @NonNull TextView offerDetailTvDate,
      @NonNull TextView offerDetailTvDescription, @NonNull TextView offerDetailTvLocation,
      @NonNull TextView offerDetailTvPrice, @NonNull TextView offerDetailTvPublisher,
      @NonNull TextView offerDetailTvTime, @NonNull TextView offerDetailTvTitle,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull CircleImageView publisherImageView, @NonNull RatingBar ratingBar,
      @NonNull ImageView statusIconImageView, @NonNull ConstraintLayout statusSection,
      @NonNull TextView statusTextView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ChipGroup tagsChipGroup, @NonNull MaterialButton toggleMediasButton,
      @NonNull MaterialButton toggleTagsButton) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.addofferScrollview = addofferScrollview;
    this.addofferStep4ContainerMain = addofferStep4ContainerMain;
    this.addofferStep4TvLocationLabel = addofferStep4TvLocationLabel;
    this.badgeImageView = badgeImageView;
    this.bidContainer = bidContainer;
    this.customerSection = customerSection;
    this.discussionContainer = discussionContainer;
    this.discussionSection = discussionSection;
    this.discussionSectionTitleTextView = discussionSectionTitleTextView;
    this.infoBoxSection = infoBoxSection;
    this.infoSection = infoSection;
    this.infoTextView = infoTextView;
    this.mapContainer = mapContainer;
    this.mapSection = mapSection;
    this.mediaContainer = mediaContainer;
    this.offerDetail = offerDetail;
    this.offerDetailDividerBottom = offerDetailDividerBottom;
    this.offerDetailDividerTop = offerDetailDividerTop;
    this.offerDetailIvCalendar = offerDetailIvCalendar;
    this.offerDetailIvLocation = offerDetailIvLocation;
    this.offerDetailIvPricetag = offerDetailIvPricetag;
    this.offerDetailIvTime = offerDetailIvTime;
    this.offerDetailTvCategory = offerDetailTvCategory;
    this.offerDetailTvDate = offerDetailTvDate;
    this.offerDetailTvDescription = offerDetailTvDescription;
    this.offerDetailTvLocation = offerDetailTvLocation;
    this.offerDetailTvPrice = offerDetailTvPrice;
    this.offerDetailTvPublisher = offerDetailTvPublisher;
    this.offerDetailTvTime = offerDetailTvTime;
    this.offerDetailTvTitle = offerDetailTvTitle;
    this.progressIndicator = progressIndicator;
    this.publisherImageView = publisherImageView;
    this.ratingBar = ratingBar;
    this.statusIconImageView = statusIconImageView;
    this.statusSection = statusSection;
    this.statusTextView = statusTextView;
    this.swipeContainer = swipeContainer;
    this.tagsChipGroup = tagsChipGroup;
    this.toggleMediasButton = toggleMediasButton;
    this.toggleTagsButton = toggleTagsButton;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers can
   * use ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent the inflater has no container to
   * build layout params from, so the root's own layout_ attributes from the XML are not applied at
   * inflation.
   */
  @NonNull
  public static FragmentAddofferStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws
   * NullPointerException. A null parent together with false is allowed.
   */
  @NonNull
  public static FragmentAddofferStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // the parent. The parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_addoffer_step4, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If a required view is missing, the layout has already
      // been added to parent by the time the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only when all forty-one ids resolve, checked in declaration order. The
   * first missing id stops the search, so later views are not checked and the error names just
   * that one. rootView must itself be a ConstraintLayout because of the cast at the end.
   */
  @NonNull
  public static FragmentAddofferStep4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break in this labelled block skips straight past the return to the error path, with id
    // left holding the id that failed. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.actionbar;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // id. Assigning its result to the declared type throws ClassCastException if a view of
      // another class uses the id.
      LinearLayout actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.addoffer_scrollview;
      ScrollView addofferScrollview = ViewBindings.findChildViewById(rootView, id);
      if (addofferScrollview == null) {
        break missingId;
      }

      id = R.id.addoffer_step4_container_main;
      LinearLayout addofferStep4ContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (addofferStep4ContainerMain == null) {
        break missingId;
      }

      id = R.id.addoffer_step4_tv_location_label;
      TextView addofferStep4TvLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (addofferStep4TvLocationLabel == null) {
        break missingId;
      }

      id = R.id.badgeImageView;
      ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      id = R.id.bidContainer;
      FrameLayout bidContainer = ViewBindings.findChildViewById(rootView, id);
      if (bidContainer == null) {
        break missingId;
      }

      id = R.id.customerSection;
      ConstraintLayout customerSection = ViewBindings.findChildViewById(rootView, id);
      if (customerSection == null) {
        break missingId;
      }

      id = R.id.discussionContainer;
      FrameLayout discussionContainer = ViewBindings.findChildViewById(rootView, id);
      if (discussionContainer == null) {
        break missingId;
      }

      id = R.id.discussionSection;
      LinearLayout discussionSection = ViewBindings.findChildViewById(rootView, id);
      if (discussionSection == null) {
        break missingId;
      }

      id = R.id.discussionSectionTitleTextView;
      TextView discussionSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (discussionSectionTitleTextView == null) {
        break missingId;
      }

      id = R.id.infoBoxSection;
      LinearLayout infoBoxSection = ViewBindings.findChildViewById(rootView, id);
      if (infoBoxSection == null) {
        break missingId;
      }

      id = R.id.infoSection;
      LinearLayout infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapSection;
      LinearLayout mapSection = ViewBindings.findChildViewById(rootView, id);
      if (mapSection == null) {
        break missingId;
      }

      id = R.id.mediaContainer;
      RecyclerView mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.offer_detail;
      ConstraintLayout offerDetail = ViewBindings.findChildViewById(rootView, id);
      if (offerDetail == null) {
        break missingId;
      }

      id = R.id.offer_detail_divider_bottom;
      View offerDetailDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailDividerBottom == null) {
        break missingId;
      }

      id = R.id.offer_detail_divider_top;
      View offerDetailDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailDividerTop == null) {
        break missingId;
      }

      id = R.id.offer_detail_iv_calendar;
      ImageView offerDetailIvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailIvCalendar == null) {
        break missingId;
      }

      id = R.id.offer_detail_iv_location;
      ImageView offerDetailIvLocation = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailIvLocation == null) {
        break missingId;
      }

      id = R.id.offer_detail_iv_pricetag;
      ImageView offerDetailIvPricetag = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailIvPricetag == null) {
        break missingId;
      }

      id = R.id.offer_detail_iv_time;
      ImageView offerDetailIvTime = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailIvTime == null) {
        break missingId;
      }

      id = R.id.offer_detail_tv_category;
      TextView offerDetailTvCategory = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailTvCategory == null) {
        break missingId;
      }

      id = R.id.offer_detail_tv_date;
      TextView offerDetailTvDate = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailTvDate == null) {
        break missingId;
      }

      id = R.id.offer_detail_tv_description;
      TextView offerDetailTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailTvDescription == null) {
        break missingId;
      }

      id = R.id.offer_detail_tv_location;
      TextView offerDetailTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailTvLocation == null) {
        break missingId;
      }

      id = R.id.offer_detail_tv_price;
      TextView offerDetailTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailTvPrice == null) {
        break missingId;
      }

      id = R.id.offer_detail_tv_publisher;
      TextView offerDetailTvPublisher = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailTvPublisher == null) {
        break missingId;
      }

      id = R.id.offer_detail_tv_time;
      TextView offerDetailTvTime = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailTvTime == null) {
        break missingId;
      }

      id = R.id.offer_detail_tv_title;
      TextView offerDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailTvTitle == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.publisherImageView;
      CircleImageView publisherImageView = ViewBindings.findChildViewById(rootView, id);
      if (publisherImageView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.statusIconImageView;
      ImageView statusIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusIconImageView == null) {
        break missingId;
      }

      id = R.id.statusSection;
      ConstraintLayout statusSection = ViewBindings.findChildViewById(rootView, id);
      if (statusSection == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tagsChipGroup;
      ChipGroup tagsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsChipGroup == null) {
        break missingId;
      }

      id = R.id.toggleMediasButton;
      MaterialButton toggleMediasButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleMediasButton == null) {
        break missingId;
      }

      // Last of the lookups. Once this check passes, all forty-one locals are non-null.
      id = R.id.toggleTagsButton;
      MaterialButton toggleTagsButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleTagsButton == null) {
        break missingId;
      }

      // The cast assumes this layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException even when every child was found. The arguments follow the constructor's
      // parameter order one for one.
      return new FragmentAddofferStep4Binding((ConstraintLayout) rootView, actionbar,
          addofferScrollview, addofferStep4ContainerMain, addofferStep4TvLocationLabel,
          badgeImageView, bidContainer, customerSection, discussionContainer, discussionSection,
          discussionSectionTitleTextView, infoBoxSection, infoSection, infoTextView, mapContainer,
          mapSection, mediaContainer, offerDetail, offerDetailDividerBottom, offerDetailDividerTop,
          offerDetailIvCalendar, offerDetailIvLocation, offerDetailIvPricetag, offerDetailIvTime,
          offerDetailTvCategory, offerDetailTvDate, offerDetailTvDescription, offerDetailTvLocation,
          offerDetailTvPrice, offerDetailTvPublisher, offerDetailTvTime, offerDetailTvTitle,
          progressIndicator, publisherImageView, ratingBar, statusIconImageView, statusSection,
          statusTextView, swipeContainer, tagsChipGroup, toggleMediasButton, toggleTagsButton);
    }
    // Reached only through a break, so id names the first failed lookup. For example, if the first
    // four lookups succeed and badgeImageView is absent, id is R.id.badgeImageView and
    // getResourceName returns its full name in package:id/badgeImageView form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps bind's @NonNull result. The message is the
    // fixed prefix joined to the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
