/*
 * Mutable pair of flags returned by the CfsManager delete methods: whether data was deleted and
 * whether destination statistics changed.
 */
package com.ixdaria.cbs;

public class DeleteResult {
	private boolean deleted;
	private boolean changed;

	public DeleteResult(boolean deleted, boolean changed) {
		this.deleted = deleted;
		this.changed = changed;
	} 
	
	public boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public boolean getChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

}
