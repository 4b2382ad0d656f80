/*
 * Wraps a list of id strings, stored by reference; getNos and setNos read and replace that same
 * ids list.
 */
package com.quarero.gac.passengercar.bean.request;

import java.util.List;

public class MessageBody extends BaseRequestBody {

    private List<String> ids;

    public MessageBody(List<String> ids) {
        this.ids = ids;
    }

    public List<String> getNos() {
        return ids;
    }

    public void setNos(List<String> ids) {
        this.ids = ids;
    }
}
