/*
 * Iterates over exactly one row owned by a RowIterator: next returns the row once, and remove
 * deletes it from the owner's db.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.NoSuchElementException;

class SingleRowIterator implements Iterator {
	final RowIterator owner;
	private Row row;
	private boolean consumed;
	private boolean removed;

	public SingleRowIterator(RowIterator paramIterator, Row paramRow) {
		this.owner = paramIterator;
		this.consumed = false;
		this.removed = false;
		this.row = paramRow;
	}

	public boolean hasNext() {
		return !this.consumed;
	}

	public Row nextRow() {
		if (this.consumed) {
			throw new NoSuchElementException("[RowIterator.Single.next] next() has been called already");
		}
		this.consumed = true;

		return this.row;
	}

	/**
	 * Logging runs before the checks. Calling remove before next, or a second time, fails. Every
	 * failure, including those IllegalStateExceptions and errors from the db, reaches the caller
	 * wrapped in a RuntimeException. A null row is marked removed without touching the db.
	 */
	public void remove() {
		if (Settings.info) {
			System.out.println(com.ixdaria.afc.util.LogPrefixProvider.getPrefix()
					+ "[RowIterator.Single.remove][" + this.owner.db.getName() + "] Deleting row='" + this.row + "'");
		}

		try {
			if (!this.consumed)
				throw new IllegalStateException("[RowIterator.Single.remove] next() has never been called");
			if (this.removed)
				throw new IllegalStateException(
						"[RowIterator.Single.remove] remove() has already been called before");
			if (this.row != null) {
				this.owner.db.remove(this.row);
			}
			this.removed = true;
		} catch (Exception localException) {
			RuntimeException localRuntimeException = new RuntimeException(
					"[RowIterator.Single.remove] " + "Unknown exception", localException);
			if (Settings.info) {
				localRuntimeException.printStackTrace();
			}
			throw localRuntimeException;
		}
	}

	/**
	 * Entry point for the raw Iterator interface; follows the same rules as nextRow.
	 */
	public Object next() {
		return nextRow();
	}
}
