package com.quarero.gac.passengercar.utils;

/**
 * 界面模式
 */
public enum UIModeEnum {
    //常规模式0
    UI_NORMAL,
    //春节模式1
    UI_SPRING_FESTIVAL


}
