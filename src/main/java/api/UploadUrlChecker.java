/*
 * Reports whether a URL contains any of seven fixed path fragments covering OCR validation, face
 * checks and single-file uploads. The two PIM fragments match the UploadApi paths.
 */
package api;

public class UploadUrlChecker {

    private static String idCardOcrPath = "m/validation/getIdCardOcr";
    private static String drivingOcrPath = "m/validation/getDrivingLicenseOcr";
    private static String faceActivePath = "third-party-auth/face-distinguish-active";
    private static String facePassivePath = "third-party-auth/face-distinguish-passive";
    private static String idCardUploadPath = "PIM_IDCard/singleUpload";
    private static String drivingUploadPath = "PIM_Driver/singleUpload";
    private static String stopBillUploadPath = "stop-bill/upload";

    /**
     * Matches substrings, not whole URLs, so a fragment found anywhere in the string returns true.
     * A null url throws NullPointerException at the first contains call.
     */
    public static boolean isKnownPath(String url) {
        if (url.contains(idCardOcrPath)
                || url.contains(drivingOcrPath)
                || url.contains(faceActivePath)
                || url.contains(facePassivePath)
                || url.contains(idCardUploadPath)
                || url.contains(drivingUploadPath)
                || url.contains(stopBillUploadPath)
                ) return true;
        return false;
    }

}
