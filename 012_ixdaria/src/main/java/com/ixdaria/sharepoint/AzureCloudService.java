/*
 * Gives the rest of the program blob operations on one Azure storage container: delete, lookup of
 * one file or virtual directory, listing, streaming, upload and server-side copy. The container
 * reference is resolved, and created when absent, on first use by assureBucketExists and then
 * cached in a field. Every public operation reaches it either directly or through getBlockBlob, so
 * no call order is needed beyond construction. The access condition, option sets and operation
 * context given at construction are reused on every storage call. resetContainer drops the cached
 * reference so the next operation resolves it again.
 */
package com.ixdaria.sharepoint;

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

import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.EnumSet;
import java.util.Iterator;

public class AzureCloudService implements com.ixdaria.afc.cloud.IConstant
{
    private AzureContext config;
	private CloudBlobContainer container;
	private String containerName;
    private CloudBlobClient client;

    private AccessCondition accessCondition;
    /**
     * downloadOptions goes to the stream and upload calls. requestOptions goes to container
     * creation, attribute download, delete, the listBlobs methods and copy.
     */
    private BlobRequestOptions requestOptions;
    private BlobRequestOptions downloadOptions;
    private OperationContext operationContext;

    public AzureCloudService(
            CloudBlobClient client,
            AzureContext config,
            String containerName,
            BlobRequestOptions requestOptions,
            BlobRequestOptions downloadOptions,
            AccessCondition accessCondition,
            OperationContext operationContext,
            boolean assureExists) {

        this.client            = client;
        this.config            = config;
        this.containerName     = containerName;
        this.requestOptions    = requestOptions;
        this.downloadOptions   = downloadOptions;
        this.accessCondition   = accessCondition;
        this.operationContext  = operationContext;

        // When assureExists is false the container field stays null until the first method that
        // touches it runs assureBucketExists.
        if (assureExists) {
            assureBucketExists();
        }
    }

	@SneakyThrows
	private boolean assureBucketExists() {
		if (container != null) {
			return true;
		}

		if (debugInfo) System.out.println("[AzureCloudService.assureBucketExists]");
		String error = "[AzureCloudService.assureBucketExists] Failed to ready a bucket";

        try {
            // The field is set before the create call, so if createIfNotExists throws, the
            // reference stays cached and later calls return early until resetContainer clears it.
            container = client.getContainerReference(containerName);

			boolean containerCreated = container.createIfNotExists(
                requestOptions, operationContext
            );
			if(containerCreated) {
				container.downloadAttributes(accessCondition, requestOptions, operationContext);
			}

			return true;

        } catch (URISyntaxException e) {
			error = error + " (possible problem with container name: " + containerName + ")";
            throw new BucketException(error, e);

        } catch(StorageException e) {
			error = error + " (problem with getting container reference)";
			throw new BucketException(error, e);

		}
    }

	/**
	 * Delete blob from the cloud
	 *
	 * @param option	This enumerate value defines the delete snapshot type
	 *
	 * @param blobName	Path of the object in the cloud service
	 *
	 * @return			Return true if the blob is deleted without exception
	 */
	public boolean deleteBlob(DeleteSnapshotsOption option, String blobName)
			throws URISyntaxException, StorageException {
		// Always returns true; any failure surfaces as a thrown exception, so false is never
		// returned.
		assureBucketExists();
		container.getBlockBlobReference(blobName).delete(
            option, accessCondition, requestOptions, operationContext
        );
		return true;
	}

    @SneakyThrows
    private CloudBlockBlob getBlockBlob(String blobName) {
        CloudBlockBlob blob;
        assureBucketExists();

        try {
            blob = container.getBlockBlobReference(blobName);

        } catch (URISyntaxException e) {
            String error = "Failed in CloudBlockBlob.exists(), " + e.getMessage();
            throw new BackupException2(error, e);
        }

        return blob;
    }

