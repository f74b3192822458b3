package com.ixdaria.afc.delta;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.zip.CRC32;

import com.ixdaria.afc.util.ByteUtil;

import net.openhft.hashing.LongHashFunction;
import net.openhft.hashing.LongTupleHashFunction;

/**
 * The values shared by the delta classes. The settings themselves stand in the built
 * {@link com.ixdaria.cbs.DeltaConstants}, which reads the same "com.ixdaria.afc.delta.*"
 * properties; DEBUG is the name the afc.delta classes read its debug flag under.
 * The nested ChunkChecksum is a chunk's checksum with its type; the type codes it stores are this
 * build's own (no file of the tree holds them).
 */
public interface DeltaConstants extends com.ixdaria.cbs.DeltaConstants
{
	/** Read once when the interface initializes, from "com.ixdaria.afc.delta.debug". */
	boolean DEBUG = debugEnabled2;

	/** The merge tracing of the 007 DeltaFileReader/DeltaFileGenerator; no file names its own property, so the delta debug flag. */
	boolean DEBUG_MERGE = DEBUG;

	/** The path and unit tracing of the 007 DeltaBuilder/DeltaFileGenerator; the flattened copy (sharepoint.DeltaConstants.COMPARE) reads it from "com.ixdaria.afc.delta.builder.compare". */
	boolean TRACE = DEBUG || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.builder.compare"));

	boolean DEBUG_DELTA = TRACE;

	/** The test switch that stops a delta after 10 MB with a size mismatch (the 006 cbs.DeltaBuilder tests throwEofSizeIncorrect at the same place). */
	boolean DEBUG_TERMINATE_EARLY = throwEofSizeIncorrect;

	/**
	 * The chunk sizes, as the flattened 003 copy (sharepoint.DeltaConstants: DEFAULT_BLOCK_SIZE,
	 * CHUNK_SIZES, CDC_CHUNK_SIZES) holds them under the names the afc.delta callers use (007
	 * DeltaSettings/ExtendedDeltaSettings, 008 DeltaConfig, DeltaBuilder). -1 stands for the default
	 * size; the others are powers of two, as the masks in DeltaBuilder require.
	 */
	int DEFAULT_CHUNK_SIZE = com.ixdaria.cbs.Platform.IS_NAS ? 512 * 1024 : 32 * 1024;

	int[] VALID_CHUNK_SIZES = {-1, 1 * 1024, 2 * 1024, 4 * 1024, 8 * 1024, 16 * 1024, 32 * 1024, 64 * 1024, 128 * 1024, 256 * 1024, 512 * 1024, 8 * 1024 * 1024};

	/** The larger sizes ExtendedDeltaSettings (the copy's DiskDeltaConfig) accepts. */
	int[] EXTENDED_CHUNK_SIZES = {-1, 8 * 1024 * 1024, 16 * 1024 * 1024, 32 * 1024 * 1024};

	/**
	 * The chunk size ranges of content-defined chunking. Written from its callers because no file in
	 * the tree holds it: the constants are the names the callers use (and DeduplicationSettings'
	 * twins), their sizes the ones the names give, declared from the smallest up
	 * (DeduplicationSettings.isDedupeRangeSelectable counts on RANGE_64KB_256KB coming first of the
	 * selectable ones).
	 */
	static enum CDCRange
	{
		RANGE_64KB_256KB(64 * 1024, 256 * 1024),
		RANGE_128KB_512KB(128 * 1024, 512 * 1024),
		RANGE_512KB_2MB(512 * 1024, 2 * 1024 * 1024),
		RANGE_1MB_4MB(1024 * 1024, 4 * 1024 * 1024);

		private final int minSize;
		private final int maxSize;

		CDCRange(int minSize, int maxSize)
		{
			this.minSize = minSize;
			this.maxSize = maxSize;
		}

		public int getMinSize()
		{
			return minSize;
		}

		public int getMaxSize()
		{
			return maxSize;
		}

