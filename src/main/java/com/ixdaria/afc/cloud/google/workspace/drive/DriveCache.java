package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.CloudRuntimeException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.cache.FolderNode;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.File;
import lombok.SneakyThrows;

import java.sql.SQLException;

/**
 * A cache of Drive file attributes that keeps the manager's file table in step and looks up
 * revisions from the revision cache.
 */
class DriveCache extends CloudCache {

	final DriveManager manager;

	DriveCache(DriveManager manager, AbstractCachedCloudManager mgr, Class attrClass, boolean bSaveInCache) {
		super(mgr, attrClass, bSaveInCache);
		this.manager = manager;
	} // DriveCache

	protected DriveFolderIterator createFolderIterator(String path, String folderId, boolean recursive, boolean withAttributes, boolean cacheResults, String filter, FileListOption option) {
		// The fourth and fifth arguments are fixed to true for every cache-created iterator.
		return manager.listDirectFromCloud(folderId, recursive, withAttributes, true, true, path, cacheResults, filter, option);
	} // createFolderIterator

	@Override
	protected boolean shouldKeepFolderNode(FolderNode node) {
		String path = node.getPath();

		// The root folder node is never kept.
		if (path.isEmpty()) { // Root folder
			return false;
		}

		// Non-folder paths are always kept.
		if (!DriveFileUtil.isFolderPath(path)) { // is not a directory path
			return true;
		}

		try {
			FileAttribute attr = manager.getFileAttributeByPath(path);
			if (!(attr instanceof DriveAttribute)) {
				return false;
			}

			String mimeType = ((DriveAttribute)attr).getMimeType();
			// Ordinary Drive folders are dropped, while other folder-like nodes, such as revision
			// paths or file nodes, are kept.
			return !"application/vnd.google-apps.folder".equals(mimeType); // don't keep normal folder
		} catch (Exception e) {
			// Lookup failures are rethrown unchecked because this override cannot throw checked
			// exceptions.
			throw new RuntimeException("[DriveManager.Cache.isTemporaryFolderNode] Failed to get file attribute." + " sPath=" + path + ". Cause=" + e, e);
		}
	} // shouldKeepFolderNode

	public DriveAttribute getDriveAttribute(String path, String name, boolean bExtendTimer, boolean bExtendAllParentTimer) throws CloudException {
		// If this is a request for revision resources, then return the attribute from the revision
		// cache as the normal file cache does not contain any revision.
		String fullPath = joinPath(path, name);
		String[] segmentPath = StringUtil.split(fullPath, "/");

		int index = -1;
		// The first and last segments are never checked, so a path starting or ending in
		// "revisions" takes the normal cache route.
		for (int i = 1; i < segmentPath.length -1; i++) {
			String segment = segmentPath[i];
			if ("revisions".equals(segment)) {
				index = i;
				break;
			}
		} // for

		if (index == -1) { // Not a revisions folder
			return  (DriveAttribute)super.getChildFile(path, name, bExtendTimer, bExtendAllParentTimer);
		}

		// The segments before and after "revisions" are the file id and the revision id.
		String fileId = segmentPath[index-1];
		String revisionId = segmentPath[index+1];
		try {
			FileRevision frevision = manager.getCachedRevision(fileId, revisionId);
			if (frevision == null) {
				return null;
			}
			// The name decides the entry kind: "content" selects the content file, and a name
			// equal to the revision id selects the revision folder.
			return new DriveAttribute(frevision.getRevision(), fileId, "content".equals(name), revisionId.equals(name));
		} catch(Exception e) {
			// The revision table throws its SQLException undeclared, hence the wide catch.
			throw new CloudException("[DriveManager.Cache.get] Failed to get file revision." + " sFileId=" + fileId + ", sRevisionId=" + revisionId + ". Cause=" + e, e);
        }
	}

