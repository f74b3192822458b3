/*
 * Runs Dropbox team API calls for DropboxBusinessTeamManager, optionally through a
 * RetryController. Each public getter calls its package-private fetch method directly when no
 * executor is set. Otherwise it submits a task object whose call() invokes that same fetch method.
 * List getters page through cursors and collect every page into one LinkedList. DbxException
 * escapes unchanged, made possible without a throws clause by @SneakyThrows, while any other
 * Throwable is wrapped in BackupException2 along with the operation name.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxTeamClientV2;
import com.dropbox.core.v2.sharing.ListFoldersResult;
import com.dropbox.core.v2.team.GroupSelector;
import com.dropbox.core.v2.team.GroupsListResult;
import com.dropbox.core.v2.team.GroupsMembersListResult;
import com.dropbox.core.v2.team.MembersListResult;
import com.dropbox.core.v2.team.TeamFolderListResult;
import com.dropbox.core.v2.team.TeamFolderMetadata;
import com.dropbox.core.v2.team.TeamGetInfoResult;
import com.dropbox.core.v2.team.TeamMemberProfile;
import com.dropbox.event.DbxEvent;
import com.ixdaria.afc.util.RetryController;
import lombok.SneakyThrows;

import java.util.LinkedList;
import java.util.List;

/**
 * Wrapper class around the Dropbox team API.
 */
 public class DropboxTeamService
{
    /**
     * The team client used for every call; per-member clients are derived from it with asMember.
     */
    private final DbxTeamClientV2 client;

    /**
     * When set, each call is submitted to it as a task; when null, calls go straight to the
     * client.
     */
    private final RetryController executor;

    public DropboxTeamService(DbxTeamClientV2 anotherClient, RetryController anotherExecutor)
    {
        this.client = anotherClient;
        this.executor = anotherExecutor;
    }

    @SneakyThrows
    final String findTeamSpaceRootFolderId()
    {
        // Asks for at most one team folder. Its ID is returned only when that folder is the team
        // shared Dropbox; with no folders, or any other folder, the result is null.
        List teamFolders = this.client.team().teamFolderList(1L).getTeamFolders();
        if (teamFolders.isEmpty())
        {
            return null;
        }
        else
        {
            TeamFolderMetadata metadata = (TeamFolderMetadata)teamFolders.get(0);
            return metadata.getIsTeamSharedDropbox() ? metadata.getTeamFolderId() : null;
        }
    }

    @SneakyThrows
    public String getTeamSpaceRootFolderId()
    {
        try
        {
            // The first argument names the call for the executor; the task calls back into
            // findTeamSpaceRootFolderId.
            return this.executor == null ? this.findTeamSpaceRootFolderId() : (String)this.executor.execute("DropboxTeamService.getTeamSpaceRootFolderID", new GetTeamSpaceRootFolderIdTask(this));
        }
        catch (DbxException e)
        {
            // Rethrown unwrapped so callers can still catch API errors as DbxException; everything
            // else, Errors included, is wrapped below.
            throw e;
        }
        catch (Throwable e)
        {
            throw new BackupException2("[DropboxTeamService.getTeamSpaceRootFolderID] Failed to get team space root folder ID. " + e, e);
        }
    }

    @SneakyThrows
    final TeamGetInfoResult fetchTeamInfo()
    {
        return this.client.team().getInfo();
    }

    @SneakyThrows
    public TeamGetInfoResult getTeamInfo()
    {
        try
        {
            return this.executor == null ? this.fetchTeamInfo() : (TeamGetInfoResult)this.executor.execute("DropboxTeamService.getTeamInfo", new TeamInfoTask(this));
        }
        catch (DbxException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            throw new BackupException2("[DropboxTeamService.getTeamInfo] Failed to get team info. " + e, e);
        }
    }

    @SneakyThrows
    final TeamMemberProfile fetchAdminProfile()
    {
        return client.team().tokenGetAuthenticatedAdmin().getAdminProfile();
    }

