/*
 * Holds an integer id, a double amount and a text content. Unset fields default to 0, 0.0 and
 * null, and nothing here checks the range of the amount.
 */
package com.quarero.gac.passengercar.bean;

public class DepositLevelEntity {
    private int id;
    private double amount;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
