/*
 * Tree view for Office 365 restore that loadPath can re-root at a given item, and that passes
 * selection and expansion events on to an optional TreeListener. createNode passes the
 * ItemSelectionFilter given to the constructor to ExplorerItem.buildNode, so every node built
 * through it uses that filter. getRootNode prefers the root built by loadPath over the inherited
 * one.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.core.profile.ItemSelectionFilter;

import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

public class JOffice365NewTreeRestorer extends JOffice365NewExchangeOnlineTreeRestorer {
	private TreeListener treeListener;
	private final boolean flag;
	private ItemSelectionFilter profile;

	public JOffice365NewTreeRestorer(MainController mainController, RestoreOption option, boolean stripTree,
			ItemSelectionFilter profile) {
		super(mainController, option);
		this.flag = stripTree;
		this.profile = profile;
	}

	@Override
	protected void onSelectionChanged(TreeSelectionEvent event) {
		// A cleared selection (null path), or a last component that is not an ExplorerItem,
		// returns early, so neither super nor the listener sees it.
		TreePath path = event.getNewLeadSelectionPath();
		if (path == null) {
			return;
		}

		Object lastNode = path.getLastPathComponent();
		if (!(lastNode instanceof ExplorerItem)) {
			return;
		}
		super.onSelectionChanged(event);
		if (this.treeListener != null) {
			treeListener.onSelected(lastNode);
		}

	}

	@Override
	protected void onNodeExpanded(ExplorerItem node) {
		super.onNodeExpanded(node);
		if (treeListener != null) {
			treeListener.onExpanded();
		}
	}

	@Override
	protected void onMousePressed(MouseEvent e, ExplorerItem node) {
		super.onMousePressed(e, node);
		// The search item is disabled after super has handled the press, so it stays off whatever
		// super set.
		jSearchMenuItem.setEnabled(false);
	}

	public void setTreeListener(TreeListener aListener) {
		treeListener = aListener;
	}

	/**
	 * Builds a new root from currentNode's restore file and display path, clears its children and
	 * adds each loaded child as a node. The child whose full path is exactly two backslashes is
	 * selected instead of added, and selectNode receives null if there is no such child. A null
	 * root or an empty child list stops early, and exceptions are printed.
	 */
	public void loadPath(ExplorerItem currentNode, String pathOriginal) {
		try {
			String path = currentNode.buildDisplayPath(currentNode.getRestoreFile(), pathOriginal);
			Icon icon = currentNode.getIcon();
			rootNode = createNode(currentNode.getRestoreFile(), getRestoreSet(), icon, path, true, true, false, true);

			if (rootNode == null) {
				return; // load nothing
			}

			rootNode.removeAllChildren();

			Collection<RestoreFile> files = rootNode.loadChildren(rootNode.getRestoreFile());
			if (files == null || files.size() <= 0) {
				return; // no child to populate add node
			}

			RestoreFile firstFile = null;
			for (RestoreFile file : files) {
				if ("\\\\".equals(file.getFullPath())) {
					firstFile = file;
				} else {
					addNode(file);
				}
			}
			selectNode(firstFile);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void clearView() {
		// Removes all components from the scroll pane's viewport, so the tree stays out of view
		// until something is added again.
		scrollPane.getViewport().removeAll();
	}

	@Override
	protected ExplorerItem getRootNode() {
		// rootNode is set by loadPath; until then the inherited root is used.
		if (rootNode != null) {
			return rootNode;
		}
		return super.getRootNode();
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile restoreFile, CloudRestoreSet restoreSet, Icon icon, String path,
			boolean enabled, boolean isCheckable, boolean isCheckEnabled, boolean b) {
		return ExplorerItem.buildNode(restoreFile, restoreSet, icon, path, enabled, isCheckable, isCheckEnabled, b,
				this.statusHelper, profile);
	}

	@Override
	public void refresh() throws Exception {
		super.refresh();
	}
}
