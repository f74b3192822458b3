/*
 * Declares the replication facade: access to the sender config and the file cache server, sender
 * removal, a staleness check, and a factory that builds the implementation.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.messaging.Logger2;
import com.ixdaria.afc.net.messaging.MessageHandler;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.cbs.FileCache;

import java.io.File;

public abstract class ReplicationSystem
	implements RpsConfig
{
	/**
	 * Shared queue used as a timed wait; removeSender sleeps on it after releasing a task.
	 */
	public static MessageQueue sleeper = new MessageQueue();

	public abstract SenderConfig getSenderConfig();
	public abstract void removeSender(SenderConfig config);
	public abstract boolean isStale(SenderConfig config);
	public abstract FileCache getServer();
	/**
	 * Each call returns a new ReplicationSystemImpl, so each instance has its own cached sender
	 * config and task lists.
	 */
	public static ReplicationSystem create(File configFile, FileCache server, RpsEventSource eventSource, File backupDir,
			Logger2 netGateway, MessageHandler netHandler)
	{
		return new ReplicationSystemImpl(configFile, server, eventSource, backupDir, netGateway, netHandler);
	}
}
