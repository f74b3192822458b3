/*
 * Combines separate managers for Exchange mailboxes, SharePoint sites, Teams groups, personal
 * OneDrive and Outlook behind one cloud backup manager, and routes each path-based call to the
 * manager that owns the path. The routing is done by static predicates that read the segments of
 * paths such as "Office 365/Users/<User>/OneDrive/...". Construction builds the Exchange manager
 * first, because every other step reads its credentials and service info. The SharePoint and group
 * managers are then added only when SharePoint is enabled, and the OneDrive and Outlook managers
 * only for a personal account. Listing calls hand each result iterator back through
 * Refreshable.refresh once it is drained. They also rewrite Exchange shortcut folders into links
 * to personal sites or site collections, using a personal-site cache and a per-group site-URL
 * cache kept on the instance.
 */
package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Group;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.EmptyMailboxException;
import com.ixdaria.afc.cloud.office365.ItemNotExistException;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.cloud.office365.Office365Folder;
import com.ixdaria.afc.cloud.office365.Office365Helper;
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.SiteDomain;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.SharePointObjectType;
import com.ixdaria.sharepoint.SiteScope;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListIndexedInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement.IndexedInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointSiteElement;
import com.ixdaria.afc.cloud.restclient.AbstractAppCredentials;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.backup.cmd.SharePointItem;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.TaskStatus2;
import com.ixdaria.cbs.Office365OneDrivePersonalBackupMgr;
import com.ixdaria.cbs.OutlookRestoreTarget;
import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.cbs.ModelEventDispatcher;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.resource.Messages;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.backup.file.AbstractBreakDownableBackupMgr;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.renronor.share.ListTemplateType;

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
import java.util.Locale;
import java.util.Map;

/**
 * Unqualified constants used below, such as DEFAULT_OBJECT_TYPES and DEFAULT_TIME_ZONE, are not
 * declared in this class; they resolve through the superclass or the implemented constant
 * interfaces. Most methods dereference exchangeMgr without a null check, so they rely on the
 * constructor having assigned it. The other four managers are optional and are null-checked at
 * each use.
 */
public class Office365BackupMgr extends AbstractBreakDownableBackupMgr implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, IOffice365Constants {
    /**
     * Orders nodes by name, ignoring case, so "inbox" sorts after "Groups" because 'i' comes after
     * 'g'. listMergedChildren uses it only for non-recursive listings. Both names must be
     * non-null, because compareToIgnoreCase is called on the first name and is given the second.
     */
    public static final Comparator<CloudNode> nodeComparator = new Comparator<CloudNode>() {
        public int compare(CloudNode o1, CloudNode o2) {
            String n1 = o1.getName();
            String n2 = o2.getName();
            return n1.compareToIgnoreCase(n2);
        }
    };

    /**
     * Assigned in both constructors from the create*ExchangeMgr factories. Almost every routing
     * method falls back to it, so it is effectively required.
     */
    private ExchangeAppManager exchangeMgr = null;
    /**
     * Stays null when the service info is null or does not enable SharePoint, or when
     * createSharePointMgr throws. Each SharePoint route therefore checks it and answers null,
     * false or an empty listing.
     */
    private Office365SharePointOnlineBackupMgr sharePointMgr = null;
    /**
     * Replaced after construction by the Exchange manager's own access info, with the service info
     * attached. isEnabled, isPersonalSiteEnabled and listMergedChildren read it.
     */
    private AppCredentials accessInfo = null;
    private HashMap<String, ArrayList<String>> userGroupCache = new HashMap();
    /**
     * Maps a lower-cased personal-site key to its node. Only findPersonalSite fills it: the first
     * lookup lists every personal site, and later lookups reuse the map for the life of this
     * instance.
     */
    private HashMap<String, PersonalSiteNode> personalSiteCache = null;
    /**
     * Maps a group id to that group's site collection paths, keyed as getGroupSiteUrls returns
     * them. The stored map is never validated, so getSiteTargets filters it on each call that asks
     * for validation.
     */
    private HashMap<String, Map<String, String>> siteUrlCache = new HashMap();
    /**
     * Created only after the SharePoint manager succeeded and groups are enabled. Its Teams
     * service is also handed to the Exchange manager, so listGroups and Teams chat listings depend
     * on it.
     */
    private TeamsFileBackup groupMgr = null;
    private HashMap<String, CloudEntry> entryCache = null;
    /**
     * Created, along with outlookMgr, only when isPersonalSiteEnabled is true. When it is null,
     * OneDrive paths fall through to the SharePoint or Exchange routes.
     */
    private Office365OneDrivePersonalBackupMgr oneDriveMgr = null;
    private OutlookRestoreTarget outlookMgr = null;

    /**
     * Backup-side constructor that keeps SharePoint enabled.
     */
    public Office365BackupMgr(BackupSet backupSet, String profileName) {
        this(backupSet, profileName, true);
    }

    public Office365BackupMgr(BackupSet backupSet, String profileName, boolean enableSharePoint) {
        super(backupSet, profileName);

        // The Exchange manager must come first, because the credentials, service info and REST
        // client used by every later step are read from it.
        try {
            exchangeMgr = createExchangeMgr(backupSet, profileName, enableSharePoint);
        }
        catch (Office365Exception e) {
            // When the Exchange manager cannot be built, the credentials are taken from the backup
            // set's Exchange destination so that rethrowAuthException can report an authentication
            // failure against them. A set with no such destination ends construction with a
            // RuntimeException.
            Office365ExchangeOnlineDestination srcDest = getExchangeDestination(backupSet);
            if (srcDest == null) {
                throw new RuntimeException("[Office365BackupMgr.<init>] Failed to get srcDest when handling Office365Exception. Source settings is not defined in backup set.");
            }
            accessInfo = (AppCredentials) backupSet.getAccessInfo(srcDest);
            BackupSetHandler.rethrowAuthException(accessInfo, null, e);
        }
        // Overwrites any value taken in the catch block, so accessInfo always reflects the
        // credentials the Exchange manager actually uses.
        accessInfo = (AppCredentials) exchangeMgr.getExchangeManager().getAccessInfo();

        SiteDomain settings = exchangeMgr.getExchangeManager().getServiceInfo();
        // Attaches the service info to the shared credential object before it is handed to the
        // SharePoint, group, OneDrive and Outlook managers below.
        accessInfo.setServiceInfo(settings);

        try
        {
            // Refreshes the client secret through the Graph service. A ParseException on the
            // secret's expiry date aborts construction as a RuntimeException.
            BackupSetHandler.refreshClientSecret(accessInfo, exchangeMgr.getExchangeManager().getGraphService());
        }
        catch (ParseException e)
        {
            throw new RuntimeException("[Office365BackupMgr.<init>] Failed to parse expiry date for secret.");
        }

        // A null service info skips SharePoint and groups entirely, leaving sharePointMgr and
        // groupMgr null.
        if (settings != null && settings.isSharePointEnabled()) {
            try {
                sharePointMgr = createSharePointMgr(backupSet, accessInfo, profileName, enableSharePoint);
                // The Exchange manager learns the root site URL from SharePoint, so SharePoint
                // must be created before this call.
                exchangeMgr.getExchangeManager().setRootSiteUrl(sharePointMgr.getSharePointManager().getRootSiteUrl());
                // Groups are tried only inside the SharePoint branch, so a tenant without
                // SharePoint never gets a group manager.
                if (Office365Helper.isGroupEnabled(accessInfo)) {
                    groupMgr = createGroupMgr(backupSet, accessInfo, profileName, enableSharePoint);
                    exchangeMgr.getExchangeManager().setTeamsManager(groupMgr.getTeamsService());
                }
            }
            catch (Throwable t) {
                // SharePoint access is optional; failures here are suppressed.
            }
        }
        // Both personal managers share the REST client credentials of the Exchange manager, so
        // they must be created after it.
        if (isPersonalSiteEnabled()) {
            AbstractAppCredentials credential = exchangeMgr.getExchangeManager().getRestClient().getCredentials();
            oneDriveMgr = createOneDriveMgr(backupSet, accessInfo, credential, profileName, enableSharePoint);
            outlookMgr = createOutlookMgr(backupSet, accessInfo, credential, profileName, enableSharePoint);
        }
    }

    /**
     * Restore-side constructor that keeps SharePoint enabled.
     */
    public Office365BackupMgr(RestoreSet rs, AppCredentials srcAccessInfo, RestoreLocation destLoc, String profileName, ModelEventDispatcher progressEventDispatcher) {
        this(rs, srcAccessInfo, destLoc, profileName, progressEventDispatcher, true);
    }

    /**
     * Follows the same order as the backup constructor, with the restore factories. It does not
     * refresh the client secret.
     */
    public Office365BackupMgr(RestoreSet rs, AppCredentials srcAccessInfo, RestoreLocation destLoc, String profileName, ModelEventDispatcher progressEventDispatcher, boolean enableSharePoint) {
        super(rs, srcAccessInfo, destLoc, profileName, progressEventDispatcher);

        try {
            exchangeMgr = createRestoreExchangeMgr(rs, srcAccessInfo, destLoc, profileName, progressEventDispatcher, enableSharePoint);
        }
        catch (Office365Exception e) {
            // The restore set may be null, and so may its backup set. Either case leads to the
            // RuntimeException below instead of a NullPointerException.
            BackupSet backupSet = (rs != null ? rs.getBackupSet() : null);
            Office365ExchangeOnlineDestination srcDest = backupSet != null ? getExchangeDestination(backupSet) : null;
            if (srcDest == null) {
                throw new RuntimeException("[Office365BackupMgr.<init>] Failed to get srcDest when handling Office365Exception. Source settings is not defined in backup set.");
            }
            // Credentials passed in by the caller take precedence; the backup set's destination
            // supplies them only when none were given.
            srcAccessInfo = (srcAccessInfo != null ? srcAccessInfo : (AppCredentials) backupSet.getAccessInfo(srcDest));
            BackupSetHandler.rethrowAuthException(srcAccessInfo, null, e);
        }
        accessInfo = (AppCredentials) exchangeMgr.getExchangeManager().getAccessInfo();

        SiteDomain settings = exchangeMgr.getExchangeManager().getServiceInfo();
        accessInfo.setServiceInfo(settings);

        if (settings != null && settings.isSharePointEnabled()) {
            try {
                sharePointMgr = createRestoreSharePointMgr(rs, accessInfo, destLoc, profileName, progressEventDispatcher, enableSharePoint);
                exchangeMgr.getExchangeManager().setRootSiteUrl(sharePointMgr.getSharePointManager().getRootSiteUrl());
                // Group enablement is read from the caller's source credentials, not from
                // accessInfo.
                if (Office365Helper.isGroupEnabled(srcAccessInfo)) {
                    // this.backupSet is the field inherited from the superclass, filled by the
                    // restore super constructor.
                    groupMgr = createGroupMgr(this.backupSet, accessInfo, profileName, enableSharePoint);
                    exchangeMgr.getExchangeManager().setTeamsManager(groupMgr.getTeamsService());
                }
            }
            catch (Throwable t) {
                // SharePoint access is optional; failures here are suppressed.
            }
        }
        if (isPersonalSiteEnabled()) {
            AbstractAppCredentials credential = exchangeMgr.getExchangeManager().getRestClient().getCredentials();
            // Uses the inherited backup set as well, since this constructor receives only the
            // restore set.
            oneDriveMgr = createOneDriveMgr(this.backupSet, accessInfo, credential, profileName, enableSharePoint);
            outlookMgr = createOutlookMgr(this.backupSet, accessInfo, credential, profileName, enableSharePoint);
        }
    }

