/*
 * Gives typed access to the birthday step layout, a ScrollView root with one DatePicker. inflate
 * creates the tree, optionally attaches it to a parent, and delegates to bind. bind finds the
 * picker by id, wraps it with the root, and throws with the id's resource name if the picker is
 * absent.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

public final class FragmentVerifyStepBirthdayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DatePicker verifyStepBirthdayDatePicker;

  private FragmentVerifyStepBirthdayBinding(@NonNull ScrollView rootView,
      @NonNull DatePicker verifyStepBirthdayDatePicker) {
    this.rootView = rootView;
    this.verifyStepBirthdayDatePicker = verifyStepBirthdayDatePicker;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyStepBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyStepBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the explicit addView below does the attaching,
    // so the returned root is the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_verify_step_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyStepBirthdayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // This is the only required view; if the picker is missing, the break skips construction and
      // id still holds this value for the message.
      id = R.id.verify_step_birthday_date_picker;
      DatePicker verifyStepBirthdayDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (verifyStepBirthdayDatePicker == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast instead of reaching the missing-id error.
      return new FragmentVerifyStepBirthdayBinding((ScrollView) rootView,
          verifyStepBirthdayDatePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
