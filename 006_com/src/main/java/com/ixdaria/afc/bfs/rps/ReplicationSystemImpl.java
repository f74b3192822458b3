/*
 * Implements the replication facade around one config file and a file cache server. The sender
 * config is built from that file on first request and cached, so later callers share one object.
 * removeSender releases and drops the matching task under the object lock.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.messaging.Logger2;
import com.ixdaria.afc.net.messaging.MessageHandler;
import com.ixdaria.cbs.FileCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

class ReplicationSystemImpl extends ReplicationSystem
{
	private ArrayList   tasks;
	private ArrayList   pendingTasks;
	private File        configFile;
	private FileCache   server;
	private RpsEventSource logger;
	private File        backupDir;
	private SenderConfig senderConfig;
	private Logger2 netGateway;
	private MessageHandler netHandler;

	public ReplicationSystemImpl (File configFile, FileCache server, RpsEventSource logger, File backupDir,
			Logger2 netGateway, MessageHandler netHandler)
	{
		this.tasks = new ArrayList(64);
		this.pendingTasks = new ArrayList(64);
		this.configFile = configFile;
		this.server = server;
		this.logger = logger;
		this.backupDir = backupDir;
		this.netGateway = netGateway;
		this.netHandler = netHandler;
	}

	public FileCache getServer()
	{
		return server;
	} // getServer

	public SenderConfig getSenderConfig()
	{
		return openSenderConfig(null);
	}

	/**
	 * The hostname only takes effect on the first call, when the config is built; once cached, the
	 * config is returned unchanged and the argument is ignored. If load() throws, setHost is
	 * skipped, the trace is printed and the object's current state is written back to the config
	 * file.
	 */
	public SenderConfig openSenderConfig(String hostname)
	{
		if (senderConfig != null)
			return senderConfig;

		senderConfig = new XmlSenderConfig(configFile, this, logger);

		try
		{
			senderConfig.load();
			if (debug)
				logger.fireLog("[ReplicationSystem.getSenderConfig] Sender host " + ((hostname == null) ? "null" : hostname));
			if (hostname != null)
			{
				senderConfig.setHost(hostname);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			senderConfig.save();
		}
		return senderConfig;
	} // openSenderConfig

	/**
	 * Any difference between the sender status and the server config status counts as stale.
	 */
	public boolean isStale(SenderConfig config)
	{
		return config.getStatus() != server.getConfig().getStatus();
	} // isStale

	/**
	 * Stops at the first task whose config equals the argument; the one-minute sleep runs while
	 * this object's lock is held. If no task matches, nothing changes.
	 */
	public synchronized void removeSender(SenderConfig config)
	{
		Iterator iter = tasks.iterator();
		SenderTask t = null;
		while (iter.hasNext())
		{
			t = (SenderTask)iter.next();
			if (t.getConfig().equals(config))
			{
				t.release();
				sleeper.sleep(60000);
				iter.remove();
				break;
			}
		} // while
	} // removeSender

} // ReplicationSystemImpl
