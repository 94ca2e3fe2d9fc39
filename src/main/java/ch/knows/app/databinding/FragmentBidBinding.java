/*
 * Binds the views of the fragment_bid layout to typed fields so callers can use them without
 * repeated id lookups. The path is inflate, then bind, then the private constructor: inflate
 * builds the view tree and may attach it to a parent, and bind finds each required child by id. If
 * every view is found, bind stores them all in one immutable instance; if any is missing, it
 * throws before an instance exists. A binding is therefore either complete or never created.
 * Callers then read the public fields directly and use getRoot as the fragment's content view.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

/**
 * FragmentBidBinding provides type-safe access to the view bindings
 * for the fragment_bid.xml layout.
 */
public final class FragmentBidBinding implements ViewBinding {

    /**
     * The top view of the inflated layout, typed as RelativeLayout because bind casts the root to
     * that class. getRoot hands it back, and the fields below are all found beneath it.
     */
    private final RelativeLayout rootView;

    // Views
    public final MaterialButton addDateButton;
    /**
     * Each view field is assigned once in the constructor and never changes. Because bind throws
     * before constructing when a lookup fails, none of these fields is null on a live instance.
     */
    public final LinearLayout addDateButtonSection;
    public final TextView calculationTextView;
    public final LinearLayout companyInfoSection;
    public final SwitchMaterial companySwitch;
    public final TextInputLayout companyTextInput;
    public final MaterialButton date1ClearButton;
    public final LinearLayout date1Container;
    /**
     * Only the first date row has its own date and time text views; the second and third rows have
     * just a container, a text input and a clear button. Code that handles the rows in a loop
     * cannot assume they have the same shape.
     */
    public final TextView date1DateTextView;
    public final TextInputLayout date1TextInput;
    public final TextView date1TimeTextView;
    public final MaterialButton date2ClearButton;
    public final LinearLayout date2Container;
    public final TextInputLayout date2TextInput;
    public final MaterialButton date3ClearButton;
    public final LinearLayout date3Container;
    public final TextInputLayout date3TextInput;
    public final LinearLayout dateStack;
    public final TextView dateStackValidationErrorTextView;
    public final LinearLayout datefixContainer;
    public final TextInputLayout descriptionTextInput;
    public final TextView executionIntroTextView;
    public final TextInputLayout priceTextInput;
    public final TextView priceTextView;
    public final LinearProgressIndicator progressIndicator;
    public final MaterialButton selectVatCodeButton;
    public final MaterialButton submitButton;
    /**
     * Typed as plain View, so any kind of view carrying this id satisfies the binding.
     */
    public final View submitofferDivider1;
    public final TextView submitofferTvSubtitle;
    public final CheckBox termsCheckBox;
    public final TextView termsValidationErrorTextView;
    public final TextInputLayout time1TextInput;
    public final TextInputLayout time2TextInput;
    public final TextInputLayout time3TextInput;
    public final TextView titleTextView;
    public final LinearLayout vatInfoSection;
    public final TextInputLayout vatNumberTextInput;
    public final SwitchMaterial vatSwitch;

    /**
     * The constructor is private, so the only way to get an instance is through bind, and then
     * only after all lookups succeed. The parameter order must match the argument order in bind.
     * Many neighbouring parameters share a type, for example the TextInputLayout and TextView
     * runs, so swapping two of them would still compile but would bind the wrong views.
     */
    private FragmentBidBinding(RelativeLayout rootView, MaterialButton addDateButton, LinearLayout addDateButtonSection, TextView calculationTextView, LinearLayout companyInfoSection, SwitchMaterial companySwitch, TextInputLayout companyTextInput, MaterialButton date1ClearButton, LinearLayout date1Container, TextView date1DateTextView, TextInputLayout date1TextInput, TextView date1TimeTextView, MaterialButton date2ClearButton, LinearLayout date2Container, TextInputLayout date2TextInput, MaterialButton date3ClearButton, LinearLayout date3Container, TextInputLayout date3TextInput, LinearLayout dateStack, TextView dateStackValidationErrorTextView, LinearLayout datefixContainer, TextInputLayout descriptionTextInput, TextView executionIntroTextView, TextInputLayout priceTextInput, TextView priceTextView, LinearProgressIndicator progressIndicator, MaterialButton selectVatCodeButton, MaterialButton submitButton, View submitofferDivider1, TextView submitofferTvSubtitle, CheckBox termsCheckBox, TextView termsValidationErrorTextView, TextInputLayout time1TextInput, TextInputLayout time2TextInput, TextInputLayout time3TextInput, TextView titleTextView, LinearLayout vatInfoSection, TextInputLayout vatNumberTextInput, SwitchMaterial vatSwitch) {
      this.rootView = rootView;
      this.addDateButton = addDateButton;
      this.addDateButtonSection = addDateButtonSection;
      this.calculationTextView = calculationTextView;
      this.companyInfoSection = companyInfoSection;
      this.companySwitch = companySwitch;
      this.companyTextInput = companyTextInput;
      this.date1ClearButton = date1ClearButton;
      this.date1Container = date1Container;
      this.date1DateTextView = date1DateTextView;
      this.date1TextInput = date1TextInput;
      this.date1TimeTextView = date1TimeTextView;
      this.date2ClearButton = date2ClearButton;
      this.date2Container = date2Container;
      this.date2TextInput = date2TextInput;
      this.date3ClearButton = date3ClearButton;
      this.date3Container = date3Container;
      this.date3TextInput = date3TextInput;
      this.dateStack = dateStack;
      this.dateStackValidationErrorTextView = dateStackValidationErrorTextView;
      this.datefixContainer = datefixContainer;
      this.descriptionTextInput = descriptionTextInput;
      this.executionIntroTextView = executionIntroTextView;
      this.priceTextInput = priceTextInput;
      this.priceTextView = priceTextView;
      this.progressIndicator = progressIndicator;
      this.selectVatCodeButton = selectVatCodeButton;
      this.submitButton = submitButton;
      this.submitofferDivider1 = submitofferDivider1;
      this.submitofferTvSubtitle = submitofferTvSubtitle;
      this.termsCheckBox = termsCheckBox;
      this.termsValidationErrorTextView = termsValidationErrorTextView;
      this.time1TextInput = time1TextInput;
      this.time2TextInput = time2TextInput;
      this.time3TextInput = time3TextInput;
      this.titleTextView = titleTextView;
      this.vatInfoSection = vatInfoSection;
      this.vatNumberTextInput = vatNumberTextInput;
      this.vatSwitch = vatSwitch;
    }

