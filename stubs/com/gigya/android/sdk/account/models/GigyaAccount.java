// Stand-in for SAP Gigya's account model (com.sap.oss.gigya-android-sdk, served by no registry reached here).
// Only what the callers read: the user id, its signature and time, and the profile's email and user name.
package com.gigya.android.sdk.account.models;

public class GigyaAccount {
    private String uid;
    private String uidSignature;
    private Long signatureTimestamp;
    private Profile profile;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUidSignature() { return uidSignature; }
    public void setUidSignature(String uidSignature) { this.uidSignature = uidSignature; }
    public Long getSignatureTimestamp() { return signatureTimestamp; }
    public void setSignatureTimestamp(Long signatureTimestamp) { this.signatureTimestamp = signatureTimestamp; }
    public Profile getProfile() { return profile; }
    public void setProfile(Profile profile) { this.profile = profile; }
}
