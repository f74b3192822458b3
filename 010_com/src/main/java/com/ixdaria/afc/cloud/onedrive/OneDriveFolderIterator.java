package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.HttpResponseException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.ani.fsutil.FolderIterator;
import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists the children of one OneDrive folder by its ID, one chunk at a time, following each chunk's
 * next marker.
 */
public class OneDriveFolderIterator extends FolderIterator<FileAttribute> implements IConstant
{
	private String folderPath;
	private String folderId;
	private OneDriveManager manager;

	/**
	 * Whether file names are gzipped; folder names are never parsed as zip names.
	 */
	private boolean gzipped;
	private boolean encrypted;

	private boolean finished;
	private Iterator<StorageObject> objectIterator;
	private int objectCount;

	private StorageObjectsChunk currentChunk;

	private OneDriveApi api;

	protected OneDriveFolderIterator()
	{
		super();
	}
	
	protected OneDriveFolderIterator(String folderId, String folderPath, boolean gzipped)
	{
		this(folderId, folderPath, gzipped, false, false);
	}

	// The third flag is not used.
	protected OneDriveFolderIterator(String folderId, String folderPath, boolean flag, boolean gzipped, boolean encrypted)
	{
		this();
		this.folderId = folderId;
		this.folderPath = folderPath;
		this.gzipped = gzipped;
		this.encrypted = encrypted;

		this.objectIterator = null;
		this.finished = false;
		this.objectCount = 0;
		this.currentChunk = null;
	}

	public static OneDriveFolderIterator create(String folderId, String folderPath)
	{
		return create(folderId, folderPath, false);
	}

	public static OneDriveFolderIterator create(String folderId, String folderPath, boolean gzipped)
	{
		return new OneDriveFolderIterator(folderId, folderPath, gzipped);
	}

	/**
	 * This must be called before hasNext() or nextAttribute(), because both manager and api come
	 * from it. Any other manager type raises CloudException, thrown without being declared.
	 */
	@SneakyThrows
	public void setCloudManager(CloudStorage manager)
	{
		if (manager instanceof OneDriveManager)
		{
			this.manager = (OneDriveManager)manager;
			this.api = this.manager.getRestClient();
		}
		else
		{
			throw new CloudException("[OneDriveFolderIterator.setCloudManager] OneDriveManager is expected!");
		}
	}

	/**
	 * The first call does the initial listing. Later calls fetch the next chunk only once the
	 * current one is used up. A CloudException or HttpResponseException ends the iteration
	 * quietly, and the stack trace is printed only when DEBUG is set.
	 */
	public boolean hasNext()
	{
		if (finished)
		{
			return false;
		}

		if (objectIterator == null)
		{
			try
			{
				if (folderId == null)
				{
					// Without a folder ID there is nothing to list.
					objectIterator = (new ArrayList<StorageObject>()).iterator();
	
					// There is no need to continue for the next chunk.
					finished = true;
	
					// For nothing is retrieved, just tell the caller there is no more folder to iterate.
					return false;
				}
				StorageObjectsChunk chunk = api.listFolder(folderId);
	
				objectIterator = chunk.getObjects().iterator();
	
				this.currentChunk = chunk;
			}
			catch (CloudException ex)
			{
				if (DEBUG) ex.printStackTrace();
	
				objectIterator = (new ArrayList<StorageObject>()).iterator();
	
				currentChunk = null;
	
				// There is no need to continue for the next chunk.
				finished = true;
	
				// For nothing is retrieved, just tell the caller there is no more folder to iterate.
				return false;
			}
			catch (HttpResponseException ex)
			{
				if (DEBUG) ex.printStackTrace();
	
				objectIterator = (new ArrayList<StorageObject>()).iterator();
	
				currentChunk = null;
	
				// There is no need to continue for the next chunk.
				finished = true;
	
				// For nothing is retrieved, just tell the caller there is no more folder to iterate.
				return false;
			}
		}
		else if (!objectIterator.hasNext())
		{
			// current chunk exhuasted, check if there is more
			if (currentChunk == null || currentChunk.isListingComplete())
			{
				finished = true;
				return false;
			}
			else
			{
				try
                {
				    String nextMarker = currentChunk.getNextMarker();
				    // Continues the listing from where the previous chunk stopped.
				    StorageObjectsChunk chunk = api.listFolderFrom(folderId, nextMarker);

				    objectIterator = chunk.getObjects().iterator();

				    currentChunk = chunk;
                }
                catch (CloudException ex)
                {
                    if (DEBUG) ex.printStackTrace();

                    objectIterator = (new ArrayList<StorageObject>()).iterator();

                    currentChunk = null;

                    finished = true;

                    return false;
                }
                catch (HttpResponseException ex)
                {
                    if (DEBUG) ex.printStackTrace();

                    objectIterator = (new ArrayList<StorageObject>()).iterator();

                    currentChunk = null;

                    finished = true;

                    return false;
                }
			}
		}

		return objectIterator.hasNext();
	}

	/**
	 * Returns null before the first hasNext(). Call it only after hasNext() returns true.
	 */
	public FileAttribute nextAttribute()
	{
		if (objectIterator == null)
		{
			return null;
		}

		StorageObject object = objectIterator.next();

		String fullPath = manager.joinPath(folderPath, object.getName());

		OneDriveFileAttribute zipAttribute = null;
		// Only files have their gzip names parsed. On a parse failure a warning is logged and the
		// stored name is used, still flagged as gzipped.
		if (gzipped)
		{
			if (!object.isFolder())
			{
				try
				{
					FileAttribute unzipAttribute = manager.parseZipName(object.getName());
					// The path is built from the unzipped name, and the parent ID is this folder's
					// ID.
					zipAttribute = new OneDriveFileAttribute(folderId, object, manager.joinPath(folderPath, unzipAttribute.getName()), unzipAttribute);
				}
				catch (CloudException ex)
				{
					String msg = "[OneDriveFolderIterator.next] Failed to parseZipName, "
					             + object.getName() + ", in " + folderPath
					             + ". Treating it file as not gzipped ...";
					manager.getLogger().warn(msg);
				}
			}
		}

		OneDriveFileAttribute attribute;
		if (zipAttribute != null)
		{
			attribute = zipAttribute;
		}
		else
		{
			attribute = new OneDriveFileAttribute(folderId, object, fullPath, object.getName(), gzipped, encrypted);
		}

		return attribute;
	}

	public Object next()
	{
		return nextAttribute();
	}
}
