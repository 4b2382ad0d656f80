/*
 * Shows a full-window dialog with a title, body text and a close button, using a dialog style from
 * resources. The constructor does all setup in order: it sets the layout, sizes the window, looks
 * up the three views, wires the close button and then writes the two strings. The optional
 * listener can be set any time before the tap, because the click handler reads the field only when
 * the button is pressed.
 */
package com.quarero.gac.passengercar.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;

public class CommonTextDialog extends Dialog {
    private ImageView closeButton;
    private TextView titleView;
    private Context context;
    private TextView contentView;
    private String title;
    private String content;


    public interface OnButtonClickListener {
        void onClick(); //按钮点击事件方法
    }

    private OnButtonClickListener listener;

    public CommonTextDialog(Context context, String title, String content) {
        super(context, R.style.tima_share_dialog);
        this.context = context;
        this.title = title;
        this.content = content;

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.layout_common_text_center_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        titleView = findViewById(R.id.tvTitle);
        closeButton = findViewById(R.id.ivCloseBtn);
        contentView = findViewById(R.id.tvContent);

        setCloseListener();

        bindTexts();
    }

    private void bindTexts() {
        titleView.setText(this.title);
        contentView.setText(this.content);
    }

    public void setCloseListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs while the dialog is already
                // closing; back press or an outside touch also close it but never reach the
                // listener.
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }


    public void setOnBtnClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
