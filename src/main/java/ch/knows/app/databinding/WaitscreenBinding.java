/*
 * Binds the waitscreen layout: a RelativeLayout root exposed twice, as getRoot() and as
 * gameWaitscreen, plus a required logo ImageView and a required TextView. inflate builds the tree
 * and passes its root to bind, which checks both children before building the instance.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

public final class WaitscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, not to a separate child, since bind assigns the root to
   * both fields.
   */
  @NonNull
  public final RelativeLayout gameWaitscreen;

  @NonNull
  public final ImageView gameWaitscreenLogo;

  @NonNull
  public final TextView gameWaitscreenText1;

  private WaitscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gameWaitscreen, @NonNull ImageView gameWaitscreenLogo,
      @NonNull TextView gameWaitscreenText1) {
    this.rootView = rootView;
    this.gameWaitscreen = gameWaitscreen;
    this.gameWaitscreenLogo = gameWaitscreenLogo;
    this.gameWaitscreenText1 = gameWaitscreenText1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waitscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitscreenBinding bind(@NonNull View rootView) {
    // The root view itself is the wait screen layout
    RelativeLayout gameWaitscreen = (RelativeLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException before the missing-view check is reached.
    int id;
    missingId: {
      id = R.id.game_waitscreen_logo;
      ImageView gameWaitscreenLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameWaitscreenLogo == null) {
        break missingId;
      }

      // The logo is checked before the text, so if both are missing the message names
      // game_waitscreen_logo.
      id = R.id.game_waitscreen_text1;
      TextView gameWaitscreenText1 = ViewBindings.findChildViewById(rootView, id);
      if (gameWaitscreenText1 == null) {
        break missingId;
      }

      return new WaitscreenBinding((RelativeLayout) rootView, gameWaitscreen, gameWaitscreenLogo,
          gameWaitscreenText1);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
