/*
 * Checks backup entries that the restore drill could not verify against the live source file, but
 * only when that file's type, modification time and size still match the backup record. Subclasses
 * locate the current source file through resetChangeToken and open it through openStream.
 * Whole-file checksums are compared in checkFullSourceFile, and per-segment checksums in
 * checkSegmentChecksums. Both force the identifiers to VALID or INVALID. Both share one read
 * buffer and retry by reopening the stream through a RetryHandler.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.RecordCursor;
import com.ixdaria.afc.bfs.cloud.BfsCloudException;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.io.InputStreamWrapper;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.backup.cmd.CachedChecksumInputStream;
import com.ixdaria.backup.cmd.DeltaUtil;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;

/**
 * Restore drill source file validation
 * This class validates unverifiable files or chunks with chunk checksum against the source file, if it is unchanged.
 */
public abstract class SourceFileValidator<T extends NativeFile> extends RestoreDrillCorruptedFileRemover
{
	/**
	 * Read buffer of 1 MiB, reused for every read by both checking methods on this instance.
	 */
	private final byte[] buffer = new byte[1 * 1024 * 1024];
	
	public SourceFileValidator(RemoteBDB$Cloud backupFileDb, String remoteDrillCache)
	{
		super(backupFileDb, remoteDrillCache);
	}

	/**
	 * Validate unverifiable file checksum with the full source file, if it is unchanged.
	 */
	@Override
	@SneakyThrows
	protected void onUnverifiableFile(FileIdentifierFile fileIdentifier, BackupFile file)
	{
		// Nothing is checked without a parsed record and a stored checksum, and files whose
		// getLongInBackupJob is non-zero are skipped.
		if (fileIdentifier == null || file == null || file.getLongInBackupJob() != 0 || fileIdentifier.getRecord() == null || fileIdentifier.getChecksum() == null)
		{
			return;
		}
		
		try
		{
			T curSrcFile = resetChangeToken(file);
			if (curSrcFile != null && isSameFile(file, curSrcFile))
			{
				ChunkChecksum checksum = ChunkChecksum.parse(fileIdentifier.getChecksum());
				checkFullSourceFile(fileIdentifier, curSrcFile, checksum, file.getOriginalFileSize());
			}
		}
		catch (BfsCloudException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			event.fireLogHideInfoEvent("Unable to validate unverifiable file: " + file + ". Reason=" + t);
		}
	}

	/**
	 * Validate unverifiable chunk checksum with source file, if it is unchanged, then updates the chunk in the table.
	 */
	@Override
	@SneakyThrows
	protected void onUnverifiableChunk(TemporaryTable<FileIdentifier$IFDv3Chunk> unverifiableChunks, FileIdentifier$IFDv3Chunk chunk, BlockInfo blockInfo)
	{
		// A full-file checksum chunk is checked by hashing the whole source file, and otherwise
		// the file's unverifiable segments are hashed one by one.
		boolean isComparingToSourceFile = chunk.isFullFileChecksum();
		
		BackupFileCursor fileCursor = backupFileDb.getBackupFileCursor(blockInfo.getFileKey(), isComparingToSourceFile, true, false);
		try
		{
			// Each backup file under the block's file key is tried in turn; the first one whose
			// source file is unchanged and fully checked ends the method.
			while (fileCursor.hasNext())
			{
				BackupFile file = fileCursor.nextFile();
				
				T curSrcFile = resetChangeToken(file);
				if (curSrcFile == null || !isSameFile(file, curSrcFile))
				{
					continue;
				}
				try
				{
					if (isComparingToSourceFile)
					{
						event.fireLogInfoEvent(ObxResources.Messages.getMessage("RESTORE_DRILL_PROCESS_UNVERIFIABLE_CHUNK",
						                                                        profile.getLocale(),
						                                                        new Object[] {blockInfo.getName(), chunk.getSignature()}));
						
						// The copy keeps the chunk's pre-check state so the table entry can be
						// deleted after checkFullSourceFile has changed the chunk's status.
						FileIdentifier$IFDv3Chunk unVerifiableChunk = chunk.copy();
						
						ChunkChecksum checksum = new ChunkChecksum(chunk.getChecksumValue(), ChunkChecksum.ChecksumTypes.XXH3_64);
						if (!checkFullSourceFile(chunk, curSrcFile, checksum, file.getOriginalFileSize()))
						{
							// A size mismatch means this source file cannot decide the chunk, so
							// the next backup file is tried.
							continue;
						}
						
						/*
						 * Updating chunk requires removing old one, then add new one.
						 */
						if (chunk.getStatus() != Status.UNVERIFIABLE)
						{
							// remove old one
							unverifiableChunks.delete(unVerifiableChunk);
							// add new one
							unverifiableChunks.insert(chunk);
						}
						return;
					}
					else
					{
						if (!checkSegmentChecksums(unverifiableChunks, file, curSrcFile))
						{
							continue;
						}
						return;
					}
				}
				catch (BfsCloudException t)
				{
					throw t;
				}
				catch (Throwable t)
				{
					event.fireLogHideInfoEvent("Unable to validate unverifiable chunk: " + chunk + ". Reason=" + t);
					return;
				}
			}
		}
		finally
		{
			fileCursor.close();
		}
	}

