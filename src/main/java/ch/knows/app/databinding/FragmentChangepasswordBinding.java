/*
 * Gives typed, final access to the ten required child views of the fragment_changepassword layout,
 * whose root is a ScrollView. The inflate overloads produce the view tree and pass its root to
 * bind. bind searches below the root by id in a fixed order and hands the results, with the cast
 * root, to the private constructor. The edit fields and the input layouts around them are looked
 * up under separate ids, so each is its own field. A missing view stops the search, and a
 * NullPointerException names that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentChangepasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Despite its name, this field is declared and looked up as a LinearLayout. If the view under
   * R.id.relativeLayout has another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final MaterialButton resetpwBtnReset;

  @NonNull
  public final TextInputEditText resetpwEtEnterpw;

  @NonNull
  public final TextInputEditText resetpwEtOldpw;

  @NonNull
  public final TextInputEditText resetpwEtReenterpw;

  @NonNull
  public final TextInputLayout resetpwTilEnterpw;

  @NonNull
  public final TextInputLayout resetpwTilOldpw;

  @NonNull
  public final TextInputLayout resetpwTilReenterpw;

  @NonNull
  public final TextView resetpwTvRegister;

  @NonNull
  public final TextView textView;

  private FragmentChangepasswordBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout relativeLayout, @NonNull MaterialButton resetpwBtnReset,
      @NonNull TextInputEditText resetpwEtEnterpw, @NonNull TextInputEditText resetpwEtOldpw,
      @NonNull TextInputEditText resetpwEtReenterpw, @NonNull TextInputLayout resetpwTilEnterpw,
      @NonNull TextInputLayout resetpwTilOldpw, @NonNull TextInputLayout resetpwTilReenterpw,
      @NonNull TextView resetpwTvRegister, @NonNull TextView textView) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.resetpwBtnReset = resetpwBtnReset;
    this.resetpwEtEnterpw = resetpwEtEnterpw;
    this.resetpwEtOldpw = resetpwEtOldpw;
    this.resetpwEtReenterpw = resetpwEtReenterpw;
    this.resetpwTilEnterpw = resetpwTilEnterpw;
    this.resetpwTilOldpw = resetpwTilOldpw;
    this.resetpwTilReenterpw = resetpwTilReenterpw;
    this.resetpwTvRegister = resetpwTvRegister;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only informs layout params, and addView
    // below does the attaching when asked. A true attachToParent with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_changepassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangepasswordBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block acts as a single exit for every failed lookup. Since id is assigned before
    // each search, it names the failing view when control breaks out. For example, if
    // resetpw_et_oldpw is missing, relativeLayout, resetpw_btn_reset and resetpw_et_enterpw are
    // found first, and id then holds resetpw_et_oldpw.
    missingId: {
      id = R.id.relativeLayout;
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.resetpw_btn_reset;
      MaterialButton resetpwBtnReset = ViewBindings.findChildViewById(rootView, id);
      if (resetpwBtnReset == null) {
        break missingId;
      }

      id = R.id.resetpw_et_enterpw;
      TextInputEditText resetpwEtEnterpw = ViewBindings.findChildViewById(rootView, id);
      if (resetpwEtEnterpw == null) {
        break missingId;
      }

      id = R.id.resetpw_et_oldpw;
      TextInputEditText resetpwEtOldpw = ViewBindings.findChildViewById(rootView, id);
      if (resetpwEtOldpw == null) {
        break missingId;
      }

      id = R.id.resetpw_et_reenterpw;
      TextInputEditText resetpwEtReenterpw = ViewBindings.findChildViewById(rootView, id);
      if (resetpwEtReenterpw == null) {
        break missingId;
      }

      id = R.id.resetpw_til_enterpw;
      TextInputLayout resetpwTilEnterpw = ViewBindings.findChildViewById(rootView, id);
      if (resetpwTilEnterpw == null) {
        break missingId;
      }

      id = R.id.resetpw_til_oldpw;
      TextInputLayout resetpwTilOldpw = ViewBindings.findChildViewById(rootView, id);
      if (resetpwTilOldpw == null) {
        break missingId;
      }

      id = R.id.resetpw_til_reenterpw;
      TextInputLayout resetpwTilReenterpw = ViewBindings.findChildViewById(rootView, id);
      if (resetpwTilReenterpw == null) {
        break missingId;
      }

      id = R.id.resetpw_tv_register;
      TextView resetpwTvRegister = ViewBindings.findChildViewById(rootView, id);
      if (resetpwTvRegister == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Runs only after every one of the ten lookups returned a view. The ScrollView cast throws
      // ClassCastException if the layout's root is of another type.
      return new FragmentChangepasswordBinding((ScrollView) rootView, relativeLayout,
          resetpwBtnReset, resetpwEtEnterpw, resetpwEtOldpw, resetpwEtReenterpw, resetpwTilEnterpw,
          resetpwTilOldpw, resetpwTilReenterpw, resetpwTvRegister, textView);
    }
    // The int id is resolved to its package:type/entry name, so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
