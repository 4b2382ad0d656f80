package com.velsabex.common;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of one BLE command. T is the answer type (RoiBLEResult or RoiCarStatus); the decoder
 * compares getTClass() with the type it decoded before calling onSuccess.
 */
public abstract class ActionListener<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(RoiBLEResult result);

    /**
     * The type argument given where the listener is declared, e.g. RoiCarStatus for
     * new ActionListener&lt;RoiCarStatus&gt;() {...}.
     */
    public Class<?> getTClass() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return Object.class;
    }
}
