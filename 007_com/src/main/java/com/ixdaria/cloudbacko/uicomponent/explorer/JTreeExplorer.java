/*
 * A Swing panel that shows a tree of ExplorerItem nodes in a scroll pane and lets the user change
 * the selection state of backup sources. Users do this by clicking a node's checkbox area or
 * through a right-click menu. Construction runs initLayout, then setUpView, then addListeners; the
 * later steps use the components the first one creates. setBackupSet and refreshTree call
 * loadTree, which installs the node returned by createRootNode as a new model root and selects it.
 * Tree selection changes, node refreshes and explicit calls all flow into the shared
 * SelectionDispatcher. Clicking a file link follows the link chain and uses findNode to expand the
 * tree down to the target's node.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.UiCallback;
import com.ixdaria.afc.ui.FileLinkChecker;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetSourcePanel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.border.LineBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A JTree with ExplorerNodes.
 */
public class JTreeExplorer extends JPanel implements UiCallback, RestorePanel {
	/**
	 * Read once when the class loads; it is true only when the system property equals "true" in
	 * any letter case.
	 */
	protected static final boolean debug = "true".equalsIgnoreCase(System
			.getProperty("com.ixdaria.cloudbacko.uicomponent.explorer.JTreeExplorer.debug"));

	/**
	 * Public, static and not final, so other code can replace it; getSelectionMessage returns it
	 * unless overridden.
	 */
	public static String cannotChangeSelectionMsg = Messages.bundle.getMessage("CANNOT_CHANGE_SELECTION");

	/**
	 * Receives tree selection changes, refreshNode's no-argument notifications, notifySelection
	 * and dispatchObject.
	 */
	protected SelectionDispatcher selectionDispatcher = new SelectionDispatcher();
	/**
	 * Stays null until setBackupSet; while it is null, canChangeSelection returns true and
	 * clearSelection does nothing.
	 */
	protected BackupSet           backupSet           = null;
	/**
	 * Updated by selectNode, revealNode and resolveLinkTarget; resolveLinkTarget reveals this node
	 * again when a link cannot be followed.
	 */
	protected ExplorerItem        selectedNode;
	protected ExplorerItem        rootNode            = null;
	protected MainController      parentPanel;
	/**
	 * Colour passed to every message dialog this panel shows.
	 */
	protected Color               sectionColor        = BACKUP_SETS_SECTION_COLOR;
	protected LineBorder          thisBorder          = new LineBorder(ColorUtil.toColor("CECECE"));
	protected ExplorerTreeCellRenderer cellRenderer = new ExplorerTreeCellRenderer();

	/**
	 * Shown for nodes whose hasSelectAll is true; its items act on the node stored when the menu
	 * opened.
	 */
	JExplorerPopupMenu selectAllPopupMenu = new JExplorerPopupMenu();
	JMenuItem          jSelectAllMenuItem    = new JMenuItem(Messages.bundle.getMessage("SELECT_ALL"));
	JMenuItem          jSelectOnlyMenuItem   = new JMenuItem(Messages.bundle.getMessage("SELECT_ONLY"));
	JMenuItem          jDeselectAllMenuItem  = new JMenuItem(Messages.bundle.getMessage("DESELECT_ALL"));

	/**
	 * Shown for other checkable nodes that are neither preempted nor blocked.
	 */
	JExplorerPopupMenu selectPopupMenu = new JExplorerPopupMenu();
	JMenuItem          jSelectMenuItem    = new JMenuItem(Messages.bundle.getMessage("SELECT"));
	JMenuItem          jDeselectMenuItem  = new JMenuItem(Messages.bundle.getMessage("DESELECT"));

	protected JTree jExplorerTree;

	private JIxdariaScrollPane     scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;

	public JTreeExplorer(MainController parentPanel) {
		this.parentPanel = parentPanel;
		init();
	}

