package com.ixdaria.afc.delta;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

/**
 * <p>Title: ChecksumDataOutputStream </p>
 *
 * <p>Description: This is a DataOutputStream which uses a CheckedOutputStream to generate
 * checksum information
 * </p>
 */

public class ChecksumDataOutputStream extends DataOutputStream
{
	public ChecksumDataOutputStream(OutputStream out)
	{
		// Every byte written through this stream updates the CRC32; the cast in getChecksum relies
		// on out being this wrapper.
		super(new CheckedOutputStream(out, new CRC32()));
	}

	public long getChecksum()
	{
		return ((CheckedOutputStream) out).getChecksum().getValue();
	}
}