    /**
     * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the concrete
     * layout type without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

  /**
   * With no parent, the layout_ attributes on the layout's root cannot be resolved against a
   * container, and the tree stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attachToRoot is
    // false on purpose. With true, inflate would return the parent instead of the layout root, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_bid, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a required view is missing, the exception is thrown
    // while the tree is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. The root must be a RelativeLayout, but
   * that cast is only checked after every child lookup has passed.
   */
  @NonNull
  public static FragmentBidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block acts as a single exit for failures. Each step stores the id before its
    // lookup, so after a break, id holds the first missing view in this fixed order. If several
    // views are missing, only the earliest one is reported.
    missingId: {
      id = R.id.addDateButton;
      // findChildViewById looks below rootView, not at rootView itself, and returns null when no
      // match exists. The result is generic, so a view found under this id with an unexpected
      // class fails with a ClassCastException at this assignment instead of returning null.
      MaterialButton addDateButton = ViewBindings.findChildViewById(rootView, id);
      if (addDateButton == null) {
        break missingId;
      }

      id = R.id.addDateButtonSection;
      LinearLayout addDateButtonSection = ViewBindings.findChildViewById(rootView, id);
      if (addDateButtonSection == null) {
        break missingId;
      }

      id = R.id.calculationTextView;
      TextView calculationTextView = ViewBindings.findChildViewById(rootView, id);
      if (calculationTextView == null) {
        break missingId;
      }

      id = R.id.companyInfoSection;
      LinearLayout companyInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoSection == null) {
        break missingId;
      }

      id = R.id.companySwitch;
      SwitchMaterial companySwitch = ViewBindings.findChildViewById(rootView, id);
      if (companySwitch == null) {
        break missingId;
      }

      id = R.id.companyTextInput;
      TextInputLayout companyTextInput = ViewBindings.findChildViewById(rootView, id);
      if (companyTextInput == null) {
        break missingId;
      }

      id = R.id.date1ClearButton;
      MaterialButton date1ClearButton = ViewBindings.findChildViewById(rootView, id);
      if (date1ClearButton == null) {
        break missingId;
      }

      id = R.id.date1Container;
      LinearLayout date1Container = ViewBindings.findChildViewById(rootView, id);
      if (date1Container == null) {
        break missingId;
      }

      id = R.id.date1DateTextView;
      TextView date1DateTextView = ViewBindings.findChildViewById(rootView, id);
      if (date1DateTextView == null) {
        break missingId;
      }

      id = R.id.date1TextInput;
      TextInputLayout date1TextInput = ViewBindings.findChildViewById(rootView, id);
      if (date1TextInput == null) {
        break missingId;
      }

      id = R.id.date1TimeTextView;
      TextView date1TimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (date1TimeTextView == null) {
        break missingId;
      }

      id = R.id.date2ClearButton;
      MaterialButton date2ClearButton = ViewBindings.findChildViewById(rootView, id);
      if (date2ClearButton == null) {
        break missingId;
      }

      id = R.id.date2Container;
      LinearLayout date2Container = ViewBindings.findChildViewById(rootView, id);
      if (date2Container == null) {
        break missingId;
      }

