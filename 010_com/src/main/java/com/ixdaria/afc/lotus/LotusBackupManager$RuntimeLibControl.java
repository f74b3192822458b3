package com.ixdaria.afc.lotus;

/**
 * <b>Controls the runtime library.</b><br>
 * Controls the runtime library.
 */
public class LotusBackupManager$RuntimeLibControl
{

	/**
	 * <b>Initialize the instance for the Notes/Domino library.</b><br>
	 *
	 * @param  inBackupManager Lotus backup manager object.
	 *
	 * @exception LotusExpt  Program exception
	 */
	public void initNotes(LotusBackupManager inBackupManager)
	throws LotusExpt
	{
		// The native init receives the JVM library path along with the app, data and ini paths.
		final String result = inBackupManager.initNotes(inBackupManager.wrapperPath,
				System.getProperty("java.library.path"),
				inBackupManager.getAppDir(),
				inBackupManager.getDataDir(),
				inBackupManager.getNotesIniPath());
		// The native call reports success only through the string "AFC_LOTUS_SUCCESS"; any other
		// string is raised as the error message.
		if (!"AFC_LOTUS_SUCCESS".equals(result))
		{
			throw new LotusExpt(result);
		}
	}

	/**
	 * <b>Terminate the instance for the Notes/Domino library.</b><br>
	 *
	 * @param  inBackupManager Lotus backup manager object.
	 */
	public void termNotes(LotusBackupManager inBackupManager)
	{
		inBackupManager.termNotes();
	}

	/**
	 * <b>Initialize the Notes/Domino library on the current thread.</b><br>
	 *
	 * @param  inBackupManager Lotus backup manager object.
	 *
	 * @exception LotusExpt  Program exception
	 */
	public void initNotesThread(LotusBackupManager inBackupManager)
	throws LotusExpt
	{
		// This must run on each thread that uses the library, after initNotes has run.
		final String result = inBackupManager.initNotesThread();
		if (!"AFC_LOTUS_SUCCESS".equals(result))
		{
			throw new LotusExpt(result);
		}
	}

	/**
	 * <b>Terminate the Notes/Domino library on the current thread.</b><br>
	 *
	 * @param  inBackupManager Lotus backup manager object.
	 */
	public void termNotesThread(LotusBackupManager inBackupManager)
	{
		inBackupManager.termNotesThread();
	}
}
