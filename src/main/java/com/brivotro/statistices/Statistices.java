/*
 * Collects four kinds of analytics records (errors, events, messages and page visits) and keeps
 * each kind as a list in preferences under the keys error, event, message and app. Build checks
 * the app secret, picks the server root, starts an external IP lookup, optionally saves user
 * details, then calls STARTUP. Each recording method appends one record to its list, attaching
 * user details encrypted with the app secret when SECRET has saved any. STARTUP, when Wi-Fi is up,
 * posts up to batchSize records of each kind and, on success, trims the sent records from the
 * front of the stored list. All state lives in static fields, so Build must run before any
 * recording method accepts data.
 */
package com.brivotro.statistices;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.brivotro.statistices.http.RDHttpClient;
import com.brivotro.statistices.http.RDJsonHttpResponseHandler;
import com.brivotro.statistices.http.RDRequestParams;
import com.brivotro.statistices.util.AESOperator;
import com.brivotro.statistices.util.Object2Json;
import com.brivotro.statistices.util.RDSPFObjectUtil;
import com.brivotro.statistices.util.SPFUtil;
import com.brivotro.statistices.util.Screen;
import com.brivotro.statistices.util.Sign;
import com.brivotro.statistices.util.TimeTran;
import com.brivotro.statistices.vo.AppTracker;
import com.brivotro.statistices.vo.ErrorTracker;
import com.brivotro.statistices.vo.EventTracker;
import com.brivotro.statistices.vo.MessageTracker;
import com.brivotro.statistices.vo.Secret;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so the configuration set by Build, the listeners and TRACKERPAGE are
 * shared by every caller in the process.
 */
public class Statistices {

    /**
     * Caps one upload per kind: with 1200 stored errors, STARTUP sends the first 500 and leaves
     * 700 for later STARTUP calls, one batch per call.
     */
    private static int batchSize = 500;        // 程序启动时 批量数据每次提交的数据条数
    /**
     * Public and non-final, so callers may change it before Build; getIPAddress expects the JSON
     * reply from this address to carry an ip field.
     */
    public static String ipAddressUrl = "http://ip.chinaz.com/getip.aspx";    // 获取外网IP的地址

    //-----------地址根目录--------
    public static String UAT = "uat";    // 测试服务机
    /**
     * Build compares its environment argument with this value; only an exact match switches ROOT
     * to PROURL, and UAT is never compared, so any other string keeps the current root.
     */
    public static String PRO = "pro";    // 正式服务器
    private static String UATURL = "http://analysisuat.tracker.example:8765/";
    private static String PROURL = "https://tracker.example/";
    //------------------------
    private static String ROOT = UATURL;  // 服务器根地址，默认为测试服务器
    private static String TRACK = "track/";   // 地址二级目录
    private static String TRACKER = "tracker/";   // 地址三级目录

    /**
     * Last path segment for each record kind; STARTUP passes one of these to getUrl for each
     * upload.
     */
    private static String APPERRORTRACKER = "appErrorTracker";  // ERROR的目录
    private static String APPEVENTTRACKER = "appEventTracker";  // EVENT的跟踪
    private static String APPMESSAGETRACKER = "appMessageTracker";  //  MESSAGE的目录
    private static String APPTRACKER = "appTracker";  //  APP的目录


    /**
     * Each listener is read inside the matching upload success callback rather than when STARTUP
     * runs, so the value present when the callback runs is the one notified; null means no
     * notification.
     */
    private static AppTrackerStartUpListener appTrackerStartUpListener;  // APP启动的监听器
    private static MessageStartUpListener messageStartUpListener;  // MESSAGE启动的监听器
    private static EventStartUpListener eventStartUpListener;  // EVENT启动的监听器
    private static ErrorStartUpListener errorStartUpListener;  // ERROR启动的监听器

    /**
     * Holds the href of the most recent APPTRACKER call and becomes the source page of the next
     * record whose index is 2; being public, callers may also set it directly.
     */
    public static String TRACKERPAGE;   // 跳转页面的标记地址

    /**
     * Set by Build; every recording method returns -1 while it is null or empty, and it is also
     * the value AESOperator is obtained with for user-info encryption.
     */
    private static String appSecret;   //app的唯一标识符
    /**
     * Supplies the version for the APPTRACKER overload that takes none.
     */
    private static String appVersion;  // APP的版本号


