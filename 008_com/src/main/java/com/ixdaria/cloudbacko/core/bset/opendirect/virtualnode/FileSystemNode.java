/*
 * Base for nodes in a file-system tree. It holds a key, a display name and a status string, and
 * reports additions, removals, display-name and status changes, and messages to an optional
 * FileSystemNodeListener. run calls the subclass's doAction and turns any Throwable into a
 * controller log entry plus a message to the listener. Messages are dropped once the controller
 * reports it is stopped. A null controller or null listener turns the matching calls into no-ops.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.backup.cmd.ExternalCommandRunner;
import com.ixdaria.backup.cmd.FileSystemNodeListener;
import com.ixdaria.backup.cmd.JobEventDispatcher;
import com.ixdaria.backup.cmd.OpenDirectUtil;

import java.io.File;

public abstract class FileSystemNode implements VirtualNode
{
	protected final String key;

	protected FileSystemNode(String k, NodeController ctlr, FileSystemNodeListener lsn)
	{
		this(k, k, ctlr, lsn);
	}

	/**
	 * Status starts as "UNKNOWN". The shorter constructor uses the key as the display name.
	 */
	protected FileSystemNode(String k, String n, NodeController ctlr, FileSystemNodeListener lsn)
	{
		this.key = k;
		this.displayName = n;
		this.controller = ctlr;
		this.listener = lsn;
		this.status = "UNKNOWN";
	}


	public String getKey()
	{
		return this.key;
	}

	protected String displayName;

	@Override
	public String getDisplayName()
	{
		return this.displayName;
	}

	protected final NodeController controller;

	protected final FileSystemNodeListener listener;

	public void setDisplayName(String n)
	{
		this.displayName = n;
		if (this.listener != null) this.listener.nodeChanged(this);
	}

	public String status;

	protected void setStatus(String status)
	{
		this.status = status;
		if (this.listener != null) this.listener.nodeChanged(this);
	}


	public void register()
	{
		if (this.listener != null) this.listener.nodeAdded(this);
	}


	public void unregister()
	{
		if (this.listener != null) this.listener.nodeRemoved(this);
	}


	public void notifyMessage(String msg)
	{
		if (!isControllerStopped())
			if (this.listener != null) this.listener.messageReceived(msg);
	}


	/**
	 * Returns false when there is no controller, so messages still flow without one.
	 */
	protected boolean isControllerStopped()
	{
		return this.controller != null && this.controller.isStopped();
	}


	public String getStatus()
	{
		return this.status;
	}

	public boolean hasListener()
	{
		return this.listener != null;
	}

	/**
	 * On Windows, opens the path with the shell command start; the empty quoted title keeps start
	 * from reading the path as a window title. Does nothing without a listener. Other platforms
	 * raise PLATFORM_NOT_SUPPORT, which is logged and sent as a message.
	 */
	protected void openMountPath(String mountPath)
	{

		if (!hasListener())
			return;
		String message = null;
		try
		{
			if(SystemInfo.isWindows)
			{
				ExternalCommandRunner.run(new String[] { "start", "\"\"", mountPath }, (String[]) null, (File) null, (JobEventDispatcher) null, true);
			}
			else
			{
				throw new Exception(ObcRes.instance.getMessage("PLATFORM_NOT_SUPPORT"));
			}
		}
		catch (Throwable e)
		{
      if(this.controller != null) this.controller.logError(OpenDirectUtil.getErrorMessage(e, false));
			message = e.getMessage();
			notifyMessage(message);
		}
	}

	public void run()
	{
		try
		{
			doAction();
		}
		catch (Throwable e)
		{
			// OPDBG: Exception caught in FileSystemNode.action:
			if(this.controller != null) this.controller.logError(OpenDirectUtil.getErrorMessage(e, false));
			String message = e.getMessage();
			notifyMessage(message);
		}
	}

	protected abstract void doAction() throws Exception;
}
