package com.ixdaria.obs.core.bfs;

import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.GeneralEventListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server's event source of the backup set checks (ServerConfig.getConfigEventSource): each
 * BackupFileSetHandler registers its log listener here under the user and backup set it checks, and
 * sends its own messages through fireMessage, which reach the registered listeners as info events.
 */
public class BackupSetEventSource extends GeneralEvent<GeneralEventListener>
{
	/** The "long login name/backup set" each registered listener was added under. */
	private final Map<GeneralEventListener, String> owners = new ConcurrentHashMap<>();

	/** Adds the listener of one user's backup set. */
	public void register(GeneralEventListener listener, String longLoginName, String setName)
	{
		owners.put(listener, longLoginName + "/" + setName);
		addListener(listener);
	}

	/** Removes a listener added by register. */
	public void unregister(GeneralEventListener listener)
	{
		owners.remove(listener);
		removeListener(listener);
	}

	/** The "long login name/backup set" the listener was registered under, or null. */
	public String getOwner(GeneralEventListener listener)
	{
		return owners.get(listener);
	}

	/**
	 * A message of a backup set check, sent as an info event: the text, followed by the extra
	 * context in brackets when one is given.
	 */
	public void fireMessage(String message, String extra)
	{
		fireInfoEvent(extra == null || extra.isEmpty() ? message : message + " [" + extra + "]");
	}
}
