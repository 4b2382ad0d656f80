/*
 * Copies one vehicle status snapshot from a CarDataBean into a new
 * RequestBackCarInBlueDataBean.OrderVehicleDataDTO, renaming fields along the way and taking the
 * VIN from a separate argument.
 */
package com.quarero.gac.passengercar.new_return_car;

import com.brivotro.lease.entity.CarDataBean;
import com.quarero.gac.passengercar.bean.RequestBackCarInBlueDataBean;

public class ReturnCarVehicleDataMapper {

    /**
     * A null carDataBean throws NullPointerException at the first getter; the vin argument, not
     * the bean, supplies the VIN.
     */
    public static RequestBackCarInBlueDataBean.OrderVehicleDataDTO buildOrderVehicleData(CarDataBean carDataBean, String vin) {
        RequestBackCarInBlueDataBean.OrderVehicleDataDTO dataDTO = new RequestBackCarInBlueDataBean.OrderVehicleDataDTO();
        dataDTO.setBoot(carDataBean.getBoot());
        dataDTO.setAllMileage(carDataBean.getTotalMileage());
        dataDTO.setCarVoltage(carDataBean.getBatteryVoltage());
        dataDTO.setFarlight(carDataBean.getHighbeam());
        // Appending an empty string turns the coordinate into text, so a value of 23.1 becomes
        // "23.1"; if the getter returns a null reference, the result is the text null.
        dataDTO.setLatitude(carDataBean.getLat() + "");
        // The DoorLock getters feed the plain door setters, while the bare door getters feed the
        // DoorState setters; keep this pairing when editing.
        dataDTO.setLeftBackDoor(carDataBean.getDoorLockbl());
        dataDTO.setLeftBackDoorState(carDataBean.getDoorbl());
        dataDTO.setLeftBackWindow(carDataBean.getWindowbl());
        dataDTO.setLeftFrontDoor(carDataBean.getDoorLockfl());
        dataDTO.setLeftFrontDoorState(carDataBean.getDoorfl());
        dataDTO.setLeftFrontWindow(carDataBean.getWindowfl());
        dataDTO.setLongitude(carDataBean.getLng() + "");
        dataDTO.setNearLight(carDataBean.getLowbeam());
        dataDTO.setOil(carDataBean.getOil());
        dataDTO.setPowerUp(carDataBean.getPowerStatus());
        dataDTO.setRightBackDoor(carDataBean.getDoorLockbr());
        dataDTO.setRightBackDoorState(carDataBean.getDoorbr());
        dataDTO.setRightBackWindow(carDataBean.getWindowbr());
        dataDTO.setRightFrontDoor(carDataBean.getDoorLockfr());
        dataDTO.setRightFrontDoorState(carDataBean.getDoorfr());
        dataDTO.setRightFrontWindow(carDataBean.getWindowfr());
        dataDTO.setSkyWindow(carDataBean.getWindowtop());
        dataDTO.setSurplusElectric(carDataBean.getRemainingBattery());
        dataDTO.setSurplusMileage(carDataBean.getCruisingRange());
        // Trunk is stored as TrunkLock, just as Highbeam and Lowbeam were stored as Farlight and
        // NearLight above.
        dataDTO.setTrunkLock(carDataBean.getTrunk());
        dataDTO.setVin(vin);
        dataDTO.setWideLight(carDataBean.getWidthlamp());
        return dataDTO;
    }
}
