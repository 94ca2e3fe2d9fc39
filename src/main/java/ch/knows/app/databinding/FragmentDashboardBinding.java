/*
 * Binds the dashboard layout, a ScrollView root with one required title text view, so callers can
 * use emptyTvTitle directly; inflate builds the tree and bind checks for that single child.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

/**
 * The type Fragment dashboard binding.
 */
public final class FragmentDashboardBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Set once in the constructor from bind's lookup, and never null.
     */
    @NonNull
    public final TextView emptyTvTitle;

    private FragmentDashboardBinding(@NonNull ScrollView rootView, @NonNull TextView emptyTvTitle) {
        this.rootView = rootView;
        this.emptyTvTitle = emptyTvTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout's own ScrollView root; with
        // attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
        // With only one required view there is no labelled block: a failed lookup throws right
        // here with the id's resource name, such as ch.knows.app:id/empty_tv_title.
        int id = R.id.empty_tv_title;
        TextView emptyTvTitle = ViewBindings.findChildViewById(rootView, id);
        if (emptyTvTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentDashboardBinding((ScrollView) rootView, emptyTvTitle);
    }
}
