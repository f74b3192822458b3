/*
 * Holds one queued sharing-permission restore as a temporary-table row, sorted by type and then
 * path, so all tasks of one type run together in path order. restore dispatches on the type and
 * applies the stored permission through the team bridge. Each outcome is logged as an info or
 * error item and is never rethrown. For SHARED_FOLDER, sPermission is a serialized membership and
 * the path gives the folder ID. For SHARED_FILE it is serialized SharedFileMembers. For
 * MEMBER_SHARED_FOLDER_LINK it is the shared folder name.
 */
package com.ixdaria.obx.core.restore.cloudfile.dropboxbiz;

import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.cbs.DropboxTeamBridge;
import com.ixdaria.cbs.MembershipPermissions;
import com.ixdaria.cbs.PermissionRestoreJob;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.dropbox.core.v2.sharing.SharedFileMembers;
import com.dropbox.core.v2.sharing.UserInfo;
import com.dropbox.core.v2.sharing.UserMembershipInfo;
import com.dropbox.core.v2.team.TeamMemberInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.ixdaria.obx.core.restore.cloudfile.dropboxbiz.PermissionRestoreTask.Type;

@TableSpec(
		columns = { "type", "sPath" },
		sortOrders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND }
)
public class PermissionRestoreTask implements IDropboxConstants, Row2
{
	@Column
	private Type type;
	
	@Column
	private String sPath;

	@Column
	private String sDisplayPath;
	
	@Column
	private String sPermission;
	
	@SuppressWarnings("unused")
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
	
	public void restore(PermissionRestoreJob<?> job, DropboxTeamBridge teamBridge)
	{
		FileRestoreOption opt = job.getRestoreJob();
		
		try
		{
			if (type == Type.SHARED_FOLDER)
			{
				restoreSharedFolder(job, teamBridge);
			}
			else if (type == Type.MEMBER_SHARED_FOLDER_LINK)
			{
				restoreMemberSharedFolderLink(job, teamBridge);
			}
			else if (type == Type.SHARED_FILE)
			{
				restoreSharedFile(job, teamBridge);
			}
			
			// Success is logged only when no step threw. A task whose type matches none of the
			// three branches is also logged as restored.
			String sMsg = ObxMessages.bundle.getMessage("RESTORE_DROPBOX_BUSINESS_RESTORED_PERMISSION", opt.getOwner().getLocale(), sDisplayPath);
			
			opt.restoreEvent.logInfo(sMsg);
			opt.restoreEvent.logItem(sMsg, sDisplayPath, -1);
		}
		catch (Throwable t1)
		{
			// Any failure, including an unexpected path or an unmapped member, is reported for
			// this task alone, so remaining tasks can still run.
			String sMsg = ObxMessages.bundle.getMessage("RESTORE_DROPBOX_BUSINESS_FAILED_TO_RESTORE_PERMISSION", opt.getOwner().getLocale(), sDisplayPath);
			String sMsg2 = ObxMessages.bundle.getMessage("MSG_WITH_REASON", opt.getOwner().getLocale(), sMsg, t1);
			
			opt.restoreEvent.logError(sMsg2);				
			opt.restoreEvent.logItem(sMsg2, sDisplayPath, -1);
		}
	}
	
	private void restoreSharedFolder(PermissionRestoreJob<?> job, DropboxTeamBridge teamBridge) throws Exception
	{
		MembershipPermissions permission = MembershipPermissions.parse(sPermission);
		
		String sSharedId;
		// For "Shared Folders/<id>/..." the ID is the second segment, already translated by the
		// restore file set.
		if (sPath.startsWith("Shared Folders"))
		{
			sSharedId = StringUtil.split(sPath, teamBridge.getPathSeparator())[1];
		}
		else if (sPath.startsWith("Team Folders"))
		{
			try
			{
				// Team folders prefer the shared folder ID inside the backed-up Dropbox
				// permissions. When those are empty, the ID comes from the folder's current
				// metadata.
				String sDropboxPermission = ((DropboxFileAttribute) teamBridge.getAttribute(sPath)).getPermissions();
				if (sDropboxPermission == null || sDropboxPermission.isEmpty())
				{
					sSharedId = teamBridge.getFolderMetadata(sPath).getSharedFolderId();
				}
				else 
				{
					MembershipPermissions sharedFolder = MembershipPermissions.parse(sDropboxPermission); 
					sSharedId = sharedFolder.getMetadata().getSharedFolderId();
				}
			}
			catch (Throwable t1)
			{
				throw new Exception("Failed to get shared folder ID for " + sPath + ". Reason=" + t1, t1);
			}
		}
		else
		{
			throw new Exception("Unexpected path: " + sPath);
		}
		
		if (sPath.startsWith("Shared Folders"))
		{
			// Replace members whose team member id is mapped to another one
			Map<String, String> teamMemberIdMap = job.getTeamMemberIdMap();
			if (teamMemberIdMap != null)
			{
				// Remapped members are collected separately and added after the loop, because the
				// list is being changed through its iterator.
				List<UserMembershipInfo> transferList = new LinkedList<>();
				for (Iterator<UserMembershipInfo> userIter = permission.getMembers().getUsers().iterator(); userIter.hasNext();)
				{
					UserMembershipInfo umi = userIter.next();
					String id = umi.getUser().getTeamMemberId();
					
					if (id != null && !id.isEmpty())
					{
						String newId = teamMemberIdMap.get(id);
						// Members with no ID, no mapping, or an identical mapping stay as they
						// are.
						if (newId != null && !newId.isEmpty() && !newId.equals(id))
						{
							UserInfo currentUser = umi.getUser();

							TeamMemberInfo teamMemberInfo = teamBridge.getTeamMembers().get(newId);
							if (teamMemberInfo == null)
							{
								throw new Exception("No team member info found for " + newId);
							}
							
							// The new member takes the mapped member's account ID but keeps the
							// original email and display name.
							UserInfo newUser = new UserInfo(teamMemberInfo.getProfile().getAccountId(), currentUser.getEmail(), currentUser.getDisplayName(), true, newId);
							transferList.add(new UserMembershipInfo(umi.getAccessType(), newUser));
							userIter.remove();
						}
					}
				}
				
				permission.getMembers().getUsers().addAll(transferList);
			}
		}
		
		// The final flag is true only for team-folder paths.
		teamBridge.updateMembership(sSharedId, permission, sPath.startsWith("Team Folders"));
	}
	
	private void restoreMemberSharedFolderLink(PermissionRestoreJob<?> job, DropboxTeamBridge teamBridge) throws Exception
	{
		teamBridge.applySharedFolderLink(sPermission, sPath);
	}
	
	private void restoreSharedFile(PermissionRestoreJob<?> job, DropboxTeamBridge teamBridge) throws Exception
	{
		// sPermission must hold the serialized form produced for SharedFileMembers. A malformed
		// value throws and is logged as a failed task.
		SharedFileMembers members = SharedFileMembers.Serializer.INSTANCE.deserialize(sPermission);
		teamBridge.applyFileMembers(sPath, members);
	}
	
	public int compareTask(PermissionRestoreTask task)
	{
		// compare type
		int value = type.compareTo(task.type);
		if (value != 0)
		{
			return value;
		}
		
		// compare path
		value = StringUtil.compareTo(sPath, task.sPath);
		if (value != 0)
		{
			return value;
		}
		
		return value;
	}
	@Override
	public int compareTo(Object o)
	{
		return compareTask((PermissionRestoreTask) o);
	}
}
