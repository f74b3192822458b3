/*
 * Listens to index-rebuild events and marks matching entries in the integrity check's shared
 * blockIndex and chunkIndex as processed, so each data location the rebuild reports is ticked off.
 * onFileData builds a search key from the reported FileDataLocation in one of three ways and looks
 * it up with find and IntegrityCheck's static comparators. The other callbacks only write log
 * lines. The listener reads and writes the check's fields directly, so those indexes must be
 * filled before events arrive.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.V6DataLocation;
import com.ixdaria.afc.bfs.cloud.BlockGroupUtil;
import com.ixdaria.afc.bfs.cloud.FileDataLocation;
import com.ixdaria.afc.bfs.cloud.IndexRebuildListener;
import com.ixdaria.afc.bfs.v6.V6PathUtil;
import com.ixdaria.afc.delta.DeltaFileChunk;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.event.EventModel;

import java.util.List;

class IntegrityCheck$10 extends IndexRebuildListener
{
	final IntegrityCheck integrityCheck;
	
	IntegrityCheck$10(IntegrityCheck integrityCheck)
	{
		this.integrityCheck = integrityCheck;
	}
	
	@Override
	public void onFileData(EventModel.ModelObject mo)
	{
		// A null event, or one carrying anything other than a FileDataLocation, is ignored.
		if (mo != null && mo.getObject() instanceof FileDataLocation)
		{
			BackupFile bf;
			FileChunk bfi;
			
			FileDataLocation fileDataLocation = (FileDataLocation)mo.getObject();
			bf = fileDataLocation.getBackupFile();
			bfi = fileDataLocation.getBackupFileInfo();
			// Three cases: no chunk info and V6 data still in V6 format goes to blockIndex;
			// present chunk info goes to chunkIndex; otherwise the chunk is taken from the backup
			// file's own chunk list.
			if (bfi == null && bf.isV6Migrated() && !bf.isV6DataInV7Format())
			{ // v6 migrated datafile in V6 format
				long backupJob = bf.getLongInBackupJob();
				String path = bf.getFullPath();
				
				// check if v6 original data is in a location different from the original location. 
				V6DataLocation v6DataLocation = bf.getV6DataNotInHashedDir();
				if (v6DataLocation != null)
				{ // the v6 original data is in a location different from the original location
					path = v6DataLocation.getPath();
					backupJob = BackupFile.encodeBackupJob(v6DataLocation.getBackupJob());
				}
				
				long version = bf.getLongBackupJob();
				byte typeCode = bf.getTypeCode();
				// The key's file ID is -1; the comparator in IntegrityCheck$7 treats -1 as equal
				// to any file ID once the other fields match.
				long fileId = -1;
				// Parent and own inodes are derived from the path and narrowed to int to fill the
				// key's hash fields.
				int parentInode = (int)V6PathUtil.getInode(FileUtil.getParent(path));
				int inode = (int)V6PathUtil.getInode(path);
				short flag = 0;
				
				BlockIndexEntry key = new BlockIndexEntry(backupJob, version, parentInode, inode, typeCode, fileId, flag);
				int idx = integrityCheck.blockIndex.find(key, IntegrityCheck.blockComparator);
				if (idx >= 0)
				{ // found v6 original data. change flag to processed
					BlockIndexEntry obj = integrityCheck.blockIndex.get(idx);
					// The flag is set only once; set writes the changed entry back at the same
					// index.
					if (!obj.isProcessed())
					{
						obj.setProcessed(true);
						integrityCheck.blockIndex.set(idx, obj);
					}
					
				}
			}
			else if (bfi != null)
			{
				long fileId = bfi.getFileId();
				int subIndexKey = (int)bfi.getSubIndexKey();
				// The destination index comes from destTable by file ID, so it matches the destIdx
				// field the chunk comparator reads.
				short destIdx = integrityCheck.getDestIdx(integrityCheck.destTable, fileId);
				// The chunk index is computed with the new-block-group flag fixed to true here,
				// whereas the fallback case uses bf.isNewBlockGroup().
				ChunkIndexEntry key = new ChunkIndexEntry(BackupFile.decodeBackupJob(bfi.getBackupJob()), bfi.getBlockSeq(), subIndexKey,
						destIdx, bfi.getChunkSeq(), (short)BlockGroupUtil.getChunkIndex(bfi.getBlockSeq(), bfi.getChunkSeq(), true), bfi.getChunkHash());
				int idx = integrityCheck.chunkIndex.find(key, IntegrityCheck.chunkComparator);
				if (idx >= 0)
				{ // chunk exists and mark it is as processed
					ChunkIndexEntry obj = integrityCheck.chunkIndex.get(idx);
					if (!obj.isProcessed())
					{
						obj.setProcessed(true);
						integrityCheck.chunkIndex.set(idx, obj);
					}
					
				}
			}
			else
			{
				List<ChunkInfo> chunks = bf.getChunks();
				int chunkSeq = fileDataLocation.getChunkSeq();
				// A chunk sequence past the end of the list is skipped silently; for example, with
				// 3 chunks, chunkSeq 3 finds nothing.
				if (chunks.size() > chunkSeq)
				{
					ChunkInfo chunk = chunks.get(chunkSeq);
					long fileId = chunk.getFileId();
					int subIndexKey = chunk.getSubIndexKey();
					short destIdx = integrityCheck.getDestIdx(integrityCheck.destTable, fileId);
					ChunkIndexEntry key = new ChunkIndexEntry(bf.getBackupJob(), bf.getBlockSeq(), subIndexKey,
							destIdx, chunkSeq, (short)BlockGroupUtil.getChunkIndex(bf.getBlockSeq(), chunkSeq, bf.isNewBlockGroup()), chunk.getChunkHash());
					int idx = integrityCheck.chunkIndex.find(key, IntegrityCheck.chunkComparator);
					if (idx >= 0)
					{ // chunk exists and mark it is as processed
						ChunkIndexEntry obj = integrityCheck.chunkIndex.get(idx);
						if (!obj.isProcessed())
						{
							obj.setProcessed(true);
							integrityCheck.chunkIndex.set(idx, obj);
						}
						
					}
				}
			}
		}			
	}				

	@Override
	public void onFileChunkMappingDeleted(EventModel.ModelObject mo)
	{
		// Only logs; the index itself is not changed here.
		integrityCheck.logger.log("File chunk mapping deleted from index. bf=" + mo.toString());
	}
	
	@Override
	public void onBackupFileDeleted(EventModel.ModelObject mo)
	{
		integrityCheck.logger.log("Backup file deleted from index. bf=" + mo.toString());
	}

	@Override
	public void onUnreferencedChunkDeleted(EventModel.ModelObject mo)
	{
		if (mo != null && (mo.getObject() instanceof FileChunk || mo.getObject() instanceof DeltaFileChunk))
		{
			integrityCheck.logger.log("Unreferenced chunk deleted from index. fileChunk=" + mo.getObject().toString());
		}			
	}

	@Override
	public void onUnreferencedSharedBlockDataDeleted(EventModel.ModelObject mo)
	{
		if (mo != null && (mo.getObject() instanceof FileChunk || mo.getObject() instanceof DeltaFileChunk))
		{
			integrityCheck.logger.log("Unreferenced file data in shared block deleted from index. fileChunk=" + mo.getObject().toString());
		}			
	}

	@Override
	public void onUnreferencedBlockDeleted(EventModel.ModelObject mo)
	{
		integrityCheck.logger.log("Unreferenced block deleted from index. block=" + mo.toString());
	}
}
