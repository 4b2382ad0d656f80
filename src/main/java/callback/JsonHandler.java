package callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Callback that handles a JSON result
 */
public interface JsonHandler {
    /**
     * Receives the context together with the parsed JSON result to act on.
     */
    void handle(Context context, JSONObject json);
}
