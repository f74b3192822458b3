package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.List;

/**
 * An iterator for OpenStack Swift folders.
 * <ul>
 * <li>Supports recursive enumeration of files under the directory.</li>
 * </ul>
 *
 */
public class OpenStackFolderIterator extends AbstractFileIterator implements CloudConfig {

	private CloudSession session;
	private static Class[] emptyClassArray = new Class[]{};
	private boolean hierarchical;

	/**
	 * Creates an iterator which iterates the objects under the specified OpenStack Swift folder.
	 *
	 * @param session the OpenStack Swift client session to list the objects with.
	 * @param s the OpenStack Swift folder path to list.
	 * @param fileIt <code>true</code> for iteration of files
	 * @param recursive <code>true</code> for enumeration of the contents of subdirectories also
	 * @param hierarchical <code>true</code> to enumerate using a "/" delimiter
	 */
	protected OpenStackFolderIterator( CloudSession session, String s, boolean fileIt, boolean recursive, boolean hierarchical ) {
		// Supplies NO_PREFIX as the root; the private constructor below takes an explicit root,
		// parent path and table instead.
		super( NO_PREFIX, s, session, fileIt, recursive, OpenStackFileAttribute.class, false );
		this.session = session;
		this.hierarchical = hierarchical;
	}

	/**
	 * Creates an iterator which iterates the objects after the specified cursor.
	 *
	 * @param session the OpenStack Swift client session to list the objects with.
	 * @param rs root path
	 * @param s the OpenStack Swift folder path to list.
	 * @param ps the parent path
	 * @param attributeClass the attribute class
	 * @param fileIt <code>true</code> for iteration of files
	 * @param recursive <code>true</code> for enumeration of the contents of subdirectories also
	 * @param table the temporary table containing the iterated files/directories
	 * @param cursor the cursor to iterate from
	 * @param isLoaded <code>true</code> if all files/directories have been loaded
	 * @param hierarchical <code>true</code> to enumerate using a "/" delimiter
	 */
	private OpenStackFolderIterator( CloudSession session, String rs, String s, String ps, Class attributeClass, boolean fileIt,
																	 boolean recursive, TemporaryTable table, RowCursor cursor, boolean isLoaded, boolean hierarchical ) {
		super( rs, s, ps, session, attributeClass, fileIt, recursive, table, cursor, isLoaded );
		this.session = session;
		this.hierarchical = hierarchical;
	}

	/**
	 * Gets the iterator which iterates this iterator from the specified cursor.
	 */
	protected OpenStackFolderIterator copyWithCursor( RowCursor cursor ) {
		// The copy shares this iterator's table, loaded flag and mode, so it only moves the read
		// position to the given cursor.
		return new OpenStackFolderIterator( session, rootPath, path, relativePath, itemClass, includeFiles, recursive, table, cursor, loaded, hierarchical );
	}

