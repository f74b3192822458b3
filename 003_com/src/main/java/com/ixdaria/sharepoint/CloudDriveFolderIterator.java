/*
 * Lists one cloud-drive folder into a temporary table that the inherited iterator then walks. load
 * asks the manager's API for the first page of the folder and follows next-page tokens until a
 * page says it is the last or no page comes back. Each listed object becomes an attribute whose
 * parent is this folder, gets its metadata filled, gets a full path built from the folder path and
 * its name, and is then inserted. copyWith rebuilds the iterator with the same configuration and
 * load state but a different cursor.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class CloudDriveFolderIterator extends AbstractFileIterator implements CloudConfig
{
	private CloudDriveManager storage = null;

	public CloudDriveFolderIterator(CloudDriveManager _storage, String sDirectoryId, String _sCachePath)
	{
		this(_storage, sDirectoryId, _sCachePath, false, false);
	}

	public CloudDriveFolderIterator(CloudDriveManager _storage, String sDirectoryId, String _sCachePath, boolean bListFiles, boolean bIncludeFolder)
	{
		super(sDirectoryId, _sCachePath, _storage, bListFiles, bIncludeFolder, CloudDriveFileAttribute.class, true);
		this.storage = _storage;
	}

	private CloudDriveFolderIterator(CloudDriveManager _storage, String sDirectoryId, String _sPath, String _sCachePath,  		// Configs
		Class _cls, boolean _bListFiles, boolean _bRecursive, TemporaryTable _table, RowCursor _cursor, boolean _bLoaded)		// Status
	{
		super(sDirectoryId, _sPath, _sCachePath, _storage,								// Configs
			_cls, _bListFiles, _bRecursive, _table, _cursor, _bLoaded);								// Status

		this.storage = _storage;
	}

	protected CloudDriveFolderIterator copyWith(RowCursor _cursor)
	{
		return new CloudDriveFolderIterator(
			storage, directoryId, path, relativePath,					// Configs
			itemClass, includeFiles, recursive, table, _cursor, loaded);		// Status
	}

	@Override
	protected void load()
		throws CacheException
	{
		String sMessage = "[CloudDriveFolderIterator.load] sPath="+path+", sFileId="+directoryId;

		// With no folder ID the table stays empty and no API call is made.
		if (directoryId == null) // no folder ID => nothing to load
			return;

		try
		{
			CloudDriveApi api = this.storage.getApi();

			Object pageMarker = api.listFolder(directoryId);

			while (pageMarker != null)
			{
				ListPage page = (ListPage) pageMarker;

				List items = page.getItems();
				for (int i = 0; i < items.size(); i++)
				{
					// This local variable hides the manager field of the same name; inside the
					// loop it is the listed item.
					StorageObject storage = (StorageObject) items.get(i);
					CloudDriveFileAttribute attr = new CloudDriveFileAttribute(this.directoryId, storage, this.path, storage.getName(), false, false);
					// Runs before the insert so that the stored row already carries its built full
					// path.
					addFile(attr);

					this.table.insert(attr);
				}

				if (page.isLastPage())
					break;

				pageMarker = api.listNextPage(this.directoryId, page.getNextPageToken());
			}
		}
		catch (CloudException ce)
		{
			sMessage += "Failed to load data";
			throw new CacheException(sMessage, ce);
		}
	}

	public void addFile(CloudDriveFileAttribute attr)
	{
		if (attr == null)
			return;

		// The value from getPath is the item's name at this point, before the full path is set.
		String sName = attr.getPath();
		super.fillMetadata(attr);
		
		attr.setFullPath(this.cloudManager.buildPath(path, sName));
	}

	public CloudDriveFileAttribute copyFile(CloudDriveFileAttribute attr)
	{
		return new CloudDriveFileAttribute(attr);
	}

	@Override
	public FileAttribute createAttributes(FileAttribute attr)
	{
		// Copies keep the original object and parent IDs through the copy constructor.
		return copyFile((CloudDriveFileAttribute) attr);
	}

	@Override
	public void fillMetadata(FileAttribute attr)
	{
		addFile((CloudDriveFileAttribute) attr);
	}

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor _cursor)
	{
		return copyWith(_cursor);
	}

}
