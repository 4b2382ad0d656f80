/*
 * Keeps one Bluetooth LE link to a device whose advertised name comes from a native client once a
 * share ticket has been applied. Calling connect() finds that device in one of three ways: among
 * devices already connected over GATT, among bonded devices, or through an LE scan that lasts up
 * to 30 s. It then opens GATT, enables notifications on the FFF4 characteristic and keeps FFF6 for
 * writes, and sends command 7 after 1.5 s. Notification chunks are joined into "RG," frames,
 * checked and decoded, and acknowledged, and an authentication reply moves the link to CERTIFIED.
 * Each public command needs CERTIFIED status and no pending command, encodes a code through
 * JniClient, stores the caller's listener and queues the bytes, with a 30 s timer for timeouts.
 * The status, gatt, write handler, listener and pending flag are shared between the main-looper
 * handler, GATT callback threads, Rx delay threads and the timer thread.
 */
package com.velsabex.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.velsabex.tsp.JniClient;
import com.velsabex.utils.CRC16Util;

import io.reactivex.Completable;

import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Only one instance exists, created and reused through build(); inner classes and posted lambdas
 * reach it through the static field as well as through the enclosing instance.
 */
public class RoiBLEHelper {
    private static final String TAG = "VELSABEX_BLE_SERVICE ";
    /**
     * These short ids are matched against the first four hex digits of a UUID's most significant
     * 64 bits, not against the full UUID string.
     */
    private static final String VELSABEX_PROFILE_SERV_UUID = "FFF0";
    private static final String VELSABEX_PROFILE_READ_CHARACT = "FFF4";
    private static final String VELSABEX_PROFILE_WRITE_CHARACT = "FFF6";

    /**
     * Set once by build() and never cleared; protocolDecode and the command methods write through
     * it.
     */
    private static RoiBLEHelper bleHelper;
    /**
     * The timer and running flag together allow only one command to be pending; running is true
     * from startTimer until stopTimer or the 30 s timeout.
     */
    private Timer timer;
    private boolean running = false;
    private Handler mBLEHandler;
    private BLEScanHelper bleScanHelper;
    private Context context;
    /**
     * Holds an incomplete frame across notifications, and blePackLen holds the full length that
     * frame must reach; both go back to "" and 0 once a frame is decoded.
     */
    private String bleTempStr = "";
    private int blePackLen;
    private JniClient jniClient;
    /**
     * The last ticket the native layer accepted; setShareToken returns early when given the same
     * value, and clearShareTokenAndDisconnect sets it to "".
     */
    private String shareTicket;
    /**
     * Receives 1 when authentication succeeds and 0 when the link drops, discovery fails or a scan
     * ends with no device found.
     */
    private RoiBLEHandler roiBLEHandler;

    /**
     * Exists only between successful characteristic discovery and disconnect; writeData silently
     * drops data while it is null.
     */
    private RoiBLEWriteHandler writeHandler;
    private BluetoothGatt gatt;
    /**
     * Moves DISCONNECTED to CONNECTING (connectDevices or link up), then CONNECTED
     * (characteristics ready), then CERTIFIED (authentication frame); only CERTIFIED lets commands
     * through.
     */
    private BLEStatus currStatus = BLEStatus.DISCONNECTED;
    /**
     * Listener of the most recent command; each command replaces it, the timeout reports through
     * it, and DecodeHandler receives it to report the device's answer.
     */
    private ActionListener listener;
    private BluetoothGattCharacteristic writeCharacteristic;

    enum BLEStatus {
        CONNECTING,
        CONNECTED,
        CERTIFIED,
        DISCONNECTED
    }


