/*
 * Uploads data as a remote file over SCP in one of two modes, chosen by the expected size. With a
 * nonzero size, the constructor starts "scp -t" and sends the header, writes go straight through,
 * and close sends a zero terminator and reads the replies; the byte count must match exactly. With
 * a size of zero, bytes collect in a buffer of the manager's bufferSize, and each full buffer,
 * plus whatever is left at close, becomes its own scp transfer. The first chunk goes under the
 * final name and later ones under numbered temporary names, which ScpAppender threads append.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FatalExpt;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSchException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ScpOutputStream extends OutputStream
{
	final ScpManager scpManager;
	private volatile boolean closed = false;
	/**
	 * Shared with ScpAppender threads, which set it when they fail; volatile so the writing thread
	 * sees their update.
	 */
	volatile CloudException error = null;
	/**
	 * Most recently started appender thread; close waits for it to end.
	 */
	private volatile Thread thread = null;
	private byte[] buffer;
	private OutputStream scpOut;
	private ChannelExec scpChannel;
	private InputStream scpIn;
	/**
	 * Chunks uploaded so far in buffered mode; it also chooses each chunk's remote name.
	 */
	private int flushCount;
	private int bufferCount;
	private String remotePath;
	private String fileName;
	/**
	 * In direct mode, the bytes still owed to the header's declared size; every write counts it
	 * down.
	 */
	private long expectedSize;

	public
	ScpOutputStream(
			ScpManager aScpManager,
			String aParentDir,
			String aName,
			long aExpectedSize
	)
	{
		this.scpManager = aScpManager;
		buffer = new byte[scpManager.bufferSize];
		scpOut = null;
		flushCount = 0;
		bufferCount = 0;
		remotePath = aParentDir;
		fileName = aName;
		expectedSize = aExpectedSize;
		// Zero means the size is unknown, so no channel is opened and writes go to the buffer.
		if (expectedSize != 0) {
			String lUseExec = "scp -t " + scpManager.escapeShell(aParentDir);
			// flushCount is 0 here, so the header carries the plain file name.
			String lFilePath = ScpManager.access$6500(scpManager, aName, flushCount);
			try {
				ChannelExec c = (ChannelExec) scpManager.session.openChannel("exec");
				scpChannel = c;
				c.setCommand(lUseExec);
				scpIn = c.getInputStream();
				c.connect();

				scpOut = c.getOutputStream();

				String command = "C" + scpManager.permissions + " " + expectedSize + " " + lFilePath + "\n";
				scpOut.write(command.getBytes());

			} catch (JSchException e) {
				String lMsg = "[ScpManager.ScpOutputStream.init.JSchException] " + e.getMessage();
				if (error == null)
					error = new FatalExpt(lMsg, e);

			} catch (IOException e) {
				String lMsg = "[ScpManager.ScpOutputStream.init.IOException] " + e.getMessage();
				if (error == null)
					error = new FatalExpt(lMsg, e);
			}
		}
	}

	@Override
	public void
	write(
		byte[] aValue
	) throws IOException
	{
		if (aValue == null)
			return;
		write(aValue, 0, aValue.length);
	}

	@Override
	public void
	write(
		int aValue
	) throws IOException
	{
		// Only the low eight bits of aValue are kept, as OutputStream specifies.
		byte[] lWbuf = new byte[1];
		lWbuf[0] = (byte) aValue;
		write(lWbuf, 0, lWbuf.length);
	}

	@Override
	public void
	write(
		byte[] aValue,
		int aOff,
		int aLen
	) throws IOException
	{
		if (error != null) {
			throw error;
		}

		if (scpOut != null) {
			// Once the declared size has been counted down to zero, any further write fails.
			if (expectedSize == 0) {
				String lMsg = "[ScpManager.ScpOutputStream.write()] lExpectedSize has reached zero already";
				if (error == null)
					error = new FatalExpt(lMsg);
				throw error;
			}
			scpOut.write(aValue, aOff, aLen);
			expectedSize -= aLen;

		} else {
			// When the data does not fit, the free space is filled, flush uploads the full buffer,
			// and the loop goes on with the rest; e.g. with 4194304 bytes of room, 4194000 used
			// and a 1000-byte write, 304 bytes are copied, flush runs, then 696 go into the
			// emptied buffer.
			while (true) {
				int aSpace = buffer.length - bufferCount;
				int aLength = Math.min(aValue.length - aOff, aLen);
				if (aSpace >= aLength) {
					System.arraycopy(aValue, aOff, buffer, bufferCount, aLength);
					bufferCount += aLength;
					return;

				} else {
					System.arraycopy(aValue, aOff, buffer, bufferCount, aSpace);
					bufferCount += aSpace;
					flush();
					aOff += aSpace;
					aLen -= aSpace;
				}
			}
		}
	}

	/**
	 * Synchronized on the same monitor that ScpAppender notifies. In buffered mode, each call with
	 * data runs one complete "scp -t" transfer: a header whose size is bufferCount, the bytes
	 * themselves, then one reply read by checkAck.
	 */
	@Override
	public synchronized void
	flush(
	) throws IOException
	{
		if (bufferCount == 0)
			return;

		if (error != null) {
			throw error;
		}

		if (scpOut != null) {
			scpOut.flush();
		} else {
			String command = "scp -t " + scpManager.escapeShell(remotePath);
			try {
				ChannelExec channel = (ChannelExec) scpManager.session.openChannel("exec");
				channel.setCommand(command);
				channel.connect();

				try {
					OutputStream out = channel.getOutputStream();
					try {
						String lFilePath = ScpManager.access$6500(scpManager, fileName, flushCount);
						command = "C" + scpManager.permissions + " " + bufferCount + " " + lFilePath + "\n";
						out.write(command.getBytes());
						out.write(buffer, 0, bufferCount);
						out.flush();
					} finally {
						out.close();
					}
					InputStream is = channel.getInputStream();
					try {
						ScpManager.access$6300(scpManager, is);
					} finally {
						is.close();
					}
				} finally {
					channel.disconnect();
				}

				// Reached only when the transfer raised no exception, so the buffer is cleared
				// only after it was sent.
				bufferCount = 0;
				// Chunk 0 went under the final name and needs no append; e.g. the third flush
				// (flushCount 2) uploads name.tmp.2 and starts a thread that appends it.
				if (flushCount != 0) {
					ScpAppender appender = new ScpAppender(scpManager, this, remotePath, fileName, flushCount);
					thread = new Thread(appender, "ScpManger.getOutputStream.Appender." + flushCount);
					thread.start();
				}
				flushCount++;

			} catch (JSchException e) {
				scpManager.logServiceError("ScpManager.ScpOutputStream", "flush", e, remotePath + '/' + fileName);
				String lMsg = "[ScpManager.ScpOutputStream.flush()][JSchException] " + e.getMessage();
				if (error == null)
					error = new FatalExpt(lMsg, e);
				throw error;
			}
		}
	}

	/**
	 * In direct mode, the declared size must be met exactly; a zero byte then ends the data, and
	 * replies are read until the channel ends. In buffered mode, flush uploads the remaining
	 * bytes, then close waits until the last appender thread ends and throws any stored error.
	 */
	@Override
	public void
	close()
	throws IOException
	{
		if (closed) {
			return;
		}
		try {
			if (scpOut != null) {
				try {
					if (expectedSize != 0) {
						String lMsg = "[ScpManager.ScpOutputStream.close()] lExpectedSize has not reached zero";
						if (error == null)
							error = new FatalExpt(lMsg);
						throw error;
					}
					scpOut.write(0);
					scpOut.flush();
					scpOut.close();
					// Every reply up to the end of the channel is read; an error reply throws.
					try {
						while (ScpManager.access$6300(scpManager, scpIn) != -1) {
						}
					} finally {
						scpIn.close();
					}
				} finally {
					scpOut.close();
					scpChannel.disconnect();
				}
			} else {
				flush();
				// wait needs the monitor; ScpAppender's notifyAll ends it early, and the 500 ms
				// limit rechecks isAlive in case the notify came before the wait began.
				while (thread != null && thread.isAlive()) {
					synchronized (this) {
						this.wait(500);
					}
				}
				if (error != null)
					throw error;
			}

		} catch (InterruptedException e) {
			scpManager.logServiceError("ScpManager.ScpOutputStream", "close", e, remotePath + '/' + fileName);
			String lMsg = "[ScpManager.ScpOutputStream.close()][InterruptedException] " + e.getMessage();
			if (error == null)
				error = new FatalExpt(lMsg, e);
			throw error;

		} finally {
			// Set even when close fails, so a second close returns at once.
			closed = true;
		}
	}
}
