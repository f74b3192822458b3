package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.FileIcons;

import javax.swing.Icon;

/**
 * Icons of the VSS application explorer nodes by node type (IVSSBasic$Node.getType, or the type
 * of a stored source path); 007 names the same class ExplorerIcons. MS SQL Server: an instance
 * shows the server icon, the system databases folder a folder, a database (and any other type) a
 * file. Exchange Server: the root and servers show the server icon, storage groups and public
 * folder directories a folder, databases a file.
 */
public class NodeIcons
{
	public static Icon getIcon(String type)
	{
		if ("INSTANCE_TYPE".equals(type) || "OFFLINE_INSTANCE_TYPE".equals(type) || "ROOT_TYPE".equals(type) || "SERVER_TYPE".equals(type))
		{
			return FileIcons.serverIcon;
		}
		if ("SQL_SYS_DATABASE_FOLDER_TYPE".equals(type) || "STORAGE_GROUP_TYPE".equals(type) || "PUBLIC_FOLDER_DIR_TYPE".equals(type))
		{
			return FileIcons.dirIcon;
		}
		return FileIcons.fileIcon;
	}

	/**
	 * An Exchange node's icon; one icon set serves every Exchange version (the application
	 * version the 007 callers pass does not change it).
	 */
	public static Icon getIcon(String applicationVersion, String type)
	{
		return getIcon(type);
	}
}
