/*
 * Opens MainActivity for a signed-in user against a BackendServer that answers from a per-test
 * copy of StandInAppBackend's data. JSON files in that copy are rewritten to shape the current
 * order and the server's answers. Each test taps the control bar and then polls through
 * StandInAppBackend.await for a recorded request, a started activity or the text of the latest
 * dialog. The Bluetooth test instead puts Car between the shadow GATT connection and the app's
 * callback, so the frames the app writes are captured and answered. The account, the double-tap
 * guard and the BLE helper live in statics that outlive a test, which is why openTripScreen and
 * leaveAndLogOut reset them.
 */
package com.quarero.gac.passengercar.cntrol_car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.brivotro.lease.manager.BlueToothManager;
import com.brivotro.lease.util.NoDoubleClickUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.checkreport.CheckCarReportActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;


/** The trip screen's control bar: a tap on lock or unlock goes to the car over its Bluetooth key, or without one to the server. */
@RunWith(RobolectricTestRunner.class)
public class RL_BottomBtnViewLayoutTest {
    /**
     * Holds the per-test copy of the data, deleted after each test so files rewritten by one test
     * never reach the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by openTripScreen and used by leaveAndLogOut; every test opens the screen, so both are
     * set when the cleanup runs.
     */
    private ActivityController<MainActivity> screen;
    private BackendServer backend;

    @After
    public void leaveAndLogOut() {
        // Leaving ends the screen's polling and takes the bar off the window; the account, kept in statics, is logged out.
        screen.pause().stop().destroy();
        AppControl.setCurrentUser(null);
        AppControl.setCurrentUserInfo(null);
        // The server is stopped only after the screen is destroyed above, so the screen's polling
        // has ended before the server goes away.
        backend.stop();
        StandInAppBackend.use();
    }

    @Test
    public void lockWithoutBluetoothKeyGoesToTheServerAndShowsItsAnswer() throws Exception {
        // The phone stands some 30 m from the car that vehicle/driving-data places.
        System.setProperty("amap.location", "23.12910,113.26440");
        // Location permissions are granted so the position set above can be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = openTripScreen(tripData());

        main.findViewById(R.id.mBottomBtnViewLayout).findViewById(R.id.lock_btn).performClick();

        // The control request is awaited first, then fetched again to assert on; its body doubles
        // as the failure message, so a mismatch prints what was sent.
        StandInAppBackend.await(() -> StandInAppBackend.last(backend, "tsl/api/app/sc-order/vehicle/control") != null);
        BackendServer.Request control = StandInAppBackend.last(backend, "tsl/api/app/sc-order/vehicle/control");
        assertTrue(control.body, control.body.contains("\"controlType\":\"LOCK_CAR\""));
        assertTrue(control.body, control.body.contains("\"vin\":\"LMGAJ1S88L1000001\""));
        // shown() gives "" until a dialog with a text_view exists, so this wait keeps polling
        // until exactly that answer appears.
        StandInAppBackend.await(() -> shown().equals("已申请落锁，请留意车门状态"));
    }

    @Test
    public void unlockOfAPickedUpOrderGoesToTheServerOnceThePickUpCheckPasses() throws Exception {
        System.setProperty("amap.location", "23.12910,113.26440");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = openTripScreen(tripData());

        main.findViewById(R.id.mBottomBtnViewLayout).findViewById(R.id.unlock_btn).performClick();

        // The pick-up report of this order is taken (order-sr/vehicle-condition/query), so the car is unlocked.
        StandInAppBackend.await(() -> StandInAppBackend.last(backend, "tsl/api/app/sc-order/vehicle/control") != null
                && StandInAppBackend.last(backend, "tsl/api/app/sc-order/vehicle/control").body.contains("\"controlType\":\"UNLOCK\""));
        // The pick-up check asked about this very order, the number written into
        // user-order-process.json.
        assertTrue(StandInAppBackend.last(backend, "tsl/api/app/order-sr/vehicle-condition/query").query.contains("orderNo=SR202401010001"));
    }

