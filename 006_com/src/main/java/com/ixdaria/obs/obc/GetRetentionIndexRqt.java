/*
 * Supplies GetCurrentIndexRqt with an index stream fetched from the index manager by user, backup
 * set and destination.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.ServerContext;

import java.io.InputStream;

public class GetRetentionIndexRqt extends GetCurrentIndexRqt 
{
	@Override
	protected InputStream getIndexInputStream(String user, String backupSetID, String destinationID)
	{
		return ServerContext.getIndexManager().getIndexStream(user, backupSetID, destinationID);
			
	}
}
