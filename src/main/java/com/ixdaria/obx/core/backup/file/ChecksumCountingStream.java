/*
 * Output stream that updates a checksum just like CheckedOutputStream and also adds each written
 * byte to a shared AtomicLong, so another holder of the counter can read the count.
 */
package com.ixdaria.obx.core.backup.file;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Checksum;

class ChecksumCountingStream extends CheckedOutputStream
{
	final AtomicLong byteCount;

	ChecksumCountingStream(ChecksumTracker tracker, OutputStream out, Checksum cksum, AtomicLong count)
	{
		super(out, cksum);
		this.byteCount = count;
	}

	@Override
	public void write(int b) throws IOException
	{
		super.write(b);
		byteCount.incrementAndGet();
	}

	@Override
	public void write(byte[] buf, int off, int len) throws IOException
	{
		super.write(buf, off, len);
		// The count grows only after the underlying write returns, so a write that throws is not
		// counted.
		byteCount.addAndGet(len);
	}
}
