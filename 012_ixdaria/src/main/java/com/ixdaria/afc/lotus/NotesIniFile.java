/*
 * Parses a notes.ini file into the program directory, data directory, transaction log path and a
 * server-or-client flag, checking that each path exists and storing its canonical form. The
 * constructor reads the file first and then, on request, resolves the binary directory, which
 * getAppDir prefers over the NotesProgram value. Every read failure surfaces as a LotusException
 * naming the file.
 */
package com.ixdaria.afc.lotus;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.SystemInfo;
import lombok.SneakyThrows;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Read Domino App Path and Domino Data path from notes.ini file.
 */
class NotesIniFile
{
	private String sNotesURL = "";

	private String sNotesBin = "";

	private String sNotesDir = "";

	private String sNotesDataDir = "";

	private String sTransLogPath = "";

	private boolean isDomino = false;

	// --------------------------------------------------------------------------------

	NotesIniFile( String sNotesIniURL, boolean bFindNotesBin ) throws LotusException
	{
		this.sNotesURL = sNotesIniURL;
		readIniFile();
		if (bFindNotesBin)
		{
			if (SystemInfo.IS_WINDOWS)
			{
				// The registry lookup is keyed by the server flag read from the file, so
				// readIniFile must run first.
				String[] sPaths = LotusBackupManager.getRegistryPaths(isDomino, "x32", "x64");
				sNotesBin = checkPath(sPaths[0], "SystemAppDir");
			}
			else
			{
				// Elsewhere the second-to-last element of NotesProgram is replaced with latest,
				// e.g. /opt/x/notes/1001/linux becomes /opt/x/notes/latest/linux; with three or
				// fewer elements sNotesBin stays empty.
				String[] aPathElements = StringUtil.split(sNotesDir, File.separator);
				if (aPathElements.length > 3)
				{
					aPathElements[aPathElements.length - 2] = "latest";
					sNotesBin = StringUtil.join((Object[]) aPathElements, File.separator);
				}
				checkPath(sNotesBin, "SystemAppDir");
			}
		}
	}

	private boolean isServerInstallType( int iType )
	{
		// InstallType 3, 4 or 5 marks a server.
		return iType >= 3 && iType <= 5;
	}

	private boolean isClientInstallType( int iType )
	{
		// 2, 6 or 7 marks a client; readIniFile rejects any other number.
		return iType == 2 || (iType >= 6 && iType <= 7);
	}

	private void checkIniTag( String sTag ) throws LotusException
	{
		// The first line must be exactly [Notes], with no extra leading or trailing characters.
		if (sTag == null || !"[Notes]".equals(sTag))
		{
			throw new LotusException("[Notes] tag not found.");
		}
	}

	/**
	 * Null means the key was absent. An existing path is returned in canonical form, or in
	 * absolute form if canonicalization fails.
	 */
	private String checkPath( String sPath, String sTag ) throws LotusException
	{
		if (sPath == null)
		{
			throw new LotusException("Cannot find key: " + sTag);
		}
		LotusBackupManager.logMessage("[IniFileInfo.checkPath] " + sTag + " : " + sPath);
		File file = new File(sPath);
		if (!FileUtil.exists(file))
		{
			throw new LotusException("Invalid " + sTag + ": " + sPath);
		}
		try
		{
			return file.getCanonicalPath();
		}
		catch (Exception e)
		{
			return file.getAbsolutePath();
		}
	}

	@SneakyThrows
	private void readIniFile()
	{
		sNotesDir = "";
		sNotesDataDir = "";
		sTransLogPath = "";
		isDomino = false;

		String sInstallType = null;
		// read from ini file
		try
		{
			BufferedReader reader = new BufferedReader(new FileReader(sNotesURL));
			try
			{
				// check tag
				checkIniTag(reader.readLine());

				String sLine;
				while ((sLine = reader.readLine()) != null)
				{
					int iPos = sLine.indexOf("=");
					// Lines without =, or with = as the first or last character, are skipped, so
					// empty values never override; a later key replaces an earlier one.
					if (iPos <= 0 || iPos >= sLine.length() - 1)
					{
						continue;
					}
					// Keys are compared case-insensitively but not trimmed, so a space before =
					// stops a match.
					String sTag = sLine.substring(0, iPos);
					String sValue = sLine.substring(iPos + 1, sLine.length());
					if ("NotesProgram".equalsIgnoreCase(sTag))
					{
						sNotesDir = sValue;
					}
					else if ("Directory".equalsIgnoreCase(sTag))
					{
						sNotesDataDir = sValue;
					}
					else if ("InstallType".equalsIgnoreCase(sTag))
					{
						sInstallType = sValue;
					}
					else if ("TRANSLOG_Path".equalsIgnoreCase(sTag))
					{
						sTransLogPath = sValue;
					}
				}
			}
			finally
			{
				// The reader is closed even when the tag check throws.
				reader.close();
			}
			if (sInstallType == null)
			{
				throw new Exception("Cannot find key: InstallType");
			}

			try
			{
				// A non-numeric InstallType falls back to searching its lower-cased text for
				// server; a number outside both ranges throws.
				int iType = Integer.parseInt(sInstallType);
				if (isServerInstallType(iType))
				{
					isDomino = true;
				}
				else if (isClientInstallType(iType))
				{
					isDomino = false;
				}
				else
				{
					throw new Exception("Invalid InstallType: " + iType);
				}
			}
			catch (NumberFormatException e)
			{
				isDomino = sInstallType.toLowerCase().contains("server");
			}

			// Both directories must exist; their canonical forms replace the raw values.
			sNotesDir = checkPath(sNotesDir, "NotesProgram");
			sNotesDataDir = checkPath(sNotesDataDir, "Directory");

			// check translog path, a relative path is resolved against the data directory
			if (sTransLogPath != null && !sTransLogPath.equals(""))
			{
				// For example, a Windows value of logdir has no colon and becomes logdir under the
				// data directory.
				if (SystemInfo.IS_WINDOWS && !sTransLogPath.contains(":") || !SystemInfo.IS_WINDOWS && !sTransLogPath.startsWith("/"))
				{
					sTransLogPath = checkPath(new File(sNotesDataDir, sTransLogPath).getAbsolutePath(), "TRANSLOG_Path");
				}
				else
				{
					sTransLogPath = checkPath(sTransLogPath, "TRANSLOG_Path");
				}
			}
		}
		catch (Exception e)
		{
			// Every failure, including missing keys and bad paths, is rewrapped with the ini path
			// and the original message.
			throw new LotusException("Invalid notes.ini file, path=\"" + sNotesURL + "\", error=\"" + e.getMessage() + "\"");
		}
	}

	// --------------------------------------------------------------------------------

	public String getIniPath()
	{
		return sNotesURL;
	}

	public String getAppDir()
	{
		// Falls back to NotesProgram when no binary directory was resolved.
		if (sNotesBin != null && !"".equals(sNotesBin))
		{
			return sNotesBin;
		}
		return sNotesDir;
	}

	public String getProgramDir()
	{
		return sNotesDataDir;
	}

	public String getTransLogPath()
	{
		return sTransLogPath != null ? sTransLogPath : "";
	}
}
