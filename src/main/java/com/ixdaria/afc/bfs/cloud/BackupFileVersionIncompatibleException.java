// Written for this build (in no file): the 008 sqlite BlockDB throws it (as UnsupportedBackupFileVersionException)
// when the index was written by a newer backup file format; the 008 obx BackupFileVersionException reads
// its versions for the localized message.
package com.ixdaria.afc.bfs.cloud;

/**
 * The backup file format version stored in an index is newer than the one this client supports:
 * the version found and the version it supports.
 */
public class BackupFileVersionIncompatibleException extends Exception
{
	private final String version;

	private final String supportedVersion;

	public BackupFileVersionIncompatibleException(String message, String version, String supportedVersion)
	{
		super(message);
		this.version = version;
		this.supportedVersion = supportedVersion;
	}

	public String getVersion()
	{
		return version;
	}

	public String getSupportedVersion()
	{
		return supportedVersion;
	}
}
