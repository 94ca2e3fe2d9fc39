/*
 * Binds the password reset layout. inflate creates the tree from R.layout.fragment_resetpassword,
 * and bind finds six required children by ID, then wraps them with the root cast to
 * RelativeLayout. Both inflate overloads funnel into bind, so every instance has each reference
 * set. A missing child makes bind throw, with the resource name of the first absent ID in lookup
 * order.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentResetpasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both password fields are held as their TextInputLayout containers, not as edit texts, so
   * reading the typed text goes through the layout's EditText.
   */
  @NonNull
  public final TextInputLayout password2TextInput;

  @NonNull
  public final TextInputLayout passwordTextInput;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView textView;

  private FragmentResetpasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout password2TextInput, @NonNull TextInputLayout passwordTextInput,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull ConstraintLayout relativeLayout,
      @NonNull MaterialButton submitButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.password2TextInput = password2TextInput;
    this.passwordTextInput = passwordTextInput;
    this.progressIndicator = progressIndicator;
    this.relativeLayout = relativeLayout;
    this.submitButton = submitButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only informs layout params, and the root
    // is added below when requested.
    View root = inflater.inflate(R.layout.fragment_resetpassword, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetpasswordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to the missing view's ID. If only the submit
    // button is absent, id is R.id.submitButton, since the four lookups before it succeeded and
    // textView is never reached.
    missingId: {
      id = R.id.password2TextInput;
      TextInputLayout password2TextInput = ViewBindings.findChildViewById(rootView, id);
      if (password2TextInput == null) {
        break missingId;
      }

      id = R.id.passwordTextInput;
      TextInputLayout passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the
      // bound root is not a RelativeLayout.
      return new FragmentResetpasswordBinding((RelativeLayout) rootView, password2TextInput,
          passwordTextInput, progressIndicator, relativeLayout, submitButton, textView);
    }
    // Converts the numeric ID into its readable resource name for the exception message, in the
    // same way as the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
