package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.SubchunkResultSet;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum.ChecksumTypes;
import com.ixdaria.afc.io.NonClosingInputStream;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cbs.ChecksumInputStream;
import com.ixdaria.cbs.DeltaUtil;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;

/**
 * Base for restore drills that re-check unverifiable backup data against the live source file. A
 * source only counts when its type, last-modified time and size equal the backed-up entry.
 */
public abstract class UnverifiableFileValidator<T extends NativeFile> extends CorruptedFilesRemover
{
	private final byte[] buffer = new byte[1024 * 1024]; // Buffer used to read the source file (1 MB)

	public UnverifiableFileValidator(RemoteBDB$Cloud pBDB, String pOutputLogDirectory)
	{
		super(pBDB, pOutputLogDirectory);
	}

	/**
	 * Reads the source file to verify
	 *
	 * @param pIfdv3File the {@link IFDv3File} matching pFile and containing the checksum
	 * @param pFile {@link BackupFile} on cloud storage of pIfdv3File
	 */
	@Override
	@SneakyThrows
	protected void handleUnverifiableFile(FileIdentifierFile pIfdv3File, BackupFile pFile)
	{
		// Only a file whose long in backup job is zero, and which has both a checksum header and
		// an encoded checksum, can be checked against its source.
		if (pIfdv3File == null || pFile == null || pFile.getLongInBackupJob() != 0 || pIfdv3File.getChecksum() == null || pIfdv3File.getSourceChecksum() == null)
		{
			return;
		}

		try
		{
			// A null source, or one that no longer matches the backed-up entry, leaves the entry's
			// status untouched.
			T source = resetChangeToken(pFile);

			// Check the source file before verification
			if (source != null && matchesSource(pFile, source))
			{
				ChunkChecksum checksum = ChunkChecksum.parse(pIfdv3File.getSourceChecksum());
				verifyWholeFile(pIfdv3File, source, checksum, pFile.getOriginalFileSize());
			}
		}
		catch (BackupSetIndexClosedException bce)
		{
			throw bce;
		}
		catch (Throwable t)
		{
			backupSetEvent.fireDebugEvent("Unable to validate unverifiable file: " + pFile + ". Reason=" + t);
		}
	}

	/**
	 * Verifies each chunk in the file.
	 *
	 * @param pChangeTokenTable the source {@link TemporaryTable}
	 * @param pChunk the {@link FileIdentifier$IFDv3Chunk} entry in <code>pChangeTokenTable</code>
	 * @param pBlockRecord {@link BlockInfo} (the index row) associated with <code>pChunk</code>, this instance
	 *        contains the data/meta block in cloud storage
	 */
	@Override
	@SneakyThrows
	protected void onChunkStatusChanged(TemporaryTable<FileIdentifier$IFDv3Chunk> pChangeTokenTable, FileIdentifier$IFDv3Chunk pChunk, BlockInfo pBlockRecord)
	{
		// Unverifiable chunks are checked by hashing the whole source file with XXH3_64. Other
		// chunks are checked segment by segment with XXH3_128 against the table.
		boolean unverifiable = pChunk.isFullFileChecksum();

		BackupFileCursor iter = cloudBasic.listBlockOwners(pBlockRecord, unverifiable);
		try
		{
			// Each backup file referencing the block is tried in turn until one yields a verdict.
			// "continue" moves to the next file; "break" ends the search after a verdict or an
			// error.
			while (iter.hasNext())
			{
				BackupFile file = iter.nextBackupFile();
				T source = resetChangeToken(file);

				if (source != null && matchesSource(file, source))
				{
					try
					{
						if (unverifiable)
						{
							backupSetEvent.fireInfoEvent(ObxMessages.MessageBundle.getMessage("RESTORE_DRILL_PROCESS_UNVERIFIABLE_CHUNK", commandInfo.getLocale(), new Object[] {pBlockRecord.describe(), pChunk.getChunkId()}));

							// The key is taken before verification because the status may change.
							// Deleting with that old key is what removes the stale entry before
							// the update is inserted.
							FileIdentifier$IFDv3Chunk key = pChunk.copy();

							ChunkChecksum checksum = new ChunkChecksum(pChunk.getChecksumValue(), ChecksumTypes.XXH3_64);
							if (!verifyWholeFile(pChunk, source, checksum, file.getOriginalFileSize()))
							{
								continue;
							}

							if (pChunk.getStatus() != Status.UNVERIFIABLE)
							{
								// Replace the old entry with the updated one
								pChangeTokenTable.delete(key);
								pChangeTokenTable.insert(pChunk);
							}
							break;
						}
						else
						{
							if (!verifyChunks(pChangeTokenTable, file, source))
							{
								continue;
							}
							break;
						}
					}
					catch (BackupSetIndexClosedException bce)
					{
						throw bce;
					}
					catch (Throwable t)
					{
						backupSetEvent.fireDebugEvent("Unable to validate unverifiable chunk: " + pChunk + ". Reason=" + t);
						break;
					}
				}
			}
		}
		finally
		{
			// The iterator is released even when an exception escapes.
			iter.close();
		}
	}

