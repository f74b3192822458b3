package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.delta.ChecksumList;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.cbs.ChecksumInputStream;
import com.ixdaria.cbs.DeltaUtil;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.restore.file.CryptoInfo;
import com.ixdaria.obx.core.restore.file.EncryptionKeyLoader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * Checks one IFDv2 file stored in a shared block that BlockDecryptDrill has read into memory: the
 * file's stored bytes are the range [blockStart, blockStart + blockLength) of the block. The steps
 * are those of BlockDecryptDrill.drillFile, on the bytes in memory instead of a download: the CRC32
 * of the stored bytes against the file's stored checksum, then decryption with each candidate key
 * (and decompression) through BlockDecryptDrill.drillFileStream, which checks the original size and
 * the checksum list. The finding is counted in the drill progress and written to the file's index
 * record. A failed or cancelled block is left alone (the drill's resume point covers it).
 */
class BlockReadTask implements Runnable
{
	private final BlockDecryptDrill drill;
	private final FileIdentifierFile fileIdentifier;
	private final BackupFile bf;
	private final BlockStatus block;
	private final byte[] buffer;

	BlockReadTask(BlockDecryptDrill drill, FileIdentifierFile fileIdentifier, BackupFile bf, BlockStatus block, byte[] buffer)
	{
		this.drill = drill;
		this.fileIdentifier = fileIdentifier;
		this.bf = bf;
		this.block = block;
		this.buffer = buffer;
	}

	public void run()
	{
		if (block.isCancelled)
			return;

		try
		{
			drill.checkCancelled();
			FileIdentifierFile fis = verify();
			record(fis);
		}
		catch (BackupSetIndexClosedException e)
		{
			// Cancelled: nothing is recorded for this file
		}
		catch (Throwable t)
		{
			String msg = ThrowableFormatter.describeThrowable(t, drill.isVerboseLogging());
			msg = "BAK path=" + block.fileIdentifier.getName() + ", IFDv2 shared block BackupFile path=" + bf.getFullPath() +
					", type=" + bf.getType() + ", job=" + bf.getBackupJob() + ". " + msg;
			drill.logger.fireLogError(CoreMessages.BUNDLE.getMessage("RESTORE_DRILL_JOB_BLOCK_DECRYPT_ERROR", drill.session.getLocale(), new Object[] { msg }));
		}
	}

	private FileIdentifierFile verify() throws Throwable
	{
		FileIdentifierFile fis = fileIdentifier;

		long start = bf.getBlockStart();
		int length = bf.getBlockLength();
		// The file's range must lie within the bytes read for the block
		if (start < 0 || length < 0 || start + length > block.size)
		{
			fis.setStatus(Status.INVALID, StatusReason.CORRUPTED);
			drill.logInvalidFile(bf, "Stored range " + start + "+" + length + " lies outside the " + block.size + " bytes of block " + block.fileIdentifier.getName());
			return fis;
		}

		CryptoSettings crypto = new CryptoSettings();
		crypto.setCryptoString(Long.toString(bf.getCryptoLong()));

		long checksum = bf.getChecksum();
		// A stored checksum equal to Integer.MAX_VALUE counts as no checksum.
		boolean checksumExist = checksum != 2147483647;
		boolean isCompressionEnabled = !crypto.isNoCompression();
		boolean isEncrypted = crypto.isEncrypted();
		boolean isOldFormatBackup = (bf.getLongInBackupJob() == 0);

		ChecksumList chksumL = drill.loadChecksumFile(bf);
		boolean anyChecksumExist = (checksumExist || (chksumL != null));
		boolean unverifiable = (!isCompressionEnabled && !anyChecksumExist);
		boolean gzipVerifiable = (isCompressionEnabled && !anyChecksumExist);

		if (unverifiable)
			fis.setStatus(Status.UNVERIFIABLE, StatusReason.NO_CHECKSUM_AND_NO_COMPRESSION);
		else if (gzipVerifiable)
			fis.setStatus(Status.VALID, StatusReason.VALIDATED_BY_DECOMPRESSION);

		boolean verifyIntegrity = unverifiable && isOldFormatBackup && !bf.isDeltaFile();

		// The CRC32 of the stored bytes, for the stored checksum and the recorded checksums
		DeltaConstants.ChunkChecksum storedChecksum = null;
		if (checksumExist || verifyIntegrity || gzipVerifiable)
		{
			ChecksumInputStream cin = DeltaUtil.getChecksumInputStream(new ByteArrayInputStream(buffer, (int) start, length), DeltaConstants.ChunkChecksum.ChecksumTypes.CRC32);
			IOUtils.skip(cin, length);
			storedChecksum = cin.getChecksum();
			cin.close();
		}

		// Only the low 32 bits of the stored checksum are compared, as in drillFile
		if (checksumExist)
		{
			DeltaConstants.ChunkChecksum bkchecksum = DeltaConstants.ChunkChecksum.fromBytes(ByteUtil.intToBytes((int) checksum));
			if (!DeltaUtil.isChecksumMatch(storedChecksum, bkchecksum))
			{
				fis.setStatus(Status.INVALID, StatusReason.CHECKSUM_MISMATCH);
				drill.logInvalidFile(bf, "Checksum mismatch");
				return fis;
			}
		}

		// Decrypt with each candidate key until one gives a final result
		VerifyResult result = new VerifyResult(fis);
		List<CryptoInfo> keys = new EncryptionKeyLoader().loadKeys(drill.encryptionKey, drill.cloud);
		int attempts = Math.max(1, keys.size());
		for (int i = 0; i < attempts && !result.isComplete(); i++)
		{
			drill.checkCancelled();
			CryptoSettings localCrypto = crypto.copy();
			if (!keys.isEmpty())
				localCrypto.setKey(keys.get(i).getKey());
			InputStream in = new ByteArrayInputStream(buffer, (int) start, length);
			drill.drillFileStream(fis.copy(), result, bf, localCrypto, chksumL, verifyIntegrity, !isEncrypted, in, null);
		}
		drill.checkCancelled();

		if (result.error != null)
			throw result.error;
		fis = result.identifier;

		Status status = fis.getStatus();
		if (status == Status.INVALID)
		{
			drill.logInvalidFile(bf, result.detail);
			return fis;
		}
		if (status == Status.UNVERIFIABLE)
			drill.logUnverifiableFile(bf, "No checksum and no compression");

		if (verifyIntegrity)
		{
			byte[] chksum = storedChecksum.getValue();
			fis.setChecksum(chksum);
			// Neither compressed nor encrypted, the stored bytes are the source bytes
			if (!isEncrypted)
				fis.setSourceChecksum(chksum);
		}
		else if (gzipVerifiable)
		{
			fis.setChecksum(storedChecksum.getValue());
		}
		return fis;
	}

	/** Counts the finding and writes it to the file's index record, as drillFile does. */
	private void record(FileIdentifierFile fis) throws Exception
	{
		drill.restoreDrillTracker.addFile(drill.displayIndexKey, fis, 1, bf.getFileSize(), false);
		bf.setRestoreDrillStatus(fis.getStatus());
		bf.setRestoreDrillStatusReason(fis.getStatusReason());
		bf.setRestoreDrillJob(drill.encodedBackupJob);
		// The tasks of a block run side by side; the index is written one at a time
		synchronized (drill.cloudBasic)
		{
			drill.cloudBasic.updateFileInfo(bf);
		}
		if (drill.isVerboseLogging())
			drill.logger.fireLogInfoIfChanged("Processed IFDv2 shared block BackupFile. path=" + bf.getFullPath() + ", type=" + bf.getType() + ", job=" + bf.getBackupJob());
	}
}
