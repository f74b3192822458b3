/*
 * Turns the delta units produced for a file into index records and tracks which output chunk each
 * new block lands in. In handleFileBlock, new data blocks are re-encoded into the caller's buffer
 * unless the stream is both encrypted and compressed, placed in a chunk, recorded, and turned into
 * references when the index reports a duplicate. Existing blocks, app metadata and summaries are
 * recorded or rebuilt. chunkIndex and chunkOffset carry over between calls, so blocks must arrive
 * in order. Lookups, sub-chunk use and full-backup checks pass request objects to the collector,
 * and any error they store is rethrown.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.BlockStream;
import com.ixdaria.afc.io.EncodedInputStream;
import com.ixdaria.afc.util.HexUtil;
import com.ixdaria.blockdb.AppMetadataUnit;
import com.ixdaria.blockdb.BackupOptions;
import com.ixdaria.blockdb.BackupTask;
import com.ixdaria.blockdb.BlockFile;
import com.ixdaria.blockdb.BlockLookupResult;
import com.ixdaria.blockdb.BlockMetadata;
import com.ixdaria.blockdb.BlockUpdateRequest;
import com.ixdaria.blockdb.ChunkLimits;
import com.ixdaria.blockdb.DataDeltaUnit;
import com.ixdaria.blockdb.DeltaBlockException;
import com.ixdaria.blockdb.DeltaBlockProcessor;
import com.ixdaria.blockdb.DeltaCollector;
import com.ixdaria.blockdb.DeltaIndexRecord;
import com.ixdaria.blockdb.DeltaStatistics;
import com.ixdaria.blockdb.DeltaUnit;
import com.ixdaria.blockdb.ErrorText;
import com.ixdaria.blockdb.ExistingDataBlock;
import com.ixdaria.blockdb.FileBlockUnit;
import com.ixdaria.blockdb.FileSummaryUnit;
import com.ixdaria.blockdb.FullBackupStatsCheck;
import com.ixdaria.blockdb.IndexedUnit;
import com.ixdaria.blockdb.NewDataBlock;
import com.ixdaria.blockdb.SqliteErrors;
import com.ixdaria.blockdb.SubChunkUsage;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import lombok.SneakyThrows;

import org.sqlite.SQLiteException;

public class InFileDeltaV3Util extends DeltaBlockProcessor implements BackupOptions
{
	/**
	 * Read once at class load; it is true only when the system property equals "true", ignoring
	 * case.
	 */
	public static final boolean validateEncryption =  "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.file.InFileDeltaV3Util.validate.encryption"));
	
	protected BlockFile prevBlockFile;
	protected BlockFile currentBlockFile;
	protected BlockStream blockStream;
	/**
	 * Number of the chunk currently being filled, and the bytes already placed in it; both start
	 * at zero.
	 */
	protected int chunkIndex = 0;
	protected int chunkOffset = 0;
	protected BackupSet backupSet;
	
	protected final static int maxChunkSize = ChunkLimits.MAX_CHUNK_SIZE;
	
	public InFileDeltaV3Util(BlockFile prevBlockFile, BlockFile currentBlockFile, BlockStream blockStream, BackupSet backupSet)
	{
		this.prevBlockFile = prevBlockFile;
		this.currentBlockFile = currentBlockFile;
		this.blockStream = blockStream;
		this.backupSet = backupSet;
	}
	
	@Override
	public DeltaStatistics loadPreviousStatistics(FileBlockUnit ifbu, InputStream prevStatsStream)
	{
		// Without a previous file there are no previous statistics to compare against.
		if (prevBlockFile == null)
			return null;
		
		if (prevBlockFile.isDirectory())
		{
			// For a directory, the unit's own statistics are returned and the stream is not read.
			return ifbu.getStatistics(); //no need to load previous statistics for directory
		}
		else
		{
			if (prevStatsStream == null)
				return null;
			
			DeltaStatistics prevStats = new DeltaStatistics();
	
			try
			{
				prevStats.load(prevStatsStream);
			}
			catch (IOException e)
			{
				// a partially loaded statistics object is still returned
			}
			
			return prevStats;
		}
	}
	
	@Override
	@SneakyThrows
	protected DeltaUnit handleFileBlock(FileBlockUnit ifbu, DeltaUnit prevDeltaUnit, long sourceLen, byte[] deltaDataBuf, DeltaCollector statsCollector)
	{
		// Stays false in every path of this method; it is passed into each record built here.
		boolean isNasZeroByte = false;
			
		DeltaUnit newDeltaUnit = prevDeltaUnit;
		
		// Remains empty unless the re-encode path computes a CRC for the block.
		BlockMetadata metaXData = BlockMetadata.empty();
		if (newDeltaUnit instanceof DataDeltaUnit)
		{
			if (newDeltaUnit instanceof NewDataBlock)
			{
				NewDataBlock duBlk = (NewDataBlock)newDeltaUnit;
				// Re-encoding runs unless the stream is both encrypted and compressed. For
				// example, an encrypted-only stream re-encodes, while an encrypted and compressed
				// one reuses the block's data as it is.
				boolean reCmpr = (blockStream.isEncrypted() && blockStream.isCompressed()) ? false : true;
				
				// Offset and length of the block data inside the unit's buffer. After re-encoding
				// they become 0 and the encoded length in deltaDataBuf.
				int reCmpr_I_1 = duBlk.getDataOffset();
				int reCmpr_I_2 = duBlk.getDataLength();
				byte[] newHash = duBlk.getHash();
				byte[] bufLoc = duBlk.getData();
				
				//re-encode the block data into the given buffer
				if (reCmpr)
				{
					bufLoc = deltaDataBuf;
										
					try
					{
						ByteArrayInputStream baInputStream = new ByteArrayInputStream(duBlk.getData(), reCmpr_I_1, reCmpr_I_2);
						// Encodes only the slice of the block buffer that holds data, with its
						// length as the size hint.
						EncodedInputStream inputStream = blockStream.openEncodedStream((InputStream)baInputStream, (long)reCmpr_I_2);
						
						try
						{
							if (!skipChecksum)
							{
								CRC32 checksum = new CRC32();
								// readAll fills deltaDataBuf from index 0 and returns the encoded
								// byte count while the CRC32 accumulates; the CRC's low 32 bits
								// are stored as hex in the block metadata.
								reCmpr_I_2 = blockStream.readAll(inputStream, deltaDataBuf, 0, checksum);
								metaXData = BlockMetadata.of(HexUtil.toHex((int)checksum.getValue()));
							}
							else
							{
								reCmpr_I_2 = blockStream.readAll(inputStream, deltaDataBuf, 0, null);
							}
						}
						finally
						{
							// Closed even when reading fails, before the failure reaches the outer
							// catch.
							inputStream.close();								
						}
						
						// The encoded data starts at the beginning of deltaDataBuf.
						reCmpr_I_1 = 0;
					}
					catch (Throwable t)
					{					
						// Every failure while encoding, whether in opening, reading or
						// checksumming, becomes a DeltaBlockException that carries only the
						// message.
						throw new DeltaBlockException("Failed to encrypt delta block. Error=" + t.getMessage());
					}
				}
					
				int newMapType = duBlk.getMapType();
				// The entry's position in the chunk is the chunk offset plus the block's relative
				// position: offset 1000 with relative position 24 gives 1024.
				long newEntryPos = (long)chunkOffset + duBlk.getRelativePosition();
				NewDataBlock newDeltaBlk = new NewDataBlock(newDeltaUnit.getPosition(), newDeltaUnit.getLength(), bufLoc, reCmpr_I_1, reCmpr_I_2, newHash, duBlk.getChecksum(), newMapType, duBlk.getMapIndex());
				
				// Saved so that a block later found to be a duplicate can give back any chunk
				// space or chunk switch it caused.
				int savedChunkIndex = chunkIndex;
				int savedChunkOffset = chunkOffset;
				// When the block does not fit, a new chunk is started at offset 0, so the position
				// becomes the relative position alone (24 in the example above).
				if (startNewChunkIfFull(newDeltaBlk))
				{
					newEntryPos = (long)chunkOffset + duBlk.getRelativePosition();
				}

				// An empty expected size from the block stream becomes -1; any other value is
				// parsed as a long.
				DeltaIndexRecord uir = new DeltaIndexRecord(null, newMapType, duBlk.getMapIndex(),
							newEntryPos, reCmpr_I_2, duBlk.getDataLength(),
							newHash, (byte)newDeltaUnit.getType(), false,
							duBlk.getChecksum(), null,
							duBlk.getPosition(), !"".equals(blockStream.getExpectedSize()) ? Long.parseLong(blockStream.getExpectedSize()) : -1L,
							chunkIndex, metaXData.getHash(), metaXData.getDigest().getValue(), isNasZeroByte);
				
				// addRecord runs before wrapDeltaUnit, which reads the record's source to decide
				// between a new and a duplicate block.
				statsCollector.addRecord(uir);
				
				newDeltaUnit = wrapDeltaUnit(uir, newDeltaBlk);
				
				//a duplicate block takes no room in the chunk
				if (newDeltaUnit instanceof ExistingDataBlock)
				{
					// Restoring both values also undoes a chunk switch made for this block by
					// startNewChunkIfFull.
					chunkIndex = savedChunkIndex;
					chunkOffset = savedChunkOffset;
				}
			}
			else if (newDeltaUnit instanceof ExistingDataBlock)
			{	
				// Decides the record's shape: a reference to stored data by map index, or data
				// from the previous file.
				boolean bUseCurDeltaData = ((ExistingDataBlock)newDeltaUnit).useCurrentData();
			
				ExistingDataBlock cipDeltaMetaData = (ExistingDataBlock)newDeltaUnit;
				int newMapType = cipDeltaMetaData.getMapType();				
				byte[] newHash = ((ExistingDataBlock)newDeltaUnit).getHash(); 
											
				try
				{
					DeltaIndexRecord unit;
					if (!bUseCurDeltaData)
					{
						int newDeltaDataPos = cipDeltaMetaData.getMapIndex();
						// References the stored block by map index, stored length and reference,
						// with no expected size (-1).
						unit = new DeltaIndexRecord(null, newMapType, newDeltaDataPos,
										newDeltaUnit.getPosition(), cipDeltaMetaData.getStoredLength(), (int)cipDeltaMetaData.getLength(),
										newHash, (byte)newDeltaUnit.getType(), true,
										cipDeltaMetaData.getChecksum(), cipDeltaMetaData.getReference(),
										newDeltaUnit.getPosition(), -1L,
										chunkIndex, metaXData.getHash(), metaXData.getDigest().getValue(), bUseCurDeltaData);
					}
					else
					{				
						//use current data
						if (prevBlockFile == null)
							throw new RuntimeException("[InFileDeltaV3Util.handleFileBlock] No previous delta found for migration");
							
						// Here stored length and original length are both the unit length, the
						// chunk is 0, and the previous file's delta id fills the slot that holds
						// the expected size in other records.
						long newEntryPos = newDeltaUnit.getPosition();
						long newDeltaId = prevBlockFile.getDeltaId();		
						
						unit = new DeltaIndexRecord(prevBlockFile, newMapType, cipDeltaMetaData.getMapIndex(),
									newEntryPos, (int)newDeltaUnit.getLength(), (int)newDeltaUnit.getLength(),
									newHash, (byte)newDeltaUnit.getType(), true,
									cipDeltaMetaData.getChecksum(), null,
									newDeltaUnit.getPosition(), newDeltaId,
									0, metaXData.getHash(), metaXData.getDigest().getValue(), bUseCurDeltaData);
					}
					
					statsCollector.addRecord(unit);
				}
				catch (Throwable t)
				{
					boolean isLiveRemoved = false;								
					// Searches the cause chain for a SQLiteException; one with an ignorable result
					// code is swallowed, so the record is skipped and processing goes on.
					Throwable t_procLive = BackupTask.findCause(t, new Class[] {SQLiteException.class});
					if (t_procLive instanceof SQLiteException
					&& SqliteErrors.isIgnorable(((SQLiteException)t_procLive).getResultCode()))
					{
						//ignorable SQLite failures are skipped
						isLiveRemoved = true;
					}
					if (!isLiveRemoved)
					{
						// Any other failure is rethrown with its cause attached.
						throw new DeltaBlockException("Failed to insert delta block. Reason=" + ErrorText.describe(t, true), t);
					}
				}
			}
			else if (newDeltaUnit instanceof AppMetadataUnit)
			{
				int newMapType = ((AppMetadataUnit)newDeltaUnit).getMapType();
				int newMapIndex = ((AppMetadataUnit)newDeltaUnit).getMapIndex();
				
				// Metadata is looked up by the unit's length; a null result becomes empty
				// metadata, so the record gets the empty hash and digest.
				BlockMetadata appMetaData = getAppMetadata((int)newDeltaUnit.getLength());
				if (appMetaData == null)
					appMetaData = BlockMetadata.empty();
						
				// App metadata records use type 4, position 0 and stored length 0, and carry the
				// metadata's digest as their checksum.
				DeltaIndexRecord unit = new DeltaIndexRecord(null, newMapType, newMapIndex,
						0L, 0, (int)newDeltaUnit.getLength(),
						appMetaData.getHash(), (byte)4, false,
						appMetaData.getDigest().getValue(), null,
						newDeltaUnit.getPosition(), -1L,
						0, metaXData.getHash(), metaXData.getDigest().getValue(), isNasZeroByte);
				
				statsCollector.addRecord(unit);
			}
			else if (newDeltaUnit instanceof FileSummaryUnit)
			{
				// An empty expected size becomes -1, as in the new-block path.
				long expectedFileSize = !"".equals(blockStream.getExpectedSize()) ? Long.parseLong(blockStream.getExpectedSize()) : -1;
				
				// The summary is rebuilt from the current file's path, size and last-modified
				// time.
				newDeltaUnit = new FileSummaryUnit(currentBlockFile.getPath(), currentBlockFile.getSize(), currentBlockFile.getLastModified(), expectedFileSize);
			}
			
			// Every data unit, new or not, moves the chunk offset forward by its data size.
			addBlockToChunk((DataDeltaUnit)newDeltaUnit);
		}
		
		return newDeltaUnit;
	}
	
	/**
	 * The record's source must be an IndexedUnit. A duplicate becomes an ExistingDataBlock that
	 * reuses the new block's position, hash and map fields with no reference and current-data off;
	 * otherwise the block is copied as a NewDataBlock. Any other source throws.
	 */
	private DeltaUnit wrapDeltaUnit(DeltaIndexRecord uir, NewDataBlock newDeltaBlk)
	{		
		DeltaUnit newDeltaUnit = null;
		Object source = uir.getSource();
		if (source instanceof IndexedUnit)
		{
			IndexedUnit indexedUnit = (IndexedUnit)source;
			if (indexedUnit.isDuplicate())
				newDeltaUnit = new ExistingDataBlock(newDeltaBlk.getPosition(), newDeltaBlk.getPosition(), newDeltaBlk.getLength(), newDeltaBlk.getHash(), newDeltaBlk.getChecksum(), newDeltaBlk.getMapType(), newDeltaBlk.getMapIndex(), null, newDeltaBlk.getDataLength(), false);
			else
				newDeltaUnit = new NewDataBlock(newDeltaBlk.getPosition(), newDeltaBlk.getLength(), newDeltaBlk.getData(), newDeltaBlk.getDataOffset(), newDeltaBlk.getDataLength(), newDeltaBlk.getHash(), newDeltaBlk.getChecksum(), newDeltaBlk.getMapType(), newDeltaBlk.getMapIndex());
			
		}
		else
			throw new RuntimeException("Cannot get DeltaUnit before insert to index:" + uir);
		
		return newDeltaUnit;
	}
	
	@Override
	@SneakyThrows
	public void processUseSubChunks(int chunkIndex, int chunkSize, DeltaCollector cat)
	{
		// Sub-chunk use is measured against the previous file, so calling without one throws.
		if (prevBlockFile == null)
			throw new RuntimeException("[InFileDeltaV3Util.processUseSubChunks] bfPrev is null");
			
		long lastPos = prevBlockFile.getLastPosition();
		
		SubChunkUsage subChunksUsage = new SubChunkUsage(chunkIndex, lastPos, chunkSize);
			
		// The collector fills in the usage object; a stored IOException is rethrown unchanged
		// through SneakyThrows.
		cat.useSubChunks(subChunksUsage);
		
		IOException ex = subChunksUsage.getError();
		if (ex != null)
			throw ex;
	}

	@Override
	@SneakyThrows
	protected BlockLookupResult lookupBlock(byte[] b, int off, int len, long blockSize, boolean isDirectory, boolean bCalcCRC, DeltaCollector cat)
	{
		// Directories are looked up with no previous file.
		BlockFile prevNonNull = isDirectory ? null : prevBlockFile;
		
		BlockUpdateRequest saiBlockUpdated = new BlockUpdateRequest(b, off, len, blockSize, prevNonNull, isDirectory, bCalcCRC);
			
		cat.updateBlock(saiBlockUpdated);

		IOException ex = saiBlockUpdated.getError();
		if (ex != null)
			throw ex;
		
		// The result is only read after the stored error has been checked.
		return saiBlockUpdated.result;
	}

	@Override
	public boolean isAppSupportBackupMacData()
	{
		// Needs a non-null backup set, and so do the two zero-out checks below.
		return backupSet.isApplicationSupportBackupMacResourceData();
	}

	@Override
	public boolean isZeroOutVirtualDiskSwap(FileBlockUnit ifbu)
	{
		return BackupSet.isZeroOutVirtualDiskSwapFile(ifbu, backupSet.getType());
	}

	@Override
	public boolean isZeroOutVirtualDiskUnallocatedClusters(FileBlockUnit ifbu)
	{
		return BackupSet.isZeroOutVirtualDiskUnAllocatedClusters(ifbu, backupSet.getType());
	}
	
	/**
	 * Starts the next chunk at offset 0 when the block would overflow the current one, but does
	 * not add the block. For example, with the offset at the maximum minus 100, a 200-byte block
	 * moves to the next chunk and the method returns true.
	 */
	private boolean startNewChunkIfFull(DataDeltaUnit deltaBlock)
	{
		int dataLen = (int)deltaBlock.getDataSize();
		
		if (chunkOffset + dataLen > maxChunkSize)
		{
			chunkIndex++;
			
			chunkOffset = 0;
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Adds the block's data size to the chunk. If it would overflow, the next chunk begins with
	 * this block, so the offset equals its size. After startNewChunkIfFull has reset the offset to
	 * 0, a 200-byte block simply leaves the offset at 200 with no second chunk switch.
	 */
	private void addBlockToChunk(DataDeltaUnit newDeltaUnit)
	{
		int dataLen = (int)newDeltaUnit.getDataSize();
		
		if (chunkOffset + dataLen > maxChunkSize)
		{
			chunkIndex++;
			
			chunkOffset = dataLen;
		}
		else
		{
			chunkOffset += dataLen;
		}
	}

	@Override
	@SneakyThrows
	public boolean checkFullBackupStats(DeltaCollector cat)
	{
		// Without a previous file the check is false and the collector is never asked.
		if (prevBlockFile == null)
			return false;
		
		FullBackupStatsCheck checkInitFulBkpFlStats = new FullBackupStatsCheck(prevBlockFile);
			
		cat.checkFullBackupStats(checkInitFulBkpFlStats);
		
		IOException ex = checkInitFulBkpFlStats.getError();
		if (ex != null)
			throw ex;
		
		return checkInitFulBkpFlStats.getResult();
	}
}
