package com.ixdaria.ani.fsutil;

import java.lang.reflect.InvocationTargetException;
import java.util.NoSuchElementException;

/**
 * Provide a base class for implementation of FolderIterator using native API
 *
 */
abstract class FolderIteratorNative<T extends ChildFile> extends FolderIterator {

	/** Handle to the opened search */
	private long handle = -1;

	private T prefetched = null;
	private boolean hasMore = true;
	private boolean closed = false;

	/**
	 *
	 * @param sPath String
	 * @param oClass Class
	 */
	FolderIteratorNative(String sPath, Class<T> oClass) {
		super(sPath, true, oClass);
		if (debug) {
			System.out.println("[FolderIteratorNative.init][" + sPath + "]");
		}
	}

	/**
	 * Retrieves the first file in the folder (platform-dependent)
	 *
	 * @param sPath String
	 * @param tBuffer T
	 * @return long
	 */
	protected abstract long getFirstFile(String sPath, T tBuffer);

	/**
	 * Retrieves the next file in the folder (platform-dependent)
	 *
	 * @param lHandle long
	 * @param tBuffer T
	 * @return boolean
	 */
	protected abstract boolean getNextFile(long lHandle, T tBuffer);

	/**
	 * Closes the folder by releasing associated resources
	 *
	 * @param lHandle long
	 */
	protected abstract void closeSearchHandle(long lHandle);

	/**
	 * Returns true if the iteration has more elements.
	 *
	 */
	@Override
	public boolean hasNext() {

		// If there is no prefetched item but more items may follow, fetch the next one
		if (prefetched != null) {

			// An item fetched before close is still returned after close.
			return true; // There's some more items
		}
		else if (!hasMore) { // A previous fetch found no more items

			return false;
		}
		else if (closed) { // Such call is out of usual programming pattern

			// Fetching after close is an error, but a finished iteration returns false instead.
			throw new RuntimeException("[FolderIteratorNative.hasNext] FolderIterator has been closed already");
		}

		try {

			// Each fetch fills a new object, so callers may keep earlier items.
			T cf = (T) itemClass.getDeclaredConstructor().newInstance();
			cf.setParentPath(path);
			cf.setPlatform(getPlatform());

			// -1 means the search has not been started. getFirstFile returns -1 both for an empty
			// folder and on failure, and either way hasMore becomes false.
			if (handle == -1) {

				// it is first-time call
				handle = getFirstFile(path, cf);

				if (handle != -1) { // First item is already found

					prefetched = cf;
				}
				else { // No items found

					hasMore = false;
				}
			}
			else {

				// Once this is false it stays false. The handle is still open and is released only
				// by close.
				hasMore = getNextFile(handle, cf);

				if (hasMore) {

					prefetched = cf;
				}
			}

			if (debug) {

				if (prefetched == null) {
					System.out.println("[FolderIteratorNative.hasNext][" + path + "] It has no more item");
				}
				else {
					System.out.println("[FolderIteratorNative.hasNext][" + path + "] tPreFetched='" + prefetched + "'");
				}
			}

			return prefetched != null;
		}
		catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {

			String sMsg = "[FolderIteratorNative.hasNext] Unexpected " + e.getClass().getName() + ". Err='" + e.getMessage() + "'";
			throw new RuntimeException(sMsg, e);
		}
	}

	/**
	 * Returns the next element in the iteration.
	 *
	 * @return the next element in the iteration.
	 */
	public T nextItem() {

		if (prefetched == null) {

			// next() without a preceding hasNext() fetches the item itself.
			hasNext();
		}

		if (prefetched == null) {

			throw new NoSuchElementException("[FolderIteratorNative.next] No more elements");
		}

		if (debug) {

			System.out.println("[FolderIteratorNative.next][" + path + "] Returning '" + prefetched + "'");
		}

		T cf = prefetched;
		prefetched = null; // pre-fetched object has been used

		return cf;
	}

	/**
	 * Close(Dispose) this iterator
	 */
	@Override
	public synchronized void close() {

		if (debug) {

			System.out.println("[FolderIteratorNative.close][" + path + "] Closed by thread '" + Thread.currentThread().getName() + "'");
		}

		// Synchronized and idempotent, so repeated or concurrent calls release the handle only
		// once.
		if (closed) {

			return; // already closed
		}

		closed = true;

		// No handle to release: the search never started, or getFirstFile already closed it.
		if (handle != -1) {

			closeSearchHandle(handle);

			handle = -1;
		}
	}

	@Override
	public Object next() {

		return nextItem();
	}
}
