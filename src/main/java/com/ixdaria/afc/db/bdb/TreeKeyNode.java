/*
 * Holds one tree key block (block type 2): a flag that reads back as bIsLeaf, a right-sibling
 * offset, and a list of KeyMap entries, each pairing a key with a left block number. computeSize
 * writes the layout that onRead parses back: one flag byte, an 8-byte sibling offset, then for
 * each entry an 8-byte block number, a 2-byte key length and the key bytes. Capacity comes from
 * the header's leaf-node maximum and drives the half-capacity and split-point checks.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BinaryStream;
import com.ixdaria.cbs.RepBSetList;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;

class TreeKeyNode extends ABlock {
	private boolean			bIsLeaf;
	private long			lRightSiblingOffset;
	private RepBSetList		sslEntries;
	private int				iCapacity;

	public TreeKeyNode(BlockFile restoreOracle) {
		this(restoreOracle, -1, -1, true, -1);
	}

	public TreeKeyNode(BlockFile restoreOracle,
					   long lBlockStart,
					   long lNextBlockOffset,
					   boolean bIsLeaf,
					   long lRightSiblingOffset) {
		super(restoreOracle, lBlockStart, lNextBlockOffset, lBlockStart, lBlockStart);
		this.iCapacity = getBlockFile().getHeader().getLeafNodeMaxEntry();
		// Entries stay ordered by KeyMap.defaultComparator, which compares only the keys. Block
		// numbers play no part in ordering or equality.
		this.sslEntries = new RepBSetList((Collection) null, KeyMap.defaultComparator, iCapacity);
		this.bIsLeaf = bIsLeaf;
		this.lRightSiblingOffset = lRightSiblingOffset;
	}

	/**
	 * The return value is the stream's size after writing, which also counts any bytes already in
	 * the stream before the call.
	 */
	public int computeSize(BinaryStream oOutputStream) {
		oOutputStream.writeByte(bIsLeaf ? (byte) 1 : (byte) 0);
		oOutputStream.writeLong(lRightSiblingOffset);
		// With no entry list, only the 9-byte head (flag plus sibling offset) is written.
		if (sslEntries == null) {
			return oOutputStream.size();
		}

		for (KeyMap entry : (Iterable<KeyMap>) getEntries()) {
			IBptree$IKey ibptkey = entry.getKey();
			oOutputStream.writeLong(entry.getLeftBlockNo());
			ByteStream bs = ibptkey.getBytes();
			// The key length is stored in two bytes; onRead reads it back with readShort before
			// parsing that many key bytes.
			oOutputStream.writeShort((short) bs.size());
			oOutputStream.write(bs.toByteArray());
		}
		return oOutputStream.size();
	}

	public RepBSetList getEntries() {
		return sslEntries;
	}

	public void setEntries(RepBSetList sslEntries) {
		this.sslEntries = sslEntries;
	}

	public byte getBlockType() {
		return 2;
	}

	public long getRightSiblingOffset() {
		return lRightSiblingOffset;
	}

	public void setRightSiblingOffset(long lRightSiblingOffset) {
		this.lRightSiblingOffset = lRightSiblingOffset;
	}

	/**
	 * Returns the same flag that is written as the block's first byte and that decides which
	 * half-capacity rounding applies.
	 */
	public boolean isOdd() {
		return bIsLeaf;
	}

	public void setOdd(boolean bIsLeaf) {
		this.bIsLeaf = bIsLeaf;
	}

	/**
	 * Checks whether the capacity of the node has reached the half maximum capacity that the node can store.
	 *
	 * @return
	 *         <code>true</code> if the entry count equals the half capacity, else
	 *         <code>false</code>.
	 */
	public boolean isFull() {
		// This tests equality, so a node already above half capacity reports false, just like one
		// below it.
		return getHalfCapacity() == sslEntries.size();
	}

	/**
	 * Checks whether the node is the last node in the tree.
	 *
	 * @return
	 *         <code>true</code> if the node is the last node, else <code>false</code>.
	 */
	public boolean isLastBlock() {
		// Being the last block means having the same offset as the header's tree root offset.
		long lLastBlockOffset = getBlockFile().getHeader().getTreeRootOffset();
		return getBlockOffset() == lLastBlockOffset;
	}

	public boolean hasSpace() {
		// The root-offset block never reports space; any other block has space only while it is
		// below half capacity.
		if (isLastBlock()) {
			return false;
		}
		else {
			int iHalfCapacity = getHalfCapacity();
			if (sslEntries.size() >= iHalfCapacity) {
				return false;
			}
			else {
				return true;
			}
		}
	}

	/**
	 * Leaves round half capacity up and inner nodes round down. With capacity 7, a leaf gives 3 +
	 * 1 = 4 and an inner node gives 3. With capacity 8, both give 4.
	 */
	public int getHalfCapacity() {
		if (bIsLeaf) {
			return (iCapacity >> 1) + (iCapacity & 0x01);
		}
		else {
			return iCapacity >> 1;
		}
	}

	/**
	 * The result stays 0 until the entry count exceeds capacity, then becomes half the count
	 * rounded down. For example, 9 entries with capacity 8 gives 4.
	 */
	public int getSplitPoint() {
		int iEntryCount = sslEntries.size();
		int iSplitPoint = 0;
		if (iEntryCount > iCapacity) {
			iSplitPoint = iEntryCount >> 1;
		}
		return iSplitPoint;
	}

	public String toString() {
		StringBuffer sbLinearEntries = new StringBuffer(1024);
		if (sslEntries != null) {
			Iterator itr = sslEntries.iterator();
			while (itr.hasNext()) {
				if (sbLinearEntries.length() != 0) {
					sbLinearEntries.append(itr.next().toString());
				}
				sbLinearEntries.append(",");
			}
		}
		return MessageFormat.format("[TreeKeyNode.toString]" + "@{0} lBlockStart=\'\'0x{1}\'\'" +
									" lNextBlockOffset=\'\'0x{2}\'\'" + " lFirstBlockOffset=\'\'0x{3}\'\'" +
									" lLastBlockOffset=\'\'0x{4}\'\'" + " bIsLeaf=\'\'{5}\'\'" +
									" lRightSiblingOffset=\'\'0x{6}\'\'" + " sslKeys=\'\'{7}\'\'",
									new String[] {
											Integer.toHexString(this.hashCode()),
											Long.toHexString(getBlockOffset()),
											Long.toHexString(getNextOffset()),
											Long.toHexString(getPrevOffset()),
											Long.toHexString(getLastOffset()),
											Boolean.toString(bIsLeaf),
											Long.toHexString(lRightSiblingOffset),
											sbLinearEntries.toString()
									});
	}

	/**
	 * Discards the current entries and rebuilds them from the block data, reading whole entries
	 * until the offset reaches the array length.
	 */
	protected void onRead() {
		byte[] memory = drainData();
		int offset = 0;
		sslEntries.clear();

		// Any byte other than 1 reads back as an inner node.
		bIsLeaf = memory[offset++] == 1;

		lRightSiblingOffset = NumberUtil.readLong(memory, offset, true);
		offset += 8;

		int iValidSize = memory.length;
		IBptree$IKey ibptkey_Prototype = getBlockFile().getKeyInstance();
		while (offset < iValidSize) {
			long lLeftBlockNo = NumberUtil.readLong(memory, offset, true);
			offset += 8;

			short iKeyLength = NumberUtil.readShort(memory, offset, true);
			offset += 2;

			// Each key is made by calling copy() on the block file's key prototype and then filled
			// by parseBytes from this entry's bytes.
			IBptree$IKey ibptkey = ibptkey_Prototype.copy();
			ibptkey.parseBytes(memory, offset, iKeyLength);
			offset += iKeyLength;

			KeyMap entry = new KeyMap(ibptkey, lLeftBlockNo);
			sslEntries.add(entry);
		}
	}

	public int getUnit() {
		return getBlockFile().getHeader().getFanout();
	}
}
