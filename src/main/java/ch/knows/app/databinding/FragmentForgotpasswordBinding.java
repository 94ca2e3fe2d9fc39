/*
 * Binds the views of the fragment_forgotpassword layout, whose root is a ScrollView, to typed
 * fields. inflate hands the new view to bind, which checks each required child by id and builds
 * the binding only when all six are found.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentForgotpasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout emailAddressTextInput;

  @NonNull
  public final TextView gotoRegistrationTextView;

  /**
   * Typed as ConstraintLayout, so the view with this id must be one, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textView;

  private FragmentForgotpasswordBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout emailAddressTextInput,
      @NonNull TextView gotoRegistrationTextView, @NonNull ConstraintLayout relativeLayout,
      @NonNull MaterialButton submitButton, @NonNull TextView text2,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.emailAddressTextInput = emailAddressTextInput;
    this.gotoRegistrationTextView = gotoRegistrationTextView;
    this.relativeLayout = relativeLayout;
    this.submitButton = submitButton;
    this.text2 = text2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root by hand, so bind always receives the layout's own
   * ScrollView root. If attachToParent is true and parent is null, addView throws.
   */
  @NonNull
  public static FragmentForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgotpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On the first absent id, control leaves the labeled block and an exception names that id. For
   * example, a layout without text2 passes the four earlier checks and reports text2's resource
   * name.
   */
  @NonNull
  public static FragmentForgotpasswordBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.emailAddressTextInput;
      TextInputLayout emailAddressTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressTextInput == null) {
        break missingId;
      }

      id = R.id.gotoRegistrationTextView;
      TextView gotoRegistrationTextView = ViewBindings.findChildViewById(rootView, id);
      if (gotoRegistrationTextView == null) {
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

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must itself be a ScrollView. The cast throws ClassCastException otherwise, even
      // after all lookups succeeded.
      return new FragmentForgotpasswordBinding((ScrollView) rootView, emailAddressTextInput,
          gotoRegistrationTextView, relativeLayout, submitButton, text2, textView);
    }
    // Resolves the stored id to its resource name for the message, so the failure points at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