    @SneakyThrows
    public TeamMemberProfile getLoginAdminProfile()
    {
        try
        {
            return this.executor == null ? this.fetchAdminProfile() : (TeamMemberProfile)this.executor.execute("DropboxTeamService.getLoginAdminProfile", new TeamMemberProfileTask(this));
        }
        catch (DbxException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            throw new BackupException2("[DropboxTeamService.getLoginAdminProfile] Failed to get login admin profile. " + e, e);
        }
    }

    @SneakyThrows
    final MembersListResult fetchMembers()
    {
        return client.team().membersList();
    }

    @SneakyThrows
    final MembersListResult fetchMembersContinue(String cursor)
    {
        return client.team().membersListContinue(cursor);
    }

    @SneakyThrows
    public List getMembers()
    {
        try
        {
            LinkedList members = new LinkedList();
            // The first page comes from here; each later page is requested with the previous
            // page's cursor until getHasMore is false, and all pages are appended in order.
            MembersListResult result = this.executor == null
                    ? this.fetchMembers()
                    : (MembersListResult)this.executor.execute("DropboxTeamService.getMembers", new MembersListTask(this));
            members.addAll(result.getMembers());

            while (result.getHasMore())
            {
                String cursor = result.getCursor();
                result = this.executor == null
                        ? this.fetchMembersContinue(cursor)
                        : (MembersListResult)this.executor.execute("DropboxTeamService.getMembers", new GroupMembersByIdTask(this, cursor));
                members.addAll(result.getMembers());
            }

            return members;
        }
        catch (DbxException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            throw new BackupException2("[DropboxTeamService.getMembers] Failed to get team members. " + e, e);
        }
    }

    @SneakyThrows
    final TeamFolderListResult fetchTeamFolders()
    {
        return client.team().teamFolderList();
    }

    @SneakyThrows
    final TeamFolderListResult fetchTeamFoldersContinue(String cursor)
    {
        return client.team().teamFolderListContinue(cursor);
    }

    @SneakyThrows
    public List getTeamFolders2()
    {
        try
        {
            LinkedList teamFolders = new LinkedList();
            // Pages the same way as getMembers, but over team folders, with the executor given the
            // call name "DropboxTeamService.getTeamFolders".
            TeamFolderListResult result = this.executor == null
                    ? this.fetchTeamFolders()
                    : (TeamFolderListResult)this.executor.execute("DropboxTeamService.getTeamFolders", new TeamFolderListTask(this));
            teamFolders.addAll(result.getTeamFolders());

            while (result.getHasMore())
            {
                String cursor = result.getCursor();
                result = this.executor == null
                        ? this.fetchTeamFoldersContinue(cursor)
                        : (TeamFolderListResult)this.executor.execute("DropboxTeamService.getTeamFolders", new TeamFolderListByIdTask(this, cursor));
                teamFolders.addAll(result.getTeamFolders());
            }

            return teamFolders;
        }
        catch (DbxException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            throw new BackupException2("[DropboxTeamService.getTeamFolders] Failed to get team folders. " + e, e);
        }
    }

    @SneakyThrows
    final ListFoldersResult fetchSharingFolders(String teamMemberId)
    {
        // Lists the folders shared with the given member by acting as that member.
        return client.asMember(teamMemberId).sharing().listFolders();
    }

    @SneakyThrows
    final ListFoldersResult fetchSharingFoldersContinue(String teamMemberId, String cursor)
    {
        return client.asMember(teamMemberId).sharing().listFoldersContinue(cursor);
    }

