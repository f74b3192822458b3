package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.cloudbacko.ThemeColors;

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

/**
 * Base panel for a single-selection folder tree; subclasses supply the root through createRootNode
 * and call refresh to show it.
 */
public abstract class JTreeChooser extends JPanel implements ColumnRefreshable
{
	protected SelectedNodeTracker selector = new SelectedNodeTracker();
	protected ExplorerItem rootNode = null;
	
	BorderLayout thisBorderLayout = new BorderLayout();
	JIxdariaScrollPane scrollPane = new JIxdariaScrollPane();
	protected JTree jExplorerTree = new JTree();
	ChooserTreeCellRenderer cellRenderer = new ChooserTreeCellRenderer();
	
    public JTreeChooser()
    {
    	try
    	{
    		initView();
    		configureTree();
    		addListeners();
    	}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }
    
    private void initView()
    {
    	this.setLayout(thisBorderLayout);
    	this.setOpaque(false);
		jExplorerTree.setFont(ThemeColors.defaultFont);
    	jExplorerTree.setCellRenderer(cellRenderer);    	
    	jExplorerTree.setRowHeight(18);
    	jExplorerTree.setShowsRootHandles(true);
    	scrollPane.getViewport().setBackground(Color.white);
    	scrollPane.getViewport().add(jExplorerTree);
		scrollPane.setBorder(null);
    	this.add(scrollPane, BorderLayout.CENTER);
    }

	private void configureTree()
	{
    	// include the dashes along the branch nodes of the JTree
		jExplorerTree.putClientProperty("JTree.lineStyle", "Angled");
		jExplorerTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}
	
    private void addListeners()
    {
    	jExplorerTree.addTreeSelectionListener(new JTreeChooser$1(this));
    	
    	jExplorerTree.addTreeExpansionListener(new JTreeChooser$2(this));
    }
    
    /**
     * Create a root node and sub nodes for the JTree.
     * Sub nodes are not necessary in case the data is not readily available. Subnodes
     * may be created when the root node or subsequent nodes are expanded.
     */
    protected abstract ExplorerItem createRootNode();
    
	/**
	 * Replaces the whole model with a new root, so expansion and selection from the previous tree
	 * are lost; the chooser then expands down to the root's first child and selects the root.
	 */
	protected void refresh()
	{
		rootNode = createRootNode();
		jExplorerTree.setModel(new DefaultTreeModel(rootNode));
		
    	// The tree is removed and added again so the viewport holds exactly this one tree
    	// component.
    	scrollPane.getViewport().removeAll();
    	scrollPane.getViewport().add(jExplorerTree);
		
		// expand the path to the first child
		expandNode(rootNode);
		
		// set the selection to the root
		jExplorerTree.setSelectionPath(new TreePath(rootNode));
	}

	/**
	 * Children are built lazily: each expansion asks the node to populate itself, then reloads
	 * that subtree so the tree shows the new children.
	 */
	void onTreeExpanded(TreeExpansionEvent event)
	{
    	TreePath path = event.getPath();
    	if (path == null) return;
    	Object obj = path.getLastPathComponent();
    	if(!(obj instanceof ExplorerItem)) return;
    	
    	ExplorerItem node = (ExplorerItem) obj;
    	
    	// The tree stays disabled with a wait cursor while children load, so no other expand or
    	// select can start during population.
    	showBusy();
    	
    	// create sub nodes
		node.populateChildren();

    	// notify the tree the model has changed
    	TreeModel model = jExplorerTree.getModel();
		// reload is only available on DefaultTreeModel; with any other model the new children are
		// not announced here.
		if (model instanceof DefaultTreeModel) ((DefaultTreeModel) model).reload(node);
		
		showIdle();
	}
	
	/**
	 * Only the new lead path counts; a cleared selection (null path) or a non-explorer node leaves
	 * the tracker unchanged.
	 */
	void onTreeSelected(TreeSelectionEvent event)
	{
    	TreePath path = event.getNewLeadSelectionPath();
    	if(path == null) return;
    	Object obj = path.getLastPathComponent();
    	if(!(obj instanceof ExplorerItem)) return;
    	
    	selector.setSelectedNode((ExplorerItem) obj);
	}
	
	/**
	 * Expands the path of the first child of <code>parent</code>
	 * @param parent
	 */
	protected void expandNode(ExplorerItem parent)
	{
		if(parent == null || parent.getChildCount() <= 0) return;
		TreeNode firstChild = parent.getFirstChild();
		if(firstChild == null && !(firstChild instanceof ExplorerItem)) return; 
		jExplorerTree.expandPath(new TreePath(((ExplorerItem) firstChild).getPath()));
	}

	/**
	 * Set the cursor to busy and disable the tree
	 */
	protected void showBusy()
	{
		if(jExplorerTree == null) return;
		jExplorerTree.setEnabled(false);
	  	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	
	/**
	 * Set the cursor to idle and enable the tree
	 */
	protected void showIdle()
	{
		if(jExplorerTree == null) return;
		jExplorerTree.setEnabled(true);
	  	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Returns an option with an empty path when the selected node is not an explorer node or does
	 * not hold a RestoreFile.
	 */
	public BackupSetTypeOption getSelectedPath() throws Exception
	{
    	TreePath path = jExplorerTree.getSelectionPath();
    	Object obj = path.getLastPathComponent();
    	if(!(obj instanceof ExplorerItem)) return new BackupSetTypeOption("");
		obj = ((ExplorerItem) obj).getUserObject();
		if(!(obj instanceof RestoreFile)) return new BackupSetTypeOption("");
		return new BackupSetTypeOption(((RestoreFile) obj).getFullPath());
	}
	
	public void selectPath(String path)
	{
		findAndSelect(rootNode, path);    	
	}
	
	/**
	 * 
	 * @param node
	 * @param selectedPath
	 * @return true if the path is found
	 */
	protected boolean findAndSelect(ExplorerItem node, String selectedPath)
	{   	
		// populate the children of the selected node if stub items exist
		node.populateChildren();

		TreePath expandPath = new TreePath(node.getPath());
		jExplorerTree.expandPath(expandPath);
    	
		// check and find each child node
		int count = node.getChildCount();
		for(int i = 0; i < count; i++)
		{
			TreeNode child = node.getChildAt(i);
			if(!(child instanceof ExplorerItem)) continue;
			
			ExplorerItem childNode = (ExplorerItem) child;
			Object obj = childNode.getUserObject();
			if(!(obj instanceof File)) continue;
			
			String childPath = ((File) obj).getPath();
			if(childPath == null) continue;

			// Paths are compared with exact string equality, so a match depends on the target
			// using the same form as File.getPath.
			if(childPath.equals(selectedPath))
			{
				jExplorerTree.setSelectionPath(new TreePath(childNode.getPath()));
				return true;
			}
			else if(JTreeExplorer.isChildPath(childPath, selectedPath))
			{
				if(findAndSelect(childNode, selectedPath)) return true;
			}
		}

		return false;
	}
}
