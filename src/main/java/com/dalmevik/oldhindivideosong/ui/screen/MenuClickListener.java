/*
 * Click handler for MainActivity's drawer rows; action picks the work, and host must be a
 * MainActivity. Action 0 shows an interstitial ad, 1 shares the app, 2 opens the app's store page,
 * 3 opens the developer page and 4 opens the privacy policy in a viewer app. Each action then
 * closes the drawer with animation.
 */
package com.dalmevik.oldhindivideosong.ui.screen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.AppUtils;

import com.yarolegovich.slidingrootnav.SlidingRootNav;

public final class MenuClickListener implements View.OnClickListener {

    public final int action ;
    public final Object host ;

    public MenuClickListener(int action,Object host) {
        this.action = action ;
        this.host = host ;
    }

    @Override
    public final void onClick(View it) {
        SlidingRootNav getSlidingMenu;
        switch (this.action) {
            // Unlike the other actions, this one has no try, so an exception here, including one
            // from getSlidingRootNav, leaves onClick.
            case 0:
                ((MainActivity) this.host).loadInterstitialAd();
                getSlidingMenu = MainActivity.getSlidingRootNav((MainActivity) this.host);
                getSlidingMenu.closeMenu(true);
                break;
            case 1:
                try {
                    // In actions 1 to 4 the drawer closes only if the call before it succeeds; a
                    // thrown exception is printed and the drawer stays open.
                    AppUtils.helper.shareApp(((MainActivity) this.host).getContext());
                    getSlidingMenu = MainActivity.getSlidingRootNav((MainActivity) this.host);
                    getSlidingMenu.closeMenu(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    AppUtils.helper.openAppOnPlayStore(((MainActivity) this.host).getContext());
                    getSlidingMenu = MainActivity.getSlidingRootNav((MainActivity) this.host);
                    getSlidingMenu.closeMenu(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    AppUtils.helper.openDeveloperPage(((MainActivity) this.host).getContext());
                    getSlidingMenu = MainActivity.getSlidingRootNav((MainActivity) this.host);
                    getSlidingMenu.closeMenu(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    ((MainActivity) this.host).getContext().startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://privacy.example/Privacy/Popular_Video_Apps.html")));
                    // If no app can handle the VIEW intent, startActivity throws
                    // ActivityNotFoundException and this close is skipped.
                    getSlidingMenu = MainActivity.getSlidingRootNav((MainActivity) this.host);
                    getSlidingMenu.closeMenu(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any action outside 0 to 4 throws a NullPointerException.
                throw null;
        }
    }

}
