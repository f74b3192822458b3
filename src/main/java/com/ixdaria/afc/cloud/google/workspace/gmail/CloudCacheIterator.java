/*
 * Cache that fills its listings from the live mailbox by delegating iterator creation to
 * GmailManager.newIterator and casting the result to GmailAttributeIterator.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;

import lombok.SneakyThrows;

class CloudCacheIterator extends CloudCache<GmailAttribute, GmailAttributeIterator>
{
	final GmailManager gmailManager;
	
	CloudCacheIterator( GmailManager pManager, AbstractCachedCloudManager<GmailAttribute, GmailAttributeIterator>  pStorage, Class<GmailAttribute> pAttributeClass, boolean pUseTemp)
	{
		super( pStorage, pAttributeClass, pUseTemp);
		
		gmailManager = pManager;
	}

	@SneakyThrows
	@Override
	protected GmailAttributeIterator createIterator( String pPathSuffix, String pStartFileName, boolean pRecurseSubfolder, boolean pListDirectories, boolean pListFiles, String pReverseOrder, FileListOption pFilter)
	{
		try
		{
			// The two literal true arguments are passed whatever the caller asks, and pListFiles
			// follows pPathSuffix in this call's argument order.
			return (GmailAttributeIterator) gmailManager.newIterator( pStartFileName, pRecurseSubfolder, pListDirectories, true, true, pPathSuffix, pListFiles, pReverseOrder, pFilter);
		}
		catch ( Throwable e)
		{
			// Any Throwable, including a failed cast, becomes a CloudException with this fixed
			// tag; @SneakyThrows lets it leave a method that declares no checked exceptions.
			String lMsg = "[GmailManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + e.getMessage();
			
			throw new CloudException( lMsg, e);
		}
	}
}
