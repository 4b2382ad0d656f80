/*
 * Shows a bottom-sheet dialog with a block of text and a close icon. The text comes only from the
 * (Context, String) constructor; the other constructors leave it null. onCreate inflates the
 * layout through data binding, makes the sheet container and window transparent, pins the window
 * to the bottom at full width and content height, then binds the text and the close action.
 */
package com.quarero.gac.passengercar.ui.main.dailyrent;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.databinding.DialogActivityDesBinding;

public class ActivityDesDialog extends BottomSheetDialog {

    /**
     * Assigned in onCreate, so it is null until the dialog has been created.
     */
    public DialogActivityDesBinding binding;
    private String content;

    public ActivityDesDialog(@NonNull Context context) {
        super(context);
    }

    public ActivityDesDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    public ActivityDesDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ActivityDesDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_activity_des, null, false);
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            // design_bottom_sheet is the container BottomSheetDialog places the content in;
            // clearing its background keeps its default fill from covering the inflated layout.
            View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
            }
            if (getWindow() != null) {
                // Removing the decor padding lets the sheet reach the screen edges.
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setGravity(Gravity.BOTTOM);
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // content may be null here when a constructor other than (Context, String) was used.
        binding.tvDesContent.setText(content);
        binding.ivClose.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }


}
