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

import k.e_2;
import k.k_2;
import k.o.c.h_2;
import k.o.c.i_2;

import n.a.a.c;

public final class AppUpdateActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_update;
    }

    /**
     * Lazily created on first lookup. It is never cleared, so views stay cached for the activity's
     * lifetime.
     */
    public HashMap viewCache;

    /**
     * Returns the view for an id, looking it up only once. A missing id is stored as null, so it
     * is looked up again on every call.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The secondary button's label depends on the force-update flag read at creation time. The
        // click handler reads the flag again.
        TextView textView = (TextView) findCachedView(AppIds.tvUpdateSecondaryText);
        h_2.a(textView, "tvUpdateSecondaryText");
        textView.setText(getString(Prefs.INSTANCE.isForceUpdate() ? R.string.str_no_thanks : R.string.str_remind_later));
        ((TextView) findCachedView(AppIds.tvUpdateSecondaryText)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Under a forced update the user cannot just dismiss. The dialog offers only
                // Update or Close App. Otherwise the button continues to the main screen.
                if (Prefs.INSTANCE.isForceUpdate()) {
                    // Adds the "Update" and "Close App" buttons to the alert builder
                    final class UpdateDialogAction extends i_2 implements k.o.b.b {

                        public UpdateDialogAction() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object o) {
                            n.a.a.a receiver = (n.a.a.a) o;
                            // A null receiver never returns normally.
                            if (receiver == null) {
                                h_2.a("$receiver");
                                throw null;
                            }
                            DialogButtonAction updateAction = new DialogButtonAction(0, AppUpdateActivity.this);
                            n.a.a.d builder = (n.a.a.d) receiver;
                            builder.a.setPositiveButton("Update", new c(updateAction));
                            DialogButtonAction closeAction = new DialogButtonAction(1, AppUpdateActivity.this);
                            builder.a.setNegativeButton("Close App", new n.a.a.b(closeAction));
                            return k_2.a;
                        }
                    }
                    UpdateDialogAction action = new UpdateDialogAction();
                    n.a.a.d alert = new n.a.a.d(AppUpdateActivity.this);
                    alert.a.setTitle("Update");
                    alert.a.setMessage("The App is Outdated. Please update it to the latest version");
                    // The buttons are added before show() is called.
                    action.invoke(alert);
                    h_2.a(alert.a.show(), "builder.show()");
                } else {
                    n.a.a.f.a.a(AppUpdateActivity.this, MainActivity.class, new e_2[0]);
                    // Finishing removes this screen from the back stack once the main screen
                    // starts.
                    AppUpdateActivity.this.finish();
                }
            }
        });
        ((TextView) findCachedView(AppIds.tvUpdateNow)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View it) {
                // Closes this screen after sending the user to the store page.
                AppUtils.helper.openAppOnPlayStore(AppUpdateActivity.this.getContext());
                AppUpdateActivity.this.finish();
            }
        });
    }

    // Button handler of the update dialog: 0 opens the store page, 1 closes the screen
    static final class DialogButtonAction extends i_2 implements k.o.b.b {
        private final int action;
        private final Object host;

        DialogButtonAction(int action, Object host) {
            super(1);
            this.action = action;
            this.host = host;
        }

        @Override
        public Object invoke(Object dialog) {
            AppUpdateActivity activity = (AppUpdateActivity) this.host;
            switch (this.action) {
                case 0:
                    AppUtils.helper.openAppOnPlayStore(activity.getContext());
                    activity.finish();
                    return k_2.a;
                case 1:
                    activity.finish();
                    return k_2.a;
                default:
                    throw null;
            }
        }
    }
}
