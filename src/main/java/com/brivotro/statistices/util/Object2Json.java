/*
 * Builds a JSON array from a list of tracker beans by writing the JSON text by hand and then
 * parsing it with org.json. The type of the first element selects one of four fixed field layouts,
 * and every element is cast to that type, so the list must hold only one kind. Each field goes
 * through escape and is written as a JSON string. A parse failure or an unrecognised first element
 * yields null.
 */
package com.brivotro.statistices.util;

import com.brivotro.statistices.vo.AppTracker;
import com.brivotro.statistices.vo.ErrorTracker;
import com.brivotro.statistices.vo.EventTracker;
import com.brivotro.statistices.vo.MessageTracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Object2Json {

    //将ArrayList<JavaBean> 对象转成Json数组
    public static JSONArray Object2Json(ArrayList objectList) {
        // The list must not be empty, because get(0) below throws on an empty list before any text
        // is built.
        String jsonString = "[";
        // For example, two AppTracker items produce "[{...},{...}]"; any item of another type
        // later in the list throws ClassCastException at the cast.
        if (objectList.get(0) instanceof AppTracker) {
            for (int i = 0; i < objectList.size(); i++) {
                AppTracker apptracker = (AppTracker) objectList.get(i);
                jsonString += "{" + "\"appHref\":\"" + escape(apptracker.getAppHref()) + "\"," + "\"appIndex\":\"" + escape(apptracker.getAppIndex()) + "\"," + "\"appVersion\":\"" + escape(apptracker.getAppVersion()) + "\"," + "\"deviceIp\":\"" + escape(apptracker.getDeviceIp()) + "\"," + "\"deviceModel\":\"" + escape(apptracker.getDeviceModel()) + "\"," + "\"deviceNet\":\"" + escape(apptracker.getDeviceNet()) + "\"," + "\"deviceOs\":\"" + escape(apptracker.getDeviceOs()) + "\"," + "\"deviceResolvingpower\":\"" + escape(apptracker.getDeviceResolvingpower()) + "\"," + "\"idApp\":\"" + escape(apptracker.getIdApp()) + "\"," + "\"idUser\":\"" + escape(apptracker.getIdUser()) + "\"," + "\"idVisitor\":\"" + escape(apptracker.getIdVisitor()) + "\"," + "\"loadTime\":\"" + escape(apptracker.getLoadTime()) + "\"," + "\"outTime\":\"" + escape(apptracker.getOutTime()) + "\"," + "\"pageFrom\":\"" + escape(apptracker.getPageFrom()) + "\"," + "\"userinfo\":\"" + escape(apptracker.getUserinfo()) + "\"," + "\"visitTime\":\"" + escape(apptracker.getVisitTime()) + "\"";
                // The single-item case and the last-item case both close the object without a
                // comma, and every earlier item gets a trailing comma, so items come out
                // comma-separated.
                if (objectList.size() == 1) {
                    jsonString += "}";
                } else if (i == objectList.size() - 1) {
                    jsonString += "}";
                } else {
                    jsonString += "},";
                }

            }
            jsonString += "]";
            JSONArray jsonObj = null;
            // Parsing the assembled text checks that it is valid JSON; on JSONException the stack
            // trace is printed and null is returned.
            try {
                jsonObj = new JSONArray(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObj;
        } else if (objectList.get(0) instanceof ErrorTracker) {
            for (int i = 0; i < objectList.size(); i++) {
                ErrorTracker errortracker = (ErrorTracker) objectList.get(i);
                jsonString += "{" + "\"dayTime\":\"" + escape(errortracker.getDayTime()) + "\"," + "\"errorOs\":\"" + escape(errortracker.getErrorOs()) + "\"," + "\"errorType\":\"" + escape(errortracker.getErrorType()) + "\"," + "\"errorVersion\":\"" + escape(errortracker.getErrorVersion()) + "\"," + "\"idApp\":\"" + escape(errortracker.getIdApp()) + "\"," + "\"idVisitor\":\"" + escape(errortracker.getIdVisitor()) + "\"";
                if (objectList.size() == 1) {
                    jsonString += "}";
                } else if (i == objectList.size() - 1) {
                    jsonString += "}";
                } else {
                    jsonString += "},";
                }

            }
            jsonString += "]";
            JSONArray jsonObj = null;
            try {
                jsonObj = new JSONArray(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObj;
        }else if (objectList.get(0) instanceof EventTracker) {
            for (int i = 0; i < objectList.size(); i++) {
                EventTracker eventtracker = (EventTracker) objectList.get(i);
                jsonString += "{" + "\"attr1\":\"" + escape(eventtracker.getAttr1()) + "\"," + "\"attr2\":\"" + escape(eventtracker.getAttr2()) + "\"," + "\"dayTime\":\"" + escape(eventtracker.getDayTime()) + "\"," + "\"eventHref\":\"" + escape(eventtracker.getEventHref()) + "\"," + "\"eventName\":\"" + escape(eventtracker.getEventName()) + "\"," + "\"eventType\":\"" + escape(eventtracker.getEventType()) + "\"," + "\"idApp\":\"" + escape(eventtracker.getIdApp()) + "\"," + "\"idUser\":\"" + escape(eventtracker.getIdUser()) + "\"," + "\"idVisitor\":\"" + escape(eventtracker.getIdVisitor()) + "\"";
                if (objectList.size() == 1) {
                    jsonString += "}";
                } else if (i == objectList.size() - 1) {
                    jsonString += "}";
                } else {
                    jsonString += "},";
                }

            }
            jsonString += "]";
            JSONArray jsonObj = null;
            try {
                jsonObj = new JSONArray(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObj;
        }else if (objectList.get(0) instanceof MessageTracker) {
            for (int i = 0; i < objectList.size(); i++) {
                MessageTracker messagetracker = (MessageTracker) objectList.get(i);
                jsonString += "{" + "\"attr1\":\"" + escape(messagetracker.getAttr1()) + "\"," + "\"attr2\":\"" + escape(messagetracker.getAttr2()) + "\"," + "\"attr3\":\"" + escape(messagetracker.getAttr3()) + "\"," + "\"dayTime\":\"" + escape(messagetracker.getDayTime()) + "\"," + "\"idApp\":\"" + escape(messagetracker.getIdApp()) + "\"," + "\"idMessage\":\"" + escape(messagetracker.getIdMessage()) + "\"," + "\"idVisitor\":\"" + escape(messagetracker.getIdVisitor()) + "\"," + "\"messageName\":\"" + escape(messagetracker.getMessageName()) + "\"," + "\"openFlag\":\"" + escape(messagetracker.getOpenFlag()) + "\"";
                if (objectList.size() == 1) {
                    jsonString += "}";
                } else if (i == objectList.size() - 1) {
                    jsonString += "}";
                } else {
                    jsonString += "},";
                }

            }
            jsonString += "]";
            JSONArray jsonObj = null;
            try {
                jsonObj = new JSONArray(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObj;
        } else {
            // No known tracker type matched the first element, so no array is built.
            return null;
        }
    }

    //转义字段值里的反斜杠和双引号，使其可放入Json字符串
    private static String escape(String value) {
        // String.valueOf turns a null field into the text null inside quotes, not a JSON null.
        // Backslashes are doubled before quotes are escaped; in the reverse order, the backslash
        // added for each quote would be doubled again. For example, a"b\c becomes a\"b\\c.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

}
