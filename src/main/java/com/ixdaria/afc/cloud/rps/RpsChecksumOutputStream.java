/*
 * Computes a CRC32 over every payload byte as it passes through. On close it appends a trailer
 * holding the checksum followed by the size given at construction.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.util.ByteUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

public class RpsChecksumOutputStream extends CheckedOutputStream {
	
	private long expectedSize = -1;
	private long writtenBytes = 0;

	public RpsChecksumOutputStream(RpsManager manager, OutputStream out, long tobeWritten) {
		super(out, new CRC32());
		this.expectedSize = tobeWritten;		
	}

	@Override
	public void close() throws IOException {
		// The checksum is read before its own bytes are written. Those trailer bytes still update
		// the CRC and writtenBytes, because they pass through write.
		writeChecksum();
		writeLength();
		super.close();
	}
	
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		super.write(b, off, len);
		writtenBytes += len;
	}		
	
	private void writeChecksum() throws IOException {
		byte[] data = ByteUtil.longToBytes(this.getChecksum().getValue());
		write(data, 0, data.length);
	}
	
    private void writeLength() throws IOException {
    	byte[] data = ByteUtil.longToBytes(this.expectedSize);
		write(data, 0, data.length);
    }
}
