/*
 * Binds the fragment_verify_status_denied layout. It holds the info text container and a nested
 * binding for the included status header. inflate builds the tree and calls bind. bind checks the
 * container, then the header, stopping at the first missing ID and throwing a NullPointerException
 * that names it. The header view is wrapped by VerifyStatusHeaderBinding.bind only after it was
 * found. The root is cast to LinearLayout.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

public final class FragmentVerifyStatusDeniedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout infoTextContainer;

  @NonNull
  public final VerifyStatusHeaderBinding statusHeader;

  private FragmentVerifyStatusDeniedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoTextContainer, @NonNull VerifyStatusHeaderBinding statusHeader) {
    this.rootView = rootView;
    this.infoTextContainer = infoTextContainer;
    this.statusHeader = statusHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyStatusDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyStatusDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verify_status_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyStatusDeniedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is looked up before the header, so its ID is reported when both are missing.
      id = R.id.infoTextContainer;
      LinearLayout infoTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoTextContainer == null) {
        break missingId;
      }

      id = R.id.statusHeader;
      View statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }
      // The header is wrapped in its own binding only once its view is known to exist.
      VerifyStatusHeaderBinding binding_statusHeader = VerifyStatusHeaderBinding.bind(statusHeader);

      return new FragmentVerifyStatusDeniedBinding((LinearLayout) rootView, infoTextContainer,
          binding_statusHeader);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
