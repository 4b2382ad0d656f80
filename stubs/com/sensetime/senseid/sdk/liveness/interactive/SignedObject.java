// Stand-in for the SenseID interactive liveness SDK (face verification, not served): the signed protobuf
// that the SDK hands out with a liveness result; the app sends its content to its backend.
package com.sensetime.senseid.sdk.liveness.interactive;

public class SignedObject {
    private final byte[] content;

    public SignedObject(byte[] content) {
        this.content = content;
    }

    public byte[] getContent() {
        return content;
    }
}
