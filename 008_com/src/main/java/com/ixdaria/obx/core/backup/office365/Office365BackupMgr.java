/*
 * Presents one Office 365 tenant as a single browsable source tree and routes each path to the
 * sub-manager that owns that branch: Exchange, SharePoint sites, Teams group files, OneDrive or
 * Outlook. The constructors build the Exchange manager first, since the others reuse its access
 * info, secret settings and REST client. SharePoint and Teams are created only when secret
 * settings are enabled, and OneDrive and Outlook only when OneDrive is enabled, so any of those
 * fields may be null. Listing, opening, attribute and conversion calls test the path with the
 * static predicates below, in a fixed order, and fall back to Exchange. Site-collection restore
 * goes through a SharePoint admin context built from the existing client's credentials.
 */
package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Group;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;
import com.ixdaria.afc.cloud.office365.CloudManager;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.ItemNotFoundExpt;
import com.ixdaria.afc.cloud.office365.ManualRestoreExpt;
import com.ixdaria.afc.cloud.office365.MissingItemsExpt;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.cloud.office365.Office365Folder;
import com.ixdaria.afc.cloud.office365.Office365ServiceException;
import com.ixdaria.afc.cloud.office365.OperationFailedExpt;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.SecretSettings;
import com.ixdaria.afc.cloud.office365.UnresolvedPathExpt;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.SharePointObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.SiteTemplate;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.SiteType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointContext;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ItemElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListTemplateSupport;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteCreationInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteElement;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientBase;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.BackupFaultState;
import com.ixdaria.backup.cmd.ExchangeMailManagerBase;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.OneDriveBackupFileSource;
import com.ixdaria.backup.cmd.OutlookBackupFile;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.backup.cmd.SharePointItem;
import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.obx.core.backup.file.AbstractBreakDownableBackupMgr;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.AccessParams;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.AccessInfoHelper;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.ui.StatusListener;
import com.renronor.share.ListTemplateType;
import com.renronor.share.Locale;
import com.renronor.share.ServiceOption;
import com.renronor.share.SharePointAdminService;
import com.renronor.share.SharePointRequests;

import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Composite backup manager that fans every file-level call out to the sub-manager owning the path;
 * the Exchange manager is the fallback for any path no other branch claims, so it is the only
 * sub-manager the routing methods use without a null check.
 */
public class Office365BackupMgr extends AbstractBreakDownableBackupMgr
                                implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, IOffice365Constants
{

    /**
     * Shared ordering used by listCombined to sort merged Exchange, SharePoint and Teams nodes
     * when unlicensed mailboxes are not excluded.
     */
    public static final Comparator<Office365BackupItem> pathComparator = new JClosure();

    /**
     * Created in every constructor; its access info, secret settings, connection and REST client
     * feed all the other sub-managers.
     */
    private ExchangeMailManagerBase exchangeMgr = null;

    /**
     * Null when secret settings are disabled or its creation throws; every SharePoint route checks
     * for null and then returns null, false or an empty iterator.
     */
    private Office365SharePointOnlineBackupMgr sharePointMgr = null;

    // Office 365 service connection information
    private CloudConnection accessInfo = null;

    private HashMap<String, ArrayList<String>> pendingGroupIds = new HashMap<String, ArrayList<String>>();

    /**
     * Lazily built index of personal sites keyed by the lower-cased part of the site path after
     * "%2fpersonal%2f"; filled once on the first findPersonalSite call and reused for the rest of
     * this manager's life.
     */
    private HashMap<String, PersonalSiteInfo> personalSites = null;

    /**
     * Per-group cache of site id to site-collection path, filled by getGroupSiteUrls; the
     * validOnly filter is applied on each call and never stored here.
     */
    private HashMap<String, Map<String, String>> siteUrlCache = new HashMap<String, Map<String, String>>();

    /**
     * Created only when SharePoint setup succeeds and the access info is licensed, so it is null
     * whenever the SharePoint manager is null.
     */
    private TeamsFileBackup groupMgr = null;

    private HashMap<String, Office365Item> itemCache = null;

    /**
     * Present only when OneDrive is enabled; when null, OneDrive item paths fall through to
     * Exchange in the routing methods.
     */
    private OneDriveBackupFileSource oneDriveMgr = null;

    /**
     * Created together with the OneDrive manager and under the same condition; when null, Outlook
     * item paths fall through to Exchange.
     */
    private OutlookBackupFile outlookMgr = null;

    public Office365BackupMgr(BackupSet backupSet, String runInfoPath)
    {
        this(backupSet, runInfoPath, true);
    }

    /**
     * Backup-side constructor; deleteFolder is passed unchanged to every sub-manager it creates.
     */
    public Office365BackupMgr(BackupSet backupSet, String runInfoPath, boolean deleteFolder)
    {
        super(backupSet, runInfoPath);

        try
        {
            // If this throws Office365Exception, the catch hands the error to
            // AccessInfoHelper.handleException with the access info read from the backup set's
            // Exchange destination.
            exchangeMgr = createExchangeMgr(backupSet, runInfoPath, deleteFolder);
        }
        catch (Office365Exception e)
        {
            Office365ExchangeOnlineDestination srcDest = getExchangeDestination(backupSet);
            if (srcDest == null)
            {
                // A backup set without an Exchange destination has no access info to hand to the
                // helper, so construction stops here.
                throw new RuntimeException("[Office365BackupMgr.<init>] Failed to get srcDest when handling Office365Exception. Source settings is not defined in backup set.");
            }

            accessInfo = (CloudConnection)backupSet.getAccessInfo(srcDest);

            AccessInfoHelper.handleException(accessInfo, null, e);
        }

        // The field is taken from the Exchange manager, so any access info read in the catch block
        // above is replaced once the Exchange manager exists.
        accessInfo = exchangeMgr.getManager().getAccessInfo();
        SecretSettings s = exchangeMgr.getManager().getSecretSettings();
        // Copies the manager's secret settings onto the shared access info; the SharePoint, Teams,
        // OneDrive and Outlook managers created below all receive this same object.
        accessInfo.setSecretSettings(s);

        try
        {
            // Runs before the optional managers are built; a ParseException from the expiry date
            // aborts construction with a RuntimeException.
            AccessInfoHelper.checkSecretExpiry(accessInfo, exchangeMgr.getManager().getConnection());
        }
        catch (ParseException pe)
        {
            throw new RuntimeException("[Office365BackupMgr.<init>] Failed to parse expiry date for secret.");
        }

        // SharePoint and Teams need enabled secret settings; a null settings object leaves both
        // managers null.
        if (s != null && s.isEnabled())
        {
            // initialize sharepoint manager
            try
            {
                sharePointMgr = createSharePointMgr(backupSet, accessInfo, runInfoPath, deleteFolder);
                // Gives the Exchange manager the SharePoint root site; this runs only after
                // SharePoint creation succeeds.
                exchangeMgr.getManager().setRootSite(sharePointMgr.getSharePointService().getRootSite());

                // initialize teams file manager
                if (CloudManager.isLicensed(accessInfo))
                {
                    // Teams is created only after SharePoint succeeds, because an exception from
                    // either lands in the single catch below and leaves later managers unset.
                    groupMgr = createGroupMgr(backupSet, accessInfo, runInfoPath, deleteFolder);
                    exchangeMgr.getManager().setTeamsService(groupMgr.getTeamsService());
                }
            }
            catch (Throwable t)
            {
                // the SharePoint and Teams managers are optional
            }
        }

        // initialize onedrive and outlook manager if enabled
        if (isOneDriveEnabled())
        {
            // OneDrive and Outlook reuse the Exchange connection's REST client; this runs after
            // accessInfo is assigned, because isOneDriveEnabled reads that field.
            RestClient rc = exchangeMgr.getManager().getConnection().getRestClient();
            oneDriveMgr = createOneDriveMgr(backupSet, accessInfo, rc, runInfoPath, deleteFolder);
            outlookMgr = createOutlookMgr(backupSet, accessInfo, rc, runInfoPath, deleteFolder);
        }
    }

    public Office365BackupMgr(RestoreSet rs, CloudConnection accessInfo, RestoreLocation restoreLocation, String runInfoPath, ReportLogger reportLogger)
    {
        this(rs, accessInfo, restoreLocation, runInfoPath, reportLogger, true);
    }

    /**
     * Restore-side constructor; it mirrors the backup one but builds restore variants of the
     * Exchange and SharePoint managers and performs no secret expiry check.
     */
    public Office365BackupMgr(RestoreSet rs, CloudConnection accessInfo, RestoreLocation restoreLocation, String runInfoPath, ReportLogger reportLogger, boolean deleteFolder)
    {
        super(rs, accessInfo, restoreLocation, runInfoPath, reportLogger);

        try
        {
            exchangeMgr = createRestoreExchangeMgr(rs, accessInfo, restoreLocation, runInfoPath, reportLogger, deleteFolder);
        }
        catch (Office365Exception e)
        {
            // The restore set may be null, in which case no backup set and no destination can be
            // found and construction stops below.
            BackupSet backupSet = rs != null ? rs.getBackupSet() : null;
            Office365ExchangeOnlineDestination srcDest = backupSet != null ? getExchangeDestination(backupSet) : null;
            if (srcDest == null)
            {
                throw new RuntimeException("[Office365BackupMgr.<init>] Failed to get srcDest when handling Office365Exception. Source settings is not defined in backup set.");
            }
            // A caller-supplied access info is kept; only a null one is replaced by the backup
            // set's stored access info before it goes to the helper.
            accessInfo = accessInfo == null ? (CloudConnection)backupSet.getAccessInfo(srcDest) : accessInfo;

            AccessInfoHelper.handleException(accessInfo, null, e);
        }

        // Assigns the field explicitly because the constructor parameter with the same name
        // shadows it.
        this.accessInfo = exchangeMgr.getManager().getAccessInfo();
        SecretSettings s = exchangeMgr.getManager().getSecretSettings();
        this.accessInfo.setSecretSettings(s);

        if (s != null && s.isEnabled())
        {
            // initialize sharepoint manager
            try
            {
                // Restore-side SharePoint manager; it gets the restore location and report logger
                // so it can restore into sites as well as list them.
                sharePointMgr = createRestoreSharePointMgr(rs, this.accessInfo, restoreLocation, runInfoPath, reportLogger, deleteFolder);
                exchangeMgr.getManager().setRootSite(sharePointMgr.getSharePointService().getRootSite());

                // initialize teams file manager
                if (CloudManager.isLicensed(accessInfo))
                {
                    // Uses this.backupSet, which the superclass restore constructor is expected to
                    // populate from the restore set.
                    groupMgr = createGroupMgr(this.backupSet, this.accessInfo, runInfoPath, deleteFolder);
                    exchangeMgr.getManager().setTeamsService(groupMgr.getTeamsService());
                }
            }
            catch (Throwable t)
            {
                // the SharePoint and Teams managers are optional
            }
        }

        // initialize onedrive and outlook manager if enabled
        if (isOneDriveEnabled())
        {
            RestClient rc = exchangeMgr.getManager().getConnection().getRestClient();
            // Same pairing as on the backup side: both managers share one REST client, and their
            // roots are derived from the access info's user name.
            oneDriveMgr = createOneDriveMgr(this.backupSet, this.accessInfo, rc, runInfoPath, deleteFolder);
            outlookMgr = createOutlookMgr(this.backupSet, this.accessInfo, rc, runInfoPath, deleteFolder);
        }
    }

