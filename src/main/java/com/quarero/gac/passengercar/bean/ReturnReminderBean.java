/*
 * Holds a vehicle's starting and ending energy levels, whether energy applies, and a model string,
 * as plain fields with accessors and no checks. The ints default to 0 and hasEnergy to false until
 * set.
 */
package com.quarero.gac.passengercar.bean;

public class ReturnReminderBean {

    private int startEnergy;

    private int endEnergy;

    private boolean hasEnergy;

    private String vehicleDynamicModel;

    public int getEndEnergy() {
        return endEnergy;
    }

    public int getStartEnergy() {
        return startEnergy;
    }

    public String getVehicleDynamicModel() {
        return vehicleDynamicModel;
    }

    public boolean isHasEnergy() {
        return hasEnergy;
    }

    public void setEndEnergy(int endEnergy) {
        this.endEnergy = endEnergy;
    }

    public void setHasEnergy(boolean hasEnergy) {
        this.hasEnergy = hasEnergy;
    }

    public void setStartEnergy(int startEnergy) {
        this.startEnergy = startEnergy;
    }

    public void setVehicleDynamicModel(String vehicleDynamicModel) {
        this.vehicleDynamicModel = vehicleDynamicModel;
    }
}
