/*
 * Restores one backed-up SharePoint site collection onto the site of a live session. The
 * constructor works out the target path, from an optional destination site name, and the restore
 * state, and opens restore tracking for the backup file. restoreSite then loads the backed-up
 * site, resolves the live target site, registers the source-to-target mapping, restores the site
 * content and saves the site collection properties it changes. finishSiteRestore must come last:
 * it updates the site's own settings when selected, puts the saved properties back, and closes
 * tracking. The fields carry state from one call to the next.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointSession;
import com.ixdaria.afc.cloud.office365.sharepoint.UrlUtil;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteElement;
import com.ixdaria.vmwarerestore.RestoreItemContext;
import com.ixdaria.vmwarerestore.RestoreState;
import com.ixdaria.vmwarerestore.SiteCollectionContext;
import com.ixdaria.vmwarerestore.SiteCollectionUtil;
import com.ixdaria.vmwarerestore.SiteEntry;
import com.ixdaria.vmwarerestore.SiteKey;
import com.ixdaria.vmwarerestore.SiteProperties;
import com.ixdaria.vmwarerestore.SiteRegistry;
import com.ixdaria.vmwarerestore.SiteRestoreOptions;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreMessage;
import com.ixdaria.obx.core.restore.file.RestoreSession;
import com.ixdaria.obx.core.restore.file.SharePointDestination;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ExceptionFormatter;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.SiteLog;
import com.renronor.share.GuidUtil;
import com.renronor.share.SpPropertyBag;
import com.renronor.share.SpSite;

public class SiteCollectionRestorer extends BaseRestoreManager
{
    /**
     * Kept so finishSiteRestore can call endRestore on the same file passed to startRestore.
     */
    private BackupFile backupFile = null;

    /**
     * Despite its name, this holds the site loaded from the backup, not the live site.
     */
    private SpSite targetSiteCollection = null;

    /**
     * Live site built from the session in restoreSite; it may be replaced by the result of
     * updateSite.
     */
    private SpSite targetSite = null;

    private String fullPath = null;

    private String targetPath;

    private String targetDisplayName;

    private String siteId = null;

    private RestoreState restoreState = null;

    private SiteCollectionContext restoreContext = null;

    /**
     * Set only when the property update in restoreSite succeeds; together with savedProperties it
     * marks that finishSiteRestore must put the old values back.
     */
    private SiteProperties siteProperties = null;

    private SpPropertyBag savedProperties = null;

    public SiteCollectionRestorer(RestoreSession context, BackupFile backupFile, SharePointRestoreUtils utils)
    {
        super(context);

        // Tag current backup file
        this.backupFile = backupFile;
        // Tracking opens here and is closed only by the outer finally in finishSiteRestore, so
        // every instance needs that call to balance it.
        utils.startRestore(backupFile);

        // Retrieve target site overridden name
        fullPath = backupFile.getFullPath();
        siteId = GuidUtil.normalize(backupFile.getSiteID());
        String overrideName = null;
        RestoreLocation restoreLocation = context.getRestoreLocation();
        if (restoreLocation.hasDestination() && restoreLocation.getDestination() instanceof SharePointDestination)
        {
            overrideName = ((SharePointDestination) restoreLocation.getDestination()).getSiteName();
        }
        String overridePath = null;
        // A null or empty override name keeps the backed-up path unchanged.
        if (overrideName != null && !"".equals(overrideName))
        {
            // The name is URL-encoded and parsed, and only its last segment is kept as the new
            // site path name.
            overridePath = SiteElement.getLastSegment(SiteElement.parseUrl(SharePointSession.encodeUrl(overrideName)));
        }

        // Retrieve target site path name
        String pathWithoutRootWeb = UrlUtil.getParentUrl(fullPath);
        if (overridePath != null)
        {
            // The backup's last path segment is swapped for the override segment under the same
            // parent.
            targetPath = pathWithoutRootWeb + "/" + overridePath;
        }
        else
        {
            targetPath = fullPath;
        }
        targetDisplayName = RestoreHelper.getDisplayName(targetPath);

        // Resolve restore state
        restoreState = getSiteMetaData(backupFile);
        // An unselected site collection still gets its site metadata file added to the session's
        // restore set, when that file exists.
        if (!restoreState.isSelected())
        {
            // Also restore the site metadata file when the site collection is not selected
            BackupFile siteMetaFile = utils.getBackupFile(RestoreHelper.getMetaDataPath(fullPath, Constant.MetaDataType.SITE));
            if (siteMetaFile != null)
            {
                context.restoreSet.getFiles().add(new RestoreFile(siteMetaFile));
            }
        }
        if (utils.isDebug())
            utils.log("[" + (restoreState.isSelected() ? "X" : " ") + "] Site Collection: '" + fullPath + "' -> '" + targetPath + "'");
    }

    @Override
    protected String getManagerName()
    {
        return "SiteCollectionRestoreManager";
    }

    /**
     * @return the target SharePoint Site path name
     */
    public String getTargetPath()
    {
        return this.targetPath;
    }

    /**
     * Restores the site collection to the target site.
     *
     * @param restoreSite is SharePoint session of the target site
     * @param restoreMsg is message from restorer manager
     * @param siteContentRegistry is SharePoint site registry
     * @param utils is SharePoint restore utils
     * @param options are site restore options
     * @throws Throwable is thrown when restore fails
     */
    public void restoreSite(SharePointSession restoreSite, RestoreMessage restoreMsg, SiteRegistry siteContentRegistry, SharePointRestoreUtils utils, SiteRestoreOptions options) throws Throwable
    {
        targetSiteCollection = SiteCollectionUtil.loadBackupSite(utils, restoreMsg, fullPath);

        // Only an element under the empty attribute key that is a SiteElement yields a target
        // site; anything else ends in the exception below.
        SharePointAttribute attr = restoreSite.getAttribute("");
        SharePointElement elem = attr != null ? attr.getElement() : null;
        if (elem instanceof SiteElement)
        {
            targetSite = (SpSite) ((SiteElement) elem).getFactory().createSite(elem);
        }

        if (targetSite == null)
        {
            throw new Exception("Failed to get restore target site collection - '" + targetDisplayName + "'");
        }

        // The source site ID is paired with the live site ID in the registry before
        // restoreSiteContent runs.
        SiteKey registryKey = new SiteKey(siteId, targetSite.getId());
        SiteEntry registryValue = new SiteEntry(fullPath, targetPath, registryKey);
        siteContentRegistry.register(registryValue, registryKey);

        RestoreItemContext siteContext = new RestoreItemContext(siteContentRegistry, fullPath, siteId, restoreSite.getConnection().getAccount().getUserName());

        restoreContext = new SiteCollectionContext(restoreSite, siteContext.getSitePath(), utils, options);

        restoreSiteContent(restoreContext, targetSiteCollection, targetSite);

        // Update restore site collection properties
        try
        {
            // A failure here is only logged, and savedProperties stays null, so finishSiteRestore
            // skips restoring properties.
            siteProperties = new SiteProperties(restoreSite, restoreContext.siteUrl);
            savedProperties = SiteCollectionUtil.updateProperties(siteProperties);
        }
        catch (Throwable e)
        {
            utils.log("Fail to update site collection properties - '" + restoreContext.siteUrl + "'. Reason = '" + ExceptionFormatter.format(e) + "'");
        }
    }

    /**
     * Updates the restored site and recovers the site collection properties.
     *
     * @param utils - is SharePoint restore utils
     */
    public void finishSiteRestore(SharePointRestoreUtils utils)
    {
        try
        {
            // If restoreSite failed before the target or context was set, all updates are skipped
            // but tracking is still closed.
            if (targetSite != null && restoreContext != null)
            {
                try
                {
                    SiteLog siteLogger = new SiteLog(restoreContext.utils);
                    siteLogger.setSite(targetSite);

                    try
                    {
                        // A failed check logs SkipUpdate and returns; the inner finally still
                        // restores properties and the outer one still ends tracking.
                        SiteCollectionUtil.checkSite(targetSiteCollection, targetSite, targetDisplayName);
                    }
                    catch (Throwable e)
                    {
                        siteLogger.log(LogType.SkipUpdate, e.getMessage());
                        return;
                    }

                    boolean skipped = false;
                    // Sites that are unselected or skipped are only logged with their reason and
                    // not updated.
                    if (!restoreState.isSelected() || restoreState.isSkipped(true))
                    {
                        siteLogger.log(LogType.SkipUpdate, restoreState.getReason());
                        skipped = true;
                    }

                    if (!skipped)
                    {
                        SpSite newSite = SiteCollectionUtil.updateSite(restoreContext, targetSiteCollection, targetSite, siteLogger);
                        // A null result keeps the site resolved in restoreSite.
                        if (newSite != null)
                        {
                            targetSite = newSite;
                        }
                    }
                }
                finally
                {
                    if (siteProperties != null && savedProperties != null)
                    {
                        try
                        {
                            // Puts back the values saved by updateProperties in restoreSite; a
                            // failure is logged and does not stop the end of tracking.
                            SiteCollectionUtil.restoreProperties(siteProperties, savedProperties);
                        }
                        catch (Throwable e)
                        {
                            restoreContext.utils.log("Failed to recover site collection properties - '" + restoreContext.siteUrl + "'. Reason = " + ExceptionFormatter.format(e));
                        }
                    }
                }
            }
        }
        finally
        {
            // Runs on every path, including the early return and any thrown exception.
            utils.endRestore(backupFile);
        }
    }
}