    /**
     * Protected factory so subclasses can substitute the Exchange manager; called once from the
     * backup constructor.
     */
    protected ExchangeMailManagerBase createExchangeMgr(BackupSet backupSet, String runInfoPath, boolean deleteFolder)
    {
        return new ExchangeMailManagerBase(backupSet, runInfoPath, deleteFolder);
    }

    protected ExchangeMailManagerBase createRestoreExchangeMgr(RestoreSet rs, CloudConnection accessInfo, RestoreLocation restoreLocation, String runInfoPath, ReportLogger reportLogger,
                                                               boolean deleteFolder)
    {
        return new ExchangeMailManagerBase(rs, accessInfo, restoreLocation, runInfoPath, reportLogger, deleteFolder);
    }

    /**
     * Factory for the SharePoint manager; it may throw, and the constructor then treats SharePoint
     * as unavailable.
     */
    protected Office365SharePointOnlineBackupMgr createSharePointMgr(BackupSet backupSet, CloudConnection accessInfo, String runInfoPath, boolean deleteFolder)
    {
        return new Office365SharePointOnlineBackupMgr(backupSet, accessInfo, runInfoPath, deleteFolder);
    }

    protected Office365SharePointOnlineBackupMgr createRestoreSharePointMgr(RestoreSet rs, CloudConnection accessInfo, RestoreLocation restoreLocation, String runInfoPath, ReportLogger reportLogger,
                                                                            boolean deleteFolder)
    {
        return new Office365SharePointOnlineBackupMgr(rs, accessInfo, restoreLocation, runInfoPath, reportLogger, deleteFolder);
    }

    protected TeamsFileBackup createGroupMgr(BackupSet backupSet, CloudConnection accessInfo, String runInfoPath, boolean deleteFolder)
    {
        return new TeamsFileBackup(backupSet, accessInfo, runInfoPath, deleteFolder);
    }

    /**
     * The root is "Office 365/Users/<access user name>/OneDrive", joined with "/", which matches
     * the four-node layout isOneDriveRoot tests for.
     */
    protected OneDriveBackupFileSource createOneDriveMgr(BackupSet backupSet, CloudConnection ci, RestClientBase rc, String runInfoPath, boolean deleteFolder)
    {
        String pathPrefix = StringUtil.merge(new String[] { "Office 365", "Users", ci.getUserName(), "OneDrive" }, "/");
        return new OneDriveBackupFileSource(backupSet, ci, rc, runInfoPath, deleteFolder, pathPrefix);
    }

    /**
     * Same layout as OneDrive, ending in "Outlook", so the four-node form matches isOutlookPath.
     */
    protected OutlookBackupFile createOutlookMgr(BackupSet backupSet, CloudConnection ci, RestClientBase rc, String runInfoPath, boolean deleteFolder)
    {
        String pathPrefix = StringUtil.merge(new String[] { "Office 365", "Users", ci.getUserName(), "Outlook" }, "/");
        return new OutlookBackupFile(backupSet, ci, rc, runInfoPath, deleteFolder, pathPrefix);
    }

    /**
     * Returns no manager; createSourceSettings below delegates here, so this class supplies no
     * single source storage object.
     */
    protected CloudManager<FileAttribute, ?> createDisabledMgr(AccessParams cloudSetting, BandwidthControlSettings defaultBWControl, boolean deleteFolder, boolean minimumConstructor)
    {
        return null;
    }

    /**
     * Reads the access info captured at construction; listCombined also uses it to decide whether
     * SharePoint nodes may join a root listing.
     */
    public boolean isAccessValid()
    {
        return this.accessInfo.isAccessValid();
    }

    public Office365ExchangeOnlineDestination getExchangeDestination(BackupSet backupSet)
    {
        return backupSet.getOffice365ExchangeOnlineDestination();
    }

    @Override
    public FileEntry findFile(String path)
    {
        // Only SharePoint site paths are routed away from Exchange; OneDrive, Outlook and Teams
        // paths all go to the Exchange manager's findFile.
        if (isSitePath(path))
        {
            return sharePointMgr != null ? sharePointMgr.findFile(path) : null;
        }
        else
        {
            return exchangeMgr.findFile(path);
        }
    }

    @Override
    public synchronized Iterator<? extends Office365BackupItem> listFiles(String path, String expression, String ignoreHiddenAttr)
    {
        return listFilesFiltered(path, expression, ignoreHiddenAttr, false);
    }

    @Override
    public synchronized Iterator<? extends Office365BackupItem> listFilesFiltered(String path, String expression, String ignoreHiddenAttr, boolean excludeUnlicensedUserMailbox)
    {
        return listNodes(path, expression, null, excludeUnlicensedUserMailbox, ignoreHiddenAttr);
    }

    /**
     * Uses the same path as both the backup-set path and the node path; a null backup set means
     * listRelatedItems returns the Exchange iterator without filtering by relation.
     */
    public synchronized Iterator<? extends Office365BackupItem> listNodes(String path, String expression, BackupSet bs, boolean excludeUnlicensedUserMailbox, String ignoreHiddenAttr)
    {
        return listNodesInternal(path, path, expression, ALL_OBJECT_TYPES, excludeUnlicensedUserMailbox, bs, ignoreHiddenAttr);
    }

    public synchronized Map<String, Office365BackupItem> getSiteCollectionsByGroupId()
        throws RestClientException
    {
        return mapGroupSitesById(newSiteCollectionsRoot());
    }

    /**
     * Returns the group-connected sites under root, keyed by lower-cased group id; later sites
     * with the same group id replace earlier ones.
     */
    public synchronized Map<String, Office365BackupItem> mapGroupSitesById(Office365BackupItem root)
        throws RestClientException
    {
        Map<String, Office365BackupItem> items = new HashMap<String, Office365BackupItem>();
        List<String> groupIds = new LinkedList<>();
        // get a list of group IDs to filter the sites
        Iterator<? extends Group> groupIt = listGroups();
        try
        {
            while (groupIt.hasNext())
            {
                // Ids are stored exactly as listGroups returns them, while each site's group id is
                // lower-cased before the lookup, so a match needs the listed ids to be lower case
                // too.
                groupIds.add(groupIt.next().getId());
            }
        }
        finally
        {
            if (groupIt instanceof AutoCloseableResource)
            {
                ((AutoCloseableResource)groupIt).close();
            }
        }

        // Every listed object is cast to a SharePoint attribute holding an ItemElement, so root
        // must be a SharePoint node such as the site-collections root.
        Iterator<? extends Office365BackupItem> objIt = listObjects(root, ALL_OBJECT_TYPES);
        try
        {
            while (objIt.hasNext())
            {
                Office365BackupItem o = objIt.next();
                SharePointAttribute sa = (SharePointAttribute)o.getAttribute();
                SharePointItem si = ((ItemElement)sa.getElement()).getItem();
                if (si.hasGroupId())
                {
                    String groupId = si.getGroupId().toLowerCase();
                    // Sites whose group is not among the listed groups are left out of the map.
                    if (groupIds.contains(groupId))
                    {
                        items.put(groupId, o);
                    }
                }
            }
        }
        finally
        {
            if (objIt instanceof AutoCloseableResource)
            {
                ((AutoCloseableResource)objIt).close();
            }
        }
        return items;
    }

    /**
     * Returns the sites under root that are neither personal or team-channel sites nor tied to a
     * listed group; the result is a fully built list, so no connection stays open after return.
     */
    public synchronized Iterator<? extends Office365BackupItem> listNonGroupSites(Office365BackupItem root)
        throws RestClientException
    {
        List<Office365BackupItem> siteCollections = new ArrayList<Office365BackupItem>();
        // get a list of group IDs to filter the sites
        List<String> groupIds = new LinkedList<>();
        Iterator<? extends Group> groupIt = listGroups();
        try
        {
            while (groupIt.hasNext())
            {
                groupIds.add(groupIt.next().getId());
            }
        }
        finally
        {
            if (groupIt instanceof AutoCloseableResource)
            {
                ((AutoCloseableResource)groupIt).close();
            }
        }

        Iterator<? extends Office365BackupItem> objIt = listObjects(root, ALL_OBJECT_TYPES);
        try
        {
            while (objIt.hasNext())
            {
                Office365BackupItem o = objIt.next();
                SharePointAttribute sa = (SharePointAttribute)o.getAttribute();
                SharePointItem item = ((ItemElement)sa.getElement()).getItem();
                String webTemplate = item.getWebTemplate();
                // Web templates starting with "SPSPERS" or "TEAMCHANNEL" are skipped before the
                // group test; a null template falls through to the group test.
                if (webTemplate != null && (webTemplate.startsWith("SPSPERS") || webTemplate.startsWith("TEAMCHANNEL")))
                    continue;

                // A site with a group id is skipped only if that lower-cased id appears among the
                // listed groups; sites of unlisted groups are kept.
                if (item.hasGroupId() && groupIds.contains(item.getGroupId().toLowerCase()))
                    continue;

                siteCollections.add(o);
            }
        }
        finally
        {
            if (objIt instanceof AutoCloseableResource)
            {
                ((AutoCloseableResource)objIt).close();
            }
        }
        return siteCollections.iterator();
    }

    /**
     * Prefers the Exchange manager's group listing and falls back to the Teams service; returns
     * null when neither manager exists, and getGroupsNode is written to tolerate that null.
     */
    public Iterator<? extends Group> listGroups()
        throws RestClientException
    {
        if (exchangeMgr == null)
        {
            // fall back to the Teams service when the Exchange manager is not available
            if (groupMgr == null)
            {
                return null;
            }
            return groupMgr.getTeamsService().listGroups();
        }

        return exchangeMgr.getManager().listGroups();
    }

    public synchronized Iterator<? extends Office365BackupItem> listObjects(Office365BackupItem node)
    {
        return listObjects(node, ALL_OBJECT_TYPES);
    }

    public synchronized Iterator<? extends Office365BackupItem> listObjects(Office365BackupItem node, List<SharePointObjectType> includeTypes)
    {
        // A null node maps to the empty path, which listNodesInternal sends to the Exchange root
        // listing; unlicensed mailboxes are always excluded on this route.
        return listNodesInternal(node != null ? node.getPath() : "", node != null ? node.getNodePath() : "", null, includeTypes, true, null, "");
    }

