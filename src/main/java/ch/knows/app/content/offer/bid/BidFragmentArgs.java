/*
 * Carries the bid screen's arguments: two required strings, title and offerHash, and an optional
 * bidIdentifier that falls back to -1. Values live in one HashMap keyed by argument name.
 * fromBundle and fromSavedStateHandle fill and validate it, toBundle and toSavedStateHandle write
 * it back, and the getters, equals and hashCode read from it. The nested Builder either copies an
 * existing instance or starts from both required strings, and build() copies its map into a new
 * instance.
 */
package ch.knows.app.content.offer.bid;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class BidFragmentArgs implements NavArgs {
  /**
   * Values are looked up by exact string key, so the keys must match those the calling side puts
   * into the Bundle or SavedStateHandle.
   */
  @SuppressWarnings("CanBeFinal")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unused")
  private BidFragmentArgs() {
  }

  /**
   * Copies the entries, so later setter calls on the Builder leave an already built instance
   * unchanged.
   */
  private BidFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static BidFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BidFragmentArgs result = new BidFragmentArgs();
    // Sets this class's loader on the bundle before any value is read, as a Bundle needs it to
    // unparcel stored classes.
    bundle.setClassLoader(BidFragmentArgs.class.getClassLoader());
    // title is checked before offerHash, so when both are missing the exception names title. Both
    // a missing key and a null value throw IllegalArgumentException.
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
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
    // A missing bidIdentifier becomes -1; for example, a bundle with only title "A" and offerHash
    // "h" yields bidIdentifier -1.
    if (bundle.containsKey("bidIdentifier")) {
      int bidIdentifier;
      bidIdentifier = bundle.getInt("bidIdentifier");
      result.arguments.put("bidIdentifier", bidIdentifier);
    } else {
      result.arguments.put("bidIdentifier", -1);
    }
    return result;
  }

  @SuppressWarnings("unused")
  @NonNull
  public static BidFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    BidFragmentArgs result = new BidFragmentArgs();
    // Same checks and order as fromBundle. A value of another type under a key fails at the
    // assignment cast with ClassCastException, and a null stored under bidIdentifier fails when
    // unboxed.
    if (savedStateHandle.contains("title")) {
      String title;
      title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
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
    return result;
  }

  @SuppressWarnings("unused")
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unused")
  @NonNull
  public String getOfferHash() {
    return (String) arguments.get("offerHash");
  }

  /**
   * Unboxes the stored Integer; both readers and the two-string Builder constructor always store
   * this key.
   */
  public int getBidIdentifier() {
    return (int) arguments.get("bidIdentifier");
  }

  @SuppressWarnings("unused")
  @NonNull
  public Bundle toBundle() {
    // The strings are written only when present, while bidIdentifier is always written, with -1 as
    // the fallback, so reading the result with fromBundle gives back the same values.
    Bundle result = new Bundle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      result.putString("title", title);
    }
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
    return result;
  }

  @SuppressWarnings("unused")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Uses the same keys and the same -1 fallback as toBundle, so the two outputs carry identical
    // data.
    SavedStateHandle result = new SavedStateHandle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      result.set("title", title);
    }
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
    return result;
  }

  @SuppressWarnings("unused")
  @Override
  public boolean equals(Object object) {
    // Equal only when each key is present in both or in neither and the values match: the strings
    // by equals and bidIdentifier by value.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BidFragmentArgs that = (BidFragmentArgs) object;
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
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
    return true;
  }

  @SuppressWarnings("unused")
  @Override
  public int hashCode() {
    int result = 1;
    // Folds title, offerHash and bidIdentifier in that order. With string hashes t and o and
    // bidIdentifier -1, the result is 31*(31*(31+t)+o)-1, and any overflow wraps as Java int
    // arithmetic does.
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getOfferHash() != null ? getOfferHash().hashCode() : 0);
    result = 31 * result + getBidIdentifier();
    return result;
  }

  @SuppressWarnings("unused")
  @Override
  public String toString() {
    return "BidFragmentArgs{"
        + "title=" + getTitle()
        + ", offerHash=" + getOfferHash()
        + ", bidIdentifier=" + getBidIdentifier()
        + "}";
  }

  /**
   * Creates or edits arguments: one constructor copies an existing instance's map, and the other
   * requires both strings. Setters return the builder for chaining, and build() copies the map, so
   * one builder can produce several independent instances.
   */
  @SuppressWarnings("unused")
  public static final class Builder {
    @SuppressWarnings("CanBeFinal")
    private final HashMap arguments = new HashMap();

    public Builder(@SuppressWarnings("unused") @NonNull BidFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unused")
    public Builder(@NonNull String title, @NonNull String offerHash) {
      // An explicit null check is needed because @NonNull does not stop a null at run time. title
      // is checked first, so a null title throws before offerHash is looked at.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (offerHash == null) {
        throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offerHash", offerHash);
      // Seeds bidIdentifier with -1, so a built instance matches one read from a bundle that lacks
      // this key, and getBidIdentifier has a value to unbox.
      this.arguments.put("bidIdentifier", -1);
    }

    @NonNull
    public BidFragmentArgs build() {
      BidFragmentArgs result = new BidFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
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
      // Stores any int, including -1, the same value the readers put when the key is missing.
      this.arguments.put("bidIdentifier", bidIdentifier);
      return this;
    }

    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @NonNull
    public String getOfferHash() {
      return (String) arguments.get("offerHash");
    }

    public int getBidIdentifier() {
      return (int) arguments.get("bidIdentifier");
    }
  }
}
