// A failed read of a restore file, logged through the stream context (007 cbs.BaseRestoreStream logObject): written for this build, in no file.
package com.ixdaria.cbs;

/**
 * The path of the file being read and the error its chunk read ended with (flattened twin
 * sharepoint.RestoreFailure).
 */
public class ErrorEvent
{
	private final String path;
	private final Throwable error;

	public ErrorEvent(String path, Throwable error)
	{
		this.path = path;
		this.error = error;
	}

	public String getPath()
	{
		return path;
	}

	public Throwable getError()
	{
		return error;
	}

	@Override
	public String toString()
	{
		return "Fail to read '" + path + "': " + error;
	}
}
