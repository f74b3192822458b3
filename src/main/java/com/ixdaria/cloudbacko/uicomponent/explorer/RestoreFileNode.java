package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.GwsItemHelper;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupApi;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.EffectiveFilter;
import com.ixdaria.obx.core.profile.GwsFilterSet;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

/**
 * Visual representation of a restore file node.
 */
public class RestoreFileNode extends RestoreTreeNode implements GoogleWorkspaceBackupApi
{
	/** Comparator on the sort names. Case insensitive. */
	public static final Comparator<RestoreFile> NAME_COMPARATOR = ( f1, f2 ) -> {
		// Sorts by the describeItem text, ignoring case; the file must be a RestoreFileView or the
		// cast throws.
		return StringUtil.compareToIgnoreCase( getSortName( f1 ), getSortName( f2 ) );
	};
	
	protected RestoreOption restoreOption;

	protected GwsFilterSet restoreProfile;

	public RestoreFileNode()
	{
	}

	public RestoreFileNode( RestoreFile file, CloudRestoreSet restoreSet, String basePath, RestoreOption option )
	{
		super( file, restoreSet, basePath );
		restoreOption = option;
	}

	public RestoreFileNode( RestoreFile file, CloudRestoreSet restoreSet, Icon defaultIcon, String basePath, boolean includeStatus, boolean longText, boolean exclusionsOnly, boolean matchable, RestoreOption option )
	{
		super( file, restoreSet, defaultIcon, basePath, includeStatus, longText, exclusionsOnly, matchable );
		restoreOption = option;
	}

	/**
	 * As above, with the Google Workspace filter set the restore panel lists this branch with.
	 */
	public RestoreFileNode( RestoreFile file, CloudRestoreSet restoreSet, Icon defaultIcon, String basePath, boolean includeStatus, boolean longText, boolean exclusionsOnly, boolean matchable, RestoreOption option, GwsFilterSet profile )
	{
		this( file, restoreSet, defaultIcon, basePath, includeStatus, longText, exclusionsOnly, matchable, option );
		restoreProfile = profile;
	}

	/** The filter set of this branch, null when the panel gave none; children inherit it. */
	public GwsFilterSet getRestoreProfile()
	{
		return restoreProfile;
	}

	@Override
	protected int addChildren( Collection coll, int offset, int recordCount )
	{
		// Always adds nothing and returns 0; children come from the paged loadDirectory path.
		return 0;
	}
	
	/**
	 * Retrieves a formatted sorting name for the given RestoreFile.
	 * 
	 * @param file
	 *            RestoreFile to extract the sorting name from.
	 * @return formatted sorting name of the RestoreFile as a string.
	 */
	protected static String getSortName( RestoreFile file )
	{
		return GwsItemHelper.describeItem( (RestoreFileView)file );
	}

	/**
	 * Builds a size text for the specified RestoreFile.
	 * <p>
	 * If <code>file</code> is a file, it returns its formatted original file size followed by "B". Otherwise it
	 * returns an empty string.
	 * </p>
	 * 
	 * @param file
	 *            RestoreFile to get size from.
	 * @return Formatted file size as a string, or an empty string if the file is not a file.
	 */
	@Override
	protected String buildTooltipPath( RestoreFile file )
	{
		// Despite its name, this returns the size text, for example 2048 bytes formatted with 0
		// decimals plus "B"; non-files and null give an empty string.
		if( file != null && file.isFile() )
			return ByteUtil.formatSize( file.getOriginalFileSize(), 0 ) + "B";
		return "";
	}

	/**
	 * Creates and returns a child node for the specified user object.
	 * <p>
	 * This method checks if the given <code>userObj</code> is an instance of {@link RestoreFile}. If it is not, a new,
	 * empty {@link RestoreFileNode} is returned.
	 * </p>
	 * <p>
	 * If <code>userObj</code> is an instance of {@link RestoreFile}, it delegates to the
	 * {@link #createChildNode(RestoreFile)} method, passing the <code>userObj</code> as a parameter.
	 * </p>
	 * 
	 * @param userObj
	 *            The user object to create a child node for. It should be an instance of {@link RestoreFile}.
	 * @param includeStatus
	 *            A boolean indicating whether to include status information in the created node.
	 * @return A new {@link ExplorerItem} representing the child node.
	 */
	@Override
	protected ExplorerItem createChild( Object userObj, boolean includeStatus )
	{
		if( !( userObj instanceof RestoreFile ) )
		{
			return new RestoreFileNode();
		}
		return createChildNode( (RestoreFile) userObj );
	}

