/*
 * Supplies a single factory for moving from offer-creation step two to step three. The action
 * carries no arguments, only its resource id, for use with a NavController.
 */
package ch.knows.app.content.offer.step2;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.knows.app.R;

public class AddOfferStep2FragmentDirections {
  private AddOfferStep2FragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAddOfferStep2FragmentToAddOfferStep3Fragment() {
    return new ActionOnlyNavDirections(R.id.action_addOfferStep2Fragment_to_addOfferStep3Fragment);
  }
}
