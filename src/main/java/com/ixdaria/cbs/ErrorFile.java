// A file a restore step failed on (RestoreSubCmd's sub-command settings answer isFileNotFound(ErrorFile) with
// false): written for this build, in no file; RestoreSubCmd reads no member of it, so it holds the plainest:
// the file's path and the error text.
package com.ixdaria.cbs;

public class ErrorFile
{
	private final String path;
	private final String message;

	public ErrorFile(String path, String message)
	{
		this.path = path;
		this.message = message;
	}

	public String getPath()
	{
		return path;
	}

	public String getMessage()
	{
		return message;
	}
}
