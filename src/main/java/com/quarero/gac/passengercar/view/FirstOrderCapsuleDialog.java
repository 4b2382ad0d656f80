/*
 * Shows a first-order promotion image in a dialog that can be tapped. onCreateView inflates the
 * layout and wires the clicks. setUiBeforeShow dismisses at once when the bean has no popup URL,
 * and otherwise loads that URL as a bitmap with Glide and sets it as the background of the image
 * area. Tapping the image area opens a web activity with a fixed address and then dismisses;
 * tapping the root or the close icon only dismisses. The bean passed to the constructor must be
 * non-null, because setUiBeforeShow calls it without a check.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.FirstOrderCapsulePopupResultBean;
import com.quarero.gac.passengercar.ui.about.LoadErrorAnimationWebViewActivity;
import dalvenix.zensator.cc.core.dialog.base.BaseDialog;

/**
 * Dialog that displays the first-order capsule promotion content.
 */
public class FirstOrderCapsuleDialog extends BaseDialog<FirstOrderCapsuleDialog> {


    private RelativeLayout dialogRoot;
    private RelativeLayout backgroundLayout;
    private ImageView closeView;
    private FirstOrderCapsulePopupResultBean capsuleBean;

    public FirstOrderCapsuleDialog(Context context, FirstOrderCapsulePopupResultBean bean) {
        super(context);
        this.capsuleBean = bean;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(getContext(), R.layout.dialog_first_order_capsule, null);
        dialogRoot = view.findViewById(R.id.dialog_root);
        backgroundLayout = view.findViewById(R.id.rl_bg);
        closeView = view.findViewById(R.id.iv_close);
        bindClickListeners();
        return view;
    }

    @Override
    public void setUiBeforeShow() {
        setCanceledOnTouchOutside(true);
        // TextUtils.isEmpty is true for both null and zero length, so either case closes the
        // dialog before any load starts.
        if (TextUtils.isEmpty(capsuleBean.getPopupUrl())) {
            dismiss();
            return;
        }

        // Glide loads the image asynchronously, so the background appears only after the dialog is
        // already on screen.
        Glide.with(mContext).asBitmap()
                .load(capsuleBean.getPopupUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // A null bitmap leaves the current background in place.
                        if (resource == null) {
                            return;
                        }
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        backgroundLayout.setBackground(drawable);
                    }
                });
    }

    public void bindClickListeners() {
        // The image area has its own click listener, so a tap on it is handled there and does not
        // reach this root listener.
        dialogRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoadErrorAnimationWebViewActivity.class);
                // The fixed address is passed under the "url" extra key, and the activity is
                // started before the dismiss.
                intent.putExtra("url", "https://app.example/activity/egg/home");
                mContext.startActivity(intent);
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
