// Written for this build: what a resumable download reopens its source by (in no file; the OBS manager's ObsConnectInfo extends it and hands it to DownloadStream; the flattened 012 ObsStreamInfo is its only form): the path, a stream from an offset and whether the source can resume.
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.io.IOException;
import java.io.InputStream;

public abstract class ConnectInfo
{
	protected String path;

	protected ConnectInfo(String path)
	{
		this.path = path;
	}

	/** A new stream of the source; offset is where the source is asked to start. */
	protected abstract InputStream createInputStream(long offset) throws IOException, RestClientException;

	/**
	 * A stream positioned at offset: the source is opened from the start and the bytes before
	 * offset are read and dropped in 64 KiB steps (sources that can start at an offset override
	 * this). The stream is closed when the seek fails.
	 */
	protected InputStream openInputStream(long offset) throws IOException, RestClientException
	{
		InputStream in = createInputStream(0);
		try
		{
			if (offset > 0)
			{
				long skipped = 0;
				byte[] buff = new byte[64 * 1024];
				for (long remaining = offset; remaining > 0; remaining -= skipped)
				{
					skipped = in.read(buff, 0, (int) Math.min(remaining, buff.length));
					if (skipped < 0)
						throw new IOException("Fail to seek stream to target offset " + offset + ", current pos=" + (offset - remaining));
				}
			}
			return in;
		}
		catch (IOException e)
		{
			in.close();
			throw e;
		}
	}

	/** Whether a broken download of this source may be reopened where it stopped. */
	protected abstract boolean isResumable();
}
