// Written for this build: the 008 client's name for the cloud backup file index (in no file); a thin join onto the 007 CloudBasic (same role: RestoreSet.getCloudBasic returns it, IClosure is its CloudBasic$1), with the 008 names of members CloudBasic already has.
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.GeneralEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CloudBackupFileIndex extends CloudBasic
{
	public CloudBackupFileIndex(String dataHome, String backupSetID, String backupSetName, boolean readOnly, File chunkDirFile, String cachePath, GeneralEvent generalEvent,
			CloudManagerRegistry cmr, CorruptedIndexEvent iee, int cqs, boolean bDirectConn, boolean exclusiveMode, boolean synchronizedCache, DatabaseConfig dbConfig,
			boolean closeOnIdle) throws BackupSetIndexError
	{
		super(dataHome, backupSetID, backupSetName, readOnly, chunkDirFile, cachePath, generalEvent, cmr, iee, cqs, bDirectConn, exclusiveMode, synchronizedCache, dbConfig, closeOnIdle);
	}

	/** 008 name of encodeIndexName: the file-name form of a sub-index name (written for this build). */
	public static String toIndexName(String sIndexName, boolean bWithPrefix)
	{
		return encodeIndexName(sIndexName, bWithPrefix);
	}

	/** 008 name of writeBlock (6 args): the lookup of a data chunk of a file (IClosure, the 008 CloudBasic$1). */
	public DeltaBase processChunk(byte[] data, int iOffset, int iLength, String sFullPath, long lPosition, boolean bLast) throws BackupSetIndexException
	{
		return writeBlock(data, iOffset, iLength, sFullPath, lPosition, bLast);
	}

	/** 008 name of writeBlock (3 args): the lookup of the last data chunk (IClosure). */
	public DeltaBase processLastChunk(byte[] data, int iOffset, int iLength) throws BackupSetIndexException
	{
		return writeBlock(data, iOffset, iLength);
	}

	/** 008 name of migrateSubChunks: moves the sub-chunks of a chunk from one file to another. */
	public void copySubChunks(int iChunkSeq, long lFromFileID, long lToFileID, int iSubChunkCount) throws BackupSetIndexException
	{
		migrateSubChunks(iChunkSeq, lFromFileID, lToFileID, iSubChunkCount);
	}

	/** The home folder of the backup set of this index. */
	public String getBackupSetHome()
	{
		return backend.getBackupSetHome();
	}

	/** The names of the backup jobs of this index; with checkValidJob only the valid ones. */
	public List<String> listJobNames(boolean checkValidJob)
	{
		return listBackupJobNames(checkValidJob);
	}

	/** The names of the backup jobs of this index. */
	public List<String> listAvailableBackupJobs()
	{
		return listBackupJobNames();
	}

	/** The names of the backup jobs of this index; with checkValidJob only the valid ones. */
	public ArrayList<String> listJobs(boolean checkValidJob)
	{
		return listBackupJobNames(checkValidJob);
	}
}
