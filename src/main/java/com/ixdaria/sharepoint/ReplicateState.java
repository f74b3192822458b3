package com.ixdaria.sharepoint;

/**
 * Replication state:
 * <ul>
 *   <li>RESYNC  -  re-synchronizing files.</li>
 *   <li>REPLAY  -  deploy files locally from cache
 *   to the cloud.</li>
 *   <li>SLEEP   -  delay before next check cycle.</li>
 * </ul>
 */
public enum ReplicateState
{
	/**
	 * The order of these values is persisted as ordinals; do not reorder them.
	 */
	RESYNC,

	REPLAY,

	SLEEP;
}
