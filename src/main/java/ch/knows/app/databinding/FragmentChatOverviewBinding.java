/*
 * Gives typed, final access to the three required child views of the fragment_chat_overview
 * layout, whose root is a RelativeLayout. The inflate overloads produce the tree and pass its root
 * to bind. bind looks up each child by id and passes them, with the cast root, to the private
 * constructor. A missing view ends the lookups, and a NullPointerException names its id.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentChatOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatListRecyclerView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentChatOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chatListRecyclerView,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.chatListRecyclerView = chatListRecyclerView;
    this.progressIndicator = progressIndicator;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below attaches when requested. With
    // attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves the failing id behind. If
    // chat_list_recycler_view is absent, the other two are never searched.
    missingId: {
      id = R.id.chat_list_recycler_view;
      RecyclerView chatListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatListRecyclerView == null) {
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

      // Reached only when all three views were found. The cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentChatOverviewBinding((RelativeLayout) rootView, chatListRecyclerView,
          progressIndicator, swipeContainer);
    }
    // Converts the id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
