/*
 * Base for provider contexts: it tags each log line with the subclass's tag and reads the shared
 * debug flag.
 */
package com.ixdaria.obx.util.netshare;

public abstract class NetShareContext
{
	protected boolean isDebug()
	{
		return NetShareConstants.DEBUG;
	}

	protected void log(String msg)
	{
		NetShareConstants.log("[" + getTag() + "] " + msg);
	}

	protected abstract String getTag();
}
