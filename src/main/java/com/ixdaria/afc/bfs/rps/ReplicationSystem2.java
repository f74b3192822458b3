/*
 * Keeps one cached sender configuration and runs a replication sender task for it on its own
 * thread. loadSenderConfig builds a SenderConfigFile for configFile on first use and caches it,
 * saving it back when loading fails. logMessage stops any task whose settings match the cache,
 * starts a fresh RpsTask thread and registers the listener. setJob and reset find a task in
 * senderThreads by comparing its buildSettings() with a configuration, then run or stop it and
 * drop it from the list. The three methods that touch senderThreads synchronize on this object.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.cbs.LogFileSystem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

class ReplicationSystem2 extends ReplicationJob
{
	private LogFileSystem context;
	private SenderConfig senderConfig;
	private com.ixdaria.afc.net.ms.FlowEvent messageService;
	private RpsEventModel logger;
	/**
	 * Tasks started by logMessage; each leaves this list only through reset or setJob, and each of
	 * those removes at most one match.
	 */
	private ArrayList<RpsTask> senderThreads = new ArrayList<RpsTask>(64);
	private ArrayList<Object> pending = new ArrayList<Object>(64);
	private com.ixdaria.afc.net.ms.ConsoleEventListener listener;
	private RpsTask senderThread;
	private File configFile;
	private File spoolDir;

	public ReplicationSystem2(File configFile, LogFileSystem context, RpsEventModel logger, File spoolDir,
			com.ixdaria.afc.net.ms.FlowEvent messageService, com.ixdaria.afc.net.ms.ConsoleEventListener listener)
	{
		this.configFile = configFile;
		this.context = context;
		this.logger = logger;
		this.spoolDir = spoolDir;
		this.messageService = messageService;
		this.listener = listener;
	}

	@Override
	public LogFileSystem getLogState()
	{
		return context;
	}
	
	@Override
	public SenderConfig getJob()
	{
		return loadSenderConfig(null);
	}

	/**
	 * Loads the sender configuration once and caches it.
	 * If the configuration file cannot be read, it is written out instead.
	 * @param alias the host alias to set on the loaded configuration,
	 * or null to leave it unchanged
	 * @return the cached <code>SenderConfig</code>
	 */
	public SenderConfig loadSenderConfig(String alias)
	{
		// Once cached, later alias arguments are ignored: getJob() passes null, so a
		// logMessage("x") after it never applies "x".
		if (senderConfig != null)
			return senderConfig;

		// Assigned before load() so the same object stays cached and is returned even when loading
		// throws.
		senderConfig = new SenderConfigFile(configFile, this, logger);
		try
		{
			senderConfig.load();
			if (debug)
				logger.fireDebugEvent("[ReplicationSystem.getSenderConfig] Sender host " + (alias == null ? "null" : alias));

			if (alias != null)
				senderConfig.setAlias(alias);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// A failed load writes the current, mostly default values out to configFile; a failure
			// while saving leaves this method unchecked.
			senderConfig.save();
		}
		return senderConfig;
	}

	@Override
	public boolean isJobActive(SenderConfig config)
	{
		// Active when the configuration's type differs from the type of the log file this job
		// watches.
		return config.getType() != context.getLogFile().getType();
	}

	@Override
	public synchronized void logMessage(String alias)
	{
		if (senderConfig == null)
			loadSenderConfig(alias);
		
		if (!senderConfig.isEnabled())
			return;
		
		// stop the running task for this configuration before starting a new one
		reset();
		
		// reset() above also removed the listener, so the addListener call below re-registers it
		// once per started task.
		senderThread = RpsTask.create(senderConfig, logger, spoolDir, messageService, listener);
		senderThreads.add(senderThread);
		Thread thread = new Thread(senderThread, "[Thread][RPSSender][" + senderConfig.getProxyType() + "]");		
		thread.setPriority(Thread.NORM_PRIORITY);
		thread.start();
		messageService.addListener(listener);
		
		senderConfig.setLastCheckTime(System.currentTimeMillis());
	}

	@Override
	public synchronized void setJob(SenderConfig config)
	{
		for (Iterator<RpsTask> it = senderThreads.iterator(); it.hasNext();)
		{
			RpsTask sender = it.next();
			if (sender.buildSettings().equals(config))
			{
				sender.execute();
				// Sleeps 60 000 ms while holding this object's lock, so logMessage and reset wait
				// for that minute.
				sleeper.sleep(60 * 1000);
				it.remove();
				break;
			}
		}
	}

	@Override
	public synchronized void reset()
	{
		for (Iterator<RpsTask> it = senderThreads.iterator(); it.hasNext();)
		{
			RpsTask sender = it.next();
			// Compares against the cached configuration, not a parameter.
			if (sender.buildSettings().equals(senderConfig))
			{
				sender.stop();
				it.remove();
				break;
			}
		}
		// Runs whether or not a task matched.
		messageService.removeListener(listener);
	}
}
