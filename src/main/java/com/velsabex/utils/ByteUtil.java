/*
 * Static helpers for byte arrays: element-wise XOR, conversion between dotted IPv4 text and four
 * bytes, order-preserving de-duplication, concatenation of bytes or byte arrays, and big-endian
 * encoding of a short. The methods share no state. The stream-based ones collect their output in a
 * ByteArrayOutputStream and print any IOException instead of throwing it.
 */
package com.velsabex.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 有关字节的工具类
 * 
 */
public class ByteUtil {

    /**
     * 异或运算，字节数组长度需要相同
     * 
     * @return 长度不同时返回null
     */
    public static byte[] ByteXOR(byte[] byte1, byte[] byte2) {
        // byte1 fixes the length, and if byte2 differs the caller gets null, so check the result
        // before using it. Example: {0x0F,0xF0} XOR {0xFF,0xFF} gives {0xF0,0x0F}.
        int length = byte1.length;
        if (length != byte2.length) {
            System.err.println("两个数组长度需要相同！");
            return null;
        } else {
            byte[] tempBytes = new byte[length];
            for (int index = 0; index < length; index++) {
                tempBytes[index] = (byte) (byte1[index] ^ byte2[index]);
            }
            return tempBytes;
        }
    }

    /**
     * 自给定的字节数组转化成IP地址 由 字节 转 IP地址
     * 
     * @return ip
     */
    public static String bytesToIP(byte[] Bytes) {
        // Masking with 0xFF turns each signed byte back into 0–255, so byte -64 prints as 192;
        // only the first four bytes are read.
        return (Bytes[0] & 0xFF) + "." + (Bytes[1] & 0xFF) + "."
                        + (Bytes[2] & 0xFF) + "." + (Bytes[3] & 0xFF);
    }

    /**
     * 字符串IP地址转换成相应的字节数组 IP地址 转 byte[]
     */
    public static byte[] ipToBytes(String IPAddress) {
        // Exactly four tokens are read. Fewer than four dot-separated parts make nextToken throw
        // NoSuchElementException, and a non-number makes parseInt throw NumberFormatException. The
        // & 0xFF and the byte cast map 0–255 onto a signed byte, so "192" is stored as -64.
        byte[] bIp = new byte[4];
        StringTokenizer st = new StringTokenizer(IPAddress, ".");

        String s = st.nextToken();
        bIp[0] = (byte) (Integer.parseInt(s) & 0xFF);

        s = st.nextToken();
        bIp[1] = (byte) (Integer.parseInt(s) & 0xFF);

        s = st.nextToken();
        bIp[2] = (byte) (Integer.parseInt(s) & 0xFF);

        s = st.nextToken();
        bIp[3] = (byte) (Integer.parseInt(s) & 0xFF);

        return bIp;
    }

    /**
     * 获取字节数组中元素不重复的元素
     */
    public static byte[] removeuplicate(byte[] bytes) {
        ByteArrayOutputStream baos = null;
        byte[] arr = null;
        // First occurrences are kept in their original order, so {3,1,3,2,1} gives {3,1,2}.
        // list.contains scans the list each time, so the cost grows with the square of the input
        // length.
        List<Byte> list = new ArrayList<Byte>();

        for (byte b : bytes) {
            if (!list.contains(b)) {
                list.add(b);
            }
        }
        try {
            baos = new ByteArrayOutputStream();
            for (Byte bt : list) {
                baos.write(bt);
            }
            baos.flush();
            arr = baos.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {

            }
        }
        return arr;

    }

    /**
     * 拷贝多个字节
     */
    public static byte[] streamCopy(byte... byteArrays) {

        // This byte... overload copies single byte values in order, so streamCopy((byte)1,(byte)2)
        // gives {1,2}, and a call with no arguments gives an empty array.
        if (byteArrays == null)
            return null;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            for (byte b : byteArrays) {
                bos.write(b);
            }
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bos.toByteArray();
    }

    /**
     * 用System.arraycopy拷贝多个字节数组
     */
    public static byte[] sysCopy(ArrayList<byte[]> byteArrays) {

        // The first pass sums the lengths so the result can be allocated once. A null element
        // throws NullPointerException here instead of being skipped as in the varargs streamCopy.
        int totalCount = 0;
        for (int i = 0; i < byteArrays.size(); i++) {
            totalCount += byteArrays.get(i).length;

        }
        byte[] resultArrays = new byte[totalCount];
        int curIndex = 0;
        for (int i = 0; i < byteArrays.size(); i++) {
            int length = byteArrays.get(i).length;
            System.arraycopy(byteArrays.get(i), 0, resultArrays, curIndex,
                    length);
            // curIndex is the next write offset: arrays of length 2 and 3 land at offsets 0 and 2
            // in a 5-byte result.
            curIndex += length;
        }
        return resultArrays;
    }

    /**
     * 拷贝多个字节数组，跳过null和空数组
     */
    public static byte[] streamCopy(byte[]... byteArrays) {
    	if (byteArrays == null)
            return null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            for (byte[] b : byteArrays) {

                // Null or empty parts are skipped, so the parts {1}, {}, null and {2} give {1,2}.
                if (b == null || b.length == 0) {
                    continue;
                }

                bos.write(b);
                
            }
            bos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bos.toByteArray();
    }

    /**
     * The result is returned from inside the try block, so the null at the end is reached only
     * when a write throws IOException.
     */
    public static byte[] streamCopy(ArrayList<byte[]> byteList) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            for (int i = 0; i < byteList.size(); i++) {
                bos.write(byteList.get(i));
            }
            bos.flush();
            return bos.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e1) {
            }
        }
        return null;

    }

    /**
     * short转byte[]（高位在前）
     */
    public static byte[] shortToBytes(short s) {
        // The low byte goes to index 1 and the high byte, taken from s >> 8, to index 0. So
        // (short)0x1234 gives {0x12,0x34}, and -1 gives {0xFF,0xFF}.
        byte[] bytes = new byte[2];
        bytes[1] = (byte) s;
        bytes[0] = (byte) (s >> 8);
        return bytes;
    }
}
