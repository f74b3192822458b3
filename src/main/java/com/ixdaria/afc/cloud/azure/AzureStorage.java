/*
 * Wraps one named blob container of a CloudBlobClient and runs blob operations against it with the
 * same request options, access condition and operation context. The container reference is
 * resolved lazily: each method that touches it first calls assureBucketExists, directly or through
 * getBlockBlob. That call creates the container when it is absent and caches the reference until
 * resetContainer clears it. getFileAttribute turns a path into an AzureFileAttribute by listing
 * under the parent and picking the single matching blob or the exact directory. Checked SDK
 * exceptions leave through @SneakyThrows or are wrapped in CloudException or
 * CloudStorageException.
 */
package com.ixdaria.afc.cloud.azure;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorageException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.FileUtil;
import com.microsoft.azure.storage.AccessCondition;
import com.microsoft.azure.storage.OperationContext;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.BlobInputStream;
import com.microsoft.azure.storage.blob.BlobListingDetails;
import com.microsoft.azure.storage.blob.BlobOutputStream;
import com.microsoft.azure.storage.blob.BlobRequestOptions;
import com.microsoft.azure.storage.blob.CloudBlob;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlobDirectory;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.microsoft.azure.storage.blob.DeleteSnapshotsOption;
import com.microsoft.azure.storage.blob.ListBlobItem;
import com.microsoft.azure.storage.blob.SharedAccessBlobPolicy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.EnumSet;
import java.util.Iterator;

import lombok.SneakyThrows;

public class AzureStorage implements IConstant 
{
	private CloudBlobClient client;
	/**
	 * Supplies the path delimiter used by getFileAttribute.
	 */
	private AzureManager settings;
	private String containerName;
	/**
	 * Cached container reference; null until assureBucketExists resolves it, and null again after
	 * resetContainer.
	 */
	private CloudBlobContainer container;
	/**
	 * Options for plain calls such as delete, list and copy; streamOptions is used instead for
	 * opening streams and for uploads.
	 */
	private BlobRequestOptions requestOptions;
	private BlobRequestOptions streamOptions;
	private AccessCondition accessCondition;
	private OperationContext operationContext;
	
	
	/**
	 * With assureBucketExists true, a missing or unreachable container fails the constructor
	 * instead of the first operation.
	 */
	public AzureStorage(CloudBlobClient client,
			            AzureManager settings,
			            String containerName,
			            BlobRequestOptions requestOptions,
			            BlobRequestOptions streamOptions,
			            AccessCondition accessCondition,
			            OperationContext operationContext,
			            boolean assureBucketExists)
	{
		this.client = client;
		this.settings = settings;
		this.containerName = containerName;
		this.requestOptions = requestOptions;
		this.streamOptions = streamOptions;
		this.accessCondition = accessCondition;
		this.operationContext = operationContext;
		// If assureBucketExists is false, container stays null until the first container
		// operation below resolves it.
		if (assureBucketExists) this.assureBucketExists();
	}
	
	/**
	 * Makes sure that the container exists, creating it when it is missing.
	 */
	@SneakyThrows
	private boolean assureBucketExists() 
	{
		// A cached reference skips both the network calls and the creation step.
		if (this.container != null) return true;
		
		if (this.infoDebug) System.out.println("[AzureCloudService.assureBucketExists]");
		
		String errorPrefix = "[AzureCloudService.assureBucketExists] Failed to ready a bucket";
		try
		{
			this.container = this.client.getContainerReference(this.containerName);
			// createIfNotExists returns true only when it created the container, and only then are
			// its attributes downloaded.
			if (this.container.createIfNotExists(this.requestOptions, this.operationContext))
			{
				this.container.downloadAttributes(this.accessCondition, this.requestOptions, this.operationContext);
			}
		}
		catch (URISyntaxException e)
		{
			throw new CloudStorageException(errorPrefix + " (possible problem with container name: " + this.containerName + ")", e);
		}
		catch (StorageException e)
		{
			throw new CloudStorageException(errorPrefix + " (problem with getting container reference)", e);
		}
		return true;
	}
	
