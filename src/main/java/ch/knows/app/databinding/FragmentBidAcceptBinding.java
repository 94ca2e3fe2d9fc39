/*
 * Wraps the root of the fragment_bid_accept layout and twenty-one of its children in an immutable
 * holder, so callers can reach each view through a typed field. Four of those fields are not plain
 * views but bindings of their own: DateTimeLayoutBinding for date1 to date3 and
 * AvatarLayoutBinding for provider. Each of these is built from the child view that bind finds.
 * Both inflate overloads create the layout and call bind. bind resolves every id in a fixed order,
 * and builds the holder only if all of them are found; if one is absent, it throws an error that
 * names that first gap.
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
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentBidAcceptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addressSection;

  @NonNull
  public final TextView budgetTextView;

  @NonNull
  public final TextInputLayout cityTextInput;

  @NonNull
  public final TextView couponInfoTextView;

  @NonNull
  public final LinearLayout couponSection;

  @NonNull
  public final TextInputLayout couponTextInput;

  /**
   * Holds a nested binding rather than a View. The date-time child views are reached through this
   * object, and its root is the view found under R.id.date1.
   */
  @NonNull
  public final DateTimeLayoutBinding date1;

  @NonNull
  public final DateTimeLayoutBinding date2;

  @NonNull
  public final DateTimeLayoutBinding date3;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextInputLayout postalCodeTextInput;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Also a nested binding, created by AvatarLayoutBinding.bind from the view found under
   * R.id.provider.
   */
  @NonNull
  public final AvatarLayoutBinding provider;

  @NonNull
  public final TextView receiveofferTitle;

  @NonNull
  public final TextView receiveofferTvOfferTitle;

  @NonNull
  public final TextInputLayout streetTextInput;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final TextView termsValidationErrorTextView;

  @NonNull
  public final MaterialButton useCouponButton;

  @NonNull
  public final MaterialButton verifyCouponButton;

  private FragmentBidAcceptBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addressSection, @NonNull TextView budgetTextView,
      @NonNull TextInputLayout cityTextInput, @NonNull TextView couponInfoTextView,
      @NonNull LinearLayout couponSection, @NonNull TextInputLayout couponTextInput,
      @NonNull DateTimeLayoutBinding date1, @NonNull DateTimeLayoutBinding date2,
      @NonNull DateTimeLayoutBinding date3, @NonNull LinearLayout dateContainer,
      @NonNull TextInputLayout postalCodeTextInput,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull AvatarLayoutBinding provider,
      @NonNull TextView receiveofferTitle, @NonNull TextView receiveofferTvOfferTitle,
      @NonNull TextInputLayout streetTextInput, @NonNull MaterialButton submitButton,
      @NonNull CheckBox termsCheckBox, @NonNull TextView termsValidationErrorTextView,
      @NonNull MaterialButton useCouponButton, @NonNull MaterialButton verifyCouponButton) {
    this.rootView = rootView;
    this.addressSection = addressSection;
    this.budgetTextView = budgetTextView;
    this.cityTextInput = cityTextInput;
    this.couponInfoTextView = couponInfoTextView;
    this.couponSection = couponSection;
    this.couponTextInput = couponTextInput;
    this.date1 = date1;
    this.date2 = date2;
    this.date3 = date3;
    this.dateContainer = dateContainer;
    this.postalCodeTextInput = postalCodeTextInput;
    this.progressIndicator = progressIndicator;
    this.provider = provider;
    this.receiveofferTitle = receiveofferTitle;
    this.receiveofferTvOfferTitle = receiveofferTvOfferTitle;
    this.streetTextInput = streetTextInput;
    this.submitButton = submitButton;
    this.termsCheckBox = termsCheckBox;
    this.termsValidationErrorTextView = termsValidationErrorTextView;
    this.useCouponButton = useCouponButton;
    this.verifyCouponButton = verifyCouponButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBidAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent. The caller must attach getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBidAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root, not the parent. bind
    // needs that root, because it searches from it and casts it.
    View root = inflater.inflate(R.layout.fragment_bid_accept, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws a NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBidAcceptBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so at a break it holds the first missing id, in
    // declaration order. For example, if couponSection and dateContainer are both absent, the
    // message names only couponSection.
    missingId: {
      id = R.id.addressSection;
      LinearLayout addressSection = ViewBindings.findChildViewById(rootView, id);
      if (addressSection == null) {
        break missingId;
      }

      id = R.id.budgetTextView;
      TextView budgetTextView = ViewBindings.findChildViewById(rootView, id);
      if (budgetTextView == null) {
        break missingId;
      }

      id = R.id.cityTextInput;
      TextInputLayout cityTextInput = ViewBindings.findChildViewById(rootView, id);
      if (cityTextInput == null) {
        break missingId;
      }

      id = R.id.couponInfoTextView;
      TextView couponInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponInfoTextView == null) {
        break missingId;
      }

      id = R.id.couponSection;
      LinearLayout couponSection = ViewBindings.findChildViewById(rootView, id);
      if (couponSection == null) {
        break missingId;
      }

      id = R.id.couponTextInput;
      TextInputLayout couponTextInput = ViewBindings.findChildViewById(rootView, id);
      if (couponTextInput == null) {
        break missingId;
      }

      id = R.id.date1;
      // Looked up as a plain View, because only DateTimeLayoutBinding.bind needs its concrete
      // type.
      View date1 = ViewBindings.findChildViewById(rootView, id);
      if (date1 == null) {
        break missingId;
      }
      // The nested bind runs at once, before any later ids are looked up. Anything it throws
      // therefore surfaces before a missing view further down this list would be reported.
      DateTimeLayoutBinding binding_date1 = DateTimeLayoutBinding.bind(date1);

      id = R.id.date2;
      View date2 = ViewBindings.findChildViewById(rootView, id);
      if (date2 == null) {
        break missingId;
      }
      DateTimeLayoutBinding binding_date2 = DateTimeLayoutBinding.bind(date2);

      id = R.id.date3;
      View date3 = ViewBindings.findChildViewById(rootView, id);
      if (date3 == null) {
        break missingId;
      }
      // Each of the three date slots gets its own DateTimeLayoutBinding instance, built from a
      // different child view. They share nothing.
      DateTimeLayoutBinding binding_date3 = DateTimeLayoutBinding.bind(date3);

      id = R.id.dateContainer;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.postalCodeTextInput;
      TextInputLayout postalCodeTextInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeTextInput == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.provider;
      View provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }
      // Wrapped the same way as the date slots, but with the avatar binding type.
      AvatarLayoutBinding binding_provider = AvatarLayoutBinding.bind(provider);

      // The resource id is in snake_case, while the local name and field use camelCase. So
      // receiveoffer_title becomes receiveofferTitle, and the two names must be matched by hand
      // when searching the code.
      id = R.id.receiveoffer_title;
      TextView receiveofferTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiveofferTitle == null) {
        break missingId;
      }

      id = R.id.receiveoffer_tv_offer_title;
      TextView receiveofferTvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiveofferTvOfferTitle == null) {
        break missingId;
      }

      id = R.id.streetTextInput;
      TextInputLayout streetTextInput = ViewBindings.findChildViewById(rootView, id);
      if (streetTextInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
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

      id = R.id.useCouponButton;
      MaterialButton useCouponButton = ViewBindings.findChildViewById(rootView, id);
      if (useCouponButton == null) {
        break missingId;
      }

      id = R.id.verifyCouponButton;
      MaterialButton verifyCouponButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyCouponButton == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Several share a type
      // (TextView, TextInputLayout, MaterialButton, LinearLayout), so swapping two of them would
      // still compile but store the wrong view in a field. A root that is not a RelativeLayout
      // fails the cast with a ClassCastException.
      return new FragmentBidAcceptBinding((RelativeLayout) rootView, addressSection, budgetTextView,
          cityTextInput, couponInfoTextView, couponSection, couponTextInput, binding_date1,
          binding_date2, binding_date3, dateContainer, postalCodeTextInput, progressIndicator,
          binding_provider, receiveofferTitle, receiveofferTvOfferTitle, streetTextInput,
          submitButton, termsCheckBox, termsValidationErrorTextView, useCouponButton,
          verifyCouponButton);
    }
    // getResourceName turns the integer id into its package:id/name form, so the message points to
    // the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
