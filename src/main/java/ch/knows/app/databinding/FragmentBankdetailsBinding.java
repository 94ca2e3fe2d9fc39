/*
 * Wraps the root of the fragment_bankdetails layout and its four child views in an immutable
 * holder, so callers get typed references without repeated lookups. Both inflate overloads create
 * the layout and pass its root to bind. bind can also wrap a root that was inflated elsewhere.
 * bind finds each child by id in a fixed order and builds the holder only when all four are
 * present; otherwise it throws.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentBankdetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView accountsRecyclerView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentBankdetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView accountsRecyclerView, @NonNull FloatingActionButton addButton,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.accountsRecyclerView = accountsRecyclerView;
    this.addButton = addButton;
    this.progressIndicator = progressIndicator;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no parent. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand. This keeps the returned View as
    // the layout root, which bind searches and casts. With attach set to true, the inflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.fragment_bankdetails, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankdetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the first missing
    // view. Lookups after that view are never made.
    missingId: {
      id = R.id.accountsRecyclerView;
      RecyclerView accountsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountsRecyclerView == null) {
        break missingId;
      }

      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with a
      // ClassCastException.
      return new FragmentBankdetailsBinding((RelativeLayout) rootView, accountsRecyclerView,
          addButton, progressIndicator, swipeContainer);
    }
    // Turns the numeric id into its readable resource name for the error message, in the form
    // package:id/addButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
