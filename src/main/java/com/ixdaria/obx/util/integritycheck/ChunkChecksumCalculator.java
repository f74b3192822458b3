package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.cloud.ShrinkFileInfoList;
import com.ixdaria.afc.cloud.ShrinkFileInfoList$Item;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.XXH3Digest;

import java.util.zip.CRC32;
import java.util.zip.Checksum;

import org.bouncycastle.crypto.digests.MD5Digest;

/**
 * ChunkChecksumCalculator is responsible to manage the checksum
 * calculation of a chunk read from an InputStream.
 * Call update() to update with the bytes within the current chunk.
 * Once completed, call computeChecksum() to generate the checksum.
 */
class ChunkChecksumCalculator
{
	/**
	 * With both encryption and compression disabled, the raw checksum type and raw length are
	 * used; otherwise the stored type and length.
	 */
	private DeltaConstants.ChunkChecksum.ChecksumTypes checksumType;
	private XXH3Digest xxh3Digest = null;
	private MD5Digest md5Digest = null;
	private Checksum crc32 = null;

	private int bytesProcessed = 0;
	private int expectedLength = 0;

	ChunkChecksumCalculator(ShrinkFileInputStream in, ShrinkFileInfoList$Item item)
	{
		CryptoSettings crypto = new CryptoSettings();
		crypto.setCryptoString(Long.toString(item.getCrypto()));

		if (crypto.isNoEncryption() && crypto.isNoCompression())
		{
			checksumType = DeltaConstants.ChunkChecksum.ChecksumTypes.getInstance(item.getRawChecksumType());
			expectedLength = item.getRawLength();
		}
		else
		{
			checksumType = DeltaConstants.ChunkChecksum.ChecksumTypes.getInstance(item.getChecksumType());
			expectedLength = item.getLength();
		}

		// Dummy or unknown types create no digest, so update only counts bytes and computeChecksum
		// returns the dummy checksum.
		if (!checksumType.isDummy())
		{
			if (DeltaConstants.ChunkChecksum.ChecksumTypes.XXH3_64 == checksumType)
			{
				xxh3Digest = XXH3Digest.create64Bit();
			}
			else if (DeltaConstants.ChunkChecksum.ChecksumTypes.XXH3_128 == checksumType)
			{
				xxh3Digest = XXH3Digest.create128Bit();
			}
			else if (DeltaConstants.ChunkChecksum.ChecksumTypes.MD5 == checksumType)
			{
				md5Digest = new MD5Digest();
			}
			else if (DeltaConstants.ChunkChecksum.ChecksumTypes.CRC32 == checksumType)
			{
				crc32 = new CRC32();
			}
		}
	}

	/**
	 * True only when exactly the expected number of bytes went through update.
	 */
	public boolean isComplete()
	{
		return bytesProcessed == expectedLength;
	}

	/**
	 * Update the checksum calculator with bytes from current chunk.
	 *
	 * @param buf   - the bytes just read from input stream
	 * @param start - the starting index within the buf
	 * @param len   - the length of the bytes to be processed
	 */
	final void update(byte[] buf, int start, int len)
	{
		if (xxh3Digest != null)
			xxh3Digest.update(buf, start, len);
		else if (md5Digest != null)
			md5Digest.update(buf, start, len);
		else if (crc32 != null)
			crc32.update(buf, start, len);

		bytesProcessed += len;
	}

	/**
	 * Compute the checksum output now.
	 *
	 * @return a ChunkChecksum object
	 */
	final DeltaConstants.ChunkChecksum computeChecksum()
	{
		byte[] checksumBytes = null;
		if (xxh3Digest != null)
		{
			checksumBytes = new byte[checksumType.getSize()];
			xxh3Digest.digest(checksumBytes, 0);
		}
		else if (md5Digest != null)
		{
			checksumBytes = new byte[checksumType.getSize()];
			md5Digest.doFinal(checksumBytes, 0);
		}
		else if (crc32 != null)
			checksumBytes = ByteUtil.toBytes((int)crc32.getValue());

		return checksumBytes != null ? new DeltaConstants.ChunkChecksum(checksumBytes, checksumType) : DeltaConstants.ChunkChecksum.DUMMY;
	}

	/**
	 * Release any resources used for the calculation.
	 */
	final void release()
	{
		if (xxh3Digest != null)
			xxh3Digest.close();
	}
}
