/*
 * Passes the wrapped stream's bytes through unchanged while noting the filenames of the MIME parts
 * it sees. It first scans for the boundary=" declaration and reads the quoted value into a "--"
 * boundary line. It then scans for that line and parses the header block after each occurrence
 * with InternetHeaders; non-empty attachment names go into a JSON array returned by getPartsJson.
 * One 8192-byte buffer is shared: bufferOffset marks the next byte to hand out, scanPos the scan
 * cursor and bufferLength the count of valid bytes.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import jakarta.mail.MessagingException;
import jakarta.mail.internet.InternetHeaders;
import jakarta.mail.internet.MimeBodyPart;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;

public class MimeMultipartSplitStream extends FilterInputStream
{
	private static final byte[] BOUNDARY_PREFIX = "boundary=\"".getBytes(StandardCharsets.UTF_8);
	private final JSONArray parts;
	private final byte[] buffer;
	private final byte QUOTE = '"';
	private boolean boundaryFound = false;
	/**
	 * Null until the declaration has been read; afterwards scanning looks for this sequence
	 * instead of BOUNDARY_PREFIX.
	 */
	private byte[] boundaryLine = null;
	private int bufferOffset;
	private int bufferLength;
	private int scanPos;
	private boolean eof = false;
	public MimeMultipartSplitStream(InputStream is)
	{
		super(is);
		buffer = new byte[8192];
		bufferOffset = 0;
		bufferLength = 0;
		scanPos = 0;
		parts = new JSONArray();
	}
	@Override
	public int read()
	{
		// Delegates to the array read with a one-byte array and returns the byte as 0 to 255.
		byte[] b = new byte[1];
		int l = read(b, 0, 1);
		return l == -1 ? -1 : b[0] & 0xff;
	}
	@Override
	public int read(byte[] b, int off, int len)
	{
		if (eof) {
			return -1;
		}
		if (b == null) {
			throw new NullPointerException();
		} else if (off < 0 || len < 0 || len > b.length - off) {
			throw new IndexOutOfBoundsException();
		} else if (len == 0) {
			return 0;
		}
		
		// Only copy the data pass the boundary, if available, else would read next buffer.
		
		// Refill buffer
		if (bufferOffset == bufferLength) {
			try {
				bufferLength = IOUtils.read(in, buffer);
			} catch (IOException e) {
				throw rethrow(e);
			}
			if (bufferLength <= 0) {
				eof = true;
				return -1;
			}
			bufferOffset = 0;
			scanPos = 0;
		}

		// Scan for buffer until boundary found or no more data, in which the boundary may not in the buffer
		while (scanPos < bufferLength) {
			// The pattern switches from the declaration prefix to the boundary line once that line
			// is known.
			byte[] bl = boundaryLine != null ? boundaryLine : BOUNDARY_PREFIX;
			if (buffer[scanPos] == bl[0]) {
				// 1st byte matched
				if (scanPos + bl.length > bufferLength) { // may have boundary, compact buffer
					int available = bufferLength - bufferOffset;
					compactBuffer();
					if (bufferLength > available) {
						continue; // more data was read, retry the match at this position
					}
				} else if (matchesAt(bl)) {
					boundaryFound = true;
					break;
				}
			}
			scanPos++;
		}
		// Copy the data before the boundary
		int length = Math.min(scanPos - bufferOffset, len);
		System.arraycopy(buffer, bufferOffset, b, off, length);
		bufferOffset += length;
		if (boundaryFound && boundaryLine == null) {
			// Buffer must contains boundary line
			if (scanPos + 1000 > bufferLength ) { // buffer may not enough for boundaryLine
				compactBuffer();
			}
			readBoundaryLine();
			boundaryFound = false;
		}
		// Still set here only when the match was a boundary line, not the declaration.
		if (boundaryFound) {
			compactBuffer();
			try {
				// skip to the next 'C', then store part headers to obtain the attachment filename
				while (scanPos < bufferLength) {
					if (buffer[scanPos++] == 'C') {
						storePart();
						break;
					}
				}
				boundaryFound = false;
			} catch (MessagingException e) {
				throw new RuntimeException(e);
			}
		}
		return length;
	}
	
	private void storePart() throws MessagingException
	{
	    try {
			int startPos = 0;
			startPos = scanPos;
			boolean flag = false; // finish retrieve
			byte prevous = -1;
			byte current = -1;    

			while (scanPos < bufferLength && !flag) {
				current = buffer[scanPos];
				// A blank line ends the header block; CR CR, LF LF and CR LF CR are each taken as
				// its start, so the loop stops inside the terminator.
				if (
					(prevous == '\r' && current == '\r') ||
					(prevous == '\n' && current == '\n') || 
					(prevous == '\r' && current == '\n' && scanPos + 1 < bufferLength && buffer[scanPos+1] == '\r')) {
					// "\r\r", 2xCR , "\n\n", 2xNL, or "\r\n\r" CRLF+CR
					flag = true;
					break;
				}
				prevous = current;
				scanPos++;
			}
			
			// Starts one byte early to include the 'C' the skip loop consumed, and ends before the
			// line break sequence that stopped the loop.
			try (ByteArrayInputStream bais = new ByteArrayInputStream(buffer, startPos - 1, scanPos - startPos)) {
				InternetHeaders field = new InternetHeaders(bais, true);
				MimeBodyPart part = new MimeBodyPart(field, null);
				String filename = GmailUtil.getAttachmentName(part);
				if (filename != null && !filename.isEmpty()) {
					parts.put(filename);
				}				
			}
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}	
	private boolean matchesAt(byte[] bl)
	{
		// scanPos moves past the pattern only on a full match and stays put on a miss; the caller
		// has already checked that the pattern fits within bufferLength.
		int i = scanPos;
		for (byte b: bl) {
			if (buffer[i] != b) {
				return false;
			}
			i++;
		}
		scanPos = i;
		return true;
	}
	private void compactBuffer()
	{
		try {
			// Moves unread bytes to the front and fills the rest from the wrapped stream, shifting
			// scanPos by the same amount. For example, offset 5000 and length 8192 move 3192
			// bytes, and scanPos 8000 becomes 3000.
			int remaining = bufferLength - bufferOffset;
			System.arraycopy(buffer, bufferOffset, buffer, 0, remaining);
			scanPos -= bufferOffset;
			bufferOffset = 0;
			bufferLength = remaining + IOUtils.read(in, buffer, remaining, buffer.length - remaining);
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}
	private void readBoundaryLine()
	{
		// For example, boundary="abc" yields boundaryLine "--abc", with scanPos left just past the
		// closing quote.
		int boundaryStart = scanPos++;
		while (buffer[scanPos++] != QUOTE) {}
		boundaryLine = ("--" + new String(buffer, boundaryStart, scanPos - boundaryStart - 1, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
	}
	public String getPartsJson()
	{
		return parts.toString();
	}
	@Override
	public int available() throws IOException
	{
		// Buffered bytes not yet handed out plus what the wrapped stream reports.
		return bufferLength - bufferOffset + super.available();
	}

	/**
	 * The generic cast is erased, so checked exceptions such as IOException pass through without a
	 * throws clause; callers write throw rethrow(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
