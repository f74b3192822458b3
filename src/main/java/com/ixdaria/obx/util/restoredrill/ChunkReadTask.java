package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.ChunkRecord;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.cbs.ChecksumInputStream;
import com.ixdaria.cbs.DeltaUtil;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.restore.file.CryptoInfo;
import com.ixdaria.obx.core.restore.file.EncryptionKeyLoader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * Checks one IFDv3 chunk stored in a block that BlockDecryptDrill has read into memory: the chunk's
 * stored bytes are the range [offset, offset + length) of the block. The stored bytes are checked
 * against the chunk's stored checksum; then they are decrypted (with each candidate key) and
 * decompressed, and the plain bytes must have the chunk's original length and its raw checksum. A
 * chunk with neither checksum and no compression cannot be verified; one with compression only is
 * verified by decompressing it. The finding is counted in the drill progress and, outside read only
 * test mode, written to the chunk's index record.
 */
class ChunkReadTask implements Runnable
{
	/** The checksums of all-zero data, per checksum type and length, computed once each. */
	private static final Map<String, ChunkChecksum> zeroChecksums = new ConcurrentHashMap<String, ChunkChecksum>();

	private final BlockDecryptDrill drill;
	private final FileIdentifier$IFDv3Chunk identifier;
	private final BlockStatus block;
	private final ChunkRecord chunk;
	private final byte[] buffer;

	ChunkReadTask(BlockDecryptDrill drill, FileIdentifier$IFDv3Chunk identifier, BlockStatus block, ChunkRecord chunk, byte[] buffer)
	{
		this.drill = drill;
		this.identifier = identifier;
		this.block = block;
		this.chunk = chunk;
		this.buffer = buffer;
	}

	/**
	 * Whether the chunk is a zero chunk: plain data of all zero bytes, which the backup stores in no
	 * block. Its raw checksum is that of its original length of zeros.
	 */
	static boolean isZeroChunk(ChunkRecord chunk)
	{
		ChunkChecksum raw = new ChunkChecksum(chunk.getRawChecksum(), chunk.getRawChecksumType());
		int length = chunk.getOriginalLength();
		if (!raw.isValid() || raw.getType().isDummy() || length <= 0)
			return false;
		ChunkChecksum zero = zeroChecksums.computeIfAbsent(raw.getType() + "/" + length, k -> ChunkChecksum.compute(new byte[length], 0, length, raw.getType()));
		return DeltaUtil.isChecksumMatch(zero, raw);
	}

	public void run()
	{
		if (block.isCancelled)
			return;

		String detail = null;
		try
		{
			drill.checkCancelled();
			detail = verify();
			record(detail);
		}
		catch (BackupSetIndexClosedException e)
		{
			// Cancelled: nothing is recorded for this chunk
		}
		catch (Throwable t)
		{
			String msg = ThrowableFormatter.describeThrowable(t, drill.isVerboseLogging());
			msg = "BAK path=" + block.fileIdentifier.getName() + ", IFDv3 chunk id=" + chunk.getChunkId() + ", offset=" + chunk.getOffset() + ". " + msg;
			drill.logger.fireLogError(CoreMessages.BUNDLE.getMessage("RESTORE_DRILL_JOB_BLOCK_DECRYPT_ERROR", drill.session.getLocale(), new Object[] { msg }));
		}
	}

