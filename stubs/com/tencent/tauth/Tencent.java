/* Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. QQ sign-in can't be
 * had here (the QQ button stays hidden), so login never succeeds: it reports an error, and a
 * returned activity result reports cancel. A session set from stored values is kept. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken token = new QQToken();

    /**
     * appId and context are ignored here, whereas the QQ SDK builds an instance tied to the given
     * appId.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** expiresIn: seconds from now, as text. */
    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-6, "QQ登录不可用", "the QQ open SDK is not part of this build"));
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        listener.onCancel();
        return true;
    }
}
