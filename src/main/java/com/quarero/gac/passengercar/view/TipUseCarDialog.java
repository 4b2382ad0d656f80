/*
 * Shows a ShareDialog with one remote picture in a card and a close icon. The constructor stores
 * the activity first because loadPicture and resizeCard both need it to load the image and measure
 * the screen.
 */
package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.DisplayUtils;
import com.quarero.gac.passengercar.utils.ShareDialog;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

public class TipUseCarDialog extends ShareDialog {

    private Activity activity;
    private CardView cardContent;
    private ImageView picImage;
    private ImageView closeImage;

    public TipUseCarDialog(Activity activity, String pictureUrl){
        super(activity, R.layout.tip_use_car_activity, 168);
        this.activity = activity;
        loadPicture(pictureUrl);
    }

    private void resizeCard(){
        int finalWidth = (DisplayUtils.getScreenWidth(activity)
                - DisplayUtils.dipToPx(activity, 28.0F) * 2);
        // Integer division runs before the multiply: if the screen width is 1080 and dipToPx gives
        // 84 for each side, then width 912 gives 228 * 5 = 1140.
        int finalHeight =  finalWidth / 4 * 5;
        DisplayUtils.setViewSize(cardContent, finalWidth, finalHeight);
    }

    private void loadPicture(String url){
        cardContent = dialog.findViewById(R.id.cv_content);
        picImage = dialog.findViewById(R.id.iv_activity_pic);
        ImageLoader2.loadImage(activity, url, picImage,
                R.mipmap.identifying_loading,
                R.mipmap.identifying_er, 10);

        closeImage = dialog.findViewById(R.id.iv_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // Sizing runs last because it needs cardContent, which is looked up at the start of this
        // method.
        resizeCard();
    }
}
