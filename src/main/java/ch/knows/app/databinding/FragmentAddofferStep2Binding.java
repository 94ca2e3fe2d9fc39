/*
 * Binds the fragment_addoffer_step2 layout, whose root is a ConstraintLayout, to an object with
 * one public field per required child: buttons, labels, text input layouts, a chip group, a
 * recycler view, a scroll view and two LinearLayout sections. inflate creates the tree and defers
 * to bind. bind resolves all twenty children by ID, in the same order as the fields are declared,
 * and passes them to the private constructor in one call. The binding keeps no other state;
 * callers read the fields and getRoot to reach views within the one tree.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddofferStep2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the interface's View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addMediaButton;

  /**
   * The seven TextView fields named addofferStep2Tv... correspond to underscore IDs such as
   * addoffer_step2_tv_description. The pairing between each ID and its field exists only in bind.
   */
  @NonNull
  public final TextView addofferStep2TvDescription;

  @NonNull
  public final TextView addofferStep2TvDescriptionDesc;

  @NonNull
  public final TextView addofferStep2TvDescriptionHelp;

  @NonNull
  public final TextView addofferStep2TvFilesDesc;

  @NonNull
  public final TextView addofferStep2TvPriceDesc;

  @NonNull
  public final TextView addofferStep2TvTools;

  @NonNull
  public final TextView addofferStep2TvToolsDesc;

  /**
   * budgetPriceRangeSection and mediaSection are looked up by their own IDs. bind checks only that
   * each ID resolves somewhere under the root, not how the views nest.
   */
  @NonNull
  public final LinearLayout budgetPriceRangeSection;

  @NonNull
  public final TextInputLayout descriptionTextInput;

  @NonNull
  public final TextInputLayout fixPriceTextInput;

  @NonNull
  public final TextInputLayout maxPriceTextInput;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  @NonNull
  public final LinearLayout mediaSection;

  @NonNull
  public final TextInputLayout minPriceTextInput;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton selectBudgetTypeButton;

  @NonNull
  public final ChipGroup tagChipGroup;

  @NonNull
  public final TextInputLayout tagsTextInput;

  @NonNull
  public final TextInputLayout titleTextInput;

  /**
   * Private, so instances come only from bind, which guarantees that none of the twenty references
   * is null.
   */
  private FragmentAddofferStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addMediaButton, @NonNull TextView addofferStep2TvDescription,
      @NonNull TextView addofferStep2TvDescriptionDesc,
      @NonNull TextView addofferStep2TvDescriptionHelp, @NonNull TextView addofferStep2TvFilesDesc,
      @NonNull TextView addofferStep2TvPriceDesc, @NonNull TextView addofferStep2TvTools,
      @NonNull TextView addofferStep2TvToolsDesc, @NonNull LinearLayout budgetPriceRangeSection,
      @NonNull TextInputLayout descriptionTextInput, @NonNull TextInputLayout fixPriceTextInput,
      @NonNull TextInputLayout maxPriceTextInput, @NonNull RecyclerView mediaRecyclerView,
      @NonNull LinearLayout mediaSection, @NonNull TextInputLayout minPriceTextInput,
      @NonNull ScrollView scrollView, @NonNull MaterialButton selectBudgetTypeButton,
      @NonNull ChipGroup tagChipGroup, @NonNull TextInputLayout tagsTextInput,
      @NonNull TextInputLayout titleTextInput) {
    this.rootView = rootView;
    this.addMediaButton = addMediaButton;
    this.addofferStep2TvDescription = addofferStep2TvDescription;
    this.addofferStep2TvDescriptionDesc = addofferStep2TvDescriptionDesc;
    this.addofferStep2TvDescriptionHelp = addofferStep2TvDescriptionHelp;
    this.addofferStep2TvFilesDesc = addofferStep2TvFilesDesc;
    this.addofferStep2TvPriceDesc = addofferStep2TvPriceDesc;
    this.addofferStep2TvTools = addofferStep2TvTools;
    this.addofferStep2TvToolsDesc = addofferStep2TvToolsDesc;
    this.budgetPriceRangeSection = budgetPriceRangeSection;
    this.descriptionTextInput = descriptionTextInput;
    this.fixPriceTextInput = fixPriceTextInput;
    this.maxPriceTextInput = maxPriceTextInput;
    this.mediaRecyclerView = mediaRecyclerView;
    this.mediaSection = mediaSection;
    this.minPriceTextInput = minPriceTextInput;
    this.scrollView = scrollView;
    this.selectBudgetTypeButton = selectBudgetTypeButton;
    this.tagChipGroup = tagChipGroup;
    this.tagsTextInput = tagsTextInput;
    this.titleTextInput = titleTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddofferStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddofferStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root itself; parent still
    // supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_addoffer_step2, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView is invoked on null and throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddofferStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // If a view with this ID exists but is not a MaterialButton, the assignment throws
      // ClassCastException rather than taking the missing-view path.
      id = R.id.addMediaButton;
      MaterialButton addMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (addMediaButton == null) {
        break missingId;
      }

      id = R.id.addoffer_step2_tv_description;
      TextView addofferStep2TvDescription = ViewBindings.findChildViewById(rootView, id);
      if (addofferStep2TvDescription == null) {
        // Worked case: with addMediaButton present and this label absent, id equals
        // R.id.addoffer_step2_tv_description here, the button already found is discarded, and the
        // message ends with that ID's resource name.
        break missingId;
      }

      id = R.id.addoffer_step2_tv_description_desc;
      TextView addofferStep2TvDescriptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (addofferStep2TvDescriptionDesc == null) {
        break missingId;
      }

      id = R.id.addoffer_step2_tv_description_help;
      TextView addofferStep2TvDescriptionHelp = ViewBindings.findChildViewById(rootView, id);
      if (addofferStep2TvDescriptionHelp == null) {
        break missingId;
      }

      id = R.id.addoffer_step2_tv_files_desc;
      TextView addofferStep2TvFilesDesc = ViewBindings.findChildViewById(rootView, id);
      if (addofferStep2TvFilesDesc == null) {
        break missingId;
      }

      id = R.id.addoffer_step2_tv_price_desc;
      TextView addofferStep2TvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (addofferStep2TvPriceDesc == null) {
        break missingId;
      }

      id = R.id.addoffer_step2_tv_tools;
      TextView addofferStep2TvTools = ViewBindings.findChildViewById(rootView, id);
      if (addofferStep2TvTools == null) {
        break missingId;
      }

      id = R.id.addoffer_step2_tv_tools_desc;
      TextView addofferStep2TvToolsDesc = ViewBindings.findChildViewById(rootView, id);
      if (addofferStep2TvToolsDesc == null) {
        break missingId;
      }

      // Sections and the inputs are all searched from rootView, so each lookup is independent of
      // the results of the others.
      id = R.id.budgetPriceRangeSection;
      LinearLayout budgetPriceRangeSection = ViewBindings.findChildViewById(rootView, id);
      if (budgetPriceRangeSection == null) {
        break missingId;
      }

      id = R.id.descriptionTextInput;
      TextInputLayout descriptionTextInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextInput == null) {
        break missingId;
      }

      id = R.id.fixPriceTextInput;
      TextInputLayout fixPriceTextInput = ViewBindings.findChildViewById(rootView, id);
      if (fixPriceTextInput == null) {
        break missingId;
      }

      id = R.id.maxPriceTextInput;
      TextInputLayout maxPriceTextInput = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceTextInput == null) {
        break missingId;
      }

      id = R.id.mediaRecyclerView;
      // bind sets no adapter or layout manager on this RecyclerView; that is left to whoever uses
      // the binding.
      RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecyclerView == null) {
        break missingId;
      }

      id = R.id.mediaSection;
      LinearLayout mediaSection = ViewBindings.findChildViewById(rootView, id);
      if (mediaSection == null) {
        break missingId;
      }

      id = R.id.minPriceTextInput;
      TextInputLayout minPriceTextInput = ViewBindings.findChildViewById(rootView, id);
      if (minPriceTextInput == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // scrollView is required like every other view, so a layout variant that drops it makes bind
      // throw even if all the rest are present.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectBudgetTypeButton;
      MaterialButton selectBudgetTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectBudgetTypeButton == null) {
        break missingId;
      }

      id = R.id.tagChipGroup;
      ChipGroup tagChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagChipGroup == null) {
        break missingId;
      }

      id = R.id.tagsTextInput;
      TextInputLayout tagsTextInput = ViewBindings.findChildViewById(rootView, id);
      if (tagsTextInput == null) {
        break missingId;
      }

      id = R.id.titleTextInput;
      // Last lookup: reaching the return below means all twenty IDs resolved.
      TextInputLayout titleTextInput = ViewBindings.findChildViewById(rootView, id);
      if (titleTextInput == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Since many share the types
      // TextView and TextInputLayout, a swapped pair would still compile and silently bind views
      // to the wrong fields.
      return new FragmentAddofferStep2Binding((ConstraintLayout) rootView, addMediaButton,
          addofferStep2TvDescription, addofferStep2TvDescriptionDesc, addofferStep2TvDescriptionHelp,
          addofferStep2TvFilesDesc, addofferStep2TvPriceDesc, addofferStep2TvTools,
          addofferStep2TvToolsDesc, budgetPriceRangeSection, descriptionTextInput, fixPriceTextInput,
          maxPriceTextInput, mediaRecyclerView, mediaSection, minPriceTextInput, scrollView,
          selectBudgetTypeButton, tagChipGroup, tagsTextInput, titleTextInput);
    }
    // id still holds whichever ID failed, because each step assigns it before searching;
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
