/*
 * Wraps a native library behind a lazily created singleton and turns its jnictl dispatch entry
 * point into typed helpers. Each helper passes a fixed integer selector plus arguments, and most
 * catch any Throwable, log it, and return an empty string, zero, null or a marker instead of
 * throwing. The build-property getters first require PrivacyHelper to allow access. They then read
 * a system property through the native call, fall back to the matching android.os.Build field, and
 * cache the result in a public field.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.xclient.gdid.jni.Native;

import logging.Logger;
import privacy.PrivacyHelper;

import java.security.SecureRandom;

public class NativeDeviceInfo {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    public static volatile NativeDeviceInfo instance;

    public Context context;
    public Native nativeLib;

    public NativeDeviceInfo(Context context) {
        this.context = context;
        this.nativeLib = new Native();
    }

    /**
     * The unsynchronized first check keeps later calls lock-free. The second check inside the lock
     * stops two threads that both saw null from creating two instances. Only the first caller's
     * Context is stored, and later context arguments are ignored.
     */
    public static NativeDeviceInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (NativeDeviceInfo.class) {
                if (instance == null) {
                    instance = new NativeDeviceInfo(context);
                }
            }
        }
        return instance;
    }

    /**
     * 系统属性
     */
    public String manufacturer;
    /**
     * These caches start null and are filled by their getters. Because the getters test with
     * TextUtils.isEmpty, an empty value is looked up again on the next call.
     */
    public String product;
    public String hardware;
    public String device;
    public String board;
    public String brand;


    /**
     * Returns whatever jnictl yields, or null if it throws, so a failure cannot be told apart from
     * a genuine null result.
     */
    public Object callNative(int method, Object arg1, Object arg2, Object arg3) {
        try {
            return nativeLib.jnictl(method, arg1, arg2, arg3);
        } catch (Throwable e) {
            Logger.logError(e);
            return null;
        }
    }

    /**
     * This native call has no try/catch around it, so any error it raises reaches the caller.
     */
    public String getGdid() {
        return nativeLib.a();
    }

    /**
     * A failed call, a null result or a wrong type (the ClassCastException is caught too) all
     * become an empty string, never null.
     */
    public String encryptText(String src) {
        String enResult = null;
        try {
            enResult = (String) nativeLib.jnictl(8, src, null, null);
        } catch (Throwable e) {
            Logger.logError(e);
        }
        if (enResult == null) {
            enResult = "";
        }
        return enResult;
    }

    /**
     * 密钥 加密字节数据
     *
     * @param source  原始数据
     * @return 加密的结果
     */
    public byte[] encryptBytes(byte[] source) {
        try {
            // Null or empty input skips the native call and falls through to return null.
            if (source != null && source.length != 0) {
                // 在数据前拼接 8 字节随机数后交给 native 处理
                byte[] keys = new byte[8];
                SecureRandom secureRandom = new SecureRandom();
                secureRandom.nextBytes(keys);
                // For example, a 5-byte source gives a 13-byte array: bytes 0 to 7 are random and
                // bytes 8 to 12 are the source.
                byte[] ckMessage = new byte[keys.length + source.length];
                System.arraycopy(keys, 0, ckMessage, 0, keys.length);
                System.arraycopy(source, 0, ckMessage, keys.length, source.length);
                // A fresh random prefix on each call means the same source never reaches the
                // native call twice in the same form.
                return (byte[]) nativeLib.jnictl(12, ckMessage, null, null);
            }
        } catch (Throwable e) {
            Logger.logError(e);
        }
        return null;
    }

    public String getDeviceId() {
        String deviceId = null;
        try {
            deviceId = (String) nativeLib.jnictl(6, null, null, null);
        } catch (Throwable e) {
            Logger.logError(e);
        }
        return deviceId == null ? "" : deviceId;
    }

    /**
     * Bytes are turned into text with the platform default charset. A null result or a failure
     * gives an empty string.
     */
    public String decodeString(String base64Text) {
        String decodeData = null;
        try {
            byte[] bytes = (byte[]) nativeLib.jnictl(9, base64Text, null, null);
            if (bytes != null) {
                decodeData = new String(bytes);
            }
        } catch (Throwable e) {
            Logger.logError(e);
        }
        return decodeData == null ? "" : decodeData;
    }

    public int getIntProperty() {
        String leString = null;
        try {
            leString = (String) nativeLib.jnictl(7, null, null, null);
        } catch (Throwable e) {
            Logger.logError(e);
        }
        // parseInt runs outside the try block. A null native result gives 0, but a non-numeric
        // string throws NumberFormatException to the caller.
        return leString == null ? 0 : Integer.parseInt(leString);
    }

    public String getSystemProperty(String name) {
        String prop = null;
        try {
            prop = (String) nativeLib.jnictl(10, name, null, null);
        } catch (Throwable e) {
            Logger.logError(e);
        }
        return prop == null ? "" : prop;
    }

    public String getChannelId() {
        String prop = null;
        try {
            prop = (String) nativeLib.jnictl(14, null, null, null);
        } catch (Throwable e) {
            Logger.logError(e);
        }
        return TextUtils.isEmpty(prop) ? "" : prop;
    }

    public String getSecretValue(String key) {
        String value = null;
        try {
            value = (String) nativeLib.jnictl(11, key, null, null);
        } catch (Throwable e) {
            Logger.logError(e);
        }
        return value == null ? "" : value;
    }


    /**
     * Only a thrown error yields an empty string here. A null from jnictl is returned as null.
     */
    public String getPublicKey() {
        try {
            return (String) nativeLib.jnictl(17, null, null, null);
        } catch (Throwable e) {
            Logger.logError(e);
        }
        return "";
    }

    /**
     * Unlike the other string helpers, an empty or failed result here becomes a single "|" rather
     * than "".
     */
    public String getFormattedValue(String iv) {
        String longCode = "";
        try {
            longCode = (String) nativeLib.jnictl(13, iv, null, null);
        } catch (Throwable e) {
            Logger.logError(e);
        }
        if (TextUtils.isEmpty(longCode))
            longCode = "|";
        return longCode;
    }



    /**
     * 获取厂商
     *
     * @return 厂商
     */
    public String getManufacturer() {
        // The privacy gate is checked before the cache, so a value cached earlier is still hidden
        // once access is disallowed.
        if (!PrivacyHelper.getInstance(context).isAllowed()) {
            return "";
        }
        // The first non-empty source wins: if the property read returns "", Build.MANUFACTURER is
        // cached and returned instead.
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = getSystemProperty("ro.product.manufacturer");
        }
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
        }
        return manufacturer;
    }

    /**
     * 获取产品名
     *
     * @return 产品名
     */
    public String getProduct() {
        if (!PrivacyHelper.getInstance(context).isAllowed()) {
            return "";
        }
        if (TextUtils.isEmpty(product)) {
            product = getSystemProperty("ro.product.name");
        }
        if (TextUtils.isEmpty(product)) {
            product = Build.PRODUCT;
        }
        return product;
    }

    /**
     * 获取hardware
     *
     * @return hardware
     */
    public String getHardware() {
        if (!PrivacyHelper.getInstance(context).isAllowed()) {
            return "";
        }
        if (TextUtils.isEmpty(hardware)) {
            hardware = getSystemProperty("ro.hardware");
        }
        if (TextUtils.isEmpty(hardware)) {
            hardware = Build.HARDWARE;
        }
        return hardware;
    }

    /**
     * 获取设备名
     *
     * @return 设备名
     */
    public String getDevice() {
        if (!PrivacyHelper.getInstance(context).isAllowed()) {
            return "";
        }
        if (TextUtils.isEmpty(device)) {
            device = getSystemProperty("ro.product.device");
        }
        if (TextUtils.isEmpty(device)) {
            device = Build.DEVICE;
        }
        return device;
    }

    /**
     * 获取主板名
     *
     * @return 主板名
     */
    public String getBoard() {
        if (!PrivacyHelper.getInstance(context).isAllowed()) {
            return "";
        }
        if (TextUtils.isEmpty(board)) {
            board = getSystemProperty("ro.product.board");
        }
        if (TextUtils.isEmpty(board)) {
            board = Build.BOARD;
        }
        return board;
    }

    /**
     * 获取品牌
     *
     * @return 品牌
     */
    public String getBrand() {
        if (!PrivacyHelper.getInstance(context).isAllowed()) {
            return "";
        }
        if (TextUtils.isEmpty(brand)) {
            // Brand follows the same order as the other getters: privacy gate, native property,
            // Build field, then cache.
            brand = getSystemProperty("ro.product.brand");
        }
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
        }
        return brand;
    }
}
