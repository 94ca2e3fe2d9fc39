/*
 * Binds the views of the fragment_filter layout to typed fields, so callers reach them without
 * doing their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new view to bind, or passes an already inflated view straight to bind.
 * bind looks up every required child by id in a fixed order and wraps the included app bar view in
 * a nested AppbarBinding. It builds an instance only once all lookups succeed; the first missing
 * id ends the work with an exception that names it. Instances keep no state besides these view
 * references, which are final and set once.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one reference per required view. The class is final and its constructor private, so bind
 * is the only way to get an instance, and every field below was checked non-null before it was
 * stored.
 */
public final class FragmentFilterBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, after the cast to CoordinatorLayout, and exposed
   * again through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the nested binding for the included app bar layout, not a plain view, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final AppbarBinding appbarLayout;

  @NonNull
  public final MaterialButton filterCategoryBtnAdd;

  @NonNull
  public final ChipGroup filterCategoryChips;

  @NonNull
  public final TextView filterCategoryTvTitle;

  @NonNull
  public final TextInputEditText filterDatePickerMax;

  @NonNull
  public final TextInputEditText filterDatePickerMin;

  @NonNull
  public final TextInputLayout filterDateTilMax;

  @NonNull
  public final TextInputLayout filterDateTilMin;

  @NonNull
  public final TextView filterDateTvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it. The other fields carry the
   * concrete widget type that the lookup result in bind is assigned to.
   */
  @NonNull
  public final View filterDivider1;

  @NonNull
  public final TextInputEditText filterEtLocation;

  @NonNull
  public final TextView filterLocationTvTitle;

  @NonNull
  public final SwitchCompat filterOnlocationSwitch;

  @NonNull
  public final TextView filterOnlocationTvDescription;

  @NonNull
  public final TextView filterOnlocationTvTitle;

  @NonNull
  public final TextInputEditText filterPriceEtMax;

  @NonNull
  public final TextInputEditText filterPriceEtMin;

  @NonNull
  public final TextInputLayout filterPriceTilMax;

  @NonNull
  public final TextInputLayout filterPriceTilMin;

  @NonNull
  public final TextView filterPriceTvTitle;

  @NonNull
  public final SeekBar filterRangeSeekbar;

  @NonNull
  public final TextView filterRangeTvCurrent;

  @NonNull
  public final TextView filterRangeTvMax;

  @NonNull
  public final TextView filterRangeTvMin;

  @NonNull
  public final TextView filterRangeTvTitle;

  @NonNull
  public final MaterialButton filterSaveBtn;

  @NonNull
  public final RelativeLayout filterSaveContainer;

  @NonNull
  public final ScrollView filterScrollview;

  @NonNull
  public final TextInputLayout filterTilLocation;

  @NonNull
  public final MaterialButton sortSelectionButton;

  @NonNull
  public final TextView sortTitleTextView;

  /**
   * Only stores the references it is given, because all null checks happen in bind first. The
   * argument order at the end of bind must match this parameter list exactly: several neighbours
   * share a type, so a swap would still compile.
   */
  private FragmentFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppbarBinding appbarLayout, @NonNull MaterialButton filterCategoryBtnAdd,
      @NonNull ChipGroup filterCategoryChips, @NonNull TextView filterCategoryTvTitle,
      @NonNull TextInputEditText filterDatePickerMax, @NonNull TextInputEditText filterDatePickerMin,
      @NonNull TextInputLayout filterDateTilMax, @NonNull TextInputLayout filterDateTilMin,
      @NonNull TextView filterDateTvTitle, @NonNull View filterDivider1,
      @NonNull TextInputEditText filterEtLocation, @NonNull TextView filterLocationTvTitle,
      @NonNull SwitchCompat filterOnlocationSwitch, @NonNull TextView filterOnlocationTvDescription,
      @NonNull TextView filterOnlocationTvTitle, @NonNull TextInputEditText filterPriceEtMax,
      @NonNull TextInputEditText filterPriceEtMin, @NonNull TextInputLayout filterPriceTilMax,
      @NonNull TextInputLayout filterPriceTilMin, @NonNull TextView filterPriceTvTitle,
      @NonNull SeekBar filterRangeSeekbar, @NonNull TextView filterRangeTvCurrent,
      @NonNull TextView filterRangeTvMax, @NonNull TextView filterRangeTvMin,
      @NonNull TextView filterRangeTvTitle, @NonNull MaterialButton filterSaveBtn,
      @NonNull RelativeLayout filterSaveContainer, @NonNull ScrollView filterScrollview,
      @NonNull TextInputLayout filterTilLocation, @NonNull MaterialButton sortSelectionButton,
      @NonNull TextView sortTitleTextView) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.filterCategoryBtnAdd = filterCategoryBtnAdd;
    this.filterCategoryChips = filterCategoryChips;
    this.filterCategoryTvTitle = filterCategoryTvTitle;
    this.filterDatePickerMax = filterDatePickerMax;
    this.filterDatePickerMin = filterDatePickerMin;
    this.filterDateTilMax = filterDateTilMax;
    this.filterDateTilMin = filterDateTilMin;
    this.filterDateTvTitle = filterDateTvTitle;
    this.filterDivider1 = filterDivider1;
    this.filterEtLocation = filterEtLocation;
    this.filterLocationTvTitle = filterLocationTvTitle;
    this.filterOnlocationSwitch = filterOnlocationSwitch;
    this.filterOnlocationTvDescription = filterOnlocationTvDescription;
    this.filterOnlocationTvTitle = filterOnlocationTvTitle;
    this.filterPriceEtMax = filterPriceEtMax;
    this.filterPriceEtMin = filterPriceEtMin;
    this.filterPriceTilMax = filterPriceTilMax;
    this.filterPriceTilMin = filterPriceTilMin;
    this.filterPriceTvTitle = filterPriceTvTitle;
    this.filterRangeSeekbar = filterRangeSeekbar;
    this.filterRangeTvCurrent = filterRangeTvCurrent;
    this.filterRangeTvMax = filterRangeTvMax;
    this.filterRangeTvMin = filterRangeTvMin;
    this.filterRangeTvTitle = filterRangeTvTitle;
    this.filterSaveBtn = filterSaveBtn;
    this.filterSaveContainer = filterSaveContainer;
    this.filterScrollview = filterScrollview;
    this.filterTilLocation = filterTilLocation;
    this.sortSelectionButton = sortSelectionButton;
    this.sortTitleTextView = sortTitleTextView;
  }

  /**
   * Narrows the View return type of ViewBinding to CoordinatorLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no layout params from a parent
   * until it is added to one.
   */
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false; a non-null parent can still supply layout params that
   * way. If attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    // Attaching here, rather than passing true to inflate, keeps root pointing at the layout's own
    // root. With true, inflate would return the parent, and bind would then receive the wrong
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent view and returns a binding only when all are present. rootView
   * must be a CoordinatorLayout that holds every listed id; otherwise the cast or a lookup fails.
   */
  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id left in "id".
    int id;
    // Labeled block used as a jump target. Each failed lookup breaks out to the code after the
    // block, while full success returns from inside it, so that code runs only when a view was
    // missing.
    missingId: {
      // Each id is stored before its lookup, so after a break the variable names exactly the
      // missing view. The order of the checks decides which id is reported when several views are
      // absent.
      id = R.id.appbarLayout;
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // The found view is handed to AppbarBinding.bind, and the resulting nested binding, not the
      // raw view, goes to the constructor. This runs only after the null check, so
      // AppbarBinding.bind is never given null.
      AppbarBinding binding_appbarLayout = AppbarBinding.bind(appbarLayout);

      id = R.id.filter_category_btn_add;
      // The lookup result is typed by the variable it is assigned to. A view with this id but
      // another class throws ClassCastException here rather than producing null.
      MaterialButton filterCategoryBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoryBtnAdd == null) {
        break missingId;
      }

      id = R.id.filter_category_chips;
      ChipGroup filterCategoryChips = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoryChips == null) {
        break missingId;
      }

      id = R.id.filter_category_tv_title;
      TextView filterCategoryTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoryTvTitle == null) {
        break missingId;
      }

      id = R.id.filter_date_picker_max;
      TextInputEditText filterDatePickerMax = ViewBindings.findChildViewById(rootView, id);
      if (filterDatePickerMax == null) {
        break missingId;
      }

      id = R.id.filter_date_picker_min;
      TextInputEditText filterDatePickerMin = ViewBindings.findChildViewById(rootView, id);
      if (filterDatePickerMin == null) {
        break missingId;
      }

      id = R.id.filter_date_til_max;
      TextInputLayout filterDateTilMax = ViewBindings.findChildViewById(rootView, id);
      if (filterDateTilMax == null) {
        break missingId;
      }

      id = R.id.filter_date_til_min;
      TextInputLayout filterDateTilMin = ViewBindings.findChildViewById(rootView, id);
      if (filterDateTilMin == null) {
        break missingId;
      }

      id = R.id.filter_date_tv_title;
      TextView filterDateTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterDateTvTitle == null) {
        break missingId;
      }

      // Example: if the layout lacks filter_divider1, the nine checks above pass and id is set to
      // R.id.filter_divider1. The null result then breaks out, and the exception message ends with
      // that id's resource name.
      id = R.id.filter_divider1;
      View filterDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (filterDivider1 == null) {
        break missingId;
      }

      id = R.id.filter_et_location;
      TextInputEditText filterEtLocation = ViewBindings.findChildViewById(rootView, id);
      if (filterEtLocation == null) {
        break missingId;
      }

      id = R.id.filter_location_tv_title;
      TextView filterLocationTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterLocationTvTitle == null) {
        break missingId;
      }

      id = R.id.filter_onlocation_switch;
      SwitchCompat filterOnlocationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterOnlocationSwitch == null) {
        break missingId;
      }

      id = R.id.filter_onlocation_tv_description;
      TextView filterOnlocationTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (filterOnlocationTvDescription == null) {
        break missingId;
      }

      id = R.id.filter_onlocation_tv_title;
      TextView filterOnlocationTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterOnlocationTvTitle == null) {
        break missingId;
      }

      id = R.id.filter_price_et_max;
      TextInputEditText filterPriceEtMax = ViewBindings.findChildViewById(rootView, id);
      if (filterPriceEtMax == null) {
        break missingId;
      }

      id = R.id.filter_price_et_min;
      TextInputEditText filterPriceEtMin = ViewBindings.findChildViewById(rootView, id);
      if (filterPriceEtMin == null) {
        break missingId;
      }

      id = R.id.filter_price_til_max;
      TextInputLayout filterPriceTilMax = ViewBindings.findChildViewById(rootView, id);
      if (filterPriceTilMax == null) {
        break missingId;
      }

      id = R.id.filter_price_til_min;
      TextInputLayout filterPriceTilMin = ViewBindings.findChildViewById(rootView, id);
      if (filterPriceTilMin == null) {
        break missingId;
      }

      id = R.id.filter_price_tv_title;
      TextView filterPriceTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterPriceTvTitle == null) {
        break missingId;
      }

      id = R.id.filter_range_seekbar;
      SeekBar filterRangeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (filterRangeSeekbar == null) {
        break missingId;
      }

      id = R.id.filter_range_tv_current;
      TextView filterRangeTvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (filterRangeTvCurrent == null) {
        break missingId;
      }

      id = R.id.filter_range_tv_max;
      TextView filterRangeTvMax = ViewBindings.findChildViewById(rootView, id);
      if (filterRangeTvMax == null) {
        break missingId;
      }

      id = R.id.filter_range_tv_min;
      TextView filterRangeTvMin = ViewBindings.findChildViewById(rootView, id);
      if (filterRangeTvMin == null) {
        break missingId;
      }

      id = R.id.filter_range_tv_title;
      TextView filterRangeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterRangeTvTitle == null) {
        break missingId;
      }

      id = R.id.filter_save_btn;
      MaterialButton filterSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterSaveBtn == null) {
        break missingId;
      }

      id = R.id.filter_save_container;
      RelativeLayout filterSaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterSaveContainer == null) {
        break missingId;
      }

      id = R.id.filter_scrollview;
      ScrollView filterScrollview = ViewBindings.findChildViewById(rootView, id);
      if (filterScrollview == null) {
        break missingId;
      }

      id = R.id.filter_til_location;
      TextInputLayout filterTilLocation = ViewBindings.findChildViewById(rootView, id);
      if (filterTilLocation == null) {
        break missingId;
      }

      id = R.id.sortSelectionButton;
      MaterialButton sortSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (sortSelectionButton == null) {
        break missingId;
      }

      id = R.id.sortTitleTextView;
      TextView sortTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortTitleTextView == null) {
        break missingId;
      }

      // The cast is not checked against the layout. A root that is not a CoordinatorLayout throws
      // ClassCastException here, even after every child was found.
      return new FragmentFilterBinding((CoordinatorLayout) rootView, binding_appbarLayout,
          filterCategoryBtnAdd, filterCategoryChips, filterCategoryTvTitle, filterDatePickerMax,
          filterDatePickerMin, filterDateTilMax, filterDateTilMin, filterDateTvTitle,
          filterDivider1, filterEtLocation, filterLocationTvTitle, filterOnlocationSwitch,
          filterOnlocationTvDescription, filterOnlocationTvTitle, filterPriceEtMax,
          filterPriceEtMin, filterPriceTilMax, filterPriceTilMin, filterPriceTvTitle,
          filterRangeSeekbar, filterRangeTvCurrent, filterRangeTvMax, filterRangeTvMin,
          filterRangeTvTitle, filterSaveBtn, filterSaveContainer, filterScrollview,
          filterTilLocation, sortSelectionButton, sortTitleTextView);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // shows which view was missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers of bind and inflate never receive a
    // binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
