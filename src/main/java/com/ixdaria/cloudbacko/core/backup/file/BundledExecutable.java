/*
 * Describes one executable shipped with the application: its name, the version pattern it serves
 * and its subfolder under util/bin. matchesFile decides whether it suits a server version, and
 * getBinaryPath gives its location relative to the application base directory.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.ani.util.VersionUtil;

import java.io.File;

public class BundledExecutable
{
	protected String executableName;

	protected String filePattern;

	protected String binFolder;

	public BundledExecutable(String executableName, String filePattern, String binFolder)
	{
		this.executableName = executableName;
		this.filePattern = filePattern;
		this.binFolder = binFolder;
	}

	public String getExecutableName()
	{
		return executableName;
	}

	public boolean matchesFile(String serverVersion)
	{
		// A null or empty version never matches, and in that case VersionUtil is not called.
		return isNonEmpty(serverVersion) && VersionUtil.matchVersion(serverVersion, filePattern);
	}
	
	public static boolean isNonEmpty(String s) 
	{
	    return s != null && !s.isEmpty();
	}

	/**
	 * Resolve the path relative to base backup app directory.
	 *
	 * @return a path to the bundled executable.
	 */
	public String getBinaryPath()
	{
		// The path starts with a separator so callers can append it directly to a base directory.
		// For example, folder "v1" and name "dump" give "/util/bin/v1/dump" on a '/' platform,
		// with "/bin" added when SystemInfo.useBinSubfolder is set.
		String path = File.separator + "util" + 
				File.separator + "bin" + 
				File.separator + binFolder + 
				File.separator + executableName;
				
				
		if(SystemInfo.useBinSubfolder)
		{
			path +=  File.separator + "bin";
		}
		return path;
	}
}
