// Stand-in for the Sigmob ad SDK (not served): an error code and message.
package com.sigmob.windad;

public class WindAdError {
    private final int code;
    private final String message;

    public WindAdError() {
        this(200000, "no ad");
    }

    public WindAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
