/*
 * Holds typed references to the item_searchabo layout views: two MaterialButtons, a
 * MaterialCardView and six TextViews under a ConstraintLayout root. The inflate overloads create
 * the layout and pass its root to bind, which looks up all nine children in declaration order and
 * stops at the first one missing. Fields are final and assigned once in the private constructor,
 * so a binding stays tied to the views it was built from.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemSearchaboBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton itemSearchaboBtnDelete;

  @NonNull
  public final MaterialButton itemSearchaboBtnEdit;

  /**
   * Typed as MaterialCardView; if this id sits on another view type, bind throws
   * ClassCastException rather than reporting it missing.
   */
  @NonNull
  public final MaterialCardView itemSearchaboCardNumber;

  @NonNull
  public final TextView itemSearchaboGrayStripeBottom;

  @NonNull
  public final TextView itemSearchaboGrayStripeTop;

  @NonNull
  public final TextView itemSearchaboShowResults;

  @NonNull
  public final TextView itemSearchaboTvHeadline;

  @NonNull
  public final TextView itemSearchaboTvNumber;

  @NonNull
  public final TextView itemSearchaboTvTitle;

  private ItemSearchaboBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton itemSearchaboBtnDelete,
      @NonNull MaterialButton itemSearchaboBtnEdit,
      @NonNull MaterialCardView itemSearchaboCardNumber,
      @NonNull TextView itemSearchaboGrayStripeBottom,
      @NonNull TextView itemSearchaboGrayStripeTop,
      @NonNull TextView itemSearchaboShowResults, @NonNull TextView itemSearchaboTvHeadline,
      @NonNull TextView itemSearchaboTvNumber, @NonNull TextView itemSearchaboTvTitle) {
    this.rootView = rootView;
    this.itemSearchaboBtnDelete = itemSearchaboBtnDelete;
    this.itemSearchaboBtnEdit = itemSearchaboBtnEdit;
    this.itemSearchaboCardNumber = itemSearchaboCardNumber;
    this.itemSearchaboGrayStripeBottom = itemSearchaboGrayStripeBottom;
    this.itemSearchaboGrayStripeTop = itemSearchaboGrayStripeTop;
    this.itemSearchaboShowResults = itemSearchaboShowResults;
    this.itemSearchaboTvHeadline = itemSearchaboTvHeadline;
    this.itemSearchaboTvNumber = itemSearchaboTvNumber;
    this.itemSearchaboTvTitle = itemSearchaboTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchaboBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchaboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_searchabo, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchaboBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first missing view; e.g. if
    // the delete button is found but the edit button is absent, id ends as
    // R.id.item_searchabo_btn_edit and the remaining seven views are never searched.
    missingId: {
      id = R.id.item_searchabo_btn_delete;
      // findChildViewById searches beneath rootView and returns null when nothing carries the id.
      MaterialButton itemSearchaboBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchaboBtnDelete == null) {
        break missingId;
      }

      id = R.id.item_searchabo_btn_edit;
      MaterialButton itemSearchaboBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchaboBtnEdit == null) {
        break missingId;
      }

      id = R.id.item_searchabo_card_number;
      MaterialCardView itemSearchaboCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchaboCardNumber == null) {
        break missingId;
      }

      id = R.id.item_searchabo_gray_stripe_bottom;
      TextView itemSearchaboGrayStripeBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchaboGrayStripeBottom == null) {
        break missingId;
      }

      id = R.id.item_searchabo_gray_stripe_top;
      TextView itemSearchaboGrayStripeTop = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchaboGrayStripeTop == null) {
        break missingId;
      }

      id = R.id.item_searchabo_show_results;
      TextView itemSearchaboShowResults = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchaboShowResults == null) {
        break missingId;
      }

      id = R.id.item_searchabo_tv_headline;
      TextView itemSearchaboTvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchaboTvHeadline == null) {
        break missingId;
      }

      id = R.id.item_searchabo_tv_number;
      TextView itemSearchaboTvNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchaboTvNumber == null) {
        break missingId;
      }

      id = R.id.item_searchabo_tv_title;
      TextView itemSearchaboTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchaboTvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemSearchaboBinding((ConstraintLayout) rootView, itemSearchaboBtnDelete,
          itemSearchaboBtnEdit, itemSearchaboCardNumber, itemSearchaboGrayStripeBottom,
          itemSearchaboGrayStripeTop, itemSearchaboShowResults, itemSearchaboTvHeadline,
          itemSearchaboTvNumber, itemSearchaboTvTitle);
    }
    // Resolves the numeric id to its resource name for a readable message; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