    /**
     * Protected factory methods let a subclass substitute any sub-manager; the constructors call
     * only these.
     */
    protected ExchangeAppManager createExchangeMgr(BackupSet backupSet, String profileName, boolean enableSharePoint) throws Office365Exception {
        return new ExchangeAppManager(backupSet, profileName, enableSharePoint);
    }

    protected ExchangeAppManager createRestoreExchangeMgr(RestoreSet rs, AppCredentials srcAccessInfo, RestoreLocation destLoc, String profileName, final ModelEventDispatcher progressEventDispatcher, boolean enableSharePoint) throws Office365Exception {
        return new ExchangeAppManager(rs, srcAccessInfo, destLoc, profileName, progressEventDispatcher, enableSharePoint);
    }

    protected Office365SharePointOnlineBackupMgr createSharePointMgr(BackupSet backupSet, AppCredentials accessInfo, String profileName, boolean enableMonitor) {
        return new Office365SharePointOnlineBackupMgr(backupSet, accessInfo, profileName, enableMonitor);
    }

    protected Office365SharePointOnlineBackupMgr createRestoreSharePointMgr(RestoreSet rs, AppCredentials accessInfo, RestoreLocation destLoc, String profileName, ModelEventDispatcher progressEventDispatcher, boolean enableMonitor) {
        return new Office365SharePointOnlineBackupMgr(rs, accessInfo, destLoc, profileName, progressEventDispatcher, enableMonitor);
    }

    protected TeamsFileBackup createGroupMgr(BackupSet backupSet, AppCredentials accessInfo, String profileName, boolean enableSharePoint) {
        return new TeamsFileBackup(backupSet, accessInfo, profileName, enableSharePoint);
    }

    protected Office365OneDrivePersonalBackupMgr createOneDriveMgr(BackupSet backupSet, AppCredentials accessInfo, AbstractAppCredentials credential, String profileName, boolean enableSharePoint) {
        String rootPath = StringUtil.merge(new String[] {"Office 365", "Users", accessInfo.getUserName(), "OneDrive"}, "/");
        return new Office365OneDrivePersonalBackupMgr(backupSet, accessInfo, credential, profileName, enableSharePoint, rootPath);
    }

    protected OutlookRestoreTarget createOutlookMgr(BackupSet backupSet, AppCredentials accessInfo, AbstractAppCredentials credential, String profileName, boolean enableSharePoint) {
        // Same pattern for Outlook, ending in "/Outlook".
        String rootPath = StringUtil.merge(new String[] {"Office 365", "Users", accessInfo.getUserName(), "Outlook"}, "/");
        return new OutlookRestoreTarget(backupSet, accessInfo, credential, profileName, enableSharePoint, rootPath);
    }

    /**
     * Returns null, so createCloudMgr produces no CloudStorage unless a subclass overrides this
     * method.
     */
    protected Office365Helper<FileAttribute, ?> createThrottle(CloudInitInfo restoreSettings, BandwidthControlSettings bandwidthSettings, boolean debugEnabled, boolean totalDebugEnabled) {
        return null;
    }

    /** The Exchange Online (mailbox) manager of the set; present after construction. */
    public ExchangeAppManager getExchangeBackupMgr() {
        return exchangeMgr;
    }

    /** The SharePoint Online manager of the set; null when SharePoint is not backed up. */
    public Office365SharePointOnlineBackupMgr getSharePointBackupMgr() {
        return sharePointMgr;
    }

    /**
     * Reflects the credential's enabled flag. listMergedChildren also uses this flag to decide
     * whether recursive listings include SharePoint.
     */
    public boolean isEnabled() {
        return accessInfo.isEnabled() ;
    }

    public Office365ExchangeOnlineDestination getExchangeDestination(BackupSet backupSet) {
        return backupSet.getOffice365ExchangeOnlineDestination();
    }

    /**
     * Only SharePoint paths get special routing here; group, OneDrive and Outlook paths all go to
     * the Exchange manager. When sharePointMgr is null, SharePoint paths give null.
     */
    @Override
    public FileEntry getCloudObject(String path) {
        if (isSharePointPath(path)) {
            return sharePointMgr != null ? sharePointMgr.getCloudObject(path) : null;
        }
        else {
            return exchangeMgr.getCloudObject(path);
        }
    }

    @Override
    public synchronized Iterator<? extends CloudNode> listObjects(String parent, String dataSrc, String filter) {
        // Non-recursive listing with no backup-set filtering.
        return this.listObjects(parent, dataSrc, filter, false);
    }

    @Override
    public synchronized Iterator<? extends CloudNode> listObjects(String parent, String dataSrc, String filter, boolean recursive) {
        // Passes a null backup set, so the Users root is never filtered by set membership through
        // this entry point.
        return listItemsWithSet(parent, dataSrc, null, recursive, filter);
    }

    public synchronized Iterator<? extends CloudNode> listItemsWithSet(String parent, String listingPath, BackupSet bs, boolean recursive, String filter) {
        // Uses the parent as both the full path and the path to classify, with the default
        // SharePoint object types.
        return listNodes(parent, parent, listingPath, DEFAULT_OBJECT_TYPES, recursive, bs, filter);
    }

    public synchronized Map<String, CloudNode> getSiteCollectionMap() {
        // Returns group-connected site collections keyed by lower-cased group id.
        return mapGroupSites(createSiteCollectionsNode());
    }

    /**
     * Builds a map from lower-cased group id to the site collection connected to that group. Only
     * sites whose group id appears in the current group listing are kept.
     */
    public synchronized Map<String, CloudNode> mapGroupSites(CloudNode root) {
        Map<String, CloudNode> sites = new HashMap();
        LinkedList<String> groups = new LinkedList();
        // Group ids are collected first, because each site below is tested against the whole list.
        Iterator<? extends Group> git = listGroups();
        try {
            while (git.hasNext()) {
                groups.add(git.next().getId());
            }
        }
        finally {
            // Each listing iterator is refreshed in a finally block, even when iteration throws.
            if (git instanceof Refreshable) {
                ((Refreshable) git).refresh();
            }
        }

        // Lists the site collections recursively with the default object types.
        Iterator<? extends CloudNode> it = listChildrenOfTypes(root, DEFAULT_OBJECT_TYPES);
        try {
            while (it.hasNext()) {
                CloudNode site = it.next();
                // Every child must carry a SharePointAttribute whose element is a
                // SharePointSiteElement; any other node makes these casts throw
                // ClassCastException.
                SharePointAttribute a = (SharePointAttribute) site.getAttribute();
                SharePointSiteElement construct = (SharePointSiteElement) a.getElement();
                SharePointItem ew = construct.getSiteInfo();
                if (ew.hasGroupId()) {
                    // The site's group id is lower-cased before lookup, while ids from listGroups
                    // are stored as returned. A site matches only when the listed id is equal to
                    // the lower-cased form.
                    String groupId = ew.getGroupId().toLowerCase();
                    if (groups.contains(groupId)) {
                        sites.put(groupId, site);
                    }
                }
            }
        }
        finally {
            if (it instanceof Refreshable) {
                ((Refreshable) it).refresh();
            }
        }

        return sites;
    }

    public Iterator<? extends CloudNode> listSiteCollectionChildren() {
        return listFilteredChildren(createSiteCollectionsNode());
    }

    /**
     * Returns the complement of mapGroupSites among regular sites. Personal sites, channel sites
     * and sites connected to a listed group are left out, and every other site is kept in listing
     * order.
     */
    public synchronized Iterator<? extends CloudNode> listFilteredChildren(CloudNode root) {
        List<CloudNode> filtered = new ArrayList();
        LinkedList<String> groups = new LinkedList();
        Iterator<? extends Group> git = listGroups();
        try {
            while (git.hasNext()) {
                groups.add(git.next().getId());
            }
        }
        finally {
            if (git instanceof Refreshable) {
                ((Refreshable) git).refresh();
            }
        }

        Iterator<? extends CloudNode> it = listChildrenOfTypes(root, DEFAULT_OBJECT_TYPES);
        try {
            while (it.hasNext()) {
                CloudNode node = it.next();
                SharePointAttribute a = (SharePointAttribute) node.getAttribute();
                SharePointSiteElement construct = (SharePointSiteElement) a.getElement();
                SharePointItem ew = construct.getSiteInfo();
                String flag = ew.getWebTemplate();
                // For example, a template "SPSPERS#10" or "TEAMCHANNEL#1" is skipped whatever its
                // group, since both prefixes are tested before the group check.
                if (flag != null && (flag.startsWith("SPSPERS") || flag.startsWith("TEAMCHANNEL"))) {
                    continue;
                }

                // A site with no group id is kept. So is a site whose group is not in the current
                // listing, such as a group the caller cannot see.
                if (!ew.hasGroupId() || !groups.contains(ew.getGroupId().toLowerCase())) {
                    filtered.add(node);
                }
            }
        }
        finally {
            if (it instanceof Refreshable) {
                ((Refreshable) it).refresh();
            }
        }

        return filtered.iterator();
    }

    @SneakyThrows // TeamsService.listGroups throws RestClientException (the 008 twin declares it)
    public Iterator<? extends Group> listGroups() {
        if (exchangeMgr == null) {
            if (groupMgr == null) {
                return null;
            }
            else {
                return groupMgr.getTeamsService().listGroups();
            }
        }
        else {
            return exchangeMgr.getExchangeManager().listGroups();
        }
    }

    public synchronized Iterator<? extends CloudNode> listChildren(CloudNode parent) {
        // Uses the default object types.
        return listChildrenOfTypes(parent, DEFAULT_OBJECT_TYPES);
    }

    public synchronized Iterator<? extends CloudNode> listChildrenOfTypes(CloudNode parent, List<SharePointObjectType> types) {
        // A null parent means the root, which routes to the Exchange root listing. This path is
        // always recursive, with no backup set and an empty filter.
        return listNodes(parent != null ? parent.getPath() : "", parent != null ? parent.getListingPath() : "", null, types, true, null, "");
    }

