/*
 * Stores any Serializable object in private Android SharedPreferences by Java-serializing it and
 * saving the bytes as a Base64 string, and reads it back the same way. Thin wrappers open the
 * preferences file and its editor, which callers such as SPFUtil pass on to putObject and
 * getObject.
 */
package com.brivotro.statistices.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class RDSPFObjectUtil {


    public static SharedPreferences getSharedPreferences(String key,Context context) {

        return context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }


    public static SharedPreferences.Editor getEditor(SharedPreferences sharedPreferences) {


        return sharedPreferences.edit();
    }

    public static String getString(SharedPreferences sharedpreferences,String key) {

        // A missing key yields the empty string rather than null.
        return sharedpreferences.getString(key, "");


    }


    // 读取以Base64保存的序列化对象
    public static Object getObject(SharedPreferences sharedpreferences, String key) {

        String encoded = sharedpreferences.getString(key, "");


        // The empty-string default means nothing was stored under the key, so null is returned
        // without decoding.
        if ("".equals(encoded)) {
            return null;
        }

        Object o = null;

        byte[] base64Bytes = RDBase64.decode(encoded);

        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);


        // Stream errors and unknown classes are printed and swallowed, and o stays null.
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            try {
                o = ois.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return o;
    }

    // 将对象序列化后以Base64保存
    public static void putObject(SharedPreferences.Editor editor, Object object, String key) {

        // If the object is not Serializable, writeObject throws an IOException, which is printed,
        // and nothing is stored.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;

        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            String userBase64 = new String(RDBase64.encode(baos.toByteArray()));
            editor.putString(key, userBase64);
            // commit writes synchronously, so the value has been written to storage when this
            // method returns.
            editor.commit();

        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }


}