    /**
     * Lombok's SneakyThrows lets the checked CloudException thrown in the user branches leave this
     * method without a throws clause.
     */
    @SneakyThrows
    private synchronized Iterator<? extends Office365BackupItem> listNodesInternal(String bsPath, String nodePath, String expression, List<SharePointObjectType> includeTypes, boolean excludeUnlicensedUserMailbox, BackupSet bs,
                                                                                   String ignoreHiddenAttr)
    {
        ResourcePath rp = new ResourcePath(nodePath);

        // The empty path is the level above the tenant root and is listed only by Exchange.
        if ("".equals(nodePath))
        {
            return exchangeMgr.listFilesFiltered(nodePath, expression, ignoreHiddenAttr, excludeUnlicensedUserMailbox);
        }
        else if (ExchangeMailManagerBase.isRootPath(nodePath))
        {
            return listCombined(bsPath, nodePath, includeTypes, excludeUnlicensedUserMailbox);
        }
        else if (isUsersRoot(nodePath))
        {
            // When unlicensed mailboxes are excluded, the users come straight from the directory
            // listing and are wrapped per user, instead of coming from Exchange's folder listing.
            if (excludeUnlicensedUserMailbox)
            {
                try
                {
                    Iterator<User> it = listAllUsers();
                    return new JClosure2(this, it);
                }
                catch (RestClientException e)
                {
                    throw new CloudException(e);
                }
            }
            else
            {
                return listRelatedItems(nodePath, excludeUnlicensedUserMailbox, bs, false);
            }
        }
        else if (Office365SharePointOnlineBackupMgr.isSitePath(nodePath))
        {
            // Without a SharePoint manager, site paths list as empty instead of failing.
            if (sharePointMgr == null)
            {
                // return empty iterator
                return new ArrayList<Office365BackupItem>(0).iterator();
            }

            return sharePointMgr.listObjects(bsPath, nodePath, expression, includeTypes, ignoreHiddenAttr);
        }
        else if (exchangeMgr.getManager().isShortcutFolder(rp))
        {
            return resolveExchangeShortcuts(nodePath, excludeUnlicensedUserMailbox);
        }
        else if (isOneDrivePath(nodePath) || isPersonalSitePath(nodePath))
        {
            // OneDrive paths go to the OneDrive manager when it exists; personal-site paths, and
            // OneDrive paths without that manager, go to SharePoint only when unlicensed users are
            // excluded and a backup-set path is given; every other case yields an empty listing.
            if (oneDriveMgr != null && isOneDrivePath(nodePath))
            {
                return oneDriveMgr.listFilesFiltered(nodePath, expression, ignoreHiddenAttr, excludeUnlicensedUserMailbox);
            }
            else if (sharePointMgr != null && excludeUnlicensedUserMailbox && bsPath != null && !"".equals(bsPath))
            {
                return sharePointMgr.listObjects(bsPath, nodePath, expression, includeTypes, ignoreHiddenAttr);
            }
            return new ArrayList<Office365BackupItem>(0).iterator();
        }
        else if (isTeamsChatPath(nodePath))
        {
            return exchangeMgr.listFilesFiltered(nodePath, null, ignoreHiddenAttr, excludeUnlicensedUserMailbox);
        }
        else if (isGroupsRootPath(nodePath))
        {
            return listItemsIn(nodePath, excludeUnlicensedUserMailbox, ignoreHiddenAttr);
        }
        else if (exchangeMgr.getManager().isGroupShortcutFolder(rp))
        {
            return resolveGroupShortcuts(nodePath, excludeUnlicensedUserMailbox);
        }
        else if (isChatsPath(nodePath) || isGroupChannelPath(nodePath))
        {
            // Chat and channel paths list as empty when there is no Teams manager.
            return groupMgr == null ? new ArrayList<Office365BackupItem>(0).iterator() : groupMgr.listFilesFiltered(nodePath, expression, ignoreHiddenAttr, excludeUnlicensedUserMailbox);
        }
        else if (isUserGroupPath(nodePath))
        {
            // For "Office 365/Users (Group)/g1", node 2 is the group id "g1" whose members are
            // listed.
            String[] nodes = StringUtil.split(nodePath, "/");
            try
            {
                Iterator<User> it = listUsersIn(nodes[2]);
                return new JClosure3(this, it);
            }
            catch (RestClientException e)
            {
                throw new CloudException(e);
            }
        }
        else if (outlookMgr != null && isOutlookPath(nodePath))
        {
            // Outlook paths reach the Outlook manager only after every earlier branch has been
            // tried; without that manager they fall to the Exchange listing below.
            return outlookMgr.listFilesFiltered(nodePath, expression, ignoreHiddenAttr, excludeUnlicensedUserMailbox);
        }

        return exchangeMgr.listFilesFiltered(nodePath, expression, ignoreHiddenAttr, excludeUnlicensedUserMailbox);
    }

    /**
     * Turns each member of the group into a user path, such as "Office 365/Users/u1" for principal
     * name u1.
     */
    public synchronized List<String> listUserPaths(String nodePath)
        throws Office365ServiceException
    {
        List<String> userPaths = new ArrayList<String>();
        Iterator<User> it = listUsersIn(nodePath);
        while (it.hasNext())
        {
            // The iterator is not closed here, unlike the other listing loops in this class.
            userPaths.add("Office 365/Users/" + it.next().getUserPrincipalName());
        }
        return userPaths;
    }

    public synchronized Iterator<User> listUsersIn(String nodePath)
        throws Office365ServiceException
    {
        return exchangeMgr.listUsersIn(nodePath);
    }

    public synchronized Iterator<User> listAllUsers()
        throws CloudException
    {
        return exchangeMgr.listAllUsers();
    }

    /**
     * Collects the tenant root's children from Exchange, then SharePoint, then Teams into one
     * list, closing each source iterator before opening the next.
     */
    private Iterator<Office365BackupItem> listCombined(String bsPath, String nodePath, List<SharePointObjectType> includeTypes, boolean excludeUnlicensedUserMailbox)
    {
        List<Office365BackupItem> nodes = new ArrayList<Office365BackupItem>();
        Iterator<? extends Office365BackupItem> it = exchangeMgr.listFilesFiltered(nodePath, null, "", excludeUnlicensedUserMailbox);

        try
        {
            while (it.hasNext())
            {
                nodes.add(it.next());
            }
        }
        finally
        {
            if (it instanceof AutoCloseableResource)
            {
                ((AutoCloseableResource)it).close();
            }
        }

        // SharePoint nodes are added when the access is valid, or always when unlicensed mailboxes
        // are not being excluded.
        if (sharePointMgr != null && (accessInfo.isAccessValid() || !excludeUnlicensedUserMailbox))
        {
            it = sharePointMgr.listObjects(bsPath, nodePath, null, includeTypes, "");
            try
            {
                while (it.hasNext())
                {
                    nodes.add(it.next());
                }
            }
            finally
            {
                if (it instanceof AutoCloseableResource)
                {
                    ((AutoCloseableResource)it).close();
                }
            }
        }

        // Teams nodes are added only when unlicensed mailboxes are not excluded.
        if (!excludeUnlicensedUserMailbox && groupMgr != null)
        {
            it = groupMgr.listFilesFiltered(nodePath, null, "", excludeUnlicensedUserMailbox);
            try
            {
                while (it.hasNext())
                {
                    nodes.add(it.next());
                }
            }
            finally
            {
                if (it instanceof AutoCloseableResource)
                {
                    ((AutoCloseableResource)it).close();
                }
            }
        }

        // sort the merged items by path
        if (!excludeUnlicensedUserMailbox)
        {
            // Sorting happens only in the same case Teams nodes are added; otherwise items keep
            // source order, Exchange first.
            Collections.sort(nodes, Office365BackupMgr.pathComparator);
        }

        return nodes.iterator();
    }

    /**
     * Without a backup set, or when unlicensed mailboxes are excluded, the Exchange iterator is
     * returned unfiltered and still open, so the caller must close it.
     */
    private Iterator<Office365Item> listRelatedItems(String nodePath, boolean excludeUnlicensedUserMailbox, BackupSet bs, boolean excludeNonselectedOrProtected)
    {
        Iterator<Office365Item> it = exchangeMgr.listFilesFiltered(nodePath, null, "", excludeUnlicensedUserMailbox);
        if (!excludeUnlicensedUserMailbox && bs != null)
        {
            List<Office365Item> items = new ArrayList<Office365Item>();
            try
            {
                while (it.hasNext())
                {
                    Office365Item item = it.next();
                    String itemPath = item.getPath();
                    // Items outside the backup set's selection are dropped before any status
                    // check.
                    if (!bs.isRelated(item, false))
                        continue;

                    if (!excludeNonselectedOrProtected)
                    {
                        items.add(item);
                        continue;
                    }

                    // In faulted-only mode, each related item is kept only if its subtree reports
                    // interrupted, failed or paused; this costs one extra listing per item.
                    BackupFaultState status = checkPathStatus(itemPath, bs);
                    if (status.getInterrupted() || status.getFailed() || status.getPaused())
                    {
                        items.add(item);
                    }
                }
            }
            finally
            {
                if (it instanceof AutoCloseableResource)
                {
                    ((AutoCloseableResource)it).close();
                }
            }
            return items.iterator();
        }

        return it;
    }

    private Iterator<Office365Item> listItemsIn(String nodePath, boolean excludeUnlicensedUserMailbox, String ignoreHiddenAttribute)
    {
        return exchangeMgr.listFilesFiltered(nodePath, null, ignoreHiddenAttribute, excludeUnlicensedUserMailbox);
    }

