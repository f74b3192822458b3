/*
 * Restores one file stored in a shared block, for either IFDv3 or IFDv2, using the flow of
 * BlockFileRestoreTask. Two such tasks count as equal, and so match in the task queue, whenever
 * their block ids are equal. The file is skipped when the cloud index marks its block as skipped
 * in "tmpStore". IFDv2 files take their read position from their first chunk record.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.util.Task2;

import java.util.List;

/**
 * Defines a task to restore an IFDv3 or IFDv2 file in shared block.
 * 
 * @see BlockFileRestoreTask
 */
public class SharedBlockFileRestoreTask extends BlockFileRestoreTask {
	public SharedBlockFileRestoreTask(DownloadLogger logger, DownloadManager manager, int sessionId,
			DownloadCallback taskListener, CloudBackupFileIndex indexAccessor, String userName, boolean fullRestore,
			RestoreFile restoreFile, BackupFileFilter fileCache) {
		super(logger, manager, sessionId, taskListener, indexAccessor, userName, fullRestore, restoreFile, fileCache);
	}

	@Override
	protected String getTaskName() {
		return "SharedBlockFileRestoreTask";
	}

	public Long getBlockId() {
		return restoreFile.getBlockID();
	}

	/**
	 * Equality uses the block id alone, and two null ids count as equal.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof SharedBlockFileRestoreTask)) {
			return false;
		}
		Long id = getBlockId();
		Long otherId = ((SharedBlockFileRestoreTask) object).getBlockId();
		return (id == null) ? (otherId == null) : id.equals(otherId);
	}

	/**
	 * Queue matching uses the same block-id rule, so two files from one block are treated as the
	 * same task.
	 */
	@Override
	public boolean matches(Task2 object) {
		return equals(object);
	}

	@Override
	protected BlockRestoreTask createRestoreTask(RestoreFile restoreFile, BlockRecord block,
			BlockChunkIterator iterator) {
		return new SharedBlockRestoreTask(manager, restoreFilter, sequence, group, null, restoreFile, block,
				iterator, cloudAccess);
	}

	@Override
	protected boolean shouldSkipRestore() throws CloudException {
		if (super.shouldSkipRestore()) {
			return true;
		}

		// Unboxing here requires the file's block id to be non-null.
		if (cloudAccess.isSkipRestoreBlock("tmpStore", restoreFile.getBlockID().longValue())) {
			if (isTraceEnabled()) {
				logRestoreEvent("isSkipRestore", "Skip file restore from shared block(SkipRestoreFile) FID='"
						+ restoreFile.getFileID() + "', BID='" + restoreFile.getBlockID() + "'", false);
			}
			return true;
		}
		return false;
	}

	@Override
	protected BlockChunkIterator createChunkIterator() throws Exception {
		// IFDv3 files use the parent's iterator. IFDv2 files read only the first chunk's offset,
		// length and codec, and an empty chunk list throws. The flag passed on is the inverse of
		// fullRestore.
		if (restoreFile.isIFDv3()) {
			return super.createChunkIterator();
		} else {
			long chunkOffset;
			int length;
			byte compressionType;
			List list = restoreFile.getChunks();
			if (list.isEmpty()) {
				throw new Exception("no chunk info found for v2 shared block file");
			} else {
				ChunkInfo chunk = (ChunkInfo) list.get(0);
				chunkOffset = chunk.getFileOffset();
				length = chunk.getLength();
				compressionType = chunk.getCodec();
			}
			return cloudAccess.getV2SharedBlockFiles(restoreFile.getBlockID().longValue(), restoreFile.getLongBackupJob(),
					restoreFile.getBlockSeq(), encodedBackupJobId, !fullRestore, chunkOffset, length, compressionType,
					restoreFile.isInMigrateDummyJob(), "tmpStore", chunkFilter);
		}
	}
}
