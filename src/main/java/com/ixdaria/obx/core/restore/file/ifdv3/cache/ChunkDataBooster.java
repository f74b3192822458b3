/*
 * Adapts ChunkDataRow to the generic CacheBooster. Converting a row to a booster row copies its
 * chunk id and bytes, while converting back writes only the bytes into an existing row. The
 * booster id is kept on the row itself through its getter and setter.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.cache.CacheBooster;

class ChunkDataBooster extends CacheBooster<ChunkDataBoosterRow, ChunkDataRow> {
	ChunkDataBooster(RestoreChunkCache owner, Class ownerClass, int minSize, int maxSize, boolean limitSize) {
		super(ownerClass, minSize, maxSize, limitSize);
	}

	@Override
	protected ChunkDataBoosterRow toBoosterRow(ChunkDataRow t) {
		return new ChunkDataBoosterRow(t.getChunkId(), t.getBytes());
	}

	@Override
	protected void fromBoosterRow(ChunkDataBoosterRow s, ChunkDataRow d) {
		d.setBytes(s.getBytes());
	}

	@Override
	protected int getBoosterId(ChunkDataRow t) {
		return t.getBoosterId();
	}

	@Override
	protected void setBoosterId(ChunkDataRow t, int id) {
		t.setBoosterId(id);

	}
}
