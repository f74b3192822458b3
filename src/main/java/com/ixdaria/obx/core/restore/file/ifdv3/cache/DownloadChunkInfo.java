/*
 * Holds what is needed to fetch one chunk: its location, sizes, compression and encryption flags,
 * retry count, remote details and checksum. Every value is set once in the constructor and then
 * read through getters, since no setters are declared. The only derived value is the cache key,
 * built on the first getKey call from the hash type, path, chunk size and remote flag, then
 * reused.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.delta.DeltaConstants;

/**
 * This class is used to hold the information of a chunk to download
 *
 */
public class DownloadChunkInfo {
	private String path;
	private long offset, length;
	private long chunkSize;
	private long endOffset;
	private int fileType;
	private int blockSize;
	private long timestamp;
	private int slot;
	private int retryCount;
	private boolean compressed;
	private boolean encrypted;
	private long rawSize, storedSize;
	private long headerSize;
	private boolean remote;
	private String remoteName;
	private DeltaConstants.ChunkChecksum checksum;

	/**
	 * Holds the constructor's hashType argument and feeds the cache key.
	 */
	private int algorithm;
	/**
	 * Null until the first getKey call fills it.
	 */
	private String key = null;

	/**
	 * Stores every argument as given without validation.
	 */
	public DownloadChunkInfo(String path, long offset, long length, long chunkSize, long endOffset, int fileType, int blockSize,
			long timestamp, int slot, int retryCount, boolean compressed, boolean encrypted, long rawSize, long storedSize, long headerSize,
			boolean remote, String remoteName, DeltaConstants.ChunkChecksum checksum, int hashType) {
		this.path = path;
		this.offset = offset;
		this.length = length;
		this.chunkSize = chunkSize;
		this.endOffset = endOffset;
		this.fileType = fileType;
		this.blockSize = blockSize;
		this.timestamp = timestamp;
		this.slot = slot;
		this.retryCount = retryCount;
		this.compressed = compressed;
		this.encrypted = encrypted;
		this.rawSize = rawSize;
		this.storedSize = storedSize;
		this.headerSize = headerSize;
		this.remote = remote;
		this.remoteName = remoteName;
		this.checksum = checksum;
		this.algorithm = hashType;
	}

	public long getOffset() {
		return offset;
	}

	public long getLength() {
		return length;
	}

	public long getChunkSize() {
		return chunkSize;
	}

	/**
	 * The first call stores the ChunkCacheIds result, and later calls return that same string.
	 * Since no setter changes the path, chunk size, remote flag or algorithm, the cached key stays
	 * consistent with them.
	 */
	public String getKey() {
		if (key == null) {
			key = ChunkCacheIds.makeCacheId(algorithm, path, chunkSize, remote);
		}

		return key;
	}

	public long getEndOffset() {
		return endOffset;
	}

	public int getFileType() {
		return fileType;
	}

	public long getBlockSize() {
		return timestamp;
	}

	public int getSlot() {
		return slot;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public boolean isCompressed() {
		return compressed;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public long getRawSize() {
		return rawSize;
	}

	public long getStoredSize() {
		return storedSize;
	}

	public long getHeaderSize() {
		return headerSize;
	}

	public boolean isRemote() {
		return remote;
	}

	public String getRemoteName() {
		return remoteName;
	}

	public DeltaConstants.ChunkChecksum getChecksum() {
		return checksum;
	}

	public int getAlgorithm() {
		return algorithm;
	}

}
