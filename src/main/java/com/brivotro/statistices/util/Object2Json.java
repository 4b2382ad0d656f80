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
        String jsonString = "[";
        if (objectList.get(0) instanceof AppTracker) {
            for (int i = 0; i < objectList.size(); i++) {
                AppTracker apptracker = (AppTracker) objectList.get(i);
                jsonString += "{" + "\"appHref\":\"" + apptracker.getAppHref() + "\"," + "\"appIndex\":\"" + apptracker.getAppIndex() + "\"," + "\"appVersion\":\"" + apptracker.getAppVersion() + "\"," + "\"deviceIp\":\"" + apptracker.getDeviceIp() + "\"," + "\"deviceModel\":\"" + apptracker.getDeviceModel() + "\"," + "\"deviceNet\":\"" + apptracker.getDeviceNet() + "\"," + "\"deviceOs\":\"" + apptracker.getDeviceOs() + "\"," + "\"deviceResolvingpower\":\"" + apptracker.getDeviceResolvingpower() + "\"," + "\"idApp\":\"" + apptracker.getIdApp() + "\"," + "\"idUser\":\"" + apptracker.getIdUser() + "\"," + "\"idVisitor\":\"" + apptracker.getIdVisitor() + "\"," + "\"loadTime\":\"" + apptracker.getLoadTime() + "\"," + "\"outTime\":\"" + apptracker.getOutTime() + "\"," + "\"pageFrom\":\"" + apptracker.getPageFrom() + "\"," + "\"userinfo\":\"" + apptracker.getUserinfo() + "\"," + "\"visitTime\":\"" + apptracker.getVisitTime() + "\"";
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
        } else if (objectList.get(0) instanceof ErrorTracker) {
            for (int i = 0; i < objectList.size(); i++) {
                ErrorTracker errortracker = (ErrorTracker) objectList.get(i);
                jsonString += "{" + "\"dayTime\":\"" + errortracker.getDayTime() + "\"," + "\"errorOs\":\"" + errortracker.getErrorOs() + "\"," + "\"errorType\":\"" + errortracker.getErrorType() + "\"," + "\"errorVersion\":\"" + errortracker.getErrorVersion() + "\"," + "\"idApp\":\"" + errortracker.getIdApp() + "\"," + "\"idVisitor\":\"" + errortracker.getIdVisitor() + "\"";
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
                jsonString += "{" + "\"attr1\":\"" + eventtracker.getAttr1() + "\"," + "\"attr2\":\"" + eventtracker.getAttr2() + "\"," + "\"dayTime\":\"" + eventtracker.getDayTime() + "\"," + "\"eventHref\":\"" + eventtracker.getEventHref() + "\"," + "\"eventName\":\"" + eventtracker.getEventName() + "\"," + "\"eventType\":\"" + eventtracker.getEventType() + "\"," + "\"idApp\":\"" + eventtracker.getIdApp() + "\"," + "\"idUser\":\"" + eventtracker.getIdUser() + "\"," + "\"idVisitor\":\"" + eventtracker.getIdVisitor() + "\"";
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
                jsonString += "{" + "\"attr1\":\"" + messagetracker.getAttr1() + "\"," + "\"attr2\":\"" + messagetracker.getAttr2() + "\"," + "\"attr3\":\"" + messagetracker.getAttr3() + "\"," + "\"dayTime\":\"" + messagetracker.getDayTime() + "\"," + "\"idApp\":\"" + messagetracker.getIdApp() + "\"," + "\"idMessage\":\"" + messagetracker.getIdMessage() + "\"," + "\"idVisitor\":\"" + messagetracker.getIdVisitor() + "\"," + "\"messageName\":\"" + messagetracker.getMessageName() + "\"," + "\"openFlag\":\"" + messagetracker.getOpenFlag() + "\"";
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
            return null;
        }
    }

}
