// Stand-in for the SenseID interactive liveness SDK (face verification, not served): the result of one
// liveness detection, holding the signed protobuf data.
package com.sensetime.senseid.sdk.liveness.interactive;

public class LivenessResult {
    private final SignedObject protobufData;

    public LivenessResult(SignedObject protobufData) {
        this.protobufData = protobufData;
    }

    public SignedObject getProtobufData() {
        return protobufData;
    }
}
