/*
 * Wraps a native long-link handle. create and createWithMode produce a client only around a
 * nonzero handle, and every other call needs it still nonzero, throwing InvalidComException
 * otherwise. sendPacket and sendBatch number requests from one shared counter and turn the native
 * int result into an ELongLinkStatus tagged with that number. Callbacks are registered and removed
 * per mode. release sets the handle to 0 once its returned value is 0 or less, after which the
 * client is unusable.
 */
package longlink;

import com.baidu.platform.comapi.exception.ComInitException;
import com.baidu.platform.comapi.exception.InvalidComException;
import com.baidu.platform.comapi.longlink.ELongLinkStatus;
import com.baidu.platform.comjni.base.longlink.NALongLink;

import java.util.ArrayList;

public class LongLinkClient {

    private long handle;
    /**
     * Passed with every callback registration and send; it stays 0 unless set through
     * createWithMode or setMode.
     */
    private int mode;

    private LongLinkClient(long longLinkHandle, int mode) {
        this.handle = longLinkHandle;
        this.mode = mode;
    }

    private LongLinkClient(long longLinkHandle) {
        this.handle = longLinkHandle;
    }

    public static LongLinkClient create() throws ComInitException {
        long handle = NALongLink.a();
        // A zero handle means creation failed, so no client is built around it.
        if (handle == 0) {
            throw new ComInitException("LongLink Component created failed!");
        }

        return new LongLinkClient(handle);
    }

    public static LongLinkClient createWithMode(int mode) throws ComInitException {
        long h = NALongLink.a();
        if (h == 0) {
            throw new ComInitException("LongLink Component created failed!");
        }

        return new LongLinkClient(h, mode);
    }

    public boolean sendKeyValue(String key, String value) throws InvalidComException {
        if (!isValid()) {
            throw new InvalidComException();
        }
        return NALongLink.b(handle, key, value);
    }

    public synchronized boolean registerCallback(LongLinkCallback cb) throws InvalidComException {
        if (!isValid()) {
            throw new InvalidComException();
        }

        return NALongLink.d(handle, mode, cb);
    }

    public int release() {
        if (isValid()) {
            int ref = NALongLink.e(handle);
            // Only a result of 0 or less clears the handle; a positive one leaves the client
            // valid. An already released client returns -1.
            if (ref <= 0) {
                handle = 0;
            }
            return ref;
        }
        return -1;
    }

    private int requestCounter;

    public synchronized ELongLinkStatus sendPacket(byte[] data) throws InvalidComException {
        if (!isValid()) {
            throw new InvalidComException();
        }

        // The counter is incremented before the send, so the first request is numbered 1. The
        // synchronized methods keep sendPacket and sendBatch from handing out the same number
        // twice.
        requestCounter += 1;
        int ret = NALongLink.f(handle, mode, requestCounter, data);
        // The native int indexes ELongLinkStatus in declaration order; for example, 0 selects the
        // first constant.
        ELongLinkStatus status = ELongLinkStatus.values()[ret];
        status.setRequestId(requestCounter);
        return status;
    }

    public synchronized ELongLinkStatus sendBatch(String origin, ArrayList<LongLinkPayload> payloads) throws InvalidComException {
        if (!isValid()) {
            throw new InvalidComException();
        }

        requestCounter += 1;
        int ret = NALongLink.g(handle, mode, requestCounter, origin, payloads);
        ELongLinkStatus status = ELongLinkStatus.values()[ret];
        status.setRequestId(requestCounter);
        return status;
    }

    public boolean isOnline() throws InvalidComException {
        if (!isValid()) {
            throw new InvalidComException();
        }

        return NALongLink.h(handle);
    }

    public void connect() throws InvalidComException {
        if (!isValid()) {
            throw new InvalidComException();
        }

        NALongLink.i(handle);
    }

    public synchronized boolean unregisterCallback(LongLinkCallback callback) throws InvalidComException {
        if (!isValid()) {
            throw new InvalidComException();
        }

        return NALongLink.j(handle, mode, callback);
    }

    public synchronized int getRequestCounter() {
        return requestCounter;
    }

    public boolean isValid() {
        return handle != 0;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
