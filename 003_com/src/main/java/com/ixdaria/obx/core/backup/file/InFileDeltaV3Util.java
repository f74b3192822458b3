/*
 * Turns the delta units produced by DeltaUtil into index records for a chunked store.
 * handleFileBlock encrypts append blocks on the client when required, fires one IndexInsertEvent
 * per unit to the listeners, and counts each unit into chunks of chunkSize2 bytes. Matching
 * against the previous file, sub-chunk reuse and change detection are also handed to listeners
 * through events that carry previousBf. Any error a listener leaves on an event is rethrown
 * unchecked. An append block that the index reports as a duplicate becomes a use unit and does not
 * move the chunk position.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.sharepoint.AppendDeltaUnit;
import com.ixdaria.sharepoint.BackupFile2;
import com.ixdaria.sharepoint.ByteBlockEvent;
import com.ixdaria.sharepoint.ChunkChecksum;
import com.ixdaria.sharepoint.ChunkEndEvent;
import com.ixdaria.sharepoint.ChunkStartEvent;
import com.ixdaria.sharepoint.CloudFileSystem;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.Chunk;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.DeltaConfig;
import com.ixdaria.sharepoint.DeltaException;
import com.ixdaria.sharepoint.DeltaListenerList;
import com.ixdaria.sharepoint.DeltaUnit;
import com.ixdaria.sharepoint.DeltaUtil;
import com.ixdaria.sharepoint.FileChunk;
import com.ixdaria.sharepoint.FilterListContract;
import com.ixdaria.sharepoint.FullPairs;
import com.ixdaria.sharepoint.IndexInsertEvent;
import com.ixdaria.sharepoint.OpenDeltaUnit;
import com.ixdaria.sharepoint.Sizeable;
import com.ixdaria.sharepoint.SqliteErrorCodes;
import com.ixdaria.sharepoint.UseDeltaUnit;
import com.ixdaria.sharepoint.ZeroDeltaUnit;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import org.sqlite.SQLiteException;

public class InFileDeltaV3Util extends DeltaUtil implements FilterListContract
{
	/**
	 * Read once when the class loads; true only when the system property equals true, ignoring
	 * case.
	 */
	public static final boolean validateEncryption = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.file.InFileDeltaV3Util.validate.encryption"));

	protected BackupFile2 previousBf;
	protected BackupFile2 currentBf;
	protected com.ixdaria.afc.io.StreamEncryptor encryptor;
	/**
	 * chunkCount and chunkOffset hold the current chunk index and the bytes already used in it.
	 * They start at zero and are never reset here, so they keep counting across every unit this
	 * instance handles.
	 */
	protected int chunkCount = 0;
	protected int chunkOffset = 0;
	protected BackupSet backupSet;
	protected static final int chunkSize2 = CloudFileSystem.chunkBufferSize;

	public InFileDeltaV3Util(BackupFile2 previousBf, BackupFile2 currentBf, com.ixdaria.afc.io.StreamEncryptor encryptor, BackupSet backupSet)
	{
		this.previousBf = previousBf;
		this.currentBf = currentBf;
		this.encryptor = encryptor;
		this.backupSet = backupSet;
	}

	@Override
	public FullPairs readBlock(DeltaConfig config, InputStream input)
	{
		// Without a previous file there are no stored checksums to match against.
		if(previousBf==null)
			return null;
		// A V3 previous file takes its checksum list from config and leaves input unread.
		// Otherwise stored pairs are read; an IOException returns null instead of a partial list.
		if (previousBf.isIfdV3())
		{
			return config.newChecksumList();
		}
		else
		{
			if (input == null)
			{
				return null;
			}
			FullPairs cSums = new FullPairs();
			try
			{
				cSums.read(input);
			}
			catch (IOException ex)
			{
				return null;
			}
			return cSums;
		}
	}

	@Override
	protected DeltaUnit handleFileBlock(DeltaConfig config, DeltaUnit deltaUnit, long offset, byte[] buf, DeltaListenerList listeners)
	{
		try
		{
			// Always false, so append and zero units are never marked as migration events.
			final boolean migrationETD = false;
			DeltaUnit sParam = deltaUnit;
			// Stays empty except for client-encrypted append units with cipher checksums enabled;
			// use and zero units always pass the empty checksum.
			ChunkChecksum cipherChecksum = ChunkChecksum.empty();
			// Units that are not Sizeable are returned unchanged and do not advance the chunk
			// position.
			if (sParam instanceof Sizeable)
			{
				// handle append delta unit
				if (sParam instanceof AppendDeltaUnit)
				{
					AppendDeltaUnit pu = (AppendDeltaUnit) sParam;
					// Client-side encryption is skipped only when the encryptor is server side and
					// the host supports it.
					boolean allowClientHostEncryption = (encryptor.isServerSide() && encryptor.isHostSupported()) ? false : true;

					int offsetParameter = pu.getBufferOffset();
					int lengthParameter = pu.getBufferLength();
					byte[] tEnKey = pu.getEncryptedKey();  // encrypted key
					byte[] buffer = pu.getBuffer();

					// The encrypted block is written into buf from index 0, so the new unit points
					// at buf, lengthParameter becomes the ciphertext length and the offset is
					// reset to 0.
					if (allowClientHostEncryption)
					{
						buffer = buf;
						try (ByteArrayInputStream bais = new ByteArrayInputStream(pu.getBuffer(), offsetParameter, lengthParameter);
								com.ixdaria.afc.io.EncryptedInputStream is = encryptor.encryptStream(bais, lengthParameter);)
						{
							if (!skipCipherChecksum)
							{
								// When enabled, a CRC32 of the ciphertext is taken while reading,
								// and its 32-bit value is stored as the chunk checksum.
								CRC32 checksum = new CRC32();
								lengthParameter = this.encryptor.readEncrypted(is, buf, 0, checksum);
								cipherChecksum = ChunkChecksum.fromCrc32(LongByteConverter.toBytes((int) checksum.getValue()));
							}
							else
							{
								lengthParameter = encryptor.readEncrypted(is, buf, 0, null);
							}
						}
						catch (Throwable t)
						{
							throw new DeltaException("Failed to encrypt delta block. Error=" + t.getMessage());
						}
						finally
						{
							offsetParameter = 0;
						}
					}

					int sequenceNumber = pu.getSequenceNumber();
					// Offset of this block inside the current chunk. For example, a relative
					// offset of 24 in a chunk already holding 1000 bytes gives 1024, or 24 again
					// if the unit opens a new chunk.
					long sequenceOffset = (long) chunkOffset + pu.getRelativeOffset();

					AppendDeltaUnit newPu = new AppendDeltaUnit(sParam.getOffset(), sParam.getLength(), buffer, offsetParameter, lengthParameter, tEnKey, pu.getCipherInfo(), sequenceNumber, pu.getSequenceCount());
					// Saved so the chunk position can be rolled back if the index reports the
					// block as a duplicate.
					int currentChunkCount = chunkCount;
					int currentChunkOffset = chunkOffset;
					if (startNewChunkIfFull(newPu))
					{
						sequenceOffset = (long) chunkOffset + pu.getRelativeOffset();
					}

					// An empty key offset is recorded as -1. Any other key offset must parse as a
					// long here, or the NumberFormatException is rethrown to the caller.
					IndexInsertEvent iie = new IndexInsertEvent(null, sequenceNumber, pu.getSequenceCount(), sequenceOffset, lengthParameter, pu.getBufferLength(), tEnKey, (byte) sParam.getType(), false, pu.getCipherInfo(),
							null, sParam.getOffset(), !"".equals(encryptor.getKeyOffset()) ? Long.parseLong(encryptor.getKeyOffset()) : -1L, chunkCount, cipherChecksum.getBytes(), cipherChecksum.getKind().getCode(), migrationETD);

					// convertAfterInsert expects the listeners to have attached a FileChunk to
					// this event by the time fireStart returns.
					listeners.fireStart(iie);

					sParam = convertAfterInsert(iie, newPu);
					// restore the chunk position when the unit turned into a use delta unit
					if (sParam instanceof UseDeltaUnit)
					{
						// A duplicate is kept as a reference, so its bytes must not take up the
						// space the append would have used in the chunk.
						this.chunkCount = currentChunkCount;
						this.chunkOffset = currentChunkOffset;
					}
				}
				// handle use delta unit
				else if (sParam instanceof UseDeltaUnit)
				{
					UseDeltaUnit uu = (UseDeltaUnit) sParam;
					boolean isETD = uu.isFlag();
					int count = uu.getUseIndex();
					byte[] tEnKey = uu.getUsedKey();

					try
					{
						IndexInsertEvent iiu;
						// A non-migration use unit refers to its source block with key offset -1.
						// The migration case instead records the previous file and its crypto
						// value, with chunk index 0.
						if (!isETD)
						{
							iiu = new IndexInsertEvent(null, count, uu.getUseCount(), sParam.getOffset(),
									uu.getStoredLength(), (int) uu.getLength(), tEnKey, (byte) sParam.getType(), true, uu.getUsedCipherInfo(), uu.getSource(), sParam.getOffset(), -1,
									chunkCount, cipherChecksum.getBytes(), cipherChecksum.getKind().getCode(), isETD);
						}
						else
						{
							if (previousBf == null)
							{
								throw new RuntimeException("[InFileDeltaV3Util.handleFileBlock] No previous delta found for migration");
							}
							iiu = new IndexInsertEvent(previousBf, count, uu.getUseCount(), sParam.getOffset(),
									(int) sParam.getLength(), (int) sParam.getLength(), tEnKey, (byte) sParam.getType(), true, uu.getUsedCipherInfo(), null, sParam.getOffset(),
									previousBf.getCryptoValue(),
									0, cipherChecksum.getBytes(), cipherChecksum.getKind().getCode(), isETD);
						}
						listeners.fireStart(iiu);
					}
					catch (Throwable t)
					{
						// ignore a unique constraint violation: the delta block is already in the index
						boolean sqliteException = false;
						// Only an SQLiteException found by CloudStorage.findCause whose result
						// code is a unique violation is swallowed; any other failure becomes a
						// DeltaException that carries the original cause.
						Throwable se = CloudStorage.findCause(t, new Class[] { SQLiteException.class });
						if (se instanceof SQLiteException)
						{
							if (SqliteErrorCodes.isUniqueViolation(((SQLiteException) se).getResultCode()))
							{
								sqliteException = true;
							}
						}
						if (!sqliteException)
						{
							throw new DeltaException("Failed to insert delta block. Reason=" + DebugLog.format(t, true), t);
						}
					}
				}
				// handle zero delta unit
				else if (sParam instanceof ZeroDeltaUnit)
				{
					ZeroDeltaUnit zu = (ZeroDeltaUnit) sParam;

					int fillValue = zu.getFillValue();
					int count = zu.getCount();
					// A null checksum for a zero block of this length is replaced by the empty
					// checksum, so the event always gets bytes and a kind code.
					ChunkChecksum zeroBlockChecksum = getZeroBlockChecksum((int) sParam.getLength());
					if (zeroBlockChecksum == null)
					{
						zeroBlockChecksum = ChunkChecksum.empty();
					}

					IndexInsertEvent zeroIIE = new IndexInsertEvent(null, fillValue, count, 0, 0, (int) sParam.getLength(), zeroBlockChecksum.getBytes(), (byte) 4,
							false, zeroBlockChecksum.getKind().getCode(), null, sParam.getOffset(), -1L, 0, cipherChecksum.getBytes(), cipherChecksum.getKind().getCode(), migrationETD);
					listeners.fireStart(zeroIIE);
				}
				else if (sParam instanceof OpenDeltaUnit)
				{
					long enKeyOffset = !"".equals(encryptor.getKeyOffset()) ? Long.parseLong(encryptor.getKeyOffset()) : -1;
					// The open unit is rebuilt with the current file's client path, type, job
					// value and key offset.
					sParam = new OpenDeltaUnit(currentBf.getClientPath() ,currentBf.getType(), currentBf.getJobValue(), enKeyOffset);
				}

				// Every Sizeable unit advances the chunk position by its size, including a
				// converted duplicate and a rebuilt open unit.
				addToChunk((Sizeable) sParam);
			}
			return sParam;
		}
		catch(Throwable t)
		{
			// Checked exceptions from listeners or encryption leave unwrapped; sneakyThrow throws
			// before this throw statement is reached.
			throw sneakyThrow(t);
		}
	}

	/**
	 * The event must carry a FileChunk after insertion. A duplicate becomes a UseDeltaUnit that
	 * points at its own offset, with no source and the non-migration flag; any other block is
	 * copied into a fresh AppendDeltaUnit with the same values.
	 */
	private DeltaUnit convertAfterInsert(IndexInsertEvent te, AppendDeltaUnit newPu)
	{
		Object unit = te.getFileChunk();
		if (!(unit instanceof FileChunk))
		{
			throw new RuntimeException("Cannot get DeltaUnit before insert to index:" + te);
		}
		FileChunk chunk = (FileChunk) unit;
		if (chunk.isDuplicate())
		{
			return new UseDeltaUnit(newPu.getOffset(), newPu.getOffset(), newPu.getLength(), newPu.getEncryptedKey(),
					newPu.getCipherInfo(), newPu.getSequenceNumber(), newPu.getSequenceCount(), null, newPu.getBufferLength(), false);
		}
		else
		{
			return new AppendDeltaUnit(newPu.getOffset(), newPu.getLength(), newPu.getBuffer(), newPu.getBufferOffset(),
					newPu.getBufferLength(), newPu.getEncryptedKey(), newPu.getCipherInfo(), newPu.getSequenceNumber(), newPu.getSequenceCount());
		}
	}
	
	// checking mac resource feature/option support
	@Override
	public boolean isMacResourceSupported()
	{
		return backupSet.isApplicationSupportBackupMacResourceData();
	}
	
	@Override
	public boolean isZeroOutSwapFile(DeltaConfig config)
	{
		// Both zero-out checks defer to BackupSet, using this set's type.
		return BackupSet.isZeroOutVirtualDiskSwapFile(config, backupSet.getType());
	}

	@Override
	public boolean isZeroOutUnallocated(DeltaConfig config)
	{
		return BackupSet.isZeroOutVirtualDiskUnAllocatedClusters(config, backupSet.getType());
	}
	
	@Override
	public void processUseSubChunks(int fromIndex, int toIndex, DeltaListenerList listeners)
	{
        if (previousBf==null)
        	throw new RuntimeException("[InFileDeltaV3Util.processUseSubChunks] bfPrev is null");
		// The start event carries the previous file's chunk size along with the index range; a
		// listener failure is stored on the event and rethrown here.
		long chunkSize = previousBf.getChunkSize();
		ChunkStartEvent chunkStartEvent = new ChunkStartEvent(fromIndex, chunkSize, toIndex);
		listeners.fireChunkStart(chunkStartEvent);
		IOException exception = chunkStartEvent.getChunkError();
		if (exception != null)
		{
			throw sneakyThrow(exception);
		}
	}
	
	@Override
	protected Chunk processDeltaBlock(byte[] b, int off, int len, long fileOffset, boolean signatureOnly, boolean isEncrypted, DeltaListenerList listeners)
	{
		// Signature-only passes carry no previous file on the event; the chunk a listener places
		// in result is returned.
		BackupFile2 bf = signatureOnly ? null : previousBf;
		ByteBlockEvent byteBlockEvent = new ByteBlockEvent(b, off, len, fileOffset, bf, signatureOnly, isEncrypted);
		listeners.fireUnitEmit(byteBlockEvent);
		IOException exception = byteBlockEvent.getBlockError();
		if (exception != null)
		{
			throw sneakyThrow(exception);
		}
		return byteBlockEvent.result;
	}
	
	// return true if a new chunk start
	private boolean startNewChunkIfFull(Sizeable sz)
	{
		// Example: against a 100-byte limit, a 20-byte unit at offset 90 would end at 110, so
		// chunkCount rises and the offset resets to 0 for the caller to place the unit.
		int szSz = (int) sz.getSize();
		boolean newChunkStart = false;
		if (chunkOffset + szSz > chunkSize2)
		{
			chunkCount++;
			chunkOffset = 0;
			newChunkStart = true;
		}
		return newChunkStart;
	}

	private void addToChunk(Sizeable sz)
	{
		// Unlike startNewChunkIfFull, a unit that does not fit opens a new chunk with the offset
		// set to its own size, so the unit is counted inside the chunk it starts.
		int szSz = (int) sz.getSize();
		// start new chunk
		if (chunkOffset + szSz > chunkSize2)
		{
			chunkCount++;
			chunkOffset = szSz;
		}
		else
		{
			chunkOffset += szSz;
		}
	}
	
	@Override
	public boolean hasChanges(DeltaListenerList listeners)
	{
		// No previous file means there is nothing to compare, which is reported as unchanged.
		if (previousBf==null)
			return false;
		ChunkEndEvent endEvent = new ChunkEndEvent(previousBf);
		listeners.fireChunkEnd(endEvent);

		IOException exception = endEvent.getEndError();
		if (exception != null)
			throw sneakyThrow(exception);
		return endEvent.isChanged();
	}

	// rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// The unchecked cast is erased at runtime, so any throwable, checked or not, leaves as it
		// is; T is inferred as RuntimeException at the call sites.
		throw (T) t;
	}
}
