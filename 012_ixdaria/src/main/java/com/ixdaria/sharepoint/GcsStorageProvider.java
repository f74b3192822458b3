/*
 * Passes client, transfer queue and storage class straight to CloudClientBase, adding nothing.
 */
package com.ixdaria.sharepoint;

public class GcsStorageProvider extends CloudClientBase {
	public GcsStorageProvider(S3Client client, AliyunStore transferQueue, S3StorageClass storageClass) {
		super(client, transferQueue, storageClass);
	}
}
