package com.garrotor.capi;

/**
 * Result of a location query (QueryLocationTask, not implemented by the server).
 */
public class QueryLocationResponse {
}
