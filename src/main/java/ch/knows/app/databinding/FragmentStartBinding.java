/*
 * View binding for the start screen layout: a LinearLayout root with a register button and a
 * sign-in button. inflate creates the views and hands them to bind. bind finds both buttons by id
 * or throws, naming the first one that is absent.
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

import com.google.android.material.button.MaterialButton;

public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton startBtnRegister;

  @NonNull
  public final MaterialButton startBtnSignin;

  private FragmentStartBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton startBtnRegister, @NonNull MaterialButton startBtnSignin) {
    this.rootView = rootView;
    this.startBtnRegister = startBtnRegister;
    this.startBtnSignin = startBtnSignin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    int id;
    // Register is checked before sign-in, so a layout missing both buttons reports
    // start_btn_register.
    missingId: {
      id = R.id.start_btn_register;
      MaterialButton startBtnRegister = ViewBindings.findChildViewById(rootView, id);
      if (startBtnRegister == null) {
        break missingId;
      }

      id = R.id.start_btn_signin;
      MaterialButton startBtnSignin = ViewBindings.findChildViewById(rootView, id);
      if (startBtnSignin == null) {
        break missingId;
      }

      // Both buttons have been found; the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentStartBinding((LinearLayout) rootView, startBtnRegister, startBtnSignin);
    }
    // Reached only through break, with id set to the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
