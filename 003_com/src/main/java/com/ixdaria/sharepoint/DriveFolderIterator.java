package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.sharepoint.Releasable;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

/**
 * Iterates the items of a Google Drive folder.
 */
public class DriveFolderIterator
	extends AbstractFileIterator
	implements CloudConfig2, BackupMgrMarker
{
	/**
	 * Main constructor for lookup of a new folder. Use withIterator() to construct an iterator
	 * on the same folder with a different row iterator.
	 */
	public DriveFolderIterator(String path, String rootPath, DriveManager manager)
	{
		super(rootPath, path, manager, false, false, DriveAttribute.class);
	}

	/**
	 * Constructor to copy this iterator.
	 */
	protected DriveFolderIterator(String path, boolean all, boolean includeRoot, String rootPath, DriveManager manager, RowCursor iterator, String timeStamp, Class rowClass, TemporaryTable table, boolean cacheResults)
	{
		super(rootPath, path, timeStamp, manager, rowClass, all, includeRoot, table, iterator, cacheResults);
	}

	/**
	 * Returns a new iterator on the same folder as this one but with a different row iterator so a
	 * different set of rows is returned.
	 *
	 * @param iterator
	 * @return
	 */
	protected DriveFolderIterator withIterator(RowCursor iterator)
	{
		// Shares the table, path and options; only the row cursor differs.
		DriveFolderIterator childIt = new DriveFolderIterator(path, all, includeRoot, rootPath, getFolder(), iterator, timeStamp, rowClass, table, cacheResults);
		return childIt;
	}

	/**
	 * Use the path to the folder to load files/folders for that folder into the table used
	 * for iteration.
	 *
	 * @throws CloudException2
	 * @throws SQLException
	 */
	@Override
	protected void load() throws CloudException2, SQLException
	{
		try
		{
			// For GwsManager, shared drives are listed whatever the path.
			if (cloudManager instanceof GwsManager)
			{
				((GwsManager) cloudManager).listSharedDrives(this, table);
			}
			else if (DriveUtils.isRevisionsFolderPath(path))
			{
				loadRevisions(path);
			}
			else if (DriveUtils.isRevisionIdPath(path))
			{
				loadRevisionFile(path);
			}
			else
			{
				loadDirectory(path);
			}
		}
		catch (SQLException e)
		{
			throw e;
		}
		catch (CloudException2 e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new CloudException2(t.getMessage(), t);
		}
	}

	/**
	 * Returns the DriveManager that owns this iterator.
	 *
	 * @return
	 */
	public DriveManager getFolder() { return (DriveManager) super.getCloudManager(); }

	/**
	 * Loads the drive metadata for a directory into the temporary table.
	 *
	 * @param path
	 */
	private void loadDirectory(String path)
	{
		DriveManager drive = this.getFolder();

		boolean isTeamDrive = drive.isTeamDrive();
		CredentialProvider wrapper = drive.operationMode;
		DriveClient driveClient = drive.getDriveClient();
		File directory = null;
		// On a team drive an empty path leaves directory null, and children are listed under the
		// default folder id instead.
		boolean rootFolder = !isTeamDrive && path.isEmpty();
		if (rootFolder)
		{
			directory = driveClient.getFile(drive.getRootFolderId());
			// If the root folder cannot be fetched, nothing is loaded.
			if (directory == null)
				return;

			directory.setPermissions(drive.listPermissions(directory.getId()));
		}
		else if (!path.isEmpty())
		{
			FileAttribute attribute = drive.getNodeInfo(path);
			// If the path does not resolve to a Drive row, nothing is loaded.
			if (attribute instanceof DriveAttribute)
				directory = ((DriveAttribute) attribute).getFile();
			else
				return;
		}

		// Depending on the wrapper options insert an item for the folder and/or the revisions folder
		if (wrapper.isFilesIncluded() && !(path.isEmpty() && !rootFolder))
		{
			DriveAttribute item = new DriveAttribute(directory, false);
			fillMetadata(item);
			table.insert(item);
		}
		// A non-folder item gets a revisions folder and a document row instead of children. The
		// root folder and shortcuts get no document row.
		if (!path.isEmpty() && !DriveUtils.isFolder(directory))
		{
			if (!DriveUtils.isRootFolder(directory))
			{
				if (wrapper.isRevisionsIncluded())
				{
					String name = DriveUtils.getFileName(path);
					DriveAttribute item = new DriveAttribute(directory.getId(), name);
					fillMetadata(item);
					table.insert(item);
				}

				if (!DriveUtils.isShortcut(directory) && wrapper.isDocumentsIncluded())
				{
					DriveAttribute item = DriveAttribute.createDocument(directory);
					fillMetadata(item);
					table.insert(item);
				}
			}

			return;
		}

		// Files are cached for later revision lookups only when revisions are enabled.
		List folderCache = (drive.isRevisionsEnabled()) ? new LinkedList() : null;

		// Insert drive metadata for all files and folders in the directory, and keep a list of
		// files for caching
		String parentId = (directory != null) ? directory.getId() : driveClient.getDefaultFolderId();
		RowCursor iterator = drive.findFile(parentId);
		try
		{
			while (iterator.hasNext())
			{
				DriveFileItem driveItem = (DriveFileItem) iterator.next();
				DriveAttribute item = new DriveAttribute(driveItem.getFile(), true);
				fillMetadata(item);
				table.insert(item);

				String mimeType = item.getMimeType();
				// Folders and shortcuts are not cached. With a batch size of 100, 250 files go as
				// 100, 100, then 50 after the loop.
				if (folderCache != null && !"application/vnd.google-apps.folder".equals(mimeType) && !"application/vnd.google-apps.shortcut".equals(mimeType))
				{
					folderCache.add(item.getFile());
					if (folderCache.size() == driveClient.getBatchSize())
					{
						drive.cacheFiles(folderCache);
						folderCache.clear();
					}
				}
			}
		}
		finally
		{
			// Released even if an insert throws.
			iterator.release();
		}

		// Peform any caching of files as a batch before returning
		if (folderCache != null && !folderCache.isEmpty())
			drive.cacheFiles(folderCache);
	}

	/**
	 * Inserts items for the revisions in the revisions folder.
	 *
	 * @param path
	 * @throws CloudException2
	 */
	private void loadRevisions(String path) throws CloudException2
	{
		DriveManager drive = this.getFolder();
		String filePath = FileUtil.getParent(path);
		String name = FileUtil.getBaseName(filePath);
		FileAttribute fileAttr = drive.getNodeInfo(filePath);
		if (!(fileAttr instanceof DriveAttribute))
			throw new CloudException2("[DriveFolderIterator.loadRevisionsFolder] Cannot find attribute for " + filePath);

		DriveAttribute folder = (DriveAttribute) fileAttr;
		Iterator revIt = getFolder().revisionIterator(folder);
		try
		{
			// A file with no revisions is treated as an error, not as an empty folder.
			if (!revIt.hasNext())
				throw new CloudException2("[DriveFolderIterator.loadRevisionsFolder] No revisions found for " + name);

			while (revIt.hasNext())
			{
				DriveRevisionItem item = (DriveRevisionItem) revIt.next();
				DriveAttribute revision = new DriveAttribute(item.getRevision(), name, false, true);
				fillMetadata(revision);
				table.insert(revision);
			}
		}
		finally
		{
			// Only iterators that hold resources need releasing.
			if (revIt instanceof Releasable)
				((Releasable) revIt).release();
		}
	}

	/**
	 * Inserts items for the revision JSON file and the binary content in the revision
	 * folder.
	 *
	 * @param path
	 * @throws CloudException2
	 */
	private void loadRevisionFile(String path) throws CloudException2
	{
		String fileId = DriveUtils.getFileIdFromPath(path);
		String revisionId = DriveUtils.getRevisionIdFromPath(path);
		DriveRevisionItem item = getFolder().findRevision(fileId, revisionId);
		if (item == null)
			throw new CloudException2("[DriveFolderIterator.loadRevisionIdFolder] No revision found for " + fileId + " " + revisionId);

		Revision revision = item.getRevision();
		// The JSON row is skipped for binary content ids; the content row is always added.
		if (!DriveUtils.isBinaryContent(revisionId))
		{
			DriveAttribute json = new DriveAttribute(revision, fileId, false, false);
			fillMetadata(json);
			table.insert(json);
		}

		DriveAttribute content = new DriveAttribute(revision, fileId, true, false);
		fillMetadata(content);
		table.insert(content);
	}
	
	public DriveAttribute copyAttribute(DriveAttribute node) { return node.copyRow(); }

	@Override
	public FileAttribute createAttributes(FileAttribute node) { return copyAttribute((DriveAttribute) node); }

	@Override
	public CloudManager getCloudManager() { return getFolder(); }

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor delegate) { return withIterator(delegate);	}
}
