/*
 * Turns the delta units of an in-file delta backup into queued index requests, placing new block
 * data into fixed-size chunks. handleFileBlock acts on the unit type. Block data may be
 * re-encrypted into the caller's buffer, then gets a chunk position and is queued. Reference and
 * checksum units are queued as index entries. File info is rebuilt from the current file.
 * chunkIndex and chunkOffset carry over between calls, so one file's units must be handled in
 * stream order. The other request methods put a request on the DeltaRequestQueue, then check it
 * for a stored IOException and rethrow it.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.SqliteErrorCodes;
import com.ixdaria.sharepoint.DeltaSignature;
import com.ixdaria.sharepoint.DeltaUnit;
import com.ixdaria.sharepoint.BackupFileQuery;
import com.ixdaria.sharepoint.DeltaContext;
import com.ixdaria.sharepoint.Checksum2;
import com.ixdaria.sharepoint.DeltaException;
import com.ixdaria.sharepoint.ChecksumDelta;
import com.ixdaria.sharepoint.Checksums;
import com.ixdaria.sharepoint.ModifiedTimeCheckRequest;
import com.ixdaria.sharepoint.FileBlockRequest;
import com.ixdaria.sharepoint.FileRequest;
import com.ixdaria.sharepoint.FileRecordRequest;
import com.ixdaria.sharepoint.DeltaRequestQueue;
import com.ixdaria.sharepoint.BlockDelta;
import com.ixdaria.sharepoint.DataDelta;
import com.ixdaria.sharepoint.FileInfoDelta;
import com.ixdaria.sharepoint.ReferenceDelta;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.ChunkPathBuilder;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.BlockKey;
import com.ixdaria.sharepoint.Comparators;
import com.ixdaria.afc.io.CompressionStreamBase;
import com.ixdaria.afc.io.KeyProvider;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import lombok.SneakyThrows;

import org.sqlite.SQLiteException;

/**
 * Handles the delta blocks of an in-file delta backup.
 */
