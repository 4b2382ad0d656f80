/*
 * Pairs a DepositLevelEntity with a boolean check flag; the constructor needs both, and afterwards
 * either one can be replaced through its setter.
 */
package com.quarero.gac.passengercar.bean;

public class FlagDepositLevelEntity {
    /**
     * The flag lives on this wrapper, read with isCheck() and changed with setCheck(), not on the
     * wrapped entity.
     */
    private boolean isCheck;
    private DepositLevelEntity depositLevelEntity;

    public FlagDepositLevelEntity(boolean isCheck, DepositLevelEntity depositLevelEntity) {
        this.isCheck = isCheck;
        this.depositLevelEntity = depositLevelEntity;
    }

    public DepositLevelEntity getDepositLevelEntity() {
        return depositLevelEntity;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDepositLevelEntity(DepositLevelEntity depositLevelEntity) {
        this.depositLevelEntity = depositLevelEntity;
    }
}
