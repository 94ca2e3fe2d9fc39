/*
 * Gives typed access to the fragment_verify_step_address layout: a ScrollView root holding three
 * TextInputEditText fields and three TextInputLayout fields, for city, Plz and street. inflate
 * builds the tree and calls bind. bind resolves all six by id, edit texts first and then layouts,
 * and creates the instance only when every one is present. Each input and its layout are kept as
 * separate public fields, both found directly under the root.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentVerifyStepAddressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText verifyStepAddressEtCity;

  @NonNull
  public final TextInputEditText verifyStepAddressEtPlz;

  @NonNull
  public final TextInputEditText verifyStepAddressEtStreet;

  @NonNull
  public final TextInputLayout verifyStepAddressTilCity;

  @NonNull
  public final TextInputLayout verifyStepAddressTilPlz;

  @NonNull
  public final TextInputLayout verifyStepAddressTilStreet;

  /**
   * Only bind calls this. Within each group of three, the parameters share a type and are matched
   * to fields only by position, so swapping city and street here would compile yet mix up the
   * fields.
   */
  private FragmentVerifyStepAddressBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText verifyStepAddressEtCity,
      @NonNull TextInputEditText verifyStepAddressEtPlz,
      @NonNull TextInputEditText verifyStepAddressEtStreet,
      @NonNull TextInputLayout verifyStepAddressTilCity,
      @NonNull TextInputLayout verifyStepAddressTilPlz,
      @NonNull TextInputLayout verifyStepAddressTilStreet) {
    this.rootView = rootView;
    this.verifyStepAddressEtCity = verifyStepAddressEtCity;
    this.verifyStepAddressEtPlz = verifyStepAddressEtPlz;
    this.verifyStepAddressEtStreet = verifyStepAddressEtStreet;
    this.verifyStepAddressTilCity = verifyStepAddressTilCity;
    this.verifyStepAddressTilPlz = verifyStepAddressTilPlz;
    this.verifyStepAddressTilStreet = verifyStepAddressTilStreet;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyStepAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so no parent layout parameters are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyStepAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. When attachToParent is true it is added
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_verify_step_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyStepAddressBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.verify_step_address_et_city;
      // The edit texts are searched before the layouts, so when one of each is missing, the edit
      // text's id is the one reported.
      TextInputEditText verifyStepAddressEtCity = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepAddressEtCity == null) {
        break missingId;
      }

      id = R.id.verify_step_address_et_plz;
      // If this is the only missing view, the city lookup has already succeeded, and the break
      // leaves id at R.id.verify_step_address_et_plz for the message.
      TextInputEditText verifyStepAddressEtPlz = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepAddressEtPlz == null) {
        break missingId;
      }

      id = R.id.verify_step_address_et_street;
      TextInputEditText verifyStepAddressEtStreet = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepAddressEtStreet == null) {
        break missingId;
      }

      id = R.id.verify_step_address_til_city;
      // The layouts are looked up by their own ids, separately from the edit texts found above.
      TextInputLayout verifyStepAddressTilCity = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepAddressTilCity == null) {
        break missingId;
      }

      id = R.id.verify_step_address_til_plz;
      TextInputLayout verifyStepAddressTilPlz = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepAddressTilPlz == null) {
        break missingId;
      }

      id = R.id.verify_step_address_til_street;
      TextInputLayout verifyStepAddressTilStreet = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepAddressTilStreet == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast.
      return new FragmentVerifyStepAddressBinding((ScrollView) rootView, verifyStepAddressEtCity,
          verifyStepAddressEtPlz, verifyStepAddressEtStreet, verifyStepAddressTilCity,
          verifyStepAddressTilPlz, verifyStepAddressTilStreet);
    }
    // Reached only through a break. The resource name of the failing id goes into the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
