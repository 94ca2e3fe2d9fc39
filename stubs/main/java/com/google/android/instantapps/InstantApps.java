// Stand-in for com.google.android.instantapps:instantapps (Google's repository only, not Maven Central), which
// Stripe's payments-core needs at run time: new Stripe(context, key) asks whether the app runs as an instant app.
// This app is only ever installed, never an instant app.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        // Always false; the library answers whether the app actually runs as an instant app.
        return false;
    }
}
