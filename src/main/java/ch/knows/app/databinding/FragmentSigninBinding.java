/*
 * View binding for the sign-in layout: a ScrollView root holding email and password fields,
 * sign-in, forgot-password, Google and Facebook buttons, a register text and a progress wheel. The
 * public fields give a fragment direct, typed access to each view. inflate hands the new root to
 * bind, which resolves all eight children by id. bind either returns a complete binding or throws
 * for the first child that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentSigninBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Marked non-null because bind never passes a missing view to the constructor.
   */
  @NonNull
  public final ProgressBar progressWheel;

  @NonNull
  public final MaterialButton signinBtnFacebook;

  @NonNull
  public final MaterialButton signinBtnForgotpassword;

  @NonNull
  public final MaterialButton signinBtnGoogle;

  @NonNull
  public final MaterialButton signinBtnSignin;

  @NonNull
  public final TextInputEditText signinEtEmail;

  @NonNull
  public final TextInputEditText signinEtPassword;

  @NonNull
  public final TextView signinTvRegister;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentSigninBinding(@NonNull ScrollView rootView, @NonNull ProgressBar progressWheel,
      @NonNull MaterialButton signinBtnFacebook, @NonNull MaterialButton signinBtnForgotpassword,
      @NonNull MaterialButton signinBtnGoogle, @NonNull MaterialButton signinBtnSignin,
      @NonNull TextInputEditText signinEtEmail, @NonNull TextInputEditText signinEtPassword,
      @NonNull TextView signinTvRegister) {
    this.rootView = rootView;
    this.progressWheel = progressWheel;
    this.signinBtnFacebook = signinBtnFacebook;
    this.signinBtnForgotpassword = signinBtnForgotpassword;
    this.signinBtnGoogle = signinBtnGoogle;
    this.signinBtnSignin = signinBtnSignin;
    this.signinEtEmail = signinEtEmail;
    this.signinEtPassword = signinEtPassword;
    this.signinTvRegister = signinTvRegister;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout params are read, but attach is false; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_signin, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent in that case throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninBinding bind(@NonNull View rootView) {
    // Declared outside the block so it still holds the last id tried when the block is left.
    int id;
    missingId: {
      // The lookups run in a fixed order. For example, if both the email and password fields are
      // missing, the error names signin_et_email because it comes first.
      id = R.id.progressWheel;
      ProgressBar progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.signin_btn_facebook;
      MaterialButton signinBtnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (signinBtnFacebook == null) {
        break missingId;
      }

      id = R.id.signin_btn_forgotpassword;
      MaterialButton signinBtnForgotpassword = ViewBindings.findChildViewById(rootView, id);
      if (signinBtnForgotpassword == null) {
        break missingId;
      }

      id = R.id.signin_btn_google;
      MaterialButton signinBtnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (signinBtnGoogle == null) {
        break missingId;
      }

      id = R.id.signin_btn_signin;
      MaterialButton signinBtnSignin = ViewBindings.findChildViewById(rootView, id);
      if (signinBtnSignin == null) {
        break missingId;
      }

      id = R.id.signin_et_email;
      TextInputEditText signinEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (signinEtEmail == null) {
        break missingId;
      }

      id = R.id.signin_et_password;
      TextInputEditText signinEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (signinEtPassword == null) {
        break missingId;
      }

      id = R.id.signin_tv_register;
      TextView signinTvRegister = ViewBindings.findChildViewById(rootView, id);
      if (signinTvRegister == null) {
        break missingId;
      }

      // The root is cast to ScrollView; a layout with any other root type throws
      // ClassCastException here.
      return new FragmentSigninBinding((ScrollView) rootView, progressWheel, signinBtnFacebook,
          signinBtnForgotpassword, signinBtnGoogle, signinBtnSignin, signinEtEmail,
          signinEtPassword, signinTvRegister);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
