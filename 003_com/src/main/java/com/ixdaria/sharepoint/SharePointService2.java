/*
 * Fronts a SharePointClient, and most getters forward to it directly. The two request methods
 * either call the client at once or, when a ServiceCallProxy is set, wrap the call in a task that
 * the proxy runs. Running through a task lets SharePointTask map failures into retryable or
 * not-supported exceptions.
 */
package com.ixdaria.sharepoint;

import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.auth.Credentials;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;

public class SharePointService2
{

	protected SharePointClient service;
	protected ServiceCallProxy executor;

	public SharePointService2(SharePointClient service, ServiceCallProxy executor)
	{
		this.service = service;
		this.executor = executor;
	}

	public String getSiteUrl()
	{
		return service.getSiteUrl();
	}

	public String getUserName()
	{
		return service.getUserName();
	}

	public String getTenantName()
	{
		return service.getTenantName();
	}

	public String getLoginName()
	{
		return service.getLoginName();
	}

	public ClientInfo getClientInfo()
	{
		return service.getClientInfo();
	}

	public HttpHost getProxyHost()
	{
		return service.getProxyHost();
	}

	public Credentials getCredentials()
	{
		return service.getCredentials();
	}

	public void setScopes(List scopes)
	{
		service.setScopes(scopes);
	}

	public GraphService getGraphService()
	{
		return service.getGraphService();
	}

	public void close()
	{
		service.close();
	}

	public void sendCustomizeRequest(String host, String tenant, String path,
			String target, ODataRequestHeaders options, boolean verbose, ServiceBase base,
			StreamParser parser) throws SharePointException
	{
		if (executor == null)
		{
			service.sendCustomizeRequest(host, tenant, path, target, options, verbose, base,
					parser);
		}
		else
		{
			// Translation is on when there is no parser and otherwise follows parser.isStrict().
			// verbose is passed both as the task's notSupportedMode and as the request's verbose
			// argument. The proxy's result is ignored.
			executor.execute("SharePointService.doSendCustomizeRequest",
					new CustomizeRequestTask(this, parser == null ? true : parser.isStrict(),
							verbose, host, tenant, path, target, options, verbose, base,
							parser));
		}
	}

	public void sendSoapRequest(String host, String tenant, String path, String target,
			String action, boolean legacyMode, ServiceBase base, StreamParser parser)
			throws SharePointException
	{
		if (executor == null)
		{
			service.sendSoapRequest(host, tenant, path, target, action, legacyMode, base,
					parser);
		}
		else
		{
			// Same pattern as the customize request, with legacyMode filling both roles that
			// verbose fills there.
			executor.execute("SharePointService.doSendSoapRequest",
					new SoapRequestTask(this, parser == null ? true : parser.isStrict(),
							legacyMode, host, tenant, path, target, action, legacyMode, base,
							parser));
		}
	}

}
