/*
 * Routes backup and restore work for a Workspace source to the right manager. The choice depends
 * on the user service name found in a path's parent. Construction registers one app manager per
 * name. Each path-taking operation then picks a manager with getBackupMgr and forwards the call
 * when that manager is not this object; otherwise it handles the top-level path itself, listing
 * through the shared GwsManager. Selection helpers expand chosen sources and users into concrete
 * paths and user records. finish and flushPending run on every app manager before the base class
 * step. createCloudMgr is the only place in this class that stores connection parameters in
 * backupContext.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.GwsTopLevelAttribute;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.ResourceEntry;
import com.ixdaria.afc.cloud.google.workspace.ResourceItem;
import com.ixdaria.afc.cloud.google.workspace.ResourceRegistry;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.obx.core.backup.file.AbstractBreakDownableBackupMgr;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.backup.file.NodeIterator;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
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

/**
 * The GoogleWorkspaceBackupMgr is a composite/facade class which serves as a high-level backup manager
 * delegating to app-specific backup manager.
 * <p/>
 * It maintains a map of the app-specific backup manager which is registered when this top-level manager
 * is invoked.
 */
public class GoogleWorkspaceBackupMgr extends AbstractBreakDownableBackupMgr implements GoogleWorkspaceBackupApi {
    /**
     * Connection parameters, assigned only in createWorkspaceSource; the same reference is handed
     * to each app manager when it is built.
     */
    private       CloudInitInfo                                                backupContext;
    /**
     * App managers keyed by the name that PathUtil.getUserServiceName must return for a path to
     * reach them; a name missing from the map makes getBackupMgr throw. It is a HashMap, so finish
     * and flushPending visit managers in no fixed order.
     */
    private final Map<String, AbstractGwsBackupMgr<?, ? extends GwsFileAttribute<?>, ?>> appBackupMgrs = new HashMap<>();

    private PathCache pathCache;

    /**
     * Backup-side constructor; init runs after the base class is set up, so backupSet is already
     * available to the app managers.
     */
    public GoogleWorkspaceBackupMgr(BackupSet backupSet, String backupRootPath, boolean isRemoveLastCycleBackupFile) {
        super(backupSet, backupRootPath, isRemoveLastCycleBackupFile);
        init();
    }

    /**
     * Restore-side constructor that turns the client type check on.
     */
    public GoogleWorkspaceBackupMgr(RestoreSet restoreSet, CloudSettings cloudSettings, RestoreLocation restoreLocation, String backupRootPath, ReportLogger reportLogger) {
        this(restoreSet, cloudSettings, restoreLocation, backupRootPath, reportLogger, true);
    }

    public GoogleWorkspaceBackupMgr(RestoreSet restoreSet, CloudSettings cloudSettings, RestoreLocation restoreLocation, String backupRootPath, ReportLogger reportLogger, boolean isClientTypeEnabled) {
        super(restoreSet, cloudSettings, restoreLocation, backupRootPath, reportLogger, isClientTypeEnabled);
        init();
    }

    /**
     * The app managers are registered before the PathCache is built, so the cache receives a
     * manager whose routing map is already filled.
     */
    private void init() {
        registerBackupMgrs();

        pathCache = new PathCache(this);
    }

    @SneakyThrows
    private void registerBackupMgrs() {
        // If one app manager fails to build, the ones already registered are shut down before the
        // failure is rethrown, so a half-built instance does not leave them open.
        try {
            appBackupMgrs.put("Drive",      new DriveBackupMgr(backupSet, backupContext, this));
            appBackupMgrs.put("Gmail",      new GmailBackupMgr(backupSet, backupContext, this));
            appBackupMgrs.put("Calendar",   new CalendarBackupMgr(backupSet, backupContext, this));
            appBackupMgrs.put("Tasks",      new TasksBackupMgr(backupSet, backupContext, this));
            appBackupMgrs.put("Contacts",   new ContactsBackupMgr(backupSet, backupContext, this));
            appBackupMgrs.put("Chat",       new ChatBackupMgr(backupSet, backupContext, this));
            appBackupMgrs.put("Meet",       new MeetBackupMgr(backupSet, backupContext, this));
        } catch (Exception e) {
            try { finish(); } catch (Exception e2) { /*ignore*/ }
            throw e;
        }
    }

