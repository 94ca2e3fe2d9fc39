/*
 * Binds the item_chat_overview layout: a ConstraintLayout root holding an ImageView, a
 * CircleImageView, a nested ConstraintLayout, a plain View and three TextViews. bind checks the
 * children in a set order and stops at the first one that is missing. It exposes the root both
 * through getRoot and through the public constraintLayout2 field, and both point to the same
 * object. inflate always goes through bind, so both ways in apply the same checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;
import ch.knows.app.views.CircleImageView;

public final class ItemChatOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImageView;

  /**
   * The same object as rootView, so any change made through this field changes the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final CircleImageView itemChatCivProfile;

  @NonNull
  public final ConstraintLayout itemChatContainerText;

  /**
   * Typed as plain View, so any view class in the layout satisfies this lookup and no cast can
   * fail for it.
   */
  @NonNull
  public final View itemChatIndicator;

  @NonNull
  public final TextView itemChatTvDate;

  @NonNull
  public final TextView itemChatTvSender;

  @NonNull
  public final TextView itemChatTvTitle;

  private ItemChatOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeImageView, @NonNull ConstraintLayout constraintLayout2,
      @NonNull CircleImageView itemChatCivProfile,
      @NonNull ConstraintLayout itemChatContainerText, @NonNull View itemChatIndicator,
      @NonNull TextView itemChatTvDate, @NonNull TextView itemChatTvSender,
      @NonNull TextView itemChatTvTitle) {
    this.rootView = rootView;
    this.badgeImageView = badgeImageView;
    this.constraintLayout2 = constraintLayout2;
    this.itemChatCivProfile = itemChatCivProfile;
    this.itemChatContainerText = itemChatContainerText;
    this.itemChatIndicator = itemChatIndicator;
    this.itemChatTvDate = itemChatTvDate;
    this.itemChatTvSender = itemChatTvSender;
    this.itemChatTvTitle = itemChatTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badgeImageView;
      ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      // The root layout itself is bound as constraintLayout2
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

      id = R.id.item_chat_civ_profile;
      CircleImageView itemChatCivProfile = ViewBindings.findChildViewById(rootView, id);
      if (itemChatCivProfile == null) {
        break missingId;
      }

      id = R.id.item_chat_container_text;
      // A ConstraintLayout is expected here as well; a different container class under this id
      // throws a ClassCastException rather than taking the missing-view path.
      ConstraintLayout itemChatContainerText = ViewBindings.findChildViewById(rootView, id);
      if (itemChatContainerText == null) {
        break missingId;
      }

      id = R.id.item_chat_indicator;
      View itemChatIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemChatIndicator == null) {
        break missingId;
      }

      id = R.id.item_chat_tv_date;
      TextView itemChatTvDate = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTvDate == null) {
        break missingId;
      }

      id = R.id.item_chat_tv_sender;
      TextView itemChatTvSender = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTvSender == null) {
        break missingId;
      }

      id = R.id.item_chat_tv_title;
      TextView itemChatTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTvTitle == null) {
        break missingId;
      }

      // rootView is cast again here; the earlier cast for constraintLayout2 already made sure this
      // one succeeds, so that field and the stored root are identical.
      return new ItemChatOverviewBinding((ConstraintLayout) rootView, badgeImageView,
          constraintLayout2, itemChatCivProfile, itemChatContainerText, itemChatIndicator,
          itemChatTvDate, itemChatTvSender, itemChatTvTitle);
    }
    // id names the last lookup attempted, which is the missing one; the root alias never sets id,
    // so it can never be the view reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
