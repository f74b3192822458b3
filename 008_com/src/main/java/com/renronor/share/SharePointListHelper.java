/*
 * Static helpers that write and read SharePoint list items through ListItemManager. Saving writes
 * the item and then its folder, if it has one. Listing gathers the items of each folder that
 * ListItemManager returns and keeps only those that are available.
 */
package com.renronor.share;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;
import com.ixdaria.backup.cmd.FileVersionData;
import com.ixdaria.backup.cmd.FolderData;
import com.ixdaria.backup.cmd.ListItemManager;

import java.util.LinkedList;
import java.util.List;

public class SharePointListHelper
{
	
	public static void saveItem(SharePointClient client, String listName, FileVersionData item, ServiceOption serviceOption) throws Exception
	{
		// The item is written before its folder; when the folder is null, only the item is
		// written.
		ListItemManager.updateItem(client, listName, item, serviceOption);
		FolderData folder = item.getFolder();
		if (folder != null)
		{
			ListItemManager.updateFolder(client, listName, folder, serviceOption);
		}
	}	

	public static List<FileVersionData> listItems(SharePointClient client, String listName, ServiceOption serviceOption) throws Exception
	{
		// Comes back empty, not null, when there are no folders or no items.
		List<FileVersionData> result = new LinkedList<FileVersionData>();
		
		List<FolderData> folders = ListItemManager.listFolders(client, listName, 0, serviceOption);
		if (folders != null)
		{
			// Traverse all root level folders
			for (FolderData folder : folders)
			{
				List<FileVersionData> items = ListItemManager.listItems(client, listName, folder, serviceOption);
				if (items != null)
				{
					for (FileVersionData item : items)
					{
						// Unavailable items are skipped and so never reach the caller.
						if (item.isAvailable() == false)
						{
							continue;
						}
						result.add(item);
					}
				}
			}
		}
		return result;
	}

	public static FileVersionData getItem(SharePointClient client, String listName, String siteId, String itemId, ServiceOption serviceOption) throws Exception
	{
		return ListItemManager.getItem(client, listName, siteId, itemId, serviceOption);
	}
}
