// Written for this build: the output twin of RandomAccessInput (in no file); members from its callers
// (008 ProxmoxRawWriter seek/write/close, 012 ZeroBlockSkipHandler seek) and its implementers
// (BackupTaskContext.openOutputStream: RemoteFileOutputStream, LocalRandomAccessFile opened "rw").
package com.ixdaria.afc.io;

import java.io.IOException;

/**
 * An output that can be positioned: seek moves to a byte offset from the start and write writes
 * from there; close releases it.
 */
public interface RandomAccessOutput
{
	void seek(long pos) throws IOException;

	void write(byte[] b, int off, int len) throws IOException;

	void close() throws IOException;
}
