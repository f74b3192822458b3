/*
 * Chains a list of FileIterator2 instances into one, skipping null entries. current is the
 * iterator now in use: hasNext moves it to the next non-null entry once it runs dry, and
 * getCurrent and next read the entry from it. closeAll and setEnabled go to every non-null
 * iterator, whether or not it has been used. An empty or all-null list yields nothing.
 */
package com.ixdaria.sharepoint;

import java.util.List;

/**
 * Iterates over a list of iterators one after another, skipping null entries.
 */
public class CombinedIterator extends FileIterator2 {
	private List iterators;
	private FileIterator2 current;

	public CombinedIterator(List iterators) {
		// Passes nulls to the base constructor because this class delegates to the listed
		// iterators.
		super(null, null, null);
		this.iterators = iterators;

		// initialization
		for (FileIterator2 it : (List<FileIterator2>) iterators) {
			if (it != null) {
				current = it;
				break;
			}
		}
	}

	@Override
	public boolean hasNext() {
		if (current == null) {
			return false;
		}

		try {
			if (current.hasNext()) {
				return true;
			}

			// The position comes from indexOf, which uses equals and returns the first matching
			// entry.
			int curIndex = iterators.indexOf(current);
			for (int i = curIndex + 1; i < iterators.size(); i++) {
				FileIterator2 it = (FileIterator2) iterators.get(i);
				if (it != null) {
					current = it;
					// Recurses to check the new iterator, so each run of exhausted iterators adds
					// one stack frame per iterator skipped.
					return hasNext();
				}
			}

			return false;
		} catch (Throwable t) {
			// Any failure is wrapped with the current iterator's description to show which one
			// failed.
			String msg = "[BackupFileIterator.Combined.hasNext] Throwable=" + t.getMessage() + ". " + toString();
			throw new RuntimeException(msg, t);
		}
	}

	@Override
	public BackupFileEntry getCurrent() {
		if (current == null) {
			return null;
		}

		return current.getCurrent();
	}

	@Override
	public void remove() {
		throw new RuntimeException("[BackupFileIterator.Combined.remove] This method should never be called");
	}

	@Override
	public void closeAll() {
		for (FileIterator2 it : (List<FileIterator2>) iterators) {
			if (it != null) {
				it.closeAll();
			}
		}
	}

	@Override
	public void setEnabled(boolean status) {
		super.setEnabled(status);

		for (FileIterator2 it : (List<FileIterator2>) iterators) {
			if (it != null) {
				it.setEnabled(status);
			}
		}
	}

	@Override
	public String toString() {
		return "[BackupFileIterator.Combined.toString] bfCurrentItr=" + current;
	}

	@Override
	public Object next() {
		return getCurrent();
	}
}
