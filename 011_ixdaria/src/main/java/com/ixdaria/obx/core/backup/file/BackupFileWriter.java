/*
 * Writes one backed-up file item to an output stream that a subclass supplies. writeFile opens the
 * stream, wraps it for progress reporting when the item size is positive, and asks the backup task
 * to retrieve the item into it using the user's password. On a zip or cipher failure, or whenever
 * retries are forced, it closes that stream, opens a new one and retries once with an alternative
 * key. The stream opened last stays in the output field, where getOutput reads it, and the finally
 * block closes it.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.blockdb.CipherTypes;
import com.ixdaria.blockdb.BackupTask;
import com.ixdaria.blockdb.FileItem;
import com.ixdaria.blockdb.ChecksumHandler;
import com.ixdaria.blockdb.ProgressOutputStream;
import com.ixdaria.blockdb.StorageLocation;
import com.ixdaria.blockdb.PlainBackupTask;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipException;

public abstract class BackupFileWriter
{
	private final BackupSession owner;
	private OutputStream output = null;
	
	public BackupFileWriter(BackupContext drContext, BackupSession owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Called once per attempt, so twice when the retry path runs; writeFile closes each stream it
	 * gets back.
	 */
	protected abstract OutputStream openOutput() throws IOException;

	public OutputStream getOutput()
	{
		return output;
	}

	public void writeFile(BackupTask backupTask, String identifier, FileItem item, boolean isCompressed, boolean isEncrypted, String encryptKey, ChecksumHandler checksumTracker) throws IOException
	{
		BackupSet backupSet = owner.getBackupSet();
		
		output = openOutput();
		
		try
		{
			String userPassword = backupTask.getUser().getPassword();
			
			try
			{
				// Items of size zero or less are written without progress reporting.
				long itemSize = item.getSize();
				//wrap the output stream with progress reporting
				if (itemSize > 0L)
				{
					//prepare progress strings
					String sPath = backupTask.getItemPath(identifier, item);
					
					// The progress label always names the local storage location, together with
					// the user name, item path and key.
					String prgMsg = StorageLocation.Local.name();
					String itemName = BackupTask.formatProgressName(backupTask.getUser().getName(), sPath, prgMsg, encryptKey);

					//create progress output stream
					output = new ProgressOutputStream(output, itemSize, BackupTask.PROGRESS_TYPE, itemName, backupTask.getProgressMonitor());
				}
				
				backupTask.retrieveFile(identifier, item, isCompressed, isEncrypted, output, encryptKey, userPassword, checksumTracker, true);
			}
			catch (Throwable t)
			{
				//retry with another key only on zip or cipher failures (unless retry is always forced)
				if (com.ixdaria.afc.util.RetryOptions.ALWAYS_RETRY || BackupTask.isCausedBy(t, new Class[] {ZipException.class, com.ixdaria.ani.util.CipherException.class}))
				{
					String nasEncVal;
					// Sets that use the user password get an empty key for plain tasks and
					// otherwise a key derived from the password through User.convert. Other sets
					// use the backup set's NAS encryption key, and the original failure is
					// rethrown when that key is missing or empty.
					if (owner.usesUserPassword())
					{
						if (backupTask instanceof PlainBackupTask)
						{
							nasEncVal = "";
						}
						else
						{
							String targetUserPassword = backupTask.getUser().getPassword();
							nasEncVal = User.convert(CipherTypes.NAS_KEY_CIPHER, true, "NngVBQ+Lqnhwc8QwGq8hZpwWp9CUFktqIcq83UronQB=", targetUserPassword);
						}
					}
					else
					{
						nasEncVal = backupSet != null ? backupSet.getNasEncryptionKey() : null;
						if (nasEncVal == null || "".equals(nasEncVal))
							throw t;
					}
					
					//retry with the alternative key
					output.close();
					// The retry writes to a newly opened stream with no progress wrapping, and a
					// failure here propagates without further attempts.
					output = openOutput();
					backupTask.retrieveFile(identifier, item, isCompressed, isEncrypted, output, encryptKey, nasEncVal, checksumTracker, true);
				}
				else
					throw t;
			}
		}
		finally
		{
			//close output
			output.close();
		}
	}
}
