/*
 * Groups an order's fee details: pricing rules, fee items and payment records as lists, plus a
 * single Disregard and a single ActualPrice. It implements Serializable. Java serialization of an
 * instance succeeds only if those element types and the list objects it holds are serializable
 * too.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsFeeInfoBean implements Serializable {

    /**
     * The setters store each list as passed rather than a copy, and every field is null until set.
     */
    private List<PriceRule> rule;
    private Disregard disregard;
    private List<FeeItem> item;
    private List<PayDetail> payments;
    private ActualPrice actual;

    public List<PriceRule> getRule() {
        return rule;
    }

    public void setRule(List<PriceRule> rule) {
        this.rule = rule;
    }

    public Disregard getDisregard() {
        return disregard;
    }

    public void setDisregard(Disregard disregard) {
        this.disregard = disregard;
    }

    public List<FeeItem> getItem() {
        return item;
    }

    public void setItem(List<FeeItem> item) {
        this.item = item;
    }

    public List<PayDetail> getPayments() {
        return payments;
    }

    public void setPayments(List<PayDetail> payments) {
        this.payments = payments;
    }

    public ActualPrice getActual() {
        return actual;
    }

    public void setActual(ActualPrice actual) {
        this.actual = actual;
    }


}