    /**
     * The parent of the path decides the route. If the parent carries a user service name, the
     * matching app manager is returned; otherwise this object handles the path as top level. A
     * name with no registered manager throws instead of falling back to this object.
     */
    private AbstractCloudBackupMgr<?, ? extends GwsFileAttribute<?>> getBackupMgr(String path) {
        String userAppName = PathUtil.getUserServiceName(FileUtil.getParent(path));
        AbstractCloudBackupMgr<?, ? extends GwsFileAttribute<?>> backupMgr = (userAppName != null) ? getAppBackupMgr(userAppName) : this;
        if (backupMgr == null) {
            throw new RuntimeException("[GwsBackupMgr.getBackupMgr] No backup mgr available for " + path);
        }

        return backupMgr;
    }

    /**
     * The Workspace cloud manager of the set (the app managers reach the domain's users and
     * settings through it).
     */
    public GwsManager getGwsManager2() {
        // Casts without checking, so it relies on createCloudMgr having produced a GwsManager.
        return (GwsManager)getCloudMgr();
    }

    public AbstractCloudBackupMgr<?, ? extends GwsFileAttribute<?>> getAppBackupMgr(String appName) {
        return appBackupMgrs.get(appName);
    }

    /**
     * Uses the same test as getBackupMgr: a path is top level exactly when getBackupMgr would
     * route it to this object.
     */
    protected boolean isTopLevelPath(String path) {
        String parentPath = FileUtil.getParent(path);
        return PathUtil.getUserServiceName(parentPath) == null;
    }

    public SingleInstanceBackupMgr getAppSingleInstanceBackupMgr(String path) {
        // Appending a child segment makes path itself the parent that getBackupMgr inspects, so
        // the manager chosen is the one for path's own app.
        String dummyPath = path + "/dummy";

        AbstractCloudBackupMgr<?, ?> backupMgr = getBackupMgr(dummyPath);

        if (backupMgr instanceof AbstractGwsBackupMgr) {
            // The child path, not path, is what the app manager receives.
            return ((AbstractGwsBackupMgr<?, ?, ?>) backupMgr).getInstance(dummyPath);
        }

        // Reached when the path routes to this object or to a manager that is not an
        // AbstractGwsBackupMgr.
        throw new RuntimeException("[GwsBackupMgr.getAppSingleInstanceBackupMgr] Invalid backup mgr for " + path);
    }

    protected GwsManager createWorkspaceSource(CloudInitInfo connParams, BandwidthControlSettings bwControl, boolean forceNew, boolean takeOverOnline) {
        // Connection parameters are recorded only after the base class has created the cloud
        // manager, so a failed creation leaves backupContext unchanged.
        GwsManager cloudMgr = (GwsManager)super.createCloudMgr(connParams, bwControl, forceNew, takeOverOnline);
        backupContext = connParams;
        return cloudMgr;
    }

    @Override
    public AbstractDestination findDestination(BackupSet backupSet) {
        return backupSet.getGoogleWorkspaceSource();
    }

    @Override
    public FileEntry getCloudObject(String path) {
        // Returns null when neither this object nor the routed app manager finds an attribute.
        GwsFileAttribute<?> attr = getAttribute3(path);
        if (attr == null) {
            return null;
        }

        // The display path is worked out from the attribute's display name, so user ids in the
        // path can be shown as names.
        String displayPath = getDisplayPath(path, attr.getDisplayName());

        return FileEntry.create(path, displayPath, attr);
    }

    @Override
    public Iterator<? extends FileEntry> listObjects(String path, String checkPoint, String idToken) {
        return listObjects(path, checkPoint, idToken, false);
    }

