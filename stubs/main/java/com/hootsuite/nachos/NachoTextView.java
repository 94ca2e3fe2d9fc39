// Stand-in for com.hootsuite.android:nachos (NachoTextView), which no registry serves any more.
// It only has to inflate from fragment_profile_edit.xml: the app calls no NachoTextView-specific members.
package com.hootsuite.nachos;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

/**
 * A plain text field only; the library's view turns typed entries into chips.
 */
public class NachoTextView extends AppCompatMultiAutoCompleteTextView {
    public NachoTextView(Context context) {
        super(context);
    }

    public NachoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NachoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
