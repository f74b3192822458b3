/*
 * Holds the arguments of one SOAP request so it can run as a task under SharePointRequestTask
 * error handling. SharePointService builds it with strict as reportUnsupported and translateErrors
 * taken from the callback, and execute sends the request through the connection and returns null.
 */
package com.ixdaria.sharepoint;

class SoapRequestTask extends SharePointRequestTask
{
	final SharePointService wrapper;
	final String url;
	final String user;
	final String password;
	final String domain;
	final String soapAction;
	final boolean strict;
	final SoapResponseHandler responseHandler;
	final RequestCallback callback;

	SoapRequestTask(SharePointService wrapper, boolean translateErrors, boolean reportUnsupported, String url, String user, String password, String domain, String soapAction, boolean strict, SoapResponseHandler responseHandler, RequestCallback callback)
	{
		super(translateErrors, reportUnsupported);
		this.wrapper = wrapper;
		this.url = url;
		this.user = user;
		this.password = password;
		this.domain = domain;
		this.soapAction = soapAction;
		this.strict = strict;
		this.responseHandler = responseHandler;
		this.callback = callback;
	}

	public Void execute()
	{
		// Calls wrapper.service directly, not wrapper.sendSoapRequest, which with an invoker set
		// would wrap the call in another task.
		wrapper.service.sendSoapRequest(url, user, password, domain, soapAction, strict, responseHandler, callback);
		return null;
	}

	@Override
	public Object call()
	{
		return execute();
	}
}
