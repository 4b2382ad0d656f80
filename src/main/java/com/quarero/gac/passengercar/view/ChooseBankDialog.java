/*
 * Bank picker dialog that shows a searchable list of BankDictInfo entries with floating section
 * headers and a side index bar. Callers pass the list with setBankList and a callback with
 * setBankSelectListener before showing it. onCreate then sets up the window, binds the views,
 * builds the RecyclerView, applies the full list and attaches the listeners. Pressing Enter
 * filters banks by name, and clearing the text brings back the full list. Tapping an item reports
 * it to the listener and dismisses the dialog, which also releases the view bindings.
 */
package com.quarero.gac.passengercar.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.ChooseBankAdapter;
import com.quarero.gac.passengercar.bean.BankDictInfo;
import com.quarero.gac.passengercar.utils.KeyboardUtils;
import com.quarero.gac.passengercar.view.suspension.SuspensionDecoration;
import com.quarero.gac.passengercar.view.suspension.indexbar.IndexBar;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class ChooseBankDialog extends Dialog {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_bank_clear)
    ImageView ivBankClear;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tv_sideBar_hint)
    TextView mTvSideBarHint;

    private LinearLayoutManager layoutManager;
    private SuspensionDecoration suspensionDecoration;
    private ChooseBankAdapter adapter;
    /**
     * setBankList replaces this reference; setupRecyclerView gives this same list object to the
     * adapter and the decoration during onCreate.
     */
    private List<BankDictInfo> bankList = new ArrayList<>();
    /**
     * Reused across searches: it is cleared and refilled on each Enter and handed to the adapter
     * by reference.
     */
    private List<BankDictInfo> filteredBankList = new ArrayList<>();
    private Context context;
    private Unbinder unbinder;
    private BankSelectListener listener;

    public ChooseBankDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ChooseBankDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ChooseBankDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void setupRecyclerView() {
        adapter = new ChooseBankAdapter();
        adapter.setNewData(bankList);
        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(
                suspensionDecoration = new SuspensionDecoration(context, bankList)
                        .setHeaderViewCount(0));
        // The adapter shows this view whenever its current list is empty, for example when a
        // search matches no bank.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, mRecyclerView, false);
        ImageView ivEmptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty_content);
        TextView tvEmptyContent = (TextView) emptyView.findViewById(R.id.tv_empty_content);
        ivEmptyIcon.setVisibility(View.VISIBLE);
        tvEmptyContent.setText("无匹配内容");
        adapter.setEmptyView(emptyView);
        // Links the index bar to the hint text view and to the same layout manager the
        // RecyclerView uses.
        mIndexBar.setPressedShowTextView(mTvSideBarHint).setNeedRealIndex(true).setLayoutManager(layoutManager);
    }

    /**
     * 关键字搜索
     */
    private void setupListeners() {
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (KeyEvent.KEYCODE_ENTER == keyCode) {
                String bankName = etSearch.getText().toString();
                // Empty input returns without filtering; the TextWatcher below restores the full
                // list instead.
                if (StringUtils.isEmpty(bankName)) {
                    return false;
                }
                filteredBankList.clear();
                KeyboardUtils.hideKeyboard(context, etSearch);
                for (BankDictInfo bankDictInfo : bankList) {
                    // Case-sensitive substring match on the bank name, so a search for "bank" does
                    // not match "Bank".
                    if (bankDictInfo.getBankName().contains(bankName)) {
                        filteredBankList.add(bankDictInfo);
                    }
                }
                updateList(filteredBankList);
                // Hidden while a filtered result is shown; afterTextChanged shows it again once
                // the text is emptied.
                mIndexBar.setVisibility(View.GONE);
            }
            // Returning false leaves the key event to the EditText's default handling.
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box restores the full list; typing new text does not refilter
                // until Enter is pressed.
                if (StringUtils.isEmpty(s.toString())) {
                    ivBankClear.setVisibility(View.GONE);
                    mIndexBar.setVisibility(View.VISIBLE);
                    updateList(bankList);
                } else {
                    ivBankClear.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter.setOnItemChildClickListener(this::onChildClick);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter's current data, so while a search is active the position refers to the
        // filtered list.
        BankDictInfo selectedBankInfo = (BankDictInfo) adapter.getData().get(position);
        if (listener != null ){
            listener.onBankSelected(selectedBankInfo);
        }
        dismiss();
    }

    private void updateList(List<BankDictInfo> list) {
        adapter.setNewData(list);
        // The decoration and the index bar get the same list as the adapter, so section headers
        // and index jumps line up with the rows shown.
        suspensionDecoration.setDatas(list);
        suspensionDecoration.setTitleBgColor(Color.WHITE);
        // Sizes are converted from sp to pixels; for example, 36sp with a scaled density of 3
        // gives 108 px.
        suspensionDecoration.setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 36, context.getResources().getDisplayMetrics()));
        // Static setter, so the font size is set on the class and not only on this decoration.
        SuspensionDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        suspensionDecoration.setTitlePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        mIndexBar.setSourceData(list).setHeaderViewCount(0).invalidate();
    }

    @Override
    public void dismiss() {
        // Guarded because dismiss can run more than once (item tap, close button, outside touch),
        // and a second unbind throws IllegalStateException.
        if (null != unbinder){
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    /**
     * setStatusBarColor needs API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bank_side);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(context.getResources().getColor(android.R.color.white ));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height is set to MATCH_PARENT after setLayout, so the window fills the screen; the
        // transparent background lets the layout's own background show.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
        // Order matters: views must be bound before setupRecyclerView uses them, and the adapter
        // must exist before setupListeners registers the item click handler.
        bindViews();
        setupRecyclerView();
        loadBankList();
        setupListeners();
    }

    private void loadBankList() {
        updateList(bankList);
    }

    private void bindViews() {
        unbinder = ButterKnife.bind(this);
    }

    /**
     * 选择回调
     */
    public interface BankSelectListener {
        void onBankSelected(BankDictInfo bankInfo);
    }

    @OnClick({R.id.iv_bank_clear, R.id.view_close})
    public void onViewClicked(View view) {
        // Ignores taps that ClickUtils reports as coming too soon after the previous one.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_bank_clear:
                etSearch.setText("");
                break;
            case R.id.view_close:
                this.dismiss();
                break;
                default:
                    break;
        }
    }

    /**
     * Call before the first show, since onCreate hands this list to the adapter; a later call only
     * changes the list that search and clearing use.
     */
    public ChooseBankDialog setBankList(List<BankDictInfo> datas){
        this.bankList = datas;
        return this;
    }

    public ChooseBankDialog setBankSelectListener(BankSelectListener listener){
        this.listener = listener;
        return this;
    }
}
