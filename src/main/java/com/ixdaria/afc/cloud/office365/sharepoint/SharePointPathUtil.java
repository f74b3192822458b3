package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.util.StringUtil;

/**
 * The SharePoint element folders that hold a backed-up path: the folder path of the list, site or
 * site collection that the path lies in. The element folders are the FolderType-prefixed segments
 * ("D904_Documents" for a list, see SharePointBaseManager's path utilities); the folder's full path is
 * the option's value (IntegrityCheck looks the folder record up by it to reset its change token).
 */
public class SharePointPathUtil
{
	private SharePointPathUtil()
	{
	}

	/** The deepest list folder (FolderType.LIST) of the path, or null when the path is not in a list. */
	public static BackupSetTypeOption getListId(String sPath)
	{
		return toOption(sPath, lastIndexOf(sPath, FolderType.LIST));
	}

	/** The deepest list item folder (FolderType.LIST_ITEM / LIST_FOLDER_ITEM) of the path, or null. */
	public static BackupSetTypeOption getItemId(String sPath)
	{
		return toOption(sPath, Math.max(lastIndexOf(sPath, FolderType.LIST_ITEM), lastIndexOf(sPath, FolderType.LIST_FOLDER_ITEM)));
	}

	/** The deepest site folder (FolderType.SITE, a subsite) of the path, or null. */
	public static BackupSetTypeOption getSiteId(String sPath)
	{
		return toOption(sPath, lastIndexOf(sPath, FolderType.SITE));
	}

	/**
	 * The site collection folder of the path: the FolderType.SITE_COLLECTION folder, else the root of a
	 * personal, group or private channel site ("Office 365/Users/&lt;user&gt;/Personal Site",
	 * "Office 365/Groups/&lt;group&gt;/Group Site" or ".../Private Channel Sites") or the folder right
	 * under "Office 365/Site Collections"; null for a path outside them.
	 */
	public static BackupSetTypeOption getSiteCollectionId(String sPath)
	{
		int index = lastIndexOf(sPath, FolderType.SITE_COLLECTION);
		if (index < 0 && sPath != null)
		{
			String[] nodes = sPath.split("/");
			if (nodes.length >= 4 && ((StringUtil.isEqual(nodes[1], "Users") && StringUtil.isEqual(nodes[3], "Personal Site"))
					|| (StringUtil.isEqual(nodes[1], "Groups") && (StringUtil.isEqual(nodes[3], "Group Site") || StringUtil.isEqual(nodes[3], "Private Channel Sites")))))
			{
				index = 3;
			}
			else if (nodes.length >= 3 && StringUtil.isEqual(nodes[1], "Site Collections"))
			{
				index = 2;
			}
		}
		return toOption(sPath, index);
	}

	/** Index of the last segment of the given folder type, -1 when there is none. */
	private static int lastIndexOf(String sPath, FolderType type)
	{
		if (sPath == null)
			return -1;
		String[] nodes = sPath.split("/");
		for (int i = nodes.length - 1; i >= 0; i--)
		{
			if (FolderType.parseFolderTypeByFolderName(nodes[i]) == type)
				return i;
		}
		return -1;
	}

	/** The path up to and including the segment at the index, as the option's key (and value). */
	private static BackupSetTypeOption toOption(String sPath, int index)
	{
		if (index < 0)
			return null;
		String[] nodes = sPath.split("/");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i <= index; i++)
		{
			if (i > 0)
				sb.append('/');
			sb.append(nodes[i]);
		}
		return new BackupSetTypeOption(sb.toString());
	}
}
