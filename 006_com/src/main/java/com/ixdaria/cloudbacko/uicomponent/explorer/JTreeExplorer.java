/*
 * Shows a backup source as a Swing tree of ExplorerItem nodes with check-box style selection,
 * built from the root that createRootNode returns (null here, so subclasses supply it). Mouse
 * presses, popup menu items, selection changes and expansions arrive through small listener
 * classes that call back into this panel. A press on the check box area or a menu item changes an
 * item's selection, then refreshNode updates the model and tells listeners through the
 * broadcaster. Expanding a node loads its children on demand. Pressing an item whose user object
 * is a directory may follow a link: resolveLink walks the link targets and findNode searches the
 * tree by path, expanding and selecting the match.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.afc.ui.FileChooserUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetSourcePanel;
import com.ixdaria.cloudbacko.ui.backupsets.NewBackupSet;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$ValueMode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.LineBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import unnamed.ColorUtil;

public class JTreeExplorer extends JPanel implements UiTheme, RestorePanel
{
	/**
	 * On only when the system property named after this class plus ".debug" equals "true" in any
	 * case, so a value of TRUE also turns it on.
	 */
	protected static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty(JTreeExplorer.class.getName() + ".debug"));

	/**
	 * Public and mutable; handleMousePressed shows it when the selection of a locked item is about
	 * to change.
	 */
	public static String cannotChangeSelectionMsg = Messages.bundle.getMessage("CANNOT_CHANGE_SELECTION");

	/**
	 * Holds the listeners added through addSelectionListener; it fires on tree selection changes,
	 * on notifySelection and on every refreshNode.
	 */
	private SelectionBroadcaster selectionBroadcaster = new SelectionBroadcaster();

	/**
	 * Null until setBackupSet runs; while null, isSourceEditable returns true and clearSelection
	 * does nothing.
	 */
	protected BackupSet backupSet = null;

	/**
	 * Replaced on every refreshTree and null whenever createRootNode returns null.
	 */
	protected ExplorerItem rootNode = null;

	protected UiContext mainFrame;

	/**
	 * Last item shown or resolved; selectNode, showNode and resolveLink update it, and resolveLink
	 * reselects it when a link cannot be followed.
	 */
	protected ExplorerItem selectedNode;

	/**
	 * Colour passed with every status message this panel shows.
	 */
	protected Color sectionColor = BACKUP_SETS_SECTION_COLOR;

	protected LineBorder thisBorder = new LineBorder(ColorUtil.fromHex("CECECE"));

	private ExplorerTreeCellRenderer cellRenderer = new ExplorerTreeCellRenderer();

	protected JTree jExplorerTree;

	// JPopupMenu
	JTreeExplorer$JExplorerPopupMenu explorerPopupMenu = new JTreeExplorer$JExplorerPopupMenu(this);

	/**
	 * Items of the menu shown for container items; their listeners act on the node that menu
	 * stored in showAt.
	 */
	JMenuItem jSelectAllMenuItem = new JMenuItem(Messages.bundle.getMessage("SELECT_ALL"));
	JMenuItem jSelectOnlyMenuItem = new JMenuItem(Messages.bundle.getMessage("SELECT_ONLY"));
	JMenuItem jDeselectAllMenuItem = new JMenuItem(Messages.bundle.getMessage("DESELECT_ALL"));

	/**
	 * Menu shown for non-container items, holding only Select and Deselect.
	 */
	JTreeExplorer$JExplorerPopupMenu selectPopupMenu = new JTreeExplorer$JExplorerPopupMenu(this);
	JMenuItem jSelectMenuItem = new JMenuItem(Messages.bundle.getMessage("SELECT"));
	JMenuItem jDeselectMenuItem = new JMenuItem(Messages.bundle.getMessage("DESELECT"));

	// jComponents
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;

	/**
	 * Any exception while building the components is printed, and the panel is left as far as
	 * construction got.
	 */
	public JTreeExplorer(UiContext mainFrame)
	{
		this.mainFrame = mainFrame;
		try
		{
			scrollPane = new JIxdariaScrollPane();
			scrollablePanel = new JIxdariaScrollablePanel();
			jExplorerTree = new JTree();

			this.setOpaque(false);
			this.setLayout(new BorderLayout());
			scrollablePanel.setLayout(new BorderLayout());

			// explorerTree
			jExplorerTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			jExplorerTree.setCellRenderer(cellRenderer);
			jExplorerTree.setRowHeight(18);
			jExplorerTree.setShowsRootHandles(true);
			scrollablePanel.add(jExplorerTree, BorderLayout.CENTER);
			scrollPane.setViewportView(scrollablePanel);
			this.add(scrollPane, BorderLayout.CENTER);
			scrollPane.getViewport().setBackground(Color.white);
			scrollPane.setBorder(null);
			// A JViewport holds a single view, so adding the tree here replaces the scrollable
			// panel set as the view above; refreshTree repeats this step after each model change.
			scrollPane.getViewport().add(jExplorerTree);
			jExplorerTree.putClientProperty("JTree.lineStyle", "Angled");

			// popup menus

			explorerPopupMenu.add(jSelectAllMenuItem);
			explorerPopupMenu.add(jSelectOnlyMenuItem);
			explorerPopupMenu.add(jDeselectAllMenuItem);

			selectPopupMenu.add(jSelectMenuItem);
			selectPopupMenu.add(jDeselectMenuItem);

			// fonts
			jExplorerTree.setFont(ThemeColors.defaultFont);
			explorerPopupMenu.setFont(ThemeColors.defaultFont);
			selectPopupMenu.setFont(ThemeColors.defaultFont);
			jSelectMenuItem.setFont(ThemeColors.defaultFont);
			jDeselectMenuItem.setFont(ThemeColors.defaultFont);
			jSelectAllMenuItem.setFont(ThemeColors.defaultFont);
			jSelectOnlyMenuItem.setFont(ThemeColors.defaultFont);
			jDeselectAllMenuItem.setFont(ThemeColors.defaultFont);

			// events
			jSelectMenuItem.addActionListener(new JTreeExplorer$1(this));
			// Each listener holds this panel; the menu listeners read the node saved by showAt,
			// and the others forward to the handlers further down.
			jDeselectMenuItem.addActionListener(new JTreeExplorer$2(this));
			jSelectAllMenuItem.addActionListener(new JTreeExplorer$3(this));
			jSelectOnlyMenuItem.addActionListener(new JTreeExplorer$4(this));
			jDeselectAllMenuItem.addActionListener(new JTreeExplorer$5(this));

			jExplorerTree.addTreeSelectionListener(new JTreeExplorer$6(this));

			jExplorerTree.addTreeExpansionListener(new JTreeExplorer$7(this));

			jExplorerTree.addMouseListener(new JTreeExplorer$8(this));

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public final void setSectionColor(Color sectionColor)
	{
		this.sectionColor = sectionColor;
	}

	/**
	 * Restrictions apply only when the app runs as OBC with a backup set loaded. Then a restricted
	 * source, or an OVERRIDE value mode for the set's type and version, forbids editing; otherwise
	 * a new set, or the source-settings privilege, allows it.
	 */
	protected boolean isSourceEditable()
	{
		if (AppContext.getInstance().isOBC() && backupSet != null)
		{
			if (PrivilegeChecker.isSourceRestricted(backupSet))
			{
				return false;
			}

			AbstractValueSettings$ValueMode mode = JBSetSourcePanel.getValueModeFor(backupSet.getType(), backupSet.getApplicationVersion());
			if (mode != null && mode == AbstractValueSettings$ValueMode.OVERRIDE)
			{
				return false;
			}

			return backupSet instanceof NewBackupSet || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID());
		}

		// privilege check only applies to OBC
		return true;
	}

	public final void addSelectionListener(ExplorerSelectionListener listener)
	{
		selectionBroadcaster.addListener(listener);
	}

	/**
	 * Yields an empty tree here; refreshTree installs whatever root an override returns.
	 */
	protected ExplorerItem createRootNode() throws Exception
	{
		return null;
	}

	/**
	 * Builds a new model from a fresh root and reattaches the tree to the viewport; with a null
	 * root nothing is selected and selectedNode keeps its old value.
	 */
	protected void refreshTree() throws Exception
	{
		ExplorerItem root = createRootNode();
		rootNode = root;
		jExplorerTree.setModel(new DefaultTreeModel(rootNode));
		scrollPane.getViewport().removeAll();
		scrollPane.getViewport().add(jExplorerTree);
		if (root != null)
		{
			selectNode(root);
		}
	}

	/**
	 * Opens the root's first child, then selects the root through a one-element path, which is
	 * valid because this node is the model's root.
	 */
	protected void selectNode(ExplorerItem root)
	{
		expandFirstChild(root);
		TreePath selectedPath = new TreePath(root);
		jExplorerTree.setSelectionPath(selectedPath);
		selectedNode = root;
	}

	/**
	 * Builds the full path from the root so JTree can expand the ancestors and scroll the node
	 * into view.
	 */
	protected final void showNode(ExplorerItem node)
	{
		TreePath selectedPath = new TreePath(node.getPath());
		jExplorerTree.setSelectionPath(selectedPath);
		selectedNode = node;
		jExplorerTree.scrollPathToVisible(selectedPath);
	}

	/**
	 * Returns false when there is nothing to follow (the user object is not a File, or
	 * FileChooserUtil does not judge it a directory) and records the node as selected. Otherwise
	 * it always returns true: it either moves selectedNode to the target's node or shows a
	 * message.
	 */
	public boolean resolveLink(ExplorerItem node)
	{

		Object userObject = node.getUserObject();

		// there is nothing to resolve, so just return
		if (!(userObject instanceof File))
		{
			selectedNode = node;
			return false;
		}

		File target = (File) userObject;

		if (!FileChooserUtil.isDir(target))
		{
			selectedNode = node;
			return false;
		}

		// Kept for the messages, because target is reassigned while the link chain is followed.
		String strPath = target.getAbsolutePath(); // save the original path

		// Files already visited, so a chain of links that loops back stops instead of running
		// forever.
		List knownList = new ArrayList();

		do
		{ // try to see how far we can resolve the link
			knownList.add(target);

			FileEntry2 entry = FileUtil.getFileEntry(target.getPath(), false);
			String s = entry != null ? entry.getTargetAbsolutePath() : null;
			// Stops on a missing or blank target, or on a target already visited; the assignment
			// inside the condition moves target first, so a repeat leaves target at the repeated
			// file. Otherwise the loop continues only while the new target is not judged a
			// directory.
			if (s == null || "".equals(s.trim()) || knownList.contains(target = new File(s.trim())))
			{
				break;
			}
		} while (!FileChooserUtil.isDir(target));

		// A target still judged a directory counts as unresolved, so the previous selection is
		// shown again and the message names the original path. For example, a first entry with no
		// link target breaks out with target unchanged and lands here.
		if (FileChooserUtil.isDir(target))
		{
			String strMsg = Messages.bundle.getMessage("LINK_CANNOT_BE_RESOLVED_MSG", strPath);
			showNode(selectedNode);
			JMainPanel.showColoredMessage(mainFrame, sectionColor, 2, strMsg);
			return true;
		}
		// findNode expands and selects the matching item as it goes; null means no tree item
		// carries that path.
		ExplorerItem cursor = findNodeByPath(target.getAbsolutePath());
		if (cursor == null)
		{
			String strMsg = Messages.bundle.getMessage("LINK_TARGET_NOT_FOUND_MSG", strPath);
			showNode(selectedNode);
			JMainPanel.showColoredMessage(mainFrame, sectionColor, 2, strMsg);
			return true;
		}
		selectedNode = cursor;

		return true;
	}

	/**
	 * Null is ignored. With a DefaultTreeModel the node is re-rendered; listeners get a
	 * node-changed event whatever the model type.
	 */
	protected final void refreshNode(ExplorerItem node)
	{
		if (node == null)
		{
			return;
		}
		TreeModel model = jExplorerTree.getModel();
		if (model instanceof DefaultTreeModel)
		{
			((DefaultTreeModel) model).nodeChanged(node);
			jExplorerTree.repaint();
		}
		selectionBroadcaster.fireNodeChanged();
	}

	/**
	 * Returns early on a null event. The items are enabled from the node's selection state: Select
	 * All unless it is 1, Select Only only at 3, Deselect All unless it is 0.
	 */
	protected void showPopupMenu(MouseEvent event, final ExplorerItem node)
	{
		if (event == null)
		{
			return;
		}

		int mode = node.getSelectionState();
		jSelectAllMenuItem.setEnabled(mode != 1);
		jSelectOnlyMenuItem.setEnabled(mode == 3);
		jDeselectAllMenuItem.setEnabled(mode != 0);

		explorerPopupMenu.showAt(event.getComponent(), event.getX(), event.getY(), node);
	}

	/**
	 * Same as showPopupMenu for non-container items: Select is off at state 1 and Deselect is off
	 * at state 0.
	 */
	protected void showSelectPopupMenu(MouseEvent event, final ExplorerItem node)
	{
		if (event == null)
		{
			return;
		}

		int mode = node.getSelectionState();
		jSelectMenuItem.setEnabled(mode != 1);
		jDeselectMenuItem.setEnabled(mode != 0);

		selectPopupMenu.showAt(event.getComponent(), event.getX(), event.getY(), node);
	}

	/**
	 * Ignores events whose path is null or does not end in an ExplorerItem.
	 */
	protected final void onNodeExpanded(TreeExpansionEvent event)
	{
		TreePath path = event.getPath();
		if (path == null)
		{
			return;
		}

		Object lastNode = path.getLastPathComponent();
		if (!(lastNode instanceof ExplorerItem))
		{
			return;
		}

		ExplorerItem node = (ExplorerItem) lastNode;

		// disable jTree and display a wait cursor
		if (jExplorerTree != null)
		{
			// Children load on the event thread while the tree is disabled, so handleMousePressed
			// ignores presses until loading ends.
			jExplorerTree.setEnabled(false);
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}

		node.loadChildren();

		TreeModel model = jExplorerTree.getModel();
		// Reloading tells the tree that the subtree under this node changed, so the newly loaded
		// children appear.
		if (model instanceof DefaultTreeModel)
		{
			((DefaultTreeModel) model).reload(node);
		}

		// enable jTree and restore the default cursor
		if (jExplorerTree != null)
		{
			jExplorerTree.setEnabled(true);
			setCursor(Cursor.getDefaultCursor());
		}
	}

	protected static void onTreeCollapsed()
	{
		// do nothing
	}

	/**
	 * Toggles the node's selection. On failure the exception text is shown and the refresh is
	 * skipped, so listeners hear nothing.
	 */
	private void runNodeAction(ExplorerItem node)
	{
		if (node == null)
		{
			return;
		}

		try
		{
			node.toggleSelection();
		}
		catch (Exception ex)
		{
			JMainPanel.showColoredMessage(mainFrame, sectionColor, 1, ex.getMessage());
			return;
		}

		refreshNode(node);
	}

	/**
	 * select, deselect and selectOnly all go through runNodeAction, so each toggles and the
	 * outcome depends on the node's current state.
	 */
	protected final void select(ExplorerItem node)
	{
		runNodeAction(node);
	}

	protected final void deselect(ExplorerItem node)
	{
		runNodeAction(node);
	}

	protected final void selectAllChildren(ExplorerItem node)
	{
		if (node == null)
		{
			return;
		}

		node.selectAll();
		refreshNode(node);
	}

	protected final void selectOnly(ExplorerItem node)
	{
		runNodeAction(node);
	}

	protected final void deselectAllChildren(ExplorerItem node)
	{
		if (node == null)
		{
			return;
		}

		node.deselectAll();
		refreshNode(node);
	}

	/**
	 * Clears the selections on the backup set itself; the tree is not refreshed here.
	 */
	public void clearSelection()
	{
		if (backupSet != null)
		{
			backupSet.deselectAll();
		}
	}

	public final BackupSet getBackupSet()
	{
		return backupSet;
	}

	/**
	 * Expands the first child's own path, which opens the node and that child; it does nothing for
	 * a null node, a node with no children or a first child that is not an ExplorerItem.
	 */
	protected final void expandFirstChild(ExplorerItem node)
	{
		if (node == null || node.getChildCount() <= 0)
		{
			return;
		}

		TreeNode firstNode = node.getFirstChild();
		if (firstNode == null || !(firstNode instanceof ExplorerItem))
		{
			return;
		}

		jExplorerTree.expandPath(new TreePath(((ExplorerItem) firstNode).getPath()));
	}

	/**
	 * On failure the panel's contents are removed before the exception is rethrown, leaving an
	 * empty panel.
	 */
	public final void build() throws Exception
	{
		try
		{
			refreshTree();
		}
		catch (Exception ex)
		{
			this.removeAll();
			this.setOpaque(false);
			throw ex;
		}
	}

	public final void repaintTree()
	{
		jExplorerTree.repaint();
	}

	/**
	 * The set is stored before the rebuild, so code reached from refreshTree, such as an
	 * overridden createRootNode, sees the new set.
	 */
	public void setBackupSet(BackupSet backupSet) throws Exception
	{
		this.backupSet = backupSet;
		refreshTree();
	}

	// subclasses may override it for other user object types
	protected String getPathString(Object userObject)
	{
		if (userObject instanceof File)
		{
			return ((File) userObject).getPath();
		}

		return null;
	}

	/**
	 * True when cPath lies strictly under pPath: after optional case folding, cPath must be
	 * longer, start with pPath, and have a separator right after the prefix or as its last
	 * character. With backslashes, "C:\data" and "C:\data\a" pass at index 7, "C:\" and "C:\x"
	 * pass at index 2, and "C:\dat" and "C:\data" fail. An empty parent always fails, and a UNC
	 * child needs a UNC parent.
	 */
	public static boolean isChildPath(String pPath, String cPath)
	{
		int pathLen = pPath.length();
		if (pathLen == 0)
		{
			return false;
		}

		if (cPath.startsWith("\\\\"))
		{ // this is condition for Windows of UNC format
			if (!pPath.startsWith("\\\\"))
			{
				return false;
			}
		}
		// The separator is derived from cPath, not from pPath.
		char pathSeparatorChar = FileUtil.getSeparatorChar(cPath); // use cPath for separator
		if (AppConfig.ignorePathCase)
		{
			cPath = cPath.toLowerCase();
			pPath = pPath.toLowerCase();
		}

		if (cPath.length() > pathLen && cPath.startsWith(pPath)
				&& (cPath.charAt(pathLen) == pathSeparatorChar || cPath.charAt(pathLen - 1) == pathSeparatorChar))
		{
			return true;
		}

		return false;
	}

	// get tree root node first. Then call findNode(rootNode, path) to search for the target node
	protected final ExplorerItem findNodeByPath(String path)
	{
		// Returns null unless the model root is an ExplorerItem.
		Object nodeObj = jExplorerTree.getModel().getRoot();
		if (!(nodeObj instanceof ExplorerItem))
		{
			return null;
		}

		ExplorerItem root = (ExplorerItem) nodeObj;
		return findNode(root, path);
	}

	// find the target node by its userObject path, return the node if found;
	// otherwise, return null.
	protected ExplorerItem findNode(ExplorerItem node, String path)
	{
		// Loading and expanding each visited node before scanning it means a search opens every
		// item on the way to the target.
		node.loadChildren();
		jExplorerTree.expandPath(new TreePath(node.getPath()));

		int count = node.getChildCount();

		for (int i = 0; i < count; i++)
		{
			TreeNode child = node.getChildAt(i);
			if (child == null || !(child instanceof ExplorerItem))
			{
				continue;
			}

			ExplorerItem c = (ExplorerItem) child;
			if (c == null)
			{
				continue;
			}

			String childPath = getPathString(c.getUserObject());
			if (childPath == null)
			{
				continue;
			}
			// An exact match, or a case-insensitive one when AppConfig.ignorePathCase is set, is
			// selected and scrolled to.
			if ((childPath.equals(path) || (AppConfig.ignorePathCase && childPath.compareToIgnoreCase(path) == 0)))
			{
				// found what you want
				showNode(c);
				return c;
			}
			// Descends only into a child whose path is an ancestor of the target, so the search
			// follows a branch rather than the whole tree; if that descent fails, scanning goes on
			// with the later siblings.
			if (isChildPath(childPath, path) && (c = findNode(c, path)) != null)
			{
				return c;
			}
		}
		return null;
	}

	// explicitly go to target node with full path value instead of the display value
	public final void selectByPath(String path)
	{
		// Selection happens inside findNode, which calls showNode on the match; when nothing
		// matches, only the expansions remain.
		Object nodeObj = jExplorerTree.getModel().getRoot();
		if (!(nodeObj instanceof ExplorerItem))
		{
			return;
		}

		ExplorerItem root = (ExplorerItem) nodeObj;
		@SuppressWarnings("unused")
		ExplorerItem node = findNode(root, path);
	}

	/**
	 * Lets callers broadcast any object as a selection, not only tree items.
	 */
	public final void notifySelection(Object sender)
	{
		selectionBroadcaster.fireSelection(sender);
	}

	/**
	 * Also disables the tree, which makes handleMousePressed ignore presses.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		if (jExplorerTree != null)
		{
			jExplorerTree.setEnabled(enabled);
		}

	}

	/**
	 * Fires only when the new lead path ends in an ExplorerItem; clearing the selection gives a
	 * null path and fires nothing.
	 */
	static void handleSelectionChange(JTreeExplorer explorer, TreeSelectionEvent event)
	{
		TreePath selectPath = event.getNewLeadSelectionPath();
		if (selectPath != null)
		{
			Object lastNode = selectPath.getLastPathComponent();
			if (lastNode instanceof ExplorerItem)
			{
				ExplorerItem selectedNode = (ExplorerItem) lastNode;
				explorer.selectionBroadcaster.fireSelection(selectedNode);
			}
		}
	}

	/**
	 * Ignores a null event, a disabled tree and any press outside a row.
	 */
	static void handleMousePressed(JTreeExplorer explorer, MouseEvent event)
	{
		if (event == null)
		{
			return;
		}

		if (!explorer.jExplorerTree.isEnabled()) // do not respond and ignore the mouse event if explorer tree is disabled
		{
			return;
		}

		TreePath path = explorer.jExplorerTree.getPathForLocation(event.getX(), event.getY());
		if (path != null)
		{
			Object lastNode = path.getLastPathComponent();
			if (lastNode instanceof ExplorerItem)
			{
				ExplorerItem node = (ExplorerItem) lastNode;

				// Items that cannot be checked or edited never change selection; a press on them
				// only tries to follow a link.
				if (!node.isCheckable() || !node.isEditable())
				{
					if (explorer.resolveLink(node))
					{
						return;
					}
					return;
				}
				else if (event.getModifiers() == InputEvent.BUTTON3_MASK)
				{
					// Reached only when the modifiers equal BUTTON3_MASK exactly, so a right press
					// with a modifier key held falls through to the check box branch. Preempted
					// and locked items get a message; containers get the three-item menu, and
					// other items the two-item one.
					if (node.isPreempted())
					{
						JMainPanel.showColoredMessage(explorer.mainFrame, explorer.sectionColor, 1,
								Messages.bundle.getMessage("CANNOT_CHANGE_SELECTION_FOR_PREEMPTED_BACKUP_SOURCE"));
					}
					else if (node.isLocked())
					{
						JMainPanel.showColoredMessage(explorer.mainFrame, explorer.sectionColor, 1, cannotChangeSelectionMsg);
					}
					else if (node.isContainer())
					{
						explorer.showPopupMenu(event, node);
					}
					else
					{
						explorer.showSelectPopupMenu(event, node);
					}
				}
				else
				{
					// a click on the check box area toggles the selection
					if (event.getX() < explorer.jExplorerTree.getPathBounds(path).x + 16)
					{
						// The press counts as on the check box when it lands within 16 pixels of
						// the row's left edge: with row bounds at x=40, a press at x=50 toggles
						// and one at x=60 does not.
						if (node.isPreempted())
						{
							JMainPanel.showColoredMessage(explorer.mainFrame, explorer.sectionColor, 1,
									Messages.bundle.getMessage("CANNOT_CHANGE_SELECTION_FOR_PREEMPTED_BACKUP_SOURCE"));
							return;
						}
						else if (node.isLocked())
						{
							JMainPanel.showColoredMessage(explorer.mainFrame, explorer.sectionColor, 1, cannotChangeSelectionMsg);
							return;
						}
						else
						{
							explorer.runNodeAction(node);
						}
					}
					// Every non-right press on an editable item, whether it toggled or not, then
					// tries to follow a link.
					if (explorer.resolveLink(node))
					{
						return;
					}
				}
			}
		}
	}
}
