/*
 * Binds the item_discussion_topic layout to typed fields. Its eight children and their types match
 * those bound for discussion answers, but they come from a separate layout resource. inflate
 * produces the view tree and bind resolves each required child in a fixed order, stopping at the
 * first absent one. Every returned binding therefore has all eight fields filled, and none of them
 * can change afterward.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;
import ch.knows.app.views.CircleImageView;

public final class ItemDiscussionTopicBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Its ConstraintLayout type comes from the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachmentImageView;

  @NonNull
  public final LinearLayout attachmentSection;

  @NonNull
  public final TextView attachmentTitleTextView;

  @NonNull
  public final ConstraintLayout contentWrap;

  @NonNull
  public final TextView messageTextView;

  /**
   * Typed as CircleImageView, so the view under senderImageView must be of that class. Otherwise
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView senderImageView;

  @NonNull
  public final TextView senderNameTextView;

  @NonNull
  public final TextView sentTextView;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ItemDiscussionTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachmentImageView, @NonNull LinearLayout attachmentSection,
      @NonNull TextView attachmentTitleTextView, @NonNull ConstraintLayout contentWrap,
      @NonNull TextView messageTextView, @NonNull CircleImageView senderImageView,
      @NonNull TextView senderNameTextView, @NonNull TextView sentTextView) {
    this.rootView = rootView;
    this.attachmentImageView = attachmentImageView;
    this.attachmentSection = attachmentSection;
    this.attachmentTitleTextView = attachmentTitleTextView;
    this.contentWrap = contentWrap;
    this.messageTextView = messageTextView;
    this.senderImageView = senderImageView;
    this.senderNameTextView = senderNameTextView;
    this.sentTextView = sentTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it while leaving the
    // attach decision to the flag. addView needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_discussion_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id is set before each lookup. For example, with every view but sentTextView present,
    // seven lookups succeed and the block exits at the eighth holding R.id.sentTextView.
    missingId: {
      id = R.id.attachmentImageView;
      ImageView attachmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImageView == null) {
        break missingId;
      }

      id = R.id.attachmentSection;
      LinearLayout attachmentSection = ViewBindings.findChildViewById(rootView, id);
      if (attachmentSection == null) {
        break missingId;
      }

      id = R.id.attachmentTitleTextView;
      TextView attachmentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentTitleTextView == null) {
        break missingId;
      }

      id = R.id.contentWrap;
      ConstraintLayout contentWrap = ViewBindings.findChildViewById(rootView, id);
      if (contentWrap == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.senderImageView;
      CircleImageView senderImageView = ViewBindings.findChildViewById(rootView, id);
      if (senderImageView == null) {
        break missingId;
      }

      id = R.id.senderNameTextView;
      TextView senderNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (senderNameTextView == null) {
        break missingId;
      }

      id = R.id.sentTextView;
      TextView sentTextView = ViewBindings.findChildViewById(rootView, id);
      if (sentTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The root is cast to ConstraintLayout
      // here, after them.
      return new ItemDiscussionTopicBinding((ConstraintLayout) rootView, attachmentImageView,
          attachmentSection, attachmentTitleTextView, contentWrap, messageTextView,
          senderImageView, senderNameTextView, sentTextView);
    }
    // getResourceName yields the full package:id/entry name, so the NullPointerException message
    // identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
