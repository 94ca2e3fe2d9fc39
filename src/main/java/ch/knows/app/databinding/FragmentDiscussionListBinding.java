/*
 * Binds the discussion-list layout to nine typed final fields. Its ConstraintLayout root holds a
 * message RecyclerView, a message input with a submit button, attachment buttons, and a media
 * preview image and title. inflate creates the tree and calls bind. bind finds each child by id in
 * field order and leaves a labelled block at the first miss, throwing a NullPointerException that
 * names that id; otherwise it builds the binding through the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;

/**
 * The type Fragment discussion list binding.
 */
public final class FragmentDiscussionListBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to ConstraintLayout only after all children
     * are found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and set once from bind's lookups, so none of them is null on a
     * built binding.
     */
    @NonNull
    public final MaterialButton addAttachmentButton;

    @NonNull
    public final LinearLayout attachmentHostView;

    @NonNull
    public final LinearLayout createMessageSection;

    @NonNull
    public final RecyclerView discussionRecyclerView;

    @NonNull
    public final ImageView mediaPreviewImageView;

    @NonNull
    public final TextView mediaTitleTextView;

    @NonNull
    public final EditText messageEditText;

    @NonNull
    public final MaterialButton removeMediaButton;

    @NonNull
    public final MaterialButton submitButton;

    /**
     * Private: the only caller is bind, which passes the nine views it found plus the cast root.
     */
    private FragmentDiscussionListBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton addAttachmentButton, @NonNull LinearLayout attachmentHostView,
            @NonNull LinearLayout createMessageSection, @NonNull RecyclerView discussionRecyclerView,
            @NonNull ImageView mediaPreviewImageView, @NonNull TextView mediaTitleTextView,
            @NonNull EditText messageEditText, @NonNull MaterialButton removeMediaButton,
            @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.addAttachmentButton = addAttachmentButton;
        this.attachmentHostView = attachmentHostView;
        this.createMessageSection = createMessageSection;
        this.discussionRecyclerView = discussionRecyclerView;
        this.mediaPreviewImageView = mediaPreviewImageView;
        this.mediaTitleTextView = mediaTitleTextView;
        this.messageEditText = messageEditText;
        this.removeMediaButton = removeMediaButton;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and without parent layout params.
     */
    @NonNull
    public static FragmentDiscussionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscussionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, which bind needs;
        // addView does the attaching separately, so attachToParent true with a null parent throws
        // a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_discussion_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscussionListBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block as soon as a required view is missing; id then names that view.
        int id;
        // Nine lookups in field order; when several views are missing, only the first is reported,
        // starting from addAttachmentButton.
        missingId: {
            id = R.id.addAttachmentButton;
            MaterialButton addAttachmentButton = ViewBindings.findChildViewById(rootView, id);
            if (addAttachmentButton == null) {
                break missingId;
            }

            id = R.id.attachmentHostView;
            LinearLayout attachmentHostView = ViewBindings.findChildViewById(rootView, id);
            if (attachmentHostView == null) {
                break missingId;
            }

            id = R.id.createMessageSection;
            LinearLayout createMessageSection = ViewBindings.findChildViewById(rootView, id);
            if (createMessageSection == null) {
                break missingId;
            }

            id = R.id.discussionRecyclerView;
            RecyclerView discussionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (discussionRecyclerView == null) {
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

            // The id is looked up only under this root, so a view with the same id elsewhere in
            // the app is never picked up here.
            id = R.id.submitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded.
            return new FragmentDiscussionListBinding((ConstraintLayout) rootView, addAttachmentButton,
                    attachmentHostView, createMessageSection, discussionRecyclerView, mediaPreviewImageView,
                    mediaTitleTextView, messageEditText, removeMediaButton, submitButton);
        }
        // id holds the value from the failed lookup; getResourceName gives a name such as
        // ch.knows.app:id/messageEditText for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
