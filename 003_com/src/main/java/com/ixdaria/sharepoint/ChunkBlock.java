/*
 * A Chunk that also carries its storage block path. The path is computed once at construction from
 * a root path, the formatted backup job id, the block sequence, the chunk number, the
 * block-encryption flag and the shrink count.
 */
package com.ixdaria.sharepoint;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ChunkBlock extends Chunk {

	protected String block;
	protected String path;

	public ChunkBlock() {
		super();
	}

	public ChunkBlock(long chunkId, long backupJobId, int blockSeq, int chunkNo,
			long offset, int length, int origLength, byte nonTransType,
			byte[] rawChecksum, byte rawChecksumType,
			byte[] checksum, byte checksumType,
			boolean useBlockEncryption,
			long blockId, long chunkSize,
			byte encodeType,
			BlockType storageType, CipherMode encodingType,
			long ftpBlockSize, boolean block, String rootPath, boolean encrypt) {
		super(chunkId, backupJobId, blockSeq, chunkNo,
				offset, length, origLength, nonTransType,
				rawChecksum, rawChecksumType,
				checksum, checksumType,
				useBlockEncryption,
				blockId, chunkSize, encodeType,
				storageType, encodingType,
				ftpBlockSize, block, encrypt);
		initBlock(rootPath);
	}

	/**
	 * path is stored as given, and cloudPath, not path, is the root used for the block path.
	 */
	public ChunkBlock(ResultSet rs, boolean encrypted, String path, String cloudPath, boolean unencrypted) throws SQLException {
		super(rs, encrypted, unencrypted);
		this.path = path;
		initBlock(cloudPath);
	}


	/**
	 * Must run after super(...) has filled the inherited fields it reads, such as backupJobId,
	 * blockSeq, chunkNo and shrinkCount.
	 */
	private void initBlock(String rootPath) {
		this.block = CloudFileSystem.getBlockPath(rootPath,
				BackupFile2.formatBackupJob(this.backupJobId),
				this.blockSeq, this.chunkNo, false,
				supportsBlockEncrypt, shrinkCount);
	}

	public String getBlock() {
		return this.block;
	}


	public String describe() {
		return ("block=" + getBlock() + ", offset=" + getOffset() + ", length=" + getLength());
	}
	
}
