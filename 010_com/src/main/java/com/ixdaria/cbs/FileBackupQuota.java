package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.FileQuotaUtil;
import com.ixdaria.obx.core.profile.QuotaItem;
import com.ixdaria.obx.core.profile.QuotaUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import com.ixdaria.obx.core.AbstractCommandInfo;

/**
 * quotaUtil must be a FileQuotaUtil; otherwise getProfile throws ClassCastException.
 */
public class FileBackupQuota extends AbstractBackupQuota
{
	public FileBackupQuota( AbstractCommandInfo appContext, QuotaUtil profile, BackupSet backupSet, ArrayList<AbstractDestination> destinations, String scope )
	{
		super( appContext, profile, backupSet, destinations, scope );
	}

	private FileQuotaUtil getProfile()
	{
		return ( FileQuotaUtil ) this.quotaUtil;
	}

	public QuotaItem toQuotaItem( BackupFile file )
	{
		return getProfile().toQuotaItem( file, scope );
	}

	public QuotaItem toQuotaItem( FileEntry entry )
	{
		return getProfile().toQuotaItem( entry, scope );
	}

	/**
	 * Check if file/folder exceeded quota. If yes, throw exception
	 * 
	 * @param destination
	 * @param entry
	 * @throws QuotaExceededException
	 */
	public synchronized void checkFileQuota( AbstractDestination destination, BackupFileLocal entry ) throws QuotaExceededException
	{
		String path;

		try
		{
			path = PathUtil.normalize( entry.getFullPath() );
		}
		catch (PathException e)
		{
			// A path that cannot be normalized is not checked and passes.
			return;
		}

		// Check if item exceeded quota
		if ( hasSkipMessage( destination.getID(), path ) )
		{
			// Throws only when reserveItem already rejected this normalized path for the
			// destination.
			throw new QuotaExceededException( "" );
		}
	}
}
