/*
 * Presents one cloud-backup view over several area managers: a main manager that is always built,
 * plus optional site, group, personal-drive and mail managers that the constructor creates
 * depending on the connection's site domain, user filter and mail settings. Listing, stream,
 * metadata, access and entry-conversion calls classify a slash-separated path with the static
 * segment helpers. Each call then hands the path to the manager that owns that area, and falls
 * back to the main manager when no test matches. Personal-site and group-site lookups turn user
 * and group paths into site-collection paths, and instance maps filled on first use cache them.
 * Drained iterators are released in finally blocks when they are ReleasableIterator instances, and
 * most listing entry points are synchronized on the instance.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.afc.cloud.CloudConnection;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.ReleasableIterator;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BaseCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudBackupContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.Office365Folder;

public class Office365BackupMgr extends BaseCloudBackupMgr implements AppConstants, BackupMarker, ExchangeConstants
{
    /**
     * Orders the merged top-level listing in listUserDataMerged. It is applied only to full
     * (non-partial) listings, so partial listings keep the order in which the managers produced
     * their entries.
     */
    public static final Comparator itemComparator = new ItemComparator();

    /**
     * Main manager. It is created first and supplies the connection, site domain, session and
     * listings that the other managers and the fallback branches use, so the dispatch methods call
     * it without a null check.
     */
    private ExchangeAppManager cloudMgr = null;
    private SharePointBackupMgr sharePointMgr = null;
    /**
     * On the login-failure path this first holds the backup set's access info. Afterwards it is
     * replaced by the main manager's config. isEnabled and isMailEnabled read it, and the optional
     * managers receive this same object.
     */
    private CloudConnection connection = null;

    private HashMap itemCache = new HashMap();
    /**
     * Built lazily by findPersonalSite from the personal site collections and keyed by the
     * lower-cased text after the personal marker. Once built, no method here rebuilds or clears
     * it.
     */
    private HashMap personalSiteMap = null;
    /**
     * Per-group cache for getGroupSiteMap. It maps a group id (the third path segment) to a map
     * from entry key to site-collection path. Only the unfiltered map is stored, so the
     * reachability filter is recomputed on every fullMap call.
     */
    private HashMap groupSiteCache = new HashMap();
    /**
     * Set only when the site domain enables sites, the site manager was created and the user
     * filter is enabled. Otherwise it stays null, and group paths give empty listings, null
     * streams or false.
     */
    private TeamsBackupMgr groupMgr = null;
    private HashMap extraCache = null;
    /**
     * Set only when mail is enabled on the connection. When it is null, OneDrive paths are served
     * by the site-manager branch of listItemsDispatch or by the main manager in the other routing
     * methods.
     */
    private OneDrivePersonalBackupMgr oneDriveMgr = null;
    /**
     * Set only when mail is enabled on the connection. When it is null, Outlook sub paths fall
     * through to the main manager in every routing method.
     */
    private OutlookBackupMgr outlookMgr = null;

    /**
     * Defaults fullMap to true, and every manager created by the constructor receives that value.
     */
    public Office365BackupMgr(BackupSet bSet, String timestamp)
            throws IOException
    {
        this(bSet, timestamp, true);
    }

    /**
     * The order of steps matters here. The main manager must exist before the connection, site
     * domain and secret are read from it. The connection must carry the site domain before it is
     * passed to the optional managers. fullMap is passed unchanged to each manager factory.
     */
    public Office365BackupMgr(BackupSet bSet, String timestamp, boolean fullMap)
            throws IOException
    {
        super(bSet, timestamp);
        try
        {
            // If this throws LoginFailedException, the backup set's access info for its
            // destination is passed to the connection exception handler together with the
            // exception.
            cloudMgr = createCloudMgr(bSet, timestamp, fullMap);
        }
        catch (LoginFailedException ex)
        {
            Office365ExchangeOnlineDestination srcDest = getExchangeDestination(bSet);
            if (srcDest == null)
            {
                // Without a destination there is no access info to give the handler, so
                // construction stops with an unchecked exception.
                throw new RuntimeException("[Office365BackupMgr.<init>] Failed to get srcDest when handling Office365Exception. Source settings is not defined in backup set.");
            }
            connection = (CloudConnection)bSet.getAccessInfo(srcDest);
            Office365BSetHandler.handleConnectionException(connection, null, ex);
        }

        // From here on the connection is the main manager's config object rather than the backup
        // set's access info.
        connection = cloudMgr.getExchangeManager().getConfig();
        SiteDomain siteDomain = cloudMgr.getExchangeManager().getServiceInfo();
        // Attached before the optional managers are created, because they are all handed this
        // connection.
        connection.setSiteDomain(siteDomain);

        try
        {
            // Applies the stored secret to the connection using the main manager's session. An
            // expiry date that cannot be parsed aborts construction with a RuntimeException.
            Office365BSetHandler.applyStoredSecret(connection, cloudMgr.getExchangeManager().getSession());
        }
        catch (ParseException ex)
        {
            throw new RuntimeException("[Office365BackupMgr.<init>] Failed to parse expiry date for secret.");
        }

        // A null site domain, or one without the enabled flag, leaves both the site and the group
        // manager null.
        if ((siteDomain != null) && (siteDomain.isSharePointEnabled()))
        {
            // SharePoint and group support are optional; failures leave them unset
            try
            {
                // Both optional managers share one try block. If the site manager fails, no group
                // manager is attempted. If only the group step fails, the site manager and the
                // teams flag already applied stay in place.
                sharePointMgr = createSharePointMgr(bSet, connection, timestamp, fullMap);
                // Teams support on the main manager follows whether the site source reports
                // site-collection admin rights.
                cloudMgr.getExchangeManager().setTeamsEnabled(sharePointMgr.getBackupSource().isSiteCollectionAdmin());
                // The group manager is created only behind the user filter. Its file system is
                // then registered with the main manager, which lets listGroupEntries and group
                // listings draw on it.
                if (ExchangeUserFilter.isFilterEnabled(connection))
                {
                    groupMgr = createGroupMgr(bSet, connection, timestamp, fullMap);
                    cloudMgr.getExchangeManager().setTeamsManager(groupMgr.getFileSystem());
                }
            }
            catch (Throwable e) {}
        }

        // Mail-enabled connections get the personal-drive and mail managers. Both share the one
        // client context taken from the main manager's session.
        if (isMailEnabled())
        {
            // Read once and given to both managers, so they work in the same client context.
            Office365ClientContext jobInfo = cloudMgr.getExchangeManager().getSession().getClientContext();
            oneDriveMgr = createOneDriveMgr(bSet, connection, jobInfo, timestamp, fullMap);
            outlookMgr = createOutlookMgr(bSet, connection, jobInfo, timestamp, fullMap);
        }
    }

    /**
     * Protected factories let a subclass supply its own managers. The constructor calls them in
     * the order main, site, group, OneDrive, Outlook.
     */
    protected ExchangeAppManager createCloudMgr(BackupSet bSet, String timestamp, boolean fullMap)
            throws IOException
    {
        return new ExchangeAppManager(bSet, timestamp, fullMap);
    }

    protected SharePointBackupMgr createSharePointMgr(BackupSet bSet, CloudConnection connection, String timestamp, boolean fullMap)
            throws IOException
    {
        return new SharePointBackupMgr(bSet, connection, timestamp, fullMap);
    }

    protected TeamsBackupMgr createGroupMgr(BackupSet bSet, CloudConnection connection, String timestamp, boolean fullMap)
            throws IOException
    {
        return new TeamsBackupMgr(bSet, connection, timestamp, fullMap);
    }

    protected OneDrivePersonalBackupMgr createOneDriveMgr(BackupSet bSet, CloudConnection connection, ClientContext jobInfo, String timestamp, boolean fullMap)
            throws IOException
    {
        // Root under which the OneDrive manager works. For example, user name u1 gives Office
        // 365/Users/u1/OneDrive. It is built from the connection's user name.
        String oneDriveRoot = StringUtil.join(new String[] { "Office 365", "Users", connection.getUserName(), "OneDrive" }, "/");

        return new OneDrivePersonalBackupMgr(bSet, connection, jobInfo, timestamp, fullMap, oneDriveRoot);
    }

    protected OutlookBackupMgr createOutlookMgr(BackupSet bSet, CloudConnection connection, ClientContext jobInfo, String timestamp, boolean fullMap)
            throws IOException
    {
        // Same layout as the OneDrive root but ending in Outlook, for example Office
        // 365/Users/u1/Outlook.
        String outlookRoot = StringUtil.join(new String[] { "Office 365", "Users", connection.getUserName(), "Outlook" }, "/");

        return new OutlookBackupMgr(bSet, connection, jobInfo, timestamp, fullMap, outlookRoot);
    }

    /**
     * Returns null here. createManager returns whatever this method gives, so a subclass that
     * needs a real manager overrides this method.
     */
    protected ExchangeUserFilter newBandwidthMgr(CloudBackupContext config, BandwidthControlSettings bandwidthSettings, boolean useProxy, boolean useOneTimeLicence)
    {
        return null;
    }

    /**
     * Reads the connection set in the constructor. The same flag also decides whether site entries
     * appear in partial top-level listings.
     */
    public boolean isEnabled()
    {
        return connection.isEnabled();
    }

    public Office365ExchangeOnlineDestination getExchangeDestination(BackupSet bSet)
    {
        return bSet.getOffice365ExchangeOnlineDestination();
    }

    /**
     * Site-collection paths go to the site manager, or give null when there is none. Every other
     * path is looked up by the main manager.
     */
    @Override
    public CloudItem getEntry(String path)
    {
        if (isSharePointPath(path))
        {
            return sharePointMgr != null ? sharePointMgr.getSiteItem(path) : null;
        }

        return cloudMgr.getCloudObject(path);
    }

    /**
     * Non-partial listing. The three arguments are forwarded in the same positions to
     * listItemsRecursive.
     */
    @Override
    public synchronized Iterator listItems(String timestamp, String parentPath, String path)
            throws CloudException2
    {
        return listItemsRecursive(timestamp, parentPath, path, false);
    }

    /**
     * The third argument becomes the real path and the second becomes listItemsInSet's path
     * argument. No backup set is passed, so Users-root listings made through here are not filtered
     * by a set.
     */
    @Override
    public synchronized Iterator listItemsRecursive(String timestamp, String parentPath, String path, boolean processPartialEntry)
            throws CloudException2
    {
        return listItemsInSet(timestamp, parentPath, null, processPartialEntry, path);
    }

    /**
     * Passes the first argument both as the timestamp and as the routed path of listItemsDispatch,
     * and this method's path argument as the parent path. For example, listItems(p, null, "")
     * routes on p with a null parent path and an empty real path.
     */
    public synchronized Iterator listItemsInSet(String timestamp, String path, BackupSet bSet, boolean processPartialEntry, String realPath)
            throws CloudException2
    {
        return listItemsDispatch(timestamp, timestamp, path, defaultFilterRules, processPartialEntry, bSet, realPath);
    }

    /**
     * Finds group sites under the fixed Site Collections node that siteCollectionsItem builds.
     */
    public synchronized Map getSiteCollectionMap()
            throws CloudException, CloudException2
    {
        return getSitesByName(siteCollectionsItem());
    }

    /**
     * Works in two passes. First it collects the names of all listed groups. Then it keeps each
     * child of the given node whose site is a group site and whose lower-cased group name equals
     * one of those names exactly as listed. The result maps that lower-cased name to the child
     * entry, and a later child with the same name replaces an earlier one.
     */
    public synchronized Map getSitesByName(CloudFileEntry siteCollection)
            throws CloudException, CloudException2
    {
        Map siteMap = new HashMap();
        List groups = new LinkedList();
        // The group names are gathered into memory first, so the group iterator is released before
        // the site listing starts.
        Iterator itr = listGroupEntries();
        try
        {
            while (itr.hasNext())
            {
                GroupInfo groupInfo = (GroupInfo)itr.next();

                String groupName = groupInfo.getName();

                groups.add(groupName);
            }
        }
        finally
        {
            if ((itr instanceof ReleasableIterator))
            {
                ((ReleasableIterator)itr).release();
            }
        }
        itr = listChildItemsFiltered(siteCollection, defaultFilterRules);
        try
        {
            while (itr.hasNext())
            {
                CloudFileEntry user = (CloudFileEntry)itr.next();

                SharePointAttribute spInfo = (SharePointAttribute)user.getAttribute();

                // Each child is expected to carry a site attribute whose element is a
                // site-collection element. Any other shape fails here with a ClassCastException.
                SiteLoader site = ((SiteCollectionElement)spInfo.getElement()).getSite();
                if (site.isGroupSite())
                {
                    String path = site.getGroupName().toLowerCase();

                    if (groups.contains(path))
                    {
                        siteMap.put(path, user);
                    }
                }
            }
        }
        finally
        {
            if ((itr instanceof ReleasableIterator))
            {
                ((ReleasableIterator)itr).release();
            }
        }

        return siteMap;
    }

    /**
     * Returns the children of cloudRoot minus personal and channel sites (by template prefix) and
     * minus group sites whose group appears in the group listing. Group sites with no listed group
     * are kept. The result is a materialized list, so both source iterators are released before it
     * is returned.
     */
    public synchronized Iterator listUserGroups(CloudFileEntry cloudRoot)
            throws CloudException, CloudException2
    {
        List userList = new ArrayList();
        List groups = new LinkedList();
        Iterator itr = listGroupEntries();
        try
        {
            while (itr.hasNext())
            {
                GroupInfo groupInfo = (GroupInfo)itr.next();

                String groupName = groupInfo.getName();

                groups.add(groupName);
            }
        }
        finally
        {
            if ((itr instanceof ReleasableIterator))
            {
                ((ReleasableIterator)itr).release();
            }
        }
        itr = listChildItemsFiltered(cloudRoot, defaultFilterRules);
        try
        {
            while (itr.hasNext())
            {
                CloudFileEntry user = (CloudFileEntry)itr.next();

                SharePointAttribute spInfo = (SharePointAttribute)user.getAttribute();

                SiteLoader site = ((SiteCollectionElement)spInfo.getElement()).getSite();

                String groupId = site.getTemplateName();

                // A null template name skips this test. For example, a template starting SPSPERS
                // is dropped, while a null template goes on to the group-site check.
                if ((groupId != null) && ((groupId.startsWith("SPSPERS")) || (groupId.startsWith("TEAMCHANNEL"))))
                {
                    continue;
                }
                else if ((!site.isGroupSite()) || (!groups.contains(site.getGroupName().toLowerCase())))
                {
                    // Non-group sites are kept. Group sites are also kept when their lower-cased
                    // group name is not among the listed names.
                    userList.add(user);
                }
            }
        }
        finally
        {
            if ((itr instanceof ReleasableIterator))
            {
                ((ReleasableIterator)itr).release();
            }
        }
        return userList.iterator();
    }

    /**
     * Uses the main manager's group listing whenever the main manager exists. The group manager is
     * used only when the main manager is null, and the result is null when both are.
     */
    public Iterator listGroupEntries()
            throws CloudException
    {
        return cloudMgr == null ? (groupMgr == null) ? null : groupMgr.getFileSystem().listGroups() : cloudMgr.getExchangeManager().listGroups();
    }

    public synchronized Iterator listChildItems(CloudFileEntry cloudRoot)
            throws CloudException2
    {
        return listChildItemsFiltered(cloudRoot, defaultFilterRules);
    }

    public synchronized Iterator listChildItemsFiltered(CloudFileEntry cloudRoot, List filterRules)
            throws CloudException2
    {
        // A null root stands for the top of the tree, so it reaches the empty-path branch of the
        // dispatcher.
        String path = cloudRoot == null ? "" : cloudRoot.getPath();
        String parentPath = cloudRoot == null ? "" : cloudRoot.getRealPath();

        // The root's path becomes the timestamp argument and its real path becomes the routed
        // path. The parent path is null, partial processing is forced on and no backup set is
        // given.
        return listItemsDispatch(path, parentPath, null, filterRules, true, null, "");
    }

    /**
     * Routes a listing by the shape of path, and the first matching test wins. Reordering the
     * branches therefore changes which manager serves overlapping paths. The site and group
     * branches return an empty iterator when their manager is null instead of falling through.
     */
    private synchronized Iterator listItemsDispatch(String timestamp, String path, String parentPath, List filterRules, boolean processPartialEntry, BackupSet bSet, String parentItemRealPath)
            throws CloudException2
    {
        // Only the two ExchangeManager path tests below use this parsed form.
        ChatPath cpath = new ChatPath(path);
        // An empty path lists the top of the tree from the main manager, with the real path passed
        // through.
        if ("".equals(path))
        {
            return cloudMgr.listObjects(path, parentPath, parentItemRealPath, processPartialEntry);
        }
        // Top folders merge entries from the main, site and group managers, as described in
        // listUserDataMerged.
        if (ExchangeAppManager.isTopFolderPath(path))
        {
            return listUserDataMerged(timestamp, path, filterRules, processPartialEntry);
        }
        // Handles the Users root, for example Office 365/Users. Partial listings return all users
        // wrapped as entries. Other listings return the main manager's listing, filtered by the
        // backup set when one is given.
        if (isUsersRoot(path))
        {
            if (processPartialEntry)
            {
                try
                {
                    Iterator itr = listPersonalSites();

                    return new UserEntryIterator(this, itr);
                }
                catch (CloudException e)
                {
                    throw new CloudException2(e);
                }
            }
            // boot is false here, so related entries are kept without a status check.
            return listRelatedItems(path, processPartialEntry, bSet, false);
        }
        // Site-collection paths need the site manager. Without it the listing is empty rather than
        // served by the main manager.
        if (SharePointBackupMgr.isUnderSiteCollection(path))
        {
            if (sharePointMgr == null)
            {
                return new ArrayList(0).iterator();
            }
            return sharePointMgr.listItemsFiltered(timestamp, path, parentPath, filterRules, parentItemRealPath);
        }
        // Per-user data folders are listed by the main manager. expandPersonalItems then rewrites
        // their OneDrive and personal-site entries to site paths.
        if (cloudMgr.getExchangeManager().isPersonalDataPath(cpath))
        {
            return expandPersonalItems(path, processPartialEntry);
        }
        // OneDrive paths go to the OneDrive manager when it exists. Personal-site paths, and
        // OneDrive paths without that manager, are listed by the site manager only for partial
        // listings with a non-empty timestamp.
        if ((isOneDrivePath(path)) || (isPersonalSitePath(path)))
        {
            if ((oneDriveMgr != null) && (isOneDrivePath(path)))
            {
                return oneDriveMgr.listFilesFiltered(path, parentPath, parentItemRealPath, processPartialEntry);
            }
            if ((sharePointMgr == null) || (!processPartialEntry) || (timestamp == null) || ("".equals(timestamp)))
            {
                return new ArrayList(0).iterator();
            }
            return sharePointMgr.listItemsFiltered(timestamp, path, parentPath, filterRules, parentItemRealPath);
        }
        // Teams Chat folders under a user are caught here, before the chats branch below. The
        // parent path is not passed on.
        if (isTeamsChatPath(path))
        {
            return cloudMgr.listObjects(path, null, parentItemRealPath, processPartialEntry);
        }
        // The Groups root and the Users (Group) root are plain main-manager listings.
        if (isGroupsRoot(path))
        {
            return listItemsWithFilter(path, processPartialEntry, parentItemRealPath);
        }
        // Group site folders are listed by the main manager, and expandGroupSites gives their
        // group-site entries site-collection remote names.
        if (cloudMgr.getExchangeManager().isGroupSitesPath(cpath))
        {
            return expandGroupSites(path, processPartialEntry);
        }
        // Only the Chats form and group Channels paths arrive here, because Teams Chat folders
        // under a user were taken above.
        if ((isChatsOrTeamsPath(path)) || (isGroupChannelPath(path)))
        {
            if (groupMgr == null)
            {
                return new ArrayList(0).iterator();
            }
            return groupMgr.list(path, parentPath, parentItemRealPath, processPartialEntry);
        }

        // The third segment is the group name. For example, Office 365/Users (Group)/Sales lists
        // the members of Sales, and listUsers receives that name through its timestamp parameter.
        if (isUsersGroupPath(path))
        {
            String[] temp = StringUtil.split(path, "/");
            try
            {
                return new GroupMemberEntryIterator(this, listUsers(temp[2]));
            }
            catch (CloudException e)
            {
                throw new CloudException2(e);
            }
        }

        // Outlook paths use the mail manager when present. Without it they fall through to the
        // main manager.
        if ((outlookMgr != null) && (isOutlookPath(path)))
        {
            return outlookMgr.listChildren(path, parentPath, parentItemRealPath, processPartialEntry);
        }

        return cloudMgr.listObjects(path, parentPath, parentItemRealPath, processPartialEntry);
    }

    /**
     * Builds one path per user in the form Office 365/Users/<name>. For example, name u1 gives
     * Office 365/Users/u1, the same form toUserItem uses.
     */
    public synchronized List listUserPaths(String timestamp)
            throws UserListException
    {
        List userList = new ArrayList();
        Iterator users = listUsers(timestamp);
        while (users.hasNext())
        {
            ExchangeUserInfo userAccount = (ExchangeUserInfo)users.next();

            userList.add("Office 365/Users/" + userAccount.getName());
        }
        return userList;
    }

    /**
     * The argument is passed through unchanged. listItemsDispatch passes a group name here.
     */
    public synchronized Iterator listUsers(String timestamp)
            throws UserListException
    {
        return cloudMgr.listUsers(timestamp);
    }

    /**
     * Used for partial Users-root listings, where the result is wrapped in UserEntryIterator.
     */
    public synchronized Iterator listPersonalSites()
            throws CloudException2
    {
        return cloudMgr.listAllUsers();
    }

    /**
     * Merges three sources in a fixed order. Main-manager entries are always included. Site
     * entries are added when the site manager exists and either the connection is enabled or the
     * listing is full. Group entries are added only for full listings. Full listings are then
     * sorted with itemComparator, while partial ones keep source order. The filter rules reach
     * only the site manager.
     */
    private Iterator listUserDataMerged(String timestamp, String path, List filterRules, boolean processPartialEntry)
    {
        ArrayList items = new ArrayList();

        // Lists with a null parent path and an empty real path, whatever the caller's context.
        Iterator itr = cloudMgr.listObjects(path, null, "", processPartialEntry);
        try
        {
            while (itr.hasNext())
            {
                CloudFileEntry item = (CloudFileEntry)itr.next();

                items.add(item);
            }
        }
        finally
        {
            if ((itr instanceof ReleasableIterator))
            {
                ((ReleasableIterator)itr).release();
            }
        }
        if ((sharePointMgr != null) && ((connection.isEnabled()) || (!processPartialEntry)))
        {

            itr = sharePointMgr.listItemsFiltered(timestamp, path, null, filterRules, "");
            try
            {
                while (itr.hasNext())
                {
                    CloudFileEntry item = (CloudFileEntry)itr.next();

                    items.add(item);
                }
            }
            finally
            {
                if ((itr instanceof ReleasableIterator))
                {
                    ((ReleasableIterator)itr).release();
                }
            }
        }

        if ((!processPartialEntry) && (groupMgr != null))
        {
            itr = groupMgr.list(path, null, "", processPartialEntry);
            try
            {
                while (itr.hasNext())
                {
                    CloudFileEntry item = (CloudFileEntry)itr.next();

                    items.add(item);
                }
            }
            finally
            {
                if ((itr instanceof ReleasableIterator))
                {
                    ((ReleasableIterator)itr).release();
                }
            }
        }

        if (!processPartialEntry)
        {
            Collections.sort(items, itemComparator);
        }

        return items.iterator();
    }

    /**
     * When includeAttr is true or no backup set is given, the main manager's iterator is returned
     * unread and the caller must release it. Otherwise only entries the set reports as related are
     * kept. With boot true, an entry is kept only if checkBackupStatus on its path reports
     * completed, failed or cancelled.
     */
    private Iterator listRelatedItems(String path, boolean includeAttr, BackupSet bSet, boolean boot)
    {
        Iterator itr = cloudMgr.listObjects(path, null, "", includeAttr);

        if ((!includeAttr) && (bSet != null))
        {
            ArrayList items = new ArrayList();
            try
            {
                while (itr.hasNext())
                {
                    SortableCloudFile file = (SortableCloudFile)itr.next();

                    String cloudPath = file.getPath();
                    if (bSet.isRelated(file, false))
                    {
                        if (!boot)
                        {
                            items.add(file);
                        }
                        else
                        {
                            // Each candidate entry costs one more main-manager listing, of its own
                            // children, inside checkBackupStatus.
                            ErrorCollector record = checkBackupStatus(cloudPath, bSet);
                            if ((record.getCompleted()) || (record.getFailed()) || (record.getCancelled()))
                            {
                                items.add(file);
                            }
                        }
                    }
                }
            }
            finally
            {
                if ((itr instanceof ReleasableIterator))
                {
                    ((ReleasableIterator)itr).release();
                }
            }
            return items.iterator();
        }

        return itr;
    }

    /**
     * Plain main-manager listing with a null parent path. No filter rules are applied here.
     */
    private Iterator listItemsWithFilter(String path, boolean includeAttr, String parentItemRealPath)
    {
        return cloudMgr.listObjects(path, null, parentItemRealPath, includeAttr);
    }

    /**
     * Lists the direct children of path. Each child related to the set is classified by path
     * shape, and flags are set on one shared record. A child's errors are added to the record and
     * the loop moves on. Children of any other shape leave the record unchanged.
     */
    public ErrorCollector checkBackupStatus(String path, BackupSet bSet)
    {
        ErrorCollector record = new ErrorCollector();
        // Uses the three-argument listing, unlike the four-argument calls elsewhere in this class.
        Iterator itr = cloudMgr.listObjects(path, null, "");
        try
        {
            while (itr.hasNext())
            {
                SortableCloudFile file = (SortableCloudFile)itr.next();

                String cloudPath = file.getPath();
                if (bSet.isRelated(file, false))
                {
                    Iterator fileItr = null;
                    try
                    {
                        // Handles a OneDrive root such as Office 365/Users/u1/OneDrive, whose
                        // target comes from the user's personal site. Without a site manager the
                        // target is null, so the exception below is recorded as an error for this
                        // child.
                        if (isOneDriveRoot(cloudPath))
                        {
                            String onedriveRemoteName = getOneDriveTargetPath(cloudPath);
                            if (onedriveRemoteName == null)
                            {
                                throw new CloudException2("Unable to get OneDrive target path.");
                            }
                            if (sharePointMgr != null)
                            {
                                SharePointManager spMgr = sharePointMgr.getBackupSource().getSiteFor(onedriveRemoteName);
                                try
                                {
                                    if (spMgr == null)
                                    {
                                        throw new CloudException2("Unable to get SharePoint Manager.");
                                    }
                                    // A site whose item count is zero or negative is recorded as
                                    // an error. A site with items sets the failed flag.
                                    if (spMgr.getItemCount() <= 0L)
                                    {
                                        throw new CloudException2("Personal Document Library is empty.");
                                    }
                                    record.setFailed(true);
                                }
                                catch (Throwable e)
                                {
                                    // Anything thrown inside this block, including the two
                                    // exceptions raised just above, is caught here and recorded
                                    // under the child's path.
                                    record.addError(cloudPath, e);
                                }
                            }
                        }
                        else if (isPersonalSiteRoot(cloudPath))
                        {
                            // Handles a personal site root. A CloudException2 thrown in this
                            // branch is recorded by the outer catch, under the child's path.
                            String psRemoteName = getPersonalSiteTargetPath(cloudPath);
                            if (psRemoteName == null)
                            {
                                throw new CloudException2("Unable to get Personal Site target path.");
                            }
                            if (sharePointMgr != null)
                            {
                                SharePointManager spMgr = sharePointMgr.getBackupSource().getSiteFor(psRemoteName);
                                if (spMgr == null)
                                {
                                    throw new CloudException2("Unable to get SharePoint Manager.");
                                }
                                record.setFailed(true);
                            }
                        }
                        else if (isTeamsChatRoot(cloudPath))
                        {
                            // Handles a Teams Chat root. Listing it marks the record cancelled,
                            // and the iterator opened here is released in the finally block.
                            fileItr = listItems(cloudPath, null, "");
                            if (fileItr.hasNext())
                            {
                                record.setCancelled(true);
                            }
                            else
                            {
                                record.setCancelled(true);
                            }
                        }
                        else if ((isOutlookPath(cloudPath)) || (isArchivePath(cloudPath)))
                        {
                            // Handles Outlook and Outlook (Archive) folders. With children,
                            // Outlook sets completed and Archive sets paused. With no children or
                            // a null iterator, an EmptyFolderException is recorded under the
                            // child's path.
                            fileItr = listItems(cloudPath, null, "");
                            if ((fileItr != null) && (fileItr.hasNext()))
                            {
                                if (isOutlookPath(cloudPath))
                                {
                                    record.setCompleted(true);
                                }
                                else
                                {
                                    record.setPaused(true);
                                }
                            }
                            else
                            {
                                record.addError(cloudPath, new EmptyFolderException(FileUtil.getBaseName(path)));
                            }
                        }
                    }
                    catch (CloudException2 e)
                    {
                        record.addError(cloudPath, e);
                    }
                    finally
                    {
                        if ((fileItr instanceof ReleasableIterator))
                        {
                            ((ReleasableIterator)fileItr).release();
                        }
                    }
                }
            }
        }
        finally
        {
            if ((itr instanceof ReleasableIterator))
            {
                ((ReleasableIterator)itr).release();
            }
        }
        // Flags accumulate across children, so one record can carry several flags and several
        // errors at once.
        return record;
    }

    /**
     * Keeps plain entries unchanged. Named entries survive only as OneDrive or personal-site
     * types, and their path and remote name are replaced by the resolved site path when one is
     * found. Named entries of any other type are dropped.
     */
    private Iterator expandPersonalItems(String path, boolean processPartialEntry)
            throws CloudException2
    {
        List children = new ArrayList();
        Iterator itr = cloudMgr.listObjects(path, null, "", processPartialEntry);
        try
        {
            while (itr.hasNext())
            {
                SortableCloudFile file = (SortableCloudFile)itr.next();

                if (!(file.getItem() instanceof NamedCopyEntry namedItem))
                {
                    children.add(file);
                }
                else
                {
                    Office365Folder type = namedItem.getType();

                    if (AttributeType.ONEDRIVE == type)
                    {
                        // processPartialEntry is passed as fullMap, so partial listings also
                        // require the site to be reachable. A null or empty result leaves the
                        // entry's path as listed.
                        String entryPath = getOneDriveOwnerPath(file.getPath(), processPartialEntry);
                        if ((entryPath != null) && (!"".equals(entryPath)))
                        {
                            file.setPath(entryPath);

                            namedItem.setRemoteName(entryPath);
                        }
                        children.add(file);
                    }
                    else if (AttributeType.PERSONAL_SITE == type)
                    {
                        String entryPath = getPersonalSitePath(file.getPath(), processPartialEntry);
                        if ((entryPath != null) && (!"".equals(entryPath)))
                        {
                            file.setPath(entryPath);

                            namedItem.setRemoteName(entryPath);
                        }

                        children.add(file);
                    }
                }
            }
        }
        finally
        {
            if ((itr instanceof ReleasableIterator))
            {
                ((ReleasableIterator)itr).release();
            }
        }
        return children.iterator();
    }

    /**
     * Works like expandPersonalItems but keeps only group-site named entries. Only the remote name
     * is rewritten; the entry path stays as listed.
     */
    private Iterator expandGroupSites(String path, boolean processPartialEntry)
            throws CloudException2
    {
        List children = new ArrayList();

        Iterator itr = cloudMgr.listObjects(path, null, "", processPartialEntry);
        try
        {
            while (itr.hasNext())
            {
                SortableCloudFile file = (SortableCloudFile)itr.next();

                if (!(file.getItem() instanceof NamedCopyEntry namedItem))
                {
                    children.add(file);
                }
                else
                {
                    Office365Folder type = namedItem.getType();
                    if (AttributeType.GROUP_SITE == type)
                    {
                        // processPartialEntry again serves as fullMap for the reachability check.
                        String entryPath = getGroupSitePath(file.getPath(), processPartialEntry);
                        if ((entryPath != null) && (!"".equals(entryPath)))
                        {
                            namedItem.setRemoteName(entryPath);
                        }
                        children.add(file);
                    }
                }
            }
        }
        finally
        {
            if ((itr instanceof ReleasableIterator))
            {
                ((ReleasableIterator)itr).release();
            }
        }
        return children.iterator();
    }

    /**
     * Splits the path into parent and base name and reuses the detailed check.
     */
    @Override
    public boolean exists(String path)
            throws CloudException2
    {
        return checkPathAccess(cloudMgr, sharePointMgr, groupMgr, oneDriveMgr, outlookMgr, path);
    }

    @Override
    public boolean isAccessible(String parentPath, String oldName)
            throws CloudException2
    {
        return checkPathAccessDetail(cloudMgr, sharePointMgr, groupMgr, oneDriveMgr, outlookMgr, parentPath, oldName);
    }

    /**
     * Static so that callers holding the managers separately can run the same routing. Any of the
     * managers may be null.
     */
    public static boolean checkPathAccess(ExchangeAppManager cloudMgr, SharePointBackupMgr sharePointMgr, TeamsBackupMgr groupMgr, OneDrivePersonalBackupMgr oneDriveMgr, OutlookBackupMgr outlookMgr, String path)
            throws CloudException2
    {
        return checkPathAccessDetail(cloudMgr, sharePointMgr, groupMgr, oneDriveMgr, outlookMgr, FileUtil.getParentPath(path), FileUtil.getBaseName(path));
    }

    /**
     * Checks routes in this order: site, group chats or channels, OneDrive sub paths, Outlook sub
     * paths, then main. Site and group paths return false when their manager is null, while
     * OneDrive and Outlook paths fall through to the main manager. Folder roots such as Office
     * 365/Users/u1/OneDrive have only four segments, so they are not sub paths and go to the main
     * manager.
     */
    public static boolean checkPathAccessDetail(ExchangeAppManager cloudMgr, SharePointBackupMgr sharePointMgr, TeamsBackupMgr groupMgr, OneDrivePersonalBackupMgr oneDriveMgr, OutlookBackupMgr outlookMgr, String parentPath, String oldName)
            throws CloudException2
    {
        String path = FileUtil.joinPath(parentPath, oldName, '/');

        if (isSharePointPath(path))
        {
            return (sharePointMgr != null) && (sharePointMgr.isSiteReachable(parentPath, oldName));
        }
        if ((isGroupRootPath(path)) || (isGroupSharedPath(path)))
        {
            return (groupMgr != null) && (groupMgr.isAccessible(parentPath, oldName));
        }
        if ((oneDriveMgr != null) && (isOneDriveSubPath(path)))
        {
            return oneDriveMgr.moveFile(parentPath, oldName);
        }
        if ((outlookMgr != null) && (isOutlookSubPath(path)))
        {
            return outlookMgr.renameFile(parentPath, oldName);
        }
        // False when there is no main manager.
        return (cloudMgr != null) && (cloudMgr.isAccessible(parentPath, oldName));
    }

    /**
     * Uses the same routing as checkPathAccessDetail. Site and group paths give null when their
     * manager is missing. position is passed unchanged to whichever manager serves the path.
     */
    @Override
    public InputStream openStream(String path, long position)
            throws CloudException2
    {
        if (isSharePointPath(path))
        {
            return sharePointMgr != null ? sharePointMgr.openStream(path, position) : null;
        }
        if ((isGroupRootPath(path)) || (isGroupSharedPath(path)))
        {
            return groupMgr != null ? groupMgr.openStream(path, position) : null;
        }
        if ((oneDriveMgr != null) && (isOneDriveSubPath(path)))
        {
            return oneDriveMgr.openRange(path, position);
        }
        if ((outlookMgr != null) && (isOutlookSubPath(path)))
        {
            return outlookMgr.openStream(path, position);
        }
        return cloudMgr.openStream(path, position);
    }

    /**
     * Uses the same routing as openStream, without a start position.
     */
    @Override
    public InputStream openFileStream(String path)
            throws CloudException2
    {
        if (isSharePointPath(path))
        {
            return sharePointMgr != null ? sharePointMgr.getInputStream(path) : null;
        }
        if ((isGroupRootPath(path)) || (isGroupSharedPath(path)))
        {
            return groupMgr != null ? groupMgr.getInputStream(path) : null;
        }
        if ((oneDriveMgr != null) && (isOneDriveSubPath(path)))
        {
            return oneDriveMgr.openFile(path);
        }
        if ((outlookMgr != null) && (isOutlookSubPath(path)))
        {
            return outlookMgr.readFile(path);
        }
        return cloudMgr.openFileStream(path);
    }

    /**
     * Uses the same routing as openStream. The OneDrive and Outlook managers answer through
     * getItem.
     */
    @Override
    public FileAttribute getFileMetadata(String path)
            throws CloudException2
    {
        if (isSharePointPath(path))
        {
            return sharePointMgr != null ? sharePointMgr.getFileMetadata(path) : null;
        }
        if ((isGroupRootPath(path)) || (isGroupSharedPath(path)))
        {
            return groupMgr != null ? groupMgr.getFileMetadata(path) : null;
        }
        if ((oneDriveMgr != null) && (isOneDriveSubPath(path)))
        {
            return oneDriveMgr.getItem(path);
        }
        if ((outlookMgr != null) && (isOutlookSubPath(path)))
        {
            return outlookMgr.getItem(path);
        }
        return cloudMgr.getFileMetadata(path);
    }

    /**
     * Only the main and site managers are consulted, so group, OneDrive or Outlook activity does
     * not make this true.
     */
    @Override
    public boolean isBusy()
    {
        return (cloudMgr.isBusy()) || ((sharePointMgr != null) && (sharePointMgr.isBusy()));
    }

    /**
     * Releases the delegates in creation order. If one throws, those after it are skipped, but the
     * base class release still runs through finally.
     */
    @Override
    public void releaseResources()
    {
        try
        {
            cloudMgr.releaseResources();
            if (sharePointMgr != null)
            {
                sharePointMgr.releaseResources();
            }
            if (groupMgr != null)
            {
                groupMgr.releaseResources();
            }
            if (oneDriveMgr != null)
            {
                oneDriveMgr.releaseResources();
            }
            if (outlookMgr != null)
            {
                outlookMgr.releaseResources();
            }
        }
        finally
        {
            super.releaseResources();
        }
    }

    /**
     * Returns the real path of each entry listed for the first argument, which the listing chain
     * uses as the routed path. path is passed as the real path. Any Throwable ends the loop, and
     * the names gathered so far are returned.
     */
    @Override
    public List listNames(String timestamp, String path, boolean processPartialEntry)
    {
        List names = new ArrayList();
        try
        {
            Iterator itr = listItemsRecursive(timestamp, null, path, processPartialEntry);
            try
            {
                while (itr.hasNext())
                {
                    CloudFileEntry entry = (CloudFileEntry)itr.next();
                    names.add(entry.getRealPath());
                }
            }
            finally
            {
                if ((itr instanceof ReleasableIterator))
                {
                    ((ReleasableIterator)itr).release();
                }
            }
        }
        catch (Throwable e)
        {
            if (AbstractCloudBackupMgr.debug)
            {
                System.out.println("[AbstractCloudBackupMgr.listDataSrc] Fail to list cloud file of the path \"" + timestamp + "\". Reason = \"" + e.getMessage() + "\"");
            }
        }
        return names;
    }

    /**
     * Root items of the set without the status check, because boot is false.
     */
    public ArrayList listRootItems(BackupSet bSet)
    {
        return listItemsForSet(bSet, false);
    }

    /**
     * Lists the users folder under the main manager's root folder and keeps the entries related to
     * the set. processPartialEntry is passed as boot, so true also requires a completed, failed or
     * cancelled status for each entry. With a null set nothing is filtered.
     */
    public ArrayList listItemsForSet(BackupSet bSet, boolean processPartialEntry)
    {
        ExchangeOnlineManager driver = cloudMgr.getExchangeManager();
        Iterator itr = listRelatedItems(driver.getRootFolderName() + "/" + driver.getUsersFolderName(), false, bSet, processPartialEntry);

        return cloudMgr.collectEntries(itr);
    }

    /**
     * Root items of the set, narrowed further by the main manager's filterEntries.
     */
    public List listSetSources(BackupSet bSet)
    {
        ArrayList items = listRootItems(bSet);
        return cloudMgr.filterEntries(bSet, items);
    }

    public ExchangeAppManager getCloudMgr()
    {
        return cloudMgr;
    }

    public SharePointBackupMgr getSharePointMgr()
    {
        return sharePointMgr;
    }

    public TeamsBackupMgr getGroupMgr()
    {
        return groupMgr;
    }

    public OneDrivePersonalBackupMgr getOneDriveMgr()
    {
        return oneDriveMgr;
    }

    public OutlookBackupMgr getOutlookMgr()
    {
        return outlookMgr;
    }

    /**
     * Routes on the timestamp argument as if it were a path, in the same order as openStream.
     * Whatever the chosen branch returns, including null when an optional manager is missing, is
     * registered before it is returned.
     */
    @Override
    public CloudBackupFile openEntry(CloudItem item, String timestamp, String parentPath, BackupTimestamp bts)
    {
        CloudBackupFile activeRegion = null;
        if (isSharePointPath(timestamp))
        {
            activeRegion = sharePointMgr != null ? sharePointMgr.convertToBackupFile(item, timestamp, parentPath, bts) : null;
        }
        else if ((isGroupRootPath(timestamp)) || (isGroupSharedPath(timestamp)))
        {
            activeRegion = groupMgr != null ? groupMgr.convertToBackupFile(item, timestamp, parentPath, bts) : null;
        }
        else if ((oneDriveMgr != null) && (isOneDriveSubPath(timestamp)))
        {
            activeRegion = oneDriveMgr.convertToBackupFile(item, timestamp, parentPath, bts);
        }
        else if ((outlookMgr != null) && (isOutlookSubPath(timestamp)))
        {
            activeRegion = outlookMgr.convertToBackupFile(item, timestamp, parentPath, bts);
        }
        else
        {
            activeRegion = cloudMgr.convertFileAttributeToBackupFile(item, timestamp, parentPath, bts);
        }
        backupFileRegistry.register(activeRegion);

        return activeRegion;
    }

    /**
     * Sorts the selections into three sets. Site roots go to the site and user sets, and other
     * site-collection paths to the site set. Group sub paths go to all three sets, group chats or
     * channels to the group set, and everything else to the user set. The maps are merged main,
     * then site, then group; putAll on an existing key keeps its first position but takes the
     * later value.
     */
    @Override
    public LinkedHashMap mapSelectedSources(BackupSet bSet, List list)
    {
        List groupSharedPathSet = new ArrayList();
        List userPathSet = new ArrayList();
        List sharePointPathSet = new ArrayList();
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            SelectedSource source = (SelectedSource)iterator.next();
            String path = source.getPath();
            // Site roots are tested before the broader site-collection test, so they land in both
            // the site and the user set.
            if (SharePointBackupMgr.isSiteRoot(path))
            {
                sharePointPathSet.add(source);
                userPathSet.add(source);
            }
            else if (isSharePointPath(path))
            {
                sharePointPathSet.add(source);
            }
            else if (isGroupPath(path))
            {
                // A path that satisfies isGroupPath never reaches the chats or channels test
                // below.
                groupSharedPathSet.add(source);
                userPathSet.add(source);
                sharePointPathSet.add(source);
            }
            else if ((isGroupSharedPath(path)) || (isGroupRootPath(path)))
            {
                groupSharedPathSet.add(source);
            }
            else
            {
                userPathSet.add(source);
            }
        }
        LinkedHashMap sourceMap = new LinkedHashMap();

        LinkedHashMap cloudMap = null;
        try
        {
            // If the main manager's mapping fails, only its entries are dropped; the site and
            // group mappings still run.
            cloudMap = cloudMgr.collectSelectedEntries(bSet, userPathSet, listRootItems(bSet));
        }
        catch (CloudException2 e)
        {
            cloudMap = null;
        }
        if (cloudMap != null)
        {
            sourceMap.putAll(cloudMap);
        }
        if (sharePointMgr != null)
        {
            LinkedHashMap siteMap = sharePointMgr.getSelectedSources(bSet, sharePointPathSet);
            if (siteMap != null)
            {
                sourceMap.putAll(siteMap);
            }
        }
        if (groupMgr != null)
        {
            LinkedHashMap groupMap = groupMgr.getSelectedSources(bSet, groupSharedPathSet);
            if (groupMap != null)
            {
                sourceMap.putAll(groupMap);
            }
        }
        return sourceMap;
    }

    /**
     * The base class applies the map first. Display names then go to the main, site and group
     * managers, but not to the OneDrive or Outlook managers.
     */
    @Override
    public void applyConfig(LinkedHashMap list)
    {
        super.applyConfig(list);
        cloudMgr.setDisplayNames(list);
        if (sharePointMgr != null)
        {
            sharePointMgr.setDisplayNames(list);
        }
        if (groupMgr != null)
        {
            groupMgr.setDisplayNames(list);
        }
    }

    /**
     * Thin wrappers around the site and group managers' static path tests, used by the routing
     * methods here.
     */
    public static boolean isSharePointPath(String path)
    {
        return SharePointBackupMgr.isUnderSiteCollection(path);
    }

    public static boolean isGroupPath(String path)
    {
        return TeamsBackupMgr.isGroupSubPath(path);
    }

    public static boolean isGroupSharedPath(String path)
    {
        return TeamsBackupMgr.isChatsPath(path);
    }

    public static boolean isGroupRootPath(String path)
    {
        return TeamsBackupMgr.isChannelsPath(path);
    }

    /**
     * The path helpers below split on slashes and compare fixed segment positions; segment 0 is
     * never checked. Null or empty input gives false. The Users root is exactly two segments with
     * Users second, for example Office 365/Users.
     */
    public static boolean isUsersRoot(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length == 2) && (StringUtil.isEqual(temp[1], "Users"));
    }

    /**
     * Exactly one user: three segments, for example Office 365/Users/u1.
     */
    public static boolean isUserRootDir(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length == 3) && (StringUtil.isEqual(temp[1], "Users"));
    }

    /**
     * Any depth from a user down, for example Office 365/Users/u1/Outlook/Inbox.
     */
    public static boolean isUserPath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length >= 3) && (StringUtil.isEqual(temp[1], "Users"));
    }

    /**
     * Folder helpers under a user follow one pattern by segment count. Exactly 4 is the folder
     * root, 4 or more is the folder and anything below, and more than 4 is only what is below. For
     * example, Office 365/Users/u1/Outlook matches isOutlookPath but not isOutlookSubPath.
     */
    public static boolean isOutlookPath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length >= 4) && (StringUtil.isEqual(temp[1], "Users")) && (StringUtil.isEqual(temp[3], "Outlook"));
    }

    /**
     * Matches only what is strictly below the Outlook folder. The stream, metadata and access
     * routing use this sub-path form, so the folder itself goes to the main manager.
     */
    public static boolean isOutlookSubPath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length > 4) && (StringUtil.isEqual(temp[1], "Users")) && (StringUtil.isEqual(temp[3], "Outlook"));
    }

    /**
     * The folder name is compared exactly, so Outlook (Archive) paths never match the Outlook
     * tests, and the reverse holds as well.
     */
    public static boolean isArchivePath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length >= 4) && (StringUtil.isEqual(temp[1], "Users")) && (StringUtil.isEqual(temp[3], "Outlook (Archive)"));
    }

    public static boolean isArchiveSubPath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length > 4) && (StringUtil.isEqual(temp[1], "Users")) && (StringUtil.isEqual(temp[3], "Outlook (Archive)"));
    }

    /**
     * Exactly four segments, for example Office 365/Users/u1/OneDrive. Used by checkBackupStatus.
     */
    public static boolean isOneDriveRoot(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length == 4) && (StringUtil.isEqual(temp[1], "Users")) && (StringUtil.isEqual(temp[3], "OneDrive"));
    }

    public static boolean isOneDrivePath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length >= 4) && (StringUtil.isEqual(temp[1], "Users")) && (StringUtil.isEqual(temp[3], "OneDrive"));
    }

    public static boolean isOneDriveSubPath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length > 4) && (StringUtil.isEqual(temp[1], "Users")) && (StringUtil.isEqual(temp[3], "OneDrive"));
    }

    /**
     * Teams Chat root under a user, as classified by checkBackupStatus.
     */
    public static boolean isTeamsChatRoot(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length == 4) && (StringUtil.isEqual(temp[1], "Users")) && (StringUtil.isEqual(temp[3], "Teams Chat"));
    }

    public static boolean isTeamsChatPath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length >= 4) && (StringUtil.isEqual(temp[1], "Users")) && (StringUtil.isEqual(temp[3], "Teams Chat"));
    }

    /**
     * Matches two shapes: anything whose second segment is Chats, or a Teams Chat folder under a
     * user.
     */
    public static boolean isChatsOrTeamsPath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return ((temp.length >= 2) && (StringUtil.isEqual(temp[1], "Chats"))) || ((temp.length >= 4) && (StringUtil.isEqual(temp[1], "Users")) && (StringUtil.isEqual(temp[3], "Teams Chat")));
    }

    /**
     * Needs at least four segments with Chats second and Messages fourth, for example Office
     * 365/Chats/c1/Messages.
     */
    public static boolean isChatMessagesPath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }

        String[] temp = StringUtil.split(path, "/");

        if ((temp.length < 4) || (!StringUtil.isEqual(temp[1], "Chats")))
        {
            return false;
        }
        if ((StringUtil.isEqual(temp[3], "Messages")))
        {
            return true;
        }

        return false;
    }

    /**
     * Personal Site root, which checkBackupStatus resolves through getPersonalSiteTargetPath.
     */
    public static boolean isPersonalSiteRoot(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length == 4) && (StringUtil.isEqual(temp[1], "Users")) && (StringUtil.isEqual(temp[3], "Personal Site"));
    }

    public static boolean isPersonalSitePath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length >= 4) && (StringUtil.isEqual(temp[1], "Users")) && (StringUtil.isEqual(temp[3], "Personal Site"));
    }

    /**
     * Private Channel Sites under a group, and anything below them.
     */
    public static boolean isPrivateChannelSitePath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length >= 4) && (StringUtil.isEqual(temp[1], "Groups")) && (StringUtil.isEqual(temp[3], "Private Channel Sites"));
    }

    /**
     * Needs at least a group id segment under Groups, for example Office 365/Groups/g1.
     * getGroupSitePath and getGroupSiteMap rely on this test before reading segment 2.
     */
    public static boolean isGroupsPrefix(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length >= 3) && (StringUtil.isEqual(temp[1], "Groups"));
    }

    /**
     * Exactly one group under Users (Group).
     */
    public static boolean isUsersGroupRoot(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length == 3) && (StringUtil.isEqual(temp[1], "Users (Group)"));
    }

    /**
     * A group under Users (Group) and anything below it. The third segment is the group name.
     */
    public static boolean isUsersGroupPath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length >= 3) && (StringUtil.isEqual(temp[1], "Users (Group)"));
    }

    /**
     * Two segments, with either Groups or Users (Group) second.
     */
    public static boolean isGroupsRoot(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length == 2) && ((StringUtil.isEqual(temp[1], "Groups")) || (StringUtil.isEqual(temp[1], "Users (Group)")));
    }

    /**
     * Group-side Outlook helpers mirror the user ones, with Groups as the second segment.
     */
    public static boolean isGroupOutlookRoot(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length == 4) && (StringUtil.isEqual(temp[1], "Groups")) && (StringUtil.isEqual(temp[3], "Outlook"));
    }

    public static boolean isGroupOutlookPath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length >= 4) && (StringUtil.isEqual(temp[1], "Groups")) && (StringUtil.isEqual(temp[3], "Outlook"));
    }

    public static boolean isGroupOutlookSubPath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length > 4) && (StringUtil.isEqual(temp[1], "Groups")) && (StringUtil.isEqual(temp[3], "Outlook"));
    }

    /**
     * Same test as isOutlookPath.
     */
    public static boolean isUserOutlookPath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length >= 4) && (StringUtil.isEqual(temp[1], "Users")) && (StringUtil.isEqual(temp[3], "Outlook"));
    }

    /**
     * Same test as isArchivePath.
     */
    public static boolean isUserArchivePath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length >= 4) && (StringUtil.isEqual(temp[1], "Users")) && (StringUtil.isEqual(temp[3], "Outlook (Archive)"));
    }

    /**
     * Exactly two segments with Public Folders second.
     */
    public static boolean isPublicFoldersRoot(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length == 2) && (StringUtil.isEqual(temp[1], "Public Folders"));
    }

    /**
     * Channels under a group and anything below. listItemsDispatch routes these to the group
     * manager.
     */
    public static boolean isGroupChannelPath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length >= 4) && (StringUtil.isEqual(temp[1], "Groups")) && (StringUtil.isEqual(temp[3], "Channels"));
    }

    /**
     * At least six segments, with Messages sixth, for example Office
     * 365/Groups/g1/Channels/ch1/Messages.
     */
    public static boolean isGroupChannelMessagePath(String path)
    {
        if ((path == null) || ("".equals(path)))
        {
            return false;
        }
        String[] temp = StringUtil.split(path, "/");

        return (temp.length >= 6) && (StringUtil.isEqual(temp[1], "Groups")) && (StringUtil.isEqual(temp[3], "Channels")) && (StringUtil.isEqual(temp[5], "Messages"));
    }

    /**
     * Drops the first four segments. For example, Office 365/Users/u1/OneDrive/Docs/a.txt gives
     * Docs/a.txt. A path that is not a OneDrive path throws a RuntimeException.
     */
    public static String getOneDriveFolderPath(String path)
    {
        if (isOneDrivePath(path))
        {
            return StringUtil.joinFrom(StringUtil.split(path, "/"), "/", 4);
        }
        throw new RuntimeException("[Office365BackupMgr.getOneDriveFolderPath] This is not a onedrive path: " + path);
    }

    /**
     * Same as getOneDriveFolderPath, but for Personal Site paths.
     */
    public static String getPersonalSiteFolderPath(String path)
    {
        if (isPersonalSitePath(path))
        {
            return StringUtil.joinFrom(StringUtil.split(path, "/"), "/", 4);
        }
        throw new RuntimeException("[Office365BackupMgr.getPersonalSiteFolderPath] This is not a personal site path: " + path);
    }

    /**
     * fullMap is false, so no reachability check is made.
     */
    public String getOneDriveTargetPath(String path)
            throws CloudException2
    {
        return getOneDriveOwnerPath(path, false);
    }

    /**
     * Resolves the user's personal site path, asks the site manager for that site's root path and
     * joins the first two segments of the site path with it. For example, site path Office
     * 365/Site Collections/s with root path r gives Office 365/Site Collections/r. Any exception,
     * including one from a null site, gives null.
     */
    public String getOneDriveOwnerPath(String path, boolean fullMap)
            throws CloudException2
    {
        if (sharePointMgr == null)
        {
            return null;
        }
        String spRootUrl = getPersonalSitePath(path, fullMap);
        if (spRootUrl == null)
        {
            return null;
        }
        try
        {
            String spRootPathUrl = sharePointMgr.getBackupSource().getSiteFor(spRootUrl).getRootPath();
            if (spRootPathUrl == null)
            {
                return null;
            }
            String[] temp = StringUtil.split(spRootUrl, "/");
            if (temp.length < 2)
            {
                return null;
            }
            String odpath = temp[0] + "/" + temp[1] + "/" + spRootPathUrl;

            return odpath;
        }
        catch (Throwable e) {}
        return null;
    }

    /**
     * fullMap is false, so no reachability check is made.
     */
    public String getPersonalSiteTargetPath(String path)
            throws CloudException2
    {
        return getPersonalSitePath(path, false);
    }

    /**
     * Returns null when there is no site manager, when no personal site matches, or, with fullMap
     * set, when the site manager cannot return the site.
     */
    public String getPersonalSitePath(String path, boolean fullMap)
            throws CloudException2
    {
        String spUrlItmPath = null;
        if (sharePointMgr == null)
        {
            return null;
        }

        SiteEntry spUrlItm = findPersonalSite(path);

        if (spUrlItm == null)
        {
            return null;
        }

        spUrlItmPath = spUrlItm.getPath();

        if ((fullMap) && (!isSiteAvailable(spUrlItmPath)))
        {
            return null;
        }
        return spUrlItmPath;
    }

    /**
     * The third segment is the group id, and the main manager's URL for that group is turned into
     * a site-collection path. Returns null outside Groups, when no URL is known, or when fullMap
     * is set and the site is unreachable.
     */
    public String getGroupSitePath(String path, boolean fullMap)
            throws CloudException2
    {
        if (!isGroupsPrefix(path))
        {
            return null;
        }
        String[] temp = StringUtil.split(path, "/");

        String groupId = temp[2];

        String siteUrl = cloudMgr.getExchangeManager().getGroupSiteUrl(groupId);

        if (siteUrl == null)
        {
            return null;
        }

        String spUrlItmPath = toSiteCollectionPath(siteUrl);
        if ((fullMap) && (!isSiteAvailable(spUrlItmPath)))
        {
            return null;
        }

        return spUrlItmPath;
    }

    /**
     * Builds a key from the URL host and the path segments at indexes 1 and 2, encodes it with
     * PathEncoder and formats it as a site-collection folder name under Office 365/Site
     * Collections. URL and URI syntax errors become a CloudException2 carrying the same message.
     */
    private String toSiteCollectionPath(String siteUrl)
            throws CloudException2
    {
        try
        {
            URL url = new URI(siteUrl).toURL();
            String[] temp = StringUtil.split(url.getPath(), "/");
            String key = StringUtil.join(new String[] { url.getHost(), temp[1], temp[2] }, "/");
            String namespace = PathEncoder.encode(key);

            return "Office 365/Site Collections/" + FolderType.SITE_COLLECTION.format(namespace);
        }
        catch (MalformedURLException | URISyntaxException e)
        {
            throw new CloudException2(e.getMessage(), e);
        }
    }

    /**
     * Maps each key from the main manager's group site URLs to a site-collection path. The
     * unfiltered map is cached per group id on first use. With fullMap, a new map holding only the
     * reachable sites is built on each call. Once a group is cached, later changes to its sites
     * are not seen here.
     */
    public Map getGroupSiteMap(String path, boolean fullMap)
            throws CloudException2
    {
        if (!isGroupsPrefix(path))
        {
            return null;
        }
        String[] temp = StringUtil.split(path, "/");
        String groupId = temp[2];

        // The first request for a group triggers one main-manager lookup. Paths outside Groups
        // return before touching the cache.
        Map siteMap = (Map)groupSiteCache.get(groupId);

        if (siteMap == null)
        {
            Map groupMap = cloudMgr.getExchangeManager().getGroupSiteUrls(groupId);

            siteMap = new HashMap();
            for (Iterator itr = groupMap.entrySet().iterator(); itr.hasNext();)
            {
                Map.Entry entry = (Map.Entry)itr.next();
                String spUrlItmPath = toSiteCollectionPath((String)entry.getValue());
                siteMap.put((String)entry.getKey(), spUrlItmPath);
            }
            groupSiteCache.put(groupId, siteMap);
        }
        if (!fullMap)
        {
            return siteMap;
        }

        Map isSiteAvailable = new HashMap();
        for (Iterator itr = siteMap.entrySet().iterator(); itr.hasNext();)
        {
            Map.Entry entry = (Map.Entry)itr.next();
            if (isSiteAvailable((String)entry.getValue()))
            {
                isSiteAvailable.put((String)entry.getKey(), (String)entry.getValue());
            }
        }
        return isSiteAvailable;
    }

    /**
     * Instance shortcut to isSiteReachable using this object's site manager.
     */
    public boolean isSiteAvailable(String path)
    {
        return isSiteReachable(sharePointMgr, path);
    }

    /**
     * True only when a site manager exists and its source returns a non-null site. Any exception
     * counts as unreachable.
     */
    public static boolean isSiteReachable(SharePointBackupMgr sharePointMgr, String path)
    {
        if (sharePointMgr == null)
        {
            return false;
        }
        try
        {
            return sharePointMgr.getBackupSource().getSiteFor(path) != null;
        }
        catch (Throwable e) {}
        return false;
    }

    /**
     * Maps a user path to its personal site entry. The key comes from the main manager's site URL
     * for the user (segment 2) when one is known, or else from the user id. The key is looked up
     * in personalSiteMap, which is built on the first call. Fewer than three segments or no site
     * manager gives null.
     */
    private synchronized SiteEntry findPersonalSite(String path)
            throws CloudException2
    {
        if (sharePointMgr == null)
        {
            return null;
        }
        String[] temp = StringUtil.split(path, "/");
        if (temp.length < 3)
        {
            return null;
        }

        String userId = temp[2];
        String sharePointUrl = cloudMgr.getExchangeManager().getPersonalSiteUrl(userId);
        String userKey;
        // Without a URL, the key is the user id with dots and at signs replaced by underscores,
        // lower-cased. For example, a.b@c gives a_b_c.
        if (sharePointUrl != null)
        {
            // A trailing slash is removed so that the key holds only the text after /personal/,
            // lower-cased.
            if (sharePointUrl.endsWith("/"))
            {
                sharePointUrl = sharePointUrl.substring(0, sharePointUrl.length() - 1);
            }
            String head = "/personal/";
            int headIndex = sharePointUrl.indexOf(head);
            userKey = sharePointUrl.substring(headIndex + head.length()).toLowerCase();
        }
        else
        {
            // no site URL known: derive the key from the user id
            userKey = temp[2].replaceAll("[.@]", "_").toLowerCase();
        }

        if (personalSiteMap == null)
        {
            personalSiteMap = new HashMap();

            // Null entries are skipped. If two sites share a key, the later one stays in the map.
            for (SiteEntry info : (ArrayList<SiteEntry>)sharePointMgr.getSiteCollectionsByType(AccessLevel.PERSONAL))
            {
                if (info == null)
                {
                    continue;
                }
                String originalKey = info.getPath();
                // Stored site paths hold the percent-encoded form of the marker, so both sides
                // compare the text that follows personal.
                String key = extractPersonalKey(originalKey).toLowerCase();
                personalSiteMap.put(key, info);
            }
        }
        return (SiteEntry)personalSiteMap.get(userKey);
    }

    /**
     * Returns the text after the first %2fpersonal%2f in the stored path, with its case kept; the
     * caller lower-cases it.
     */
    private String extractPersonalKey(String path)
    {
        String head = "%2fpersonal%2f";
        int headIndex = path.indexOf(head);
        return path.substring(headIndex + head.length());
    }

    /**
     * The working folder comes from the main manager only.
     */
    @Override
    public File getWorkingFolder()
    {
        return cloudMgr.getWorkingFolder();
    }

    /**
     * The environment comes from the main manager only.
     */
    @Override
    public BackupEnvironment getEnvironment()
    {
        return cloudMgr.getEnvironment();
    }

    /**
     * Builds an entry under Office 365/Users (Group) named by the group name, with the group's
     * display name passed as its third argument.
     */
    public static CloudFileEntry toGroupItem(GroupInfo groupInfo)
    {
        String path = "Office 365/Users (Group)/" + groupInfo.getName();

        String fullName = groupInfo.getName();
        String msgpath = groupInfo.getDisplayName();
        return new CloudFileEntry(path, fullName, msgpath, AttributeType.USER_GROUP, true);
    }

    /**
     * Builds the path Office 365/Users/<name>. The last argument is true for accounts that are not
     * disabled.
     */
    public static UserNode toUserItem(ExchangeUserInfo userAccount)
    {
        String userKey = "Office 365/Users/" + userAccount.getName();

        String name = userAccount.getName();
        String fullName = userAccount.getDisplayName();
        return new UserNode(userKey, name, fullName, AttributeType.MAILBOX, !userAccount.isDisabled());
    }

    /**
     * Fixed Ungrouped node under Users (Group).
     */
    public static CloudFileEntry ungroupedItem()
    {
        String path = "Office 365/Users (Group)/Ungrouped";

        return new CloudFileEntry(path, "Ungrouped", "Ungrouped", AttributeType.USER_GROUP, true);
    }

    /**
     * Fixed node used by getSiteCollectionMap as the parent whose children are matched against
     * groups.
     */
    private CloudFileEntry siteCollectionsItem()
    {
        String path = "Office 365/Site Collections";

        return new CloudFileEntry(path, "Site Collections", "Site Collections", AttributeType.SITE_COLLECTIONS, true);
    }

    /**
     * Null or empty input is returned as given. The date is parsed first with milliseconds, then
     * without, in the US locale and the class's timeZone; if neither parses, the result is an
     * empty string. The parsed time is subtracted from a fixed constant and the difference is
     * returned as decimal text. For example, a time 1000 ms before the constant gives 1000, and a
     * negative difference returns the input unchanged.
     */
    public static String toRemainingMillis(String expiryDate)
    {
        if ((expiryDate == null) || (expiryDate.isEmpty()))
        {
            return expiryDate;
        }

        Date endDate = LogPrefixProvider.parseDate(expiryDate, "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US, timeZone);
        if (endDate == null)
        {
            endDate = LogPrefixProvider.parseDate(expiryDate, "yyyy-MM-dd'T'HH:mm:ss", Locale.US, timeZone);
        }
        if (endDate == null)
        {
            return "";
        }

        long defaultExpiryMillis = 32503680000000L;
        long remainingMillis = defaultExpiryMillis - endDate.getTime();
        return remainingMillis >= 0L ? Long.toString(remainingMillis) : expiryDate;
    }

    /**
     * Read from the connection. It decides whether the constructor creates the OneDrive and
     * Outlook managers.
     */
    public boolean isMailEnabled()
    {
        return connection.isMailEnabled();
    }

    /**
     * Returns the same destination as getExchangeDestination.
     */
    @Override
    public AbstractDestination getDestination(BackupSet backupSet)
    {
        return getExchangeDestination(backupSet);
    }

    /**
     * Delegates to newBandwidthMgr with the same arguments in order, so includeDeleted and
     * isOneTimeLicense land in its useProxy and useOneTimeLicence parameters.
     */
    @Override
    protected CloudManager createManager(CloudBackupContext job, BandwidthControlSettings bandwidthControl, boolean includeDeleted, boolean isOneTimeLicense)
    {
        return newBandwidthMgr(job, bandwidthControl, includeDeleted, isOneTimeLicense);
    }
}
