/*
 * Holds typed references to the views of the item_bid layout so callers can fill the row without
 * repeated lookups. Callers either inflate the layout through inflate, which always inflates
 * detached and then adds the root to the parent when asked, or pass an existing view to bind. bind
 * looks up each of the twenty child views by id in a fixed order and stops at the first one that
 * is absent. Only when all of them are found does the private constructor store them. The root
 * must be a LinearLayout, because bind casts it without checking.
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
import ch.knows.app.views.CircleImageView;

/**
 * Every field is final and set once, so an instance stays tied to the one view tree it was built
 * from.
 */
public final class ItemBidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionStack;

  @NonNull
  public final ImageView badgeImageView;

  @NonNull
  public final TextView budgetTextView;

  /**
   * The three dateN groups each pair a container with a date text view and a time text view; the
   * container fields give a handle on each slot as a whole, apart from its two texts.
   */
  @NonNull
  public final LinearLayout date1Container;

  @NonNull
  public final TextView date1DateTextView;

  @NonNull
  public final TextView date1TimeTextView;

  @NonNull
  public final LinearLayout date2Container;

  @NonNull
  public final TextView date2DateTextView;

  @NonNull
  public final TextView date2TimeTextView;

  @NonNull
  public final LinearLayout date3Container;

  @NonNull
  public final TextView date3DateTextView;

  @NonNull
  public final TextView date3TimeTextView;

  @NonNull
  public final LinearLayout dateTimeSection;

  @NonNull
  public final LinearLayout descriptionSection;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout infoSection;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final TextView providerInfoTextView;

  @NonNull
  public final TextView providerTextView;

  /**
   * Typed as the app's own CircleImageView, so the layout must declare that class or a subclass
   * under this id, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView publisherImageView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private ItemBidBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionStack,
      @NonNull ImageView badgeImageView, @NonNull TextView budgetTextView,
      @NonNull LinearLayout date1Container, @NonNull TextView date1DateTextView,
      @NonNull TextView date1TimeTextView, @NonNull LinearLayout date2Container,
      @NonNull TextView date2DateTextView, @NonNull TextView date2TimeTextView,
      @NonNull LinearLayout date3Container, @NonNull TextView date3DateTextView,
      @NonNull TextView date3TimeTextView, @NonNull LinearLayout dateTimeSection,
      @NonNull LinearLayout descriptionSection, @NonNull TextView descriptionTextView,
      @NonNull LinearLayout infoSection, @NonNull TextView infoTextView,
      @NonNull TextView providerInfoTextView, @NonNull TextView providerTextView,
      @NonNull CircleImageView publisherImageView) {
    this.rootView = rootView;
    this.actionStack = actionStack;
    this.badgeImageView = badgeImageView;
    this.budgetTextView = budgetTextView;
    this.date1Container = date1Container;
    this.date1DateTextView = date1DateTextView;
    this.date1TimeTextView = date1TimeTextView;
    this.date2Container = date2Container;
    this.date2DateTextView = date2DateTextView;
    this.date2TimeTextView = date2TimeTextView;
    this.date3Container = date3Container;
    this.date3DateTextView = date3DateTextView;
    this.date3TimeTextView = date3TimeTextView;
    this.dateTimeSection = dateTimeSection;
    this.descriptionSection = descriptionSection;
    this.descriptionTextView = descriptionTextView;
    this.infoSection = infoSection;
    this.infoTextView = infoTextView;
    this.providerInfoTextView = providerInfoTextView;
    this.providerTextView = providerTextView;
    this.publisherImageView = publisherImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root itself rather than the
    // parent; the parent is still passed so that its LayoutParams type is used for the root.
    View root = inflater.inflate(R.layout.item_bid, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path, and id always
    // holds the id of the lookup that just ran. Example: if date2Container is absent, the checks
    // for actionStack through date1TimeTextView pass, id is R.id.date2Container at the break, and
    // the exception names that resource.
    missingId: {
      id = R.id.actionStack;
      // findChildViewById searches below rootView rather than rootView itself, and it returns null
      // instead of throwing when the id is not found.
      LinearLayout actionStack = ViewBindings.findChildViewById(rootView, id);
      if (actionStack == null) {
        break missingId;
      }

      id = R.id.badgeImageView;
      ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      id = R.id.budgetTextView;
      TextView budgetTextView = ViewBindings.findChildViewById(rootView, id);
      if (budgetTextView == null) {
        break missingId;
      }

      id = R.id.date1Container;
      LinearLayout date1Container = ViewBindings.findChildViewById(rootView, id);
      if (date1Container == null) {
        break missingId;
      }

      id = R.id.date1DateTextView;
      TextView date1DateTextView = ViewBindings.findChildViewById(rootView, id);
      if (date1DateTextView == null) {
        break missingId;
      }

      id = R.id.date1TimeTextView;
      TextView date1TimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (date1TimeTextView == null) {
        break missingId;
      }

      id = R.id.date2Container;
      LinearLayout date2Container = ViewBindings.findChildViewById(rootView, id);
      if (date2Container == null) {
        break missingId;
      }

      id = R.id.date2DateTextView;
      TextView date2DateTextView = ViewBindings.findChildViewById(rootView, id);
      if (date2DateTextView == null) {
        break missingId;
      }

      id = R.id.date2TimeTextView;
      TextView date2TimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (date2TimeTextView == null) {
        break missingId;
      }

      id = R.id.date3Container;
      LinearLayout date3Container = ViewBindings.findChildViewById(rootView, id);
      if (date3Container == null) {
        break missingId;
      }

      id = R.id.date3DateTextView;
      TextView date3DateTextView = ViewBindings.findChildViewById(rootView, id);
      if (date3DateTextView == null) {
        break missingId;
      }

      id = R.id.date3TimeTextView;
      TextView date3TimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (date3TimeTextView == null) {
        break missingId;
      }

      id = R.id.dateTimeSection;
      LinearLayout dateTimeSection = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeSection == null) {
        break missingId;
      }

      id = R.id.descriptionSection;
      LinearLayout descriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSection == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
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

      id = R.id.providerInfoTextView;
      TextView providerInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (providerInfoTextView == null) {
        break missingId;
      }

      id = R.id.providerTextView;
      TextView providerTextView = ViewBindings.findChildViewById(rootView, id);
      if (providerTextView == null) {
        break missingId;
      }

      id = R.id.publisherImageView;
      CircleImageView publisherImageView = ViewBindings.findChildViewById(rootView, id);
      if (publisherImageView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; binding any other view type ends in
      // a ClassCastException here, after all the child lookups have passed.
      return new ItemBidBinding((LinearLayout) rootView, actionStack, badgeImageView, budgetTextView,
          date1Container, date1DateTextView, date1TimeTextView, date2Container, date2DateTextView,
          date2TimeTextView, date3Container, date3DateTextView, date3TimeTextView, dateTimeSection,
          descriptionSection, descriptionTextView, infoSection, infoTextView, providerInfoTextView,
          providerTextView, publisherImageView);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
