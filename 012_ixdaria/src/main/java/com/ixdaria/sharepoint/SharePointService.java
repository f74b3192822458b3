/*
 * Facade over a SharePointConnection that forwards accessors and close directly. The two request
 * senders call the connection directly when no ExceptionTranslatingInvoker is set; otherwise they
 * wrap the call in a task and run it through the invoker under a fixed label, so errors pass
 * through SharePointRequestTask handling.
 */
package com.ixdaria.sharepoint;

import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.auth.Credentials;

public class SharePointService
{
	protected SharePointConnection service;
	protected ExceptionTranslatingInvoker context;

	public SharePointService(SharePointConnection service, ExceptionTranslatingInvoker context)
	{
		this.service = service;
		this.context = context;
	}

	public String getUrl()
	{
		return service.getUrl();
	}

	public String getUser()
	{
		return service.getUser();
	}
	
	public String getPassword()
	{
		return service.getPassword();
	}
	
	public String getDomain()
	{
		return service.getDomain();
	}
	
	public SharePointSettings getSettings()
	{
		return service.getSettings();
	}
	
	public HttpHost getHost()
	{
		return service.getHost();
	}

	public Credentials getCredentials()
	{
		return service.getCredentials();
	}

	public void addHeaders(List headers)
	{
		service.addHeaders(headers);
	}
	
	public GraphService2 getSession()
	{
		return service.getSession();
	}
	
	public void close()
	{
		service.close();
	}

	public void sendCustomizeRequest(String url, String user, String password, String domain, CustomizeRequest request, boolean strict, SoapResponseHandler responseHandler, RequestCallback callback)
	{
		// Without an invoker, failures reach the caller untranslated.
		if (context == null)
		{
			service.sendCustomizeRequest(url, user, password, domain, request, strict, responseHandler, callback);
		}
		else
		{
			// Errors are translated when there is no callback or the callback asks for it; strict
			// is passed both as reportUnsupported and as the request's own strict flag.
			context.invoke("SharePointService.doSendCustomizeRequest",
			                     new CustomizeRequestTask(this, callback == null || callback.isTranslateErrors(), strict, url, user, password, domain, request, strict, responseHandler, callback));
		}
	}

	public void sendSoapRequest(String url, String user, String password, String domain, String soapAction, boolean strict, SoapResponseHandler responseHandler, RequestCallback callback)
	{
		if (context == null)
		{
			service.sendSoapRequest(url, user, password, domain, soapAction, strict, responseHandler, callback);
		}
		else
		{
			// Same pattern as the customize path: the task later calls the connection held in this
			// object's service field.
			context.invoke("SharePointService.doSendSoapRequest", new SoapRequestTask(this, callback == null || callback.isTranslateErrors(), strict, url, user, password, domain, soapAction, strict, responseHandler, callback));
		}
	}
}
