package com.garrotor.capi;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * A unit of work of the content API. VerveImpl runs call() on its worker thread and then hands the
 * result to finishedSuccessfully, or the exception to failed, on the main thread.
 */
abstract class AbstractVerveTask<T> implements Callable<T> {

	/** The API that runs this task; set before call(). */
	protected Verve api;
	private VerveImpl owner;

	void attach(VerveImpl owner) {
		this.owner = owner;
		this.api = owner;
	}

	Verve getApi() {
		return api;
	}

	ContentModel getContentModel() {
		return owner.getContentModel();
	}

	RequestDispatcher getRequestDisptacher() {
		return owner.getRequestDispatcher();
	}

	/**
	 * @return the body of the response; an empty stream when there is none
	 */
	InputStream getStream(HttpResponse response) throws IOException {
		HttpEntity entity = response.getEntity();
		return entity != null ? entity.getContent() : new java.io.ByteArrayInputStream(new byte[0]);
	}

	/**
	 * Passes a status the server sent with a channel on to the status listener, if any.
	 */
	void reportApiStatus(ApiStatus status) {
		if (status != null) {
			owner.reportApiStatus(status);
		}
	}

	public abstract void finishedSuccessfully(T result);

	public abstract void failed(Exception cause);
}
