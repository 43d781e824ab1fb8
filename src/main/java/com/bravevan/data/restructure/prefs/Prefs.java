package com.bravevan.data.restructure.prefs;

import java.util.List;

/**
 * The older generation's settings. Java getters and setters, so Kotlin callers may use both the
 * property form ({@code prefs.pianoToken = null}) and the setter ({@code prefs.setPianoToken(t)}).
 */
public interface Prefs {
    long getConfigurationLastModified();

    void setConfigurationLastModified(long lastModified);

    String getEmail();

    String getUid();

    void saveUserInfo(String email, String username, String uid);

    String getPianoToken();

    void setPianoToken(String token);

    boolean getSubscriptionStatus();

    void setSubscriptionStatus(boolean subscribed);

    List<String> getCaleTerms();

    void setCaleTerms(List<String> terms);

    /** Counts one more access by a user without a Piano token. */
    void incrementUserAccess();
}