	/**
	 * Exceptions are printed and not rethrown, so a failure here leaves a partly built panel
	 * behind.
	 */
	private void init() {
		try {
			initLayout();
			setUpView();
			addListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adding the tree to the viewport detaches it from scrollablePanel, because a Swing component
	 * has only one parent.
	 */
	private void setUpView() {
		scrollPane.getViewport().setBackground(Color.white);
		scrollPane.setBorder(null);
		scrollPane.getViewport().add(jExplorerTree);

		// Asks look-and-feels that honour this client property to draw angled lines joining nodes.
		jExplorerTree.putClientProperty("JTree.lineStyle", "Angled");

		selectAllPopupMenu.add(jSelectAllMenuItem);
		selectAllPopupMenu.add(jSelectOnlyMenuItem);
		selectAllPopupMenu.add(jDeselectAllMenuItem);

		selectPopupMenu.add(jSelectMenuItem);
		selectPopupMenu.add(jDeselectMenuItem);

		jExplorerTree.setFont(ThemeColors.defaultFont);
		selectAllPopupMenu.setFont(ThemeColors.defaultFont);
		selectPopupMenu.setFont(ThemeColors.defaultFont);
		jSelectMenuItem.setFont(ThemeColors.defaultFont);
		jDeselectMenuItem.setFont(ThemeColors.defaultFont);
		jSelectAllMenuItem.setFont(ThemeColors.defaultFont);
		jSelectOnlyMenuItem.setFont(ThemeColors.defaultFont);
		jDeselectAllMenuItem.setFont(ThemeColors.defaultFont);
	}

	public void setSectionColor(Color color) {
		sectionColor = color;
	}

	/**
	 * Each menu action reads the node from its popup, not the tree's current selection, so it acts
	 * on the node that was right-clicked.
	 */
	private void addListeners() {

		jSelectMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				selectNodeAction(selectPopupMenu.getSelectedNode());
			}
		});

		jDeselectMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				deselectNodeAction(selectPopupMenu.getSelectedNode());
			}
		});

		jSelectAllMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				selectAllUnder(selectAllPopupMenu.getSelectedNode());
			}
		});

		jSelectOnlyMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				selectOnlyNode(selectAllPopupMenu.getSelectedNode());
			}
		});

		jDeselectAllMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				deselectAllUnder(selectAllPopupMenu.getSelectedNode());
			}
		});

		jExplorerTree.addTreeSelectionListener(new TreeSelectionListener() {
			@Override
			public void valueChanged(TreeSelectionEvent e) {
				onTreeSelectionChanged(e);
			}
		});

		jExplorerTree.addTreeExpansionListener(new TreeExpansionListener() {
			@Override
			public void treeExpanded(TreeExpansionEvent e) {
				onTreeExpanded(e);
			}

			@Override
			public void treeCollapsed(TreeExpansionEvent e) {
				onTreeCollapsed(e);
			}
		});

		jExplorerTree.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				handleMousePress(e);
			}
		});
	}

	/**
	 * Returns true unless isOBC holds and a backup set is loaded. In that case it returns false
	 * for a restricted set or a value mode of OVERRIDE. Otherwise it returns true only for a new
	 * backup set or when the SourceSettingsBackupSource privilege is held.
	 */
	protected boolean canChangeSelection() {
		if (AppContext.getInstance().isOBC() && backupSet != null) {
			if (PrivilegeChecker.isRestricted(backupSet)) {
				return false;
			}

			ValueMode valueMode = JBSetSourcePanel.getValueMode(backupSet.getType(), backupSet.getApplicationVersion());
			if (valueMode != null) {
				if (valueMode == ValueMode.OVERRIDE)
					return false;
			}

			return BSetHandler.isNewBackupSet(backupSet)
					|| PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID());
		}

		return true;
	}

	public void notifySelection(SelectionInfo info) {
		selectionDispatcher.dispatch(info);
	}

	/**
	 * Returns null here; loadTree passes whatever this returns to the new DefaultTreeModel and to
	 * selectNode.
	 */
	protected ExplorerItem createRootNode() throws Exception {
		return null;
	}

	/**
	 * Replaces rootNode and the whole model, then selects the root, which also expands the root's
	 * first child.
	 */
	protected void loadTree() throws Exception {
		ExplorerItem theRootNode = createRootNode();
		rootNode = theRootNode;
		jExplorerTree.setModel(new DefaultTreeModel(theRootNode));

		// Clears whatever the viewport held so that only the tree is shown after reloading.
		scrollPane.getViewport().removeAll();
		scrollPane.getViewport().add(jExplorerTree);

		selectNode(theRootNode);
	}

	/**
	 * Setting the selection path fires onTreeSelectionChanged, so the dispatcher hears of the node
	 * before selectedNode is updated.
	 */
	protected void selectNode(ExplorerItem node) {
		expandFirstChild(node);
		jExplorerTree.setSelectionPath(new TreePath(node));
		selectedNode = node;
	}

	/**
	 * Checks run in a fixed order. Presses are ignored while the tree is disabled, including
	 * during onTreeExpanded, and when no ExplorerItem is under the cursor. Nodes that are not
	 * checkable or not selectable only follow links and reach onNodeSelected.
	 */
	protected void handleMousePress(MouseEvent e) {
		if (e == null || !jExplorerTree.isEnabled()) {
			return;
		}

		TreePath path = jExplorerTree.getPathForLocation(e.getX(), e.getY());
		if (path == null) {
			return;
		}

		Object nodeObject = path.getLastPathComponent();
		if (!(nodeObject instanceof ExplorerItem)) {
			return;
		}
		ExplorerItem node = (ExplorerItem)nodeObject;

		if (!node.isCheckable() || !node.isSelectable()) {
			resolveLinkTarget(node);
			onNodeSelected(node);
			return;
		}

		// Equality rather than a bit test means only a press whose modifiers are exactly META_MASK
		// opens the menu. In AWT that is also the right-button mask, so holding Shift while
		// right-clicking falls through to the checkbox test.
		if (e.getModifiers() == InputEvent.META_MASK) {
			showContextMenu(e, node);
			return;
		}

		// Preempted is checked before blocked, so a node that is both shows the preempted message.
		if (isOnCheckbox(e, path, node)) {
			if (node.isPreempted()) {
				String message = Messages.bundle
						.getMessage("CANNOT_CHANGE_SELECTION_FOR_PREEMPTED_BACKUP_SOURCE");
				JMainPanel.showColoredMessage(parentPanel, sectionColor, JOptionPane.INFORMATION_MESSAGE, message);
				return;
			}
			if (node.isBlocked()) {
				JMainPanel.showColoredMessage(parentPanel, sectionColor, JOptionPane.INFORMATION_MESSAGE,
						getSelectionMessage(node));
				return;
			}
			// The node is reloaded and refreshed first; link resolution runs only after its state
			// has changed.
			reloadNode(node);
			resolveLinkTarget(node);
			return;
		}

		onNodeSelected(node);
	}

	/**
	 * Hook for a node-specific message when a blocked node's selection cannot change; by default
	 * it returns the static message.
	 */
	protected String getSelectionMessage(ExplorerItem node) {
		return cannotChangeSelectionMsg;
	}

	protected void onNodeSelected(ExplorerItem node) {
	}

	/**
	 * Treats the first 16 pixels of the node's bounds as its checkbox. For bounds starting at
	 * x=40, a click at x=55 counts (55 < 56) but one at x=56 does not.
	 */
	protected boolean isOnCheckbox(MouseEvent e, TreePath path, ExplorerItem node) {
		final int checkboxWidth = 16;
		return e.getX() < (jExplorerTree.getPathBounds(path).x + checkboxWidth);
	}

	/**
	 * Uses the same preempted-then-blocked order as a checkbox click before picking which menu to
	 * show.
	 */
	private void showContextMenu(MouseEvent e, ExplorerItem node) {
		if (node.isPreempted()) {
			String message = Messages.bundle.getMessage("CANNOT_CHANGE_SELECTION_FOR_PREEMPTED_BACKUP_SOURCE");
			JMainPanel.showColoredMessage(parentPanel, sectionColor, JOptionPane.INFORMATION_MESSAGE, message);
		}
		else if (node.isBlocked()) {
			JMainPanel.showColoredMessage(parentPanel, sectionColor, JOptionPane.INFORMATION_MESSAGE,
					getSelectionMessage(node));
		}
		else if (node.hasSelectAll()) {
			showSelectAllMenu(e, node);
		}
		else {
			showSelectMenu(e, node);
		}
	}

	/**
	 * Builds the path from the node's ancestors, selects it, records it and scrolls it into view.
	 */
	protected void revealNode(ExplorerItem node) {
		TreePath path = new TreePath(node.getPath());
		jExplorerTree.setSelectionPath(path);
		this.selectedNode = node;
		jExplorerTree.scrollPathToVisible(path);
	}

	/*
	 * Follows a chain of file links to the first non-link target and selects its node.
	 */
	public boolean resolveLinkTarget(ExplorerItem node) {
		// Nodes without a File, or whose file is not a link, just become selectedNode and return
		// false, meaning no link handling took place.
		Object nodeObject = node.getUserObject();
		if (!(nodeObject instanceof File)) {
			selectedNode = node;
			return false;
		}

		File targetFile = (File)nodeObject;
		if (!(FileLinkChecker.isLink(targetFile))) {
			selectedNode = node;
			return false;
		}

		// Kept for the messages because targetFile is reassigned as the chain is followed.
		String linkName = targetFile.getAbsolutePath();
		// Every file visited is recorded so that a link cycle ends the loop instead of repeating
		// forever.
		ArrayList targetFileList = new ArrayList();
		String targetAbsPath = null;
		FileInfo       targetFileInfo = null;
		// For a chain a -> b -> c where only c is not a link, the loop adds a, reads b, continues,
		// adds b, reads c, and then searches the tree for c.
		while (true) {
			targetFileList.add(targetFile);
			targetFileInfo = FileUtil.getFileInfo(targetFile.getPath(), false);
			targetAbsPath = (targetFileInfo != null) ? targetFileInfo.getTargetAbsolutePath() : null;
			if (targetAbsPath == null) {
				break;
			}

			targetAbsPath = targetAbsPath.trim();
			if ("".equals(targetAbsPath)) {
				break;
			}

			targetFile = new File(targetAbsPath);
			// File.equals compares abstract paths, so returning to an already seen path counts as
			// a cycle and the link is reported as unresolvable.
			if (targetFileList.contains(targetFile)) {
				break;
			}
			else {
				if (FileLinkChecker.isLink(targetFile)) {
					continue;
				}

				// findNode expands each matching ancestor and reveals the target, so on success
				// the tree selection moves to it.
				ExplorerItem targetNode = findNode(targetFile.getAbsolutePath());
				// The target exists outside the tree: the earlier node is reselected and a warning
				// names the original link.
				if (targetNode == null) {
					revealNode(selectedNode);
					String message = Messages.bundle.getMessage("LINK_TARGET_NOT_FOUND_MSG", linkName);
					JMainPanel.showColoredMessage(this.parentPanel, sectionColor, JOptionPane.WARNING_MESSAGE, message);
					return true;
				}
				else {
					selectedNode = targetNode;
					return true;
				}
			}
		}

		// Reached when a target path is missing or blank, or when a cycle was found.
		revealNode(selectedNode);
		String message = Messages.bundle.getMessage("LINK_CANNOT_BE_RESOLVED_MSG", linkName);
		JMainPanel.showColoredMessage(this.parentPanel, sectionColor, JOptionPane.WARNING_MESSAGE, message);
		return true;
	}

	/**
	 * Refresh given node.
	 */
	protected void refreshNode(ExplorerItem node) {
		// The model is notified only when it is a DefaultTreeModel, but the dispatcher fires for
		// any non-null node.
		if (node == null) {
			return;
		}

		TreeModel treeModel = jExplorerTree.getModel();
		if (treeModel instanceof DefaultTreeModel) {
			((DefaultTreeModel)treeModel).nodeChanged(node);
			repaintTree();
		}
		selectionDispatcher.dispatch();
	}

	/**
	 * A state of 1 disables Select All and a state of 0 disables Deselect All; Select Only is
	 * enabled only for state 3.
	 */
	protected void showSelectAllMenu(MouseEvent e, ExplorerItem node) {
		if (e == null) {
			return;
		}

		int selectState = node.getSelectionState();
		jSelectAllMenuItem.setEnabled(selectState != 1);
		jSelectOnlyMenuItem.setEnabled(selectState == 3);
		jDeselectAllMenuItem.setEnabled(selectState != 0);
		selectAllPopupMenu.show(e.getComponent(), e.getX(), e.getY(), node);
	}

	/**
	 * A state of 1 disables Select and a state of 0 disables Deselect.
	 */
	protected void showSelectMenu(MouseEvent e, ExplorerItem node) {
		if (e == null) {
			return;
		}

		int selectState = node.getSelectionState();
		jSelectMenuItem.setEnabled(selectState != 1);
		jDeselectMenuItem.setEnabled(selectState != 0);
		selectPopupMenu.show(e.getComponent(), e.getX(), e.getY(), node);
	}

	/**
	 * The tree is disabled while the node loads its children, so mouse presses are ignored. The
	 * reload shows the new children. Any Throwable becomes an error dialog, and the finally block
	 * always re-enables the tree.
	 */
	protected void onTreeExpanded(TreeExpansionEvent e) {
		TreePath path = e.getPath();
		if (path == null) {
			return;
		}

		Object nodeObject = path.getLastPathComponent();
		if (!(nodeObject instanceof ExplorerItem)) {
			return;
		}

		ExplorerItem node = (ExplorerItem)nodeObject;

		disableTree();
		try {
			node.expand();

			// Reload the node.
			TreeModel treeModel = jExplorerTree.getModel();
			if (treeModel instanceof DefaultTreeModel) {
				((DefaultTreeModel)treeModel).reload(node);
			}
		}
		catch (Throwable t) {
			JMainPanel.showColoredMessageWithOption(parentPanel, sectionColor, JOptionPane.ERROR_MESSAGE,
					t.getMessage(), false);
		}
		finally {
			enableTree();
		}
	}

	protected void onTreeCollapsed(TreeExpansionEvent e) {
	}

	/**
	 * The lead path is null when the selection is cleared; nothing is dispatched then.
	 */
	protected void onTreeSelectionChanged(TreeSelectionEvent e) {
		TreePath path = e.getNewLeadSelectionPath();
		if (path == null) {
			return;
		}

		Object nodeObject = path.getLastPathComponent();
		if (!(nodeObject instanceof ExplorerItem)) {
			return;
		}

		selectionDispatcher.dispatch((ExplorerItem)nodeObject);
	}

	/**
	 * A load failure is shown as an information message, and the refresh and dispatch are skipped.
	 */
	protected void reloadNode(ExplorerItem node) {
		if (node == null) {
			return;
		}

		try {
			node.load();
		}
		catch (Exception ex) {
			JMainPanel.showColoredMessage(parentPanel, sectionColor, JOptionPane.INFORMATION_MESSAGE, ex.getMessage());
			return;
		}

		refreshNode(node);
	}

	/**
	 * Select, Deselect and Select Only all perform the same reload here.
	 */
	protected void selectNodeAction(ExplorerItem node) {
		reloadNode(node);
	}

	protected void deselectNodeAction(ExplorerItem node) {
		reloadNode(node);
	}

	/**
	 * Calls select directly instead of load, then refreshes the node.
	 */
	protected void selectAllUnder(ExplorerItem node) {
		if (node == null) {
			return;
		}

		node.select();
		refreshNode(node);
	}

	protected void selectOnlyNode(ExplorerItem node) {
		reloadNode(node);
	}

	protected void deselectAllUnder(ExplorerItem node) {
		if (node == null) {
			return;
		}

		node.deselect();
		refreshNode(node);
	}

	/**
	 * Deselect all explorer nodes.
	 */
	public void clearSelection() {
		// Changes only the backup set's own selections; no tree node is refreshed or repainted.
		if (backupSet != null) {
			backupSet.deselectAll();
		}
	}

	public BackupSet getBackupSet() {
		return backupSet;
	}

	/**
	 * Does nothing for a null or childless node, or when the first child is not an ExplorerItem.
	 */
	protected void expandFirstChild(ExplorerItem node) {
		if ((null == node) || (node.getChildCount() < 1)) {
			return;
		}

		TreeNode firstChild = node.getFirstChild();
		if (null == firstChild || !(firstChild instanceof ExplorerItem)) {
			return;
		}

		jExplorerTree.expandPath(new TreePath(((ExplorerItem)firstChild).getPath()));
	}

	/**
	 * Refresh the whole tree.
	 */
	public void refreshTree() throws Exception {
		// On failure every child, including the scroll pane, is removed from this panel. The panel
		// is made transparent and the exception is passed on.
		try {
			loadTree();
		}
		catch (Exception e) {
			removeAll();
			setOpaque(false);
			throw e;
		}
	}

	public void repaintTree() {
		jExplorerTree.repaint();
	}

	public void setBackupSet(BackupSet bs) throws Exception {
		// Assigned before loading so that createRootNode can read it; if loadTree throws, the new
		// set stays assigned.
		backupSet = bs;
		loadTree();
	}

	/**
	 * Safe to call before initLayout has created the tree; the wait cursor signals that input is
	 * paused.
	 */
	protected void disableTree() {
		if (jExplorerTree == null) {
			return;
		}
		jExplorerTree.setEnabled(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	protected void enableTree() {
		if (jExplorerTree == null) {
			return;
		}
		jExplorerTree.setEnabled(true);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Returns true when theOldPath is a directory-style prefix of theNewPath. With a backslash
	 * separator, "C:\Data" matches "C:\Data\a" because the character at index 7 is a separator. It
	 * does not match "C:\Database", where index 7 is 'b' and index 6 is 'a'. "C:\" matches "C:\x"
	 * because its own last character is the separator.
	 */
	public static boolean isPathPrefix(String theOldPath, String theNewPath) {
		// if theOldPath is a prefix of theNewPath, then theOldPath is a directory path.

		int oldPathLen = theOldPath.length();

		if (oldPathLen == 0) {
			return false;
		}

		// A UNC path (starting with two backslashes) can only lie under an old path that is also
		// UNC.
		if (theNewPath.startsWith("\\\\") && !theOldPath.startsWith("\\\\")) {
			return false;
		}

		// The separator is chosen from the new path, not the old one.
		char aSepChar = FileUtil.getSeparatorChar(theNewPath);
		boolean returnCode = false;

		if (AppConfig.ignoreCase) {
			theNewPath = theNewPath.toLowerCase();
			theOldPath = theOldPath.toLowerCase();
		}

		if (theNewPath.length() > oldPathLen && theNewPath.startsWith(theOldPath)) {
			if (theNewPath.charAt(oldPathLen) == aSepChar || theNewPath.charAt(oldPathLen - 1) == aSepChar) {
				returnCode = true;
			}
		}

		return returnCode;
	}

	/**
	 * The found node is discarded; the call is used for its effect of expanding and revealing the
	 * matching node.
	 */
	public void selectPath(String targetPath) {
		Object root = jExplorerTree.getModel().getRoot();
		if (root instanceof ExplorerItem) {
			findChildNode((ExplorerItem)root, targetPath);
		}
	}

	/**
	 * Only nodes holding a File yield a path; findChildNode skips all other nodes.
	 */
	protected String getPathString(Object nodeObject) {
		if (nodeObject instanceof File) {
			return ((File)nodeObject).getPath();
		}
		else {
			return null;
		}
	}

	protected ExplorerItem findNode(String path) {
		Object root = jExplorerTree.getModel().getRoot();
		if (!(root instanceof ExplorerItem)) {
			return null;
		}

		return findChildNode((ExplorerItem)root, path);
	}

	/*
	 * Recursive function to search tree nodes and return the matching child node. If no match, return null.
	 */
	protected ExplorerItem findChildNode(ExplorerItem parentNode, String targetPath) {
		// Each visited parent is expanded in the model, which may load its children, and in the
		// view. The search is depth first, descending only into children whose path is a directory
		// prefix of the target. Paths match exactly, or ignoring case when AppConfig.ignoreCase is
		// set.
		parentNode.expand();
		jExplorerTree.expandPath(new TreePath(parentNode.getPath()));

		ExplorerItem childNode = null;
		int childCount = parentNode.getChildCount();
		for (int i = 0; i < childCount; i++) {
			TreeNode treeNode = parentNode.getChildAt(i);
			if (!(treeNode instanceof ExplorerItem)) {
				continue;
			}

			childNode = (ExplorerItem)treeNode;
			if (childNode == null) {
				continue;
			}

			String o = getPathString(childNode.getUserObject());
			if (o == null) {
				continue;
			}

			if (o.equals(targetPath) || (AppConfig.ignoreCase && o.compareToIgnoreCase(targetPath) == 0)) {
				revealNode(childNode);
				return childNode;
			}

			// When one branch holds no match, the loop moves on to the remaining siblings.
			if (isPathPrefix(o, targetPath)) {
				childNode = findChildNode(childNode, targetPath);
				if (childNode != null) {
					return childNode;
				}
			}
		}
		return null;
	}

	public void dispatchObject(Object nodeObject) {
		selectionDispatcher.dispatch(nodeObject);
	}

	/**
	 * Passes the flag on to the tree as well, since handleMousePress checks the tree's own enabled
	 * state.
	 */
	@Override
	public void setEnabled(boolean flag) {
		super.setEnabled(flag);
		setTreeEnabled(flag);
	}

	protected void setTreeEnabled(boolean flag) {
		if (jExplorerTree != null) {
			jExplorerTree.setEnabled(flag);
		}
	}

	/**
	 * Must run first because setUpView and addListeners use the scroll pane, panel and tree it
	 * creates.
	 */
	private void initLayout() {
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jExplorerTree = new JTree();

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		scrollablePanel.setLayout(new BorderLayout());

		// Single selection keeps one lead path, which onTreeSelectionChanged dispatches.
		jExplorerTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		jExplorerTree.setCellRenderer(cellRenderer);
		jExplorerTree.setRowHeight(18);
		jExplorerTree.setShowsRootHandles(true);
		scrollablePanel.add(jExplorerTree, BorderLayout.CENTER);

		scrollPane.setViewportView(scrollablePanel);

		this.add(scrollPane, BorderLayout.CENTER);
	}
	
	/*
	 * Popup menu that remembers the node it was shown for.
	 */
	class JExplorerPopupMenu extends JPopupMenu {
		/**
		 * Separate from the outer selectedNode; it holds only the node the menu was last opened
		 * for.
		 */
		ExplorerItem selectedNode;

		ExplorerItem getSelectedNode() {
			return selectedNode;
		}

		/**
		 * Stores the node before showing the menu, so the item actions read the node from when the
		 * menu opened.
		 */
		public void show(Component invoker, int x, int y, ExplorerItem theSelectedNode) {
			this.selectedNode = theSelectedNode;
			super.show(invoker, x, y);
		}
	}

} // class JTreeExplorer
