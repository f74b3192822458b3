package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.backup.cmd.FileIcons; // afc.ui.FileUtil2 -> built FileIcons
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.LotusNotesRestoreConfig; // LotusRestoreLocation = LotusNotesRestoreConfig (the Lotus Notes restore location, a RestoreLocation as RestoreOption.getLocationConfig returns)
import com.ixdaria.cloudbacko.PathHelper;
import com.ixdaria.cbs.LotusIcons; // RestoreFileHelper (in no file; 006 RestoreFileChecker/PermissionFormatter, 007 LotusFileUtils) -> built cbs.LotusIcons: the Lotus entry tests (database entry, Notes database file, Notes folder) and the entry permission's database path
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet; // the explorers' 006 core.profile.RestoreSet = CloudRestoreSet
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;

public class JLotusTreeRestorer extends JFileTreeRestorer
{
	// / (the root node createRootNode builds; /Data hangs under it)
	protected RestoreTreeNode rootNode3 = null;

	// /Data
	protected String dataName = "";
	protected Icon lotusIcon = null;
	protected RestoreTreeNode rootNode4 = null;

	// /<tmplate-db>/Data
	protected String restorePath = null;
	protected ArrayList<RestoreFile> restoreFiles = new ArrayList<RestoreFile>();

	public JLotusTreeRestorer(MainController mainController, RestoreOption ro)
	{
		super(mainController, ro);

		if (!(ro.getLocationConfig() instanceof LotusNotesRestoreConfig))
			throw new RuntimeException("[JLotusTreeRestorer] RestoreLocation.Lotus is required.");

	}

	@Override
	protected ExplorerItem createRootNode() // ExplorerTreeNode = ExplorerItem (the explorer tree node RestoreTreeExplorer.createRootNode returns)
	{
		CloudRestoreSet rs = getRestoreSet();

		// root node
		rootNode3 = createNode(null, rs, getIcon(), getDestinationLabel(), true, false, false, true); // getRootIcon/getRootText = JTreeRestorer.getIcon/getDestinationLabel (the destination root, as JFileTreeRestorer.createRootNode)

		if (rootNode3 == null)
			return null;

		if (rs == null)
		{
			return rootNode3;
		} else
		{
			String backupSetType = rs.getBackupSetType(); // v7 getBackupSetInfo().getBackupSetType() -> CloudRestoreSet's own getBackupSetType

			// /Domino or Notes
			if ("Lotus Domino".equals(backupSetType))
			{
				dataName = "Data";
				lotusIcon = LotusIcons.getProductIcon(backupSetType); // JLotusTreeExplorer.DominoIcon/NotesIcon (no cloudbacko JLotusTreeExplorer) = built LotusIcons product icons
			} else
			{
				dataName = "Data";
				lotusIcon = LotusIcons.getProductIcon("Lotus Notes");

			}

			// /Data
			rootNode4 = createNode(null, rs, lotusIcon, backupSetType, true, false, false, true);

			if (rootNode4 == null)
				return null;

			// Cleared so that repeated calls do not stack old children under the root.
			rootNode3.removeAllChildren();

			// fill child nodes of root node from file list
			Collection restoreFileList = getRestoreFiles();
			if (restoreFileList == null || restoreFileList.size() <= 0)
				return rootNode3;

			RestoreFile rf0 = null;
			for (Iterator it2 = restoreFileList.iterator(); it2.hasNext();)
			{
				RestoreFile rf = (RestoreFile) it2.next();
				// The entry whose full path is two backslashes is not added as a file node; it is
				// handed to addChildNodes after the loop, and that receives null when no such
				// entry exists.
				if ("\\\\".equals(rf.getFullPath()))
				{
					rf0 = rf;

				} else
				{
					addFileNode(rf);
				}
			}

			addChildNodes(rf0);

			// /
			rootNode3.add(rootNode4);

			return rootNode3;
		}
	}