    @SneakyThrows
    private synchronized Iterator<? extends CloudNode> listNodes(String parentPath, String parent, String listingPath, List<SharePointObjectType> types, boolean recursive, BackupSet bs, String filter) {
        // The parsed segments are used only by the Exchange manager's user-root and group-path
        // tests below.
        Office365Path curAC = new Office365Path(parent);
        // The empty path is the tree root, served by the Exchange manager alone.
        if ("".equals(parent)) { // Root
            return exchangeMgr.listObjects(parent, listingPath, filter, recursive);
        }
        else if (ExchangeAppManager.isTopFolderPath(parent)) {
            // Top folders merge Exchange, SharePoint and group children into one list.
            return listMergedChildren(parentPath, parent, types, recursive);
        }
        else if (isUsersRootPath(parent)) {
            // A recursive listing of "Office 365/Users" streams every user lazily as a node
            // "<parent>/<UPN>" carrying the display name and licence flag. Only errors while the
            // user iterator is being obtained are wrapped as CloudException; errors from next()
            // pass through unwrapped.
            if (recursive) {
                try {
                    Iterator<User> it = listAllUsers();
                    return new Iterator<CloudNode>() {
                        public boolean hasNext() {
                            return it.hasNext();
                        }

                        public CloudNode next() {
                            User user = it.next();
                            return new CloudNode(parent + "/" + user.getUserPrincipalName(), null, user.getDisplayName(), null, user.isLicensed());
                        }

                        public void remove() {
                            throw new UnsupportedOperationException();
                        }
                    };
                }
                catch (Exception e) {
                    throw new CloudException(e);
                }
            }

            // A non-recursive Users listing goes through backup-set filtering when a set is given.
            return listFilteredEntries(parent, recursive, bs, false);
        }
        else if (Office365SharePointOnlineBackupMgr.isSharePointPath(parent)) {
            if (sharePointMgr == null) {
                // With no SharePoint manager, SharePoint paths list as empty instead of failing.
                return (new ArrayList(0)).iterator();
            }
            else {
                return sharePointMgr.listSharePointObjects(parentPath, parent, listingPath, types, filter);
            }
        }
        else if (exchangeMgr.getExchangeManager().isUserRootPath(new ResourcePath(curAC.segments))) {
            // A user's root goes through Exchange, with OneDrive and Personal Site shortcuts
            // resolved to their targets.
            return resolveExchangeEntries(parent, recursive);
        }
        else if (isUserOneDrivePath(parent) || isPersonalSitePath(parent)) {
            // The OneDrive manager takes only OneDrive paths; Personal Site paths skip it.
            if (oneDriveMgr != null && isUserOneDrivePath(parent)) {
                return oneDriveMgr.listObjects(parent, listingPath, filter, recursive);
            }

            // Without a OneDrive manager, these paths are served by SharePoint only for recursive
            // listings with a non-empty full path; every other case lists as empty.
            if (sharePointMgr != null && recursive && parentPath != null && !"".equals(parentPath)) {
                return sharePointMgr.listSharePointObjects(parentPath, parent, listingPath, types, filter);
            }

            return (new ArrayList(0)).iterator();
        }
        else if (isTeamsChatPath(parent)) {
            // Teams Chat paths go to Exchange with no listing path.
            return exchangeMgr.listObjects(parent, null, filter, recursive);
        }
        else if (isTopLevelGroupPath(parent)) {
            // "Office 365/Groups" and "Office 365/Users (Group)" are listed directly by Exchange,
            // with the filter applied.
            return listEntries(parent, recursive, filter);
        }
        else if (exchangeMgr.getExchangeManager().isGroupPath(new ResourcePath(curAC.segments))) {
            // Group folders go through Exchange with the Group Site shortcut resolved to its site
            // collection.
            return resolveGroupEntries(parent, recursive);
        }
        else if (isChatsPath(parent) || isGroupChannelPath(parent)) {
            // Chats and channels need the group manager; without it they list as empty.
            if (groupMgr == null) {
                return (new ArrayList(0)).iterator();
            }
            else {
                return groupMgr.listObjects(parent, listingPath, filter, recursive);
            }
        }
        else if (isUserGroupPath(parent)) {
            // The group id is segment 2. For "Office 365/Users (Group)/g1" that is "g1", which is
            // passed to listUsers.
            String[] parts = StringUtil.split(parent, "/");
            try {
                final Iterator<User> it = listUsers(parts[2]);
                return new Iterator<CloudNode>() {
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    public CloudNode next() {
                        User user = it.next();
                        return new CloudNode(parent + "/" + user.getUserPrincipalName(), null, user.getDisplayName(), null, user.isLicensed());
                    }

                    public void remove() {
                        throw new UnsupportedOperationException();
                    }
                };
            }
            catch (Exception e) {
                throw new CloudException(e);
            }
        }
        else {
            // The fallback: Outlook paths go to the Outlook manager when one exists, and
            // everything else goes to Exchange.
            if (outlookMgr != null && isUserOutlookPath(parent)) {
                return outlookMgr.listObjects(parent, listingPath, filter, recursive);
            }
            else {
                return exchangeMgr.listObjects(parent, listingPath, filter, recursive);
            }
        }
    }

    public synchronized List<String> listUserPaths(String userGroupPath) {
        List<String> userPaths = new ArrayList<String>();
        Iterator<User> userIter = listUsers(userGroupPath);
        while (userIter.hasNext()) {
            userPaths.add("Office 365/Users/" + userIter.next().getUserPrincipalName());
        }
        return userPaths;
    }

    public synchronized Iterator<User> listUsers(final String parentGroupPath) {
        return exchangeMgr.listUsers(parentGroupPath);
    }

    public synchronized Iterator<User> listAllUsers() {
        return exchangeMgr.listAllUsers();
    }

    /**
     * Drains the Exchange, SharePoint and group listings eagerly into one list. Each source
     * iterator is refreshed as soon as it has been copied.
     */
    private Iterator<CloudNode> listMergedChildren(String parentPath, String path, List<SharePointObjectType> types, boolean recursive) {
        ArrayList<CloudNode> nodes = new ArrayList();

        Iterator<? extends CloudNode> nodeIter = exchangeMgr.listObjects(path, null, "", recursive);
        try {
            while (nodeIter.hasNext()) {
                nodes.add(nodeIter.next());
            }
        }
        finally {
            if (nodeIter instanceof Refreshable) {
                ((Refreshable) nodeIter).refresh();
            }
        }

        // Recursive listings include SharePoint only when the credential is enabled; non-recursive
        // listings always include it when the manager exists.
        if (sharePointMgr != null && (accessInfo.isEnabled() || !recursive)) {
            Iterator<? extends CloudNode> it = sharePointMgr.listSharePointObjects(parentPath, path, null, types, "");
            try {
                while (it.hasNext()) {
                    nodes.add(it.next());
                }
            }
            finally {
                if (it instanceof Refreshable) {
                    ((Refreshable) it).refresh();
                }
            }
        }

        // Group children appear only in non-recursive listings.
        if (!recursive && groupMgr != null) {
            Iterator<? extends CloudNode> it = groupMgr.listObjects(path, null, "", recursive);
            try {
                while (it.hasNext()) {
                    nodes.add(it.next());
                }
            }
            finally {
                if (it instanceof Refreshable) {
                    ((Refreshable) it).refresh();
                }
            }
        }

        // Only non-recursive listings are sorted by name. A recursive listing keeps the order
        // Exchange, then SharePoint.
        if (!recursive) {
            Collections.sort(nodes, nodeComparator);
        }

        return nodes.iterator();
    }

    /**
     * Filters a non-recursive Exchange listing down to the accounts related to the backup set.
     * When recursive is true or no set is given, it returns the Exchange iterator unfiltered and
     * unrefreshed, so the caller must refresh it.
     */
    private Iterator<CloudEntry> listFilteredEntries(String parentPath, boolean recursive, BackupSet bs, boolean recursiveFilter) {
        Iterator it = exchangeMgr.listObjects(parentPath, null, "", recursive);

        if (!recursive && bs != null) {
            List<CloudEntry> ret = new ArrayList();
            try {
                while (it.hasNext()) {
                    CloudEntry entry = (CloudEntry) it.next();
                    String path = entry.getPath();
                    // Accounts not related to the set are dropped first, before any status check.
                    if (!bs.isRelated(entry, false)) {
                        continue;
                    }
                    else if (!recursiveFilter) {
                        ret.add(entry);
                    }
                    else {
                        // With recursiveFilter, each related account is probed through
                        // getPathStatus. Only accounts whose status came out skipped, completed or
                        // failed are kept.
                        TaskStatus2 stat = getPathStatus(path, bs);
                        if (stat.isSkipped() || stat.isCompleted() || stat.isFailed())
                        {
                            ret.add(entry);
                        }
                    }
                }
            }
            finally {
                if (it instanceof Refreshable) {
                    ((Refreshable) it).refresh();
                }
            }

            return ret.iterator();
        }

        return it;
    }

    private Iterator<CloudEntry> listEntries(String path, boolean recursive, String filter) {
        // A direct Exchange listing with the caller's filter; no backup-set filtering.
        return exchangeMgr.listObjects(path, null, filter, recursive);
    }

    public TaskStatus2 getPathStatus(String path, BackupSet bs)
    {
        TaskStatus2 ret = new TaskStatus2();

        Iterator accounts = exchangeMgr.listObjects(path, null, "");
        try
        {
            while (accounts.hasNext())
            {
                CloudEntry account = (CloudEntry) accounts.next();
                String accountPath = account.getPath();
                if (!bs.isRelated(account, false))
                {
                    continue;
                }

                // Account paths may carry an instance suffix when multiple instances exist, so the
                // suffix is removed before the path is classified.
                if (IConstant.ACCOUNT_INSTANCE_COUNT > 1)
                {
                    // Strip the instance suffix appended to the account name.
                    String acctName = "";
                    try
                    {
                        acctName = StringUtil.split(accountPath, "/")[2];
                        acctName = acctName.substring(0, acctName.indexOf("@"));
                    }
                    catch (Exception e) { }

                    if (!acctName.isEmpty() && IConstant.INSTANCE_SUFFIX_FILTER.test(acctName))
                    {
                        // If the filter accepts "jo-2", every occurrence of "jo-2" in the path is
                        // replaced by "jo", the text before the last '-'.
                        accountPath = accountPath.replace(acctName, acctName.substring(0, acctName.lastIndexOf('-')));
                    }

                }

                Iterator<? extends CloudNode> nodes = null;
                try
                {
                    if (isUserOneDriveRootPath(accountPath))
                    {
                        // The OneDrive target is resolved without validation; a null target is
                        // reported as a fault through the CloudException catch below.
                        String selected = getOneDriveTarget(accountPath);
                        if (selected != null)
                        {
                            // With no SharePoint manager, a resolved OneDrive target leaves the
                            // status unchanged and records no fault.
                            if (sharePointMgr != null)
                            {
                                SharePointBaseManager seFactory = sharePointMgr.getSharePointManager().getManager(selected);
                                try
                                {
                                    if (seFactory == null)
                                    {
                                        throw new CloudException("Unable to get SharePoint Manager.");
                                    }

                                    // A library size of zero or less is treated as empty and
                                    // becomes a fault, as do a null manager and any other
                                    // Throwable, through the inner catch.
                                    if (seFactory.getDocumentLibrarySize() <= 0L)
                                    {
                                        throw new CloudException("Personal Document Library is empty.");
                                    }
                                    else
                                    {
                                        ret.setCompleted(true);
                                    }
                                }
                                catch (Throwable t)
                                {
                                    ret.addFault(accountPath, t);
                                }
                            }
                        }
                        else
                        {
                            throw new CloudException("Unable to get OneDrive target path.");
                        }
                    }
                    else if (isPersonalSiteRootPath(accountPath))
                    {
                        // Personal Site is only checked for a non-null manager; its content size
                        // is not examined.
                        String selected = getPersonalSiteTarget(accountPath);
                        if (selected != null)
                        {
                            if (sharePointMgr != null)
                            {
                                SharePointBaseManager seFactory = sharePointMgr.getSharePointManager().getManager(selected);
                                if (seFactory == null)
                                {
                                    throw new CloudException("Unable to get SharePoint Manager.");
                                }
                                else
                                {
                                    ret.setCompleted(true);
                                }
                            }
                        }
                        else
                        {
                            throw new CloudException("Unable to get Personal Site target path.");
                        }
                    }
                    else if (isTeamsChatRootPath(accountPath))
                    {
                        // hasNext forces the listing to run so that a CloudException surfaces
                        // here. The result is otherwise unused.
                        nodes = listObjects(accountPath, null , "");
                        nodes.hasNext();
                        ret.setFailed(true);
                    }
                    else if (isUserOutlookPath(accountPath) || isUserArchivePath(accountPath))
                    {
                        nodes = listObjects(accountPath, null , "");

                        // A null or empty listing is recorded as an EmptyMailboxException named
                        // after the last segment of the queried path, not of the account path.
                        if (nodes != null && nodes.hasNext())
                        {
                            if (isUserOutlookPath(accountPath))
                            {
                                ret.setSkipped(true);
                            }
                            else
                            {
                                ret.setCancelled(true);
                            }
                        }
                        else
                        {
                            ret.addFault(accountPath, new EmptyMailboxException(FileUtil.getName(path)));
                        }
                    }
                }
                catch (CloudException e)
                {
                    ret.addFault(accountPath, e);
                }
                finally
                {
                    // The per-account listing is refreshed even when the check failed.
                    if (nodes instanceof Refreshable)
                    {
                        ((Refreshable)nodes).refresh();
                    }
                }
            }
        }
        finally
        {
            if (accounts instanceof Refreshable)
            {
                ((Refreshable)accounts).refresh();
            }
        }

        return ret;
    }

