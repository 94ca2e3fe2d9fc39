/*
 * Shows either a list of saved search entries or an empty-state screen, chosen in onCreateView
 * from hasSearchabos. The list branch connects a SearchaboAdapter to the PagedList from
 * SearchaboModel. The empty branch fills fragment_empty_view with this screen's texts and a button
 * that navigates to the discover screen. An options menu from R.menu.searchabos adds a create
 * item.
 */
package ch.knows.app.content.profil;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.knows.app.R;
import ch.knows.app.data.model.Offer;

import com.google.android.material.button.MaterialButton;

public class SearchaboFragment extends Fragment
{

    private RecyclerView recyclerView;
    private SearchaboAdapter adapter;
    /**
     * Set to false in onCreate and read in onCreateView, which picks the layout from it.
     */
    private boolean hasSearchabos;


    public SearchaboFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hasSearchabos = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without this call the fragment would not receive onCreateOptionsMenu.
        setHasOptionsMenu(true);

        if (hasSearchabos)
        {
            // Inflate the layout for this fragment
            View itemView = inflater.inflate(R.layout.fragment_searchabo, container, false);


            // The layout root is the list itself
            recyclerView = (RecyclerView) itemView;
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new SearchaboAdapter();
            recyclerView.setAdapter(adapter);

            // ViewModelProviders.of(this) scopes the model to this fragment, so the same instance
            // survives configuration changes.
            final SearchaboModel model = ViewModelProviders.of(this).get(SearchaboModel.class);
            model.getOffer().observe(this,new Observer<PagedList<Offer>>()
            {
                @Override
                public void onChanged(@Nullable PagedList<Offer> offers)
                {
                    // Each PagedList emitted goes to submitList, which diffs it against the
                    // current one using the adapter's DIFF_CALLBACK.
                    adapter.submitList(offers);
                }
            });

            return itemView;
        }
        else
        {
            View view = inflater.inflate(R.layout.fragment_empty_view, container, false);

            TextView empty_tv_title = view.findViewById(R.id.empty_tv_title);
            // Only the description and the two buttons are used on this screen, so the title is
            // hidden.
            empty_tv_title.setVisibility(View.GONE);

            TextView empty_tv_description = view.findViewById(R.id.empty_tv_description);
            empty_tv_description.setText(getString(R.string.searchabo_empty_description));


            MaterialButton btn = view.findViewById(R.id.empty_btn_top);
            btn.setText(getString(R.string.searchabo_empty_btn_create));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            btn = view.findViewById(R.id.empty_btn_bottom);
            btn.setText(getString(R.string.searchabo_empty_btn_discover));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The controller is looked up from the activity's home_host_fragment rather
                    // than from this fragment's view, and then navigates with the global discover
                    // action.
                    NavController navController = Navigation.findNavController(getActivity(), R.id.home_host_fragment);
                    navController.navigate(R.id.action_global_discoverFragment);
                }
            });

            return view;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.searchabos, menu);

        MenuItem item_create = menu.findItem(R.id.searchabo_create_new);
        item_create.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Returning true marks the click as handled, so it is not passed on to
                // onOptionsItemSelected.
                return true;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
