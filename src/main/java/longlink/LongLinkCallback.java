/*
 * Callback given to LongLinkClient.registerCallback, receiving a status, request id and payload
 * bytes.
 */
package longlink;

import com.baidu.platform.comapi.longlink.ELongLinkStatus;

public interface LongLinkCallback {
    boolean onResponse(ELongLinkStatus status, int requestId, byte[] data, boolean isCmdResp);
}
