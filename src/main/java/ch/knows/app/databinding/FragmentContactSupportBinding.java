/*
 * Holds typed references into the contact-support layout: a RelativeLayout root with a comment
 * input, a content section, a linear progress indicator and a submit button. inflate creates the
 * tree and hands it to bind. bind finds the four children by id and builds the binding only if
 * none is missing; otherwise it throws a NullPointerException that names the absent id.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The type Fragment contact support binding.
 */
public final class FragmentContactSupportBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind requires the given view to be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Once bind has returned, the four public views are final and non-null.
     */
    @NonNull
    public final TextInputLayout commentTextInput;

    @NonNull
    public final LinearLayout contentSection;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final MaterialButton submitButton;

    private FragmentContactSupportBinding(@NonNull RelativeLayout rootView,
            @NonNull TextInputLayout commentTextInput, @NonNull LinearLayout contentSection,
            @NonNull LinearProgressIndicator progressIndicator, @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.commentTextInput = commentTextInput;
        this.contentSection = contentSection;
        this.progressIndicator = progressIndicator;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no layout params and is not attached.
     */
    @NonNull
    public static FragmentContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactSupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root that bind
        // expects; when attaching is asked for, addView does it, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_contact_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactSupportBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block as soon as a required view is missing; id then names that view.
        int id;
        // The lookup order decides which id is reported when more than one view is missing:
        // commentTextInput is checked first and submitButton last.
        missingId: {
            id = R.id.commentTextInput;
            TextInputLayout commentTextInput = ViewBindings.findChildViewById(rootView, id);
            if (commentTextInput == null) {
                break missingId;
            }

            id = R.id.contentSection;
            LinearLayout contentSection = ViewBindings.findChildViewById(rootView, id);
            if (contentSection == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.submitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Reached only after all four lookups returned a view.
            return new FragmentContactSupportBinding((RelativeLayout) rootView, commentTextInput, contentSection,
                    progressIndicator, submitButton);
        }
        // The message carries the resource name of the id whose lookup failed, such as
        // ch.knows.app:id/submitButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
