/*
 * Turns a DrivingBean's raw string fields into Chinese labels, colors and backgrounds for a
 * vehicle status screen. The index argument "OIL" or "ELECTRIC" picks which fields are read; any
 * other index gives "--" or the default color. getVoltageStatus produces a label, and
 * getVoltageTextColor, getVoltageLabelColor and getVoltageBackground map that label to resources.
 * A null bean gives "--" or the default color, and numeric fields are parsed directly, so a
 * non-numeric value throws NumberFormatException to the caller.
 */
package app.driving;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.DrivingBean;

public class DrivingDisplay {


    /**
     * Maps gear codes to labels: "1" P, "2" R, "3" N, "4" D, "6" S, "7" M1, "8" M2, "9" to "11"
     * first to third, and "12" through "17" all "E档"; "5" or any other code gives "--".
     */
    public static String getGearText(DrivingBean driving) {
        if (driving != null && driving.getGear() != null) {
            switch (driving.getGear()) {
                case "1":
                    return "P档";
                case "2":
                    return "R档";
                case "3":
                    return "N档";
                case "4":
                    return "D档";
                case "6":
                    return "S档";
                case "7":
                    return "M1档";
                case "8":
                    return "M2档";
                case "9":
                    return "1档";
                case "10":
                    return "2档";
                case "11":
                    return "3档";
                case "12":
                case "13":
                case "14":
                case "15":
                case "16":
                case "17":
                    return "E档";
                default:
                    return "--";
            }
        }
        return "--";
    }
    public static String getOnlineText(DrivingBean driving) {
        if (driving != null) {
            String onlineStatus = driving.getOnlineStatus();
            // The value is parsed as an int, so "01" also counts as online (在线) and 0 gives
            // offline (离线); an empty value or any other number gives "--".
            if (!TextUtils.isEmpty(onlineStatus) && Integer.parseInt(onlineStatus)==1) {
                return "在线";
            } else if (!TextUtils.isEmpty(onlineStatus) && Integer.parseInt(onlineStatus)==0) {
                return "离线";
            } else {
                return "--";
            }
        }
        return "--";
    }
    public static String getHandbrakeText(DrivingBean driving) {
        if (driving != null && driving.getHandbrakeState() != null) {
            // Matched as exact strings: "1" gives applied (拉紧) and "0" released (松开), while "01"
            // gives "--".
            switch (driving.getHandbrakeState()) {
                case "1":
                    return "拉紧";
                case "0":
                    return "松开";
                default:
                    return "--";
            }
        }
        return "--";
    }
    public static String getVoltageStatus(DrivingBean driving, String index) {
        // Grades battery voltage against one of two threshold sets, chosen by whether the vehicle
        // is running; a missing input gives "过低" rather than "--".
        if (driving == null) return "--";

        if (ObjectUtils.equals("OIL", index)) {
            // 燃油车处理逻辑
            String voltage = driving.getEngineSpeed();
            String current = driving.getCarVoltage();

            if (TextUtils.isEmpty(voltage) || TextUtils.isEmpty(current)) {
                return "过低";
            }

            // For fuel vehicles, engine speed above 0 means running, even though it is read into
            // the variable named voltage.
            if (Double.parseDouble(voltage) <= 0) {
                // 未启动状态
                double carVoltage = Double.parseDouble(current);
                // At rest, a voltage below 10.8 is too low (过低), from 10.8 up to 11.8 is low (偏低),
                // and 11.8 or more is normal; for example 11.2 gives 偏低. The last else is reached
                // only for NaN.
                if (carVoltage < 10.8) {
                    return "过低";
                } else if (carVoltage >= 10.8 && carVoltage < 11.8) {
                    return "偏低";
                } else if (carVoltage >= 11.8) {
                    return "正常";
                } else {
                    return "--";
                }
            } else {
                // 启动状态
                double carVoltage = Double.parseDouble(current);
                // While running, a voltage below 13.2 is too low, from 13.2 up to 14.8 is normal,
                // and 14.8 or more is too high (过高); for example 14.1 gives 正常.
                if (carVoltage < 13.2) {
                    return "过低";
                } else if (carVoltage >= 13.2 && carVoltage < 14.8) {
                    return "正常";
                } else if (carVoltage >= 14.8) {
                    return "过高";
                } else {
                    return "--";
                }
            }

        } else if (ObjectUtils.equals("ELECTRIC", index)) {
            // 电车处理逻辑
            String powerUp = driving.getPowerUp();
            String carVoltage = driving.getCarVoltage();

            if (TextUtils.isEmpty(powerUp) || TextUtils.isEmpty(carVoltage)) {
                return "过低";
            }

            // For electric vehicles, powerUp "0" uses the at-rest thresholds and "1" the running
            // ones; any other value gives "--".
            if ("0".equals(powerUp)) {
                double voltage = Double.parseDouble(carVoltage);
                if (voltage < 10.8) {
                    return "过低";
                } else if (voltage >= 10.8 && voltage < 11.8) {
                    return "偏低";
                } else if (voltage >= 11.8) {
                    return "正常";
                } else {
                    return "--";
                }
            } else if ("1".equals(powerUp)) {
                double voltage = Double.parseDouble(carVoltage);
                if (voltage < 13.2) {
                    return "过低";
                } else if (voltage >= 13.2 && voltage < 14.8) {
                    return "正常";
                } else if (voltage >= 14.8) {
                    return "过高";
                } else {
                    return "--";
                }
            } else {
                return "--";
            }
        }

        return "--";
    }


