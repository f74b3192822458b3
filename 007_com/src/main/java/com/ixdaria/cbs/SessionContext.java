package com.ixdaria.cbs;

import com.ixdaria.afc.util.IdleTask;

/**
 * The MAPI logon session a MapiExMessageBackupManager works on (the 007 form of the 012/003
 * exchange.mapi SessionController): the session, mailbox store and public store pointers and the
 * server DN from logon. Every MAPI operation is wrapped in begin/end, so a SessionReloader only
 * reloads the session while no operation runs. Without a reloader begin, end and interrupt return
 * at once.
 */
class SessionContext
{
	// Logon session
	LongId sessionPtr;

	// Private (mailbox) store
	LongId privateStorePtr;

	// Public folder store
	LongId storePtr;

	// From logon
	String serverDN;

	/** Read by the reloader thread to report progress. */
	ProgressListener listener;

	/** Stays null unless reloading was started; begin, end and interrupt then do nothing. */
	SessionReloader reloader;

	/** The logon arguments of the last logon, which a reload repeats. */
	SessionParams params;

	/**
	 * Must be paired with end. Waits while a reload is queued or running; cancelling through the
	 * listener ends the wait with an InterruptedException. A failure left by the last reload is
	 * thrown once here and then cleared, and the count is not raised in that case.
	 */
	@lombok.SneakyThrows
	void begin(String traceTitle)
	{
		if (reloader == null)
			return;

		while (reloader.session != null)
		{
			if (listener != null && listener.isCancelled())
				throw new InterruptedException("User interrupted");

			new IdleTask().sleep(1000L);
		}

		synchronized (reloader)
		{
			if (reloader.error != null)
			{
				Throwable error = reloader.error;
				reloader.error = null;
				throw error;
			}

			reloader.waitCount += 1;
		}
	}

	/**
	 * Lowers the count raised by begin.
	 */
	void end(String traceTitle)
	{
		if (reloader == null)
			return;

		synchronized (reloader)
		{
			reloader.waitCount -= 1;
		}
	}

	/**
	 * Queues a reload of the session with the recorded logon arguments. A reload already pending
	 * is never replaced, and nothing is queued when no logon was recorded.
	 */
	void interrupt()
	{
		if (reloader == null)
			return;

		synchronized (reloader)
		{
			if (reloader.session == null)
				reloader.session = params;
		}
	}
}
