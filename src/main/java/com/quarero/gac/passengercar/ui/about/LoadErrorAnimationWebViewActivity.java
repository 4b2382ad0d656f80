package com.quarero.gac.passengercar.ui.about;

import android.os.Bundle;

import com.quarero.gac.passengercar.ui.main.LoadErrorAnimationWebViewFragment;

import dalvenix.zensator.common.core.BaseActivity;

/**
 * Full-screen host of LoadErrorAnimationWebViewFragment. Callers pass "title", "url" and
 * "hasTopNav" (whether the page shows its own title bar) as extras.
 */
public class LoadErrorAnimationWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String title = getIntent().getStringExtra("title");
            String url = getIntent().getStringExtra("url");
            boolean hasTopNav = getIntent().getBooleanExtra("hasTopNav", false);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, LoadErrorAnimationWebViewFragment.newInstance(title, url, hasTopNav))
                    .commit();
        }
    }

    @Override
    public void initPresenter() {
    }
}
