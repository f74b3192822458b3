package com.ixdaria.backup.cmd;

import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.lotus.LotusExpt;

import java.io.File;

/**
 * Domino data folder helper of the Lotus restore (007 twin NotesDirUtils.getDataDir at the same
 * place of the restore wizard).
 */
public final class DominoUtil
{
	private DominoUtil()
	{
	}

	/**
	 * The Domino data folder of the configured data path: a notes.ini file names it in its
	 * Directory entry (read as LotusBackupManager.getNotesDataDir does); any other path is the
	 * data folder itself.
	 */
	public static String getDataDir(String dominoDataPath) throws LotusExpt
	{
		if (dominoDataPath == null)
		{
			return null;
		}
		File f = new File(dominoDataPath);
		if (f.isFile() && f.getName().toLowerCase().endsWith(".ini"))
		{
			return LotusBackupManager.getNotesDataDir(dominoDataPath);
		}
		return dominoDataPath;
	}
}
