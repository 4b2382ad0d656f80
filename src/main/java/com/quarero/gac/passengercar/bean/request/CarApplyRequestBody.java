/*
 * Builds a request body from an id, a rentCarTime, an agentSource and an orId. All four are set at
 * construction and can be replaced later through the setters.
 */
package com.quarero.gac.passengercar.bean.request;

public class CarApplyRequestBody extends BaseRequestBody {
    private String id;
    private int rentCarTime;
    private String agentSource;
    private String orId;

    /**
     * id and orId are both Strings placed first and last, so swapping them at a call site still
     * compiles. rentCarTime is an int whose unit this class does not fix.
     */
    public CarApplyRequestBody(String id, int rentCarTime, String agentSource, String orId) {
        this.id = id;
        this.rentCarTime = rentCarTime;
        this.agentSource = agentSource;
        this.orId = orId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRentCarTime() {
        return rentCarTime;
    }

    public void setRentCarTime(int rentCarTime) {
        this.rentCarTime = rentCarTime;
    }

    public String getAgentSource() {
        return agentSource;
    }

    public void setAgentSource(String agentSource) {
        this.agentSource = agentSource;
    }

    public String getOrId() {
        return orId;
    }

    public void setOrId(String orId) {
        this.orId = orId;
    }
}
