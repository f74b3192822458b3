/*
 * Lists and describes files held in a cloud storage service through one CM storage manager, typed
 * by its file attribute F. findDestination and getCloudObject connect a backup set and a path to
 * that storage. listObjects wraps the storage's child listing in a CloudFileIterator that builds
 * FileEntry objects. The bucket, storage class and container helpers test the manager's concrete
 * type and call the matching provider API, returning null when the provider is not handled or the
 * list is empty.
 */
package com.ixdaria.obcs;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.aliyun.AliyunManager;
import com.ixdaria.afc.cloud.aliyun.entity.ListAllMyBucketsResult;
import com.ixdaria.afc.cloud.azure.AzureManager;
import com.ixdaria.afc.cloud.backblaze.BucketInfo;
import com.ixdaria.afc.cloud.backblaze.BackblazeManager;
import com.ixdaria.afc.cloud.gcs.GCSManager;
import com.ixdaria.afc.cloud.openstack.OpenStackManager;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.entity.openstack.ContainerEntity;
import com.ixdaria.afc.cloud.s3compatible.S3CompatibleManager;
import com.ixdaria.afc.cloud.wasabi.WasabiManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.backup.cmd.S3Storage;
import com.ixdaria.cbs.RackspaceManager;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.microsoft.azure.storage.blob.CloudBlobContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CloudFileBackupMgr<CM extends CloudStorage<F, ?>, F extends FileAttribute>
		extends AbstractCloudBackupMgr<CM, F> {
	protected CloudFileBackupMgr(BackupSet backupSet, CM cloudMgr) {
		super(backupSet, cloudMgr);
	}

	public CloudFileBackupMgr(BackupSet backupSet, String name, boolean flag) {
		super(backupSet, name, flag);
	}

	public CloudFileBackupMgr(RestoreSet restoreSet, RestoreLocation location, String name,
			ReportLogger reportLogger) {
		// Restore constructor that defaults the trailing flag to true.
		this(restoreSet, location, name, reportLogger, true);
	}

	public CloudFileBackupMgr(RestoreSet restoreSet, RestoreLocation location, String name,
			ReportLogger reportLogger, boolean flag) {
		super(restoreSet, null, location, name, reportLogger, flag);
	}

	@Override
	public AbstractDestination findDestination(BackupSet backupSet) {
		Object settings = backupSet.getApplicationSettings();
		// The backup set's application settings must be CloudFileSettings, else a RuntimeException
		// is thrown; the destination is taken from those settings.
		if (!(settings instanceof CloudFileSettings)) {
			throw new RuntimeException(
					"[CloudFileBackupMgr.getSourceDestination] Cloud file settings is not available.");
		} else {
			return ((CloudFileSettings) settings).getDestination();
		}
	}

	@Override
	public FileEntry getCloudObject(String path) {
		FileAttribute attribute = this.cloudMgr.getAttribute(path);
		// A path for which the storage has no attribute yields null instead of an entry.
		return attribute != null ? FileEntry.create(path, attribute) : null;
	}

	@Override
	public Iterator<FileEntry> listObjects(String path, String include, String exclude) {
		// Relative listing: absolute is false, so no leading slash is added to the entry paths.
		return this.listObjects(path, include, exclude, false);
	}

	@Override
	public Iterator<FileEntry> listObjects(String path, String include, String exclude,
			boolean absolute) {
		if (debugEnabled) {
			System.out.println("[CloudFileBackupMgr.list] " + path);
		}

		// In absolute mode the leading slash is stripped before asking the storage and added back
		// by the iterator; for example "/docs" is listed as "docs", and a child "a.txt" comes back
		// as "/docs/a.txt".
		boolean prependSlash = absolute;
		if (prependSlash && path.startsWith("/")) {
			path = StringUtil.lTrim(path, "/");
		}

		// list(dir, flag) of the twins (aua.CloudManager.listFiles(dir, flag)) is the storage's listChildren(dir, flag).
		return new CloudFileIterator(this, path, this.cloudMgr.listChildren(path, absolute), prependSlash);
	}

	/**
	 * Only the S3, Wasabi, S3-compatible and GCS managers report a bucket location, and GCS uses
	 * its getBucketLocation2 call; any other storage gives null.
	 */
	public String getBucketLocation(String bucket) throws CloudException {
		String location = null;
		if (this.cloudMgr instanceof S3Storage) {
			location = ((S3Storage) this.cloudMgr).getBucketLocation(bucket);
		} else if (this.cloudMgr instanceof S3Storage) { // S3ObjectStorage: the AWS S3 (v4) storage, built as S3Storage (v7 twin S3AWS4Manager)
			location = ((S3Storage) this.cloudMgr).getBucketLocation(bucket);
		} else if (this.cloudMgr instanceof WasabiManager) {
			location = ((WasabiManager) this.cloudMgr).getBucketLocation(bucket);
		} else if (this.cloudMgr instanceof S3CompatibleManager) {
			location = ((S3CompatibleManager) this.cloudMgr).getBucketLocation(bucket);
		} else if (this.cloudMgr instanceof GCSManager) {
			location = ((GCSManager) this.cloudMgr).getBucketLocation2(bucket);
		}

		return location;
	}

	/**
	 * Only GCS has a storage class here; every other manager returns null.
	 */
	public String getStorageClass(String bucket) throws CloudException {
		String storageClass = null;
		if (this.cloudMgr instanceof GCSManager) {
			storageClass = ((GCSManager) this.cloudMgr).getStorageClass(bucket);
		}

		return storageClass;
	}

	/**
	 * Each bucket becomes an OptionItem; Aliyun pairs the bucket's location with its name, while
	 * the other providers use the bucket name for both values. Unhandled storage types and empty
	 * lists both give null, never an empty array.
	 */
	public OptionItem[] listBuckets() throws CloudException, RestClientException {
		ArrayList buckets = new ArrayList();
		if (this.cloudMgr instanceof AliyunManager) {
			for (ListAllMyBucketsResult.Buckets.Bucket bucket : ((AliyunManager) this.cloudMgr).listBuckets()) {
				buckets.add(new OptionItem(bucket.getLocation(), bucket.getName()));
			}
		} else if (this.cloudMgr instanceof S3Storage) {
			for (com.ixdaria.afc.cloud.s3compatible.entity.ListAllMyBucketsResult.Buckets.Bucket bucket : ((S3Storage) this.cloudMgr)
					.getAllBuckets()) {
				buckets.add(new OptionItem(bucket.getName(), bucket.getName()));
			}
		} else if (this.cloudMgr instanceof S3Storage) { // S3ObjectStorage: built as S3Storage; S3AWS4Manager.listBuckets = getAllBuckets
			for (com.ixdaria.afc.cloud.s3compatible.entity.ListAllMyBucketsResult.Buckets.Bucket bucket : ((S3Storage) this.cloudMgr)
					.getAllBuckets()) {
				buckets.add(new OptionItem(bucket.getName(), bucket.getName()));
			}
		} else if (this.cloudMgr instanceof BackblazeManager) {
			// A Backblaze bucket is the built BucketInfo (name and B2 id).
			for (BucketInfo bucket : ((BackblazeManager) this.cloudMgr).listBuckets()) {
				buckets.add(new OptionItem(bucket.getBucketName(), bucket.getBucketName()));
			}
		} else if (this.cloudMgr instanceof WasabiManager) {
			for (com.ixdaria.afc.cloud.s3compatible.entity.ListAllMyBucketsResult.Buckets.Bucket bucket : ((WasabiManager) this.cloudMgr)
					.listBuckets()) {
				buckets.add(new OptionItem(bucket.getName(), bucket.getName()));
			}
		} else if (this.cloudMgr instanceof S3CompatibleManager) {
			for (com.ixdaria.afc.cloud.s3compatible.entity.ListAllMyBucketsResult.Buckets.Bucket bucket : (List<com.ixdaria.afc.cloud.s3compatible.entity.ListAllMyBucketsResult.Buckets.Bucket>) ((S3CompatibleManager) this.cloudMgr)
					.getAllBuckets()) {
				buckets.add(new OptionItem(bucket.getName(), bucket.getName()));
			}
		} else if (this.cloudMgr instanceof GCSManager) {
			for (com.ixdaria.afc.cloud.gcs.entity.ListAllMyBucketsResult.Buckets.Bucket bucket : ((GCSManager) this.cloudMgr)
					.getAllBuckets()) {
				buckets.add(new OptionItem(bucket.getName(), bucket.getName()));
			}
		}

		return buckets.size() > 0 ? (OptionItem[]) buckets.toArray(new OptionItem[buckets.size()]) : null;
	}

	/**
	 * Rackspace, OpenStack and Azure containers become OptionItems with the name for both values;
	 * other managers, or a list with no containers, give null.
	 */
	public OptionItem[] listContainers() throws CloudException {
		ArrayList containers = new ArrayList();
		if (this.cloudMgr instanceof RackspaceManager) { // SwiftStorage: Rackspace Cloud Files (Swift), built as RackspaceManager
			for (ContainerEntity entity : ((RackspaceManager) this.cloudMgr).getAllContainers()) {
				containers.add(new OptionItem(entity.getName(), entity.getName()));
			}
		} else if (this.cloudMgr instanceof OpenStackManager) {
			for (ContainerEntity entity : ((OpenStackManager) this.cloudMgr).getAllContainers()) {
				containers.add(new OptionItem(entity.getName(), entity.getName()));
			}
		} else if (this.cloudMgr instanceof AzureManager) {
			for (CloudBlobContainer container : ((AzureManager) this.cloudMgr).listContainers()) {
				containers.add(new OptionItem(container.getName(), container.getName()));
			}
		}

		return containers.size() > 0 ? (OptionItem[]) containers.toArray(new OptionItem[containers.size()]) : null;
	}
}