    @Override
    public Iterator<? extends FileEntry> listObjects(String path, String checkPoint, String idToken, boolean filtered) {
        // This backup mgr here delegates list files to module backup mgr

        AbstractCloudBackupMgr<?, ?> backupMgr = getBackupMgr(path + "/dummy"); //backupMgr.listObjects() expects full file name in path
        // A child of an app path is delegated whole, and the app manager lists it with the same
        // checkpoint and filter.
        if (backupMgr != this) {
            return backupMgr.listObjects(path, checkPoint, idToken, filtered);
        }

        // Top-level listing goes straight to GwsManager; the checkpoint is passed through and the
        // id token is not.
        RowIterator<GwsTopLevelAttribute> itr = ((GwsManager)getCloudMgr()).listFiles(path, false, false, filtered, checkPoint, null);

        return new NodeIterator<FileEntry, GwsTopLevelAttribute>(path, itr) {
            // Synchronized so that concurrent callers each take a distinct item from the shared
            // source. It returns null once the source is absent or exhausted.
            public synchronized FileEntry nextNode() {
                if (source == null) {
                    return null;
                }

                GwsTopLevelAttribute item = source.next();
                if (item == null) {
                    return null;
                }

                String name = item.getName();
                // An empty or null listing root leaves the item name unqualified. Example: root
                // "Google Workspace/Users" and item "u1" give "Google Workspace/Users/u1".
                if (path != null && !path.isEmpty()) {
                    name = path + "/" + name; //make fully qualified path name
                }

                String displayPath = getDisplayPath(name, item.getDisplayName());

                // Filtered listings get a leading slash on both the name and the display path. The
                // display path was already built from the unslashed name, so both stay consistent.
                if (filtered && !name.startsWith("/")) {
                    name        = "/" + name;
                    displayPath = "/" + displayPath;
                }

                return FileEntry.create(name, displayPath, item);
            }

            @Override
            public FileEntry next() {
                // next calls nextNode directly, so at the end it returns null instead of throwing.
                return nextNode();
            }
        };
    }

    @Override
    public boolean existsPath(String path) {
        // Same routing as the other path operations: an app manager answers for app paths, and the
        // base class answers for top-level ones.
        AbstractCloudBackupMgr<?, ?> backupMgr = getBackupMgr(path);
        if (backupMgr != this) {
            return backupMgr.existsPath(path);
        }

        return super.existsPath(path);
    }

    @Override
    public boolean moveObject(String oldPath, String newPath) {
        // Reports whether the target that GwsManager resolves from the two paths exists, using the
        // routed existsPath.
        return existsPath(((GwsManager)getCloudMgr()).resolveTarget(oldPath, newPath) /* getRenamedPath -> resolveTarget (007 twin) */);
    }

    @Override
    public InputStream openContent(String remotePath, long startPosition) {
        // Reading content follows the same routing as existsPath.
        AbstractCloudBackupMgr<?, ?> backupMgr = getBackupMgr(remotePath);
        if (backupMgr != this) {
            return backupMgr.openContent(remotePath, startPosition);
        }

        return super.openContent(remotePath, startPosition);
    }

    @Override
    public InputStream openFileStream(String remotePath) {
        // Same routing as openContent, for a whole-file stream.
        AbstractCloudBackupMgr<?, ?> backupMgr = getBackupMgr(remotePath);
        if (backupMgr != this) {
            return backupMgr.openFileStream(remotePath);
        }

        return super.openFileStream(remotePath);
    }

    public GwsFileAttribute<?> getAttribute3(String path) {
        AbstractCloudBackupMgr<?, ?> backupMgr = getBackupMgr(path);
        if (backupMgr != this) {
            // The cast assumes every app manager returns a GwsFileAttribute.
            return (GwsFileAttribute<?>)backupMgr.getFileAttribute(path);
        }

        return (GwsFileAttribute<?>)super.getFileAttribute(path);
    }

