/*
 * Wraps MeetManager's listing so the shared cache layer can build MeetAttribute iterators.
 * createIterator forwards to listDirectFromCloud, which passes its arguments by position to the
 * owner. The two literal trues fill the owner's includeFiles and includeFolders slots.
 */
package com.ixdaria.afc.cloud.google.workspace.meet;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import lombok.SneakyThrows;

class MeetAttributeCache extends CloudCache<MeetAttribute, MeetAttributeIterator>
{
	/**
	 * Manager that does the real listing; it is given separately from the cache manager passed to
	 * super, though MeetManager passes itself for both.
	 */
	final MeetManager owner;

	MeetAttributeCache(MeetManager owner, AbstractCachedCloudManager manager, Class clazz, boolean isDriveRoot)
	{
		super(manager, clazz, isDriveRoot);
		this.owner = owner;
	}

	/**
	 * SneakyThrows lets the checked CloudException below leave a method that declares no throws
	 * clause.
	 */
	@SneakyThrows
	protected MeetAttributeIterator listDirectFromCloud(String sParentPath, String sPath, boolean bInOwnerShipOnly, boolean bGzip, boolean bUpdatePathMap, String sMode, FileListOption oOption)
	{
		try
		{
			return this.owner.listDirectFromCloud(sPath, bInOwnerShipOnly, bGzip, true, true, sParentPath, bUpdatePathMap, sMode, oOption);
		}
		catch (Throwable t)
		{
			// Every throwable is wrapped, including a CloudException already thrown by the owner,
			// so callers see one extra layer whose message repeats the cause's message.
			String msg = "[MeetManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + t.getMessage();
			throw new CloudException(msg, t);
		}
	}

	@Override // Overrides from super class
	protected FileAttributeIterator createIterator(String sParentPath, String sPath, boolean bInOwnerShipOnly, boolean bGzip, boolean bIncludePath, String sMode, FileListOption oOption)
	{
		// bIncludePath arrives in the slot listDirectFromCloud names bUpdatePathMap.
		return listDirectFromCloud(sParentPath, sPath, bInOwnerShipOnly, bGzip, bIncludePath, sMode, oOption);
	}
}
