/*
 * Click handler for the no-network screen; the int action fixed at construction selects what a tap
 * does, and host must be a NetworkNotAvailableActivity. Action 0 acts like the back button. Action
 * 1 retries: with a network it requests app settings, opens either the update screen or the main
 * screen and finishes the host; without one it shows a short toast.
 */
package com.dalmevik.oldhindivideosong.ui.screen;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.dalmevik.oldhindivideosong.R;

import app.util.AppUtils;
import app.util.Prefs;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

public final class ActionClickListener  implements View.OnClickListener {
    public final int action ;
    public final Object host ;

    public ActionClickListener(int action ,Object host){
        this.action = action ;
        this.host = host ;
    }
    @Override
    public final void onClick(View v) {
            switch (this.action){
                case 0:
                    ((NetworkNotAvailableActivity)this.host).onBackPressed();
                    break;
                case 1:
                    if (AppUtils.helper.isNetworkAvailable(((NetworkNotAvailableActivity)this.host).getContext())) {
                        NetworkNotAvailableActivity.fetchAppSettings((NetworkNotAvailableActivity)this.host);
                        // Compares the stored version code with 7; applySettings stores exactly 7,
                        // so once that has run this is false and the main screen opens.
                        if( Prefs.INSTANCE.getVersionCode() > 7) {
                            AnkoInternals.internalStartActivity((NetworkNotAvailableActivity)this.host, AppUpdateActivity.class, new Pair[0]);
                        } else {
                            AnkoInternals.internalStartActivity((NetworkNotAvailableActivity)this.host, MainActivity.class, new Pair[0]);
                        }

                        ((NetworkNotAvailableActivity)this.host).finish();


                    } else {
                        Activity activity = (NetworkNotAvailableActivity)this.host;
                        String messageString = activity.getString(R.string.pls_turn_on_network) ;
                        Intrinsics.checkExpressionValueIsNotNull(messageString, "getString(R.string.pls_turn_on_network)");
                        Toast toast = Toast.makeText(activity, messageString, Toast.LENGTH_SHORT);
                        toast.show();
                        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                    }
                    break;
                default:
                    // Any action other than 0 or 1 throws a NullPointerException.
                    throw null;
            }
    }
}
