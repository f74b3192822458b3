/*
 * Wraps one google-http-client IOException handler and one unsuccessful-response handler. Each
 * call is delegated to the matching handler, and only when that handler reports the failure as
 * handled does the class send a hide-info event describing it to the CloudOptions listener. A null
 * delegate counts as not handled, and a null listener suppresses the event.
 */
package com.ixdaria.afc.cloud.google;

import com.ixdaria.afc.cloud.CloudOptions;
import com.google.api.client.http.HttpIOExceptionHandler;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpUnsuccessfulResponseHandler;

import java.io.IOException;

public class LoggingRetryHandler
	implements com.google.api.client.http.HttpIOExceptionHandler
		, com.google.api.client.http.HttpUnsuccessfulResponseHandler
{
	private final CloudOptions listener;
	private final HttpIOExceptionHandler ioExceptionHandler;
	private final HttpUnsuccessfulResponseHandler unsuccessfulHandler;

	public LoggingRetryHandler(CloudOptions listener, HttpIOExceptionHandler ioExceptionHandler, HttpUnsuccessfulResponseHandler unsuccessfulHandler)
	{
		this.listener = listener;
		this.ioExceptionHandler = ioExceptionHandler;
		this.unsuccessfulHandler = unsuccessfulHandler;
	}

	@Override
	public boolean handleIOException(HttpRequest httpRequest, boolean supportsRetry) throws IOException
	{
		// Short-circuits to false when no IOException handler was given, so the transport does not
		// retry.
		boolean handled = ioExceptionHandler != null && ioExceptionHandler.handleIOException(httpRequest, supportsRetry);
		if (handled)
			fireHideInfo("Handled IOException. url=" + httpRequest.getUrl());
		return handled;
	}

	@Override
	public boolean handleResponse(HttpRequest httpRequest, HttpResponse httpResponse, boolean supportsRetry) throws IOException
	{
		// The status code and message are read from the response only after the delegate has
		// accepted it.
		boolean handled = unsuccessfulHandler != null && unsuccessfulHandler.handleResponse(httpRequest, httpResponse, supportsRetry);
		if (handled)
			fireHideInfo("Handled unsuccessful response " + httpResponse.getStatusCode() + " " + httpResponse.getStatusMessage() + ". url=" + httpRequest.getUrl());
		return handled;
	}
	
	/**
	 * Events go through fireHideInfoEvent, and nothing is sent without a listener.
	 */
	private void fireHideInfo(String message)
	{
		if (listener != null)
			listener.fireHideInfoEvent(message);
	}
}
