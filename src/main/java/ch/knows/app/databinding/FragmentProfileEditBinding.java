/*
 * Holds typed references to the seventeen required child views of the fragment_profile_edit
 * layout, whose root is a NestedScrollView. The children are text inputs with their layouts, two
 * NachoTextViews, two buttons, a CircleImageView and two dividers. inflate builds the view tree
 * and passes its root to bind. bind searches for each child by id in a fixed order and builds the
 * binding only when all are present; otherwise it throws, naming the first id not found. Every
 * field is final and set once by the private constructor, so callers read the views straight from
 * the fields without lookups or casts.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;
import ch.knows.app.views.CircleImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hootsuite.nachos.NachoTextView;

public final class FragmentProfileEditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as a plain View, so any widget carrying the id divider4 satisfies the lookup, but it
   * must still exist or bind fails.
   */
  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final MaterialButton profileEditBtnAddfile;

  @NonNull
  public final MaterialButton profileEditBtnPhoto;

  @NonNull
  public final CircleImageView profileEditCiv;

  @NonNull
  public final TextInputEditText profileEditEtCompany;

  @NonNull
  public final TextInputEditText profileEditEtEmail;

  @NonNull
  public final TextInputEditText profileEditEtFirstname;

  @NonNull
  public final TextInputEditText profileEditEtLastname;

  @NonNull
  public final TextInputEditText profileEditEtSkills;

  /**
   * Typed as NachoTextView rather than a plain text field, so callers get that library's API
   * without casting.
   */
  @NonNull
  public final NachoTextView profileEditNtvLanguage;

  @NonNull
  public final NachoTextView profileEditNtvStudies;

  @NonNull
  public final TextInputEditText profileEditPvDob;

  @NonNull
  public final TextInputLayout profileEditTilCompany;

  @NonNull
  public final TextInputLayout profileEditTilEmail;

  @NonNull
  public final TextInputLayout profileEditTilFirstname;

  @NonNull
  public final TextInputLayout profileEditTilLastname;

  /**
   * Private so an instance can only come from bind, after all seventeen child lookups have
   * succeeded.
   */
  private FragmentProfileEditBinding(@NonNull NestedScrollView rootView, @NonNull View divider4,
      @NonNull View divider5, @NonNull MaterialButton profileEditBtnAddfile,
      @NonNull MaterialButton profileEditBtnPhoto, @NonNull CircleImageView profileEditCiv,
      @NonNull TextInputEditText profileEditEtCompany, @NonNull TextInputEditText profileEditEtEmail,
      @NonNull TextInputEditText profileEditEtFirstname,
      @NonNull TextInputEditText profileEditEtLastname, @NonNull TextInputEditText profileEditEtSkills,
      @NonNull NachoTextView profileEditNtvLanguage, @NonNull NachoTextView profileEditNtvStudies,
      @NonNull TextInputEditText profileEditPvDob, @NonNull TextInputLayout profileEditTilCompany,
      @NonNull TextInputLayout profileEditTilEmail, @NonNull TextInputLayout profileEditTilFirstname,
      @NonNull TextInputLayout profileEditTilLastname) {
    this.rootView = rootView;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.profileEditBtnAddfile = profileEditBtnAddfile;
    this.profileEditBtnPhoto = profileEditBtnPhoto;
    this.profileEditCiv = profileEditCiv;
    this.profileEditEtCompany = profileEditEtCompany;
    this.profileEditEtEmail = profileEditEtEmail;
    this.profileEditEtFirstname = profileEditEtFirstname;
    this.profileEditEtLastname = profileEditEtLastname;
    this.profileEditEtSkills = profileEditEtSkills;
    this.profileEditNtvLanguage = profileEditNtvLanguage;
    this.profileEditNtvStudies = profileEditNtvStudies;
    this.profileEditPvDob = profileEditPvDob;
    this.profileEditTilCompany = profileEditTilCompany;
    this.profileEditTilEmail = profileEditTilEmail;
    this.profileEditTilFirstname = profileEditTilFirstname;
    this.profileEditTilLastname = profileEditTilLastname;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still given so the root's layout
    // params are resolved from it, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first absent id ends the search. For example,
      // with divider5 missing, divider4 is found, id becomes divider5, and the break skips the
      // remaining fifteen lookups.
      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.profile_edit_btn_addfile;
      MaterialButton profileEditBtnAddfile = ViewBindings.findChildViewById(rootView, id);
      if (profileEditBtnAddfile == null) {
        break missingId;
      }

      id = R.id.profile_edit_btn_photo;
      MaterialButton profileEditBtnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (profileEditBtnPhoto == null) {
        break missingId;
      }

      id = R.id.profile_edit_civ;
      // CircleImageView comes from the app's own views package, so the layout must declare that
      // class for the returned reference to have this type.
      CircleImageView profileEditCiv = ViewBindings.findChildViewById(rootView, id);
      if (profileEditCiv == null) {
        break missingId;
      }

      id = R.id.profile_edit_et_company;
      TextInputEditText profileEditEtCompany = ViewBindings.findChildViewById(rootView, id);
      if (profileEditEtCompany == null) {
        break missingId;
      }

      id = R.id.profile_edit_et_email;
      TextInputEditText profileEditEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEditEtEmail == null) {
        break missingId;
      }

      id = R.id.profile_edit_et_firstname;
      TextInputEditText profileEditEtFirstname = ViewBindings.findChildViewById(rootView, id);
      if (profileEditEtFirstname == null) {
        break missingId;
      }

      id = R.id.profile_edit_et_lastname;
      TextInputEditText profileEditEtLastname = ViewBindings.findChildViewById(rootView, id);
      if (profileEditEtLastname == null) {
        break missingId;
      }

      id = R.id.profile_edit_et_skills;
      TextInputEditText profileEditEtSkills = ViewBindings.findChildViewById(rootView, id);
      if (profileEditEtSkills == null) {
        break missingId;
      }

      id = R.id.profile_edit_ntv_language;
      // The two NachoTextView lookups need the nachos widget in the layout; a plain text view
      // under these ids would not match the declared type.
      NachoTextView profileEditNtvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (profileEditNtvLanguage == null) {
        break missingId;
      }

      id = R.id.profile_edit_ntv_studies;
      NachoTextView profileEditNtvStudies = ViewBindings.findChildViewById(rootView, id);
      if (profileEditNtvStudies == null) {
        break missingId;
      }

      id = R.id.profile_edit_pv_dob;
      TextInputEditText profileEditPvDob = ViewBindings.findChildViewById(rootView, id);
      if (profileEditPvDob == null) {
        break missingId;
      }

      id = R.id.profile_edit_til_company;
      TextInputLayout profileEditTilCompany = ViewBindings.findChildViewById(rootView, id);
      if (profileEditTilCompany == null) {
        break missingId;
      }

      id = R.id.profile_edit_til_email;
      TextInputLayout profileEditTilEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEditTilEmail == null) {
        break missingId;
      }

      id = R.id.profile_edit_til_firstname;
      TextInputLayout profileEditTilFirstname = ViewBindings.findChildViewById(rootView, id);
      if (profileEditTilFirstname == null) {
        break missingId;
      }

      id = R.id.profile_edit_til_lastname;
      TextInputLayout profileEditTilLastname = ViewBindings.findChildViewById(rootView, id);
      if (profileEditTilLastname == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root fails with
      // ClassCastException even after every child was found.
      return new FragmentProfileEditBinding((NestedScrollView) rootView, divider4, divider5,
          profileEditBtnAddfile, profileEditBtnPhoto, profileEditCiv, profileEditEtCompany,
          profileEditEtEmail, profileEditEtFirstname, profileEditEtLastname, profileEditEtSkills,
          profileEditNtvLanguage, profileEditNtvStudies, profileEditPvDob, profileEditTilCompany,
          profileEditTilEmail, profileEditTilFirstname, profileEditTilLastname);
    }
    // id holds the first lookup that failed, and getResourceName turns it into package:id/entry
    // form. For example, a missing email field yields a message ending in
    // id/profile_edit_et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
