package com.ixdaria.sharepoint;

import java.text.MessageFormat;

/**
 * Free node of file
 *
 */
class FreeNode extends BlockNode {
	/** Bytes of string FreeNode **/
	public static final byte[] FREE_NODE_BYTES = "FreeNode".getBytes();

	/** Length of array {@link #FREE_NODE_BYTES } **/
	public static final int FREE_NODE_BYTES_LENGTH = FREE_NODE_BYTES.length;

	/**
	 * Constructor.
	 * 
	 * @param table block file
	 * @param blockOffset free node's offset
	 */
	public FreeNode(BlockFile table, long blockOffset) {
		// A free node is a single block with no next block.
		super(table, blockOffset, -1, blockOffset, blockOffset);
	}

	/**
	 * Returns the free node type.
	 * 
	 * @return the free node type
	 */
	@Override
	public byte getNodeType() {
		// Type 0 marks a free block; FileHeader uses 1.
		return 0;
	}

	/**
	 * Writes this node to the specified byte writer.
	 * 
	 * @param writer specified byte writer
	 */
	@Override
	public int writeTo(DataWriter writer) {
		// Writes only the marker bytes; the rest of the block stays as it was.
		writer.write(FREE_NODE_BYTES);
		return writer.size();
	}

	/**
	 * Parses header information for this free node.
	 */
	@Override
	protected void parseHeader() {
	}

	/**
	 * Returns string info of this free node
	 * 
	 * @return string info of this free node
	 */
	@Override
	public String toString() {
		final String MSG_FREENODE_TO_STRING = "[FreeNode.toString]@{0}";
		return MessageFormat.format(MSG_FREENODE_TO_STRING, (Object[]) new String[] { Integer.toHexString(this.hashCode()) });
	}
}
