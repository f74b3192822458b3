package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;

import java.util.List;

/**
 * Tests on the restore selection of an Office 365 / Google Workspace restore set (the selected and
 * excluded file lists of CloudRestoreSet, items of the FileItemBase form), as the restore wizard
 * uses them to set up its destination pages (JRestoreWizardPanel.updateSelectionFlags). Paths are
 * the backup paths: "Office 365/Users/<user>/Outlook/...", "Office 365/Groups/<group>/...",
 * "Google Workspace/Users/<user>/<app>/...".
 */
public final class RestoreSelectionUtil
{
	private RestoreSelectionUtil()
	{
	}

	/**
	 * Whether the selection still holds an item once the exclusions are applied: a selected item
	 * that is not itself excluded (an excluded item below it leaves the rest of it selected).
	 */
	public static boolean containsSelection(List<?> selectedFiles, List<?> deselectedFiles)
	{
		return containsSelection(selectedFiles, deselectedFiles, false);
	}

	/** As containsSelection, counting only the items in the Office 365 groups scope ("Office 365/Groups/<group>/..."). */
	public static boolean containsGroupSelection(List<?> selectedFiles, List<?> deselectedFiles)
	{
		return containsSelection(selectedFiles, deselectedFiles, true);
	}

	/**
	 * Whether a user mailbox is selected: a whole user ("Office 365/Users/<user>", mailbox
	 * included) or a part of the user's Outlook.
	 */
	public static boolean containsMailboxes(List<?> selectedFiles)
	{
		if (selectedFiles == null)
		{
			return false;
		}
		for (Object o : selectedFiles)
		{
			String path = getPath(o);
			if (Office365BackupMgr.isUserPath(path) || Office365BackupMgr.isUserOutlookPath(path))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The Google Workspace apps the selection covers, as shortcut flags: an app item
	 * ("Google Workspace/Users/<user>/<app>/...") sets its app; a whole user, the users root or the
	 * top folder sets every app. No selection gives no flag.
	 */
	public static BackupSet$GwsShortcutSettings getShortcutSettings(List<?> selectedFiles)
	{
		BackupSet$GwsShortcutSettings settings = new BackupSet$GwsShortcutSettings(false, false, false, false, false, false, false);
		if (selectedFiles == null)
		{
			return settings;
		}
		for (Object o : selectedFiles)
		{
			String path = getPath(o);
			if (path == null)
			{
				continue;
			}
			String[] parts = trim(path).split("/");
			if (parts.length >= 4)
			{
				BackupSet$GwsShortcutSettings$ShortcutType type = BackupSet$GwsShortcutSettings$ShortcutType.fromAppName(parts[3]);
				if (type != null)
				{
					settings.setFlag(type, true);
				}
			}
			else
			{
				for (BackupSet$GwsShortcutSettings$ShortcutType type : BackupSet$GwsShortcutSettings$ShortcutType.values())
				{
					settings.setFlag(type, true);
				}
			}
		}
		return settings;
	}

	private static boolean containsSelection(List<?> selectedFiles, List<?> deselectedFiles, boolean groupsOnly)
	{
		if (selectedFiles == null)
		{
			return false;
		}
		for (Object o : selectedFiles)
		{
			String path = getPath(o);
			if (path == null || (groupsOnly && !Office365BackupMgr.isGroupsSubtreePath(path)))
			{
				continue;
			}
			if (!isListed(path, deselectedFiles))
			{
				return true;
			}
		}
		return false;
	}

	private static boolean isListed(String path, List<?> files)
	{
		if (files == null)
		{
			return false;
		}
		for (Object o : files)
		{
			String p = getPath(o);
			if (p != null && trim(p).equals(trim(path)))
			{
				return true;
			}
		}
		return false;
	}

	private static String getPath(Object o)
	{
		if (o instanceof FileItemBase)
		{
			return ((FileItemBase<?>) o).getFullPath();
		}
		return o instanceof String ? (String) o : null;
	}

	private static String trim(String path)
	{
		String p = path.replace('\\', '/');
		while (p.startsWith("/"))
		{
			p = p.substring(1);
		}
		while (p.endsWith("/"))
		{
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}
}
