/*
 * Wraps a user file stream so that callers read compressed bytes. The base class sets up the raw
 * checksums and counters, and this constructor adds a compressing stream and an optional CRC over
 * the compressed output on top of them.
 */
package com.ixdaria.afc.io;

import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class CompressedUserFileInputStream extends UserFileInputStream
{
	public CompressedUserFileInputStream(InputStream stream, long expectedSize, String compressAlgorithm, ChecksumOptions checksumOptions)
	{
		// The raw CRC is forced on for any algorithm other than "SnappyDefaultCompression",
		// because that path passes rawCrc to CompressInputStream, and the base class creates
		// rawCrc only when this flag is true.
		super(stream, expectedSize, checksumOptions.isGenRawCRC() || !"SnappyDefaultCompression".equals(compressAlgorithm), checksumOptions.isGenXXH3(), checksumOptions.isGenCRC());

		if ("".equals(compressAlgorithm) == true)
		{
			throw new IllegalArgumentException("Compression algorithm (sCompressAlgorithm) cannot be equal to Crypto.NO_COMPRESSION.");
		}
		else
		{
			if ("SnappyDefaultCompression".equals(compressAlgorithm) == true)
			{
				this.stream = new SnappyCompressInputStream(this.stream);
			}
			else
			{
				this.stream = new CompressInputStream(this.stream, rawCrc, false, true);
			}

			// This CRC wraps the compressing stream, so it covers the compressed bytes the caller
			// receives, not the raw input.
			if (genCrc)
			{
				transformedCrc = new CRC32();
				this.stream = new CheckedInputStream(this.stream, transformedCrc);
			}
		}
	}
}
