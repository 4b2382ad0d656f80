/*
 * Presents the app's privacy agreement as HTML in a ShareDialog. It has a tappable select icon,
 * two inline links that open the privacy and user agreements in NativePrivacyActivity, and agree
 * and disagree buttons. The selected flag starts false and toggles with the icon, recolouring the
 * agree button. Agree is refused with a message until selected, then dismisses with a positive
 * result and calls initAppServices. Disagree reports false through notifyListener instead of
 * dismissAndNotify, and dismissDialog clears the RichText binding made in initViews.
 */
package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.megvii.idcardlib.util.e_2;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.NativePrivacyActivity;
import com.quarero.gac.passengercar.utils.ShareDialog;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichType;

import app.prefs.AgreementContent;
import dalvenix.zensator.cc.core.utils.ClickUtils;

/**
 * App隐私协议内容展示
 */
public class PrivacyAgreementDialog extends ShareDialog implements View.OnClickListener {

    /**
     * Same object as the constructor's Activity; it is the key for RichText bind and clear and the
     * source of colours and strings.
     */
    private Context activity;
    private TextView contentView;
    private ImageView selectIcon;
    private TextView privacyView;
    private TextView agreeView;
    private TextView notAgreeView;
    private LinearLayout privacyLayout;
    /**
     * Starts false, so agree is blocked until the icon is tapped once; each icon tap flips it.
     */
    private boolean selected = false;

    public PrivacyAgreementDialog(Activity context) {
        // initViews must follow super, because it looks up views on the dialog the parent builds.
        super(context, R.layout.activity_dialog_agreement_notice_layout, 166);
        this.activity = context;
        initViews();
    }

    private void initViews() {
        // The same agreement text is shown here and passed again to the privacy link below.
        String content = AgreementContent.getPrivacyAgreement();
        contentView = (TextView) dialog.findViewById(R.id.tvContent);
        selectIcon = (ImageView) dialog.findViewById(R.id.iv_select);
        selectIcon.setOnClickListener(this);
        privacyView = dialog.findViewById(R.id.tv_privacy);
        agreeView = (TextView) dialog.findViewById(R.id.tv_agree);
        notAgreeView = (TextView) dialog.findViewById(R.id.tv_not_agree);
        agreeView.setOnClickListener(this);
        notAgreeView.setOnClickListener(this);
        privacyLayout = dialog.findViewById(R.id.ll_read_privacy);
        // The agreement is rendered as HTML with full caching. dismissDialog releases this binding
        // through RichText.clear(activity).
        RichText.from(content, RichType.html).bind(activity).cache(CacheType.all).autoFix(true).into(contentView);


        // Offsets 5–15 and 15–21 are fixed character positions in this string resource and must
        // match where the two agreement titles sit. A string shorter than 21 characters makes
        // setSpan throw.
        String message = context.getString(R.string.str_read_agreement);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(message);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Ignored when ClickUtils.isFastClick(1000L) returns true, so rapid taps don't
                // launch several activities.
                if (ClickUtils.isFastClick(1000L)) {
                    return;
                }
                Intent intentWebActivity = new Intent(context, NativePrivacyActivity.class);
                intentWebActivity.putExtra("title", "隐私协议");
                // The agreement text itself is passed as an extra, not a URL, for
                // NativePrivacyActivity to show.
                intentWebActivity.putExtra("content", AgreementContent.getPrivacyAgreement());
                context.startActivity(intentWebActivity);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 5, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(
                new ForegroundColorSpan(Color.parseColor("#038AE6")), 5, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Second link, for the user agreement, on offsets 15–21; it has the same fast-click guard
        // and no underline.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isFastClick(1000L)) {
                    return;
                }
                Intent intentWebActivity = new Intent(context, NativePrivacyActivity.class);
                intentWebActivity.putExtra("title", "示例应用用户协议");
                intentWebActivity.putExtra("content", AgreementContent.getUserAgreement());
                context.startActivity(intentWebActivity);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#038AE6")), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyView.setText(ssb);
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());


        // Both buttons start grey; toggling the icon recolours only agree, and not-agree keeps
        // this colour.
        notAgreeView.setTextColor(activity.getResources().getColor(R.color.color_999999));
        agreeView.setTextColor(activity.getResources().getColor(R.color.color_999999));

    }


    /**
     * Clears the RichText state bound to activity once the dialog is gone.
     */
    @Override
    public void dismissDialog() {
        // The parent dismisses first; clearing afterwards releases the RichText state bound to
        // activity in initViews.
        super.dismissDialog();
        RichText.clear(activity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select://选中协议
                // Toggling swaps the icon and colour together, so the agree colour always shows
                // whether agree will be accepted.
                if (selected) {
                    selectIcon.setImageResource(R.mipmap.mobje_icon_agreement_ic_n);
                    selected = false;
                    agreeView.setTextColor(activity.getResources().getColor(R.color.color_666666));

                } else {
                    selectIcon.setImageResource(R.mipmap.mobje_icon_agreement_ic_s);
                    selected = true;
                    agreeView.setTextColor(activity.getResources().getColor(R.color.color_038AE6));
                }
                break;
            case R.id.tv_agree://同意
                if (!selected) {///未选中
                    // Without the box selected, str_please_agree_privacy is passed to e_2.n and
                    // the dialog stays open.
                    e_2.n(activity, activity.getResources().getString(R.string.str_please_agree_privacy));
                    return;
                }
                // The dialog closes and reports agreement before app services are initialised.
                dismissAndNotify(true);
                AppControl.getApplicationInstance().initAppServices();
                break;
            case R.id.tv_not_agree: //不同意
                // Unlike agree, this path doesn't call dismissAndNotify; it only passes false to
                // notifyListener.
                notifyListener(false);
                break;
        }
    }
}
