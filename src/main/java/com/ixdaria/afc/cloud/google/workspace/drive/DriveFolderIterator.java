package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.afc.util.FileUtil;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Permission;
import com.google.api.services.drive.model.Revision;
import lombok.SneakyThrows;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Iterates the files of a Drive folder, the revisions folder of a file or a revision folder.
 */
public class DriveFolderIterator extends FileAttributeIterator implements IConstant, NonRetryableErrors {

	/**
	 * Construct an iterator of files in a remote drive folder.
	 *
	 * @param sPath the complete path of the folder to enumerate
	 * @param sFileId the DRIVE file id of the folder to enumerate
	 * @param mgr the Drive manager
	 */
	public DriveFolderIterator(String sPath, String sFileId, DriveManager mgr) {
		// The folder id goes first and the path second in the superclass call, the reverse of this
		// constructor's parameter order.
		super(sFileId, sPath, mgr, false, false, DriveAttribute.class);
	} // DriveFolderIterator

	protected DriveFolderIterator(String sPath, boolean bRecursive, boolean bReturnAttribute, String sPath2, DriveManager mgr, RowIterator<DriveAttribute> rows, String filter, Class<DriveAttribute> classAttr, TemporaryTable<DriveAttribute> table, boolean cacheResults) {
		// sPath2 is passed as the folder id and sPath as the path, matching createIterator, which
		// passes path then folderId.
		super(sPath2, sPath, filter, mgr, classAttr, bRecursive, bReturnAttribute, table, rows, cacheResults);
	} // DriveFolderIterator

	/**
	 * Builds a sibling iterator over the given rows that shares this iterator's table, filter and
	 * flags.
	 */
	protected DriveFolderIterator copyIterator(RowIterator<DriveAttribute> rows) {
		return new DriveFolderIterator(path, gzip, encrypt, fileId, getManager(), rows, filter, attributeClass, table, cached);
	} // createIterator
	
	/**
	 * Loads the entries of this iterator's path into the table.
	 * 
	 * @throws CloudException the cloud exception
	 */
	@Override
	@SneakyThrows
	protected void load() throws CloudException {
		try {
			// A GwsDriveManager source lists shared drives instead of a folder, so the path checks
			// below are skipped for it.
			if (manager instanceof GwsDriveManager) { // is shared drive iterator ?
				GwsDriveManager mgr = (GwsDriveManager)manager;
				mgr.listSharedDrives(this, table);
			} else if (DriveFileUtil.isRevisionsFolderPath(path)) { // is /revisions/ folder ?
				loadRevisionsFolder(path);
			} else if (DriveFileUtil.isRevisionFolderPath(path)) { // is /<rev_id>/ folder ?
				loadRevisionIdFolder(path);
			} else { // drive folder
				loadFolder(path);
			}
		} catch(SQLException e) {
			// SQLException is rethrown unchanged; @SneakyThrows lets it pass the
			// CloudException-only signature.
			throw e;
		} catch(CloudException e) {
			throw e;
		} catch(Throwable t) {
			// Any other failure is wrapped so callers see one exception type.
			throw new CloudException(t.getMessage(), t);
		}
	}

	public DriveManager getManager() {
		return (DriveManager)super.getCacheStore();
	} // getManager