	// /<template-db>
	private String loadRestoreList(CloudRestoreSet rs)
	{
		// reset
		restoreFiles.clear();
		restorePath = null;

		// /<template-db>
		Collection restoreFileList = null;
		try
		{
			restoreFileList = rs.getRestoreListUtil().listFiles(rs.getMode(), "", "", "", ""); // getCloudRestoreListUtil().getRootFileList -> built RestoreSet.getRestoreListUtil().listFiles (empty path = the root entries; as JShadowProtectRestorer)
		} catch (Exception e)
		{
			// A listing failure is passed on to the caller.
			throw new RuntimeException(e);
		}

		// first path
		String firstPath = null;

		// For /Data
		if (restoreFileList != null)
		{
			for (Iterator it = restoreFileList.iterator(); it.hasNext();)
			{
				RestoreFile rf = (RestoreFile) it.next();
				// restorePath comes from the first root entry only; later entries are collected
				// against that same path.
				if (restorePath == null || "".equals(restorePath))
				{
					// get <template-db> path
					firstPath = LotusIcons.getDatabasePath(rf.getFilePermission()); // getDatabasePath((FileEntry) rf) = the entry permission's "dpath=" (006 twin reads the same root entry's permission)
					restorePath = PathHelper.getRestorePath(firstPath);
				}
				// collectFiles is a no-op while restorePath is null or empty, so nothing is
				// collected when the first entry yields no path.
				collectFiles(rs, rf, restoreFiles, false);
			}
		}

		return firstPath;
	}

	@Override
	protected void addFileNode(RestoreFile rf)
	{
		if (rootNode4 == null || rf == null)
			return;

		// For alternate restores the node shown is the matching entry under restorePath, renamed
		// to dataName; a file with no match there gets no node.
		if (restoreOption.isAlternateLocation() || restoreOption.isRestoreToAlternateDatabase())
		{
			// alternate
			RestoreFile rfNew = findRestoreFile(restorePath, rf);
			if (rfNew == null)
				return;

			rfNew.setDisplayName(dataName);
			rf = rfNew;

		}

		// /<database-file>
		RestoreTreeNode node = rootNode4.createChildNode(rf);

		if (node == null)
			return;

		node.updateState();
		// add child node
		rootNode4.add(node);
	}

	@Override
	protected void addFileNodeWithTarget(RestoreFile rf)
	{
		if (rootNode4 == null || rf == null)
			return;

		String targetFile = rf.getFullPath();
		File target = new File(targetFile);
		if (target.exists())
			targetFile = FileIcons.getDisplayName(target); // getDisplayPath -> getDisplayName (006/007 twins show the display name here)

		RestoreTreeNode node = createDefaultNode(rf, getRestoreSet(), FileIcons.getFileIconByName(rf.getFullPath()), targetFile, true, hasRestoreSource(), true); // createTargetNode/isTargetEnabled = JFileTreeRestorer.createDefaultNode/hasRestoreSource (006 twin's addFileNodeWithTarget)
		if (node == null)
			return;

		node.updateState();
		// add child node
		rootNode4.add(node);
	}

	// /<template-db>/<userdb>
	private RestoreFile findRestoreFile(String path, RestoreFile rfNew)
	{
		if (path == null || "".equals(path))
			return null;

		// get children list
		Collection children = getChildFiles(rfNew);

		return findMatchingFile(path, children);
	}

	private RestoreFile findMatchingFile(String path, Collection files)
	{
		if (path == null || files == null || files.size() <= 0)
			return null;

		for (Iterator it = files.iterator(); it.hasNext();)
		{
			RestoreFile rf = (RestoreFile) it.next();
			String fn = FileUtil.normalizePath(rf.getFullPath()); // PathNormalizer.normalize -> built FileUtil.normalizePath (007 twin normalizes its path compares with it)
			// matching
			if (isChildPath(path, fn))
			{
				// An exact match returns this entry; otherwise only the first ancestor found is
				// searched further and later siblings are not tried.
				if (isSamePath(fn, path))
					return rf;

				// scan its children
				return findMatchingFile(path, getChildFiles(rf));
			}
		}
		return null;
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile rf, CloudRestoreSet rs, Icon icon, String text, boolean bSelected, boolean bIcon, boolean bText, boolean bCheckBox)
	{
		LotusRestoreNode.prepareFile(rf); // LotusTreeNode here = the restore node (007 twin LotusRestoreNode); 008 LotusTreeNode is the backup-source node
		return new LotusRestoreNode(rf, rs, icon, text, bSelected, bIcon, bText, bCheckBox, restoreOption);
	}