    /**
     * Working copies for STARTUP: each is overwritten with the stored list when an upload starts
     * and read again in the success callback, so their contents between calls carry no meaning.
     */
    private static ArrayList<ErrorTracker> errorArrayListStartUp;      // 程序启动时批量数据的数据队列
    private static ArrayList<EventTracker> eventArrayListStartUp;   // 程序启动时批量数据的数据队列
    private static ArrayList<MessageTracker> messageArrayListStartUp;   // 程序启动时批量数据的数据队列
    private static ArrayList<AppTracker> appTrackerArrayListStartUp;   // 程序启动时批量数据的数据队列

    /**
     * Written only by the getIPAddress success callback; APPTRACKER copies whatever it holds at
     * record time, which is null until a lookup has succeeded.
     */
    public static String ipAddress;   // 外网IP地址

    /**
     * Joins the current ROOT with the fixed track/ and tracker/ segments, so path appTracker gives
     * ROOT followed by track/tracker/appTracker; ROOT is read per call, so the environment chosen
     * by Build applies.
     */
    private static String getUrl(String path) {
        return ROOT + TRACK + TRACKER + path;
    }

    /**
     * 设置应用启动时的监听器
     *
     * @param errorStartUpListener
     */
    public static void setErrorStartUpListener(ErrorStartUpListener errorStartUpListener) {
        // Replaces any earlier listener; passing null turns the notification off.
        Statistices.errorStartUpListener = errorStartUpListener;
    }

    /**
     * 设置应用启动时的监听器
     *
     * @param eventStartUpListener
     */
    public static void setEventStartUpListener(EventStartUpListener eventStartUpListener) {
        Statistices.eventStartUpListener = eventStartUpListener;
    }

    /**
     * 设置应用启动时的监听器
     *
     * @param messageStartUpListener
     */
    public static void setMessageStartUpListener(MessageStartUpListener messageStartUpListener) {
        Statistices.messageStartUpListener = messageStartUpListener;
    }

    /**
     * 设置应用启动时的监听器
     *
     * @param appTrackerStartUpListener
     */
    public static void setAppTrackerStartUpListener(AppTrackerStartUpListener appTrackerStartUpListener) {
        Statistices.appTrackerStartUpListener = appTrackerStartUpListener;
    }

    /**
     * 初始化程序，设置appSecret
     *
     * @throws CBNoAppIdException
     */
    public static void Build(Context context, String appSecret, String appVersion, String environment) throws CBNoAppIdException {
        // A null or empty secret throws before any static state changes, so configuration from an
        // earlier Build, if any, stays in force.
        if (appSecret == null || "".equals(appSecret)) {
            throw new CBNoAppIdException();
        }

        // Only PRO changes ROOT; any other environment leaves it at its current value.
        if (PRO.equals(environment)) {
            ROOT = PROURL;
        }

        Statistices.appVersion = appVersion;
        Statistices.appSecret = appSecret;

        // Starts the IP lookup before STARTUP so a reply can fill ipAddress; the startup visit
        // record takes ipAddress as it stands when APPTRACKER runs.
        getIPAddress(context);
        // 启动程序执行方法
        STARTUP(context,appVersion);
    }

    /**
     * Same steps as the four-argument Build, but also saves user details through SECRET before
     * STARTUP, so the startup visit record already carries encrypted user info.
     */
    public static void Build(Context context, String appSecret, String appVersion, String environment,
                             String userId, String userName, String phone, String code, String vin
    ) throws CBNoAppIdException {
        if (appSecret == null || "".equals(appSecret)) {
            throw new CBNoAppIdException();
        }

        if (PRO.equals(environment)) {
            ROOT = PROURL;
        }

        Statistices.appVersion = appVersion;
        Statistices.appSecret = appSecret;

        getIPAddress(context);
        // The -1 that SECRET returns on failure is ignored here; Build carries on to STARTUP
        // either way.
        SECRET(context, userId, userName, phone, code, vin);
        // 启动程序执行方法
        STARTUP(context,appVersion);
    }

