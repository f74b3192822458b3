package com.ixdaria.afc.io;

import java.io.InputStream;

// A user data stream capped at a length fixed when it is opened (008 BackupFileTask uploads a patch
// file capped at the length read before the upload); written for this build, in no file. No transform
// layer: the raw CRC follows the UserFileInputStream.generate.rawCRC property, as for a plain read.
public class FixedLengthInputStream extends UserFileInputStream
{
	public FixedLengthInputStream(InputStream stream, long length)
	{
		super(new RangeInputStream(stream, 0L, length), length, rawCrcEnabled, false, false);
	}
}
