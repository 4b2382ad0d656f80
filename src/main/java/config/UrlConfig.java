package config;

import app.prefs.AppConstants;

/**
 * Addresses of the web pages shown inside dialogs.
 */
public class UrlConfig {

    public static String getScheduleUrl() {
        return AppConstants.H5_BASE_URL + "agreement/schedule";
    }
}
