package app.api;

import java.util.HashMap;

import app.video.player.config.AppConfig;

/**
 * Where the API lives and the settings request's form fields.
 */
public final class ApiConstants {

    /**
     * A setting: the system property api.base.url, so a run can point the app at its server.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://localhost:8080/");

    public static HashMap<String, String> createSettingsRequest() {
        return AppConfig.getAppId();
    }

    private ApiConstants() {
    }
}