    /**
     * Loads the native client and applies the token; BLE info is fetched and a scan helper built
     * only when the native result reports success, otherwise bleScanHelper stays null and
     * connect() returns a failed result.
     */
    private RoiBLEHelper(Context context, String shareToken) {
        this.context = context;
        // GATT operations, write queueing and frame decoding are all posted to this main-looper
        // handler, so they run one at a time in posting order.
        mBLEHandler = new Handler(Looper.getMainLooper());
        shareTicket = shareToken;
        jniClient = JniClient.loadJni();
        String initResult = JniClient.SetShareTicket(shareToken);
        JniResult jniResult = parseResult(initResult);
        if (jniResult.result) {
            String bleInfo = JniClient.GetBLEInfo();
            // GetBLEInfo returns a JSON wrapper whose data field is itself a JSON string; that
            // inner string holds ble_ssid, the device name to look for.
            String bleInfoData = parseResult(bleInfo).data;
            String ble_ssid = parseBLEInfo(bleInfoData).ble_ssid;
            bleScanHelper = new BLEScanHelper(ble_ssid);
        }
    }

    @Keep
    public static RoiBLEHelper build(Context context, String shareToken) {
        // The lock covers both creation and token update, so concurrent first calls create only
        // one instance; later calls keep the first Context and only pass the new token on.
        synchronized (RoiBLEHelper.class) {
            if (bleHelper == null) {
                bleHelper = new RoiBLEHelper(context, shareToken);
            } else {
                bleHelper.setShareToken(shareToken);
            }
            return bleHelper;
        }
    }

