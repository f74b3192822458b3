// Written for this build (in no file): the 008 sqlite BlockDB throws it when an index kept for a deleted
// destination pool is used by a newly created pool.
package com.ixdaria.afc.bfs.cloud;

/**
 * The index belongs to another (deleted) destination pool than the one now in use. The message
 * names both pools.
 */
public class DestinationPoolConflictException extends Exception
{
	public DestinationPoolConflictException(String message, String currentPoolId, String previousPoolId)
	{
		super(message);
	}
}
