/*
 * Checked output stream that adds the number of bytes written to its owner's byteCount after each
 * write has updated the checksum and reached the wrapped stream. A write that throws is not
 * counted.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Checksum;

class CountingChecksumStream extends CheckedOutputStream
{
	final ChecksumWriter owner;

	CountingChecksumStream(ChecksumWriter owner, OutputStream out, Checksum cksum)
	{
		super(out, cksum);
		this.owner = owner;
	}

	@Override
	public void write(int b) throws IOException
	{
		super.write(b);
		owner.byteCount += 1;
	}

	@Override
	public void write(byte[] buf, int off, int len) throws IOException
	{
		super.write(buf, off, len);
		owner.byteCount += len;
	}

}
