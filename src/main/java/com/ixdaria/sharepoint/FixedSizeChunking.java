/*
 * Chunking strategy with one fixed size that getSize returns unchanged; toString gives FSC with
 * the formatted size in parentheses.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.NumberUtil;

/**
* FixedSizeChunking.java - .
*/

public class FixedSizeChunking extends ChunkingStrategy {
	private int size;

	public FixedSizeChunking(int size) {
		this.size = size;
	}
	@Override
	public int getSize() {
		return size;
	}

	@Override
	public String toString() {
		return "FSC("+NumberUtil.formatSize(size)+")";
	}
}
// --- END --- (FixedSizeChunking.java) ----------------------------------------------
