/*
 * Delivers typed data on success, or an error message followed by its code.
 */
package com.quarero.gac.passengercar.internet;

public interface PairCallback<T> {
    void onSuccess(T data);
    void onFailureDetail(String errorMsg, String erroCode);
}
