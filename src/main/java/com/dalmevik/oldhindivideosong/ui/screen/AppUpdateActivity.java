/*
 * Update prompt screen with an update-now button and a secondary button whose label and behaviour
 * follow Prefs.isForceUpdate(). Update-now opens the app's store page and finishes the screen.
 * When updating is forced, the secondary button shows an alert whose Update and Close App buttons
 * both finish the screen, Update after opening the store page. Otherwise it opens MainActivity and
 * finishes. Views are looked up through findCachedView, which memoizes findViewById results per
 * id.
 */
package com.dalmevik.oldhindivideosong.ui.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalmevik.oldhindivideosong.R;

import app.AppIds;
import app.base.BaseActivity;
import app.util.AppUtils;
import app.util.Prefs;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidAlertBuilder;
import org.jetbrains.anko.internals.AnkoInternals;

public final class AppUpdateActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_update;
    }

    /**
     * Created on first lookup; maps boxed view ids to the views found for them.
     */
    public HashMap viewCache;

    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        // A null result is also stored, but because get returns null either way, a missing view is
        // looked up again on every call.
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = (TextView) findCachedView(AppIds.tvUpdateSecondaryText);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvUpdateSecondaryText");
        // Forced update gives the no-thanks label, otherwise the remind-later label; the flag is
        // read once here and read again on each click below, so a later change in Prefs alters
        // behaviour but not this label.
        textView.setText(getString(Prefs.INSTANCE.isForceUpdate() ? R.string.str_no_thanks : R.string.str_remind_later));
        ((TextView) findCachedView(AppIds.tvUpdateSecondaryText)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (Prefs.INSTANCE.isForceUpdate()) {
                    // Adds the "Update" and "Close App" buttons to the alert builder
                    final class UpdateDialogAction extends Lambda implements Function1 {

                        public UpdateDialogAction() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object o) {
                            AlertBuilder receiver = (AlertBuilder) o;
                            // A null builder makes the Kotlin null-check throw; the throw null
                            // after it is never reached.
                            if (receiver == null) {
                                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                                throw null;
                            }
                            // Action 0 is Update and action 1 is Close App, matching the switch in
                            // DialogButtonAction.
                            DialogButtonAction updateAction = new DialogButtonAction(0, AppUpdateActivity.this);
                            receiver.positiveButton("Update", updateAction);
                            DialogButtonAction closeAction = new DialogButtonAction(1, AppUpdateActivity.this);
                            receiver.negativeButton("Close App", closeAction);
                            return Unit.INSTANCE;
                        }
                    }
                    UpdateDialogAction action = new UpdateDialogAction();
                    AndroidAlertBuilder alert = new AndroidAlertBuilder(AppUpdateActivity.this);
                    alert.setTitle("Update");
                    alert.setMessage("The App is Outdated. Please update it to the latest version");
                    // Adds the two buttons after the title and message are set and before show
                    // displays the alert.
                    action.invoke(alert);
                    Intrinsics.checkExpressionValueIsNotNull(alert.show(), "builder.show()");
                } else {
                    // Finishing after starting MainActivity takes this screen off the back stack,
                    // so back from the main screen does not return here.
                    AnkoInternals.internalStartActivity(AppUpdateActivity.this, MainActivity.class, new Pair[0]);
                    AppUpdateActivity.this.finish();
                }
            }
        });
        ((TextView) findCachedView(AppIds.tvUpdateNow)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View it) {
                AppUtils.helper.openAppOnPlayStore(AppUpdateActivity.this.getContext());
                AppUpdateActivity.this.finish();
            }
        });
    }

    // Button handler of the update dialog: 0 opens the store page, 1 closes the screen
    static final class DialogButtonAction extends Lambda implements Function1 {
        private final int action;
        private final Object host;

        DialogButtonAction(int action, Object host) {
            super(1);
            this.action = action;
            this.host = host;
        }

        @Override
        public Object invoke(Object dialog) {
            // host must be an AppUpdateActivity or this cast throws ClassCastException.
            AppUpdateActivity activity = (AppUpdateActivity) this.host;
            switch (this.action) {
                case 0:
                    AppUtils.helper.openAppOnPlayStore(activity.getContext());
                    activity.finish();
                    return Unit.INSTANCE;
                case 1:
                    activity.finish();
                    return Unit.INSTANCE;
                default:
                    // Any action other than 0 or 1 throws a NullPointerException.
                    throw null;
            }
        }
    }
}
