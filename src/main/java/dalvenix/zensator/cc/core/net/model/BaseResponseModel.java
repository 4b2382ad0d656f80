package dalvenix.zensator.cc.core.net.model;

import java.util.List;

/**
 * The backend's response envelope: a status ("SUCCEED" on success), the payload, and on failure a
 * list of errors, each with a code and a message.
 */
public class BaseResponseModel<T> {

    private String status;

    private T data;

    private List<ModeErrorMessage> errors;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<ModeErrorMessage> getErrors() {
        return errors;
    }

    public void setErrors(List<ModeErrorMessage> errors) {
        this.errors = errors;
    }

    public static class ModeErrorMessage {

        private String errcode;

        private String errmsg;

        public String getErrcode() {
            return errcode;
        }

        public void setErrcode(String errcode) {
            this.errcode = errcode;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }
    }
}
