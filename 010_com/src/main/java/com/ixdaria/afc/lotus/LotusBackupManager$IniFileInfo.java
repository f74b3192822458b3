package com.ixdaria.afc.lotus;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obcs.AppConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * <b>Represents the environment information of the Domino/Notes (notes.ini).</b><br>
 */
class LotusBackupManager$IniFileInfo
{

	private String iniPath    = "";
	private String appDir     = "";
	private String notesProgram = "";
	private String dataDir    = "";
	private String logDir     = "";
	private boolean dominoInstallType = false;

	/**
	 * Constructs IniFileInfo to abstract the info of the Domino/Notes (notes.ini).
	 * @param inIniPath notes.ini path
	 * @param inUseSysAppDir true to look up the system application directory,
	 * false to use the notes program dir as the app dir.
	 * @throws LotusExpt
	 */
	LotusBackupManager$IniFileInfo(String inIniPath, boolean inUseSysAppDir) throws LotusExpt
	{
		iniPath = inIniPath;
		loadIni();

		if (inUseSysAppDir)
		{
			if (AppConfig.IS_WINDOWS)
			{
				// The 64-bit or 32-bit arch directory is picked from the install type, and only
				// element 0 of the result is used.
				String[] appPath = LotusBackupManager.selectArchDir(dominoInstallType, "x32", "x64");
				appDir = checkPath(appPath[0], "SystemAppDir");
			}
			else
			{
				String[] splits = StringUtil.split(notesProgram, File.separator);

				// Needs more than three path parts; the second last part (the parent directory
				// name) is swapped for "latest". For example "/opt/ibm/notes/90010/notes" becomes
				// "/opt/ibm/notes/latest/notes". With three parts or fewer, appDir is left
				// unchanged.
				if (splits.length > 3)
				{
					splits[splits.length - 2] = "latest";
					appDir = StringUtil.join((Object[]) splits, File.separator);
				}

				// use the notes program dir for Lotus/Notes/latest
				checkPath(appDir, "SystemAppDir");
			}
		}
	}

	private boolean isServerInstallType(int inInstallType)
	{
		// Install types 3 to 5 are server installs.
		return (inInstallType >= 3 && inInstallType <= 5)? true : false;
	}

	private boolean isClientInstallType(int inInstallType)
	{
		// Type 2 and types 6 to 7 are client installs. Because && binds tighter than ||, this
		// reads as 2, or 6 to 7.
		return (inInstallType == 2 || inInstallType >= 6 && inInstallType <= 7)? true : false;
	}

	private void checkTag(String inTag) throws LotusExpt
	{
		// expecting tag [Notes]
		if (inTag != null && "[Notes]".equals(inTag)) return;

		throw new LotusExpt("[Notes] tag not found.");
	}

	private String checkPath(String inPath, String inKey) throws LotusExpt
	{
		if (inPath == null) throw new LotusExpt("Cannot find key: " + inKey);

		LotusBackupManager.log("[IniFileInfo.checkPath] " + inKey + " : " + inPath);

		File dir = new File(inPath);

		if (!FileUtil.exists(dir)) throw new LotusExpt("Invalid " + inKey + ": " + inPath);

		try
		{
			return dir.getCanonicalPath();
		}
		catch (Exception e)
		{
			return dir.getAbsolutePath();
		}
	}

