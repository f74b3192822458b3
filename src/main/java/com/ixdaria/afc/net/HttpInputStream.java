// Written for this build: the answer stream of HttpClient2 (members taken from HttpClient2; the framing follows the built autoupdate.ResponseStream).
package com.ixdaria.afc.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * An HTTP answer read by HttpClient2: before the framing is set the raw bytes (the header), then
 * the body up to the Content-Length, or de-chunked for "Transfer-Encoding: chunked", or to the
 * end of the connection. Closing it gives a kept-alive socket whose body was read to the end back
 * to the pool that handed it out; any other socket is taken out of the pool and closed.
 */
public class HttpInputStream extends InputStream
{
	private final Socket socket;
	private final InputStream in;
	private final OutputStream out;

	private boolean chunked = false;
	private int contentLength = -1;
	private boolean keepAlive = false;

	private boolean framed = false;       // set once the header is read and the framing is known
	private long remaining = 0;           // bytes left of the body, or of the current chunk
	private boolean chunkStarted = false;
	private boolean finished = false;
	private boolean closed = false;

	public HttpInputStream(Socket socket, InputStream in, OutputStream out)
	{
		this.socket = socket;
		this.in = in;
		this.out = out;
	}

	public void setChunked(boolean chunked)
	{
		this.chunked = chunked;
	}

	/**
	 * Called after setChunked, once the header is read: from here on reads are framed.
	 */
	public void setContentLength(int contentLength)
	{
		this.contentLength = contentLength;
		this.framed = true;
		if (!chunked)
		{
			this.remaining = contentLength;
			this.finished = (contentLength == 0);
		}
	}

	public int getContentLength()
	{
		return contentLength;
	}

	public void setKeepAlive(boolean keepAlive)
	{
		this.keepAlive = keepAlive;
	}

	/** Reads the size line of the next chunk; a size of 0 ends the body (its trailer is skipped). */
	private void nextChunk() throws IOException
	{
		if (chunkStarted)
			readLine(); // CRLF after the data of the previous chunk
		String line = readLine();
		if (line == null)
			throw new IOException("[HttpInputStream] Unexpected end of chunked body");
		int semi = line.indexOf(';');
		String size = (semi >= 0 ? line.substring(0, semi) : line).trim();
		try
		{
			remaining = Long.parseLong(size, 16);
		}
		catch (NumberFormatException e)
		{
			throw new IOException("[HttpInputStream] Invalid chunk size '" + line + "'");
		}
		chunkStarted = true;
		if (remaining == 0)
		{
			String trailer;
			while ((trailer = readLine()) != null && trailer.length() > 0)
				;
			finished = true;
		}
	}

	private String readLine() throws IOException
	{
		StringBuilder sb = new StringBuilder();
		int b;
		while ((b = in.read()) != -1)
		{
			if (b == '\n')
				break;
			if (b != '\r')
				sb.append((char) b);
		}
		if (b == -1 && sb.length() == 0)
			return null;
		return sb.toString();
	}

	public int read() throws IOException
	{
		byte[] one = new byte[1];
		int n = read(one, 0, 1);
		return (n == -1) ? -1 : (one[0] & 0xff);
	}

	public int read(byte[] b, int off, int len) throws IOException
	{
		if (closed)
			throw new IOException("[HttpInputStream] Stream closed");
		if (!framed)
			return in.read(b, off, len); // the header
		if (len == 0)
			return 0;
		if (finished)
			return -1;
		if (!chunked && contentLength < 0)
		{
			// no Content-Length: the body ends with the connection
			int n = in.read(b, off, len);
			if (n == -1)
				finished = true;
			return n;
		}
		if (chunked && remaining == 0)
		{
			nextChunk();
			if (finished)
				return -1;
		}
		int n = in.read(b, off, (int) Math.min(len, remaining));
		if (n == -1)
			throw new IOException("[HttpInputStream] Connection closed before the end of the body");
		remaining -= n;
		if (!chunked && remaining == 0)
			finished = true;
		return n;
	}

	public void close() throws IOException
	{
		if (closed)
			return;
		closed = true;
		if (keepAlive && finished && (chunked || contentLength >= 0))
			SocketPool.giveBackToOwner(socket);
		else
			closeQuietly(socket, in, out);
	}

	/** Drops the answer after a failure: the socket is never reused. */
	public void abort()
	{
		closed = true;
		closeQuietly(socket, in, out);
	}

	/** Closes the streams and the socket (taking it out of its pool), ignoring errors. */
	public static void closeQuietly(Socket socket, InputStream in, OutputStream out)
	{
		if (in != null)
		{
			try
			{
				in.close();
			}
			catch (IOException e)
			{
			}
		}
		if (out != null)
		{
			try
			{
				out.close();
			}
			catch (IOException e)
			{
			}
		}
		if (socket != null)
			SocketPool.discard(socket);
	}
}
