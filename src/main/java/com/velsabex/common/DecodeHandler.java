/*
 * Turns raw acknowledgement frames from the BLE link into result objects and hands them to the
 * listener. configProtocolDecode handles one reply type. controlProtocolDecode dispatches on byte
 * 8; for status replies it splits the hex payload into an id-to-value map, which
 * parseCarStatusResponse then maps onto RoiCarStatus fields. Every success path and most failure
 * paths report only while helper.isRunning() is true, and they stop the helper's timer first, so a
 * reply that arrives after the timer has stopped is dropped. Success is delivered only when the
 * listener's getTClass() matches the type of result that was built.
 */
package com.velsabex.common;

import com.velsabex.utils.ByteUtil;
import com.velsabex.utils.ProtocolUtil;

import java.util.HashMap;
import java.util.Map;

public class DecodeHandler {

    /**
     * Receives the decoded results; onSuccess is called only when its getTClass() equals the class
     * of the object being delivered.
     */
    private ActionListener listener;

    /**
     * Supplies the isRunning()/stopTimer() pair that decides whether a reply is still reported.
     */
    private RoiBLEHelper helper;

    public DecodeHandler(ActionListener listener, RoiBLEHelper helper) {
        this.listener = listener;
        this.helper = helper;
    }

    /**
     * Copies the error-code block that follows a count byte. The byte at countIndex, read
     * unsigned, gives the number of codes, each six bytes long, and the copy is clamped to the
     * bytes actually present after it. For example, a 30-byte frame with countIndex 23 and a count
     * of 2 asks for 12 bytes, but only indices 24 to 29 exist, so 6 bytes are copied. A countIndex
     * at or past the end yields an empty array.
     */
    private static byte[] errorCodes(byte[] ackMessage, int countIndex) {
        int start = countIndex + 1;
        int available = Math.max(0, ackMessage.length - start);
        // The & 0xFF keeps counts of 128 and above positive, so 0x80 means 128 codes (768 bytes)
        // rather than a negative size.
        int count = countIndex < ackMessage.length ? (ackMessage[countIndex] & 0xFF) * 6 : 0;
        // Clamping to available keeps the arraycopy within bounds when the frame is shorter than
        // its count claims.
        byte[] codes = new byte[Math.min(count, available)];
        System.arraycopy(ackMessage, start, codes, 0, codes.length);
        return codes;
    }

