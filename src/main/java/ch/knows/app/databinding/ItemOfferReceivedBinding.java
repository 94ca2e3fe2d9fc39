/*
 * Holds typed references to the views of the item_offer_received layout so callers reach them
 * without repeated id lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind finds each required child by id in a fixed order, wraps the include child through
 * ItemRatingLayoutBinding.bind, and stops with a NullPointerException naming the first id it
 * cannot find. The instance keeps no state beyond these references, all assigned once in the
 * private constructor.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;

public final class ItemOfferReceivedBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to itemRatingMainContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  /**
   * A nested binding rather than a raw view: it is built from the child with id include, and its
   * own fields reach the rating message and avatar layout inside it.
   */
  @NonNull
  public final ItemRatingLayoutBinding include;

  @NonNull
  public final MaterialButton itemOfferReceivedBtnAccept;

  @NonNull
  public final ImageView itemOfferReceivedIvCalendar;

  @NonNull
  public final ImageView itemOfferReceivedIvClock;

  @NonNull
  public final ConstraintLayout itemOfferReceivedRatingContainer;

  @NonNull
  public final TextView itemOfferReceivedTv1;

  @NonNull
  public final TextView itemOfferReceivedTvDate;

  @NonNull
  public final TextView itemOfferReceivedTvPrice;

  @NonNull
  public final TextView itemOfferReceivedTvTime;

  /**
   * Not a looked-up child: bind stores the root view itself here, so changes made through this
   * field apply to the whole item.
   */
  @NonNull
  public final ConstraintLayout itemRatingMainContainer;

  private ItemOfferReceivedBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View divider, @NonNull ItemRatingLayoutBinding include,
      @NonNull MaterialButton itemOfferReceivedBtnAccept,
      @NonNull ImageView itemOfferReceivedIvCalendar, @NonNull ImageView itemOfferReceivedIvClock,
      @NonNull ConstraintLayout itemOfferReceivedRatingContainer,
      @NonNull TextView itemOfferReceivedTv1, @NonNull TextView itemOfferReceivedTvDate,
      @NonNull TextView itemOfferReceivedTvPrice, @NonNull TextView itemOfferReceivedTvTime,
      @NonNull ConstraintLayout itemRatingMainContainer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divider = divider;
    this.include = include;
    this.itemOfferReceivedBtnAccept = itemOfferReceivedBtnAccept;
    this.itemOfferReceivedIvCalendar = itemOfferReceivedIvCalendar;
    this.itemOfferReceivedIvClock = itemOfferReceivedIvClock;
    this.itemOfferReceivedRatingContainer = itemOfferReceivedRatingContainer;
    this.itemOfferReceivedTv1 = itemOfferReceivedTv1;
    this.itemOfferReceivedTvDate = itemOfferReceivedTvDate;
    this.itemOfferReceivedTvPrice = itemOfferReceivedTvPrice;
    this.itemOfferReceivedTvTime = itemOfferReceivedTvTime;
    this.itemRatingMainContainer = itemRatingMainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done by hand below, so the
    // view returned is always the layout root, never the parent.
    View root = inflater.inflate(R.layout.item_offer_received, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferReceivedBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the first view not
    // found; e.g. with barrier present and divider absent, the break leaves id = R.id.divider, and
    // no later view is searched.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches beneath rootView and returns null when nothing has the id; a
      // view with the id but another type throws ClassCastException at this assignment instead of
      // breaking.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Binding the include at once means a view missing inside the nested layout throws from
      // ItemRatingLayoutBinding.bind with that view's id, before the lookups below run.
      ItemRatingLayoutBinding binding_include = ItemRatingLayoutBinding.bind(include);

      id = R.id.item_offer_received_btn_accept;
      MaterialButton itemOfferReceivedBtnAccept = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferReceivedBtnAccept == null) {
        break missingId;
      }

      id = R.id.item_offer_received_iv_calendar;
      ImageView itemOfferReceivedIvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferReceivedIvCalendar == null) {
        break missingId;
      }

      id = R.id.item_offer_received_iv_clock;
      ImageView itemOfferReceivedIvClock = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferReceivedIvClock == null) {
        break missingId;
      }

      id = R.id.item_offer_received_rating_container;
      ConstraintLayout itemOfferReceivedRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferReceivedRatingContainer == null) {
        break missingId;
      }

      id = R.id.item_offer_received_tv1;
      TextView itemOfferReceivedTv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferReceivedTv1 == null) {
        break missingId;
      }

      id = R.id.item_offer_received_tv_date;
      TextView itemOfferReceivedTvDate = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferReceivedTvDate == null) {
        break missingId;
      }

      id = R.id.item_offer_received_tv_price;
      TextView itemOfferReceivedTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferReceivedTvPrice == null) {
        break missingId;
      }

      id = R.id.item_offer_received_tv_time;
      TextView itemOfferReceivedTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferReceivedTvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, as the cast in the
      // constructor call below does too.
      ConstraintLayout itemRatingMainContainer = (ConstraintLayout) rootView;

      return new ItemOfferReceivedBinding((ConstraintLayout) rootView, barrier, divider,
          binding_include, itemOfferReceivedBtnAccept, itemOfferReceivedIvCalendar,
          itemOfferReceivedIvClock, itemOfferReceivedRatingContainer, itemOfferReceivedTv1,
          itemOfferReceivedTvDate, itemOfferReceivedTvPrice, itemOfferReceivedTvTime,
          itemRatingMainContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
