/*
 * Splits outgoing data into packets of at most 20 bytes (45 bytes become 20, 20 and 5), queues
 * them, and writes the head packet to a GATT characteristic. Each write() call sends at most one
 * packet, so the rest wait for later write() calls.
 */
package com.velsabex.common;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.SystemClock;

import java.util.LinkedList;

class RoiBLEWriteHandler {

    private static final String TAG = "VELSABEX_BLE_SERVICE ";

    private LinkedList<byte[]> writeQueue;

    private BluetoothGatt gatt;

    private BluetoothGattCharacteristic writeCharacteristic;

    public RoiBLEWriteHandler(BluetoothGatt gatt, BluetoothGattCharacteristic writeCharacteristic) {
        this.gatt = gatt;
        this.writeCharacteristic = writeCharacteristic;
        this.writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    public synchronized void addToWriteQueue(byte[] data) {
        // The queue is recreated only when it is null or empty, so packets still pending are kept.
        if (null == writeQueue || writeQueue.isEmpty()) {
            writeQueue = new LinkedList<>();
        }
        if (gatt != null) {
            int remains = data.length;
            int position = 0;
            while (remains > position) {
                int length = Math.min(remains - position, 20);
                byte[] packet = new byte[length];
                System.arraycopy(data, position,
                        packet, 0, length);
                writeQueue.addLast(packet);
                position += length;
            }
        }
        write();
    }

    public synchronized void write() {
        if (null != writeQueue && !writeQueue.isEmpty()) {
            byte[] packet = writeQueue.peek();
            writeCharacteristic.setValue(packet);
            boolean flag = gatt.writeCharacteristic(writeCharacteristic);
            int attempts = 0;
            // There are up to three retries after the first attempt, with sleeps of 150, 200 and
            // 250 ms. These sleeps block the caller while it holds the instance lock.
            while (!flag && attempts < 3) {
                SystemClock.sleep(150 + (50 * attempts));
                flag = gatt.writeCharacteristic(writeCharacteristic);
                attempts++;
            }
            // A packet that still fails stays at the head and is sent again on the next write()
            // call.
            if (flag) {
                writeQueue.removeFirst();
            }
        }
    }

}
