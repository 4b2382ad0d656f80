package config;

/**
 * The app's backend endpoint. The Java system property {@code backend.url} (when set) replaces the
 * production base URL, so that runs and tests reach a local backend.
 */
public class ApiConfig {

    /** Value of BaseResponseModel.status for a successful call. */
    public static final String RESP_STATUS_SUCCESS = "SUCCEED";

    public static final String prodBaseUrl = System.getProperty("backend.url", "https://api.apihost.example/");

    public static final String apiPath = "tsl/api/";

    public static boolean testMode = false;

    public static int envType = 4;

    public static String baseUrl = prodBaseUrl;

    public static String fullUrl = baseUrl + apiPath;

    public static String httpIp = "";

    public static String httpIpBrivotro = "";
}
