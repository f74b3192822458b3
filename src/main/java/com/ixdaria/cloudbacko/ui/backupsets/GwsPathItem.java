/*
 * Tree node for Google Workspace folders. Its factory maps a split path to a service resource type
 * by depth and builds a placeholder directory attribute, or returns null when the path is not
 * recognised.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceFileNode;

class GwsPathItem
	extends GoogleWorkspaceFileNode
{
	private GwsPathItem(String name, GwsFileAttribute.Dummy attr) { super(name, name, attr); }
	
	private static FileEntry createItem(String absDirPath, String shortAbsDirPath)
	{
		final String[] fileAndFolderNames = PathUtil.splitPath(absDirPath);
		String serviceResourceType = null;
		
		// One segment must be Google Workspace, giving GWS. Two segments give USERS or
		// SHARED_DRIVES from the second. Three give USER when the second is Users and SHARED_DRIVE
		// otherwise, so a three-segment path through Shared Drives yields SHARED_DRIVE. Four look
		// up the fourth segment in SERVICE_RESOURCE_TYPES. The first segment is checked only at
		// depth one.
		if(fileAndFolderNames.length == 1)
		{
			if("Google Workspace".equals(fileAndFolderNames[0]))
			{
				serviceResourceType = "GWS";
			}
		}
		
		else
			if(fileAndFolderNames.length == 2)
			{
				if("Users".equals(fileAndFolderNames[1]))
				{
					serviceResourceType = "USERS";
				}
				else if("Shared Drives".equals(fileAndFolderNames[1]))
				{
					serviceResourceType = "SHARED_DRIVES";
				}
			}
			else if(fileAndFolderNames.length == 3)
			{
				serviceResourceType = "Users".equals(fileAndFolderNames[1]) ?
												"USER" :
												"SHARED_DRIVE";
			}
			else if(fileAndFolderNames.length == 4)
			{
				serviceResourceType = WorkspaceResourceTypes.SERVICE_RESOURCE_TYPES.get(fileAndFolderNames[3]);
			}
			
		if(serviceResourceType == null) return null;
		
		// The attribute is named after the last segment of the full path, and its display name is
		// the last component of the short path.
		final GwsFileAttribute.Dummy fileNode =
				new GwsFileAttribute.Dummy(fileAndFolderNames[fileAndFolderNames.length - 1],
										   FileSystemObjectType.DIRECTORY,
										   FileUtil.getName(shortAbsDirPath),
										   serviceResourceType);
		
		return new GwsPathItem(absDirPath, fileNode);
	}
}
