/*
 * Renders a paged list of Offer items as rows inflated from item_searchabo, each with a headline,
 * title, hit count and delete and edit buttons. PagedListAdapter compares incoming pages with
 * DIFF_CALLBACK. onCreateViewHolder wires the click listeners once per holder, and
 * onBindViewHolder fills the row texts.
 */
package ch.knows.app.content.profil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import ch.knows.app.R;
import ch.knows.app.data.model.Offer;

import com.google.android.material.button.MaterialButton;

public class SearchaboAdapter extends PagedListAdapter<Offer, SearchaboAdapter.SearchaboViewHolder> {

    /**
     * Rows count as the same item when their getUid values match under ==. They keep their content
     * when the descriptions are equal, so a change elsewhere in an Offer does not cause the row to
     * be rebound.
     */
    private static DiffUtil.ItemCallback<Offer> DIFF_CALLBACK = new DiffUtil.ItemCallback<Offer>() {
        @Override
        public boolean areItemsTheSame(@NonNull Offer oldItem, @NonNull Offer newItem) {
            return oldItem.getUid() == newItem.getUid();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Offer oldItem, @NonNull Offer newItem) {
            return oldItem.getDescription().equals(newItem.getDescription());
        }
    };

    public SearchaboAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public SearchaboViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_searchabo, parent, false);

        final SearchaboViewHolder holder = new SearchaboViewHolder(v);

        // Listeners are set here rather than in onBindViewHolder, so each holder gets them once
        // instead of on every rebind.
        holder.tvShowResultsClickListenerHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchaboViewHolder holder, int position) {
        // Every row receives the same fixed texts. The Offer at position is not read here.
        holder.tvCountHits.setText("10");
        holder.tvHeadline.setText("Neue Treffer in Wohnen & Garten");
        holder.tvTitle.setText("Gartenhilfe Gärtner Gartenarbeit ");
        holder.btnDelete.setText("Löschen");
        holder.btnEdit.setText("Bearbeiten");
    }

    @Override
    public int getItemCount() {
        // Before the first submitList the current list is null, so the count is 0 instead of
        // throwing.
        if (getCurrentList() == null) {
            return 0;
        }

        return getCurrentList().size();
    }

    /**
     * Looks up its views once at construction, so binding a row needs no repeated findViewById.
     */
    class SearchaboViewHolder extends RecyclerView.ViewHolder {

        TextView tvHeadline, tvTitle, tvCountHits;
        TextView tvShowResultsClickListenerHolder;
        MaterialButton btnDelete, btnEdit;

        public SearchaboViewHolder(View itemView) {
            super(itemView);

            tvCountHits = itemView.findViewById(R.id.item_searchabo_tv_number);
            tvHeadline = itemView.findViewById(R.id.item_searchabo_tv_headline);
            tvTitle = itemView.findViewById(R.id.item_searchabo_tv_title);

            btnDelete = itemView.findViewById(R.id.item_searchabo_btn_delete);
            btnEdit = itemView.findViewById(R.id.item_searchabo_btn_edit);
            tvShowResultsClickListenerHolder = itemView.findViewById(R.id.item_searchabo_show_results);


        }
    }
}
