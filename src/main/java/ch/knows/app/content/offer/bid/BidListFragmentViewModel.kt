/*
 * Empty view model for the bid list, holding no state.
 */
package ch.knows.app.content.offer.bid

import androidx.lifecycle.ViewModel

class BidListFragmentViewModel : ViewModel() {
}
