// Written for this build (in no file): one object of a GCS listing, as GCSFolderIterator reads it from either API - an XML listing's ListBucketResult.Contents or a JSON listing's ObjectEntity.
package com.ixdaria.afc.cloud.gcs.entity;

public interface GCSListEntry
{
	/** The object's full key in the bucket. */
	String getKey();

	/** The last modified time as sent (yyyy-MM-dd'T'HH:mm:ss.SSS'Z', UTC). */
	String getLastModified();

	/** The size in bytes. */
	long getSizeLong();
}