    @SneakyThrows
    public List getSharingFolders(String teamMemberId)
    {
        try
        {
            LinkedList folders = new LinkedList();
            ListFoldersResult result = this.executor == null
                    ? this.fetchSharingFolders(teamMemberId)
                    : (ListFoldersResult)this.executor.execute("DropboxTeamService.getSharingFolders", new GetSharingFoldersTask(this, teamMemberId));
            folders.addAll(result.getEntries());

            // Paging is driven by the cursor alone and continues while it is non-null and
            // non-empty. Example: pages whose cursors are "c1", "c2", then null are fetched as
            // three pages.
            for (String cursor = result.getCursor(); cursor != null && !cursor.isEmpty(); cursor = result.getCursor())
            {
                result = this.executor == null
                        ? this.fetchSharingFoldersContinue(teamMemberId, cursor)
                        : (ListFoldersResult)this.executor.execute("DropboxTeamService.getSharingFolders", new GetSharingFoldersContinueTask(this, teamMemberId, cursor));
                folders.addAll(result.getEntries());
            }

            return folders;
        }
        catch (DbxException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            throw new BackupException2("[DropboxTeamService.getSharingFolders] Failed. " + e, e);
        }
    }

    @SneakyThrows
    final GroupsListResult fetchGroups()
    {
        return client.team().groupsList();
    }

    @SneakyThrows
    final GroupsListResult fetchGroupsContinue(String cursor)
    {
        return client.team().groupsListContinue(cursor);
    }

    @SneakyThrows
    public List getGroups()
    {
        try
        {
            LinkedList groups = new LinkedList();
            // Groups are paged the same way as members, by getHasMore and the cursor.
            GroupsListResult result = this.executor == null
                    ? this.fetchGroups()
                    : (GroupsListResult)this.executor.execute("DropboxTeamService.getGroups", new GetGroupsTask(this));
            groups.addAll(result.getGroups());

            while (result.getHasMore())
            {
                String cursor = result.getCursor();
                result = this.executor == null
                        ? this.fetchGroupsContinue(cursor)
                        : (GroupsListResult)this.executor.execute("DropboxTeamService.getGroups", new GetGroupsContinueTask(this, cursor));
                groups.addAll(result.getGroups());
            }

            return groups;
        }
        catch (DbxException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            throw new BackupException2("[DropboxTeamService.getGroups] Failed. " + e, e);
        }
    }

    @SneakyThrows
    final GroupsMembersListResult fetchGroupMembers(String groupId)
    {
        // The first page selects the group by ID; continuation pages take only the cursor.
        return client.team().groupsMembersList(GroupSelector.groupId(groupId));
    }

    @SneakyThrows
    final GroupsMembersListResult fetchGroupMembersContinue(String cursor)
    {
        return client.team().groupsMembersListContinue(cursor);
    }

    @SneakyThrows
    public List getGroupMembers(String groupId)
    {
        try
        {
            LinkedList members = new LinkedList();
            GroupsMembersListResult result = this.executor == null
                    ? this.fetchGroupMembers(groupId)
                    : (GroupsMembersListResult)this.executor.execute("DropboxTeamService.getGroupMembers", new GroupMembersListTask(this, groupId));
            members.addAll(result.getMembers());

            while (result.getHasMore())
            {
                String cursor = result.getCursor();
                result = this.executor == null
                        ? this.fetchGroupMembersContinue(cursor)
                        : (GroupsMembersListResult)this.executor.execute("DropboxTeamService.getGroupMembers", new GroupMembersListSecondaryTask(this, cursor));
                members.addAll(result.getMembers());
            }

            return members;
        }
        catch (DbxException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            throw new BackupException2("[DropboxTeamService.getGroupMembers] Failed. " + e, e);
        }
    }

    public DbxTeamClientV2 getClient()
    {
        // DropboxBusinessTeamManager derives its admin and member clients from this client.
        return this.client;
    }

    /**
     * The fork's SDK took the listener here; the public SDK team client takes none.
     */
    public void addEventListener(DbxEvent.Listener listener)
    {
        // The public SDK team client takes no event listener (the fork's addEventListener); nothing to register.
    }
}
