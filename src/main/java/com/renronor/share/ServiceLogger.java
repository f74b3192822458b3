/*
 * Base service callback. It logs to standard output and offers hooks for verbosity, retries,
 * cancellation and progress, all of which report off or do nothing until a subclass overrides
 * them. Log lines take the form "[name.method] message", where name comes from getName.
 */
package com.renronor.share;

import com.ixdaria.afc.OptionItem;

public class ServiceLogger
{
	public boolean isVerbose()
	{
		return false;
	}

	public boolean isDebugEnabled()
	{
		return false;
	}

	protected void logSiteError(String name, String domainName, String siteUrl)
	{
		logMessage(name, "siteUrl: " + domainName + ", requestUrl: " + siteUrl);
	}

	protected void logRequestError(String name, String domainName, String siteUrl, String requestBody)
	{
		logMessage(name, "siteUrl: " + domainName + ", requestUrl: " + siteUrl + ", requestBody: " + requestBody);
	}

	public void logMessage(String method, String msg)
	{
		// Every logging method ends in print, so overriding print redirects all of this class's
		// output.
		print("[" + getName() + "." + method + "] " + msg);
	}

	public void print(String msg)
	{
		System.out.println(msg);
	}

	public void logInfo(OptionItem opt)
	{
		this.print("[INFO]" + opt.getMessage());
	}
	
	public void logWarn(OptionItem opt)
	{
		this.print("[WARN]" + opt.getMessage());
	}
	
	public void logWarnWithReason(OptionItem opt, Throwable e)
	{
		this.print("[WARN]" + opt.getMessage() + ". Reason=" + e.getMessage());
	}

	public void logHidden(String msg)
	{
		this.print("[HIDE]" + msg);
	}
	
	public String getName()
	{
		return "ServiceInstance";
	}

	public long getRetryDelay(String siteId, String itemId, long startTime, int retryCount, Exception le)
	{
		return -1;
	}

	public boolean isRetryable()
	{
		return false;
	}

	public boolean isCancelled()
	{
		return false;
	}
	
	public void onProgress(long fileSize, long currentSize, String driveName, String driveId, String itemId)
	{
		// No progress update
	}
}
