/*
 * Update-task exception for download failures, with an optional message.
 */
package com.ixdaria.autoupdate;

public class DownloadException extends UpdateTaskException
{
	public DownloadException()
	{
		super();
	}

	public DownloadException(String message)
	{
		super(message);
	}
}
