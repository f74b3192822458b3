/*
 * Performs setup and shutdown of a backup application manager. Each attempt runs on a fresh thread
 * that the caller joins at once, so both calls stay blocking. The thread records any Exception,
 * and the loop stops at the first attempt that records none.
 */
package unnamed;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.LotusFileLister;
import com.ixdaria.backup.cmd.MAPIExchangeBackupHandler;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.io.File;

/**
 * Runs the start and stop of a backup application manager on a separate thread,
 * retrying up to three more times when it fails.
 */
public class BackupRetryRunner
{
	final void runWithRetry(final BackupApplicationManager applicationManager, final File file, final BackupSet backupSet) throws Exception
	{
		final long lMaxCounter = 3;

		// c runs from 0 to 3 inclusive, so there are four attempts in all with no pause between
		// them, and only the error of the fourth is thrown.
		for (long c = 0; c <= lMaxCounter; c ++)
		{
			ErrorCaptureThread lCaptureInitThread = new ErrorCaptureThread()
			{
				public void run()
				{
					try
					{
						// Only the two handler types tested here get any setup; any other manager
						// finishes the attempt without work, which counts as success.
						if (applicationManager instanceof MAPIExchangeBackupHandler)
						{
							// the MAPI manager is set up by building its Exchange manager (built MAPIExchangeBackupHandler's initialize step)
							((MAPIExchangeBackupHandler)applicationManager).getExchangeManager(null, null);
						}
						else if (applicationManager instanceof LotusFileLister)
						{
							((LotusFileLister)applicationManager).initialize(file, backupSet, null);
						}
					}
					catch (Exception e)
					{
						error = e;
					}
				}
			};
			lCaptureInitThread.start();
			// join makes each attempt finish before its error field is read.
			lCaptureInitThread.join();

			if (lCaptureInitThread.getError() == null)
			{
				break;
			}
			else if (c == lMaxCounter)
			{
				throw lCaptureInitThread.getError();
			}
		}
	}

	final void stopWithRetry(final BackupApplicationManager applicationManager) throws Exception
	{
		final long lMaxCounter = 3;

		for (long c = 0; c <= lMaxCounter; c ++)
		{
			ErrorCaptureThread lCaptureInitThread = new ErrorCaptureThread()
			{
				public void run()
				{
					try
					{
						applicationManager.shutdown();
					}
					catch (Exception e)
					{
						error = e;
					}
				}
			};
			lCaptureInitThread.start();
			lCaptureInitThread.join();

			if (lCaptureInitThread.getError() == null)
			{
				break;
			}
			else if (c == lMaxCounter)
			{
				throw lCaptureInitThread.getError();
			}
		}
	}
}
