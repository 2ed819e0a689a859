// Stand-in for the SlidingRootNav library's SlidingRootNavBuilder (not served here): instead of
// sliding the content aside, it lays the menu layout over the left part of the activity's content
// and shows or hides it; while open, an overlay can catch taps on the content to close the menu.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

public class SlidingRootNavBuilder {
    private static final String KEY_MENU_OPENED = "slidingrootnav.menu_opened";

    private final Activity activity;
    private boolean menuOpened;
    private boolean contentClickableWhenMenuOpened = true;
    private int menuLayoutRes;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.menuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickableWhenMenuOpened = clickable;
        return this;
    }

    public SlidingRootNavBuilder withSavedState(Bundle state) {
        if (state != null && state.containsKey(KEY_MENU_OPENED)) {
            this.menuOpened = state.getBoolean(KEY_MENU_OPENED);
        }
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(@LayoutRes int layoutRes) {
        this.menuLayoutRes = layoutRes;
        return this;
    }

    // Stacks, above the content view already in android.R.id.content, a tap-catching overlay and then the menu.
    public SlidingRootNav inject() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        View overlay = new View(activity);
        root.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, root, false);
        if (menu.getBackground() == null) {
            menu.setBackgroundColor(Color.WHITE);
        }
        int menuWidth = activity.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        root.addView(menu, new FrameLayout.LayoutParams(
                menuWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        Nav nav = new Nav(menu, overlay, contentClickableWhenMenuOpened);
        overlay.setOnClickListener(v -> nav.closeMenu(true));
        if (menuOpened) {
            nav.openMenu(false);
        } else {
            nav.closeMenu(false);
        }
        return nav;
    }

    private static final class Nav implements SlidingRootNav {
        private final View menu;
        private final View overlay;
        private final boolean contentClickable;

        Nav(View menu, View overlay, boolean contentClickable) {
            this.menu = menu;
            this.overlay = overlay;
            this.contentClickable = contentClickable;
        }

        /**
         * Both methods ignore animated and switch visibility at once, whereas the library slides
         * the content open or shut when it is true.
         */
        @Override
        public void openMenu(boolean animated) {
            menu.setVisibility(View.VISIBLE);
            overlay.setVisibility(contentClickable ? View.GONE : View.VISIBLE);
        }

        @Override
        public void closeMenu(boolean animated) {
            menu.setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
        }
    }
}
