/*
 * Holds the views of the item_my_jobs_radio_dialog layout: one radio group and six radio buttons
 * whose ids end in all, archived, booked, closed, draft and published. Each button is exposed as
 * its own final field, so callers can check or read any single button without searching the
 * layout. Holders are built only by bind, directly or after inflate. bind looks up the group first
 * and then the six buttons in a fixed order, throwing on the first id it cannot resolve. A holder
 * stays tied to the root it was built from.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ItemMyJobsRadioDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by searching below the root, like the buttons. The buttons are also looked up from the
   * root and not from this group, so they resolve wherever they sit in the layout.
   */
  @NonNull
  public final RadioGroup myJobsChooseJobsRadioGroup;

  @NonNull
  public final MaterialRadioButton myJobsRadioButtonAll;

  @NonNull
  public final MaterialRadioButton myJobsRadioButtonArchived;

  @NonNull
  public final MaterialRadioButton myJobsRadioButtonBooked;

  @NonNull
  public final MaterialRadioButton myJobsRadioButtonClosed;

  @NonNull
  public final MaterialRadioButton myJobsRadioButtonDraft;

  @NonNull
  public final MaterialRadioButton myJobsRadioButtonPublished;

  /**
   * Private, so every holder comes from bind with all seven views already known to be non-null.
   */
  private ItemMyJobsRadioDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup myJobsChooseJobsRadioGroup,
      @NonNull MaterialRadioButton myJobsRadioButtonAll,
      @NonNull MaterialRadioButton myJobsRadioButtonArchived,
      @NonNull MaterialRadioButton myJobsRadioButtonBooked,
      @NonNull MaterialRadioButton myJobsRadioButtonClosed,
      @NonNull MaterialRadioButton myJobsRadioButtonDraft,
      @NonNull MaterialRadioButton myJobsRadioButtonPublished) {
    this.rootView = rootView;
    this.myJobsChooseJobsRadioGroup = myJobsChooseJobsRadioGroup;
    this.myJobsRadioButtonAll = myJobsRadioButtonAll;
    this.myJobsRadioButtonArchived = myJobsRadioButtonArchived;
    this.myJobsRadioButtonBooked = myJobsRadioButtonBooked;
    this.myJobsRadioButtonClosed = myJobsRadioButtonClosed;
    this.myJobsRadioButtonDraft = myJobsRadioButtonDraft;
    this.myJobsRadioButtonPublished = myJobsRadioButtonPublished;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyJobsRadioDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyJobsRadioDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not parent, is returned and bound; it is attached
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_jobs_radio_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyJobsRadioDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared exit for every failed lookup, and id always holds the
    // last id tried. For example, if my_jobs_radio_button_closed is absent, the group and the all,
    // archived and booked buttons resolve, the closed lookup returns null, the draft and published
    // buttons are never searched, and the exception names the closed button's id.
    missingId: {
      // The layout ids are snake_case while the fields are camelCase. They are linked only by
      // these explicit R.id references, so renaming an id in the layout needs the matching change
      // here.
      id = R.id.my_jobs_choose_jobs_radio_group;
      RadioGroup myJobsChooseJobsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (myJobsChooseJobsRadioGroup == null) {
        break missingId;
      }

      id = R.id.my_jobs_radio_button_all;
      MaterialRadioButton myJobsRadioButtonAll = ViewBindings.findChildViewById(rootView, id);
      if (myJobsRadioButtonAll == null) {
        break missingId;
      }

      id = R.id.my_jobs_radio_button_archived;
      MaterialRadioButton myJobsRadioButtonArchived = ViewBindings.findChildViewById(rootView, id);
      if (myJobsRadioButtonArchived == null) {
        break missingId;
      }

      id = R.id.my_jobs_radio_button_booked;
      MaterialRadioButton myJobsRadioButtonBooked = ViewBindings.findChildViewById(rootView, id);
      if (myJobsRadioButtonBooked == null) {
        break missingId;
      }

      id = R.id.my_jobs_radio_button_closed;
      MaterialRadioButton myJobsRadioButtonClosed = ViewBindings.findChildViewById(rootView, id);
      if (myJobsRadioButtonClosed == null) {
        break missingId;
      }

      id = R.id.my_jobs_radio_button_draft;
      MaterialRadioButton myJobsRadioButtonDraft = ViewBindings.findChildViewById(rootView, id);
      if (myJobsRadioButtonDraft == null) {
        break missingId;
      }

      id = R.id.my_jobs_radio_button_published;
      MaterialRadioButton myJobsRadioButtonPublished = ViewBindings.findChildViewById(rootView, id);
      if (myJobsRadioButtonPublished == null) {
        break missingId;
      }

      // Reached only after the group and all six buttons are found; the ConstraintLayout cast is
      // checked only at this point.
      return new ItemMyJobsRadioDialogBinding((ConstraintLayout) rootView,
          myJobsChooseJobsRadioGroup, myJobsRadioButtonAll, myJobsRadioButtonArchived,
          myJobsRadioButtonBooked, myJobsRadioButtonClosed, myJobsRadioButtonDraft,
          myJobsRadioButtonPublished);
    }
    // Resolves the failing id to its full resource name so that the NullPointerException message
    // identifies which of the seven views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
