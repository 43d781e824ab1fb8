// Stand-in for SAP Gigya's request callback (com.sap.oss.gigya-android-sdk, served by no registry reached here).
package com.gigya.android.sdk;

import com.gigya.android.sdk.network.GigyaError;

public abstract class GigyaCallback<T> {
    public abstract void onSuccess(T obj);

    public abstract void onError(GigyaError error);
}
