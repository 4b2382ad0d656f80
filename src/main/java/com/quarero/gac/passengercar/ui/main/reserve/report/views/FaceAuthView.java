/*
 * A LinearLayout that inflates an agreement-and-confirm panel and reports the user's choice to a
 * FaceAuthClickListener set from outside. Every constructor path ends in the three-argument one,
 * which stores the context and then inflates and binds the children. A single onViewClicked
 * handles all bound clicks by view id: it gates confirm on the checkbox state and opens the
 * agreement page in WebViewActivity.
 */
package com.quarero.gac.passengercar.ui.main.reserve.report.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;

import dalvenix.zensator.cc.core.utils.ClickUtils;

public class FaceAuthView extends LinearLayout {

    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private Context context;
    private FaceAuthClickListener clickListener;

    public FaceAuthView(Context context) {
        this(context, null);
    }

    /**
     * Inflating into this view must come before binding, because binding looks up the children by
     * id and they exist only after the inflate.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_face_auth, this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cbAgreement, R.id.tv_confirm, R.id.tv_cancel,R.id.tv_face_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if(ClickUtils.isFastClick())return;
                if(clickListener != null)clickListener.onCancel();
                break;
            case R.id.tv_confirm:
                // Confirm is blocked with a short toast until the agreement box is ticked; unlike
                // cancel and the agreement link, it is not filtered through
                // ClickUtils.isFastClick.
                if (!cbAgreement.isChecked()) {
                    Toast.makeText(context, "请先阅读并同意协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(clickListener != null)clickListener.onConfirm();
                break;
            case R.id.tv_face_agreement:
                if(context == null)return;
                if(ClickUtils.isFastClick())return;
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "人脸识别服务协议");
                intent.putExtra("url", "https://app-host.example/static/recognition.html");
                context.startActivity(intent);
            default:

        }
    }






    public FaceAuthView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public FaceAuthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context field is assigned before initView because the inflate, the toast and the
        // intent code all read this field.
        this.context = context;
        initView();
    }


    public interface FaceAuthClickListener{
        void onCancel();
        void onConfirm();
    }

    public void setFaceAuthClickListener(FaceAuthClickListener clickListener){
        this.clickListener = clickListener;
    }
}
