/*
 * Lists companies that match a typed keyword and opens the certification screen for the company
 * the user taps. Searches go through the presenter on create, on Enter in the search box, on
 * pull-to-refresh and after a tap on the empty view. The presenter answers through
 * showSearchResults, appendSearchResults, showEmptyView and finishLoading, which switch between
 * the list and the empty view. isRegisterLast is read once and passed on to each certification
 * screen. When that screen returns RESULT_OK for request code 100, this screen finishes too.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.CompanySearchRecyclerAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.Company;
import com.quarero.gac.passengercar.utils.ActivityUtils;

import java.util.List;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class CompanySearchActivity extends TLDBaseActivity<CompanySearchContract.CompanySearchPresenter> implements CompanySearchContract.CompanySearchView,
    CompanySearchRecyclerAdapter.CompanyClickListener {

  /**
   * Shared by startActivityForResult and the check in onActivityResult, where a parameter with the
   * same name hides it.
   */
  private static final int requestCode = 100;

  @BindView(R.id.iv_left_icon)
  ImageView ivLeftIcon;
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.tv_right_title)
  TextView tvRightTitle;
  @BindView(R.id.mRecyclerView)
  XRecyclerView mRecyclerView;
  @BindView(R.id.mEnptyView)
  LinearLayout mEnptyView;
  @BindView(R.id.ll_data_view)
  LinearLayout llDataView;

  private CompanySearchRecyclerAdapter adapter;
  private boolean registerLast = false;

  @Override
  public void initPresenter() {
    mPresenter = new CompanyCertificationPresenter(this, mContext);
  }

  @Override
  public void finishLoading() {
    // Both indicators are stopped because the same callback ends either a refresh or a load-more.
    mRecyclerView.refreshComplete();
    mRecyclerView.loadMoreComplete();
  }

  @Override
  public void showSearchResults(List<Company> results) {
    llDataView.setVisibility(View.VISIBLE);
    mEnptyView.setVisibility(View.GONE);
    // Replaces the adapter's content, whereas appendSearchResults adds to it.
    adapter.setCompanies(results);
  }

  @Override
  public void showEmptyView() {
    llDataView.setVisibility(View.GONE);
    mEnptyView.setVisibility(View.VISIBLE);
  }

  @Override
  protected String getTitleText() {
    return "公司搜索";
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Close the search once the certification screen reports success
    if (resultCode == RESULT_OK) {
      // Qualified with the class name because the method's requestCode parameter hides the field.
      if (requestCode == CompanySearchActivity.requestCode) {
        finish();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_company_search);
    ButterKnife.bind(this);
    registerLast = getIntent().getBooleanExtra("isRegisterLast", false);
    initRecyclerView();
    initListeners();
    // The first search runs with the box's current, untrimmed text before the user has typed
    // anything.
    mPresenter.search(etSearch.getText().toString());
  }

  @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left_icon:
        finish();
        break;
      case R.id.tv_right_title:
        ActivityUtils.startActivitySafely(mContext,
            null);
        break;
      default:
        break;
    }
  }

  @Override
  public void onCompanyClick(Company company) {
    Intent intent = new Intent(this, CompanyCertificationActivity.class);
    intent.putExtra("companyNo", company.getCompanyNo());
    intent.putExtra("isRegisterLast", registerLast);
    // Started for a result so onActivityResult can close this screen after a successful
    // certification.
    startActivityForResult(intent, requestCode);
  }

  private void initListeners() {
    etSearch.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter triggers a search, so one press searches once.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
          // A blank box runs no search, and the previous results stay on screen.
          if (StringUtils.isBlank(etSearch.getText().toString())) {
            return false;
          }
          mPresenter.search(etSearch.getText().toString().trim());
        }
        // Returning false lets the EditText handle the key as well, whether or not a search ran.
        return false;
      }
    });
    // All three callbacks are empty, so typing alone never starts a search.
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }

  private void initRecyclerView() {
    // The right title action is only offered when isRegisterLast was passed as true.
    if (registerLast) {
      tvRightTitle.setVisibility(View.VISIBLE);
    } else {
      tvRightTitle.setVisibility(View.GONE);
    }
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(layoutManager);

    mRecyclerView.setRefreshProgressStyle(22);
    mRecyclerView.setLoadingMoreProgressStyle(25);
    // Load-more is switched off for this list, while pull-to-refresh stays on.
    mRecyclerView.setLoadingMoreEnabled(false);
    mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // Refresh searches with the untrimmed box text, unlike the Enter path, which trims it.
        mPresenter.search(etSearch.getText().toString());
      }

      @Override
      public void onLoadMore() {
        mPresenter.loadMore();
      }
    });

    mEnptyView.setOnClickListener(this::onEmptyClick);

    adapter = new CompanySearchRecyclerAdapter();
    adapter.setOnCompanyClickListener(this);
    mRecyclerView.setAdapter(adapter);
  }

  private void onEmptyClick(View view) {
    // The adapter is emptied and the list made visible again before refresh restarts loading.
    adapter.setCompanies(null);
    llDataView.setVisibility(View.VISIBLE);
    mEnptyView.setVisibility(View.GONE);
    mRecyclerView.refresh();
  }

  @Override
  public void onLoadStart() {

  }

  @Override
  public void appendSearchResults(List<Company> results) {
    adapter.addCompanies(results);
  }
}
