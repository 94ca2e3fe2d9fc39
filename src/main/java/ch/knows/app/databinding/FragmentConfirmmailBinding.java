/*
 * Binds the confirm-mail layout, a ScrollView holding two buttons, an image and four text views,
 * to typed final fields. inflate builds the tree and passes it to bind. bind looks up the seven
 * children by id in a fixed order and builds the binding only when all are found; otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;

/**
 * The type Fragment confirmmail binding.
 */
public final class FragmentConfirmmailBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind casts the given view to ScrollView when it builds the
     * binding.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The constructor sets these seven public fields once from bind's lookups, and none of them is
     * ever null.
     */
    @NonNull
    public final MaterialButton onboardingContainerBtn;

    @NonNull
    public final MaterialButton onboardingGoToSigninBtn;

    @NonNull
    public final TextView onboardingItemDescription;

    @NonNull
    public final ImageView onboardingItemImg;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView7;

    /**
     * Only bind calls this, so every argument has already passed its null check.
     */
    private FragmentConfirmmailBinding(@NonNull ScrollView rootView,
            @NonNull MaterialButton onboardingContainerBtn,
            @NonNull MaterialButton onboardingGoToSigninBtn,
            @NonNull TextView onboardingItemDescription,
            @NonNull ImageView onboardingItemImg,
            @NonNull TextView textView2,
            @NonNull TextView textView3,
            @NonNull TextView textView7) {
        this.rootView = rootView;
        this.onboardingContainerBtn = onboardingContainerBtn;
        this.onboardingGoToSigninBtn = onboardingGoToSigninBtn;
        this.onboardingItemDescription = onboardingItemDescription;
        this.onboardingItemImg = onboardingItemImg;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView7 = textView7;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is neither attached nor given layout params from a
     * container.
     */
    @NonNull
    public static FragmentConfirmmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so inflate returns the
        // layout's own root, which bind needs; the addView call below does the attaching.
        View root = inflater.inflate(R.layout.fragment_confirmmail, parent, false);
        // Calling with attachToParent true and a null parent fails with a NullPointerException on
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmmailBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block as soon as a required view is missing; id then names that view.
        int id;
        // The lookups follow field order, so if both buttons are missing the error names
        // onboarding_container_btn.
        missingId: {
            id = R.id.onboarding_container_btn;
            MaterialButton onboardingContainerBtn = ViewBindings.findChildViewById(rootView, id);
            if (onboardingContainerBtn == null) {
                break missingId;
            }

            id = R.id.onboarding_go_to_signin_btn;
            MaterialButton onboardingGoToSigninBtn = ViewBindings.findChildViewById(rootView, id);
            if (onboardingGoToSigninBtn == null) {
                break missingId;
            }

            id = R.id.onboarding_item_description;
            TextView onboardingItemDescription = ViewBindings.findChildViewById(rootView, id);
            if (onboardingItemDescription == null) {
                break missingId;
            }

            id = R.id.onboarding_item_img;
            ImageView onboardingItemImg = ViewBindings.findChildViewById(rootView, id);
            if (onboardingItemImg == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // All seven views were found; only now is the root cast.
            return new FragmentConfirmmailBinding((ScrollView) rootView, onboardingContainerBtn,
                    onboardingGoToSigninBtn, onboardingItemDescription, onboardingItemImg, textView2, textView3,
                    textView7);
        }
        // id still holds the value from the failed lookup, and getResourceName turns it into a
        // readable name such as ch.knows.app:id/textView7 for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
