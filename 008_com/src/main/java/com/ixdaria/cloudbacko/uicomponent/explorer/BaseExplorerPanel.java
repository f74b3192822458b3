package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.backup.cmd.PathSelectable;
import com.ixdaria.backup.cmd.ScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/*
 * BaseExplorerPanel
 * 
 * Provides a JTree explorer inside a scroll pane.
 */

public abstract class BaseExplorerPanel extends JPanel implements PathSelectable
{
	/**
	 * Every selection in the tree goes through this handler.
	 */
	protected ExplorerSelection selectionHandler = new ExplorerSelection();
	protected ExplorerItem rootNode = null;

	BorderLayout layout = new BorderLayout();
	ScrollPane scrollPane = new ScrollPane();
	protected JTree tree = new JTree();
	WorkspaceHelper cellRenderer = new WorkspaceHelper();

	public BaseExplorerPanel()
	{
		try
		{
			initLayout();
			configureTree();
			addTreeListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initLayout()
	{
		setLayout(layout);

		setOpaque(false);
		tree.setFont(ThemeColors.defaultFont);
		tree.setCellRenderer(cellRenderer);
		tree.setRowHeight(18);
		tree.setShowsRootHandles(true);

		scrollPane.getViewport().setBackground(Color.white);
		scrollPane.getViewport().add(tree);
		scrollPane.setBorder(null);
		this.add(scrollPane, BorderLayout.CENTER);
	}

	private void configureTree()
	{
		tree.putClientProperty("JTree.lineStyle", "Angled");
		// Single selection, so getSelectedFilePath reads one path.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	private void addTreeListeners()
	{
		tree.addTreeSelectionListener(new DqClosure(this));

		tree.addTreeExpansionListener(new DqClosure2(this));
	}

	protected abstract ExplorerItem createRootNode();

	/**
	 * Manual refresh the file view panel
	 */
	protected void reloadTree()
	{
		// Rebuilds the whole model; nodes and expanded state from before are lost.
		rootNode = createRootNode();

		tree.setModel(new DefaultTreeModel(rootNode));
		scrollPane.getViewport().removeAll();
		scrollPane.getViewport().add(tree);

		expandFirstChild(rootNode);

		// make sure the root node is selected
		tree.setSelectionPath(new TreePath(rootNode));
	}

	/*
	 * ------------------------------------------------------------------------- EVENTS
	 * -------------------------------------------------------------------------
	 */
	// check expanded node
	private void onTreeExpanded(TreeExpansionEvent e)
	{
		TreePath path = e.getPath();
		if (path == null)
			return;

		Object obj = path.getLastPathComponent();
		ExplorerItem item = (obj instanceof ExplorerItem) ? (ExplorerItem) obj : null;
		if (item == null)
			return;

		// The tree is disabled while children load; if loadChildren throws, hideBusy is never
		// called and the tree stays disabled.
		showBusy();
		item.loadChildren();

		TreeModel model = tree.getModel();
		if (model instanceof DefaultTreeModel)
		{
			((DefaultTreeModel) model).reload(item);
		}
		hideBusy();
	}

	private void onTreeSelectionChanged(TreeSelectionEvent e)
	{
		TreePath path = e.getNewLeadSelectionPath();
		if (path == null)
			return;

		Object temp = path.getLastPathComponent();
		if (!(temp instanceof ExplorerItem))
			return;

		selectionHandler.select((ExplorerItem) temp);
	}

	/**
	 * Expands the first child of the given node
	 * 
	 * @param temp the node
	 */
	protected void expandFirstChild(ExplorerItem temp)
	{
		if (temp == null || temp.getChildCount() <= 0)
			return;

		TreeNode nTemp1 = temp.getFirstChild();
		TreePath path = null;

		if (nTemp1 != null && nTemp1 instanceof ExplorerItem)
		{
			path = new TreePath(((ExplorerItem) nTemp1).getPath());
			tree.expandPath(path);
		}
	}

	protected void showBusy()
	{
		// dim the tree so as to show it's busy
		if (tree == null)
			return;
		tree.setEnabled(false);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	protected void hideBusy()
	{
		if (tree == null)
			return;
		tree.setEnabled(true);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/*
	 * ------------------------------------------------------------------------- GET / SET
	 * -------------------------------------------------------------------------
	 */

	/**
	 * Method to get the selected file. If the selected node does not hold a RestoreFile, the OptionItem object that
	 * is constructed will have "" as the file name; otherwise, its file name will be the full path of the file.
	 * 
	 * @return the selected file path
	 */
	public OptionItem getSelectedFilePath() throws Exception
	{
		// Throws NullPointerException when nothing is selected.
		Object temp = tree.getSelectionPath().getLastPathComponent();

		if (!(temp instanceof ExplorerItem))
			return new OptionItem("");

		temp = ((ExplorerItem) temp).getUserObject();

		if (!(temp instanceof RestoreFile))
			return new OptionItem("");

		RestoreFile rf = (RestoreFile) temp;

		return new OptionItem(rf.getFullPath());
	}

	/**
	 * Method to select path in the tree
	 * 
	 * @param path the path
	 */
	public void selectPath(String path)
	{
		selectPathInNode(rootNode, path);
	}

	/**
	 * Aspect of the method for selecting path in the tree
	 * 
	 * @param eiParent the parent
	 * @param sPathToBeSelected the specified path
	 * @return true if the node can be cast as ExplorerItem and specified path can be selected, otherwise, false
	 */
	protected boolean selectPathInNode(ExplorerItem eiParent, String sPathToBeSelected)
	{
		// Loads and expands each level so deeper nodes exist; only File nodes are compared, and
		// only child paths are searched further.
		eiParent.loadChildren();
		tree.expandPath(new TreePath(eiParent.getPath()));

		int nCount = eiParent.getChildCount();
		for (int i = 0; i < nCount; i++)
		{
			if (!(eiParent.getChildAt(i) instanceof ExplorerItem))
				continue;

			ExplorerItem eiTemp = (ExplorerItem) eiParent.getChildAt(i);

			Object userObject = eiTemp.getUserObject();
			if (!(userObject instanceof File))
				continue;

			String sPath = ((File) userObject).getPath();
			if (sPath == null)
				continue;

			if (sPath.equals(sPathToBeSelected))
			{
				tree.setSelectionPath(new TreePath(eiTemp.getPath()));
				return true;
			}
			else if (JTreeExplorer.isChildPath(sPath, sPathToBeSelected))
			{
				if (selectPathInNode(eiTemp, sPathToBeSelected))
					return true;
			}
		}

		return false;
	}
}
