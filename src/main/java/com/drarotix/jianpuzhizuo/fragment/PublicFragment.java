/*
 * Lists the logged-in user's collected items in a RecyclerView and lets the user open or
 * un-collect them. onResume and updateData() ask the presenter for the list using Constant.token
 * and show a progress dialog; the presenter answers through the CollectFragmentViews callbacks,
 * which fill the adapter and close the dialog. An item tap either opens a detail activity,
 * choosing landscape or portrait from Constant.hs_screen, or remembers the tapped index and shows
 * a confirm popup. Confirming sends an un-collect request for that item, and on success the same
 * index is removed from the list and the adapter is refreshed.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.CollectAdapter;
import com.drarotix.jianpuzhizuo.bean.CollectListBean;
import com.drarotix.jianpuzhizuo.bean.CollectOtListBean;
import com.drarotix.jianpuzhizuo.bean.SelfDetailBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.mvp.persenter.fragment.CollectFragmentPersenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.CollectFragmentViews;
import com.drarotix.jianpuzhizuo.ui.DynamicGraphDetailLandActvivity;
import com.drarotix.jianpuzhizuo.ui.DynamicGraphDeteailActivity;
import com.drarotix.jianpuzhizuo.ui.customview.CustomPopupWindow;
import com.drarotix.jianpuzhizuo.ui.customview.CustomProgress;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;
import com.drarotix.jianpuzhizuo.utils.ToastUtil;

import java.util.ArrayList;

public class PublicFragment extends BaseFragment<CollectFragmentPersenter> implements CollectFragmentViews, CollectAdapter.OnItemClickListener, View.OnClickListener{

    /**
     * Created once in initedView with mode 0; onResume and updateData() assume it already exists.
     */
    private CollectAdapter mAdapter;
    @BindView(R.id.fragment_collect_recycle_view)
    RecyclerView recyclerView;
    /**
     * The list last delivered by the presenter and handed to the adapter, so click positions index
     * into the same list. It is null until the first delivery.
     */
    private ArrayList<CollectListBean.Data> beans;
    /**
     * The fragment's own calls go through this instance, created in initedView with this fragment
     * as its view.
     */
    private CollectFragmentPersenter persenter;
    private CustomPopupWindow popupWindow;
    /**
     * Index of the item whose cancel control was tapped; both the popup confirm and
     * collectCancleSuccess read it.
     */
    private int position;
    private CustomProgress mDialog;
    @BindView(R.id.fragment_collect_bottom_all)
    LinearLayout bottomWeight;
    /**
     * Tracks the last setUserVisibleHint value so onResume shows the login toast only when the
     * fragment is visible.
     */
    private boolean isVisile=false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conlect;
    }

    @Override
    public CollectFragmentPersenter buildPresenter() {
        return new CollectFragmentPersenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initedView();
    }

    /**
     * Reuses the cancel-popup layout but hides its pop_all block and the WeChat icon, leaving only
     * the confirm and cancel choices, which are routed to onClick.
     */
    private void intedPopwindow() {
        View contentView= LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_cancle, null);
        LinearLayout all=contentView.findViewById(R.id.pop_all);
        ImageView wexin=contentView.findViewById(R.id.pop_login_weixin);
        all.setVisibility(View.GONE);
        wexin.setVisibility(View.GONE);
        popupWindow = new CustomPopupWindow.Builder(getActivity())
                .view(contentView).widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle,this)
                .addViewOnclick(R.id.pop_confirm,this)
                .isFocusable(true )
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no token the list is cleared instead of requested. For example, after logout an old
        // list is replaced by an empty one.
        if(TextUtils.isEmpty(Constant.token)){
            mAdapter.setData(new ArrayList<>());
            if(isVisile){
                ToastUtil.getlongToast(getActivity(),"登录后展示内容").show();
            }
        }else{
            persenter.getCollectList(Constant.token);
            showProgressDialog();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisile=isVisibleToUser;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * 更新数据
     */
    public void updateData(){
        if(TextUtils.isEmpty(Constant.token)){
            mAdapter.setData(new ArrayList<>());
            ToastUtil.getlongToast(getActivity(),"登录后展示内容").show();
        }else{
            persenter.getCollectList(Constant.token);
            showProgressDialog();
        }
    }

    private void initedView(){
        persenter=new CollectFragmentPersenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter=new CollectAdapter(getActivity(),0);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showProgressDialog() {
        // Any previous dialog is closed first so mDialog never loses track of a showing dialog.
        // The cancel listener nulls mDialog so closeProgressDialog will not dismiss an already
        // cancelled dialog.
        closeProgressDialog();
        mDialog = CustomProgress.show(getActivity(), getActivity().getResources().getString(R.string.progress_content), true,
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialog = null;
                    }
                });
    }

    @Override
    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onSuccess() {}

    @Override
    public void onFailed(String msg) {}

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
    }

    @Override
    public void onLoadFailed() {
        closeProgressDialog();
    }

    @Override
    public void updateData(ArrayList<CollectListBean.Data> beans) {
        // Keeping the reference lets later removals by position edit the same list the adapter
        // shows.
        this.beans=beans;
        mAdapter.setData(beans);
    }

    @Override
    public void updateOtData(ArrayList<CollectOtListBean.Data> beans) {}

    @Override
    public void collectCancleSuccess() {
        ToastUtil.getlongToast(getActivity(),"取消收藏成功").show();
        // Removes by the index stored when the popup was opened. For example, tapping cancel on
        // the third row stores 2, and index 2 is removed here.
        beans.remove(position);
        mAdapter.setData(beans);
    }

    @Override
    public void collectCancleFailed(String msg) {
        ToastUtil.getlongToast(getActivity(),"取消收藏失败").show();
    }

    @Override
    public void updateDetail(SelfDetailBean info) {}

    @Override
    public void OnItemClick(View view, int position) {
        // Only the cancel control opens the confirm popup; a tap on any other view of the row goes
        // to the detail page.
        if(view.getId()==R.id.adapter_collection_cancle) {//删除
            this.position=position;
            intedPopwindow();
            popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        }else{
            //跳转到内容详情
            Intent intent;
            if(Constant.hs_screen==1){
                intent = new Intent(getActivity(), DynamicGraphDetailLandActvivity.class);
            }else{
                intent = new Intent(getActivity(), DynamicGraphDeteailActivity.class);
            }
            // The detail URL appends the item's id as the query value, so an id of 42 gives a URL
            // ending in id=42.
            String url="http://scores.example/scn/numeric?id="+beans.get(position).getId();
            intent.putExtra("url", url);
            intent.putExtra("id", beans.get(position).getId());
            intent.putExtra("type", "dynamic");
            // The cancle flag is passed as true alongside the dynamic type and the item id.
            intent.putExtra("cancle",true);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any showing dialog so it does not outlive the fragment.
        closeProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pop_cancle:
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                break;
            case R.id.pop_confirm://删除
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                // The id is turned into a string by concatenation, and "aid" and "0" are passed as
                // given. The progress dialog is shown after the request call.
                persenter.collectCancle(beans.get(position).getId()+"","aid","0");
                showProgressDialog();
                break;
        }
    }
    /**
     * Sets the bottom block's layout weight to 8 in landscape and 15 otherwise. The params are set
     * back so the new weight takes effect in layout.
     */
    public void setBoomWeight(boolean isLand){
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) bottomWeight.getLayoutParams();
        if(isLand){
            params.weight=8;
        }else{
            params.weight=15;
        }
        bottomWeight.setLayoutParams(params);
    }
}