    public static String getStartStatus(DrivingBean driving, String index) {
        if (driving == null) return "--";

        if (ObjectUtils.equals("OIL", index)) {
            String speed = driving.getEngineSpeed();
            // Engine speed is parsed as an int, so a decimal such as "800.0" throws; above 0 gives
            // started (启动), otherwise off (熄火).
            if (!TextUtils.isEmpty(speed) && (Integer.parseInt(speed) > 0)) {
                return "启动";
            } else if (!TextUtils.isEmpty(speed) && (Integer.parseInt(speed) <= 0)) {
                return "熄火";
            } else {
                return "--";
            }
        } else if (ObjectUtils.equals("ELECTRIC", index)) {
            String powerUp = driving.getPowerUp();
            // powerUp is parsed as an int, so 1 gives started, 0 gives off, and any other number
            // gives "--".
            if (!TextUtils.isEmpty(powerUp) && Integer.parseInt(powerUp) == 1) {
                return "启动";
            } else if (!TextUtils.isEmpty(powerUp) && Integer.parseInt(powerUp) == 0) {
                return "熄火";
            } else {
                return "--";
            }
        }
        return "--";
    }

    public static int getVoltageTextColor(Activity activity, String voltageText) {
        // An empty label keeps the red default. 正常 and 偏低 use themeColor, and 过低, 偏高 and any other
        // text, including 过高 from getVoltageStatus, use red.
        int color = activity.getResources().getColor(R.color.red);
        if (!TextUtils.isEmpty(voltageText)) {
            switch (voltageText) {
                case "过低":
                    color = activity.getResources().getColor(R.color.red);
                    break;
                case "正常":
                    color = activity.getResources().getColor(com.brivotro.lease.R.color.themeColor);
                    break;
                case "偏低":
                    color = activity.getResources().getColor(com.brivotro.lease.R.color.themeColor);
                    break;
                case "偏高":
                    color = activity.getResources().getColor(R.color.red);
                    break;
                default:
                    color = activity.getResources().getColor(R.color.red);
                    break;
            }
        }
        return color;
    }

    public static int getVoltageLabelColor(Activity activity, String voltageText) {
        // Works like getVoltageTextColor, but 正常 and 偏低 use the dark grey color_333333 instead of
        // themeColor.
        int color = activity.getResources().getColor(R.color.red);
        if (!TextUtils.isEmpty(voltageText)) {
            switch (voltageText) {
                case "过低":
                    color = activity.getResources().getColor(R.color.red);
                    break;
                case "正常":
                    color = activity.getResources().getColor(R.color.color_333333);
                    break;
                case "偏低":
                    color = activity.getResources().getColor(R.color.color_333333);
                    break;
                case "偏高":
                    color = activity.getResources().getColor(R.color.red);
                    break;
                default:
                    color = activity.getResources().getColor(R.color.red);
                    break;
            }
        }
        return color;
    }

    public static String formatKm(String distance) {
        if (distance != null) {
            // Divides a distance given in meters by 1000 and prints the double as it is, so
            // "12500" gives "12.5" and "3000" gives "3.0".
            double km = Double.parseDouble(distance) / 1000;
            return km + "";
        } else {
            return "--";
        }
    }

    public static int getValueColor(Activity activity, DrivingBean driving, String index) {
        // Fuel above 10 or charge above 20 stays dark grey; a value at or below the threshold, or
        // an empty one, turns red, so oil "8" gives red and "10" also gives red.
        int color = activity.getResources().getColor(R.color.color_333333);
        if (driving == null) return color;

        if (ObjectUtils.equals("OIL", index)) {
            String oilStr = driving.getOil();
            if (!TextUtils.isEmpty(oilStr) && Double.parseDouble(oilStr) > 10) {
                color = activity.getResources().getColor(R.color.color_333333);
            } else {
                color = activity.getResources().getColor(R.color.red);
            }
        } else if (ObjectUtils.equals("ELECTRIC", index)) {
            String electricStr = driving.getSurplusElectric();
            if (!TextUtils.isEmpty(electricStr) && Double.parseDouble(electricStr) > 20) {
                color = activity.getResources().getColor(R.color.color_333333);
            } else {
                color = activity.getResources().getColor(R.color.red);
            }
        }
        return color;
    }

    public static String getFuelOrElectric(DrivingBean driving, String index) {
        if (driving != null) {
            // Returns the raw field, which may itself be null or empty.
            if (ObjectUtils.equals("OIL", index)) {
                return driving.getOil();
            } else if (ObjectUtils.equals("ELECTRIC", index)) {
                return driving.getSurplusElectric();
            } else {
                return "--";
            }
        }
        return "--";
    }
    public static Drawable getVoltageBackground(Activity activity, String text) {
        // Blue stroke for 正常 and 偏低; red for an empty label and for every other text.
        Drawable drawable = activity.getResources().getDrawable(R.drawable.shape_rect_stroke_1_red);
        if (!TextUtils.isEmpty(text)) {
            switch (text) {
                case "过低":
                    drawable = activity.getResources().getDrawable(R.drawable.shape_rect_stroke_1_red);
                    break;
                case "正常":
                    drawable = activity.getResources().getDrawable(R.drawable.shape_rect_stroke_1_blue);
                    break;
                case "偏低":
                    drawable = activity.getResources().getDrawable(R.drawable.shape_rect_stroke_1_blue);
                    break;
                case "偏高":
                    drawable = activity.getResources().getDrawable(R.drawable.shape_rect_stroke_1_red);
                    break;
                default:
                    drawable = activity.getResources().getDrawable(R.drawable.shape_rect_stroke_1_red);
                    break;
            }
        }
        return drawable;
    }
}
