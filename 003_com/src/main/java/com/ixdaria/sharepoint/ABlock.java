/*
 * Reads and writes a record stored as a chain of file blocks, each starting with a 23-byte header:
 * type, subtype and flags bytes, a 2-byte used count, then three 6-byte offsets (next, first,
 * last). parse follows the next offsets through the owning file, collecting each block's payload,
 * offset and flags. It then calls the subclass's readContent, which can use joinChunks to get one
 * contiguous payload. On the write side, a subclass serializes its payload through write,
 * writeBlockHeader emits the header, and computeChunkPlan works out how many blocks the payload
 * needs. Offsets are stored most significant byte first, and the all-ones 6-byte value is read
 * back as -1.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.LinkedList;

public abstract class ABlock implements BlockDBConstants {
	private byte subType;
	private BlockFile2 tree;
	private long dataLength;
	/**
	 * Payload of each block read by parse, in chain order; offsets and types hold that block's
	 * file offset and flags at the same position.
	 */
	private LinkedList chunks = new LinkedList();

	private LinkedList offsets = new LinkedList();

	private LinkedList types = new LinkedList();
	private boolean parsed = false;

	private long blockStart;

	private byte flags;

	/**
	 * Count of payload bytes in the current block, stored on disk as an unsigned 16-bit value.
	 */
	private int blockUsed;

	private long nextBlockOffset;

	private long firstBlockOffset;

	private long lastBlockOffset;

	private long siblingOffset;
	private boolean fixedLength = false;

	private boolean lastChunk = false;

	public abstract byte getBlockType();

	public abstract int write(DataWriter paramDataWriter) throws BpTreeException;

	protected abstract int readContent() throws BpTreeException;

	/**
	 * Arguments after the subtype are, in order, this block's start, next, first and last block
	 * offsets, then the sibling offset.
	 */
	public ABlock(BlockFile2 paramBlockFile, byte paramByte, long paramLong1, long paramLong2,
			long paramLong3, long paramLong4, long paramLong5) {
		this.subType = paramByte;
		this.tree = paramBlockFile;
		this.blockStart = paramLong1;
		this.firstBlockOffset = paramLong3;
		this.lastBlockOffset = paramLong4;
		this.nextBlockOffset = paramLong2;
		this.siblingOffset = paramLong5;
	}

	public byte getSubType() {
		return this.subType;
	}

	/**
	 * Reads one type byte. Any failure, including a checked IOException, is rethrown unchanged
	 * through sneakyThrow, so the method needs no throws clause.
	 */
	public static byte readBlockType(DataInput paramDataInput) {
		try {
			return paramDataInput.readByte();
		} catch (Throwable localThrowable) {
			throw sneakyThrow(localThrowable);
		}
	}

	/**
	 * Earlier results are reset first, so the same instance can be parsed again. Each pass seeks
	 * to the block through the tree's offset mapping and reads its header, then exactly blockUsed
	 * payload bytes. Reading the header overwrites nextBlockOffset, flags and blockUsed, so after
	 * the loop they describe the last block read. The walk ends at an offset of -1, and a type-0
	 * block reads one block only.
	 */
	public void parse(com.ixdaria.afc.io.RandomAccessDataFile paramRandomAccessFile, long paramLong) throws BpTreeException {
		long blockOffset = paramLong;

		this.dataLength = 0L;
		this.parsed = false;
		this.chunks.clear();
		this.offsets.clear();
		this.types.clear();

		setBlockStart(blockOffset);
		try {
			do {
				com.ixdaria.afc.io.RandomAccessDataFile localRandomAccessFile = this.tree.getDataFile(blockOffset);
				localRandomAccessFile.setPosition(this.tree.getOffsetInFile(blockOffset));

				readBlockHeader(localRandomAccessFile);

				byte[] arrayOfByte = new byte[this.blockUsed];

				localRandomAccessFile.readFully(arrayOfByte);

				this.chunks.add(arrayOfByte);
				this.offsets.add(Long.valueOf(blockOffset));
				this.types.add(Byte.valueOf(this.flags));
				this.dataLength += this.blockUsed;
				// Move to the next block named by the header just read.
				blockOffset = this.nextBlockOffset;
			} while ((blockOffset != -1L) && (getBlockType() != 0));
		} catch (BlockCorruptException localBlockCorruptException) {
			// Rewraps corruption with the file path and the offset of the block that failed,
			// keeping the cause.
			throw new BlockCorruptException(blockOffset,
					MessageFormat.format("[ABlock.parse] Cannot parse file, {0}, at 0x{1}",
							new Object[] { this.tree.getPath(), Long.toHexString(blockOffset) }),
					localBlockCorruptException);
		} catch (IOException localIOException) {
			throw new BpTreeException(
					MessageFormat.format("[ABlock.parse] Cannot parse file, {0}, at 0x{1}",
							new Object[] { this.tree.getPath(), Long.toHexString(blockOffset) }),
					localIOException);
		}
		// readContent runs only after every block is read, so subclasses see the full dataLength;
		// parsed stays false if it throws.
		readContent();
		this.parsed = true;
	}

	/**
	 * Reads a record laid out in one piece at the file's current position, without seeking. The
	 * layout is the header, a 4-byte count n, then n entries of an 8-byte offset followed by a
	 * 1-byte type, then paramInt payload bytes. For n = 3 the entry table is 27 bytes.
	 */
	public void parseFixed(com.ixdaria.afc.io.RandomAccessDataFile paramRandomAccessFile, long paramLong, int paramInt)
			throws IOException {
		long blockOffset = paramLong;
		this.dataLength = 0L;
		this.parsed = false;
		this.chunks.clear();
		this.offsets.clear();
		this.types.clear();

		setBlockStart(blockOffset);
		readBlockHeader(paramRandomAccessFile);

		int j = paramRandomAccessFile.readInt();

		// j * 1 holds the type byte and j * 8 the offset of each entry.
		byte[] arrayOfByte = new byte[j * 1 + j * 8];
		paramRandomAccessFile.readFully(arrayOfByte);

		int k = 0;
		for (int m = 0; m < j; m++) {
			long l = LongByteConverter.toLong(arrayOfByte, k, true);
			k += 8;
			byte b = arrayOfByte[k];
			k++;

			this.offsets.add(Long.valueOf(l));
			this.types.add(Byte.valueOf(b));
		}

		arrayOfByte = new byte[paramInt];
		int length = paramInt;
		int readSize = 8192;
		int count;
		// read the block data in pieces of at most readSize bytes
		for (int pos = 0; pos < length; pos += count) {
			// For a 20000-byte payload this reads 8192, 8192 and then 3616 bytes.
			count = Math.min(length - pos, readSize);

			paramRandomAccessFile.readBytes(arrayOfByte, pos, count);
		}

		// The whole payload is kept as one chunk, so joinChunks returns it without copying.
		this.chunks.add(arrayOfByte);
		this.dataLength += paramInt;
		readContent();
		this.parsed = true;
	}

	public LinkedList getOffsets() {
		return this.offsets;
	}

	public void setOffsets(LinkedList paramLinkedList) {
		this.offsets = paramLinkedList;
	}

	public LinkedList getTypes() {
		return this.types;
	}

	public void setTypes(LinkedList paramLinkedList) {
		this.types = paramLinkedList;
	}

	public long getBlockStart() {
		return this.blockStart;
	}

	public void setBlockStart(long blockStart) {
		this.blockStart = blockStart;
	}

	public byte getFlags() {
		return this.flags;
	}

	public void setFlags(byte paramByte) {
		this.flags = paramByte;
	}

	public long getSiblingOffset() {
		return this.siblingOffset;
	}

	public void setSiblingOffset(long paramLong) {
		this.siblingOffset = paramLong;
	}

	public long getNextBlockOffset() {
		return this.nextBlockOffset;
	}

	public void setNextBlockOffset(long paramLong) {
		this.nextBlockOffset = paramLong;
	}

	public long getFirstBlockOffset() {
		return this.firstBlockOffset;
	}

	public void setFirstBlockOffset(long paramLong) {
		this.firstBlockOffset = paramLong;
	}

	public long getLastBlockOffset() {
		return this.lastBlockOffset;
	}

	public void setLastBlockOffset(long paramLong) {
		this.lastBlockOffset = paramLong;
	}

	public void setBlockUsed(int paramInt) {
		this.blockUsed = paramInt;
	}

	public void setFixedLength(boolean paramBoolean) {
		this.fixedLength = paramBoolean;
	}

	/**
	 * The block size comes from the tree header; a subclass override changes the per-block room
	 * used by computeChunkPlan.
	 */
	public int getBlockSize() {
		return this.tree.getHeader().getBlockSize();
	}

	public void setLastChunk(boolean paramBoolean) {
		this.lastChunk = paramBoolean;
	}

	/**
	 * Writes the header in the field order readBlockHeader expects; each offset takes 6 bytes, so
	 * -1 goes out as six 0xFF bytes.
	 */
	protected void writeBlockHeader(DataOutput paramDataOutput) throws IOException {
		paramDataOutput.writeByte(getBlockType());
		paramDataOutput.writeByte(getSubType());
		paramDataOutput.writeByte(this.flags);

		writeBlockUsed(paramDataOutput, this.blockUsed);
		writeOffset(paramDataOutput, this.nextBlockOffset, 6);
		writeOffset(paramDataOutput, this.firstBlockOffset, 6);
		writeOffset(paramDataOutput, this.lastBlockOffset, 6);
	}

	/**
	 * The expected type comes from the subclass. A mismatch when type 0 is expected is reported as
	 * corruption at blockStart. Other mismatches report both types and the stream position of the
	 * type byte, which requires the input to be a RandomAccessDataFile.
	 */
	protected void readBlockHeader(DataInput paramDataInput) throws IOException {
		int i = getBlockType();
		int j = paramDataInput.readByte();

		if (j != i) {
			long l = getBlockStart();
			if (i == 0) {
				throw new BlockCorruptException(l);
			}
			throw new BpTreeException(
					"[ABlock.readBlockHeader] RequiredBlockType=" + i + " and ActualBlockType=" + j
							+ " must match, lBlockStart: 0x" + Long.toHexString(l) + ", raf: 0x"
							+ Long.toHexString(((com.ixdaria.afc.io.RandomAccessDataFile) paramDataInput).getPosition() - 1L));
		}

		// Once the type matches, the remaining header fields replace this object's values.
		this.subType = paramDataInput.readByte();
		this.flags = paramDataInput.readByte();

		this.blockUsed = readBlockUsed(paramDataInput);
		this.nextBlockOffset = readOffset(paramDataInput, 6);
		this.firstBlockOffset = readOffset(paramDataInput, 6);
		this.lastBlockOffset = readOffset(paramDataInput, 6);
	}

	/**
	 * Assembles paramInt bytes, most significant first. For bytes 00 00 00 00 01 00 the result is
	 * 256; six 0xFF bytes (281474976710655) become -1.
	 */
	protected static final long readOffset(DataInput paramDataInput, int paramInt) throws IOException {
		long l = 0L;

		byte[] arrayOfByte = new byte[paramInt];
		paramDataInput.readFully(arrayOfByte);
		for (int i = 0; i < paramInt; i++) {
			l <<= 8;
			l |= 255L & arrayOfByte[i];
		}
		if (l == 281474976710655L) {
			l = -1L;
		}
		return l;
	}

	/**
	 * Writes the low paramInt bytes of paramLong, most significant first. The shift keeps the
	 * sign, so -1 produces all 0xFF bytes, which readOffset turns back into -1.
	 */
	protected static final void writeOffset(DataOutput paramDataOutput, long paramLong, int paramInt)
			throws IOException {
		if (paramLong > 281474976710656L) {
			throw new BpTreeException("[ABlock.writeOffset] lOffset cannot be larger than 281474976710656");
		}
		byte[] arrayOfByte = new byte[paramInt];
		for (int i = arrayOfByte.length - 1; i >= 0; i--) {
			arrayOfByte[i] = (byte) (int) paramLong;
			paramLong >>= 8;
		}
		paramDataOutput.write(arrayOfByte, 0, arrayOfByte.length);
	}

	/**
	 * Decodes the same way as readOffset, but from paramInt2 bytes of an array starting at
	 * paramInt1.
	 */
	protected static final long decodeOffset(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
		long l = 0L;

		for (int i = 0; i < paramInt2; i++) {
			l <<= 8;
			l |= 255L & paramArrayOfByte[(paramInt1 + i)];
		}
		if (l == 281474976710655L) {
			l = -1L;
		}
		return l;
	}

	/**
	 * Encodes the same way as writeOffset, into the array at paramInt1; the caller must leave
	 * paramInt2 bytes of room there.
	 */
	protected static final void encodeOffset(byte[] paramArrayOfByte, int paramInt1, long paramLong,
			int paramInt2) throws BpTreeException {
		if (paramLong > 281474976710656L) {
			throw new BpTreeException("[ABlock.writeOffset] lOffset cannot be larger than 281474976710656");
		}
		for (int i = paramInt2 - 1; i >= 0; i--) {
			paramArrayOfByte[(paramInt1 + i)] = (byte) (int) paramLong;
			paramLong >>= 8;
		}
	}

	/**
	 * Values up to 65535 round-trip: 40000 is written as the short -25536, and readBlockUsed masks
	 * it back to 40000.
	 */
	protected void writeBlockUsed(DataOutput paramDataOutput, int paramInt) throws IOException {
		if (paramInt > 65536) {
			throw new BpTreeException("[ABlock.writeBlockUSed] iBlockUsed cannot be larger than 65536");
		}
		paramDataOutput.writeShort((short) paramInt);
	}

	/**
	 * The mask reads the short as unsigned, giving 0 to 65535.
	 */
	protected int readBlockUsed(DataInput paramDataInput) throws IOException {
		return 0xFFFF & paramDataInput.readShort();
	}

	protected BlockFile2 getTree() {
		return this.tree;
	}

	/**
	 * With a single chunk, the stored array itself is returned without copying. Otherwise the
	 * chunks are concatenated in chain order into a new array of dataLength bytes. The list is
	 * cleared afterwards, so the raw chunks are released and the content is handed out once per
	 * parse.
	 */
	protected byte[] joinChunks() {
		int i = 0;
		byte[] arrayOfByte;
		if (this.chunks.size() == 1) {
			arrayOfByte = (byte[]) this.chunks.getFirst();
		} else {
			arrayOfByte = new byte[(int) this.dataLength];
			for (byte[] chunk : (LinkedList<byte[]>) this.chunks) {
				System.arraycopy(chunk, 0, arrayOfByte, i, chunk.length);
				i += chunk.length;
			}
		}
		this.chunks.clear();

		return arrayOfByte;
	}

	/**
	 * Three single bytes, plus 2 for the used count, plus three 6-byte offsets gives 23.
	 */
	public int getHeaderSize() {
		return 23;
	}

	public int getSlotSize() {
		return 1;
	}

	/**
	 * Serializes the payload through write to learn its size, then divides it by the payload room
	 * per block, k = block size * slot size - header size. With a block size of 512, k is 489, and
	 * a 1000-byte payload needs 3 blocks.
	 */
	public ChunkPlan computeChunkPlan(DataWriter paramDataWriter) throws BpTreeException {
		ChunkPlan localChunkPlan = new ChunkPlan();

		int i = getHeaderSize();
		int j = getBlockSize() * getSlotSize();

		localChunkPlan.size = write(paramDataWriter);

		// Counts 1 to 8 are chosen by direct comparisons; larger sizes fall through to ceiling
		// division.
		int k = j - i;
		if (localChunkPlan.size <= k)
			localChunkPlan.blockCount = 1;
		else if (localChunkPlan.size <= k << 1)
			localChunkPlan.blockCount = 2;
		else if (localChunkPlan.size <= k * 3)
			localChunkPlan.blockCount = 3;
		else if (localChunkPlan.size <= k << 2)
			localChunkPlan.blockCount = 4;
		else if (localChunkPlan.size <= 5 * k)
			localChunkPlan.blockCount = 5;
		else if (localChunkPlan.size <= 6 * k)
			localChunkPlan.blockCount = 6;
		else if (localChunkPlan.size <= 7 * k)
			localChunkPlan.blockCount = 7;
		else if (localChunkPlan.size <= k << 3)
			localChunkPlan.blockCount = 8;
		else {
			// Ceiling of size / k: 4000 bytes with k = 489 gives 8, remainder 88, so 9 blocks.
			localChunkPlan.blockCount = (int) (localChunkPlan.size / k + (localChunkPlan.size % k == 0L ? 0 : 1));
		}

		return localChunkPlan;
	}

	/**
	 * A null buffer only advances the position, which allows a sizing pass. With paramBoolean true
	 * the most significant byte comes first: 0x0102 over 2 bytes gives 01 02, and false gives 02
	 * 01. Returns the index just after the written bytes.
	 */
	public int encodeLong(long paramLong, byte[] paramArrayOfByte, int paramInt1, int paramInt2,
			boolean paramBoolean) {
		if (paramArrayOfByte == null) {
			return paramInt1 + paramInt2;
		}

		long l = paramLong;

		for (int i = 0; i < paramInt2; i++) {
			paramArrayOfByte[(paramInt1 + (paramBoolean ? paramInt2 - 1 - i : i))] = (byte) (int) l;
			l >>= 8;
		}

		return paramInt1 + paramInt2;
	}

	/**
	 * Reverses encodeLong, with the same meaning of paramBoolean. Returns 0 when the buffer is
	 * null or has fewer than paramInt2 bytes left after paramInt1.
	 */
	public long decodeLong(byte[] paramArrayOfByte, int paramInt1, int paramInt2,
			boolean paramBoolean) {
		if (paramArrayOfByte == null) {
			return 0L;
		}
		if (paramArrayOfByte.length - paramInt1 < paramInt2) {
			return 0L;
		}
		long l = 0L;

		for (int i = 0; i < paramInt2; i++) {
			l |= (paramArrayOfByte[(paramInt1 + (paramBoolean ? i : paramInt2 - 1 - i))] & 0xFF);
			if (i != paramInt2 - 1) {
				l <<= 8;
			}
		}
		return l;
	}

	// rethrows the given exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T {
		throw (T) paramThrowable;
	}
}
