package com.ixdaria.sharepoint;

import java.io.IOException;
import java.sql.SQLException;
import java.util.SortedMap;
import java.util.TreeMap;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

/** cache of segment names, evicting the oldest segment when full */
public abstract class AbstractSegmentCache
{
	/** cached segment names by the order they were put in the cache */
	private volatile SortedMap segmentsByOrder = new TreeMap();

	/** cached segment order by name */
	private volatile SortedMap orderByName = new TreeMap();

	/** true if closed */
	protected volatile boolean closed = false;

	/** last order value given out */
	private volatile int nextOrder = 0;
	private int maxSize;

	protected AbstractSegmentCache(int maxSize) {
		this.maxSize = maxSize;
	}

	public static AbstractSegmentCache getInstance(final BackupDestination tempStore, final CloudManager cloudManager) {
		return getInstanceWithSize(tempStore, cloudManager, 128);
	}

	public static AbstractSegmentCache getInstanceWithSize(final BackupDestination tempStore, final CloudManager cloudManager, final int maxSize) {
		if (tempStore == null) {
			throw new IllegalArgumentException("[AbstractSegmentCache.getInstance] Cannot create cache with tempstore = null");
		}

		AbstractSegmentCache instance;
		if (cloudManager instanceof ReplayManager)
			instance = new ReplaySegmentCache(maxSize);
		else if (cloudManager instanceof ObsManager) {
			// OBS loading gets twice the requested size, for example 256 for the default of 128.
			instance = new ObsSegmentLoader(maxSize << 1, tempStore);
		} else if (cloudManager instanceof AbstractCachedCloudManager) {
			instance =  new SourceInfoCache(maxSize, tempStore);
		} else {
			// An unsupported manager is logged and yields null, so callers must check the result;
			// a null cloudManager throws NullPointerException here.
			cloudManager.getLogger().error("Failed to initialize SegmentCache, CloudManager not supported.");
			return null;
		}
		return instance;
	}

	/** close the current cache */
	public final synchronized void close() throws IOException
	{
		// A second close is a no-op, so flush runs at most once.
		if( closed ){
			return;
		}
		closed = true;
		try {
			flush();
		} finally {
			// The nested finally blocks clear both maps even if flush or the first clear throws.
			try {
				segmentsByOrder.clear();
			} finally {
				orderByName.clear();
			}
		}
	}

	/** called when a segment is evicted from the cache */
	protected abstract void onEvict(String name) throws BackupException2, SQLException;

	/** flush the contents of the cache */
	protected abstract void flush() throws IOException;

	/** true if the cache holds more than maxSize segments; a maxSize of 0 or less means no limit */
	protected synchronized boolean isFull()
	{
		if( maxSize <= 0){
			return false;
		}
		// Full means strictly larger than maxSize, so eviction brings the cache back to exactly
		// maxSize entries.
		return maxSize < segmentsByOrder.size();
	}

	/** evict the oldest obj
	 * @throws BackupException2
	 * @throws SQLException */
	protected synchronized String evictOldest() throws BackupException2, SQLException
	{
		// Throws NoSuchElementException when the cache is empty.
		return removeSegment((Integer)(segmentsByOrder.firstKey()));
	}

	/** remove a specific segment from the cache
	 * @throws BackupException2
	 * @throws SQLException */
	protected synchronized String removeSegment(final int order) throws BackupException2, SQLException
	{
		final String name = (String)segmentsByOrder.remove(order);
		if(name != null){
			orderByName.remove(name);
			// The maps are updated before onEvict, so the name is already gone from them even if
			// onEvict throws.
			onEvict(name);
		}
		return name;
	}

	/** remove a specific key from the cache */
	protected synchronized Integer removeKey(final String name)
	{
		final Integer order = (Integer)orderByName.remove(name);
		if(order != null){
			segmentsByOrder.remove(order);
		}
		return order;
	}

	/** add a segment to the cache
	 * @throws BackupException2
	 * @throws SQLException */
	protected synchronized void addSegment(final String name) throws BackupException2, SQLException{
		// Re-adding an existing name moves it to newest and drops its old order, without eviction;
		// only a new name can trigger eviction.
		final Integer lastOrder = (Integer)orderByName.put(name, ++nextOrder);
		segmentsByOrder.put(nextOrder, name);
		if(lastOrder == null) {
			if(isFull()){
				evictOldest();
			}
		}
		else{
			segmentsByOrder.remove(lastOrder);
		}
	}
}