    @Override
    public BackupFileLocal convertToBackupFile(FileEntry item, String backupPath, String displayPath, BackupSetEventDispatcher event) {
        // Rejects any other entry type before routing, because the display path and attribute
        // below come only from GoogleWorkspaceFileNode.
        if (! (item instanceof GoogleWorkspaceFileNode)) {
            throw new IllegalArgumentException("[GwsBackupMgr.convertFileAttributeToBackupFile] Invalid CloudFileNode type: " + item.getClass().getName() + ", path: " + backupPath);
        }

        GoogleWorkspaceFileNode node = (GoogleWorkspaceFileNode)item;

        // Routing uses displayPath, not backupPath. After delegation the item ID is overwritten
        // with the node's display path, so both branches store the same ID. Only the top-level
        // branch below notifies eventListeners.
        AbstractCloudBackupMgr<?, ?> backupMgr = getBackupMgr(displayPath);
        if (backupMgr != this) {
            BackupFileLocal file = backupMgr.convertToBackupFile(item, backupPath, displayPath, event);
            file.setItemID(node.getDisplayPath());
            return file;
        }

        GwsFileAttribute<?> fa = node.getAttribute();

        boolean isFolder = node.isDir();

        // Folders are recorded as "T" with size 0 and filesystem object type 0; other entries are
        // recorded as "F" with their attribute size and type 2.
        String fType = isFolder ? "T" : "F";

        String displayName   = node.getDisplayName();
        String extType       = node.getExtType();
        long lastUpdated     = fa.getLastModified();
        long fileSize        = (isFolder) ? 0 : fa.getSize();
        String fileName      = fa.getName();
        String curFileName   = "";
        String compressInfo  = "";
        String groupInfo     = "";
        String posInfo       = "";
        String itemID        = "";
        long createTime      = 0;
        String accessPerm    = "";
        long modifiedTime    = 0;
        String sourceUri     = "";
        String author        = "";
        String canWriteUser  = "";
        String canReadUser   = "";

        int fsoType      = isFolder ? 0 : 2;
        String fsoTPath  = "";
        String fsoTCPath = "";
        int fsoTType     = 1;

        // The users list node records the group membership tree
        if ("USERS".equals(extType)) {
            try {
                groupInfo = buildGroupTree().toJson();
            } catch (CloudException e) {
                // ignore
            } catch (JsonProcessingException e) {
                // ignore
            }
        }

        BackupFileLocal obBackupFile = new BackupFileLocal(fType, "", displayPath, Long.toString(lastUpdated), -1L, "", false, "", fileSize, fileSize,
                "", -1, -1, "", fileName, compressInfo, groupInfo, posInfo, Long.toString(createTime), Long.toString(modifiedTime),
                sourceUri, author, canWriteUser, canReadUser, extType,
                Long.toString(fileSize), "", displayName, backupPath, "");

        obBackupFile.setFileSystemObjectType((byte)fsoType);
        obBackupFile.setFileSystemObjectTargetPath(fsoTPath);
        obBackupFile.setFileSystemObjectTargetCanonicalPath(fsoTCPath);
        obBackupFile.setFileSystemObjectTargetType((byte)fsoTType);

        obBackupFile.setItemID(node.getDisplayPath());

        if (DebugLog.debugEnabled) {
            DebugLog.debugLog("convertFileAttributeToBackupFile ", obBackupFile.toString());
        }
        eventListeners.notifyListeners(obBackupFile);
        return obBackupFile;
    }

    /**
     * Builds one entry per group that has members, each holding its resolvable users as items.
     * Without a service account it returns an empty registry.
     */
    private ResourceRegistry buildGroupTree() throws CloudException {
        ResourceRegistry tree = new ResourceRegistry();
        GwsManager manager = (GwsManager)getCloudMgr();
        if (manager.isServiceAccount()) {
            Map<String, List<Member>> map = manager.getGroupMembersMap();
            for (Map.Entry<String, List<Member>> item : map.entrySet()) {
                Group group = manager.getGroup(item.getKey());
                // Groups that can no longer be looked up are skipped rather than recorded empty.
                if(group == null) {
                    continue;
                }
                ResourceEntry container = new ResourceEntry(group.getName(), group.getId());
                List<Member> members = item.getValue();
                if(members != null && !members.isEmpty()) {
                    User gsuiteUser;
                    for (Member member : members) {
                        gsuiteUser = manager.getUserById(member.getId());
                        // Members that are not users found by id are dropped.
                        if (gsuiteUser == null) {
                            continue;
                        }
                        container.addItem(new ResourceItem(gsuiteUser.getPrimaryEmail(), gsuiteUser.getName().getFullName(), gsuiteUser.getId()));
                    }
                }
                tree.addResource(container);
            }
        }
        return tree;
    }

    @Override
    protected void removeUnrelated(BackupSet backupSet, LinkedHashMap sourceMap) {
        // no-op
    }

