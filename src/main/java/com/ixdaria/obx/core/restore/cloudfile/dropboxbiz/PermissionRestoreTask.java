/*
 * Holds one deferred permission change from a Dropbox Business restore as a row of a temporary
 * table, persisting its type, destination path, display path and serialized permission. Rows sort
 * by type and then path, so all shared-folder rows come before link rows, and those before
 * shared-file rows. restore() dispatches on the type to a manager call. It then writes a success
 * line to both the log and the report, or, on any error from the handlers, a warning with the
 * reason, without throwing.
 */
package com.ixdaria.obx.core.restore.cloudfile.dropboxbiz;

import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PermissionRestoreCmd;
import com.ixdaria.sharepoint.DropboxBusinessTeamManager;
import com.ixdaria.cbs.SharedFolderPermissions;
import com.ixdaria.backup.cmd.PersistedField;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.dropbox.core.v2.sharing.SharedFileMembers;
import com.dropbox.core.v2.sharing.SharedFolderMetadata;
import com.dropbox.core.v2.sharing.UserInfo;
import com.dropbox.core.v2.sharing.UserMembershipInfo;
import com.dropbox.core.v2.team.TeamMemberInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Matches the order compareWith uses: type first, then path, both ascending.
 */
@SortKeys(fields = { "type", "sPath" }, orders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND })
public class PermissionRestoreTask implements IDropboxConstants, TableRow
{
	/**
	 * The kind of permission a row restores, in the order restore() tests them: a shared folder's
	 * members first, then the team members' links to it, then a shared file's members (rows sort
	 * by type, so a folder is shared before its members' links are restored).
	 */
	public enum Type
	{
		SHARED_FOLDER, MEMBER_SHARED_FOLDER_LINK, SHARED_FILE
	}

	@PersistedField
	private Type type;

	@PersistedField
	private String sPath;

	@PersistedField
	private String sDisplayPath;

	// Its form depends on type: a SharedFolderPermissions string for SHARED_FOLDER, a serialized
	// SharedFileMembers for SHARED_FILE, and the value the manager's restoreSharedFolderLink takes
	// for links.
	@PersistedField
	private String sPermission;

	private PermissionRestoreTask()
	{
		
	}
	
	public PermissionRestoreTask(Type type, String sPath, String sDisplayPath, String sPermission)
	{
		this.type = type;
		this.sPath = sPath;
		this.sDisplayPath = sDisplayPath;
		this.sPermission = sPermission;
	}

	public void restore(PermissionRestoreCmd options, DropboxBusinessTeamManager dropboxMgr)
	{
		RestoreContext ctx = options.getRestoreContext();
		try
		{
			if (type == Type.SHARED_FOLDER)
			{
				restoreSharedFolder(options, dropboxMgr);
			}
			else if (type == Type.MEMBER_SHARED_FOLDER_LINK)
			{
				restoreMemberSharedFolderLink(options, dropboxMgr);
			}
			else if (type == Type.SHARED_FILE)
			{
				restoreSharedFile(options, dropboxMgr);
			}

			String msg = ObxResources.resources.getMessage("RESTORE_DROPBOX_BUSINESS_RESTORED_PERMISSION", ctx.getOwner().getLocale(), new Object[] { sDisplayPath });
			ctx.log.info(msg);
			ctx.log.addReportEntry(msg, sDisplayPath, -1);
		}
		catch (Throwable t)
		{
			String msg = ObxResources.resources.getMessage("RESTORE_DROPBOX_BUSINESS_FAILED_TO_RESTORE_PERMISSION", ctx.getOwner().getLocale(), new Object[] { sDisplayPath });
			String failure = ObxResources.resources.getMessage("MSG_WITH_REASON", ctx.getOwner().getLocale(), new Object[] { msg, t });
			ctx.log.warn(failure);
			ctx.log.addReportEntry(failure, sDisplayPath, -1);
		}
	}