	/**
	 * Compares the checksum of the whole source file and updates the status of the identifier.
	 * 
	 * @return false if the source file size does not match the expected size
	 */
	private boolean checkFullSourceFile(FileIdentifier fileIdentifier, T curSrcFile, ChunkChecksum checksum, long expectedSize) throws Throwable
	{

		// Each failure goes to rh.onFailure; if that returns, the loop reopens the stream and
		// hashes the file again from its start.
		RetryHandler rh = new RetryHandler(profile, event);
		while (true) // retry loop
		{
			InputStream in = openStream(curSrcFile);
			try
			{
				// The hashing stream uses the checksum type of the stored checksum, so the digest
				// it computes can be compared with it.
				CachedChecksumInputStream ccis = DeltaUtil.getChecksumInputStream(in, checksum.getType());
				in = ccis;

				long totalRead = 0;
				int read = -1;
				while ((read = in.read(buffer)) != -1)
				{
					totalRead += read;
					// Reading stops early once the file is longer than expected. For example, with
					// expectedSize 3 MiB and a 3.5 MiB file, the fourth 1 MiB read brings
					// totalRead to 3.5 MiB and returns false.
					if (totalRead > expectedSize)
					{
						return false;
					}
					checkInterrupted();
				}
				// A file shorter than expected is also rejected before its digest is compared.
				if (totalRead < expectedSize)
				{
					return false;
				}

				ChunkChecksum localDigest = ccis.getChecksum();
				if (DeltaUtil.isChecksumMatch(localDigest, checksum))
				{
					event.fireLogHideInfoEvent("Validated with full source file '" + curSrcFile.getPath() + "'  checksum");
					fileIdentifier.setStatusForced(Status.VALID, StatusReason.VALIDATED_CHECKSUM_CORRECT_WITH_SRC_FILE, true);
				}
				else
				{
					event.fireLogHideInfoEvent("Invalidated with full source file '" + curSrcFile.getPath() + "'  checksum");
					fileIdentifier.setStatusForced(Status.INVALID, StatusReason.INVALIDATED_CHECKSUM_INCORRECT_WITH_SRC_FILE, true);
				}
				return true;
			}
			catch (Throwable e)
			{
				rh.onFailure(e);
			}
			finally
			{
				in.close();
			}
		}
	}

