package app.video.player.config;

import java.util.HashMap;

/**
 * The app's id on the server, sent as the appId form field.
 */
public final class AppConfig {

    public static final String APP_ID = "1";

    /**
     * A new map on each call, so callers may add their own fields.
     */
    public static HashMap<String, String> getAppId() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", APP_ID);
        return params;
    }

    private AppConfig() {
    }
}
