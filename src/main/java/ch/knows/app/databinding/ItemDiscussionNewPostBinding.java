/*
 * Binds the item_discussion_new_post layout, whose root is a LinearLayout, and exposes its ten
 * required child views, buttons, an input field, images and containers, as final fields. The
 * inflate overloads inflate the layout and pass its root to bind, which is also the entry point
 * when a view already exists. bind resolves the ids in a fixed order, alphabetical by field name,
 * and returns a binding only when all ten resolve. The first miss ends the search with a
 * NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;

public final class ItemDiscussionNewPostBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, and getRoot narrows its return type to match. bind's cast
   * therefore rejects a root of any other class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addAttachmentButton;

  @NonNull
  public final MaterialButton answerButton;

  @NonNull
  public final ConstraintLayout answerSection;

  @NonNull
  public final LinearLayout attachmentHostView;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final ImageView mediaPreviewImageView;

  @NonNull
  public final TextView mediaTitleTextView;

  /**
   * Typed as EditText. If the view under this id is of another class, the assignment in bind fails
   * with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final MaterialButton removeMediaButton;

  @NonNull
  public final MaterialButton submitButton;

  private ItemDiscussionNewPostBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addAttachmentButton, @NonNull MaterialButton answerButton,
      @NonNull ConstraintLayout answerSection, @NonNull LinearLayout attachmentHostView,
      @NonNull ImageView cancelImageView, @NonNull ImageView mediaPreviewImageView,
      @NonNull TextView mediaTitleTextView, @NonNull EditText messageEditText,
      @NonNull MaterialButton removeMediaButton, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.addAttachmentButton = addAttachmentButton;
    this.answerButton = answerButton;
    this.answerSection = answerSection;
    this.attachmentHostView = attachmentHostView;
    this.cancelImageView = cancelImageView;
    this.mediaPreviewImageView = mediaPreviewImageView;
    this.mediaTitleTextView = mediaTitleTextView;
    this.messageEditText = messageEditText;
    this.removeMediaButton = removeMediaButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the root is added only through
    // addView below and only when attachToParent is true. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_discussion_new_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionNewPostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if only removeMediaButton is absent, the first eight lookups succeed and the
    // block exits at the ninth with id set to R.id.removeMediaButton. submitButton is then never
    // searched.
    missingId: {
      id = R.id.addAttachmentButton;
      MaterialButton addAttachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (addAttachmentButton == null) {
        break missingId;
      }

      id = R.id.answerButton;
      MaterialButton answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.answerSection;
      ConstraintLayout answerSection = ViewBindings.findChildViewById(rootView, id);
      if (answerSection == null) {
        break missingId;
      }

      id = R.id.attachmentHostView;
      LinearLayout attachmentHostView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentHostView == null) {
        break missingId;
      }

      id = R.id.cancelImageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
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

      // The root is cast only after all ten lookups. A wrong-type root with every child present
      // therefore ends in ClassCastException, not the missing-view error.
      return new ItemDiscussionNewPostBinding((LinearLayout) rootView, addAttachmentButton,
          answerButton, answerSection, attachmentHostView, cancelImageView, mediaPreviewImageView,
          mediaTitleTextView, messageEditText, removeMediaButton, submitButton);
    }
    // The resource name gives the message the id's entry name, such as
    // package:id/removeMediaButton, rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