    /**
     * Lists nodePath's children through Exchange and sets flags on one shared state object for
     * each child related to the backup set; CloudExceptions are recorded against the child path
     * and the scan goes on.
     */
    public BackupFaultState checkPathStatus(String nodePath, BackupSet bs)
    {
        BackupFaultState state = new BackupFaultState();
        Iterator<Office365Item> items = exchangeMgr.listFiles(nodePath, null, "");
        try
        {
            while (items.hasNext())
            {
                Office365Item item = items.next();
                String itemPath = item.getPath();

                // check if this item is into selected backup item
                if (!bs.isRelated(item, false))
                    continue;

                Iterator<? extends Office365BackupItem> shareFiles = null;
                try
                {
                    if (isOneDriveRoot(itemPath))
                    {
                        // A null target means no personal site was found for this user, which is
                        // recorded as a fault via the outer catch.
                        String personalDocPath = getOneDriveTargetPath(itemPath);
                        if (personalDocPath == null)
                            throw new CloudException("Unable to get OneDrive target path.");

                        if (sharePointMgr != null)
                        {
                            SharePointBaseManager spm = sharePointMgr.getSharePointService().getManager(personalDocPath);
                            try
                            {
                                // Both checks throw inside this inner try, so they are recorded by
                                // the Throwable catch below and never reach the outer
                                // CloudException handler.
                                if (spm == null)
                                    throw new CloudException("Unable to get SharePoint Manager.");
                                else if (spm.getItemCount() <= 0L)
                                    throw new CloudException("Personal Document Library is empty.");

                                // This flag is set only after the library manager is found and
                                // reports a positive item count.
                                state.setFailed(true);
                            }
                            catch (Throwable t)
                            {
                                state.recordFault(itemPath, t);
                            }
                        }
                    }
                    else if (isPersonalSiteRoot(itemPath))
                    {
                        // For a personal-site root, only the presence of a site manager is
                        // checked, with no item count.
                        String siteRootNodePath = getPersonalSiteTargetPath(itemPath);
                        if (siteRootNodePath == null)
                            throw new CloudException("Unable to get Personal Site target path.");

                        if (sharePointMgr != null)
                        {
                            SharePointBaseManager spm = sharePointMgr.getSharePointService().getManager(siteRootNodePath);
                            if (spm == null)
                                throw new CloudException("Unable to get SharePoint Manager.");
                            else
                                state.setFailed(true);
                        }
                    }
                    else if (isTeamsChatRoot(itemPath))
                    {
                        // list the chat to check that it is accessible
                        shareFiles = listFiles(itemPath, null, "");
                        // Calling hasNext forces the chat listing to run, so an access failure
                        // surfaces here as a CloudException instead of later.
                        shareFiles.hasNext();
                        state.setPaused(true);
                    }
                    else if (isOutlookPath(itemPath) || isArchivePath(itemPath))
                    {
                        shareFiles = listFiles(itemPath, null, "");
                        if (shareFiles == null || !shareFiles.hasNext())
                        {
                            // An empty or null listing records UnresolvedPathExpt named after the
                            // last node of nodePath, the parent being scanned, not the child.
                            state.recordFault(itemPath, new UnresolvedPathExpt(FileUtil.getName(nodePath)));
                        }
                        else
                        {
                            if (isOutlookPath(itemPath))
                            {
                                // A non-empty mailbox listing sets interrupted, while a non-empty
                                // archive listing sets completed.
                                state.setInterrupted(true);
                            }
                            else
                            {
                                state.setCompleted(true);
                            }
                        }
                    }
                }
                catch (CloudException e)
                {
                    state.recordFault(itemPath, e);
                }
                finally
                {
                    if (shareFiles instanceof AutoCloseableResource)
                    {
                        ((AutoCloseableResource)shareFiles).close();
                    }
                }
            }
        }
        finally
        {
            if (items instanceof AutoCloseableResource)
            {
                ((AutoCloseableResource)items).close();
            }
        }

        return state;
    }

    /**
     * Keeps non-shortcut items as they are and fills in link targets for OneDrive and
     * personal-site shortcuts; shortcut items of any other folder type are not added to the
     * result.
     */
    private Iterator<Office365Item> resolveExchangeShortcuts(String nodePath, final boolean excludeUnlicensedUserMailbox)
        throws CloudException
    {
        List<Office365Item> items = new ArrayList<Office365Item>();
        Iterator<Office365Item> it = exchangeMgr.listFilesFiltered(nodePath, null, "", excludeUnlicensedUserMailbox);
        try
        {
            while (it.hasNext())
            {
                Office365Item item = it.next();
                if (!(item.getFileAttribute() instanceof ExchangeShortcutAttribute shortCutAttr))
                {
                    items.add(item);
                    continue;
                }

                Office365Folder type = shortCutAttr.getFolder();

                if (Office365DummyFolder.ONEDRIVE == type)
                {
                    // An empty or null resolved target leaves the shortcut without a link, but the
                    // item is still listed.
                    String linkTarget = resolveOneDriveTarget(item.getPath(), excludeUnlicensedUserMailbox);
                    if (linkTarget != null && !"".equals(linkTarget))
                    {
                        item.setLinkTarget(linkTarget);
                        shortCutAttr.setLinkTarget(linkTarget);
                    }
                    items.add(item);
                }
                else if (Office365DummyFolder.PERSONAL_SITE == type)
                {
                    String linkTarget = resolvePersonalSiteTarget(item.getPath(), excludeUnlicensedUserMailbox);
                    if (linkTarget != null && !"".equals(linkTarget))
                    {
                        item.setLinkTarget(linkTarget);
                        shortCutAttr.setLinkTarget(linkTarget);
                    }
                    items.add(item);
                }
            }
        }
        finally
        {
            if (it instanceof AutoCloseableResource)
            {
                ((AutoCloseableResource)it).close();
            }
        }
        return items.iterator();
    }

    /**
     * Same pass as resolveExchangeShortcuts, but only group-site shortcuts are kept, and the
     * target is set on the attribute alone, not on the item.
     */
    private Iterator<Office365Item> resolveGroupShortcuts(String nodePath, final boolean excludeUnlicensedUserMailbox)
        throws CloudException
    {
        List<Office365Item> items = new ArrayList<Office365Item>();
        Iterator<Office365Item> it = exchangeMgr.listFilesFiltered(nodePath, null, "", excludeUnlicensedUserMailbox);
        try
        {
            while (it.hasNext())
            {
                Office365Item item = it.next();
                if (!(item.getFileAttribute() instanceof ExchangeShortcutAttribute shortCutAttr))
                {
                    items.add(item);
                    continue;
                }
                Office365Folder type = shortCutAttr.getFolder();

                if (Office365DummyFolder.GROUP_SITE == type)
                {
                    String linkTarget = resolveGroupSiteUrl(item.getPath(), excludeUnlicensedUserMailbox);
                    if (linkTarget != null && !"".equals(linkTarget))
                    {
                        shortCutAttr.setLinkTarget(linkTarget);
                    }
                    items.add(item);
                }
            }
        }
        finally
        {
            if (it instanceof AutoCloseableResource)
            {
                ((AutoCloseableResource)it).close();
            }
        }
        return items.iterator();
    }

    @Override
    public boolean exists(String nodePath)
    {
        return existsPath(exchangeMgr, sharePointMgr, groupMgr, oneDriveMgr, outlookMgr, nodePath);
    }

    @Override
    public boolean renameFile(String parentPath, String newName)
    {
        // Delegates to existsChildPath, which calls the owning manager's renameFile with the
        // parent and new name; a missing owner returns false.
        return existsChildPath(exchangeMgr, sharePointMgr, groupMgr, oneDriveMgr, outlookMgr, parentPath, newName);
    }

    public static boolean existsPath(ExchangeMailManagerBase exchangeMgr, Office365SharePointOnlineBackupMgr sharePointMgr, TeamsFileBackup groupMgr, OneDriveBackupFileSource onedriveMgr, OutlookBackupFile outlookMgr, String nodePath)
    {
        // Splits a node path into parent and last name; for "Office 365/Users/u1/OneDrive/a" the
        // parent is ".../OneDrive" and the name is "a".
        String parentPath = FileUtil.getParent(nodePath);
        String name = FileUtil.getName(nodePath);

        return existsChildPath(exchangeMgr, sharePointMgr, groupMgr, onedriveMgr, outlookMgr, parentPath, name);
    }

    /**
     * Static so it can be used with any set of managers; routing is decided on the joined child
     * path in the same order as openStream, with Exchange as the fallback.
     */
    public static boolean existsChildPath(ExchangeMailManagerBase exchangeMgr, Office365SharePointOnlineBackupMgr sharePointMgr, TeamsFileBackup groupMgr, OneDriveBackupFileSource onedriveMgr, OutlookBackupFile outlookMgr, String parentPath, String name)
    {
        String childPath = FileUtil.getChildName(parentPath, name, '/');

        if (isSitePath(childPath))
        {
            return sharePointMgr != null && sharePointMgr.renameFile(parentPath, name);
        }
        else if (isGroupSiteBranch(childPath) || isGroupLibraryPath(childPath))
        {
            return groupMgr != null && groupMgr.renameFile(parentPath, name);
        }
        else if (onedriveMgr != null && isOneDriveItemPath(childPath))
        {
            return onedriveMgr.renameFile(parentPath, name);
        }
        else if (outlookMgr != null && isOutlookItemPath(childPath))
        {
            return outlookMgr.renameFile(parentPath, name);
        }
        else
        {
            return exchangeMgr != null && exchangeMgr.renameFile(parentPath, name);
        }
    }

    @Override
    public InputStream openStream(String nodePath, long startPos)
        throws CloudException
    {
        // Routing order: site path, Teams group site or library, OneDrive item, Outlook item, then
        // Exchange; a missing SharePoint or Teams manager yields a null stream.
        if (isSitePath(nodePath))
        {
            return sharePointMgr != null ? sharePointMgr.openStream(nodePath, startPos) : null;
        }
        else if (isGroupSiteBranch(nodePath) || isGroupLibraryPath(nodePath))
        {
            return groupMgr != null ? groupMgr.openStream(nodePath, startPos) : null;
        }
        else if (oneDriveMgr != null && isOneDriveItemPath(nodePath))
        {
            return oneDriveMgr.openStream(nodePath, startPos);
        }
        else if (outlookMgr != null && isOutlookItemPath(nodePath))
        {
            return outlookMgr.openStream(nodePath, startPos);
        }
        else
        {
            return exchangeMgr.openStream(nodePath, startPos);
        }
    }

    @Override
    public InputStream openFile(String nodePath)
        throws CloudException
    {
        if (isSitePath(nodePath))
        {
            return sharePointMgr != null ? sharePointMgr.openFile(nodePath) : null;
        }
        else if (isGroupSiteBranch(nodePath) || isGroupLibraryPath(nodePath))
        {
            return groupMgr != null ? groupMgr.openFile(nodePath) : null;
        }
        else if (oneDriveMgr != null && isOneDriveItemPath(nodePath))
        {
            return oneDriveMgr.openFile(nodePath);
        }
        else if (outlookMgr != null && isOutlookItemPath(nodePath))
        {
            return outlookMgr.openFile(nodePath);
        }
        else
        {
            return exchangeMgr.openFile(nodePath);
        }
    }

    @Override
    public FileAttribute getAttribute(String nodePath)
    {
        if (isSitePath(nodePath))
            return sharePointMgr != null ? sharePointMgr.getAttribute(nodePath) : null;

        if (isGroupSiteBranch(nodePath) || isGroupLibraryPath(nodePath))
            return groupMgr != null ? groupMgr.getAttribute(nodePath) : null;

        // OneDrive and Outlook use their own attribute getters; other branches use the generic
        // getAttribute.
        if (oneDriveMgr != null && isOneDriveItemPath(nodePath))
            return oneDriveMgr.getOneDriveAttribute(nodePath);

        if (outlookMgr != null && isOutlookItemPath(nodePath))
            return outlookMgr.getOutlookAttribute(nodePath);

        return exchangeMgr.getAttribute(nodePath);
    }

