/*
 * Shows the dialog_car_info layout as a bottom sheet. After the first layout pass it sets the
 * sheet's peek height to the content's measured height, so the collapsed sheet shows all of the
 * content. A status string can be passed in through the constructor and is kept in a field.
 */
package com.quarero.gac.passengercar.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quarero.gac.passengercar.R;

public class CarStatusInfoDialog extends BottomSheetDialogFragment {
    BottomSheetBehavior bottomSheetBehavior;

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        //拿到contentView
        final View contentView = View.inflate(getContext(), R.layout.dialog_car_info, null);
        dialog.setContentView(contentView);
        //获取父布局的 CoordinatorLayout params
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        //获取Behaviour，布局完成后将折叠高度设为内容高度
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            bottomSheetBehavior = (BottomSheetBehavior) behavior;
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the peek height is set only once, not again on every later
                    // relayout.
                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // The measured height is valid only after layout, which is why this runs in
                    // the listener and not right after setContentView.
                    final int parentHeight = contentView.getMeasuredHeight();
                    bottomSheetBehavior.setPeekHeight(parentHeight);
                }
            });
        }
    }

    private String carStatus;

    /**
     * The framework needs a no-argument constructor to recreate a fragment, and in that case
     * carStatus stays null.
     */
    public CarStatusInfoDialog() {
    }

    public CarStatusInfoDialog(String carStatus) {
        this.carStatus = carStatus;

    }
}
