/*
 * Front for Azure blob operations: each method either calls an AzureStorage delegate directly or,
 * when a retry controller is supplied, wraps the operation in a task object and runs it through
 * that controller. The tasks keep a reference back to this object and read its delegate and client
 * fields only when they run, so initDelegate (or connect) must come before any call that uses the
 * delegate. Shared access signatures, file attributes, the URI and block blob lookup always go
 * straight to the delegate. The controller returns Object, which each method casts to its own
 * return type.
 */
package com.ixdaria.afc.cloud.azure;

import com.microsoft.azure.storage.AccessCondition;
import com.microsoft.azure.storage.AccountInformation;
import com.microsoft.azure.storage.OperationContext;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.BlobInputStream;
import com.microsoft.azure.storage.blob.BlobListingDetails;
import com.microsoft.azure.storage.blob.BlobOutputStream;
import com.microsoft.azure.storage.blob.BlobRequestOptions;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.microsoft.azure.storage.blob.DeleteSnapshotsOption;
import com.microsoft.azure.storage.blob.ListBlobItem;
import com.microsoft.azure.storage.blob.SharedAccessBlobPolicy;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;

import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.security.InvalidKeyException;
import java.util.EnumSet;

public class BlobStorage
{
	/**
	 * Package-visible so AccountInfoTask can run the account-info download with the same client,
	 * options and context.
	 */
	final CloudBlobClient blobClient;
	final BlobRequestOptions requestOptions;
	final OperationContext operationContext;
	/**
	 * When null, every retry-capable method calls the delegate or client directly; otherwise those
	 * calls go through cache.run.
	 */
	protected final CloudCacheRetryController cache;
	
	/**
	 * Null until initDelegate runs, so any method that dereferences it before then throws
	 * NullPointerException.
	 */
	AzureStorage delegate;
	
	public BlobStorage( CloudBlobClient blobClient, BlobRequestOptions requestOptions, OperationContext operationContext, CloudCacheRetryController cacheController)
	{
		this.blobClient = blobClient;
		this.requestOptions = requestOptions;
		this.operationContext = operationContext;
		cache = cacheController;
	}
	
	/**
	 * The delegate gets its own options and context, which may differ from the ones stored in this
	 * object's fields for the account-info call.
	 */
	public void initDelegate( AzureManager azureManager, String sContainer, BlobRequestOptions requestOptions, BlobRequestOptions secondaryOptions, AccessCondition accessCondition, OperationContext operationContext, boolean enableCheckpointModel)
	{
		delegate = new AzureStorage( blobClient, azureManager, sContainer, requestOptions, secondaryOptions, accessCondition, operationContext, enableCheckpointModel);
	}
	
	public boolean deleteBlob( DeleteSnapshotsOption option, String s)
	{
		if ( cache == null)
		{
			return delegate.deleteBlob( option, s);
		}
		else
		{
			// The task reads delegate when the controller calls it, not at this point; the Object
			// result is unboxed from Boolean.
			return ((Boolean) cache.run( "AzureService.delete", new DeleteSnapshotsTask( this, option, s))).booleanValue();
		}
	}

	public String getSharedAccessSignature( SharedAccessBlobPolicy policy, String sFullPath)
	{
		return delegate.getSharedAccessSignature( policy, sFullPath);
	}
	
	@SneakyThrows
	public AccountInformation getAccountInfo()
	{
		// Neither branch touches delegate, so this works before initDelegate.
		if ( cache == null)
		{
			return blobClient.downloadAccountInfo( requestOptions, operationContext);
		}
		else
		{
			return (AccountInformation) cache.run( "AzureService.getAccountInfo", new AccountInfoTask( this));
		}
	}
	
	public AzureFileAttribute getFileAttribute( String sPath)
	{
		return delegate.getFileAttribute( sPath);
	}
	
	public URI getUri()
	{
		return delegate.getPrimaryUri2();
	}
	
	public Iterable<ListBlobItem> listBlobs( String prefix, boolean useFlatBlobListing, EnumSet<BlobListingDetails> blobListingDetails)
	{
		if ( cache == null)
		{
			return delegate.listBlobs2( prefix, useFlatBlobListing, blobListingDetails);
		}
		else
		{
			return (Iterable<ListBlobItem>) cache.run( "AzureService.listBlobs", new ListBlobsTask( this, prefix, useFlatBlobListing, blobListingDetails));
		}
	}

