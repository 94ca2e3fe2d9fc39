/*
 * Binds the four required child views of the fragment_recommend layout, whose root is a
 * ScrollView, to typed public fields. inflate builds the layout and passes its root to bind. bind
 * looks up each child by ID and builds the binding only when all four are found; otherwise it
 * throws a NullPointerException naming the first missing one.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.knows.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout emailTextInput;

  @NonNull
  public final MaterialButton recommendBtn;

  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final TextView textView;

  private FragmentRecommendBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout emailTextInput, @NonNull MaterialButton recommendBtn,
      @NonNull LinearLayout relativeLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.emailTextInput = emailTextInput;
    this.recommendBtn = recommendBtn;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's root, not the parent, is returned. Attaching, if
    // wanted, is done by addView just after, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is assigned before each search, so a failing lookup leaves it naming the absent view. For
    // example, a missing recommend_btn leaves id at R.id.recommend_btn, and the two later lookups
    // are skipped.
    missingId: {
      id = R.id.emailTextInput;
      TextInputLayout emailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.recommend_btn;
      MaterialButton recommendBtn = ViewBindings.findChildViewById(rootView, id);
      if (recommendBtn == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, but only after all
      // four children were found.
      return new FragmentRecommendBinding((ScrollView) rootView, emailTextInput, recommendBtn,
          relativeLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