    /**
     * Breaks the selected source list down to well-formed source paths.
     * The shared drives root is expanded to one entry per shared drive.
     *
     * @return The map of the broken down source paths
     */
    @Override
    public LinkedHashMap collectSelectedSources(BackupSet backupSet, List selectedSourceList) {
        LinkedHashMap sourceMap = new LinkedHashMap();

        for (Object obj : selectedSourceList) {
            SelectedSource source = (SelectedSource)obj;
            String selectedPath = source.getPath();

            // User app paths, a single shared drive root and the chats root are kept as one entry
            // each, under their own path.
            if (PathUtil.isUserAppPath(selectedPath) || PathUtil.isSharedDriveRootPath(selectedPath) || PathUtil.isChatsRootPath(selectedPath)) {
                sourceMap.put(selectedPath, new ArrayList<>(Collections.singletonList(source)));
            } else if (PathUtil.isSharedDrivesRootPath(selectedPath)) {
                try {
                    // The shared drives root is listed at selection time, and each drive becomes
                    // its own key, the root path plus "/" plus the drive's name. If two keys are
                    // equal, the later entry replaces the earlier one.
                    listObjects(selectedPath, null, null).forEachRemaining(file -> {
                        String drivePath = selectedPath + '/' + file.getName();
                        SelectedSource childSource = new SelectedSource(drivePath);
                        sourceMap.put(drivePath, new ArrayList<>(Collections.singletonList(childSource)));
                    });
                } catch (Exception e) {
                    // A listing failure is rethrown as a RuntimeException that wraps the cause, so
                    // one unreadable drives root stops the whole breakdown.
                    throw new RuntimeException("[GwsBackupMgr.breakDownSelectedSource] Failed to list " + selectedPath + ". Reason=" + e, e);
                }
            } else {
                // Any other selected path is rejected instead of ignored.
                throw new RuntimeException("[GwsBackupMgr.breakDownSelectedSource] Invalid path: " + selectedPath);
            }
        }

        return sourceMap;
    }

    /**
     * This method will check if the input path given can be accessed.
     *
     * @param path Path to be checked
     *
     * @throws Exception If the path is not accessible.
     */
    public void checkAccessible(String path) throws Exception {
        final String errPrefix = "[GwsBackupMgr.checkAccessible] ";
        // Only user app prefixes, shared drives paths and chats paths pass; anything else fails
        // before any remote call is made.
        boolean isValidParent = PathUtil.isUserAppPathPrefix(path) || PathUtil.isSharedDrivesPath(path) || PathUtil.isChatsPath(path);
        if (!isValidParent) {
            throw new Exception(errPrefix + "Invalid path: " + path);
        }

        // For a Meet path, only resolve its single instance backup manager.
        if (PathUtil.isUserMeetAppPath(path)) {
            // Throws when no app manager or instance can be found for the path.
            getAppSingleInstanceBackupMgr(path);
            return;
        }

        // Grab the iterator created from the listObjects so that errors
        // like a disabled account are raised by hasNext().
        Iterator<? extends FileEntry> itr = listObjects(path, null, null);
        // The result of hasNext is ignored, so an empty listing still counts as accessible; only
        // an exception counts as a failure.
        itr.hasNext();
    }

    @Override
    @SneakyThrows
    public void finish() {
        // Every app manager is shut down even if one fails; only the first failure is rethrown,
        // after the base finish runs.
        Exception e = null;

        try {
            for (AbstractGwsBackupMgr<?, ?, ?> mgr : appBackupMgrs.values()) {
                try {
                    mgr.finish();
                } catch (Exception exp) {
                    if (e == null) {
                        e = exp;
                    }
                }
            }

            if (e != null) {
                throw e;
            }
        } finally {
            // Runs even when an app manager failed. If it throws as well, its exception replaces
            // the one raised in the try block.
            super.finish();
        }
    }

    @Override
    @SneakyThrows
    public void flushPending() {
        // Same pattern as finish: all app managers are flushed, the first failure is
        // rethrown and the base flush always runs.
        Exception e = null;

        try {
            for (AbstractGwsBackupMgr<?, ?, ?> mgr : appBackupMgrs.values()) {
                try {
                    mgr.flushPending();
                } catch (Exception exp) {
                    if (e == null) {
                        e = exp;
                    }
                }
            }

            if (e != null) {
                throw e;
            }
        } finally {
            // Runs after every app manager has been flushed. If it throws, its exception replaces
            // any app failure.
            super.flushPending();
        }
    }

