/*
 * Binds the discover layout, whose root is a SwipeRefreshLayout wrapping a RecyclerView. inflate
 * builds the tree and bind looks up the recycler by id. The swipe container field is the root
 * itself, so that one lookup is the only one that can fail.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

/**
 * The type Fragment discover binding.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * bind finds this under the root; it is required, so bind throws if the layout lacks it.
     */
    @NonNull
    public final RecyclerView discoverRecycler;

    /**
     * The same object as the private root that getRoot returns, exposed under its own field name.
     */
    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    private FragmentDiscoverBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView discoverRecycler, @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.discoverRecycler = discoverRecycler;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind gets the layout root; addView below attaches it
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View rootView) {
        int id = R.id.discover_recycler;
        RecyclerView discoverRecycler = ViewBindings.findChildViewById(rootView, id);
        if (discoverRecycler == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // No lookup is made here because swipeContainer is the root view itself; a root of another
        // type fails this cast with ClassCastException before the binding is built.
        SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

        return new FragmentDiscoverBinding((SwipeRefreshLayout) rootView, discoverRecycler, swipeContainer);
    }
}
