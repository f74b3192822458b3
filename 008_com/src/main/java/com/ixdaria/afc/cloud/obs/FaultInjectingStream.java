/*
 * Byte-array stream for one part upload. While UploadTask.DEBUG_RANDOM_ERROR is on, it fails every
 * errorInterval-th read with a connection-timeout ProcessingException and then doubles the
 * interval.
 */
package com.ixdaria.afc.cloud.obs;

import jakarta.ws.rs.ProcessingException;

import java.io.ByteArrayInputStream;

import org.apache.http.conn.ConnectTimeoutException;

class FaultInjectingStream extends ByteArrayInputStream
{

	private int readCount = 0;
	
	private int errorInterval = 1000;
	
	FaultInjectingStream(MultipartUploadTask task, byte[] buf, int off, int len)
	{
		super(buf, off, len);
	}
	
	@Override
	public int read(byte[] buf, int off, int len)
	{
		if (UploadTask.DEBUG_RANDOM_ERROR && (++readCount % errorInterval) == 0)
		{
			// Example: the 1000th read fails, then the next failure comes 2000 reads after the
			// counter resets.
			errorInterval *= 2;
			readCount = 0;
			throw new ProcessingException("[Debug] RandomError", new ConnectTimeoutException());
		}
		return super.read(buf, off, len);
	}
	
}