		private ChunkChecksum zeroChecksum;

		/**
		 * The checksum of an all-zero chunk of the range's maximum size (what the 007/008 DeltaUtil
		 * zero-chunk tests compare a CDC chunk with), in the chunk checksum type the delta generator
		 * uses: the code in "com.ixdaria.afc.delta.ifdv3.DeltaFileGenerator.chunkChecksumType",
		 * default XXH3_128, read as cbs.DeltaFileGenerator reads it. Computed once.
		 */
		public synchronized ChunkChecksum getZeroChecksum()
		{
			if (zeroChecksum == null)
			{
				ChunkChecksum.ChecksumTypes type = ChunkChecksum.ChecksumTypes.XXH3_128;
				String setting = System.getProperty("com.ixdaria.afc.delta.ifdv3.DeltaFileGenerator.chunkChecksumType");
				if (setting != null)
				{
					try
					{
						int code = Integer.parseInt(setting);
						if (code >= 0)
							type = ChunkChecksum.ChecksumTypes.getInstance(code);
					}
					catch (Throwable t) {}
				}
				zeroChecksum = ChunkChecksum.compute(new byte[maxSize], 0, maxSize, type);
			}
			return zeroChecksum;
		}

		/**
		 * The range whose minimum size is exactly minSize, else null.
		 */
		public static CDCRange getCDCRangeUsingMinSize(int minSize)
		{
			for (CDCRange range : values())
			{
				if (range.minSize == minSize) return range;
			}
			return null;
		}

		/**
		 * The range whose maximum size is exactly maxSize, else null.
		 */
		public static CDCRange getCDCRangeUsingMaxSize(int maxSize)
		{
			for (CDCRange range : values())
			{
				if (range.maxSize == maxSize) return range;
			}
			return null;
		}
	}

	/**
	 * A chunk's checksum: the checksum bytes and the type that made them. The index stores the type
	 * as its code (ChecksumTypes.getTypeCode) beside the bytes, and new ChunkChecksum(bytes, code)
	 * reads it back. A DUMMY checksum carries no bytes and matches any other DUMMY one.
	 */
	static class ChunkChecksum
	{
		/**
		 * The checksum kinds, with the length of their checksum in bytes. Written for this build: the
		 * stored code of a type is its position here (the index writes getType().ordinal() and
		 * compares getTypeCode(), the same number); the tree holds no other code list.
		 */
		public static enum ChecksumTypes
		{
			DUMMY(0),
			CRC32(4),
			MD5(16),
			XXH3_64(8),
			XXH3_128(16);

			private final int size;

			ChecksumTypes(int size)
			{
				this.size = size;
			}

			/** The code the index stores for this type. */
			public byte getTypeCode()
			{
				return (byte) ordinal();
			}

			/** The length in bytes of a checksum of this type. */
			public int getSize()
			{
				return size;
			}

			public boolean isDummy()
			{
				return this == DUMMY;
			}

			/** The type stored under code; an unknown code throws IllegalArgumentException. */
			public static ChecksumTypes getInstance(int code)
			{
				ChecksumTypes[] types = values();
				if (code < 0 || code >= types.length)
					throw new IllegalArgumentException("[ChunkChecksum.ChecksumTypes] Unknown checksum type " + code);
				return types[code];
			}
		}

		/** The checksum of a DUMMY-type stream (no bytes; what the DeltaUtil checksum streams report for DUMMY). */
		public static final ChunkChecksum DUMMY = new ChunkChecksum(new byte[0], ChecksumTypes.DUMMY);

		private final byte[] value;

		private final ChecksumTypes type;

