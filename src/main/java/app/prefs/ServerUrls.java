package app.prefs;

import java.util.Arrays;
import java.util.List;

/**
 * The addresses the app's own web pages are served from. A web view treats only these hosts (and
 * their sub-domains) as its own.
 */
public class ServerUrls {

    public static List<String> getDomainWhitelist() {
        return Arrays.asList(AppConstants.H5_BASE_URL);
    }
}
