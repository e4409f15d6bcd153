/*
 * Screen that only shows the activity_about_huneng layout with a light status bar; it sets no
 * listeners and loads no data, so init and loadData are left empty.
 */
package com.belvavia.hnsy.main.user;

import android.os.Bundle;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * Describe:关于HUNENG
 */
public class AboutHUNENGActivity extends BaseActivity {
    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_huneng);
    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {

    }


    @Override
    public void loadData(int what, String hint, RequestMethod method) {

    }
}
