package com.belvavia.hnsy.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yanzhenjie.nohttp.RequestMethod;

import butterknife.ButterKnife;

/**
 * Fragment 基类：setContent → 绑定控件 → initTitle → init
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContent(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        initTitle();
        init();
        return view;
    }

    public abstract View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initTitle();

    public abstract void init();

    public abstract void loadData(int requestCode, String message, RequestMethod requestMethod);
}
