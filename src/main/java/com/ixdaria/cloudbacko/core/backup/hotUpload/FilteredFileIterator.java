/*
 * Wraps an iterator of backup entries and yields only those accepted by accept. By default an
 * entry is accepted when the context's default status for it is 'T'. A one-entry look-ahead in
 * current lets hasNext find the next accepted entry without losing it. next returns that entry and
 * clears the look-ahead. Each returned entry has its index link reset to "".
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.Iterator;

public class FilteredFileIterator<T extends BackupFileLocal> implements AutoCloseableResource, Iterator {
	protected HotUploader context;
	private Iterator<T> iterator;
	/**
	 * current holds the next accepted entry found by peek, or null when none is pending.
	 */
	private T current;

	public FilteredFileIterator(HotUploader context, Iterator<T> iterator) {
		this.context = context;
		this.iterator = iterator;
	}

	@Override
	public boolean hasNext() {
		return this.peek() != null;
	}

	public T consume() {
		try {
			// The peeked entry is returned and then cleared in finally, so repeated hasNext calls
			// without next do not skip entries.
			return this.peek();
		} finally {
			this.current = null;
		}
	}

	@SuppressWarnings("unchecked")
	private synchronized T peek() {
		// A null source iterator behaves as an empty one.
		if (iterator == null) {
			return null;
		}
		if (current != null) {
			return current;
		} else {
			while (this.iterator.hasNext()) {
				T local = iterator.next();
				if (this.accept(local)) {
					// Only accepted entries have their index link cleared. Rejected ones are
					// dropped as they are passed.
					local.setIndexLink("");
					current = local;
					return current;
				}
			}
		}
		return null;
	}

	@Override
	public void remove() {
	}

	@Override
	public void close() {
		// The wrapped iterator is closed only if it is itself closeable.
		if (this.iterator instanceof AutoCloseableResource) {
			((AutoCloseableResource) iterator).close();
		}
	}

	protected boolean accept(IFilterable s) {
		// Subclasses override this to change which entries pass.
		return 'T' == context.getDefaultStatus(s);
	}

	@Override
	public Object next() {
		return this.consume();
	}
}
