/*
 * A bundled executable entry that matches only non-empty database versions that fit its version
 * pattern.
 */
package com.ixdaria.sharepoint;

public class ExcludeFilter extends BundledExecutable
{
	public ExcludeFilter(String name, String version, String os)
	{
		super(name, version, os);
	}

	@Override
	public boolean matches(String dbVersion)
	{
		return isNonEmpty(dbVersion) && MySqlDatabaseBackup.versionMatches(dbVersion, pattern);
	}
}
