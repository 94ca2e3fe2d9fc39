/*
 * Holds the offers list as LiveData for SearchaboFragment to observe. getOffer returns the stored
 * field as it is.
 */
package ch.knows.app.content.profil;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import ch.knows.app.data.model.Offer;

public class SearchaboModel extends ViewModel
{
    private LiveData<PagedList<Offer>> offer;

    public LiveData<PagedList<Offer>> getOffer(){ return offer;}
}
