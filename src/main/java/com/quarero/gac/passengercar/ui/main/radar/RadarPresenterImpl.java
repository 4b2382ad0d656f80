/*
 * Collects the inputs for a location radar (an end time within the next 24 hours, a radius from
 * 100 to 1000 metres, and the current address and coordinates) and submits them through the model.
 * start fills the picker option lists, and it must run before either picker opens. chooseRadarTime
 * and chooseRadarRange show pickers whose confirmed selections write endTime and remindRadius,
 * while the view pushes location in through setRadarLatLonPoint and setRadarAddress. openRadar
 * then checks these fields and calls setRadar, with the view showing loading until the callback
 * returns.
 */
package com.quarero.gac.passengercar.ui.main.radar;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.bigkoo.pickerview.OptionsPickerView;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.utils.DialogShowUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class RadarPresenterImpl extends BasePresenter<RadarContract.RadarView, RadarContract.RadarModel>
        implements RadarContract.RadarPresenter {

    private OptionsPickerView optionsPickerView;
    private OptionsPickerView optionsPickerViewTime;
    /**
     * Runs parallel to rangeListNum: index i holds the label for the radius at the same index, so
     * a picker position maps straight to metres.
     */
    private List<String> rangeList = new ArrayList();
    private List<Integer> rangeListNum=new ArrayList();
    private List<String> days = new ArrayList<>();
    private List<String> hours = new ArrayList<>();
    private List<String> minutes = new ArrayList<>();
    /**
     * Zero means no range has been confirmed yet, and openRadar rejects it.
     */
    private int remindRadius;
    /**
     * Set only when a picked time passes checkChooseDate and reset to empty otherwise, which
     * blocks openRadar.
     */
    private String endTime;//截至的雷达时间
    private double longitude;//经度
    private double latitude;//维度
    private String address;
    public RadarPresenterImpl(RadarContract.RadarView view, Activity context) {
        super(view, context);
    }

    @Override
    public void start() {
        super.start();
        //创建选择的范围
        for (int i = 1; i<=10;i++){
            rangeList.add((i*100)+"米");
            rangeListNum.add((i*100));
        }
        //24小时以内 天数只有两个
        days.add("今天");
        days.add("明天");
        // Hours and minutes are zero-padded so each list index equals its numeric value (index 7
        // is "07"), and chooseRadarTime relies on this to preselect the current time.
        for(int i =0;i<24;i++){
            if(i<10){
                hours.add("0"+i);
            }else {
                hours.add(i+"");
            }
        }
        for(int i =0;i<60;i++){
            if(i<10){
                minutes.add("0"+i);
            }else {
                minutes.add(i+"");
            }
        }

    }

    @Override
    protected void initModel() {
        mModel = new RadarModelImpl();
    }


    @Override
    public void openRadar() {
        // The checks run in this order and stop at the first missing input, so only one message
        // shows at a time.
        if(StringHelper.isEmpty(endTime)){
            mView.showMessage("请选择时间");
            return;
        }
        if(remindRadius==0){
            mView.showMessage("请选择雷达范围");
            return;
        }

        if(StringHelper.isEmpty(address)){
            mView.showMessage("未获取到定位信息");
            return;
        }

        mView.showLoading();
        mModel.setRadar(endTime, remindRadius, address, longitude, latitude, new IDataListener<String>() {
            @Override
            public void attach(String s) {
                mView.dismissLoading();
                DialogShowUtil.showNotice(getContext(),"提示",s,"知道了");
                ((MainActivity) getContext()).resetPanelState();
            }

            @Override
            public void failure(String errCode) {
                mView.dismissLoading();
            }
        });
    }

    @Override
    public void setRadarLatLonPoint(LatLonPoint latLonPoint) {
        // A null point keeps the previous coordinates, which stay 0.0 until a point arrives.
        if(latLonPoint!=null){
            latitude=latLonPoint.getLatitude();
            longitude=latLonPoint.getLongitude();
        }
    }

    @Override
    public void setRadarAddress(String address) {
        // Turns empty input into an empty string so that openRadar's emptiness check reports the
        // missing location.
        if(StringHelper.isEmpty(address)){
            this.address="";
        }else {
            this.address=address;
        }

    }


    @Override
    public void chooseRadarTime() {
        //雷达时间选择关闭 范围选择
        if (optionsPickerView!=null&&optionsPickerView.isShowing()){
            optionsPickerView.dismiss();
        }
        Calendar now=Calendar.getInstance();
        //获取当前的日期
        final int currentYear= now.get(Calendar.YEAR);
        final int currentMonth=now.get(Calendar.MONTH)+1;
        final int currentDay=now.get(Calendar.DAY_OF_MONTH);
        // This can pass the month's length; for example day 31 gives 32, and the lenient default
        // parse in checkChooseDate rolls that into the next month's first day.
        final int currentDayTwo=currentDay+1;
        final int currentHour=now.get(Calendar.HOUR_OF_DAY);
        final int currentMinute=now.get(Calendar.MINUTE);
        optionsPickerViewTime = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // Builds "yyyy-MM-dd HH:mm:ss" from the current year and month plus the picked
                // day, hour and minute. For example, month 3 with 明天 on day 9, hour "14" and
                // minute "05" gives "-03-10 14:05:00" after the year.
                String currentTime="";
                String dayChoose=days.get(option1);
                String hourChoose=hours.get(option2);
                String minuteChoose=minutes.get(option3);
                currentTime=currentTime+currentYear+"-";
                if(currentMonth<10){
                    currentTime=currentTime+"0"+currentMonth+"-";
                }else {
                    currentTime=currentTime+currentMonth+"-";
                }
                if(StringHelper.isEquals("今天",dayChoose)){
                    if(currentDay>=10){
                        currentTime=currentTime+currentDay+"";
                    }else {
                        currentTime=currentTime+"0"+currentDay+"";
                    }

                }else {
                    if(currentDayTwo>=10){
                        currentTime=currentTime+currentDayTwo+"";
                    }else {
                        currentTime=currentTime+"0"+currentDayTwo+"";
                    }
                }
                currentTime=currentTime+" "+hourChoose+":";
                currentTime=currentTime+minuteChoose+":";
                currentTime=currentTime+"00";
                Log.d("选择的当前时间",currentTime);

                // An empty result means the time lies within the next 24 hours. Any other text is
                // an error shown to the user, and endTime is then cleared so openRadar refuses.
                String checkDate = checkChooseDate(currentTime);
                if (StringHelper.isEquals("",checkDate)){
                    mView.attachRadarTime(currentTime);
                    endTime=currentTime;
                }else {
                    mView.showMessage(checkDate);
                    mView.attachRadarTime("编辑时间");
                    endTime="";

                }

            }
        }).setTitleText("时间范围24小时内").build();
        optionsPickerViewTime.setNPicker(days, hours, minutes);
        //设置默认值
        // 时间
        optionsPickerViewTime.setSelectOptions(0, currentHour,currentMinute);
        optionsPickerViewTime.show();
    }

    /**
     * 从底部弹出的范围选项菜单
     */
    @Override
    public void chooseRadarRange() {
        //选择关闭
        if (optionsPickerViewTime!=null&&optionsPickerViewTime.isShowing()){
            optionsPickerViewTime.dismiss();
        }
        optionsPickerView = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View view) {
                Log.d("选中的范围",rangeList.get(options1));
                mView.attachRadarRange("("+rangeList.get(options1)+")");
                // remindRadius changes only on confirmation, so the preselected first entry does
                // not set it on its own.
                remindRadius =rangeListNum.get(options1);
            }
        }).setTitleText("选择雷达范围").build();
        // With both other lists null, only the range column is shown.
        optionsPickerView.setNPicker(rangeList, null,null);
        optionsPickerView.setSelectOptions(0);
        optionsPickerView.show();
    }


    /**
     * Returns the empty string when the time is strictly after now and no more than 86,400,000 ms
     * later; a time equal to now counts as too early. A parse failure also yields the empty
     * string.
     */
    private String checkChooseDate(String currentTime){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = format.parse(currentTime);

            long now = System.currentTimeMillis();
            long millisInday = 24*60*60*1000;
            long nextDay = now+millisInday;
            long timeChoose = date.getTime();
            if(timeChoose>now&&timeChoose<=nextDay){
                return "";
            }else if (timeChoose<=now){
                return "时间不能小于当前时间";
            }else if(timeChoose>nextDay){
               return "时间已超出24小时范围";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
