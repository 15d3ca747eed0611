/*
 * Base of the presenter-backed fragments: the presenter's life follows the fragment's view, since
 * it is built in onCreateView and detached in onDestroyView, which clears every request it has
 * added.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;

/**
 * Inflates getLayoutId(), binds the views and builds the presenter before onViewCreated.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;

    protected abstract int getLayoutId();

    protected abstract P buildPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // The presenter is built after binding, so it may call back into bound views. Each time
        // the view is recreated, a fresh presenter replaces the old one.
        mPresenter = buildPresenter();
        return view;
    }

    public Context getViewContext() {
        // This is null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view torn down when buildPresenter returned null.
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}
