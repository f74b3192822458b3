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

	/**
	 * The reload the SessionReloader runs (the twin's SessionController.reloadSession): releases
	 * the current session (helper lists, cached mailboxes, both stores, then the session; failures
	 * there are only logged), logs on again with the recorded logon name, reads the server DN and
	 * reopens the private store, and the public store when one was open. userDN, path, destPath and
	 * localHostName only feed the profile set-up of the first logon, which a reload does not repeat.
	 */
	void reloadSession(MapiExMessageBackupManager manager, MsExchangePsManager helper, String serverDN,
			String userDN, String path, String destPath, String localHostName) throws ExchangeException
	{
		boolean publicStoreNeeded = storePtr != null;
		if (helper != null)
			helper.clear();
		LongId privateStore = privateStorePtr, publicStore = storePtr, session = sessionPtr;
		privateStorePtr = null;
		storePtr = null;
		sessionPtr = null;
		releaseStep("Close ALL cached User Mailbox", manager::closeAllMailboxes);
		if (privateStore != null)
			releaseStep("Release Mailbox Store", () -> manager.a(privateStore.getValue())); // releaseStore
		if (publicStore != null)
			releaseStep("Release Public Folder Store", () -> manager.a(publicStore.getValue()));
		if (session != null)
			releaseStep("Release Session", () -> manager.b(session.getValue())); // releaseResources

		try
		{
			sessionPtr = manager.b(serverDN, publicStoreNeeded); // logonSession
			this.serverDN = manager.g(sessionPtr.getValue()); // getServerDN
			privateStorePtr = manager.c(sessionPtr.getValue()); // getExchangePrivateStore
			if (publicStoreNeeded)
				storePtr = manager.d(sessionPtr.getValue()); // getExchangePublicStore
		}
		catch (Throwable t)
		{
			// As the twin, the cause is kept only as message text.
			throw new ExchangeException("Failed to reload session. Error: " + t.getMessage());
		}
	}

	/** One release step of reloadSession; as in the twin, a failure is only logged. */
	private static void releaseStep(String step, Runnable release)
	{
		try
		{
			release.run();
		}
		catch (Throwable t)
		{
			if (MapiConfig.mapiDebug)
				MapiExMessageBackupManager.logMessage("releaseSession", step + " failed. Error=" + t.getMessage());
		}
	}
}
