/*
 * Receives WeChat SDK callbacks and relays login results over EventBus. onCreate builds and
 * registers the API, then hands the launching intent to it, so the SDK calls back onReq or onResp
 * on this activity. onResp packs the error code into a MessageEvent tagged login type 2. When the
 * login succeeds and its state matches MineFragment.uuid, it also adds the auth code. It then
 * posts the event and finishes.
 */
package com.drarotix.jianpuzhizuo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.MessageEvent;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.fragment.MineFragment;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wx);

        System.out.println("###########WXEntryActivity");
        api = WXAPIFactory.createWXAPI(this, Constant.WeiXin_APPID);

        api.registerApp(Constant.WeiXin_APPID);

        // Runs after registration; the SDK reads the intent and invokes onReq or onResp below.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        System.out.println("#########onRep");
    }

    @Override
    public void onResp(BaseResp resp) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setState(resp.errCode + "");
        messageEvent.setLoginType(2);

        System.out.println("###########onResp:" + resp.errCode);
        // Codes other than OK, including cancel, still post an event that carries only the code.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                System.out.println("#########quxiao");
                break;
            case BaseResp.ErrCode.ERR_OK:
                System.out.println("###########成功");
                SendAuth.Resp sendResp = (SendAuth.Resp)resp;

                System.out.println(sendResp.state);
                // Ignore responses whose state does not match the login request
                if (sendResp.state == null || !sendResp.state.equals(MineFragment.uuid))
                {
                    // Returning here skips both the post and finish, so no event is sent for this
                    // response.
                    return;
                }
                System.out.println("###########code:" + sendResp.code);
                messageEvent.setCode(sendResp.code);
                break;

        }

        EventBus.getDefault().post(messageEvent);

        finish();
    }
}
