/*
 * A singleton wrapper around the app's default SharedPreferences, opened once in the static
 * initializer from MyApp's instance, so MyApp must be ready before Prefs is first used. Each
 * setter writes one key with apply, which persists asynchronously, and each getter reads that key
 * with a fixed default.
 */
package app.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalmevik.oldhindivideosong.utill.MyApp;

import kotlin.jvm.internal.Intrinsics;

public final class Prefs {
    public static final SharedPreferences prefs;

    public static final Prefs INSTANCE = new Prefs();

    public final String getApiKey() {
        // When the key is absent, an empty string is returned.
        String string = prefs.getString("Apikey", "");
        return string;
    }

    public final void setApiKey(String key) {
        prefs.edit().putString("Apikey", key).apply();
    }

    public final int getVersionCode() {
        // With no stored value, version_code reads as 7, not 0.
        return prefs.getInt("version_code", 7);
    }

    public final void setVersionCode(int versionCode) {
        prefs.edit().putInt("version_code", versionCode).apply();
    }

    public final void setCurrentAdsCount(int count) {
        // Only the given value is stored; any counting or incrementing is left to the caller.
        prefs.edit().putInt("current_ads_count", count).apply();
    }

    public final int getCurrentAdsCount() {
        return prefs.getInt("current_ads_count", 0);
    }

    public final void setNativeAdsCount(int count) {
        prefs.edit().putInt("native_ads_count", count).apply();
    }

    public final int getNativeAdsCount() {
        return prefs.getInt("native_ads_count", 0);
    }

    public final void setTotalAdsCount(int count) {
        prefs.edit().putInt("total_ads_count", count).apply();
    }

    public final int getTotalAdsCount() {
        return prefs.getInt("total_ads_count", 0);
    }

    public final void setFavouriteList(String fav) {
        prefs.edit().putString("favourite_list", fav).apply();
    }

    public final String getFavouriteList() {
        // The favourites are kept as one string, which is empty when nothing has been saved.
        return prefs.getString("favourite_list", "");
    }

    public final void setForceUpdate(boolean isForceUpdate) {
        prefs.edit().putBoolean("is_force_update", isForceUpdate).apply();
    }

    public final boolean isForceUpdate() {
        return prefs.getBoolean("is_force_update", false);
    }

    static {
        // Runs at class load, so a null app instance here makes class initialisation fail and
        // every later use of Prefs throw.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApp.Companion.getInstance());
        Intrinsics.checkExpressionValueIsNotNull(defaultSharedPreferences, "PreferenceManager.getDef…ltSharedPreferences(this)");
        prefs = defaultSharedPreferences;
    }
}
