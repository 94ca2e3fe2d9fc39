/*
 * Binds the views of the fragment_support layout. inflate builds the view tree, optionally adds it
 * to a parent, then hands the root to bind. bind looks up the two buttons and the file container
 * by ID and keeps them in final fields. The lookups stop at the first missing view and throw a
 * NullPointerException that names it, so a binding object exists only when every view was found.
 * The root is cast to ScrollView, so the layout's top element must be one.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton supportBtnFiles;

  @NonNull
  public final MaterialButton supportBtnSend;

  @NonNull
  public final LinearLayout supportContainerFiles;

  /**
   * Private, so instances come only from bind, which passes non-null views only.
   */
  private FragmentSupportBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton supportBtnFiles, @NonNull MaterialButton supportBtnSend,
      @NonNull LinearLayout supportContainerFiles) {
    this.rootView = rootView;
    this.supportBtnFiles = supportBtnFiles;
    this.supportBtnSend = supportBtnSend;
    this.supportContainerFiles = supportContainerFiles;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the inflater still takes the parent's
    // LayoutParams for the root. Adding is done separately, which means attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the code below the block can name
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.support_btn_files;
      MaterialButton supportBtnFiles = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnFiles == null) {
        break missingId;
      }

      id = R.id.support_btn_send;
      MaterialButton supportBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnSend == null) {
        break missingId;
      }

      id = R.id.support_container_files;
      LinearLayout supportContainerFiles = ViewBindings.findChildViewById(rootView, id);
      if (supportContainerFiles == null) {
        break missingId;
      }

      return new FragmentSupportBinding((ScrollView) rootView, supportBtnFiles, supportBtnSend,
          supportContainerFiles);
    }
    // getResourceName gives the full name in the form package:id/entry, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
