/*
 * Base callback for service calls with do-nothing defaults: every flag query returns false,
 * handleError returns -1 and onEvent ignores its arguments. All log methods end in print, which
 * writes to standard output. log prefixes with the service name and label, so label "get" gives
 * "[ServiceInstance.get] siteUrl: ..., requestUrl: ...", and a subclass that overrides
 * getServiceName changes the prefix.
 */
package com.ixdaria.sharepoint;

public class ServiceBase
{
	public boolean isLoggable()
	{
		return false;
	}

	public boolean isTracing()
	{
		return false;
	}

	protected void log(String label, String siteUrl, String relativeUri)
	{
		log(label, "siteUrl: " + siteUrl + ", requestUrl: " + relativeUri);
	}

	protected void log(String label, String siteUrl, String relativeUri, String requestBody)
	{
		log(label, "siteUrl: " + siteUrl + ", requestUrl: " + relativeUri + ", requestBody: " + requestBody);
	}

	public void log(String label, String message)
	{
		print("[" + getServiceName() + "." + label + "] " + message);
	}

	public void print(String message)
	{
		System.out.println(message);
	}

	public void logInfo(ApplicationType sharePointGroup)
	{
		print("[INFO]" + sharePointGroup.getDescription());
	}

	public void logWarn(ApplicationType sharePointGroup)
	{
		print("[WARN]" + sharePointGroup.getDescription());
	}
	
	public void logWarn(ApplicationType sharePointGroup, Throwable t)
	{
		// t must be non-null; a cause without a message prints "Reason=null".
		print("[WARN]" + sharePointGroup.getDescription() + ". Reason=" + t.getMessage());
	}
	

	public void logHidden(String message)
	{
		print("[HIDE]" + message);
	}

	// ~ ServiceBase Members

	public String getServiceName()
	{
		return "ServiceInstance";
	}
	
	public long handleError(String siteUrl, String method, long code, int triesLeft, Exception exception)
	{
		return -1;
	}

	public boolean isDebugging()
	{
		return false;
	}

	public boolean isVerbose()
	{
		return false;
	}

	public void onEvent(long tic, long toc, String siteUrl, String method, String resource)
	{
	}
}