	/**
	 * Places a Drive folder, file or shortcut attribute in the file table and the cache. Other
	 * attribute types are not cached.
	 * 
	 * @param sPath the complete path of the Drive resource
	 * @param attr a Drive attribute with full metadata for the Drive resource
	 * @param bSync the sync flag passed to the cache
	 * @return false if the attribute type is not cached, otherwise the result of the cache
	 */
	@SneakyThrows
	public boolean putAttribute(String sPath, DriveAttribute attr, boolean bSync) {
		String type = attr.getExtType();
		// Only these three types reach the file table and the cache; revision and document entries
		// are skipped.
		if (!"DRIVE_FOLDER".equals(type) && !"DRIVE_FILE".equals(type) && !"DRIVE_SHORTCUT".equals(type)) {
			return false;
		}

		File f = attr.getFile();
		// Locks on the manager, like removeFileRow and invalidate, so file table changes never
		// interleave.
		synchronized(manager) {
			if (manager.fileTable != null && f != null) {
				try {
					// Add the row to the file table.
					manager.fileTable.insertRow(new FileRow(f));
				} catch(SQLException e) {
					throw new CloudException(e.getMessage(), e);
				}
			}
		}

		return super.writeFile(sPath, attr, bSync);
	} // putAttribute

	/**
	 * Removes the file row of an entry and then the cached Drive file by name.
	 * 
	 * @param sParentPath the name of the parent folder
	 * @param sName the name of the Drive file
	 * @return the result of the cache removal
	 * @throws CloudException
	 */
	@Override
	public boolean removeFileByName(String sParentPath, String sName) throws CloudException {
		String sPath = manager.getEntryName(sParentPath, sName);
		// The entry name is passed in place of the parent file id, unlike in removeAttribute.
		removeFileRow(sPath, sName);
		return super.removeFileByName(sParentPath, sName);
	} // removeFileByName

	/**
	 * Removes the file row of a Drive attribute and then the attribute from the cache.
	 * 
	 * @param path the path of the entry
	 * @param attr the attribute to remove
	 * @return the result of the cache removal
	 * @throws CloudException
	 */
	public boolean removeAttribute(String path, DriveAttribute attr) throws CloudException {
		// The file row goes before the cache entry, so a failed table delete leaves the cache
		// unchanged.
		removeFileRow(attr.getParentFileId(), attr.getFileId());
		return super.removeAttribute(path, attr);
	} // removeAttribute

	/**
	 * Removes the file row.
	 * 
	 * @param sParentFileId the file id of the parent folder
	 * @param sFileId the file id
	 * @throws CloudException
	 */
	private void removeFileRow(String sParentFileId, String sFileId) throws CloudException {
		synchronized(manager) {
			if (manager.fileTable != null) {
				try {
					manager.fileTable.deleteRow(FileRow.create(sParentFileId, sFileId));
				} catch(SQLException e) {
					throw new CloudException(e.getMessage(), e);
				}
			}
		}
	}


	/**
	 * Invalidates the cache for a folder: the folder is marked for refresh and its rows are
	 * deleted from the file table.
	 * 
	 * @param sPath a folder path
	 */
	@Override
	@SneakyThrows
	public void invalidate(String sPath) throws CloudRuntimeException {
		synchronized(manager) {
			// "dummy" only shapes an entry name whose prefix covers every child of the folder.
			String prefix = manager.getEntryName(sPath, "dummy");
			manager.refreshFolders.add(prefix);
			if (manager.fileTable != null) {
				try {
					// Delete the rows in the range of the folder's entry prefix.
					RowIterator<FileRow> rows = manager.fileTable.listRange(FileRow.createMinimum(prefix), FileRow.createUpperBound(prefix));
					try {
						while (rows.hasNext()) {
							FileRow row = rows.next();
							manager.fileTable.deleteRow(row);
						}
					} finally {
						rows.close();
					}
				} catch(SQLException e) {
					throw new CloudException(e.getMessage(), e);
				}
			}
		}

		// The superclass cache is invalidated only after the table rows are removed.
		super.invalidate(sPath);
	} // invalidate

	@Override
	public boolean writeFile(String sName, FileAttribute attr, boolean bSync) {
		return putAttribute(sName, (DriveAttribute)attr, bSync);
	} // putAttribute

	@Override
	public boolean removeAttribute(String sPath, FileAttribute attr) throws CloudException {
		return removeAttribute(sPath, (DriveAttribute)attr);
	} // removeAttribute

	@Override
	public FileAttribute getChildFile(String sPath, String sName, boolean bExtendTimer, boolean bExtendAllParentTimer) throws CloudException {
		return getDriveAttribute(sPath, sName, bExtendTimer, bExtendAllParentTimer);
	} // getChildFile

	@Override
	protected FileAttributeIterator createIterator(String path, String folderId, boolean recursive, boolean withAttributes, boolean cacheResults, String filter, FileListOption option) {
		return createFolderIterator(path, folderId, recursive, withAttributes, cacheResults, filter, option);
	} // createIterator

} // class DriveCache
