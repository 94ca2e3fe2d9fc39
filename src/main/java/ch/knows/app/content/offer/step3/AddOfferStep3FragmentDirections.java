/*
 * Supplies a single factory for moving from offer-creation step three to step four. The action
 * carries no arguments, only its resource id, for use with a NavController.
 */
package ch.knows.app.content.offer.step3;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.knows.app.R;

public class AddOfferStep3FragmentDirections {
  private AddOfferStep3FragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAddOfferStep3FragmentToAddOfferStep4Fragment() {
    return new ActionOnlyNavDirections(R.id.action_addOfferStep3Fragment_to_addOfferStep4Fragment);
  }
}