	/**
	 * Compares the segment checksums of the source file with the unverifiable chunks of the backup file and updates them in the table.
	 * 
	 * @return false if no unverifiable chunk belongs to the file or the source file is too short
	 */
	private boolean checkSegmentChecksums(TemporaryTable<FileIdentifier$IFDv3Chunk> unverifiableChunks, BackupFile file, T curSrcFile) throws Throwable
	{
		// collect useful segments
		List<FileChunk> fifChunks = new ArrayList<FileChunk>();
		List<FileIdentifier$IFDv3Chunk> chunks = new ArrayList<FileIdentifier$IFDv3Chunk>();

		// The backup file's records are scanned to keep only the segments whose chunk ID is still
		// UNVERIFIABLE in the table, each paired with its stored chunk.
		RecordCursor cursor = backupFileDb.getRecordCursor(file.getIndexKey(), file.getFullPath(), file.getLongBackupJob(), false, null, false);
		try
		{
			while (cursor.hasNext())
			{
				FileChunk fifChunk = cursor.nextRecord();

				// The probe carries only UNVERIFIABLE status and the chunk ID, and find returns
				// the stored chunk that matches it.
				FileIdentifier$IFDv3Chunk key = unverifiableChunks.find(new FileIdentifier$IFDv3Chunk(
						Status.UNVERIFIABLE,
						null,
						false,
						fifChunk.getChunkID(),
						0,
						null,
						null));
				if (key == null)
				{
					continue; // not an unverifiable chunk
				}

				fifChunks.add(fifChunk);
				chunks.add(key);
			}
		}
		finally
		{
			cursor.close();
		}

		if (fifChunks.isEmpty())
		{
			return false; // no chunks
		}

		RetryHandler rh = new RetryHandler(profile, event);
		while (true) // retry loop
		{
			InputStream in = openStream(curSrcFile);
			try
			{
				long pos = 0;

				for (int i = 0; i < chunks.size(); ++i)
				{
					// The stream is read forward only, so segments are expected in ascending
					// offset order, as the cursor returned them.
					checkInterrupted();

					FileIdentifier$IFDv3Chunk chunk = chunks.get(i);
					// On a retry, segments already set VALID or INVALID in an earlier pass are
					// skipped, so only the rest are read again.
					if (chunk.getStatus() != Status.UNVERIFIABLE) // status might be updated
					{
						continue;
					}
					FileChunk fifChunk = fifChunks.get(i);
					// pos is the stream position just after the last segment read, so only the gap
					// up to this segment's offset is skipped. For example, with pos 4096 and
					// offset 10240, 6144 bytes are skipped.
					IOUtils.skip(in, fifChunk.getOffset() - pos);
					ChunkChecksum chunkChecksum = new ChunkChecksum(chunk.getChecksumValue(), ChunkChecksum.ChecksumTypes.XXH3_128);
					CachedChecksumInputStream ccis = DeltaUtil.getChecksumInputStream(new InputStreamWrapper(in), chunkChecksum.getType());
					// must be followed with close
					try
					{
						long segDataSize = fifChunk.getOriginalLength();
						int read = IOUtils.read(ccis, buffer, 0, (int)segDataSize);
						// A short read means the source ends before this segment does, so the
						// check stops and the remaining segments keep their status.
						if (read < segDataSize)
						{
							return false;
						}
						pos += segDataSize;

						ChunkChecksum localDigest = ccis.getChecksum();
						if (DeltaUtil.isChecksumMatch(localDigest, chunkChecksum))
						{
							event.fireLogHideInfoEvent("Validated with source file '" + curSrcFile.getPath() + "' segment checksum");
							// checksum match, mark the chunk valid
							unverifiableChunks.delete(chunk);
							chunk.setStatusForced(Status.VALID, StatusReason.VALIDATED_CHECKSUM_CORRECT_WITH_SRC_FILE, true);
							// add the chunk back
							unverifiableChunks.insert(chunk);
						}
						else
						{
							event.fireLogHideInfoEvent("Invalidated with source file '" + curSrcFile.getPath() + "' segment checksum");
							// checksum mismatch, mark the chunk invalid
							unverifiableChunks.delete(chunk);
							chunk.setStatusForced(Status.INVALID, StatusReason.INVALIDATED_CHECKSUM_INCORRECT_WITH_SRC_FILE, true);
							// add the chunk back
							unverifiableChunks.insert(chunk);

						}
					}
					finally
					{
						ccis.close();
					}
				}
				return true;
			}
			catch (Throwable e)
			{
				rh.onFailure(e);
			}
			finally
			{
				in.close();
			}
		}

	}

	protected abstract T resetChangeToken(BackupFile file);

	protected abstract InputStream openStream(T curSrcFile) throws CloudException;

	protected boolean isSameFile(BackupFile backupFile, T currentFile)
	{
		// Type, last-modified time and original size must all equal the current file's values, and
		// null on either side counts as a different file.
		return backupFile != null && currentFile != null && backupFile.getFileSystemObjectType() == currentFile.bType
		    && backupFile.getLongLastModified() == currentFile.getLastModified()
		    && backupFile.getOriginalFileSize() == currentFile.getSize();
	}
}