		/**
		 * A checksum kept as bare bytes (the restore drill records keep a file's CRC32 as 4 bytes,
		 * a chunk's raw XXH3 as 8 or 16): the type is the one of that length; null gives null.
		 */
		public static ChunkChecksum fromBytes(byte[] value)
		{
			if (value == null)
				return null;
			switch (value.length)
			{
				case 4: return new ChunkChecksum(value, ChecksumTypes.CRC32);
				case 8: return new ChunkChecksum(value, ChecksumTypes.XXH3_64);
				case 16: return new ChunkChecksum(value, ChecksumTypes.XXH3_128);
				default: throw new IllegalArgumentException("[ChunkChecksum.fromBytes] No checksum type of length " + value.length);
			}
		}

		/** fromBytes under the name 008 SourceFileValidator calls. */
		public static ChunkChecksum parse(byte[] value)
		{
			return fromBytes(value);
		}

		/** The checksum read from the index: its bytes and stored type code. */
		public ChunkChecksum(byte[] value, byte typeCode)
		{
			this(value, ChecksumTypes.getInstance(typeCode));
		}

		/** A DUMMY checksum keeps no bytes; any other keeps the array given (not a copy). */
		public ChunkChecksum(byte[] value, ChecksumTypes type)
		{
			this.value = type == ChecksumTypes.DUMMY ? new byte[0] : value;
			this.type = type;
		}

		public ChecksumTypes getType()
		{
			return type;
		}

		/** getType under the name the segment stream checks read it by. */
		public ChecksumTypes getChecksumType()
		{
			return type;
		}

		public byte[] getValue()
		{
			return value;
		}

		/** getValue under the name the segment stream checks read it by. */
		public byte[] getChecksum()
		{
			return value;
		}

		/** True when the bytes have the length of the type's checksum. */
		public boolean isValid()
		{
			return value != null && value.length == type.getSize();
		}

		/**
		 * The checksum of count bytes of data from offset: CRC32 as its 4 bytes big-endian, XXH3
		 * 64-bit as 8 and 128-bit as 16 bytes little-endian (the two halves in the order the hash
		 * gives them), as 009 XXH3Digest.hash64Bytes/hash128Bytes write them, MD5 as its 16 bytes,
		 * DUMMY none.
		 */
		public static ChunkChecksum compute(byte[] data, int offset, int count, ChecksumTypes type)
		{
			byte[] bytes;
			switch (type)
			{
			case CRC32:
				CRC32 crc = new CRC32();
				crc.update(data, offset, count);
				bytes = ByteUtil.toBytes((int) crc.getValue());
				break;
			case MD5:
				try
				{
					MessageDigest md5 = MessageDigest.getInstance("MD5");
					md5.update(data, offset, count);
					bytes = md5.digest();
				}
				catch (NoSuchAlgorithmException e)
				{
					throw new IllegalStateException(e);
				}
				break;
			case XXH3_64:
				bytes = ByteUtil.toBytes(LongHashFunction.xx3().hashBytes(data, offset, count), false);
				break;
			case XXH3_128:
				long[] hash = LongTupleHashFunction.xx128().hashBytes(data, offset, count);
				bytes = new byte[16];
				ByteUtil.writeLong(hash[0], bytes, 0, false);
				ByteUtil.writeLong(hash[1], bytes, 8, false);
				break;
			default:
				bytes = new byte[0];
			}
			return new ChunkChecksum(bytes, type);
		}

		/** Same type and, unless both are DUMMY, the same bytes. */
		@Override
		public boolean equals(Object o)
		{
			if (!(o instanceof ChunkChecksum))
				return false;
			ChunkChecksum other = (ChunkChecksum) o;
			if (type != other.type)
				return false;
			return type == ChecksumTypes.DUMMY || Arrays.equals(value, other.value);
		}

		@Override
		public int hashCode()
		{
			return type == ChecksumTypes.DUMMY ? 0 : 31 * type.hashCode() + Arrays.hashCode(value);
		}

		/** The bytes in upper-case hex, or "dummy". */
		@Override
		public String toString()
		{
			if (type == ChecksumTypes.DUMMY)
				return "dummy";
			StringBuilder s = new StringBuilder();
			for (byte b : value)
				s.append(String.format("%02X", b & 0xFF));
			return s.toString();
		}
	}
}
