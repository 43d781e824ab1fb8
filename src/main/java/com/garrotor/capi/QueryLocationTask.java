/*
 * A task typed for QueryLocationResponse whose call returns null and whose success and failure
 * callbacks take no action.
 */
package com.garrotor.capi;

public class QueryLocationTask extends AbstractVerveTask<QueryLocationResponse> {

    @Override
    public void finishedSuccessfully(QueryLocationResponse result) {
        // not implemented
    }

    @Override
    public void failed(Exception cause) {
    }

    @Override
    public QueryLocationResponse call() throws Exception {
        // not implemented
        return null;
    }

}
