package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlob;
import com.microsoft.azure.storage.blob.CloudBlobDirectory;
import com.microsoft.azure.storage.blob.ListBlobItem;
import lombok.SneakyThrows;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Turns one Azure blob listing into directory entries. Blobs named with the "_$folder$" marker are
 * skipped. With createParents set, an entry is also added for each intermediate folder, so a flat
 * listing still shows every level.
 */
public class AzureFolderIterator extends AbstractFileIterator implements CloudConfig2
{
	public static final Iterable EMPTY_LIST = Collections.unmodifiableList(new ArrayList());

	private Iterable blobItems;
	private AzureManager manager;
	private boolean createParents;

	protected AzureFolderIterator(AzureManager manager, String path, boolean recursive, boolean includeFiles,
			Iterable blobItems, boolean createParents)
	{
		super(NO_PREFIX, path, manager, recursive, includeFiles, AzureFileAttribute.class, false);
		this.manager = manager;
		this.blobItems = blobItems;
		this.createParents = createParents;
	}

	private AzureFolderIterator(String rootPath, String path, String relativePath, AzureManager manager, Class itemClass,
			boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean tableIsFilled,
			boolean createParents)
	{
		super(rootPath, path, relativePath, manager, itemClass, includeFiles, recursive, table, cursor, tableIsFilled);
		this.manager = manager;
		this.blobItems = null;
		this.createParents = createParents;
	}

	public static AzureFolderIterator create(AzureManager manager, String path, boolean recursive, boolean includeFiles,
			Iterable blobItems, boolean createParents)
	{
		return new AzureFolderIterator(manager, path, recursive, includeFiles, blobItems, createParents);
	}

	/**
	 * The clone shares the table, its fill state and createParents, but holds no blob items; only
	 * the cursor differs.
	 */
	protected AzureFolderIterator cloneWith(RowCursor cursor)
	{
		return new AzureFolderIterator(rootPath2, path, relativePath, manager, itemClass, includeFiles, recursive, table,
				cursor, tableIsFilled, createParents);
	}

	@Override
	@SneakyThrows
	protected void load()
	{
		try
		{
			Iterator iterator = blobItems.iterator();

			// Holds the previous item's full name, so parent folders it already produced are not
			// added again. This only pays off while the listing returns items under a shared
			// prefix next to each other.
			String lastPath = null;
			while (iterator.hasNext())
			{
				ListBlobItem item = (ListBlobItem) iterator.next();

				AzureFileAttribute attr;
				if (item instanceof CloudBlob)
				{
					CloudBlob blob = (CloudBlob) item;
					// Marker blobs stand for directories, not files, so they never become file
					// entries.
					if (blob.getName().endsWith("_$folder$"))
					{
						continue;
					}

					String blobName = blob.getName();
					String fileName = blobName;

					// remove the path
					int pos = blobName.lastIndexOf("/");
					if (pos >= 0)
					{
						// For example, "a/b/c.txt" gives "c.txt". A name with no "/" is kept
						// whole.
						fileName = blobName.substring(pos + 1, blobName.length());
					}

					attr = new AzureFileAttribute(blob, blobName, fileName, includeFiles, recursive);
				}
				else if (item instanceof CloudBlobDirectory)
				{
					CloudBlobDirectory dir = (CloudBlobDirectory) item;

					String fileName = dir.getUri().getPath();

					// The URI's path include the path separator, remove it
					fileName = fileName.endsWith("/") ? fileName.substring(0, fileName.length() - 1) : fileName;

					// remove the path
					int pos = fileName.lastIndexOf("/");
					if (pos >= 0)
					{
						fileName = fileName.substring(pos + 1, fileName.length());
					}

					attr = new AzureFileAttribute(dir, cloudManager.joinPath(path, fileName), fileName, includeFiles,
							recursive);
				}
				else
				{
					throw new CacheException("[AzureFolderIterator.load] item type '" + item.toString() + "' not supported");
				}

				addEntry(attr);

				table.add(attr);

				// put the needed parent folder objects into the temporary table
				if (createParents)
				{
					String fileName = attr.getFileName();

					// With path "a", the prefix is "a/". A name "a/x/y/z.txt" becomes "x/y/z.txt"
					// and splits into [x, y, z.txt]. The loop then adds folders for x and x/y
					// only, because the last segment is the item itself.
					fileName = StringUtil.removePrefix(fileName, path.endsWith("/") ? path : path + "/");

					String[] items = StringUtil.split(fileName, "/");

					String currentPath = path.endsWith("/") ? path : path + "/";
					// We don't need to add the needed parent folder if the item is a direct file of this folder
					for (int u = 0; u < items.length - 1; u++)
					{
						String name = items[u];
						String parentFolder = cloudManager.joinPath(currentPath, name);

						currentPath = parentFolder + "/";
						// We don't need to add the needed parent folder if we listed it before

						if (lastPath != null && lastPath.startsWith(parentFolder + "/"))
							continue;

						FileAttribute namedItem = new FileAttribute(name, FileType2.DIRECTORY, 0, 0, 0);

						AzureFileAttribute tempParentFolder = new AzureFileAttribute(parentFolder, namedItem);

						addEntry(tempParentFolder);

						table.add(tempParentFolder);
					}

					lastPath = attr.getFileName();
				}
			}

		}
		catch (URISyntaxException ex)
		{
			throw new CacheException("[AzureFolderIterator.load] Unexpected URISyntaxException", ex);
		}
		catch (StorageException ex)
		{
			throw new CacheException("[AzureFolderIterator.load] Unexpected StorageException", ex);
		}
	}

	/**
	 * A null entry is ignored. With createParents, the entry's file name is already a full path
	 * and is kept. Otherwise the name is joined under this folder's path and written back to the
	 * entry.
	 */
	public void addEntry(AzureFileAttribute attr)
	{
		if (attr == null)
			return;

		String fileName = attr.getPath();
		super.fillMetadata(attr);

		if (createParents)
		{
			fileName = attr.getFileName();
		}
		else
		{
			fileName = cloudManager.joinPath(path, fileName);

			attr.setFileName(fileName);
		}

		attr.compareAttributes(attr.withPath(fileName));
	}

	public AzureFileAttribute copyEntry(AzureFileAttribute attr)
	{
		AzureFileAttribute copyAttr = new AzureFileAttribute(attr);

		return copyAttr;
	}

	@Override
	public FileAttribute createAttributes(FileAttribute ninoItem)
	{
		return copyEntry((AzureFileAttribute) ninoItem);
	}

	@Override
	public void fillMetadata(FileAttribute ninoItem)
	{
		addEntry((AzureFileAttribute) ninoItem);
	}

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor cursor)
	{
		return cloneWith(cursor);
	}
}
