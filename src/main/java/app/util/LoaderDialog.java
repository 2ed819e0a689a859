/*
 * A full-screen, transparent loading dialog built over an activity. The constructor creates a
 * Dialog with no title and a transparent window filling the screen, and on API 21 and above it
 * adds a transparent status bar with a stable layout. It then inflates dialog_loader_layout as the
 * content. Although the class extends Thread, run only posts a show of the dialog to the
 * activity's UI thread, so start is what displays the loader. dismissLoader closes the dialog and
 * interrupts the thread.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.dalmevik.oldhindivideosong.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoaderDialog extends Thread {
    public Dialog dialog;
    public View loaderView;
    public final Activity activity;

    /**
     * Does nothing while dialog is null; the constructor assigns it, so it is non-null afterwards
     * unless the public field is reassigned.
     */
    public final void setCancelable(boolean cancelable) {
        Dialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.setCancelable(cancelable);
        }
    }

    public final void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        Dialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    @Override
    public void run() {
        try {
            // No Runnable target is given to Thread, so super.run does nothing.
            super.run();
            if (this.activity != null) {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Skipping a finishing activity avoids showing a dialog on a window that
                        // is going away.
                        if (!LoaderDialog.this.activity.isFinishing()) {
                            Dialog current = LoaderDialog.this.dialog;
                            // The isShowing check keeps a second run from calling show again on a
                            // visible dialog.
                            if (current != null && !current.isShowing()) {
                                current = LoaderDialog.this.dialog;
                                if (current != null) {
                                    current.show();
                                }
                            }
                        }

                    }
                });
            }
        } catch (WindowManager.BadTokenException e) {
            // Only exceptions thrown on this thread reach here; the posted show runs later on the
            // UI thread, outside this try.
            e.printStackTrace();
        }

    }

    public final void dismissLoader() {
        Dialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

        // interrupt only sets the thread's interrupt flag and has no effect on the dialog.
        interrupt();
    }

    public LoaderDialog(Activity activity) {
        this.activity = activity;
        // ContextThemeWrapper applies Theme_Light_NoTitleBar to the context the dialog is built
        // on.
        this.dialog = new Dialog((Context) (new ContextThemeWrapper((Context) this.activity, android.R.style.Theme_Light_NoTitleBar)));

        Dialog currentDialog = this.dialog;
        if (currentDialog != null) {
            // FEATURE_NO_TITLE
            currentDialog.requestWindowFeature(1);
        }

        Window window;
        currentDialog = this.dialog;
        if (currentDialog != null) {
            window = currentDialog.getWindow();
        } else {
            window = null;
        }

        // A missing window makes the constructor throw NullPointerException.
        if (window == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        window.setBackgroundDrawableResource(android.R.color.transparent);
        currentDialog = this.dialog;
        if (currentDialog != null) {
            window = currentDialog.getWindow();
        } else {
            window = null;
        }

        if (window == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // -1 is MATCH_PARENT for both width and height, so the dialog covers the whole screen.
        window.setLayout(-1, -1);

        // The status-bar colour and system-bar background flag used below exist only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            currentDialog = this.dialog;
            if (currentDialog != null) {
                window = currentDialog.getWindow();
            } else {
                window = null;
            }

            if (window != null) {
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                window.addFlags(Integer.MIN_VALUE);
            }

            currentDialog = this.dialog;
            if (currentDialog != null) {
                window = currentDialog.getWindow();
            } else {
                window = null;
            }

            if (window != null) {
                Context context = (Context) this.activity;
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                window.setStatusBarColor(ContextCompat.getColor(context, android.R.color.transparent));
            }

            currentDialog = this.dialog;
            if (currentDialog != null) {
                window = currentDialog.getWindow();
            } else {
                window = null;
            }

            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // SYSTEM_UI_FLAG_LAYOUT_STABLE
                    decorView.setSystemUiVisibility(256);
                }
            }
        }

        Activity currentActivity = this.activity;
        LayoutInflater inflater;
        View view;
        if (currentActivity != null && (inflater = currentActivity.getLayoutInflater()) != null) {
            view = inflater.inflate(R.layout.dialog_loader_layout, null);
        } else {
            view = null;
        }

        this.loaderView = view;
        currentDialog = this.dialog;
        if (currentDialog != null) {
            View content = this.loaderView;
            // A null view, for example with no activity to inflate from, ends construction with
            // NullPointerException.
            if (content == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            currentDialog.setContentView(content);
        }

        // These run after the dialog exists, so the setters' null guards pass: back presses may
        // cancel the loader, but touches outside may not.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);
    }

}