      id = R.id.date2TextInput;
      TextInputLayout date2TextInput = ViewBindings.findChildViewById(rootView, id);
      if (date2TextInput == null) {
        break missingId;
      }

      id = R.id.date3ClearButton;
      MaterialButton date3ClearButton = ViewBindings.findChildViewById(rootView, id);
      if (date3ClearButton == null) {
        break missingId;
      }

      id = R.id.date3Container;
      LinearLayout date3Container = ViewBindings.findChildViewById(rootView, id);
      if (date3Container == null) {
        break missingId;
      }

      id = R.id.date3TextInput;
      TextInputLayout date3TextInput = ViewBindings.findChildViewById(rootView, id);
      if (date3TextInput == null) {
        break missingId;
      }

      id = R.id.dateStack;
      LinearLayout dateStack = ViewBindings.findChildViewById(rootView, id);
      if (dateStack == null) {
        break missingId;
      }

      id = R.id.dateStackValidationErrorTextView;
      TextView dateStackValidationErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateStackValidationErrorTextView == null) {
        break missingId;
      }

      id = R.id.datefixContainer;
      LinearLayout datefixContainer = ViewBindings.findChildViewById(rootView, id);
      if (datefixContainer == null) {
        break missingId;
      }

      id = R.id.descriptionTextInput;
      TextInputLayout descriptionTextInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextInput == null) {
        break missingId;
      }

      id = R.id.executionIntroTextView;
      TextView executionIntroTextView = ViewBindings.findChildViewById(rootView, id);
      if (executionIntroTextView == null) {
        break missingId;
      }

      id = R.id.priceTextInput;
      TextInputLayout priceTextInput = ViewBindings.findChildViewById(rootView, id);
      if (priceTextInput == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.selectVatCodeButton;
      MaterialButton selectVatCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectVatCodeButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Resource ids written with underscores appear here in that form, while the field name is
      // camel-cased, so submitoffer_divider1 becomes submitofferDivider1. Searches in the layout
      // need the underscore spelling.
      id = R.id.submitoffer_divider1;
      View submitofferDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (submitofferDivider1 == null) {
        break missingId;
      }

      id = R.id.submitoffer_tv_subtitle;
      TextView submitofferTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (submitofferTvSubtitle == null) {
        break missingId;
      }

      id = R.id.termsCheckBox;
      CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.termsValidationErrorTextView;
      TextView termsValidationErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsValidationErrorTextView == null) {
        break missingId;
      }

      id = R.id.time1TextInput;
      TextInputLayout time1TextInput = ViewBindings.findChildViewById(rootView, id);
      if (time1TextInput == null) {
        break missingId;
      }

      id = R.id.time2TextInput;
      TextInputLayout time2TextInput = ViewBindings.findChildViewById(rootView, id);
      if (time2TextInput == null) {
        break missingId;
      }

      id = R.id.time3TextInput;
      TextInputLayout time3TextInput = ViewBindings.findChildViewById(rootView, id);
      if (time3TextInput == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.vatInfoSection;
      LinearLayout vatInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (vatInfoSection == null) {
        break missingId;
      }

      id = R.id.vatNumberTextInput;
      TextInputLayout vatNumberTextInput = ViewBindings.findChildViewById(rootView, id);
      if (vatNumberTextInput == null) {
        break missingId;
      }

      id = R.id.vatSwitch;
      SwitchMaterial vatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vatSwitch == null) {
        break missingId;
      }

      // This point is reached only when all lookups returned a view. The cast of rootView can
      // still fail here if the layout's top element is not a RelativeLayout.
      return new FragmentBidBinding((RelativeLayout) rootView, addDateButton, addDateButtonSection,
          calculationTextView, companyInfoSection, companySwitch, companyTextInput, date1ClearButton,
          date1Container, date1DateTextView, date1TextInput, date1TimeTextView, date2ClearButton,
          date2Container, date2TextInput, date3ClearButton, date3Container, date3TextInput,
          dateStack, dateStackValidationErrorTextView, datefixContainer, descriptionTextInput,
          executionIntroTextView, priceTextInput, priceTextView, progressIndicator,
          selectVatCodeButton, submitButton, submitofferDivider1, submitofferTvSubtitle,
          termsCheckBox, termsValidationErrorTextView, time1TextInput, time2TextInput,
          time3TextInput, titleTextView, vatInfoSection, vatNumberTextInput, vatSwitch);
    }
    // Worked example: if the layout holds addDateButton and addDateButtonSection but lacks
    // calculationTextView, the third check breaks with id set to R.id.calculationTextView.
    // getResourceName then yields a package:type/entry string ending in id/calculationTextView.
    // The local variable reuses the label's name, which Java allows because labels live in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure reaches callers as a NullPointerException whose message names the missing id,
    // not as a resource exception, so creating the fragment's view stops here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
