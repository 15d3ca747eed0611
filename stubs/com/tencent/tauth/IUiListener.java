/* Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: the result
 * listener of its sign-in calls. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
