/*
 * Routes Google Workspace backup work to one of seven per-app backup managers, or handles a path
 * itself when PathUtil.getAppName finds no app name in it. Construction builds the app managers
 * into backupMgrMap, keyed by app name. Each path-taking method then calls resolveBackupMgr and
 * either delegates to the chosen app manager or falls back to the base class and the CloudSession2
 * session. The class also expands selected sources into per-user sources, works out which users a
 * backup set includes, and converts cloud entries into BackupFileLocal rows. release frees every
 * app manager before the base resources.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BaseCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudBackupConfig;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.api.services.directory.model.Group;
import com.google.api.services.directory.model.Member;
import com.google.api.services.directory.model.User;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import com.ixdaria.aua.CloudManager;

public class GwsBackupMgr extends BaseCloudBackupMgr implements SubCmdMarker
{
    /**
     * Assigned in createApi; the current value of this field is handed to each app manager when
     * createBackupMgrs runs.
     */
    private CloudBackupConfig config;

    /**
     * The keys must equal what com.ixdaria.afc.cloud.google.workspace.PathUtil.getAppName returns for a path; an app name with no key
     * here makes resolveBackupMgr throw.
     */
    private final Map backupMgrMap = new HashMap();

    private LruCachedMgr cacheHelper;

    public GwsBackupMgr(BackupSet pBackupSet, String sTargetSubDir, boolean pIsRetry) throws IOException
    {
        super(pBackupSet, sTargetSubDir, pIsRetry);
        // init runs after the base constructor has finished, so the app managers and the cache
        // helper are built last.
        init();
    }

    private void init() throws IOException
    {
        createBackupMgrs();
        // Built only after the app managers are in the map, with this manager as its owner.
        cacheHelper = new LruCachedMgr(this);
    }

    private void createBackupMgrs() throws IOException
    {
        try
        {
            // Each app manager gets the shared source filter, the config and this manager as its
            // parent.
            backupMgrMap.put("Drive", new DriveBackupMgr(sourceFilter, config, this));
            backupMgrMap.put("Gmail", new GmailBackupMgr(sourceFilter, config, this));
            backupMgrMap.put("Calendar", new CalendarBackupMgr(sourceFilter, config, this));
            backupMgrMap.put("Tasks", new TasksBackupMgr(sourceFilter, config, this));
            backupMgrMap.put("Contacts", new ContactsBackupMgr(sourceFilter, config, this));
            backupMgrMap.put("Chat", new ChatBackupMgr(sourceFilter, config, this));
            backupMgrMap.put("Meet", new MeetBackupMgr(sourceFilter, config, this));
        }
        catch (IOException e)
        {
            // Managers already put into the map before the failing constructor are released here.
            // Any error from release is dropped so that the original IOException reaches the
            // caller.
            try
            {
                release();
            }
            catch (Exception ex)
            {
            }
            throw e;
        }
    }

    private AbstractCloudBackupMgr resolveBackupMgr(String sPath)
    {

        // The path is normalized first so that differently written forms of one path give the same
        // app name.
        String id = com.ixdaria.afc.cloud.google.workspace.PathUtil.getAppName(FileUtil.normalizePath(sPath));

        // A null app name means this manager handles the path itself. A name with no entry in the
        // map gives null and leads to the throw below.
        AbstractCloudBackupMgr mgr = (id != null
                                      ? getBackupMgr(id)
                                      : this);

        if (mgr == null)
        {
            throw new RuntimeException("[GwsBackupMgr.getBackupMgr] No backup mgr available for " + sPath);
        }

        return mgr;
    }

    public AbstractCloudBackupMgr getBackupMgr(String sId)
    {
        return (AbstractCloudBackupMgr)backupMgrMap.get(sId);
    }

    protected boolean isLocalPath(String sPath)
    {
        return com.ixdaria.afc.cloud.google.workspace.PathUtil.getAppName(FileUtil.normalizePath(sPath)) == null;
    }

    public SingleInstanceBackupMgr getAppSingleInstanceBackupMgr(String sPath) throws CacheException
    {
        // Resolution runs on a child path under sPath rather than on sPath itself, and the same
        // child path is passed to getInstance. The call throws when the path resolves to this
        // manager or to any manager that is not an app manager.
        String sFilePath = sPath + "/dummy";
        AbstractCloudBackupMgr mgr = resolveBackupMgr(sFilePath);
        if (!(mgr instanceof AbstractGwsAppBackupMgr))
            throw new RuntimeException("[GwsBackupMgr.getAppSingleInstanceBackupMgr] Invalid backup mgr for " + sPath);

        return ((AbstractGwsAppBackupMgr)mgr).getInstance(sFilePath);
    }

    protected CloudSession2 createApi(CloudBackupConfig backupConfig, BandwidthControlSettings bs, boolean bSuperAdmin, boolean bStorageUsageUpdate) throws CacheException
    {
        CloudSession2 api = (CloudSession2)super.createCloudManager(backupConfig, bs, bSuperAdmin, bStorageUsageUpdate);
        // Kept so that later app manager creation and other code can reach the config used for the
        // session.
        this.config = backupConfig;

        return api;
    }

    @Override
    public AbstractDestination getDestination(BackupSet pBackupSet)
    {
        return pBackupSet.getGoogleWorkspaceSource();
    }

    public CloudEntry getFileAttributes(String sPath) throws CacheException
    {
        AbstractCloudBackupMgr mgr = resolveBackupMgr(sPath);

        // The base getDriveItem is called directly because this class's getDriveItem override
        // calls back into getFileAttributes, which would recurse.
        if (mgr != this)
            return (CloudEntry)mgr.getDriveItem(sPath);
        else
            return (CloudEntry)super.getDriveItem(sPath);
    }

    @Override
    public CloudFileObject getCloudFile(String sPath) throws CacheException
    {
        CloudEntry de = getFileAttributes(sPath);
        // An unknown path gives null instead of an exception.
        if (de == null)
            return null;

        // The display path comes from resolvePath, which for user paths replaces the id segment
        // with the user's display name.
        String sDispPath = resolvePath(sPath, de.getDisplayName2());

        return CloudFileObject.create(sPath, sDispPath, de);
    }

    @Override
    public Iterator listFiles(String sPath, String sFileType, String sExtraInfo) throws CacheException
    {
        return listFilesFiltered(sPath, sFileType, sExtraInfo, false);
    }

    @Override
    public Iterator listFilesFiltered(String sPath, String sFileType, String sExtraInfo, boolean bDirListOnly) throws CacheException
    {
        // As in getAppSingleInstanceBackupMgr, a child path is resolved so that a folder path
        // picks the same manager as its contents.
        String sFilePath = sPath + "/dummy";
        AbstractCloudBackupMgr mgr = resolveBackupMgr(sFilePath);
        if (mgr != this)
        {
            return mgr.listFilesFiltered(sPath, sFileType, sExtraInfo, bDirListOnly);
        }

        // Paths with no app name are listed straight from the session folder listing, and the
        // resulting cursor is wrapped so that it yields path entries.
        RowCursor cursor = ((CloudSession2)getCloudMgr()).listFolder(sPath, false, false, bDirListOnly, sExtraInfo, null);

        return new PathEntryIterator(this, sPath, cursor, bDirListOnly);
    }

    @Override
    public boolean fileExists(String sWebPath) throws CacheException
    {
        AbstractCloudBackupMgr mgr = resolveBackupMgr(sWebPath);

        if (mgr != this)
            return mgr.fileExists(sWebPath);
        else
            return super.fileExists(sWebPath);
    }

    @Override
    public boolean moveFile(String sOldWebPath, String sNewWebPath) throws CacheException
    {
        // The move always goes through this manager's session and is not routed per app. The
        // returned string is then checked with fileExists, which resolves it like a path.
        String sId = ((CloudSession2)getCloudMgr()).moveItem(sOldWebPath, sNewWebPath);
        return fileExists(sId);
    }

    @Override
    public InputStream openRange(String sPath, long lOffset) throws CacheException
    {
        AbstractCloudBackupMgr mgr = resolveBackupMgr(sPath);

        if (mgr != this)
            return mgr.openRange(sPath, lOffset);
        else
            return super.openRange(sPath, lOffset);
    }

    @Override
    public InputStream openFile(String sPath) throws CacheException
    {
        AbstractCloudBackupMgr mgr = resolveBackupMgr(sPath);

        if (mgr != this)
            return mgr.openFile(sPath);
        else
            return super.openFile(sPath);
    }

    @Override
    protected void addSelectedSources(BackupSet pBackupSet, LinkedHashMap result)
    {
        // Nothing to add
    }



    @Override
    public LinkedHashMap breakDownSelectedSources(BackupSet pBackupSet, List selectedSourceList)
    {
        // Insertion order keeps sources in the order they were selected. A path produced twice
        // keeps a single entry, holding the later list.
        LinkedHashMap result = new LinkedHashMap();

        for (Iterator iter = selectedSourceList.iterator(); iter.hasNext(); )
        {
            SelectedSource ss = (SelectedSource)iter.next();

            String sPath = ss.getPath();

            if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isUserSourcePath(sPath) || com.ixdaria.afc.cloud.google.workspace.PathUtil.isGroupSourcePath(sPath)
                || com.ixdaria.afc.cloud.google.workspace.PathUtil.isOrgUnitSourcePath(sPath))
            {
                // User, group and org-unit sources pass through unchanged, each wrapped in a
                // one-element list.
                result.put(sPath, new ArrayList(Collections.singletonList(ss)));
                continue;
            }

            if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isUsersFolderPath(sPath))
            {
                try
                {
                    // A users folder is expanded by listing it. A failed listing ends the whole
                    // breakdown with a RuntimeException.
                    Iterator itList = listFiles(sPath, null, null);

                    // Each child of the folder becomes a selected source of its own
                    itList.forEachRemaining(item -> {
                        String sNewPath = sPath + "/" + ((CloudFileObject)item).getName();

                        SelectedSource ssNew = new SelectedSource(sNewPath);
                        result.put(sNewPath, new ArrayList(Collections.singletonList(ssNew)));
                    });

                }
                catch (CacheException e)
                {
                    throw new RuntimeException("[GwsBackupMgr.breakDownSelectedSource] Failed to list " + sPath + ". Reason=" + e, e);
                }

                continue;
            }

            // Any other kind of path aborts the breakdown, so one invalid selection discards the
            // results gathered for all sources.
            throw new RuntimeException("[GwsBackupMgr.breakDownSelectedSource] Invalid path: " + sPath);
        }

        return result;
    }

    @SneakyThrows
    public void checkAccessible(String sPath)
    {
        String sMethodName = "[GwsBackupMgr.checkAccessible] ";

        // SneakyThrows lets this checked Exception leave a method that has no throws clause.
        if (!com.ixdaria.afc.cloud.google.workspace.PathUtil.isUserAccessPath(sPath) && !com.ixdaria.afc.cloud.google.workspace.PathUtil.isGroupAccessPath(sPath) && !com.ixdaria.afc.cloud.google.workspace.PathUtil.isOrgUnitAccessPath(sPath))
            throw new Exception(sMethodName + "Invalid path: " + sPath);

        if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isAppPath(sPath))
        {
            // Only the check matters here; the returned manager is discarded.
            getAppSingleInstanceBackupMgr(sPath);   // function will check for accessibility
        }
        else
        {
            // hasNext forces the listing to run, so an access failure surfaces as an exception. An
            // empty folder passes the check.
            listFiles(sPath, null, null).hasNext(); // just a simple check to see if there is content
        }
    }

    /**
     * Release the resources of the app backup mgrs and of this backup mgr. The first exception thrown by an app backup
     * mgr is rethrown after all of them are released.
     */
    @Override
    @SneakyThrows
    public void release()
    {
        try
        {
            Exception ex = null;

            for (Iterator it = backupMgrMap.values().iterator(); it.hasNext(); )
            {
                AbstractGwsAppBackupMgr mgr = (AbstractGwsAppBackupMgr)it.next();
                try
                {
                    mgr.release();
                }
                catch (Exception e)
                {
                    if (ex == null)
                        ex = e;
                }
            }

            if (ex != null)
                throw ex;
        }
        finally
        {
            // Runs even when an app manager's exception is rethrown above, so the base resources
            // are freed in both cases.
            super.release();
        }
    }

    /**
     * Get the users included by the selected and deselected sources of the backup set.
     * @param backupSet
     * @return
     * @throws CacheException
     */
    public List getIncludedUsers(BackupSet backupSet) throws CacheException
    {
        // Set when an all-users path is selected. After that, every listed user who is not
        // filtered out becomes a candidate.
        boolean hasRootSources = false;

        Set rootSources = new HashSet();

        List selectedSourceList = backupSet.getSelectedSourceList();
        for (Iterator it = selectedSourceList.iterator(); it.hasNext(); )
        {
            String sPath = (String)it.next();

            if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isAllUsersPath(sPath))
            {
                hasRootSources = true;
                // Scanning stops at the first all-users path, so sources listed after it are not
                // gathered into rootSources.
                break;
            }

            if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isUserPath(sPath))
            {
                rootSources.add(com.ixdaria.afc.cloud.google.workspace.PathUtil.getUserId(sPath));
            }
            else if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isGroupPath(sPath))
            {
                rootSources.addAll(getMemberIds(com.ixdaria.afc.cloud.google.workspace.PathUtil.getGroupId(sPath)));
            }
            else if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isOrgUnitPath(sPath))
            {
                rootSources.addAll(getUserIds(com.ixdaria.afc.cloud.google.workspace.PathUtil.getOrgUnitPath(sPath)));
            }
        }

        // Holds the users to drop. A deselected user who is also in rootSources is never added, so
        // an explicit selection outranks a deselection. Example: select group G with members a and
        // b, then deselect user b and user c. rootSources becomes {a, b} and this set becomes {c},
        // so b stays and c is dropped.
        Set rootDeselectedSources = new HashSet();
        List deselectedSourceList = backupSet.getDeselectedSourceList();
        for (Iterator it = deselectedSourceList.iterator(); it.hasNext(); )
        {
            String sPath = (String)it.next();

            if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isUserPath(sPath))
            {
                String userId = com.ixdaria.afc.cloud.google.workspace.PathUtil.getUserId(sPath);
                if (rootSources.contains(userId))
                    continue;

                rootDeselectedSources.add(userId);
            }
            else if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isGroupPath(sPath))
            {
                List memberIds = getMemberIds(com.ixdaria.afc.cloud.google.workspace.PathUtil.getGroupId(sPath));
                for (Iterator memberIt = memberIds.iterator(); memberIt.hasNext(); )
                {
                    String userId = (String)memberIt.next();
                    if (rootSources.contains(userId))
                        continue;

                    rootDeselectedSources.add(userId);
                }
            }
            else if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isOrgUnitPath(sPath))
            {
                List userIds = getUserIds(com.ixdaria.afc.cloud.google.workspace.PathUtil.getOrgUnitPath(sPath));
                for (Iterator userIdIt = userIds.iterator(); userIdIt.hasNext(); )
                {
                    String userId = (String)userIdIt.next();
                    if (rootSources.contains(userId))
                        continue;

                    rootDeselectedSources.add(userId);
                }
            }
        }

        List result = new ArrayList();

        String sPath = "Google Workspace/Users";

        for (Iterator it = listFiles(sPath, null, null); it.hasNext(); )
        {
            CloudFileObject f = (CloudFileObject)it.next();

            // A filter status of 1 skips the user at once. A status of 0 alone is enough to keep
            // the user, even with no all-users selection and no explicit selection.
            int status = sourceFilter.calculateFilStatus(f);
            if (status == 1)
                continue;

            String userId = f.getName();

            // Any other status needs either an all-users selection or the user's id in
            // rootSources.
            if (!hasRootSources // no root sources and
                && status != 0 // user is not included
                && !rootSources.contains(userId)) // user not explicitly selected
            {
                continue;
            }

            if (rootDeselectedSources.contains(userId))
                continue;

            // Each kept user is fetched again from the session, and the list holds whatever
            // getUser returns.
            result.add(((CloudSession2)getCloudMgr()).getUser(userId));
        }

        return result;
    }

    /**
     * Get member ids of a group.
     * @param groupId the group ID
     * @return a list of member ids
     */
    private List getMemberIds(String groupId)
    {
        // Group members are reduced to their ids. getUserIds below does the same for the users of
        // an org unit.
        return (List)((CloudSession2)getCloudMgr()).getGroupMembers(groupId).stream().map(member -> member.getId()).collect(Collectors.toList());
    }

    private List getUserIds(String sOrgUnitPath)
    {
        return (List)((CloudSession2)getCloudMgr()).getOrgUnitUsers(sOrgUnitPath).stream().map(u -> u.getId()).collect(Collectors.toList());
    }

    protected String getUserName(String sId)
    {
        return getUserDisplayName(sId, true);
    }

    protected String getUserDisplayName(String sId, boolean bQuickCache)
    {
        try
        {
            User u = ((CloudSession2)getCloudMgr()).getUser(sId);
            if (u != null)
            {
                return CloudSession2.formatUserName(u, bQuickCache);
            }
        }
        catch (CacheException e)
        {
        }

        // A CacheException and a missing user both end here, so callers get a placeholder name
        // instead of an error.
        return "USER_NOT_FOUND-" + sId;
    }

    public String resolvePath(String sPath, String sDriveDispPath)
    {
        AbstractCloudBackupMgr mgr = resolveBackupMgr(sPath);

        if (mgr == this)
        {
            // For paths that this manager handles itself, only user child paths are rewritten; all
            // others come back unchanged.
            if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isUserChildPath(sPath))
            {
                String[] sa = com.ixdaria.afc.cloud.google.workspace.PathUtil.splitPath(sPath);
                // Index 2 of the split path is taken as the user id. It is replaced by the display
                // name, passed through decodeIllegal, and the segments are rejoined with "/".
                sa[2] = getUserName(sa[2]);
                sa[2] = CloudManager.decodeIllegal(sa[2]);
                return String.join("/", sa);
            }
            return sPath;
        }

        if (mgr instanceof AbstractGwsAppBackupMgr)
        {
            try
            {
                // App managers build their own display path. A CacheException falls back to the
                // unchanged path.
                return ((AbstractGwsAppBackupMgr)mgr).getInstance(sPath).getDisplayPath(sPath, sDriveDispPath);
            }
            catch (CacheException ignored)
            {
            }
        }

        return sPath;
    }

    /**
     * Get the root path of a Gmail or Drive backup file.
     * @return the root path, or null if the file has no such root
     */
    public static String getFileRootPath(BackupFile2 bf)
    {
        if (bf == null)
        {
            return null;
        }

        String sRootPath = null;
        String sClientPath = bf.getClientPath();
        String sExtType = bf.getExtType();

        // For Gmail, the root path is the All Mail folder
        if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isGmailPath(sClientPath))
        {
            // Every Gmail file shares one root: the app root path plus "/All Mail".
            sRootPath = com.ixdaria.afc.cloud.google.workspace.PathUtil.getAppRootPath(sClientPath) + "/All Mail";
        }
        else
        {
            // For Drive, the depth of the root path depends on the item type
            if ("DRIVE_REVISIONS".equals(sExtType) || "DRIVE_FILE_JSON".equals(sExtType)
                || "DRIVE_SHORTCUT_JSON".equals(sExtType) || "DRIVE_DOCUMENT".equals(sExtType))
            {
                // The Drive ext type sets the depth passed to getRootPath. The first four types
                // use depth 1, a single revision uses 2, and revision JSON and content use 3. Any
                // other type leaves the result null.
                sRootPath = com.ixdaria.afc.cloud.google.workspace.PathUtil.getRootPath(sClientPath, 1);
            }
            else if ("DRIVE_REVISION".equals(sExtType))
            {
                sRootPath = com.ixdaria.afc.cloud.google.workspace.PathUtil.getRootPath(sClientPath, 2);
            }
            else if ("DRIVE_REVISION_JSON".equals(sExtType) || "DRIVE_REVISION_CONTENT".equals(sExtType))
            {
                sRootPath = com.ixdaria.afc.cloud.google.workspace.PathUtil.getRootPath(sClientPath, 3);
            }
        }

        return sRootPath;
    }

    /**
     * Clear the attribute four of Gmail All Mail files and the email to of Drive files and shortcuts.
     * @return True if an attribute was cleared
     */
    public static boolean clearEmptyPath(BackupFile2 bf)
    {
        if (bf == null)
        {
            return false;
        }

        boolean isUpdated = false;
        String sExtType = bf.getExtType();

        if ("GMAIL_ALL_MAIL".equals(sExtType))
        {
            String sAttributeFour = bf.getAttributeFour();
            // Only a non-empty value is cleared, so a second call on the same file returns false.
            if (sAttributeFour != null && !sAttributeFour.isEmpty())
            {
                bf.setAttributeFour("");
                isUpdated = true;
            }
        }
        else if ("DRIVE_FILE".equals(sExtType) || "DRIVE_SHORTCUT".equals(sExtType))
        {
            // Despite the variable name, this reads the email-to field of Drive files and
            // shortcuts.
            String sAttributeFour = bf.getEmailTo();
            if (sAttributeFour != null && !sAttributeFour.isEmpty())
            {
                bf.setEmailTo("");
                isUpdated = true;
            }
        }

        return isUpdated;
    }

    @Override
    public BackupFileLocal convertToBackupFile(CloudFileObject cloudFile, String sPath, String sDisplayPath, BackupTimestamp nodeBts)
    {
        // Only a DisplayPathItem carries the drive item, type data and display path read below;
        // any other object type throws.
        if (!(cloudFile instanceof DisplayPathItem displayPathItem))
        {
            throw new IllegalArgumentException("[GwsBackupMgr.convertFileAttributeToBackupFile] Invalid CloudFileNode type: " + cloudFile.getClass().getName() + ", path: " + sPath);
        }

        // The manager is chosen from the display path, not from sPath.
        AbstractCloudBackupMgr mgr = resolveBackupMgr(sDisplayPath);

        if (mgr != this)
        {
            BackupFileLocal bf = mgr.convertToBackupFile(cloudFile, sPath, sDisplayPath, nodeBts);
            // Whatever display path the app manager set is replaced with the item's own display
            // path.
            bf.setDisplayPath(displayPathItem.getDisplayPath());
            return bf;
        }

        CloudEntry driveItem = displayPathItem.getDriveItem();

        boolean isDir = displayPathItem.isDir();

        // Directories get type "T" and size 0; files get "F" and the drive item's size. The same
        // size fills two constructor slots, the second written as a string.
        String sType = (isDir
                        ? "T"
                        : "F");
        String sName = displayPathItem.getItemName();
        String sExtType = displayPathItem.getExtType();
        long lId = driveItem.getId();
        long lSize = (isDir
                      ? 0
                      : driveItem.getSize());

        String sClientPath = driveItem.getClientPath();
        String sEmailFrom = "";
        String sEmailCc = "";
        String sEmailTo = "";
        String sEmailBcc = "";
        String sAttributeOne = "";
        long lAttributeTwo = 0;
        String sAttributeThree = "";
        long lAttributeFour = 0;
        String sRealPath = "";
        String sDateSent = "";
        String sDateReceived = "";
        String sEmailSize = "";
        // Set to 0 for directories and 2 for files, then stored as a byte.
        int emailAttachmentNum = isDir
                                 ? 0
                                 : 2;
        String sLogSource = "";
        String sLogTarget = "";
        int semanticId = 1;

        // Get the user's group membership
        if ("USERS".equals(sExtType))
        {
            try
            {
                // For USERS items, emailTo carries the JSON of every group with its members. A
                // lookup or JSON error leaves it empty.
                sEmailTo = getGroupMembership().toJson();
            }
            catch (CacheException ignore)
            {
            }
            catch (JsonProcessingException ignore)
            {
            }
        }

        BackupFileLocal bf = new BackupFileLocal(sType, "", sDisplayPath, Long.toString(lId), -1L, "", false, "", lSize, lSize, "", -1, -1, "", sClientPath, sEmailCc, sEmailTo, sEmailBcc, Long.toString(lAttributeTwo), Long.toString(lAttributeFour), sRealPath, sDateSent, sDateReceived, sEmailSize,
                                                 sExtType, Long.toString(lSize), "", sName, sPath,
                                                 "");

        bf.setAttachmentNum((byte)emailAttachmentNum);
        bf.setLogSource(sLogSource);     // Set log source
        bf.setLogTarget(sLogTarget);     // Set log target
        bf.setSemanticId((byte)semanticId);

        bf.setDisplayPath(displayPathItem.getDisplayPath());
        if (DebugLog.debugEnabled)
        {
            DebugLog.debug("convertFileAttributeToBackupFile ", bf.toString());
        }

        // Each file converted here goes through backupFileProcessor before it is returned. Files
        // converted by an app manager return earlier, without this step in this method.
        backupFileProcessor.process(bf);

        return bf;
    }

    private GroupList getGroupMembership()
    {
        GroupList gl = new GroupList();

        CloudSession2 api = (CloudSession2)getCloudMgr();

        // With no groups, an empty GroupList is returned and still serialized by the caller.
        if (!api.hasGroups())
            return gl;

        for (Iterator itGroupMap = api.getGroupMemberMap().entrySet().iterator(); itGroupMap.hasNext(); )
        {
            Map.Entry entryGroup = (Map.Entry)itGroupMap.next();

            Group g = api.getGroup((String)entryGroup.getKey());
            // Groups the session cannot find are skipped, and so are members whose user cannot be
            // found. A group with no members is still added, as an empty entry.
            if (g == null)
                continue;

            GroupEntry ge = new GroupEntry(g.getName(), g.getId());

            List members = (List)entryGroup.getValue();
            if (members != null && !members.isEmpty())
            {
                for (Iterator itMember = members.iterator(); itMember.hasNext(); )
                {
                    Member m = (Member)itMember.next();
                    User u = api.getUser(m.getId());

                    if (u == null)
                        continue;

                    ge.addMember(new MemberUser(u.getPrimaryEmail(), u.getName().getFullName(), u.getId()));
                }
            }

            gl.addGroup(ge);
        }

        return gl;
    }

    @Override
    public CloudItem getDriveItem(String sPath) throws CacheException
    {
        // Drive item lookups go through the same per-app routing as getFileAttributes.
        return getFileAttributes(sPath);
    }

    @Override
    protected CloudManager createCloudManager(CloudBackupConfig backupConfig, BandwidthControlSettings bs, boolean bSuperAdmin, boolean bStorageUsageUpdate) throws CacheException
    {
        // Delegates to createApi so that the config is stored whenever the session is created.
        return createApi(backupConfig, bs, bSuperAdmin, bStorageUsageUpdate);
    }

}
