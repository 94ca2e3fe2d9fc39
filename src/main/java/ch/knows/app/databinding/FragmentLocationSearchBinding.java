/*
 * Binds the views of the fragment_location_search layout to typed fields, including a nested
 * AppbarBinding for the included app bar. Callers inflate through either inflate overload, or pass
 * an existing view to bind. bind checks each required child in order and returns a binding only
 * when all are present; otherwise it throws, naming the first missing id.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLocationSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppbarBinding appbarLayout;

  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final RecyclerView locationRecyclerView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchEditTextLayout;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Stores references only, because bind performs every null check first. The argument order there
   * must match this parameter list.
   */
  private FragmentLocationSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppbarBinding appbarLayout, @NonNull RelativeLayout footerContainer,
      @NonNull RecyclerView locationRecyclerView,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextInputEditText searchEditText,
      @NonNull TextInputLayout searchEditTextLayout, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.footerContainer = footerContainer;
    this.locationRecyclerView = locationRecyclerView;
    this.progressIndicator = progressIndicator;
    this.searchEditText = searchEditText;
    this.searchEditTextLayout = searchEditTextLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false, so the returned view is the layout root rather than the
   * parent, while a non-null parent still supplies layout params. Attaching then happens through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationSearchBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id left in "id".
    int id;
    // Every failed lookup breaks to the code after this block, and the only normal exit from
    // inside it is the return. Reaching the name lookup below therefore means a view was missing.
    missingId: {
      id = R.id.appbarLayout;
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // Runs only after the app bar view was found, so AppbarBinding.bind is never given null. If
      // that id is absent, the very first check fails and the message names appbarLayout.
      AppbarBinding binding_appbarLayout = AppbarBinding.bind(appbarLayout);

      id = R.id.footerContainer;
      RelativeLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.locationRecyclerView;
      RecyclerView locationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // Example: with searchEditText absent, the appbar, footer, recycler and progress checks
      // pass, then id becomes R.id.searchEditText, and the message names that id.
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchEditTextLayout;
      TextInputLayout searchEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTextLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so any other root type throws ClassCastException
      // even though every child was found.
      return new FragmentLocationSearchBinding((CoordinatorLayout) rootView,
          binding_appbarLayout, footerContainer, locationRecyclerView, progressIndicator,
          searchEditText, searchEditTextLayout, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
