package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.ui.JIxdariaScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A tree to choose one folder from (no tick boxes): subclasses build the root with buildTree (by
 * default createRootNode), shown when the chooser is made and again by rebuildTree. A folder lists
 * its children when it is first expanded.
 */
public class JTreeChooser extends JPanel
{
	BorderLayout thisBorderLayout = new BorderLayout();

	JIxdariaScrollPane jExplorerTreeScrollPane = new JIxdariaScrollPane();

	protected JTree jExplorerTree = new JTree();

	public JTreeChooser()
	{
		this.setLayout(thisBorderLayout);
		jExplorerTree.setFont(new Font("Dialog", 0, 12));
		jExplorerTree.setCellRenderer(new ChooserTreeCellRenderer());
		jExplorerTree.setRowHeight(17);
		jExplorerTree.setShowsRootHandles(true);
		jExplorerTree.putClientProperty("JTree.lineStyle", "Angled");
		jExplorerTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		jExplorerTree.addTreeExpansionListener(new TreeExpansionListener()
		{
			public void treeExpanded(TreeExpansionEvent event)
			{
				onTreeExpanded(event);
			}

			public void treeCollapsed(TreeExpansionEvent event)
			{
			}
		});

		jExplorerTreeScrollPane.getViewport().setBackground(Color.white);
		jExplorerTreeScrollPane.setBorder(null);
		jExplorerTreeScrollPane.getViewport().add(jExplorerTree);
		this.add(jExplorerTreeScrollPane, BorderLayout.CENTER);
		// the tree is shown at once (JWin2008TreeChooser selects in it right after); a chooser
		// whose tree needs a source builds it again when given one
		rebuildTree();
	}

	/** The root of the tree; by default createRootNode. */
	protected ExplorerNode buildTree()
	{
		return createRootNode();
	}

	/** The root of a chooser that builds its tree at once; by default an empty folder. */
	protected ExplorerNode createRootNode()
	{
		return new ExplorerNode(null, true);
	}

	/**
	 * Builds the tree again and shows it: the first child of the root is expanded and the root
	 * selected.
	 */
	protected void rebuildTree()
	{
		ExplorerNode rootNode = buildTree();
		jExplorerTree.setModel(new DefaultTreeModel(rootNode));
		if (rootNode == null)
			return;

		if (rootNode.getChildCount() > 0 && rootNode.getFirstChild() instanceof ExplorerNode)
			jExplorerTree.expandPath(new TreePath(((ExplorerNode) rootNode.getFirstChild()).getPath()));
		jExplorerTree.setSelectionPath(new TreePath(rootNode));
	}

	/** Selects the first child of the root, if it has one. */
	protected void selectFirstChild()
	{
		Object root = jExplorerTree.getModel().getRoot();
		if (!(root instanceof ExplorerNode) || ((ExplorerNode) root).getChildCount() <= 0)
			return;

		if (((ExplorerNode) root).getFirstChild() instanceof ExplorerNode)
			jExplorerTree.setSelectionPath(new TreePath(((ExplorerNode) ((ExplorerNode) root).getFirstChild()).getPath()));
	}

	/**
	 * An expanded folder lists its children; the tree is disabled with a wait cursor meanwhile.
	 */
	private void onTreeExpanded(TreeExpansionEvent event)
	{
		TreePath path = event.getPath();
		if (path == null || !(path.getLastPathComponent() instanceof ExplorerNode))
			return;

		ExplorerNode node = (ExplorerNode) path.getLastPathComponent();
		jExplorerTree.setEnabled(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try
		{
			node.loadChildren();
			TreeModel model = jExplorerTree.getModel();
			if (model instanceof DefaultTreeModel)
				((DefaultTreeModel) model).reload(node);
		}
		finally
		{
			jExplorerTree.setEnabled(true);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/** Tells the listener each time the user selects another folder. */
	public void addSelectionListener(TreeSelectionListener listener)
	{
		jExplorerTree.addTreeSelectionListener(listener);
	}
}
