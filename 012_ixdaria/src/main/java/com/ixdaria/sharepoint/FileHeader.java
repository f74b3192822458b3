package com.ixdaria.sharepoint;

import java.text.MessageFormat;

/**
 * Header node of a block file. It holds the format version, the node size,
 * the block unit bit size, the reference count, the tree root offset and the
 * heads of the free block lists.
 */
class FileHeader extends BlockNode {
	// Offsets and free block list heads are stored as 6-byte values
	private static final int SMALL_HEADER_SIZE = FILE_HEADER_PREFIX.length + Short.BYTES + Short.BYTES + Byte.BYTES + Integer.BYTES + Byte.BYTES + 6 + 6 * 16;
	/**
	 * Version above 0 adds two int unit sizes and 48 list heads (3 groups of 16) instead of 16.
	 */
	private static final int LARGE_HEADER_SIZE = FILE_HEADER_PREFIX.length + Short.BYTES + Short.BYTES + Byte.BYTES + Integer.BYTES + Byte.BYTES + 6 + Integer.BYTES + Integer.BYTES + 6 * 48;

	private short version;

	private short nodeSize;
	private byte blockUnitBits;
	private int dataUnitSize;
	private int indexUnitSize;
	private int refCount; // total number of ref counts
	private boolean duplicatesAllowed;
	private long treeRootOffset;
	private long headListFreeBlocks[];
	private int headerSize;

	/**
	 * Constructor
	 * 
	 * @param blockDb BlockDb reference
	 * @param shVersion version of BlockDb format
	 * @param nodesize tree node size
	 * @param blockunitbitsize bit of a block size
	 * @param treeRootOffset tree root node block offset
	 * @param duplicatesAllowed whether duplicated keys are allowed
	 * @param blockOffset block offset of this header
	 * @param refCount initial reference count
	 */
	public FileHeader(BlockFile blockDb, short shVersion, short nodesize, byte blockunitbitsize, long treeRootOffset, boolean duplicatesAllowed, long blockOffset, int refCount) {
		this(blockDb, shVersion, nodesize, blockunitbitsize, treeRootOffset, duplicatesAllowed, blockOffset, refCount, 4, 1);
	}

	/**
	 * Constructor
	 * 
	 * @param blockDb BlockDb reference
	 * @param shVersion version of BlockDb format
	 * @param nodesize tree node size
	 * @param blockunitbitsize bit of a block size
	 * @param treeRootOffset tree root node block offset
	 * @param duplicatesAllowed whether duplicated keys are allowed
	 * @param blockOffset block offset of this header
	 * @param refCount initial reference count
	 * @param dataUnitSize number of data units to a block
	 * @param indexUnitSize number of index units to a block
	 */
	public FileHeader(BlockFile blockDb, short shVersion, short nodesize, byte blockunitbitsize, long treeRootOffset, boolean duplicatesAllowed, long blockOffset, int refCount, int dataUnitSize, int indexUnitSize) {
		// A header is a single block: its next offset is -1 and its first and last offsets are its
		// own.
		super(blockDb, blockOffset, -1, blockOffset, blockOffset);
		this.version = shVersion;
		this.nodeSize = nodesize;
		this.blockUnitBits = blockunitbitsize;

		// Version 0 files store no unit sizes, so both are fixed at 1 and the arguments are
		// ignored.
		if (this.version == 0) {
			// Version 0 has no data unit and index unit settings
			this.dataUnitSize = 1;
			this.indexUnitSize = 1;
			headerSize = SMALL_HEADER_SIZE;
		} else {
			this.dataUnitSize = dataUnitSize;
			this.indexUnitSize = indexUnitSize;
			headerSize = LARGE_HEADER_SIZE;
		}

		this.refCount = refCount;
		this.duplicatesAllowed = duplicatesAllowed;
		this.treeRootOffset = treeRootOffset;

		if (this.version == 0) {
			// The array length has to match headerSize: writeTo writes one 6-byte head per
			// element.
			headListFreeBlocks = new long[16];
		} else {
			headListFreeBlocks = new long[48];
		}

		for (int i = 0; i < headListFreeBlocks.length; i++) {
			// -1 marks an empty free list.
			headListFreeBlocks[i] = -1L;
		}
	}

	@Override
	public byte getNodeType() {
		// Special internal block type
		return 1;
	}