	@SneakyThrows
	public boolean deleteBlob (DeleteSnapshotsOption deleteSnapshotsOption, String path) {
    	// delete raises StorageException when the blob is absent or the call fails, and
    	// @SneakyThrows lets it out undeclared, so true is returned only after a successful
    	// delete.
    	this.assureBucketExists();
    	CloudBlockBlob blob = this.container.getBlockBlobReference(path);
        blob.delete(
            deleteSnapshotsOption, 
            this.accessCondition, 
            this.requestOptions, 
            this.operationContext
        );
        return true;
	}
	
	@SneakyThrows
	public String getSharedAccessSignature(SharedAccessBlobPolicy accessPolicy, String path) {	
		this.assureBucketExists();
		return this.container.generateSharedAccessSignature(accessPolicy, path);
	}
	
	/**
	 * Package-private helper behind the stream, upload and copy methods; it builds a reference
	 * locally and does not contact the service about the blob.
	 */
	@SneakyThrows
	CloudBlockBlob getBlockBlob(String path) 
	{
		this.assureBucketExists();
		try {
			return this.container.getBlockBlobReference(path);
		} catch (URISyntaxException e) {
			throw new CloudException("Failed in CloudBlockBlob.exists(), " + e.getMessage(), e);
		}
	}
	
	/**
	 * synchronized, so concurrent lookups on the same instance run one at a time.
	 */
	@SneakyThrows
	public synchronized AzureFileAttribute getFileAttribute(String path) 
	{
		String parentPath = FileUtil.getParent(path);
		String name = FileUtil.getName(path);
		
		// A path with no parent is looked up at the container root.
		if (parentPath == null) parentPath = "";
		String errorPrefix = "[" + "AzureCloudService.getFileAttribute" + "] ";
		String delimiter = this.settings.getDelimiter();
		ListBlobItem retv = null;
		boolean isDirectory = false;
		this.assureBucketExists();
		try
		{
			Iterable<ListBlobItem> blobItems;
			// Lists with name as a prefix, so siblings that only start with name come back too;
			// for parent "a", name "b.txt" and delimiter "/", both "a/b.txt" and "a/b.txt.bak" may
			// be listed.
			if (parentPath.equals(""))
				blobItems = this.container.listBlobs(name);
			else
				blobItems = this.container.getDirectoryReference(parentPath + delimiter).listBlobs(name);
			Iterator<ListBlobItem> it = blobItems.iterator();			
			ListBlobItem blobItem;
			while (it.hasNext()) 
			{
				blobItem = it.next();
				if (blobItem instanceof CloudBlob)
				{
					// endsWith keeps "a/b.txt" and drops "a/b.txt.bak"; a second blob that also
					// matches is treated as ambiguous.
					if (((CloudBlob) blobItem).getName().endsWith(name))
					{
						if (retv != null)
						{
							String msg = "More than 1 item is located, last item: " + retv.getUri().getPath() + ", this item: " + blobItem.getUri().getPath();
							System.out.println(errorPrefix + msg);
							throw new CloudException(msg);
						}
						retv = blobItem;
					}
				}
				else if (blobItem instanceof CloudBlobDirectory)
				{
					// The prefix listing also returns directories whose names only start with
					// name; only the directory of that exact name is taken.
					if (!((CloudBlobDirectory) blobItem).getPrefix().equals((parentPath.equals("") ? "" : parentPath + delimiter) + name + delimiter))
						continue;
					retv = blobItem;
					isDirectory = true;
					break; // if it is a directory, then there should be no file of the same path or name under this location. so just return the directory property directly
				}
			}
			// Nothing matched, so the path exists neither as a blob nor as a directory.
			if (retv == null) return null;
			if (!isDirectory && retv instanceof CloudBlob)
			{
				CloudBlob blockBlob = (CloudBlob) retv;
				// Time and length come from the properties this listing returned for the blob.
				return new AzureFileAttribute(blockBlob, path, name, false, false);
			}
			else if (retv instanceof CloudBlobDirectory)
			{
				CloudBlobDirectory dirBlob = (CloudBlobDirectory) retv;
				return new AzureFileAttribute(dirBlob, path, name, false, false);
			}
		}
		catch(Exception e)
		{
			// Every exception here, including the duplicate-match CloudException above, is wrapped
			// again with errorPrefix.
			throw new CloudException(errorPrefix + e.getMessage(), e);
		}
		return null;
	}
	