    /**
     * Lazy resolution of shortcuts in Exchange:
     * 1. Use exchange backup manager to list Exchange folders.
     * 2. Check if the Exchange folder is a special dummy folder by its shortcut attribute.
     * 3. If so, resolve its link target with the sharepoint backup manager.
     */
    private Iterator<CloudEntry> resolveExchangeEntries(String parentPath, boolean recursive) {
        // Results are collected eagerly, because each shortcut may need a SharePoint lookup before
        // it is returned.
        ArrayList<CloudEntry> nodes = new ArrayList();

        Iterator iter = exchangeMgr.listObjects(parentPath, null, "", recursive);
        try {
            CloudEntry entry = null;
            while (iter.hasNext()) {
                entry = (CloudEntry) iter.next();

                // Only entries whose attribute is a shortcut attribute are examined. A shortcut
                // whose folder is neither ONEDRIVE nor PERSONAL_SITE is not added to the result;
                // non-shortcut entries pass through unchanged.
                if (entry.getEntryAttribute() instanceof IOffice365Constants$ExchangeShortcutAttribute a) {
                    Office365Folder folder = a.getFolder();
                    if (Office365DummyFolder.ONEDRIVE == folder) {
                        // The recursive flag doubles as the validate flag, so recursive listings
                        // link only to targets that SharePoint can open.
                        String oneDriveTarget = resolveOneDriveTarget(entry.getPath(), recursive);
                        if (oneDriveTarget != null && !"".equals(oneDriveTarget)) {
                            // Both the entry's link path and the attribute's link target are set.
                            // An unresolved target leaves both as they were, but the entry is
                            // still returned.
                            entry.setLinkPath(oneDriveTarget);
                            a.setLinkTarget(oneDriveTarget);
                        }
                        nodes.add(entry);
                    }
                    else if (Office365DummyFolder.PERSONAL_SITE == folder) {
                        String personalSiteTarget = resolvePersonalSiteTarget(entry.getPath(), recursive);
                        if (personalSiteTarget != null && !"".equals(personalSiteTarget)) {
                            entry.setLinkPath(personalSiteTarget);
                            a.setLinkTarget(personalSiteTarget);
                        }
                        nodes.add(entry);
                    }
                }
                else {
                    nodes.add(entry);
                } // end if
            } // end while
        }
        finally {
            if (iter instanceof Refreshable) {
                ((Refreshable) iter).refresh();
            }
        }

        return nodes.iterator();

    }

    /**
     * Lazy resolution of shortcuts in Exchange:
     * 1. Use exchange backup manager to list Group folders.
     * 2. Check if the Group folder is the group site dummy folder by its shortcut attribute.
     * 3. If so, resolve its link target to the group site collection.
     */
    private Iterator<CloudEntry> resolveGroupEntries(String parentPath, boolean recursive) {
        // Mirrors resolveExchangeEntries for group folders. Only the attribute's link target is
        // set here, never the entry's link path.
        ArrayList<CloudEntry> nodes = new ArrayList();

        Iterator iter = exchangeMgr.listObjects(parentPath, null, "", recursive);
        try {
            CloudEntry entry = null;
            while (iter.hasNext()) {
                entry = (CloudEntry) iter.next();

                // Shortcut entries other than GROUP_SITE are not added to the result.
                if (entry.getEntryAttribute() instanceof IOffice365Constants$ExchangeShortcutAttribute a) {
                    Office365Folder folder = a.getFolder();
                    if (Office365DummyFolder.GROUP_SITE == folder) {
                        // The recursive flag again serves as the validate flag.
                        String groupSiteTarget = getGroupSiteTarget(entry.getPath(), recursive);
                        if (groupSiteTarget != null && !"".equals(groupSiteTarget)) {
                            a.setLinkTarget(groupSiteTarget);
                        }
                        nodes.add(entry);
                    }
                }
                else {
                    nodes.add(entry);
                } // end if
            } // end while
        }
        finally {
            if (iter instanceof Refreshable) {
                ((Refreshable) iter).refresh();
            }
        }

        return nodes.iterator();
    }

    @Override
    public boolean existsPath(String path) {
        // Passes the current managers to the static form, which callers without an instance can
        // also use.
        return existsPath(exchangeMgr, sharePointMgr, groupMgr, oneDriveMgr, outlookMgr, path);
    }

    @Override
    public boolean existsChild(String parentPath, String childName) {
        return existsChild(exchangeMgr, sharePointMgr, groupMgr, oneDriveMgr, outlookMgr, parentPath, childName);
    }

    public static boolean existsPath(ExchangeAppManager exchangeMgr, Office365SharePointOnlineBackupMgr sharePointMgr, TeamsFileBackup groupMgr, Office365OneDrivePersonalBackupMgr oneDriveMgr, OutlookRestoreTarget outlookMgr, String path) {
        // Splits the path into its parent and last name. For example, "Office 365/Users/u/Outlook"
        // becomes parent "Office 365/Users/u" and name "Outlook".
        return existsChild(exchangeMgr, sharePointMgr, groupMgr, oneDriveMgr, outlookMgr, FileUtil.getParent(path), FileUtil.getName(path));
    }

    /**
     * Routes an existence check to the owning manager in this order: SharePoint, group chats or
     * channels, user OneDrive items, user Outlook items, then Exchange. A null manager answers
     * false.
     */
    public static boolean existsChild(ExchangeAppManager exchangeMgr, Office365SharePointOnlineBackupMgr sharePointMgr, TeamsFileBackup groupMgr, Office365OneDrivePersonalBackupMgr oneDriveMgr, OutlookRestoreTarget outlookMgr, String parent, String child) {
        // Builds the joined path with '/' as separator; it is used only to pick the manager.
        String childPath = FileUtil.getChildName(parent, child, '/');

        // Strip the instance suffix from the account segment when multiple instances are supported
        if (IConstant.ACCOUNT_INSTANCE_COUNT > 1 && !isSharePointPath(childPath)) {
            String lastSegment = "";
            try {
                // A path too short for the requested segment throws, and the catch leaves
                // lastSegment empty, so nothing is stripped.
                lastSegment = Office365Path.getSegment(childPath, 3);
            }
            catch (Exception e) {
            }

            // A segment such as "Outlook-2" matches ".*-\d+$" and becomes "Outlook".
            // String.replace changes every occurrence of that segment in the path, not only the
            // one read.
            if (!lastSegment.isEmpty() && lastSegment.matches(".*-\\d+$")) {
                childPath = childPath.replace(lastSegment, lastSegment.substring(0, lastSegment.lastIndexOf('-')));
            }
        }

        // The manager is chosen from the stripped path, but it receives the caller's unmodified
        // parent and child.
        if (isSharePointPath(childPath)) {
            return sharePointMgr != null ? sharePointMgr.existsChild(parent, child) : false;
        }
        else if (isGroupMemberPath(childPath) || isGroupSitePath2(childPath)) {
            return groupMgr != null ? groupMgr.existsChild(parent, child) : false;
        }
        else {
            if (oneDriveMgr != null && isUserOneDriveItemPath(childPath)) {
                return oneDriveMgr.existsChild(parent, child);
            }
            else if (outlookMgr != null && isUserOutlookItemPath(childPath)) {
                return outlookMgr.existsChild(parent, child);
            }
            else {
                return exchangeMgr != null ? exchangeMgr.existsChild(parent, child) : false;
            }
        }
    }

    @Override
    public InputStream openContent(String canonicalPath, long logicalSize) {
        if (isSharePointPath(canonicalPath)) {
            return sharePointMgr != null ? sharePointMgr.openContent(canonicalPath, logicalSize) : null;
        }
        else if (isGroupMemberPath(canonicalPath) || isGroupSitePath2(canonicalPath)) {
            return groupMgr != null ? groupMgr.openContent(canonicalPath, logicalSize) : null;
        }
        else {
            if (oneDriveMgr != null && isUserOneDriveItemPath(canonicalPath)) {
                return oneDriveMgr.openContent(canonicalPath, logicalSize);
            }
            else if (outlookMgr != null && isUserOutlookItemPath(canonicalPath)) {
                return outlookMgr.openContent(canonicalPath, logicalSize);
            }
            else {
                return exchangeMgr.openContent(canonicalPath, logicalSize);
            }
        }
    }

    @Override
    public InputStream openFileStream(String canonicalPath) {
        if (isSharePointPath(canonicalPath)) {
            return sharePointMgr != null ? sharePointMgr.openFileStream(canonicalPath) : null;
        }
        else if (isGroupMemberPath(canonicalPath) || isGroupSitePath2(canonicalPath)) {
            return groupMgr != null ? groupMgr.openFileStream(canonicalPath) : null;
        }
        else {
            if (oneDriveMgr != null && isUserOneDriveItemPath(canonicalPath)) {
                return oneDriveMgr.openFileStream(canonicalPath);
            }
            else if (outlookMgr != null && isUserOutlookItemPath(canonicalPath)) {
                return outlookMgr.openFileStream(canonicalPath);
            }
            else {
                return exchangeMgr.openFileStream(canonicalPath);
            }
        }
    }

    @Override
    public FileAttribute getFileAttribute(String canonicalPath) {
        if (isSharePointPath(canonicalPath)) {
            return sharePointMgr != null ? sharePointMgr.getFileAttribute(canonicalPath) : null;
        }
        else if (isGroupMemberPath(canonicalPath) || isGroupSitePath2(canonicalPath)) {
            return groupMgr != null ? groupMgr.getFileAttribute(canonicalPath) : null;
        }
        else {
            if (oneDriveMgr != null && isUserOneDriveItemPath(canonicalPath)) {
                return oneDriveMgr.getFileAttribute4(canonicalPath);
            }
            else if (outlookMgr != null && isUserOutlookItemPath(canonicalPath)) {
                return outlookMgr.getOutlookFileAttribute(canonicalPath);
            }
            else {
                return exchangeMgr.getFileAttribute(canonicalPath);
            }
        }
    }

    @Override
    public boolean isCacheEnabled() {
        // If either one is enabled, then cache is enabled
        return exchangeMgr.isCacheEnabled() || (sharePointMgr != null && sharePointMgr.isCacheEnabled());
    }

    @Override
    public void finish() {
        try {
            exchangeMgr.finish();

            if (sharePointMgr != null) {
                sharePointMgr.finish();
            }

            if (groupMgr != null) {
                groupMgr.finish();
            }

            if (oneDriveMgr != null) {
                oneDriveMgr.finish();
            }

            if (outlookMgr != null) {
                outlookMgr.finish();
            }
        }
        finally {
            super.finish();
        }
    }

