/*
 * Base for site-level restore. getSiteMetaData reads a site backup file's restore state under the
 * SITE metadata type. restoreSite applies the original and current time zones through the site
 * updater, then pages through the destination site's lists and calls updateList on each. A failed
 * time-zone lookup is only logged as a warning, and the update then proceeds with a null current
 * time zone.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.PagingOptions;
import com.ixdaria.afc.cloud.office365.sharepoint.QueryOptions;
import com.ixdaria.vmwarerestore.RestoreState;
import com.ixdaria.vmwarerestore.SiteRestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreManager;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogUtils;
import com.renronor.share.cu;
import com.renronor.share.cz;
import com.renronor.share.z;

import java.util.List;

/**
 * the base class for restoring site specific data back into Office365
 *
 */
public abstract class SiteRestorer extends BaseRestorer
{
	/**
	 * the constructor of {@link SiteRestorer}
	 * 
	 * @param context {@link RestoreManager} restore management context
	 */
	protected SiteRestorer(RestoreManager context)
	{
		super(context);
	}
	
	protected RestoreLocation.Office365SharePointOnline.UserOptions getUserOptions()
	{
		// Delegates to RestoreHelper using this restorer's restore location.
		return RestoreHelper.getUserOptions(context, getRestoreLocation());
	}
	
	protected RestoreState getSiteMetaData(BackupFile bfSite)
	{
		// Reads the site's restore state under the SITE metadata type.
		return super.getRestoreState(bfSite, Constant.MetaDataType.SITE);
	}
	
	protected void restoreSite(SiteRestoreContext siteContext, cu oriSite, cu newSite)
	{
		// apply timezone if any
		cz oriTimeZone = null;
		// With no original site, oriTimeZone stays null.
		if (oriSite != null)
		{
			oriTimeZone = oriSite.o();
		}
		
		cz newTimeZone = null;
		// A failure here is logged and does not stop the restore; newTimeZone then stays null.
		try
		{
			newTimeZone = siteContext.client.getTimeZone(siteContext.siteUrl, siteContext.requestContext);
		}
		catch (Throwable e)
		{
			siteContext.logger.warn("Fail to get timezone from site '" + siteContext.siteUrl + "'. Reason = '" + LogUtils.getMessage(e) + "'");
		}		
		
		siteContext.updater.updateSite(siteContext.siteUrl, newSite, oriTimeZone, newTimeZone);
		
		// restore site lists
		restoreSiteLists(siteContext);
	}
	
	private void restoreSiteLists(SiteRestoreContext siteContext)
	{
		int i = 0;
		// i is the offset of the next page, and limit is the page size.
		int limit = Constant.LIST_PAGE_SIZE;
		while (true)
		{
			// A fresh options list is built for each page so that paging options from earlier
			// pages do not pile up.
			List lsOptions = QueryOptions.createDefault();
			lsOptions.addAll(PagingOptions.create(i, limit));
			List<z> lsNewList = siteContext.client.getLists(siteContext.siteUrl, lsOptions, siteContext.requestContext);
			// A null page ends the walk.
			if (lsNewList == null)
			{
				break;
			}
			else
			{
				for (z ori : lsNewList)
				{
					// The same list object is passed as both original and new, so each list is
					// updated from its own current data.
					siteContext.updater.updateList(siteContext.siteUrl, ori, ori);
				}
			}
			// A page shorter than limit is the last one. For example, with limit 100, pages of
			// 100, 100 and 37 request offsets 0, 100 and 200 and then stop; an exact multiple ends
			// on an empty page.
			if (lsNewList.size() < limit)
			{
				break;
			}
			else
			{
				i += lsNewList.size();
			}
		}
	}
}
