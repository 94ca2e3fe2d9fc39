/*
 * Binds the fragment_bid_list layout to four typed fields: two text views, a linear layout and a
 * RecyclerView. inflate builds the tree and calls bind, which looks up each id in a fixed order.
 * bind either returns a complete binding or throws, naming the first id it could not find.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

/**
 * FragmentBidListBinding provides type-safe access to the view bindings
 * for the fragment_bid_list.xml layout.
 */
public final class FragmentBidListBinding implements ViewBinding {

    /**
     * Typed as LinearLayout because bind casts the root to that class after all lookups succeed.
     */
    private final LinearLayout rootView;

    // Views
    public final LinearLayout actionStack;
    public final RecyclerView bidRecyclerView;
    public final TextView bidSectionContentTextView;
    public final TextView bidSectionTitleTextView;

    private FragmentBidListBinding(LinearLayout rootView, LinearLayout actionStack, RecyclerView bidRecyclerView, TextView bidSectionContentTextView, TextView bidSectionTitleTextView) {
      this.rootView = rootView;
      this.actionStack = actionStack;
      this.bidRecyclerView = bidRecyclerView;
      this.bidSectionContentTextView = bidSectionContentTextView;
      this.bidSectionTitleTextView = bidSectionTitleTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentBidListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_bid_list, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBidListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing view. For
    // example, a layout lacking actionStack fails on the very first step and reports that id.
    missingId: {
      id = R.id.actionStack;
      LinearLayout actionStack = ViewBindings.findChildViewById(rootView, id);
      if (actionStack == null) {
        break missingId;
      }

      id = R.id.bidRecyclerView;
      // Found by id like the other views. Any adapter or layout manager must still be set by the
      // caller; bind does neither.
      RecyclerView bidRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bidRecyclerView == null) {
        break missingId;
      }

      id = R.id.bidSectionContentTextView;
      TextView bidSectionContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (bidSectionContentTextView == null) {
        break missingId;
      }

      id = R.id.bidSectionTitleTextView;
      TextView bidSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bidSectionTitleTextView == null) {
        break missingId;
      }

      return new FragmentBidListBinding((LinearLayout) rootView, actionStack, bidRecyclerView,
          bidSectionContentTextView, bidSectionTitleTextView);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