	private void loadFolder(String path) {
		DriveManager mgr = getManager();
		boolean rootShared = mgr.isRootShared();
		OperationMode mode = mgr.operationMode;
		DriveService gws = mgr.getDriveApi();
		// An empty path is the My Drive root only when the root is not shared; with a shared root,
		// folder stays null and the listing falls back to the API's root folder id.
		boolean isRoot = !rootShared && path.isEmpty();
		File folder = null;
		if (isRoot) {
			String rootId = mgr.getRootId();
			folder = gws.getFile(rootId);
			if (folder == null) {
				// A missing root yields an empty listing rather than an error.
				return;
			}
			List<Permission> lsPermissions = mgr.listPermissions(folder.getId());
			folder.setPermissions(lsPermissions);
		} else if (!path.isEmpty()) {
			FileAttribute attr = mgr.getFileAttributeByPath(path);
			if (!(attr instanceof DriveAttribute)) {
				return;
			}
			folder = ((DriveAttribute)attr).getFile();
		}
		
		// The folder itself is emitted as a meta entry, but never for the shared root, where
		// folder is null.
		if (mode.isListMetaFiles() && (!path.isEmpty() || isRoot)) {
			DriveAttribute child = new DriveAttribute(folder, false);
			fillAttribute(child);
			table.insert(child);
		} 
		
		// A non-folder path means the path named a single file, handled in the else branch.
		if (path.isEmpty() || DriveFileUtil.isFolder(folder)) {
			// Files that are neither folders nor shortcuts are collected in batches to cache their
			// revisions. The list is null when revisions are disabled.
			List<File> lsRevisionFiles = mgr.isRevisionsEnabled() ? new LinkedList<File>() : null;
	
			String folderId = folder != null ? folder.getId() : gws.getRootFolderId();
			RowIterator<FileRow> rows = mgr.listFileRows(folderId);
			try {
				while (rows.hasNext()) {
					FileRow row = rows.next();
					DriveAttribute child = new DriveAttribute(row.getFile(), true);
					fillAttribute(child);
					table.insert(child);
					String mimeType = child.getMimeType();
					if (lsRevisionFiles != null) {
						// Folders and shortcuts have no revisions to cache, so they are left out
						// of the batch.
						if (!"application/vnd.google-apps.folder".equals(mimeType) && !"application/vnd.google-apps.shortcut".equals(mimeType)) {
							File f = child.getFile();
							lsRevisionFiles.add(f);
							// The batch is flushed when it reaches exactly the API batch size. For
							// example, with a batch size of 100 and 250 files, there are flushes
							// at 100 and 200, and the rest is handled after the loop.
							if (lsRevisionFiles.size() == gws.getBatchSize()) {
								mgr.cacheRevisions(lsRevisionFiles);
								lsRevisionFiles.clear();
							}
						}
					}
				}
			} finally {
				rows.close();
			}
	
			// Flushes the last partial batch, which the size check inside the loop never reaches.
			if (lsRevisionFiles != null && !lsRevisionFiles.isEmpty()) {
				mgr.cacheRevisions(lsRevisionFiles);
			}
	
		} else { // One file.
			// Shortcuts get no revisions folder and no document copy.
			if (!DriveFileUtil.isShortcut(folder)) {
				if (mode.isSupportRevisions()) {
					// Add the revisions folder of the file.
					String parentPath = DriveFileUtil.getParentPathSegment(path);
					DriveAttribute revisionsFolder = new DriveAttribute(folder.getId(), parentPath);
					fillAttribute(revisionsFolder);
					table.insert(revisionsFolder);
				}
	
				// Only files without an MD5 checksum get a document-copy entry, and only when the
				// mode downloads documents by copy.
				if (!DriveFileUtil.hasMd5Checksum(folder) && mode.isDownloadDocByCopy()) {
					// A file without an MD5 checksum is backed up as a document copy.
					DriveAttribute copied = DriveAttribute.newDocument(folder);
					fillAttribute(copied);
					table.insert(copied);
				}
			}
		}
	}

	private void loadRevisionsFolder(String path) throws CloudException {
		DriveManager mgr = getManager();
		String parentPath = FileUtil.getParent(path);
		// The parent of a revisions folder path ends in the file id, so its name is taken as the
		// file id.
		String folderId = FileUtil.getName(parentPath);

		if (!(mgr.getFileAttributeByPath(parentPath) instanceof DriveAttribute parent)) {
			throw new CloudException("[DriveFolderIterator.loadRevisionsFolder] Cannot find attribute for " + parentPath);
		}

		Iterator<FileRevision> itrRevisions = mgr.getRevisions(parent);
		try {
			// An empty revision list is an error, not an empty folder.
			if (itrRevisions.hasNext()) {
				do {
					FileRevision revision = itrRevisions.next();
					DriveAttribute attr = new DriveAttribute(revision.getRevision(), folderId, false, true);
					fillAttribute(attr);
					table.insert(attr);
				} while (itrRevisions.hasNext());
			} else {
				throw new CloudException("[DriveFolderIterator.loadRevisionsFolder] No revisions found for " + folderId);
			}
		} finally { // Close database resources if any.
			// Only iterators backed by database resources need closing; plain iterators are left
			// alone.
			if (itrRevisions instanceof AutoCloseableResource) {
				AutoCloseableResource acr = (AutoCloseableResource)itrRevisions;
				acr.close();
			}
		}
	}

	private void loadRevisionIdFolder(String path) throws CloudException, SQLException {
		String parentFileId = DriveFileUtil.getRevisionFolderParentFileId(path);
		String revisionId = DriveFileUtil.getRevisionFolderRevisionId(path);
		DriveManager mgr = getManager();
		FileRevision frevision = mgr.getCachedRevision(parentFileId, revisionId);
		if (frevision == null) {
			throw new CloudException("[DriveFolderIterator.loadRevisionIdFolder] No revision found for " + parentFileId + " " + revisionId);
		}

		Revision revision = frevision.getRevision();
		// Revision ids marked as file-as-revision get only the revision folder entry, without the
		// separate content file.
		if (!DriveFileUtil.isFileAsRevisionId(revisionId)) {  // Return the "index" content file.
			DriveAttribute attr = new DriveAttribute(revision, parentFileId, false, false);
			fillAttribute(attr);
			table.insert(attr);
		} // if

		DriveAttribute attr = new DriveAttribute(revision, parentFileId, true, false);
		fillAttribute(attr);
		table.insert(attr);
	}

	/**
	 * Copies a Drive attribute for use in the return values of an iterator.
	 * 
	 * @param attr a Drive attribute
	 * @return a copy of the Drive attribute
	 */
	public DriveAttribute copyAttribute(DriveAttribute attr) {
		return attr.copy();
	} // copyAttribute

	@Override
	public FileAttribute copyAttribute(FileAttribute attr) {
		return copyAttribute((DriveAttribute)attr);
	} // copyAttribute

	@Override
	public CloudStorage getCacheStore() {
		return getManager();
	} // getCacheStore

	@Override
	protected FileAttributeIterator createIterator(RowIterator rows) {
		return copyIterator(rows);
	} // newIterator
	
} // DriveFolderIterator
