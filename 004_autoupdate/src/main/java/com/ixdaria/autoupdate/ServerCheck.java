/*
 * Classifies the current server by comparing a cached server id, or failing that the context's
 * host name, against fixed values after lower-casing and trimming.
 */
package com.ixdaria.autoupdate;

import com.ixdaria.obx.cxp.RdrObc;

public class ServerCheck {
	
	private static RdrObc rdrInfo = null;
	private static AppContext appContext = null;
	
	public static boolean isFreeServer()
	{
		if (rdrInfo == null) {
			// With no cached id, the answer comes from the host-name check instead of the id
			// check.
			return isRdrServer();
		}
		
		String serverUrl = rdrInfo.getServerId();
		if (serverUrl != null && "hosted.example@node01".equals(serverUrl.toLowerCase().trim())) {
			return true;
		}
		
		return false;
	}
	
	protected static boolean isRdrServer()
	{
		ProfileConfig serverInfo = (appContext!=null)?appContext.getServerInfo():null;
		if (serverInfo == null)
			return false;
		
		String srvUrl = serverInfo.getHostName();
		if (srvUrl != null && "relay.example".equals(srvUrl.toLowerCase().trim()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
