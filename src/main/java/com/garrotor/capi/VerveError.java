/*
 * Holds a message for the user and a Cause category; task callbacks hand these to listeners, and
 * toString returns the message. createFromException picks both from the exception type.
 */
package com.garrotor.capi;

import java.io.IOException;
import java.net.UnknownHostException;

import org.xmlpull.v1.XmlPullParserException;

public class VerveError {

    private String message;
    private Cause cause;

    public VerveError(final Cause cause, final String message) {
        this.message = message;
        this.cause = cause;
    }

    /**
     * With debug logging on, the message is the exception's own text, or "Unknown error" when that
     * is null; otherwise a generic network hint is shown.
     */
    private VerveError(final Exception cause) {
        if (Logger.isDebugEnabled()) {
            this.message = cause.getMessage() == null ? "Unknown error" : cause
                    .getMessage();
        } else {
            this.message = "Oops, something went wrong. "
                    + "Please check your network connection and try again later";
        }
    }

    /**
     * Only the message is set here, so getCause returns null for errors built this way.
     */
    public VerveError(String error) {
        this.message = error;
    }

    public Cause getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return message;
    }

    public static VerveError createFromException(final Exception exception) {

        // UnknownHostException is a subclass of IOException, so it must be tested first to get its
        // more specific message.
        if (exception instanceof UnknownHostException) {
            return new VerveError(Cause.NetworkConnectionError,
                "Cannot reach the news server. "
                        + "Please check your network connection and try again later");
        } else if (exception instanceof IOException) {
            return new VerveError(Cause.NetworkConnectionError,
                "Network error. Please check your network connection and try again later");
        } else if (exception instanceof VerveRegistrationError) {
            return new VerveError(Cause.RegistrationError, exception.getMessage());
        } else if (exception instanceof  XmlPullParserException) {
            return new VerveError(Cause.NetworkConnectionError,
                "Oops, something went wrong. Please check your network connection and try again shortly");
        } else {
            // Any type not matched above, including runtime exceptions, gets its message from the
            // private constructor.
            return new VerveError(exception);
        }
    }

    public static enum Cause {
        NetworkConnectionError, RegistrationError, UnknownError
    }

}
