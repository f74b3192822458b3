/*
 * Callbacks a chunk queue relies on: stop checks, logging, wait notices, chunk-start notices, and
 * recording how each poll ended.
 */
package com.ixdaria.cbs;

public interface ChunkStreamContext
{
	public boolean isStopping();

	public boolean confirm( String title, String... msgs );

	public void logDebug( String msg );

	public void logRequest( String msg, long requestTime );
	
	public void logObject( Object obj );

	public void notifyWait();
	
	public void onChunkSet();
	
	public void recordPoll( long requestTime, long maxWaitTime, boolean success );
}
