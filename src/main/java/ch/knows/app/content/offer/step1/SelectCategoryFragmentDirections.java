/*
 * Offers one factory for the argument-less action from the first offer-creation step to the
 * second. The returned NavDirections holds only that action's resource id and is passed to a
 * NavController.
 */
package ch.knows.app.content.offer.step1;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ch.knows.app.R;

public class SelectCategoryFragmentDirections {
  private SelectCategoryFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAddOfferStep1FragmentToAddOfferStep2Fragment() {
    return new ActionOnlyNavDirections(R.id.action_addOfferStep1Fragment_to_addOfferStep2Fragment);
  }
}