    /**
     * Fills bean from the record map built in controlProtocolDecode, where each key is a
     * four-character uppercase id and each value is eight uppercase hex characters (four bytes).
     * Because the values are always eight characters there, the length checks below always pass
     * for that caller. Ids absent from the map leave the matching fields untouched. Fields are set
     * as "0"/"1" flags, as numbers rendered as strings or doubles, or as null when a value is
     * flagged unavailable.
     */
    private void parseCarStatusResponse(RoiCarStatus bean, Map<String, String> map) {
        if (map.containsKey("0101")) {
            String tmpContent = map.get("0101");
            if (tmpContent.length() == 8) {
                String b0 = tmpContent.substring(0, 2);
                String b1 = tmpContent.substring(2, 4);
                String b2 = tmpContent.substring(4, 6);
                String b3 = tmpContent.substring(6, 8);
                // Byte 0 feeds the fl setter, byte 1 fr, byte 2 bl and byte 3 br. The value 00
                // gives "0", FF or FE leave the field as it was, and any other value gives "1".
                // For example, "00FF0100" sets fl to "0", leaves fr alone, sets bl to "1" and sets
                // br to "0".
                if ("00".equals(b0)) {
                    bean.setDoorLockfl("0");
                } else if ("FF".equalsIgnoreCase(b0) || "FE".equalsIgnoreCase(b0)) {
                } else {
                    bean.setDoorLockfl("1");
                }
                if ("00".equals(b1)) {
                    bean.setDoorLockfr("0");
                } else if ("FF".equalsIgnoreCase(b1) || "FE".equalsIgnoreCase(b1)) {
                } else {
                    bean.setDoorLockfr("1");
                }
                if ("00".equals(b2)) {
                    bean.setDoorLockbl("0");
                } else if ("FF".equalsIgnoreCase(b2) || "FE".equalsIgnoreCase(b2)) {
                } else {
                    bean.setDoorLockbl("1");
                }
                if ("00".equals(b3)) {
                    bean.setDoorLockbr("0");
                } else if ("FF".equalsIgnoreCase(b3) || "FE".equalsIgnoreCase(b3)) {
                } else {
                    bean.setDoorLockbr("1");
                }
            }
        }
        if (map.containsKey("0102")) {
            String tmpContent = map.get("0102");
            if (tmpContent.length() == 8) {
                String b0 = tmpContent.substring(0, 2);
                String b1 = tmpContent.substring(2, 4);
                String b2 = tmpContent.substring(4, 6);
                String b3 = tmpContent.substring(6, 8);
                // Values 00 to 03 and the FF/FE sentinels all count as "0", and anything else,
                // such as 04, gives "1". Unlike the lock id, every byte here always sets its
                // field.
                if ("00".equals(b0) || "01".equals(b0) || "02".equals(b0) || "03".equals(b0)) {
                    bean.setWindowfl("0");
                } else if ("FF".equalsIgnoreCase(b0) || "FE".equalsIgnoreCase(b0)) {
                    bean.setWindowfl("0");
                } else {
                    bean.setWindowfl("1");
                }
                if ("00".equals(b1) || "01".equals(b1) || "02".equals(b1) || "03".equals(b1)) {
                    bean.setWindowfr("0");
                } else if ("FF".equalsIgnoreCase(b1) || "FE".equalsIgnoreCase(b1)) {
                    bean.setWindowfr("0");
                } else {
                    bean.setWindowfr("1");
                }
                if ("00".equals(b2) || "01".equals(b2) || "02".equals(b2) || "03".equals(b2)) {
                    bean.setWindowbl("0");
                } else if ("FF".equalsIgnoreCase(b2) || "FE".equalsIgnoreCase(b2)) {
                    bean.setWindowbl("0");
                } else {
                    bean.setWindowbl("1");
                }
                if ("00".equals(b3) || "01".equals(b3) || "02".equals(b3) || "03".equals(b3)) {
                    bean.setWindowbr("0");
                } else if ("FF".equalsIgnoreCase(b3) || "FE".equalsIgnoreCase(b3)) {
                    bean.setWindowbr("0");
                } else {
                    bean.setWindowbr("1");
                }
            }
        }
        if (map.containsKey("0103")) {
            String tmpContent = map.get("0103");
            if (tmpContent.length() == 8) {
                // Only the last byte matters: FF or 01 gives "0", and any other value, including
                // 00, gives "1".
                String b3 = tmpContent.substring(6, 8);
                if ("FF".equalsIgnoreCase(b3)) {
                    bean.setTrunk("0");
                } else if ("01".equalsIgnoreCase(b3)) {
                    bean.setTrunk("0");
                } else {
                    bean.setTrunk("1");
                }
            }
        }
        if (map.containsKey("0104")) {
            String tmpContent = map.get("0104");
            if (tmpContent.length() == 8) {
                String b3 = tmpContent.substring(6, 8);
                // FF, FE or 01 in the last byte gives "0"; every other value, 00 included, gives
                // "1".
                if ("FF".equalsIgnoreCase(b3) || "FE".equalsIgnoreCase(b3)) {
                    bean.setWindowtop("0");
                } else if ("01".equalsIgnoreCase(b3)) {
                    bean.setWindowtop("0");
                } else {
                    bean.setWindowtop("1");
                }
            }
        }
        if (map.containsKey("010C")) {
            String tmpContent = map.get("010C");
            if (tmpContent.length() == 8) {
                String b0 = tmpContent.substring(0, 2);
                String b1 = tmpContent.substring(2, 4);
                String b2 = tmpContent.substring(4, 6);
                String b3 = tmpContent.substring(6, 8);
                // The mapping is inverted relative to the lock bytes of 0101: 00 sets "1", FF/FE
                // leave the field unchanged, and any other byte sets "0".
                if ("00".equals(b0)) {
                    bean.setDoorfl("1");
                } else if ("FF".equalsIgnoreCase(b0) || "FE".equalsIgnoreCase(b0)) {
                } else {
                    bean.setDoorfl("0");
                }
                if ("00".equals(b1)) {
                    bean.setDoorfr("1");
                } else if ("FF".equalsIgnoreCase(b1) || "FE".equalsIgnoreCase(b1)) {
                } else {
                    bean.setDoorfr("0");
                }
                if ("00".equals(b2)) {
                    bean.setDoorbl("1");
                } else if ("FF".equalsIgnoreCase(b2) || "FE".equalsIgnoreCase(b2)) {
                } else {
                    bean.setDoorbl("0");
                }
                if ("00".equals(b3)) {
                    bean.setDoorbr("1");
                } else if ("FF".equalsIgnoreCase(b3) || "FE".equalsIgnoreCase(b3)) {
                } else {
                    bean.setDoorbr("0");
                }
            }
        }
        if (map.containsKey("010B")) {
            String tmpContent = map.get("010B");
            if (tmpContent.length() == 8) {
                String b3 = tmpContent.substring(6, 8);
                // Only exactly 01 in the last byte gives "1"; every other value, sentinels
                // included, gives "0".
                if ("01".equals(b3)) {
                    bean.setBoot("1");
                } else {
                    bean.setBoot("0");
                }
            }
        }
        if (map.containsKey("0114")) {
            String tmpContent = map.get("0114");
            if (tmpContent.length() == 8) {
                String b3 = tmpContent.substring(6, 8);
                // Same rule as 010B: 01 gives "1", anything else "0".
                if ("01".equals(b3)) {
                    bean.setHood("1");
                } else {
                    bean.setHood("0");
                }
            }
        }
        if (map.containsKey("8051")) {
            String tmpContent = map.get("8051");
            if (tmpContent.length() == 8) {
                String b3 = tmpContent.substring(6, 8);
                // FF, FE and 00 all give "0", so only a last byte that is non-zero and not a
                // sentinel turns the flag on.
                if (b3.equalsIgnoreCase("FF") || b3.equalsIgnoreCase("FE")) {
                    bean.setHighbeam("0");
                } else if (b3.equalsIgnoreCase("00")) {
                    bean.setHighbeam("0");
                } else {
                    bean.setHighbeam("1");
                }
            }
        }
        if (map.containsKey("8052")) {
            String tmpContent = map.get("8052");
            if (tmpContent.length() == 8) {
                String b3 = tmpContent.substring(6, 8);
                // Same rule as 8051.
                if (b3.equalsIgnoreCase("FF") || b3.equalsIgnoreCase("FE")) {
                    bean.setLowbeam("0");
                } else if (b3.equalsIgnoreCase("00")) {
                    bean.setLowbeam("0");
                } else {
                    bean.setLowbeam("1");
                }
            }
        }
        if (map.containsKey("8053")) {
            String tmpContent = map.get("8053");
            if (tmpContent.length() == 8) {
                String b3 = tmpContent.substring(6, 8);
                // Same rule as 8051.
                if (b3.equalsIgnoreCase("FF") || b3.equalsIgnoreCase("FE")) {
                    bean.setWidthlamp("0");
                } else if (b3.equalsIgnoreCase("00")) {
                    bean.setWidthlamp("0");
                } else {
                    bean.setWidthlamp("1");
                }
            }
        }
        if (map.containsKey("0002")) {
            // The whole eight-character value is parsed as a hex long and divided by 100000.0. For
            // example, "0098967F" is 9999999, which gives 99.99999.
            bean.setLng(Long.valueOf(Long.parseLong(map.get("0002"), 16)) / 100000.0);
        }
        if (map.containsKey("0003")) {
            // Same parsing and 1/100000 scaling as 0002.
            bean.setLat(Long.valueOf(Long.parseLong(map.get("0003"), 16)) / 100000.0);
        }
        if (map.containsKey("0004")) {
            String tmpContent = map.get("0004");
            // A leading F marks the value as unavailable and sets the field to null. Otherwise the
            // hex value is written as a decimal integer string, so "000003E8" becomes "1000".
            if (tmpContent.startsWith("F")) {
                bean.setTotalMileage(null);
            } else {
                bean.setTotalMileage(String.valueOf(Integer.valueOf(Integer.parseInt(tmpContent, 16))));
            }
        }
        if (map.containsKey("0008")) {
            String tmpContent = map.get("0008");
            if (tmpContent.startsWith("F")) {
                bean.setOil(null);
            } else {
                // Scaled by 1/1000 in double arithmetic, so "000003E8" becomes "1.0" and
                // "000005DC" becomes "1.5".
                bean.setOil(String.valueOf(Double.valueOf(Integer.parseInt(tmpContent, 16)) / 1000));
            }
        }
        if (map.containsKey("0064")) {
            String tmpContent = map.get("0064");
            if (tmpContent.startsWith("F")) {
                bean.setRemainingBattery(null);
            } else {
                // Same F check and 1/1000 double scaling as 0008.
                bean.setRemainingBattery(String.valueOf(Double.valueOf(Integer.parseInt(tmpContent, 16)) / 1000));
            }
        }
        if (map.containsKey("0028")) {
            String tmpContent = map.get("0028");
            if (tmpContent.startsWith("F")) {
                bean.setCruisingRange(null);
            } else {
                // Here the division is integer division, so the fraction is dropped: "000005DC"
                // (1500) becomes "1".
                bean.setCruisingRange(String.valueOf(Integer.valueOf(Integer.parseInt(tmpContent, 16)) / 1000));
            }
        }
        if (map.containsKey("0010")) {
            String tmpContent = map.get("0010");
            if (tmpContent.startsWith("F")) {
                bean.setBatteryVoltage(null);
            } else {
                // Same F check and 1/1000 double scaling as 0008.
                bean.setBatteryVoltage(String.valueOf(Double.valueOf(Integer.parseInt(tmpContent, 16)) / 1000));
            }
        }
        if (map.containsKey("4013")) {
            String tmpContent = map.get("4013");
            if (tmpContent.length() == 8) {
                // Only FF and 00 in the last byte are mapped; any other value leaves the power
                // status unchanged. The case-sensitive comparison still matches FF because the
                // values were uppercased when the map was built.
                if ("FF".equals(tmpContent.substring(6, 8))) {
                    bean.setPowerStatus("1");
                } else if ("00".equals(tmpContent.substring(6, 8))) {
                    bean.setPowerStatus("0");
                }
            }
        }
        if (map.containsKey("0110")) {
            String tmpContent = map.get("0110");
            // A leading F sets the field to null before the last byte is examined. Otherwise 01
            // gives "1" and anything else "0".
            if (tmpContent.startsWith("F")) {
                bean.setAntiTheft(null);
            } else if ("01".equals(tmpContent.substring(6, 8))) {
                bean.setAntiTheft("1");
            } else {
                bean.setAntiTheft("0");
            }
        }
    }

