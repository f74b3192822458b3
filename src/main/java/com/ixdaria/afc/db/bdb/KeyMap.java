package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.db.bdb.IBptree$IKey;

import java.text.MessageFormat;
import java.util.Comparator;

/**
 * A key paired with the block number of the child to its left; ordered by key only.
 */
public class KeyMap implements Comparable {
	IBptree$IKey key;
	private long leftBlockNo;

	/**
	 * Null entries and null keys sort first; arguments that are not KeyMap throw.
	 */
	public static final Comparator defaultComparator = new Comparator() {
		public int compare(Object o1, Object o2) {
			if (o1 == null) {
				if (o2 == null) {
					return 0;
				}
				else {
					return -1;
				}
			}
			else if (o2 == null) {
				return 1;
			}
			else if (!(o1 instanceof KeyMap)) {
				throw new RuntimeException("[TreeNode.KeyMap.DEFAULT_CMP.compare]" +
										   " o1 is not an instance of TreeNode.KeyMap");
			}
			else if (!(o2 instanceof KeyMap)) {
				throw new RuntimeException("[TreeNode.KeyMap.DEFAULT_CMP.compare]" +
										   " o2 is not an instance of TreeNode.KeyMap");
			}
			KeyMap entry1 = (KeyMap) o1;
			KeyMap entry2 = (KeyMap) o2;

			IBptree$IKey ibptkey1 = entry1.key;
			IBptree$IKey ibptkey2 = entry2.key;
			if (ibptkey1 == null) {
				if (ibptkey2 == null) {
					return 0;
				}
				else {
					return -1;
				}
			}
			else if (ibptkey2 == null) {
				return 1;
			}
			else {
				return ibptkey1.compareTo(ibptkey2);
			}
		}
	};

	/**
	 * The copy constructor.
	 *
	 * @param entry
	 *        The map entry to make a copy from.
	 */
	public KeyMap(KeyMap entry) {
		// Shares the same key instance; it is not copied.
		this(entry.key, entry.leftBlockNo);
	}

	/**
	 * The constructor.
	 *
	 * @param ibptkey
	 *        The key for the block entry.
	 * @param lLeftBlockNo
	 *        The offset of the left block for the block entry.
	 */
	public KeyMap(IBptree$IKey ibptkey, long lLeftBlockNo) {
		this.key = ibptkey;
		this.leftBlockNo = lLeftBlockNo;
	}

	/**
	 * Returns the key for the block entry.
	 *
	 * @return
	 *         The key for the block entry.
	 */
	public IBptree$IKey getKey() {
		return key;
	}

	/**
	 * Sets the key for the block entry.
	 *
	 * @param ibptkey
	 *        The key for the block entry.
	 */
	public void setKey(IBptree$IKey ibptkey) {
		this.key = ibptkey;
	}

	/**
	 * Returns the offset of the left block for the block entry.
	 *
	 * @return
	 *         The offset of the left block.
	 */
	public long getLeftBlockNo() {
		return leftBlockNo;
	}

	/**
	 * Sets the offset of the left block for the block entry.
	 *
	 * @param lLeftBlockNo
	 *        The offset of the left block for the block entry.
	 */
	public void setLeftBlockNo(long lLeftBlockNo) {
		this.leftBlockNo = lLeftBlockNo;
	}

	/** The 007 name of getLeftBlockNo. */
	public long getOffset() {
		return getLeftBlockNo();
	}

	/** The 007 name of setLeftBlockNo. */
	public void setOffset(long offset) {
		setLeftBlockNo(offset);
	}

	public int compareTo(Object obj) {
		return defaultComparator.compare(this, obj);
	}

	/**
	 * Equal when the keys compare equal, whatever the block numbers. Comparing with any other type
	 * throws instead of returning false.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof KeyMap) {
			return defaultComparator.compare(this, obj) == 0;
		}
		else {
			throw new RuntimeException("[TreeKeyNode.KeyMap.equals]" +
									   " other is not of TreeKeyNode.KeyMap type!");
		}
	}

	public int hashCode() {
		// Hashes by key so that it agrees with equals.
		return key == null ? -1 : key.hashCode();
	}

	public String toString() {
		return MessageFormat.format("[TreeNode.KeyMap@{2}] sKey=\'\'{0}\'\'" +
									" lLeftRefBlockNo=\'\'0x{1}\'\'",
									new String[] {
										key == null ? "null" : key.toString(),
										Long.toHexString(leftBlockNo),
										Integer.toHexString(this.hashCode())
									});
	}
}
