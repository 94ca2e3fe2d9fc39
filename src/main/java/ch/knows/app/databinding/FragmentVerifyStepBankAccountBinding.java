/*
 * Gives typed access to the bank-account verification step layout, a ScrollView root holding one
 * TextInputLayout for the account number. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up the input by id and either returns an immutable holder of the root
 * and the input, or throws naming the missing id.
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

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentVerifyStepBankAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout accountNumberTextInput;

  private FragmentVerifyStepBankAccountBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout accountNumberTextInput) {
    this.rootView = rootView;
    this.accountNumberTextInput = accountNumberTextInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyStepBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyStepBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater take layout params from the
    // parent without attaching, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_verify_step_bank_account, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyStepBankAccountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.accountNumberTextInput;
      TextInputLayout accountNumberTextInput = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberTextInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ScrollView.
      return new FragmentVerifyStepBankAccountBinding((ScrollView) rootView,
          accountNumberTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
