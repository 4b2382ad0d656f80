/*
 * Shows one order's pickup fuel or charge level, start time and end time in an inflated layout,
 * and sets the end-time text to the rl_black colour while the current minute is still before the
 * end minute, or to rl_tip_red_word otherwise. Every constructor chains to the three-argument one,
 * which stores the context and inflates the layout, so the text fields exist before
 * setOrderInfoViewData fills them.
 */
package com.brivotro.lease.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotro.lease.R;
import com.brivotro.lease.entity.OrderInfoModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RL_OrderInfoLayout extends LinearLayout {
    private Context context;
    private TextView startTime_text;
    private TextView oil_quantity_text;
    private TextView oil_quantity_title;
    private TextView endTime_text;
    private String orderNumber;
    public RL_OrderInfoLayout(Context context) {
        this(context, null);
    }

    /**
     * dp转 px
     *
     */
    private int dip2px( Context context, float dpVale) {
        int type = TypedValue.COMPLEX_UNIT_DIP;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // applyDimension multiplies the dp value by the display density and the cast truncates
        // toward zero, so 30 dp at density 2.75 gives 82.5 and returns 82.
        return (int) TypedValue.applyDimension(type, dpVale, dm);
    }

    private void init(){
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children straight to this LinearLayout,
        // which is why the following findViewById calls on this find them.
        View view = mLayoutInflater.inflate(R.layout.rl_view_order_info,
                this);
        oil_quantity_text = (TextView) this.findViewById(R.id.oil_quantity);
        startTime_text = (TextView) this.findViewById(R.id.startTime);
        endTime_text = (TextView) this.findViewById(R.id.endTime);
        oil_quantity_title = (TextView) this.findViewById(R.id.oil_quantity_title);
    }

    /**
     * Returns true only when first is strictly earlier than second. Equal times return false. Parsing
     * uses minute precision, and parse(String) ignores trailing text, so a "yyyy-MM-dd HH:mm:ss"
     * argument loses its seconds. For example, 10:05:40 and 10:05 compare as equal.
     */
    public static boolean isFirstEarlier(String first, String second) {
        boolean isEarlier = false;
        // The formatter is built on each call, so the static method shares no formatter between
        // callers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        java.util.Date firstDate = null;
        java.util.Date secondDate = null;
        try {
            firstDate = sdf.parse(first);
            secondDate = sdf.parse(second);
        } catch (ParseException e) {
            e.printStackTrace();
            return isEarlier;
        }

        if (firstDate.getTime() > secondDate.getTime()) {
            isEarlier = false;
        } else if (firstDate.getTime() < secondDate.getTime()) {
            isEarlier = true;
        }
        return isEarlier;
    }

    private Toast mToast;
    private void showTipsToast(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        View inflate = LayoutInflater.from(context).inflate(R.layout.rl_view_order_toast, null);
        if(mToast == null){
            mToast = new Toast(context);
        }

        LinearLayout test = (LinearLayout) inflate.findViewById(R.id.test);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wm.getDefaultDisplay().getWidth(),  dip2px(context, 30));
        test.setLayoutParams(layoutParams);

        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.TOP, 0, 100);
        mToast.setView(inflate);
        mToast.show();
    }

    public RL_OrderInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RL_OrderInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be stored before init runs, because init reads this field to get the
        // inflater service.
        this.context = context;
        init();
    }

    public void setOrderInfoViewData(OrderInfoModel orderInfo) {
        String endTime = orderInfo.getEndTime();
        String startTime = orderInfo.getStartTime();
        int model = orderInfo.getDynamicModel();
        String startOil = orderInfo.getStartOil();
        String startElectric = orderInfo.getStartElectric();

        // A dynamic model of 0 shows the electric value with a percent sign under the
        // pickup-charge title; any other value shows the oil value in litres under the pickup-fuel
        // title, so model 1 with start oil "35" shows "35L".
        if (model == 0) {
            oil_quantity_text.setText(startElectric + "%");
            oil_quantity_title.setText("取车电量");
        } else {
            oil_quantity_text.setText(startOil + "L");
            oil_quantity_title.setText("取车油量");
        }
        startTime_text.setText(startTime);
        endTime_text.setText(endTime);

        // "Now" is formatted with seconds, but isFirstEarlier drops them, so from the start of
        // the end minute onward the end time turns red. It stays black only while now is before
        // that minute.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // An empty end time skips the colour change, so the text keeps whatever colour it had
        // before; a null end time set into the TextView also reads back as empty here.
        if (!endTime_text.getText().toString().equals("")) {
            if (isFirstEarlier(now, endTime_text.getText().toString())) {
                endTime_text.setTextColor(getResources().getColor(R.color.rl_black));
            } else {
                endTime_text.setTextColor(getResources().getColor(R.color.rl_tip_red_word));
            }
        }
        return;
    }


}
