/*
 * Keeps one ReceiveHandler per active replication setting, each running on its own thread.
 * addReceiver first stops and drops any handler whose setting is equal, then starts a fresh one;
 * removeReceiver stops and drops the first equal match. Both are synchronized on the pool, so the
 * receivers list is changed by one caller at a time. getReceiverConfig builds and loads a new
 * ReceiverConfig on every call.
 */
package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.net.ms.ConsoleEventListener;
import com.ixdaria.afc.net.ms.FlowEvent;
import com.ixdaria.cbs.FileStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ReceiverPool extends ReplicationSystem 
	{
	private List<Object> pending = new ArrayList<Object>(64);
	private List<ReceiveHandler> receivers = new ArrayList<ReceiveHandler>(64);
	private File homeDir;
	private FileStorage settings;
	private RedoEventSource logger;
	private ReceiveHandler currentReceiver;	// ReceiverThread (in no file) -> ReceiveHandler: the receiver runnable of the same (settings, logger, event, listener) ctor
	private FlowEvent connectionListeners;
	private ConsoleEventListener connectionListener;
	
	public ReceiverPool(File homeDir, FileStorage settings, RedoEventSource logger, FlowEvent listener, ConsoleEventListener connectionListener) 
		{
		this.homeDir = homeDir;
		this.settings = settings;
		this.logger = logger;
		this.connectionListeners = listener;
		this.connectionListener = connectionListener;
		}
	
	@Override
	public ReceiverConfig getReceiverConfig() throws RedoException 
		{
		ReceiverConfig receiverConfig = new ReceiverConfig(homeDir, this);
		receiverConfig.load();
		return receiverConfig;
		}

	@Override
	public synchronized void addReceiver(ReplicationSettings config, RedoEventSource logger) 
		{
		// An inactive setting starts nothing, and since this return comes before removeReceiver, a
		// handler already running for an equal setting keeps running.
		if (!config.isActive()) return;
		
		// Removing first means adding the same setting again replaces its handler instead of
		// running two listeners side by side.
		removeReceiver(config);
		
		currentReceiver = new ReceiveHandler(config, logger, connectionListeners, connectionListener);
		receivers.add(currentReceiver);
		
		Thread thread = new Thread(currentReceiver, "[Thread][RPSReceiver][" + config.getDisplayName() + "]");
		thread.setPriority(Thread.NORM_PRIORITY);
		thread.start();
		
		// Stamps the setting with the start time in epoch milliseconds.
		config.setUpdated(System.currentTimeMillis());
		}

	@Override
	public synchronized void removeReceiver(ReplicationSettings config) 
		{
		Iterator<ReceiveHandler> iter = receivers.iterator();
		while (iter.hasNext()) 
			{
			ReceiveHandler receiver = iter.next();
			// Matches by the setting's equals; the break means only the first match is stopped and
			// removed.
			if (receiver.getConfig().equals(config)) 
				{
				receiver.stop();
				iter.remove();
				break;
				}
			}
		}
	}
