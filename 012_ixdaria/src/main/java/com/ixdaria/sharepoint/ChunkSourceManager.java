/*
 * Hands out chunk sources for a session and chunk. On a local file system destination it caches
 * one FileChunkSource per created-time and fault key, guarded by the map's own lock. In test
 * skip-read mode it returns a new BufferedChunkSource each time and does not cache it. closeAll
 * releases and forgets every cached source.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

import java.util.Collection;
import java.util.Map;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

/*
 * Provides plain data sources, cached per destination and file
 */
public class ChunkSourceManager {
	private final Map sources = new ChunkSourceMap(this);
	private final ChunkLogger context;

	public ChunkSourceManager(ChunkLogger context) {
		this.context = context;
	}

	/**
	 * Releases every cached source and prints failures instead of stopping, so one bad source
	 * cannot block the others; then it empties the map.
	 */
	public void closeAll() {
		synchronized (sources) {
			for (ChunkSource source : (Collection<ChunkSource>) sources.values()) {
				try {
					source.release();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}

			sources.clear();
		}
	}

	public ChunkSource getSource(CloudBasic session, ChunkInfoSnapshot chunkInfo) {
		try {
			// These sources are never put in the map, so closeAll does not release them.
			if (IRestoreManagerConstants.TEST_MODE_SKIP_READ) {
				context.logMessage(RestoreEvents.createEvent(
						"BakPlainLocalSourceManager", this, "getSource",
						"Dummy bak plain source '" + chunkInfo.getFault() + "' is created", false));
				return new BufferedChunkSource(context, session, chunkInfo);
			}

			CloudManager store = session.getStore().findStore(chunkInfo.getCreatedTime());
			if (store instanceof LocalFileSystem) {
				// A created time of 42 and a fault of "x" give the key "42-x".
				String key = String.valueOf(chunkInfo.getCreatedTime()) + "-" + chunkInfo.getFault();

				// The lookup and insert share one lock, so concurrent callers with the same key
				// get the same source.
				synchronized (sources) {
					ChunkSource source = (ChunkSource) sources.get(key);
					if (source != null) {
						return source;
					}

					source = new FileChunkSource(context, session, store, chunkInfo);
					sources.put(key, source);

					return source;
				}
			}

			// Any store other than a local file system ends up here.
			throw new Exception("Invalid destination");
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Throws the original throwable without wrapping; the cast to T is erased, so checked
	 * exceptions escape methods that don't declare them.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
