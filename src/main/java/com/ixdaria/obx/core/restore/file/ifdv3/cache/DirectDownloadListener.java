/*
 * Callback contract with four methods. fillChunk returns a boxed Boolean, so implementations may
 * return null as well as true or false, and onSwap's toMemory flag names the swap direction.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.cbs.ChunkQueue;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.source.BakSourceDataBufferFactory;

/**
 * Callback for direct download completion, buffer filling and memory/file swaps.
 */
public interface DirectDownloadListener {
	void onBakFileReady(RemoteBDB$Cloud chunk, ChunkQueue result);

	BakSourceDataBufferFactory getSource();

	Boolean fillChunk(int size, long bufferId);
	
	boolean onSwap(boolean toMemory);
}