	/**
	 * Write file header
	 * 
	 * @param bytWriter ByteWriter to hold result data
	 */
	@Override
	public int writeTo(DataWriter bytWriter) throws BlockDbException {
		// 8 bytes so writeInt48 has room; only the low 6 bytes are written out.
		byte[] buffer = new byte[8];

		DataWriter fileheaderwriter = bytWriter;

		// [FILE_HEADER_PREFIX]
		fileheaderwriter.write(FILE_HEADER_PREFIX);

		// shVersion 2 bytes short
		fileheaderwriter.writeShort(version);

		// blockdb shNodeSize 2 bytes
		fileheaderwriter.writeShort(nodeSize);

		// blockdb byBlockUnitBitSize 1 bytes
		fileheaderwriter.writeByte(blockUnitBits);

		// refCount 4 bytes
		fileheaderwriter.writeInt(refCount);

		// duplicatesAllowed 1 byte
		fileheaderwriter.writeByte(duplicatesAllowed ? (byte) 0x01 : (byte) 0x00);

		// Field order here must mirror parseHeader exactly, or reads will go out of step.
		writeInt48(buffer, 0, treeRootOffset);

		fileheaderwriter.write(buffer, 0, 6);

		// Data unit and index unit settings exist only in versions above 0
		if (version > 0) {
			fileheaderwriter.writeInt(dataUnitSize);
			fileheaderwriter.writeInt(indexUnitSize);
		}

		// Set to buffer and write
		for (int i = 0; i < headListFreeBlocks.length; i++) {
			writeInt48(buffer, 0, headListFreeBlocks[i]);
			fileheaderwriter.write(buffer, 0, 6);
		}

		return fileheaderwriter.size();
	}

	/**
	 * Indicates the size of a tree node.
	 * 
	 * @return the size of a tree node
	 */
	public short getNodeSize() {
		return nodeSize;
	}

	/**
	 * Indicates the size of a file block record.
	 * 
	 * @return the size of a file block record
	 */
	@Override
	public int getBlockSize() {
		// Example: blockUnitBits 9 gives 512 bytes.
		return 1 << blockUnitBits;
	}

	/**
	 * Indicates the bit size of a file block record.
	 * 
	 * @return the bit size of a file block record
	 */
	public byte getBlockUnitBits() {
		return blockUnitBits;
	}

	/**
	 * Indicates the number of data units per file block record.
	 * 
	 * @return data units per file block record
	 */
	public int getDataUnitSize() {
		return dataUnitSize;
	}

	/**
	 * Indicates the number of index units per file block record.
	 * 
	 * @return index units per file block record
	 */
	public int getIndexUnitSize() {
		return indexUnitSize;
	}

	/**
	 * Returns the block offset to the root tree node.
	 * 
	 * @return the block offset to the root tree node
	 */
	public long getTreeRootOffset() {
		return treeRootOffset;
	}

	/**
	 * Set the block offset to the root tree node.
	 * 
	 * @param lRootOffset specified block offset
	 */
	public void setTreeRootOffset(long lRootOffset) {
		treeRootOffset = lRootOffset;
	}

	/**
	 * Set an offset to the free block track list.
	 * 
	 * @param lFreeBlockOffset free block offset
	 * @param byBlockUnitsSize number of block units
	 * @param byIndexUnitSize number of index units
	 */
	public void setHeadListFreeBlock(long lFreeBlockOffset, byte byBlockUnitsSize, byte byIndexUnitSize) {
		if (version > 0) {
			// List heads are grouped by index unit size, 16 to a group
			switch (byIndexUnitSize) {
				case 2:
					// Example: block units 3 with index unit 2 uses slot 3+16-1 = 18. Block units
					// must be 1..16, otherwise the index leaves its group or the array.
					headListFreeBlocks[byBlockUnitsSize + 16 - 1] = lFreeBlockOffset;
					break;
				case 3:
					headListFreeBlocks[byBlockUnitsSize + 32 - 1] = lFreeBlockOffset;
					break;
				default:
					// Any index unit size other than 2 or 3 falls into the first group.
					headListFreeBlocks[byBlockUnitsSize - 1] = lFreeBlockOffset;
					break;
			}
		} else {
			// Version 0 has a single group, so the index unit size is ignored.
			headListFreeBlocks[byBlockUnitsSize - 1] = lFreeBlockOffset;
		}
	}

