/*
 * Restores site-level data. restoreSite registers the site with its original and current time
 * zones, then pages through the site's items, registering each one in the site registry. A failure
 * to read the current time zone is logged as a warning. The site is then registered with a null
 * current time zone instead of the restore being aborted.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.PagingUtils;
import com.ixdaria.afc.cloud.office365.sharepoint.QueryUtils;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.cbs.SiteRestoreContext;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ExceptionFormatter;
import com.renronor.share.cu;
import com.renronor.share.cz;
import com.renronor.share.z;

import java.util.List;

public abstract class SiteRestoreBase extends SharePointRestoreBase
{
	protected SiteRestoreBase(FileRestoreOption restoreOption, RestoreLocation.Office365SharePointOnline.UserOptions userOptions)
	{
		super(restoreOption, userOptions);
	}

	protected RestoreOptions buildSiteTask(BackupFile bf)
	{
		// Restore options for a site metadata file, built through the shared metadata path with
		// type SITE.
		return super.buildMetaDataTask(bf, MetaDataType.SITE);
	}

	protected void restoreSite(SiteRestoreContext context, cu oriSite, cu currSite)
	{
		cz oriTimeZone = null;
		if (oriSite != null)
		{
			// When oriSite is null, the original time zone stays null.
			oriTimeZone = oriSite.o();
		}

		cz currTimeZone = null;
		try
		{
			currTimeZone = context.siteAccess.a(context.siteName, context.listAccess);
		}
		catch (Throwable t)
		{
			String errMsg = "Fail to get timezone from site '" + context.siteName + "'. Reason = '" + ExceptionFormatter.format(t) + "'";
			context.logger.warn(errMsg);
		}
		context.siteRegistry.registerSite(context.siteName, currSite, oriTimeZone, currTimeZone);

		restoreListItems(context);
	}

	private void restoreListItems(SiteRestoreContext context)
	{
		List<z> listItemsTemp;
		int listItemLimit = Constant.LIST_ITEM_PAGE_SIZE;
		// read the items page by page until a page comes back short
		for (int index = 0; ; index += listItemsTemp.size())
		{
			List fields = QueryUtils.createQueryOptions();
			List paging = PagingUtils.getPagingOptions(index, listItemLimit);
			fields.addAll(paging);
			// Each page starts at index, which grows by the size of the page before it. With a
			// page size of 100, for example, full pages are read at offsets 0, 100 and 200, until
			// a null page or a page of fewer than 100 items ends the loop.
			listItemsTemp = context.siteAccess.l(context.siteName, fields, context.listAccess);

			if (listItemsTemp == null)
			{
				break;
			}

			for (z listItemTemp : listItemsTemp)
			{
				// The same item object is passed as both item arguments.
				context.siteRegistry.registerSiteItem(context.siteName, listItemTemp, listItemTemp);
			}
			// An empty page also ends the loop, as long as the page size is positive.
			if (listItemsTemp.size() < listItemLimit)
			{
				break;
			}
		}
	}
}
