package com.ixdaria.sharepoint;

import java.util.List;
import com.ixdaria.backup.cmd.CloudException2;

/**
 * Folder iterator listing the children of a OneDrive folder.
 */

public class OneDriveFolderIterator extends AbstractFileIterator<OneDriveFileAttribute>
implements CloudConfig2, FolderIteratorOptions
{
	private OneDriveManager       drive;
	private String                 folderId;

	protected boolean                recursive2;	

	public OneDriveFolderIterator(OneDriveManager drive, String folderId, String path, boolean includeFiles, boolean showDeleted, boolean recursive)
	{
		super(folderId, path, drive, includeFiles, showDeleted, OneDriveFileAttribute.class, true);
		this.drive    = drive;
		this.folderId = folderId;
		this.recursive2 = recursive;
	}

	/**
	 * Used only by withContext. It shares the table and cursor, and folderId and recursive2 keep
	 * their defaults of null and false.
	 */
	private OneDriveFolderIterator(OneDriveManager drive, String rootPath, String sPath, String basePath, Class<OneDriveFileAttribute> itemClass, boolean includeFiles, boolean showDeleted, TemporaryTable table, RowCursor cursor, boolean loaded) {

		super(rootPath, sPath, basePath, drive, itemClass, includeFiles, showDeleted, table, cursor, loaded);

		this.drive = drive;		
	}

	protected OneDriveFolderIterator withContext(RowCursor cursor) {
		return new OneDriveFolderIterator(drive, rootPath2, path, basePath, itemClass, includeFiles, showDeleted, table, cursor, loaded); 
	}
	
	/**
	 * Load the files and folders of the folder into the table, one page at a time.
	 * 
	 * @throws CloudException2 If the folder ID is not set or listing the folder fails.
	 */
	@Override
	protected void load() throws CloudException2 {

        String methodName = "OneDriveFolderIterator.load";

		OneDriveApi drvApi = drive.getDriveService();
		String msgPrefix = "[CloudDriveFolderIterator.load] ";

		if(folderId == null) {
			throw new CloudException2(msgPrefix + "Failed to load sPath=" + path + ", sFolderID=" + folderId);
		}

		try {
			ListPage listPage = null;

			// The first page comes from listChildren. Each later page is fetched with the previous
			// page's token until the last page.
			do {
				if(listPage == null) {
					listPage = drvApi.listChildren(folderId);
				}
				else {
					listPage = drvApi.listChildrenPage(folderId, listPage.getNextPageToken());
				}

				// Convert each StorageObject into a OneDriveFileAttribute and store it
				for(StorageObject sto : (List<StorageObject>) listPage.getItems()) {

					// The item's path holds only its name until addItem turns it into the full
					// path.
					OneDriveFileAttribute fa = new OneDriveFileAttribute(rootPath2, sto, path, sto.getName());

					// Runs before addItem, so an override still sees the bare name as the path.
					onItemLoaded(drvApi, fa, sto);

					// addItem must come before the insert so the table holds full paths.
					this.addItem(fa);
					table.insert(fa);
				}
			}
			while (!listPage.isLastPage());
		}
		catch(Throwable t) {
			throw new CloudException2(msgPrefix + "Failed to load sPath=" + path + ", sFolderID=" + folderId, t);
		}

	}


	/**
	 * Called each time an individual item is loaded.
	 * The implementer may perform additional processing on the item such as adding user level metadata to the item.
	 *
	 */
	protected void onItemLoaded(OneDriveApi drvApi, OneDriveFileAttribute item, StorageObject sto) throws CloudException
	{
		// Do nothing.  This is meant to be overridden by the implementer
	}


	/**
	 * Add an element to the folder list.
	 * @param item The {@link OneDriveFileAttribute} entry to be added
	 */
	public void addItem(OneDriveFileAttribute item) {
		// Skip null items
		if(item == null) {
			return;
		}

        // At this point the path still holds the bare name set in load().
        String name = item.getPath();

		// Calls the base version directly, because this class's fillMetadata calls addItem and
		// would recurse.
		super.fillMetadata(item);

		item.setPath2(cloudManager.buildPath(path, name));
	}

	/**
	 * Make a copy of the given item.
	 * @param item The {@link OneDriveFileAttribute} to be copied
	 */
	public OneDriveFileAttribute cloneItem(OneDriveFileAttribute item)
	{
		return(new OneDriveFileAttribute(item));
	}

	@Override
	public boolean isRecursive() {
		return recursive2;
	}

	@Override
	public FileAttribute createAttributes(FileAttribute attr) {
		return cloneItem((OneDriveFileAttribute) attr);
	}

	@Override
	public void fillMetadata(FileAttribute item) {
		addItem((OneDriveFileAttribute) item);
	}

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor cursor) {
		return this.withContext(cursor);
	}
}
