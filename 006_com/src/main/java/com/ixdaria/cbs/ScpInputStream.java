/*
 * Downloads one remote file with the SCP source command ("scp -f") on an exec channel and returns
 * its bytes as an InputStream. The constructor completes the handshake: it sends a zero byte,
 * expects a 'C' header, parses the decimal size into remaining, reads past the name, and sends
 * another zero to start the data. Reads are then capped at remaining, so the status byte that
 * follows the data is never returned as content.
 */
package com.ixdaria.cbs;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSchException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ScpInputStream extends InputStream
{
	final ScpManager scpManager;
	private volatile boolean closed = false;
	private ChannelExec channel;
	private OutputStream out;
	private InputStream in;
	/**
	 * Content bytes still expected, as declared in the header; reads and skips count it down.
	 */
	private long remaining = 0;


	ScpInputStream(ScpManager aScpManager, String aPath) throws JSchException, IOException
	{
		this.scpManager = aScpManager;
		String lEscapedDstAbsPath = scpManager.escapeShell(aPath);
		String command = "scp -f " + lEscapedDstAbsPath;

		channel = (ChannelExec) scpManager.session.openChannel("exec");
		channel.setCommand(command);
		try {

		channel.connect();

		out = channel.getOutputStream();
		in = channel.getInputStream();

		byte[] buf = new byte[1024];

		// send '\0'
		buf[0] = 0;
		out.write(buf, 0, 1);
		out.flush();

		if (ScpManager.access$6300(scpManager, in) != 'C')
			throw new IOException("[ScpManager.ScpInputStream] C character not found");

		in.read(buf, 0, 5); // skip the mode, e.g. '0644 '
		while (true) {
			// The size runs up to the next space; each digit adds to ten times the total, so "1024
			// " gives 1, 10, 102, 1024.
			if (in.read(buf, 0, 1) < 0 || buf[0] == ' ')
				break;
			remaining = remaining * 10 + (buf[0] - '0');
		}

		for (int i = 0; ; i++) {
			in.read(buf, i, 1); // read file name
			if (buf[i] == (byte) 0x0a) // end of header line
			{
				String lFilename = new String(buf, 0, i);
				break;
			}
		}

		// send '\0'
		buf[0] = 0;
		out.write(buf, 0, 1);
		out.flush();
		} catch (IOException | JSchException | RuntimeException e) {
			channel.disconnect();
			throw e;
		}
	}

	@Override
	public int
	read(
	) throws IOException
	{
		byte[] lBuf = new byte[1];
		int ret = read(lBuf, 0, 1);
		// Masking to 0..255 keeps a 0xFF data byte from being mistaken for the -1 end marker.
		return (ret == -1) ? -1 : lBuf[0] & 0xFF;
	}

	@Override
	public int
	read(
		byte aValue[]
	) throws IOException
	{
		return read(aValue, 0, aValue.length);
	}

	@Override
	public int
	read(
		byte aValue[],
		int aOff,
		int aLen
	) throws IOException
	{
		// After the declared size is consumed, the next byte is the sender's status; checkAck
		// reads it and throws on 1 or 2 before end of stream is reported.
		if (remaining == 0L) {
			ScpManager.access$6300(scpManager, in);
			return -1;
		} else {
			// Never asks for more than remaining; e.g. a 4096-byte request with 100 bytes left
			// reads at most 100.
			int ret = (int) Math.min(aLen, remaining);
			ret = in.read(aValue, aOff, ret);
			// The channel ending before the declared size means the data was cut short.
			if (ret == -1) {
				throw new IOException("Failed to read all data");
			}
			remaining -= ret;
			return ret;
		}
	}

	@Override
	public long
	skip(
		long aValue
	) throws IOException
	{
		// Skips on the raw channel within the declared size and lowers remaining by the bytes skipped.
		long lSkipped = in.skip(Math.max(0L, Math.min(aValue, remaining)));
		remaining -= lSkipped;
		return lSkipped;
	}

	@Override
	public void
	close() throws IOException
	{
		// A second close does nothing.
		if (closed) {
			return;
		}
		closed = true;
		in.close();
		out.close();
		channel.disconnect();
	}
}
