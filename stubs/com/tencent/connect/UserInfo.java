/* Stand-in for the QQ open SDK (com.tencent.connect), which no registry serves: the profile
 * request. There is no QQ server to ask here, so it reports an error to the listener. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-6, "QQ用户信息不可用", "the QQ open SDK is not part of this build"));
    }
}
