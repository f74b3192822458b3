package com.ixdaria.afc.net.rps;

import com.ixdaria.cbs.FileChecker;

import java.io.File;

/**
 * Interface of a working replication system.
 * <p>Starts and stops the replication system based on the given configuration.
 *
 * @see com.ixdaria.afc.net.rps.ReplicationNode
 * @see com.ixdaria.afc.net.rps.ReplicationConfig
 */
public abstract class ReplicationSystem implements ReplicationService
{
	/**
	 * Gets the <code>ReplicationNode</code> object of this replication system.
	 *
	 * @return the replication node
	 * @see    com.ixdaria.afc.net.rps.ReplicationNode
	 */
	public abstract ReplicationNode getNode() throws ReplicationException;

	/**
	 * Starts the replication service.
	 *
	 * @param config the replication configuration
	 * @param logger the replication logger
	 */
	public abstract void start(final ReplicationConfig config, ReplicationLogger logger);

	/**
	 * Stops the replication service.
	 *
	 * @param config the replication configuration
	 */
	public abstract void stop(final ReplicationConfig config);

	/**
	 * Creates a <code>ReplicationSystem</code>.
	 *
	 * @param systemHome			the replication system home
	 * @param fileChecker			the file checker
	 * @param configLogger			the replication logger
	 * @param requestLogger			the request logger for replication request messages
	 * @param listener				the listener for replication messages
	 * @see com.ixdaria.afc.net.rps.ReplicationSystem
	 * @see com.ixdaria.afc.net.ms.Listener
	 * @see com.ixdaria.cbs.FileChecker
	 */
	public static ReplicationSystem create( File systemHome
	                                      , FileChecker fileChecker
	                                      , ReplicationLogger configLogger
	                                      , com.ixdaria.afc.net.ms.Logger2 requestLogger
	                                      , com.ixdaria.afc.net.ms.Listener listener
	                                      )
	{
		// Always builds a DefaultReplicationSystem and passes all five arguments unchanged and in
		// the same order. Callers keep only the abstract type, and the request logger and listener
		// are used by the returned system, not by this class.
		return new DefaultReplicationSystem( systemHome, fileChecker, configLogger, requestLogger, listener );
	}
}
