package com.ixdaria.cbs;

import com.ixdaria.afc.delta.ChecksumList;
import com.ixdaria.afc.delta.ChecksumMismatchException;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.delta.DeltaConstants.CDCRange;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.delta.DeltaUnit;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.XxhDigestInputStream;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.XXH3Digest;

import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

/**
 * Abstract base for delta helpers. It holds the zero-chunk checksums and shared static checksum
 * checks, and leaves the per-format hooks to subclasses.
 */
public abstract class DeltaUtil {
	/**
	 * This is read once, when the class loads. Only the string "true", in any letter case, sets
	 * it, so changing the property later has no effect.
	 */
	public static final boolean checksumDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.ifdv3.DeltaUtil.disableChecksum"));
	
	protected static int defaultChunkSize = 64 * 1024;
	protected static byte fillByte = (byte)0;
	/**
	 * Static initialisers run in text order, so this array takes the value fillByte has at that
	 * point: eight copies of it.
	 */
	protected static final byte[] zeroBytes = {fillByte, fillByte, fillByte, fillByte, fillByte, fillByte, fillByte, fillByte};
	
	public static final DeltaConstants.ChunkChecksum zeroChecksum8MB;
	public static final DeltaConstants.ChunkChecksum zeroChecksum4MB;
	public static final DeltaConstants.ChunkChecksum zeroChecksum2MB;
	public static final DeltaConstants.ChunkChecksum zeroChecksum1MB;
	public static final DeltaConstants.ChunkChecksum zeroChecksum512KB;
	public static final DeltaConstants.ChunkChecksum zeroChecksum256KB;
	public static final DeltaConstants.ChunkChecksum zeroChecksum128KB;
	public static final DeltaConstants.ChunkChecksum zeroChecksum64KB;
	
	static {
		// all zero checksums are computed from the same filled buffer
		byte[] zeroBuf = new byte[8 * 1024 * 1024];
		// The buffer is 8 MB, the largest size. Each smaller checksum hashes only a leading slice
		// of it; for example, the 64 KB one uses offset 0 and length 65536.
		Arrays.fill(zeroBuf, fillByte);
		// These use DeltaFileGenerator.chunkChecksumType as it stands when this class initialises.
		// Being final, they keep that type afterwards.
		zeroChecksum8MB = DeltaConstants.ChunkChecksum.compute(zeroBuf, 0, 8 * 1024 * 1024, DeltaFileGenerator.chunkChecksumType);
		zeroChecksum4MB = DeltaConstants.ChunkChecksum.compute(zeroBuf, 0, 4 * 1024 * 1024, DeltaFileGenerator.chunkChecksumType);
		zeroChecksum2MB = DeltaConstants.ChunkChecksum.compute(zeroBuf, 0, 2 * 1024 * 1024, DeltaFileGenerator.chunkChecksumType);
		zeroChecksum1MB = DeltaConstants.ChunkChecksum.compute(zeroBuf, 0, 1 * 1024 * 1024, DeltaFileGenerator.chunkChecksumType);
		zeroChecksum512KB = DeltaConstants.ChunkChecksum.compute(zeroBuf, 0, 512 * 1024, DeltaFileGenerator.chunkChecksumType);
		zeroChecksum256KB = DeltaConstants.ChunkChecksum.compute(zeroBuf, 0, 256 * 1024, DeltaFileGenerator.chunkChecksumType);
		zeroChecksum128KB = DeltaConstants.ChunkChecksum.compute(zeroBuf, 0, 128 * 1024, DeltaFileGenerator.chunkChecksumType);
		zeroChecksum64KB = DeltaConstants.ChunkChecksum.compute(zeroBuf, 0, 64 * 1024, DeltaFileGenerator.chunkChecksumType);
	}
	
	/**
	 * Returns false for any length that has no zero checksum, so the null from getZeroChecksum
	 * never reaches equals.
	 */
	protected static boolean matchesZeroChecksum(DeltaConstants.ChunkChecksum checksum, int chunkLen) {
		DeltaConstants.ChunkChecksum zeroChkSum = getZeroChecksum(chunkLen);
		if (null == zeroChkSum) return false;
		
		return zeroChkSum.equals(checksum);
	}
	
