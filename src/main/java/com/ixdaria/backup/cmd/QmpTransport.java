/*
 * Text channel that can be written, flushed, closed and checked for being open.
 */
package com.ixdaria.backup.cmd;

import java.io.IOException;

public interface QmpTransport
{
	void write(String data) throws IOException;

	void flush() throws IOException;

	void close();

	boolean isOpen();
}
