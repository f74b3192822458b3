package com.ixdaria.backup.cmd;

import java.io.File;
import java.io.IOException;

/**
 * Working sub-folders of a restore's temporary directory, one per database (Oracle instance home,
 * Notes / Domino data folder). The restore wizard prepares the folder of the database it restores
 * before the restore starts (006 twin: PathUtil.appendPath(workingDir, PathUtil.toFileName(name));
 * 007 twin: PathUtils.prepareSubDir(workdir, PathUtils.toDirName(name)), at the same place of
 * JRestoreWizardPanel.startRestoreTask).
 */
public final class PasswordFileUtil
{
	private PasswordFileUtil()
	{
	}

	/**
	 * The folder name for a database path: the path made one file name, its separators, drive
	 * colon and the characters no file name may hold each replaced by "_" (e.g.
	 * "C:\\app\\oracle\\db_1" gives "C__app_oracle_db_1"). Blank gives "".
	 */
	public static String locate(String path)
	{
		if (path == null)
		{
			return "";
		}
		String name = path.trim();
		// a trailing separator adds no segment
		while (name.length() > 1 && (name.endsWith("/") || name.endsWith("\\")))
		{
			name = name.substring(0, name.length() - 1);
		}
		StringBuilder sb = new StringBuilder(name.length());
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			if (c == '/' || c == '\\' || c == ':' || c == '*' || c == '?' || c == '"' || c == '<' || c == '>' || c == '|' || c < 0x20)
			{
				sb.append('_');
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Prepares the sub-folder name under the root directory (made when missing) and returns it. A
	 * blank name gives the root itself. A folder that cannot be made is an IOException.
	 */
	public static File copyTo(String rootDir, String name) throws IOException
	{
		File dir = (name == null || name.isEmpty()) ? new File(rootDir) : new File(rootDir, name);
		if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory())
		{
			throw new IOException("Unable to create working directory \"" + dir.getAbsolutePath() + "\"");
		}
		return dir;
	}
}
