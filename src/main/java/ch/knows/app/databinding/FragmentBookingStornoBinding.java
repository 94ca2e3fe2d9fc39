/*
 * Gives typed, final access to the views of the fragment_booking_storno layout. Either inflate
 * overload builds the view tree from the layout and hands its root to bind. bind looks up seven
 * required child views by id in a fixed order. It then passes them, together with the cast root,
 * to the private constructor. bind can also wrap a tree that was inflated elsewhere. If any
 * looked-up view is absent, no binding is built, and a NullPointerException names the first id
 * that was not found.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentBookingStornoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentSection;

  @NonNull
  public final TextInputLayout descriptionTextInput;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final AutoCompleteTextView reasonSelector;

  @NonNull
  public final TextInputLayout reasonTextInput;

  @NonNull
  public final MaterialButton submitButton;

  private FragmentBookingStornoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentSection, @NonNull TextInputLayout descriptionTextInput,
      @NonNull TextView descriptionTextView, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull AutoCompleteTextView reasonSelector, @NonNull TextInputLayout reasonTextInput,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.contentSection = contentSection;
    this.descriptionTextInput = descriptionTextInput;
    this.descriptionTextView = descriptionTextView;
    this.progressIndicator = progressIndicator;
    this.reasonSelector = reasonSelector;
    this.reasonTextInput = reasonTextInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingStornoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent. The inflater then has no parent to build layout params for the root
    // from, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingStornoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach (false), and attaching is done by the addView
    // below instead. The parent is still passed so layout params for the root can be derived from
    // it. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_booking_storno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingStornoBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so breaking out of this labeled block
    // leaves id holding the first view not found. If both descriptionTextInput and submitButton
    // were absent, the search would stop at descriptionTextInput, and that name would be reported.
    missingId: {
      id = R.id.contentSection;
      LinearLayout contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }

      id = R.id.descriptionTextInput;
      TextInputLayout descriptionTextInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextInput == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.reasonSelector;
      AutoCompleteTextView reasonSelector = ViewBindings.findChildViewById(rootView, id);
      if (reasonSelector == null) {
        break missingId;
      }

      id = R.id.reasonTextInput;
      TextInputLayout reasonTextInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentBookingStornoBinding((RelativeLayout) rootView, contentSection,
          descriptionTextInput, descriptionTextView, progressIndicator, reasonSelector,
          reasonTextInput, submitButton);
    }
    // Turns the int id into its full resource name (package:type/entry), so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
