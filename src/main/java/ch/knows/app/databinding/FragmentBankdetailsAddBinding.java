/*
 * Binds the fragment_bankdetails_add layout, whose ScrollView root must contain ibanTextInput and
 * submitButton. Either inflate overload inflates the layout, optionally attaches it, then calls
 * bind, which throws if either view is missing.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentBankdetailsAddBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout ibanTextInput;

  @NonNull
  public final MaterialButton submitButton;

  private FragmentBankdetailsAddBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout ibanTextInput, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.ibanTextInput = ibanTextInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankdetailsAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankdetailsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is returned. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bankdetails_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankdetailsAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run ibanTextInput first, then submitButton. If both are missing, only ibanTextInput
    // is reported, because the first break ends the search.
    missingId: {
      id = R.id.ibanTextInput;
      TextInputLayout ibanTextInput = ViewBindings.findChildViewById(rootView, id);
      if (ibanTextInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise this cast throws ClassCastException.
      return new FragmentBankdetailsAddBinding((ScrollView) rootView, ibanTextInput, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
