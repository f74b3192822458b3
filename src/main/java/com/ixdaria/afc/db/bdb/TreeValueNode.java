/*
 * Holds one value block (block type 3): an IBptree$IValue plus previous and next same-key offsets.
 * computeSize writes the two 8-byte offsets followed by the value's bytes, and onRead parses the
 * same layout, giving the value everything after byte 16. The key is set only through the
 * constructor or setKey and is never written to or read from the block data.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BinaryStream;

import java.text.MessageFormat;

import lombok.SneakyThrows;

class TreeValueNode extends ABlock {
	private IBptree$IKey key;
	private IBptree$IValue value;
	private long sameKeyPrevOffset; // < +8
	private long sameKeyNextOffset; // < +16

	public TreeValueNode(BlockFile restoreOracle) {
		this(restoreOracle, -1, -1, null);
	}

	public TreeValueNode(BlockFile restoreOracle,
						 long lBlockStart,
						 long lNextBlockOffset,
						 IBptree$IKey ibptkey) {
		super(restoreOracle, lBlockStart, lNextBlockOffset, lBlockStart, lBlockStart);
		// The value starts as a copy() of the block file's value prototype, which gives onRead an
		// instance to parse into. Both same-key offsets start at -1.
		this.value = restoreOracle.getValueInstance().copy();
		this.key = ibptkey;
		this.sameKeyPrevOffset = -1;
		this.sameKeyNextOffset = -1;
	}

	/**
	 * SneakyThrows lets checked exceptions from drainData or parseBytes leave this method without
	 * a throws clause.
	 */
	@SneakyThrows
	protected void onRead() {
		byte[] memory = drainData();
		int offset = 0;

		sameKeyPrevOffset = NumberUtil.readLong(memory, offset, true);
		offset += 8;

		sameKeyNextOffset = NumberUtil.readLong(memory, offset, true);
		offset += 8;

		// The value gets the rest of the array, so its length is the data length minus the 16
		// offset bytes; for example, 40 bytes of data leave 24 for the value.
		value.parseBytes(memory, offset, memory.length - offset);
	}

	public byte getBlockType() {
		return 3;
	}

	/**
	 * The value is first written into its own ByteStream and then copied into the output. As in
	 * TreeKeyNode, the return value is the stream's total size.
	 */
	@SneakyThrows
	public int computeSize(BinaryStream oOutputStream) throws BdbException {
		oOutputStream.writeLong(this.sameKeyPrevOffset);
		oOutputStream.writeLong(this.sameKeyNextOffset);
		ByteStream valueBytes = new ByteStream();
		value.write(valueBytes);
		oOutputStream.write(valueBytes.toByteArray());
		return oOutputStream.size();
	}

	/**
	 * Stores the value of the block entry.
	 *
	 * @param ibptval
	 *        The value to store.
	 */
	public void setValue(IBptree$IValue ibptval) {
		// This replaces the instance that onRead later parses into and that computeSize
		// serialises.
		this.value = ibptval;
	}

	/**
	 * Returns the value of the block entry.
	 *
	 * @return
	 *         The value stored in the block entry.
	 */
	public IBptree$IValue getValue() {
		return value;
	}

	/**
	 * Stores the key of the entry.
	 *
	 * @param oKey
	 *        The key to store.
	 */
	public void setKey(IBptree$IKey oKey) {
		this.key = oKey;
	}

	/**
	 * Returns the key of the entry.
	 *
	 * @return
	 *         The key of the entry.
	 */
	public IBptree$IKey getKey() {
		return key;
	}

	public long getSameKeyNextOffset() {
		return sameKeyNextOffset;
	}

	/**
	 * This offset and the previous one are written as the first 16 bytes of the block by
	 * computeSize.
	 */
	public void setSameKeyNextOffset(long sameKeyNextOffset) {
		this.sameKeyNextOffset = sameKeyNextOffset;
	}

	public void setSameKeyPrevOffset(long sameKeyPrevOffset) {
		this.sameKeyPrevOffset = sameKeyPrevOffset;
	}

	public String toString() {
		return MessageFormat.format("[TreeValueNode.toString]" + "@{0} lBlockStart=\'\'0x{1}\'\'" +
									" lNextBlockOffset=\'\'0x{2}\'\'" + " lFirstBlockOffset=\'\'0x{3}\'\'" +
									" lLastBlockOffset=\'\'0x{4}\'\'" + " ibptval=\'\'{5}\'\'" +
									" lSameKeyPrevOffset=\'\'0x{6}\'\'" + " lSameKeyNextOffset=\'\'0x{7}\'\'",
									new String[] {
										Integer.toHexString(this.hashCode()),
										Long.toHexString(getBlockOffset()),
										Long.toHexString(getNextOffset()),
										Long.toHexString(getPrevOffset()),
										Long.toHexString(getLastOffset()),
										value.toString(),
										Long.toHexString(this.sameKeyPrevOffset),
										Long.toHexString(this.sameKeyNextOffset)
									});
	}

	public int getUnit() {
		return getBlockFile().getHeader().getMinFill();
	}
}