    @Override
    public boolean isCacheEnabled()
    {
        // Only Exchange and SharePoint caching count; Teams, OneDrive and Outlook are not
        // consulted.
        return exchangeMgr.isCacheEnabled() || (sharePointMgr != null && sharePointMgr.isCacheEnabled());
    }

    @Override
    public void shutdown()
    {
        try
        {
            // An exception here skips the optional managers' shutdown, but the finally still shuts
            // down the superclass.
            exchangeMgr.shutdown();

            if (sharePointMgr != null)
                sharePointMgr.shutdown();

            if (groupMgr != null)
                groupMgr.shutdown();

            if (oneDriveMgr != null)
                oneDriveMgr.shutdown();

            if (outlookMgr != null)
                outlookMgr.shutdown();
        }
        finally
        {
            super.shutdown();
        }
    }

    @Override
    public boolean isSameBackupSet(BackupSet backupSet)
    {
        // Another backup set matches only if its Exchange destination is equal and this manager
        // has no cache enabled, so a cached manager is never shared.
        return Office365ExchangeOnlineSettings.isDestinationEqual(this.backupSet.getOffice365ExchangeOnlineDestination(), backupSet.getOffice365ExchangeOnlineDestination()) && !isCacheEnabled();
    }

    // get the path list of items under the specified path
    @Override
    public List<String> listDataSrc(String listBSPath, String ignoreHiddenAttr, boolean excludeUnlicensedUserMailbox)
    {
        List<String> list = new ArrayList<String>();

        // Any failure, including one partway through iteration, is swallowed, and the paths
        // collected so far are returned.
        try
        {
            Iterator<? extends Office365BackupItem> items = listFilesFiltered(listBSPath, null, ignoreHiddenAttr, excludeUnlicensedUserMailbox);
            try
            {
                while (items.hasNext())
                {
                    Office365BackupItem item = items.next();
                    list.add(item.getNodePath());
                }
            }
            finally
            {
                if (items instanceof AutoCloseableResource)
                {
                    ((AutoCloseableResource)items).close();
                }
            }
        }
        catch (Throwable t)
        {
            // The message is printed only when the shared debug flag of AbstractCloudBackupMgr is
            // on.
            if (AbstractCloudBackupMgr.debugEnabled)
                System.out.println("[AbstractCloudBackupMgr.listDataSrc] Fail to list cloud file of the path \"" + listBSPath + "\". Reason = \"" + t.getMessage() + "\"");
        }

        return list;
    }

    @Override
    public void flushPending()
    {
        // Each present manager is flushed independently; an exception from one stops the flushes
        // after it.
        if (exchangeMgr != null)
        {
            exchangeMgr.flushPending();
        }

        if (sharePointMgr != null)
        {
            sharePointMgr.flushPending();
        }

        if (groupMgr != null)
        {
            groupMgr.flushPending();
        }

        if (oneDriveMgr != null)
        {
            oneDriveMgr.flushPending();
        }

        if (outlookMgr != null)
        {
            outlookMgr.flushPending();
        }
    }

    public ArrayList<Office365Item> listNodesOf(BackupSet backupSet)
    {
        return listNodesFor(backupSet, false);
    }

    /**
     * Lists the related items under "<root folder>/<users folder>" as named by the Exchange
     * manager; with faultedOnly, only items whose status scan reports interrupted, failed or
     * paused are kept.
     */
    public ArrayList<Office365Item> listNodesFor(BackupSet backupSet, boolean faultedOnly)
    {
        ExchangeOnlineManager exchangeMgr = this.exchangeMgr.getManager();
        Iterator<? extends Office365BackupItem> it = listRelatedItems(exchangeMgr.getRootFolder() + "/" + exchangeMgr.getUsersFolder(), false, backupSet, faultedOnly);
        return this.exchangeMgr.toItemList(it);
    }

    public List<Office365Item> listSourceItems(BackupSet backupSet)
    {
        // Passes the full related list to Exchange, which derives the source items from it.
        return exchangeMgr.getSourceItems(backupSet, listNodesOf(backupSet));
    }

    public ExchangeMailManagerBase getExchangeMgr()
    {
        return this.exchangeMgr;
    }

    public Office365SharePointOnlineBackupMgr getSharePointMgr()
    {
        return this.sharePointMgr;
    }

    public TeamsFileBackup getGroupMgr()
    {
        return groupMgr;
    }

    public OneDriveBackupFileSource getOneDriveMgr()
    {
        return oneDriveMgr;
    }

    public OutlookBackupFile getOutlookMgr()
    {
        return outlookMgr;
    }

    @Override
    public BackupFileLocal convertFileToBackupFile(FileEntry src, String bsPath, String oldPath, BackupSetEvent currentTransferEvent)
    {
        BackupFileLocal bkupFile = null;
        if (isSitePath(bsPath))
        {
            bkupFile = sharePointMgr == null ? null : sharePointMgr.convertFileToBackupFile(src, bsPath, oldPath, currentTransferEvent);
        }
        else if (isGroupSiteBranch(bsPath) || isGroupLibraryPath(bsPath))
        {
            bkupFile = groupMgr == null ? null : groupMgr.convertFileToBackupFile(src, bsPath, oldPath, currentTransferEvent);
        }
        else if (oneDriveMgr != null && isOneDriveItemPath(bsPath))
        {
            bkupFile = oneDriveMgr.convertFileToBackupFile(src, bsPath, oldPath, currentTransferEvent);
        }
        else if (outlookMgr != null && isOutlookItemPath(bsPath))
        {
            bkupFile = outlookMgr.convertFileToBackupFile(src, bsPath, oldPath, currentTransferEvent);
        }
        else
        {
            bkupFile = exchangeMgr.convertFileToBackupFile(src, bsPath, oldPath, currentTransferEvent);
        }
        // Listeners are notified even when the owning manager is absent and the result is null.
        eventListeners.notifyBackupFile(bkupFile);
        return bkupFile;
    }

    @Override
    public LinkedHashMap buildSourceMap(BackupSet backupSet, List list)
    {
        ArrayList<SelectedSource> exchangeList = new ArrayList<SelectedSource>();
        ArrayList<SelectedSource> sharePointList = new ArrayList<SelectedSource>();
        ArrayList<SelectedSource> groupFileList = new ArrayList<SelectedSource>();
        Iterator it = list.iterator();
        while (it.hasNext())
        {
            SelectedSource item = (SelectedSource)it.next();
            String selectedPath = item.getPath();

            // Shared source paths are given to both SharePoint and Exchange.
            if (Office365SharePointOnlineBackupMgr.isSharedSourcePath(selectedPath))
            {
                sharePointList.add(item);
                exchangeList.add(item);
            }

            else if (isSitePath(selectedPath))
            {
                sharePointList.add(item);
            }

            else if (isGroupsFolderPath(selectedPath))
            {
                groupFileList.add(item);
                exchangeList.add(item);
                sharePointList.add(item);
            }
            else if (isGroupLibraryPath(selectedPath) || isGroupSiteBranch(selectedPath))
            {
                groupFileList.add(item);
            }
            else
            {
                exchangeList.add(item);
            }
        }
        LinkedHashMap slsMap = new LinkedHashMap();
        LinkedHashMap exchangeMap;
        try
        {
            // A CloudException from Exchange leaves its part out, but SharePoint and Teams still
            // contribute.
            exchangeMap = exchangeMgr.buildSelectedSourceMap(backupSet, exchangeList, listNodesOf(backupSet));
        }
        catch (CloudException ce)
        {
            exchangeMap = null;
        }

        if (exchangeMap != null)
        {
            slsMap.putAll(exchangeMap);
        }
        if (sharePointMgr != null)
        {
            LinkedHashMap temp = sharePointMgr.buildSourceMap(backupSet, sharePointList);
            if (temp != null)
            {
                slsMap.putAll(temp);
            }
        }
        if (groupMgr != null)
        {
            LinkedHashMap temp = groupMgr.buildSourceMap(backupSet, groupFileList);
            if (temp != null)
            {
                slsMap.putAll(temp);
            }
        }
        return slsMap;
    }

    @Override
    public void setSelectedSources(LinkedHashMap slsMap)
    {
        // The superclass gets the map first, then each existing sub-manager receives the same map
        // object.
        super.setSelectedSources(slsMap);
        exchangeMgr.setSelectedSources(slsMap);
        if (sharePointMgr != null)
        {
            sharePointMgr.setSelectedSources(slsMap);
        }
        if (groupMgr != null)
        {
            groupMgr.setSelectedSources(slsMap);
        }
    }

    public static boolean isSitePath(String path)
    {
        return Office365SharePointOnlineBackupMgr.isSitePath(path);
    }

    public static boolean isGroupsFolderPath(String path)
    {
        return TeamsFileBackup.isGroupsFolderPath(path);
    }

    public static boolean isGroupLibraryPath(String path)
    {
        return TeamsFileBackup.isGroupLibraryPath(path);
    }

    public static boolean isGroupSiteBranch(String path)
    {
        return TeamsFileBackup.isGroupSiteBranch(path);
    }

    /**
     * Path tests split on "/" and compare fixed positions; for "Office 365/Users", node 1 is
     * "Users" and the length is 2, so only the Users root itself matches.
     */
    public static boolean isUsersRoot(String path)
    {
        if (path == null || "".equals(path))
            return false;
        String[] nodes = StringUtil.split(path, "/");
        return nodes.length == 2 && StringUtil.isEqual(nodes[1], "Users");
    }

    public static boolean isUserFolder(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        // A length of exactly 3 matches one user's folder, such as "Office 365/Users/u1", and
        // nothing deeper.
        return nodes.length == 3 && StringUtil.isEqual(nodes[1], "Users");
    }

    public static boolean isUnderUsers(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length >= 3 && StringUtil.isEqual(nodes[1], "Users");
    }

