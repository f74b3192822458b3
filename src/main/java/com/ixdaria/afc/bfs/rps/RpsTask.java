/*
 * Base of the periodic RPS tasks: a PeriodicAction built with a period length that also carries
 * the sender settings, event model, file, session and peer given at construction, plus a cancelled
 * flag and a thread that subclasses set later. Subclasses supply buildSettings and execute, and
 * create is the factory for callers.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.ms.ConsoleEventListener;
import com.ixdaria.afc.net.ms.FlowEvent;
import com.ixdaria.afc.util.PeriodicAction;

import java.io.File;

/**
 * Base class of the periodic RPS tasks.
 */
public abstract class RpsTask extends PeriodicAction implements DebugConfig
{
	private SenderConfig settings;
	private RpsEventModel eventModel;
	private Thread thread;
	private boolean cancelled = false;

	private File file;
	private FlowEvent session;

	private ConsoleEventListener peer;

	/**
	 * Package-private, so only classes in this package can extend it; length goes straight to
	 * PeriodicAction.
	 */
	RpsTask(long length, SenderConfig settings, RpsEventModel eventModel, File file, FlowEvent session, ConsoleEventListener peer)
	{
		super(length);
		this.eventModel = eventModel;
		this.settings = settings;
		this.file = file;
		this.session = session;
		this.peer = peer;
	}

	protected boolean isCancelled()
	{
		return cancelled;
	}

	protected void setCancelled(boolean b)
	{
		this.cancelled = b;
	}

	protected SenderConfig getSettings()
	{
		return settings;
	}

	protected RpsEventModel getEventModel()
	{
		return eventModel;
	}
	
	protected void setThread(Thread thread)
	{
		this.thread = thread;
	}

	protected File getFile()
	{
		return file;
	}

	protected FlowEvent getSession()
	{
		return session;
	}

	protected ConsoleEventListener getPeer()
	{
		return peer;
	}
	
	public abstract SenderConfig buildSettings();

	public abstract void execute();
	
	/**
	 * Returns a ReplicationSender for any arguments.
	 */
	public static final RpsTask create(SenderConfig settings, RpsEventModel eventModel, File file, FlowEvent session, ConsoleEventListener peer)
	{
		return new ReplicationSender(settings, eventModel, file, session, peer);
	}
}
