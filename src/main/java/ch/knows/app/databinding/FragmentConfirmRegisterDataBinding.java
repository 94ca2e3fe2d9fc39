/*
 * Binds the confirm-register-data layout to typed view fields: a progress bar, a button, three
 * text inputs with their three layouts, a container and a text view. Callers use inflate, which
 * builds the view tree and hands it to bind, or they call bind on a tree they already inflated.
 * bind finds every required child by id in a fixed order and only then runs the private
 * constructor, so a built binding never holds a null view. If a child is missing, binding stops
 * with a NullPointerException that names that id.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The type Fragment confirm register data binding.
 */
public final class FragmentConfirmRegisterDataBinding implements ViewBinding {
    /**
     * Top of the inflated tree, private and returned by getRoot; bind casts the given view to
     * ScrollView, so a layout with another root type fails there with ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * bind finds each public view field below under the root, and each is final, so it points at
     * the same view for the life of the binding.
     */
    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final MaterialButton registerConfirmDataBtn;

    @NonNull
    public final TextInputEditText registerConfirmEtEmail;

    @NonNull
    public final TextInputEditText registerConfirmEtFirstname;

    @NonNull
    public final TextInputEditText registerConfirmEtLastname;

    @NonNull
    public final TextInputLayout registerConfirmTilEmail;

    @NonNull
    public final TextInputLayout registerConfirmTilFirstname;

    @NonNull
    public final TextInputLayout registerConfirmTilLastname;

    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final TextView textView;

    /**
     * Private, so instances come only from bind once every view has been found; it only stores the
     * references.
     */
    private FragmentConfirmRegisterDataBinding(@NonNull ScrollView rootView, @NonNull ProgressBar progressBar2,
            @NonNull MaterialButton registerConfirmDataBtn, @NonNull TextInputEditText registerConfirmEtEmail,
            @NonNull TextInputEditText registerConfirmEtFirstname, @NonNull TextInputEditText registerConfirmEtLastname,
            @NonNull TextInputLayout registerConfirmTilEmail, @NonNull TextInputLayout registerConfirmTilFirstname,
            @NonNull TextInputLayout registerConfirmTilLastname, @NonNull ConstraintLayout relativeLayout,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.progressBar2 = progressBar2;
        this.registerConfirmDataBtn = registerConfirmDataBtn;
        this.registerConfirmEtEmail = registerConfirmEtEmail;
        this.registerConfirmEtFirstname = registerConfirmEtFirstname;
        this.registerConfirmEtLastname = registerConfirmEtLastname;
        this.registerConfirmTilEmail = registerConfirmTilEmail;
        this.registerConfirmTilFirstname = registerConfirmTilFirstname;
        this.registerConfirmTilLastname = registerConfirmTilLastname;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentConfirmRegisterDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmRegisterDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for its layout params, but attachToRoot is false because attaching
        // is done just below; with true, inflate would return the parent instead of the layout
        // root, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.fragment_confirm_register_data, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmRegisterDataBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block as soon as a required view is missing; id then names that view.
        int id;
        // The lookups follow field order, so if several views are missing the exception names the
        // first in this sequence, for example progressBar2 before the button.
        missingId: {
            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.register_confirm_data_btn;
            MaterialButton registerConfirmDataBtn = ViewBindings.findChildViewById(rootView, id);
            if (registerConfirmDataBtn == null) {
                break missingId;
            }

            id = R.id.register_confirm_et_email;
            TextInputEditText registerConfirmEtEmail = ViewBindings.findChildViewById(rootView, id);
            if (registerConfirmEtEmail == null) {
                break missingId;
            }

            id = R.id.register_confirm_et_firstname;
            TextInputEditText registerConfirmEtFirstname = ViewBindings.findChildViewById(rootView, id);
            if (registerConfirmEtFirstname == null) {
                break missingId;
            }

            id = R.id.register_confirm_et_lastname;
            TextInputEditText registerConfirmEtLastname = ViewBindings.findChildViewById(rootView, id);
            if (registerConfirmEtLastname == null) {
                break missingId;
            }

            id = R.id.register_confirm_til_email;
            TextInputLayout registerConfirmTilEmail = ViewBindings.findChildViewById(rootView, id);
            if (registerConfirmTilEmail == null) {
                break missingId;
            }

            id = R.id.register_confirm_til_firstname;
            TextInputLayout registerConfirmTilFirstname = ViewBindings.findChildViewById(rootView, id);
            if (registerConfirmTilFirstname == null) {
                break missingId;
            }

            id = R.id.register_confirm_til_lastname;
            TextInputLayout registerConfirmTilLastname = ViewBindings.findChildViewById(rootView, id);
            if (registerConfirmTilLastname == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the root cast happens here, after the
            // lookups, so a root of the wrong type fails only once every child was found.
            return new FragmentConfirmRegisterDataBinding((ScrollView) rootView, progressBar2, registerConfirmDataBtn,
                    registerConfirmEtEmail, registerConfirmEtFirstname, registerConfirmEtLastname,
                    registerConfirmTilEmail, registerConfirmTilFirstname, registerConfirmTilLastname, relativeLayout,
                    textView);
        }
        // getResourceName turns the int id of the failed lookup into its package:type/entry name,
        // such as ch.knows.app:id/textView, so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
