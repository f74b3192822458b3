/*
 * Hands out restore sources per chunk block row. A file source for a local destination is opened
 * once per destination and backup-file pair, kept in a bounded map, and returned to every later
 * caller with the same pair. In test mode each call gets a new memory source that is never cached.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.Map;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class RestoreSourceManager
{
	/**
	 * A LinkedHashMap built with the default constructor keeps insertion order. Eviction therefore
	 * drops the earliest opened source, not the least recently used one.
	 */
	private final Map sourceCache = new SourceCache(this);
	private final OperationStatus manager;

	public RestoreSourceManager(OperationStatus manager)
	{
		this.manager = manager;
	}

	/**
	 * A failing close is printed and skipped so the other sources still close, and the map is
	 * emptied afterwards.
	 */
	public void closeAll()
	{
		synchronized (sourceCache)
		{
			for (Iterator i = sourceCache.values().iterator(); i.hasNext(); )
			{
				RestoreSource source = (RestoreSource) i.next();
				try
				{
					source.close();
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
			}
			sourceCache.clear();
		}
	}

	/**
	 * Every Throwable, including a checked IOException from opening the file, is rethrown
	 * unwrapped through sneakyThrow even though no checked exception is declared. Destinations
	 * other than LocalCloud fail with "Invalid destination".
	 */
	public RestoreSource getSource(CloudBasic storage, ChunkBlockRow chunkBlockRow)
	{
		try
		{
			if (RestoreManagerConstants.TEST_MODE_SKIP_READ)
			{
				manager.logDebug(LogFormatter.formatLogMessage("BakPlainLocalSourceManager", this, "getSource", "Dummy bak plain source '" + chunkBlockRow.getBakFilePath() + "' is created", false));

				return new MemoryRestoreSource(this.manager, storage, chunkBlockRow);
			}

			CloudManager dest = storage.getFileSystem().getCloudManager(chunkBlockRow.getDestinationId());
			if (dest instanceof LocalCloud)
			{
				// For example, destination "d1" with path "x/y.bak" gives the key "d1-x/y.bak".
				String key = chunkBlockRow.getDestinationId() + "-" + chunkBlockRow.getBakFilePath();
				synchronized (sourceCache)
				{
					RestoreSource source = (RestoreSource) sourceCache.get(key);
					if (source != null)
					{
						return source;
					}
					// If the constructor throws, nothing is put in the map.
					source = new FileRestoreSource(this.manager, storage, dest, chunkBlockRow);
					sourceCache.put(key, source);
					return source;
				}
			}
			else
			{
				throw new Exception("Invalid destination");
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * The cast to T is erased, so the original throwable leaves unchanged. The RuntimeException
	 * return type only lets callers write throw sneakyThrow(t).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
