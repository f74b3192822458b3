/*
 * Carries one block record for a restore drill: its backup job and block sequence, its position
 * and size, a primary and an optional secondary checksum, and a status with a reason. Two
 * factories build records from a backup file, one for the whole stored block and one per chunk.
 * Both start with UNKNOWN status and reason. Fields are set only at construction, and the shown
 * methods only read them.
 */
package com.ixdaria.afc.bfs.restoreDrill;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.delta.DeltaConstants;

public class RestoreDrillBlock implements IRestoreDrillConstants
	{
		private boolean isPlaceholder;
		
		private long sourceId;
	
		private boolean isFirstBlock;
		private long backupJob;
		private int blockSeq;
		private int blockIndex;
	
		private long blockStart;
		private long blockLength;
		private long blockOffset;
		private int blockSize;
		
		private byte checksumType;
		private byte[] extra;
		private byte[] hash;
		
		private byte secondaryChecksumType;
		private byte[] secondaryExtra; 
		private byte[] secondaryHash;
		
		private IRestoreDrillConstants.Status status;
		private IRestoreDrillConstants.StatusReason statusReason;
		
		/**
		 * Array arguments are stored as given, not copied, so the getters hand back the caller's
		 * own arrays.
		 */
		public RestoreDrillBlock(boolean isPlaceholder, long sourceId,
				boolean isFirstBlock, long backupJob, int blockSeq, int blockIndex,
				long blockStart, long blockLength, long blockOffset, int blockSize,
				byte checksumType, byte[] extra, byte[] hash,
				byte secondaryChecksumType, byte[] secondaryExtra, byte[] secondaryHash,
				IRestoreDrillConstants.Status status, IRestoreDrillConstants.StatusReason statusReason
				)
			{
				this.isPlaceholder = isPlaceholder;
				
				this.sourceId = sourceId;
				
				this.isFirstBlock = isFirstBlock;
				this.backupJob = backupJob;
				this.blockSeq = blockSeq;
				this.blockIndex = blockIndex;
				
				this.blockStart = blockStart;
				this.blockLength = blockLength;
				this.blockOffset = blockOffset;
				this.blockSize = blockSize;
				
				this.checksumType = checksumType;
				this.extra = extra;
				this.hash = hash;
				
				this.secondaryChecksumType = secondaryChecksumType;
				this.secondaryExtra = secondaryExtra;
				this.secondaryHash = secondaryHash;
				
				this.status = status;
				this.statusReason = statusReason;
			}

		public long getBackupJob()
			{
				return backupJob;
			}
		
		public int getBlockSeq()
			{
				return blockSeq;
			}
		
		public int getBlockIndex()
			{
				return blockIndex;
			}

		public long getBlockStart()
			{
				return blockStart;
			}
		
		public long getBlockLength()
			{
				return blockLength;
			}

		public long getBlockOffset()
			{
				return blockOffset;
			}
		
		public int getBlockSize()
			{
				return blockSize;
			}
		
		public byte[] getHash()
			{
				return hash;
			}
		
		public byte[] getSecondaryHash()
			{
				return secondaryHash;
			}
		
		/**
		 * Describes the whole stored block. It is marked first with index 0, takes start and
		 * length from the backup file, and sets offset and size to 0. Both checksum types get the
		 * CRC32 type code, and the source id is -1.
		 */
		public static RestoreDrillBlock createDefault(BackupFile bFile, byte hash[], byte secondaryHash[])
			{
				RestoreDrillBlock block = new RestoreDrillBlock(
						false, -1,
						true, bFile.getLongBackupJob(), bFile.getBlockSeq(), 0,
						bFile.getBlockStart(), bFile.getBlockLength(), 0, 0,
						DeltaConstants.ChunkChecksum.ChecksumTypes.CRC32.getTypeCode(), null, hash,
						DeltaConstants.ChunkChecksum.ChecksumTypes.CRC32.getTypeCode(), null, secondaryHash,
						IRestoreDrillConstants.Status.UNKNOWN, IRestoreDrillConstants.StatusReason.UNKNOWN
						);
				
				return block;
			}
		
		/**
		 * Describes one chunk: not first, start 0, offset from the chunk's file offset, and both
		 * length and size equal to the chunk length. So a 4096-byte chunk at offset 8192 gives
		 * length 4096, size 4096 and offset 8192. Only a primary CRC32 hash is set; the secondary
		 * type is -1 with no hash.
		 */
		public static RestoreDrillBlock createForBlock(BackupFile bFile, int blockIndex, ChunkInfo chunk, byte hash[])
			{
				RestoreDrillBlock block = new RestoreDrillBlock(
						false, -1,
						false, bFile.getLongBackupJob(), bFile.getBlockSeq(), blockIndex,
						0, chunk.getLength(), chunk.getFileOffset(), chunk.getLength(),
						DeltaConstants.ChunkChecksum.ChecksumTypes.CRC32.getTypeCode(), null, hash,
						(byte)-1, null, null,
						IRestoreDrillConstants.Status.UNKNOWN, IRestoreDrillConstants.StatusReason.UNKNOWN
						);
				
				return block;
			}
	}
