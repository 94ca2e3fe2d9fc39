/*
 * Binds the favourites layout, whose root is itself the RecyclerView, so favouritesRecycler and
 * getRoot return the same view and bind needs no child lookup. inflate builds the tree and passes
 * it to bind, which only checks the root for null and casts it.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.knows.app.R;

/**
 * The type Fragment favourites binding.
 */
public final class FragmentFavouritesBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView favouritesRecycler;

    private FragmentFavouritesBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView favouritesRecycler) {
        this.rootView = rootView;
        this.favouritesRecycler = favouritesRecycler;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the RecyclerView root that bind casts;
        // attaching with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavouritesBinding bind(@NonNull View rootView) {
        // bind fails only on a null root, reported as a NullPointerException with the message
        // rootView, or on a root that is not a RecyclerView, which fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView favouritesRecycler = (RecyclerView) rootView;

        return new FragmentFavouritesBinding((RecyclerView) rootView, favouritesRecycler);
    }
}