    @Override
    public List<String> listPaths(String root, String condition, boolean recursive) {
        List<String> paths = new ArrayList();
        try {
            Iterator<? extends CloudNode> it = listObjects(root, null, condition, recursive);
            try {
                while (it.hasNext()) {
                    paths.add(it.next().getListingPath());
                }
            }
            finally {
                if (it instanceof Refreshable) {
                    ((Refreshable) it).refresh();
                }
            }
        }
        catch (Throwable t) {
            // Any failure, including one midway through the listing, is passed on to the caller, so
            // a partial list is never returned as if complete.
            if (AbstractCloudBackupMgr.debugEnabled) {
                System.out.println("[AbstractCloudBackupMgr.listDataSrc] Fail to list cloud file of the path \"" + root + "\". Reason = \"" + t.getMessage() + "\"");
            }
            // Any Throwable, including one part way through iteration, becomes a RuntimeException
            // naming the root, so no partial list is returned.
            throw new RuntimeException("[AbstractCloudBackupMgr.listDataSrc] Fail to list cloud file of the path \"" + root + "\".", t);
        }

        return paths;
    }

    public ArrayList<CloudEntry> getBackupEntries(BackupSet bs)
    {
        return loadBackupEntries(bs, false);
    }

    public ArrayList<CloudEntry> loadBackupEntries(BackupSet bs, boolean recursiveFilter)
    {
        // The local variable shadows the field; it holds the inner Exchange Online manager, used
        // only to build the Users root path.
        ExchangeOnlineManager exchangeMgr = this.exchangeMgr.getExchangeManager();

        // Builds the Users root as "<provider>/<users folder>" and lists it non-recursively with
        // the set, so that listFilteredEntries applies set filtering.
        Iterator<CloudEntry> allAccounts = listFilteredEntries(exchangeMgr.getProviderName() + ("/" + exchangeMgr.getUsersFolderName()), false, bs, recursiveFilter);
        // The outer Exchange manager turns the iterator into the returned list.
        return this.exchangeMgr.collectEntries(allAccounts);
    }

    public List<CloudEntry> filterBackupEntries(BackupSet bs)
    {
        // The Exchange manager narrows the set's account entries further.
        return this.exchangeMgr.filterEntries(bs, getBackupEntries(bs));
    }

    public ExchangeAppManager getExchangeMgr()
    {
        return exchangeMgr;
    }

    public Office365SharePointOnlineBackupMgr getSharePointMgr()
    {
        return sharePointMgr;
    }

    public TeamsFileBackup getGroupMgr()
    {
        return groupMgr;
    }

    public Office365OneDrivePersonalBackupMgr getOneDriveMgr()
    {
        return oneDriveMgr;
    }

    public OutlookRestoreTarget getOutlookMgr()
    {
        return outlookMgr;
    }

    /**
     * Whether the source choice is limited to the basic Microsoft 365 sources (the lite source panel then hides Outlook
     * archive, personal site, Teams chat and public folders). This client holds no such limit: every source the tenant
     * offers may be chosen.
     */
    public boolean isLimitedSourceMode()
    {
        return false;
    }

    /**
     * Whether users' Teams chats can be backed up: their listing goes through the Exchange manager's Teams service, which is
     * set only when the group (Teams) manager was created (SharePoint reachable and groups enabled).
     */
    public boolean isTeamsChatAvailable()
    {
        return groupMgr != null;
    }

    @Override
    public BackupFileLocal convertToBackupFile(FileEntry obj, String canonicalPath, String modelPath, BackupSetEventDispatcher backupProcessFileEventDispatcher) {
        BackupFileLocal file = null;

        if (isSharePointPath(canonicalPath)) {
            file = (sharePointMgr != null ? sharePointMgr.convertToBackupFile(obj, canonicalPath, modelPath, backupProcessFileEventDispatcher) : null);
        }
        else if (isGroupMemberPath(canonicalPath) || isGroupSitePath2(canonicalPath)) {
            file = (groupMgr != null ? groupMgr.convertToBackupFile(obj, canonicalPath, modelPath, backupProcessFileEventDispatcher) : null);
        }
        else {
            if (oneDriveMgr != null && isUserOneDriveItemPath(canonicalPath)) {
                file = oneDriveMgr.convertToBackupFile(obj, canonicalPath, modelPath, backupProcessFileEventDispatcher);
            }
            else if (outlookMgr != null && isUserOutlookItemPath(canonicalPath)) {
                file = outlookMgr.convertToBackupFile(obj, canonicalPath, modelPath, backupProcessFileEventDispatcher);
            }
            else {
                file = exchangeMgr.convertToBackupFile(obj, canonicalPath, modelPath, backupProcessFileEventDispatcher);
            }
        }

        // No listener is told of a null file, for example when the SharePoint or group manager
        // is missing.
        eventListeners.notifyListeners(file);

        return file;
    }

    @Override
    public LinkedHashMap collectSelectedSources(BackupSet bs, List selectedSources) {
        List<SelectedSource> exchangeSources = new ArrayList();
        List<SelectedSource> sharePointSources = new ArrayList();
        List<SelectedSource> groupSources = new ArrayList();

        for (SelectedSource source : (List<SelectedSource>) selectedSources) {
            String path = source.getPath();
            // Paths both sides share go to Exchange and SharePoint; this test must come before the
            // plain SharePoint test.
            if (Office365SharePointOnlineBackupMgr.isExchangeAndSharePointPath(path)) {
                sharePointSources.add(source);
                exchangeSources.add(source);
            }
            else if (isSharePointPath(path)) {
                sharePointSources.add(source);
            }
            else if (isGroupScopedPath(path)) {
                groupSources.add(source);
                exchangeSources.add(source);
                sharePointSources.add(source);
            }
            else if (isGroupSitePath2(path) || isGroupMemberPath(path)) {
                groupSources.add(source);
            }
            else {
                exchangeSources.add(source);
            }
        }

        LinkedHashMap selectedABHMap = new LinkedHashMap();

        // First resolve sources not related to SharePoint
        LinkedHashMap m = null;
        try {
            // The Exchange step also lists the set's accounts through getBackupEntries. Any
            // exception there is swallowed and contributes nothing, while SharePoint and group
            // errors below propagate.
            m = exchangeMgr.collectSelectedEntries(bs, exchangeSources, getBackupEntries(bs));
        }
        catch (Exception e) {
            m = null;
        }

        if (m != null) {
            selectedABHMap.putAll(m);
        }

        // Then resolve SharePoint sources
        if (sharePointMgr != null) {
            m = sharePointMgr.collectSelectedSources(bs, sharePointSources);
            if (m != null) {
                // putAll lets later managers overwrite equal keys, so for a shared key the group
                // entry replaces the SharePoint entry, which replaces the Exchange one.
                selectedABHMap.putAll(m);
            }
        }

        if (groupMgr != null) {
            m = groupMgr.collectSelectedSources(bs, groupSources);
            if (m != null) {
                selectedABHMap.putAll(m);
            }
        }

        return selectedABHMap;
    }

    @Override
    public void setSelectedSourceMap(LinkedHashMap selectedABHMap) {
        // The same map object is handed to the superclass and to each backup manager present. The
        // OneDrive and Outlook managers are not given it here.
        super.setSelectedSourceMap(selectedABHMap);

        // Email backup
        exchangeMgr.setSelectedSourceMap(selectedABHMap);

        // SharePoint backup
        if (sharePointMgr != null) {
            sharePointMgr.setSelectedSourceMap(selectedABHMap);
        }

        // Group backup
        if (groupMgr != null) {
            groupMgr.setSelectedSourceMap(selectedABHMap);
        }
    }

    // Returns the account path, made of the first three segments of the given path.
    public static String getRelativePath(String path) {
        if (path == null || "".equals(path)) {
            return path;
        }

        // Splitting "Office 365/Users/u/Outlook/Inbox" gives five tokens, and merging the first
        // three returns "Office 365/Users/u". "Office 365/Users" has only two tokens and gives
        // null; null or "" is returned unchanged.
        String[] pathTok = StringUtil.split(path, "/");
        if (pathTok.length < 3) {
            return null;
        }

        return StringUtil.merge(pathTok, "/", 3);
    }

    public static boolean isSharePointPath(String path) {
        return Office365SharePointOnlineBackupMgr.isSharePointPath(path);
    }

    public static boolean isGroupScopedPath(String path) {
        // True for group paths and team paths alike, as TeamsFileBackup classifies them.
        return TeamsFileBackup.isGroupPath(path) || TeamsFileBackup.isTeamPath(path);
    }

    public static boolean isGroupSitePath2(String path) {
        return TeamsFileBackup.isChatsPath(path);
    }

    public static boolean isGroupMemberPath(String path) {
        return TeamsFileBackup.isChannelsPath(path);
    }

    /**
     * Exactly "<root>/Users", two segments. The first segment is not checked, so any root name is
     * accepted.
     */
    public static boolean isUsersRootPath(String path)
    {
        if (path == null || "".equals(path)) {
            return false;
        }

        String[] p = StringUtil.split(path, "/");
        return p.length == 2 && StringUtil.isEqual(p[1], "Users");
    }