	public URI getPrimaryUri2(){
        this.assureBucketExists();
        return this.container.getStorageUri().getPrimaryUri();
	}

	/**
	 * Lists from the container root with metaStr as the prefix; useFlatBlobListing true returns
	 * blobs at every depth instead of one level of blobs and directories.
	 */
	public Iterable<ListBlobItem> listBlobs2(String metaStr, boolean useFlatBlobListing, EnumSet<BlobListingDetails> blobListingDetailsSet) {
		this.assureBucketExists();
		return this.container.listBlobs(metaStr, useFlatBlobListing, blobListingDetailsSet, this.requestOptions, this.operationContext);
	}
	
	@SneakyThrows
	public Iterable<ListBlobItem> listDirectoryBlobs(String directory, String metaStr, boolean useFlatBlobListing, EnumSet<BlobListingDetails> blobListingDetailsSet) 
	{
		this.assureBucketExists();
		// getDirectoryReference can throw URISyntaxException, which @SneakyThrows passes on
		// undeclared.
		return this.container.getDirectoryReference(directory).listBlobs(metaStr, useFlatBlobListing, blobListingDetailsSet, this.requestOptions, this.operationContext);
	}

	@SneakyThrows
	public BlobInputStream openInputStream2(String filename)
	{
		CloudBlockBlob blob = this.getBlockBlob(filename);
		return blob.openInputStream(this.accessCondition, this.streamOptions, this.operationContext);
	}

	/**
	 * Creates a BlobOutputStream object used to write data to the blob.
	 * @param filename The full path to a blob.
	 * @return A BlobOutputStream object used to write data to the blob.
	 */
	@SneakyThrows
	public BlobOutputStream openOutputStream(String filename)
	{
		CloudBlockBlob blob = this.getBlockBlob(filename);
		// The content type is set on the blob reference before the stream is opened.
		blob.getProperties().setContentType("application/octet-stream");
		return blob.openOutputStream(this.accessCondition, this.streamOptions, this.operationContext);
	}
	
	public CloudBlockBlob createEmptyBlob(String filename)  {
		// An empty stream with length 0 gives a zero-byte blob.
		return this.uploadBlob(filename, new ByteArrayInputStream(new byte[0]), 0);
	}

	@SneakyThrows
	public CloudBlockBlob copyBlob(String sourceFilename, String destFilename) {
		CloudBlockBlob destBlob = this.getBlockBlob(destFilename);
		CloudBlockBlob sourceBlob = this.getBlockBlob(sourceFilename);
		// startCopy begins a server-side copy and may return while it is still pending; the same
		// access condition applies to both source and destination.
		destBlob.startCopy(sourceBlob, this.accessCondition, this.accessCondition, this.requestOptions, this.operationContext);
		return destBlob;
	}
	
	@SneakyThrows
	public CloudBlockBlob uploadBlob(String filename, InputStream src, long offset) {
		CloudBlockBlob blob = this.getBlockBlob(filename);
		// offset is passed to CloudBlockBlob.upload as the stream length.
		blob.upload(src, offset, this.accessCondition, this.streamOptions, this.operationContext);
		return blob;
	}
	
	/**
	 * Drops only the cached reference; nothing in storage changes.
	 */
	public void resetContainer()
	{
		// The next container operation resolves the container again.
		this.container = null;
	}
}