	/**
	 * Verifies the whole source file against the given checksum.
	 *
	 * @param pIfdv3Entry the {@link FileIdentifier} or {@link FileIdentifier$IFDv3Chunk} entry to be
	 *        verified
	 * @param pSourceFile the file on source
	 * @param pChecksum the {@link ChunkChecksum}
	 * @param pExpectedBytes the size of the whole file
	 *
	 * @return true if the source file exist for verification
	 *
	 * @throws IOException if error reading from source file
	 */
	private boolean verifyWholeFile(FileIdentifier pIfdv3Entry, T pSourceFile, ChunkChecksum pChecksum, long pExpectedBytes) throws IOException
	{
		RestoreDrillRetryHandler retryHandler = new RestoreDrillRetryHandler(this.commandInfo, this.backupSetEvent);

		// Each retry reopens the source and hashes from byte zero.
		while (true)
		{
			InputStream in = openStream(pSourceFile);
			try
			{
				in = DeltaUtil.getChecksumInputStream(in, pChecksum.getType());
				long totalBytes = 0L;
				for (int bytes = in.read(buffer); bytes != -1; bytes = in.read(buffer))
				{
					totalBytes += bytes;
					// The file grew past the backed-up size, so its content cannot stand for the
					// backup. Returning false records no verdict.
					if (totalBytes > pExpectedBytes)
					{
						return false;
					}
					throwIfCancelled();
				}

				if (totalBytes < pExpectedBytes)
				{
					return false;
				}
				if (DeltaUtil.isChecksumMatch(((ChecksumInputStream) in).getChecksum(), pChecksum))
				{
					backupSetEvent.fireDebugEvent("Validated with full source file '" + pSourceFile.getPath() + "' " + " checksum");
					pIfdv3Entry.setStatusForced(Status.VALID, StatusReason.VALIDATED_CHECKSUM_CORRECT_WITH_SRC_FILE, true);
				}
				else
				{
					backupSetEvent.fireDebugEvent("Invalidated with full source file '" + pSourceFile.getPath() + "' " + " checksum");
					pIfdv3Entry.setStatusForced(Status.INVALID, StatusReason.INVALIDATED_CHECKSUM_INCORRECT_WITH_SRC_FILE, true);
				}
				// True means a VALID or INVALID verdict was recorded on the entry.
				return true;
			}
			catch (Throwable t)
			{
				retryHandler.retryOnFailure(t);
			}
			finally
			{
				in.close();
			}
		}
	}