	/**
	 * Gets the zero checksum defined for this implementation.
	 * 
	 * @param chunkLen		The length of this zero checksum.
	 * @return the zero checksum. If the specified chunkLen is out of zero checksum range, then null is returned.
	 */
	protected static DeltaConstants.ChunkChecksum getZeroChecksum(int chunkLen) {
		// 8 MB is answered here directly. Every other length goes through the CDCRange lookup by
		// maximum size.
		if (8 * 1024 * 1024 == chunkLen) {
			return zeroChecksum8MB;
		}
		
		// A length matching no range's maximum size gives null.
		CDCRange cdcRange = CDCRange.getCDCRangeUsingMaxSize(chunkLen);
		return (cdcRange != null ? cdcRange.getZeroChecksum() : null);
	}
	
	protected abstract ChecksumList createReader(DeltaSettings settings, InputStream is);
	
	/**
	 * Hook point; subclasses may return a different unit than the one passed in.
	 */
	protected DeltaUnit filterDeltaUnit(DeltaSettings settings, DeltaUnit delta, long newChunkPos, byte[] preChunkBuf, ListenerDispatcher listeners) {
		// do nothing by default
		return delta;
	}
	
	/**
	 * The default returns null, so callers must accept a null result from subclasses that do not
	 * override this.
	 */
	protected DeltaBase buildDeltaUnit(byte[] newChunkBuf, int newChunkBufStart, int newChunkSize, long newChunkPos, boolean isLast, boolean isLastDelta, ListenerDispatcher listeners) {
		return null;
	}
	
	public void onChunkProcessed(int chunkStart, int chunkLen, ListenerDispatcher listeners) {
		// do nothing by default
	}
	
	/**
	 * No chunk is skipped unless a subclass overrides this.
	 */
	public boolean canSkip(ListenerDispatcher listeners) {
		// do nothing by default
		return false;
	}
	
	public abstract boolean isChecksumEnabled();
	public abstract boolean isValidFor(DeltaSettings settings);
	public abstract boolean isCompatibleWith(DeltaSettings settings);

	/**
	 * Compute a checksum for a byte array
	 * 
	 * @param byteToChk	- The data to be digest
	 * @param off				- byteToChk offset
	 * @param len				- byteToChk length
	 * @param compareChksum		- The checksum whose type is used
	 * @return	a checksum of the same type as compareChksum
	 */
	public static ChunkChecksum computeChecksum(byte[] byteToChk, int off, int len, ChunkChecksum compareChksum) {
		if (compareChksum == null) {
			throw new IllegalArgumentException("[DeltaUtil.getDataChecksum] compareChksum cannot be null");
		}
		
		// Only the type of compareChksum is used; its value is not compared.
		return DeltaConstants.ChunkChecksum.compute(byteToChk, off, len, compareChksum.getType());
	}

	/**
	 * Compare two checksum object
	 * 
	 * @param dataChecksum - data checksum
	 * @param compareChksum - checksum to compare to
	 * @return false if the data checksum or compareChksum is invalid or they differ
	 */
	public static boolean isChecksumMatch(ChunkChecksum dataChecksum, ChunkChecksum compareChksum) {
		if (compareChksum == null) {
			throw new IllegalArgumentException("[DeltaUtil.isChecksumMatch] compareChksum cannot be null");
		}
		if (dataChecksum == null) {
			throw new IllegalArgumentException("[DeltaUtil.isChecksumMatch] dataChecksum cannot be null");
		}
		
		// An invalid checksum never matches, even one equal to another invalid checksum.
		return dataChecksum.isValid() && compareChksum.isValid() && dataChecksum.equals(compareChksum);
	}
	
	/**
	 * Verify checksum match for a data buffer
	 * 
	 * @param byteToChk	- The data to be digest
	 * @param off				- byteToChk offset
	 * @param len				- byteToChk length
	 * @param compareChksum		- The checksum to be compared
	 * @return false if checksum doesn't match or either checksum is invalid
	 */
	public static boolean isDataMatch(byte[] byteToChk, int off, int len, ChunkChecksum compareChksum) {
		if (compareChksum == null) {
			throw new IllegalArgumentException("[DeltaUtil.isChecksumMatch] compareChksum cannot be null");
		}
		
		// The computed checksum is also checked for validity, so an invalid computation reports
		// false instead of throwing.
		return isChecksumMatch(DeltaConstants.ChunkChecksum.compute(byteToChk, off, len, compareChksum.getType()), compareChksum);
	}

