/*
 * Wraps the inflated add-offer layout, whose root is a CoordinatorLayout, and exposes its step
 * buttons, navigation views, step pager and toolbar as final fields. Both inflate overloads end in
 * bind. bind is the only place an instance is built. It looks up each child by id in a fixed order
 * and builds the binding only when every lookup succeeds. The first id with no matching view stops
 * the lookup and raises a NullPointerException that names that id.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.knows.app.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityAddofferBinding implements ViewBinding {
  /**
   * Kept private. Callers reach it through getRoot, which returns it already typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton addofferBtnStep1;

  @NonNull
  public final MaterialButton addofferBtnStep2;

  @NonNull
  public final MaterialButton addofferBtnStep3;

  @NonNull
  public final MaterialButton addofferBtnStep4;

  @NonNull
  public final ConstraintLayout addofferTopNavlayout;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout homeCoordinator;

  @NonNull
  public final ConstraintLayout navigationContainer;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final ViewPager2 stepsViewPager;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAddofferBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton addofferBtnStep1, @NonNull MaterialButton addofferBtnStep2,
      @NonNull MaterialButton addofferBtnStep3, @NonNull MaterialButton addofferBtnStep4,
      @NonNull ConstraintLayout addofferTopNavlayout, @NonNull CoordinatorLayout homeCoordinator,
      @NonNull ConstraintLayout navigationContainer, @NonNull MaterialButton nextButton,
      @NonNull MaterialButton previousButton, @NonNull ViewPager2 stepsViewPager,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addofferBtnStep1 = addofferBtnStep1;
    this.addofferBtnStep2 = addofferBtnStep2;
    this.addofferBtnStep3 = addofferBtnStep3;
    this.addofferBtnStep4 = addofferBtnStep4;
    this.addofferTopNavlayout = addofferTopNavlayout;
    this.homeCoordinator = homeCoordinator;
    this.navigationContainer = navigationContainer;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.stepsViewPager = stepsViewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddofferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not attached
    // to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddofferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attaching it would return the parent, and
    // bind would then get the parent instead of the layout root. A non-null parent is passed only
    // to build the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_addoffer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. With a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddofferBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order and the first miss wins. For example, with both
    // addoffer_btn_step2 and nextButton absent, only addoffer_btn_step2 is named, and nextButton
    // is never searched for.
    missingId: {
      id = R.id.addoffer_btn_step1;
      MaterialButton addofferBtnStep1 = ViewBindings.findChildViewById(rootView, id);
      if (addofferBtnStep1 == null) {
        break missingId;
      }

      id = R.id.addoffer_btn_step2;
      MaterialButton addofferBtnStep2 = ViewBindings.findChildViewById(rootView, id);
      if (addofferBtnStep2 == null) {
        break missingId;
      }

      id = R.id.addoffer_btn_step3;
      MaterialButton addofferBtnStep3 = ViewBindings.findChildViewById(rootView, id);
      if (addofferBtnStep3 == null) {
        break missingId;
      }

      id = R.id.addoffer_btn_step4;
      MaterialButton addofferBtnStep4 = ViewBindings.findChildViewById(rootView, id);
      if (addofferBtnStep4 == null) {
        break missingId;
      }

      id = R.id.addoffer_top_navlayout;
      ConstraintLayout addofferTopNavlayout = ViewBindings.findChildViewById(rootView, id);
      if (addofferTopNavlayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, and then the
      // remaining lookups never run.
      CoordinatorLayout homeCoordinator = (CoordinatorLayout) rootView;

      id = R.id.navigationContainer;
      ConstraintLayout navigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationContainer == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.stepsViewPager;
      ViewPager2 stepsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stepsViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so no field of the binding is null.
      return new ActivityAddofferBinding((CoordinatorLayout) rootView, addofferBtnStep1,
          addofferBtnStep2, addofferBtnStep3, addofferBtnStep4, addofferTopNavlayout, homeCoordinator,
          navigationContainer, nextButton, previousButton, stepsViewPager, toolbar);
    }
    // getResourceName turns the numeric id left by the break into its full resource name, of the
    // form package:id/entry. The message then shows, for example, an entry of toolbar instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
