/*
 * Shows the user's collected items in a list and lets the user open one in a web view screen or
 * remove it from the collection after a confirm popup. onResume and updateData ask the presenter
 * for the list only when Constant.token is non-empty; otherwise they clear the adapter.
 * updateOtData keeps the returned list in beans and passes it to the adapter, and onLoadSuccess
 * and onLoadFailed close the progress dialog. Tapping a row's cancel icon stores its index in
 * position and shows the popup. Confirming sends a cancel request by music id, and
 * collectCancleSuccess then removes the item at that stored index.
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
import com.drarotix.jianpuzhizuo.ui.MineWebViewActvivity;
import com.drarotix.jianpuzhizuo.ui.MineWebViewLandActvivity;
import com.drarotix.jianpuzhizuo.ui.customview.CustomPopupWindow;
import com.drarotix.jianpuzhizuo.ui.customview.CustomProgress;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;
import com.drarotix.jianpuzhizuo.utils.ToastUtil;

import java.util.ArrayList;

public class CollectTpFragment extends BaseFragment<CollectFragmentPersenter> implements CollectFragmentViews, CollectAdapter.OnItemClickListener ,View.OnClickListener {

    @BindView(R.id.fragment_collect_tp_recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_collect_tp_bottom_all)
    LinearLayout bottomWeight;

    /**
     * Presenter this fragment calls directly; initedView assigns it, so it is null until
     * onViewCreated has run.
     */
    private  CollectFragmentPersenter persenter;
    private CollectAdapter mAdapter;
    private CustomProgress mDialog;
    /**
     * Last list received in updateOtData. OnItemClick and onClick index into it by adapter
     * position, so it has to match what the adapter shows, and collectCancleSuccess edits this
     * same list before handing it back.
     */
    private ArrayList<CollectOtListBean.Data> beans;
    /**
     * Row index saved when the cancel icon is tapped, read afterwards by the popup confirm and by
     * collectCancleSuccess so both act on the same item.
     */
    private int position;
    private CustomPopupWindow popupWindow;//弹出框
    /**
     * Mirrors setUserVisibleHint so onResume shows the login toast only while this page is the one
     * the user sees.
     */
    private boolean isVisile = false;


    @Override
    public CollectFragmentPersenter buildPresenter() {
        return new CollectFragmentPersenter(this);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conlect_tp;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initedView();
    }


    /**
     * Builds a new popup on every cancel tap, sized to the full screen size reported by
     * ScreenSizeUtils. The pop_all group and the pop_login_weixin image are hidden, and both
     * button clicks are routed to onClick.
     */
    private void intedPopwindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_cancle, null);
        LinearLayout allView = contentView.findViewById(R.id.pop_all);
        ImageView weixinView = contentView.findViewById(R.id.pop_login_weixin);
        allView.setVisibility(View.GONE);
        weixinView.setVisibility(View.GONE);
        popupWindow = new CustomPopupWindow.Builder(getActivity())
                .view(contentView)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle,this)
                .addViewOnclick(R.id.pop_confirm,this)
                .isFocusable(true)
                .build();

    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty token skips the request and empties the list instead.
        if (TextUtils.isEmpty(Constant.token)) {
            mAdapter.setData(new ArrayList<>());
            if (isVisile) {
                ToastUtil.getlongToast(getActivity(), "登录后展示内容").show();
            }
        } else {
            persenter.getCollectOtList();
            // showProgressDialog first closes any earlier dialog, so repeated resumes leave at
            // most one dialog open.
            showProgressDialog();
        }

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisile = isVisibleToUser;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is dismissed so it is not left showing after the fragment leaves the
        // foreground.
        if(popupWindow != null && popupWindow.isShowing()) {
        	popupWindow.dismiss();        	
        }
    }

    /**
     * Same load as onResume, but it always toasts when logged out; CollectionFragment calls it
     * when the tp tab button is pressed.
     */
    public void updateData() {
        if (TextUtils.isEmpty(Constant.token)) {
            mAdapter.setData(new ArrayList<>());
            ToastUtil.getlongToast(getActivity(), "登录后展示内容").show();
        } else {
            persenter.getCollectOtList();
            showProgressDialog();
        }
    }

    private void initedView() {
        persenter = new CollectFragmentPersenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CollectAdapter(getActivity(), 1);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showProgressDialog() {
        // The cancel listener sets mDialog to null when the user cancels, so closeProgressDialog
        // does not dismiss that dialog a second time.
        closeProgressDialog();
        mDialog = CustomProgress.show(getActivity(), getActivity().getResources().getString(R.string.progress_content),
                true, new DialogInterface.OnCancelListener() {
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
    public void updateData(ArrayList<CollectListBean.Data> beans) {

    }

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
    }

    @Override
    public void onLoadFailed() {
        closeProgressDialog();
    }

    @Override
    public void updateOtData(ArrayList<CollectOtListBean.Data> beans) {
        this.beans = beans;
        mAdapter.setOtData(this.beans);
    }

    @Override
    public void collectCancleSuccess() {
        //取消收藏成功
        ToastUtil.getlongToast(getActivity(), "取消收藏成功").show();
        // Drops the cancelled row from the list held here instead of asking the server for the
        // list again.
        beans.remove(position);
        mAdapter.setOtData(beans);
    }

    @Override
    public void collectCancleFailed(String msg) {
        ToastUtil.getlongToast(getActivity(), "取消收藏失败").show();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void updateDetail(SelfDetailBean detailbean) {

    }

    /**
     * The cancel icon opens the confirm popup. Any other view in the row opens the item's page,
     * using the landscape web view when Constant.hs_screen is 1 and the portrait one otherwise,
     * and passes along the music id, title and the cancle flag.
     */
    @Override
    public void OnItemClick(View view, int position) {
        if (view.getId() == R.id.adapter_collection_cancle) {
            this.position = position;
            intedPopwindow();
            popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        } else {
            Intent intent;
            if(Constant.hs_screen ==1) {
                intent = new Intent(getActivity(), MineWebViewLandActvivity.class);
            }else {
                intent = new Intent(getActivity(), MineWebViewActvivity.class);
            }
            String url = "http://www.scores.example/article-" + beans.get(position).getMusic_id()+"-1.html";
            intent.putExtra("url", url);
            intent.putExtra("id", beans.get(position).getMusic_id());
            intent.putExtra("type", "aid");
            intent.putExtra("title", beans.get(position).getTitle());
            intent.putExtra("cancle",true);
            getActivity().startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeProgressDialog();
    }

    /**
     * Both buttons dismiss the popup. Only confirm sends the cancel request, turning the music id
     * into a string by concatenation, and shows the progress dialog while it runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_cancle:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.pop_confirm:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                //真取消收藏
                persenter.collectCancleOt(beans.get(position).getMusic_id() + "");
                showProgressDialog();
                break;
        }
    }

    /**
     * 设置底部区域权重，收缩时为 8，否则为 15
     *
     * @param isShrink
     */
    public void setBoomWeight(boolean isShrink) {
        // Changing weight alone does nothing until setLayoutParams below applies the params again
        // and asks for a new layout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bottomWeight.getLayoutParams();
        if (isShrink) {
            linearParams.weight = 8;
        } else {
            linearParams.weight = 15;
        }
        bottomWeight.setLayoutParams(linearParams);
    }
}
