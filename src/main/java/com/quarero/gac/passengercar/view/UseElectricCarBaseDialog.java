/*
 * A BaseDialog subclass that shows a protocol page in a WebView, with agree and not-agree buttons.
 * onCreateView builds and configures the content, and setUiBeforShow wires the buttons. Either
 * button closes the dialog, but only agree notifies the registered OnBtnClickListener.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;

import dalvenix.zensator.cc.core.dialog.base.BaseDialog;
import dalvenix.zensator.cc.core.dialog.utils.CornerUtils;

public class UseElectricCarBaseDialog extends BaseDialog<UseElectricCarBaseDialog> {

    private TextView tvAgree,tvNotAgree;
    private WebView mWebView;
    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public UseElectricCarBaseDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Passes 0.85 to widthScale before the layout is inflated.
        widthScale(0.85f);
        View inflate = View.inflate(getContext(), R.layout.layout_use_electric_car_protocol, null);
        mWebView = inflate.findViewById(R.id.web_protocol_content);
        tvAgree = inflate.findViewById(R.id.tv_agree);
        tvNotAgree = inflate.findViewById(R.id.tv_not_agree);
        // JavaScript is enabled and pinch zoom is allowed. The on-screen zoom buttons are hidden
        // by setDisplayZoomControls(false).
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes the page load from the network on each show rather than from cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.loadUrl("https://app.example/rcs//static/inviteView/description.html");
        // White background with rounded corners whose radius is dp2px(5).
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The listeners rely on tvAgree and tvNotAgree having been set by onCreateView; if they
        // are still null this throws.
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs. With no listener set, agree
                // only closes the dialog.
                dismiss();
                if (onBtnClickListener != null) {
                    onBtnClickListener.onAgree();
                }
            }
        });
        tvNotAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not-agree only closes the dialog and sends no callback, so callers cannot tell
                // it apart from other ways of closing.
                dismiss();
            }
        });
    }
    /**
     * Callback for the agree button only.
     */
    public interface OnBtnClickListener{
        void onAgree();
    }

}
