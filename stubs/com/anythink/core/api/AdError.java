// Stand-in for the TopOn/AnyThink ad SDK (not served): an error code and description.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError() {
        this("4001", "no fill");
    }

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return code + ":" + desc;
    }
}
