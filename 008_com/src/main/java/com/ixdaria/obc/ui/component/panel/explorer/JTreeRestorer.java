/*
 * Shows the contents of a backup set in the inherited explorer tree, with RestoreFile items in
 * place of local files. It adds a Search entry to the folder popup menu, and it returns
 * RestoreFile full paths from getPathOf so that the inherited findNode walk can work on backed-up
 * paths. setDataSource wraps the BackupSet in a BackupSet2. setSourceFilter rebuilds that
 * BackupSet2 and reloads the tree. resolveLink follows a link chain by querying the backup set
 * through a searcher instead of the local file system, then selects the final target in the tree.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.FileSearcher;
import com.ixdaria.obc.ParentFolder;
import com.ixdaria.obc.ParentFolderSearcher;
import com.ixdaria.obc.RestoreContext;
import com.ixdaria.obc.ResolvedTarget;
import com.ixdaria.obc.SearchException;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.window.JRestoreSearchDialog;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public abstract class JTreeRestorer extends JTreeExplorer
{
	/**
	 * Null until setDataSource receives a non-null set; setSourceFilter replaces it with a fresh
	 * BackupSet2 built from the same criteria.
	 */
	protected BackupSet2 restoreSet = null;

	protected boolean selectable = true;

	JMenuItem jSearchMenuItem = new JMenuItem( Messages.messages.getMessage( "SEARCH" ) );

	public JTreeRestorer()
	{
		try
		{
			initLayout();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Runs after the base constructor has filled branchPopupMenu, so Search is appended below a
	 * separator after Select All, Select Only and Deselect All.
	 */
	private void initLayout()
	{
		jSearchMenuItem.setFont( new Font( "Dialog", 0, 12 ) );

		branchPopupMenu.addSeparator();
		branchPopupMenu.add( jSearchMenuItem );

		jSearchMenuItem.addActionListener( new SearchMenuAction( this ) );
	}

	/**
	 * Overrides the base check, so it never asks for confirmation and never refuses because the
	 * data source is read-only.
	 */
	protected boolean hasPermission()
	{
		return true;
	}

	/**
	 * The search starts from the node's full path, or from an empty path when the node does not
	 * hold a RestoreFile; the dialog is parented to whichever Dialog or Frame holds this panel.
	 */
	protected void openSearchDialog( ExplorerNode explorerNode )
	{
		String searchPath = "";
		Object object = explorerNode.getUserObject();
		if( object instanceof RestoreFile )
			searchPath = ( (RestoreFile)object ).getFullPath();

		Container container = this.getTopLevelAncestor();

		if( container instanceof Dialog )
		{
			Dialog dialog = (Dialog)container;
			JRestoreSearchDialog restoreSearchDialog = new JRestoreSearchDialog( dialog, getRestoreSet(), searchPath );
			restoreSearchDialog.setVisible( true );
		}
		else if( container instanceof Frame )
		{
			Frame frame = (Frame)container;
			JRestoreSearchDialog restoreSearchDialog = new JRestoreSearchDialog( frame, getRestoreSet(), searchPath );
			restoreSearchDialog.setVisible( true );
		}
		// Runs even when no dialog was opened, repainting the node and firing an updated event so
		// listeners see any change made through the search.
		updateNode( explorerNode );
	}

	protected void showBranchPopup( MouseEvent mouseEvent, ExplorerNode explorerNode )
	{
		super.showBranchPopup( mouseEvent, explorerNode );

		// With no restore set loaded, the source type is treated as "FILE"; Search is enabled only
		// on folders and is disabled for one particular source type.
		String srcType = ( restoreSet == null ? "FILE" : restoreSet.getSourceType() );
		jSearchMenuItem.setEnabled( explorerNode.isFolder() && !"Microsoft Exchange Mail (MAPI)".equals( srcType ) );
	}

	/**
	 * Overrides the base version, which clears the directory and file caches of dataSource; here
	 * the restore set's directory and item caches are cleared instead.
	 */
	public void clearCache()
	{
		if( restoreSet != null )
		{
			restoreSet.getDirCache().clear();
			restoreSet.getItemCache().clear();
		}
	}

	public BackupSet2 getRestoreSet()
	{
		return restoreSet;
	}

	/**
	 * Unlike the base method, this neither stores dataSource nor calls loadTree, so the tree is
	 * rebuilt only by a later call such as setSourceFilter or reload2.
	 */
	public void setDataSource( BackupSet backupSet )
	{
		if( backupSet == null )
		{
			restoreSet = null;
		}
		else
		{
			RestoreContext searchCriteria = new RestoreContext( backupSet, null );
			restoreSet = new BackupSet2( AppContext.getContext(), searchCriteria );
		}
	}

	public void setSourceFilter( String sourceFilter )
	{
		// Does nothing until a restore set exists; a null filter leaves the current set and tree
		// untouched.
		if( restoreSet == null || sourceFilter == null )
			return;

		restoreSet = new BackupSet2( AppContext.getContext(), restoreSet.getCriteria() );
		restoreSet.setSourceFilter( sourceFilter );
		loadTree();
	}

	public void setSelectable( boolean selectable )
	{
		this.selectable = selectable;
	}

	/**
	 * Lets the inherited findChildNode compare backed-up items by full path; any other user object
	 * yields null and is skipped by that search.
	 */
	protected String getPathOf( Object object )
	{
		String path = null;
		if( object instanceof RestoreFile )
		{
			RestoreFile explorerItem = (RestoreFile)object;
			path = explorerItem.getFullPath();
		}
		return path;
	}

	/**
	 * Returns the matching RestoreFile held in the tree, not the argument; the walk expands and
	 * selects nodes as a side effect.
	 */
	public RestoreFile findItem( RestoreFile item )
	{
		TreeModel treeModel = jExplorerTree.getModel();
		Object rootObject = treeModel.getRoot();
		if( !( rootObject instanceof ExplorerNode ) )
			return null;

		RestoreFile targetItem = findItemUnder( (ExplorerNode)rootObject, item );
		return targetItem;
	}

	/**
	 * Depth-first search that loads and expands each visited node and descends only into children
	 * whose path is a parent of the target's path. For a file target, each ancestor on the way is
	 * selected, so if the file is not found the selection stays on the deepest folder reached.
	 */
	protected RestoreFile findItemUnder( ExplorerNode node, RestoreFile item )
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
			Object object = childNode.getUserObject();

			if( !( object instanceof RestoreFile ) )
				continue;

			RestoreFile childItem = (RestoreFile)object;
			if( BackupSet2.isSameItem( childItem, item ) )
			{
				jExplorerTree.setSelectionPath( new TreePath( childNode.getPath() ) );
				return childItem;
			}

			if( isChildPath( childItem.getFullPath(), item.getFullPath() ) )
			{
				if( item.isFile() )
					jExplorerTree.setSelectionPath( new TreePath( childNode.getPath() ) );

				RestoreFile foundItem = findItemUnder( childNode, item );
				if( foundItem != null )
					return foundItem;
			}

		}
		return null;
	}

	/**
	 * Chooses the searcher by the runtime type of restoreSet, passing the set's source object and
	 * the target's type name to either one.
	 */
	protected ResolvedTarget fetchLinkTarget( String linkTarget, String linkTargetType ) throws SearchException, IOException, InterruptedException,
																						 ParserConfigurationException, SAXException
	{
		ResolvedTarget resolvedTarget;

		if( restoreSet instanceof ParentFolder )
			resolvedTarget = ParentFolderSearcher.search( restoreSet, linkTarget, restoreSet.getSourceObject(), linkTargetType, null );
		else
			resolvedTarget = FileSearcher.search( AppContext.getContext(), restoreSet, restoreSet.getSourceObject(), linkTarget, linkTargetType );

		return resolvedTarget;
	}

	/**
	 * Returns false when there is nothing to resolve, and leaves the node as lastSelectNode so the
	 * click proceeds as usual. Returns true once a link has been handled, whether resolution
	 * succeeded or a warning was shown.
	 */
	public boolean resolveLink( ExplorerNode node )
	{
		Object object = node.getUserObject();
		if( !( object instanceof RestoreFile ) )
		{
			// if the selected object is not an instance of ExplorerItem, there is nothing to resolve.
			lastSelectNode = node;
			return false;
		}

		RestoreFile item = (RestoreFile)object;
		if( !item.isFileSystemObject() )
		{
			// if the current selected item is not an instance of Link, there is nothing to resolve.
			lastSelectNode = node;
			return false;
		}

		String originalPath = item.getFullPath();

		String currentPath = originalPath;
		String targetPath = item.getFileSystemObjectTargetCanonicalPath();
		byte targetType = item.getFileSystemObjectTargetType();
		item.getFileSystemObjectType();

		List<String> pathList = new ArrayList<String>();

		ResolvedTarget resolvedTarget;
		byte status;

		while( true )
		{
			// pathList holds every path visited in the chain, starting with the link itself, so a
			// link whose target is its own path is reported as circular on the first pass.
			pathList.add( currentPath );

			if( pathList.contains( targetPath ) )
			{
				// circular link detected
				revealNode( lastSelectNode );
				ErrorDialogs.showWarning( this.getTopLevelAncestor(), Messages.messages.getMessage( "LINK_CANNOT_BE_RESOLVED_MSG", originalPath ) );
				return true;
			}

			try
			{
				// Each hop replaces the current path, target path and target type with the
				// searcher's answer; any exception, not only a search failure, ends in the
				// not-found warning.
				resolvedTarget = fetchLinkTarget( targetPath, RestoreFile.getType( targetType ) );
				currentPath = resolvedTarget.getPath();
				targetPath = resolvedTarget.getCanonicalPath();
				targetType = resolvedTarget.getTargetType();
				status = resolvedTarget.getStatus();
			}
			catch( Exception e )
			{
				// cannot find target of link or symbolic link
				revealNode( lastSelectNode );
				ErrorDialogs.showWarning( this.getTopLevelAncestor(), Messages.messages.getMessage( "LINK_TARGET_NOT_FOUND_MSG", originalPath ) );
				return true;
			}

			// Statuses 0, 2 and -1 end the chain; any other status sends the new target path
			// through another search.
			if( status == 0 || status == 2 || status == -1 )
				break;
		}

		// now try to find the target in the Explorer Tree
		ExplorerNode targetNode = findNode( currentPath );

		// failed to find target in Explorer Tree
		if( targetNode == null )
		{
			// On failure the selection returns to the node chosen before the link was clicked.
			revealNode( lastSelectNode );
			ErrorDialogs.showWarning( this.getTopLevelAncestor(), Messages.messages.getMessage( "LINK_TARGET_NOT_FOUND_MSG", originalPath ) );
			return true;
		}

		// findNode has already selected and scrolled to the target, so recording it here keeps
		// later failures returning to it.
		lastSelectNode = targetNode;

		return true;
	}
}
