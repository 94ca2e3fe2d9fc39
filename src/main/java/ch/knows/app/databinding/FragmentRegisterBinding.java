/*
 * Ties the register screen's layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_register and hands its root to bind. bind looks up eighteen child views by ID
 * and passes them, with the root cast to ScrollView, to the private constructor. Whether a caller
 * inflates fresh or binds an existing view, both paths end in bind, so any instance holds a
 * non-null reference for every listed view. If a lookup fails, bind throws instead of returning a
 * partly filled object, and the message names the first missing ID in lookup order.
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
 * Holds one reference per required view. The fields are final and set only by the private
 * constructor, so a binding never changes which views it points at after creation.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The inflated top-level view is kept private and exposed through getRoot with its ScrollView
   * type rather than as a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar progressWheel;

  @NonNull
  public final MaterialButton registerBtnFacebook;

  @NonNull
  public final MaterialButton registerBtnGoogle;

  @NonNull
  public final MaterialButton registerBtnRegister;

  @NonNull
  public final View registerDivider;

  @NonNull
  public final TextInputEditText registerEtEmail;

  @NonNull
  public final TextInputEditText registerEtFirstname;

  @NonNull
  public final TextInputEditText registerEtLastname;

  @NonNull
  public final TextInputEditText registerEtPassword;

  @NonNull
  public final TextView registerOr;

  @NonNull
  public final TextView registerTerms;

  @NonNull
  public final TextInputLayout registerTilEmail;

  @NonNull
  public final TextInputLayout registerTilFirstname;

  @NonNull
  public final TextInputLayout registerTilLastname;

  @NonNull
  public final TextInputLayout registerTilPassword;

  @NonNull
  public final TextView registerTvRegister;

  /**
   * Typed as ConstraintLayout, whatever its name. A layout that gives R.id.relativeLayout to
   * another kind of view fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView textView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found.
   */
  private FragmentRegisterBinding(@NonNull ScrollView rootView,
      @NonNull ProgressBar progressWheel, @NonNull MaterialButton registerBtnFacebook,
      @NonNull MaterialButton registerBtnGoogle, @NonNull MaterialButton registerBtnRegister,
      @NonNull View registerDivider, @NonNull TextInputEditText registerEtEmail,
      @NonNull TextInputEditText registerEtFirstname, @NonNull TextInputEditText registerEtLastname,
      @NonNull TextInputEditText registerEtPassword, @NonNull TextView registerOr,
      @NonNull TextView registerTerms, @NonNull TextInputLayout registerTilEmail,
      @NonNull TextInputLayout registerTilFirstname, @NonNull TextInputLayout registerTilLastname,
      @NonNull TextInputLayout registerTilPassword, @NonNull TextView registerTvRegister,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.progressWheel = progressWheel;
    this.registerBtnFacebook = registerBtnFacebook;
    this.registerBtnGoogle = registerBtnGoogle;
    this.registerBtnRegister = registerBtnRegister;
    this.registerDivider = registerDivider;
    this.registerEtEmail = registerEtEmail;
    this.registerEtFirstname = registerEtFirstname;
    this.registerEtLastname = registerEtLastname;
    this.registerEtPassword = registerEtPassword;
    this.registerOr = registerOr;
    this.registerTerms = registerTerms;
    this.registerTilEmail = registerTilEmail;
    this.registerTilFirstname = registerTilFirstname;
    this.registerTilLastname = registerTilLastname;
    this.registerTilPassword = registerTilPassword;
    this.registerTvRegister = registerTvRegister;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView object that bind received, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout parameters are not resolved against any
    // parent and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attach. The inflater can then build layout params for the
    // parent's type while this method controls attaching. The call returns the inflated root
    // itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // parent is @Nullable, yet attachToParent true with a null parent reaches addView on null and
    // throws NullPointerException. Callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID whose
    // lookup just failed, for the error message below.
    int id;
    // A lookup that returns null breaks out of this block and skips the return. Reaching the end
    // of the block means every view was found.
    missingId: {
      // Lookups run in this fixed order, and the first missing ID stops the search. Only that ID
      // is reported, even if several views are absent.
      id = R.id.progressWheel;
      ProgressBar progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.register_btn_facebook;
      MaterialButton registerBtnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (registerBtnFacebook == null) {
        break missingId;
      }

      id = R.id.register_btn_google;
      MaterialButton registerBtnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (registerBtnGoogle == null) {
        break missingId;
      }

      id = R.id.register_btn_register;
      MaterialButton registerBtnRegister = ViewBindings.findChildViewById(rootView, id);
      if (registerBtnRegister == null) {
        break missingId;
      }

      id = R.id.register_divider;
      View registerDivider = ViewBindings.findChildViewById(rootView, id);
      if (registerDivider == null) {
        break missingId;
      }

      id = R.id.register_et_email;
      TextInputEditText registerEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerEtEmail == null) {
        break missingId;
      }

      id = R.id.register_et_firstname;
      TextInputEditText registerEtFirstname = ViewBindings.findChildViewById(rootView, id);
      if (registerEtFirstname == null) {
        break missingId;
      }

      id = R.id.register_et_lastname;
      TextInputEditText registerEtLastname = ViewBindings.findChildViewById(rootView, id);
      if (registerEtLastname == null) {
        break missingId;
      }

      id = R.id.register_et_password;
      TextInputEditText registerEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerEtPassword == null) {
        break missingId;
      }

      id = R.id.register_or;
      TextView registerOr = ViewBindings.findChildViewById(rootView, id);
      if (registerOr == null) {
        break missingId;
      }

      id = R.id.register_terms;
      TextView registerTerms = ViewBindings.findChildViewById(rootView, id);
      if (registerTerms == null) {
        break missingId;
      }

      id = R.id.register_til_email;
      TextInputLayout registerTilEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerTilEmail == null) {
        break missingId;
      }

      id = R.id.register_til_firstname;
      TextInputLayout registerTilFirstname = ViewBindings.findChildViewById(rootView, id);
      if (registerTilFirstname == null) {
        break missingId;
      }

      id = R.id.register_til_lastname;
      TextInputLayout registerTilLastname = ViewBindings.findChildViewById(rootView, id);
      if (registerTilLastname == null) {
        break missingId;
      }

      id = R.id.register_til_password;
      TextInputLayout registerTilPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerTilPassword == null) {
        break missingId;
      }

      id = R.id.register_tv_register;
      TextView registerTvRegister = ViewBindings.findChildViewById(rootView, id);
      if (registerTvRegister == null) {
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

      // The cast throws ClassCastException if the view passed in is not a ScrollView, even when
      // all children were found.
      return new FragmentRegisterBinding((ScrollView) rootView, progressWheel, registerBtnFacebook,
          registerBtnGoogle, registerBtnRegister, registerDivider, registerEtEmail,
          registerEtFirstname, registerEtLastname, registerEtPassword, registerOr, registerTerms,
          registerTilEmail, registerTilFirstname, registerTilLastname, registerTilPassword,
          registerTvRegister, relativeLayout, textView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, a
    // missing Google button is reported as the text "Missing required view with ID: " followed by
    // a name ending in id/register_btn_google, not as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the failure as a NullPointerException, so no partially built binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
