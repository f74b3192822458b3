package com.ixdaria.afc.cloud;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.db.tmp.RowIterator;

import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ListFilesTaskInterruptTest
{
	@TempDir
	Path dest;

	/** interrupt() reaches a listing that is still running, instead of waiting for it to end. */
	@Test
	void interruptReachesARunningListing() throws Exception
	{
		CountDownLatch listing = new CountDownLatch(1);
		LocalDiskManager m = new LocalDiskManager(new AccessInfo(dest.toString(), dest.toString()), dest.resolve("work").toFile(),
			null, new CloudOptions())
		{
			@Override
			public RowIterator<FileAttribute> listFiles(String sPath, boolean bIncludeFiles, boolean bIncludeDirs,
				boolean bSorted, String sFilter, FileListOption listOption)
			{
				// A long listing: it goes on until the job is interrupted.
				listing.countDown();
				while (!getOptions().isInterrupted())
					Thread.onSpinWait();
				return super.listFiles(sPath, bIncludeFiles, bIncludeDirs, bSorted, sFilter, listOption);
			}
		};
		ListFilesTask task = new ListFilesTask(m, m, "set", "", false, false, null, true);
		Thread runner = new Thread(task);
		runner.setDaemon(true);
		runner.start();
		assertTrue(listing.await(10, TimeUnit.SECONDS));

		Thread canceller = new Thread(task::interrupt);
		canceller.setDaemon(true);
		canceller.start();
		canceller.join(5000);
		boolean stuck = canceller.isAlive();
		// end the listing either way, so no thread is left spinning
		m.getOptions().setInterrupted();
		runner.join(5000);

		assertFalse(stuck, "interrupt() still waits for the listing to end");
	}
}