    /**
     * 启动程序执行的方法
     *
     * @param context
     */
    public static void STARTUP(final Context context,String appVersion) {
        // Uploads happen only on Wi-Fi; without it the stored lists stay as they are and only the
        // visit record at the end is added.
        if (hasWifiConnection(context)) {
            // 获取error数据
            errorArrayListStartUp = (ArrayList<ErrorTracker>) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "error");

            // A missing key or an empty list skips the error upload; the other kinds are still
            // tried.
            if (errorArrayListStartUp != null && errorArrayListStartUp.size() != 0) {

                // A separate copy of the batch is kept because subList only views the stored list,
                // and the success callback needs the exact sent records to know how many to remove
                // and to pass to the listener.
                final ArrayList<ErrorTracker> errorArrayTmp = new ArrayList<ErrorTracker>();

                // Takes the first batchSize entries, which are the oldest ones since every
                // recording method appends at the end.
                if (errorArrayListStartUp.size() > batchSize) {
                    List<ErrorTracker> firstBatch = errorArrayListStartUp.subList(0, batchSize);
                    errorArrayTmp.addAll(firstBatch);
                } else {
                    errorArrayTmp.addAll(errorArrayListStartUp);
                }

                // The batch is turned into a JSON array and sent as the request body.
                JSONArray jsonArray = Object2Json.Object2Json(errorArrayTmp);

                // None of these handlers retries; on failure the stored list is left unchanged, so
                // the same records are offered again on the next STARTUP.
                RDHttpClient.Body(context, getUrl(APPERRORTRACKER), jsonArray, new RDJsonHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error, JSONObject response) {
                        super.onFailure(error, response);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // 删除错误数据队列里的数据
                        errorArrayListStartUp = (ArrayList<ErrorTracker>) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "error");
                        // The stored list is read again rather than reused because records may
                        // have been appended since the upload began; removing from the front drops
                        // only the sent ones. Example: 700 stored and 500 sent, then 3 added
                        // meanwhile gives 703, and 500 removals leave 203.
                        if (errorArrayListStartUp != null) {
                            // Removal also stops once the stored list is empty, so a list shorter
                            // than the batch is simply cleared instead of failing.
                            for (int i = 0; i < errorArrayTmp.size() && !errorArrayListStartUp.isEmpty(); i++) {
                                errorArrayListStartUp.remove(0);
                            }
                            // 存储错误日志队列
                            RDSPFObjectUtil.putObject(SPFUtil.getEditor(context), errorArrayListStartUp, "error");
                        }
                        // Called only after a successful upload and after the trimmed list is
                        // saved, with the batch that was sent and the server reply.
                        if (errorStartUpListener != null) {
                            errorStartUpListener.onStartUpFinish(errorArrayTmp, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            }


            // 获取event数据
            eventArrayListStartUp = (ArrayList<EventTracker>) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "event");

            // Event records get the same batching, copy, upload and trim-on-success steps as
            // errors, under the key event.
            if (eventArrayListStartUp != null && eventArrayListStartUp.size() != 0) {

                final ArrayList<EventTracker> eventArrayTmp = new ArrayList<EventTracker>();

                if (eventArrayListStartUp.size() > batchSize) {
                    List<EventTracker> firstBatch = eventArrayListStartUp.subList(0, batchSize);
                    eventArrayTmp.addAll(firstBatch);
                } else {
                    eventArrayTmp.addAll(eventArrayListStartUp);
                }

                JSONArray jsonArray = Object2Json.Object2Json(eventArrayTmp);

                RDHttpClient.Body(context, getUrl(APPEVENTTRACKER), jsonArray, new RDJsonHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error, JSONObject response) {
                        super.onFailure(error, response);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // 删除数据队列里的数据
                        eventArrayListStartUp = (ArrayList<EventTracker>) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "event");
                        // Trims as many events from the front as were sent, using the freshly read
                        // list so events added during the upload survive.
                        if (eventArrayListStartUp != null) {
                            for (int i = 0; i < eventArrayTmp.size() && !eventArrayListStartUp.isEmpty(); i++) {
                                eventArrayListStartUp.remove(0);
                            }
                            // 存储数据队列
                            RDSPFObjectUtil.putObject(SPFUtil.getEditor(context), eventArrayListStartUp, "event");
                        }
                        if (eventStartUpListener != null) {
                            eventStartUpListener.onStartUpFinish(eventArrayTmp, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            }


            // 获取message数据
            messageArrayListStartUp = (ArrayList<MessageTracker>) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "message");

            // Message records follow the same steps under the key message.
            if (messageArrayListStartUp != null && messageArrayListStartUp.size() != 0) {

                final ArrayList<MessageTracker> messageArrayTmp = new ArrayList<MessageTracker>();

                if (messageArrayListStartUp.size() > batchSize) {
                    List<MessageTracker> firstBatch = messageArrayListStartUp.subList(0, batchSize);
                    messageArrayTmp.addAll(firstBatch);
                } else {
                    messageArrayTmp.addAll(messageArrayListStartUp);
                }

                JSONArray jsonArray = Object2Json.Object2Json(messageArrayTmp);

                RDHttpClient.Body(context, getUrl(APPMESSAGETRACKER), jsonArray, new RDJsonHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error, JSONObject response) {
                        super.onFailure(error, response);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // 删除数据队列里的数据
                        messageArrayListStartUp = (ArrayList<MessageTracker>) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "message");
                        // Trims as many messages from the front as were sent, keeping any added
                        // during the upload.
                        if (messageArrayListStartUp != null) {
                            for (int i = 0; i < messageArrayTmp.size() && !messageArrayListStartUp.isEmpty(); i++) {
                                messageArrayListStartUp.remove(0);
                            }
                            // 存储数据队列
                            RDSPFObjectUtil.putObject(SPFUtil.getEditor(context), messageArrayListStartUp, "message");
                        }
                        if (messageStartUpListener != null) {
                            messageStartUpListener.onStartUpFinish(messageArrayTmp, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            }


            // 获取App数据
            appTrackerArrayListStartUp = (ArrayList<AppTracker>) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "app");

            // Visit records follow the same steps under the key app.
            if (appTrackerArrayListStartUp != null && appTrackerArrayListStartUp.size() != 0) {

                final ArrayList<AppTracker> appArrayTmp = new ArrayList<AppTracker>();

                if (appTrackerArrayListStartUp.size() > batchSize) {
                    List<AppTracker> firstBatch = appTrackerArrayListStartUp.subList(0, batchSize);
                    appArrayTmp.addAll(firstBatch);
                } else {
                    appArrayTmp.addAll(appTrackerArrayListStartUp);
                }

                JSONArray jsonArray = Object2Json.Object2Json(appArrayTmp);

                RDHttpClient.Body(context, getUrl(APPTRACKER), jsonArray, new RDJsonHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error, JSONObject response) {
                        super.onFailure(error, response);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        // 删除数据队列里的数据
                        appTrackerArrayListStartUp = (ArrayList<AppTracker>) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "app");
                        // Trims as many visit records from the front as were sent, keeping any
                        // added during the upload.
                        if (appTrackerArrayListStartUp != null) {
                            for (int i = 0; i < appArrayTmp.size() && !appTrackerArrayListStartUp.isEmpty(); i++) {
                                appTrackerArrayListStartUp.remove(0);
                            }
                            // 存储数据队列
                            RDSPFObjectUtil.putObject(SPFUtil.getEditor(context), appTrackerArrayListStartUp, "app");
                        }
                        if (appTrackerStartUpListener != null) {
                            appTrackerStartUpListener.onStartUpFinish(appArrayTmp, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            }

        }

        // Runs whether or not Wi-Fi is up: records a visit with empty href, index 0 and the given
        // version, and sets TRACKERPAGE to the empty href. It is appended after the app list was
        // read for upload, so a successful trim does not remove it.
        APPTRACKER(context, "", "0",appVersion, "", "", true);
    }



    /*********************************************** SECRET *****************************************/

    /**
     * 添加用户机密信息
     *
     * @param context
     * @param userId   用户ID
     * @param userName 用户名
     * @param phone    用户电话
     * @param code     用户证件号
     * @param vin      VIN码
     * @return 0-添加成功；-1-添加失败;
     */
    public static int SECRET(Context context, String userId, String userName, String phone, String code, String vin) {
        // Null arguments are simply not set on the Secret; the whole object is then stored under
        // secret, which every recording method reads on each call.
        try {
            Secret secret = new Secret();
            if (userId != null) {
                secret.setUserid(userId);
            }
            if (userName != null) {
                secret.setUsername(userName);
            }
            if (phone != null) {
                secret.setPhone(phone);
            }
            if (code != null) {
                secret.setCode(code);
            }
            if (vin != null) {
                secret.setVin(vin);
            }
            RDSPFObjectUtil.putObject(SPFUtil.getEditor(context), secret, "secret");
            // 0 means stored; any exception while building or saving gives -1.
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /*********************************************** ERRORTRACKER *******************************************/

    /**
     * 添加一条错误信息
     *
     * @param context
     * @param errorType    错误类型
     * @param errorVersion 错误版本
     * @return 0-添加成功；1-添加失败; -1-idApp未设置;
     */
    public static int ERRORTRACKER(Context context, String errorType, String errorVersion) {

        // idApp无法设置
        if (appSecret == null || "".equals(appSecret)) {
            // Logs and returns -1 without storing anything until Build has supplied a non-empty
            // secret.
            Log.e("ERRORTRACKER", "idApp设置失败");
            return -1;
        }

        try {
            ErrorTracker errorTracker = new ErrorTracker();

            // dayTime is taken from the current clock when the record is made, not when it is
            // uploaded.
            errorTracker.setDayTime(TimeTran.TRAN(System.currentTimeMillis()));    // 时间戳
            errorTracker.setErrorOs("android");    // 发生错误的操作系统
            errorTracker.setIdVisitor(Sign.getSign(context));    // 签名
            if (appSecret == null) {
                errorTracker.setIdApp("");
            } else {
                errorTracker.setIdApp(appSecret);   // App的ID
            }

            // Null arguments become empty strings, so stored error records never hold null in
            // these fields.
            if (errorType == null) {
                errorTracker.setErrorType("");   // 错误类型
            } else {
                errorTracker.setErrorType(errorType);   // 错误类型
            }

            if (errorVersion == null) {
                errorTracker.setErrorVersion("");   // 错误的app版本
            } else {
                errorTracker.setErrorVersion(errorVersion);   // 错误的app版本
            }

            // User details are read from storage on every call, so a SECRET call applies to all
            // records made after it and not to earlier ones.
            Secret secret = (Secret) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "secret");

            // 获取加密对象
            if (secret != null) {
                // The cipher instance is obtained with appSecret, so the encrypted userinfo
                // depends on the secret given to Build.
                AESOperator aesOperator = AESOperator.getInstance(appSecret);
                // 加密用户信息字符串
                String userInfo = aesOperator.encrypt(
                        secret.getUserid() + "|" +
                                secret.getUsername() + "|" +
                                secret.getPhone() + "|" +
                                secret.getCode() + "|" + secret.getVin()
                );
                // Fields are joined with | before encryption; a getter returning null is written
                // as the text null by string concatenation, so only userId 7 set gives
                // 7|null|null|null|null.
                errorTracker.setUserinfo(userInfo);
            }

            // Loads every stored error, appends one and writes the whole list back, so the cost of
            // each call grows with the number of records not yet uploaded.
            ArrayList<ErrorTracker> errorTrackerList = (ArrayList<ErrorTracker>) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "error");
            if (errorTrackerList == null) {
                errorTrackerList = new ArrayList<ErrorTracker>();
                errorTrackerList.add(errorTracker);
            } else {
                errorTrackerList.add(errorTracker);
            }

            RDSPFObjectUtil.putObject(SPFUtil.getEditor(context), errorTrackerList, "error");
            // 0 means the record was appended; an Exception before the save gives 1 and the stored
            // list keeps its earlier contents.
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        } catch (Throwable e) {
            return 0;
        }
    }

    /**************************************** EVENTTRACKER ****************************************/

    /**
     * 添加按钮跳转信息
     *
     * @param context
     * @param eventHref 点击按钮跳转的页面地址（标识信息）
     * @param eventName 点击按钮的名称
     * @param eventType 跳转方式
     * @param userId    用户ID
     * @return 0-添加成功；1-添加失败; -1-idApp未设置;
     */
    public static int EVENTTRACKER(Context context, String eventHref, String eventName, String eventType, String userId) {
        // idApp无法设置
        if (appSecret == null || "".equals(appSecret)) {
            // Logs under the ERRORTRACKER tag, as the other recorders do, and returns -1 until
            // Build has set the secret.
            Log.e("ERRORTRACKER", "idApp设置失败");
            return -1;
        }

        try {
            EventTracker eventTracker = new EventTracker();

            eventTracker.setDayTime(TimeTran.TRAN(System.currentTimeMillis()));    // 时间戳
            eventTracker.setIdVisitor(Sign.getSign(context));    // 签名
            if (appSecret == null) {
                eventTracker.setIdApp("");      // App的ID
            } else {
                eventTracker.setIdApp(appSecret);      // App的ID
            }

            // Null arguments become empty strings, as in ERRORTRACKER.
            if (eventHref == null) {
                eventTracker.setEventHref("");      // 点击按钮跳转的页面地址（标识信息）
            } else {
                eventTracker.setEventHref(eventHref);      // 点击按钮跳转的页面地址（标识信息）
            }

            if (eventName == null) {
                eventTracker.setEventName("");      // 点击按钮的名称
            } else {
                eventTracker.setEventName(eventName);      // 点击按钮的名称
            }

            if (eventType == null) {
                eventTracker.setEventType("");      // 跳转方式
            } else {
                eventTracker.setEventType(eventType);      // 跳转方式
            }

            // userId goes into idUser on the record itself, apart from the userid held inside the
            // encrypted Secret.
            if (userId == null) {
                eventTracker.setIdUser("");      // 用户ID
            } else {
                eventTracker.setIdUser(userId);      // 用户ID
            }

            Secret secret = (Secret) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "secret");

            // 获取加密对象
            if (secret != null) {
                AESOperator aesOperator = AESOperator.getInstance(appSecret);
                // 加密用户信息字符串
                String userInfo = aesOperator.encrypt(
                        secret.getUserid() + "|" +
                                secret.getUsername() + "|" +
                                secret.getPhone() + "|" +
                                secret.getCode() + "|" + secret.getVin()
                );
                eventTracker.setUserinfo(userInfo);
            }

            // Appended at the end of the event list, which STARTUP uploads oldest first.
            ArrayList<EventTracker> eventTrackerList = (ArrayList<EventTracker>) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "event");
            if (eventTrackerList == null) {
                eventTrackerList = new ArrayList<EventTracker>();
                eventTrackerList.add(eventTracker);
            } else {
                eventTrackerList.add(eventTracker);
            }

            RDSPFObjectUtil.putObject(SPFUtil.getEditor(context), eventTrackerList, "event");
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        } catch (Throwable e) {
            return 0;
        }
    }

    /****************************************** MESSAGETRACKER *********************************************/

    /**
     * 添加消息跟踪跳转信息
     *
     * @param context
     * @param messageId   消息的id
     * @param messageName 消息的名称
     * @param openFlag    是否第一次打开
     * @return 0-添加成功；1-添加失败; -1-idApp未设置;
     */
    public static int MESSAGETRACKER(Context context, String messageId, String messageName, String openFlag) {
        // idApp无法设置
        if (appSecret == null || "".equals(appSecret)) {
            // Returns -1 without storing anything while the secret is unset.
            Log.e("ERRORTRACKER", "idApp设置失败");
            return -1;
        }

        try {
            MessageTracker messageTracker = new MessageTracker();

            messageTracker.setDayTime(TimeTran.TRAN(System.currentTimeMillis()));    // 时间戳
            messageTracker.setIdVisitor(Sign.getSign(context));    // 签名

            if (appSecret == null) {
                messageTracker.setIdApp("");      // App的ID
            } else {
                messageTracker.setIdApp(appSecret);      // App的ID
            }

            if (messageId == null) {
                messageTracker.setIdMessage("");      // 消息的id
            } else {
                messageTracker.setIdMessage(messageId);      // 消息的id
            }

            if (messageName == null) {
                messageTracker.setMessageName("");      // 消息的名称
            } else {
                messageTracker.setMessageName(messageName);      // 消息的名称
            }

            // openFlag is stored as given, or empty when null; its value is not checked.
            if (openFlag == null) {
                messageTracker.setOpenFlag("");      // 是否第一次打开
            } else {
                messageTracker.setOpenFlag(openFlag);      // 是否第一次打开
            }

            Secret secret = (Secret) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "secret");

            // 获取加密对象
            if (secret != null) {
                AESOperator aesOperator = AESOperator.getInstance(appSecret);
                // 加密用户信息字符串
                String userInfo = aesOperator.encrypt(
                        secret.getUserid() + "|" +
                                secret.getUsername() + "|" +
                                secret.getPhone() + "|" +
                                secret.getCode() + "|" + secret.getVin()
                );
                messageTracker.setUserinfo(userInfo);
            }


            // Same whole-list read, append and write as the other recorders, under the key
            // message.
            ArrayList<MessageTracker> messageTrackerList = (ArrayList<MessageTracker>) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "message");
            if (messageTrackerList == null) {
                messageTrackerList = new ArrayList<MessageTracker>();
                messageTrackerList.add(messageTracker);
            } else {
                messageTrackerList.add(messageTracker);
            }

            RDSPFObjectUtil.putObject(SPFUtil.getEditor(context), messageTrackerList, "message");
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        } catch (Throwable e) {
            return 0;
        }
    }

