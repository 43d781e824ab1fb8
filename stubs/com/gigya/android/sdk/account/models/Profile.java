// Stand-in for SAP Gigya's account profile (com.sap.oss.gigya-android-sdk, served by no registry reached here).
package com.gigya.android.sdk.account.models;

public class Profile {
    private final String email;
    private final String username;

    public Profile(String email, String username) {
        this.email = email;
        this.username = username;
    }

    public String getEmail() { return email; }
    public String getUsername() { return username; }
}