	public static void validateSelection(RestoreOption ro, RestoreFile rf, boolean forProcessing) throws JRestoreWizardPanel.InvalidUserSelectException
	{
		if (ro == null || rf == null)
			return;

		CloudRestoreSet rs = ro.getRestoreSet();
		if (rs == null)
			return;

		// an already selected node is accepted as is
		if (forProcessing && rs.isSelected(rf))
			return;

		// check if it is selectable
		if (!isSelectable(rf, ro))
		{
			throw new JRestoreWizardPanel.InvalidUserSelectException(Messages.messages.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", Messages.messages.getMessage("CAN_ONLY_SELECT_DB_NODE_MSG")));
		}
	}

	public static boolean isSelectable(RestoreFile rf, RestoreOption ro)
	{
		if (ro.isRawLocation()) // isAnySelectionAllowed = RestoreOption.isRawLocation (007 twin isRestorable: raw restore accepts any node)
			return true;

		// Folders and database nodes are always selectable; other files only when any selection is
		// allowed.
		return rf.isDir() || LotusIcons.isDatabase(rf);
	}

	private void addUniqueFile(RestoreFile rf, ArrayList<RestoreFile> files)
	{
		// Only database files are kept, deduplicated by exact full path with a linear scan, which
		// is O(n) per add.
		if (LotusIcons.isNotesFile(rf))
		{
			for (RestoreFile f : files)
			{
				if (f.getFullPath().equals(rf.getFullPath()))
					return;
			}
			files.add(rf);
		}
	}

	private void collectFiles(CloudRestoreSet rs, RestoreFile rf, ArrayList<RestoreFile> files, boolean selectFlag)
	{
		if (restorePath == null || "".equals(restorePath) || rf == null || files == null)
			return;

		String fn = FileUtil.normalizePath(rf.getFullPath());
		if (selectFlag == false)
		{
			// ignore children(not parent) with path out of restore path range
			boolean bIgnore = false;
			// Keeps only entries on the line between the tree root and restorePath: ancestors of
			// restorePath (shorter paths) so the walk can descend, and descendants of it (longer
			// paths). Siblings on either side are skipped.
			if (restorePath.length() <= fn.length() && !isChildPath(fn, restorePath))
			{
				bIgnore = true;

			} else if (restorePath.length() > fn.length() && !isChildPath(restorePath, fn))
			{
				bIgnore = true;
			}
			if (bIgnore)
				return;
		}

		if (rf.isDir())
		{
			// update children
			Collection children = listChildren(rs, rf);
			if (children != null)
			{
				for (Iterator it = children.iterator(); it.hasNext();)
				{
					RestoreFile tmpRf = (RestoreFile) it.next();
					if (tmpRf.isDir())
					{
						// Once a database folder is entered, selectFlag stays true for everything
						// below it, so the restorePath range filter no longer applies there.
						collectFiles(rs, tmpRf, files, selectFlag || LotusIcons.isFolder(tmpRf)); // isDatabaseFolder = a Notes folder entry (folder link / Notes folder type)

					} else
					{
						addUniqueFile(tmpRf, files);
					}
				}
			}

		} else
		{
			addUniqueFile(rf, files);
		}
	}

	private Collection<RestoreFile> listChildren(CloudRestoreSet rs, RestoreFile rf)
	{
		if (rf == null)
			return null;

		// list files in the folder
		Collection children = fetchRestoreList(rs, rf.getFullPath(), rf.getVirtualPath(), rf.getFullBackupJob());
		if (children != null)
		{
			for (Iterator it0 = children.iterator(); it0.hasNext();)
			{
				RestoreFile item = (RestoreFile) it0.next();
				item.setParentRestoreFile(rf);
			}
		}
		return children;
	}

	// collect files with the specified path
	private Collection<RestoreFile> fetchRestoreList(CloudRestoreSet rs, String path, String virtualPath, String backupJob)
	{
		if (rs == null || path == null)
			return null;

		try
		{
			// An empty backup job name switches the last filter argument to "ALL".
			boolean isSoftwareUpdate = rs.getMode().equals("");

			return rs.getRestoreListUtil().listFiles(rs.getMode(), path, virtualPath, "ALL", "", isSoftwareUpdate ? "ALL" : ""); // getFileList -> listFiles (job, path, listing path, node type, target, pattern)
		} catch (Throwable t)
		{
			t.printStackTrace();
			throw new RuntimeException(t);
		}
	}

	private boolean isFileSelected(CloudRestoreSet rs, RestoreFile rf)
	{
		String origPath = rf.getFullPath();
		RestoreFile rf0 = rf;

		// traverse to the mounted parent
		while (true)
		{
			if (rf0.getParentRestoreFile() != null)
			{
				String mountPath = rf0.getParent(); // mount location
				String parentPath = rf0.getParentRestoreFile().getFullPath();

				if (mountPath == null)
				{
					break;
				} else
				{
					// Parent paths are compared ignoring case; a match means this node sits
					// directly under its parent, so the walk keeps climbing.
					if (mountPath.compareToIgnoreCase(parentPath) == 0) // not yet reach top most mounted parent node
					{
						rf0 = rf0.getParentRestoreFile();
						continue;
					} else
					{
						// reset to the parent path
						rf.setFullPath(rf.getFullPath().replace(mountPath, parentPath));
					}
				}
			}
			break;
		}
		// check if selected
		boolean isSelected = rs.isSelected(rf);
		// restore the old path
		rf.setFullPath(origPath);
		return isSelected;
	}

	public ArrayList<RestoreFile> getSelectedFiles()
	{
		ArrayList<RestoreFile> list = new ArrayList<RestoreFile>();
		CloudRestoreSet rs = getRestoreSet();

		if (restoreFiles != null)
		{
			for (Iterator it = restoreFiles.iterator(); it.hasNext();)
			{
				RestoreFile rf = (RestoreFile) it.next();
				if (isFileSelected(rs, rf))
				{
					list.add(rf);
				}
			}
		}
		return list;
	}

	@Override
	public void restoreBackupJob(String selectedBackupJob) throws Exception
	{
		CloudRestoreSet rs = getRestoreSet();
		if (rs == null || selectedBackupJob == null)
			return;

		// set selected backup job first
		rs.setMode(selectedBackupJob);

		try
		{
			// also get the first database file full path
			String firstPath = loadRestoreList(rs);
			// update restore message
			((LotusNotesRestoreConfig) restoreOption.getLocationConfig()).updateRestoreMessage(firstPath, restoreFiles.size());
			clearSelection(); // deselectAll -> clearSelection
			reloadTree();

		} catch (Exception e)
		{
			// set empty tree model
			removeAll();
			// set opaque false to make the background of the tree view white again in case no node selected
			setOpaque(false);

			throw e;
		}

	}

	public static boolean isSamePath(String target1, String target2)
	{
		if (target1 == null || target2 == null)
			return false;

		if (StringUtil.isEqual(FileUtil.resolveDotsAndTailingSlashFromPath(target1), FileUtil.resolveDotsAndTailingSlashFromPath(target2), SystemInfo.IGNORE_PATH_CASE))
			return true;
		else
			return false;
	}

	public static boolean isChildPath(String target1, String target2)
	{
		if (target1 == null || target2 == null)
			return false;

		String parent = FileUtil.resolveDotsAndTailingSlashFromPath(target1);
		String child = FileUtil.resolveDotsAndTailingSlashFromPath(target2);

		if (SystemInfo.IGNORE_PATH_CASE)
		{
			parent = parent.toUpperCase();
			child = child.toUpperCase();
		}

		// isChildPath is a plain prefix test on the normalized strings: the FIRST argument is the
		// longer path and the SECOND its ancestor, despite the local names. "/a/bc" counts as a
		// child of "/a/b" since no separator boundary is checked.
		if (parent.startsWith(child))
			return true;
		else
			return false;
	}

	public static String getRelativePath(String target1, String basePath)
	{
		if (basePath == null)
			return target1;

		if (target1 == null)
			return null;

		String parent = FileUtil.resolveDotsAndTailingSlashFromPath(target1);
		String child = FileUtil.resolveDotsAndTailingSlashFromPath(basePath);
		// matching
		if (isChildPath(parent, child))
		{
			// Removes the base prefix; for "/t/Data/x.nsf" with base "/t/Data" this gives
			// "/x.nsf". Paths outside the base come back unchanged and not normalized.
			return parent.substring(child.length(), parent.length());

		} else
		{
			return target1;
		}
	}
}
