/*
 * Holds a chunk checksum as raw bytes tagged with a ChecksumType, and computes one over a slice of
 * a byte array with XXH3 64 or 128 bits, MD5 or CRC32. A DUMMY type always carries an empty array,
 * so every dummy equals every other dummy and prints as "dummy". isValid compares the byte count
 * with the size the type expects. EMPTY is a shared dummy instance, and empty() returns it.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Arrays;
import java.util.zip.CRC32;

import org.bouncycastle.crypto.digests.MD5Digest;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.XxHashUtil;

/**
 * ChunkChecksum.java
 */

public
class ChunkChecksum
implements Serializable {
	//<editor-fold defaultstate="collapsed" desc="Constants ...">
	public static final ChunkChecksum EMPTY = new ChunkChecksum(new byte[0], ChecksumType.DUMMY);
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Data Members ...">
	public byte[] bytes;
	public ChecksumType type;

	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Constructor">
	public ChunkChecksum(byte[] abChecksum, byte iChecksumTypeID) {
		// Resolves the numeric type id through ChecksumType.fromId, then delegates.
		this(abChecksum, ChecksumType.fromId(iChecksumTypeID));
	}

	public ChunkChecksum(byte[] abChecksum, ChecksumType type) {
		// Null bytes are rejected for every real type; for DUMMY they become an empty array.
		if (abChecksum == null) {
			if (ChecksumType.DUMMY != type)
				throw new IllegalArgumentException("[ChunkChecksum] abChecksum cannot be null");
			abChecksum = new byte[0];
		}
		// Any bytes passed with DUMMY are discarded, so dummy checksums never hold data and equals
		// can ignore them.
		this.bytes = ChecksumType.DUMMY != type
				? abChecksum
				: new byte[0];
		this.type = type;
	}

	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Property getter methods definition">
	public byte[] getBytes() {
		return bytes;
	}

	public ChecksumType getType() {
		return type;
	}

	//</editor-fold>

	public boolean isValid() {
		// A size mismatch is printed to standard output and reported as false instead of throwing.
		if (bytes.length == type.getSize())
			return true;
		System.out.println("[ChunkChecksum] abChecksum of size \""+bytes.length+"\" doesn't match with checksum type \""+type+"\" of size \""+type.getSize()+"\"");
		return false;
	}

	//<editor-fold defaultstate="collapsed" desc="Methods for checksum operations">
	public static ChunkChecksum empty() {
		return EMPTY;
	}

	/**
	 * Keeps only the last four bytes when the array is not already four long; for example, an
	 * 8-byte value keeps indices 4 to 7.
	 */
	public static ChunkChecksum fromCrc32(byte[] abChecksum) {
		byte[] abCrc32Chksum = abChecksum;
		if (abChecksum.length != 4)
			abCrc32Chksum = Arrays.copyOfRange(abChecksum, abChecksum.length-4, abChecksum.length);
		return new ChunkChecksum(abCrc32Chksum, ChecksumType.CRC32);
	}

	public static ChunkChecksum compute(byte[] abChunk,
			int offset, int count, ChecksumType type) {
		byte[] bytes;

		// Dummy types skip hashing entirely and yield an empty array.
		if (type.isDummy()) {
			bytes = new byte[0];
		} else {
			if (ChecksumType.XXH3_64 == type) {
				bytes = XxHashUtil.hash64Bytes(abChunk, offset, count);
			} else if (ChecksumType.XXH3_128 == type) {
				bytes = XxHashUtil.hashBytes(abChunk, offset, count);
			} else if (ChecksumType.MD5 == type) {
				bytes = new byte[16];
				MD5Digest md5 = new MD5Digest();
				md5.update(abChunk, offset, count);
				md5.doFinal(bytes, 0);
			} else if (ChecksumType.CRC32 == type) {
				CRC32 crc32 = new CRC32();
				crc32.update(abChunk, offset, count);
				// CRC32.getValue holds the 32-bit result in a long; the cast keeps those low 32
				// bits before they are converted to bytes.
				bytes = NumberUtil.intToBytes((int)crc32.getValue());
			} else {
				// Any non-dummy type not handled above fails here with a RuntimeException.
				throw new RuntimeException("[ChunkChecksum.getInstance] Unknown checksum to generate");
			}
		}
		return new ChunkChecksum(bytes, type);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ChunkChecksum))
			return false;

		// Types must match first; two dummies are then equal without looking at bytes, and
		// otherwise the arrays are compared element by element.
		if (type != ((ChunkChecksum)o).getType())
			return false;

		if (type.isDummy())
			return true;

		return Arrays.equals(bytes, ((ChunkChecksum)o).getBytes());
	}
	
	@Override
	public String toString() {
		if (type.isDummy()) {
			return "dummy";
		}
		
		StringBuffer s = new StringBuffer();
		for (int i=0; i < bytes.length; i++) {
			// Each byte is masked to 0..255 and printed as two uppercase hex digits; for example,
			// byte -1 gives FF and 10 gives 0A.
			s.append(String.format("%02X", ((bytes[i] & 0xFF) )));
		}
		return s.toString();
	}
	//</editor-fold>
}
// --- END --- (ChunkChecksum.java) --------------------------------------------------
