/*
 * Shows the account tab: the signed-in user's avatar, name, level and ID, plus rows that open web
 * pages, feedback, about and VIP purchase screens. setMeInfo redraws all of it from UserUtils, and
 * it runs in four cases: when the view is set up, after a successful login, after logout, and when
 * the tab becomes visible with needRefresh set. Login is a chain in which the dialog starts
 * WXSignClient and its callback starts HttpComWrapper.getWXToken. Every click arrives in onClick,
 * which dispatches by view ID.
 */
package com.obdato.realdrum.ui.fragment.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.obdato.realdrum.MyApplication;
import com.obdato.realdrum.R;
import com.obdato.realdrum.base.BaseTabFragment;
import com.obdato.realdrum.databinding.FragmentMeBinding;
import com.obdato.realdrum.model.HttpComWrapper;
import com.obdato.realdrum.ui.activity.vip.BuyVipActivity;
import com.obdato.realdrum.ui.activity.web.AboutUsActivity;
import com.obdato.realdrum.ui.activity.web.FeedBackActivity;
import com.obdato.realdrum.ui.activity.web.WebActivity;
import com.obdato.realdrum.utils.help.Toasty;
import com.obdato.realdrum.utils.help.ViewClickHelp;
import com.obdato.realdrum.utils.user.User;
import com.obdato.realdrum.utils.user.UserUtils;
import com.obdato.realdrum.utils.wxapi.WXSignClient;
import com.obdato.realdrum.view.dialog.DialogXUtils;

public class MeFragment extends BaseTabFragment<FragmentMeBinding> implements View.OnClickListener
{


    /**
     * Static so other code can request a redraw without holding this fragment; onVisible clears it
     * before redrawing, so one set produces one refresh.
     */
    public static boolean needRefresh = false;

    @Override
    public void initView(Bundle savedInstanceState)
    {
        super.initView(savedInstanceState);
        ImmersionBar.with(this).titleBar(binding.llBarLayout).statusBarDarkFont(false).init();

        setMeInfo();

    }

    @Override
    protected void onVisible(boolean isVisible)
    {
        super.onVisible(isVisible);
        if (needRefresh)
        {
            needRefresh = false;
            setMeInfo();
        }
    }

    @Override
    public void initListener()
    {
        super.initListener();

        binding.llMeInfo.setOnClickListener(this);
        binding.llMeKefu.setOnClickListener(this);

        // These rows are registered through ViewClickHelp instead of directly, but their clicks
        // still end in onClick.
        ViewClickHelp.setOnClickListener(binding.llMeAbout, this);
        ViewClickHelp.setOnClickListener(binding.llMePush, this);
        ViewClickHelp.setOnClickListener(binding.llMeHelp, this);
        ViewClickHelp.setOnClickListener(binding.llMeLoginZhu, this);
        ViewClickHelp.setOnClickListener(binding.tvBuyVip, this);

        binding.llMeUser.setOnClickListener(this);
        binding.llMePrivate.setOnClickListener(this);
        binding.llMeLoginOut.setOnClickListener(this);

    }


    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.ll_me_info)
        {
            // When already logged in, tapping the info row does nothing.
            if (!UserUtils.loginNoNot()) showLoginDialog();
        }
        else if (v.getId() == R.id.tv_buy_vip)
        {
            if (UserUtils.loginNoNot())
                ActivityUtils.startActivity(BuyVipActivity.class);
            else
                showLoginDialog();
        }
        else if (v.getId() == R.id.ll_me_push)
            WebActivity.show(3);
        else if (v.getId() == R.id.ll_me_help) WebActivity.show(4);
        else if (v.getId() == R.id.ll_me_kefu)
            ActivityUtils.startActivity(FeedBackActivity.class);
        else if (v.getId() == R.id.ll_me_about)
            ActivityUtils.startActivity(AboutUsActivity.class);
        else if (v.getId() == R.id.ll_me_user)
            WebActivity.showUserUrl();
        else if (v.getId() == R.id.ll_me_private)
            WebActivity.showPriUrl();
        else if (v.getId() == R.id.ll_me_login_zhu)
            WebActivity.show(5);
        else if (v.getId() == R.id.ll_me_login_out)
        {
            DialogXUtils.createTipDialog("确定退出登录？", "取消", "确定", index -> {
                // Only index 1, the confirm button, clears the stored user and redraws; index 0
                // just closes the dialog.
                if (index == 1)
                {
                    UserUtils.deleteUser();
                    setMeInfo();
                }
            }).show(mActivity);
        }
    }


    private void showLoginDialog()
    {
        // The dialog's index is ignored, so any choice starts WeChat authorization.
        DialogXUtils.createLoginDialog(index -> authWeXin()).show(mActivity);
    }

    private void authWeXin()
    {
        WXSignClient.getInstance().doLogin((code, message) -> {
            // A nonempty message with code 0 is forwarded as the login code; any other code, or
            // code 0 with an empty message, shows the cancel toast.
            if (code == 0 && ObjectUtils.isNotEmpty(message))
                requestLogin(message);
            else
                Toasty.showTipToast("登录取消", 0);

        });
    }

    private void requestLogin(String message)
    {
        loading();
        HttpComWrapper.getInstance().getWXToken(this, message, reason -> {
            // Hidden before checking the result, so the loading state ends on both success and
            // failure.
            hideLoading();
            // Only the reason "1" counts as success; any other value, including null, takes the
            // failure branch.
            if ("1".equals(reason))
            {
                Toasty.showTipToast("登录成功", 1);
                setMeInfo();
            }
            else Toasty.showTipToast("登录失败", 0);
        });
    }

    private void setMeInfo()
    {
        // The user is dereferenced only inside branches guarded by loginNoNot().
        User user = UserUtils.getUser();
        if (UserUtils.loginNoNot())
        {
            Glide.with(MyApplication.getInstance()).load(user.getHeadimgurl()).into(binding.imgHead);
            // Level 1 shows the ordinary-user label, and any other level (for example 2) shows the
            // member label; the ID follows on a second line.
            String content =
                    (user.getLevel() == 1 ? "账号等级:普通用户" : "账号等级:会员用户") + "\n账号ID:" + user.getId();
            binding.tvMeMsg.setText(content);
        }
        else
        {
            // When logged out, the avatar is reset to the default drawable and the message text is
            // cleared.
            binding.imgHead.setImageResource(R.drawable.defalut_head_img);
            binding.tvMeMsg.setText(null);
        }

        // Member means logged in with a level other than 1; in that case the button reads renew
        // and the VIP badge shows.
        binding.tvBuyVip.setText((UserUtils.loginNoNot() && user.getLevel() != 1) ? "续费会员" : "开通会员");
        binding.imgVip.setVisibility((UserUtils.loginNoNot() && user.getLevel() != 1) ? View.VISIBLE : View.GONE);

        binding.llMeLoginOut.setVisibility(UserUtils.loginNoNot() ? View.VISIBLE : View.GONE);
        binding.tvMeMsg.setVisibility(UserUtils.loginNoNot() ? View.VISIBLE : View.GONE);

        binding.tvMeName.setText(UserUtils.loginNoNot() ?
                UserUtils.getUser().getUsername() :
                "请先登录");

        // Runs last, so the buy button is hidden in every state while INVISIBLE keeps its layout
        // space.
        binding.tvBuyVip.setVisibility(View.INVISIBLE);

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return R.layout.fragment_me;
    }
}
