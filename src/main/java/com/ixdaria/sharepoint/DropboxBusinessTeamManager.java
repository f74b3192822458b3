/*
 * Connects to a Dropbox team account as its authenticating admin and serves team-wide views of
 * members, groups, team folders and shared folders. Each view is fetched lazily through
 * DropboxTeamService and cached in a field under a synchronized method. initClient must run first,
 * because it sets the service, admin profile and team info that the other methods read. Root paths
 * under "/Team Folders", "/Team Members" and "/Shared Folders" are mapped to API clients scoped to
 * the matching namespace or member; a shared folder is reached as the same-team member with the
 * highest access to it. The restore methods write backed-up sharing members back to folders and
 * files, and remount shared folders for members.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;
import com.ixdaria.afc.cloud.FileListOption;

import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.oauth.DbxCredential;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.DbxTeamClientV2;
import com.dropbox.core.v2.common.PathRoot;
import com.dropbox.core.v2.sharing.AccessLevel;
import com.dropbox.core.v2.sharing.AddMember;
import com.dropbox.core.v2.sharing.GroupMembershipInfo;
import com.dropbox.core.v2.sharing.InviteeMembershipInfo;
import com.dropbox.core.v2.sharing.MemberSelector;
import com.dropbox.core.v2.sharing.MembershipInfo;
import com.dropbox.core.v2.sharing.SharedFileMembers;
import com.dropbox.core.v2.sharing.SharedFolderMembers;
import com.dropbox.core.v2.sharing.SharedFolderMetadata;
import com.dropbox.core.v2.sharing.UserMembershipInfo;
import com.dropbox.core.v2.team.GroupMemberInfo;
import com.dropbox.core.v2.team.TeamFolderMetadata;
import com.dropbox.core.v2.team.TeamGetInfoResult;
import com.dropbox.core.v2.team.TeamMemberInfo;
import com.dropbox.core.v2.team.TeamMemberProfile;
import com.dropbox.core.v2.teamcommon.GroupSummary;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.cbs.SharedFolderPermissions;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import lombok.SneakyThrows;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DropboxBusinessTeamManager extends DropboxBusinessManager
{
    private DropboxTeamService teamService;
    private TeamGetInfoResult teamInfo;
    private TeamMemberProfile adminProfile;
    /**
     * Maps team member ID to TeamMemberInfo, built on the first getTeamMembers call and reused
     * after that; a later member with the same ID overwrites an earlier one.
     */
    private Map teamMemberMap = null;
    /**
     * Maps group ID to its member list; a null value marks a group known from the group list whose
     * members are not fetched yet.
     */
    private Map groupMembersMap = null;
    /**
     * Maps shared folder ID to SharedFolderMetadata across all members, built on first use and put
     * back to null when building fails.
     */
    private Map sharedFolderMap = null;

    public DropboxBusinessTeamManager(com.ixdaria.afc.cloud.DropboxAccessInfo accountInfo, File workingDir, com.ixdaria.afc.util.RuntimeContext concurrencyManager, com.ixdaria.afc.cloud.CloudOptions exportCallback, com.ixdaria.afc.io.ThrottleSetting ioOptions, boolean backupMode, boolean debugMode) throws com.ixdaria.afc.cloud.CloudException
    {
        super(accountInfo, workingDir, concurrencyManager, exportCallback, ioOptions, backupMode, debugMode);
        this.teamAccount = true;
    }

    @Override
    protected boolean initClient()
    {
        DbxRequestConfig config = getRequestConfig(this.appFolderName, this.getAccessInfo().getProxyInfo());
        DbxTeamClientV2 teamClient;
        if (this.accessInfo.hasAccessToken())
        {
            teamClient = new DbxTeamClientV2(config, new DbxCredential(this.accessInfo.getAccountName(), this.accessInfo.getTokenExpiry(), this.accessInfo.getAccessToken(), this.accessInfo.getRefreshToken(), this.accessInfo.getAppSecret()));
        }
        else
        {
            teamClient = new DbxTeamClientV2(config, this.accessInfo.getAccountName());
        }

        // The service must exist before the three lookups below, and the cache is handed over as
        // its RetryController, so team calls are submitted through it.
        this.teamService = new DropboxTeamService(teamClient, this.cache);
        this.teamService.addEventListener(this.sessionListener);
        this.teamRootNamespaceId = this.teamService.getTeamSpaceRootFolderId();
        this.teamInfo = this.teamService.getTeamInfo();
        this.adminProfile = this.teamService.getLoginAdminProfile();
        // asAdmin needs the admin's team member ID, so this must follow the profile lookup; the
        // API client then acts as that admin.
        this.apiClient = new com.ixdaria.afc.cloud.dropbox.DropboxApiClient(teamClient.asAdmin(this.adminProfile.getTeamMemberId()), this.cache);
        this.accountId = this.adminProfile.getAccountId();
        this.displayName = this.adminProfile.getName().getDisplayName();
        // Initialization counts as successful only when the admin profile has a display name.
        return this.displayName != null;
    }

    @Override
    protected String getTeamMemberId2()
    {
        return this.adminProfile.getTeamMemberId();
    }

    public synchronized Map getTeamMembers()
    {
        // The whole member list is read once under the lock, so concurrent callers never build it
        // twice; it is not refreshed here afterwards.
        if (this.teamMemberMap == null)
        {
            List members = this.teamService.getMembers();
            this.teamMemberMap = new HashMap();
            Iterator iterator = members.iterator();

            while (iterator.hasNext())
            {
                TeamMemberInfo memberInfo = (TeamMemberInfo)iterator.next();
                this.teamMemberMap.put(memberInfo.getProfile().getTeamMemberId(), memberInfo);
            }
        }

        return this.teamMemberMap;
    }

    //----------------------- sharing restore (008 PermissionRestoreTask) -----------------------

    /**
     * Gives a shared folder (or, with teamFolder, a team folder, whose members the admin manages)
     * the members of a backed-up permission: a user, group or invitee not yet a member is added
     * with its access level, a member with another level is updated. The owner is never added or
     * changed, and members the backup does not list are kept.
     */
    public void setSharedFolderPermission(String sharedFolderId, SharedFolderPermissions permission, boolean teamFolder) throws CloudException
    {
        // A team folder goes through the admin client; a shared folder goes through getDbxClient
        // without the admin client, which acts as the same-team member with the highest access to
        // it.
        DbxClientV2 client = teamFolder ? this.getApiClient().getClient() : this.getDbxClient(sharedFolderId, false);
        try
        {
            // The current level of each member, keyed as the backup's members are selected.
            Map current = new HashMap();
            SharedFolderMembers members = this.getSharedFolderMembers(sharedFolderId);
            // With no member listing, current stays empty and every wanted member is added rather
            // than updated.
            if (members != null)
            {
                for (Iterator i = members.getUsers().iterator(); i.hasNext();)
                {
                    UserMembershipInfo user = (UserMembershipInfo) i.next();
                    current.put(user.getUser().getAccountId(), user.getAccessType());
                }
                for (Iterator i = members.getGroups().iterator(); i.hasNext();)
                {
                    GroupMembershipInfo group = (GroupMembershipInfo) i.next();
                    current.put(group.getGroup().getGroupId(), group.getAccessType());
                }
                for (Iterator i = members.getInvitees().iterator(); i.hasNext();)
                {
                    InviteeMembershipInfo invitee = (InviteeMembershipInfo) i.next();
                    // Only e-mail invitees get a key, the same way toMemberSelectors keys
                    // invitees, so the two maps can be compared.
                    if (invitee.getInvitee().isEmail())
                    {
                        current.put(invitee.getInvitee().getEmailValue(), invitee.getAccessType());
                    }
                }
            }

            List toAdd = new ArrayList();
            // Owners are already left out of this map.
            Map wanted = toMemberSelectors(permission.getMembers().getUsers(), permission.getMembers().getGroups(), permission.getMembers().getInvitees());
            for (Iterator i = wanted.entrySet().iterator(); i.hasNext();)
            {
                Map.Entry entry = (Map.Entry) i.next();
                String key = (String) entry.getKey();
                MembershipInfo info = (MembershipInfo) entry.getValue();
                // A key containing '@' is an invitee's e-mail; anything else is an account or
                // group ID.
                MemberSelector selector = key.indexOf('@') >= 0 ? MemberSelector.email(key) : MemberSelector.dropboxId(key);
                // Example: a member missing from current becomes an AddMember; current VIEWER with
                // wanted EDITOR is updated; current VIEWER with wanted VIEWER is left alone; a
                // current OWNER is never touched.
                if (!current.containsKey(key))
                {
                    toAdd.add(new AddMember(selector, info.getAccessType()));
                }
                else if (current.get(key) != AccessLevel.OWNER && current.get(key) != info.getAccessType())
                {
                    // Updates are sent one call each as they are found, so they all land before
                    // the batched add below.
                    client.sharing().updateFolderMember(sharedFolderId, selector, info.getAccessType());
                }
            }

            // All new members go in a single addFolderMember call, which is skipped when there are
            // none.
            if (!toAdd.isEmpty())
            {
                client.sharing().addFolderMember(sharedFolderId, toAdd);
            }
        }
        catch (Exception e)
        {
            // Changes made before the failure stay applied; the error is logged and rethrown
            // wrapped in a CloudException.
            logServiceError("DropboxBusinessTeamManager.setSharedFolderPermission", "addFolderMember", e, "Shared Folder ID: " + sharedFolderId);
            throw new CloudException("DropboxBusinessTeamManager.setSharedFolderPermission" + e.getMessage(), e);
        }
        finally
        {
            // The members changed, so the next lookup reads them again.
            this.sharedFolderMembersCache.remove(sharedFolderId);
        }
    }

    /**
     * Shares the file at the path with the backed-up members (users and groups by their IDs,
     * invitees by e-mail), each with its access level, quietly; the owner is not added.
     */
    public void setSharedFilePermission(String path, SharedFileMembers permission) throws CloudException
    {
        // The manager and the relative path come from a router over this manager and the full
        // path; validation runs outside the try, so its errors are neither logged nor wrapped
        // here.
        DropboxManagerRouter router = new DropboxManagerRouter(this, path);
        DropboxManager mgr = router.getManager();
        String apiPath = mgr.pathResolver.validatePath(router.getRelativePath());
        try
        {
            Map wanted = toMemberSelectors(permission.getUsers(), permission.getGroups(), permission.getInvitees());
            // Each member is shared in its own addFileMember call, quietly so members are not
            // notified; a failure stops the loop, and members added before it stay shared.
            for (Iterator i = wanted.entrySet().iterator(); i.hasNext();)
            {
                Map.Entry entry = (Map.Entry) i.next();
                String key = (String) entry.getKey();
                MemberSelector selector = key.indexOf('@') >= 0 ? MemberSelector.email(key) : MemberSelector.dropboxId(key);
                mgr.getApiClient().getClient().sharing().addFileMemberBuilder(apiPath, Collections.singletonList(selector))
                    .withAccessLevel(((MembershipInfo) entry.getValue()).getAccessType()).withQuiet(true).start();
            }
        }
        catch (Exception e)
        {
            logServiceError("DropboxBusinessTeamManager.setSharedFilePermission", "addFileMember", e, "Path: " + apiPath);
            throw new CloudException("DropboxBusinessTeamManager.setSharedFilePermission" + e.getMessage(), e);
        }
    }

    /**
     * The members to give, keyed by the ID (account or group) or the invitee's e-mail that selects
     * each; owners are left out, as no member can be made owner.
     */
    private static Map toMemberSelectors(List users, List groups, List invitees)
    {
        // Users go in first, then groups, then e-mail invitees, and a key seen twice keeps the
        // later entry. Empty lists give an empty map; a null list throws NullPointerException.
        Map wanted = new HashMap();
        for (Iterator i = users.iterator(); i.hasNext();)
        {
            UserMembershipInfo user = (UserMembershipInfo) i.next();
            if (user.getAccessType() != AccessLevel.OWNER)
            {
                wanted.put(user.getUser().getAccountId(), user);
            }
        }
        for (Iterator i = groups.iterator(); i.hasNext();)
        {
            GroupMembershipInfo group = (GroupMembershipInfo) i.next();
            if (group.getAccessType() != AccessLevel.OWNER)
            {
                wanted.put(group.getGroup().getGroupId(), group);
            }
        }
        for (Iterator i = invitees.iterator(); i.hasNext();)
        {
            InviteeMembershipInfo invitee = (InviteeMembershipInfo) i.next();
            // Invitees without an e-mail value are dropped, as they have no key to be selected by.
            if (invitee.getInvitee().isEmail() && invitee.getAccessType() != AccessLevel.OWNER)
            {
                wanted.put(invitee.getInvitee().getEmailValue(), invitee);
            }
        }
        return wanted;
    }

    /**
     * Restores a team member's link to a shared folder: the folder is mounted in that member's
     * Dropbox (the path is under "Team Members/<member>") and moved to the path.
     */
    @SneakyThrows // the mount throws CloudException; PermissionRestoreTask.restore reports any failure
    public void restoreSharedFolderLink(String sharedFolderId, String path)
    {
        DropboxManagerRouter router = new DropboxManagerRouter(this, path);
        router.getManager().mountSharedFolder(sharedFolderId, router.getRelativePath());
    }

    /**
     * Where the member of a "Team Members/<member>" root has the shared folder mounted, as a path
     * under that root; null when the member has not mounted it.
     */
    public String getMountedPath(String memberRoot, String sharedFolderId) throws CloudException
    {
        String mountPoint = new DropboxManagerRouter(this, memberRoot).getManager().getMountPoint(sharedFolderId);
        // Example: if the member's manager reports "/Docs" for the folder and memberRoot is "/Team
        // Members/m1", the result is "/Team Members/m1/Docs".
        return mountPoint != null ? memberRoot + mountPoint : null;
    }

    @Override
    protected Set getHomeNamespaceIds()
    {
        // Loads the team members if they are not cached yet; the set drops repeated member folder
        // IDs.
        HashSet namespaceIds = new HashSet();
        Iterator iterator = this.getTeamMembers().values().iterator();

        while (iterator.hasNext())
        {
            TeamMemberInfo memberInfo = (TeamMemberInfo)iterator.next();
            namespaceIds.add(memberInfo.getProfile().getMemberFolderId());
        }

        return namespaceIds;
    }

    @Override
    protected synchronized BiMap getTeamFolderMetadataMap()
    {
        if (this.hasTeamFolders())
        {
            throw new RuntimeException("[DropboxBusinessTeamManager.getTeamFolderMetadataMap] This is only for team with team folders configuration");
        }
        else
        {
            // Filled once from the full team folder list, ID to name. HashBiMap.put throws
            // IllegalArgumentException when two folders share a name, which keeps the inverse
            // lookup by name in createClient unambiguous.
            if (this.teamFolderNames == null)
            {
                List teamFolders = this.teamService.getTeamFolders2();
                this.teamFolderNames = HashBiMap.create();
                Iterator iterator = teamFolders.iterator();

                while (iterator.hasNext())
                {
                    TeamFolderMetadata metadata = (TeamFolderMetadata)iterator.next();
                    this.teamFolderNames.put(metadata.getTeamFolderId(), metadata.getName());
                }
            }

            return this.teamFolderNames;
        }
    }

    protected synchronized Map getSharedFolderMap()
    {
        if (this.sharedFolderMap == null)
        {
            this.sharedFolderMap = new HashMap();

            try
            {
                // Each member's shared folders are listed by acting as that member, so a folder
                // shared with several members is stored once under its ID.
                Iterator memberIterator = this.getTeamMembers().keySet().iterator();

                while (memberIterator.hasNext())
                {
                    String teamMemberId = (String)memberIterator.next();
                    Iterator folderIterator = this.teamService.getSharingFolders(teamMemberId).iterator();

                    while (folderIterator.hasNext())
                    {
                        SharedFolderMetadata metadata = (SharedFolderMetadata)folderIterator.next();
                        // Skip team folders owned by this team
                        if (!metadata.getIsTeamFolder() && !metadata.getIsInsideTeamFolder() || metadata.getOwnerTeam() == null || !this.teamInfo.getTeamId().equals(metadata.getOwnerTeam().getId()))
                        {
                            this.sharedFolderMap.put(metadata.getSharedFolderId(), metadata);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Resetting to null makes the next call rebuild the map instead of returning a
                // partial one.
                this.sharedFolderMap = null;
                throw e;
            }
        }

        return this.sharedFolderMap;
    }

    protected synchronized List getGroupMembers(String groupId)
    {
        List members;
        // The first call lists all groups and stores each ID with a null member list, so a known
        // group can be told apart from an unknown one.
        if (this.groupMembersMap == null)
        {
            members = this.teamService.getGroups();
            this.groupMembersMap = new HashMap();
            Iterator iterator = members.iterator();

            while (iterator.hasNext())
            {
                GroupSummary summary = (GroupSummary)iterator.next();
                this.groupMembersMap.put(summary.getGroupId(), (List)null);
            }
        }

        // An ID missing from the team's group list throws IllegalArgumentException.
        if (!this.groupMembersMap.containsKey(groupId))
        {
            throw new IllegalArgumentException("[DropboxBusinessTeamManager.getGroupMembers] Group not found: " + groupId);
        }
        else
        {
            members = (List)this.groupMembersMap.get(groupId);
            // Members are fetched once per group, on demand; an empty list is stored too and is
            // not fetched again. Example: with groups g1 and g2, the first call for g1 fetches and
            // stores its list, a second call returns it, and a call for g3 throws.
            if (members == null)
            {
                members = this.teamService.getGroupMembers(groupId);
                this.groupMembersMap.put(groupId, members);
            }

            return members;
        }
    }

    @Override
    @SneakyThrows // the members lookup throws CloudException; the base's getDbxClient declares none
    protected DbxClientV2 getDbxClient(String namespaceId, boolean useAdminClient)
    {
        if (useAdminClient)
        {
            // With the admin client requested, no member lookup is done; the admin client is just
            // rooted at the namespace.
            return this.getApiClient().getClient().withPathRoot(PathRoot.namespaceId(namespaceId));
        }

        // Act as the same-team user or group member with the highest access level, if any
        AccessLevel accessLevel = AccessLevel.VIEWER;
        String memberId = null;
        SharedFolderMembers members = this.getSharedFolderMembers(namespaceId);
        Iterator userIterator = members.getUsers().iterator();

        while (userIterator.hasNext())
        {
            UserMembershipInfo userInfo = (UserMembershipInfo)userIterator.next();
            if (userInfo.getUser().getSameTeam())
            {
                // Enum compareTo follows declaration order, and the SDK declares OWNER before
                // EDITOR before VIEWER, so a member replaces the current pick only when its level
                // grants more. Starting from VIEWER, a viewer is never picked.
                if (userInfo.getAccessType().compareTo(accessLevel) < 0)
                {
                    memberId = userInfo.getUser().getTeamMemberId();
                    accessLevel = userInfo.getAccessType();
                }

                // No level beats owner, so the scan stops.
                if (accessLevel == AccessLevel.OWNER)
                {
                    break;
                }
            }
        }

        // Groups are only checked when no same-team user is an owner.
        if (accessLevel != AccessLevel.OWNER)
        {
            Iterator groupIterator = members.getGroups().iterator();

            while (groupIterator.hasNext())
            {
                GroupMembershipInfo groupInfo = (GroupMembershipInfo)groupIterator.next();
                if (!groupInfo.getGroup().getSameTeam())
                {
                    continue;
                }

                if (groupInfo.getAccessType().compareTo(accessLevel) < 0)
                {
                    // A group stands in through its first listed member; an empty group leaves the
                    // pick unchanged, so a later group can still win. Example: a user with EDITOR,
                    // then a group with OWNER that has members, picks the group's first member. A
                    // group ID missing from the team list throws from getGroupMembers.
                    List groupMembers = this.getGroupMembers(groupInfo.getGroup().getGroupId());
                    if (groupMembers != null && !groupMembers.isEmpty())
                    {
                        GroupMemberInfo memberInfo = (GroupMemberInfo)groupMembers.get(0);
                        memberId = memberInfo.getProfile().getTeamMemberId();
                        accessLevel = groupInfo.getAccessType();
                    }
                }

                if (accessLevel == AccessLevel.OWNER)
                {
                    break;
                }
            }
        }

        // With no same-team user or group above VIEWER, memberId stays null and the admin client
        // is used, rooted at the folder's namespace.
        DbxClientV2 client = memberId != null ? this.teamService.getClient().asMember(memberId) : this.getApiClient().getClient();
        return client.withPathRoot(PathRoot.namespaceId(namespaceId));
    }

    @Override
    protected DropboxFileIterator createFileIterator(String sPath, boolean keepCache, boolean isRecursive, boolean includeFiles, boolean includeFolders, String sQParentFolder, boolean isFormatted, String sDestPath, SyncOptions filter)
    {
        String normalizedPath = this.pathResolver.normalize(sPath);
        // Only the exact normalized "/Shared Folders" root is listed by SharedFolderIterator;
        // paths below it go to the base iterator.
        if ("/Shared Folders".equals(normalizedPath))
        {
            return new SharedFolderIterator(this, isFormatted);
        }

        return super.createFileIterator(sPath, keepCache, isRecursive, includeFiles, includeFolders, sQParentFolder, isFormatted, sDestPath, filter);
    }

    @Override
    protected DbxClientV2 createClient(String rootPath)
    {
        DbxTeamClientV2 teamClient = this.teamService.getClient();
        if (rootPath.equals("/Team Folders"))
        {
            // The bare team folders root acts as the admin under the team space root namespace.
            return teamClient.asAdmin(this.adminProfile.getTeamMemberId()).withPathRoot(PathRoot.root(this.teamRootNamespaceId));
        }
        else if (rootPath.startsWith("/Team Folders"))
        {
            // The +1 skips the slash after the prefix: "/Team Folders/Sales" gives "Sales", which
            // is resolved to its folder ID through the inverse of the folder map.
            String folderName = rootPath.substring("/Team Folders".length() + 1);
            String folderId = (String)this.getTeamFolderMetadataMap().inverse().get(folderName);
            if (folderId == null)
            {
                throw new IllegalArgumentException("[DropboxBusinessTeamManager.createManager] No folder ID found for team folder: " + folderName);
            }
            else
            {
                return teamClient.asAdmin(this.adminProfile.getTeamMemberId()).withPathRoot(PathRoot.namespaceId(folderId));
            }
        }
        else if (rootPath.startsWith("/Team Members"))
        {
            // Example: "/Team Members/abc" acts as member "abc". A root of exactly "/Team Members"
            // makes substring throw StringIndexOutOfBoundsException.
            String teamMemberId = rootPath.substring("/Team Members".length() + 1);
            return teamClient.asMember(teamMemberId);
        }
        else if (rootPath.startsWith("/Shared Folders"))
        {
            // The rest of the root is a shared folder's namespace ID, reached through getDbxClient
            // as its best same-team member.
            rootPath = rootPath.substring("/Shared Folders".length() + 1);
            return this.getDbxClient(rootPath, false);
        }
        else
        {
            throw new IllegalArgumentException("[DropboxBusinessTeamManager.createManager] Invalid client root path: " + rootPath);
        }
    }

    /**
     * Same construction as createFileIterator.
     */
    protected DropboxFileIterator createFileObject(String sPath, boolean keepCache, boolean isRecursive, boolean includeFiles, boolean includeFolders, String sQParentFolder, boolean isFormatted, String sDestPath, FileListOption filter)
    {
        return this.createFileIterator(sPath, keepCache, isRecursive, includeFiles, includeFolders, sQParentFolder, isFormatted, sDestPath, (SyncOptions)null);
    }
}
