/*
 * Wraps an upload stream on a pooled FTP connection, counting the bytes written, and on close
 * decides whether that connection goes back to the pool as healthy. close runs at most once, asks
 * the server to confirm the pending transfer and hands the connection back to the service on every
 * path. A close error is forgiven when at least the expected number of bytes went out.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.ErrorUtil;
import com.ixdaria.afc.cloud.FatalExpt;
import com.ixdaria.afc.io.DelegatingOutputStream;

import java.io.IOException;
import java.io.OutputStream;

import lombok.SneakyThrows;

class PooledOutputStream extends DelegatingOutputStream
{
	private final FtpClientHolder owner;
	private String remotePath;
	private long expectedSize;
	/**
	 * Counted by all three write forms and compared with expectedSize when closing fails.
	 */
	private long bytesWritten = 0;
	/**
	 * Volatile and checked under the lock, so a second close returns at once.
	 */
	private volatile boolean closed = false;
	final FtpService service;

	public PooledOutputStream(FtpService service, FtpClientHolder owner, OutputStream out, String remotePath, long expectedSize)
	{
		super(out);
		this.service = service;
		this.owner = owner;
		this.remotePath = remotePath;
		this.expectedSize = expectedSize;
	}

	@Override
	public void write(int b) throws IOException
	{
		super.write(b);
		bytesWritten++;
	}

	@Override
	public void write(byte[] b) throws IOException
	{
		super.write(b);
		bytesWritten += b.length;
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		super.write(b, off, len);
		bytesWritten += len;
	}

	@Override
	@SneakyThrows
	public synchronized void close()
	{
		String logPrefix = "[FtpService.ReleaseFtpOutputStream.close] ";

		if (closed) {
			return;
		}

		// the connection is discarded unless the server confirms the transfer
		boolean bad = true;
		try {
			try {
				super.close();
			} catch (Throwable t) {
				// If closing the stream throws but the server still confirms the transfer, the
				// error is dropped and the connection counts as good.
				if (owner.client.completePendingCommand()) {
					bad = false;
					return;
				}
				// Otherwise the reply is checked and the error rethrown; SneakyThrows lets a
				// checked Throwable leave this method undeclared.
				service.checkReply(logPrefix, owner.client);
				throw t;
			}
			if (owner.client.completePendingCommand()) {
				bad = false;
			}
			else {
				service.checkReply(logPrefix, owner.client);
			}
		} catch (IOException e) {
			// Example: expectedSize 500 with 500 bytes written turns the failure into a warning;
			// 499 bytes, or an expectedSize of 0, raises FatalExpt. In both cases the connection
			// is not returned as good.
			if (expectedSize > 0 && bytesWritten >= expectedSize) {
				String msg = "Ignore close error \"" + remotePath + "\" since complete file is sent. reply=" + owner.client.getReplyString() + " fileSize=" + expectedSize + " writeSize=" + bytesWritten
						+ " Err=" + ErrorUtil.describe(e, true);
				if (service.wrapper != null && service.wrapper.logger != null) {
					service.wrapper.logger.fireWarnEvent(msg);
				}
				if (service.debug) {
					System.out.println(msg);
				}
			}
			else {
				String msg = "Failed to close file stream \"" + remotePath + "\". reply=" + owner.client.getReplyString() + " fileSize=" + expectedSize + " writeSize=" + bytesWritten + " Err="
						+ ErrorUtil.describe(e, true);
				bad = true;
				throw new FatalExpt(msg, e);
			}
		} finally {
			closed = true;

			// Runs on every path, so the connection is always handed back; it is marked reusable
			// only after a confirmed transfer.
			service.releaseFtp(owner, !bad);
		}
	}
}
