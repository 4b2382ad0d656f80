// Stand-in for the Pangle/CSJ ad SDK (not served): called members only; loads report no fill or an error.
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {
    public static interface DislikeInteractionCallback {
        void onCancel();
        void onSelected(int position, String value, boolean enforce);
        void onShow();
    }
}
