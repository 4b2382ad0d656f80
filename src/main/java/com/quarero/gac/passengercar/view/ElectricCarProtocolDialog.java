/*
 * Shows a usage-protocol prompt built on BaseDialog, with a WebView for the protocol text and
 * agree and disagree buttons. onCreateView builds the view at 0.85 width scale, configures the
 * WebView and starts loading a URL from AppConstants, then sets a white background with rounded
 * corners. setUiBeforeShow wires the buttons and relies on agreeView and disagreeView having been
 * assigned in onCreateView. Agree dismisses the dialog and then notifies the listener if one is
 * set; disagree only dismisses.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.prefs.AppConstants;
import com.quarero.gac.passengercar.R;
import dalvenix.zensator.cc.core.dialog.utils.CornerUtils;
import dalvenix.zensator.cc.core.dialog.base.BaseDialog;

/**
 * 用车协议提示框
 *
 */
public class ElectricCarProtocolDialog extends BaseDialog<ElectricCarProtocolDialog> {

    private TextView agreeView;
    private TextView disagreeView;

    private ProtocolDialogListener listener;

    private WebView protocolWebView;

    public ElectricCarProtocolDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);

        View view = View.inflate(getContext(), R.layout.layout_use_electric_car_protocol, null);

        protocolWebView = view.findViewById(R.id.web_protocol_content);
        agreeView = view.findViewById(R.id.tv_agree);
        disagreeView = view.findViewById(R.id.tv_not_agree);

        // The settings are applied before loadUrl so that they already hold for the first page
        // load.
        configureWebView();
        protocolWebView.loadUrl(AppConstants.getInviteDescriptionUrl());

        // A white fill with 5 dp corners, converted to pixels through dp2px, gives the content its
        // rounded card look.
        view.setBackgroundDrawable(
                CornerUtils.cornerDrawable(
                        Color.parseColor("#ffffff"),
                        dp2px(5.0f)));
        return view;
    }

    private void configureWebView() {
        WebSettings settings = protocolWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // With no cache, each opening of the dialog fetches the page again instead of reusing a
        // stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // File access is turned off here and for file URLs below, so the page cannot read local
        // files through file: URLs.
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // A wide viewport combined with overview mode scales the page to fit the dialog's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets the WebView handle some insecure sub-resources on a secure page
        // instead of blocking them all.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    public void setUiBeforeShow() {
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss is requested before the callback, and the callback runs only when a
                // listener has been registered.
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        disagreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 用车协议回掉
     */
    public interface ProtocolDialogListener {
        void onAgree();
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setOnBtnClickListener(ProtocolDialogListener listener) {
        this.listener = listener;
    }
}
