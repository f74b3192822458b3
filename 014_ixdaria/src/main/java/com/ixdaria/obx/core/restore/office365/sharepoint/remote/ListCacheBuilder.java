package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.vmwarerestore.CacheScanner;
import com.ixdaria.vmwarerestore.ListBackupContext;
import com.ixdaria.vmwarerestore.ListBackupInfo;
import com.ixdaria.vmwarerestore.ListCacheImporter;
import com.ixdaria.vmwarerestore.ListIdResolver;
import com.ixdaria.obx.core.restore.file.RestoreDestination;
import com.ixdaria.obx.core.restore.file.RestoreManager;
import com.renronor.share.af;

/**
 * the {@link ListCacheBuilder} class for rebuild the list cache
 * 
 *
 */
public class ListCacheBuilder extends AbstractRestorer implements Constant
{
	/**
	 * the constructor of {@link ListCacheBuilder}
	 * 
	 * @param context {@link RestoreManager} the restore management context
	 */
	public ListCacheBuilder(RestoreManager context)
	{
		super(context);
	}
	
	@Override
	protected String getRestorerName()
	{
		return "ListCacheBuilder";
	}
	
	/**
	 * Imports the list into the cache, then scans the backup data into a cache writer. Any
	 * Throwable propagates to the caller.
	 */
	public void buildListCache(RestoreDestination location, ListBackupContext bkupCtx, ListBackupInfo listBkupInfo, af ori, af newSite)
			throws Throwable
	{
		try
		{
			ListCacheImporter.importList(bkupCtx, ori, ListCacheImporter.openSource(location, bkupCtx.log, listBkupInfo), ListIdResolver.resolve(bkupCtx, newSite.m()), true, false);
			// scan the backup data and populate the cache
			ListCacheWriter rsCache = null;			
			// The writer is finished even when the scan throws. Its constructor may throw, which
			// leaves rsCache null.
			try
			{
				rsCache = new ListCacheWriter(this.context, bkupCtx, ori, newSite);
				CacheScanner.scan(bkupCtx.log, location, listBkupInfo.getKey(), rsCache);
			}
			finally
			{
				if (rsCache != null)
				{
					rsCache.finish();
				}
			}
		}
		finally
		{
			// clean up the intermediate cache data
			bkupCtx.cleanUp(ori.m(), newSite.m());
		}		
	}
}
