/*
 * Binds the fragment_addoffer_step3 layout, rooted in a ConstraintLayout, and exposes thirteen
 * required children: text fields and their layouts, three buttons, two labels and three
 * LinearLayout sections. The inflate overloads build the tree and pass it to bind. bind resolves
 * each child by ID in field order and stops at the first absent one to throw; otherwise it hands
 * all thirteen to the private constructor. The result holds only final references into that one
 * tree.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class FragmentAddofferStep3Binding implements ViewBinding {
  /**
   * Private, with getRoot narrowing the return type to ConstraintLayout for callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addofferStep3Container;

  @NonNull
  public final TextView addofferStep3TvDateDesc;

  @NonNull
  public final TextView addofferStep3TvDateTitle;

  /**
   * Some inputs have both a TextInputEditText and a TextInputLayout field, such as
   * executionDateEditText and executionDateTextInput. Each is resolved by its own ID, and bind
   * does not verify that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText addressEditText;

  @NonNull
  public final LinearLayout addressInputSection;

  @NonNull
  public final MaterialButton clearExecutionButton;

  @NonNull
  public final TextInputEditText executionDateEditText;

  @NonNull
  public final TextInputLayout executionDateTextInput;

  @NonNull
  public final LinearLayout executionDateTimeSection;

  /**
   * executionTimeEditText has no matching TextInputLayout field, unlike the date input, so only
   * the edit text is exposed for the time.
   */
  @NonNull
  public final TextInputEditText executionTimeEditText;

  @NonNull
  public final TextInputLayout locationTextInput;

  @NonNull
  public final MaterialButton selectExecutionTypeButton;

  @NonNull
  public final MaterialButton selectLocationTypeButton;

  /**
   * Private constructor: bind is the only way to obtain an instance, so every field is non-null
   * once construction finishes.
   */
  private FragmentAddofferStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addofferStep3Container, @NonNull TextView addofferStep3TvDateDesc,
      @NonNull TextView addofferStep3TvDateTitle, @NonNull TextInputEditText addressEditText,
      @NonNull LinearLayout addressInputSection, @NonNull MaterialButton clearExecutionButton,
      @NonNull TextInputEditText executionDateEditText,
      @NonNull TextInputLayout executionDateTextInput,
      @NonNull LinearLayout executionDateTimeSection,
      @NonNull TextInputEditText executionTimeEditText, @NonNull TextInputLayout locationTextInput,
      @NonNull MaterialButton selectExecutionTypeButton,
      @NonNull MaterialButton selectLocationTypeButton) {
    this.rootView = rootView;
    this.addofferStep3Container = addofferStep3Container;
    this.addofferStep3TvDateDesc = addofferStep3TvDateDesc;
    this.addofferStep3TvDateTitle = addofferStep3TvDateTitle;
    this.addressEditText = addressEditText;
    this.addressInputSection = addressInputSection;
    this.clearExecutionButton = clearExecutionButton;
    this.executionDateEditText = executionDateEditText;
    this.executionDateTextInput = executionDateTextInput;
    this.executionDateTimeSection = executionDateTimeSection;
    this.executionTimeEditText = executionTimeEditText;
    this.locationTextInput = locationTextInput;
    this.selectExecutionTypeButton = selectExecutionTypeButton;
    this.selectLocationTypeButton = selectLocationTypeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddofferStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddofferStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the call returns the inflated root instead of parent;
    // attachment is handled by the next step.
    View root = inflater.inflate(R.layout.fragment_addoffer_step3, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddofferStep3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addoffer_step3_container;
      // If a view with this ID exists but is not a LinearLayout, the assignment throws
      // ClassCastException, not the missing-view exception.
      LinearLayout addofferStep3Container = ViewBindings.findChildViewById(rootView, id);
      if (addofferStep3Container == null) {
        break missingId;
      }

      id = R.id.addoffer_step3_tv_date_desc;
      TextView addofferStep3TvDateDesc = ViewBindings.findChildViewById(rootView, id);
      if (addofferStep3TvDateDesc == null) {
        break missingId;
      }

      id = R.id.addoffer_step3_tv_date_title;
      TextView addofferStep3TvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (addofferStep3TvDateTitle == null) {
        break missingId;
      }

      id = R.id.addressEditText;
      TextInputEditText addressEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.addressInputSection;
      LinearLayout addressInputSection = ViewBindings.findChildViewById(rootView, id);
      if (addressInputSection == null) {
        break missingId;
      }

      id = R.id.clearExecutionButton;
      MaterialButton clearExecutionButton = ViewBindings.findChildViewById(rootView, id);
      if (clearExecutionButton == null) {
        break missingId;
      }

      id = R.id.executionDateEditText;
      TextInputEditText executionDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (executionDateEditText == null) {
        // Example: if every view up to clearExecutionButton resolves but executionDateEditText
        // does not, id holds R.id.executionDateEditText at this break and the thrown message names
        // it.
        break missingId;
      }

      id = R.id.executionDateTextInput;
      TextInputLayout executionDateTextInput = ViewBindings.findChildViewById(rootView, id);
      if (executionDateTextInput == null) {
        break missingId;
      }

      id = R.id.executionDateTimeSection;
      LinearLayout executionDateTimeSection = ViewBindings.findChildViewById(rootView, id);
      if (executionDateTimeSection == null) {
        break missingId;
      }

      id = R.id.executionTimeEditText;
      TextInputEditText executionTimeEditText = ViewBindings.findChildViewById(rootView, id);
      if (executionTimeEditText == null) {
        break missingId;
      }

      id = R.id.locationTextInput;
      TextInputLayout locationTextInput = ViewBindings.findChildViewById(rootView, id);
      if (locationTextInput == null) {
        break missingId;
      }

      // The two select buttons are checked last, so a missing button here still discards all
      // eleven views already found.
      id = R.id.selectExecutionTypeButton;
      MaterialButton selectExecutionTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectExecutionTypeButton == null) {
        break missingId;
      }

      id = R.id.selectLocationTypeButton;
      MaterialButton selectLocationTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationTypeButton == null) {
        break missingId;
      }

      // Argument order must match the constructor. Three MaterialButton, three TextInputEditText
      // and three LinearLayout parameters mean a swap among them compiles yet binds the wrong
      // view.
      return new FragmentAddofferStep3Binding((ConstraintLayout) rootView, addofferStep3Container,
          addofferStep3TvDateDesc, addofferStep3TvDateTitle, addressEditText, addressInputSection,
          clearExecutionButton, executionDateEditText, executionDateTextInput,
          executionDateTimeSection, executionTimeEditText, locationTextInput,
          selectExecutionTypeButton, selectLocationTypeButton);
    }
    // Only a break reaches here, so id always names the single missing view that stopped the
    // search, never any later ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