    @SneakyThrows
    public List<User> getSelectedUsers(BackupSet backupSet) {
        // Selecting the users root does not stop the scan, so later selections still count as
        // explicit ones.
        boolean selectAll = false;

        Set<String> selectedUserId = new HashSet<>();
        // Selections by user, group and org unit are added together into one id set. Group and org
        // unit members are fetched from the directory during this scan.
        for (String path : backupSet.getSelectedSourceList()) {
            if (PathUtil.isUsersPath(path)) {
                selectAll = true;
                continue;
            } else if (PathUtil.isUserPath(path)) {
                selectedUserId.add(PathUtil.getUserId(path));
            } else if (PathUtil.isUsersByGroupPath(path)) {
                selectedUserId.addAll(getGroupMemberIds(PathUtil.getUsersByGroupId(path)));
            } else if (PathUtil.isUsersByOrgUnitPath(path)) {
                selectedUserId.addAll(getOrgUnitUserIds(PathUtil.getUsersByOrgUnitId(path)));
            }
        }

        Set<String> deselectedUserId = new HashSet<>();
        for (String path : backupSet.getDeselectedSourceList()) {
            if (PathUtil.isUserPath(path)) {
                String userId = PathUtil.getUserId(path);

                // A deselection never overrides an explicit selection. Example: group G {u1,u2} is
                // selected and org unit O {u2,u3} is deselected, so the selected set is {u1,u2},
                // the deselected set is {u3}, and u2 is kept.
                if (!selectedUserId.contains(userId)) {
                    deselectedUserId.add(userId);
                }
            } else if (PathUtil.isUsersByGroupPath(path)) {
                // Add users not selected explicitly to deselected set
                for (String userId : getGroupMemberIds(PathUtil.getUsersByGroupId(path))) {
                    if (!selectedUserId.contains(userId)) {
                        deselectedUserId.add(userId);
                    }
                }
            } else if (PathUtil.isUsersByOrgUnitPath(path)) {
                // Add users not selected explicitly to deselected set
                for (String userId : getOrgUnitUserIds(PathUtil.getUsersByOrgUnitId(path))) {
                    if (!selectedUserId.contains(userId)) {
                        deselectedUserId.add(userId);
                    }
                }
            }
        }

        List<User> selectedUserList = new ArrayList<>();
        // Every user in the domain is listed, then filtered with the backup set's status: 1 skips
        // the user outright and 0 includes it unless it was deselected.
        for (Iterator<? extends FileEntry> itr = listObjects("Google Workspace/Users", null, null); itr.hasNext();) {
            FileEntry file = itr.next();

            int filStatus = this.backupSet.calculateFilStatus(file);

            if (filStatus == 1) {
                continue;
            }

            String userId = file.getName();

            // A user is kept when all users are selected, its status is 0 or it is selected explicitly,
            // unless it is deselected explicitly
            boolean isSelected = (selectAll || filStatus == 0 || selectedUserId.contains(userId)) && !deselectedUserId.contains(userId);

            if (isSelected) {
                // The user record is fetched again by id, one call per kept user.
                User user = ((GwsManager)getCloudMgr()).getUserById(userId);
                selectedUserList.add(user);
            }
        }

        return selectedUserList;
    }

    // Retrieves list of user ids from a group path
    private List<String> getGroupMemberIds(String groupId) {
        GwsManager gwsMgr = (GwsManager)getCloudMgr();
        List<Member> memList = gwsMgr.getGroupMembers(groupId);
        return memList.stream().map(mem -> mem.getId()).collect(Collectors.toList());
    }

    // Retrieves list of user ids from an org unit path
    private List<String> getOrgUnitUserIds(String ouPath) {
        GwsManager gwsMgr = (GwsManager)getCloudMgr();
        List<User> userList = gwsMgr.getUsersInOrgUnit(ouPath);
        return userList.stream().map(user -> user.getId()).collect(Collectors.toList());
    }

    /**
     * Always asks for the fetched form of the display name.
     */
    protected String getUserName(String userId) {
        return lookupUserName(userId, true);
    }