	/**
	 * Lists the specified path and builds the cache.
	 *
	 * @throws CacheException thrown when failed to load the information into cache.
	 */
	@Override
	protected void load() throws CacheException {
		// The container comes from the destination's bucket name, and path is the prefix listed
		// inside it.
		String containerName = this.cloudManager.getDestination().getBucketName();
		String methodName = "OpenStackFolderIterator.load";
		String prefixStr = "[" + methodName + "] ";

		try {
			StorageApi api = session.getStorageApi();
			ListPage listPage = null;
			// The last inserted object in hierarchical mode. A parent folder is inserted only when
			// this path does not start with it, so folders are not repeated while objects of one
			// folder arrive one after another.
			String previousObjectPath = null;

			// Load in segments.
			do {
				String marker;
				// Example: with path "docs", a marker "docs/a.txt" is sent as "a.txt" in
				// hierarchical mode and as "docs/a.txt" otherwise.
				if ( listPage != null ) {
					// Start from where we last left off; in hierarchical mode the marker is relative to the path.
					marker = (hierarchical && listPage.getMarker().startsWith( (path + "/") )) ? listPage.getMarker().substring( (path.length() + 1) ) : listPage.getMarker();
				} else {
					marker = null;
				}
				try {
					// Pages hold at most 500 objects. A null marker lists from the start, and the
					// hierarchical flag selects "/" delimited listing.
					listPage = api.listObjects( containerName, path, 500, marker, hierarchical );
				} catch( Throwable t ) {
					logError( t.getMessage(), methodName );
					// The error is logged here and rethrown; the outer catch wraps it into a
					// CacheException.
					throw t;
				}

				// Throw an exception if the task has been interrupted.
				if ( isInterrupted() ) {
					String sMsg = prefixStr + "has been interrupted";
					throw new CloudInterruptedException( sMsg );
				}

				// A null page inserts nothing, and the loop condition asks for another page.
				List itemList = listPage != null ? listPage.getObjects() : null;
				if (itemList != null && !itemList.isEmpty()) {
					for ( int x = 0; x < itemList.size(); x++ ) {
						StorageObject storageObject = (StorageObject) itemList.get( x );
						// Skip the object the listing started from.
						if (x == 0 && marker != null && marker.equals( storageObject.getName() )) {
							continue;
						}
						// Hierarchical listings return full names, so the base name is shown and
						// the full name is the object path. Otherwise the listed name is joined
						// onto path.
						String name = hierarchical ? FileUtil.getBaseName( storageObject.getName() ) : storageObject.getName();

						String objectName = hierarchical ? storageObject.getName() : this.cloudManager.joinPath( path, name );

						// Fetch the details of files listed without a size.
						if (storageObject.getSize() == 0 && !storageObject.isDirectory()) {
							// Any failure here is ignored, and the file keeps the size 0 it was
							// listed with.
							try {
								storageObject.applyDetails( api.getObjectDetails( containerName, objectName ) );
							} catch( Throwable t ) {
								// ignore
							}
						}

						FileAttribute itemInfo = new FileAttribute(
								name,
								( storageObject.isDirectory() ? ItemKind.DIRECTORY : ItemKind.FILE ),
								( storageObject.getLastModified() == null ? 0 : storageObject.getLastModified().getTime() ),
								storageObject.getSize(),
								0 );
						OpenStackFileAttribute attribute = new OpenStackFileAttribute( objectName, name, itemInfo );
						fillMetadata(attribute);
						this.table.insert( attribute );

						// Example: under path "docs", the object "docs/a/b/c.txt" splits into "a",
						// "b", "c.txt". Only "a" and "b" are inserted as folders, because the last
						// segment is the object itself.
						if (hierarchical) {
							// Add the parent folders which have not been added yet.
							String curPath = path.endsWith("/") ? path : path + "/";
							String[] segmenets = StringUtil.split(StringUtil.removePrefix(objectName, curPath), "/");
							for(int y=0;y<segmenets.length-1;y++) {
								String folder = segmenets[y];
								String folderPath = cloudManager.joinPath(curPath, folder);
								curPath = folderPath + "/";

								if (previousObjectPath == null || !(previousObjectPath + "/").startsWith(folderPath + "/")) {
									FileAttribute folderItemInfo = new FileAttribute(
											folder,
											ItemKind.DIRECTORY,
											0,
											0,
											0 );
									OpenStackFileAttribute folderAttribute = new OpenStackFileAttribute( folderPath, folder, folderItemInfo );
									fillMetadata(folderAttribute);
									this.table.insert( folderAttribute );
								}
							}
							// Only the object path is remembered; folders are compared against it
							// for the next object.
							previousObjectPath = objectName;
						}
					}
				}
			} while (listPage == null || !listPage.isComplete());
		} catch( Throwable t ) {
			// Every failure ends here, interruption included, so callers only see CacheException.
			String errorMsg = prefixStr + "Failed to load sPath=" + path + ", sBucketName=" + containerName + ". Reason: " + t.getMessage();
			throw new CacheException( errorMsg, t );
		}
	}

	public OpenStackFileAttribute copyEntry( OpenStackFileAttribute entry ) {
		return new OpenStackFileAttribute(entry);
	}

	/**
	 * Without a session or task monitor the load can never be interrupted.
	 */
	private boolean isInterrupted() {
		if (this.session != null && this.session.getTaskMonitor() != null) {
			return this.session.getTaskMonitor().isInterrupted();
		}
		return false;
	}

	/**
	 * Falls back to the cloud manager log when there is no task monitor.
	 */
	private void logError(String errMsg, String methodName) {
		if (this.session != null && this.session.getTaskMonitor() != null) {
			this.session.getTaskMonitor().logError("[" + methodName+"]" + errMsg);
		} else {
			cloudManager.logError(methodName, errMsg);
		}
	}

	@Override
	public FileAttribute createAttributes(FileAttribute src) {
		// src must be an OpenStackFileAttribute; any other type fails the cast.
		return copyEntry((OpenStackFileAttribute)src);
	}

	@Override
	protected AbstractFileIterator wrapDelegate( RowCursor tempCursor ) {
		return this.copyWithCursor( tempCursor );
	}

}
