/*
 * Byte-array stream that, while ResumableUploadTask.randomErrorDebug is set, makes a read fail
 * with a ProcessingException wrapping a connect timeout, which exercises the part retry path of
 * MultipartUploadTask.
 */
package com.ixdaria.afc.cloud.obs;

import jakarta.ws.rs.ProcessingException;

import java.io.ByteArrayInputStream;

import org.apache.http.conn.ConnectTimeoutException;

class FaultInjectingInputStream extends ByteArrayInputStream
{

	private int		iErrorInterval	= 1000;

	private int		counter	= 0;

	FaultInjectingInputStream(MultipartUploadTask task, byte[] arrBuf, int offset, int iLen)
	{
		super(arrBuf, offset, iLen);
	}

	@Override
	public int read(byte[] arrBuf, int offset, int iLen)
	{
		if (com.ixdaria.afc.cloud.obs.ResumableUploadTask.randomErrorDebug)
		{
			// The gap between faults doubles each time: the 1000th read call fails, then the
			// 2000th after it, then the 4000th.
			if (++this.counter % this.iErrorInterval == 0)
			{
				this.iErrorInterval *= 2;
				this.counter = 0;
				throw new ProcessingException("[Debug] RandomError", new ConnectTimeoutException());
			}
		}
		return super.read(arrBuf, offset, iLen);
	}
}
