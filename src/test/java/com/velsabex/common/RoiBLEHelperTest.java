/*
 * Robolectric tests of RoiBLEHelper's Bluetooth LE link to a car. Car plays the vehicle's GATT
 * side: it wraps the helper's own callback, offers service FFF0, joins written packets into frames
 * and sends answer frames back on FFF4. The tests bond a device named CAR-0001, build the helper
 * for that name, report the connection through the shadow GATT and step the main looper. They then
 * check the first command, the connected state, and an unlock command with both its success answer
 * and its refusal. The helper is a singleton, so its static instance is cleared before each test.
 */
package com.velsabex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
public class RoiBLEHelperTest {

    /**
     * The car's side: its GATT service FFF0 (notify FFF4, write FFF6). It acknowledges each written packet
     * later, as a device does, joins the packets into frames and answers commands on FFF4.
     */
    private static class Car extends BluetoothGattCallback {
        /**
         * The helper's original GATT callback; every event that Car passes on goes to it.
         */
        final BluetoothGattCallback app;
        final BluetoothGatt gatt;
        /**
         * The FFF4 characteristic the app listens on; answer() sets its value and reports it as
         * changed.
         */
        final BluetoothGattCharacteristic notify;
        /**
         * Complete frames as the app wrote them, oldest first.
         */
        final List<String> frames = new ArrayList<>();
        /**
         * Posts write acknowledgements to the main looper, so they arrive on a later idle rather
         * than inside the write call.
         */
        final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Text received so far for a frame that is not yet complete.
         */
        String pending = "";

