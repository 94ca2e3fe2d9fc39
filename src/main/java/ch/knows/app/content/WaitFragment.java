/*
 * Shows a dialog with a pulsing logo. The wait layout is inflated, and its logo is scaled up and
 * back on both axes in an endless loop.
 */
package ch.knows.app.content;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import ch.knows.app.R;

/***
 * Custom DialogFragment showing a pulsing logo while waiting
 */
public class WaitFragment extends DialogFragment {
    public static final String TAG = "dialog";


    public WaitFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.waitscreen, container);

        ImageView splashScreen = view.findViewById(R.id.game_waitscreen_logo);
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(splashScreen, "scaleX", 1f, 1.1f);
        scaleUpX.setRepeatCount(ObjectAnimator.INFINITE);
        // REVERSE with INFINITE repeats makes each cycle grow from 1.0 to 1.1 and then shrink
        // back, a 10 percent pulse.
        scaleUpX.setRepeatMode(ObjectAnimator.REVERSE);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(splashScreen, "scaleY", 1f, 1.1f);
        scaleUpY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleUpY.setRepeatMode(ObjectAnimator.REVERSE);

        AnimatorSet scaleSet = new AnimatorSet();
        // The duration set on the AnimatorSet applies to both children, so X and Y stay in step at
        // 1200 ms per half-cycle.
        scaleSet.setDuration(1200);
        scaleSet.playTogether(scaleUpX, scaleUpY);
        scaleSet.start();

        return view;
    }

}