	/**
	 * Method to get a InputStream for checksum computation
	 * 
	 * @param is					- The input stream
	 * @param chksumType			- The chunk checksum type
	 * @return	a stream which computes a checksum of the given type over the data read
	 */
	public static ChecksumInputStream getChecksumInputStream(InputStream is, ChunkChecksum.ChecksumTypes chksumType) throws NoSuchAlgorithmException {
		// The checksum covers only the bytes read through the returned stream, so read to the end
		// before calling getChecksum.
		if (is == null) throw new IllegalArgumentException("[DeltaUtil.getChecksumInputStream] is cannot be null");
		if (chksumType == null) throw new IllegalArgumentException("[DeltaUtil.getChecksumInputStream] chksumType cannot be null");
		// Dummy types pass the data through unhashed and always report DUMMY.
		if(chksumType.isDummy()) {
			// Do nothing
			return new ChecksumInputStream(is){
				@Override
				protected DeltaConstants.ChunkChecksum computeChecksum() {
					return DeltaConstants.ChunkChecksum.DUMMY;
				}
			};
		} else if ((ChunkChecksum.ChecksumTypes.XXH3_64 == chksumType) || (ChunkChecksum.ChecksumTypes.XXH3_128 == chksumType)) {
			XXH3Digest digest;
			if (ChunkChecksum.ChecksumTypes.XXH3_64 == chksumType) {
				digest = XXH3Digest.create64Bit();
			} else {
				digest = XXH3Digest.create128Bit();
			}
			
			final XxhDigestInputStream digestStream = new XxhDigestInputStream(is, digest);
			return new ChecksumInputStream(digestStream){
				
				@Override
				protected ChunkChecksum computeChecksum() {
					// The buffer size comes from the type, so one branch serves both the 64-bit
					// and the 128-bit XXH3 widths.
					byte[] chksum = new byte[chksumType.getSize()];
					digestStream.hash(chksum, 0);
					return new ChunkChecksum(chksum, chksumType);
				}
			};
			
		} else if (ChunkChecksum.ChecksumTypes.MD5 == chksumType) {
			final DigestInputStream digestStream = new DigestInputStream(is, MessageDigest.getInstance("MD5"));
			return new ChecksumInputStream(digestStream){
				
				@Override
				protected ChunkChecksum computeChecksum() {
					// MessageDigest.digest() resets the digest, so a second call would hash
					// nothing; ChecksumInputStream caches the first result.
					return new ChunkChecksum(digestStream.getMessageDigest().digest(), chksumType);
				}
			};
			
		} else if (ChunkChecksum.ChecksumTypes.CRC32 == chksumType) {
			final CheckedInputStream checkedStream = new CheckedInputStream(is, new CRC32());

			return new ChecksumInputStream(checkedStream){
				
				@Override
				protected ChunkChecksum computeChecksum() {
					// getValue holds 32 significant bits in a long. The int cast keeps that bit
					// pattern; for example, 0xCBF43926L becomes the int with the same bits.
					return new DeltaConstants.ChunkChecksum(
							ByteUtil.intToBytes((int)checkedStream.getChecksum().getValue()), ChunkChecksum.ChecksumTypes.CRC32);
				}
			};
			
		} else {
			// Any other type fails here instead of returning a stream with no checksum.
			throw new UnsupportedOperationException("[ChunkChecksum.getVerifyInputStream] Unsupported type: " + chksumType);
		}
	}

