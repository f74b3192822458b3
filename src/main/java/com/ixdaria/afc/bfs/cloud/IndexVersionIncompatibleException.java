// Written for this build (in no file): the 008 sqlite BlockDB throws it (as IncompatibleIndexVersionException)
// when the index on the destination is newer than or cannot be upgraded to the supported version; the
// 008 obx IndexVersionException reads its versions for the localized message.
package com.ixdaria.afc.bfs.cloud;

/**
 * The index of a backup set has a version this client cannot use: the version found and the
 * version it supports.
 */
public class IndexVersionIncompatibleException extends Exception
{
	private final String version;

	private final String supportedVersion;

	public IndexVersionIncompatibleException(String message, String version, String supportedVersion)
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
