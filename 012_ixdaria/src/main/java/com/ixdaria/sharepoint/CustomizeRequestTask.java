/*
 * Holds the arguments of one customize request so it can run as a task under SharePointRequestTask
 * error handling. SharePointService builds it with strict passed as reportUnsupported and
 * translateErrors taken from the callback, and execute hands the request to the connection.
 */
package com.ixdaria.sharepoint;

class CustomizeRequestTask extends SharePointRequestTask
{
	final SharePointService wrapper;
	final String url;
	final String user;
	final String password;
	final String domain;
	final CustomizeRequest request;
	final boolean strict;
	final SoapResponseHandler responseHandler;
	final RequestCallback callback;

	CustomizeRequestTask(SharePointService wrapper, boolean translateErrors, boolean reportUnsupported, String url, String user, String password, String domain, CustomizeRequest request, boolean strict, SoapResponseHandler responseHandler, RequestCallback callback)
	{
		super(translateErrors, reportUnsupported);
		this.wrapper = wrapper;
		this.url = url;
		this.user = user;
		this.password = password;
		this.domain = domain;
		this.request = request;
		this.strict = strict;
		this.responseHandler = responseHandler;
		this.callback = callback;
	}

	public Void execute()
	{
		// Calls wrapper.service directly, not wrapper.sendCustomizeRequest, which would wrap the
		// call in another task when an invoker is set.
		wrapper.service.sendCustomizeRequest(url, user, password, domain, request, strict, responseHandler, callback);
		return null;
	}

	@Override
	public Object call()
	{
		return execute();
	}
}