	/**
	 * Checks that both checksums are valid and equal.
	 * 
	 * @param checksum			The checksum to be checked.
	 * @param cmpChecksum		The checksum to compare to.
	 * @throws ChecksumMismatchException	If either checksum is invalid or they do not match.
	 */
	public static void checkChecksumMatch(ChunkChecksum checksum, ChunkChecksum cmpChecksum) {
		// Every failure leaves through sneakyThrow, so ChecksumMismatchException propagates
		// unwrapped although nothing is declared.
		try {
			if (checksum == null) {
				throw new IllegalArgumentException("[DeltaUtil.checkChecksumMatch] checksum cannot be null");
			}
			if (cmpChecksum == null) {
				throw new IllegalArgumentException("[DeltaUtil.checkChecksumMatch] cmpChecksum cannot be null");
			}
			// Validity is checked before equality, so two equal but invalid checksums still fail.
			if (!checksum.isValid()) {
				throw new ChecksumMismatchException("Invalid checksum", checksum, cmpChecksum);
			}
			if (!cmpChecksum.isValid()) {
				throw new ChecksumMismatchException("Invalid cmpChecksum", checksum, cmpChecksum);
			}
			if (!checksum.equals(cmpChecksum)) {
				throw new ChecksumMismatchException("Checksum mismatch", checksum, cmpChecksum);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	/**
	 * Hashes byteToChk from off for len bytes with cmpChecksum's type, then throws as
	 * checkChecksumMatch does.
	 */
	public static void checkDataChecksumMatch(byte[] byteToChk, int off, int len, ChunkChecksum cmpChecksum) {
		if (cmpChecksum == null) {
			throw new IllegalArgumentException("[DeltaUtil.checkChecksumMatch] cmpChecksum cannot be null");
		}
		
		checkChecksumMatch(DeltaConstants.ChunkChecksum.compute(byteToChk, off, len, cmpChecksum.getType()), cmpChecksum);
	}
	
	/**
	 * Accepts exactly one OPEN unit (0), then any number of type 1 or 2 units, then one CLOSE unit
	 * (3), then end of file. IOException passes through unwrapped.
	 */
	public static void validateDeltaFile(String fullPath, GeneralEvent event) throws DeltaException, IOException {
		int deltaCount = 0;
		// Closed in finally on every path, including the early return after CLOSE.
		BufferedRandomAccessFile deltaReader = new BufferedRandomAccessFile(fullPath, "r"); 
		try {
			DeltaUnit unit = DeltaUnit.read(deltaReader, true, event);
			// Counts only successful reads; a read that throws is not counted.
			++deltaCount;
			
			// 0 is OPEN_TYPE
			if (0 != unit.getType()) {
				throw new DeltaException("First delta unit is not OPEN_TYPE:" + unit);
			}
			
			// This loop ends only by returning after CLOSE or by an exception; a file that ends
			// before CLOSE throws from DeltaUnit.read.
			do {
				unit = DeltaUnit.read(deltaReader, true, event);
				++deltaCount;
				
				// 3 is CLOSE_TYPE
				if (unit.getType() == 3) {
					// check if there is anything else after CLOSE
					DeltaUnit eofUnit = null;
					
					try {
						eofUnit = DeltaUnit.read(deltaReader, true, event);		// throws DeltaException if nothing else after CLOSE
						++deltaCount;
					} catch (DeltaException e) {
						// nothing else after CLOSE
					}
					
					// throw exception if there is something after CLOSE
					if (eofUnit != null) {
						throw new DeltaException("Delta unit exists after CLOSE_TYPE:" + eofUnit);
					}
					
					return;
				} else if ((unit.getType() != 1) && (unit.getType() != 2)) {
					throw new DeltaException("Unexpected delta unit after OPEN_TYPE:" + unit);
				}
			} while (true);
		} catch (DeltaException e) {
			// The message records where the reader stood and the file size; for example,
			// pointer=120/4096 means byte 120 of a 4096-byte file.
			throw new DeltaException("Delta file \"" + fullPath + "\" is invalid(pointer=" + deltaReader.getFilePointer() + 
					"/" + deltaReader.getFileSize() + ",valid delta unit read=" + deltaCount + "). Reason=" + e.getMessage(), e);
		} finally {
			deltaReader.close();
		}
	}

	/**
	 * Two uppercase hex digits per byte; for example, {0x0A, 0xFF} gives "0AFF".
	 */
	private static String toHexString(byte[] bs, int offset, int length) {
		if (bs == null) return "null";
		if (bs.length < offset + length) return bs.length + "<" + offset + length;
		
		StringBuffer buf = new StringBuffer();
		for (int i = offset; i < offset + length; i++) {
			buf.append(String.format("%02X", (bs[i] & 0xff)));
		}
		return buf.toString();
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original Throwable is thrown as is. The
		// RuntimeException return type only lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}

}
