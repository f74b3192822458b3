/*
 * Holds the MigrationContext that DedupChunkResponse.init reads its maps from, plus a debug flag
 * read once from a system property.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.net.ms.FlowEvent;

public class DedupContext extends FlowEvent
{
	private static final String debugProperty = System.getProperty("com.ixdaria.afc.dedup.DedupEvent.debug");

	private static final boolean debug = "true".equalsIgnoreCase(debugProperty);
	
	private MigrationContext store;
		
	public MigrationContext getStore()
	{
		return store;
	}
		
}