	public Iterable<ListBlobItem> listBlobsInDirectory( String relativeDirectory, String blobPrefix, boolean useFlatBlobListing, EnumSet<BlobListingDetails> blobListingDetails)
	{
		if ( cache == null)
		{
			return delegate.listDirectoryBlobs( relativeDirectory, blobPrefix, useFlatBlobListing, blobListingDetails);
		}
		else
		{
			// relativeDirectory and blobPrefix go into the task's container and directory fields,
			// and the task passes them back to listDirectoryBlobs in the same order.
			return (Iterable<ListBlobItem>) cache.run( "AzureService.listBlobsDir", new ListBlobsInDirectoryTask( this, relativeDirectory, blobPrefix, useFlatBlobListing, blobListingDetails));
		}
	}
	
	public CloudBlockBlob getBlockBlob( String sKey)
	{
		return delegate.getBlockBlob( sKey);
	}
	
	public BlobInputStream openInputStream( String relativePath)
	{
		if ( cache == null)
		{
			return delegate.openInputStream2( relativePath);
		}
		else
		{
			return (BlobInputStream) cache.run( "AzureService.openInputStream", new OpenInputStreamTask( this, relativePath));
		}
	}
	
	public BlobOutputStream openOutputStream( String relativePath)
	{
		if ( cache == null)
		{
			return delegate.openOutputStream( relativePath);
		}
		else
		{
			return (BlobOutputStream) cache.run( "AzureService.openOutputStream", new OpenOutputStreamTask( this, relativePath));
		}
	}

	public CloudBlockBlob startCopy( String sSrcKey, String sDstKey)
	{
		if ( cache == null)
		{
			return delegate.copyBlob( sSrcKey, sDstKey);
		}
		else
		{
			return (CloudBlockBlob) cache.run( "AzureService.startCopy", new StartCopyTask( this, sSrcKey, sDstKey));
		}
	}

	public CloudBlockBlob upload( String sRelativePath, InputStream isData, long length)
	{
		if ( cache == null)
		{
			return delegate.uploadBlob( sRelativePath, isData, length);
		}
		else
		{
			// The task keeps this same stream object, so the controller's call reads from the
			// caller's InputStream.
			return (CloudBlockBlob) cache.run( "AzureService.upload", new UploadTask( this, sRelativePath, isData, length));
		}
	}
	
	public void close()
	{
		// Does nothing when initDelegate never ran.
		if ( delegate != null)
		{
			delegate.resetContainer();
		}
	}

	// AzureManager's names for the calls above (same arguments).
	public void connect( AzureManager azureManager, String sContainer, BlobRequestOptions requestOptions, BlobRequestOptions secondaryOptions, AccessCondition accessCondition, OperationContext operationContext, boolean enableCheckpointModel)
	{
		initDelegate( azureManager, sContainer, requestOptions, secondaryOptions, accessCondition, operationContext, enableCheckpointModel);
	}

	public Iterable<ListBlobItem> listRoot( String prefix, boolean useFlatBlobListing, EnumSet<BlobListingDetails> blobListingDetails)
	{
		return listBlobs( prefix, useFlatBlobListing, blobListingDetails);
	}

	public Iterable<ListBlobItem> listDirectory( String relativeDirectory, String blobPrefix, boolean useFlatBlobListing, EnumSet<BlobListingDetails> blobListingDetails)
	{
		return listBlobsInDirectory( relativeDirectory, blobPrefix, useFlatBlobListing, blobListingDetails);
	}

	/** The folder marker: an empty blob. */
	public CloudBlockBlob uploadEmptyBlob( String sRelativePath)
	{
		// A zero-length upload of an empty byte array that goes through upload, and so through the
		// retry controller when one is set.
		return upload( sRelativePath, new ByteArrayInputStream( new byte[0]), 0);
	}

	public boolean delete( DeleteSnapshotsOption option, String s)
	{
		return deleteBlob( option, s);
	}

	public CloudBlockBlob copy( String sSrcKey, String sDstKey)
	{
		return startCopy( sSrcKey, sDstKey);
	}

	/** Declares what the storage client's signing throws (the delegate passes it on undeclared). */
	public String generateSharedAccessSignature( SharedAccessBlobPolicy policy, String sFullPath) throws StorageException, InvalidKeyException
	{
		return getSharedAccessSignature( policy, sFullPath);
	}

	public URI getContainerUri()
	{
		return getUri();
	}

	public AccountInformation getAccountInformation()
	{
		// Goes through getAccountInfo, so the retry controller is used when one is present.
		return getAccountInfo();
	}
}
