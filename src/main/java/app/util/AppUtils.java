/*
 * Bundles connectivity checks, text and count formatting, store links, sharing and favourites into
 * one nested AppHelper, used through the static helper instance. Every store link goes through
 * openUri, which tries a market: URI and falls back to the https page when no app handles it.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.dalmevik.oldhindivideosong.R;
import com.dalmevik.oldhindivideosong.model.Songlist;
import com.dalmevik.oldhindivideosong.ui.screen.NetworkNotAvailableActivity;
import com.dalmevik.oldhindivideosong.utill.MyApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The app's helpers, reached through the shared {@link #helper}.
 */
public final class AppUtils {

    public static final AppHelper helper = new AppHelper();

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static final class AppHelper {

        public boolean isNetworkAvailable(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null ConnectivityManager counts as offline instead of throwing.
            NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
            return network != null && network.isConnected();
        }

        public void showNoInternetDialog(Context context) {
            context.startActivity(new Intent(context, NetworkNotAvailableActivity.class));
        }

        /**
         * "old HINDI songs" gives "Old Hindi Songs".
         */
        public String toTitleCase(String text) {
            StringBuilder result = new StringBuilder(text.length());
            boolean wordStart = true;
            for (char c : text.toCharArray()) {
                result.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
                // A character starts a word when the one before it is whitespace, and the first
                // one always does; a hyphen is not whitespace, so "rock-n-roll" gives
                // "Rock-n-roll". Null text throws at text.length().
                wordStart = Character.isWhitespace(c);
            }
            return result.toString();
        }

        /**
         * 950 gives "950", 1234 "1.2K", 2500000 "2.5M", 1000 "1K".
         */
        public String formatCount(int count) {
            String[] units = {"", "K", "M", "B"};
            double value = count;
            int unit = 0;
            // The loop stops at B, so 2,100,000,000 becomes 2.1 with unit B; Math.abs makes
            // negatives scale too, so -1500 gives -1.5K.
            while (Math.abs(value) >= 1000 && unit < units.length - 1) {
                value /= 1000;
                unit++;
            }
            // Flooring to one decimal truncates instead of rounding: 1999 gives 1.999, then 19.99
            // floored to 19, so "1.9K". Locale.ROOT keeps the decimal point a dot, which the ".0"
            // check on the next line depends on.
            String number = String.format(Locale.ROOT, "%.1f", Math.floor(value * 10) / 10);
            return (number.endsWith(".0") ? number.substring(0, number.length() - 2) : number) + units[unit];
        }

        public int getScreenWidth(Context context) {
            // Width in raw pixels from the current display metrics, not in dp.
            return context.getResources().getDisplayMetrics().widthPixels;
        }

        /**
         * The store app's page of the package, or the store's web page when no store app is there.
         */
        public void openPlayStoreApp(Context context, String packageName) {
            openUri(context, "market://details?id=" + packageName,
                    STORE_PAGE + packageName);
        }

        public void openAppOnPlayStore(Context context) {
            openPlayStoreApp(context, context.getPackageName());
        }

        public void openDeveloperPage(Context context) {
            String developer = context.getString(R.string.developer_id);
            // The developer_id string serves both the store app's publisher search and the web
            // developer page fallback.
            openUri(context, "market://search?q=pub:" + developer,
                    "https://play.google.com/store/apps/developer?id=" + developer);
        }

        public void shareApp(Context context) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            // The message is the share_message string, a space, then this package's web store
            // page.
            share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_message)
                    + " " + STORE_PAGE + context.getPackageName());
            context.startActivity(Intent.createChooser(share, context.getString(R.string.share_app)));
        }

        /**
         * The songs kept in Prefs.favouriteList as Gson JSON; empty when none are kept.
         */
        public ArrayList<Songlist> getFavouriteSongs() {
            // Gson returns null when Prefs holds no JSON, which the next line turns into an empty
            // list; malformed JSON throws JsonSyntaxException to the caller.
            ArrayList<Songlist> songs = new Gson().fromJson(Prefs.INSTANCE.getFavouriteList(),
                    new TypeToken<ArrayList<Songlist>>() {
                    }.getType());
            return songs == null ? new ArrayList<Songlist>() : songs;
        }

        /**
         * The stored player key, as it is stored.
         */
        public String decodeStoredString() {
            // MyApp's instance is lateinit and set in MyApp.onCreate, so a call before that
            // throws.
            return MyApp.Companion.getInstance().getString(R.string.player_key);
        }

        private void openUri(Context context, String appUri, String webUri) {
            // Only ActivityNotFoundException is caught. With no store app the https page opens
            // instead, and if nothing handles that either, the second startActivity throws to the
            // caller.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUri)));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
            }
        }
    }

    private AppUtils() {
    }
}
