package com.ixdaria.afc.delta;

/**
 * The values shared by the delta classes. The settings themselves stand in the built
 * {@link com.ixdaria.cbs.DeltaConstants}, which reads the same "com.ixdaria.afc.delta.*"
 * properties; DEBUG is the name the afc.delta classes read its debug flag under.
 * The nested ChunkChecksum (with its stored checksum type ids) is not here: its ids are in no file
 * of the tree.
 */
public interface DeltaConstants extends com.ixdaria.cbs.DeltaConstants
{
	/** Read once when the interface initializes, from "com.ixdaria.afc.delta.debug". */
	boolean DEBUG = debugEnabled2;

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
	 * selectable ones). The zero-data checksum (getZeroChecksum) is not here: it needs ChunkChecksum.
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
}
