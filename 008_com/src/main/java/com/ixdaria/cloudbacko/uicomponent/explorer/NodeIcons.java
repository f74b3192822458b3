package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.FileIcons;

import javax.swing.Icon;

/**
 * Icons of the MS SQL Server explorer nodes by node type (IVSSBasic$Node.getType, or the type of
 * a stored source path): an instance shows the server icon, the system databases folder a folder,
 * a database (and any other type) a file.
 */
public class NodeIcons
{
	public static Icon getIcon(String type)
	{
		if ("INSTANCE_TYPE".equals(type) || "OFFLINE_INSTANCE_TYPE".equals(type))
		{
			return FileIcons.serverIcon;
		}
		if ("SQL_SYS_DATABASE_FOLDER_TYPE".equals(type))
		{
			return FileIcons.dirIcon;
		}
		return FileIcons.fileIcon;
	}
}