public class DeltaBlockProcessor extends Checksums
                                 implements Comparators
{
	/**
	 * True only when the system property is set to "true", in any case; an unset property or any
	 * other value gives false.
	 */
	public static final boolean VALIDATE_ENCRYPTION = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.file.InFileDeltaV3Util.validate.encryption"));
	
	/**
	 * Earlier version of the file; null makes loadSignature return null, checkModifiedTime return
	 * false and processUseSubChunks throw.
	 */
	protected BackupFile prevFile;
	protected BackupFile curFile;
	/**
	 * Gives the encryption flags, the encrypt stream and the file id placed in queued block
	 * requests.
	 */
	protected KeyProvider deltaReader;
	/**
	 * Index of the chunk that new block data goes to; it changes together with chunkOffset as
	 * units are handled.
	 */
	protected int chunkIndex = 0;
	/**
	 * Byte offset in the current chunk where the next unit's data begins.
	 */
	protected int chunkOffset = 0;
	protected BackupSet backupSet;
	
	/**
	 * Byte limit per chunk, checked before a block is placed and again after each unit.
	 */
	protected static final int CHUNK_SIZE = ChunkPathBuilder.MAX_CHUNK_SIZE;
	
	public DeltaBlockProcessor(BackupFile prevFile, BackupFile curFile, KeyProvider deltaReader, BackupSet backupSet)
	{
		this.prevFile = prevFile;
		this.curFile = curFile;
		this.deltaReader = deltaReader;
		this.backupSet = backupSet;
	}

	/**
	 * Returns null when there is no previous file, or when it is not in-file delta and no stream
	 * is given. A read failure is rethrown to the caller.
	 */
	@Override
	@SneakyThrows
	public DeltaSignature loadSignature(DeltaContext ctx, InputStream is)
	{
		if (prevFile == null)
		{
			return null;
		}
		// In-file delta files keep their signature in the context, so the stream is not read in
		// that case.
		if (prevFile.isInFileDelta())
		{
			return ctx.getSignature();
		}
		else
		{
			if (is == null)
			{
				return null;
			}
			DeltaSignature ctx2 = new DeltaSignature();
			try
			{
				ctx2.read(is);
			}
			catch (IOException e)
			{
				throw e;
			}
			return ctx2;
		}
	}
        
	/**
	 * Converts one unit, queues the matching index request and returns the unit to be written.
	 * Units that are not DataDelta come back unchanged and leave the chunk position alone. When
	 * block data is re-encrypted, the returned BlockDelta refers to the given buffer at offset 0,
	 * so the buffer holds that unit's data after the call.
	 */
	@Override
	@SneakyThrows
	protected DeltaUnit handleFileBlock(DeltaContext ctx, DeltaUnit delta, long mdf_flag, byte[] buffer, DeltaRequestQueue list)
	{
		boolean isMem = false;
		DeltaUnit convertedUnit = delta;
		// Stays empty unless a block is re-encrypted with checksums on; reference and checksum
		// requests always carry this empty value.
		Checksum2 checksum = Checksum2.empty();
		
		if (convertedUnit instanceof DataDelta)
		{
			if (convertedUnit instanceof BlockDelta)
			{
				BlockDelta blockDelta = (BlockDelta) convertedUnit;
				byte[] deltaByte = blockDelta.getData();
				int deltaOffset = blockDelta.getOffset();
				int deltaLen = blockDelta.getDataLength();
				byte[] blockKey = blockDelta.getBlockKey();
				
				byte[] bytes = deltaByte;
				// Re-encrypts when encryption is off or the delta is not yet encrypted; the
				// original data is kept only when both flags are true.
				boolean needToEncrypt = !deltaReader.isEncryptionEnabled() || !deltaReader.isDeltaEncrypted();
				
				// Encrypt delta if not encrypted in backupset
				if (needToEncrypt)
				{
					bytes = buffer;
					InputStream in = null;
					try
					{
						in = new ByteArrayInputStream(blockDelta.getData(), deltaOffset, deltaLen);
						CompressionStreamBase out = deltaReader.openEncryptStream(in, deltaLen);
						try
						{
							if (!checksumDisabled)
							{
								CRC32 crc = new CRC32();
								// readEncrypted returns the encrypted length, which replaces
								// deltaLen; the CRC it fills becomes the block checksum.
								deltaLen = deltaReader.readEncrypted(out, buffer, 0, crc);
								checksum = Checksum2.of(NumberUtil.encodeInt((int) crc.getValue()));
							}
							else
							{
								deltaLen = deltaReader.readEncrypted(out, buffer, 0, null);
							}
						}
						finally
						{
							out.close();
						}
						// The encrypted bytes start at the beginning of buffer.
						deltaOffset = 0;
					}
					catch (Throwable e)
					{
						// Any failure, including one from close, becomes a DeltaException with
						// only the original message text.
						throw new DeltaException("Failed to encrypt delta block. Error=" + e.getMessage());
					}
				}
				
				int isMemBlock = blockDelta.getHashSize();
				// Position of the block data in the chunk, e.g. a chunk offset of 1000 plus a
				// chunk position of 24 gives 1024.
				long bytePositionInChunk = (long) this.chunkOffset + blockDelta.getChunkPosition();
				
				BlockDelta newDelta = new BlockDelta(convertedUnit.getPosition(), convertedUnit.getLength(), bytes, deltaOffset, deltaLen, blockKey, blockDelta.getChecksumType(), isMemBlock, blockDelta.getBlockSize());
				
				// Saved so the chunk position can be restored if the block turns out to be a
				// duplicate.
				int chunkIndex2 = this.chunkIndex;
				int chunkOffset2 = this.chunkOffset;
				// A block that would overflow moves to the next chunk at offset 0, and its
				// position is recomputed there. With a limit of 100, an offset of 90 and a 20-byte
				// block, the block starts the next chunk.
				if (startNewChunkIfFull(newDelta))
				{
					bytePositionInChunk = (long) this.chunkOffset + blockDelta.getChunkPosition();
				}
				
				// Uses the chunkIndex field, which already reflects any move to a new chunk; a
				// file id that does not parse as a long throws NumberFormatException here.
				FileBlockRequest block = new FileBlockRequest(null, isMemBlock, blockDelta.getBlockSize(), bytePositionInChunk, deltaLen, blockDelta.getDataLength(), blockKey, (byte) convertedUnit.getType(), false, blockDelta.getChecksumType(), null, blockDelta.getPosition(), Long.parseLong(deltaReader.getFileId()), chunkIndex, checksum.getValue(), checksum.getType().getCode(), isMem);
				
				// convertToDeltaUnit throws unless the request already carries a BlockKey index
				// entry, so the put must come first.
				list.putFileBlock(block);
				convertedUnit = convertToDeltaUnit(block, newDelta);
				
				// A duplicate becomes a reference, so the chunk advance made for it is undone.
				if (convertedUnit instanceof ReferenceDelta)
				{
					this.chunkIndex = chunkIndex2;
					this.chunkOffset = chunkOffset2;
				}
			}
			else if (convertedUnit instanceof ReferenceDelta)
			{
				boolean migrate = ((ReferenceDelta) convertedUnit).isMigrate();
				ReferenceDelta infoDelta = (ReferenceDelta) convertedUnit;
				int isMemBlock = infoDelta.getHashSize();
				byte[] blockKey = ((ReferenceDelta) convertedUnit).getBlockKey();
				try
				{
					FileBlockRequest block = null;
					// Non-migrating references keep their stored reference and file id -1;
					// migrating ones point at prevFile and its id, with chunk index 0.
					if (!migrate)
					{
						block = new FileBlockRequest(null, isMemBlock, infoDelta.getBlockSize(), convertedUnit.getPosition(), infoDelta.getStoredLength(), (int) infoDelta.getLength(), blockKey, (byte) convertedUnit.getType(), true, infoDelta.getChecksumType(), infoDelta.getReference(), convertedUnit.getPosition(), -1L, chunkIndex, checksum.getValue(), checksum.getType().getCode(), migrate);
					}
					else
					{
						if (prevFile == null)
						{
							throw new RuntimeException("[InFileDeltaV3Util.handleFileBlock] No previous delta found for migration");
						}
						block = new FileBlockRequest(prevFile, isMemBlock, infoDelta.getBlockSize(), convertedUnit.getPosition(), (int) convertedUnit.getLength(), (int) convertedUnit.getLength(), blockKey, (byte) convertedUnit.getType(), true, infoDelta.getChecksumType(), null, convertedUnit.getPosition(), prevFile.getFileId(), 0, checksum.getValue(), checksum.getType().getCode(), migrate);
					}
					list.putFileBlock(block);
				}
				catch (Throwable e)
				{
					boolean success = false;
					
					// SQLite errors anywhere in the cause chain that SqliteErrorCodes treats as
					// ignorable are swallowed, and the unit is still returned; anything else
					// becomes a DeltaException with the cause attached.
					Throwable th = CloudStorage.findCause(e, new Class[] { SQLiteException.class });
					if (th instanceof SQLiteException)
					{
						SQLiteException sqliteEx = (SQLiteException) th;
						if (SqliteErrorCodes.isIgnorable(sqliteEx.getResultCode()))
						{
							success = true;
						}
					}
					
					if (!success)
					{
						throw new DeltaException("Failed to insert delta block. Reason=" + ExceptionUtil.getDetailedMessage(e, true), e);
					}
				}
			}
			else if (convertedUnit instanceof ChecksumDelta)
			{
				int hashSize = ((ChecksumDelta) convertedUnit).getHashSize();
				int blockSize = ((ChecksumDelta) convertedUnit).getBlockSize();
				// Looks up a checksum for the unit's length; when none is found an empty checksum
				// is queued instead.
				Checksum2 cs = getChecksum((int) convertedUnit.getLength());
				if (cs == null)
				{
					cs = Checksum2.empty();
				}
				list.putFileBlock(new FileBlockRequest(null, hashSize, blockSize, 0L, 0, (int) convertedUnit.getLength(), cs.getValue(), (byte) 4, false, cs.getType().getCode(), null, convertedUnit.getPosition(), -1L, 0, checksum.getValue(), checksum.getType().getCode(), isMem));
			}
			else if (convertedUnit instanceof FileInfoDelta)
			{
				// An empty file id from the reader is recorded as -1.
				long fileId = !"".equals(deltaReader.getFileId()) ? Long.parseLong(deltaReader.getFileId()) : -1L;
				// Rebuilt from the current file's path, size and last modified time.
				convertedUnit = new FileInfoDelta(this.curFile.getPath(), this.curFile.getSize(), this.curFile.getLastModified(), fileId);
			}
			// Every DataDelta handled here, references and file info included, advances the chunk
			// position by its data size.
			updateChunkPosition((DataDelta) convertedUnit);
		}
		return convertedUnit;
	}
	
	/**
	 * Returns a reference with no target when the index entry marks the key as a duplicate,
	 * keeping the original data length; otherwise it returns a new copy of the block delta.
	 */
	private DeltaUnit convertToDeltaUnit(FileBlockRequest block, BlockDelta newDelta)
	{
		Object ref = block.getIndexEntry();
		if (!(ref instanceof BlockKey))
		{
			throw new RuntimeException("Cannot get DeltaUnit before insert to index:" + block);
		}
		BlockKey blockKey = (BlockKey) ref;
		if (blockKey.isDuplicate())
		{
			return new ReferenceDelta(newDelta.getPosition(), newDelta.getPosition(), newDelta.getLength(), newDelta.getBlockKey(), newDelta.getChecksumType(), newDelta.getHashSize(), newDelta.getBlockSize(), null, newDelta.getDataLength(), false);
		}
		else
		{
			return new BlockDelta(newDelta.getPosition(), newDelta.getLength(), newDelta.getData(), newDelta.getOffset(), newDelta.getDataLength(), newDelta.getBlockKey(), newDelta.getChecksumType(), newDelta.getHashSize(), newDelta.getBlockSize());
		}
	}
	
	/**
	 * Queues one file record with prevFile's block count and the given block size; throws when
	 * there is no previous file and rethrows any IOException the record stores.
	 */
	@Override
	@SneakyThrows
	public void processUseSubChunks(int fileId, int blockSize, DeltaRequestQueue list)
	{
		if (prevFile == null)
		{
			throw new RuntimeException("[InFileDeltaV3Util.processUseSubChunks] bfPrev is null");
		}
		long blockCount = prevFile.getBlockCount();
		FileRecordRequest frl = new FileRecordRequest(fileId, blockCount, blockSize);
		list.putFileRecord(frl);
		IOException ex = frl.getException();
		if (ex != null)
		{
			throw ex;
		}
	}
	
	/**
	 * With isGet the request carries no file; otherwise it targets prevFile. The result is
	 * returned only after any stored IOException is rethrown.
	 */
	@Override
	@SneakyThrows
	protected BackupFileQuery requestFileContent(byte[] buffer, int offset, int len, long checksumNeeded, boolean isGet, boolean isDir, DeltaRequestQueue dataQ)
	{
		BackupFile bf = isGet ? null : this.prevFile;
		FileRequest blockQuery = new FileRequest(buffer, offset, len, checksumNeeded, bf, isGet, isDir);
		dataQ.putFileRequest(blockQuery);
		IOException ex = blockQuery.getException();
		if (ex != null)
		{
			throw ex;
		}
		return blockQuery.result;
	}
	
	// Moves to the next chunk when the delta does not fit into the current one
	private boolean startNewChunkIfFull(DataDelta delta)
	{
		int deltaLen = (int) delta.getDataSize();
		// Filling the chunk exactly is not an overflow: an offset of 90 plus 10 bytes with a limit
		// of 100 stays in the chunk. On overflow the offset is left at 0, and updateChunkPosition
		// adds the data size later.
		if (this.chunkOffset + deltaLen > CHUNK_SIZE)
		{
			this.chunkIndex++;
			this.chunkOffset = 0;
			return true;
		}
		return false;
	}
	
	/**
	 * Advances past one unit's data. On overflow the data starts a new chunk, so an offset of 90
	 * plus 20 bytes with a limit of 100 gives the next chunk index and offset 20.
	 */
	private void updateChunkPosition(DataDelta delta)
	{
		int deltaLen = (int) delta.getDataSize();
		// Check whether chunk size is exceeded
		if (this.chunkOffset + deltaLen > CHUNK_SIZE)
		{
			this.chunkIndex++;
			this.chunkOffset = deltaLen;
		}
		else
		{
			this.chunkOffset = this.chunkOffset + deltaLen;
		}
	}
	
	@Override
	@SneakyThrows
	public boolean checkModifiedTime(DeltaRequestQueue list)
	{
		// With no previous file there is nothing to compare, so the result is "not matched".
		if (this.prevFile == null) return false;
		
		ModifiedTimeCheckRequest mtfq = new ModifiedTimeCheckRequest(this.prevFile);
		list.putModifiedTimeCheck(mtfq);
		IOException ex = mtfq.getException();
		if (ex != null)
		{
			throw ex;
		}
		
		return mtfq.isMatched();
	}
	
	@Override
	public boolean isSupportMacResourceData()
	{
		boolean ret = false;
		// Taken from the backup set's setting for Mac resource data.
		ret = this.backupSet.isApplicationSupportBackupMacResourceData();
		return ret;
	}

	@Override
	public boolean isZeroOutSwapFile(DeltaContext ctx)
	{
		boolean ret = false;
		// Decided from the context together with the backup set type, as is the
		// unallocated-cluster check below.
		ret = BackupSet.isZeroOutVirtualDiskSwapFile(ctx, backupSet.getType());
		return ret;
	}

	@Override
	public boolean isZeroOutUnallocatedClusters(DeltaContext ctx)
	{
		boolean ret = false;
		ret = BackupSet.isZeroOutVirtualDiskUnAllocatedClusters(ctx, backupSet.getType());
		return ret;
	}
}
