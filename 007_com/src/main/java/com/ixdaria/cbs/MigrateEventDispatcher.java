/*
 * Sends data-migration progress events to every listener registered with the GeneralEvent base.
 * Each fire method packs its arguments into a MigrateEvent, using -1 for fields that event type
 * does not carry. It then takes the inherited R_LOCK, optionally logs, and calls the matching
 * callback on each listener in llListeners. The lock is released in a finally block, so an
 * exception from a listener stops delivery to the remaining listeners but never leaves the lock
 * held. firePrintByJobEvent breaks the pattern: it forwards a plain message string without
 * building an event.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.db.bdb2.IBptreeConstants;
import com.ixdaria.afc.util.DateUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;

public class MigrateEventDispatcher extends GeneralEvent<MigrateListener> implements IBptreeConstants
{
	/**
	 * This is read once when the class loads, so changing the property later has no effect. Only
	 * the value "true" (any case) turns on the per-event console trace.
	 */
	private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.migrate.MigrateEvent.debug"));

	public void fireIterateDirEvent(String sParentDir, File fSubDir)
	{
		// Directory events carry only the parent path and the directory; every numeric field is -1
		// and there is no second file.
		MigrateEvent obj = new MigrateEvent(this, sParentDir, fSubDir, null, -1, -1, -1, -1, -1);

		// The event is built before locking and the listeners are iterated under the lock, so the
		// lock covers only logging and delivery.
		R_LOCK.lock();
		try
		{
			if (debug)
			{
				Object[] aoArgs = new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) };
				// Doubled apostrophes are MessageFormat's escape for a literal quote, so with 3
				// listeners the output reads TotalListeners='3'.
				String sMessage = MessageFormat.format("{0} [MigrateEvent.fireIterateDirEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''", aoArgs);
				System.out.println(sMessage);
			}

			for (MigrateListener listener : llListeners)
			{
				listener.onIterateDir(obj);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void fireMigrateFileEvent(String sParentDir, File fFile, long iFileMaxSize)
	{
		// Only the maximum size is set; offset and percentages stay -1.
		MigrateEvent obj = new MigrateEvent(this, sParentDir, fFile, null, iFileMaxSize, -1, -1, -1, -1);

		R_LOCK.lock();
		try
		{
			if (debug)
			{
				Object[] aoArgs = new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) };
				String sMessage = MessageFormat.format("{0} [MigrateEvent.fireMigrateFileEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''", aoArgs);
				System.out.println(sMessage);
			}

			for (MigrateListener listener : llListeners)
			{
				listener.onMigrateFile(obj);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void fireChunkStartEvent(String sParentDir, File fChunk, long iChunkMaxSize, File fOldBlockFile, long iOffset, int iStartPercentage, int iEndPercentage)
	{
		// Chunk events put the old block file in the second file slot. The start and end
		// percentages go in the seventh and ninth positions, leaving the eighth at -1.
		MigrateEvent obj = new MigrateEvent(this, sParentDir, fChunk, fOldBlockFile, iChunkMaxSize, iOffset, iStartPercentage, -1, iEndPercentage);

		R_LOCK.lock();
		try
		{
			if (debug)
			{
				Object[] aoArgs = new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) };
				String sMessage = MessageFormat.format("{0} [MigrateEvent.fireChunkStartEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''", aoArgs);
				System.out.println(sMessage);
			}

			for (MigrateListener listener : llListeners)
			{
				listener.onChunkStart(obj);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void fireSharedBlockStartEvent(String sParentDir, File fSharedBlockHardlink, long iChunkMaxSize, File fChunk, int iStartPercentage, int iEndPercentage)
	{
		// Here the end percentage goes into the eighth position and the ninth is -1, the reverse
		// of the chunk events. Listeners reading both kinds must therefore look at different
		// fields. The chunk file is passed as the second file.
		MigrateEvent obj = new MigrateEvent(this, sParentDir, fSharedBlockHardlink, fChunk, iChunkMaxSize, -1, iStartPercentage, iEndPercentage, -1);

		R_LOCK.lock();
		try
		{
			if (debug)
			{
				Object[] aoArgs = new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) };
				String sMessage = MessageFormat.format("{0} [MigrateEvent.fireSharedBlockStartEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''", aoArgs);
				System.out.println(sMessage);
			}

			for (MigrateListener listener : llListeners)
			{
				listener.onSharedBlockStart(obj);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void fireInvalidFolderEvent(String sParentDir, File fBkJobFolder)
	{
		// Uses the longer constructor with size 0, an empty error message and a trailing 0.
		MigrateEvent obj = new MigrateEvent(this, sParentDir, fBkJobFolder, null, 0, -1, -1, -1, -1, "", 0);

		R_LOCK.lock();
		try
		{
			if (debug)
			{
				Object[] aoArgs = new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) };
				String sMessage = MessageFormat.format("{0} [MigrateEvent.fireInvalidFolderEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''",  aoArgs);
				System.out.println(sMessage);
			}

			for (MigrateListener listener : llListeners)
			{
				listener.onInvalidFolder(obj);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void fireInvalidBackupFileEvent(String sParentDir, File fBackupFile, long iFileSize, String sErrorMessage)
	{
		// The caller's error text travels in the event so listeners can report why the backup file
		// was rejected.
		MigrateEvent obj = new MigrateEvent(this, sParentDir, fBackupFile, null, iFileSize, -1, -1, -1, -1, sErrorMessage, 0);

		R_LOCK.lock();
		try
		{
			if (debug)
			{
				Object[] aoArgs = new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) };
				String sMessage = MessageFormat.format("{0} [MigrateEvent.fireInvalidBackupFileEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''", aoArgs);
				System.out.println(sMessage);
			}

			for (MigrateListener listener : llListeners)
			{
				listener.onInvalidBackupFile(obj);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void firePrintByJobEvent(String sMessage)
	{
		// No MigrateEvent is created; the raw message is both what gets logged and what is passed
		// to onPrintByJob.
		R_LOCK.lock();
		try
		{
			if (debug)
			{
				Object[] aoArgs = new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), sMessage, Integer.toString(llListeners.size()) };
				String sDebuggingMessage = MessageFormat.format("{0} [MigrateEvent.firePrintByJobEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''", aoArgs);
				System.out.println(sDebuggingMessage);
			}

			for (MigrateListener listener : llListeners)
			{
				listener.onPrintByJob(sMessage);
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void fireChunkEndEvent(String sParentDir, File fChunk, long iChunkSize, File fOldBlockFile, long iOffset, int iStartPercentage, int iEndPercentage)
	{
		// Same layout as fireChunkStartEvent, except the size argument is the chunk's size rather
		// than its maximum.
		MigrateEvent obj = new MigrateEvent(this, sParentDir, fChunk, fOldBlockFile, iChunkSize, iOffset, iStartPercentage, -1, iEndPercentage);

		R_LOCK.lock();
		try
		{
			if (debug)
			{
				Object[] aoArgs = new Object[] { DateUtil.getLogTime(), Thread.currentThread().getName(), obj.toString(), Integer.toString(llListeners.size()) };
				String sMessage = MessageFormat.format("{0} [MigrateEvent.fireChunkEndEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''", aoArgs);
				System.out.println(sMessage);
			}

			// The early return only happens with debugging on, and the finally block still
			// releases the lock. Without debug, an empty list simply runs the loop zero times.
			if (debug && llListeners.size() == 0)
			{
				System.out.println("[MigrateEvent.fireChunkEndEvent] No listeners added, obj=" + obj.toString());
				return;
			}

			Iterator<MigrateListener> it = llListeners.iterator();
			MigrateListener listener;
			while (it.hasNext())
			{
				listener = it.next();
				// Null entries in the listener list are skipped here, whereas the other fire
				// methods call every entry.
				if (listener != null)
				{
					listener.onChunkEnd(obj);
				}
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}
}
