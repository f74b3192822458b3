/*
 * Restores list-level dependencies for one site onto its target site, then optionally restores
 * item dependencies and list settings. restoreDepcy resolves the target site and looks up the
 * dependency files already on it. It restores list dependencies first and feeds that result into
 * both the item-dependency restore and ListItemDepcyRunner, so the order of the steps matters.
 * Cleanup for the original and target sites runs in a finally block, whether or not a restore step
 * throws.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.vmwarerestore.ItemDepcyFinder;
import com.ixdaria.vmwarerestore.ListDepcyFinder;
import com.ixdaria.vmwarerestore.ListSettingsUtils;
import com.ixdaria.vmwarerestore.SharePointSession;
import com.ixdaria.vmwarerestore.SharePointUtils;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFile;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site.SiteListDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.DepcyLog;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.FileDepcyLog;
import com.renronor.share.H;
import com.renronor.share.ListSettings;
import com.renronor.share.af;
import com.renronor.share.au;
import com.renronor.share.bp;
import com.renronor.share.z;

import java.util.List;

public class ListDepcyRestorer extends AbstractRestorer implements Constant
{
	public ListDepcyRestorer(RestoreContext context)
	{
		super(context);
	}

	@Override
	protected String getRestorerName()
	{
		return "ListDepcyRestorer";
	}

	/**
	 * targetSite is resolved before the try block, so an exception from getTargetSite leaves the
	 * method without reaching cleanUp.
	 */
	public void restoreDepcy(RestoreFile restoreFile, SharePointSession session, af oriSite, SiteListDepcyInfo siteDepcyInfo)
		throws au, bp
	{
		af targetSite = SharePointUtils.getTargetSite(session, siteDepcyInfo.getTargetInfo());
		
		try
		{		
			DepcyLog logDepcy = new DepcyLog(session.monitor, targetSite);
			FileDepcyLog fileDepcyLogger = new FileDepcyLog(session.monitor);			

			// Both flags are read up front. The item flag gates the per-item runner and the
			// settings flag gates restoreListSettings, while the list and item dependency restores
			// always run.
			boolean ifSiteFlag = siteDepcyInfo.hasSettingsDepcy();
			boolean ifItemFlag = siteDepcyInfo.hasItemDepcy();	
			
			ListSettings oriSiteSettings = siteDepcyInfo.getListSettings();
			// A freshly created settings object is passed to restoreListSettings together with the
			// original settings.
			ListSettings siteSettings = ListSettingsUtils.createSettings();
			
			List<H> oriSiteDepcies = siteDepcyInfo.getListDepcies();
			
			List siteDepcyFiles = ListDepcyFinder.find(session, targetSite.m());
			
			List<z> oriItemDepcies = siteDepcyInfo.getItemDepcies();
			
			List itemDepcyFiles = ItemDepcyFinder.find(session, targetSite.m());
						
			List<String> oriSiteNames = siteDepcyInfo.getSiteNames();
		
			// The returned list is used twice: as input to restoreItemDepcies, and as the
			// itemFileDepcies argument of ListItemDepcyRunner. It must therefore be computed
			// before either call.
			List siteDepcies = ListRestoreUtils.restoreListDepcies(session, session.targetInfo.getTarget(), oriSite, targetSite, oriSiteDepcies, 
				siteDepcyFiles, oriSiteNames, false, fileDepcyLogger);
			
			ListRestoreUtils.restoreItemDepcies(session, targetSite, siteDepcies, oriItemDepcies, itemDepcyFiles, logDepcy);	
     	
			if (ifItemFlag)
			{
				new ListItemDepcyRunner(context, restoreFile, session, oriSite, targetSite, oriSiteDepcies, siteDepcies).runAll();
			}
         
			if (ifSiteFlag)
			{
				ListRestoreUtils.restoreListSettings(session, targetSite, oriSiteSettings, siteSettings);
			}
		}
		finally
		{
			// Reached after success and after any exception in the steps above, so cleanUp runs
			// for both sites either way.
			ListRestoreUtils.cleanUp(session, oriSite, targetSite);
		}
	}
}
