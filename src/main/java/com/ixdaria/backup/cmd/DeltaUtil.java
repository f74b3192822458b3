/*
 * Shared checksum and delta-file helpers for delta processing. It provides precomputed checksums
 * of all-zero blocks, checks that compare a ChunkChecksum with data or with another checksum,
 * stream wrappers that hash data as it is read, and a sequential validator for the unit layout of
 * a delta file. Subclasses implement the abstract configuration and reader hooks and may override
 * the no-op defaults. getVerifyInputStream builds on getChecksumInputStream. The zero-checksum
 * lookups build on the constants filled in by the static block.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.delta.ChecksumMismatchException;
import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.delta.DeltaConstants.CDCRange;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum.ChecksumTypes;
import com.ixdaria.afc.delta.ChecksumList;
import com.ixdaria.afc.delta.DeltaUnit;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.cbs.DeltaFileGenerator;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.ListenerDispatcher;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.XxhDigestInputStream;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.XXH3Digest;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import lombok.SneakyThrows;

public abstract class DeltaUtil
	{
	/**
	 * True only when the system property equals "true" in any letter case; a missing property
	 * gives false because equalsIgnoreCase(null) is false.
	 */
	public static final boolean checksumDisabled =
		"true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.delta.ifdv3.DeltaUtil.disableChecksum" ) );

	protected static int chunkSize = 0x10000; // 64K
	protected static byte zeroByte = 0;
	protected static final byte[] zeroBlock = {zeroByte, zeroByte, zeroByte, zeroByte, zeroByte, zeroByte, zeroByte, zeroByte};
	/**
	 * Each of these is assigned once in the static block below, when the class loads.
	 */
	public static final ChunkChecksum zeroChecksum8M;
	public static final ChunkChecksum zeroChecksum4M;
	public static final ChunkChecksum zeroChecksum2M;
	public static final ChunkChecksum zeroChecksum1M;
	public static final ChunkChecksum zeroChecksum512K;
	public static final ChunkChecksum zeroChecksum256K;
	public static final ChunkChecksum zeroChecksum128K;
	public static final ChunkChecksum zeroChecksum64K;

	// Checksums of all-zero blocks of each chunk size
	static
		{
		// One 8 MiB buffer serves every size: each constant hashes a prefix starting at offset 0,
		// so zeroChecksum64K covers the first 65536 bytes.
		byte[] ab = new byte[8 * 1024 * 1024];
		Arrays.fill( ab, zeroByte );

		// The constants use DeltaFileGenerator.chunkChecksumType, so they only equal checksums computed
		// with that same type.
		zeroChecksum8M = ChunkChecksum.compute( ab, 0, ab.length, DeltaFileGenerator.chunkChecksumType );
		zeroChecksum4M = ChunkChecksum.compute( ab, 0, 4 * 1024 * 1024, DeltaFileGenerator.chunkChecksumType );
		zeroChecksum2M = ChunkChecksum.compute( ab, 0, 2 * 1024 * 1024, DeltaFileGenerator.chunkChecksumType );
		zeroChecksum1M = ChunkChecksum.compute( ab, 0, 1 * 1024 * 1024, DeltaFileGenerator.chunkChecksumType );
		zeroChecksum512K = ChunkChecksum.compute( ab, 0, 512 * 1024, DeltaFileGenerator.chunkChecksumType );
		zeroChecksum256K = ChunkChecksum.compute( ab, 0, 256 * 1024, DeltaFileGenerator.chunkChecksumType );
		zeroChecksum128K = ChunkChecksum.compute( ab, 0, 128 * 1024, DeltaFileGenerator.chunkChecksumType );
		zeroChecksum64K = ChunkChecksum.compute( ab, 0, 64 * 1024, DeltaFileGenerator.chunkChecksumType );
		}

	public abstract boolean isApplicationSupportBackupMacResourceData();

	public abstract boolean isZeroOutVirtualDiskSwapFile( DeltaConfig oDeltaConfig );

	public abstract boolean isZeroOutVirtualDiskUnAllocatedClusters( DeltaConfig oDeltaConfig );

	protected abstract ChecksumList createDeltaReader( DeltaConfig oDeltaConfig, InputStream oIs );

	/**
	 * By default the unit passes through unchanged; subclasses can replace or drop it.
	 */
	protected DeltaUnit filterDeltaUnit( DeltaConfig oDeltaConfig, DeltaUnit oDeltaUnit, long lDeltaFileOffset, byte[] abPrevChecksum, ListenerDispatcher oLogger )
		{
		return oDeltaUnit;
		}

	/**
	 * The default creates no chunk and returns null, so callers get a chunk only from a subclass
	 * override.
	 */
	protected DeltaBase createDeltaChunk( byte[] abData, int iOffset, int iLength, long lCrypto, boolean bIgnoreDuplicatedEntry, boolean bMigratedSameBlock, ListenerDispatcher oLogger )
		{
		return null;
		}

	/**
	 * This method and the two after it are inert defaults: nothing happens, false is returned, or
	 * null is returned.
	 */
	public void processUseSubChunks( int iUseSubChunksOption, int iChunkSize, ListenerDispatcher oLogger )
		{
		}

	public boolean isIFDv3BackupFileContainsV2Chunks( ListenerDispatcher oLogger )
		{
		return false;
		}

	public Object getPrevFile()
		{
		return null;
		}

	/**
	 * compareChksum supplies only the checksum type; its value is ignored, so the result can be
	 * compared with it directly.
	 */
	public static ChunkChecksum getDataChecksum( byte[] abData, int iOffset, int iLength, ChunkChecksum compareChksum )
		{
		if ( compareChksum == null )
			throw new IllegalArgumentException( "[DeltaUtil.getDataChecksum] compareChksum cannot be null" );

		return ChunkChecksum.compute( abData, iOffset, iLength, compareChksum.getType() );
		}

	public static boolean isChecksumMatch( ChunkChecksum dataChecksum, ChunkChecksum compareChecksum )
		{
		if ( compareChecksum == null )
			throw new IllegalArgumentException( "[DeltaUtil.isChecksumMatch] compareChksum cannot be null" );
		if ( dataChecksum == null )
			throw new IllegalArgumentException( "[DeltaUtil.isChecksumMatch] dataChecksum cannot be null" );

		// Both checksums must be valid, so two equal but invalid checksums still give false.
		return dataChecksum.isValid() && compareChecksum.isValid() && dataChecksum.equals( compareChecksum );
		}

	public static boolean isChecksumMatch( byte[] abData, int iOffset, int iLength, ChunkChecksum compareChecksum )
		{
		if ( compareChecksum == null )
			throw new IllegalArgumentException( "[DeltaUtil.isChecksumMatch] compareChksum cannot be null" );

		// The data is hashed with the type of compareChecksum so that both sides use the same
		// algorithm.
		return DeltaUtil.isChecksumMatch( ChunkChecksum.compute( abData, iOffset, iLength, compareChecksum.getType() ), compareChecksum );
		}

	/***
	 * Get a verify input stream from stream in constructor which can compute the checksum using the specified checksum type and compare the checksum against abChksum.
	 * The checksum is compared when the stream is closed.
	 * 
	 * @param is InputStream to be read.
	 * @param abChksum Original checksum
	 * @throws NoSuchAlgorithmException
	 * @throws IllegalArgumentException if is is null.
	 */
	public static InputStream getVerifyInputStream( InputStream is, ChunkChecksum abChksum ) throws NoSuchAlgorithmException
		{
		if ( is == null )
			throw new IllegalArgumentException( "[DeltaUtil.getVerifyInputStream] is cannot be null" );

		// The type of the expected checksum decides which hashing stream wraps the input.
		ChecksumTypes chksumType = abChksum.getType();
		if ( abChksum.getValue() == null )
			throw new IllegalArgumentException( "[DeltaUtil.getVerifyInputStream] abChksum cannot be null" );

		CachedChecksumInputStream chkChkSumInputStream = getChecksumInputStream( is, chksumType );

		// Bytes reach the digest only as the caller reads them, and comparison happens in close. A
		// stream closed before its end is therefore checked against the hash of the bytes read so
		// far.
		return new FilterInputStream( chkChkSumInputStream )
			{
				@Override
				@SneakyThrows
				public void close() throws IOException
					{
					// The underlying streams are closed before comparing, so a mismatch exception
					// still leaves them closed.
					super.close();

					ChunkChecksum chksum = chkChkSumInputStream.computeChecksum();

					if ( ! DeltaUtil.isChecksumMatch( chksum, abChksum ) )
						throw new ChecksumMismatchException( chksumType + " checksum mismatch", chksum, abChksum );
					}
			};
		}

	/**
	 * General purpose function to get a checksum input stream based on given checksum type.
	 */
	public static CachedChecksumInputStream getChecksumInputStream( InputStream is, ChecksumTypes chksumType ) throws NoSuchAlgorithmException
		{
		if ( is == null )
			throw new IllegalArgumentException( "[DeltaUtil.getChecksumInputStream] is cannot be null" );

		if ( chksumType == null )
			throw new IllegalArgumentException( "[DeltaUtil.getChecksumInputStream] chksumType cannot be null" );

		// Dummy types do no hashing; the result is always ChunkChecksum.DUMMY regardless of the
		// data read.
		if ( chksumType.isDummy() )
			{
			return new CachedChecksumInputStream( is )
				{
					@Override
					protected ChunkChecksum computeChecksum()
						{
						return ChunkChecksum.DUMMY;
						}
				};
			}
		else if ( ChecksumTypes.XXH3_64 == chksumType || ChecksumTypes.XXH3_128 == chksumType )
			{
			// The 64-bit or 128-bit XXH3 state is chosen by type, and XxhDigestInputStream feeds
			// it every byte read.
			XXH3Digest oXxhDigest = ChecksumTypes.XXH3_64 == chksumType ? XXH3Digest.create64Bit() : XXH3Digest.create128Bit();
			XxhDigestInputStream xis = new XxhDigestInputStream( is, oXxhDigest );
			return new CachedChecksumInputStream( xis )
				{
					@Override
					protected ChunkChecksum computeChecksum()
						{
						// The output buffer length comes from the type's size, and the hash is
						// written from offset 0.
						byte[] abChksum = new byte[chksumType.getSize()];
						xis.hash( abChksum, 0 );
						return new ChunkChecksum( abChksum, chksumType );
						}
				};
			}
		else if ( ChecksumTypes.MD5 == chksumType )
			{
			// MessageDigest.getInstance throws NoSuchAlgorithmException when MD5 is unavailable,
			// which is why this method declares it.
			DigestInputStream dis = new DigestInputStream( is, MessageDigest.getInstance( "MD5" ) );
			return new CachedChecksumInputStream( dis )
				{
					@Override
					protected ChunkChecksum computeChecksum()
						{
						// digest() finishes and resets the MessageDigest, so only the first call
						// reflects the data read; getChecksum caches that result.
						return new ChunkChecksum( dis.getMessageDigest().digest(), chksumType );
						}
				};
			}
		else if ( ChecksumTypes.CRC32 == chksumType )
			{
			CheckedInputStream cis = new CheckedInputStream( is, new CRC32() );
			return new CachedChecksumInputStream( cis )
				{
					@Override
					protected ChunkChecksum computeChecksum()
						{
						// The CRC32 value is a 32-bit number held in a long; the int cast keeps
						// exactly those 32 bits before conversion to bytes.
						return new ChunkChecksum( ByteUtil.toBytes( (int)cis.getChecksum().getValue() ), ChecksumTypes.CRC32 );
						}
				};
			}
		else
			throw new UnsupportedOperationException( "[ChunkChecksum.getVerifyInputStream] Unsupported type: " + chksumType );
		}

	/**
	 * A size with no known zero checksum gives false, so such chunks never count as all-zero.
	 */
	protected static boolean isZeroChecksum( ChunkChecksum oChecksum, int iChunkSize )
		{
		ChunkChecksum oZeroChecksum = DeltaUtil.getZeroChecksum( iChunkSize );

		if ( oZeroChecksum == null )
			{
			return false;
			}
		return oZeroChecksum.equals( oChecksum );
		}

	/**
	 * 8 MiB (8388608) is answered from the constant; every other size is looked up through the CDC
	 * range whose maximum equals it, and null comes back when none does.
	 */
	protected static ChunkChecksum getZeroChecksum( int iChunkSize )
		{
		if ( 8 * 1024 * 1024 == iChunkSize )
			{
			return DeltaUtil.zeroChecksum8M;
			}

		CDCRange oCDCRange = CDCRange.getCDCRangeUsingMaxSize( iChunkSize );
		return oCDCRange != null ? oCDCRange.getZeroChecksum() : null;
		}

	@SneakyThrows
	public static void checkChecksumMatch( ChunkChecksum checksum, ChunkChecksum cmpChecksum )
		{
		if ( checksum == null )
			{
			throw new IllegalArgumentException( "[DeltaUtil.checkChecksumMatch] checksum cannot be null" );
			}

		if ( cmpChecksum == null )
			{
			throw new IllegalArgumentException( "[DeltaUtil.checkChecksumMatch] cmpChecksum cannot be null" );
			}

		if ( ! checksum.isValid() )
			{
			throw new ChecksumMismatchException( "Invalid checksum", checksum, cmpChecksum );
			}

		if ( ! cmpChecksum.isValid() )
			{
			throw new ChecksumMismatchException( "Invalid cmpChecksum", checksum, cmpChecksum );
			}

		if ( !checksum.equals( cmpChecksum ) )
			{
			throw new ChecksumMismatchException( "Checksum mismatch", checksum, cmpChecksum );
			}
		}

	/**
	 * Hashes the data with the type of cmpChecksum and then applies the same throwing checks.
	 */
	public static void checkChecksumMatch( byte[] data, int offset, int length, ChunkChecksum cmpChecksum )
		{
		if ( cmpChecksum == null )
			{
			throw new IllegalArgumentException( "[DeltaUtil.checkChecksumMatch] cmpChecksum cannot be null" );
			}
		checkChecksumMatch( ChunkChecksum.compute( data, offset, length, cmpChecksum.getType() ), cmpChecksum );
		}

	/***
	 * Perform sequential scan of the given delta file. This scan checks for incomplete backup and junk data at the end of the delta file.
	 * 
	 * @throws DeltaException if delta unit is not valid.
	 */
	public static void validateDeltaFile( String sAbsPath, GeneralEvent event ) throws DeltaException, IOException
		{
		// Opened read-only and closed in the finally block on every path.
		BufferedRandomAccessFile brafRead = new BufferedRandomAccessFile( sAbsPath, "r" );
		// Counts units that parsed successfully; the count appears in the error message to show
		// how far the scan got.
		int iTotalValidDeltaUnitRead = 0;
		try
			{
			DeltaUnit oDeltaUnit = null;

			boolean bReadDeltaChunk = true;
			// The first unit must have type 0; anything else fails at once.
			oDeltaUnit = DeltaUnit.read( brafRead, bReadDeltaChunk, event );
			iTotalValidDeltaUnitRead++;
			// 0 = OPEN_TYPE
			if ( 0 != oDeltaUnit.getType() )
				{
				throw new DeltaException( "First delta unit is not OPEN_TYPE:" + oDeltaUnit );
				}

			// After the opening unit, types 1 and 2 are accepted until a type 3 closing unit
			// appears. Any other type fails, and a read that throws DeltaException ends the scan
			// through the catch.
			for ( ;; )
				{
				oDeltaUnit = DeltaUnit.read( brafRead, bReadDeltaChunk, event );
				iTotalValidDeltaUnitRead++;
				// 3 = CLOSE_TYPE
				if ( 3 == oDeltaUnit.getType() )
					{
					DeltaUnit oTailDeltaUnit = null;
					try
						{
						// After the closing unit, another read is expected to throw. If it
						// succeeds, a trailing unit exists and the file is rejected. For example,
						// with units 0, 1, 2, 3 followed by junk that parses as a unit, the
						// message reports 5 valid units.
						oTailDeltaUnit = DeltaUnit.read( brafRead, bReadDeltaChunk, event );
						iTotalValidDeltaUnitRead++;
						}
					catch ( DeltaException ex )
						{
						// This is expected.
						}

					if ( oTailDeltaUnit != null )
						throw new DeltaException( "Delta unit exists after CLOSE_TYPE:" + oTailDeltaUnit );
					break;
					}
				else if ( 1 == oDeltaUnit.getType() || 2 == oDeltaUnit.getType() )
					{
					// These are expected.
					}
				else
					throw new DeltaException( "Unexpected delta unit after OPEN_TYPE:" + oDeltaUnit );
				}
			}
		catch ( DeltaException ex )
			{
			// Every DeltaException is rewrapped with the path, the file pointer against the file
			// length, and the unit count, keeping the original as the cause. IOExceptions pass
			// through unwrapped.
			throw new DeltaException( "Delta file \"" + sAbsPath + "\" is invalid(pointer=" + brafRead.getFilePointer() + "/" + brafRead.length() + ",valid delta unit read=" +
					iTotalValidDeltaUnitRead + "). Reason=" + ex.getMessage(), ex );
			}
		finally
			{
			brafRead.close();
			}
		}

	/**
	 * Bytes are masked with 0xff so a negative byte prints as two digits: -1 becomes FF. When the
	 * range runs past the array, a short length message is returned instead of reading out of
	 * bounds.
	 */
	static String toHexString( byte[] abData, int iOffset, int iLength )
		{
		if ( abData == null )
			return "null";

		if ( abData.length < ( iOffset + iLength ) )
			return abData.length + "<" + iOffset + iLength;

		StringBuffer oSb = new StringBuffer();
		for ( int i = iOffset; i < ( iOffset + iLength ); i++ )
			{
			oSb.append( String.format( "%02X", ( abData[i] & 0xff ) ) );
			}
		return oSb.toString();
		}
	}
