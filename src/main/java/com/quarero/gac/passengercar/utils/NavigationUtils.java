/*
 * Formats money held as whole hundredths into grouped decimal text, reads a URL field from JSON,
 * and offers a dialog of installed map apps for navigating to a coordinate. Both formatters share
 * the same grouping steps. A tap in the dialog goes to navigateWithMapApp, which checks the app's
 * package before handing off to MapNavigationUtils.
 */
package com.quarero.gac.passengercar.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.ui.main.MainMapController;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dalvenix.zensator.cc.core.dialog.ListDialog;

public class NavigationUtils {

    public final static String NUMBER_PATTERN = "\\-?[0-9]+";

    /**
     * Long类型金额转换为String
     */
    public static String formatLongAmount(Long amount) throws Exception {
        // A Long's text always matches this pattern, so this throw cannot happen here; a null
        // amount throws NullPointerException instead.
        if (!amount.toString().matches(NUMBER_PATTERN)) {
            throw new Exception("金额格式有误");
        }
        String str = amount.toString();
        boolean flag = false;
        //当第一位是‘-’，标记为负数，并把负号去掉，不影响之后的字符串处理
        if (str.charAt(0) == '-') {
            str = str.substring(1);
            flag = true;
        }
        StringBuffer result = new StringBuffer();
        // Values under 100 are padded: 5 gives "0.05", 42 gives "0.42", and -7 gives "-0.07" once
        // the sign is restored.
        if (str.length() == 1) {
            result.append("0.0").append(str);
        } else if (str.length() == 2) {
            result.append("0.").append(str);
        } else {
            // For 123456 the integer part is "1234". Digits are appended from the right with a
            // comma before every fourth, giving "432,1", which is reversed to "1,234" and joined
            // with ".56".
            String subStr = str.substring(0, str.length() - 2);
            for (int i = 1; i <= subStr.length(); i++) {
                if ((i - 1) % 3 == 0 && i != 1) {
                    result.append(",");
                }
                result.append(subStr.substring(subStr.length() - i, subStr.length() - i + 1));  //从后往前逐位提取，每三位加逗号
            }
            result.reverse().append(".").append(str.substring(str.length() - 2));    //最后两位是小数位

        }
        //当flag=true，是负数，因此添回负号
        if (flag == true) {
            return "-" + result.toString();
        }
        return result.toString();
    }

    /**
     * Double类型金额转换为String
     */
    public static String formatDoubleAmount(Double amount) throws Exception {
        // Rounds half up to two places, then moves the point so the text is a whole number of
        // hundredths: 1234.5 becomes "123450", later "1,234.50", and 0.005 becomes "1", later
        // "0.01". NaN or infinity makes the BigDecimal constructor throw NumberFormatException.
        String str = new BigDecimal(amount.toString()).setScale(2, RoundingMode.HALF_UP).movePointRight(2).toPlainString();
        if (!str.matches(NUMBER_PATTERN)) {
            throw new Exception("金额格式有误");
        }
        boolean flag = false;
        //当第一位是‘-’，标记为负数，并把负号去掉，不影响之后的字符串处理
        if (str.charAt(0) == '-') {
            str = str.substring(1);
            flag = true;
        }
        StringBuffer result = new StringBuffer();
        if (str.length() == 1) {
            result.append("0.0").append(str);
        } else if (str.length() == 2) {
            result.append("0.").append(str);
        } else {
            String subStr = str.substring(0, str.length() - 2);
            for (int i = 1; i <= subStr.length(); i++) {
                if ((i - 1) % 3 == 0 && i != 1) {
                    result.append(",");
                }
                result.append(subStr.substring(subStr.length() - i, subStr.length() - i + 1));  //从后往前逐位提取，每三位加逗号
            }
            result.reverse().append(".").append(str.substring(str.length() - 2));    //最后两位是小数位

        }
        //当flag=true，是负数，因此添回负号
        if (flag == true) {
            return "-" + result.toString();
        }
        return result.toString();
    }

    public static String parseUrlFromJson(String json) {
        // Returns the Cshdk_Url value, or "" when the JSON is empty or unparsable, lacks that key,
        // or holds an empty value there.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String url = jsonObject.getString("Cshdk_Url");
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 按所选地图应用进行导航
     */
    private static void navigateWithMapApp(ListDialog dialogList, String[] items, Context context, double lat, double lon, String locationDesc, AdapterView parent, View view, int position, long id) {
        // The dialog closes first, so it closes even when the chosen app is missing.
        dialogList.dismiss();
        String item = items[position];
        // Each supported label is tied to one app package. If that package is not installed, a
        // toast asks the user to install it; labels other than these two do nothing.
        if (item.equals("高德")) {
            boolean aDefault = MapNavigator.isPackageInstalled(context, "com.autonavi.minimap");
            if (!aDefault) {
                ToastUtils.showShort("请安装高德地图后，进行导航");
                return;
            }
            MapNavigationUtils.openAmap(context, lat, lon, locationDesc);
        } else if (item.equals("百度")) {
            boolean aDefault = MapNavigator.isPackageInstalled(context, "com.baidu.BaiduMap");
            if (!aDefault) {
                ToastUtils.showShort("请安装百度地图后，进行导航");
                return;
            }
            MapNavigationUtils.openBaiduMap(context, lat, lon, locationDesc);
        }
    }

    public static void showMapAppDialog(final Context context, final String locationDesc, String infPoiPoint, double lat, double lon) {
        List<String> mapAppNameList = MainMapController.getMapAppList(context);
        if (mapAppNameList.size() == 0) {
            ToastUtils.showShort("当前没有可用地图！");
            return;
        }
        new MapNavigator(context);
        // The array keeps the list order, so a clicked position indexes the same label.
        String[] items = mapAppNameList.toArray(new String[mapAppNameList.size()]);
        ListDialog dialogList = new ListDialog(context, items, null);
        dialogList.setTitleVisible(false);
        dialogList.setOnItemClickListener((parent, view, position, id) -> {
            navigateWithMapApp(dialogList, items, context, lat, lon, locationDesc, parent, view, position, id);
        });
        // The context must be an Activity or this cast throws ClassCastException; a finishing or
        // destroyed activity gets no dialog.
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialogList.show();
    }
}
