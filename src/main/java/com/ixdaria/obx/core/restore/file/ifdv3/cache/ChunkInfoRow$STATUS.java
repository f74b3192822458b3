package com.ixdaria.obx.core.restore.file.ifdv3.cache;

/**
 * Cache status of a ChunkInfoRow, stored as an ordinal int, so reordering these values changes what
 * stored statuses mean. DEFAULT is the first ordinal, which ChunkInfoRow uses as its default status.
 * Written from the flattened copy of this enum (sharepoint/ChunkStatus, built).
 */
public enum ChunkInfoRow$STATUS
{
	DEFAULT,

	NO_REF,

	CACHE,

	SWAP,

	CORRUPT,

	COUNT
}
