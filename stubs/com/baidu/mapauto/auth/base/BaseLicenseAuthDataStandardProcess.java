// Stand-in for Baidu's navigation licence auth library (not served): only the exception type that the
// licence code throws and catches.
package com.baidu.mapauto.auth.base;

public class BaseLicenseAuthDataStandardProcess {

    public static class ProcessException extends Exception {
        private final int code;

        public ProcessException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
