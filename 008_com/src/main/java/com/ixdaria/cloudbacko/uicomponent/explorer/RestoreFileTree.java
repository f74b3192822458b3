package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.GwsItemHelper;
import com.ixdaria.obx.core.profile.GwsFilterSet;

import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

/**
 * A TreeExplorer with the associated mails restored files data set.
 * <p>
 * This class handles mails restored files, displaying them in a tree structure. It manages the root node and file nodes,
 * provides listener for node selection events, and functionality for loading folders based on their display paths.
 *
 */
public class RestoreFileTree extends RestoreTreeExplorer
{
	/** Listener for node selection */
	private NodeSelectionListener listener;

	/** Filter profile for the restoring process */
	private GwsFilterSet profile;

	/**
	 * Constructs a new RestoreFileTree with the specified MainController, RestoreOption, and filter profile.
	 *
	 * @param ui
	 *            MainController - The main UI controller for the application.
	 * @param restoreOption
	 *            RestoreOption - Options specifying the restore process.
	 * @param profile
	 *            GwsFilterSet - The profile containing restore filters.
	 */
	public RestoreFileTree( MainController ui, RestoreOption restoreOption, GwsFilterSet profile )
	{
		super( ui, restoreOption );
		this.profile = profile;
	}

	/**
	 * Adds a file node for the specified RestoreFile
	 * 
	 * @param file
	 *            RestoreFile to add as a node.
	 */
	@Override
	protected void addFileNode( RestoreFile file )
	{
		// Restorable files get a placeholder child, so the tree shows them as expandable before
		// their children are loaded.
		addFileNode( file, GwsItemHelper.isRestorable( file ) );
	}

	/**
	 * Adds a file node for the specified RestoreFile.
	 * <p>
	 * If <code>folder</code> is <code>true</code>, adds a placeholder child to the node. If
	 * <code>rootNode</code> is <code>null</code> or <code>file</code> is <code>null</code>, the method does nothing.
	 * </p>
	 * 
	 * @param file
	 *            RestoreFile to add.
	 * @param folder
	 *            true if the node gets a placeholder child, false otherwise.
	 */
	protected void addFileNode( RestoreFile file, boolean folder )
	{
		if( rootNode == null || file == null )
			return;

		// createChildNode can return null, and in that case nothing is added.
		RestoreTreeNode node = rootNode.createChildNode( file );
		if( node == null )
			return;

		if( folder )
			node.addPlaceholderChild();
		rootNode.add( node );
	}

	/**
	 * Creates a new node representing a file in mails-specific selection process.
	 *
	 * @param resource
	 *            The resource to create a node for.
	 * @param restoreSet
	 *            The restore set to which the resource belongs.
	 * @param icon
	 *            The icon to be displayed for the node.
	 * @param displayName
	 *            The default path to use for the node.
	 * @param includeStatus
	 *            Whether to include status information for the node.
	 * @param responsive
	 *            (long text) Whether to prepare for rendering long text.
	 * @param exclusionsOnly
	 *            Whether the node represents only excluded items.
	 * @param matchable
	 *            Whether the node can be matched.
	 * @return A new ChatFileTreeNode instance.
	 */
	@Override
	protected RestoreTreeNode createNode( RestoreFile resource, CloudRestoreSet restoreSet, Icon icon, String displayName, boolean includeStatus, boolean responsive, boolean exclusionsOnly, boolean matchable )
	{
		return ChatFileTreeNode.createWithIcon( resource, restoreSet, icon, displayName, includeStatus, responsive, exclusionsOnly, matchable, restoreOption, profile );
	}

	@Override
	protected void onSelectionChanged( TreeSelectionEvent e )
	{
		// A selection is ignored unless the new lead path ends in an ExplorerItem; the base
		// handler and listener are skipped as well.
		TreePath treePath = e.getNewLeadSelectionPath();
		if( treePath == null )
			return;

		Object obj = treePath.getLastPathComponent();
		if( !( obj instanceof ExplorerItem ) )
			return;

		super.onSelectionChanged( e );

		if( listener != null )
			listener.onSelect( obj );
	}

	@Override
	protected void onNodeSelected( ExplorerItem item )
	{
		super.onNodeSelected( item );

		if( listener != null )
			listener.onClear();
	}

	@Override
	protected void onMouseClicked( MouseEvent e, ExplorerItem selected )
	{
		super.onMouseClicked( e, selected );

		// The select item is always disabled after any click in this tree.
		selectItem.setEnabled( false );
	}

	public void setSelectionListener( NodeSelectionListener listener )
	{
		this.listener = listener;
	}

	/**
	 * Replaces the root node with one for the given node and loads its children.
	 */
	public void loadFolder( ChatFileTreeNode node, String path )
	{
		try
		{
			String basePath = node.resolveDisplayPath( node.getFile(), path );
			Icon i = node.getIcon2();
			// rootNode is replaced before the children are listed, so on failure or an empty list
			// the tree is left with an empty new root.
			rootNode = createNode( node.getFile(), getRestoreSet(), i, basePath, true, true, false, true );
			if( rootNode != null )
			{
				rootNode.removeAllChildren();
				Collection<RestoreFile> files = rootNode.listChildren( rootNode.getFile() );

				if( files == null || files.size() <= 0 )
				{
					return;
				}

				RestoreFile others = null;

				for( RestoreFile f : files )
				{
					// The item whose full path is exactly two backslashes is held back and added
					// last, after all other files.
					if( "\\\\".equals( f.getFullPath() ) )
					{
						others = f;
					}
					else
					{
						addFileNode( f );
					}
				}
				// add the 'others' folder to the end
				addChildNodes( others );
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	public void clearView()
	{
		scrollPane.getViewport().removeAll();
	}

	@Override
	protected ExplorerItem getSelectedNode()
	{
		// While a root exists it is always returned as the selected node, whatever the actual tree
		// selection is.
		if( rootNode != null )
			return rootNode;
		return super.getSelectedNode();
	}
}
