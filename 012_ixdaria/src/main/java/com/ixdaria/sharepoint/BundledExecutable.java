/*
 * Describes one bundled executable by name, version pattern and platform folder, so the executable
 * that fits a database server's version can be chosen and then located under the resource
 * directory.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.VersionMatcher;

import java.io.File;

public class BundledExecutable
{
	protected String executableName;
	protected String pattern;
	protected String platform;

	public BundledExecutable(String executableName, String pattern, String platform)
	{
		this.executableName = executableName;
		this.pattern = pattern;
		this.platform = platform;
	}

	public boolean matches(String serverVersion)
	{
		// Null or empty versions never match; otherwise VersionMatcher decides against the stored
		// pattern.
		return (isNonEmpty(serverVersion) && VersionMatcher.matches(serverVersion, pattern));
	}

	public static boolean isNonEmpty(String s)
	{
		return s != null && !s.isEmpty();
	}

	public String getRelativePath()
	{
		// For example, separator "/", platform "x64" and name "tool" give "/util/bin/x64/tool",
		// with "/bin" appended when SystemInfo.hasBinSubdirectory is set.
		String path = File.separator + "util" + File.separator + "bin" + File.separator + platform + File.separator + executableName;
		path = (SystemInfo.hasBinSubdirectory ) ? path + File.separator + "bin" : path;
		return path;
	}
}
