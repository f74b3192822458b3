package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.Releasable;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadContext;

import java.util.Iterator;

/**
 * <p>
 * Iterator over backup file entries that passes on only the entries accepted by {@link #accept(FileInfo)}.
 * The method takeNext() takes the next accepted entry.
 * </p>
 * <p>
 * A match found by hasNext() is kept and returned by the following takeNext() without a new search.
 * </p>
 */
public class FileItemIterator implements Releasable, Iterator {
	/** Context deciding the upload type of each entry */
	protected HotUploadContext task;

	/** Underlying iterator of backup file entries */
	private Iterator iterator;

	/** Match found by hasNext() and not yet taken */
	private BackupFileLocal pending = null;

	/**
	 * Create filtering iterator.
	 * @param ext context deciding the upload type of each entry
	 * @param i underlying iterator of backup file entries
	 */
	public FileItemIterator(HotUploadContext ext, Iterator i) {
		task = ext;
		iterator = i;
	}

	/**
	 * <p>
	 * Returns true if the iteration has more accepted elements.
	 * </p>
	 * <p>
	 * Note that this method fetches the next accepted member from the iterator if there is one.
	 * </p>
	 * @return true if the iteration has more elements
	 * @see #takeNext()
	 */
	@Override
	public boolean hasNext() {
		return findNextMatch() != null;
	}

	/**
	 * <p>
	 * Returns the next element in the iteration.
	 * </p>
	 * <p>
	 * Note that this method will not fetch the next element if it came in straight after a call to hasNext().
	 * </p>
	 * @return the next element in the iteration, or null if there is none
	 * @see #hasNext()
	 */
	public BackupFileLocal takeNext() {
		// Clearing pending in finally makes the next call search again. The found entry is still
		// returned.
		try {
			return findNextMatch();
		} finally {
			pending = null;
		}
	}

	/** 
	 * Find next matching member. 
	 * @see #hasNext()
	 * @return next matching member (null if the iterator encloses none)
	 */
	private synchronized BackupFileLocal findNextMatch() {
		// A null underlying iterator acts as an empty one.
		if (iterator == null) {
			return null;
		}

		if (pending != null) {
			return pending;
		}
		
		while (iterator.hasNext()) {
			BackupFileLocal candidate = (BackupFileLocal)iterator.next();
			if (accept(candidate)) {
				// The remark of every accepted entry is cleared before it is handed out.
				candidate.setRemark("");
				pending = candidate;
				return pending;
			}
		}
		
		return null;
	}
	
	/**
	 * Does nothing.
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public void remove() {
	}

	/** 
	 * Releases the underlying iterator if it holds resources.
	 */
	@Override
	public void release() {
		if (iterator instanceof Releasable) {
			((Releasable) iterator).release();
		}
	}

	/** 
	 * Check if the supplied entry should be passed on. By default only entries of upload type 'T' are passed on.
	 * Subclasses might override this method.
	 * @param item entry to check
	 * @return true if the entry is passed on, false otherwise
	 */
	protected boolean accept(FileInfo item) {
   		// The item given here may be a copy. PathNormalizingIterator passes in a SimpleFileInfo
   		// with its path normalized.
   		return 'T' == task.getUploadType(item);
	}

    /**
     * <p>
     * Returns the next element in the iteration.
     * </p>
     * @return the next element in the iteration
     * @see #takeNext()
     */
	@Override
	public Object next() {
		return takeNext();
	}
}