    /**
     * Handles one reply type. The frame must be longer than 11 bytes, so that indices 8 to 11
     * exist, and bytes 8 and 9 must both equal 1; all other frames are ignored. Byte 10 equal to 1
     * marks success, and byte 11 then picks one of two success messages (1 for the first, anything
     * else for the second). Any other value of byte 10 is a failure.
     */
    public void configProtocolDecode(byte[] ackMessage) {
        if (ackMessage.length > 11 && ackMessage[8] == 1 && ackMessage[9] == 1) {
            RoiBLEResult result = new RoiBLEResult();
            if (ackMessage[10] == 1) {
                result.setResult(true);
                if (ackMessage[11] == 1) {
                    result.setMsg("打开防盗锁成功");
                } else {
                    result.setMsg("关闭防盗锁成功");
                }
            } else {
                result.setResult(false);
                result.setMsg("设置防盗锁失败");
            }
            // The result is delivered only while the helper's timer is running, and the timer is
            // stopped before the listener is called. A failure also goes to onSuccess, with its
            // result set to false.
            if (helper.isRunning()) {
                helper.stopTimer();
                // The getTClass() check keeps a listener that expects RoiCarStatus from receiving
                // this RoiBLEResult.
                if (null != listener && listener.getTClass() == RoiBLEResult.class) {
                    listener.onSuccess(result);
                }
            }
        }
    }

