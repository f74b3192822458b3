/*
 * Iterator over a single value supplied at construction, tied to the owning RowIterator so that
 * remove deletes that value from its tree. The consumed and removed flags enforce the order of
 * calls: next may succeed once, and remove is allowed only after that next and only once.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.util.DateUtil;

import java.util.Iterator;
import java.util.NoSuchElementException;

class SingleRowIterator implements Iterator {
	private IBptree$IValue value;
	private boolean consumed, removed;
	final RowIterator range;

	public SingleRowIterator(RowIterator oRange, IBptree$IValue oValue) {
		range = oRange;
		consumed = false;
		removed = false;
		value = oValue;
	}

	public boolean hasNext() {
		return !consumed;
	}

	public Object next() {
		if (consumed) {
			throw new NoSuchElementException("[RowIterator.Single.next]" + " next() has been called already");
		}
		else {
			consumed = true;
			return value;
		}
	}

	public void remove() {
		if (BlockDbConstants.infoEnabled) {
			String msg = DateUtil.getTimestamp() + "[RowIterator.Single.remove][" + range.tree.getName() + "]" + " Deleting row=\'" + value + "\'";
			System.out.println(msg);
		}
		// Any failure is rethrown wrapped in a RuntimeException, so the IllegalStateException
		// thrown here or an error from the tree removal reaches callers only as the cause.
		try {
			if (!consumed) {
				throw new IllegalStateException("[RowIterator.Single.remove]" + " next() has never been called");
			}
			else if (removed) {
				throw new IllegalStateException("[RowIterator.Single.remove]" + " remove() has already been called before");
			}
			else {
				// A null value is still marked removed, but the tree is not touched.
				if (value != null) {
					range.tree.remove(value);
				}
				removed = true;
			}
		}
		catch (Exception e) {
			RuntimeException rte = new RuntimeException("[RowIterator.Single.remove] Unknown exception", e);
			if (BlockDbConstants.infoEnabled) {
				rte.printStackTrace();
			}
			throw rte;
		}
	}
}
