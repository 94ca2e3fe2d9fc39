/*
 * Holds the bid-accept screen's navigation arguments in one untyped HashMap keyed by argument
 * name, and converts them to and from a Bundle or a SavedStateHandle. fromBundle and
 * fromSavedStateHandle read and validate: each demands a non-null offerHash and puts -1 for a
 * missing bidIdentifier and false for a missing collectDetails, so an instance they return holds
 * all three keys. toBundle and toSavedStateHandle write the same keys back. The nested Builder
 * either copies an existing instance's map or starts from an offerHash, and build() copies its map
 * into a new instance.
 */
package ch.knows.app.content.offer.bid;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class BidAcceptFragmentArgs implements NavArgs {
  /**
   * Every reader, writer, getter, equals and hashCode looks values up here by exact string key, so
   * renaming a key in only some places would make a value vanish or fall back to its default.
   */
  @SuppressWarnings("CanBeFinal")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unused")
  private BidAcceptFragmentArgs() {
  }

  /**
   * Copies the entries instead of keeping the passed map, so later setter calls on the Builder
   * that supplied it leave the built instance unchanged.
   */
  private BidAcceptFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static BidAcceptFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BidAcceptFragmentArgs result = new BidAcceptFragmentArgs();
    // Gives the bundle this class's loader before any value is read from it, which a Bundle needs
    // when it has to unparcel stored classes.
    bundle.setClassLoader(BidAcceptFragmentArgs.class.getClassLoader());
    // offerHash has no fallback: both a missing key and a key mapped to null end in
    // IllegalArgumentException, so every caller must supply it.
    if (bundle.containsKey("offerHash")) {
      String offerHash;
      offerHash = bundle.getString("offerHash");
      if (offerHash == null) {
        throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("offerHash", offerHash);
    } else {
      throw new IllegalArgumentException("Required argument \"offerHash\" is missing and does not have an android:defaultValue");
    }
    // A missing bidIdentifier becomes -1 and a missing collectDetails becomes false; for example,
    // a bundle holding only offerHash "h" yields bidIdentifier -1 and collectDetails false.
    if (bundle.containsKey("bidIdentifier")) {
      int bidIdentifier;
      bidIdentifier = bundle.getInt("bidIdentifier");
      result.arguments.put("bidIdentifier", bidIdentifier);
    } else {
      result.arguments.put("bidIdentifier", -1);
    }
    if (bundle.containsKey("collectDetails")) {
      boolean collectDetails;
      collectDetails = bundle.getBoolean("collectDetails");
      result.arguments.put("collectDetails", collectDetails);
    } else {
      result.arguments.put("collectDetails", false);
    }
    return result;
  }

  @SuppressWarnings("unused")
  @NonNull
  public static BidAcceptFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BidAcceptFragmentArgs result = new BidAcceptFragmentArgs();
    // Same rules and order as fromBundle. Each value is cast by assignment, so a value of another
    // type under a key fails with ClassCastException, and a null stored under bidIdentifier or
    // collectDetails fails when unboxed.
    if (savedStateHandle.contains("offerHash")) {
      String offerHash;
      offerHash = savedStateHandle.get("offerHash");
      if (offerHash == null) {
        throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("offerHash", offerHash);
    } else {
      throw new IllegalArgumentException("Required argument \"offerHash\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("bidIdentifier")) {
      int bidIdentifier;
      bidIdentifier = savedStateHandle.get("bidIdentifier");
      result.arguments.put("bidIdentifier", bidIdentifier);
    } else {
      result.arguments.put("bidIdentifier", -1);
    }
    if (savedStateHandle.contains("collectDetails")) {
      boolean collectDetails;
      collectDetails = savedStateHandle.get("collectDetails");
      result.arguments.put("collectDetails", collectDetails);
    } else {
      result.arguments.put("collectDetails", false);
    }
    return result;
  }

  @SuppressWarnings("unused")
  @NonNull
  public String getOfferHash() {
    return (String) arguments.get("offerHash");
  }

  /**
   * Unboxes the stored Integer; instances returned by the two readers always hold this key, with
   * -1 as the fallback.
   */
  public int getBidIdentifier() {
    return (int) arguments.get("bidIdentifier");
  }

  public boolean getCollectDetails() {
    return (boolean) arguments.get("collectDetails");
  }

  @SuppressWarnings("unused")
  @NonNull
  public Bundle toBundle() {
    // offerHash is written only when present, while bidIdentifier and collectDetails are always
    // written with -1 and false as fallbacks, so fromBundle on the result gives back the same
    // values.
    Bundle result = new Bundle();
    if (arguments.containsKey("offerHash")) {
      String offerHash = (String) arguments.get("offerHash");
      result.putString("offerHash", offerHash);
    }
    if (arguments.containsKey("bidIdentifier")) {
      int bidIdentifier = (int) arguments.get("bidIdentifier");
      result.putInt("bidIdentifier", bidIdentifier);
    } else {
      result.putInt("bidIdentifier", -1);
    }
    if (arguments.containsKey("collectDetails")) {
      boolean collectDetails = (boolean) arguments.get("collectDetails");
      result.putBoolean("collectDetails", collectDetails);
    } else {
      result.putBoolean("collectDetails", false);
    }
    return result;
  }

  @SuppressWarnings("unused")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, so fromSavedStateHandle on the result gives an equal instance.
    SavedStateHandle result = new SavedStateHandle();
    if (arguments.containsKey("offerHash")) {
      String offerHash = (String) arguments.get("offerHash");
      result.set("offerHash", offerHash);
    }
    if (arguments.containsKey("bidIdentifier")) {
      int bidIdentifier = (int) arguments.get("bidIdentifier");
      result.set("bidIdentifier", bidIdentifier);
    } else {
      result.set("bidIdentifier", -1);
    }
    if (arguments.containsKey("collectDetails")) {
      boolean collectDetails = (boolean) arguments.get("collectDetails");
      result.set("collectDetails", collectDetails);
    } else {
      result.set("collectDetails", false);
    }
    return result;
  }

  @SuppressWarnings("unused")
  @Override
  public boolean equals(Object object) {
    // Two instances are equal only when each key is present in both or in neither and the values
    // match: offerHash by equals, the int and the boolean by value.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BidAcceptFragmentArgs that = (BidAcceptFragmentArgs) object;
    if (arguments.containsKey("offerHash") != that.arguments.containsKey("offerHash")) {
      return false;
    }
    if (getOfferHash() != null ? !getOfferHash().equals(that.getOfferHash()) : that.getOfferHash() != null) {
      return false;
    }
    if (arguments.containsKey("bidIdentifier") != that.arguments.containsKey("bidIdentifier")) {
      return false;
    }
    if (getBidIdentifier() != that.getBidIdentifier()) {
      return false;
    }
    if (arguments.containsKey("collectDetails") != that.arguments.containsKey("collectDetails")) {
      return false;
    }
    if (getCollectDetails() != that.getCollectDetails()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unused")
  @Override
  public int hashCode() {
    int result = 1;
    // Folds the same three values that equals compares with the 31-multiplier scheme, so equal
    // instances get equal hashes; for example, offerHash null, bidIdentifier -1 and collectDetails
    // false give 31*(31*(31*1+0)-1)+0 = 29760.
    result = 31 * result + (getOfferHash() != null ? getOfferHash().hashCode() : 0);
    result = 31 * result + getBidIdentifier();
    result = 31 * result + (getCollectDetails() ? 1 : 0);
    return result;
  }

  @SuppressWarnings("unused")
  @Override
  public String toString() {
    return "BidAcceptFragmentArgs{"
        + "offerHash=" + getOfferHash()
        + ", bidIdentifier=" + getBidIdentifier()
        + ", collectDetails=" + getCollectDetails()
        + "}";
  }

  /**
   * Builds or edits arguments: setters return the builder for chaining, and build() copies the
   * current map, so one builder can produce several independent instances.
   */
  @SuppressWarnings("unused")
  public static final class Builder {
    @SuppressWarnings("CanBeFinal")
    private final HashMap arguments = new HashMap();

    public Builder(@SuppressWarnings("unused") @NonNull BidAcceptFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unused")
    public Builder(@NonNull String offerHash) {
      // The explicit check is needed because @NonNull is only an annotation and does not stop a
      // null at run time.
      if (offerHash == null) {
        throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offerHash", offerHash);
    }

    @NonNull
    public BidAcceptFragmentArgs build() {
      BidAcceptFragmentArgs result = new BidAcceptFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOfferHash(@NonNull String offerHash) {
      if (offerHash == null) {
        throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offerHash", offerHash);
      return this;
    }

    @NonNull
    public Builder setBidIdentifier(int bidIdentifier) {
      // Stores any int, including -1, which is also the value the readers put when the key is
      // missing.
      this.arguments.put("bidIdentifier", bidIdentifier);
      return this;
    }

    @NonNull
    public Builder setCollectDetails(boolean collectDetails) {
      this.arguments.put("collectDetails", collectDetails);
      return this;
    }

    @NonNull
    public String getOfferHash() {
      return (String) arguments.get("offerHash");
    }

    public int getBidIdentifier() {
      return (int) arguments.get("bidIdentifier");
    }

    public boolean getCollectDetails() {
      return (boolean) arguments.get("collectDetails");
    }
  }
}