	private void restoreSharedFolder(PermissionRestoreCmd options, DropboxBusinessTeamManager dropboxMgr)
	{
		try
		{
			String sharedFolderId;

			SharedFolderPermissions permission = SharedFolderPermissions.parse(sPermission);

			// Under Shared Folders the second path segment is used as the shared folder ID itself.
			// Under Team Folders the ID comes from the folder's stored permissions or, when those
			// are empty, from the API's metadata; any failure there is rewrapped with the path.
			if (sPath.startsWith("Shared Folders"))
			{
				String[] path = StringUtil.split(sPath, dropboxMgr.getSeparator());
				sharedFolderId = path[1];
			}
			else if (sPath.startsWith("Team Folders"))
			{
				try
				{
					DropboxFileAttribute attribute = dropboxMgr.getFileAttributeByPath(sPath);
					String rawPermission = attribute.getPermissions();
					if (rawPermission != null && !rawPermission.isEmpty())
					{
						SharedFolderPermissions p = SharedFolderPermissions.parse(rawPermission);
						sharedFolderId = p.getMetadata().getSharedFolderId();
					}
					else
					{
						SharedFolderMetadata v8Permission = dropboxMgr.getApiClient().getSharedFolderMetadata(sPath); // getSharedFolderMetadata: the built member of the manager's DropboxApiClient (same path argument)
						sharedFolderId = v8Permission.getSharedFolderId();
					}
				}
				catch (Throwable t)
				{
					throw new Exception("Failed to get shared folder ID for " + sPath + ". Reason=" + t, t);
				}
			}
			else
			{
				throw new Exception("Unexpected path: " + sPath);
			}

			// Only Shared Folders paths with a member map get their users remapped. A user whose
			// team member ID maps to a different non-empty ID, say dbmid:A to dbmid:B, is replaced
			// by an entry with the same access type, email and display name but B's account and
			// member ID; unmapped users stay. Replacements are collected and appended after the
			// loop because the list is being iterated and removed from.
			if (sPath.startsWith("Shared Folders"))
			{
				Map<String, String> memberMap = options.getSharedFolderMap();
				if (memberMap != null)
				{
					List<UserMembershipInfo> newUsers = new LinkedList<UserMembershipInfo>();
					Iterator<UserMembershipInfo> iter = permission.getMembers().getUsers().iterator();
					while (iter.hasNext())
					{
						UserMembershipInfo ui = iter.next();
						String oldId = ui.getUser().getTeamMemberId();
						if (oldId != null && !oldId.isEmpty())
						{
							String newId = memberMap.get(oldId);
							if (newId != null && !newId.isEmpty() && !newId.equals(oldId))
							{
								UserInfo user = ui.getUser();
								TeamMemberInfo tmi = (TeamMemberInfo) dropboxMgr.getTeamMembers().get(newId);
								if (tmi == null)
								{
									// A mapped ID with no known team member aborts the whole task,
									// so no permissions for this folder are set.
									throw new Exception("No team member info found for " + newId);
								}
								UserMembershipInfo newUi = new UserMembershipInfo(ui.getAccessType(), new UserInfo(tmi.getProfile().getAccountId(), user.getEmail(), user.getDisplayName(), true, newId));
								newUsers.add(newUi);
								iter.remove();
							}
						}
					}

					permission.getMembers().getUsers().addAll(newUsers);
				}
			}

			// The last argument is true only for team folders.
			dropboxMgr.setSharedFolderPermission(sharedFolderId, permission, sPath.startsWith("Team Folders"));
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	private void restoreMemberSharedFolderLink(PermissionRestoreCmd options, DropboxBusinessTeamManager dropboxMgr)
	{
		// sPermission here carries whatever the caller stored as the task's last constructor
		// argument.
		dropboxMgr.restoreSharedFolderLink(sPermission, sPath);
	}

	private void restoreSharedFile(PermissionRestoreCmd options, DropboxBusinessTeamManager dropboxMgr)
	{
		try
		{
			// Unlike folders, file members are deserialized straight from sPermission with no
			// member remapping.
			SharedFileMembers permission = SharedFolderPermissions.serializerOf(SharedFileMembers.class).deserialize(sPermission);
			dropboxMgr.setSharedFilePermission(sPath, permission);
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	// Orders by the Type enum's declaration order, then by path.
	public int compareWith(PermissionRestoreTask o)
	{
		int result = type.compareTo(o.type);
		if (result == 0)
		{
			result = StringUtil.compareTo(sPath, o.sPath);
			if (result == 0)
			{
				result = StringUtil.compareTo(sPath, o.sPath);
			}
		}
		return result;
	}
	
	@Override
    public int compareTo(Object other)
    {
		// Any other row class fails with ClassCastException.
		return compareWith((PermissionRestoreTask) other);
    }

	// rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T) t;
	}

}
