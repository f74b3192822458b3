package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.LinuxFsUtil;
import com.ixdaria.ani.util.CorruptStreamException;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.sharepoint.AccountContext;
import com.ixdaria.sharepoint.BaseEntity2;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.LocalDiskManager;
import com.ixdaria.sharepoint.FileAttribute;
import com.ixdaria.sharepoint.ProgressOutputStream;
import com.ixdaria.sharepoint.TransferReporter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipException;

/**
 * Describe where and how to write out a backup file. This is agnostic of the kind of {@link CloudStorage}. Extenders of
 * this class need to implement {@link #createOutputStream()} according to their dest/s.
 */
public abstract class BackupFileWriter
{
	private final RemoteBDB$Cloud context;
	private OutputStream outputStream = null;

	public BackupFileWriter(RemoteBdbIndex index, RemoteBDB$Cloud context)
	{
		this.context = context;
	}

	/**
	 * Called once for each write attempt; every call must return a new stream.
	 */
	protected abstract OutputStream createOutputStream() throws IOException;

	public OutputStream getOutputStream()
	{
		return outputStream;
	}

	/**
	 * Write out a backup file using these parameter, normally a wrapper method that delegates to
	 * {@link CloudStorage}.
	 *
	 * @param cm {@link CloudStorage} with the source file item.
	 * @param sDestDir destination directory to send the (source) file item to.
	 * @param nib the file to send
	 * @param bEnableZip true to enable zip compression when sending
	 * @param bEnableEncryption true to enable encryption
	 * @param sEncryptionKey encryption key
	 * @param tr a reporter that will be invoked when transfer of some data has completed.
	 * @throws IOException on IO/comm failure.
	 */
	public void writeBackup(CloudStorage cm, String sDestDir, FileAttribute nib, boolean bEnableZip, boolean bEnableEncryption, String sEncryptionKey, TransferReporter tr) throws IOException
	{
		BackupSet bset = context.getBackupSet();
		// Created before the try, so if creation fails there is nothing to close.
		outputStream = createOutputStream();

		try
		{
			String sTempEncryptionKey = cm.getAccessInfo().getEncryptKey();

			try
			{
				long iTransferByteCount = nib.getSize();

				// Zero-size items are written without the progress wrapper.
				if (iTransferByteCount > 0)
				{
					String sContext = CloudStorage.describeTransfer(cm.getAccessInfo().getCloudType(), cm.buildPath(sDestDir, nib), AccountContext.Local.name(), sEncryptionKey);

					// The wrapper replaces outputStream, so the finally block closes the wrapper.
					outputStream = new ProgressOutputStream(outputStream, iTransferByteCount, CloudStorage.transferProgressInterval, sContext, cm.getEventDispatcher());
				}

				cm.downloadSingleFile(sDestDir, nib, bEnableZip, bEnableEncryption, outputStream, sEncryptionKey, sTempEncryptionKey, tr, true);
			}
			catch (Throwable t)
			{
				// Retry once with an alternative temporary encryption key
				if (LinuxFsUtil.enabled || CloudStorage.hasCause(t, new Class[] { ZipException.class, CorruptStreamException.class }))
				{
					String sNasSetEncryptionKey = null;

					// With a destination key, local disks retry with an empty key and other
					// managers derive one from the wrapper key. Otherwise the backup set's NAS key
					// is used, and if it is missing the original failure is rethrown.
					if (context.useDestinationKey())
					{
						if (cm instanceof LocalDiskManager)
						{
							sNasSetEncryptionKey = "";
						}
						else
						{
							String sNonRobocloudEncryptionKey = cm.getAccessInfo().getEncryptKey();
							sNasSetEncryptionKey = User.convert(BaseEntity2.logger, true, "NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=", sNonRobocloudEncryptionKey);
						}
					}
					else
					{
						sNasSetEncryptionKey = (bset != null) ? bset.getNasEncryptionKey() : null;

						if (sNasSetEncryptionKey == null || "".equals(sNasSetEncryptionKey))
						{
							throw t;
						}
					}

					// The retry writes to a new stream without a progress wrapper instead of the
					// partly written one. A failure in the retry propagates with no further
					// attempt.
					outputStream.close();

					outputStream = createOutputStream();

					cm.downloadSingleFile(sDestDir, nib, bEnableZip, bEnableEncryption, outputStream, sEncryptionKey, sNasSetEncryptionKey, tr, true);
				}
				else
				{
					throw t;
				}
			}
		}
		finally
		{
			// Closes whichever stream is current; after a retry, the first stream has already been
			// closed.
			outputStream.close();
		}
	}
}
