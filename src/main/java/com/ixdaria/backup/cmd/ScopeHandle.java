/*
 * Forwards the begin and end of keys to the owning ScopeController, passing itself as the
 * Describable and remembering per key what was started and ended.
 */
package com.ixdaria.backup.cmd;

import java.util.LinkedList;
import java.util.List;

public class ScopeHandle implements Describable
{
	private final ScopeController owner;
	private final String key;
	private final List<String> started;
	private final List<String> ended;
	private volatile Exception failure;

	public ScopeHandle(ScopeController owner, String key)
	{
		this.started = new LinkedList<String>();
		this.ended = new LinkedList<String>();
		this.failure = null;
		this.owner = owner;
		this.key = key;
	}

	@Override
	public String getText()
	{
		return this.key;
	}

	final synchronized void start(String key) throws Exception
	{
		// The first failure latches: every later start rethrows it, even for keys not yet started.
		if(this.failure != null)
		{
			throw failure;
		}

		if(!this.started.contains(key))
		{
			try
			{
				this.owner.setBegin(key, this);
				this.started.add(key);
			}
			catch(Throwable t)
			{
				if(t instanceof Exception)
				{
					this.failure = (Exception) t;
				}
				else
				{
					this.failure = new Exception(t);
				}
				throw this.failure;
			}
		}
	}

	final synchronized void end(String key)
	{
		// remove returns false for a key never started, so an end without a start does nothing.
		if(!this.ended.contains(key) && this.started.remove(key))
		{
			this.owner.setEnd(key, this);
			this.ended.add(key);
		}
	}
}
