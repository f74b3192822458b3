/*
 * Shows a BackupSet's source or restore items as a checkbox tree of ExplorerItem nodes inside a
 * scroll pane, and turns mouse clicks into selection changes. A subclass supplies the root through
 * createRootNode, and reloadTree (reached from setBackupSet or reload2) installs it in a fresh
 * model, appends network share nodes and selects the root. Mouse presses lead to a checkbox
 * toggle, a shift-click bulk change, a popup menu or onNodeClicked. Each change refreshes the
 * affected nodes and notifies listeners through the shared ExplorerSelection. Expanding a node
 * loads its children while the tree is disabled, and clicks on links are followed through
 * resolveLink to the target node.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.NativeFile; // FileUtil.getFile returns NativeFile (has getTargetAbsolutePath)
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetSourcePanel;
import com.ixdaria.cloudbacko.uicomponent.AbstractNetworkAddressDialog;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.util.netshare.NetShareEntry;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareConstants;
import com.ixdaria.obx.util.netshare.NetShareConstants$BSetSettings;
import com.ixdaria.obx.util.netshare.NetShareUtil;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareInvalidPlatformException;
import com.ixdaria.obx.util.netshare.NetShareOptions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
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

public class JTreeExplorer extends JPanel implements BackupSetAware
{
	/**
	 * True only when the system property named after this class plus ".debug" equals "true",
	 * ignoring case; any other value or an absent property gives false.
	 */
	protected static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty(JTreeExplorer.class.getName() + ".debug"));

	/**
	 * Read from the message bundle once, when the class loads; getCannotChangeMessage returns it
	 * for every item unless a subclass overrides that method.
	 */
	public static String cannotChangeSelectionMessage = Messages.MessageBundle.getMessage("CANNOT_CHANGE_SELECTION");

	/**
	 * Holds the selection listeners and fires the node-selected, selection-changed and
	 * object-selected events that the rest of this class triggers.
	 */
	protected ExplorerSelection selectionHistory = new ExplorerSelection();

	public BackupSet backupSet = null;

	/**
	 * The node last clicked or resolved; resolveLink scrolls back to it when a link target can't
	 * be shown.
	 */
	protected ExplorerItem currentNode;

	/**
	 * Set only by reloadTree; resetTree, expandTree and setSelectedNetworkPath start from it and
	 * do nothing while it is null.
	 */
	protected ExplorerItem rootNode = null;

	protected MainController owner;

	protected Color backgroundColor = com.ixdaria.afc.uicomponent.UiTheme.BACKUP_SETS_SECTION_COLOR;

	protected LineBorder border = new LineBorder(ColorUtil.parseColor("CECECE"));

	protected ExplorerTreeCellRenderer nodeRenderer = new ExplorerTreeCellRenderer();

	/**
	 * When set, only the share node that equals this resource gets the new-drive icon in
	 * addNetworkNodes; while it is null every share node gets that icon.
	 */
	protected NetworkResource networkResource = null;

	private final NetShareUtil netShareManager = NetShareUtil.getInstance();

	JMenuItem editCredentialItem = new JMenuItem(Messages.MessageBundle.getMessage("EDIT_CREDENTIAL"));

	JMenuItem deleteItem = new JMenuItem(Messages.MessageBundle.getMessage("DELETE"));

	/**
	 * Menu for expandable nodes (select all, select only, deselect all, and possibly credential
	 * editing and delete); selectionPopupMenu below serves leaf nodes.
	 */
	JTreeExplorer$JExplorerPopupMenu popupMenu = new JTreeExplorer$JExplorerPopupMenu(this);

	JMenuItem selectAllItem = new JMenuItem(Messages.MessageBundle.getMessage("SELECT_ALL"));

	JMenuItem selectOnlyItem = new JMenuItem(Messages.MessageBundle.getMessage("SELECT_ONLY"));

	JMenuItem deselectAllItem = new JMenuItem(Messages.MessageBundle.getMessage("DESELECT_ALL"));

	JTreeExplorer$JExplorerPopupMenu selectionPopupMenu = new JTreeExplorer$JExplorerPopupMenu(this);

	JMenuItem selectItem = new JMenuItem(Messages.MessageBundle.getMessage("SELECT"));

	JMenuItem deselectItem = new JMenuItem(Messages.MessageBundle.getMessage("DESELECT"));

	protected JTree tree;

	protected ScrollPane scrollPane;

	protected ContentPanel treeContainer;

	/**
	 * The window under the v7 screens' name: every UiContext of the program is a MainController
	 * (the built main frames implement MainController). Written for this build.
	 */
	public JTreeExplorer(com.ixdaria.cloudbacko.ui.UiContext uiContext)
	{
		// The cast throws ClassCastException for any context that does not also implement
		// MainController.
		this((MainController) uiContext);
	}

	public JTreeExplorer(MainController owner)
	{
		this.owner = owner;
		// Builds the Swing parts before any caller can set a backup set, so the tree starts with
		// its default model until reloadTree runs.
		initialize();
	}

	private void initialize()
	{
		try
		{
			// The order matters: configureComponents and registerListeners both use the tree and
			// scroll pane that createComponents makes. An exception from any step is only printed,
			// which can leave a half-built panel.
			createComponents();
			configureComponents();
			registerListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void configureComponents()
	{
		scrollPane.getViewport().setBackground(Color.white);
		scrollPane.setBorder(null);
		scrollPane.getViewport().add(tree);
		tree.putClientProperty("JTree.lineStyle", "Angled");

		popupMenu.add(selectAllItem);
		popupMenu.add(selectOnlyItem);
		popupMenu.add(deselectAllItem);

		// Runs during construction, while backupSet is still null, so the check uses the empty
		// type and decides once whether the credential and delete items exist at all.
		if (isBackupSourceEnabled())
		{
			popupMenu.add(editCredentialItem);
			popupMenu.add(deleteItem);
		}

		selectionPopupMenu.add(selectItem);
		selectionPopupMenu.add(deselectItem);

		tree.setFont(BackupSetFactory.defaultFont);
		popupMenu.setFont(BackupSetFactory.defaultFont);
		selectionPopupMenu.setFont(BackupSetFactory.defaultFont);

		selectItem.setFont(BackupSetFactory.defaultFont);
		deselectItem.setFont(BackupSetFactory.defaultFont);
		selectAllItem.setFont(BackupSetFactory.defaultFont);
		selectOnlyItem.setFont(BackupSetFactory.defaultFont);
		deselectAllItem.setFont(BackupSetFactory.defaultFont);
	}

	public void setBackgroundColor(Color color)
	{
		// Only stored; it is passed as the colour of the message and credential dialogs this class
		// opens.
		this.backgroundColor = color;
	}

	/** The section colour of the page the tree sits on (restorers pass theirs): the tree's background colour. */
	public void setSectionColor(Color color)
	{
		setBackgroundColor(color);
	}

	private void registerListeners()
	{
		// Uses the same construction-time check as configureComponents, so listeners are attached
		// only to menu items that were actually added.
		if (isBackupSourceEnabled())
		{
			editCredentialItem.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					showCredentialDialog(popupMenu.getNode());
				}
			});
			deleteItem.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					removeNetworkNode(popupMenu.getNode());
				}
			});
		}
		selectItem.addActionListener(new DrClosure5(this));
		deselectItem.addActionListener(new DrClosure6(this));
		selectAllItem.addActionListener(new DrClosure7(this));
		selectOnlyItem.addActionListener(new DrClosure8(this));
		deselectAllItem.addActionListener(new DrClosure9(this));

		// Listeners only forward to protected methods, so subclasses change behaviour by
		// overriding those methods rather than by adding listeners.
		tree.addTreeSelectionListener(new TreeSelectionListener()
		{
			@Override
			public void valueChanged(TreeSelectionEvent e)
			{
				onTreeSelectionChanged(e);
			}
		});
		tree.addTreeExpansionListener(new TreeExpansionListener()
		{
			@Override
			public void treeExpanded(TreeExpansionEvent event)
			{
				onTreeExpanded(event);
			}

			@Override
			public void treeCollapsed(TreeExpansionEvent event)
			{
				onTreeCollapsed(event);
			}
		});
		tree.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent evt)
			{
				handleMousePress(evt);
			}
		});

	}

	/**
	 * Limits changes only when AppSettings reports OBC and a backup set is present. In that case a
	 * locked source or an OVERRIDE value mode for the set's type and version always refuses.
	 * Otherwise a new set, or a user holding the backup-source privilege, may change the
	 * selection. Outside OBC, or with no set, the answer is always true.
	 */
	protected boolean canChangeSelection()
	{
		if (AppSettings.getInstance().isOBC() && backupSet != null)
		{
			if (PrivilegeChecker.isSourceLocked(backupSet))
			{
				return false;
			}

			ValueMode mode = JBSetSourcePanel.lookupValueMode(backupSet.getType(), backupSet.getApplicationVersion());
			if (mode != null && mode == ValueMode.OVERRIDE)
			{
				return false;
			}
			return BackupSetHandler.isNewBackupSet(backupSet) || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID());
		}

		return true;
	}

	public void addSelectionListener(SelectionListener l)
	{
		this.selectionHistory.addListener(l);
	}

	/**
	* Override by subclass to build the root of the tree
	*/
	protected ExplorerItem createRootNode() throws Exception
	{
		// The base version returns null, which reloadTree turns into an empty tree.
		ExplorerItem root = null;
		return root;
	}

	protected void reloadTree() throws Exception
	{
		// The root comes first because the network share nodes are appended to it before it goes
		// into the model.
		ExplorerItem root = createRootNode();
		if (isBackupSourceEnabled())
		{
			addNetworkNodes(root);
		}
		rootNode = root;
		// A null root from the base createRootNode gives an empty tree with nothing selected.
		tree.setModel(new DefaultTreeModel(root));

		// Re-adds the tree as the viewport's only child, so the tree itself becomes the view
		// instead of treeContainer.
		scrollPane.getViewport().removeAll();
		scrollPane.getViewport().add(tree);

		if (root != null)
		{
			// Selecting the root also opens its first child through expandFirstChild.
			setSelectedNode(root);
		}
		expandMarkedNodes(root);
	}

	/** Opens the root's children marked ExplorerItem.setExpanded(true) (none unless a subclass marks them). */
	protected void expandMarkedNodes(ExplorerItem root)
	{
		if (root == null)
		{
			return;
		}
		// Only direct children of the root are checked; deeper nodes marked expanded are not
		// opened here.
		for (int i = 0; i < root.getChildCount(); i++)
		{
			TreeNode child = root.getChildAt(i);
			if (child instanceof ExplorerItem && ((ExplorerItem) child).isExpanded())
			{
				tree.expandPath(new TreePath(((ExplorerItem) child).getPath()));
			}
		}
	}

	protected boolean isBackupSourceEnabled()
	{
		NetShareUtil netShareManager = NetShareUtil.getInstance();
		// With no backup set an empty type is passed, so the result then depends on how
		// NetShareUtil treats an empty type.
		return netShareManager != null && netShareManager.isSupported(backupSet != null ? backupSet.getType() : "", NetShareConstants$BSetSettings.BackupSource);
	}

	/**
	 * A null argument is ignored, so once a resource is set this method cannot clear it.
	 */
	public void setNetworkResource(NetworkResource target)
	{
		if (target != null)
		{
			this.networkResource = target;
		}
	}

	protected void addNetworkNodes(ExplorerItem root) throws NetShareInvalidPlatformException
	{
		// Without a backup set or a NetShareUtil instance no share nodes are added.
		if (backupSet == null)
		{
			return;
		}
		if (netShareManager == null)
		{
			return;
		}
		List list = backupSet.getNetworkSourceSettings().getNetworkResourceList().getList();
		// Sorting the backup set's resource list gives the share nodes a stable order under the
		// root.
		Collections.sort(list);

		List mountEntryList = netShareManager.getEntries();
		NetShareOptions nsSettings = new NetShareOptions();
		for (NetworkResource target2 : (List<NetworkResource>)list)
		{
			// A null mount request means no share node is added for that resource.
			NetShareTarget mountRequest = netShareManager.mountResource(backupSet, target2);
			if (mountRequest == null)
			{
				continue;
			}

			NetShareEntry mountEntry = netShareManager.findEntry(mountRequest.getPath(), nsSettings, mountEntryList);
			// A node is added only when no entry exists or the entry is not mapped; already mapped
			// shares get no node from this method.
			if (mountEntry == null || !mountEntry.isMapped())
			{
				if (mountEntry == null)
				{
					try
					{
						// A failed mount is ignored, and the node then falls back to the request's
						// display path for its label and file.
						mountEntry = netShareManager.mountEntry(mountRequest, new NetShareMountControl(nsSettings, AppSettings.getCurrentProject().getValidateMode()), "JTreeExplorer.prepareNetShareWithCredential"); // getMountContext -> project validate mode (UserScheduler form)
					}
					catch (Throwable t)
					{
					}
				}

				String networkPath = mountEntry != null ? mountEntry.resolvePath(nsSettings) : mountRequest.getPath().getDisplayPath();

				// The node is built with four true flags and lazy loading, so its children are
				// read only when the user expands it (see onTreeExpanded).
				SimpleFileTreeNode networkNode = new SimpleFileTreeNode(new File(networkPath), backupSet, networkResource == null || networkResource.equals(target2) ? FileIcons.newNetDriveIcon : FileIcons.netDriveIcon, networkPath, true, true, true, true);
				networkNode.enableLazyLoading();
				root.add(networkNode);
			}
		}
	}

	protected void setSelectedNode(ExplorerItem node)
	{
		expandFirstChild(node);
		// A one-element path is correct only for the root; passing a deeper node would select a
		// path that lacks its ancestors.
		tree.setSelectionPath(new TreePath(node));
		this.currentNode = node;
	}

	protected void handleMousePress(MouseEvent evt)
	{
		MouseEvent me = evt;
		// Clicks are ignored while the tree is disabled, for example while disableTree holds it
		// during loading or a bulk change.
		if (me == null || !tree.isEnabled())
		{
			return;
		}
		TreePath tp = tree.getPathForLocation(me.getX(), me.getY());
		if (tp == null)
		{
			return;
		}
		Object node = tp.getLastPathComponent();
		if (!(node instanceof ExplorerItem))
		{
			return;
		}
		ExplorerItem explorerItem = (ExplorerItem)node;
		// Nodes that can't be selected or are hidden never change their check state: clicking one
		// only follows a link and reports the click.
		if (!explorerItem.isSelectable() || !explorerItem.isVisible())
		{
			resolveLink(explorerItem);
			onNodeClicked(explorerItem);
			return;
		}

		int modifiers = me.getModifiers();
		// The right button is tested before the checkbox area, so a right-click on the box opens a
		// menu instead of toggling it.
		if ((modifiers & InputEvent.BUTTON3_MASK) != 0)
		{
			// right mouse button?
			handlePopupClick(evt, explorerItem);
		}
		else if (isCheckboxHit(me, tp, explorerItem))
		{
			if ((modifiers & InputEvent.SHIFT_MASK) != 0)
			{
				// shift + left click: apply on all selected paths
				TreePath[] selectedPaths = tree.getSelectionModel().getSelectionPaths();

				// only nodes below the parent of the clicked node are processed
				TreePath pp = tp.getParentPath();
				// A click on the root has no parent path, so the filter stays null and
				// setPathsSelected applies the change to every selected path.
				Object pNode = pp != null ? pp.getLastPathComponent() : null;
				String parentPath = pNode instanceof ExplorerItem ? ((ExplorerItem)pNode).getFilePath() : null;

				// The new state is decided once from the clicked node and applied to all selected
				// paths; with the clicked node at state 0 every path is selected, and with any
				// other state every path is deselected.
				boolean doSelect = explorerItem.getCheckState() == 0;
				setPathsSelected(selectedPaths, parentPath, doSelect);
			}
			else
			{
				// plain left click
				if (explorerItem.isReadOnly())
				{
					MessageDialog.showMessage(owner, backgroundColor, 1, Messages.MessageBundle.getMessage("CANNOT_CHANGE_SELECTION_FOR_PREEMPTED_BACKUP_SOURCE"));
					return;
				}
				if (explorerItem.isFiltered())
				{
					MessageDialog.showMessage(owner, backgroundColor, 1, getCannotChangeMessage(explorerItem));
					return;
				}

				toggleSelection(explorerItem);
			}
			// Runs after the toggle, so a click on a link's checkbox changes the link node and
			// then moves currentNode to its target.
			resolveLink(explorerItem);
		}
		else
		{
			onNodeClicked(explorerItem);
		}
	}

	protected String getCannotChangeMessage(ExplorerItem item)
	{
		return cannotChangeSelectionMessage;
	}

	/**
	* Override by subclass
	*/
	protected void onNodeClicked(ExplorerItem explorerItem)
	{
		// do nothing
	}

	protected boolean isCheckboxHit(MouseEvent me, TreePath tp, ExplorerItem explorerItem)
	{
		// The first 16 pixels of a row count as the checkbox. For example, with the row starting
		// at x = 40, a press at x = 50 hits the box and a press at x = 60 counts as a label click.
		return me.getX() < tree.getPathBounds(tp).x + 16;
	}

	private void handlePopupClick(MouseEvent evt, ExplorerItem explorerItem)
	{
		// Read-only and filtered nodes get a message in place of a menu. Expandable nodes get the
		// bulk menu and leaves get the select/deselect menu.
		if (explorerItem.isReadOnly())
		{
			MessageDialog.showMessage(owner, backgroundColor, 1, Messages.MessageBundle.getMessage("CANNOT_CHANGE_SELECTION_FOR_PREEMPTED_BACKUP_SOURCE"));
		}
		else if (explorerItem.isFiltered())
		{
			MessageDialog.showMessage(owner, backgroundColor, 1, getCannotChangeMessage(explorerItem));
		}
		else if (explorerItem.isExpandable())
		{
			showPopupMenu(evt, explorerItem);
		}
		else
		{
			showSelectionPopupMenu(evt, explorerItem);
		}
	}

	protected void selectAndScrollTo(ExplorerItem node)
	{
		// Builds the path from node.getPath(), so unlike setSelectedNode this works for nodes at
		// any depth.
		TreePath path = new TreePath(node.getPath());
		tree.setSelectionPath(path);
		this.currentNode = node;
		tree.scrollPathToVisible(path);
	}

	/**
	 * Returns false, after making the item current, when it is not a File or not a supported link.
	 * Otherwise it follows link targets one after another, recording each file. For example, with
	 * A linking to B, B to C and C not a link, the list becomes [A, B] and the node for C becomes
	 * current. A chain that loops back (A to B to A) or ends in an empty target falls out of the
	 * loop and shows the cannot-be-resolved message. Every path through a link returns true.
	 */
	public boolean resolveLink(ExplorerItem explorerItem)
	{
		Object nodeObject = explorerItem.getUserObject();
		if (!(nodeObject instanceof File))
		{
			this.currentNode = explorerItem;
			return false;
		}
		File file = (File)nodeObject;
		if (!FileIcons.isSupportedLink(file))
		{
			this.currentNode = explorerItem;
			return false;
		}
		String linkPath = file.getAbsolutePath();
		List<File> linkList = new ArrayList<File>();
		for (;;)
		{
			linkList.add(file);

			NativeFile fileEntry = FileUtil.getFile(file.getPath(), false);
			String targetAbsPath = fileEntry != null ? fileEntry.getTargetAbsolutePath() : null;

			// A missing or blank target ends the chain; the target is trimmed before it is used.
			if (targetAbsPath == null || "".equals(targetAbsPath = targetAbsPath.trim()))
			{
				break;
			}
			file = new File(targetAbsPath);

			if (linkList.contains(file))
			{
				// Circular link detected
				break;
			}

			if (!FileIcons.isSupportedLink(file))
			{
				// findNode searches from the root and expands nodes along the way, so the tree may
				// open branches even when no node is found.
				ExplorerItem node = findNode(file.getAbsolutePath());
				if (node == null)
				{
					// currentNode is still the node from before this click, so the view returns
					// there before the message is shown.
					selectAndScrollTo(currentNode);
					MessageDialog.showMessage(owner, backgroundColor, 2, Messages.MessageBundle.getMessage("LINK_TARGET_NOT_FOUND_MSG", linkPath));
					return true;
				}
				this.currentNode = node;
				return true;
			}
		}
		selectAndScrollTo(currentNode);
		MessageDialog.showMessage(owner, backgroundColor, 2, Messages.MessageBundle.getMessage("LINK_CANNOT_BE_RESOLVED_MSG", linkPath));
		return true;
	}

	protected void refreshNode(ExplorerItem node)
	{
		if (node == null)
		{
			return;
		}
		refreshNodes(Arrays.asList(node));
	}

	protected void refreshNodes(List<ExplorerItem> list)
	{
		if (list == null || list.isEmpty())
		{
			return;
		}

		TreeModel model = tree.getModel();
		if (model instanceof DefaultTreeModel)
		{
			// nodeChanged repaints each row with its current check state; a model that is not a
			// DefaultTreeModel skips this but still fires the event below.
			for (ExplorerItem node : list)
			{
				((DefaultTreeModel)model).nodeChanged(node);
			}
			repaintTree();
		}

		// Listeners are notified even for changes that did not touch the model.
		selectionHistory.fireSelectionChanged();
	}

	protected void showPopupMenu(MouseEvent evt, ExplorerItem explorerItem)
	{
		MouseEvent me = evt;
		if (me == null)
		{
			return;
		}
		int nodeSelection = explorerItem.getCheckState();
		// The credential and delete items are visible only for paths that NetShareUtil accepts as
		// valid network paths.
		boolean withCredentials = netShareManager != null && netShareManager.isValidPath(explorerItem.getFilePath());
		boolean isSimpleNode = explorerItem instanceof SimpleFileTreeNode;
		// Select all is disabled at state 1 and deselect all at state 0, while select only is
		// enabled only at state 3.
		selectAllItem.setEnabled(nodeSelection != 1);
		selectOnlyItem.setEnabled(nodeSelection == 3);
		deselectAllItem.setEnabled(nodeSelection != 0);
		if (isBackupSourceEnabled())
		{
			// When the path already belongs to a stored network resource, the item offers to edit
			// credentials; otherwise it offers to add a network address.
			if (backupSet.getNetworkSourceSettings().findRelatedNetworkResource(explorerItem.getFilePath()) != null)
			{
				editCredentialItem.setText(Messages.MessageBundle.getMessage("EDIT_CREDENTIAL"));
			}
			else
			{
				editCredentialItem.setText(ObxResources.resources.getMessage("ADD_NETWORK_ADDRESS"));
			}
			editCredentialItem.setVisible(withCredentials);
			deleteItem.setVisible(withCredentials);
			// Deleting is enabled only for SimpleFileTreeNode items, the type addNetworkNodes
			// creates for shares.
			deleteItem.setEnabled(isSimpleNode);
		}
		popupMenu.showAt(me.getComponent(), me.getX(), me.getY(), explorerItem);
	}

	protected void showSelectionPopupMenu(MouseEvent evt, ExplorerItem explorerItem)
	{
		MouseEvent me = evt;
		if (me == null)
		{
			return;
		}
		int nodeSelection = explorerItem.getCheckState();
		// State 1 disables select and state 0 disables deselect, matching the bulk menu's rules
		// for the same states.
		selectItem.setEnabled(nodeSelection != 1);
		deselectItem.setEnabled(nodeSelection != 0);
		selectionPopupMenu.showAt(me.getComponent(), me.getX(), me.getY(), explorerItem);
	}

	protected void onTreeExpanded(TreeExpansionEvent evt)
	{
		TreePath path = evt.getPath();
		if (path == null)
		{
			return;
		}
		Object node = path.getLastPathComponent();
		if (!(node instanceof ExplorerItem))
		{
			return;
		}
		ExplorerItem explorerItem = (ExplorerItem)node;
		// The tree stays disabled while children load, so clicks that arrive meanwhile are dropped
		// by handleMousePress.
		disableTree();
		try
		{
			explorerItem.loadChildren();
		}
		catch (Throwable t)
		{
			// A load failure is shown with the throwable's message, and the finally block still
			// reloads the node and enables the tree.
			MessageDialog.showMessage(owner, backgroundColor, 0, t.getMessage());
		}
		finally
		{
			TreeModel model = tree.getModel();
			if (model instanceof DefaultTreeModel)
			{
				((DefaultTreeModel)model).reload(explorerItem);
			}
			enableTree();
		}
	}

	protected void onTreeCollapsed(TreeExpansionEvent evt)
	{
	}

	protected void onTreeSelectionChanged(TreeSelectionEvent evt)
	{
		// Only the new lead path is reported; a selection cleared to nothing fires no event.
		TreePath path = evt.getNewLeadSelectionPath();
		if (path == null)
		{
			return;
		}
		Object node = path.getLastPathComponent();
		if (!(node instanceof ExplorerItem))
		{
			return;
		}
		selectionHistory.fireNodeSelected((ExplorerItem)node);
	}

	protected void toggleSelection(ExplorerItem explorerItem)
	{
		if (explorerItem == null)
		{
			return;
		}
		try
		{
			// select() may refuse with an exception; its message is shown and the node is not
			// refreshed.
			explorerItem.select();
		}
		catch (Exception e)
		{
			MessageDialog.showMessage(owner, backgroundColor, 1, e.getMessage());
			return;
		}
		refreshNode(explorerItem);
	}

	/**
	 * filter limits the change to nodes whose path starts with it but is not equal to it. For
	 * example, with filter C:\data, the node C:\data\x is changed and C:\data itself is skipped. A
	 * null or empty filter or node path lets the node through. Read-only and filtered nodes are
	 * always skipped.
	 */
	protected void setPathsSelected(TreePath[] paths, String filter, boolean doSelect)
	{
		if (paths == null || paths.length == 0)
		{
			return;
		}

		LinkedList<ExplorerItem> refeshList = new LinkedList<ExplorerItem>();
		// The tree is disabled for the whole batch; the nested finally blocks refresh the changed
		// nodes and then enable it again, even when an exception ends the loop early.
		disableTree();
		try
		{
			for (TreePath path : paths)
			{
				Object node = path.getLastPathComponent();
				if (!(node instanceof ExplorerItem))
				{
					continue;
				}
				ExplorerItem explorerItem = (ExplorerItem)node;
				String pathName = explorerItem.getFilePath();

				// process on this node below the filter
				if (filter == null || "".equals(filter) || pathName == null || "".equals(pathName) || (pathName.startsWith(filter) && !pathName.equals(filter)))
				{
					if (explorerItem.isReadOnly())
					{
						continue;
					}
					if (explorerItem.isFiltered())
					{
						continue;
					}
					try
					{
						int nodeSelection = explorerItem.getCheckState();
						// expandable? then select/deselect all children
						if (explorerItem.isExpandable())
						{
							if (doSelect)
							{
								// State 1 already matches a select-all request and state 0 a
								// deselect-all request, so those nodes are skipped and left out of
								// the refresh list.
								if (nodeSelection == 1)
								{
									continue;
								}
								explorerItem.selectAll();
							}
							else
							{
								if (nodeSelection == 0)
								{
									continue;
								}
								explorerItem.deselectAll();
							}
						}
						else
						{
							// only process if toggle needed
							if (((nodeSelection == 1) ? true : false) == doSelect)
							{
								continue;
							}
							explorerItem.select();
						}
						refeshList.add(explorerItem);
					}
					catch (Exception e)
					{
						// The first failure shows its message and stops the batch; nodes changed
						// before it are still refreshed by the finally block.
						MessageDialog.showMessage(owner, backgroundColor, 1, e.getMessage());
						return;
					}
				}
			}
		}
		finally
		{
			try
			{
				refreshNodes(refeshList);
			}
			finally
			{
				enableTree();
			}
		}
	}

	protected void showCredentialDialog(ExplorerItem node)
	{
		if (!isBackupSourceEnabled())
		{
			return;
		}
		// After the dialog adds a resource the whole tree is rebuilt, so the new share appears;
		// reload failures here are ignored.
		AbstractNetworkAddressDialog dialog = new AbstractNetworkAddressDialog(owner, backgroundColor, backupSet)
		{
			@Override
			protected void onResourceAdded(NetworkResource nr)
			{
				super.onResourceAdded(nr);
				try
				{
					reload2();
				}
				catch (Exception e)
				{
				}
			}
		};
		dialog.setSourcePath(node.getFilePath());
		dialog.open();
	}

	protected void removeNetworkNode(ExplorerItem node)
	{
		if (!isBackupSourceEnabled())
		{
			return;
		}
		try
		{
			// The selected source under the path is removed only when a network resource was
			// actually removed, and the tree is rebuilt either way.
			if (backupSet.getNetworkSourceSettings().removeNetworkResource(node.getFilePath()) != null)
			{
				backupSet.removeChildSelectedSource(node.getFilePath(), false);
			}
			reload2();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	protected void handleSelectOnly(ExplorerItem node)
	{
		toggleSelection(node);
	}

	protected void handleSelectAll(ExplorerItem node)
	{
		toggleSelection(node);
	}

	/**
	 * Applies selectAll to the node directly, skipping the exception handling and message that
	 * toggleSelection provides.
	 */
	protected void handleSelect(ExplorerItem node)
	{
		if (node == null)
		{
			return;
		}
		node.selectAll();
		refreshNode(node);
	}

	protected void handleDeselectAll(ExplorerItem node)
	{
		toggleSelection(node);
	}

	protected void handleDeselect(ExplorerItem node)
	{
		if (node == null)
		{
			return;
		}
		node.deselectAll();
		refreshNode(node);
	}

	public void clearSelection()
	{
		if (backupSet != null)
		{
			// Clears the selection in the backup set only; the tree's rows are not refreshed here.
			backupSet.deselectAll();
		}
	}

	public BackupSet getBackupSet()
	{
		return backupSet;
	}

	protected void expandFirstChild(ExplorerItem root)
	{
		// A null or childless root is ignored; otherwise only its first child is opened.
		if (root == null || root.getChildCount() <= 0)
		{
			return;
		}
		TreeNode node = root.getFirstChild();
		if (node == null || !(node instanceof ExplorerItem))
		{
			return;
		}
		tree.expandPath(new TreePath(((ExplorerItem)node).getPath()));
	}

	/**
	 * On failure the panel's components are removed and the panel is made non-opaque before the
	 * exception is rethrown, so a failed load leaves a blank area.
	 */
	public void reload2() throws Exception
	{
		try
		{
			reloadTree();
		}
		catch (Exception e)
		{
			removeAll();
			setOpaque(false);
			throw e;
		}
	}

	public void repaintTree()
	{
		tree.repaint();
	}

	public void updateTreeUI()
	{
		tree.updateUI();
	}

	/**
	 * Stores the set first because reloadTree, createRootNode and addNetworkNodes all read the
	 * backupSet field.
	 */
	public void setBackupSet(BackupSet backupSet) throws Exception
	{
		this.backupSet = backupSet;
		reloadTree();
	}

	protected void disableTree()
	{
		if (tree == null)
		{
			return;
		}
		tree.setEnabled(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	protected void enableTree()
	{
		if (tree == null)
		{
			return;
		}
		tree.setEnabled(true);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Returns true when path lies below parentPath. For example, parent C:\data and path
	 * C:\data\a.txt give true because the character right after the parent is the separator.
	 * Parent C:\ and path C:\x give true because the parent itself ends in the separator. Parent
	 * C:\data and path C:\database give false. An empty parent always gives false.
	 */
	public static boolean isChildPath(String parentPath, String path)
	{
		int parentPathLength = parentPath.length();
		if (parentPathLength == 0)
		{
			return false;
		}
		// A UNC path such as \\host\share never counts as lying under a non-UNC parent.
		if (path.startsWith("\\\\") && !parentPath.startsWith("\\\\"))
		{
			return false;
		}
		char separator = FileUtil.getFileSeparator(path);
		// On Windows both strings are compared in lower case, so paths that differ only in letter
		// case still match.
		if (SystemInfo.IS_WINDOWS)
		{
			path = path.toLowerCase();
			parentPath = parentPath.toLowerCase();
		}
		return path.length() > parentPathLength && path.startsWith(parentPath) && (path.charAt(parentPathLength) == separator || path.charAt(parentPathLength - 1) == separator);
	}

	public String getSelectedFullPath()
	{
		TreePath selection = tree.getSelectionPath();
		if (selection == null)
		{
			// An empty string is returned when there is no selection or the selected item does not
			// hold a RestoreFile.
			return "";
		}
		Object node = selection.getLastPathComponent();
		if (!(node instanceof ExplorerItem))
		{
			return "";
		}
		ExplorerItem explorerItem = (ExplorerItem)node;
		Object object = explorerItem.getUserObject();
		if (!(object instanceof RestoreFile))
		{
			return "";
		}
		return ((RestoreFile)object).getFullPath();
	}

	public void selectPath(String path)
	{
		TreeModel model = tree.getModel();
		Object root = model.getRoot();
		if (!(root instanceof ExplorerItem))
		{
			return;
		}

		// The found node, if any, is selected and scrolled to inside findNodeRecursive; the
		// returned value is not used here.
		findNodeRecursive((ExplorerItem)root, path);
	}

	protected String getPathOf(Object object)
	{
		// Nodes whose user object is not a File give null and are skipped by findNodeRecursive and
		// setSelectedNetworkPath.
		return object instanceof File ? ((File)object).getPath() : null;
	}

	protected ExplorerItem findNode(String path)
	{
		TreeModel model = tree.getModel();
		Object root = model.getRoot();
		if (!(root instanceof ExplorerItem))
		{
			return null;
		}
		return findNodeRecursive((ExplorerItem)root, path);
	}

	protected ExplorerItem findNodeRecursive(ExplorerItem node, String path)
	{
		// Loads and expands every node it visits, so a search opens each branch along the way to
		// the match.
		node.loadChildren();
		tree.expandPath(new TreePath(node.getPath()));
		// for each child
		int childCount = node.getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			Object object = node.getChildAt(i);
			if (!(object instanceof ExplorerItem))
			{
				continue;
			}
			ExplorerItem child = (ExplorerItem)object;
			if (child == null)
			{
				continue;
			}
			Object nodeObject = child.getUserObject();
			String objectPath = getPathOf(nodeObject);
			if (objectPath == null)
			{
				continue;
			}
			// A child matches on equal paths, or on Windows on paths equal apart from case; the
			// match becomes selected and current.
			if (objectPath.equals(path) || (SystemInfo.IS_WINDOWS && objectPath.compareToIgnoreCase(path) == 0))
			{
				selectAndScrollTo(child);
				return child;
			}

			// path lies below this child? search it recursively
			if (isChildPath(objectPath, path))
			{
				ExplorerItem matched = findNodeRecursive(child, path);
				if (matched != null)
				{
					return matched;
				}
				// else continue checking other children
			}
		}
		return null;
	}

	public void setSelectedObject(Object obj)
	{
		this.selectionHistory.fireObjectSelected(obj);
	}

	@Override
	public void setEnabled(boolean b)
	{
		// Keeps the tree's enabled state the same as the panel's, so disabling the panel also
		// makes handleMousePress ignore clicks.
		super.setEnabled(b);
		setTreeEnabled(b);
	}

	protected void setTreeEnabled(boolean b)
	{
		if (tree != null)
		{
			tree.setEnabled(b);
		}
	}

	/**
	 * Puts the tree back in its just-loaded state after the restore set's selection was reset:
	 * every expanded branch is collapsed, the nodes are redrawn from the model (their check
	 * states are read again) and the root is selected with its first child open, as reloadTree
	 * leaves it. The tree is not rebuilt (callers that need that call reloadTree after it).
	 */
	public void resetTree()
	{
		if (tree == null)
		{
			return;
		}
		// Collapses from the last row up to row 1 so that each collapse does not shift rows still
		// to be visited; row 0, the root, stays open.
		for (int i = tree.getRowCount() - 1; i > 0; i--)
		{
			tree.collapseRow(i);
		}
		TreeModel model = tree.getModel();
		if (model instanceof DefaultTreeModel)
		{
			((DefaultTreeModel)model).reload();
		}
		if (rootNode != null)
		{
			setSelectedNode(rootNode);
		}
		selectionHistory.fireSelectionChanged();
	}

	/**
	 * Opens the root and its first child (the view reloadTree gives), so a node just added under
	 * the root, such as a new network address, shows.
	 */
	public void expandTree()
	{
		if (tree == null || rootNode == null)
		{
			return;
		}
		tree.expandPath(new TreePath(rootNode.getPath()));
		expandFirstChild(rootNode);
	}

	/**
	 * Selects the network share node (a child of the root, see addNetworkNodes) whose path is
	 * the given one; on Windows the case is ignored. Nothing changes when no such node is shown.
	 */
	public void setSelectedNetworkPath(String path)
	{
		if (path == null || rootNode == null)
		{
			return;
		}
		// Only direct children of the root are checked, which is where addNetworkNodes places
		// share nodes.
		for (int i = 0; i < rootNode.getChildCount(); i++)
		{
			TreeNode child = rootNode.getChildAt(i);
			if (!(child instanceof ExplorerItem))
			{
				continue;
			}
			String childPath = getPathOf(((ExplorerItem)child).getUserObject());
			if (childPath != null && (childPath.equals(path) || (SystemInfo.IS_WINDOWS && childPath.equalsIgnoreCase(path))))
			{
				selectAndScrollTo((ExplorerItem)child);
				return;
			}
		}
	}

	private void createComponents()
	{
		scrollPane = new ScrollPane();
		treeContainer = new ContentPanel();
		tree = new JTree();

		setOpaque(false);

		setLayout(new BorderLayout());
		treeContainer.setLayout(new BorderLayout());

		// Contiguous selection allows shift-click ranges, and those selected paths are what
		// setPathsSelected processes.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
		tree.setCellRenderer(nodeRenderer);
		// The fixed 18-pixel row height goes with the 16-pixel checkbox area that isCheckboxHit
		// assumes.
		tree.setRowHeight(18);

		tree.setShowsRootHandles(true);
		treeContainer.add(tree, BorderLayout.CENTER);
		// The tree is first shown inside treeContainer; reloadTree later puts the tree itself in
		// the viewport.
		scrollPane.setViewportView(treeContainer);
		add(scrollPane, BorderLayout.CENTER);
	}

}
