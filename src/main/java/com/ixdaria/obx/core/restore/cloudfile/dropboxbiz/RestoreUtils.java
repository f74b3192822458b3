/*
 * Builds the alternate-restore mapping for a Dropbox Business team restore. Each selected
 * backed-up node, a folder directly under Team Members, Team Folders or Shared Folders, is paired
 * with a node on the destination account. A node keeps its own name when the destination has a
 * folder of that name under the same root; otherwise it falls back to the destination root's first
 * folder in display-name order. Each pair is passed to the MappingListener's onMapping.
 * getNodeList supplies the destination folders, reusing a list found in mNodeLists for the root
 * and otherwise listing the destination.
 */
package com.ixdaria.obx.core.restore.cloudfile.dropboxbiz;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CloudFileBackupMgr; // the cloud-file set's manager: built cbs.CloudFileBackupMgr
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.profile.RestoreSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RestoreUtils implements IDropboxConstants
{

	public static void initAlternateRestoreMapping(RestoreSet charset, CloudFileBackupMgr cloudMgr, Map<String, List<FileEntry>> mNodeLists, MappingListener alternateRestoreMapping) throws CloudException // AlternateRestoreMapping = MappingListener (one role: told each backed-up/target pair)
	{
		// Only the restore set is checked here; a null cloudMgr or mNodeLists is rejected in
		// getNodeList.
		if (charset == null)
		{
			throw new RuntimeException("[RestoreUtils.initAlternateRestoreMapping] cloudFileBackupMgr cannot be null.");
		}

		Map<String, Set<String>> mNodeNames = new HashMap<String, Set<String>>();
		for (Iterator<RestoreFile> iter = charset.getSelectedFiles().iterator(); iter.hasNext();)
		{
			RestoreFile file = iter.next();
			String fullName = file.getFullPath();

			// The root type is the first segment, e.g. "Team Folders" for "Team
			// Folders/Sales/a.txt".
			String nodeRootType = StringUtil.split(fullName, "/")[0];

			// Destination folder names are gathered once per root type. Because getNodeList throws
			// when a root has no folders, the get(0) fallbacks below always find an entry.
			Set<String> nodeNames = mNodeNames.get(nodeRootType);
			if (nodeNames == null)
			{
				List<FileEntry> nodeList = getNodeList(cloudMgr, mNodeLists, nodeRootType);
				nodeNames = new HashSet<String>();
				for (FileEntry node : nodeList)
				{
					nodeNames.add(node.getName());
				}
				mNodeNames.put(nodeRootType, nodeNames);
			}

			// A selected root maps each of its child folders that is fully or partly selected.
			if ("Team Members".equals(fullName) || "Team Folders".equals(fullName) || "Shared Folders".equals(fullName))
			{
				List<RestoreFile> folders = new ArrayList<RestoreFile>(charset.listRestoreFiles(file, "DIR", "", "")); // getChildren = RestoreSet.listRestoreFiles (same type/sz/view arguments: the folders below the root)
				for (Iterator<RestoreFile> iterator = folders.iterator(); iterator.hasNext();)
				{
					RestoreFile folder = iterator.next();
					String destPath = folder.getFullPath();
					if (charset.isSelected(folder) || charset.isPartiallySelected(folder))
					{
						String displayDestTeamName = folder.getDisplayName();
						if (displayDestTeamName == null || displayDestTeamName.isEmpty())
							displayDestTeamName = folder.getName();

						String destTeamName;
						String destTeamNameOnOtherAccount;
						String destTeamPathOnOtherAccount;
						// Example: backed-up "Team Folders/Sales" against destination folders
						// Marketing and Ops maps to Marketing, the first by display name; a
						// destination Sales would map to itself.
						if (nodeNames.contains(folder.getName()))
						{
							destTeamName = folder.getName();
							destTeamNameOnOtherAccount = displayDestTeamName;
							destTeamPathOnOtherAccount = destPath;
						}
						else
						{
							FileEntry node = FileEntry.class.cast(getNodeList(cloudMgr, mNodeLists, nodeRootType).get(0));
							destTeamName = node.getName();
							destTeamNameOnOtherAccount = node.getDisplayName();
							destTeamPathOnOtherAccount = node.getPath();
						}
						if (destTeamNameOnOtherAccount == null || destTeamNameOnOtherAccount.isEmpty()) destTeamNameOnOtherAccount = destTeamName;

						alternateRestoreMapping.onMapping(displayDestTeamName, destPath, destTeamNameOnOtherAccount, destTeamPathOnOtherAccount, nodeRootType);
					}
				}
			}
			else if (fullName.startsWith("Team Members") || fullName.startsWith("Team Folders") || fullName.startsWith("Shared Folders"))
			{
				String destTeamType = StringUtil.split(fullName, "/")[0];
				String destTeamName = StringUtil.split(fullName, "/")[1];
				String destTeamPath = destTeamType + "/" + destTeamName;
				String displayTeamName = null;
				// Display names come from the restore set only for Team Members and Shared Folders
				// nodes; a team folder falls back to its name.
				if (fullName.startsWith("Team Members") || fullName.startsWith("Shared Folders"))
				{
					RestoreFile node = findFile(charset, destTeamPath);
					displayTeamName = (node != null ? node.getDisplayName() : null);
				}
				if (displayTeamName == null || displayTeamName.isEmpty())
				{
					displayTeamName = destTeamName;
				}
				String destTeamNameOnOtherAccount;
				String displayTeamNameOnOtherAccount;
				String destTeamPathOnOtherAccount;
				if (nodeNames.contains(destTeamName))
				{
					destTeamNameOnOtherAccount = destTeamName;
					displayTeamNameOnOtherAccount = displayTeamName;
					destTeamPathOnOtherAccount = destTeamPath;
				}
				else
				{
					FileEntry rootNode = FileEntry.class.cast(getNodeList(cloudMgr, mNodeLists, nodeRootType).get(0));
					destTeamNameOnOtherAccount = rootNode.getName();
					displayTeamNameOnOtherAccount = rootNode.getDisplayName();
					destTeamPathOnOtherAccount = rootNode.getPath();
				}
				if (displayTeamNameOnOtherAccount == null || displayTeamNameOnOtherAccount.isEmpty()) displayTeamNameOnOtherAccount = destTeamNameOnOtherAccount;

				alternateRestoreMapping.onMapping(displayTeamName, destTeamPath, displayTeamNameOnOtherAccount, destTeamPathOnOtherAccount, nodeRootType);
			}
		}

	}

	public static List<FileEntry> getNodeList(CloudFileBackupMgr cloudMgr, Map<String, List<FileEntry>> mNodeLists, String path) throws CloudException
	{
		if (cloudMgr == null) throw new RuntimeException("[RestoreUtils.getNodeList] cloudFileBackupMgr cannot be null.");

		if (mNodeLists == null) throw new RuntimeException("[RestoreUtils.getNodeList] mNodeLists cannot be null.");

		// A list already present in mNodeLists for this path is returned as is, without a new
		// listing or sort.
		List<FileEntry> items = mNodeLists.get(path);
		if (items == null)
		{
			items = new ArrayList<FileEntry>();
			CloudStorage manager = cloudMgr.getCloudMgr(); // getCloudStorage = getCloudMgr (the manager's cloud storage)
			DropboxFileAttribute attributes;
			if (manager instanceof DropboxManager)
			{
				RowIterator results = ((DropboxManager) manager).listChildren(path, true); // listDirectory = CloudStorage.listChildren (one-level listing, hidden entries included); the loop keeps the folders
				try
				{
					while (results.hasNext())
					{
						attributes = (DropboxFileAttribute) results.next();
						if (!attributes.getFileSystemObjectType().isFile())
						{
							// Each entry's path is the listed path plus "/" and its name, e.g.
							// "Team Folders/Sales".
							items.add(FileEntry.create(path + "/" + attributes.getName(), attributes));
						}
					}
				}
				finally
				{
					// Closing in finally releases the listing even when a cast or FileEntry.create
					// fails.
					results.close();
				}
			}
			else
			{
				throw new RuntimeException("[RestoreUtils.getNodeList] DropboxManager is required.");
			}

			if (!items.isEmpty())
			{
				// Sorts case-insensitively by display name, so the fallback node is the first name
				// alphabetically.
				Collections.sort(items, new Comparator()
				{
					public int compare(Object o1, Object o2)
					{
						FileEntry a = FileEntry.class.cast(o1);
						FileEntry b = FileEntry.class.cast(o2);
						return compareNodeNames(a, b);
					}

					public int compareNodeNames(FileEntry a, FileEntry b)
					{
						// Non-null entries sort before null ones; two nulls are equal.
						if (a == null || b == null)
						{
							return a == null ? (b == null ? 0 : 1) : -1;
						}

						return StringUtil.compareToIgnoreCase(a.getDisplayName(), b.getDisplayName());
					}
				});
			}
			else
			{
				// An empty root is an error rather than an empty list, so callers can rely on
				// get(0).
				throw new CloudException(path + " is empty. Please deselect related items or create items on Dropbox first.");
			}
		}
		return items;
	}

	/**
	 * The restore set's entry at a path (RestoreSet.findRestoreFile); a failed lookup is reported
	 * as the CloudException the mapping already throws.
	 */
	private static RestoreFile findFile(RestoreSet restoreSet, String path) throws CloudException
	{
		try
		{
			return restoreSet.findRestoreFile(path);
		}
		catch (CloudException e)
		{
			throw e;
		}
		catch (java.io.IOException e)
		{
			throw new CloudException("[RestoreUtils.findFile] Failed to find '" + path + "'", e);
		}
	}
}