	/**
	 * Indicates the offset to the first free block track by this file.
	 * 
	 * @param byBlockUnitsSize specified block size
	 * @param byIndexUnitSize specified index size
	 * @return offset to the first free block
	 */
	public long getHeadListFreeBlock(byte byBlockUnitsSize, byte byIndexUnitSize) {
		// Must use the same slot formula as setHeadListFreeBlock.
		long lHeadListFreeOffset = 0;

		if (version > 0) {
			switch (byIndexUnitSize) {
				case 2:
					lHeadListFreeOffset = headListFreeBlocks[byBlockUnitsSize + 16 - 1];
					break;
				case 3:
					lHeadListFreeOffset = headListFreeBlocks[byBlockUnitsSize + 32 - 1];
					break;
				default:
					lHeadListFreeOffset = headListFreeBlocks[byBlockUnitsSize - 1];
					break;
			}
		} else
			lHeadListFreeOffset = headListFreeBlocks[byBlockUnitsSize - 1];

		return lHeadListFreeOffset;
	}

	/**
	 * Checks if this file allows duplicated keys.
	 * 
	 * @return true to allow duplicates; false, otherwise
	 */
	public final boolean isDuplicatesAllowed() {
		return duplicatesAllowed;
	}

	/**
	 * Returns the total number of references.
	 * 
	 * @return the total number of references
	 */
	public final int getRefCount() {
		return refCount;
	}

	/**
	 * Increments the reference count.
	 * 
	 * @return increment reference count
	 */
	public final int incrementRefCount() {
		return ++refCount;
	}

	/**
	 * Decrements the reference count.
	 * 
	 * @return decrement reference count
	 */
	public final int decrementRefCount() {
		return --refCount;
	}

	@Override
	protected void parseHeader() throws BlockDbException {
		int offset = 0;
		byte[] buffer = getBuffer();

		// Check the FILE_HEADER_PREFIX
		for (offset = 0; offset < FILE_HEADER_PREFIX.length; offset++) {
			// A prefix mismatch rejects the buffer before any field is read.
			if (buffer[offset] != FILE_HEADER_PREFIX[offset])
				throw new BlockDbException("[FileHeader.parseFirst] FILE_HEADER_PREFIX is not incorrect");
		}

		// Multi-byte fields are read with the same flag set to true throughout the header.
		version = com.ixdaria.afc.util.ByteConverter.toShort(buffer, offset, true);
		offset += Short.BYTES;

		nodeSize = com.ixdaria.afc.util.ByteConverter.toShort(buffer, offset, true);
		offset += Short.BYTES;

		blockUnitBits = buffer[offset++];

		refCount = com.ixdaria.afc.util.ByteConverter.toInt(buffer, offset, true);
		offset += Integer.BYTES;

		// Only the byte 1 counts as true, matching the 0x01 written by writeTo.
		duplicatesAllowed = (buffer[offset++] == 1);
		treeRootOffset = readInt48(buffer, offset);
		offset += 6;

		if (version > 0) {
			headerSize = LARGE_HEADER_SIZE;
			// The array is reallocated to fit the stored version, replacing whatever size the
			// constructor chose.
			headListFreeBlocks = new long[48];
			dataUnitSize = com.ixdaria.afc.util.ByteConverter.toInt(buffer, offset, true);
			offset += Integer.BYTES;
			indexUnitSize = com.ixdaria.afc.util.ByteConverter.toInt(buffer, offset, true);
			offset += Integer.BYTES;
		} else {
			// Version 0 layout without data unit and index unit settings
			headerSize = SMALL_HEADER_SIZE;
			headListFreeBlocks = new long[16];
			dataUnitSize = 1;
			indexUnitSize = 1;
		}

		for (int i = 0; i < headListFreeBlocks.length; i++) {
			headListFreeBlocks[i] = readInt48(buffer, offset);
			offset += 6;
		}
	}

	@Override
	public String toString() {
		final String MSG_FILEHEADER_TO_STRING = "[FileHeader.toString]@{0} " + "lBlockStart=''{1}'' lNextBlockOffset=''0x{2}'' lFirstBlockOffset=''0x{3}'' lLastBlockOffset=''0x{4}''" + "shVersion=''{5}'' shNodeSize=''{6}'' byBlockUnitBitSize=''0x{7}'' lTreeRootOffset=''0x{8}'' alHeadListFreeBlocks[0]=''0x{9}''";

		return MessageFormat.format(MSG_FILEHEADER_TO_STRING, (Object[]) new String[] { Integer.toHexString(this.hashCode()), Long.toHexString(getBlockStart()), Long.toHexString(getNextBlockOffset()), Long.toHexString(getFirstBlockOffset()), Long.toHexString(getLastBlockOffset()), Integer.toHexString(version), Integer.toString(nodeSize), Integer.toHexString(blockUnitBits), Long.toHexString(treeRootOffset), Long.toHexString(headListFreeBlocks[0]) });
	}
}
