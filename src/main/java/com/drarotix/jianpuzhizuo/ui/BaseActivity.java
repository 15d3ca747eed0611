package com.drarotix.jianpuzhizuo.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;

/**
 * Sets the layout from getLayoutId(), binds the views, then builds the presenter, so both are
 * ready when a subclass's onCreate goes on.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P mPresenter;

    public abstract int getLayoutId();

    protected abstract P buildPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since the views are looked up in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Built after binding, so the presenter can reach the bound views from the start.
        mPresenter = buildPresenter();
    }

    public Context getViewContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Disposes the presenter's pending requests, so none call back into a destroyed
            // activity.
            mPresenter.detach();
        }
    }
}
