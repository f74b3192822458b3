package com.ixdaria.afc.cloud.clouddrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Iterates a folder's children page by page, fetching the next page only when the current one runs
 * out.
 */
public class CloudDriveFolderIterator extends FolderIterator<FileAttribute> implements IConstant
{   
	private String         folderId           = null;
	private String         folderPath         = null;
	private boolean        parseZipName       = false;
	private boolean        listOnly           = false;
	private CloudDriveManager    cloudManager       = null;
	private boolean        listingDone        = false;
	private StorageObjectsChunk currentChunk  = null;
	private Iterator<StorageObject> objectIterator = null;
	private CloudDriveStorageService service = null;

	protected CloudDriveFolderIterator() 
	{
		super();
	}

    protected CloudDriveFolderIterator(String folderNodeId, String folderName, boolean pathWithNodeIds) 
    {
    	this(folderNodeId, folderName, pathWithNodeIds, false, false);
    }

    protected CloudDriveFolderIterator(String folderNodeId, String folderName, boolean pathWithNodeIds, boolean parseZipName, boolean listOnly) 
    {
        this();
		this.folderId = folderNodeId;
		folderPath = folderName;
		this.parseZipName = parseZipName;
		this.listOnly = listOnly;
		objectIterator = null;
		listingDone = false;
		currentChunk = null;
    }

	public static CloudDriveFolderIterator create(String folderNodeId, String folderName) 
	{
		return create(folderNodeId, folderName, false);
	}
	
	public static CloudDriveFolderIterator create(String folderNodeId, String folderName, boolean parseZipName) 
	{
		return new CloudDriveFolderIterator(folderNodeId, folderName, parseZipName);
	}

	public void setCloudManager(CloudStorage manager)
	{
		// CloudException is not declared here, so it is rethrown unchecked
		try
		{
			if (manager instanceof CloudDriveManager) 
			{
				cloudManager = (CloudDriveManager) manager;
				service = cloudManager.getStorageService();
			}
			else
			{
				throw new CloudException("[CloudDriveFolderIterator.setCloudManager] CloudDriveManager is expected!");
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
    public boolean hasNext() 
    {
    	// A listing error ends the iteration quietly instead of throwing; callers see a shorter
    	// listing.
    	if (listingDone) 
		{
			return false;
		}
		if (objectIterator == null) 
		{
			// the first getting objects
			try
			{
				// A null folder id gives an empty iteration without any request.
				if (folderId == null) 
				{
					objectIterator = new ArrayList<StorageObject>().iterator();
					listingDone = true;
					return false;
				}
				// The first page comes from listChildren; later pages from listAvailable with the
				// same AVAILABLE filter plus the next token.
				StorageObjectsChunk chunk = service.listChildren(folderId);
				objectIterator = chunk.getObjects().iterator();
				currentChunk = chunk;
			}
			catch (RestServiceException rse)
			{
				if (loggingEnabled) 
				{
					rse.printStackTrace();
				}
				objectIterator = new ArrayList<StorageObject>().iterator();
				currentChunk = null;
				listingDone = true;
				return false;
			}
		}
		else if (!objectIterator.hasNext()) 
		{
			// Stops when the server reports the listing is complete.
			if (currentChunk == null || currentChunk.isListingComplete()) 
			{
				listingDone = true;
				return false;
			}
			
			// continue to get objects
			try
			{
				String nextMarker = currentChunk.getNextMarker();
				StorageObjectsChunk chunk = service.listAvailable(folderId, nextMarker);
				objectIterator = chunk.getObjects().iterator();
				currentChunk = chunk;
			}
			catch (RestServiceException rse)
			{
				if (loggingEnabled) 
				{
					rse.printStackTrace();
				}
				objectIterator = new ArrayList<StorageObject>().iterator();
				currentChunk = null;
				listingDone = true;
				return false;
			}
		}
		// A fetched page can be empty, and then this returns false while further pages may remain.
		return objectIterator.hasNext();
    }

    public FileAttribute nextFileAttribute()
    {
    	// Returns null before hasNext has been called.
    	if (objectIterator == null) 
		{
			return null;
		}
		StorageObject object = objectIterator.next();
		String objectName = object.getName();
		String filePath = cloudManager.joinPath(folderPath, objectName);
		CloudDriveFileAttribute fileAttr = null;
		// If the zip name cannot be parsed, the raw name and path are used instead, as for a plain
		// file.
		if (parseZipName && !object.isFolder()) 
		{
			try
			{
				FileAttribute gzipAttr = cloudManager.parseZipName(objectName);
				String zipped = gzipAttr.getName();
				String originalFilePath = cloudManager.joinPath(folderPath, zipped);
				fileAttr = new CloudDriveFileAttribute(folderId, object, originalFilePath, gzipAttr);
			}
			catch (CloudException ce)
			{
				String msg = "[CloudDriveFolderIterator.next] Failed to parseZipName, " + objectName + ", in " + folderPath + ". Treating it file as not gzipped ...";
				cloudManager.getLog().warn(msg);
			}
		}
		if (fileAttr == null) 
		{
			fileAttr = new CloudDriveFileAttribute(folderId, object, filePath, objectName, parseZipName, listOnly);
		}
		return fileAttr;
    }
	
	@Override
	public FileAttribute next() {
		return nextFileAttribute();
	}

	/**
	 * Uses erasure to throw checked exceptions without declaring them; it never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
