/*
 * Chunk states. ChunkInfoRow stores the ordinal, so DEFAULT is 0 and the order of the constants
 * matters.
 */
package com.ixdaria.sharepoint;

public enum ChunkStatus
{
	DEFAULT,

	NO_REF,

	CACHE,

	SWAP,

	CORRUPT,

	COUNT
};
