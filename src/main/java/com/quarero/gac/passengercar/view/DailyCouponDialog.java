/*
 * Shows a full-screen, cancelable dialog with two vertical lists, a service list and a discount
 * list, and each list has its own DailyCouponAdapter. The constructor inflates the layout and
 * looks up every view. It then wires the clicks and fills the lists, so all view fields must be
 * assigned before either setup method runs. The close button and the submit button both only
 * dismiss the dialog.
 */
package com.quarero.gac.passengercar.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.DailyCouponAdapter;
import com.quarero.gac.passengercar.bean.ImageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that presents coupon services and discount choices.
 */
public class DailyCouponDialog extends Dialog {

    /**
     * Listener that can be registered for the dialog's button.
     */
    public interface CouponDialogListener {

        void onClick();
    }

    private RecyclerView serviceList;
    private RecyclerView discountList;
    /**
     * Package-private and assigned only in setupRecyclerViews, so both are null until the
     * constructor has finished.
     */
    DailyCouponAdapter serviceAdapter;
    DailyCouponAdapter discountAdapter;
    private ImageView closeButton;
    private TextView titleView;
    private TextView feeRulesView;
    private Button submitButton;
    private Context context;
    private CouponDialogListener listener;

    public DailyCouponDialog(Context context) {
        // Delegates to the themed constructor with the share dialog style as the default theme.
        this(context, R.style.tima_share_dialog);
    }

    /**
     * Creates the coupon dialog using the provided theme.
     */
    public DailyCouponDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.layout_daily_enable_coupons_dialog);
        // Back press and taps outside the content both cancel the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Sizes the window to match the parent in both directions, which replaces whatever size
        // the theme would give it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        feeRulesView = (TextView) findViewById(R.id.tvFeeRules);
        closeButton = (ImageView) findViewById(R.id.ivCloseBtn);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        serviceList = (RecyclerView) findViewById(R.id.rvSelectService);
        discountList = (RecyclerView) findViewById(R.id.rvSelectDiscount);
        // Must come after the findViewById calls above, because setupClickListeners dereferences
        // these fields and would throw on a null view.
        setupClickListeners();
        setupRecyclerViews();
    }

    /**
     * Initializes coupon list recycler views with placeholder items.
     */
    private void setupRecyclerViews() {
        serviceAdapter = new DailyCouponAdapter(context);
        discountAdapter = new DailyCouponAdapter(context);
        // Both lists use a vertical, non-reversed LinearLayoutManager.
        serviceList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        serviceList.setAdapter(serviceAdapter);
        discountList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        discountList.setAdapter(discountAdapter);
        // Builds three placeholder entries with ids 0, 1 and 2; the capacity argument only
        // presizes the list and adds no entries.
        List<ImageEntity> items = new ArrayList<>(6);
        for (int i = 0; i < 3; i++) {
            items.add(new ImageEntity(i, ""));
        }
        // The same list object is handed to both adapters, so both lists start with the same three
        // entries.
        serviceAdapter.setItems(items);
        discountAdapter.setItems(items);
    }

    /**
     * Public, so calling it again only replaces the listeners on the same views.
     */
    public void setupClickListeners() {
        feeRulesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Stores a single listener; a later call replaces the earlier one.
     */
    public void setOnBtnClickListener(CouponDialogListener listener) {
        this.listener = listener;
    }
}