	/**
	 * Verifies chunks using xxhash128 checksum, reading each chunk from the source file by its offset
	 * and size
	 *
	 * @param pChangeTokenTable the table holding the unverifiable chunks
	 * @param pBackupFileOnCloud a chunk representation of a file gotten from cloud storage
	 * @param pSourceFile a representation of the file on source
	 *
	 * @return <code><b>true</b></code> if the source file exist for verification
	 *
	 * @throws IOException if error reading from source file
	 */
	private boolean verifyChunks(TemporaryTable<FileIdentifier$IFDv3Chunk> pChangeTokenTable, BackupFile pBackupFileOnCloud, T pSourceFile) throws IOException
	{
		List<FileChunk> cloudChunks = new ArrayList<FileChunk>();
		List<FileIdentifier$IFDv3Chunk>	changeTokenChunks = new ArrayList<FileIdentifier$IFDv3Chunk>();

		// Lookup chunk and validate
		SubchunkResultSet rs = cloudBasic.getFileChunks(pBackupFileOnCloud.getBackupJob(), pBackupFileOnCloud.getFullPath(), pBackupFileOnCloud.getFileID(), false, null, false);
		try
		{
			// Chunks absent from the table as UNVERIFIABLE are skipped, so the two lists stay
			// index-aligned.
			while (rs.hasNext())
			{
				FileChunk backupChunk = rs.nextFileChunk();
				// Find the corresponding unverifiable chunk that is saved in the table
				FileIdentifier$IFDv3Chunk key = new FileIdentifier$IFDv3Chunk(Status.UNVERIFIABLE, null, false, backupChunk.getChunkID(), 0, null, null);
				FileIdentifier$IFDv3Chunk unverifiableChunk = pChangeTokenTable.find(key);
				if (unverifiableChunk == null)
				{
					continue;
				}
				cloudChunks.add(backupChunk);
				changeTokenChunks.add(unverifiableChunk);
			}
		}
		finally
		{
			rs.release();
		}

		if (cloudChunks.isEmpty())
		{
			// False lets the caller try the next backup file.
			return false; // No more to verify
		}

		RestoreDrillRetryHandler retryHandler = new RestoreDrillRetryHandler(this.commandInfo, this.backupSetEvent);
		while (true)
		{
			InputStream in = openStream(pSourceFile);
			try
			{
				long prevOffset = 0L;
				for (int i = 0; i < changeTokenChunks.size(); i++)
				{
					throwIfCancelled();

					FileIdentifier$IFDv3Chunk unverifiableChunk = changeTokenChunks.get(i);

					// On a retry, chunks already marked VALID or INVALID on an earlier pass are
					// not hashed again.
					if (unverifiableChunk.getStatus() != Status.UNVERIFIABLE)
					{
						// The chunk has already been verified
						continue;
					}

					FileChunk backupChunk = cloudChunks.get(i);
					// Distance from the current stream position to this chunk. This relies on
					// chunks arriving in ascending offset order. For example, an offset of 4096
					// with prevOffset 0 skips 4096 bytes.
					IOUtils.skip(in, backupChunk.getFileOffset() - prevOffset);
					ChunkChecksum checksum = new ChunkChecksum(unverifiableChunk.getChecksumValue(), ChecksumTypes.XXH3_128);
					// NonClosingInputStream keeps the per-chunk close from closing the shared
					// source stream.
					ChecksumInputStream cin = DeltaUtil.getChecksumInputStream(new NonClosingInputStream(in), checksum.getType());
					try
					{
						long chunkSize = backupChunk.getOriginalLength();
						if (IOUtils.read(cin, buffer, 0, (int) chunkSize) < chunkSize)
						{
							return false;
						}
						prevOffset += chunkSize;

						if (DeltaUtil.isChecksumMatch(cin.getChecksum(), checksum))
						{
							backupSetEvent.fireDebugEvent("Validated with source file '" + pSourceFile.getPath() + "' segment checksum");
							// Status is part of the table key, so the entry is deleted under its
							// old status before the change and reinserted afterwards.
							pChangeTokenTable.delete(unverifiableChunk);
							unverifiableChunk.setStatusForced(Status.VALID, StatusReason.VALIDATED_CHECKSUM_CORRECT_WITH_SRC_FILE, true);
							pChangeTokenTable.insert(unverifiableChunk);
						}
						else
						{
							backupSetEvent.fireDebugEvent("Invalidated with source file '" + pSourceFile.getPath() + "' segment checksum");
							pChangeTokenTable.delete(unverifiableChunk);
							unverifiableChunk.setStatusForced(Status.INVALID, StatusReason.INVALIDATED_CHECKSUM_INCORRECT_WITH_SRC_FILE, true);
							pChangeTokenTable.insert(unverifiableChunk);
						}
					}
					finally
					{
						cin.close();
					}
				}
				return true;
			}
			catch (Throwable t)
			{
				retryHandler.retryOnFailure(t);
			}
			finally
			{
				in.close();
			}
		}
	}

	/**
	 * Determines whether the file on the source is the same as the file that needs to validate on the
	 * storage.
	 * 
	 * @param pTarget the {@link BackupFile} on cloud
	 * @param pSourceFile identifies the type, size, and last modified time of the file on the
	 *        source
	 *
	 * @return <code><b>true</b></code> if <code>pTarget</code> and <code>pSourceFile</code> match
	 */
	protected boolean matchesSource(BackupFile pTarget, T pSourceFile)
	{
		return pTarget != null && pSourceFile != null && pTarget.getFileSystemObjectType() == pSourceFile.bType && pTarget.getLongLastModified() == pSourceFile.getLastModified()
				&& pTarget.getOriginalFileSize() == pSourceFile.getSize();
	}

	protected abstract T resetChangeToken(BackupFile pFile);

	protected abstract InputStream openStream(T pSourceFile) throws IOException;
}
