/*
 * Builds tree nodes for Google Workspace chat restore items. Each node keeps the GwsFilterSet it
 * was built with and passes it, along with the restore set and option, to every child made through
 * create, so one filter follows the whole branch. Listing goes through the restore set with that
 * filter. Container items are dropped, chat link items are repointed at their target path and
 * type, and the result is sorted. loadChildrenPage pages through loadDirectory and wraps each
 * result as a child node. The messages, shared-files and shared-medias getters scan the children
 * once, keep the three matching nodes in fields, and then empty the child list.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.GwsItemHelper;
import com.ixdaria.obx.core.profile.EffectiveFilter;
import com.ixdaria.obx.core.profile.GwsFilterSet;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

public class ChatFileTreeNode extends RestoreFileNode
{
	/**
	 * Stays null until initState copies it from the restore set; the no-argument constructor
	 * leaves it null.
	 */
	private RestoreSet$SourceType sourceType = null;

	private GwsFilterSet restoreProfile;

	/**
	 * Built with this node and starts with all counts at zero; getCounters hands out this same
	 * instance.
	 */
	private final ChatCounters counters = new ChatCounters(this);

	private List<String> pendingNames = new ArrayList<>();
	
	/**
	 * These three fields are set only by loadChatNodes. A field stays null if no child has the
	 * matching extension type.
	 */
	ChatFileTreeNode sharedFilesNode;
		
	ChatFileTreeNode sharedMediasNode;
	
	ChatFileTreeNode messagesNode;

	/**
	 * Used by createChild2 for user objects that are not RestoreFiles. initState does not run, so
	 * sourceType and restoreProfile stay null.
	 */
	public ChatFileTreeNode()
	{
	}

	public ChatFileTreeNode( RestoreFile file, CloudRestoreSet restoreSet, String basePath, RestoreOption option, GwsFilterSet gwsFp )
	{
		super( file, restoreSet, basePath, option );		
		restoreProfile = gwsFp;
		// Runs after super so that restoreSet and the file are already in place when initState
		// reads them.
		initState();
	}

	public ChatFileTreeNode( RestoreFile file, CloudRestoreSet restoreSet, Icon defaultIcon, String basePath, boolean includeStatus, boolean longText, boolean exclusionsOnly, boolean matchable, RestoreOption option, GwsFilterSet gwsFp )
	{
		super( file, restoreSet, defaultIcon, basePath, includeStatus, longText, exclusionsOnly, matchable, option );
		this.restoreProfile = gwsFp;
		initState();
	}

	public RestoreSet$SourceType getSourceType()
	{
		return sourceType;
	}

	private void initState()
	{		
		sourceType = restoreSet.getSourceType();
		
		// The &= can only clear restorable. A node the superclass already marked non-restorable
		// stays that way even if GwsItemHelper accepts the file.
		restorable &= GwsItemHelper.isRestorable( getFile() );
	}

	public GwsFilterSet getRestoreProfile()
	{
		return restoreProfile;
	}

	@Override
	public RestoreFile getFile()
	{
		return (RestoreFile) userObject;
	}

	private boolean isChatFile()
	{
		return isWorkspaceFile( getFile() );
	}

	private static boolean isWorkspaceFile( RestoreFile file )
	{
		if( file == null )
			return false;
		// Null files give false; otherwise the answer depends only on whether the extension type
		// is a container resource type.
		return WorkspaceResourceTypes.isContainerResourceType( file.getExtType() );
	}

	private static boolean isSkipped( RestoreFile file )
	{
		return GwsItemHelper.isContainer( file );
	}

	@Override
	protected boolean isFolder( RestoreFile file )
	{
		// Overrides the plain isDir test, so removeDirectories drops only what GwsItemHelper calls
		// metadata folders.
		return GwsItemHelper.isMetadataFolder( file );
	}

	@Override
	protected String buildTooltipPath( RestoreFile file )
	{
		if( restoreSet == null )
			throw new RuntimeException( "RestoreSet cannot be null." );
		return restoreSet.getFileSystem().getDisplayPath( file );
	}

	/**
	 * The includeStatus argument is not passed on; a RestoreFile always goes through
	 * createChildNode2.
	 */
	protected ChatFileTreeNode createChild2( Object userObj, boolean includeStatus )
	{
		if( !( userObj instanceof RestoreFile ) )
		{
			return new ChatFileTreeNode();
		}
		return createChildNode2( (RestoreFile) userObj );
	}

	protected ChatFileTreeNode createChildNode2( RestoreFile childResource )
	{
		// The child's base path prefers the parent's virtual path and falls back to the full path
		// when that is null or empty. For example, virtual path "" with full path "\\a" gives
		// "\\a". It stays "" when this node's user object is not a RestoreFile.
		String fileSystemPath = "";
		if( userObject instanceof RestoreFile )
		{
			fileSystemPath = ( (RestoreFile) userObject ).getVirtualPath();
			if( fileSystemPath == null || "".equals( fileSystemPath ) )
			{
				fileSystemPath = ( (RestoreFile) userObject ).getFullPath();
			}
		}
	
		return create( childResource, restoreSet, fileSystemPath, restoreOption, restoreProfile );
	}

	/**
	 * Lists the child files of the given parent, filtered by the restore profile.
	 * 
	 * @return List of child RestoreFiles, or an empty list if loading fails.
	 */
	@Override
	public List<RestoreFile> listChildren( RestoreFile parent )
	{
		try
		{
			// Any Throwable from listing, including errors, becomes an empty list, so the node
			// then shows no children.
			return listFiles( parent, restoreProfile );
		}
		catch( Throwable t )
		{
			return new ArrayList<>();
		}
	}

	public List<RestoreFile> listFiles( RestoreFile parent, GwsFilterSet filter )
	{
		List<RestoreFile> fileList = new ArrayList<>();
		List<RestoreFile> children = RestoreFileNode.listChildren( restoreSet, parent, filter );
		// A null result from the static listing is treated the same as no children.
		if( children != null )
		{
			for( RestoreFile file : children )
			{
				if( !isSkipped( file ) )
				{
					String linkType = file.getExtType();
					// Only these two link types are rewritten; every other non-container item is
					// added unchanged.
					if(
						"CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals( linkType ) ||
						"CHAT_USER_CHAT_SPACE_LINK".equals( linkType )
					)
					{
						// show chat links under their target path and type
						String fsoPath = file.getFileSystemObjectTargetCanonicalPath();
						// The target type and virtual path are set on the file object itself, so
						// the change is seen by anyone else holding the same RestoreFile. Links
						// with no target path keep their own path and type.
						if( fsoPath != null && !fsoPath.isEmpty() )
						{
							file.setFileSystemObjectType( file.getFileSystemObjectTargetType() );
							file.setVirtualPath( fsoPath );
						}
					}
					fileList.add( file );
				
				}
			}
		}
		// Sorting happens after filtering, on the already rewritten files.
		fileList.sort( GwsItemHelper.RESTORE_FILE_ORDER );
		
		return fileList;
	}

	@Override
	protected int loadDirectory( CloudRestoreSet restoreSet, List<RestoreFile> children, RestoreFile filter, int offset, int recordCount, EffectiveFilter rp )
	{
		try
		{
			// A null or non-directory filter gives 0 children before anything is loaded.
			if( filter == null || !filter.isDir() )
			{
				// Not a directory, no children to list
				return 0;
			}
			// A file system object is only listed into when the backup set exists and follows
			// links.
			if( filter.isFileSystemObject() )
			{
				BackupSet backupSet = restoreSet.getBackupSet3();
				if( backupSet == null || !backupSet.isFollowLink() )
				{
					// Links are not followed, don't list children
					return 0;
				}
			}
		}
		catch( Throwable t )
		{
			// Print out the exception only for debugging
			if( RestoreFileTree.DEBUG ) t.printStackTrace();
		}
		// Runs even when the checks above threw. It switches on both files and directories in the
		// loader's shared list options before the base listing reads them.
		restoreSet.getLoader().getContext().getFileSystem().getListOptions().setIncludeFiles( true )
																				.setIncludeDirs( true );
		return super.loadDirectory( restoreSet, children, filter, offset, recordCount, rp );
	}

	@Override
	protected int loadDirectory( CloudRestoreSet restoreSet, List<RestoreFile> children, String parentPath, String filter, int offset, int recordCount, EffectiveFilter rp, String goToFirstItemFileName )
	{
		// Only this node's own path, and only when it is a chat container, uses the chat loader;
		// every other path goes to super.
		if( StringUtil.isEqual( parentPath, getFile().getFullPath() ) && isChatFile() )
		{
			try
			{
				if( restoreSet == null || children == null || parentPath == null )
				{
					return 0;
				}
				// With empty filter text the last argument is "ALL"; with text such as "abc" it is
				// "". The count from loadChildren is then reduced by one for each metadata folder
				// removed from children.
				boolean filterTextStateAll = restoreSet.getFilterText().isEmpty();
				return removeDirectories( children, restoreSet.getLoader().loadChildren( restoreSet.getFilterText(), children, parentPath, filter, offset, recordCount, "ALL", rp, "", filterTextStateAll ? "ALL" : "" ) );
			}
			catch( Throwable t )
			{
				return 0;
			}
		}

		return super.loadDirectory( restoreSet, children, parentPath, filter, offset, recordCount, rp, goToFirstItemFileName );
	}

	public static ChatFileTreeNode create( RestoreFile file, CloudRestoreSet restoreSet, String basePath, RestoreOption option, GwsFilterSet gwsFp )
	{
		return new ChatFileTreeNode( file, restoreSet, basePath, option, gwsFp );
	}

	public static ChatFileTreeNode createWithIcon( RestoreFile file, CloudRestoreSet restoreSet, Icon defaultIcon, String basePath, boolean includeStatus, boolean longText, boolean exclusionsOnly, boolean matchable, RestoreOption option, GwsFilterSet gwsFp )
	{
		return new ChatFileTreeNode( file, restoreSet, defaultIcon, basePath, includeStatus, longText, exclusionsOnly, matchable, option, gwsFp );
	}

	public ChatCounters getCounters()
	{
		return counters;
	}

	@Override
	public int loadChildrenPage( Collection<TreeNode> coll, int offset, int recordCount, EffectiveFilter rp )
	{
		// Offset 0, recordCount 0, and values below -1 return 0 early; -1 and positive values go
		// through. For example, offset 5 with recordCount 0 loads nothing.
		if( coll == null || offset == 0 || offset < -1 || recordCount == 0 || recordCount < -1 )
		{
			return 0;
		}

		List<RestoreFile> apiChildren = new ArrayList<>();
		int res;
		if( userObject instanceof RestoreFile )
		{
			res = loadDirectory( restoreSet, apiChildren, (RestoreFile) userObject, offset, recordCount, rp );
			Iterator<RestoreFile> i = apiChildren.iterator();
			while( i.hasNext() )
			{
				RestoreFile tmpFile = (RestoreFile) i.next();
				// The parent link is set before wrapping, so each child file refers back to this
				// node's file.
				tmpFile.setParentRestoreFile( (RestoreFile) userObject );
				coll.add( createChild2( tmpFile, false ) );
			}
		}
		else
		{
			res = 0;
		}
		// Returns the loader's count, not the number of nodes added to coll.
		return res;
	}

	public ChatFileTreeNode getSharedFilesNode()
	{
		loadChatNodes();
		return sharedFilesNode;
	}
	
	public ChatFileTreeNode getSharedMediasNode()
	{
		loadChatNodes();
		return sharedMediasNode;
	}
	
	public ChatFileTreeNode getMessagesNode()
	{
		loadChatNodes();
		return messagesNode;
	}
	
	private void loadChatNodes()
	{
		// After the first scan this returns at once, so the three fields keep their first values.
		if( filesLoaded )
			return;
		
		populateChildren();
		
		Enumeration e = children();
		while( e.hasMoreElements() )
		{
			Object obj = e.nextElement();
			if( obj instanceof ChatFileTreeNode )
			{
				ChatFileTreeNode chatFileTreeNode = (ChatFileTreeNode) obj;
				Object userObject = ((ExplorerItem)obj).getUserObject();
				if( userObject instanceof RestoreFile )
				{
					RestoreFile restoreFile =  (RestoreFile) userObject;
					String extType = restoreFile.getExtType();
					// Children are matched by extension type; if two children share a type, the
					// later one wins.
					if( "CHAT_MESSAGES".equals( extType ) )
					{
						messagesNode = chatFileTreeNode;
					}
					else if( "CHAT_SHARED_FILES".equals( extType ) )
					{
						sharedFilesNode = chatFileTreeNode;
					}
					else if( "CHAT_SHARED_MEDIAS".equals( extType ) )
					{
						sharedMediasNode = chatFileTreeNode;
					}
				}
			}
		}
		// The captured nodes now exist only in the fields. Setting filesLoaded makes later getter
		// calls skip the scan.
		removeAllChildren();
		filesLoaded = true;
	}

	@Override
	protected RestoreTreeNode createChildNode( RestoreFile childResource )
	{
		// Routes the base class's child creation through the chat version, so children are
		// ChatFileTreeNodes that carry the same profile.
		return createChildNode2( childResource );
	}

	@Override
	protected ExplorerItem createChild( Object userObj, boolean includeStatus )
	{
		return createChild2( userObj, includeStatus );
	}

}
