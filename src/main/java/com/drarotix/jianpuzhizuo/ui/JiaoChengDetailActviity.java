/*
 * Shows the items of a tutorial listing identified by the fid extra in a two-column grid, loading
 * further pages as the user scrolls. The header text comes from intent extras, and the first page
 * is requested as soon as the views are set up. Each page reply goes to updateData, which appends
 * it, refreshes the header counts and decides from the server total whether more pages remain.
 * Scrolling to the last fully visible item requests the next page. canLoadMore and pageCount are
 * shared by the scroll listener, updateData and onLoadFailed; together they keep one scroll
 * request pending at a time and roll the page back on failure.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.githang.statusbar.StatusBarCompat;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.JiaoChengDetailAdapter;
import com.drarotix.jianpuzhizuo.bean.JiaoChengDetailBean;
import com.drarotix.jianpuzhizuo.manager.BaseApplication;
import com.drarotix.jianpuzhizuo.mvp.persenter.activity.JiaoChengDetailActviityPersenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.JiaoChengDetailActviityViews;
import com.drarotix.jianpuzhizuo.ui.customview.CircleImageView;
import com.drarotix.jianpuzhizuo.ui.customview.CustomProgress;

import java.util.ArrayList;
import java.util.List;

public class JiaoChengDetailActviity extends BaseActivity<JiaoChengDetailActviityPersenter> implements JiaoChengDetailActviityViews,
        View.OnClickListener, BaseRefreshListener, JiaoChengDetailAdapter.OnItemClickListener {

    @BindView(R.id.actvitiy_jiao_cheng_detail_back)
    ImageView back;
    @BindView(R.id.actvitiy_jiao_cheng_detail_title)
    TextView title;
    @BindView(R.id.actvitiy_jiao_cheng_detail_focus)
    TextView focus;
    @BindView(R.id.actvitiy_jiao_cheng_detail_content)
    TextView content;
    @BindView(R.id.actvitiy_jiao_cheng_detail_recycle)
    RecyclerView recycle;
    @BindView(R.id.actvitiy_jiao_cheng_detail_refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.activity_jiao_cheng_img)
    CircleImageView img;
    private String fid;
    private JiaoChengDetailAdapter mAdapter;
    /**
     * Presenter created in initedView and used for every page request, so initedView must run
     * before initeData.
     */
    private JiaoChengDetailActviityPersenter persenter;
    /**
     * When true, more pages remain and none is pending. updateData recomputes it from the server
     * total after every page.
     */
    private boolean canLoadMore = true;
    private List<JiaoChengDetailBean.Data> beans = new ArrayList<>();
    /**
     * Last page requested. It starts at 1, which initeData requests directly.
     */
    private int pageCount =1;
    private CustomProgress mDialog;
    private String titleText;
    private String contentText;
    /**
     * Follow count from the intent, shown unchanged after each page.
     */
    private String foucusCount;

    @Override
    protected JiaoChengDetailActviityPersenter buildPresenter() {
        return new JiaoChengDetailActviityPersenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.mainColor),false);
        // initedView creates persenter and initeData calls it, so this order is required.
        initedView();
        initeData();
    }

    private void initeData() {
        Intent intent = getIntent();
        if(intent != null){
            fid = intent.getStringExtra("fid");
            titleText = intent.getStringExtra("title");
            foucusCount = intent.getStringExtra("foucusCount");
            contentText = intent.getStringExtra("content");
            String iconUrl = intent.getStringExtra("icon");
            String name = intent.getStringExtra("name");
            if(!TextUtils.isEmpty(name)){
                title.setText(name);
            }
            if(!TextUtils.isEmpty(iconUrl)){
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.header_default)
                        .error(R.mipmap.header_default);
                Glide.with(this).load(iconUrl).apply(options).into(img);
            }
            // The first page is requested as the literal "1", matching the starting value of
            // pageCount.
            persenter.creatData(fid,"1");
            showProgressDialog();

        }
    }
    private void setContent(String titleStr, String count, String foucusCount,String content){
        // Empty counts become "0", so the header always has both numbers for setColor to colour.
        if(TextUtils.isEmpty(count)){
            count = "0";
        }
        if(TextUtils.isEmpty(foucusCount)){
            foucusCount = "0";
        }
        if(TextUtils.isEmpty(content)){
            content = "2";
        }
        // For a count of 12 and a follow count of 3, this builds "教程 12  关注 3", whose two numbers
        // setColor colours.
        String focusCountString = "教程 "+count+"  关注 "+foucusCount;
        System.out.println("##########focu:"+focusCountString);
        focus.setText(setColor(this,focusCountString,count,foucusCount));
        if(!TextUtils.isEmpty(titleStr)){
            title.setText(titleStr);
        }
        this.content.setText(content);
    }

    private void initedView() {
        BaseApplication.addActivity(this);
        persenter = new JiaoChengDetailActviityPersenter(this);
        // GridLayoutManager extends LinearLayoutManager, so the cast in onScrolled below holds.
        recycle.setLayoutManager(new GridLayoutManager(this,2));
        mAdapter = new JiaoChengDetailAdapter(this);
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        back.setOnClickListener(this);
        refreshLayout.setRefreshListener(this);
        // Pull gestures are off in both directions, so paging is driven by the scroll listener
        // below.
        refreshLayout.setCanRefresh(false);
        refreshLayout.setCanLoadMore(false);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = manager.findLastCompletelyVisibleItemPosition();
                // load the next page once the last item is fully visible
                if(lastPosition == manager.getItemCount()-1){
                    // Each time the last item is fully visible and more pages remain, pageCount is
                    // increased and that page is requested. canLoadMore stays false until the reply,
                    // so a pending page is not requested again.
                    if(canLoadMore){
                        canLoadMore = false;
                        pageCount++;
                        persenter.creatData(fid,pageCount+"");
                       showProgressDialog();
                    }

                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.actvitiy_jiao_cheng_detail_back){
            finish();
        }
    }

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadFailed() {
        closeProgressDialog();
        refreshLayout.finishLoadMore();
        // A failed later page is rolled back and paging is re-enabled, so the next scroll to the
        // end retries the same page. A failed first page leaves pageCount at 1.
        if(pageCount != 1){
        pageCount--;
        canLoadMore = true;
        }

    }

    /**
     * Appends the page and sets canLoadMore by comparing the loaded count with total. For example,
     * 10 items loaded with a total of 25 means more pages remain. If total cannot be parsed, the
     * count stays 0 and paging stops.
     */
    @Override
    public void updateData(List<JiaoChengDetailBean.Data> pageBeans, String total) {
        if(!beans.contains(pageBeans)){
            beans.addAll(pageBeans);
            mAdapter.setData(beans);
            // The header's item count shows the server total as received.
            setContent(titleText,total,foucusCount,contentText);
            int totalCount =0;
            try {
                totalCount = Integer.parseInt(total);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(beans.size()<totalCount){
                canLoadMore = true;
            }else{
                canLoadMore = false;
            }
        }
    }
    /**
     * Any open dialog is closed first, so only the newest one is tracked.
     */
    public void showProgressDialog() {
        closeProgressDialog();

        mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A dialog cancelled by the user is forgotten, so closeProgressDialog does not
                // dismiss it again.
                JiaoChengDetailActviity.this.mDialog = null;
            }
        });
    }

    public void closeProgressDialog() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void OnItemClick(View view, int position) {
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {
        // Requests the next page directly, without changing canLoadMore or showing the dialog.
        // initedView has load-more turned off on refreshLayout.
        pageCount++;
        persenter.creatData(fid,pageCount+"");
    }


    /**
     * Colours the first occurrence of data and the text five characters after it, which in the
     * header string from setContent is the follow count. With "教程 12  关注 3", data "12" starts at
     * 3, so start2 = 3 + 2 + 5 = 10 and end2 = 11, which covers "3". Returns the plain string when
     * data does not occur.
     */
    public static CharSequence setColor(Context context,String content,String data,String focus) {
        int start = content.indexOf(data);
        if(!content.contains(data)){
            return content;
        }
        int start2 = start + data.length() + 5;
        int end2 = start2 + focus.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_red)), start, start + data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_red)), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiao_cheng_detail;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A reply that arrives after the pause finds no dialog left to close.
        closeProgressDialog();

        // The screen is kept on only while the activity is resumed: onResume adds the flag and
        // this clears it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in initedView.
        BaseApplication.removeActivity(this);
    }
}
