/*
 * Gives typed, final access to the views of the fragment_chat layout, whose root is a
 * ConstraintLayout. The inflate overloads turn the layout into a view tree and give its root to
 * bind. bind looks up eighteen child views by id in a fixed order and reuses the root itself for
 * one more field. Everything then goes to the private constructor. A binding exists only if every
 * lookup succeeds. Otherwise bind throws a NullPointerException naming the first id it could not
 * find.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attachmentHostView;

  @NonNull
  public final ImageView badgeImageView;

  /**
   * Not looked up by id. bind fills it by casting the root, so it always refers to the same view
   * as getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintLayoutChatDetail;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final CircleImageView itemChatDetailCivProfile;

  /**
   * Kept as a plain View, so bind accepts whatever view type carries this id and no
   * ClassCastException can arise from it.
   */
  @NonNull
  public final View itemChatDetailGrayLine;

  @NonNull
  public final ConstraintLayout itemChatDetailHeader;

  @NonNull
  public final ConstraintLayout itemChatDetailInputLayout;

  @NonNull
  public final TextView itemChatDetailTvSender;

  @NonNull
  public final TextView itemChatDetailTvTitle;

  @NonNull
  public final ImageView mediaPreviewImageView;

  @NonNull
  public final TextView mediaTitleTextView;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final MaterialButton pickMediaButton;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton removeMediaButton;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Looked up like the other children. The SwipeRefreshLayout type is checked by the assignment in
   * bind, which throws ClassCastException on a mismatch.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attachmentHostView, @NonNull ImageView badgeImageView,
      @NonNull ConstraintLayout constraintLayoutChatDetail, @NonNull TextView errorMessageTextView,
      @NonNull CircleImageView itemChatDetailCivProfile, @NonNull View itemChatDetailGrayLine,
      @NonNull ConstraintLayout itemChatDetailHeader,
      @NonNull ConstraintLayout itemChatDetailInputLayout,
      @NonNull TextView itemChatDetailTvSender, @NonNull TextView itemChatDetailTvTitle,
      @NonNull ImageView mediaPreviewImageView, @NonNull TextView mediaTitleTextView,
      @NonNull EditText messageEditText, @NonNull RecyclerView messageRecyclerView,
      @NonNull MaterialButton pickMediaButton, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull MaterialButton removeMediaButton, @NonNull MaterialButton submitButton,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.attachmentHostView = attachmentHostView;
    this.badgeImageView = badgeImageView;
    this.constraintLayoutChatDetail = constraintLayoutChatDetail;
    this.errorMessageTextView = errorMessageTextView;
    this.itemChatDetailCivProfile = itemChatDetailCivProfile;
    this.itemChatDetailGrayLine = itemChatDetailGrayLine;
    this.itemChatDetailHeader = itemChatDetailHeader;
    this.itemChatDetailInputLayout = itemChatDetailInputLayout;
    this.itemChatDetailTvSender = itemChatDetailTvSender;
    this.itemChatDetailTvTitle = itemChatDetailTvTitle;
    this.mediaPreviewImageView = mediaPreviewImageView;
    this.mediaTitleTextView = mediaTitleTextView;
    this.messageEditText = messageEditText;
    this.messageRecyclerView = messageRecyclerView;
    this.pickMediaButton = pickMediaButton;
    this.progressIndicator = progressIndicator;
    this.removeMediaButton = removeMediaButton;
    this.submitButton = submitButton;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout params derived from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The parent only shapes the root's layout params,
    // and the addView below attaches when attachToParent is true. That case needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break from this labeled block carries the id of the
    // view that failed. The order below therefore decides which id is reported when several are
    // missing. For example, with both errorMessageTextView and swipeContainer absent, the search
    // stops at errorMessageTextView, the third step, and only that id is named.
    missingId: {
      id = R.id.attachmentHostView;
      LinearLayout attachmentHostView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentHostView == null) {
        break missingId;
      }

      id = R.id.badgeImageView;
      ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      // The root is taken by cast instead of by searching, and no null check is needed. The cast
      // throws ClassCastException if rootView is not a ConstraintLayout, before any later lookup
      // runs.
      ConstraintLayout constraintLayoutChatDetail = (ConstraintLayout) rootView;

      id = R.id.errorMessageTextView;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      // CircleImageView is a project view type. A view under this id of any other type makes the
      // assignment throw ClassCastException.
      id = R.id.item_chat_detail_civ_profile;
      CircleImageView itemChatDetailCivProfile = ViewBindings.findChildViewById(rootView, id);
      if (itemChatDetailCivProfile == null) {
        break missingId;
      }

      // The declared type is View, so only presence is checked here.
      id = R.id.item_chat_detail_gray_line;
      View itemChatDetailGrayLine = ViewBindings.findChildViewById(rootView, id);
      if (itemChatDetailGrayLine == null) {
        break missingId;
      }

      id = R.id.item_chat_detail_header;
      ConstraintLayout itemChatDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemChatDetailHeader == null) {
        break missingId;
      }

      id = R.id.item_chat_detail_input_layout;
      ConstraintLayout itemChatDetailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatDetailInputLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_detail_tv_sender;
      TextView itemChatDetailTvSender = ViewBindings.findChildViewById(rootView, id);
      if (itemChatDetailTvSender == null) {
        break missingId;
      }

      id = R.id.item_chat_detail_tv_title;
      TextView itemChatDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChatDetailTvTitle == null) {
        break missingId;
      }

      id = R.id.mediaPreviewImageView;
      ImageView mediaPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPreviewImageView == null) {
        break missingId;
      }

      id = R.id.mediaTitleTextView;
      TextView mediaTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitleTextView == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.messageRecyclerView;
      RecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      id = R.id.pickMediaButton;
      MaterialButton pickMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (pickMediaButton == null) {
        break missingId;
      }

      // A LinearProgressIndicator under this id is required. A missing one ends the search with
      // progressIndicator as the reported id.
      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.removeMediaButton;
      MaterialButton removeMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (removeMediaButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups found their views. The root is cast again here,
      // which matches the earlier cast for constraintLayoutChatDetail.
      return new FragmentChatBinding((ConstraintLayout) rootView, attachmentHostView, badgeImageView,
          constraintLayoutChatDetail, errorMessageTextView, itemChatDetailCivProfile,
          itemChatDetailGrayLine, itemChatDetailHeader, itemChatDetailInputLayout,
          itemChatDetailTvSender, itemChatDetailTvTitle, mediaPreviewImageView, mediaTitleTextView,
          messageEditText, messageRecyclerView, pickMediaButton, progressIndicator,
          removeMediaButton, submitButton, swipeContainer);
    }
    // Resolves the int id to its package:type/entry resource name, so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
