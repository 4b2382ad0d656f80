package com.quarero.gac.passengercar.view;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet of the map pages.
 */
public class TmBottomSheetDialog extends BottomSheetDialog {

    public TmBottomSheetDialog(Context context) {
        super(context);
    }
}
