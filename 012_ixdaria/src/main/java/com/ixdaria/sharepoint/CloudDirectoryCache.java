/*
 * Supplies the nodes of a CloudCache of CloudEntryAttributes by asking the owning ContactManager
 * for a CloudDirectoryLoader for each requested folder; maxSize goes straight to the base cache.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

class CloudDirectoryCache extends CloudCache
{
	final ContactManager manager;

	CloudDirectoryCache( ContactManager manager, AbstractCachedCloudManager abstractObsStorage, Class cCls, int maxSize )
	{
		super( abstractObsStorage, cCls, maxSize );
		this.manager = manager;
	}

	@Override
	protected CloudDirectoryLoader createNode( String sId, String sPath, boolean directory, boolean file, boolean forbiddenAccount, String sSessTok, FileListOption filter )
	{
		return listDirectFromCloud( sId, sPath, directory, file, forbiddenAccount, sSessTok, filter );
	}

	@SneakyThrows
	protected CloudDirectoryLoader listDirectFromCloud( String sId, String sPath, boolean directory, boolean file, boolean forbiddenAccount, String sSessTok, FileListOption filter )
	{

		try
		{
			// The two fixed true values fill the skip-forbidden-account and
			// use-cache-during-backup positions of listDirectory; any failure is rethrown as
			// BackupException2 tagged with this method's name.
			return this.manager.listDirectory( sPath, directory, file, true, true, sId, forbiddenAccount, sSessTok, filter );
		}
		catch( Throwable e )
		{
			String sMethodName = "[ContactManager.init.CloudCache.listDirectFromCloud]";
			String sMessage = sMethodName + " Unexpected Throwable: " + e.getMessage();
			throw new BackupException2( sMessage, e );
		}
	}
}
