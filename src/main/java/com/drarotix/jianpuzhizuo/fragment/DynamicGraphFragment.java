/*
 * Shows a paged list. Page 1 is loaded when the view is built, and later pages come from the pull
 * layout's load-more gesture or from scrolling until the last row is fully visible. pageCount,
 * loadType and canLoadMore are shared by these paths. A request sets canLoadMore to false, and
 * updateData appends the page and sets it true again only while fewer items are held than the
 * server total. onLoadFailed steps back pageCount and opens loading again. A pull-to-refresh
 * clears the list and starts again at page 1. Tapping a row opens one of two detail screens,
 * chosen by whether its deerjs value is present.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.DynamicGraphAdapter;
import com.drarotix.jianpuzhizuo.bean.DynamicGraphBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.mvp.persenter.fragment.DynamicGraphFragmentPersenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.IDynamicGraphFragmentViews;
import com.drarotix.jianpuzhizuo.ui.DynamicGraphDetailLandActvivity;
import com.drarotix.jianpuzhizuo.ui.DynamicGraphDeteailActivity;
import com.drarotix.jianpuzhizuo.ui.SelfDetailActivity;
import com.drarotix.jianpuzhizuo.ui.SelfDetailLandActivity;
import com.drarotix.jianpuzhizuo.ui.customview.CustomProgress;
import com.drarotix.jianpuzhizuo.utils.NavigationBarUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicGraphFragment extends BaseFragment<DynamicGraphFragmentPersenter> implements IDynamicGraphFragmentViews, BaseRefreshListener, DynamicGraphAdapter.OnItemClickListener {

    @BindView(R.id.fragment_dynamic_graph_refreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.fragment_dynamic_graph_recycle_view)
    RecyclerView content;
    private DynamicGraphAdapter mAdapter;
    private CustomProgress mDialog;
    private List<DynamicGraphBean.Data.SecondData> beans;
    /**
     * Page last asked for, starting at 1. It is raised before each next-page request and lowered
     * by onLoadFailed unless it is 1, so a failed page 3 puts it back to 2 and the next try asks
     * for 3 again.
     */
    private int pageCount = 1;
    /**
     * 0 means a load-more request, 1 means a refresh. onLoadSuccess uses it to pick which spinner
     * to end, and updateData resets it to 0.
     */
    private int loadType = 0;
    /**
     * True while the server total is above the items held and no page is on its way; it gates the
     * scroll-to-end loading. False at first, since the first page is asked for as the view is built.
     */
    private boolean canLoadMore = false;

    @Override
    public DynamicGraphFragmentPersenter buildPresenter() {
        return new DynamicGraphFragmentPersenter(this);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initedView();
    }

    private void initedView() {
        beans = new ArrayList<>();
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setCanLoadMore(true);
        content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new DynamicGraphAdapter(getActivity());
        content.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        showProgressDialog();
        // The first page is requested here while canLoadMore is still false, so scrolling cannot
        // ask for page 2 before page 1 arrives.
        mPresenter.creatData(pageCount);
        content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // During a refresh the list has just been cleared, so reaching its end is ignored.
                if (loadType == 1) {
                    return;
                }
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires on every scroll event while the last row is fully visible; canLoadMore stays
                // false until the page asked for here returns, so one gesture asks for one page.
                if (llm.findLastCompletelyVisibleItemPosition() == llm.getItemCount() - 1) {  //最后一项完全显示时加载下一页
                    if (canLoadMore) {
                        canLoadMore = false;
                        loadType = 0;
                        pageCount++;
                        mPresenter.creatData(pageCount);
                        showProgressDialog();
                    }

                }
            }
        });

    }

    public void showProgressDialog() {
        closeProgressDialog();
        mDialog = CustomProgress.show(getActivity(), getActivity().getResources().getString(R.string.progress_content),
                true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialog = null;
                    }
                });
    }

    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
        if (loadType == 0) {
            pullToRefreshLayout.finishLoadMore();
        } else {
            pullToRefreshLayout.finishRefresh();
        }
    }

    /**
     * Both spinners are ended because either kind of request may be the one that failed.
     */
    @Override
    public void onLoadFailed() {
        closeProgressDialog();
        pullToRefreshLayout.finishLoadMore();
        pullToRefreshLayout.finishRefresh();
        if (pageCount != 1) {
            pageCount -= 1;
        }
        canLoadMore = true;
    }

    /**
     * Appends the page, then compares the count held with total. With 20 held and a total of 45,
     * loading stays open. Once a third page brings the count to 45, both canLoadMore and the
     * layout's load-more are switched off.
     */
    @Override
    public void updateData(List<DynamicGraphBean.Data.SecondData> beans, int total) {
        if (!this.beans.contains(beans)) {
            this.beans.addAll(beans);
        }else {
            return;
        }
        mAdapter.setData(this.beans);
        if(this.beans.size()<total) {
            canLoadMore = true;
            pullToRefreshLayout.setCanLoadMore(true);
        }else {
            canLoadMore = false;
            pullToRefreshLayout.setCanLoadMore(false);
        }
        pullToRefreshLayout.finishLoadMore();
        pullToRefreshLayout.finishRefresh();
        loadType = 0;
    }


    /**
     * Clears beans and gives the empty list to the adapter before asking for page 1, so the old
     * rows disappear at once. canLoadMore stays false until updateData sees the new total.
     */
    @Override
    public void refresh() {
        canLoadMore = false;
        loadType = 1;
        pageCount = 1;
        beans.clear();
        // Turns the layout's load-more back on after updateData may have switched it off on the
        // last page.
        pullToRefreshLayout.setCanLoadMore(true);
        mAdapter.setData(beans);
        mPresenter.creatData(pageCount);
    }

    @Override
    public void loadMore() {
        // A page already on its way ends this pull when it returns.
        if (!canLoadMore) {
            return;
        }
        canLoadMore = false;
        loadType = 0;
        pageCount++;
        mPresenter.creatData(pageCount);
    }

    /**
     * Without deerjs the row opens a dynamic graph detail screen at an address built from its id.
     * With deerjs the value goes to the SelfDetail screen as an int. In both branches
     * Constant.hs_screen equal to 1 selects the landscape activity.
     */
    @Override
    public void OnItemClick(View view, int position) {
        Object deerjs = beans.get(position).getDeerjs();
        if (deerjs == null) {
            Intent intent;
            if(Constant.hs_screen == 1) {
                intent = new Intent(getActivity(), DynamicGraphDetailLandActvivity.class);
            }else {
                intent = new Intent(getActivity(), DynamicGraphDeteailActivity.class);
            }
            String url = "http://graphs.example/scn/numeric?id=" + beans.get(position).getId();
            SystemUtil.print("##############url:"+url);
            SystemUtil.print("##############OnItemClick:"+beans.get(position).getId());
            intent.putExtra("url", url);
            intent.putExtra("id", beans.get(position).getId());
            intent.putExtra("type", "dynamic");
            intent.putExtra("title", beans.get(position).getSong_name());
            getActivity().startActivity(intent);
        } else if (deerjs != null) {
            // deerjs has to be a Double here or the cast throws ClassCastException; a value of 2.0
            // is passed on as 2.
            int type = (int) ((Double) deerjs).doubleValue();
            NavigationBarUtils.hideBottomNavigationBar(getActivity());
            Intent intent;
            if(Constant.hs_screen ==1) {
                intent = new Intent(getActivity(), SelfDetailLandActivity.class);
            }else {
                intent = new Intent(getActivity(), SelfDetailActivity.class);
            }
            intent.putExtra("deerjs", type);
            intent.putExtra("id", beans.get(position).getId());
            intent.putExtra("title", beans.get(position).getSong_name());
            startActivity(intent);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // A response that arrives later still calls closeProgressDialog, which does nothing once
        // mDialog is null.
        closeProgressDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_graph;
    }
}