    /**
     * Exactly "<root>/Users/<User>", three segments.
     */
    public static boolean isUserPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        String[] p = StringUtil.split(path, "/");
        return p.length == 3 && StringUtil.isEqual(p[1], "Users");
    }

    /**
     * "Users" with any depth from the user itself downward, such as "Office
     * 365/Users/u/OneDrive/Docs".
     */
    public static boolean isUserSubtreePath(String path)
    {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Users"
        String p1 = "Users";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 3 && StringUtil.isEqual(p[1], p1);
    }

    /**
     * Predicates in this class follow one pattern on segment counts: "== 4" is the service root,
     * ">= 4" is the root and everything below it, and "> 4" is only what lies below the root.
     */
    public static boolean isUserOutlookPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Users/<User>/Outlook"
        String p1 = "Users";
        String p3 = "Outlook";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    /**
     * "Office 365/Users/u/Outlook" (four segments) fails this test, while "Office
     * 365/Users/u/Outlook/Inbox" passes.
     */
    public static boolean isUserOutlookItemPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is below "Office 365/Users/<User>/Outlook"
        String p1 = "Users";
        String p3 = "Outlook";
        String[] p = StringUtil.split(path, "/");
        return p.length > 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);

    }

    public static boolean isUserArchivePath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Users/<User>/Outlook (Archive)"
        String p1 = "Users";
        // Segment 3 must equal the whole name "Outlook (Archive)", so an archive path never
        // matches the plain Outlook tests.
        String p3 = "Outlook (Archive)";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    public static boolean isUserArchiveItemPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is below "Office 365/Users/<User>/Outlook (Archive)"
        String p1 = "Users";
        String p3 = "Outlook (Archive)";
        String[] p = StringUtil.split(path, "/");
        return p.length > 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    /**
     * Only the OneDrive root itself; getPathStatus uses it to pick the OneDrive check.
     */
    public static boolean isUserOneDriveRootPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }
        // Determine if this is "Office 365/Users/<User>/OneDrive"
        String p1 = "Users";
        String p3 = "OneDrive";
        String[] p = StringUtil.split(path, "/");
        return p.length == 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    public static boolean isUserOneDrivePath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }
        // Determine if this is in the scope of "Office 365/Users/<User>/OneDrive"
        String p1 = "Users";
        String p3 = "OneDrive";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    /**
     * Paths with this shape are the ones routed to the OneDrive manager for content, attributes,
     * existence and conversion.
     */
    public static boolean isUserOneDriveItemPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is below "Office 365/Users/<User>/OneDrive"
        String p1 = "Users";
        String p3 = "OneDrive";
        String[] p = StringUtil.split(path, "/");
        return p.length > 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    /**
     * Only the Teams Chat root, which getPathStatus probes by listing it.
     */
    public static boolean isTeamsChatRootPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }
        // Determine if this is "Office 365/Users/<User>/Teams Chat"
        String p1 = "Users";
        String p3 = "Teams Chat";
        String[] p = StringUtil.split(path, "/");
        return p.length == 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    public static boolean isTeamsChatPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Users/<User>/Teams Chat"
        String p1 = "Users";
        String p3 = "Teams Chat";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    public static boolean isChatsPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Chats" or "Office 365/Users/<User>/Teams Chat"
        String p1 = "Chats";

        String[] p = StringUtil.split(path, "/");
        // && binds tighter than ||, so either form matches. "Office 365/Chats" (two segments)
        // matches the first form, and "Office 365/Users/u/Teams Chat" matches the second.
        return p.length >= 2 && StringUtil.isEqual(p[1], p1) ||
               p.length >= 4 && StringUtil.isEqual(p[1], "Users") && StringUtil.isEqual(p[3], "Teams Chat");
    }

    /**
     * For example, "Office 365/Chats/c1/Messages" has four segments, with "Chats" at index 1 and
     * "Messages" at index 3.
     */
    public static boolean isChatMessagesPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Chats/<ChatId>/Messages"
        String p1 = "Chats";
        String p3 = "Messages";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    /**
     * Only the Personal Site root; getPathStatus uses it to check for a SharePoint manager.
     */
    public static boolean isPersonalSiteRootPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is "Office 365/Users/<User>/Personal Site"
        String p1 = "Users";
        String p3 = "Personal Site";
        String[] p = StringUtil.split(path, "/");
        return p.length == 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    public static boolean isPersonalSitePath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Users/<User>/Personal Site"
        String p1 = "Users";
        String p3 = "Personal Site";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    /**
     * Only the Group Site root of one group; its id is segment 2.
     */
    public static boolean isGroupSiteRootPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is "Office 365/Groups/<Group>/Group Site"
        String p1 = "Groups";
        String p3 = "Group Site";
        String[] p = StringUtil.split(path, "/");
        return p.length == 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    /**
     * getGroupSiteFolderPath requires this test before it trims a path.
     */
    public static boolean isGroupSitePath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Groups/<Group>/Group Site"
        String p1 = "Groups";
        String p3 = "Group Site";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    public static boolean isPrivateChannelSitePath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Groups/<Group>/Private Channel Sites"
        String p1 = "Groups";
        String p3 = "Private Channel Sites";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    /**
     * Exactly one group, as in "Office 365/Groups/<Group>" with three segments; "Office
     * 365/Groups" itself fails.
     */
    public static boolean isGroupsRootPath(String path)
    {
        if (path == null || "".equals(path)) {
            return false;
        }

        String[] p = StringUtil.split(path, "/");
        return p.length == 3 && StringUtil.isEqual(p[1], "Groups");
    }

    /**
     * Any path from a single group downward; getGroupSiteUrl, getGroupSiteTarget and
     * getSiteTargets read the group id from segment 2 only after this test passes.
     */
    public static boolean isGroupsSubtreePath(String path)
    {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Groups"
        String p1 = "Groups";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 3 && StringUtil.isEqual(p[1], p1);
    }

    /**
     * Exactly one user group, as in "Office 365/Users (Group)/g1".
     */
    public static boolean isUserGroupsRootPath(String path)
    {
        if (path == null || "".equals(path)) {
            return false;
        }

        String[] p = StringUtil.split(path, "/");
        return p.length == 3 && StringUtil.isEqual(p[1], "Users (Group)");
    }

    public static boolean isUserGroupPath(String path)
    {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Users (Group)"
        String p1 = "Users (Group)";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 3 && StringUtil.isEqual(p[1], p1);
    }

    /**
     * The two-segment roots "Office 365/Groups" and "Office 365/Users (Group)", both listed by
     * Exchange.
     */
    public static boolean isTopLevelGroupPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        String[] p = StringUtil.split(path, "/");
        return p.length == 2 &&
               (StringUtil.isEqual(p[1], "Groups") || StringUtil.isEqual(p[1], "Users (Group)"));
    }

    public static boolean isGroupOutlookRootPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is "Office 365/Groups/<Group>/Outlook"
        String p1 = "Groups";
        String p3 = "Outlook";
        String[] p = StringUtil.split(path, "/");
        return p.length == 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    public static boolean isGroupOutlookPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Groups/<Group>/Outlook"
        String p1 = "Groups";
        String p3 = "Outlook";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    public static boolean isGroupOutlookItemPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is below "Office 365/Groups/<Group>/Outlook"
        String p1 = "Groups";
        String p3 = "Outlook";
        String[] p = StringUtil.split(path, "/");
        return p.length > 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    /**
     * Same test as isUserOutlookPath, under a name matching the other *SubtreePath predicates.
     */
    public static boolean isUserOutlookSubtreePath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Users/<User>/Outlook"
        String p1 = "Users";
        String p3 = "Outlook";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    public static boolean isUserArchiveSubtreePath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Users/<User>/Outlook (Archive)"
        String p1 = "Users";
        String p3 = "Outlook (Archive)";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    /** Segment count of a path ("Office 365/Users/<User>/Outlook" has four); 0 for null or "". */
    private static int segmentCount(String path) {
        // "Office 365/Users/u/Outlook" gives 4; null and "" give 0, so the count-based predicates
        // below reject them.
        return path == null || "".equals(path) ? 0 : StringUtil.split(path, "/").length;
    }

    /** A mailbox path: in the scope of a user's "Outlook" / "Outlook (Archive)" or a group's "Outlook". */
    private static boolean isMailboxScopePath(String path) {
        return isUserOutlookPath(path) || isUserArchivePath(path) || isGroupOutlookPath(path);
    }

    /** The mailbox itself: "Office 365/Users/<User>/Outlook", its archive, or "Office 365/Groups/<Group>/Outlook". */
    public static boolean isEmailPath(String path) {
        // For example, "Office 365/Groups/g1/Outlook" has four segments and is in a mailbox scope,
        // so it is an email path.
        return isMailboxScopePath(path) && segmentCount(path) == 4;
    }

    /** A top folder of a mailbox (one level below it, e.g. ".../Outlook/Inbox"). */
    public static boolean isEmailFolderPath(String path) {
        return isMailboxScopePath(path) && segmentCount(path) == 5;
    }

    /** Anything inside a mailbox folder (two or more levels below the mailbox). */
    public static boolean isEmailItemPath(String path) {
        // "Office 365/Users/u/Outlook/Inbox/m1" has six segments and counts as an item, while
        // ".../Outlook/Inbox" (five) is a folder.
        return isMailboxScopePath(path) && segmentCount(path) > 5;
    }

    /** A document-library scope: a user's OneDrive or Personal Site, or a group's Group Site. */
    private static boolean isDocumentLibraryScopePath(String path) {
        return isUserOneDrivePath(path) || isPersonalSitePath(path) || isGroupSitePath(path);
    }

    /** The document library itself ("Office 365/Users/<User>/OneDrive", ".../Personal Site", ".../Group Site"). */
    public static boolean isDocumentLibraryPath(String path) {
        return isDocumentLibraryScopePath(path) && segmentCount(path) == 4;
    }

    /** A top folder of a document library (one level below it). */
    public static boolean isDocumentLibraryFolderPath(String path) {
        return isDocumentLibraryScopePath(path) && segmentCount(path) == 5;
    }

    /** Anything deeper in a document library (two or more levels below it). */
    public static boolean isDocumentLibraryItemPath(String path) {
        return isDocumentLibraryScopePath(path) && segmentCount(path) > 5;
    }

    /** A node whose listing holds files: inside a OneDrive, Personal Site or Group Site. */
    public static boolean isFileLevelPath(String path) {
        // Counts above four include both the library's top folders and everything deeper.
        return isDocumentLibraryScopePath(path) && segmentCount(path) > 4;
    }

    /** A node whose listing holds items: inside a mailbox (below "Outlook" / "Outlook (Archive)"). */
    public static boolean isItemLevelPath(String path) {
        // Unlike isEmailItemPath, this takes any path below the mailbox, so a top folder such as
        // ".../Outlook/Inbox" (five segments) also passes.
        return isUserOutlookItemPath(path) || isUserArchiveItemPath(path) || isGroupOutlookItemPath(path);
    }

    /** In the scope of a user's OneDrive ("Office 365/Users/<User>/OneDrive"). */
    public static boolean isOneDrivePath(String path) {
        return isUserOneDrivePath(path);
    }

    /** Chat and channel-message paths: their entries are offered for download, never previewed. */
    public static boolean isDownloadOnlyPath(String path) {
        // A path passes if it is a chats path, a chat messages path or a channel messages path.
        return isChatsPath(path) || isChatMessagesPath(path) || isGroupChannelMessagesPath(path);
    }

    /** A group's channels root (the 003 Office365BackupMgr.isGroupRootPath: the Teams channels path). */
    public static boolean isGroupRootPath(String path) {
        // Delegates to TeamsFileBackup.isChannelsPath through isGroupMemberPath.
        return isGroupMemberPath(path);
    }

    /**
     * Readies a restore entry for the explorer's path checks: an entry with no virtual path takes its
     * full path as its virtual path (the explorer reloads chat roots by virtual path).
     */
    public static void prepareRestoreFile(com.ixdaria.afc.bfs.RestoreFile rf) {
        // A null entry is ignored. An entry that already has a non-empty virtual path is left
        // unchanged.
        if (rf == null) {
            return;
        }
        String vp = rf.getVirtualPath();
        if (vp == null || "".equals(vp)) {
            rf.setVirtualPath(rf.getFullPath());
        }
    }

    /**
     * Three segments with "Public Folders" at index 1, such as "Office 365/Public Folders/F1".
     */
    public static boolean isPublicFoldersRootPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        String[] p = StringUtil.split(path, "/");
        return p.length == 3 && StringUtil.isEqual(p[1], "Public Folders");
    }

    /**
     * Anything below "Office 365/Public Folders", from three segments upward; the two-segment root
     * is excluded.
     */
    public static boolean isPublicFoldersPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        String[] p = StringUtil.split(path, "/");
        return p.length > 2 && StringUtil.isEqual(p[1], "Public Folders");
    }

    /**
     * The two-segment root "Office 365/Public Folders" itself, which listAllNodes and
     * getAllNodeContainer serve.
     */
    public static boolean isPublicFoldersTopPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        String[] p = StringUtil.split(path, "/");
        return p.length == 2 && StringUtil.isEqual(p[1], "Public Folders");
    }

    public static boolean isGroupChannelRootPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is "Office 365/Groups/<Group>/Channels"
        String p1 = "Groups";
        String p3 = "Channels";
        String[] p = StringUtil.split(path, "/");
        return p.length == 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    public static boolean isGroupChannelPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Groups/<Group>/Channels"
        String p1 = "Groups";
        String p3 = "Channels";
        String[] p = StringUtil.split(path, "/");
        return p.length >= 4 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3);
    }

    public static boolean isGroupChannelMessagesPath(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }

        // Determine if this is in the scope of "Office 365/Groups/<Group>/Channels/<Channel Id>/Messages"
        String p1 = "Groups";
        String p3 = "Channels";
        String p5 = "Messages";
        String[] p = StringUtil.split(path, "/");
        // Needs six or more segments, as in "Office 365/Groups/g1/Channels/c1/Messages".
        return p.length >= 6 && StringUtil.isEqual(p[1], p1) && StringUtil.isEqual(p[3], p3) && StringUtil.isEqual(p[5], p5);
    }

    // Convert a path inside a user's OneDrive into the OneDrive folder path
    // ("Office 365/Users/<User>/OneDrive").
    public static String getOneDriveFolderPath(String listingPath) {
        // "Office 365/Users/u/OneDrive/Docs/a.txt" is cut to its first four tokens, "Office
        // 365/Users/u/OneDrive". Any non-OneDrive path throws a RuntimeException.
        if (isUserOneDrivePath(listingPath)) {
            String[] pathTok = StringUtil.split(listingPath, "/");
            return StringUtil.merge(pathTok, "/", 4);
        }
        else {
            throw new RuntimeException("[Office365BackupMgr.getOneDriveFolderPath] This is not a onedrive path: " + listingPath);
        }

    }

    // Convert a path inside a user's Personal Site into the Personal Site folder path
    // ("Office 365/Users/<User>/Personal Site").
    public static String getPersonalSiteFolderPath(String listingPath) {
        // Keeps the first four tokens of a Personal Site path; any other path throws.
        if (isPersonalSitePath(listingPath)) {
            String[] pathTok = StringUtil.split(listingPath, "/");
            return StringUtil.merge(pathTok, "/", 4);
        }
        else {
            throw new RuntimeException("[Office365BackupMgr.getPersonalSiteFolderPath] This is not a personal site path: " + listingPath);
        }

    }

    // Convert a path inside a group site into the Group Site folder path
    // ("Office 365/Groups/<Group Id>/Group Site").
    public static String getGroupSiteFolderPath(String listingPath) {
        // Keeps the first four tokens, as in "Office 365/Groups/g1/Group Site/Docs" giving "Office
        // 365/Groups/g1/Group Site". Any other path throws.
        if (isGroupSitePath(listingPath)) {
            String[] pathTok = StringUtil.split(listingPath, "/");
            return StringUtil.merge(pathTok, "/", 4);
        }
        else {
            throw new RuntimeException("[Office365BackupMgr.getPersonalSiteFolderPath] This is not a personal site path: " + listingPath);
        }

    }

    public String getOneDriveTarget(String listPath) {
        // Resolves without checking that SharePoint can open the target.
        return resolveOneDriveTarget(listPath, false);
    }

    /**
     * Derives the OneDrive target from the user's personal site. It joins the first two segments
     * of the personal-site path with the site id that the SharePoint manager reports for that
     * site. Without a SharePoint manager, personal site, site id or two segments, it returns null.
     */
    public String resolveOneDriveTarget(String listPath, boolean validate) {
        if (sharePointMgr == null) {
            return null;
        }

        // The OneDrive target is located from the Personal Site base
        String selectedHead = resolvePersonalSiteTarget(listPath, validate);

        if (selectedHead == null) {
            return null;
        }

        try {
            String personalSitePath = sharePointMgr.getSharePointManager().getManager(selectedHead).getSiteId(); // getDocumentLibraryPath = getSiteId: the 008 twin builds the target from the same two segments + the site id

            if (personalSitePath == null) {
                return null;
            }

            String[] tok = StringUtil.split(selectedHead, "/");
            if (tok.length < 2) {
                return null;
            }

            // For a personal-site path "A/B/C" and site id "S", the result is "A/B/S".
            return tok[0] + "/" + tok[1] + "/" + personalSitePath;
        }
        catch (Throwable t) {
            return null;
        }

    }

    public String getPersonalSiteTarget(String path)
    {
        return resolvePersonalSiteTarget(path, false);
    }

    public String resolvePersonalSiteTarget(String path, boolean validate)
    {
        if (sharePointMgr == null)
        {
            return null;
        }

        PersonalSiteNode psn = findPersonalSite(path);
        if (psn == null)
        {
            return null;
        }

        path = psn.getPath();

        if (validate && !isAccessible(path))
        {
            return null;
        }

        return path;
    }

    @SneakyThrows
    public String getGroupSiteUrl(String path)
    {
        if (!isGroupsSubtreePath(path))
        {
            return null;
        }

        // Extract the group id from the path
        String[] tok = StringUtil.split(path, "/");
        // The group id is segment 2: "Office 365/Groups/g1/Group Site" gives "g1".
        String groupId = tok[2];

        String url = exchangeMgr.getExchangeManager().getGroupSiteUrl(groupId);
        return url;
    }

    @SneakyThrows
    public String getGroupSiteTarget(String path, boolean validate) {
        if (!isGroupsSubtreePath(path)) {
            return null;
        }

        // Extract the group id from the path
        String[] tok = StringUtil.split(path, "/");
        String groupId = tok[2];

        String url = exchangeMgr.getExchangeManager().getGroupSiteUrl(groupId);
        if (url == null) {
            return null;
        }

        path = toSiteCollectionPath(url);
        if (validate && !isAccessible(path)) {
            return null;
        }

        return path;
    }

    @SneakyThrows
    private String toSiteCollectionPath(String url) {
        try {
            URI uri = new URI(url);
            URL wrapper = uri.toURL();
            String localPath = wrapper.getPath();
            String[] segments = StringUtil.split(localPath, "/");
            // Needs at least three tokens from splitting the URL path; fewer raise
            // ArrayIndexOutOfBoundsException, which the catch below does not convert.
            String sitePath = StringUtil.merge(new String[] {wrapper.getHost(), segments[1], segments[2]}, "/");
            sitePath = SharePointElement.encodeUrl(sitePath);
            String siteFolderName = FolderType.SITE_COLLECTION.getNameWithPrefix(sitePath);

            return "Office 365/Site Collections/" + siteFolderName;
        }
        catch (MalformedURLException | URISyntaxException e) {
            // Malformed URLs are rethrown as CloudException, which @SneakyThrows lets escape
            // undeclared.
            throw new CloudException(e.getMessage(), e);
        }

    }

    @SneakyThrows
    public Map<String, String> getSiteTargets(String path, boolean validate) {
        if (!isGroupsSubtreePath(path)) {
            return null;
        }

        // Extract the group id from the path
        String[] tok = StringUtil.split(path, "/");
        String groupId = tok[2];

        Map<String, String> siteMap = siteUrlCache.get(groupId);
        // The first call for a group fetches its site URLs and caches the converted paths. Later
        // calls reuse them, even when the group's sites have since changed.
        if (siteMap == null) {
            Map<String, String> siteUrlMap = exchangeMgr.getExchangeManager().getGroupSiteUrls(groupId);
            siteMap = new HashMap();
            for (Map.Entry<String, String> entry : siteUrlMap.entrySet()) {
                String path2 = toSiteCollectionPath(entry.getValue());
                siteMap.put(entry.getKey(), path2);
            }

            siteUrlCache.put(groupId, siteMap);
        }

        // Validation runs on each call and is never cached, so repeated validated calls query
        // SharePoint each time.
        if (!validate) {
            return siteMap;
        }
        else {
            // Keep only the sites that are accessible
            Map<String, String> filtered = new HashMap();
            for (Map.Entry<String, String> entry : siteMap.entrySet()) {
                if (isAccessible(entry.getValue())) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }
            return filtered;
        }
    }

    public boolean isAccessible(String path) {
        // A null SharePoint manager makes every path inaccessible.
        return isSiteAccessible(sharePointMgr, path);
    }

    public static boolean isSiteAccessible(Office365SharePointOnlineBackupMgr sharePointMgr, String path) {
        if (sharePointMgr == null) {
            return false;
        }

        // A site counts as accessible when getManager returns a manager without throwing.
        try {
            // A site counts as accessible only when getManager returns a non-null manager without
            // throwing; any Throwable means inaccessible.
            return sharePointMgr.getSharePointManager().getManager(path) != null;
        }
        catch (Throwable e) {
            // The site cannot be accessed
            return false;
        }
    }

    // Get the name of the personal site associated with the given user path.
    public String getPersonalSiteName(String userPath) {
        // Null when no personal site matches the user in the path.
        PersonalSiteNode psn = findPersonalSite(userPath);
        return psn != null ? psn.getName() : null;
    }

    @SneakyThrows
    private synchronized PersonalSiteNode findPersonalSite(String userPath) {
        if (sharePointMgr == null) {
            return null;
        }

        String[] tok = StringUtil.split(userPath, "/");
        // Paths with fewer than three segments carry no user and give null.
        if (tok.length < 3) {
            return null;
        }

        String pathPs = exchangeMgr.getExchangeManager().getPersonalSiteUrl(tok[2]);
        String user;

        if (pathPs != null) {
            // A URL ending "/personal/jo_example_com/" loses its trailing '/' and yields the key
            // "jo_example_com".
            pathPs = pathPs.endsWith("/") ? pathPs.substring(0, pathPs.length() - 1) : pathPs;
            String pathIndex = "/personal/";
            int indexOffset = pathPs.indexOf(pathIndex) + pathIndex.length();
            user = pathPs.substring(indexOffset).toLowerCase();
        } else {
            user = tok[2].replaceAll("[.@]","_").toLowerCase();
        }

        // The first lookup lists every personal site once; null entries are skipped.
        if (personalSiteCache == null) {
            personalSiteCache = new HashMap();

            for (PersonalSiteNode psn : sharePointMgr.listSites(SiteScope.PERSONAL)) {
                if (psn == null) {
                    continue;
                }

                String ppath = psn.getPath();
                String key = extractPersonalKey(ppath);

                // For handling differences in directory name case for Personal Site
                personalSiteCache.put(key.toLowerCase(), psn);
            }
        }

        // A user whose key is absent from the cache gives null.
        return personalSiteCache.get(user);
    }

    private String extractPersonalKey(String ppath) {
        // Returns the text after the encoded "%2fpersonal%2f" marker of a site path.
        String prefix = "%2fpersonal%2f";
        int delta = ppath.indexOf(prefix) + prefix.length();
        return ppath.substring(delta);
    }

    /**
     * Accepts only a PersonalSiteNode whose element is a FolderElement of type SITE_COLLECTION or
     * SITE. Anything else throws an Exception carrying the localized "select a site / site
     * collection" message.
     */
    public void checkSiteCollectionSelectable(CloudNode node) throws Exception {
        String errMsg = Messages.getMessage("SELECT_ITEM_MSG", Messages.getMessage("BS_GENERAL_MSG_WITH_SLASH", Messages.getMessage("SITE"), Messages.getMessage("SITE_COLLECTION")));
        if (!(node instanceof PersonalSiteNode)) {
            throw new Exception(errMsg);
        }
        else {
            PersonalSiteNode psn = (PersonalSiteNode) node;
            SharePointElement se = psn.getSharePointAttribute().getElement();
            if (!(se instanceof FolderElement)) {
                throw new Exception(errMsg);
            }

            FolderElement fden = (FolderElement) se;
            FolderType fType = fden.getFolderType();
            if (FolderType.SITE_COLLECTION != fType && FolderType.SITE != fType) {
                throw new Exception(errMsg);
            }
        }
    }

    /**
     * Checks each fully or partially selected item under "Office 365/Site Collections" in the
     * restore selection against the live site collections. A null selection is an
     * IllegalArgumentException, and a selection with nothing under that root passes silently.
     */
    public <R extends FileItemBase<R>> void checkSelectedSiteCollectionsExist(AbstractRestoreSelectionUtil<R> rs) throws ItemNotExistException {
        if (rs == null) {
            throw new IllegalArgumentException("[Office365BackupMgr.checkSelectedSiteCollectionsExistence] rs cannot be null.");
        }

        // Check if any of selected Site Collections exist in backup data.
        String siteCollectionsPath = "Office 365/Site Collections";

        R backupFileRoot = rs.getItem(siteCollectionsPath);
        if (backupFileRoot != null) {
            Collection<R> selectedSiteCollectionsItems = rs.listItems(backupFileRoot, "", "", "");
            if (selectedSiteCollectionsItems != null && !selectedSiteCollectionsItems.isEmpty()) {
                HashSet<BackupFileMetadata> siteCollections = new HashSet();
                for (R item : selectedSiteCollectionsItems) {
                    // Fully and partially selected items are checked; unselected items and items
                    // that are not BackupFileMetadata are skipped.
                    if (!rs.isSelected(item) && !rs.isPartiallySelected(item)) {
                        continue;
                    }
                    else if (!(item instanceof BackupFileMetadata)) {
                        continue;
                    }
                    else {
                        siteCollections.add((BackupFileMetadata) item);
                    }
                }

                // Only items that are BackupFileMetadata reach the existence check.
                verifySiteCollectionsExist(siteCollections);
            }
        }

        return;
    }

    /**
     * Lists the live site collections and throws one ItemNotExistException naming every selected
     * item whose full path matches none of their canonical paths.
     */
    private void verifySiteCollectionsExist(HashSet<BackupFileMetadata> siteCollections) throws ItemNotExistException {
        String root = "Office 365/Site Collections";
        Iterator<? extends CloudNode> it = listObjects(root, null, "");
        HashSet<String> cloudSiteCollectionsCp = new HashSet();
        if (it != null) {
            try {
                while (it.hasNext()) {
                    // Each listed node must be a FileEntry; its canonical path is compared with
                    // the backup item's full path as exact strings.
                    FileEntry cf = (FileEntry) it.next();
                    cloudSiteCollectionsCp.add(cf.getCanonicalPath());
                }
            }
            finally {
                if (it instanceof Refreshable) {
                    ((Refreshable) it).refresh();
                }
            }
        }

        HashSet<BackupFileMetadata> notExistYamls = new HashSet();
        for (BackupFileMetadata yaml : siteCollections) {
            if (!cloudSiteCollectionsCp.contains(yaml.getFullPath())) {
                notExistYamls.add(yaml);
            }
        }

        if (!notExistYamls.isEmpty()) {
            throw new ItemNotExistException(notExistYamls, Messages.getMessage("ORIGINAL_SITE_COLLECTIONS_NOT_EXIST_MSG"));
        }
    }

    @SneakyThrows
    public static void checkSharePointListTemplate(BackupFileMetadata bfi) {
        if (Office365SharePointOnlineBackupMgr.isSharePointPath(SharePointBaseManager.getPath(bfi))) {
            SharePointElement.IndexedInfo ii = SharePointBaseManager.getIndexedInfo(bfi);
            if (ii instanceof ListIndexedInfo) {
                ListTemplateType template = ListTemplateType.of(ii.getTemplateId());
                if (!ListElement.isSupportedTemplate(ii.getTemplateId())) {
                    throw new Exception(Messages.getMessage("SHAREPOINT_LIST_TEMPLATE_NOT_SUPPORTED", template.getName(), template.getValue()));
                }
            }
        }
    }

    @Override
    public File getTempDir() {
        // Temporary files live in the Exchange manager's directory.
        return exchangeMgr.getTempDir();
    }

    @Override
    public TempDatabase getTempDb() {
        return exchangeMgr.getTempDb();
    }

    /**
     * Returns every node under one of four roots: the Users root, the two top group roots, the
     * Site Collections root and the Public Folders root. Any other path throws a RuntimeException.
     */
    public synchronized List<? extends CloudNode> listAllNodes(String listingPath) {
        if (isUsersRootPath(listingPath)) {
            // Passes true to getUserNodeContainer for the Users root.
            return exchangeMgr.getUserNodeContainer(true).getUserNodes();
        }
        else if (isTopLevelGroupPath(listingPath)) {
            return buildGroupContainer().getGroupNodes();
        }
        else if (Office365SharePointOnlineBackupMgr.isSiteCollectionsRootPath(listingPath)) {
            return buildSiteCollectionContainer().getSiteCollectionNodes();
        }
        else if (isPublicFoldersTopPath(listingPath)) {
            return buildPublicFolderContainer().getPublicFolderNodes();
        }
        else {
            throw new RuntimeException("[Office365BackupMgr.getAllNodes] Unsupported listingPath: " + listingPath);
        }

    }

    /**
     * Same dispatch as listAllNodes, returning the whole container instead of its node list.
     */
    public synchronized NodeContainer getAllNodeContainer(String listingPath) {
        if (isUsersRootPath(listingPath)) {
            return exchangeMgr.getUserNodeContainer(true);
        }
        else if (isTopLevelGroupPath(listingPath)) {
            return buildGroupContainer();
        }
        else if (Office365SharePointOnlineBackupMgr.isSiteCollectionsRootPath(listingPath)) {
            return buildSiteCollectionContainer();
        }
        else if (isPublicFoldersTopPath(listingPath)) {
            return buildPublicFolderContainer();
        }
        else {
            throw new RuntimeException("[Office365BackupMgr.getAllNodes] Unsupported listingPath: " + listingPath);
        }

    }

    public synchronized NodeContainer buildGroupContainer() {
        NodeContainer container = new NodeContainer();
        List<CloudNode> allNodes = new ArrayList();
        try {
            Iterator<? extends Group> it = listGroups();
            try {
                if (it != null) {
                    while (it.hasNext()) {
                        Group group = it.next();
                        String sId = group.getId();
                        String sName = group.getDisplayName();
                        String sEmailAddr = group.getMail();
                        for (int i = 1; i <= IConstant.ACCOUNT_INSTANCE_COUNT; i++) {
                            if (i == 1) {
                                allNodes.add(createGroupNode(group));
                            }
                            else {
                                Group newGroup = new Group();
                                newGroup.setId(sId + "-" + i);
                                newGroup.setDisplayName(sName + "-" + i);
                                // replaceFirst puts the instance number before the first '@' only.
                                newGroup.setMail(sEmailAddr.replaceFirst("@", "-" + i + "@"));
                                allNodes.add(createGroupNode(newGroup));
                            }
                        }
                    }
                }
            }
            finally {
                if (it instanceof Refreshable) {
                    ((Refreshable) it).refresh();
                }
            }
        }
        catch (Throwable e) {
            // Any failure, including one from listGroups, becomes a RuntimeException that keeps
            // the cause.
            throw new RuntimeException(e.getMessage(), e);
        }

        container.setGroupNodes(allNodes);
        return container;
    }

    /**
     * Holds only the sites that listFilteredChildren keeps: no personal sites, channel sites or
     * sites connected to a listed group.
     */
    private NodeContainer buildSiteCollectionContainer() {
        NodeContainer container = new NodeContainer();
        List<CloudNode> allNodes = new ArrayList();
        CloudNode root = Office365BackupMgr.createSiteCollectionsNode();
        try {
            Iterator<? extends CloudNode> it = listFilteredChildren(root);
            allNodes.clear();
            try {
                while (it.hasNext()) {
                    CloudNode siteCollection = it.next();
                    allNodes.add(siteCollection);
                }
            }
            finally {
                if (it instanceof Refreshable) {
                    ((Refreshable) it).refresh();
                }
            }
        }
        catch (Throwable e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        container.setSiteCollectionNodes(allNodes);
        return container;
    }

    /**
     * Holds the children of "Office 365/Public Folders", listed through listNodes with the default
     * types.
     */
    private NodeContainer buildPublicFolderContainer() {
        NodeContainer container = new NodeContainer();
        CloudNode root = Office365BackupMgr.createPublicFoldersNode();
        List<CloudNode> allNodes = new ArrayList();
        try {
            Iterator<? extends CloudNode> it = listChildren(root);
            allNodes.clear();
            try {
                while (it.hasNext()) {
                    CloudNode publicFolder = it.next();
                    allNodes.add(publicFolder);
                }
            }
            finally {
                if (it instanceof Refreshable) {
                    ((Refreshable) it).refresh();
                }
            }
        }
        catch (Throwable e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        container.setPublicFolderNodes(allNodes);
        return container;
    }

    public static CloudNode createPublicFoldersNode() {
        // Node factories put the full path first, then an id or name, the display name, the dummy
        // folder kind and a flag.
        return new CloudNode("Office 365/Public Folders", "Public Folders", "Public Folders",
        Office365DummyFolder.PUBLIC_FOLDER, true);
    }

    public static CloudNode createUserGroupNode(Group group) {
        // Path is "Office 365/Users (Group)/<group id>".
        return new CloudNode("Office 365/Users (Group)/" + group.getId(), group.getId(), group.getDisplayName(), Office365DummyFolder.USER_GROUP, true);
    }

    public static MailboxNode createMailboxNode(User user) {
        // The last argument is the inverse of the user's licence flag.
        return new MailboxNode("Office 365/Users/" + user.getUserPrincipalName(), user.getUserPrincipalName(), user.getDisplayName(), Office365DummyFolder.MAILBOX, !user.isLicensed());
    }

    public static CloudNode createGroupsNode() {
        return new CloudNode("Office 365/Groups", "Groups", "Groups", Office365DummyFolder.GROUPS, true);
    }

    public static CloudNode createUngroupedNode() {
        return new CloudNode("Office 365/Users (Group)/Ungrouped", "Ungrouped", "Ungrouped", Office365DummyFolder.USER_GROUP, true);
    }

    public static CloudNode createGroupNode(Group group) {
        // Path uses the group id, while the second argument is the group's mail address.
        return new CloudNode("Office 365/Groups/" + group.getId(), group.getMail(), group.getDisplayName(), Office365DummyFolder.GROUP, true);
    }

    public static CloudNode createSiteCollectionsNode() {
        return new CloudNode("Office 365/Site Collections", "Site Collections", "Site Collections", Office365DummyFolder.SITE_COLLECTIONS, true);
    }

    /**
     * Turns an ISO-style date into a number that falls as the date rises, so an ascending sort on
     * the numbers lists the newest first. Null or "" is returned unchanged, an unparsable date
     * gives "", and a date beyond the fixed reference time returns the input.
     */
    public static String toReverseTimestamp(String date) {
        if (date == null || date.isEmpty()) {
            return date;
        }

        // Parse with milliseconds first, then without, because milliseconds are not always present.
        Date d = DateUtil.parse(date, "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US, DEFAULT_TIME_ZONE);
        if (d == null) {
            // The pattern without milliseconds is tried only after the pattern with milliseconds
            // fails.
            d = DateUtil.parse(date, "yyyy-MM-dd'T'HH:mm:ss", Locale.US, DEFAULT_TIME_ZONE);
        }

        if (d == null) // Failed to parse date
        {
            return "";
        }

        // To sort in reverse chronological order, take the difference of this date to a fixed far-future time.
        long rt = 32503680000000L - d.getTime();

        // Of two parsed dates, the later one has the larger getTime and so the smaller result.
        return rt >= 0 ? Long.toString(rt) : date;
    }

    public boolean isPersonalSiteEnabled()
    {
        // The personal-account flag decides whether the OneDrive and Outlook managers are created.
        return accessInfo.isPersonalAccount();
    }

    @Override
    public AbstractDestination findDestination(BackupSet bs)
    {
        // The destination of this manager is the set's Exchange Online destination.
        return getExchangeDestination(bs);
    }

    @Override
    protected CloudStorage createCloudMgr(CloudInitInfo restoreSettings, BandwidthControlSettings bandwidthSettings, boolean debugEnabled, boolean totalDebugEnabled) {
        // The factory above returns null, so this yields no storage unless a subclass overrides
        // createThrottle.
        return createThrottle(restoreSettings, bandwidthSettings, debugEnabled, totalDebugEnabled);
    }

    /**
     * Handles an Office 365 API error code met while the restore wizard checks the destination.
     * No code is recoverable at that step (the check has no retry or fallback), so the error is
     * shown through the handler and false is returned: the wizard stays on its page.
     */
    public boolean handleError(String errorCode, com.ixdaria.cloudbacko.ui.restore.Office365ErrorHandler handler)
    {
        if (handler != null)
        {
            // A null handler shows nothing; the answer is still false.
            handler.showError(errorCode);
        }
        return false;
    }
}
