// Stand-in for SAP Gigya's screen-set callback (com.sap.oss.gigya-android-sdk, served by no registry reached here).
// Only the events the callers handle: a login, an error and the user closing the screen-set.
package com.gigya.android.sdk;

import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent;

public abstract class GigyaPluginCallback<T> {
    public void onLogin(T accountObj) {}

    public void onError(GigyaPluginEvent event) {}

    public void onCanceled() {}
}
