/*
 * A ChunkBlock that wraps its content and meta keys as ChunkChecksum values, pairing the content
 * key with rawChecksumType and the meta key with checksumType.
 */
package com.ixdaria.sharepoint;

public class KeyedChunkBlock extends ChunkBlock {
 
	private byte[] contentKey = null;
	private byte[] metaKey = null;

	public ChunkChecksum getContentKey() {
		if (contentKey == null && rawChecksumType != ChecksumType.DUMMY.getCode()) {
			return null;
		}

		return new ChunkChecksum(contentKey, rawChecksumType);
	}

	public ChunkChecksum getMetaKey() {
		if (metaKey == null && rawChecksumType != ChecksumType.DUMMY.getCode()) {
			return null;
		}

		return new ChunkChecksum(metaKey, this.checksumType);
	}
	
}
