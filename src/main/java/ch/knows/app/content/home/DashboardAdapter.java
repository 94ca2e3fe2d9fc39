/*
 * Shows a placeholder row built from an EmptyViewOptions. While the item list is empty, the
 * adapter reports one row of the empty type and inflates item_emptyview for it. The options' top
 * and bottom click listeners are wired into the holder once, when it is created; title,
 * description and button labels are filled on each bind. getItemCount and getItemViewType must
 * agree on emptiness so that the single row is bound as the placeholder.
 */
package ch.knows.app.content.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ch.knows.app.R;
import ch.knows.app.helper.EmptyViewOptions;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class DashboardAdapter extends RecyclerView.Adapter {

    /**
     * Negative so it cannot clash with 0, the view type RecyclerView.Adapter returns by default.
     */
    private static final int VIEW_TYPE_EMPTY = -1;
    private final ArrayList<String> items;

    /**
     * Source of all placeholder text and of both click listeners; it is read when a holder is
     * created and again on every bind.
     */
    private EmptyViewOptions emptyViewOptions;

    public DashboardAdapter(EmptyViewOptions emptyViewOptions) {
        this.emptyViewOptions = emptyViewOptions;
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType != VIEW_TYPE_EMPTY) {
            return new EmptyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_emptyview, viewGroup, false), emptyViewOptions.getBottomClicklistener(),
                    emptyViewOptions.getTopClicklistener());
        } else {
            return new EmptyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_emptyview,
                    viewGroup,
                    false),
                    emptyViewOptions.getBottomClicklistener(),
                    emptyViewOptions.getTopClicklistener());
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the placeholder row is bound; a row of any other type gets no data from this
        // method.
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            bindEmptyView(((EmptyViewHolder) holder), position);
        }
    }

    /**
     * The text is set again on every call, so a recycled holder shows the strings the options hold
     * at that moment.
     */
    private void bindEmptyView(EmptyViewHolder holder, int position) {
        holder.tvTitle.setText(emptyViewOptions.getTitle());
        holder.tvDescription.setText(emptyViewOptions.getDescription());
        holder.btnBottom.setText(emptyViewOptions.getBottomBtn());
        holder.btnTop.setText(emptyViewOptions.getTopBtn());
    }

    @Override
    public int getItemCount() {
        // An empty list still yields a count of 1 so the placeholder has a slot; e.g. 0 items give
        // 1 row, while 3 items give 3.
        if (items.size() == 0) {
            return 1;// return an extra view count whenever things are empty
        } else return items.size();

    }

    @Override
    public int getItemViewType(int position) {
        if (items.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return super.getItemViewType(position);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ImageView image;

        TextView tvDescription;
        MaterialButton btnTop;
        MaterialButton btnBottom;

        /**
         * Listeners are attached here, not in bindEmptyView, so each holder gets them once however
         * often it is rebound.
         */
        public EmptyViewHolder(View view, View.OnClickListener bottomListener, View.OnClickListener topListener) {
            super(view);
            tvTitle = view.findViewById(R.id.empty_tv_title);
            image = view.findViewById(R.id.empty_iv);
            tvDescription = view.findViewById(R.id.empty_tv_description);
            btnTop = view.findViewById(R.id.empty_btn_top);
            btnTop.setOnClickListener(topListener);
            btnBottom = view.findViewById(R.id.empty_btn_bottom);
            btnBottom.setOnClickListener(bottomListener);
        }
    }
}
