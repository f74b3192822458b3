/*
 * Computes a checksum for one chunk over the bytes streamed through it and tracks whether the
 * chunk was read to its expected length. The constructor picks the algorithm and the expected
 * length from the ChunkInfo. ShrinkFileInputStream then passes each run of bytes it reads to
 * update. When the stream closes, it asks isComplete, takes getHash only for complete chunks, and
 * calls release for every chunk.
 */
package com.ixdaria.sharepoint;

import java.util.zip.CRC32;
import java.util.zip.Checksum;

import org.bouncycastle.crypto.digests.MD5Digest;

import com.ixdaria.afc.io.StreamEncoder;
import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.XxHashDigest;

class ChunkVerifier
{
	private ChecksumType hashType;
	
	private XxHashDigest xxhashDigest = null;
	private MD5Digest md5Digest = null;
	private Checksum crcChecksum = null;
	private int bytesSeen = 0;
	

	private int expectedLength = 0;

	/**
	 * Encoder flags are set from the chunk's data length. When both primary and secondary are
	 * enabled, the checksum type and the raw length are used; otherwise the raw checksum type and
	 * the new offset are used. The shrinkStream argument is not kept.
	 */
	ChunkVerifier(ShrinkFileInputStream shrinkStream, ChunkInfo ci)
	{
		StreamEncoder encoder = new StreamEncoder();
		encoder.setFlags(ci.getDataLength());
		if (encoder.isPrimaryEnabled() && encoder.isSecondaryEnabled())
		{
			hashType = ChecksumType.fromCode(ci.getChecksumType());
			expectedLength = ci.getRawLength();
		}
		else
		{
			hashType = ChecksumType.fromCode(ci.getRawChecksumType());
			expectedLength = ci.getNewOffset();
		}

		// A type with no matching branch leaves all three digests null, so update only counts
		// bytes and getHash returns ChunkChecksum.empty().
		if (!hashType.isNone())
		{
			if (ChecksumType.XXH3_64 == hashType)
			{
				xxhashDigest = XxHashDigest.newXxh3_64();
			}
			else if (ChecksumType.XXH3_128 == hashType)
			{
				xxhashDigest = XxHashDigest.newXxh3_128();
			}
			else if (ChecksumType.MD5 == hashType)
			{
				md5Digest = new MD5Digest();
			}
			else if (ChecksumType.CRC32 == hashType)
			{
				crcChecksum = new CRC32();
			}
		}
	}

	/**
	 * Exact equality is required: a chunk that saw 70 bytes against an expected 64 is not
	 * complete.
	 */
	public boolean isComplete()
	{
		return this.bytesSeen == this.expectedLength;
	}

	/**
	 * At most one digest is non-null, so only the first match is fed; bytesSeen grows even when no
	 * digest exists.
	 */
	final void update(byte[] buf, int offset, int len)
	{
		if (xxhashDigest != null)
		{
			xxhashDigest.update(buf, offset, len);
		}
		else if (md5Digest != null)
		{
			md5Digest.update(buf, offset, len);
		}
		else if (crcChecksum != null)
		{
			crcChecksum.update(buf, offset, len);
		}

		this.bytesSeen += len;
	}

	/**
	 * This finishes the active digest, so call it once, after all updates. The xxHash and MD5
	 * outputs are sized by the type's length, while the CRC32 value is cast to int before it is
	 * converted to bytes.
	 */
	final ChunkChecksum getHash()
	{
		byte[] hashBuf = null;
		if (xxhashDigest != null)
		{
			hashBuf = new byte[hashType.getLength()];
			xxhashDigest.digest(hashBuf, 0);
		}
		else if (md5Digest != null)
		{
			hashBuf = new byte[hashType.getLength()];
			md5Digest.doFinal(hashBuf, 0);
		}
		else if (crcChecksum != null)
		{
			hashBuf = ByteArrayUtil.toBytes((int) crcChecksum.getValue());
		}

		if (hashBuf != null)
		{
			return new ChunkChecksum(hashBuf, hashType);
		}
		else
		{
			return ChunkChecksum.empty();
		}
	}

	/**
	 * Only the xxHash digest is released here.
	 */
	final void release()
	{
		if (xxhashDigest != null)
		{
			xxhashDigest.release();
		}
	}
}