	/**
	 * Creates and returns a child node representing the specified RestoreFile.
	 * <p>
	 * This method determines the full path of the user object if it is an instance of {@link RestoreFile}. The
	 * <code>fileSystemPath</code> defaults to an empty string if <code>userObject</code> is not a {@link RestoreFile}.
	 * </p>
	 * 
	 * @param childResource
	 *            RestoreFile associated with the child node.
	 * @return A new {@link RestoreFileNode} instance configured with the given child resource and parent attributes.
	 */
	@Override
	protected RestoreTreeNode createChildNode( RestoreFile childResource )
	{
		String fileSystemPath = "";
		if( userObject instanceof RestoreFile )
		{
			// Children here get the parent's full path, unlike ChatFileTreeNode, which prefers the
			// virtual path.
			fileSystemPath = ( (RestoreFile) userObject ).getFullPath();
		}
		
		RestoreFileNode child = new RestoreFileNode( childResource, profile, fileSystemPath, restoreOption ); // restoreSet -> profile: the node's restore set field (RestoreFileTreeNode)
		child.restoreProfile = restoreProfile;
		return child;
	}

	/**
	 * Removes all folders from the provided list of RestoreFiles. <br>
	 * <br>
	 * This method iterates through the list of files using an iterator. For each file: <br>
	 * <br>
	 * <ul>
	 * <li>Checks if the file is a folder. If it is, the file is removed using <code>iterator.remove()</code> and its
	 * count is decreased.</li>
	 * <li>If the list is <code>null</code>, the method returns the current count.</li>
	 * </ul>
	 * 
	 * @param children
	 *            List of RestoreFiles from which folders should be removed.
	 * @param childrenCount
	 *            Current count of RestoreFiles in the list.
	 * @return Updated count of RestoreFiles after removing folders.
	 */
	protected int removeDirectories( List<RestoreFile> children, int childrenCount )
	{
		// A null list returns childrenCount unchanged. For example, a count of 10 with 3 folders
		// removed gives 7.
		if( children != null )
		{
			for( Iterator<RestoreFile> i = children.iterator(); i.hasNext(); )
			{
				RestoreFile tmpFile = i.next();
				if( isFolder( tmpFile ) )
				{
					// note that iterator.remove() also removes the file from children
					i.remove();
					childrenCount--;
				}
			}
		}

		return childrenCount;
	}

	protected boolean isFolder( RestoreFile file )
	{
		return file.isDir();
	}

	@Override
	protected int loadDirectory( CloudRestoreSet restoreSet, List<RestoreFile> children, String parentPath, String filter, int offset, int recordCount, CloudFileFilterHolder rp, String goToFirstItemFileName ) // EffectiveFilter -> CloudFileFilterHolder (the overridden RestoreFileTreeNode.loadDirectory's type)
	{
		if( restoreSet == null || children == null || parentPath == null )
		{
			return 0;
		}
		try
		{
			// getFilterText() must not be null here; an exception there, or anywhere in the load,
			// is caught and yields 0.
			boolean isFilterTextEmpty = restoreSet.getMode().equals( "" ); // getFilterText -> getMode (the base listing's mode test)
			// Loads type "FILE", and an empty filter text asks for "ALL"; folders are then removed
			// and the count is adjusted.
			// getLoader().loadChildren -> RestoreSet.listRestoreFiles (the base loadDirectory's listing: same page, type, view and filter slots)
			return removeDirectories( children, restoreSet.listRestoreFiles( children, toListingDir( parentPath, filter ), offset, recordCount, "FILE", "", isFilterTextEmpty ? "ALL" : "", toFileFilter( restoreSet, rp ) ) );
		}
		catch( Throwable t )
		{
			return 0;
		}
	}
}
