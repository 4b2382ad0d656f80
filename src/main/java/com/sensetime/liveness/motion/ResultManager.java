/*
 * Holds one LivenessResult in a process-wide singleton so one component can store it and another
 * read it later; it is null until set.
 */
package com.sensetime.liveness.motion;

import com.sensetime.senseid.sdk.liveness.interactive.LivenessResult;

public class ResultManager {

    private LivenessResult livenessResult;

    public LivenessResult getLivenessResult() {
        return livenessResult;
    }

    public void setLivenessResult(LivenessResult livenessResult) {
        this.livenessResult = livenessResult;
    }

    private ResultManager() {

    }

    public static ResultManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder, and with it INSTANCE, only on the first getInstance call,
     * without explicit locking.
     */
    public static class InstanceHolder {
        private static final ResultManager INSTANCE = new ResultManager();
    }


}
