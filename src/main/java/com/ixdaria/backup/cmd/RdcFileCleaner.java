package com.ixdaria.backup.cmd;

import java.io.File;

/**
 * Removes the Hyper-V run-direct conversion ("rdc") files left in the application home. The restore
 * wizard calls it before a Hyper-V restore with conversion (JRestoreWizardPanel: "delete all related
 * rdc files"), so no file of an earlier conversion is picked up again. No file names the rdc files
 * otherwise: the plainest form its use implies is taken, the files named *.rdc directly in the given
 * folder.
 */
public final class RdcFileCleaner
{
	/** File name suffix of a run-direct conversion file (matched without regard to case). */
	public static final String SUFFIX = ".rdc";

	private RdcFileCleaner()
	{
	}

	/**
	 * Deletes every *.rdc file directly in the folder. A missing folder or a file that cannot be
	 * deleted is skipped (the cleanup must not stop the restore).
	 *
	 * @return the number of files deleted
	 */
	public static int deleteAll(String dir)
	{
		if (dir == null)
		{
			return 0;
		}

		File[] files = new File(dir).listFiles();
		if (files == null)
		{
			return 0;
		}

		int deleted = 0;
		for (File f : files)
		{
			if (f.isFile() && f.getName().toLowerCase().endsWith(SUFFIX) && f.delete())
			{
				deleted++;
			}
		}
		return deleted;
	}
}
