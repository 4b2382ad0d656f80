package com.velsabex.utils;

/**
 * CRC-16 (MODBUS: polynomial 0xA001 reflected, initial value 0xFFFF) of the frame's data fields.
 */
public class CRC16Util {

    public static int crc(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 1) != 0) {
                    crc = (crc >>> 1) ^ 0xA001;
                } else {
                    crc >>>= 1;
                }
            }
        }
        return crc & 0xFFFF;
    }
}