    /**
     * Looks up the read and write characteristics of the service, enables notifications on the read one
     * and keeps the write one.
     *
     * @param gatt the connected gatt
     * @return true once both characteristics are set up
     */
    private boolean discoverCharacteristicsFromService(BluetoothGatt gatt) {
        // The two flags record which characteristic has been handled so far, so the read and write
        // characteristics may appear in either order; the method returns as soon as both are set.
        boolean readable = false, writable = false;
        if (gatt != null && gatt.getServices() != null) {
            for (BluetoothGattService service : gatt.getServices()) {
                if (service != null) {
                    // For a 16-bit id on the Bluetooth base UUID, such as
                    // 0000FFF0-0000-1000-8000-00805F9B34FB, the high bits are 0x0000FFF000001000;
                    // toHexString drops the leading zeros and gives "fff000001000", whose first
                    // four characters are "fff0".
                    String tempUUID = Long.toHexString(service.getUuid().getMostSignificantBits()).substring(0, 4);
                    if (tempUUID != null && tempUUID.toUpperCase().equals(VELSABEX_PROFILE_SERV_UUID)) {
                        for (BluetoothGattCharacteristic charact : service.getCharacteristics()) {
                            if (charact != null) {
                                String charactUUID = Long.toHexString(charact.getUuid().getMostSignificantBits()).substring(0, 4);
                                if (charactUUID != null) {// find the read characteristic
                                    if (charactUUID.toUpperCase().equals(VELSABEX_PROFILE_READ_CHARACT)) {
                                        // This is the standard client characteristic configuration
                                        // descriptor; without it notifications cannot be enabled,
                                        // so discovery gives up at once instead of trying other
                                        // characteristics.
                                        BluetoothGattDescriptor descriptor = charact.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"));
                                        if (descriptor == null) {
                                            return false;
                                        }
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                        // Both the local notification switch and the descriptor
                                        // write must report that they started; if either fails,
                                        // readable stays false and the search goes on.
                                        if (gatt.setCharacteristicNotification(charact, true) && gatt.writeDescriptor(descriptor)) {
                                            readable = true;
                                            if (writable) {
                                                // The gatt field is assigned only when both
                                                // characteristics are ready, so a failed discovery
                                                // leaves the previous value in place.
                                                this.gatt = gatt;
                                                return true;
                                            }
                                        }
                                    } else if (charactUUID.toUpperCase().equals(VELSABEX_PROFILE_WRITE_CHARACT)) {
                                        this.writeCharacteristic = charact;
                                        writable = true;
                                        if (readable) {
                                            this.gatt = gatt;
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        // Reached when the FFF0 service or one of its two characteristics is missing;
        // onServicesDiscovered then closes the connection.
        return false;
    }

    /**
     * Walks from the last character to the first and rejects any non-digit, so "-1" and "12a" fail
     * while an empty string passes.
     */
    private boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * A frame is "RG,<L>,..." where L is the decimal length of everything after the second comma.
     * The total length is 3 for "RG," plus the digits of L plus 1 comma plus L; for "RG,20,..."
     * that is 3+2+1+20 = 26 characters. A complete frame is posted for decoding, and a shorter one
     * is buffered until continuation chunks fill it.
     */
    private void onReceiveData(String characteristicUUID, byte[] value) {
        if (characteristicUUID.toUpperCase().contains(VELSABEX_PROFILE_READ_CHARACT)) {
            String data = new String(value).trim();
            int dataLen = data.length();
            // Only chunks of at least 14 characters that start with "RG," count as a new frame
            // header; anything else is treated as a continuation.
            if (dataLen >= 14 && data.substring(0, 3).equals("RG,")) {
                // This exact frame is echoed straight back to the device and is not decoded.
                if ("RG,9,0,0,0,0,0".equalsIgnoreCase(data)) {
                    writeData(data.getBytes());
                } else {
                    int packLen = 0;
                    String[] arr = data.split(",");
                    if (arr[1] != null) {
                        packLen = 3 + 1 + arr[1].length() + Integer.parseInt(arr[1]);
                    }
                    // Characters past the computed length are cut off by the substring and dropped
                    // along with the reset buffer.
                    if (packLen <= dataLen) {
                        String decodeStr = data.substring(0, packLen);
                        mBLEHandler.post(() -> protocolDecode(decodeStr));
                        bleTempStr = "";
                        blePackLen = 0;
                    } else {
                        bleTempStr = data;
                        blePackLen = packLen;
                    }
                }
            } else if (TextUtils.isEmpty(data)) {
                return;
            } else {
                // A continuation is appended only when the buffer is non-empty, at least as long
                // as the chunk, and does not already end with that same text, which skips a
                // notification delivered twice.
                int bleTempLen = bleTempStr.length();
                if (bleTempLen >= dataLen && bleTempLen > 0) {
                    if (!data.equals(bleTempStr.substring(bleTempLen - dataLen, bleTempLen))) {
                        bleTempStr += data;
                        bleTempLen = bleTempStr.length();
                    }
                }
                // With nothing buffered both lengths are 0, so an empty string is posted;
                // protocolDecode splits it into one field and does nothing.
                if (blePackLen <= bleTempLen) {
                    String decodeStr = bleTempStr.substring(0, blePackLen).trim();
                    mBLEHandler.post(() -> protocolDecode(decodeStr));
                    bleTempStr = "";
                    blePackLen = 0;
                }
            }
        }
    }

    private static BLEInfo parseBLEInfo(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, BLEInfo.class);
    }

    private static JniResult parseResult(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, JniResult.class);
    }


    /**
     * A seven-field frame is checked first: fields 2 to 5, joined with commas, must give a CRC16
     * equal to the decimal number in field 6, or the frame is dropped. A six-field frame skips
     * this check. Field 5 is then Base64-decoded. When byte 2 is 1, byte 3 is turned into an
     * acknowledgement and queued, and the pattern in bytes 4, 7 and 8 picks authentication,
     * control or config handling.
     */
    private void protocolDecode(String data) {
        String[] arr = data.split(",");
        if (arr.length == 7) {
            String data0 = arr[2];
            String data1 = arr[3];
            String data2 = arr[4];
            String data3 = arr[5];
            // A non-numeric checksum field is rejected here so that parseInt below only sees
            // digits.
            if (!isNumeric(arr[6])) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(data0).append(",").append(data1).append(",").append(data2).append(",").append(data3);
            if (Integer.parseInt(arr[6]) != CRC16Util.crc(sb.toString().getBytes())) {
                return;
            }
        }

        if (arr.length >= 6) {
            byte[] decodes = null;
            try {
                // Invalid Base64 throws IllegalArgumentException, which leaves decodes null, and
                // the frame is then ignored.
                decodes = Base64.decode(arr[5], Base64.DEFAULT);
            } catch (IllegalArgumentException ex) {
            }
            if (decodes != null && decodes[2] == 1) {
                // The acknowledgement is queued before any dispatch, so it goes out ahead of
                // anything the decode handlers write.
                String ack = JniClient.BuildResponse(decodes[3]);
                bleHelper.writeData(ack.getBytes());
                if (decodes.length >= 9 && decodes[4] == 6 && decodes[7] == 1 && decodes[8] == 5) {
                    // authentication succeeded
                    currStatus = BLEStatus.CERTIFIED;
                    if (roiBLEHandler != null) {
                        roiBLEHandler.onConnectStatusChanged(1);
                    }
                } else if (decodes.length >= 8 && decodes[4] == 5 && decodes[7] == 8) {// control command
                    if (roiBLEHandler != null) {
                        // Control and config payloads are decoded only when a status handler has
                        // been registered; the handler receives the listener of the pending
                        // command.
                        DecodeHandler handler = new DecodeHandler(listener, RoiBLEHelper.bleHelper);
                        handler.controlProtocolDecode(decodes);
                    }
                } else if (decodes.length >= 8 && decodes[4] == 3 && decodes[7] == 4) {// config command
                    if (roiBLEHandler != null) {
                        DecodeHandler handler = new DecodeHandler(listener, RoiBLEHelper.bleHelper);
                        handler.configProtocolDecode(decodes);
                    }
                }
            }
        }
    }

    /**
     * Encodes command 7 and queues it; this runs 1.5 s after characteristics are ready and 100 ms
     * after connect() finds the link already up.
     */
    private void sendDirectCmd() {
        String encoded = JniClient.ProtocolEncode(7);
        bleHelper.writeData(encoded.getBytes());
    }

    @Keep
    private void setShareToken(String shareToken) {
        // Re-applying the current ticket changes nothing; a ticket the native layer rejects also
        // leaves the old ticket, link and scan helper untouched.
        if (shareToken.equals(shareTicket)) {
            return;
        }
        String initResult = JniClient.SetShareTicket(shareToken);
        JniResult jniResult = parseResult(initResult);
        if (jniResult.result) {
            String bleInfo = JniClient.GetBLEInfo();
            String bleInfoData = parseResult(bleInfo).data;
            String ble_ssid = parseBLEInfo(bleInfoData).ble_ssid;
            if (bleScanHelper != null) {
                bleScanHelper.stopScanBluetoothDevice();
            }

            shareTicket = shareToken;
            // The old link is closed on the main handler like other GATT work; status is reset and
            // a new scan helper is built for the new device name right away, before that close
            // runs.
            mBLEHandler.post(() -> {
                if (gatt != null) {
                    gatt.disconnect();
                    gatt.close();
                    gatt = null;
                }
            });
            currStatus = BLEStatus.DISCONNECTED;
            bleScanHelper = new BLEScanHelper(ble_ssid);
        }
    }


    /**
     * Holds the device name to match, the adapter cached on first use, and foundDevice, which
     * tells stopScanBluetoothDevice whether a device has been chosen so it does not report a
     * disconnect.
     */
    class BLEScanHelper {
        private boolean foundDevice;
        private BluetoothAdapter bleAdapter;
        private String bleSSID;
        private BluetoothAdapter.LeScanCallback scanCallback;

        public BLEScanHelper(String bleSSID) {
            this.bleSSID = bleSSID;
            this.foundDevice = false;
            scanCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    // The first device whose name equals the target exactly stops the scan and is
                    // connected on the main handler with autoConnect off.
                    if (device.getName() != null && device.getName().equals(bleSSID)) {
                        foundDevice = true;
                        stopScanBluetoothDevice();
                        mBLEHandler.post(() -> device.connectGatt(context, false, bleGattCallback));
                    }
                }
            };
        }


        /**
         * Connect with Bluetooth4.0 devices.
         *
         * @return RoiBLEResult
         */
        //** 首先检查是否已经连上设备，没有是否有已经绑定的，总之保证最后连上设备*/
        public synchronized RoiBLEResult connectDevices() {
            // An existing link is not reopened; command 7 is resent after 100 ms and success is
            // returned.
            if (currStatus == BLEStatus.CONNECTED || currStatus == BLEStatus.CERTIFIED) {
                Completable.complete().delay(100, TimeUnit.MILLISECONDS)
                        .doOnComplete(RoiBLEHelper.this::sendDirectCmd).subscribe();
                return new RoiBLEResult(true, "蓝牙设备已连接");
            } else if (currStatus == BLEStatus.CONNECTING && foundDevice) {
                return new RoiBLEResult(true, "连接中");
            } else {
                currStatus = BLEStatus.CONNECTING;
                foundDevice = false;
            }

            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                currStatus = BLEStatus.DISCONNECTED;
                return new RoiBLEResult(false, "当前系统不包含蓝牙4.0的标准Jar包");
            }

            BluetoothManager bleManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

            // 查找已连接的设备
            List<BluetoothDevice> connDevices = bleManager.getConnectedDevices(BluetoothProfile.GATT);
            for (BluetoothDevice iterator : connDevices) {
                if (iterator.getName() != null && iterator.getName().equals(bleSSID)) {
                    foundDevice = true;
                    mBLEHandler.post(() -> iterator.connectGatt(context, false, bleGattCallback));
                    return new RoiBLEResult(true, "设备已连接");
                }
            }

            //尝试连接配置配对的设备
            if (bleAdapter == null) {
                bleAdapter = bleManager.getAdapter();
                if (bleAdapter == null) {
                    currStatus = BLEStatus.DISCONNECTED;
                    return new RoiBLEResult(false, "当前系统不支持ble蓝牙4.0");
                }
                if (!bleAdapter.isEnabled()) {
                    // enable() returning false fails the call; true only means enabling has
                    // started.
                    if (!bleAdapter.enable()) {
                        currStatus = BLEStatus.DISCONNECTED;
                        return new RoiBLEResult(false, "蓝牙开启失败，请先手工开启蓝牙");
                    }
                }
                Set<BluetoothDevice> pairedDevices = bleAdapter.getBondedDevices();
                for (BluetoothDevice iterator : pairedDevices) {
                    if (iterator.getName() != null && iterator.getName().equals(bleSSID)) {
                        foundDevice = true;
                        mBLEHandler.post(() -> iterator.connectGatt(context, false, bleGattCallback));
                        return new RoiBLEResult(true, "找到已经绑定设备，进行连接");
                    }
                }
            }

            // Classic discovery and any earlier LE scan with this callback are stopped first, so
            // repeated calls do not stack scans.
            bleAdapter.cancelDiscovery();
            bleAdapter.stopLeScan(scanCallback);
            // 开始扫描
            bleAdapter.startLeScan(scanCallback);
            // 设置扫描等待时间
            Completable.complete().delay(30000, TimeUnit.MILLISECONDS)
                    .doOnComplete(this::stopScanBluetoothDevice).subscribe();
            return new RoiBLEResult(true, "开始扫描蓝牙设备");
        }

        /**
         * stop scan the Bluetooth devices.
         */
        public synchronized void stopScanBluetoothDevice() {
            // Does nothing before the adapter is cached; the stop is posted to the main handler,
            // and a disconnect is reported only when no device has been chosen.
            if (bleAdapter != null) {
                mBLEHandler.post(() -> bleAdapter.stopLeScan(scanCallback));
                if (!foundDevice) {
                    currStatus = BLEStatus.DISCONNECTED;
                    if (roiBLEHandler != null) {
                        roiBLEHandler.onConnectStatusChanged(0);
                    }
                }
            }
        }

        //** 连接设备,成功后将gatt保存，并且发现服务*/
        private final BluetoothGattCallback bleGattCallback = new BluetoothGattCallback() {
            @Override
            public synchronized void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        currStatus = BLEStatus.CONNECTING;
                        mBLEHandler.post(() -> {
                            gatt.discoverServices();
                        });
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        mBLEHandler.post(() -> {
                            if (gatt != null) {
                                gatt.disconnect();
                                gatt.close();
                            }
                            writeHandler = null;
                            currStatus = BLEStatus.DISCONNECTED;
                            if (roiBLEHandler != null) {
                                roiBLEHandler.onConnectStatusChanged(0);
                            }
                        });
                    }
                } else {
                    if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        mBLEHandler.post(() -> {
                            if (gatt != null) {
                                gatt.disconnect();
                                gatt.close();
                            }
                            writeHandler = null;
                            currStatus = BLEStatus.DISCONNECTED;
                            if (roiBLEHandler != null) {
                                roiBLEHandler.onConnectStatusChanged(0);
                            }
                        });
                    }
                }
            }

            @Override
            public synchronized void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                if (gatt == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // 使能FFF4通知并取得FFF6写特征
                    if (discoverCharacteristicsFromService(gatt)) {
                        currStatus = BLEStatus.CONNECTED;
                        writeHandler = new RoiBLEWriteHandler(gatt, writeCharacteristic);
                        Completable.complete().delay(1500, TimeUnit.MILLISECONDS)
                                .doOnComplete(RoiBLEHelper.this::sendDirectCmd).subscribe();
                        return;
                    }
                }
                mBLEHandler.post(() -> {
                    gatt.disconnect();
                    gatt.close();
                    currStatus = BLEStatus.DISCONNECTED;
                    if (roiBLEHandler != null) {
                        roiBLEHandler.onConnectStatusChanged(0);
                    }
                });
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic
                    characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                if (gatt != null) {
                    String characteristicName = characteristic.getUuid().toString();
                    byte[] value = characteristic.getValue();
                    onReceiveData(characteristicName, value);
                }
            }


            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    //写入成功
                } else {
                    String name = gatt.getDevice().getName();
                    String uuids = characteristic.getUuid().toString();
                    String value = new String(characteristic.getValue());
                }
                writeHandler.write();
            }
        };
    }


    /**
     * Cancels the pending command timeout.
     */
    void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        running = false;
    }

    /**
     * Returns false while a command is pending. Otherwise it arms a one-shot 30 s task on the
     * timer thread, which clears running and reports a timeout failure to the current listener.
     */
    private boolean startTimer() {
        if (running) {
            return false;
        }
        running = true;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                running = false;
                if (listener != null) {
                    RoiBLEResult result = new RoiBLEResult(false, "");
                    result.setMsg("超时");
                    listener.onFailure(result);
                }
            }
        }, 30000L);
        return true;
    }

    boolean isRunning() {
        return running;
    }

    /**
     * Queueing runs on the main handler, so it is ordered with other posted GATT work; if no write
     * handler exists when the post runs, the data is lost.
     */
    private synchronized void writeData(final byte[] data) {
        mBLEHandler.post(() -> {
            if (writeHandler != null) {
                writeHandler.addToWriteQueue(data);
            }
        });
    }

    /**
     * 1.解绑
     */
    @Keep
    public void clearShareTokenAndDisconnect() {
        // The timer is cancelled and scanning stopped before the link is closed, so no timeout or
        // scan-end callback follows the unbind.
        stopTimer();
        if (bleScanHelper != null) {
            bleScanHelper.stopScanBluetoothDevice();
        }
        mBLEHandler.post(() -> {
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
                writeHandler = null;
            }
        });
        currStatus = BLEStatus.DISCONNECTED;
        shareTicket = "";
        if (bleScanHelper != null) {
            // Clearing foundDevice lets a later scan-end report a disconnect again.
            bleScanHelper.foundDevice = false;
        }
    }


    /**
     * 2.打开蓝牙防盗报警功能
     *
     * @param listener listener
     */
    @Keep
    public void enableAntiTheft(ActionListener<RoiBLEResult> listener) {
        // Shared by every command method: not certified fails immediately, a pending command fails
        // with a busy message, otherwise code 9 is encoded, the listener stored and the bytes
        // queued. The listener is set only after startTimer succeeds.
        if (currStatus != BLEStatus.CERTIFIED) {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("蓝牙未连接");
            listener.onFailure(result);
        } else if (startTimer()) {
            String resultStr = JniClient.ProtocolEncode(9);
            this.listener = listener;
            bleHelper.writeData(resultStr.getBytes());
        } else {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("有指令正在执行");
            listener.onFailure(result);
        }
    }

    /**
     * 3.关闭蓝牙防盗报警功能
     *
     * @param listener listener
     */
    @Keep
    public void disableAntiTheft(ActionListener<RoiBLEResult> listener) {
        // Same flow as enableAntiTheft, with command code 10.
        if (currStatus != BLEStatus.CERTIFIED) {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("蓝牙未连接");
            listener.onFailure(result);
        } else if (startTimer()) {
            String resultStr = JniClient.ProtocolEncode(10);
            this.listener = listener;
            bleHelper.writeData(resultStr.getBytes());
        } else {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("有指令正在执行");
            listener.onFailure(result);
        }
    }

    /**
     * 4.启动车辆
     *
     * @param listener listener
     */
    @Keep
    public void start(ActionListener<RoiBLEResult> listener) {
        // Same flow as enableAntiTheft, with command code 1.
        if (currStatus != BLEStatus.CERTIFIED) {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("蓝牙未连接");
            listener.onFailure(result);
        } else if (startTimer()) {
            String resultStr = JniClient.ProtocolEncode(1);
            this.listener = listener;
            bleHelper.writeData(resultStr.getBytes());
        } else {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("有指令正在执行");
            listener.onFailure(result);
        }
    }

    /**
     * 5.关闭车辆
     *
     * @param listener listener
     */
    @Keep
    public void stop(ActionListener<RoiBLEResult> listener) {
        // Same flow as enableAntiTheft, with command code 2.
        if (currStatus != BLEStatus.CERTIFIED) {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("蓝牙未连接");
            listener.onFailure(result);
        } else if (startTimer()) {
            String resultStr = JniClient.ProtocolEncode(2);
            this.listener = listener;
            bleHelper.writeData(resultStr.getBytes());
        } else {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("有指令正在执行");
            listener.onFailure(result);
        }
    }


    /**
     * 6.开灯寻车
     *
     * @param listener listener
     */
    @Keep
    public void findCar(ActionListener<RoiBLEResult> listener) {
        // Same flow as enableAntiTheft, with command code 5.
        if (currStatus != BLEStatus.CERTIFIED) {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("蓝牙未连接");
            listener.onFailure(result);
        } else if (startTimer()) {
            String resultStr = JniClient.ProtocolEncode(5);
            this.listener = listener;
            bleHelper.writeData(resultStr.getBytes());
        } else {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("有指令正在执行");
            listener.onFailure(result);
        }
    }

    /**
     * 7.锁车
     *
     * @param listener listener
     */
    @Keep
    public void lock(ActionListener<RoiBLEResult> listener) {
        // Same flow as enableAntiTheft, with command code 3.
        if (currStatus != BLEStatus.CERTIFIED) {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("蓝牙未连接");
            listener.onFailure(result);
        } else if (startTimer()) {
            String resultStr = JniClient.ProtocolEncode(3);
            this.listener = listener;
            bleHelper.writeData(resultStr.getBytes());
        } else {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("有指令正在执行");
            listener.onFailure(result);
        }
    }

    /**
     * 8.解锁
     *
     * @param listener listener
     */
    @Keep
    public void unlock(ActionListener<RoiBLEResult> listener) {
        // Same flow as enableAntiTheft, with command code 4.
        if (currStatus != BLEStatus.CERTIFIED) {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("蓝牙未连接");
            listener.onFailure(result);
        } else if (startTimer()) {
            String resultStr = JniClient.ProtocolEncode(4);
            this.listener = listener;
            bleHelper.writeData(resultStr.getBytes());
        } else {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("有指令正在执行");
            listener.onFailure(result);
        }
    }


    /**
     * 9.灯光闪烁寻车
     *
     * @param listener listener
     */
    @Keep
    public void findCarOnlyFlash(ActionListener<RoiBLEResult> listener) {
        // Same flow as enableAntiTheft, with command code 6.
        if (currStatus != BLEStatus.CERTIFIED) {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("蓝牙未连接");
            listener.onFailure(result);
        } else if (startTimer()) {
            String resultStr = JniClient.ProtocolEncode(6);
            this.listener = listener;
            bleHelper.writeData(resultStr.getBytes());
        } else {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("有指令正在执行");
            listener.onFailure(result);
        }
    }

    /**
     * 10.获取车辆状态
     *
     * @param listener listener
     */
    @Keep
    public void getCarStatus(ActionListener<RoiCarStatus> listener) {
        // Uses command code 8; the listener is typed for RoiCarStatus, but the immediate failures
        // here are still reported as RoiBLEResult.
        if (currStatus != BLEStatus.CERTIFIED) {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("蓝牙未连接");
            listener.onFailure(result);
        } else if (startTimer()) {
            String resultStr = JniClient.ProtocolEncode(8);
            this.listener = listener;
            bleHelper.writeData(resultStr.getBytes());
        } else {
            RoiBLEResult result = new RoiBLEResult(false, "");
            result.setMsg("有指令正在执行");
            listener.onFailure(result);
        }
    }

    /**
     * 11.蓝牙直接连接设备
     *
     * @return RoiBLEResult
     */
    @Keep
    public RoiBLEResult connect() {
        // The scan helper is null when no ticket has been accepted by the native layer, so this
        // returns a failed result with an empty message.
        if (bleScanHelper == null) {
            return new RoiBLEResult(false, "");
        }
        return bleScanHelper.connectDevices();
    }


    /**
     * Maps BluetoothProfile state codes to labels; any other code is shown as "OtherStateCode:"
     * followed by its number.
     */
    @NonNull
    private String connectionState(int status) {
        switch (status) {
            case BluetoothProfile.STATE_CONNECTED:
                return "Connected";
            case BluetoothProfile.STATE_DISCONNECTED:
                return "Disconnected";
            case BluetoothProfile.STATE_CONNECTING:
                return "Connecting";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "Disconnecting";
            default:
                return "OtherStateCode:" + status;
        }
    }

    /**
     * 13.连接状态
     *
     * @return RoiBLEResult
     */
    @Keep
    public RoiBLEResult status() {
        // CONNECTED and CERTIFIED give the same text, and the success flag is true in every state,
        // so callers must read the message to tell states apart.
        String result = "";
        switch (currStatus) {
            case CERTIFIED:
                result = "已连接";
                break;
            case CONNECTED:
                result = "已连接";
                break;
            case CONNECTING:
                result = "连接中";
                break;
            case DISCONNECTED:
                result = "连接断开";
                break;
        }
        return new RoiBLEResult(true, result);
    }

    @Keep
    public void setRoiBLEHandler(RoiBLEHandler handler) {
        // Callbacks come from the main handler for certification and link changes, and from
        // whichever thread runs stopScanBluetoothDevice, such as the scan-timeout thread.
        roiBLEHandler = handler;
    }


    /**
     * Gson fills these fields from the JSON keys result, data and msg; a missing result key leaves
     * it false, which the callers treat as failure.
     */
    private class JniResult {
        boolean result;
        String data;
        String msg;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Gson fills this from the inner JSON held in the native result's data field; ble_ssid becomes
     * the device name the scan helper matches.
     */
    private class BLEInfo {
        String ble_ssid;
        String ble_pass;

        public String getBle_ssid() {
            return ble_ssid;
        }

        public void setBle_ssid(String ble_ssid) {
            this.ble_ssid = ble_ssid;
        }

        public String getBle_pass() {
            return ble_pass;
        }

        public void setBle_pass(String ble_pass) {
            this.ble_pass = ble_pass;
        }
    }
}
