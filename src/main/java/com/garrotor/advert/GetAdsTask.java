/*
 * Runs one ad request off the UI thread and reports the outcome to an AdListener on the main
 * thread. doInBackground passes the first AdRequest to doRequest. doRequest builds the HTTP
 * request from baseUrl and requestId, runs it with the injected httpClient, and parses a 2xx body
 * into an AdResponse. Failures are stored in the error field rather than thrown, and onPostExecute
 * picks the listener callback from those fields. The pending request is shared with onCancelled
 * under the task's monitor so that cancelling can abort a request already in flight.
 */
package com.garrotor.advert;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InterruptedIOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.xmlpull.v1.XmlPullParserException;

class GetAdsTask extends AsyncTask<AdRequest, Void, AdResponse> {

	private final String baseUrl;
	private final String requestId;
	private final AdListener listener;
	/**
	 * Volatile because onCancelled sets it on one thread while doRequest and onPostExecute read it
	 * on others.
	 */
	private volatile boolean canceled = false;
	/**
	 * The request now running, guarded by this task's monitor; doRequest sets it and onCancelled
	 * aborts and clears it.
	 */
	private HttpUriRequest pendigRequest = null;
	private HttpClient httpClient;	

	public GetAdsTask(String baseUrl, String requestId, AdListener listener) {
		this.baseUrl = baseUrl;
		this.requestId = requestId;
		this.listener = listener;
	}

	/**
	 * Written on the worker thread and read in onPostExecute; onPostExecute uses these fields
	 * rather than only the result argument.
	 */
	private AdResponse adResponse;
	private AdError error;
	
	/**
	 * @return the http client
	 */
	public HttpClient getHttpClient() {
		return httpClient;
	}

	/**
	 * Overwrite the http client
	 * @param httpClient
	 */
	public void setHttpClient(HttpClient httpClient) {
		// Must be set before the task runs, because doRequest calls execute on it directly.
		this.httpClient = httpClient;
	}

	@Override
	protected void onCancelled() {
		// Mark the task as canceled and abort the pending request, if any
		synchronized (this) {
			canceled = true;
			if (pendigRequest != null) {
				Logger.logDebug("Canceling " + pendigRequest.getURI());
				// Aborting unblocks the worker's execute call, and doRequest reports the resulting
				// InterruptedIOException as CANCELED.
				pendigRequest.abort();
				pendigRequest = null;
			}
		}
		super.onCancelled();
	}

	@Override
	protected AdResponse doInBackground(AdRequest... params) {
		// Only the first request is used; any others are ignored.
		AdRequest request = params[0];
		AdResponse response = null;
		// Every failure ends here as an AdError plus a null result, so onPostExecute can decide
		// the outcome from the fields.
		try {
			response = doRequest(request);
		} catch (IOException ex) {
			error = new AdError(AdError.Error.NETWORK_ERROR, ex);
			Logger.logDebug("Failed to retrieve ads", ex);
		} catch (XmlPullParserException e) {
			Logger.logDebug("Could not parse the XML", e);
			error = new AdError(AdError.Error.BAD_RESPONSE, e);
		} catch (Exception ex){
			//paranoia
			ex.printStackTrace();
			error = new AdError(AdError.Error.BAD_RESPONSE, ex);
		}
		
		return response;
	}

	/**
	 * Sends the ad request and parses the response.
	 * 
	 * @param request
	 * @return the parsed response, or null if the request failed or was canceled
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	AdResponse doRequest(AdRequest request) throws IOException,
			XmlPullParserException {
		
		AdResponse response = null;
		HttpUriRequest httpRequest;
		// The request is published under the same lock onCancelled takes, so an abort always sees
		// a fully stored reference.
		synchronized (this) {
			httpRequest = request.createRequest(baseUrl, requestId);
			pendigRequest = httpRequest;
		}

		HttpResponse resp = null;
		try {
			Logger.logDebug("Requesting: " + httpRequest.getURI());
			resp = httpClient.execute(httpRequest);
		} catch (InterruptedIOException ex){
			// An interrupted read counts as a network error unless the task was canceled, either
			// through onCancelled's flag or through AsyncTask's own state.
			if (!canceled && !isCancelled()) {
				throw ex;
			}
			Logger.logDebug("Ad request was canceled");
			error = new AdError(AdError.Error.CANCELED, ex);
			return null;
		}
		
		HttpEntity entity = resp.getEntity();
		try {
			int statusCode = resp.getStatusLine().getStatusCode();
			Header contentType = entity != null ? entity.getContentType() : null;
			// Only 2xx counts as success: a 204 with no entity gives an empty, unparsed
			// AdResponse, while a 404 gives INVALID_REQUEST.
			if (statusCode >= 200 && statusCode < 300) {
				adResponse = new AdResponse();

				// Plain text responses are not parsed
				if (entity == null || (contentType != null
						&& "text/plain".equals(contentType.getValue()))) {

				} else {
					adResponse.parse(resp);
				}
				Logger.logDebug("Got response " + statusCode + ", ad empty: "
						+ adResponse.isEmpty());
				
				response = adResponse;
			} else {
				Logger.logDebug("Ad request failed with status " + statusCode);
				error = new AdError(AdError.Error.INVALID_REQUEST, null);
			}
		} finally {
            // Runs in finally so the content is consumed even when parse throws; a failure here is
            // only logged.
            if (entity != null){
                try {
                    entity.consumeContent();
                } catch (IOException e) {
                    Logger.logDebug("Failed to consume content", e);
                }
            }
		}
		return response;
	}

	/**
	 * The result is null if the request was canceled or there was an error.
	 * 
	 * @param result
	 */
	@Override
	protected void onPostExecute(AdResponse result) {
		super.onPostExecute(result);

		// Checked first so the listener gets no callback for a canceled task.
		if (canceled) {
			Logger.logDebug("Ad request canceled: " + error, error.getCause());
		} else if (error != null) {
			Logger.logDebug("Ad request failed: " + error, error.getCause());
			listener.onAdError(error);
		} else if (adResponse.isEmpty()){
			Logger.logDebug("Empty Ad");
			listener.onNoAdReturned(adResponse);
		} else {
			Logger.logDebug("Ad loaded");
			listener.onAdLoaded(adResponse);
		}
	}
}
