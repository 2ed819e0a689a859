package app.network;

import java.util.HashMap;

import app.util.Prefs;
import app.video.player.config.AppConfig;

/**
 * Form fields of the dashboard request: the app id and the stored API key.
 */
public final class ApiUtils {

    public static HashMap<String, String> getApiKey() {
        HashMap<String, String> params = AppConfig.getAppId();
        params.put("Apikey", Prefs.INSTANCE.getApiKey());
        return params;
    }

    private ApiUtils() {
    }
}
