package com.ixdaria.cloudbacko.core.action;

import lombok.SneakyThrows;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds either a command map or an error, never both; the constructors are private.
 */
class BackupCommandResult
{
	Map commands;
	private Throwable error;
	/**
	 * Construct a BackupCommandResult for success, a list of backup commands.
	 * @param commands a map of <String, List<Command>>
	 */
	private BackupCommandResult(Map commands)
	{
		this.commands = commands;
		this.error = null;
	}
	
	/**
	 * Construct a BackupCommandResult for error.
	 * @param error Throwable, the internal uncaught error 
	 */
	private BackupCommandResult(Throwable error)
	{
		this.commands = null;
		this.error = error;
	}
	
	/**
	 * Return a copy of the backup commands, or throw the stored error.
	 * @return a map of <String, List<Command>>
	 */
	@SneakyThrows
	final Map getCommands()
	{		
		// Checked exceptions are rethrown as they are through SneakyThrows. Errors such as
		// OutOfMemoryError are wrapped in an Exception.
		if (error != null)
		{
			if (error instanceof Exception)
			{
				throw (Exception)error;
			}
			else
			{
				// e.g. OutOfMemoryError
				throw new Exception ("Fail to generate backup commands", error);
			}
		}
		else if (commands == null || commands.size() == 0)
		{
			throw new Exception ("Fail to generate backup commands");
		}
		else
		{
			// The copy is a TreeMap, so keys come back in sorted order whatever the source map's
			// order, and the caller's changes don't touch the stored lists.
			Map snapshots = new TreeMap();
			
			for (Iterator i = commands.entrySet().iterator(); i.hasNext(); )
			{
				Map.Entry pairs = (Map.Entry) i.next();
				
				// Shallow copy keeping the original order of each command list
				List copiedCommands = new LinkedList((Collection) pairs.getValue());
				
				snapshots.put(pairs.getKey(), copiedCommands);
			}
			
			return snapshots;
		}
	}
}
