package com.quarero.gac.passengercar.ui.enery_feedback;

/**
 * What EnergyFeedbckActivity submits: the order's start and end energy as shown, a remark and the
 * keys of up to two uploaded photos. Sent as the JSON body of the feedback request.
 */
public class FeedbackRequest {
    public int startEnergy;
    public int endEnergy;
    public String fileKey1;
    public String fileKey2;
    public String remark;
    public boolean isCharge;
    public String orderNo;
    public String orderType;
}
