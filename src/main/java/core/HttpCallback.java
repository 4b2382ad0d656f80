package core;

import java.io.IOException;

/**
 * Answer of a request to the ad server: the body on success.
 */
public interface HttpCallback {
    void onFailure(IOException exception);

    void onSuccess(String response);
}