    @Test
    public void unlockBeforeThePickUpReportIsTakenOpensTheCheckReport() throws Exception {
        System.setProperty("amap.location", "23.12910,113.26440");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Path data = tripData();
        // Overwrites the copied answer of the pick-up check so this order has neither report
        // taken.
        Files.write(data.resolve("tsl/api/app/order-sr/vehicle-condition/query.json"), "{\"orderNo\":\"SR202401010001\",\"takeReport\":false,\"returnReport\":false}".getBytes());
        MainActivity main = openTripScreen(data);

        main.findViewById(R.id.mBottomBtnViewLayout).findViewById(R.id.unlock_btn).performClick();

        // No pick-up report yet, and order-sr/vehicle-condition/pass/query lets this order skip none: the report screen opens instead.
        Intent[] report = new Intent[1];
        // Each poll takes the next activity started for result; one that isn't
        // CheckCarReportActivity is dropped, and once a match is kept in report[0], later polls
        // keep it.
        StandInAppBackend.await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            report[0] = next != null && new ComponentName(main, CheckCarReportActivity.class).equals(next.intent.getComponent()) ? next.intent : report[0];
            return report[0] != null;
        });
        assertEquals(111, report[0].getIntExtra("checkCarType", 0));
        assertTrue(StandInAppBackend.last(backend, "tsl/api/app/order-sr/vehicle-condition/pass/query").query.contains("orderNo=SR202401010001"));
        // No control request at all, so the unlock did not also go to the server.
        assertNull(StandInAppBackend.last(backend, "tsl/api/app/sc-order/vehicle/control"));
    }

    @Test
    public void antiTheftLockStateIsUploadedWithTheCarsVin() throws Exception {
        // Only the screen's setup is needed here; the upload is triggered directly instead of
        // through a Bluetooth result.
        openTripScreen(tripData());

        // What the Bluetooth result hands on (CarControlHelper.control): the car's VIN, the lock state and the time.
        CarControlPresenter.sendSafeLock("LMGAJ1S88L1000001", "0", "2024-01-01 10:00:00");

        // The upload is found by its path on the server and must carry the VIN handed to
        // sendSafeLock.
        String path = "tsl/api/app/vehicle/bluetooth/safe-lock-by-bluetooth";
        StandInAppBackend.await(() -> StandInAppBackend.last(backend, path) != null);
        assertTrue(StandInAppBackend.last(backend, path).body, StandInAppBackend.last(backend, path).body.contains("\"vin\":\"LMGAJ1S88L1000001\""));
    }

    /** The car's side of the Bluetooth key: service FFF0 (notify FFF4, write FFF6); it joins written packets into frames. */
    private static class Car extends BluetoothGattCallback {
        /**
         * The app's own callback, which Car wraps; connection and discovery events pass straight
         * through to it.
         */
        final BluetoothGattCallback app;
        final BluetoothGatt gatt;
        /**
         * The characteristic the car notifies on; answer sets its value and calls the app's
         * callback with it.
         */
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid("fff4"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        /**
         * Decoded payloads of the frames the app wrote, in order; filled from write callbacks and
         * read by received while a wait polls.
         */
        final List<byte[]> frames = new ArrayList<>();
        final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Text of packets written so far that don't yet add up to a whole frame.
         */
        String pending = "";

        /**
         * Builds the FFF0 service with both characteristics and registers it on the shadow GATT,
         * so the app's service discovery finds it and notifications on FFF4 are allowed.
         */
        Car(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
            BluetoothGattService service = new BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            // 00002902 is the standard client characteristic configuration descriptor, the one
            // written to switch notifications on.
            notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"), 0));
            service.addCharacteristic(notify);
            service.addCharacteristic(new BluetoothGattCharacteristic(uuid("fff6"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(notify);
        }

        /**
         * Expands a 16-bit id into the Bluetooth base UUID, so "fff4" gives
         * 0000fff4-0000-1000-8000-00805f9b34fb.
         */
        static UUID uuid(String id) {
            return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
        }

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
            // Each written packet is appended before the text is tested for a whole frame.
            pending += new String(c.getValue());
            String[] parts = pending.split(",", 3);
            // A frame reads "RG,<length>,<rest>", where length counts the characters of rest, so
            // it is whole once pending holds 4 + (digits of length) + length characters. For
            // "RG,10,1,0,0,xxxx", rest is "1,0,0,xxxx" (10 characters), so it is whole at 4 + 2 +
            // 10 = 16.
            if (parts.length == 3 && pending.length() >= 4 + parts[1].length() + Integer.parseInt(parts[1])) {
                // Splitting the whole frame on every comma puts the Base64 payload at index 5,
                // after "RG", the length and the three fields of rest; pending is then emptied for
                // the next frame.
                frames.add(Base64.decode(pending.split(",")[5], Base64.DEFAULT));
                pending = "";
            }
            // The app hears of the write later on the main looper, not from inside the shadow's
            // write call, so it sees the acknowledgement after its own write has returned.
            handler.post(() -> app.onCharacteristicWrite(g, c, status));
        }

        /** Whether the app wrote a frame of this message type and command. */
        boolean received(int type, int command) {
            // Iterates over a copy because frames can grow from a write while a wait is polling.
            for (byte[] payload : new ArrayList<>(frames)) {
                if (payload[4] == type && payload[8] == command) {
                    return true;
                }
            }
            return false;
        }

        /** Sends a frame that wants an acknowledgement, with payload bytes set as given (index, value, ...). */
        void answer(int length, int... indexValues) {
            // The payload starts with 'R', 'G', 1, and the pairs then overwrite bytes by index:
            // answer(9, 3, 1, 4, 6) gives a 9-byte payload with byte 3 = 1 and byte 4 = 6, the
            // rest 0.
            byte[] payload = new byte[length];
            payload[0] = 'R';
            payload[1] = 'G';
            payload[2] = 1;
            for (int i = 0; i < indexValues.length; i += 2) {
                payload[indexValues[i]] = (byte) indexValues[i + 1];
            }
            // Byte 3 of the payload also leads rest, and the frame takes the same
            // "RG,<length>,<rest>" form that onCharacteristicWrite expects from the app.
            String rest = payload[3] + ",0,0," + Base64.encodeToString(payload, Base64.NO_WRAP);
            notify.setValue(("RG," + rest.length() + "," + rest).getBytes());
            // The app's onCharacteristicChanged is called directly on the calling thread, as a
            // notification from the car would arrive.
            app.onCharacteristicChanged(gatt, notify);
        }
    }

    @Test
    public void lockWithBluetoothKeyIsSentToTheCarOverBluetooth() throws Exception {
        // The server holds a key for this user and car; the key names the car's Bluetooth device.
        Path data = tripData();
        // getAuthKey answers with the same name the bonded device gets below.
        Files.write(data.resolve("tsl/api/app/order/common/getAuthKey.json"), "\"GAC-KEY-1000001\"".getBytes());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // BLE is declared as a system feature, the adapter is enabled and the device bonded, so
        // the screen finds a bonded device under the key's name.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("GAC-KEY-1000001");
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        MainActivity main = openTripScreen(data);

        // The app's connection creates a shadow GATT on the device; its callback is then swapped
        // for Car, which forwards to the original.
        StandInAppBackend.await(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        Car car = new Car(gatt, shadowOf(gatt).getGattCallback());
        shadowOf(gatt).setGattCallback(car);
        // Reporting the connection reaches the app through Car; the first frame awaited is type 6,
        // command 7, and it is answered before the status is expected to read 已连接.
        shadowOf(gatt).notifyConnection(device.getAddress());
        StandInAppBackend.await(() -> car.received(6, 7));
        car.answer(9, 3, 1, 4, 6, 7, 1, 8, 5);
        TextView status = main.findViewById(R.id.bluetooth_status);
        StandInAppBackend.await(() -> status.getText().toString().equals("已连接"));

        main.findViewById(R.id.mBottomBtnViewLayout).findViewById(R.id.lock_btn).performClick();

        // The anti-theft lock is switched off first, then the car is locked.
        StandInAppBackend.await(() -> car.received(3, 10));
        // Each frame the app sends is awaited and only then answered, so every reply follows the
        // frame it answers.
        car.answer(12, 3, 2, 4, 3, 7, 4, 8, 1, 9, 1, 10, 1, 11, 0);
        StandInAppBackend.await(() -> car.received(5, 3));
        car.answer(27, 3, 3, 4, 5, 7, 8, 8, 6, 24, 1, 25, 1);
        StandInAppBackend.await(() -> shown().equals("蓝牙锁车成功"));
        String safeLock = null;
        // Every recorded request is checked, so the lock must not have reached the server's
        // control path; the body of the last safe-lock upload is kept for the check below.
        for (BackendServer.Request request : backend.requests()) {
            assertNotEquals("tsl/api/app/sc-order/vehicle/control", request.path);
            safeLock = request.path.equals("tsl/api/app/vehicle/bluetooth/safe-lock-by-bluetooth") ? request.body : safeLock;
        }
        assertTrue(safeLock, safeLock.contains("\"safeLock\":\"0\""));
        // The car goes out of range. The bar's reconnect loop (a 5 s poll on BlueToothManager's executor, which
        // the screen's end cancels but doesn't stop) is ended, and what it posted runs while the BLE helper is there.
        shadowOf(gatt).notifyDisconnection(device.getAddress());
        // BlueToothManager is a singleton, so its executor and loop future are cleared by
        // reflection before the pool is shut down; awaitTermination fails the test if the loop
        // hasn't ended within 10 s.
        BlueToothManager ble = BlueToothManager.getInstance();
        ExecutorService executor = ReflectionHelpers.getField(ble, "executor");
        ReflectionHelpers.setField(ble, "loopFuture", null);
        ReflectionHelpers.setField(ble, "executor", null);
        executor.shutdownNow();
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's data, where the user's current order is a daily-rent order picked up, with nothing due on the way. */
    private Path tripData() throws Exception {
        // The data is copied into the temporary folder so the rewrites below change only this
        // test's answers.
        Path data = StandInAppBackend.copyOfData(folder.getRoot());
        // The pick-up time is an hour before now and the return time a day after, so the order is
        // in progress whenever the test runs.
        Files.write(data.resolve("tsl/api/app/order-sr/core/user-order-process.json"), ("{\"id\":1,\"no\":\"SR202401010001\",\"status\":\"PICKED_UP\","
                + "\"bookPickUpTime\":" + (System.currentTimeMillis() - 3600000) + ",\"bookReturnTime\":" + (System.currentTimeMillis() + 86400000) + ","
                + "\"startEnergyPercent\":\"80\",\"orderVehicle\":{\"vin\":\"LMGAJ1S88L1000001\",\"vehicleSeat\":\"5\",\"modelName\":\"AION S 炫 580\",\"seriesName\":\"AION S\"},\"orderVehicleData\":{\"surplusElectric\":\"78\",\"surplusMileage\":\"460\",\"allMileage\":\"12580000\"}}").getBytes());
        Files.write(data.resolve("tsl/api/app/order-sr/core/on-way-order-calculate.json"), "{\"expectAmount\":\"0\"}".getBytes());
        return data;
    }

    /** The main screen of a signed-in user, which shows the trip of the order the server names as current. */
    private MainActivity openTripScreen(Path data) throws Exception {
        // The server answers from the given folder, and pointAt makes the app send its requests
        // there.
        backend = BackendServer.start(0, data.toFile());
        StandInAppBackend.pointAt(backend);
        // A fresh process has seen no tap yet (the bar's double-tap guard is static and outlives earlier tests).
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", 0L);
        // The user lives in AppControl's statics, which leaveAndLogOut clears again.
        User user = new User();
        user.setAid("10086");
        user.setToken("token-1");
        AppControl.setCurrentUser(user);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Waits until the bar exists before the window is made visible.
        StandInAppBackend.await(() -> main.findViewById(R.id.mBottomBtnViewLayout) != null);
        // The system shows the window (Robolectric leaves it GONE); the bar listens only while it is shown.
        Object root = ReflectionHelpers.callInstanceMethod(main.getWindow().getDecorView(), "getViewRootImpl");
        ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Idling the main looper runs what the visibility change posted before the test taps
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Gives the text of the latest dialog's text_view, or "" when there is no dialog or no such
     * view, so waits comparing with equals never meet null.
     */
    private static String shown() {
        Dialog tip = ShadowDialog.getLatestDialog();
        TextView text = tip == null ? null : tip.findViewById(R.id.text_view);
        return text == null ? "" : text.getText().toString();
    }
}