    public static boolean isOutlookPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        // Naming pattern for the four-node tests below: the Root form needs exactly four nodes,
        // the Path form four or more, and the ItemPath form more than four; so ".../u1/Outlook" is
        // an Outlook path but not an item path.
        return nodes.length >= 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "Outlook");
    }

    public static boolean isOutlookItemPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length > 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "Outlook");
    }

    public static boolean isArchivePath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        // Node 3 must be exactly "Outlook (Archive)", so archive paths never match the Outlook
        // tests, and the reverse also holds.
        return nodes.length >= 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "Outlook (Archive)");
    }

    public static boolean isArchiveItemPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length > 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "Outlook (Archive)");
    }

    public static boolean isOneDriveRoot(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return (nodes.length == 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "OneDrive"));
    }

    public static boolean isOneDrivePath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length >= 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "OneDrive");
    }

    public static boolean isOneDriveItemPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length > 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "OneDrive");
    }

    public static boolean isTeamsChatRoot(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length == 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "Teams Chat");

    }

    public static boolean isTeamsChatPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length >= 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "Teams Chat");

    }

    public static boolean isChatsPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        // Since && binds tighter than ||, this matches either any "Chats" path with at least two
        // nodes or a user's "Teams Chat" path with at least four.
        return nodes.length >= 2 && StringUtil.isEqual(nodes[1], "Chats") || nodes.length >= 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "Teams Chat");
    }

    public static boolean isChatMessagesPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        // Messages under a chat sit at node 3, as in "Office 365/Chats/c1/Messages".
        return nodes.length >= 4 && StringUtil.isEqual(nodes[1], "Chats") && StringUtil.isEqual(nodes[3], "Messages");
    }

    public static boolean isPersonalSiteRoot(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length == 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "Personal Site");
    }

    public static boolean isPersonalSitePath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length >= 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "Personal Site");
    }

    public static boolean isGroupSiteRoot(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length == 4 && StringUtil.isEqual(nodes[1], "Groups") && StringUtil.isEqual(nodes[3], "Group Site");
    }

    public static boolean isGroupSitePath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length >= 4 && StringUtil.isEqual(nodes[1], "Groups") && StringUtil.isEqual(nodes[3], "Group Site");
    }

    public static boolean isPrivateChannelSitePath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length >= 4 && StringUtil.isEqual(nodes[1], "Groups") && StringUtil.isEqual(nodes[3], "Private Channel Sites");
    }

    public static boolean isGroupsPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length >= 3 && StringUtil.isEqual(nodes[1], "Groups");
    }

    public static boolean isUserGroupRoot(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        // Exactly three nodes, such as "Office 365/Users (Group)/g1".
        return nodes.length == 3 && StringUtil.isEqual(nodes[1], "Users (Group)");
    }

    public static boolean isUserGroupPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length >= 3 && StringUtil.isEqual(nodes[1], "Users (Group)");
    }

    public static boolean isGroupsRootPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        // Matches both the "Groups" root and the "Users (Group)" root, so listNodesInternal sends
        // either to listItemsIn.
        return nodes.length == 2 && (StringUtil.isEqual(nodes[1], "Groups") || StringUtil.isEqual(nodes[1], "Users (Group)"));
    }

    public static boolean isGroupOutlookRoot(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return (nodes.length == 4 && StringUtil.isEqual(nodes[1], "Groups") && StringUtil.isEqual(nodes[3], "Outlook"));
    }

    public static boolean isGroupOutlookPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length >= 4 && StringUtil.isEqual(nodes[1], "Groups") && StringUtil.isEqual(nodes[3], "Outlook");
    }

    public static boolean isGroupOutlookItemPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length > 4 && StringUtil.isEqual(nodes[1], "Groups") && StringUtil.isEqual(nodes[3], "Outlook");
    }

    public static boolean isUserOutlookPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length >= 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "Outlook");
    }

    public static boolean isUserArchivePath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length >= 4 && StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "Outlook (Archive)");
    }

    public static boolean isPublicFolderPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        // More than two nodes, so the "Public Folders" root itself is excluded;
        // isPublicFoldersRoot below covers it.
        return nodes.length > 2 && StringUtil.isEqual(nodes[1], "Public Folders");
    }

    public static boolean isPublicFoldersRoot(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length == 2 && StringUtil.isEqual(nodes[1], "Public Folders");
    }

    public static boolean isGroupChannelPath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        return nodes.length >= 4 && StringUtil.isEqual(nodes[1], "Groups") && StringUtil.isEqual(nodes[3], "Channels");
    }

    public static boolean isGroupChannelMessagePath(String path)
    {
        if (path == null || "".equals(path))
            return false;

        String[] nodes = StringUtil.split(path, "/");
        // Channel messages sit at node 5, as in "Office 365/Groups/g1/Channels/c1/Messages".
        return nodes.length >= 6 && StringUtil.isEqual(nodes[1], "Groups") && StringUtil.isEqual(nodes[3], "Channels") && StringUtil.isEqual(nodes[5], "Messages");
    }

    public static String getOneDriveFolderPath(String path)
    {
        // Non-OneDrive paths throw a RuntimeException instead of returning null.
        if (isOneDrivePath(path))
        {
            String[] nodes = StringUtil.split(path, "/");
            return StringUtil.merge(nodes, "/", 4);
        }
        throw new RuntimeException("[Office365BackupMgr.getOneDriveFolderPath] This is not a onedrive path: " + path);
    }

    public static String getPersonalSiteFolderPath(String path)
    {
        if (isPersonalSitePath(path))
        {
            String[] nodes = StringUtil.split(path, "/");
            return StringUtil.merge(nodes, "/", 4);
        }

        throw new RuntimeException("[Office365BackupMgr.getPersonalSiteFolderPath] This is not a personal site path: " + path);
    }

    public static String getGroupSiteFolderPath(String path)
    {
        if (isGroupSitePath(path))
        {
            String[] nodes = StringUtil.split(path, "/");
            return StringUtil.merge(nodes, "/", 4);
        }

        throw new RuntimeException("[Office365BackupMgr.getPersonalSiteFolderPath] This is not a personal site path: " + path);
    }

    public String getOneDriveTargetPath(String nodePath)
        throws CloudException
    {
        return resolveOneDriveTarget(nodePath, false);
    }

    /**
     * Finds the user's personal site, asks its SharePoint manager for the site id, and returns the
     * first two nodes of the personal site path followed by that id; any failure after the site is
     * found returns null.
     */
    public String resolveOneDriveTarget(String path, boolean skipUnlicensedUser)
        throws CloudException
    {
        String targetSpMgrPath = null;
        String targetSiteId = null;

        if (sharePointMgr == null)
            return null;

        // get the root site of the user
        String personalSitePath = resolvePersonalSiteTarget(path, skipUnlicensedUser);
        if (personalSitePath == null)
        {
            return null;
        }

        try
        {
            SharePointBaseManager spMgr = sharePointMgr.getSharePointService().getManager(personalSitePath);
            targetSiteId = spMgr.getSiteId();

            if (targetSiteId == null)
            {
                return null;
            }

            String[] nodes = StringUtil.split(personalSitePath, "/");
            if (nodes.length < 2)
            {
                return null;
            }

            // For a personal site path with nodes "A", "B" and more, and site id s1, the result is
            // "A/B/s1".
            targetSpMgrPath = nodes[0] + "/" + nodes[1] + "/" + targetSiteId;
            return targetSpMgrPath;
        }
        catch (Throwable t)
        {
            return null;
        }
    }

    public String getPersonalSiteTargetPath(String path)
        throws CloudException
    {
        return resolvePersonalSiteTarget(path, false);
    }

    /**
     * Returns the personal site's SharePoint path for the user in node 2 of path, or null without
     * a SharePoint manager or a match; with skipUnlicensedUser it also returns null when the site
     * cannot be opened.
     */
    public String resolvePersonalSiteTarget(String path, boolean skipUnlicensedUser)
        throws CloudException
    {
        if (sharePointMgr == null)
            return null;

        PersonalSiteInfo found = findPersonalSite(path);
        if (found == null)
            return null;

        String spPath = found.getPath();

        if (skipUnlicensedUser)
        {
            // check if the found site is valid to access
            if (!isSiteAccessible(spPath))
                return null;
        }

        return spPath;
    }

    public String getGroupSiteUrl(String path)
        throws CloudException
    {
        if (!isGroupsPath(path))
            return null;

        String[] nodes = StringUtil.split(path, "/");
        // Node 2 of a groups path is the group id, as in "Office 365/Groups/g1/..." giving "g1".
        String groupId = nodes[2];

        return exchangeMgr.getManager().getGroupSiteUrl(groupId);
    }

    /**
     * Like getGroupSiteUrl, but converts the URL to a site-collection node path and can reject
     * sites this manager cannot open.
     */
    public String resolveGroupSiteUrl(String path, boolean skipUnlicensedUser)
        throws CloudException
    {
        if (!isGroupsPath(path))
            return null;

        String[] nodes = StringUtil.split(path, "/");
        String groupId = nodes[2];

        String siteUrl = exchangeMgr.getManager().getGroupSiteUrl(groupId);
        if (siteUrl == null)
            return null;

        String spPath = toSiteCollectionPath(siteUrl);

        if (skipUnlicensedUser)
        {
            // check if the found site is valid to access
            if (!isSiteAccessible(spPath))
                return null;
        }

        return spPath;
    }

    /**
     * Parses the URL, joins its host with the URL path's nodes at indexes 1 and 2, encodes that,
     * and places it under "Office 365/Site Collections" with the site-collection prefix.
     */
    private String toSiteCollectionPath(String siteUrl)
        throws CloudException
    {
        try
        {
            URI uri = new URI(siteUrl);
            URL url = uri.toURL();

            String[] nodes = StringUtil.split(url.getPath(), "/");
            String urlPath = StringUtil.merge(new String[] { url.getHost(), nodes[1], nodes[2] }, "/");
            urlPath = SharePointElement.encodeUrl(urlPath);

            String name = FolderType.SITE_COLLECTION.getNameWithPrefix(urlPath);
            String path = "Office 365/Site Collections/" + name;
            return path;
        }
        catch (MalformedURLException | URISyntaxException e)
        {
            // Both parse failures are rethrown as CloudException with the original cause attached.
            throw new CloudException(e.getMessage(), e);
        }
    }

    public Map<String, String> getGroupSiteUrls(String path, boolean validOnly)
        throws CloudException
    {
        if (!isGroupsPath(path))
            return null;

        String[] nodes = StringUtil.split(path, "/");
        String groupId = nodes[2];

        Map<String, String> result = siteUrlCache.get(groupId);
        if (result == null)
        {
            // Each site URL of the group is converted once and cached; a conversion failure throws
            // before anything is cached for that group.
            Map<String, String> siteUrls = exchangeMgr.getManager().getGroupSiteUrls(groupId);
            result = new HashMap<String, String>();
            for (Map.Entry<String, String> entry : siteUrls.entrySet())
            {
                String path2 = toSiteCollectionPath(entry.getValue());
                result.put(entry.getKey(), path2);
            }
            siteUrlCache.put(groupId, result);
        }

        if (!validOnly)
            return result;

        // Accessibility is checked again on every validOnly call, so results can change as access
        // changes.
        Map<String, String> validSiteUrls = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : result.entrySet())
        {
            if (isSiteAccessible(entry.getValue()))
                validSiteUrls.put(entry.getKey(), entry.getValue());
        }
        return validSiteUrls;
    }

    public boolean isSiteAccessible(String path)
    {
        return canAccessSite(sharePointMgr, path);
    }

    public static boolean canAccessSite(Office365SharePointOnlineBackupMgr spMgr, String path)
    {
        if (spMgr == null)
            return false;

        // Access is tested by whether a site manager is returned without throwing. Any throwable
        // counts as not accessible.
        try
        {
            return spMgr.getSharePointService().getManager(path) != null;
        }
        catch (Throwable t)
        {
            return false;
        }
    }

    public String getPersonalSiteId(String path)
        throws CloudException
    {
        PersonalSiteInfo psInfo = findPersonalSite(path);
        return psInfo != null ? psInfo.getSiteId() : null;
    }

    /**
     * Maps a user path to that user's personal site: the key comes from the user's personal site
     * URL when Exchange knows it, otherwise from the user name in node 2.
     */
    private synchronized PersonalSiteInfo findPersonalSite(String path)
        throws CloudException
    {
        if (sharePointMgr == null)
            return null;

        String[] nodes = StringUtil.split(path, "/");
        if (nodes.length < 3)
            return null;

        String sUrl = exchangeMgr.getManager().getPersonalSiteUrl(nodes[2]);
        String key;
        if (sUrl != null)
        {
            // A trailing slash is removed first, then the part after "/personal/" is lower-cased;
            // for a URL ending in "/personal/a_b_c/", the key is "a_b_c".
            key = sUrl.endsWith("/") ? sUrl.substring(0, sUrl.length() - 1) : sUrl;
            int pos = key.indexOf("/personal/");
            key = key.substring(pos + "/personal/".length()).toLowerCase();
        }
        else
            key = nodes[2].replaceAll("[.@]", "_").toLowerCase();

        if (personalSites == null)
        {
            personalSites = new HashMap<String, PersonalSiteInfo>();

            // Entries are keyed by the encoded path after "%2fpersonal%2f", lower-cased so they
            // can match keys built from the decoded URL above.
            for (PersonalSiteInfo psInfo : sharePointMgr.listSites(SiteType.PERSONAL))
            {
                if (psInfo == null)
                    continue;

                String sPath = psInfo.getPath();
                String sKey = stripPersonalPrefix(sPath);
                personalSites.put(sKey.toLowerCase(), psInfo);
            }
        }

        return personalSites.get(key);
    }

    /**
     * Returns the text after the first "%2fpersonal%2f" in path.
     */
    private String stripPersonalPrefix(String path)
    {
        final String prefix = "%2fpersonal%2f";
        return path.substring(path.indexOf(prefix) + prefix.length());
    }

    /**
     * Accepts only a personal-site item whose element is a site collection or a site; anything
     * else throws a plain Exception with the localized select-a-site message.
     */
    public void checkSiteSelection(Office365BackupItem selectedObj)
        throws Exception
    {
        String msg = ObxResources.getMessage("SELECT_ITEM_MSG", ObxResources.getMessage("BS_GENERAL_MSG_WITH_SLASH", ObxResources.getMessage("SITE"), ObxResources.getMessage("SITE_COLLECTION")));
        if (!(selectedObj instanceof PersonalSiteInfo))
        {
            throw new Exception(msg);
        }

        PersonalSiteInfo par = (PersonalSiteInfo)selectedObj;
        SharePointElement tmp = par.getFileAttribute().getElement();
        if (!(tmp instanceof SiteElement))
        {
            throw new Exception(msg);
        }

        // only a site collection or a site can be selected
        FolderType folderType = ((SiteElement)tmp).getFolderType();
        if (!(FolderType.SITE_COLLECTION == folderType || FolderType.SITE == folderType))
        {
            throw new Exception(msg);
        }
    }

    public void checkSiteCollectionsExist(RestoreSet rs) throws MissingItemsExpt
    {
        // A null restore set is a caller error and throws IllegalArgumentException instead of
        // being treated as empty.
        if (rs == null)
            throw new IllegalArgumentException("[Office365BackupMgr.checkSelectedSiteCollectionsExistence] rs cannot be null.");

        RestoreFile scRoot = rs.getFile("Office 365/Site Collections");
        // A restore set with no site-collections branch, or an empty one, has nothing to check.
        if (scRoot == null) return;

        Collection<RestoreFile> items = rs.listFiles(scRoot, "", "", "");
        if (items == null || items.isEmpty()) return;

        // Get all the selected site collections
        HashSet<RestoreFile> selection = new HashSet<>();
        for (RestoreFile rf : items)
        {
            // Check whether it is selected or protected
            if (rs.isSelected(rf) || rs.isProtected(rf))
            {
                selection.add(rf);
            }
        }

        checkMissingSiteCollections(selection);
    }

    /**
     * Lists the live site collections and throws MissingItemsExpt with every selected one whose
     * full path is not among their canonical paths.
     */
    private void checkMissingSiteCollections(HashSet<RestoreFile> selection) throws MissingItemsExpt
    {
        Iterator<? extends Office365BackupItem> siteCollections = listFiles("Office 365/Site Collections", null, "");

        // Get all the site collections on cloud source
        HashSet<String> paths = new HashSet<>();
        if (siteCollections != null)
        {
            try
            {
                while (siteCollections.hasNext())
                {
                    paths.add(((FileEntry)siteCollections.next()).getCanonicalPath());
                }
            }
            finally
            {
                if (siteCollections instanceof AutoCloseableResource)
                {
                    ((AutoCloseableResource)siteCollections).close();
                }
            }
        }

        // Check and keep only those no longer exist
        HashSet<RestoreFile> missing = new HashSet<>();
        for (RestoreFile rf : selection)
        {
            if (!paths.contains(rf.getFullPath())) missing.add(rf);
        }

        // Throw exception if there is any
        if (!missing.isEmpty())
        {
            throw new MissingItemsExpt(missing, ObxResources.getMessage("ORIGINAL_SITE_COLLECTIONS_NOT_EXIST_MSG"));
        }
    }

    /**
     * Tries to recover each selected site collection from deleted sites; if any recovery call
     * succeeds it throws ManualRestoreExpt for those, otherwise it queues a creation task for each
     * failed one and returns the shared success flag.
     */
    public boolean restoreSiteCollections(HashSet<RestoreFile> selected, StatusListener listener) throws Exception
    {
        // Build the sharepoint admin service context
        Office365SharePointOnlineBackupMgr spMgr = this.getSharePointMgr();
        if (spMgr == null) throw new Exception("You do not have access to create this personal site or you do not have a valid license");

        // The admin service is built from the existing SharePoint client's authority, credentials,
        // proxy, timeout and user agent, plus this manager's temporary database.
        SharePointClient client = spMgr.getSharePointService().getClientProvider().getClient();
        SharePointContext context =
            new SharePointContext(new SharePointAdminService(client.getAuthority(),
                                                             client.getClientId(),
                                                             client.getClientSecret(),
                                                             client.getCertificate(),
                                                             client.getResource(),
                                                             client.getProxy(),
                                                             client.getTimeout(),
                                                             this.getTempDb(),
                                                             client.getUserAgent()),
                                  client.getTenant());

        // Get the service option
        ServiceOption option = new ServiceOption(spMgr.getSharePointService().getOptions());

        // Try to recover or verify site collections
        ArrayList<RestoreFile> retry = new ArrayList<>();
        Set<RestoreFile> manual = new HashSet<>();
        for (RestoreFile site : selected)
        {
            String siteUrl = "https://" + site.getDisplayName();

            try
            {
                // Attempt to recover
                runOperation(context, siteUrl, option);
                // A site whose restore call returns without throwing is collected here; one that
                // throws is queued for creation instead.
                manual.add(site);
            }
            catch (Throwable t)
            {
                retry.add(site);
            }
        }

        // Check for manual restore and/or delete from Recycle Bin
        if (!manual.isEmpty())
        {
            // Thrown before any creation task runs, so one recovered site stops creation of all
            // the others in this call.
            throw new ManualRestoreExpt(manual, ObxResources.getMessage("SITE_COLLECTIONS_MANUAL_RESTORE_OR_DELETE_FROM_RECYCLE_BIN"));
        }

        // Re-try to create those not exist
        RuntimeContext rc = new JClosure4(this, Integer.MAX_VALUE);

        // Starts true and is passed to every creation task; the method returns whatever the tasks
        // leave in it.
        AtomicBoolean successful = new AtomicBoolean(true);
        for (RestoreFile site : retry)
        {
            String taskName = "Creating site collection " + site.getDisplayName();
            rc.addTask(new JClosure5(this, listener, site, client, context, option, successful), taskName);
        }
        // Runs the queued tasks with this manager as the argument to execute.
        rc.execute(this);

        return successful.get();
    }

    /**
     * Creates a site collection from the SiteCreationInfo stored in the restore file; files that
     * are not site paths, or hold other indexed info, are skipped without error.
     */
    private void createSiteCollection(SharePointClient client, SharePointContext context, RestoreFile f, String nodePath, ServiceOption option) throws Exception
    {
        if (isSitePath(SharePointBaseManager.getNodePath(f)))
        {
            SharePointElement.IndexedInfo storeEntry = SharePointBaseManager.getIndexedInfo(f);
            if (storeEntry instanceof SiteCreationInfo)
            {
                SiteCreationInfo sci = (SiteCreationInfo)storeEntry;
                // An empty stored sharing capability falls back to the tenant context's setting.
                String sharingCapability = "".equals(sci.getSharingCapability()) ? context.getSharingCapability() : sci.getSharingCapability();
                String url = sci.getUrl();
                String template = sci.getTemplate();

                // Templates need a "#", as in a name of the form "NAME#0"; one without it fails
                // with OperationFailedExpt before the support check.
                if (!template.contains("#"))
                {
                    throw new OperationFailedExpt(ObxResources.getMessage("SITE_COLLECTION_TEMPLATE_NO_CONFIGURATION", nodePath, template));
                }

                if (!SiteTemplate.isSiteCollectionCreationSupported(template))
                {
                    throw new ItemNotFoundExpt(ObxResources.getMessage("SITE_COLLECTION_TEMPLATE_NOT_SUPPORTED", template, nodePath));
                }

                String title = sci.getTitle();
                // An empty locale id falls back to the United States English locale value.
                String lcid = "".equals(sci.getLcid()) ? Locale.of(Locale.Defines.ENGLISH_UNITED_STATES).getValue() : sci.getLcid();
                // Zero or negative user limits are sent as 0.
                int userCollectionLimit = sci.getUserLimit() > 0 ? sci.getUserLimit() : 0;
                // 25 TB
                double storageQuota = 2.74877906944E13;
                // A stored quota of -1.0 keeps the default of 25 x 2^40 bytes, that is
                // 27,487,790,694,400 bytes.
                if (sci.getStorageQuota() != -1.0)
                {
                    storageQuota = sci.getStorageQuota();
                }

                // Templates starting with "group", in any case, are created through the client's
                // group-site call; all others go through the admin CreateSite request and are
                // polled until done.
                if (template.toLowerCase().startsWith("group"))
                {
                    client.createGroupSite(context, nodePath, url, title, lcid, sci.getOwner(), sci.getDescription(), SiteType.getInstance(sci.getSiteType()), new String[] { sharingCapability }, option);
                }
                else
                {
                    waitForOperation(context, "CreateSite", SharePointRequests.createSite(context, context.getAdminUrl(), url, sharingCapability, template, storageQuota, userCollectionLimit, sci.getTimeZone(), lcid, nodePath, option), option);
                }

                // sleep for five minutes.
                Thread.sleep(5 * 60 * 1000);
            }
        }
    }

    /**
     * Polls every 15,000 ms (15 s); once more than 1,800,000 ms (30 min) have passed with the
     * operation still incomplete, it throws with "30 minutes" in the message.
     */
    private void waitForOperation(SharePointContext context, String command, String id, ServiceOption option) throws Exception
    {
        int sleepTime = 15000;
        int waitTime = 1800000;
        long startTime = System.currentTimeMillis();

        while (!SharePointRequests.isOperationComplete(context, context.getAdminUrl(), id, option))
        {
            long timePassed = System.currentTimeMillis() - startTime;
            // Elapsed time is checked only after an incomplete poll, so the last wait can overrun
            // the limit by up to one sleep interval.
            if (timePassed > waitTime)
            {
                throw new Exception("Operation \"" + command + "\" took more than " + (waitTime / 60000) + " minutes to complete");
            }
            Thread.sleep(sleepTime);
        }
    }

    public void runOperation(SharePointContext context, String url, ServiceOption option) throws Exception
    {
        // Asks the admin endpoint to restore the deleted site at url; restoreSiteCollections
        // treats a throw as a site that needs creating.
        SharePointRequests.restoreDeletedSite(context, context.getAdminUrl(), url, option);
    }

    /**
     * Throws for a selected SharePoint list whose template type is not supported for restore;
     * non-site paths and non-list items pass.
     */
    public static void checkListTemplate(RestoreFile item)
        throws Exception
    {
        if (Office365SharePointOnlineBackupMgr.isSitePath(SharePointBaseManager.getNodePath(item)))
        {
            SharePointElement.IndexedInfo entry = SharePointBaseManager.getIndexedInfo(item);
            // we check if restore user selection is a list and can be restored
            if (entry instanceof ListElement)
            {
                ListTemplateType ltt = ListTemplateType.of(entry.getTemplateType());

                if (!ListTemplateSupport.isSupported(entry.getTemplateType()))
                {
                    throw new Exception(ObxResources.getMessage("SHAREPOINT_LIST_TEMPLATE_NOT_SUPPORTED", ltt.getName(), ltt.getValue()));
                }
            }
        }
    }

    @Override
    public File getCacheFolder()
    {
        return exchangeMgr.getCacheFolder();
    }

    @Override
    public TempDatabase getTempDb()
    {
        return exchangeMgr.getTempDb();
    }

    /**
     * Returns all child nodes of one of four roots: users, groups, site collections (non-group
     * sites only) or public folders; any other path throws RuntimeException.
     */
    public synchronized List<? extends Office365BackupItem> listAllNodes(String nodePath)
        throws CloudException
    {
        if (isUsersRoot(nodePath))
        {
            NodeList2 nodeList = exchangeMgr.getUserNodes(true);
            return nodeList.getUsers();
        }
        else if (isGroupsRootPath(nodePath))
        {
            return getGroupsNode().getGroups();
        }
        else if (Office365SharePointOnlineBackupMgr.isSiteCollectionsRoot(nodePath))
        {
            return getSiteCollectionsNode().getSites();
        }
        else if (isPublicFoldersRoot(nodePath))
        {
            return getPublicFoldersNode().getPublicFolders();
        }
        else
            throw new RuntimeException("[Office365BackupMgr.getAllNodes] Unsupported listingPath: " + nodePath);
    }

    /**
     * Same dispatch as listAllNodes but returns the whole node collection rather than one of its
     * lists.
     */
    public synchronized NodeList2 getNodeCollection(String nodePath)
        throws CloudException
    {
        if (isUsersRoot(nodePath))
        {
            return exchangeMgr.getUserNodes(true);
        }
        else if (isGroupsRootPath(nodePath))
        {
            return getGroupsNode();
        }
        else if (Office365SharePointOnlineBackupMgr.isSiteCollectionsRoot(nodePath))
        {
            return getSiteCollectionsNode();
        }
        else if (isPublicFoldersRoot(nodePath))
        {
            return getPublicFoldersNode();
        }
        else
            throw new RuntimeException("[Office365BackupMgr.getAllNodes] Unsupported listingPath: " + nodePath);
    }

    public synchronized NodeList2 getGroupsNode()
    {
        NodeList2 nodeList = new NodeList2();
        List<Office365BackupItem> groups = new ArrayList<Office365BackupItem>();
        // Any failure while listing groups, checked or not, is rethrown as RuntimeException with
        // the original as cause.
        try
        {
            Iterator<? extends Group> it = listGroups();
            try
            {
                // A null group iterator, when neither Exchange nor Teams exists, gives an empty
                // group list.
                if (it != null)
                {
                    while (it.hasNext())
                    {
                        Group group = it.next();
                        groups.add(newGroupNode(group));
                    }
                }
            }
            finally
            {
                if (it instanceof AutoCloseableResource)
                {
                    ((AutoCloseableResource)it).close();
                }
            }
        }
        catch (Throwable t)
        {
            throw new RuntimeException(t.getMessage(), t);
        }

        nodeList.setGroups(groups);
        return nodeList;
    }

    private NodeList2 getSiteCollectionsNode()
    {
        NodeList2 nodeList = new NodeList2();
        List<Office365BackupItem> sites = new ArrayList<Office365BackupItem>();
        Office365BackupItem root = newSiteCollectionsRoot();
        try
        {
            // Group-connected sites and personal or team-channel sites are left out, so this root
            // shows only standalone site collections.
            Iterator<? extends Office365BackupItem> it = listNonGroupSites(root);
            sites.clear();
            try
            {
                while (it.hasNext())
                {
                    sites.add(it.next());
                }
            }
            finally
            {
                if (it instanceof AutoCloseableResource)
                {
                    ((AutoCloseableResource)it).close();
                }
            }
        }
        catch (Throwable t)
        {
            throw new RuntimeException(t.getMessage(), t);
        }
        nodeList.setSites(sites);
        return nodeList;
    }

    private NodeList2 getPublicFoldersNode()
    {
        NodeList2 nodeList = new NodeList2();
        Office365BackupItem publicFolders = newPublicFoldersRoot();
        List<Office365BackupItem> folders = new ArrayList<Office365BackupItem>();
        try
        {
            // Lists through listObjects, so unlicensed mailboxes are always excluded on this
            // route.
            Iterator<? extends Office365BackupItem> it = listObjects(publicFolders);
            folders.clear();
            try
            {
                while (it.hasNext())
                {
                    folders.add(it.next());
                }
            }
            finally
            {
                if (it instanceof AutoCloseableResource)
                {
                    ((AutoCloseableResource)it).close();
                }
            }
        }
        catch (Throwable t)
        {
            throw new RuntimeException(t.getMessage(), t);
        }
        nodeList.setPublicFolders(folders);
        return nodeList;
    }

    public static Office365BackupItem newPublicFoldersRoot()
    {
        return new Office365BackupItem("Office 365/Public Folders", "Public Folders", "Public Folders", Office365DummyFolder.PUBLIC_FOLDER, true);
    }

    public static Office365BackupItem newUserGroupNode(Group group)
    {
        return new Office365BackupItem("Office 365/Users (Group)/" + group.getId(), group.getId(), group.getDisplayName(), Office365DummyFolder.USER_GROUP, true);
    }

    public static Office365UserNode newUserNode(User user)
    {
        // The final flag is true only for unlicensed users, while the other node factories here
        // always pass true.
        return new Office365UserNode("Office 365/Users/" + user.getUserPrincipalName(), user.getUserPrincipalName(), user.getDisplayName(), Office365DummyFolder.MAILBOX, !user.isLicensed());
    }

    public static Office365BackupItem newGroupsRoot()
    {
        return new Office365BackupItem("Office 365/Groups", "Groups", "Groups", Office365DummyFolder.GROUPS, true);
    }

    public static Office365BackupItem newUngroupedNode()
    {
        return new Office365BackupItem("Office 365/Users (Group)/Ungrouped", "Ungrouped", "Ungrouped", Office365DummyFolder.USER_GROUP, true);
    }

    public static Office365BackupItem newGroupNode(Group group)
    {
        // The group's mail value is used as the node name, and the group id forms the path.
        return new Office365BackupItem("Office 365/Groups/" + group.getId(), group.getMail(), group.getDisplayName(), Office365DummyFolder.GROUP, true);
    }

    public static Office365BackupItem newSiteCollectionsRoot()
    {
        return new Office365BackupItem("Office 365/Site Collections", "Site Collections", "Site Collections", Office365DummyFolder.SITE_COLLECTIONS, true);
    }

    /**
     * Turns an ISO timestamp, with or without milliseconds and read in the gmtTimeZone zone, into
     * milliseconds remaining until the year 3000; "2000-01-01T00:00:00" gives 32503680000000 -
     * 946684800000 = 31556995200000, so later times give smaller numbers.
     */
    public static String toReverseTimestamp(String timestamp)
    {
        if (timestamp == null || timestamp.isEmpty())
            return timestamp;

        Date date = DateUtil.parse(timestamp, "yyyy-MM-dd'T'HH:mm:ss.SSS", java.util.Locale.US, gmtTimeZone);
        if (date == null)
            date = DateUtil.parse(timestamp, "yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US, gmtTimeZone);
        // Text matching neither pattern returns an empty string, while a null or empty input is
        // returned unchanged.
        if (date == null)
            return "";

        // milliseconds at 3000-01-01 00:00:00 UTC
        final long maxMiliSecs = 32503680000000L;
        final long reverseMiliSecs = maxMiliSecs - date.getTime();

        // Times after the year-3000 limit would go negative, so the original timestamp is returned
        // instead.
        return reverseMiliSecs >= 0 ? Long.toString(reverseMiliSecs) : timestamp;
    }

    public boolean isOfficeLicensed()
    {
        return CloudManager.isLicensed(accessInfo);
    }

    public boolean isOneDriveEnabled()
    {
        // Reads the field, so it must only run after a constructor has assigned accessInfo.
        return accessInfo.isOneDriveEnabled();
    }

    @Override
    public AbstractDestination getDestination(BackupSet backupSet)
    {
        // Routes the generic destination lookup to the Exchange destination, so the whole
        // composite uses one source destination.
        return getExchangeDestination(backupSet);
    }

    @Override
    protected CloudStorage createSourceSettings(AccessParams cloudSetting, BandwidthControlSettings defaultBWControl, boolean deleteFolder, boolean minimumConstructor)
    {
        return createDisabledMgr(cloudSetting, defaultBWControl, deleteFolder, minimumConstructor);
    }

}
