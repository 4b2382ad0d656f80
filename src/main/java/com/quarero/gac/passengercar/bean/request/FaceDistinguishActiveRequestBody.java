/*
 * Packs two raw image byte arrays, a liveness capture and a face capture, into one request body.
 */
package com.quarero.gac.passengercar.bean.request;

public class FaceDistinguishActiveRequestBody extends BaseRequestBody {
    private byte[] livenessFile;
    private byte[] faceFile;

    /**
     * Stores the arrays by reference, so later changes to them show up here.
     */
    public FaceDistinguishActiveRequestBody(byte[] livenessFile, byte[] faceFile) {
        this.livenessFile = livenessFile;
        this.faceFile = faceFile;
    }

    public byte[] getFaceFile() {
        return faceFile;
    }

    public byte[] getLivenessFile() {
        return livenessFile;
    }

    public void setFaceFile(byte[] faceFile) {
        this.faceFile = faceFile;
    }

    public void setLivenessFile(byte[] livenessFile) {
        this.livenessFile = livenessFile;
    }
}