	/**
	 * Get object property from cloud.
	 *
	 * @param path	Path of the object in cloud.
	 *
	 * @return		The object properties from cloud.
	 */
    @SneakyThrows
    public synchronized AzureFileAttribute getFileAttribute(String path) {
		String dirName         = FileUtil.getDirName(path);
		String fileName        = FileUtil.getFileName(path);

		// A path without a directory part selects the container-root listing below.
		if (dirName == null) {
			dirName = "";
		}

		String psudoSubDir = config.getDelimiter();

		String error = "[AzureCloudService.getFileAttribute] ";
		assureBucketExists();

		try {
			Iterator iterator;
            ListBlobItem blob    = null;
            boolean isDir        = false;

			Iterable<ListBlobItem> listAlike;

			// Both branches list hierarchically with fileName as prefix, relative to the root or
			// to dirName plus the delimiter. For dirName "docs" and delimiter "/", that covers
			// names under "docs/" that begin with fileName, plus virtual directories one level
			// down.
			if (dirName.equals("")) {
				listAlike = container.listBlobs(fileName);
			} else {
				// Get the directory
				CloudBlobDirectory dir = container.getDirectoryReference(dirName + psudoSubDir);

				// Get virtual sub directory by using the pseudo sub directory which return 1 directory blob that contain list of file
				listAlike = dir.listBlobs(fileName);
			}

            iterator = listAlike.iterator();
			while (iterator.hasNext()) {
				ListBlobItem item = (ListBlobItem)iterator.next();

				if (item instanceof CloudBlob) {
					CloudBlob file = (CloudBlob)item;

                    // The prefix listing also returns longer names, such as "docs/a.txt.bak" for
                    // fileName "a.txt"; the suffix test drops those. A second blob that passes
                    // makes the lookup ambiguous, so it throws rather than picking one.
                    if (file.getName().endsWith(fileName)) {
                        if (blob != null) {
        					String message = "More than 1 item is located, last item: "
        						+ blob.getUri().getPath() + ", this item: "
        						+ file.getUri().getPath();

        					System.out.println(error + message);
        					throw new BackupException2(message);
        				}

        				blob = file;
                    }

				} else if (item instanceof CloudBlobDirectory) {
					// A virtual directory counts only when its prefix is exactly the requested
					// path plus a trailing delimiter, e.g. "docs/a/" for dirName "docs" and
					// fileName "a". The first such match ends the scan and marks the result as a
					// directory.
					String dirPrefix = ((CloudBlobDirectory)item).getPrefix();
					if (!dirPrefix.equals((dirName.equals("") ? "" : dirName + psudoSubDir) + fileName + psudoSubDir)) {
						continue;
					}
					blob  = item;
					isDir = true;
                    break;
				}
			}

			// Return null if it is not found in cloud
			if (blob == null) {
				return null;
			}

			if (!isDir && (blob instanceof CloudBlob)) {
                return new AzureFileAttribute(
                    (CloudBlob)blob, path, fileName, false, false
                );

			} else if (blob instanceof CloudBlobDirectory) {
				return new AzureFileAttribute(
					(CloudBlobDirectory)blob, path, fileName, false, false
				);
			}
		} catch (Exception e) {
			// Every failure, including the ambiguity exception thrown above, is rewrapped with
			// this method's prefix.
			error += e.getMessage();
			throw new BackupException2(error, e);
		}

		return null;
    }

    public Iterable listBlobs(
			String prefix,
			boolean useFlatBlobListing,
			EnumSet<BlobListingDetails> listingDetails) {

		assureBucketExists();
		// Flat or hierarchical listing and the extra details are the caller's choice; the shared
		// options and context apply.
		return container.listBlobs(
            prefix,
            useFlatBlobListing,
            listingDetails,
            requestOptions,
            operationContext
        );
	}

	public Iterable listBlobsInDirectory(
			String rootFolderName,
			String prefix,
			boolean useFlatBlobListing,
			EnumSet<BlobListingDetails> listingDetails) throws URISyntaxException, StorageException {

	    assureBucketExists();
	    // Scoped to the virtual directory named rootFolderName, so prefix is matched relative to
	    // it.
	    return container.getDirectoryReference(rootFolderName).listBlobs(
            prefix,
            useFlatBlobListing,
            listingDetails,
            requestOptions,
            operationContext
        );
	}

	public BlobInputStream openInputStream(String blobName) throws StorageException {
		return getBlockBlob(blobName).openInputStream(
            accessCondition,
            downloadOptions,
            operationContext
        );
	}

	public BlobOutputStream openOutputStream(String blobName) throws StorageException {
        CloudBlockBlob blob = getBlockBlob(blobName);
        // The content type is set on the reference before the stream opens so the stream's upload
        // carries it.
        blob.getProperties().setContentType("application/octet-stream");

		return blob.openOutputStream(
            accessCondition,
            downloadOptions,
            operationContext
        );
	}

	public CloudBlockBlob createBlob(String blobName) throws StorageException, IOException {
		// A zero-byte upload creates an empty blob, or empties an existing one if the shared
		// access condition allows.
		return uploadBlob(blobName, new ByteArrayInputStream(new byte[] {}), 0L);
	}

	public CloudBlockBlob copyBlob(String src, String tgt) throws StorageException, URISyntaxException {
		CloudBlockBlob rlt  = getBlockBlob(tgt);
		CloudBlockBlob srcBlob = getBlockBlob(src);

		// startCopy only begins a server-side copy, so the returned target may describe a copy
		// still in progress. The same access condition guards both source and target.
		rlt.startCopy(
            srcBlob,
            accessCondition,
            accessCondition,
            requestOptions,
            operationContext
        );

		return rlt;
	}

	public CloudBlockBlob uploadBlob(
			String blobName,
			InputStream input,
			long inputStreamLength) throws StorageException, IOException {

		CloudBlockBlob blob    = getBlockBlob(blobName);
        blob.upload(input, inputStreamLength, accessCondition, downloadOptions, operationContext);

		return blob;
	}

    public void resetContainer() {
        // The next operation then goes through assureBucketExists again, recreating the container
        // if it has been removed.
        container = null;
    }
}
