/*
 * Lists one CloudDrive folder as a FileAttributeIterator: load pages through the storage service's
 * children of the folder id and pushes each child as a CloudDriveFileAttribute. setCloudManager
 * has to run before load for any non-null folder id, because it supplies both the manager used to
 * join paths and decode zipped names and the storage service that sends the requests.
 * createIterator gives row iterators a copy that carries this same configuration.
 */
package com.ixdaria.afc.cloud.clouddrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

/**
 * Lists a folder's children page by page into the engine's listing table when it is first read.
 */
public class CloudDriveFolderIterator extends FileAttributeIterator<CloudDriveFileAttribute, CloudDriveFolderIterator> implements IConstant
{   
	private String         folderId           = null;
	private String         folderPath         = null;
	private boolean        parseZipName       = false;
	private boolean        listOnly           = false;
	/**
	 * Null until setCloudManager; load and toFileAttribute dereference it and the service below.
	 */
	private CloudDriveManager    cloudManager       = null;
	private CloudDriveStorageService service = null;

    /**
     * Delegates with parseZipName and listOnly both false.
     */
    protected CloudDriveFolderIterator(String folderNodeId, String folderName, boolean pathWithNodeIds) 
    {
    	this(folderNodeId, folderName, pathWithNodeIds, false, false);
    }

    protected CloudDriveFolderIterator(String folderNodeId, String folderName, boolean pathWithNodeIds, boolean parseZipName, boolean listOnly) 
    {
        super(folderNodeId, folderName, null, parseZipName, listOnly, CloudDriveFileAttribute.class, false);
		this.folderId = folderNodeId;
		folderPath = folderName;
		this.parseZipName = parseZipName;
		this.listOnly = listOnly;
    }

    /**
     * Used by createIterator: copies this iterator's own settings and the superclass's table and
     * cache state, but iterates over the supplied rows.
     */
    private CloudDriveFolderIterator(CloudDriveFolderIterator from, RowIterator<CloudDriveFileAttribute> rows)
    {
        super(from.fileId, from.path, from.filter, from.manager, from.attributeClass, from.gzip, from.encrypt, from.table, rows, from.cached);
		this.folderId = from.folderId;
		folderPath = from.folderPath;
		this.parseZipName = from.parseZipName;
		this.listOnly = from.listOnly;
		this.cloudManager = from.cloudManager;
		this.service = from.service;
    }

	@Override
	protected CloudDriveFolderIterator createIterator(RowIterator<CloudDriveFileAttribute> rows)
	{
		return new CloudDriveFolderIterator(this, rows);
	}

	@Override
	public CloudDriveFileAttribute copyAttribute(CloudDriveFileAttribute fa)
	{
		// Builds a new attribute through the copy constructor rather than returning the argument.
		return new CloudDriveFileAttribute(fa);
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
			// Any other CloudStorage type is rejected, since the storage service is only reachable
			// through a CloudDriveManager.
			if (manager instanceof CloudDriveManager) 
			{
				cloudManager = (CloudDriveManager) manager;
				// Sets the inherited manager too, which the copy constructor passes back to the
				// superclass.
				this.manager = manager;
				service = cloudManager.getStorageService();
			}
			else
			{
				throw new CloudException("[CloudDriveFolderIterator.setCloudManager] CloudDriveManager is expected!");
			}
		}
		catch (Throwable t)
		{
			// sneakyThrow never returns; the throw keyword only lets this statement end the catch
			// block.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Pages through the children (the first page, then the next marker until the listing is
	 * complete); a failed request ends the listing with the entries already listed.
	 */
	@Override
	protected void load() throws CloudException
	{
		// A null folder id leaves the listing empty without sending any request.
		if (folderId == null) 
		{
			return;
		}
		try
		{
			StorageObjectsChunk chunk = service.listChildren(folderId);
			while (true)
			{
				// Each page is pushed before the completeness check, so a folder that fits in one
				// page costs exactly one request.
				for (StorageObject object : chunk.getObjects())
				{
					push(toFileAttribute(object));
				}
				if (chunk.isListingComplete()) 
				{
					break;
				}
				// Resumes from the marker of the page just read; listChildren is the same request
				// with no marker.
				chunk = service.listAvailable(folderId, chunk.getNextMarker());
			}
		}
		catch (RestServiceException rse)
		{
			// The stack trace is printed only in debug mode.
			if (debug) 
			{
				rse.printStackTrace();
			}
		}
	}

    /**
     * Joins each child's name under folderPath. For a file when parseZipName is set, the manager
     * decodes the stored name and the path uses the decoded name, e.g. folder /a with decoded name
     * x gives joinPath of /a and x; if decoding throws, a warning is logged and the entry falls
     * back to the stored name through the constructor with both flags false. Folders always take
     * that fallback path.
     */
    private CloudDriveFileAttribute toFileAttribute(StorageObject object)
    {
		String objectName = object.getName();
		String filePath = cloudManager.joinPath(folderPath, objectName);
		CloudDriveFileAttribute fileAttr = null;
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
				String msg = "[CloudDriveFolderIterator.load] Failed to parseZipName, " + objectName + ", in " + folderPath + ". Treating it file as not gzipped ...";
				cloudManager.logWarning("CloudDriveFolderIterator.load", msg);
			}
		}
		if (fileAttr == null) 
		{
			fileAttr = new CloudDriveFileAttribute(folderId, object, filePath, objectName, false, false);
		}
		return fileAttr;
    }

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
