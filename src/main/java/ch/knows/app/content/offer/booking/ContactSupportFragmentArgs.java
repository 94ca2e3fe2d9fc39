/*
 * Carries the contact-support screen's two arguments, offerHash and bookingIdentifier, in one map
 * keyed by argument name. The static factories read a Bundle or SavedStateHandle and throw
 * IllegalArgumentException when a key is absent or offerHash is null. The nested Builder composes
 * an instance, whose map is copied on build(). toBundle and toSavedStateHandle write both keys
 * back, so values round-trip, and equals and hashCode use the same two fields.
 */
package ch.knows.app.content.offer.booking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ContactSupportFragmentArgs implements NavArgs {
  /**
   * Map from argument name to a String or a boxed Integer. All public construction paths store
   * both keys.
   */
  private final HashMap arguments = new HashMap();

  private ContactSupportFragmentArgs() {
  }

  /**
   * Copies the Builder's map so the built instance is unaffected by later Builder calls.
   */
  private ContactSupportFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ContactSupportFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ContactSupportFragmentArgs __result = new ContactSupportFragmentArgs();
    // Sets the class loader first so the bundle unparcels its contents with this app's classes.
    bundle.setClassLoader(ContactSupportFragmentArgs.class.getClassLoader());
    // offerHash is checked first, so when both keys are absent the message names offerHash.
    if (bundle.containsKey("offerHash")) {
      String offerHash;
      offerHash = bundle.getString("offerHash");
      if (offerHash == null) {
        throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("offerHash", offerHash);
    } else {
      throw new IllegalArgumentException("Required argument \"offerHash\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("bookingIdentifier")) {
      int bookingIdentifier;
      // Only presence is enforced for the int. getInt cannot return null and yields 0 for a value
      // of another type.
      bookingIdentifier = bundle.getInt("bookingIdentifier");
      __result.arguments.put("bookingIdentifier", bookingIdentifier);
    } else {
      throw new IllegalArgumentException("Required argument \"bookingIdentifier\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ContactSupportFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ContactSupportFragmentArgs __result = new ContactSupportFragmentArgs();
    if (savedStateHandle.contains("offerHash")) {
      String offerHash;
      // The generic get is cast to String on assignment, so a value of another type throws
      // ClassCastException.
      offerHash = savedStateHandle.get("offerHash");
      if (offerHash == null) {
        throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("offerHash", offerHash);
    } else {
      throw new IllegalArgumentException("Required argument \"offerHash\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("bookingIdentifier")) {
      int bookingIdentifier;
      // Unboxing into int makes a stored null throw NullPointerException rather than
      // IllegalArgumentException.
      bookingIdentifier = savedStateHandle.get("bookingIdentifier");
      __result.arguments.put("bookingIdentifier", bookingIdentifier);
    } else {
      throw new IllegalArgumentException("Required argument \"bookingIdentifier\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getOfferHash() {
    return (String) arguments.get("offerHash");
  }

  @SuppressWarnings("unchecked")
  public int getBookingIdentifier() {
    // The key is present for every instance from the factories or the Builder, so unboxing has a
    // value to work on.
    return (int) arguments.get("bookingIdentifier");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance made here passes both guards, so both keys are written with the types
    // fromBundle expects.
    if (arguments.containsKey("offerHash")) {
      String offerHash = (String) arguments.get("offerHash");
      __result.putString("offerHash", offerHash);
    }
    if (arguments.containsKey("bookingIdentifier")) {
      int bookingIdentifier = (int) arguments.get("bookingIdentifier");
      __result.putInt("bookingIdentifier", bookingIdentifier);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("offerHash")) {
      String offerHash = (String) arguments.get("offerHash");
      __result.set("offerHash", offerHash);
    }
    if (arguments.containsKey("bookingIdentifier")) {
      int bookingIdentifier = (int) arguments.get("bookingIdentifier");
      __result.set("bookingIdentifier", bookingIdentifier);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ContactSupportFragmentArgs that = (ContactSupportFragmentArgs) object;
    // Checks key presence and then value per field, over the same fields hashCode mixes, so equal
    // instances hash alike.
    if (arguments.containsKey("offerHash") != that.arguments.containsKey("offerHash")) {
      return false;
    }
    if (getOfferHash() != null ? !getOfferHash().equals(that.getOfferHash()) : that.getOfferHash() != null) {
      return false;
    }
    if (arguments.containsKey("bookingIdentifier") != that.arguments.containsKey("bookingIdentifier")) {
      return false;
    }
    if (getBookingIdentifier() != that.getBookingIdentifier()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With offerHash hash o and bookingIdentifier 3, the fold gives 31*(31+o)+3 = 964 + 31o,
    // wrapping on int overflow.
    result = 31 * result + (getOfferHash() != null ? getOfferHash().hashCode() : 0);
    result = 31 * result + getBookingIdentifier();
    return result;
  }

  @Override
  public String toString() {
    // Example output: ContactSupportFragmentArgs{offerHash=Y, bookingIdentifier=3}.
    return "ContactSupportFragmentArgs{"
        + "offerHash=" + getOfferHash()
        + ", bookingIdentifier=" + getBookingIdentifier()
        + "}";
  }

  /**
   * Mutable staging map. Every build() takes a snapshot of it, so the Builder can be reused after
   * building.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the given instance's map, so setters here never alter that instance.
     */
    public Builder(ContactSupportFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String offerHash, int bookingIdentifier) {
      if (offerHash == null) {
        throw new IllegalArgumentException("Argument \"offerHash\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offerHash", offerHash);
      this.arguments.put("bookingIdentifier", bookingIdentifier);
    }

    @NonNull
    public ContactSupportFragmentArgs build() {
      ContactSupportFragmentArgs result = new ContactSupportFragmentArgs(arguments);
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
    public Builder setBookingIdentifier(int bookingIdentifier) {
      this.arguments.put("bookingIdentifier", bookingIdentifier);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOfferHash() {
      // Reads the Builder's own map, so it shows the values set so far.
      return (String) arguments.get("offerHash");
    }

    @SuppressWarnings("unchecked")
    public int getBookingIdentifier() {
      return (int) arguments.get("bookingIdentifier");
    }
  }
}
