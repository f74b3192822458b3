/*
 * Scheduled job tied to one SenderConfig, released when its sender is removed.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.util.ScheduledJob;

public abstract class SenderTask extends ScheduledJob
	implements RpsConfig
{
	public abstract SenderConfig getConfig();
	public abstract void release();
}
