/*
 * Holds the views of one offer row built from item_offer: publisher picture and name, date,
 * location and price texts with their icons, category, description and title texts, a badge, a
 * rating bar, a status text and a layout guideline. A holder is made only by bind, directly or
 * after one of the inflate overloads. bind checks fifteen children in a fixed order and throws on
 * the first that is missing. The row's main container is not a child lookup but the root itself,
 * so it always equals rootView. Fields are final, so a holder stays bound to the root it was built
 * from.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;
import ch.knows.app.views.CircleImageView;

public final class ItemOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImageView;

  @NonNull
  public final CircleImageView itemOfferCivPublisher;

  /**
   * A Guideline is a constraint helper, not visible content, yet it is still required: a layout
   * without this id makes bind throw.
   */
  @NonNull
  public final Guideline itemOfferGuideline;

  @NonNull
  public final ImageView itemOfferIvCalendar;

  @NonNull
  public final ImageView itemOfferIvLocation;

  @NonNull
  public final ImageView itemOfferIvPricetag;

  /**
   * The same object as rootView, because bind assigns the root itself here; getRoot and this field
   * therefore always return one view.
   */
  @NonNull
  public final ConstraintLayout itemOfferMainContainer;

  @NonNull
  public final TextView itemOfferTvDate;

  @NonNull
  public final TextView itemOfferTvLocation;

  @NonNull
  public final TextView itemOfferTvPrice;

  @NonNull
  public final TextView itemOfferTvPublisher;

  @NonNull
  public final TextView offerDetailTvCategory;

  @NonNull
  public final TextView offerDetailTvDescription;

  @NonNull
  public final TextView offerDetailTvTitle;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView statusTextView;

  /**
   * Private, so holders come only from bind, which has checked every looked-up view and passes the
   * root twice, once as rootView and once as itemOfferMainContainer.
   */
  private ItemOfferBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeImageView,
      @NonNull CircleImageView itemOfferCivPublisher, @NonNull Guideline itemOfferGuideline,
      @NonNull ImageView itemOfferIvCalendar, @NonNull ImageView itemOfferIvLocation,
      @NonNull ImageView itemOfferIvPricetag, @NonNull ConstraintLayout itemOfferMainContainer,
      @NonNull TextView itemOfferTvDate, @NonNull TextView itemOfferTvLocation,
      @NonNull TextView itemOfferTvPrice, @NonNull TextView itemOfferTvPublisher,
      @NonNull TextView offerDetailTvCategory, @NonNull TextView offerDetailTvDescription,
      @NonNull TextView offerDetailTvTitle, @NonNull RatingBar ratingBar,
      @NonNull TextView statusTextView) {
    this.rootView = rootView;
    this.badgeImageView = badgeImageView;
    this.itemOfferCivPublisher = itemOfferCivPublisher;
    this.itemOfferGuideline = itemOfferGuideline;
    this.itemOfferIvCalendar = itemOfferIvCalendar;
    this.itemOfferIvLocation = itemOfferIvLocation;
    this.itemOfferIvPricetag = itemOfferIvPricetag;
    this.itemOfferMainContainer = itemOfferMainContainer;
    this.itemOfferTvDate = itemOfferTvDate;
    this.itemOfferTvLocation = itemOfferTvLocation;
    this.itemOfferTvPrice = itemOfferTvPrice;
    this.itemOfferTvPublisher = itemOfferTvPublisher;
    this.offerDetailTvCategory = offerDetailTvCategory;
    this.offerDetailTvDescription = offerDetailTvDescription;
    this.offerDetailTvTitle = offerDetailTvTitle;
    this.ratingBar = ratingBar;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent, which is what bind needs;
    // the root is added to parent by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, and a break leaves it on the view that was missing.
    // For example, if item_offer_tv_price is absent, the badge, publisher picture, guideline,
    // three icons, date and location resolve first; the price lookup then returns null, the last
    // six lookups are skipped, and the message names item_offer_tv_price.
    missingId: {
      id = R.id.badgeImageView;
      ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      // The ids mix camelCase and snake_case names; each field is tied to its id only by these
      // explicit R.id references, so renaming an id in the layout needs the matching change here.
      id = R.id.item_offer_civ_publisher;
      CircleImageView itemOfferCivPublisher = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferCivPublisher == null) {
        break missingId;
      }

      id = R.id.item_offer_guideline;
      Guideline itemOfferGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferGuideline == null) {
        break missingId;
      }

      id = R.id.item_offer_iv_calendar;
      ImageView itemOfferIvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferIvCalendar == null) {
        break missingId;
      }

      id = R.id.item_offer_iv_location;
      ImageView itemOfferIvLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferIvLocation == null) {
        break missingId;
      }

      id = R.id.item_offer_iv_pricetag;
      ImageView itemOfferIvPricetag = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferIvPricetag == null) {
        break missingId;
      }

      // The main container is the root view itself, so it is taken by cast rather than by a child
      // lookup. This cast runs mid-sequence, so a root that is not a ConstraintLayout throws a
      // ClassCastException here, before the remaining text views are checked.
      ConstraintLayout itemOfferMainContainer = (ConstraintLayout) rootView;

      id = R.id.item_offer_tv_date;
      TextView itemOfferTvDate = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferTvDate == null) {
        break missingId;
      }

      id = R.id.item_offer_tv_location;
      TextView itemOfferTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferTvLocation == null) {
        break missingId;
      }

      id = R.id.item_offer_tv_price;
      TextView itemOfferTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferTvPrice == null) {
        break missingId;
      }

      id = R.id.item_offer_tv_publisher;
      TextView itemOfferTvPublisher = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferTvPublisher == null) {
        break missingId;
      }

      id = R.id.offer_detail_tv_category;
      TextView offerDetailTvCategory = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailTvCategory == null) {
        break missingId;
      }

      id = R.id.offer_detail_tv_description;
      TextView offerDetailTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailTvDescription == null) {
        break missingId;
      }

      id = R.id.offer_detail_tv_title;
      TextView offerDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailTvTitle == null) {
        break missingId;
      }

      // The rating bar's id is camelCase while its neighbours are snake_case; the layout must use
      // this exact id or bind throws.
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // Every one of the fifteen lookups succeeded. rootView is passed twice, as the binding root
      // and as the main container, so the two fields always hold the same object.
      return new ItemOfferBinding((ConstraintLayout) rootView, badgeImageView, itemOfferCivPublisher,
          itemOfferGuideline, itemOfferIvCalendar, itemOfferIvLocation, itemOfferIvPricetag,
          itemOfferMainContainer, itemOfferTvDate, itemOfferTvLocation, itemOfferTvPrice,
          itemOfferTvPublisher, offerDetailTvCategory, offerDetailTvDescription, offerDetailTvTitle,
          ratingBar, statusTextView);
    }
    // getResourceName turns the leftover id into its full package:type/entry name, giving a
    // message such as the missing price text's full id after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
