/*
 * Domino-server variant of the backup manager: the entries it creates carry a true flag, server
 * detection looks for the server process under the app directory, and runtime termination can
 * require that the server still be running.
 */
package com.ixdaria.afc.lotus;

public class DominoBackupManager extends LotusBackupManager
{
	/**
	 * Whether Domino must still be running when the runtime library is terminated
	 */
	private boolean bDominoMode;

	@Override
	protected void terminateRuntimeLib() throws LotusException
	{
		super.terminateRuntimeLib();
		if (this.bDominoMode == false)
		{
			return;
		}
		// An exception from the process check is handled like "not running", so control falls
		// through to the failure below.
		try
		{
			if (isDominoRunning())
			{
				return;
			}
		}
		catch (Exception ex)
		{
		}

		LotusBackupManager.logMessage("Domino is NOT running on TermRuntimeLib...");
		throw new LotusException("Library runtime has been terminated improperly");
	}

	@Override
	protected LotusDatabaseEntry createBackupFile( String sFileName, String sFileClass, String sFileReplicaId, long lLastModified, String sCanonicalPath, String dataDir,
			LotusDatabaseEntry lotusDoc )
	{
		return new LotusDatabaseEntry(sFileName, sFileClass, sFileReplicaId, lLastModified, sCanonicalPath, dataDir, lotusDoc, true);
	}

	@Override
	public boolean isDominoRunning()
	{
		return LotusBackupManager.isRunning(true, this.getAppDir());
	}
}
