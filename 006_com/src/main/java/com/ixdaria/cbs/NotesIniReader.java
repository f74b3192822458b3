package com.ixdaria.cbs;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/** Information for notes.ini instance */
class NotesIniReader
{
	/** Path of the INI file represented by this object */
	private String iniPath = "";

	/** Path of the Notes application */
	private String systemAppDir = "";

	/** Value of the NotesProgram key */
	private String notesProgram = "";

	/** Path of the Lotus Notes data directory */
	private String dataDirectory = "";

	/** Path of the transaction log directory */
	private String transLogPath = "";

	/** True if the system represents a server installation; false means client Installation. */
	private boolean isServer = false;

	/** Creates a new instance by reading the given notes.ini file
	 * 
	 * @param iniPath Path of the INI file
	 * @param isServerSide If true, the path of the Notes/Domino program is also resolved
	 * @throws LotusException If the file is invalid, or a path cannot be found */
	NotesIniReader(String iniPath, boolean isServerSide) throws LotusException
	{
		this.iniPath = iniPath;
		// Parsing comes first because the registry key below depends on the InstallType read from
		// the file.
		parseIniFile();
		// Only obtain the systemAppDir if the flag is asserted
		if(isServerSide)
		{
			if(Platform.IS_WINDOWS)
			{
				String[] registryPath = LotusNotesUtil.readRegistryPaths(isServer, "x32", "x64");
				// Only the path is used; the 32/64-bit label is dropped.
				systemAppDir = checkPath(registryPath[0], "SystemAppDir");
			}
			else
			{
				String[] pathValues = StringUtil.split(notesProgram, File.separator);
				// Replaces the second-to-last part with "latest", so /opt/ibm/notes/9.0/notes
				// becomes /opt/ibm/notes/latest/notes. Paths with three parts or fewer leave
				// systemAppDir empty.
				if(pathValues.length > 3)
				{
					pathValues[pathValues.length - 2] = "latest";
					systemAppDir = StringUtil.join(pathValues, File.separator);
				}

				// This checks the path but does not store the canonical result. An empty path
				// fails unless "" resolves to an existing file.
				checkPath(systemAppDir, "SystemAppDir");
			}
		}
	}

	/** Returns whether or not the InstallType value represents a server installation
	 * 
	 * @param type The installType from the notes.ini */
	private boolean isServerInstallType(int type)
	{
		// InstallType values 3 to 5 mean a server.
		return ((type >= 3) && (type <= 5));
	}

	/** Returns whether or not the InstallType value represents a client installation
	 * 
	 * @param type The installType from the notes.ini */
	private boolean isClientInstallType(int type)
	{
		// InstallType values 2, 6 and 7 mean a client.
		return ((type == 2) || ((type >= 6) && (type <= 7)));
	}

	/** checkNotesTag checks the format of the [Notes] tag
	 * 
	 * @param line First line in the INI file
	 * @throws LotusException If there is an error in the tag */
	private void checkNotesTag(String line) throws LotusException
	{
		if(line != null)
		{
			// The first line must be exactly "[Notes]", with case and spacing as shown.
			if("[Notes]".equals(line)) return;
		}
		throw new LotusException("[Notes] tag not found.");
	}

	/** checkPath checks that a path value from the INI file exists.
	 * 
	 * @param sItem Path to check
	 * @param sKey Key the path was read from
	 * @return Canonical path of the value
	 * @throws LotusException If the value is missing or the path does not exist */
	private String checkPath(String sItem, String sKey) throws LotusException
	{
		if(sItem == null)
		{
			throw new LotusException("Cannot find key: " + sKey);
		}

		LotusNotesUtil.debugPrint("[IniFileInfo.checkPath] " + sKey + " : " + sItem);
		File oItem = new File(sItem);
		// Empty values from a missing key are not null, so they fail here as invalid instead of as
		// not found.
		if(!PlatformFileUtil.exists(oItem))
		{
			throw new LotusException("Invalid " + sKey + ": " + sItem);
		}

		try
		{
			return oItem.getCanonicalPath();
		}
		catch(Exception e)
		{
			// Falls back to the absolute path when the path cannot be made canonical.
			return oItem.getAbsolutePath();
		}
	}

	/** Parse the INI file into variables */
	private void parseIniFile() throws LotusException
	{
		BufferedReader st;
		notesProgram = "";
		dataDirectory = "";
		transLogPath = "";
		isServer = false;

		// variables to hold intermediate values
		String line = null, sServerFlag = null;

		// try opening the INI file
		try
		{
			st = new BufferedReader(new FileReader(iniPath));
			try
			{
				// try getting the header line
				checkNotesTag(st.readLine());

				// parse the INI file
				int offset;
				String sName, sValue;
				while((line = st.readLine()) != null)
				{
					offset = line.indexOf("=");
					// Only lines of the form name=value with a non-empty name and value are used.
					// For a repeated key, the last one wins.
					if((offset > 0) && (offset < line.length() - 1))
					{
						sName = line.substring(0, offset);
						sValue = line.substring(offset + 1, line.length());

						if("NotesProgram".equalsIgnoreCase(sName))
						{
							notesProgram = sValue;
						}
						else if("Directory".equalsIgnoreCase(sName))
						{
							dataDirectory = sValue;
						}
						else if("InstallType".equalsIgnoreCase(sName))
						{
							sServerFlag = sValue;
						}
						else if("TRANSLOG_Path".equalsIgnoreCase(sName)) transLogPath = sValue;
					}
				}
			}
			finally
			{
				st.close();
			}

			// check install type
			if(sServerFlag == null)
			{
				throw new Exception("Cannot find key: InstallType");
			}

			try
			{
				int installType = Integer.parseInt(sServerFlag);
				if(isServerInstallType(installType))
				{
					isServer = true;
				}
				else if(isClientInstallType(installType))
				{
					isServer = false;
				}
				else
				{
					// Caught below and wrapped, like every other failure in this method.
					throw new Exception("Invalid InstallType: " + installType);
				}
			}
			catch(NumberFormatException e)
			{
				// A non-numeric InstallType is treated as a server if it contains "server" in any
				// case.
				isServer = sServerFlag.toLowerCase().contains("server");
			}

			// make sure paths are valid
			notesProgram = checkPath(notesProgram, "NotesProgram");
			dataDirectory = checkPath(dataDirectory, "Directory");
			if((transLogPath == null) || (transLogPath.equals("")))
			{
				// no translog path is specified in the notes.ini
			}
			else if((Platform.IS_WINDOWS && transLogPath.contains(":")) || (!Platform.IS_WINDOWS && transLogPath.startsWith("/")))
			{
				transLogPath = checkPath(transLogPath, "TRANSLOG_Path");
			}
			else
			{
				// relative path: resolve against the data directory
				transLogPath = checkPath(new File(dataDirectory, transLogPath).getAbsolutePath(), "TRANSLOG_Path");
			}
		}
		catch(Exception e)
		{
			// Every failure becomes a LotusException with the file path and the cause's message.
			throw new LotusException("Invalid notes.ini file, " + "path=\"" + iniPath + "\", " + "error=\"" + e.getMessage() + "\"");
		}
	}

	/** Returns the path to the Notes/Domino program */
	public String getAppDir()
	{
		// Falls back to NotesProgram when no program directory was resolved.
		if((systemAppDir == null) || ("".equals(systemAppDir)) == true) return notesProgram;
		else return systemAppDir;
	}
	
	
}
