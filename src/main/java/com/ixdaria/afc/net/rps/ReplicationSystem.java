package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.net.ms.ConsoleEventListener;
import com.ixdaria.afc.net.ms.FlowEvent;
import com.ixdaria.cbs.FileStorage;

import java.io.File;

/**
 * A working replication system (the receiving side): loads the receivers configuration and runs
 * one receiver for each replication settings object added.
 * <p>Written on the 007 form its callers use (ars.ReplicationManager creates it with the receivers
 * file, the key/settings storage, the redo logger, the message-service event and the connection
 * listener, and calls loadReceiverConfig / addReplication / removeReplication); the implementation
 * is ReceiverPool (getReceiverConfig / addReceiver / removeReceiver).
 *
 * @see com.ixdaria.afc.net.rps.ReceiverPool
 * @see com.ixdaria.afc.net.rps.ReceiverConfig
 */
public abstract class ReplicationSystem
{
	/**
	 * Loads the receivers configuration from the system home.
	 */
	public abstract ReceiverConfig getReceiverConfig() throws RedoException;

	/**
	 * Starts a receiver for the settings (none when they are inactive).
	 */
	public abstract void addReceiver(ReplicationSettings config, RedoEventSource logger);

	/**
	 * Stops the receiver of the settings.
	 */
	public abstract void removeReceiver(ReplicationSettings config);

	public ReceiverConfig loadReceiverConfig() throws RedoException
	{
		return getReceiverConfig();
	}

	public void addReplication(ReplicationSettings config, RedoEventSource logger)
	{
		addReceiver(config, logger);
	}

	public void removeReplication(ReplicationSettings config)
	{
		removeReceiver(config);
	}

	/**
	 * Creates a <code>ReplicationSystem</code>.
	 *
	 * @param systemHome			the replication system home (receivers file)
	 * @param settings				the settings/key storage
	 * @param logger				the redo logger
	 * @param listener				the message-service event of the receivers
	 * @param connectionListener	the listener for connection messages
	 */
	public static ReplicationSystem create( File systemHome
	                                      , FileStorage settings
	                                      , RedoEventSource logger
	                                      , FlowEvent listener
	                                      , ConsoleEventListener connectionListener
	                                      )
	{
		return new ReceiverPool( systemHome, settings, logger, listener, connectionListener );
	}
}
