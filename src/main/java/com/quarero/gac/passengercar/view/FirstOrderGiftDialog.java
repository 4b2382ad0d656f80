/*
 * Pops up a list of first-order gifts from a FirstOrderGiftResultBean through BaseDialog's
 * lifecycle. onCreateView inflates the layout and finds the views. setUiBeforeShow then loads
 * optional remote backgrounds with Glide, fills a RecyclerView through the inner adapter, and
 * wires both the take-now and close buttons to dismiss. Touches outside the dialog don't close it.
 * Each row formats its title by the gift type code, shrinking trailing characters, and adds any
 * remark in parentheses to the gift name at reduced size.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.FirstOrderGiftBean;
import com.quarero.gac.passengercar.bean.FirstOrderGiftResultBean;

import java.util.List;

import dalvenix.zensator.cc.core.dialog.base.BaseDialog;

/**
 *  首单有礼
 */
public class FirstOrderGiftDialog extends BaseDialog<FirstOrderGiftDialog> {

    private RelativeLayout rootLayout;
    private RecyclerView giftListView;
    private TextView takeNowView;
    private ImageView closeView;

    private FirstOrderGiftResultBean giftResult;
    private List<FirstOrderGiftBean> giftItems;

    /**
     * The bean is read at once, so a null argument throws here rather than when the dialog is
     * shown.
     */
    public FirstOrderGiftDialog(Context context, FirstOrderGiftResultBean firstOrderGiftResultBean) {
        super(context);
        this.giftResult = firstOrderGiftResultBean;
        this.giftItems = giftResult.getGiftDetailVOList();
    }

    @Override
    public View onCreateView() {
        // Views are cached in fields here for setUiBeforeShow, which BaseDialog calls afterwards.
        View v = View.inflate(getContext(), R.layout.dialog_first_order_gift, null);

        rootLayout = v.findViewById(R.id.rl_bg);
        giftListView = v.findViewById(R.id.rv_gift);
        takeNowView = v.findViewById(R.id.tv_take_now);
        closeView = v.findViewById(R.id.iv_close);

        return v;
    }

    @Override
    public void setUiBeforeShow() {
        // Only the two buttons close it; an outside tap doesn't.
        setCanceledOnTouchOutside(false);

        // A non-empty URL is loaded asynchronously, so the background the layout defines shows
        // until the bitmap arrives. An empty URL, or a null bitmap, uses the bundled first-order
        // image instead.
        if (!TextUtils.isEmpty(giftResult.getGiftPopupBackground())) {
            Glide.with(mContext).asBitmap().load(giftResult.getGiftPopupBackground()).into(new SimpleTarget<Bitmap>() {
                // Glide calls onResourceReady only on success; a failed load goes to onLoadFailed,
                // which isn't overridden, so the earlier background stays.
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        rootLayout.setBackground(drawable);
                    } else {
                        rootLayout.setBackgroundResource(R.mipmap.bg_first_order_gift_1);
                    }
                }
            });
        } else {
            rootLayout.setBackgroundResource(R.mipmap.bg_first_order_gift_1);
        }

        // The list background has no fallback; with no URL, or a failed load, the layout's own
        // background stays.
        if (!TextUtils.isEmpty(giftResult.getGiftContentBackground())) {
            Glide.with(mContext).asBitmap().load(giftResult.getGiftContentBackground()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        giftListView.setBackground(drawable);
                    }
                }
            });
        }

        FirstOrderGiftAdapter adapter = new FirstOrderGiftAdapter();
        giftListView.setAdapter(adapter);
        // The list is taken from the bean in the constructor, so it reflects the bean's data at
        // that moment.
        adapter.setNewData(giftItems);

        takeNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking the gifts and closing do the same thing here: both only dismiss.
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

    /**
     * Inner class so it can sit inside the dialog; it binds each FirstOrderGiftBean to
     * item_first_order_gift_dialog.
     */
    private class FirstOrderGiftAdapter extends BaseQuickAdapter<FirstOrderGiftBean, BaseViewHolder> {

        public FirstOrderGiftAdapter() {
            super(R.layout.item_first_order_gift_dialog);
        }

        @Override
        protected void convert(BaseViewHolder helper, FirstOrderGiftBean item) {
            TextView titleView = helper.getView(R.id.tv_title);
            TextView typeView = helper.getView(R.id.tv_type);

            // Stays empty when there is no remark. Its length then makes the remark span below
            // zero-width.
            String giftRemark = "";

            String remark = item.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                giftRemark = "(" + remark + ")";
            }

            // Only codes 0 to 3 are handled. Any other code leaves titleView untouched, so a
            // recycled row keeps the text and size it already had.
            if ("0".equals(item.getGiftType())) {
                titleView.setTextSize(20);

                String couponAmount = item.getCouponAmount();
                if (!TextUtils.isEmpty(couponAmount)) {
                    SpannableString spannableString = new SpannableString(couponAmount);
                    // Only the last character is drawn at half size, e.g. "20元" keeps "20" full
                    // and halves "元". The isEmpty check keeps the start index from going negative.
                    spannableString.setSpan(new RelativeSizeSpan(0.5f), spannableString.length() - 1, spannableString.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    titleView.setText(spannableString);
                } else {
                    titleView.setText("");
                }

            } else if ("1".equals(item.getGiftType())) {
                // Type 1 has no amount and always shows the fixed subscription label, at a smaller
                // 15.
                titleView.setTextSize(15);

                titleView.setText("订阅畅享");

            } else if ("2".equals(item.getGiftType())) {
                titleView.setTextSize(20);

                // Same formatting as the coupon case: a non-empty value has its last character
                // halved.
                String mobjeBeanAmount = item.getMobjeBeanAmount();
                if (!TextUtils.isEmpty(mobjeBeanAmount)) {
                    SpannableString spannableString = new SpannableString(mobjeBeanAmount);
                    spannableString.setSpan(new RelativeSizeSpan(0.5f), spannableString.length() - 1, spannableString.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    titleView.setText(spannableString);
                } else {
                    titleView.setText("");
                }

            } else if ("3".equals(item.getGiftType())) {
                titleView.setTextSize(20);

                String integralAmount = item.getIntegralAmount();
                if (!TextUtils.isEmpty(integralAmount)) {
                    SpannableString spannableString = new SpannableString(integralAmount);
                    // Here the last two characters are halved. A one-character value is halved
                    // whole.
                    spannableString.setSpan(new RelativeSizeSpan(0.5f), Math.max(0, spannableString.length() - 2), spannableString.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    titleView.setText(spannableString);
                } else {
                    titleView.setText("");
                }
            }

            // A null gift name concatenates as the text "null", so this is empty only for an empty
            // name with no remark. For "洗车券" with remark "限一次", the text is "洗车券(限一次)". The span
            // starts at 9 − 6 = 3 and shrinks "(限一次)" to 0.7.
            String gitName = item.getGiftName() + giftRemark;
            if (!TextUtils.isEmpty(gitName)) {
                SpannableString spannableString = new SpannableString(gitName);
                spannableString.setSpan(new RelativeSizeSpan(0.7f), spannableString.length() - giftRemark.length(), spannableString.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                typeView.setText(spannableString);
            } else {
                typeView.setText("");
            }


        }
    }
}
