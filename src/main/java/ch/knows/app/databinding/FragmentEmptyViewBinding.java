/*
 * Binds the empty-view layout: a ConstraintLayout root with two buttons, an image, a description
 * and a title. inflate creates the tree and passes it to bind. bind takes the root itself as
 * constraintLayoutChatDetail, then finds the five children by id in order. It builds the binding,
 * or throws a NullPointerException naming the first id it could not find.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;

/**
 * The type Fragment empty view binding.
 */
public final class FragmentEmptyViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object is also exposed as constraintLayoutChatDetail.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a separate child: bind stores the root view here, so no id lookup can fail for it.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutChatDetail;

    @NonNull
    public final MaterialButton emptyBtnBottom;

    @NonNull
    public final MaterialButton emptyBtnTop;

    @NonNull
    public final ImageView emptyIv;

    @NonNull
    public final TextView emptyTvDescription;

    @NonNull
    public final TextView emptyTvTitle;

    /**
     * Private; bind is the only caller, and it passes the root twice, once as root and once as
     * constraintLayoutChatDetail.
     */
    private FragmentEmptyViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayoutChatDetail, @NonNull MaterialButton emptyBtnBottom,
            @NonNull MaterialButton emptyBtnTop, @NonNull ImageView emptyIv,
            @NonNull TextView emptyTvDescription, @NonNull TextView emptyTvTitle) {
        this.rootView = rootView;
        this.constraintLayoutChatDetail = constraintLayoutChatDetail;
        this.emptyBtnBottom = emptyBtnBottom;
        this.emptyBtnTop = emptyBtnTop;
        this.emptyIv = emptyIv;
        this.emptyTvDescription = emptyTvDescription;
        this.emptyTvTitle = emptyTvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the layout's own root; addView
        // attaches it when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmptyViewBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block as soon as a required view is missing; id then names that view.
        ConstraintLayout constraintLayoutChatDetail = (ConstraintLayout) rootView;
        // The cast just above runs before any lookup, so a root that is not a ConstraintLayout
        // fails with ClassCastException before any missing child is reported.
        int id;
        // Lookups run from empty_btn_bottom to empty_tv_title; if several views are missing, the
        // first in this order is named.
        missingId: {
            id = R.id.empty_btn_bottom;
            MaterialButton emptyBtnBottom = ViewBindings.findChildViewById(rootView, id);
            if (emptyBtnBottom == null) {
                break missingId;
            }

            id = R.id.empty_btn_top;
            MaterialButton emptyBtnTop = ViewBindings.findChildViewById(rootView, id);
            if (emptyBtnTop == null) {
                break missingId;
            }

            id = R.id.empty_iv;
            ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
            if (emptyIv == null) {
                break missingId;
            }

            id = R.id.empty_tv_description;
            TextView emptyTvDescription = ViewBindings.findChildViewById(rootView, id);
            if (emptyTvDescription == null) {
                break missingId;
            }

            id = R.id.empty_tv_title;
            TextView emptyTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTvTitle == null) {
                break missingId;
            }

            // All five children were found; both root arguments are the same view.
            return new FragmentEmptyViewBinding((ConstraintLayout) rootView, constraintLayoutChatDetail, emptyBtnBottom,
                    emptyBtnTop, emptyIv, emptyTvDescription, emptyTvTitle);
        }
        // getResourceName turns the failed id into a name such as ch.knows.app:id/empty_iv for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