    /**
     * Decodes control and status replies, chosen by byte 8. Value 5 is a vehicle status reply.
     * Values 2 and 3 use byte 21 as a sub-command and byte 22 as the outcome. Values 6 and 9 use
     * byte 25 as the outcome and byte 24 to pick between two messages. Any other byte 8, or a
     * frame too short for the indices a branch reads, produces no callback.
     */
    public void controlProtocolDecode(byte[] ackMessage) {
        // This guard protects the read of byte 8; frames of 8 bytes or fewer are ignored.
        if (ackMessage.length <= 8) {
            return;
        }
        if (ackMessage[8] == 5) {
            // The frame needs more than 22 bytes so that bytes 21 and 22 exist. Byte 21 equal to 0
            // is failure and 1 is success; any other value is ignored.
            if (ackMessage.length > 22) {
                if (ackMessage[21] == (byte) 0) {
                    RoiBLEResult result = new RoiBLEResult();
                    result.setResult(false);
                    result.setMsg("获取车辆状态失败");
                    if (helper.isRunning()) {
                        helper.stopTimer();
                    }
                    // This failure reaches onFailure even when the timer is not running, and no
                    // getTClass() check is made.
                    listener.onFailure(result);
                } else if (ackMessage[21] == (byte) 1) {
                    RoiCarStatus bean = new RoiCarStatus();
                    byte dataSum = ackMessage[22];
                    // The whole frame, as hex, is kept in the bean body before the records are
                    // parsed.
                    String allContent = ProtocolUtil.bytesToHexString(ackMessage);
                    bean.setBody(allContent);
                    // The offsets assume two hex characters per byte. Offset 46 skips bytes 0 to
                    // 22, including the byte read into dataSum, and the last four characters drop
                    // the final two bytes. Hex shorter than 50 characters gives an empty payload
                    // and so an empty map, which leaves every status field unset.
                    String content = allContent.length() >= 50
                            ? allContent.substring(46, allContent.length() - 4) : "";
                    Map<String, String> map = new HashMap<>();
                    // Splits the payload into 12-character records: 4 characters of id followed by
                    // 8 of value. A trailing piece shorter than 12 characters is skipped, and a
                    // repeated id keeps its last value. For example, "0101000001FF" maps 0101 to
                    // 000001FF.
                    for (int i = 0; i <= content.length() - 12; i += 12) {
                        String tmp = content.substring(i, i + 12);
                        map.put(tmp.substring(0, 4).toUpperCase(), tmp.substring(4, 12).toUpperCase());
                    }
                    parseCarStatusResponse(bean, map);
                    // As elsewhere, the bean is delivered only while the timer runs, and only to a
                    // listener whose getTClass() is RoiCarStatus.
                    if (helper.isRunning()) {
                        helper.stopTimer();
                        if (null != listener && listener.getTClass() == RoiCarStatus.class) {
                            listener.onSuccess(bean);
                        }
                    }
                }
            }
        } else if (ackMessage[8] == 2) {
            // The frame needs more than 23 bytes so that byte 23 can be copied into the error
            // header. Byte 21 picks sub-command 2 or 3, and other values are ignored. Byte 22
            // equal to 0 is failure; any other value is success.
            if (ackMessage.length > 23) {
                if (ackMessage[21] == 2) {
                    RoiBLEResult result = new RoiBLEResult();
                    if (ackMessage[22] == (byte) 0) {
                        result.setResult(false);
                        // The failure message holds bytes 4, 7, 8, 21, 22 and 23 of the frame,
                        // followed by the error codes whose count is byte 23, all rendered as one
                        // hex string. So the count byte appears in the header and also drives
                        // errorCodes.
                        byte[] p1 = ByteUtil.streamCopy(new byte[]{ackMessage[4], ackMessage[7], ackMessage[8],
                                ackMessage[21], ackMessage[22], ackMessage[23]});
                        byte[] p2 = errorCodes(ackMessage, 23);
                        result.setMsg("启动失败，错误码：" + ProtocolUtil.bytesToHexString(ByteUtil.streamCopy(p1, p2)));
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            // A failure reaches onFailure only while the timer runs, and no
                            // getTClass() check is made.
                            listener.onFailure(result);
                        }
                    } else {
                        result.setResult(true);
                        result.setMsg("启动成功");
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            if (null != listener && listener.getTClass() == RoiBLEResult.class) {
                                listener.onSuccess(result);
                            }
                        }
                    }
                } else if (ackMessage[21] == 3) {
                    RoiBLEResult result = new RoiBLEResult();
                    if (ackMessage[22] == (byte) 0) {
                        result.setResult(false);
                        byte[] p1 = ByteUtil.streamCopy(new byte[]{ackMessage[4], ackMessage[7], ackMessage[8],
                                ackMessage[21], ackMessage[22], ackMessage[23]});
                        byte[] p2 = errorCodes(ackMessage, 23);
                        result.setMsg("开锁启动失败，错误码：" + ProtocolUtil.bytesToHexString(ByteUtil.streamCopy(p1, p2)));
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            listener.onFailure(result);
                        }
                    } else {
                        result.setResult(true);
                        result.setMsg("开锁启动成功");
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            if (null != listener && listener.getTClass() == RoiBLEResult.class) {
                                listener.onSuccess(result);
                            }
                        }
                    }
                }
            }
        } else if (ackMessage[8] == 3) {
            // Same length and outcome checks as byte-8 value 2, but here the sub-commands are byte
            // 21 equal to 0 or 2.
            if (ackMessage.length > 23) {
                if (ackMessage[21] == (byte) 0) {
                    RoiBLEResult result = new RoiBLEResult();
                    if (ackMessage[22] == (byte) 0) {
                        result.setResult(false);
                        byte[] p1 = ByteUtil.streamCopy(new byte[]{ackMessage[4], ackMessage[7], ackMessage[8],
                                ackMessage[21], ackMessage[22], ackMessage[23]});
                        byte[] p2 = errorCodes(ackMessage, 23);
                        result.setMsg("熄火失败，错误码：" + ProtocolUtil.bytesToHexString(ByteUtil.streamCopy(p1, p2)));
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            listener.onFailure(result);
                        }
                    } else {
                        result.setResult(true);
                        result.setMsg("熄火成功");
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            if (null != listener && listener.getTClass() == RoiBLEResult.class) {
                                listener.onSuccess(result);
                            }
                        }
                    }
                } else if (ackMessage[21] == 2) {
                    RoiBLEResult result = new RoiBLEResult();
                    if (ackMessage[22] == (byte) 0) {
                        result.setResult(false);
                        byte[] p1 = ByteUtil.streamCopy(new byte[]{ackMessage[4], ackMessage[7], ackMessage[8],
                                ackMessage[21], ackMessage[22], ackMessage[23]});
                        byte[] p2 = errorCodes(ackMessage, 23);
                        result.setMsg("熄火锁车失败，错误码：" + ProtocolUtil.bytesToHexString(ByteUtil.streamCopy(p1, p2)));
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            listener.onFailure(result);
                        }
                    } else {
                        result.setResult(true);
                        result.setMsg("熄火锁车成功");
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            if (null != listener && listener.getTClass() == RoiBLEResult.class) {
                                listener.onSuccess(result);
                            }
                        }
                    }
                }
            }
        } else if (ackMessage[8] == 6) {
            // The frame needs more than 26 bytes because the error header reaches byte 26. Byte 25
            // is the outcome: 0 is failure, 1 is success, and anything else is ignored. Byte 24
            // chooses the message: 0 selects the first, any other value the second.
            RoiBLEResult result = new RoiBLEResult();
            if (ackMessage.length > 26) {
                if (ackMessage[25] == 0) {
                    result.setResult(false);
                    if (ackMessage[24] == 0) {
                        // The error header here is nine bytes long (bytes 4, 7, 8 and 21 to 26),
                        // and the code count is byte 26.
                        byte[] p1 = ByteUtil.streamCopy(new byte[]{ackMessage[4], ackMessage[7], ackMessage[8],
                                ackMessage[21], ackMessage[22], ackMessage[23], ackMessage[24], ackMessage[25],
                                ackMessage[26]});
                        byte[] p2 = errorCodes(ackMessage, 26);
                        result.setMsg("解锁失败，错误码：" + ProtocolUtil.bytesToHexString(ByteUtil.streamCopy(p1, p2)));
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            listener.onFailure(result);
                        }
                    } else {
                        byte[] p1 = ByteUtil.streamCopy(new byte[]{ackMessage[4], ackMessage[7], ackMessage[8],
                                ackMessage[21], ackMessage[22], ackMessage[23], ackMessage[24], ackMessage[25],
                                ackMessage[26]});
                        byte[] p2 = errorCodes(ackMessage, 26);
                        result.setMsg("锁车失败，错误码：" + ProtocolUtil.bytesToHexString(ByteUtil.streamCopy(p1, p2)));
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            listener.onFailure(result);
                        }
                    }
                } else if (ackMessage[25] == 1) {
                    result.setResult(true);
                    if (ackMessage[24] == 0) {
                        result.setMsg("解锁成功");
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            if (null != listener && listener.getTClass() == RoiBLEResult.class) {
                                listener.onSuccess(result);
                            }
                        }
                    } else {
                        result.setMsg("锁车成功");
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            if (null != listener && listener.getTClass() == RoiBLEResult.class) {
                                listener.onSuccess(result);
                            }
                        }
                    }
                }
            }
        } else if (ackMessage[8] == 9) {
            // Same length check, byte roles and delivery rules as byte-8 value 6, with its own
            // message texts.
            RoiBLEResult result = new RoiBLEResult();
            if (ackMessage.length > 26) {
                if (ackMessage[25] == 0) {
                    result.setResult(false);
                    if (ackMessage[24] == 0) {
                        byte[] p1 = ByteUtil.streamCopy(new byte[]{ackMessage[4], ackMessage[7], ackMessage[8],
                                ackMessage[21], ackMessage[22], ackMessage[23], ackMessage[24], ackMessage[25],
                                ackMessage[26]});
                        byte[] p2 = errorCodes(ackMessage, 26);
                        result.setMsg("光寻车失败，错误码：" + ProtocolUtil.bytesToHexString(ByteUtil.streamCopy(p1, p2)));
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            listener.onFailure(result);
                        }
                    } else {
                        byte[] p1 = ByteUtil.streamCopy(new byte[]{ackMessage[4], ackMessage[7], ackMessage[8],
                                ackMessage[21], ackMessage[22], ackMessage[23], ackMessage[24], ackMessage[25],
                                ackMessage[26]});
                        byte[] p2 = errorCodes(ackMessage, 26);
                        result.setMsg("寻车失败，错误码：" + ProtocolUtil.bytesToHexString(ByteUtil.streamCopy(p1, p2)));
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            listener.onFailure(result);
                        }
                    }
                } else if (ackMessage[25] == 1) {
                    result.setResult(true);
                    if (ackMessage[24] == 0) {
                        result.setMsg("光寻车成功");
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            if (null != listener && listener.getTClass() == RoiBLEResult.class) {
                                listener.onSuccess(result);
                            }
                        }
                    } else {
                        result.setMsg("寻车成功");
                        if (helper.isRunning()) {
                            helper.stopTimer();
                            if (null != listener && listener.getTClass() == RoiBLEResult.class) {
                                listener.onSuccess(result);
                            }
                        }
                    }
                }
            }
        }
    }

}
