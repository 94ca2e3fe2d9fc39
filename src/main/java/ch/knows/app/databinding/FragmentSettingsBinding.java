/*
 * Binds the settings layout, whose ScrollView root must contain nine MaterialButton views: one
 * with the ID deleteAccountButton and eight with settings_btn IDs. inflate creates the tree from
 * R.layout.fragment_settings and passes its root to bind. bind looks up each button by ID and
 * constructs the binding only when all nine are found. The binding only holds references and sets
 * no listeners or state on the buttons.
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

import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and non-null once bind returns, so callers need no null checks on these
 * buttons.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up by the camelCase ID deleteAccountButton, unlike the snake_case settings_btn IDs of
   * the other buttons. Renaming either form in the layout breaks bind.
   */
  @NonNull
  public final MaterialButton deleteAccountButton;

  @NonNull
  public final MaterialButton settingsBtnAgb;

  @NonNull
  public final MaterialButton settingsBtnBankaccount;

  @NonNull
  public final MaterialButton settingsBtnLegal;

  @NonNull
  public final MaterialButton settingsBtnNotifications;

  @NonNull
  public final MaterialButton settingsBtnPasswordchange;

  @NonNull
  public final MaterialButton settingsBtnPayments;

  @NonNull
  public final MaterialButton settingsBtnPaymethod;

  @NonNull
  public final MaterialButton settingsBtnTerms;

  /**
   * Private, so instances come only from bind after all nine lookups succeed.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton deleteAccountButton, @NonNull MaterialButton settingsBtnAgb,
      @NonNull MaterialButton settingsBtnBankaccount, @NonNull MaterialButton settingsBtnLegal,
      @NonNull MaterialButton settingsBtnNotifications,
      @NonNull MaterialButton settingsBtnPasswordchange,
      @NonNull MaterialButton settingsBtnPayments, @NonNull MaterialButton settingsBtnPaymethod,
      @NonNull MaterialButton settingsBtnTerms) {
    this.rootView = rootView;
    this.deleteAccountButton = deleteAccountButton;
    this.settingsBtnAgb = settingsBtnAgb;
    this.settingsBtnBankaccount = settingsBtnBankaccount;
    this.settingsBtnLegal = settingsBtnLegal;
    this.settingsBtnNotifications = settingsBtnNotifications;
    this.settingsBtnPasswordchange = settingsBtnPasswordchange;
    this.settingsBtnPayments = settingsBtnPayments;
    this.settingsBtnPaymethod = settingsBtnPaymethod;
    this.settingsBtnTerms = settingsBtnTerms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches manually below, so the inflater returns the
    // settings root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. If both settings_btn_legal and
      // settings_btn_terms are missing, the block breaks at settings_btn_legal, the fourth lookup,
      // and terms is never checked.
      id = R.id.deleteAccountButton;
      MaterialButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.settings_btn_agb;
      MaterialButton settingsBtnAgb = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnAgb == null) {
        break missingId;
      }

      id = R.id.settings_btn_bankaccount;
      MaterialButton settingsBtnBankaccount = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnBankaccount == null) {
        break missingId;
      }

      id = R.id.settings_btn_legal;
      MaterialButton settingsBtnLegal = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnLegal == null) {
        break missingId;
      }

      id = R.id.settings_btn_notifications;
      MaterialButton settingsBtnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnNotifications == null) {
        break missingId;
      }

      id = R.id.settings_btn_passwordchange;
      MaterialButton settingsBtnPasswordchange = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnPasswordchange == null) {
        break missingId;
      }

      id = R.id.settings_btn_payments;
      MaterialButton settingsBtnPayments = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnPayments == null) {
        break missingId;
      }

      id = R.id.settings_btn_paymethod;
      MaterialButton settingsBtnPaymethod = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnPaymethod == null) {
        break missingId;
      }

      id = R.id.settings_btn_terms;
      MaterialButton settingsBtnTerms = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnTerms == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast to ScrollView throws
      // ClassCastException for any other root type.
      return new FragmentSettingsBinding((ScrollView) rootView, deleteAccountButton, settingsBtnAgb,
          settingsBtnBankaccount, settingsBtnLegal, settingsBtnNotifications,
          settingsBtnPasswordchange, settingsBtnPayments, settingsBtnPaymethod, settingsBtnTerms);
    }
    // Converts the integer ID into its resource name, so the message identifies which button is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
