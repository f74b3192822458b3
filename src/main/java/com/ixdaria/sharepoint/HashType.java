package com.ixdaria.sharepoint;

/**
 * The kind of content hash that a storage reports for a file (FileAttribute.checksumInfo).
 * Only the Dropbox content hash is named by the callers; it is held in memory only and not
 * written with the attribute.
 */
public enum HashType
{
	/** The Dropbox "content_hash" of a file. */
	DROPBOX_CONTENT_HASH
}
