/*
 * Wraps a ChunkSizer as a chunking strategy: getSize reports the sizer's maximum, and toString
 * prints the minimum-to-maximum range as CDC(min-max) using NumberUtil.formatSize.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.NumberUtil;

/**
* CdcChunking.java - .
*/

public class CdcChunking extends ChunkingStrategy {
	private ChunkSizer chunker;

	public CdcChunking(ChunkSizer chunker) {
		this.chunker = chunker;
	}
	public ChunkSizer getChunker() {
		return chunker;
	}
	@Override
	public int getSize() {
		return chunker.getMaxSize();
	}

	@Override
	public String toString() {
		return "CDC("+NumberUtil.formatSize(chunker.getMinSize())
				+ "-"+NumberUtil.formatSize(chunker.getMaxSize())+")";
	}
}
// --- END --- (CdcChunking.java) ----------------------------------------------------
