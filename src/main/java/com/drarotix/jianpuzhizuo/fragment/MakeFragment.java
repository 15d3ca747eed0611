/*
 * Shows two actions: a tutorial link and a publish button. Tapping the tutorial opens a web page
 * activity, picking the landscape or portrait variant from Constant.hs_screen. Tapping publish
 * opens EditJpActivity when a stored token exists; otherwise it builds a full-screen login popup.
 * A single onClick handles both the fragment's own buttons and the popup's buttons, because the
 * popup registers this fragment as its listener. Confirming in the popup posts a JumpBean on
 * EventBus for some other subscriber to act on, and the popup is dismissed whenever the fragment
 * pauses.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.JumpBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.mvp.persenter.fragment.MakeFragmentPersenter;
import com.drarotix.jianpuzhizuo.ui.EditJpActivity;
import com.drarotix.jianpuzhizuo.ui.YinSiActivity;
import com.drarotix.jianpuzhizuo.ui.YinSiLandActivity;
import com.drarotix.jianpuzhizuo.ui.customview.CustomPopupWindow;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;

import org.greenrobot.eventbus.EventBus;

public class MakeFragment extends BaseFragment<MakeFragmentPersenter> implements View.OnClickListener{
    @BindView(R.id.fragment_make_public)
    TextView publicBtn;
    @BindView(R.id.fragment_make_jc)
    TextView jc;
    /**
     * Null until publish is tapped with no token, and rebuilt on every such tap; onPause and the
     * popup cases in onClick use whichever instance was built last.
     */
    private CustomPopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_make;
    }

    @Override
    public MakeFragmentPersenter buildPresenter() {
        return new MakeFragmentPersenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initedView();
    }

    /**
     * Builds a new popup sized to the full screen from ScreenSizeUtils. Clicks on its cancel and
     * confirm views come back into this fragment's onClick, and the login message string is placed
     * into its content view.
     */
    private void intedPopwindow() {
        View contentView= LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_login, null);
        String msg =getActivity().getResources().getString(R.string.fragment_search_login);
        popupWindow = new CustomPopupWindow.Builder(getActivity())
                .view(contentView).widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_login_cancle,this)
                .addViewOnclick(R.id.pop_login_confirm,this)
                .setContent(R.id.pop_login_content,msg)
                .isFocusable(true )
                .build();
    }

    private void initedView(){
        publicBtn.setOnClickListener(this);
        jc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_make_jc:
                Intent intent;
                // Any value other than 1 falls through to the portrait activity.
                if(Constant.hs_screen==1){//横屏
                    intent=new Intent(getActivity(),YinSiLandActivity.class);
                }else{
                    intent=new Intent(getActivity(),YinSiActivity.class);
                }
                // The page shows Constant.publicUrl with type 0, showCx off and a fixed tutorial
                // title.
                intent.putExtra("url",Constant.publicUrl);
                intent.putExtra("type",0);
                intent.putExtra("showCx",false);
                intent.putExtra("title","简谱制作教程");
                startActivity(intent);
                break;
            case R.id.fragment_make_public:
                // The empty-string default means a missing key is treated the same as an empty
                // token, so both lead to the login popup.
                String token=SharedPreferencesUtils.getStringData(getActivity(),Constant.NETTOKEN,"");
                SystemUtil.print("############token:"+token);
                if(!TextUtils.isEmpty(token)){
                    Intent edit=new Intent(getActivity(), EditJpActivity.class);
                    startActivity(edit);
                }else {
                    // The popup must be built before showAtLocation; it is anchored to publicBtn
                    // only to reach its window and is centred with zero offset.
                    intedPopwindow();
                    popupWindow.showAtLocation(publicBtn, Gravity.CENTER,0,0);
                }
                break;
            case R.id.pop_login_confirm://立即登录
                // The popup is dismissed before the event is posted, and state 3 is left for the
                // EventBus subscriber to interpret.
                popupWindow.dismiss();
                JumpBean bean=new JumpBean();
                bean.setState(3);
                EventBus.getDefault().post(bean);
                break;
            case R.id.pop_login_cancle:
                // Cancel only closes the popup and leaves the user on this screen.
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check is needed because the popup exists only after a logged-out publish tap.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
    }

}
