/*
 * Copies a vehicle status snapshot from CarDataBean into the order vehicle DTO used by the
 * return-car request, one setter per field, with the VIN supplied separately.
 */
package com.quarero.gac.passengercar.ui.return_car;

import com.brivotro.lease.entity.CarDataBean;
import com.quarero.gac.passengercar.bean.RequestBackCarInBlueDataBean;

public class ReturnCarConverter {

    /**
     * Builds a new DTO on each call; a null bean throws at its first getter.
     */
    public static RequestBackCarInBlueDataBean.OrderVehicleDataDTO toOrderVehicleDto(CarDataBean bean, String vin) {
        RequestBackCarInBlueDataBean.OrderVehicleDataDTO orderVehicleDto = new RequestBackCarInBlueDataBean.OrderVehicleDataDTO();
        orderVehicleDto.setBoot(bean.getBoot());
        orderVehicleDto.setAllMileage(bean.getTotalMileage());
        orderVehicleDto.setCarVoltage(bean.getBatteryVoltage());
        orderVehicleDto.setFarlight(bean.getHighbeam());
        // Concatenating with "" turns the coordinate into text, so 23.12 becomes "23.12"; a null
        // object would become the text "null".
        orderVehicleDto.setLatitude(bean.getLat() + "");
        // Door lock getters feed the plain door setters, while door state getters feed the
        // matching DoorState setters.
        orderVehicleDto.setLeftBackDoor(bean.getDoorLockbl());
        orderVehicleDto.setLeftBackDoorState(bean.getDoorbl());
        orderVehicleDto.setLeftBackWindow(bean.getWindowbl());
        orderVehicleDto.setLeftFrontDoor(bean.getDoorLockfl());
        orderVehicleDto.setLeftFrontDoorState(bean.getDoorfl());
        orderVehicleDto.setLeftFrontWindow(bean.getWindowfl());
        orderVehicleDto.setLongitude(bean.getLng() + "");
        orderVehicleDto.setNearLight(bean.getLowbeam());
        orderVehicleDto.setOil(bean.getOil());
        orderVehicleDto.setPowerUp(bean.getPowerStatus());
        orderVehicleDto.setRightBackDoor(bean.getDoorLockbr());
        orderVehicleDto.setRightBackDoorState(bean.getDoorbr());
        orderVehicleDto.setRightBackWindow(bean.getWindowbr());
        orderVehicleDto.setRightFrontDoor(bean.getDoorLockfr());
        orderVehicleDto.setRightFrontDoorState(bean.getDoorfr());
        orderVehicleDto.setRightFrontWindow(bean.getWindowfr());
        orderVehicleDto.setSkyWindow(bean.getWindowtop());
        orderVehicleDto.setSurplusElectric(bean.getRemainingBattery());
        orderVehicleDto.setSurplusMileage(bean.getCruisingRange());
        // The trunk value goes to trunkLock; boot was set separately above.
        orderVehicleDto.setTrunkLock(bean.getTrunk());
        orderVehicleDto.setVin(vin);
        orderVehicleDto.setWideLight(bean.getWidthlamp());
        return orderVehicleDto;
    }
}