	/**
	 * Load the Domino/Notes environment info from notes.ini.
	 * @throws LotusExpt
	 */
	private void loadIni() throws LotusExpt
	{
		notesProgram         = "";
		dataDir            = "";
		logDir            = "";
		dominoInstallType = false;

		String installType = null;

		String line;
		BufferedReader in;

		try
		{
			in = new BufferedReader(new FileReader(iniPath));
			try
			{
				// The first line must be exactly "[Notes]", or the whole file is rejected.
				checkTag(in.readLine());

				while ((line = in.readLine()) != null)
				{
					int i;
					// Needs a key before the "=" and at least one character after it, so "Key="
					// and "=value" are skipped. Keys match without regard to case, and a later
					// duplicate overrides an earlier one.
					if ((i = line.indexOf("=")) > 0 && i < (line.length() - 1))
					{
						String k = line.substring(0, i);
						String v = line.substring(i + 1, line.length());
						if ("NotesProgram".equalsIgnoreCase(k))
						{
							notesProgram = v;
						}
						else if ("Directory".equalsIgnoreCase(k))
						{
							dataDir = v;
						}
						else if ("InstallType".equalsIgnoreCase(k))
						{
							installType = v;
						}
						else if ("TRANSLOG_Path".equalsIgnoreCase(k))
						{
							logDir = v;
						}
					}
				}
			}
			finally
			{
				in.close();
			}

			// Installation Type
			if (installType == null) throw new Exception("Cannot find key: InstallType");
			try
			{
				int installTypeInt = Integer.parseInt(installType);
				if (isServerInstallType(installTypeInt))
				{
					dominoInstallType = true;
				}
				else if (isClientInstallType(installTypeInt))
				{
					dominoInstallType = false;
				}
				else
				{
					throw new Exception("Invalid InstallType: " + installTypeInt);
				}
			}
			catch (NumberFormatException e)
			{
				// A value that is not a number is treated as a server install when it contains
				// "server" in any case.
				dominoInstallType = installType.toLowerCase().contains("server");
			}

			// The notes program dir and the data dir are required; an empty value fails in
			// checkPath because the empty path does not exist.
			notesProgram = checkPath(notesProgram, "NotesProgram");

			dataDir = checkPath(dataDir, "Directory");

			if ((logDir != null) && (!logDir.equals("")))
			{
				// On Windows a path with a drive colon counts as absolute, elsewhere a leading
				// slash does; relative paths are resolved under the data dir.
				if ((AppConfig.IS_WINDOWS && logDir.contains(":")) || (!AppConfig.IS_WINDOWS && logDir.startsWith("/")))
					logDir = checkPath(logDir, "TRANSLOG_Path");
				else
					logDir = checkPath(new File(dataDir, logDir).getAbsolutePath(), "TRANSLOG_Path");
			}

		}
		catch (Exception e)
		{
			// Every failure, including those from checkPath, is wrapped with the ini path so the
			// caller sees one exception type.
			throw new LotusExpt(
					"Invalid notes.ini file, " +
							"path=\"" +
							iniPath + "\", " +
							"error=\"" +
							e.getMessage() +
							"\"");
		}
	}

	/**
	 * Sets ini entry.
	 *
	 * @param inVarName the name of the variable
	 * @param inVarValue the value of the variable
	 *
	 * @exception LotusExpt program exception
	 */
	final void setIniEntry(String inVarName, String inVarValue)
	throws LotusExpt
	{

		String line;
		BufferedReader in;
		BufferedWriter out;

		try
		{
			String aLine;
			final String iniModKey = inVarName + "=";
			ArrayList data = new ArrayList();

			in = new BufferedReader(new FileReader(iniPath));
			try
			{
				String firstLine = in.readLine();
				checkTag(firstLine);
				data.add(firstLine);
				boolean replaced = false;
				while ((aLine = in.readLine()) != null)
				{
					// Keys match by prefix and with case counted, and every matching line is
					// replaced. The key is appended at the end when no line matches.
					if (aLine.startsWith(iniModKey))
					{
						replaced = true;
						data.add(iniModKey + inVarValue);
					}
					else
					{
						data.add(aLine);
					}
				}
				if (replaced == false)
				{
					// the key value pair is not in the file, append to the end
					data.add(iniModKey + inVarValue);
				}
			}
			finally
			{
				in.close();
			}
			// The whole file is read into memory before it is reopened for writing, because
			// FileWriter truncates the file on open.
			out = new BufferedWriter(new FileWriter(iniPath));
			try
			{
				Iterator recs = data.iterator();
				while (recs.hasNext())
				{
					line = (String)recs.next();
					out.write(line);
					out.newLine();
				}
			}
			finally
			{
				out.close();
			}

		}
		catch (Exception e)
		{
			throw new LotusExpt(
					"Modify notes.ini file, " +
							"path=\"" +
							iniPath + "\", " +
							"error=\"" +
							e.getMessage() +
							"\"");
		}
	}

	/**
	 * Sets ini variable.
	 *
	 * @param inVarName the name of the variable
	 * @param inVarValue the value of the variable
	 *
	 * @exception LotusExpt program exception
	 */
	public void setIniVariable(String inVarName, int inVarValue)
	throws LotusExpt
	{
		setIniEntry(inVarName, String.valueOf(inVarValue));
	}

	/**
	 * @return iniPath
	 */
	public String getIniPath()
	{
		return iniPath;
	}

	/**
	 * @return appDir
	 */
	public String getAppDir()
	{
		// Falls back to the notes program dir when no system app dir was resolved.
		return (appDir == null || "".equals(appDir))? notesProgram : appDir;
	}

	/**
	 * @return dataDir
	 */
	public String getDataDir()
	{
		return dataDir;
	}

	/**
	 * @return logDir
	 */
	public String getLogDir()
	{
		return (logDir == null)? "" : logDir;
	}

	/**
	 * @return dominoInstallType
	 */
	public boolean isDominoInstallType()
	{
		return dominoInstallType;
	}

}