        Car(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
            // Builds the service the app looks for; the 2902 descriptor on FFF4 is the standard
            // client configuration descriptor that apps write to turn notifications on.
            BluetoothGattService service = new BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            notify = new BluetoothGattCharacteristic(uuid("fff4"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"), 0));
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(uuid("fff6"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
            service.addCharacteristic(notify);
            service.addCharacteristic(write);
            // Registered with the shadow GATT so that service discovery finds it and notifications
            // on FFF4 are allowed.
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(notify);
        }

        static UUID uuid(String id) {
            // Expands a 16-bit id into the Bluetooth base UUID; for example, fff0 gives
            // 0000fff0-0000-1000-8000-00805f9b34fb.
            return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
        }

        /**
         * Connection and discovery events go straight to the app's callback, unchanged.
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // A frame reads head,length,rest, where length counts the characters after the second
            // comma. With a two-character head, the frame is complete once the joined text reaches
            // 4 plus the digits of length plus length; for example, RG,18,... is complete at 4 + 2
            // + 18 = 24 characters. Because of the && short-circuit, parseInt runs only after both
            // commas have arrived.
            pending += new String(c.getValue());
            String[] parts = pending.split(",", 3);
            if (parts.length == 3 && pending.length() >= 4 + parts[1].length() + Integer.parseInt(parts[1])) {
                frames.add(pending);
                pending = "";
            }
            // The acknowledgement is posted rather than called, so the app sees it on a later
            // looper turn, as it would from a device, and only after the packet has been counted.
            handler.post(() -> app.onCharacteristicWrite(g, c, status));
        }

        /** The payload of the last frame the app wrote. */
        byte[] lastCommand() {
            // Fields are separated by commas, and the sixth field (index 5) holds the Base64
            // payload, which is decoded to raw bytes for the assertions.
            String[] parts = frames.get(frames.size() - 1).split(",");
            return Base64.decode(parts[5], Base64.DEFAULT);
        }

        /** Sends a frame that wants an acknowledgement, with payload bytes set as given (index, value, ...). */
        void answer(int length, int... indexValues) {
            byte[] payload = new byte[length];
            // Bytes 0 to 2 are fixed to 'R', 'G' and 1, and the pairs that follow overwrite chosen
            // bytes; for example, answer(9, 3, 1) sets byte 3 to 1.
            payload[0] = 'R';
            payload[1] = 'G';
            payload[2] = 1;
            for (int i = 0; i < indexValues.length; i += 2) {
                payload[indexValues[i]] = (byte) indexValues[i + 1];
            }
            // The rest of the frame is byte 3, two zero fields and the Base64 payload, and its
            // character count goes after "RG". For example, 9 bytes give 12 Base64 characters, so
            // the rest is 6 + 12 = 18 and the frame starts RG,18, which is the same length rule
            // onCharacteristicWrite applies.
            String rest = payload[3] + ",0,0," + Base64.encodeToString(payload, Base64.NO_WRAP);
            notify.setValue(("RG," + rest.length() + "," + rest).getBytes());
            // Delivered synchronously to the app's callback on the test thread, without going
            // through the looper.
            app.onCharacteristicChanged(gatt, notify);
        }
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // Each round runs whatever is due on the main looper and then sleeps 50 ms of real
            // time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Bluetooth LE on and switched on, with the car CAR-0001 bonded. */
    private static BluetoothDevice bondedCar(Application app) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("CAR-0001");
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // The car is offered only as a bonded device named CAR-0001, on an adapter that is
        // switched on.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    @Before
    public void forgetHelper() throws Exception {
        // the helper is a singleton; each test builds its own
        Field helper = RoiBLEHelper.class.getDeclaredField("bleHelper");
        helper.setAccessible(true);
        // The field is static, so it is set with a null target.
        helper.set(null, null);
    }

    @Test
    public void connectAfterRejectedTokenFails() {
        // Built with an empty string and with no Bluetooth set up, connect() reports a false
        // result.
        RoiBLEHelper helper = RoiBLEHelper.build(RuntimeEnvironment.getApplication(), "");
        assertEquals(false, helper.connect().isResult());
    }

    @Test
    public void deviceWithoutCarServiceIsDisconnected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothDevice device = bondedCar(app);
        RoiBLEHelper helper = RoiBLEHelper.build(app, "CAR-0001");
        helper.connect();
        // One idle lets the connect call reach the device, so that the shadow records its GATT.
        idle(1);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // Only service 180F is offered, so the FFF0 service the helper looks for is missing.
        shadowOf(gatt).addDiscoverableService(new BluetoothGattService(Car.uuid("180f"), BluetoothGattService.SERVICE_TYPE_PRIMARY));
        // Reporting the connection starts the helper's discovery; two idles let it find no FFF0
        // and end up disconnected.
        shadowOf(gatt).notifyConnection(device.getAddress());
        idle(2);
        assertEquals("连接断开", helper.status().getMsg());
    }

    @Test
    public void unlockCommandIsWrittenAndItsAnswerDecoded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothDevice device = bondedCar(app);
        List<Integer> states = new ArrayList<>();

        RoiBLEHelper helper = RoiBLEHelper.build(app, "CAR-0001");
        // Each state the helper reports is appended here; after connecting, the list must hold
        // just 1.
        helper.setRoiBLEHandler(states::add);
        assertEquals("找到已经绑定设备，进行连接", helper.connect().getMsg());
        idle(1);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // Car becomes the GATT callback so it can watch writes, and it forwards connection,
        // discovery and write events to the helper's own callback.
        Car car = new Car(gatt, shadowOf(gatt).getGattCallback());
        shadowOf(gatt).setGattCallback(car);
        shadowOf(gatt).notifyConnection(device.getAddress());
        // services are discovered, then the direct command follows 1.5 s later
        for (int i = 0; i < 100 && car.frames.isEmpty(); i++) {
            // Runs up to 100 rounds until Car has collected the first complete frame.
            idle(1);
        }
        // The first command carries 7 at payload byte 8, while the unlock commands below carry 4
        // there, so this byte tells them apart in these tests.
        assertEquals(7, car.lastCommand()[8]);
        // The 9-byte answer gives the payload R, G, 1, 1, 6, 0, 0, 1, 5, sent as RG,18,1,0,0
        // followed by 12 Base64 characters.
        car.answer(9, 3, 1, 4, 6, 7, 1, 8, 5);
        idle(2);
        // The answer moves the helper into state 1, reported to the handler exactly once, and the
        // status then reads as connected.
        assertEquals(Collections.singletonList(1), states);
        assertEquals("已连接", helper.status().getMsg());

        AtomicReference<RoiBLEResult> answer = new AtomicReference<>();
        // Success and failure both store the result, so one listener serves both unlock attempts,
        // and isResult tells them apart.
        ActionListener<RoiBLEResult> keepAnswer = new ActionListener<RoiBLEResult>() {
            @Override
            public void onSuccess(RoiBLEResult result) {
                answer.set(result);
            }

            @Override
            public void onFailure(RoiBLEResult result) {
                answer.set(result);
            }
        };
        helper.unlock(keepAnswer);
        // Three rounds let the unlock frame's packets be written and acknowledged one after
        // another before the frame is read.
        idle(3);
        byte[] command = car.lastCommand();
        assertEquals(5, command[4]);
        assertEquals(4, command[8]);
        // The 27-byte answer gives 36 Base64 characters, so the frame starts RG,42,2; byte 25 is 1
        // here and 0 in the refusal below, and byte 24 is 0 in both.
        car.answer(27, 3, 2, 4, 5, 7, 8, 8, 6, 24, 0, 25, 1);
        idle(2);

        // The listener must have been called within those two rounds.
        assertNotNull(answer.get());
        assertEquals(true, answer.get().isResult());
        assertEquals("解锁成功", answer.get().getMsg());

        // the same command refused (result byte 0) is reported as a failed unlock
        answer.set(null);
        // A second unlock on the same connection; the earlier answer was cleared so that a stale
        // success cannot pass.
        helper.unlock(keepAnswer);
        idle(3);
        assertEquals(4, car.lastCommand()[8]);
        car.answer(27, 3, 2, 4, 5, 7, 8, 8, 6, 24, 0, 25, 0);
        idle(2);
        assertEquals(false, answer.get().isResult());
        // The message is passed as the assertion text, so a failure shows what the helper
        // reported.
        assertTrue(answer.get().getMsg(), answer.get().getMsg().startsWith("解锁失败"));
    }
}