    protected String lookupUserName(String userId, boolean fetch) {
        try {
            GwsManager manager = (GwsManager)getCloudMgr();
            User userInfo = manager.getUserById(userId);

            if (userInfo != null) {
                return GwsManager.getUserDisplayName(userInfo, fetch);
            }
        } catch (CloudException e) {
            // just ignore it
        }

        // A user that cannot be resolved, or whose lookup throws CloudException, gets a
        // placeholder name. Example: id "u42" becomes "USER_NOT_FOUND-u42", so the display path
        // can still be built.
        return "USER_NOT_FOUND-" + userId;
    }

    public String getDisplayPath(String path, String displayName) {
        AbstractCloudBackupMgr<?, ?> backupMgr = getBackupMgr(path);
        if (backupMgr != this) {
            // If the app manager has no per-instance display logic, or that logic throws, the raw
            // path is returned, so an app path never fails here.
            if (!(backupMgr instanceof AbstractGwsBackupMgr)) {
                return path;
            }
            try {
                return ((AbstractGwsBackupMgr<?, ?, ?>)backupMgr).getInstance(path).getDisplayPath(path, displayName);
            } catch (Exception e) {
                return path;
            }
        } else {
            // It is top level App path that has user id at index 2
            if (PathUtil.isUserPathPrefix(path)) {
                // The segment at index 2 is replaced with the escaped user name and the path is
                // joined again with "/". Any characters that CloudStorage.escapeFileName escapes
                // in the name cannot add new path segments.
                String[] tokens = PathUtil.splitPath(path);
                tokens[2] = getUserName(tokens[2]);
                tokens[2] = CloudStorage.escapeFileName(tokens[2]);
                return String.join("/", tokens);
            }
        }

        return path;
    }

    /**
     * Maps a stored item back to the remote path that owns it. Gmail children map to their user
     * app subpath plus "/All Mail". Drive item types map to a prefix of their path, with the depth
     * argument (1, 2 or 3) set by the type. Any other item, or a null file, gives null.
     */
    public static String getRemotePath(BackupFile backupFile) {
        if (backupFile == null) return null;

        String path = backupFile.getFullPath();
        String itemType = backupFile.getExtType();

        if (PathUtil.isUserGmailChildPath(path)) {
            return PathUtil.getUserAppSubPath(path) + "/All Mail";
        } else if ("DRIVE_REVISIONS".equals(itemType) ||
                "DRIVE_FILE_JSON".equals(itemType) ||
                "DRIVE_SHORTCUT_JSON".equals(itemType) ||
                "DRIVE_DOCUMENT".equals(itemType)) {
            return PathUtil.getPathPrefix(path, 1);
        } else if ("DRIVE_REVISION".equals(itemType)) {
            return PathUtil.getPathPrefix(path, 2);
        } else if ("DRIVE_REVISION_JSON".equals(itemType) ||
                "DRIVE_REVISION_CONTENT".equals(itemType)) {
            return PathUtil.getPathPrefix(path, 3);
        }

        return null;
    }

    /**
     * Clears the change token of the Gmail all-mail item and the exMailTo field of Drive files and
     * shortcuts. It returns true only when a non-empty value was actually cleared, so the caller
     * knows the record changed.
     */
    public static boolean clearStaleMarker(BackupFile backupFile) {
        if (backupFile == null) return false;

        String itemType = backupFile.getExtType();

        if ("GMAIL_ALL_MAIL".equals(itemType)) {
            String val = backupFile.getChangeToken();
            if (val != null && !val.isEmpty()) {
                backupFile.setChangeToken("");
                return true;
            }
        } else if ("DRIVE_FILE".equals(itemType)
                || "DRIVE_SHORTCUT".equals(itemType)) {
            String val = backupFile.getExMailTo();
            if (val != null && !val.isEmpty()) {
                backupFile.setExMailTo("");
                return true;
            }
        }

        return false;
    }

    @Override
    public FileAttribute getFileAttribute(String tmpPath)
    {
        // Routes through getAttribute3, so callers of the generic API get the same app delegation.
        return getAttribute3(tmpPath);
    }

    @Override
    protected CloudStorage createCloudMgr(CloudInitInfo accessParams, BandwidthControlSettings bandwidthControl, boolean runHousekeeping, boolean takeOverOnline) {
        // Goes through createWorkspaceSource so that the connection parameters are stored in
        // backupContext.
        return createWorkspaceSource(accessParams, bandwidthControl, runHousekeeping, takeOverOnline);
    }
}
