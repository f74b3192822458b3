package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Lists a folder one chunk at a time, fetching the next chunk only after the current one is used
 * up.
 */
public class Office365FolderIterator extends FolderIterator<FileAttribute> implements IConstant
{
	private StorageObjectsChunk chunk;
	private Iterator<FileAttribute> attributeIterator;
	Office365Cloud cloudManager;
	private Office365StorageService storage;
	private String rootPath;
	
	String folderPath;
	boolean gzipped;
	private boolean encrypted;
	private boolean finished;

	/**
	 * OneDrive folder iterator class for a specific folder path
	 */
	protected Office365FolderIterator()
	{
		// note this constructor calls the super() constructor first
	}
	
	/**
	 * configurable with initialization.
	 * @param folderPath - path of the cloud folder
	 * @param flag - not used by this iterator
	 * @param gzipped - true for gzipped that's the contents of the file are gzipped
	 * @param encrypted - true for encrypted, that's the contents of the file are encrypted
	 */
	protected Office365FolderIterator(String folderPath, boolean flag, boolean gzipped, boolean encrypted)
	{
		this();
		this.folderPath = folderPath;
		this.gzipped = gzipped;
		this.encrypted = encrypted;
		this.finished = false;
		this.chunk = null;
		this.attributeIterator = null;
	}
	
	/**
	 * Configuration - must be set before this object can be used
	 */
	@SneakyThrows
	public void setCloudManager(CloudStorage cloudManager)
	{
		// Anything other than an Office365Cloud is rejected, because the storage service and root
		// path come from it.
		if (cloudManager instanceof Office365Cloud)
		{
			this.cloudManager = (Office365Cloud)cloudManager;
			this.storage = this.cloudManager.getDriveService();
			this.rootPath = this.cloudManager.getTopDir2();
		}
		else
		{
			// SneakyThrows lets this checked CloudException escape a method that declares no
			// throws.
			throw new CloudException("[Office365FolderIterator.setCloudManager] Office365Manager is expected!");
		}
	}

	/**
	 * To test if there is next element
	 * @return true for there is next OneDrive object.
	 */
	@Override
	@SneakyThrows
	public boolean hasNext()
	{
		String methodName = "[Office365FolderIterator.hasNext] ";
		// Once finished, no further listing calls are made, even after a failed request.
		if (this.finished)
		{
			return false;
		}
		
		// A fetch happens on the first call, or when the current chunk is used up and the server
		// reports more.
		if (this.attributeIterator == null ||
				(!this.attributeIterator.hasNext() && this.chunk != null && this.chunk.isListingComplete() == false))
		{
			// Retrieve next chunk of attribute objects
			List<StorageObject> chunk;
			StorageObjectsChunk chunkResult;
			try
			{
				// The first request lists from the start; later ones continue from the marker of
				// the previous chunk.
				if (attributeIterator == null)
				{
					chunkResult = storage.listChunk(rootPath, folderPath);
				}
				else
				{
					chunkResult = storage.listChunkFromMarker(rootPath, folderPath, this.chunk.getNextMarker());
				}
			}
			catch (RestServiceException ex)
			{
				String message = methodName + "failed in Office365StorageService.listObjectsChunked";
				if (DEBUG)
				{
					System.out.println(message);
					ex.printStackTrace();
				}
				cloudManager.getLog().warn(message);
				// A listing failure is logged and rethrown, so the caller does not act on a
				// shorter list.
				this.finished = true;
				throw ex;
			}
			catch (CloudException ex)
			{
				String message = methodName + "failed in Office365StorageService.listObjectsChunked";
				if (DEBUG)
				{
					System.out.println(message);
					ex.printStackTrace();
				}
				cloudManager.getLog().warn(message);
				this.finished = true;
				throw ex;
			}
			
			// Get the list of storage objects from the chunk
			chunk = chunkResult.getObjects();
			this.attributeIterator = new Office365ObjectIterator(this, chunk);
			this.chunk = chunkResult;
		}
		
		// An empty last chunk, or an empty first chunk, ends the iteration.
		if (this.attributeIterator == null || !this.attributeIterator.hasNext())
		{
			this.finished = true;
			if (this.attributeIterator == null)
			{
				return false;
			}
		}
		// test again because the iterator may have been replaced by one for the next chunk
		return this.attributeIterator.hasNext();
	}

	/**
	 * Returns null if called before hasNext has fetched the first chunk.
	 */
	public FileAttribute nextAttribute()
	{
		if (this.attributeIterator == null)
		{
			return null;
		}
		return this.attributeIterator.next();
	}

	@Override
	public Object next()
	{
		return nextAttribute();
	}
}
