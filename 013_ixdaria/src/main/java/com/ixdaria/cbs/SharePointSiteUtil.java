/*
 * Steps for restoring a SharePoint site. They read the backed-up site metadata, check that the web
 * template did not change, create a web from a template, write back changed site settings, and
 * lift the DenyAddAndCustomizePages setting. disableCustomizePages returns the original property
 * bag only when it changed something, and saveSiteProperties can later write that bag back.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SiteRequest;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ElementResult;
import com.ixdaria.obx.core.restore.file.RestoreFileHandler;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.RemoteRestoreUtil;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.RestoreLogger;
import com.renronor.share.DenyAddAndCustomizePagesStatus;
import com.renronor.share.PropertyBag;
import com.renronor.share.PropertyValue;
import com.renronor.share.Site;
import com.renronor.share.SitePropertiesUtil;
import com.renronor.share.WebCreationInfo;
import com.renronor.share.WebTemplate;

import java.util.LinkedHashMap;
import java.util.Map;

public class SharePointSiteUtil
{
	/**
	 * Returns null when the metadata file is not in the backup or the read yields no element. Read
	 * errors propagate as Throwable.
	 */
	public static Site loadSite(IRestoreUtils iru, RestoreFileHandler rf, String metaFileDir) throws Throwable
	{
		Site result = null;

		// The metadata location is derived from the site's metadata directory and the SITE
		// metadata type.
		String metaTxt = RemoteRestoreUtil.getMetaDataPath(metaFileDir, Constant.MetaDataType.SITE);
		BackupFile metaFile = iru.getBackupFile(metaTxt);
		ElementResult ee = null;
		if (metaFile != null)
		{
			ee = iru.readElement(rf, metaFile, Site.class);
		}

		if (ee != null)
		{
			result = (Site)ee.getElement();
		}

		return result;
	}

	public static void checkSite(Site site)
	{
	}

	/**
	 * A null old site always passes. Otherwise the templates must be equal, or an Exception naming
	 * both templates and siteDir is thrown.
	 */
	public static void checkTemplateUnchanged(Site oldSite, Site site, String siteDir) throws Exception
	{
		String newTemplate = site.getWebTemplate();
		if (oldSite != null)
		{
			String oldTemplate = oldSite.getWebTemplate();
			if (!newTemplate.equals(oldTemplate))
			{
				String msg = "This is not support to modify from template " + "'" + oldTemplate + "' to '" + newTemplate + "'" + " - " + "'" + siteDir + "'";
				throw new Exception(msg);
			}
		}
	}

	public static Site createSite(SiteContext context, Site siteInfo, String siteName, String siteTitle, WebTemplateLoader loader) throws Office365Exception
	{
		String sTemplate = siteInfo.getWebTemplate();
		// The POINTPUBLISHINGTOPIC, POINTPUBLISHINGHUB and GROUP templates set hasTemplate to
		// false for the lookup.
		boolean hasTemplate = !"POINTPUBLISHINGTOPIC".equals(sTemplate) && !"POINTPUBLISHINGHUB".equals(sTemplate) && !"GROUP".equals(sTemplate);
		WebTemplate template = loader.findTemplate(context.client, siteInfo.getLanguage(), siteInfo.getTemplateName(), context.requestContext, hasTemplate);

		// When no template is found, creation stops with an exception carrying the template name.
		if (template == null)
		{
			throw new Office365Exception(siteInfo.getTemplateName());
		}

		// The fifth argument is false only for GROUP. Title and name come from the caller, while
		// description and language come from the backed-up site.
		WebCreationInfo creationInfo = new WebCreationInfo(
				siteInfo.getDescription(),
				siteInfo.getLanguage(),
				siteTitle, 
				siteName, 
				!"GROUP".equals(sTemplate),
				template.getName());

		Site newSite = context.client.createWeb(context.siteUrl, creationInfo, context.requestContext);

		return newSite;
	}

	/**
	 * Sends only those of the three settings that differ, using the old site's values; if only the
	 * titles differ, the request carries just Title. Returns the site as read again after a
	 * successful update. Returns null when nothing differed or the update failed, and failures are
	 * logged rather than thrown.
	 */
	public static Site updateSite(SiteContext context, Site oldSite, Site newSite, RestoreLogger logger)
	{
		// LinkedHashMap keeps the properties in the order they were compared.
		Map properties = new LinkedHashMap<>();

		if (oldSite.isQuickLaunchEnabled() != newSite.isQuickLaunchEnabled())
		{
			properties.put("QuickLaunchEnabled", new PropertyValue(oldSite.isQuickLaunchEnabled()));
		}

		if (oldSite.isTreeViewEnabled() != newSite.isTreeViewEnabled())
		{
			properties.put("TreeViewEnabled", new PropertyValue(oldSite.isTreeViewEnabled()));
		}

		if (!oldSite.getTitle().equals(newSite.getTitle()))
		{
			properties.put("Title", new PropertyValue(oldSite.getTitle()));
		}

		if (properties.size() > 0)
		{
			logger.log(LogType.Updating);

			try
			{
				// The site is read back only after the update request succeeds. An exception in
				// either call lands in the catch below.
				context.client.execute(context.siteUrl, oldSite.createUpdateRequest(properties), context.requestContext);
				logger.log(LogType.Updated);

				return context.client.execute(context.siteUrl, SiteRequest.create(1), context.requestContext);
			}
			catch (Throwable e)
			{
				logger.logError(LogType.FailUpdate, e);
				return null;
			}

		}
		else
		{
			logger.log(LogType.NoNeedToUpdate);
		}

		return null;
	}

	public static PropertyBag disableCustomizePages(SitePropertyContext context) throws Exception
	{
		PropertyBag origProperties = SitePropertiesUtil.getSiteProperties(context.client, context.client.getBaseUrl(), context.siteUrl, context.requestContext);

		PropertyBag changeProperties = new PropertyBag();
		boolean needDisable = false;
		// String.valueOf turns a null entry into "null" before parsing. Only the ENABLED status
		// triggers a change.
		if (DenyAddAndCustomizePagesStatus.parse(String.valueOf(origProperties.get("DenyAddAndCustomizePages"))).is(DenyAddAndCustomizePagesStatus.Defines.ENABLED))
		{
			needDisable = true;
			changeProperties.put("DenyAddAndCustomizePages", 
					DenyAddAndCustomizePagesStatus.Defines.DISABLED.getValue());
		}
		// Returns the untouched original bag once the change is written. Returns null when the
		// status was not ENABLED and nothing was sent.
		if (needDisable)
		{
			SitePropertiesUtil.setSiteProperties(context.client, context.client.getBaseUrl(), context.siteUrl, changeProperties, context.requestContext);
			return origProperties;
		}
		return null;
	}

	/**
	 * Writes the whole given bag, for example the one returned by disableCustomizePages.
	 */
	public static void saveSiteProperties(SitePropertyContext context, PropertyBag prop) throws Exception
	{
		SitePropertiesUtil.setSiteProperties(context.client, context.client.getBaseUrl(), context.siteUrl, prop, context.requestContext);
	}
}
