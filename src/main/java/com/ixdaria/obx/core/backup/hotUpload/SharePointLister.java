/*
 * Lists SharePoint items for hot upload and decides which paths are selected or deselected. Single
 * paths are looked up with findItem on an Office365SharePointOnlineBackupMgr, so fileHandler must
 * be of that type. loadDeselectedSources turns each deselected path of the backup set into a
 * metadata element and runs an RClosure task per element. The tasks add stored dependency paths to
 * deselectedSources, which isEntryDeselected and isPathDeselected then read, so loading must
 * finish before those checks. isSelectedSource consults the change manager first, then the
 * inherited check, then the folder types along the path.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListItemElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListItemMetadata;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointMetadataElement;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.backup.cmd.AsyncTask;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointChangeManager;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;

import java.util.ArrayList;
import java.util.List;

public class SharePointLister extends FilteringLister
{
	/**
	 * Shared with the RClosure tasks and filled only through the synchronized
	 * addDeselectedSources.
	 */
	protected ArrayList<DeselectedSource> deselectedSources = new ArrayList<DeselectedSource>();
	/**
	 * The change manager gives the recursion flag, extra selected files and the stored records
	 * read by RClosure.
	 */
	protected SharePointChangeManager metaFilter;

	public SharePointLister( AbstractCommandInfo commandInfo, Office365SharePointOnlineBackupMgr backupMgr, BackupSet backupSet, BackupSetEvent event, String enumPath, SharePointChangeManager metaFilter )
	{
		// getEnabled is called on metaFilter here, so it must not be null at construction.
		super( commandInfo, backupMgr, backupSet, event, enumPath, metaFilter.getEnabled() );
		this.metaFilter = metaFilter;
	}

	@Override
	public boolean isAlreadyUploaded( BackupFileLocal item )
	{
		// items of extension type RAW_FOLDER are not checked
		String exType = item.getExtType();
		// Items whose extension type is the RAW_FOLDER name always count as not uploaded.
		if( Constant.FolderType.RAW_FOLDER.name().equals( exType ) )
			return false;
		return super.isAlreadyUploaded( item );
	}

	@Override
	public String getFullPath( BackupFileLocal item )
	{
		String key = item.getExMailSubject();
		// Any subject other than the empty string, null included, is the key; only an empty
		// subject falls back to the full path.
		return ( !"".equals( key ) ) ? key : item.getFullPath();
	}

	public PathEntry getItemByPath( String path ) throws CloudException
	{
		// Looks the path up with isRelevantData set to false.
		return getItemByPath( path, false );
	}

	public PathEntry getItemByPath( String path, boolean isRelevantData ) throws CloudException
	{
		// Returns null when the manager finds no item.
		FileEntry item = ( ( Office365SharePointOnlineBackupMgr )fileHandler ).findItem( path, isRelevantData );
		if( item == null )
		{
			return null;
		}
		return new ItemHolder( item );
	}

	public void loadDeselectedSources()
	{
		List<String> deselectedPaths = backupSet.getDeselectedSourceList();
		// With no deselected paths, no task context is created and nothing is waited for.
		if( deselectedPaths.isEmpty() )
			return;
		RuntimeContext ctx = new RuntimeContext( 4, 100 );
		Office365SharePointOnlineBackupMgr spLoader = ( Office365SharePointOnlineBackupMgr )fileHandler;
		for( String path : deselectedPaths )
		{
			try
			{
				Object obj = spLoader.getAttribute( path );
				if( obj instanceof SharePointAttribute )
				{
					SharePointAttribute spInfo = ( SharePointAttribute )obj;
					SharePointElement spItem = spInfo.getElement();
					if( spItem == null )
						continue;
					SharePointMetadataElement md = null;
					// Directory list items are wrapped as list-item metadata; other metadata
					// elements are used as they are, and any other element is skipped.
					if( spItem instanceof SharePointListItemElement && spItem.getFsoType().isDir() )
					{
						SharePointListItemElement spItemlt = ( SharePointListItemElement )spItem;
						md = new SharePointListItemMetadata( spItemlt.getItem(), spItemlt.getSiteUrl(), spItemlt.getFullPath(), spItemlt.getDisplayPath(), spItemlt.getManager(), spItemlt.getDependencyController() ); // getTitle -> getItem: the wrapped item (012 ListItemMetadataElement takes the item record first)
					}
					else if( spItem instanceof SharePointMetadataElement )
						md = ( SharePointMetadataElement )spItem;
					if( md != null )
					{
						// One task per element, labelled with its full path.
						AsyncTask task = new RClosure( this, md );
						ctx.add( task, "Deselect - " + task.getTaskName() );
					}
				}
			}
			catch( Exception ex )
			{
				// A failure on one path is printed and the other paths are still processed.
				ex.printStackTrace();
			}
		}
		try
		{
			// Blocks until every queued task has run; any failure is swallowed, so
			// deselectedSources may hold only the dependencies that were read.
			ctx.waitForAll( this );
		}
		catch( Throwable t )
		{
		}
	}

	/**
	 * Synchronized because tasks may call it at the same time; every path of every element is
	 * added, with no removal of duplicates.
	 */
	private synchronized void addDeselectedSources( List<DeselectionElement> list )
	{
		for( DeselectionElement de : list )
		{
			for( String path : de.getDeselectedPaths() )
			{
				deselectedSources.add( new DeselectedSource( path ) );
			}
		}
	}

	public boolean isEntryDeselected( GoodList fileIndex, IFilterable item, boolean isDir )
	{
		// Delegates to the inherited isPathSelected with the loaded deselected sources as the list
		// to match.
		return isPathSelected( item, fileIndex, deselectedSources, null, isDir );
	}

	public boolean isPathDeselected( GoodList fileIndex, String path, boolean isDir )
	{
		// Delegates to the inherited isPathPartial with the same deselected list.
		return isPathPartial( fileIndex, path, deselectedSources, null, isDir );
	}

	@Override
	protected FileIterator createChildLister( HotUploader filter, String sPath, String relativePath, String lastFilePath )
	{
		// Uses the SharePoint iterator, so the root name and count of a
		// SharePointAttributeIterator source can be read.
		return new SharePointFileIterator( this, fileHandler, filter, sPath, relativePath, checkNetworkDrive, false, lastFilePath );
	}

	@Override
	public boolean isSelectedSource( String entryPath, String escapedEntryPath )
	{
		// A path the change manager reports through removeFile is selected before any other check.
		if( metaFilter != null && metaFilter.removeFile( entryPath ) )
		{
			return true;
		}

		if( super.isSelectedSource( entryPath, escapedEntryPath ) )
			return true;

		String filePath = entryPath;
		// Walks from the entry up through its parents until getParent returns null; the first meta
		// or hidden folder type met decides.
		while( filePath != null )
		{
			String filename = FileUtil.getName( filePath );
			Constant.FolderType folderType = Constant.FolderType.parseFolderTypeByFolderName( filename );
			if( Constant.FolderType.isMetaFolderType( folderType ) ) // check if this is the meta folder path
			{
				// this is the meta folder, check if it has subfolder
				try
				{
					// A meta folder is selected only when its meta-folder path, taken from the
					// escaped entry path, still contains a "/"; any error there means not
					// selected.
					return SharePointBaseManager.getMetaFolderPath( escapedEntryPath, Constant.FolderType.META_FOLDER ).contains( "/" );
				}
				catch( Throwable e )
				{
					return false;
				}
			}
			else if( folderType.isHidden() && !Constant.FolderType.UNKNOWN.equals( folderType ) || Constant.FolderType.MANAGED_METADATA.equals( folderType ) || Constant.FolderType.EXTERNAL_CONTENT_TYPES.equals( folderType ) )
			{
				return true;
			}
			else
			{
				filePath = FileUtil.getParent( filePath );
			}
		}
		// No ancestor had a deciding folder type.
		return false;
	}

	public SharePointChangeManager getMetaFilter()
	{
		return metaFilter;
	}

	/**
	 * Deselection task of one metadata element: the dependencies stored with the element's last
	 * backed-up metadata file ("Depcy" of its SharePointMetadata, as the change manager reads the
	 * stored record of a path) are added to the lister's deselected sources.
	 */
	static class RClosure extends AsyncTask
	{
		private final SharePointLister lister;
		private final SharePointMetadataElement md;

		RClosure( SharePointLister lister, SharePointMetadataElement md )
		{
			this.lister = lister;
			this.md = md;
		}

		@Override
		public boolean shouldSkip()
		{
			// Without the change manager there is no stored record to read the dependencies from.
			return lister.metaFilter == null;
		}

		@Override
		protected void execute() throws Exception
		{
			// A path with no stored backup file adds nothing.
			com.ixdaria.afc.bfs.BackupFile bf = lister.metaFilter.getBackupFile( md.getFullPath() );
			if( bf == null )
				return;
			SharePointElement.IndexedInfo info = SharePointBaseManager.getIndexedInfo( bf );
			// Only SharePointMetadata records carry a dependency list; other indexed info is
			// ignored.
			if( info instanceof com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointMetadata )
			{
				List<DeselectionElement> dependencies = ( ( com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointMetadata )info ).getDependencyList();
				if( dependencies != null )
					lister.addDeselectedSources( dependencies );
			}
		}

		@Override
		public String getTaskName()
		{
			// The element's full path, also used in the task label given in loadDeselectedSources.
			return md.getFullPath();
		}
	}

}
