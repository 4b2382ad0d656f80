/*
 * Offers sharing targets in a small dialog. Picking 微信 or 朋友圈 logs the choice, asks the server to
 * grant 魔豆 for the order and starts the picture share. The dialog closes with true only when the
 * grant request reports SUCCEED, and with false on any other status, a network failure or the
 * close icon. The grant call is asynchronous, so sharing starts before its reply arrives.
 */
package com.brivotro.lease.tip;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivotro.lease.R;
import com.brivotro.lease.http.HttpRequestClient;
import com.brivotro.lease.http.MyRetrofitService;
import com.brivotro.lease.http.RL_NoResultHttpResult;
import com.brivotro.lease.util.RL_HttpUtils;
import com.brivotro.lease.util.RL_LogUtil;
import com.brivotro.lease.util.RL_ShareUtils;
import com.brivotro.lease.util.Tip;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分享小弹窗
 */
public class RL_ShareTip extends Tip implements View.OnClickListener{

    /**
     * 微信
     */
    private LinearLayout wx;

    /**
     * 朋友圈
     */
    private LinearLayout pyq;

    /**
     * 微博
     */
    private LinearLayout wb;

    /**
     * qq
     */
    private LinearLayout qq;

    /**
     * 关闭
     */
    private ImageView close;

    /**
     * Both values are sent as request parameters to grantMagicBean and are also included in the
     * signed map.
     */
    private String orderNo;
    private String aid;

    private Context context;


    public RL_ShareTip(Context context, String orderNo, String aid) {
        super(context,  R.layout.rl_activity_share, 159);
        this.context = context;
        this.orderNo = orderNo;
        this.aid = aid;

        wx = dialog.findViewById(R.id.wx);
        pyq = dialog.findViewById(R.id.pyq);
        wb = dialog.findViewById(R.id.wb);
        qq = dialog.findViewById(R.id.qq);

        close = dialog.findViewById(R.id.close);

        wx.setOnClickListener(this);
        pyq.setOnClickListener(this);
        wb.setOnClickListener(this);
        qq.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two share branches differ only in the log text and the value passed to sharePic;
        // each one also triggers its own grant request.
        if(v== wx){//微信
            RL_LogUtil.newInstance(context).setLog("微信分享",Context.MODE_APPEND);
            requestGrantMagicBean();
            RL_ShareUtils.getInstance(context).sharePic(0);
        }else if(v == pyq){//朋友圈
            RL_LogUtil.newInstance(context).setLog("朋友圈分享",Context.MODE_APPEND);
            requestGrantMagicBean();
            RL_ShareUtils.getInstance(context).sharePic(1);
        }else if(v== wb){//微博

        }else if(v== qq){

        }else if(v == close){
            // false is also what a failed grant returns, so the caller cannot tell a plain close
            // from a failed grant by this value alone.
            tipCloseAndReturn(false);
        }
    }

    /**
     * 发放魔豆
     */
    private void requestGrantMagicBean(){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("aid",aid);
        map.put("orderNo",orderNo);
        String urlString = "/interfaces/grantMagicBean";
        // The signature covers the same aid and orderNo that are passed to grantMagicBean below,
        // so both places must change together.
        String msg = RL_HttpUtils.getSignCheckContentV1(map, urlString,
                RL_HttpUtils.TM_PASSWORD);

        MyRetrofitService service = HttpRequestClient.getRetrofitHttpClient()
                .create(MyRetrofitService.class);
        Call<RL_NoResultHttpResult> call = service.grantMagicBean(msg,aid,orderNo);
        call.enqueue(new Callback<RL_NoResultHttpResult>() {
            @Override
            public void onResponse(Call<RL_NoResultHttpResult> call, Response<RL_NoResultHttpResult> response) {
                RL_NoResultHttpResult result = response.body();
                // An empty body returns without closing, so the dialog stays open in that case.
                if(result == null){
                    return;
                }
                if ("SUCCEED".equals(result.getStatus())) {//发放魔豆成功
                    tipCloseAndReturn(true);
                }  else{
                    tipCloseAndReturn(false);
                    // The toast shows the server's message after the dialog has already been told
                    // to close.
                    Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RL_NoResultHttpResult> call, Throwable t) {
                RL_LogUtil.newInstance(context).setLog("分享示例科技接口失败",Context.MODE_APPEND);
                // A transport failure is logged locally and closes the dialog with false.
                tipCloseAndReturn(false);
            }
        });
    }
}
