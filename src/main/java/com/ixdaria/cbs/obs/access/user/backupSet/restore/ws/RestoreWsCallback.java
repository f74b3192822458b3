package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

/**
 * Implemented by whoever receives restore replies. getPendingCount reports requests still awaiting
 * a reply.
 */
public interface RestoreWsCallback 
{
	/**
	 * Handles a received response.
	 */
	public void onResponse(RestoreWsResponse wsResponse);
	
	/**
	 * Count of pending requests.
	 */
	public int getPendingCount();
}