	/** Sets the identifier's status; returns the detail of a failed check, else null. */
	private String verify() throws Throwable
	{
		long start = chunk.getOffset();
		int length = chunk.getLength();
		if (start < 0 || length < 0 || start + length > block.size)
		{
			identifier.setStatus(Status.INVALID, StatusReason.CORRUPTED);
			return "Stored range " + start + "+" + length + " lies outside the " + block.size + " bytes of the block";
		}

		CryptoSettings crypto = new CryptoSettings();
		crypto.setCryptoString(Long.toString(chunk.getCrypto()));

		ChunkChecksum stored = new ChunkChecksum(chunk.getChecksum(), chunk.getChecksumType());
		ChunkChecksum raw = new ChunkChecksum(chunk.getRawChecksum(), chunk.getRawChecksumType());
		boolean storedCheck = stored.isValid() && !stored.getType().isDummy();
		boolean rawCheck = raw.isValid() && !raw.getType().isDummy();
		boolean isCompressionEnabled = !crypto.isNoCompression();

		// The stored bytes against the stored checksum
		if (storedCheck && !DeltaUtil.isDataMatch(buffer, (int) start, length, stored))
		{
			identifier.setStatus(Status.INVALID, StatusReason.CHECKSUM_MISMATCH);
			return "Stored checksum mismatch";
		}

		if (!rawCheck && !isCompressionEnabled)
		{
			// Nothing in the stored form tells whether the decrypted bytes are right
			identifier.setStatus(storedCheck ? Status.VALID : Status.UNVERIFIABLE, storedCheck ? StatusReason.VALIDATED_BY_CHECKSUM : StatusReason.NO_CHECKSUM_AND_NO_COMPRESSION);
			return null;
		}

		// Decrypt and decompress with each candidate key until one gives the chunk's plain data
		List<CryptoInfo> keys = new EncryptionKeyLoader().loadKeys(drill.encryptionKey, drill.cloud);
		int attempts = Math.max(1, keys.size());
		String failure = null;
		StatusReason failureReason = StatusReason.CORRUPTED;
		for (int i = 0; i < attempts; i++)
		{
			drill.checkCancelled();
			CryptoSettings localCrypto = crypto.copy();
			if (!keys.isEmpty())
				localCrypto.setKey(keys.get(i).getKey());

			InputStream in = null;
			try
			{
				in = localCrypto.decrypt(new ByteArrayInputStream(buffer, (int) start, length));
				ChecksumInputStream cin = null;
				if (rawCheck)
				{
					cin = DeltaUtil.getChecksumInputStream(in, raw.getType());
					in = cin;
				}
				long plain = IOUtils.skip(in, Long.MAX_VALUE);
				if (plain != chunk.getOriginalLength())
				{
					failure = "Decrypted size " + plain + " differs from the original length " + chunk.getOriginalLength();
					failureReason = StatusReason.CORRUPTED;
					continue;
				}
				if (rawCheck && !DeltaUtil.isChecksumMatch(cin.getChecksum(), raw))
				{
					failure = "Checksum mismatch";
					failureReason = StatusReason.CHECKSUM_MISMATCH;
					continue;
				}
				identifier.setChecksum(rawCheck ? raw.getValue() : null);
				identifier.setStatus(Status.VALID, rawCheck ? StatusReason.VALIDATED_BY_CHECKSUM : StatusReason.VALIDATED_BY_DECOMPRESSION);
				return null;
			}
			catch (Throwable t)
			{
				if (!drill.isIgnorableError(t))
					throw t;
				failure = "Corrupted, reason=" + t;
				failureReason = StatusReason.CORRUPTED;
			}
			finally
			{
				IOUtils.closeQuietly(in, null);
			}
		}
		identifier.setStatus(Status.INVALID, failureReason);
		return failure;
	}

	/** Counts the finding and, outside read only test mode, writes it to the chunk's index record. */
	private void record(String detail) throws Exception
	{
		Status status = identifier.getStatus();
		drill.restoreDrillTracker.addFile(drill.displayIndexKey, identifier, 1, chunk.getLength(), BlockDecryptDrill.readOnlyTestMode);

		if (!BlockDecryptDrill.readOnlyTestMode)
		{
			chunk.setRestoreDrillStatus(status);
			chunk.setRestoreDrillStatusReason(identifier.getStatusReason());
			chunk.setRestoreDrillJob(drill.encodedBackupJob);
			// The tasks of a block run side by side; the index is written one at a time
			synchronized (drill.cloudBasic)
			{
				drill.cloudBasic.updateChunkBlock(chunk);
			}
		}

		if (status != Status.VALID && drill.isVerboseLogging())
			drill.logger.fireLogInfoIfChanged("IFDv3 chunk id=" + chunk.getChunkId() + " in " + block.fileIdentifier.getName() + " at offset " + chunk.getOffset() + " is " + status + ": " + detail);
	}
}
