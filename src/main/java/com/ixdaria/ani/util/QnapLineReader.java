/*
 * readLine puts the next logical line into lineBuffer and returns its length, or -1 when the
 * stream ends with nothing pending; callers read lineBuffer[0..len). Input comes from whichever
 * source the constructor set, either bytes or chars. position and limit persist across calls, so
 * the next call resumes in the middle of a chunk.
 */
package com.ixdaria.ani.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

// Reads logical lines of a properties source, skipping comments and joining
// lines continued with a trailing backslash.
class QnapLineReader
{
	byte[] byteBuffer;

	char[] charBuffer;

	/**
	 * Starts at 1024 chars and doubles each time it fills.
	 */
	char[] lineBuffer = new char[1024];

	int limit = 0;

	int position = 0;

	InputStream inputStream;

	Reader reader;

	public QnapLineReader(QnapPropertiesUtil.Properties properties, InputStream inputStream)
	{
		this.inputStream = inputStream;
		byteBuffer = new byte[8192];
	}

	public QnapLineReader(QnapPropertiesUtil.Properties properties, Reader reader)
	{
		this.reader = reader;
		charBuffer = new char[8192];
	}

	int readLine() throws IOException
	{
		// use locals to optimize for interpreted performance
		int len = 0;
		int c = 0;

		boolean skipWhiteSpace = true;
		boolean isCommentLine = false;
		boolean isNewLine = true;
		boolean appendedLineBegin = false;
		boolean precedingBackslash = false;
		boolean skipLF = false;

		while (true)
		{
			// read a chunk if necessary
			if (position >= limit)
			{
				if (inputStream == null)
					limit = reader.read(charBuffer);
				else
					limit = inputStream.read(byteBuffer);
				position = 0;
				// end of stream?
				if (limit <= 0)
					return (len != 0 && !isCommentLine) ? len : -1;
			}
			// next character ready; make sure char between 0&255
			if (inputStream != null)
				c = 0xff & byteBuffer[position++];
			else
				c = charBuffer[position++];
			// After a backslash-CR continuation, an immediately following LF is dropped, so CRLF
			// counts as a single break.
			if (skipLF)
			{
				skipLF = false;
				if (c == '\n')
					continue;
			}
			if (skipWhiteSpace)
			{
				if (c == ' ' || c == '\t' || c == '\f')
					continue;
				// A blank line directly after a continuation is not skipped; it ends the logical
				// line, so "a=\\" followed by an empty line gives "a=".
				if (!appendedLineBegin && (c == '\r' || c == '\n'))
					continue;
				skipWhiteSpace = false;
				appendedLineBegin = false;
			}
			if (isNewLine)
			{
				isNewLine = false;
				if (c == '#' || c == '!')
				{
					isCommentLine = true;
					continue;
				}
			}
			if (c != '\n' && c != '\r')
			{
				lineBuffer[len++] = (char) c;
				if (len == lineBuffer.length)
				{
					int newLength = lineBuffer.length * 2;
					// If doubling overflows to a negative value, the size is capped at
					// Integer.MAX_VALUE.
					if (newLength < 0)
					{
						newLength = Integer.MAX_VALUE;
					}
					char[] buf = new char[newLength];
					System.arraycopy(lineBuffer, 0, buf, 0, lineBuffer.length);
					lineBuffer = buf;
				}
				// flip the preceding backslash flag
				if (c == '\\')
					precedingBackslash = !precedingBackslash;
				else
					precedingBackslash = false;
			}
			else
			{
				// reached EOL
				if (isCommentLine || len == 0)
				{
					isCommentLine = false;
					isNewLine = true;
					skipWhiteSpace = true;
					len = 0;
					continue;
				}
				// The buffer is refilled here to look past the EOL; at end of stream the text
				// collected so far is returned, even when a continuation is pending.
				if (position >= limit)
				{
					if (inputStream == null)
						limit = reader.read(charBuffer);
					else
						limit = inputStream.read(byteBuffer);
					position = 0;
					if (limit <= 0)
					{
						return len;
					}
				}
				if (precedingBackslash)
				{
					// Drops the trailing backslash from the joined line.
					len -= 1;
					// skip the leading whitespace characters in following line
					skipWhiteSpace = true;
					appendedLineBegin = true;
					precedingBackslash = false;
					if (c == '\r')
						skipLF = true;
				}
				else
				{
					return len;
				}
			}
		}
	}
}
