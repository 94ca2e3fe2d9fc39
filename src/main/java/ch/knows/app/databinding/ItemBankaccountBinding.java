/*
 * Gives typed access to a bank-account row layout: a LinearLayout root with an option image, a
 * title text and a type image. inflate builds the row, optionally adds it to a parent, and calls
 * bind. bind resolves the three children by id in order, then either returns an immutable holder
 * or throws naming the first id it could not find.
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

public final class ItemBankaccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView optionImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView typeImageView;

  /**
   * Receives views already checked by bind, so it stores them without null checks.
   */
  private ItemBankaccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView optionImageView, @NonNull TextView titleTextView,
      @NonNull ImageView typeImageView) {
    this.rootView = rootView;
    this.optionImageView = optionImageView;
    this.titleTextView = titleTextView;
    this.typeImageView = typeImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the row gets the parent's layout params but is not
    // attached; the optional addView below does that, so bind always sees the row root.
    View root = inflater.inflate(R.layout.item_bankaccount, parent, false);
    // A true attachToParent with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankaccountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run option image, title, type image. If the title is missing, id is left at
      // R.id.titleTextView when the break fires, and the type image is not searched.
      id = R.id.optionImageView;
      ImageView optionImageView = ViewBindings.findChildViewById(rootView, id);
      if (optionImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.typeImageView;
      ImageView typeImageView = ViewBindings.findChildViewById(rootView, id);
      if (typeImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ItemBankaccountBinding((LinearLayout) rootView, optionImageView, titleTextView,
          typeImageView);
    }
    // Only reached via a break; the stored id becomes its package:type/name resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
