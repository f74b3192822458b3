package com.ixdaria.autoupdate;

/**
 * Constants of the auto-update agent; LOG_TAG names the agent in logs and in the HTTP User-Agent
 * header (HttpDebugFlags.logTag).
 */
public interface AuaConstants
{
	public static final String LOG_TAG = "AutoUpdateAgent";
}
