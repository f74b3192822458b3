package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.backup.cmd.FileIcons; // afc.ui.FileUtil2 -> built FileIcons (same file/folder/server/computer icons, as FileChooserUtil)
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * JFileRestoreTreeChooser is a JTreeChooser that lists the files of a restore set.
 */
public class JFileRestoreTreeChooser extends JTreeChooser {
	protected CloudRestoreSet restoreSet;
	protected RestoreTreeNode rootNode2 = null;

	public JFileRestoreTreeChooser() {
		super();
	}

	public void setRestoreSet(CloudRestoreSet restoreSet) {
		this.restoreSet = restoreSet;

		refresh();
	}

	@Override
	protected ExplorerItem createRootNode() {

		// The root node is built once and reused; later refreshes only rebuild its children.
		if (rootNode2 == null) {
			rootNode2 = createNode(null, restoreSet, FileIcons.serverIcon, Messages.bundle.getMessage("BACKUP_SERVER"), true, false, false, true);
		}

		// Children are cleared first because createRootNode runs on every refresh and would
		// otherwise add the same entries again.
		rootNode2.removeAllChildren(); // Remove all existing child nodes to
		// avoid duplication

		Collection<RestoreFile> childCollection = initView();

		if ((childCollection != null) && (childCollection.size() > 0)) {
			RestoreFile parentDirectory = null; // Get parent folder of the root
			// folders
			Iterator<RestoreFile> it = childCollection.iterator();
			while (it.hasNext()) {
				RestoreFile restoreFile = it.next();

				// The entry whose full path is exactly two backslashes is not shown as a node; it
				// is kept as the parent whose grandchildren are added below.
				if ("\\\\".equals(restoreFile.getFullPath())) {
					parentDirectory = restoreFile;
				} else {
					addFileNode(restoreFile);
				}
			}

			// This runs after the loop, so if several entries matched, only the last one seen is
			// expanded; null is ignored by addChildNodes.
			addChildNodes(parentDirectory);

			return rootNode2;
		} else {
			return rootNode2;
		}
	}

	protected Collection<RestoreFile> initView() {
		return RestoreTreeNode.listDirectories(restoreSet, "", "", ""); // listFiles = RestoreFileTreeNode.listDirectories of the root
	}

	protected void addFileNode(RestoreFile restoreFile) {
		if (rootNode2 == null || restoreFile == null) {
			return;
		}

		Icon icon = FileIcons.getFileIconByName(restoreFile.getFullPath());
		String path = restoreFile.getFullPath();

		RestoreTreeNode fileNode = createNode(restoreFile, restoreSet, icon, path, true, true, true, false);

		if (fileNode == null) {
			return;
		}

		fileNode.enableLazyLoading();

		rootNode2.add(fileNode);
	}

	protected void addLocalFileNode(RestoreFile restoreFile) {
		if (rootNode2 == null || restoreFile == null) {
			return;
		}

		String path = restoreFile.getFullPath();
		File file = new File(path);
		// The local display path is used only when the file exists on this machine; otherwise the
		// stored full path is shown.
		if (file.exists()) {
			path = FileIcons.getDisplayName(file); // FileUtil2 -> built FileIcons; the 006 twin JFileTreeRestorer shows the system display name here
		}
		
		Icon icon = FileIcons.getDirectoryIcon(restoreFile.getFullPath());
		

		RestoreTreeNode fileNode = createNode(restoreFile, restoreSet, icon, path, true, true, true, false);

		if (fileNode == null) {
			return;
		}

		fileNode.enableLazyLoading();

		rootNode2.add(fileNode);
	}

	/**
	 * Adds entries two levels below the given file, not its direct children, as top-level nodes
	 * under the root.
	 */
	protected void addChildNodes(RestoreFile restoreFile) {
		if (restoreFile == null) {
			return;
		}

		Collection childCollection = getChildFiles(restoreFile);

		if ((childCollection != null) && (childCollection.size() > 0)) {
			ArrayList<RestoreFile> allFiles = new ArrayList<RestoreFile>();

			Iterator it = childCollection.iterator();
			while (it.hasNext()) {
				Collection subCollection = getChildFiles((RestoreFile)it.next());

				if ((subCollection != null) && (subCollection.size() > 0)) {
					allFiles.addAll(subCollection);
				}
			}

			if (allFiles.isEmpty()) {
				return;
			}

			for (RestoreFile file : allFiles) {
				addLocalFileNode(file);
			}
		}
	}

	@Override
	public BackupSetTypeOption getSelectedPath() throws Exception {
		// Nothing selected yields an option with an empty path.
		TreePath selectionPath = jExplorerTree.getSelectionPath();
		if (selectionPath == null) {
			return new BackupSetTypeOption("");
		}
		Object selectedValue = selectionPath.getLastPathComponent();

		if (selectedValue instanceof RestoreTreeNode) {
			RestoreTreeNode selectedNode = (RestoreTreeNode)selectedValue;
			return new BackupSetTypeOption(selectedNode.getFilePath(), selectedNode.toString()); // the node's display name (ExplorerItem.toString)
		} else {
			// A non-restore node, such as the server root, yields an option with an empty path.
			return new BackupSetTypeOption("");
		}
	}

	/**
	 * The check flag is not passed to RestoreTreeNode; subclasses may override this to use it.
	 */
	protected RestoreTreeNode createNode(RestoreFile fileObj, CloudRestoreSet restoreSet, Icon icon, String path, boolean enabled, boolean exist, boolean archive, boolean check) {
		return new RestoreTreeNode(fileObj, restoreSet, icon, path, enabled, exist, archive);
	}

	/**
	 * Get child files of specific restoreFile in the current restore set
	 * 
	 * @param restoreFile
	 *            the backup RestoreFile to get child files from
	 * 
	 * @return collection of backup RestoreFile instances
	 */
	protected Collection<RestoreFile> getChildFiles(RestoreFile restoreFile) {
		return RestoreTreeNode.listChildren(restoreSet, restoreFile);
	}

	/**
	 * Find the specified path and set it to be the selected node.
	 * 
	 * @param parent
	 *            - Parent node to browse.
	 * @param path
	 *            - Sub string of the path to find.
	 * 
	 * @return <code>true</code> if the specified path is found
	 */
	@Override
	protected boolean findAndSelect(ExplorerItem parent, String path) { // selectNodeByPath = JTreeChooser.findAndSelect (select the node of a path below parent; true if found)
		// Load all children of the parent node
		parent.loadChildren();

		// Children are loaded and the path expanded before searching, so lazily filled levels can
		// be matched and the found node is visible.
		jExplorerTree.expandPath(new TreePath(parent.getPath()));

		// Search all children
		int numChild = parent.getChildCount();
		for (int i = 0; i < numChild; i++) {
			TreeNode childNode = parent.getChildAt(i);
			if (childNode instanceof ExplorerItem) {
				ExplorerItem childExplorerTreeNode = (ExplorerItem) childNode;

				Object childUserObj = childExplorerTreeNode.getUserObject();
				if (childUserObj instanceof RestoreFile) {
					RestoreFile childFile = (RestoreFile) childUserObj;

					String fullPath = childFile.getFullPath();

					if (fullPath != null) {
						if (fullPath.equals(path)) {
							jExplorerTree.setSelectionPath(new TreePath(childExplorerTreeNode.getPath()));
							return true;
						} else if (JTreeExplorer.isChildPath(fullPath, path) && findAndSelect(childExplorerTreeNode, path)) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}
}