    /************************************ APPTRACKER ************************************************************/

    /**
     * 添加访问链接的基本数据
     *
     * @param context
     * @param href
     * @param index
     * @param appVersion
     * @param userId
     * @param loadTime
     * @return 0-添加成功；1-添加失败; -1-idApp未设置;
     */
    public static int APPTRACKER(Context context, String href, String index, String appVersion, String userId, String loadTime, boolean isVisit) {

        // idApp无法设置
        if (appSecret == null || "".equals(appSecret)) {
            // Returns -1 without storing anything while the secret is unset, which also covers the
            // startup visit when STARTUP runs before Build.
            Log.e("ERRORTRACKER", "idApp设置失败");
            return -1;
        }

        try {
            AppTracker appTracker = new AppTracker();

            if (index == null) {
                appTracker.setAppIndex("");   // APP的页面标记
            } else {
                appTracker.setAppIndex(index);   // APP的页面标记
            }

            // 只有标记为"2"时记录访问源地址
            if ("2".equals(index)) {
                if (TRACKERPAGE == null) {
                    appTracker.setPageFrom("");  // 访问源地址
                } else {
                    appTracker.setPageFrom(TRACKERPAGE);  // 访问源地址
                }
            } else {
                appTracker.setPageFrom("");
            }

            // href is stored as given, null included, unlike the other string fields that are
            // turned into empty strings.
            appTracker.setAppHref(href);   // 访问链接

            // isVisit picks which timestamp is filled: true sets visitTime, false sets outTime,
            // and the other is left unset.
            if (!isVisit) { // 离开属性
                appTracker.setOutTime(TimeTran.TRAN(System.currentTimeMillis()));   //  离开时间
            } else {        // 访问属性
                appTracker.setVisitTime(TimeTran.TRAN(System.currentTimeMillis()));   //  访问时间
            }

            // Updated before the rest of the record is built, so it changes even if a later step
            // throws and the record is never saved.
            TRACKERPAGE = href;     // 跳转页面

            if (appVersion == null) {
                appTracker.setAppVersion("");   // 用户app版本
            } else {
                appTracker.setAppVersion(appVersion);   // 用户app版本
            }

            // May be null when no IP lookup has succeeded yet.
            appTracker.setDeviceIp(ipAddress);   // IP地址
            appTracker.setDeviceModel(android.os.Build.MODEL);   // 设备型号
            // 1 when Wi-Fi is connected or connecting and 2 otherwise, judged when the record is
            // made.
            if (hasWifiConnection(context)) { // 设备网络
                appTracker.setDeviceNet("1");
            } else {
                appTracker.setDeviceNet("2");
            }
            appTracker.setDeviceOs("2");   // 设备OS
            // Screen.WH supplies the resolution text for this context.
            appTracker.setDeviceResolvingpower(Screen.WH(context));   // 设备分辨率

            if (userId == null) {
                appTracker.setIdUser("");   // 用户id
            } else {
                appTracker.setIdUser(userId);   // 用户id
            }

            if (loadTime == null) {
                appTracker.setLoadTime("");   // 页面加载耗时
            } else {
                appTracker.setLoadTime(loadTime);   // 页面加载耗时
            }

            appTracker.setIdVisitor(Sign.getSign(context));   // 签名

            // App的唯一标识
            if (appSecret == null) {
                appTracker.setIdApp("");
            } else {
                appTracker.setIdApp(appSecret);
            }

            Secret secret = (Secret) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "secret");

            // 获取加密对象
            if (secret != null) {
                AESOperator aesOperator = AESOperator.getInstance(appSecret);
                // 加密用户信息字符串
                String userInfo = aesOperator.encrypt(
                        secret.getUserid() + "|" +
                                secret.getUsername() + "|" +
                                secret.getPhone() + "|" +
                                secret.getCode() + "|" + secret.getVin()
                );
                appTracker.setUserinfo(userInfo);
            }

            // Appended at the end of the app list, which STARTUP uploads oldest first.
            ArrayList<AppTracker> appTrackerList = (ArrayList<AppTracker>) RDSPFObjectUtil.getObject(SPFUtil.getSpf(context), "app");
            if (appTrackerList == null) {
                appTrackerList = new ArrayList<AppTracker>();
                appTrackerList.add(appTracker);
            } else {
                appTrackerList.add(appTracker);
            }

            RDSPFObjectUtil.putObject(SPFUtil.getEditor(context), appTrackerList, "app");
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            // 0 means the record was appended; an Exception before the save gives 1 and the stored
            // list keeps its earlier contents.
            return 1;
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * 添加访问链接的基本数据
     * @param context
     * @param href      页面浏览时间开始时网址
     * @param index     当前页面浏览器和APP的区分标记
     * @param userId    为登录用户赋值
     * @param loadTime  网页加载耗时
     * @return 0-添加成功；1-添加失败; -1-idApp未设置;
     */
    public static int APPTRACKER(Context context, String href, String index, String userId, String loadTime, boolean isVisit){
        // Fills the version from the value saved by Build; before Build it is null, but the call
        // then returns -1 anyway because the secret is also unset.
        return APPTRACKER(context, href, index, appVersion, userId, loadTime, isVisit);
    }

    /**
     * 查看WiFi是否连接
     * @param context
     * @return true如果WiFi已连接或正在连接
     */
    public static boolean hasWifiConnection(Context context) {
        // Only the Wi-Fi interface is queried, so a mobile data connection counts as no connection
        // here.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A device without Wi-Fi gets null from getNetworkInfo, which reads as false; a link still
        // being set up counts as connected.
        return wifiNetwork != null && wifiNetwork.isConnectedOrConnecting();
    }

    /**
     * 获取IP地址
     */
    public static void getIPAddress(Context mContext) {
        // Sends a request with an empty parameter set; only the reply sets ipAddress, and STARTUP
        // does not wait for it.
        RDRequestParams params = new RDRequestParams();

        RDHttpClient.POST(mContext, ipAddressUrl, params, new RDJsonHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error, JSONObject response) {
                super.onFailure(error, response);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    // A reply without an ip field throws JSONException, which is printed, and
                    // ipAddress keeps its previous value.
                    ipAddress = response.getString("ip");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Notified once per successful error upload in STARTUP, with the sent batch and the JSON
     * reply; failed uploads are not reported.
     */
    public interface ErrorStartUpListener {
        /**
         * 数据上传完成以后执行的方法
         */
        void onStartUpFinish(ArrayList<ErrorTracker> errorArrayList, JSONObject response);
    }

    /**
     * Notified once per successful event upload in STARTUP, with the sent batch and the reply.
     */
    public interface EventStartUpListener {
        /**
         * 数据上传完成以后执行的方法
         */
        void onStartUpFinish(ArrayList<EventTracker> eventArrayList, JSONObject response);
    }

    /**
     * Notified once per successful message upload in STARTUP, with the sent batch and the reply.
     */
    public interface MessageStartUpListener {
        /**
         * 数据上传完成以后执行的方法
         */
        void onStartUpFinish(ArrayList<MessageTracker> messageArrayList, JSONObject response);
    }

    /**
     * Notified once per successful visit upload in STARTUP, with the sent batch and the reply.
     */
    public interface AppTrackerStartUpListener {
        /**
         * 数据上传完成以后执行的方法
         */
        void onStartUpFinish(ArrayList<AppTracker> appTrackerArrayList, JSONObject response);
    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }
}
