/*
 * Provides an abstract Swing panel that shows a lazily loaded JTree of ExplorerNode objects built
 * by a subclass's createRootNode. Clicks, expansions and selections reach private handlers through
 * the static forward methods. Right-clicks open select/deselect popups whose items are enabled by
 * the node's selection state. Expansion loads children on demand, selection is reported through
 * TreeExplorerEvents, and each node change ends in updateNode. findNode and findChildNode walk the
 * tree by comparing getPathOf results, pruning with isChildPath. resolveLink follows local link
 * chains and jumps to the target, or returns to lastSelectNode with a warning.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.ui.JIxdariaScrollPane;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.ani.util.FileLinkUtil;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ColorBorder;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public abstract class JTreeExplorer extends JPanel
{

	/**
	 * Read once when the class is initialised and shown whenever a locked node's selection would
	 * be changed.
	 */
	public static String cannotChangeSelectionMessage = Messages.messages.getMessage( "CANNOT_CHANGE_SELECTION" );

	protected TreeExplorerEvents treeExplorerEvent = new TreeExplorerEvents();

	protected BackupSet dataSource = null;

	/**
	 * The node that selection returns to when link resolution fails; resolveLink sets it to the
	 * clicked node when nothing needs resolving, and to the target after a successful resolution.
	 */
	protected ExplorerNode lastSelectNode;

	ExplorerNode rootTreeNode = null;

	ColorBorder thisBorder = new ColorBorder( ColorUtil.getColor( "CECECE" ) );

	BorderLayout thisBorderLayout = new BorderLayout();

	JIxdariaScrollPane jExplorerTreeScrollPane = new JIxdariaScrollPane();

	protected JTree jExplorerTree = new JTree();

	ExplorerTreeCellRenderer explorerTreeCellRenderer = new ExplorerTreeCellRenderer();

	/**
	 * Records the node the menu was last shown for, so it can be read back through getNode after
	 * the menu closes.
	 */
	public class JExplorerPopupMenu extends JPopupMenu
	{

		private ExplorerNode node = null;

		protected JExplorerPopupMenu()
		{
			super();
		}

		public void showAt( Component invoker, int x, int y, ExplorerNode node )
		{
			this.node = node;
			super.show( invoker, x, y );
		}

		public ExplorerNode getNode()
		{
			return node;
		}
	};

	JExplorerPopupMenu branchPopupMenu = new JExplorerPopupMenu();

	JMenuItem jSelectAllMenuItem = new JMenuItem( Messages.messages.getMessage( "SELECT_ALL" ) );

	JMenuItem jSelectOnlyMenuItem = new JMenuItem( Messages.messages.getMessage( "SELECT_ONLY" ) );

	JMenuItem jDeselectAllMenuItem = new JMenuItem( Messages.messages.getMessage( "DESELECT_ALL" ) );

	JExplorerPopupMenu leafPopupMenu = new JExplorerPopupMenu();

	JMenuItem jSelectMenuItem = new JMenuItem( Messages.messages.getMessage( "SELECT" ) );

	JMenuItem jDeselectMenuItem = new JMenuItem( Messages.messages.getMessage( "DESELECT" ) );

	/**
	 * If any init step throws, the trace is printed and the remaining steps are skipped, leaving a
	 * partly built panel rather than failing construction.
	 */
	public JTreeExplorer()
	{
		try
		{
			initLayout();
			initTreeProperties();
			initListeners();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	private void initLayout()
	{
		this.setLayout( thisBorderLayout );
		jExplorerTree.setFont( new Font( "Dialog", 0, 12 ) );
		jExplorerTree.setCellRenderer( explorerTreeCellRenderer );
		jExplorerTree.setRowHeight( 17 );
		jExplorerTree.setShowsRootHandles( true );

		branchPopupMenu.setFont( new Font( "Dialog", 0, 12 ) );
		leafPopupMenu.setFont( new Font( "Dialog", 0, 12 ) );

		jSelectMenuItem.setFont( new Font( "Dialog", 0, 12 ) );
		jDeselectMenuItem.setFont( new Font( "Dialog", 0, 12 ) );
		jSelectAllMenuItem.setFont( new Font( "Dialog", 0, 12 ) );
		jSelectOnlyMenuItem.setFont( new Font( "Dialog", 0, 12 ) );
		jDeselectAllMenuItem.setFont( new Font( "Dialog", 0, 12 ) );

		jExplorerTreeScrollPane.getViewport().setBackground( Color.white );
		jExplorerTreeScrollPane.setBorder( null );

		this.setBorder( thisBorder );
		this.add( jExplorerTreeScrollPane, BorderLayout.CENTER );
		// The tree is the scroll pane's view; loadTree clears and re-adds it each time the model
		// is replaced.
		jExplorerTreeScrollPane.getViewport().add( jExplorerTree );
	}

	private void initTreeProperties()
	{
		jExplorerTree.putClientProperty( "JTree.lineStyle", "Angled" );
		jExplorerTree.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );

		branchPopupMenu.add( jSelectAllMenuItem );
		branchPopupMenu.add( jSelectOnlyMenuItem );
		branchPopupMenu.add( jDeselectAllMenuItem );

		leafPopupMenu.add( jSelectMenuItem );
		leafPopupMenu.add( jDeselectMenuItem );
	}

	private void initListeners()
	{
		jSelectMenuItem.addActionListener( new SelectAction( this ) );
		jDeselectMenuItem.addActionListener( new DeselectAction( this ) );
		jSelectAllMenuItem.addActionListener( new SelectAllAction( this ) );
		jSelectOnlyMenuItem.addActionListener( new SelectOnlyAction( this ) );
		jDeselectAllMenuItem.addActionListener( new DeselectAllAction( this ) );

		jExplorerTree.addTreeSelectionListener( new TreeSelectionHandler( this ) );
		jExplorerTree.addTreeExpansionListener( new TreeExpansionHandler( this ) );
		jExplorerTree.addMouseListener( new TreeMouseHandler( this ) );
	}

	/**
	 * A read-only data source is refused without prompting. Otherwise the user confirms a message
	 * whose key depends on the application mode and on whether the backup set is a special one,
	 * and the answer is returned.
	 */
	protected boolean hasPermission()
	{
		if( dataSource != null && dataSource.isReadOnly() )
			return false;

		if( AppContext.isObm() )
			return DialogUtil.confirm( ( BackupSetUtil.isSpecialBackupSet( dataSource ) ) ? "OBM-NBSW-10001" : "OBM-BSD-10004" );
		else
			return DialogUtil.confirm( ( BackupSetUtil.isSpecialBackupSet( dataSource ) ) ? "ACB-NBSW-10001" : "ACB-BSOD-10001" );
	}

	public void addTreeExplorerListener( TreeExplorerListener treeExplorerListener )
	{
		treeExplorerEvent.addListener( treeExplorerListener );
	}

	protected abstract ExplorerNode createRootNode();

	/**
	 * Replacing the model discards every node loaded before; the new root has its first child
	 * expanded and is then selected, which fires a selection event.
	 */
	protected void loadTree()
	{
		ExplorerNode rootNode = createRootNode();
		rootTreeNode = rootNode;
		jExplorerTree.setModel( new DefaultTreeModel( rootNode ) );
		jExplorerTreeScrollPane.getViewport().removeAll();
		jExplorerTreeScrollPane.getViewport().add( jExplorerTree );
		selectRoot( rootNode );
	}

	protected void selectRoot( ExplorerNode rootNode )
	{
		expandFirstChild( rootNode );
		jExplorerTree.setSelectionPath( new TreePath( rootNode ) );
	}

	/**
	 * Checks run in order: a node that is not selectable or not accessible only gets link
	 * resolution, and a locked node shows an error and then gets link resolution. Only after that
	 * are popups or reloads considered.
	 */
	private void handleMouseClick( MouseEvent mouseEvent )
	{
		if( mouseEvent == null )
			return;

		TreePath path = jExplorerTree.getPathForLocation( mouseEvent.getX(), mouseEvent.getY() );
		if( path == null )
			return;

		Object object = path.getLastPathComponent();
		if( !( object instanceof ExplorerNode ) )
			return;

		ExplorerNode explorerNode = (ExplorerNode)object;
		if( !explorerNode.isSelectable() || !explorerNode.isAccessible() )
		{
			resolveLink( explorerNode );
			return;
		}

		if( explorerNode.isLocked() )
		{
			ErrorDialogs.showError( this.getTopLevelAncestor(), cannotChangeSelectionMessage );
			resolveLink( explorerNode );
			return;
		}

		// Matches only when the modifiers equal the right-button mask exactly, so a right-click
		// with a modifier key held falls through to the left-click branch.
		if( mouseEvent.getModifiers() == MouseEvent.BUTTON3_MASK )
		{
			if( explorerNode.isLocked() )
				ErrorDialogs.showError( this.getTopLevelAncestor(), cannotChangeSelectionMessage );
			else if( explorerNode.isFolder() )
				showBranchPopup( mouseEvent, explorerNode );
			else
				showLeafPopup( mouseEvent, explorerNode );
		}
		else
		{
			// click within the leading 16 pixels of the node
			if( mouseEvent.getX() < jExplorerTree.getPathBounds( path ).x + 16 )
			{
				if( explorerNode.isLocked() )
					ErrorDialogs.showError( this.getTopLevelAncestor(), cannotChangeSelectionMessage );
				else
					reloadNode( explorerNode );
			}

			resolveLink( explorerNode );
		}
	}

	/**
	 * Selecting the path also fires the selection listener, so revealing a node reports it to
	 * TreeExplorerEvents listeners.
	 */
	protected void revealNode( ExplorerNode rootNode )
	{
		TreePath treePath = new TreePath( rootNode.getPath() );
		jExplorerTree.setSelectionPath( treePath );
		jExplorerTree.scrollPathToVisible( treePath );
	}

	/**
	 * Follows a chain of local links with PathUtil.resolve until a non-link is reached. It warns
	 * when a target is empty or already visited, and otherwise selects the final target found by
	 * findNode.
	 */
	public boolean resolveLink( ExplorerNode node )
	{
		Object object = node.getUserObject();
		if( !( object instanceof File ) )
		{
			// if the selected object is not an instance of File, there is nothing to resolve.
			lastSelectNode = node;
			return false; // return false for that we do not consume the selection here
		}

		File file = (File)object;
		if( !FileLinkUtil.isLink( file ) )
		{
			// if the current selected file is not an instance of Link, there is nothing to resolve.
			lastSelectNode = node;
			return false; // return false for that we do not consume the selection here
		}

		String originalPath = file.getAbsolutePath();
		List<File> fileList = new ArrayList<File>();
		String currentPath;

		while( true )
		{
			fileList.add( file );

			currentPath = PathUtil.resolve( file.getPath(), true );

			// A null result from PathUtil.resolve is treated like a blank one, so both end in the
			// cannot-resolve warning.
			currentPath = ( currentPath != null ) ? currentPath.trim() : "";

			if( "".equals( currentPath ) )
			{
				// cannot find target of link
				revealNode( lastSelectNode );
				ErrorDialogs.showWarning( this.getTopLevelAncestor(), Messages.messages.getMessage( "LINK_CANNOT_BE_RESOLVED_MSG", originalPath ) );
				return true;
			}

			file = new File( currentPath ); // resolve the target path to a File instance

			// The visited check uses File.equals on the resolved File, so a chain such as a to b
			// to a stops at the second a.
			if( fileList.contains( file ) )
			{
				// circular link detected
				revealNode( lastSelectNode );
				ErrorDialogs.showWarning( this.getTopLevelAncestor(), Messages.messages.getMessage( "LINK_CANNOT_BE_RESOLVED_MSG", originalPath ) );
				return true;
			}
			else if( FileLinkUtil.isLink( file ) )
			{
				// if resolved target is link, do the while loop again
				continue;
			}
			else
			{
				// resolved target is not a link, now try to find the target in the explorer tree
				ExplorerNode targetNode = findNode( file.getAbsolutePath() );

				// failed to find target in explorer tree
				if( targetNode == null )
				{
					revealNode( lastSelectNode );
					ErrorDialogs.showWarning( this.getTopLevelAncestor(), Messages.messages.getMessage( "LINK_TARGET_NOT_FOUND_MSG", originalPath ) );
					return true;
				}

				lastSelectNode = targetNode;

				return true;
			}
		}
	}

	/**
	 * The model is notified only when it is a DefaultTreeModel, but the updated event is fired in
	 * every non-null case.
	 */
	protected void updateNode( ExplorerNode explorerNode )
	{
		if( explorerNode == null )
			return;

		TreeModel treeModel = jExplorerTree.getModel();
		if( treeModel instanceof DefaultTreeModel )
		{
			DefaultTreeModel defaultTreeModel = (DefaultTreeModel)treeModel;
			defaultTreeModel.nodeChanged( explorerNode );
			repaintTree();
		}
		treeExplorerEvent.fireUpdated();
	}

	/**
	 * The selection state is read as a number: Select All is enabled unless it is 1, Select Only
	 * only when it is 3, and Deselect All unless it is 0.
	 */
	protected void showBranchPopup( MouseEvent mouseEvent, ExplorerNode explorerNode )
	{
		if( mouseEvent == null )
			return;

		int selectionState = explorerNode.getSelectionState();

		jSelectAllMenuItem.setEnabled( selectionState != 1 );
		jSelectOnlyMenuItem.setEnabled( selectionState == 3 );
		jDeselectAllMenuItem.setEnabled( selectionState != 0 );

		branchPopupMenu.showAt( mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY(), explorerNode );
	}

	/**
	 * Leaf items follow the same rule as the branch menu: Select unless the state is 1, Deselect
	 * unless it is 0.
	 */
	protected void showLeafPopup( MouseEvent mouseEvent, ExplorerNode explorerNode )
	{
		if( mouseEvent == null )
			return;

		int selectionState = explorerNode.getSelectionState();

		jSelectMenuItem.setEnabled( selectionState != 1 );
		jDeselectMenuItem.setEnabled( selectionState != 0 );

		leafPopupMenu.showAt( mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY(), explorerNode );
	}

	/**
	 * Children are loaded only when a node is expanded; reload on the model makes the JTree pick
	 * up the newly added children. The tree is disabled and a wait cursor is shown while this
	 * runs.
	 */
	private void onTreeExpanded( TreeExpansionEvent _treeExpansionEvent )
	{
		TreePath treePath = _treeExpansionEvent.getPath();
		if( treePath == null )
			return;

		Object treeNode = treePath.getLastPathComponent();
		if( !( treeNode instanceof ExplorerNode ) )
			return;

		ExplorerNode explorerNode = (ExplorerNode)treeNode;

		showBusy();
		explorerNode.loadChildren();
		TreeModel treeModel = jExplorerTree.getModel();
		if( treeModel instanceof DefaultTreeModel )
		{
			DefaultTreeModel defaultTreeModel = (DefaultTreeModel)treeModel;
			defaultTreeModel.reload( explorerNode );
		}
		hideBusy();
	}

	/**
	 * The new lead path is null when the selection is cleared, and then no event is fired.
	 */
	private void onTreeSelected( TreeSelectionEvent _treeSelectionEvent )
	{
		TreePath treePath = _treeSelectionEvent.getNewLeadSelectionPath();
		if( treePath == null )
			return;

		Object treeNode = treePath.getLastPathComponent();
		if( !( treeNode instanceof ExplorerNode ) )
			return;

		ExplorerNode explorerNode = (ExplorerNode)treeNode;

		treeExplorerEvent.fireSelected( explorerNode );
	}

	/**
	 * A failing reload shows the exception's message and skips updateNode, so no updated event is
	 * fired for it.
	 */
	protected void reloadNode( ExplorerNode explorerNode )
	{
		if( explorerNode == null )
			return;

		try
		{
			explorerNode.reload();
		}
		catch( Exception e )
		{
			ErrorDialogs.showError( this.getTopLevelAncestor(), e.getMessage() );
			return;
		}
		updateNode( explorerNode );
	}

	/**
	 * Refresh, reload and sync all map to the same reloadNode call.
	 */
	protected void onRefreshNode( ExplorerNode explorerNode )
	{
		reloadNode( explorerNode );
	}

	protected void onReloadNode( ExplorerNode explorerNode )
	{
		reloadNode( explorerNode );
	}

	/**
	 * Applies the node's pending changes and then repaints it and fires an updated event, in that
	 * order so listeners see the applied state.
	 */
	protected void applyNode( ExplorerNode explorerNode )
	{
		if( explorerNode == null )
			return;
		explorerNode.applyChanges();
		updateNode( explorerNode );
	}

	protected void onSyncNode( ExplorerNode explorerNode )
	{
		reloadNode( explorerNode );
	}

	protected void finishNode( ExplorerNode explorerNode )
	{
		if( explorerNode == null )
			return;
		explorerNode.refreshChildren();
		updateNode( explorerNode );
	}

	/**
	 * Subclasses that keep their own set override this; the base clears only the dataSource caches
	 * and does nothing while there is none.
	 */
	public void clearCache()
	{
		if( dataSource != null )
		{
			dataSource.getDirCache().clear();
			dataSource.getFileCache().clear();
		}
	}

	/**
	 * Uses the children already present without calling loadChildren; expanding the child fires
	 * the expansion listener, which loads its children.
	 */
	protected void expandFirstChild( ExplorerNode explorerNode )
	{
		if( explorerNode == null )
			return;

		if( explorerNode.getChildCount() > 0 )
		{
			TreeNode firstChildNode = explorerNode.getFirstChild();
			if( firstChildNode != null && firstChildNode instanceof ExplorerNode )
				jExplorerTree.expandPath( new TreePath( ( (ExplorerNode)firstChildNode ).getPath() ) );
		}
	}

	public void reload2()
	{
		loadTree();
	}

	public void repaintTree()
	{
		jExplorerTree.repaint();
	}

	/**
	 * The field is set before loadTree so that createRootNode can read the new data source.
	 */
	public void setDataSource( BackupSet backupSet )
	{
		this.dataSource = backupSet;
		loadTree();
	}

	protected void showBusy()
	{
		if( jExplorerTree == null )
			return;

		jExplorerTree.setEnabled( false );
		this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
	}

	protected void hideBusy()
	{
		if( jExplorerTree == null )
			return;

		jExplorerTree.setEnabled( true );
		this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
	}

	/**
	 * The path counts as a child when it is longer, starts with parentPath, and has a separator
	 * right after the prefix or at its last character. For example, C:\data and C:\data\a.txt
	 * match at index 7; C:\ and C:\x match through the trailing separator; C:\dat and C:\data do
	 * not.
	 */
	public static boolean isChildPath( String parentPath, String childPath )
	{
		int parentLength = parentPath.length();
		if( parentLength == 0 )
			return false;

		// if a Windows path starts with double-slash, then its parent path should also start with double-slash
		if( childPath.startsWith( "\\\\" ) && !parentPath.startsWith( "\\\\" ) )
			return false;

		// The separator is the one PathUtil reports for childPath, and comparison ignores case
		// only when AppConfig.caseInsensitive is set.
		char delimiter = PathUtil.getSeparator( childPath ).charAt( 0 );
		if( AppConfig.caseInsensitive )
		{
			childPath = childPath.toLowerCase();
			parentPath = parentPath.toLowerCase();
		}
		return childPath.length() > parentLength && childPath.startsWith( parentPath ) && ( childPath.charAt( parentLength ) == delimiter || childPath.charAt( parentLength - 1 ) == delimiter );
	}

	/**
	 * Returns an empty string when the selected node holds anything other than a RestoreFile.
	 */
	public String getSelectedFullPath()
	{
		TreePath treePath = jExplorerTree.getSelectionPath();
		Object treeNode = treePath.getLastPathComponent();
		if( !( treeNode instanceof ExplorerNode ) )
			return "";

		ExplorerNode explorerNode = (ExplorerNode)treeNode;
		Object object = explorerNode.getUserObject();
		if( !( object instanceof RestoreFile ) )
			return "";

		RestoreFile explorerItem = (RestoreFile)object;
		return explorerItem.getFullPath();
	}

	/**
	 * The node is revealed by findChildNode itself, so the returned node is not needed here.
	 */
	public void selectPath( String path )
	{
		TreeModel treeModel = jExplorerTree.getModel();
		Object rootObject = treeModel.getRoot();
		if( rootObject instanceof ExplorerNode )
			findChildNode( (ExplorerNode)rootObject, path );
	}

	/**
	 * Base paths come from File.getPath, the form findChildNode compares against; other user
	 * objects yield null and are skipped.
	 */
	protected String getPathOf( Object object )
	{
		String path = null;
		if( object instanceof File )
		{
			File file = (File)object;
			path = file.getPath();
		}
		return path;
	}

	protected ExplorerNode findNode( String path )
	{
		TreeModel treeModel = jExplorerTree.getModel();
		Object rootObject = treeModel.getRoot();
		if( !( rootObject instanceof ExplorerNode ) )
			return null;

		ExplorerNode targetTreeNode = findChildNode( (ExplorerNode)rootObject, path );
		return targetTreeNode;
	}

	/**
	 * Depth-first search that loads and expands every node it visits. It returns and reveals the
	 * first child whose path equals the target (ignoring case when configured), and descends only
	 * into children for which isChildPath holds.
	 */
	protected ExplorerNode findChildNode( ExplorerNode node, String path )
	{
		node.loadChildren();
		jExplorerTree.expandPath( new TreePath( node.getPath() ) );

		int count = node.getChildCount();

		for( int i = 0; i < count; i++ )
		{
			TreeNode treeNode = node.getChildAt( i );
			if( !( treeNode instanceof ExplorerNode ) )
				continue;

			ExplorerNode childNode = (ExplorerNode)treeNode;
			if( childNode != null )
			{
				Object object = childNode.getUserObject();
				String currentPath = getPathOf( object );

				if( currentPath != null )
				{
					if( currentPath.equals( path ) || AppConfig.caseInsensitive && currentPath.compareToIgnoreCase( path ) == 0 )
					{
						revealNode( childNode );
						return childNode;
					}

					if( isChildPath( currentPath, path ) )
					{
						ExplorerNode foundNode = findChildNode( childNode, path );
						if( foundNode != null )
							return foundNode;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Package-level bridges let the listener classes created in initListeners reach the private
	 * handlers.
	 */
	static void forwardSelection( JTreeExplorer jTreeExplorer, TreeSelectionEvent treeSelectionEvent )
	{
		jTreeExplorer.onTreeSelected( treeSelectionEvent );
	}

	static void forwardExpansion( JTreeExplorer jTreeExplorer, TreeExpansionEvent treeExpansionEvent )
	{
		jTreeExplorer.onTreeExpanded( treeExpansionEvent );
	}

	static void forwardMouse( JTreeExplorer jTreeExplorer, MouseEvent mouseEvent )
	{
		jTreeExplorer.handleMouseClick( mouseEvent );
	}
}
