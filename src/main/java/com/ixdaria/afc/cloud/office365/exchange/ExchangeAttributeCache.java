/*
 * Supplies CloudCache with Exchange listings by delegating to the owning EwsManager's newIterator.
 * Any failure is wrapped as a CloudException, and both listing entry points end in that same call.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;

class ExchangeAttributeCache extends CloudCache<ExchangeAttribute, ExchangeAttributeIterator>
{
	final EwsManager owner;

	ExchangeAttributeCache( EwsManager owner, AbstractCachedCloudManager manager, Class clz )
	{
		super( manager, clz );
		this.owner = owner;
	}

	protected ExchangeAttributeIterator listDirectFromCloud( String path, String virtualPath, boolean recursively, boolean skipHiddenEntries, boolean skipAttributes, String nextToken, SyncOptions syncOption ) throws CloudException
	{
		try
		{
			// virtualPath goes first and path sixth in newIterator's argument order. The two true
			// flags and the null list option are fixed, and syncOption is not passed on.
			return owner
					.newIterator( virtualPath, recursively, skipHiddenEntries, true, true, path, skipAttributes, nextToken, (com.ixdaria.afc.cloud.FileListOption) null );
		}
		catch( Throwable t )
		{
			// Catching Throwable means errors and CloudExceptions alike reach the caller as a new
			// CloudException whose cause is the original.
			String lsMsg = "[EwsManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + t.getMessage();
			CloudException ce = new CloudException( lsMsg, t );
			throw ce;
		}
	}

	@Override
	protected FileAttributeIterator listFromCloud( String path, String virtualPath, boolean recursively, boolean skipHiddenEntries, boolean skipAttributes, String nextToken, SyncOptions syncOption ) throws CloudException
	{
		// The ExchangeAttributeIterator from listDirectFromCloud is returned as a
		// FileAttributeIterator.
		return listDirectFromCloud( path, virtualPath, recursively, skipHiddenEntries, skipAttributes, nextToken, syncOption );
	}
}
