/*
 * Record list of Files2BlocksItem ordered by Files2BlocksItem.COMPARATOR. findRecord builds a
 * probe item from the five keys and searches with the same comparator that sortRecords uses. A
 * negative index from search means no match, and findRecord returns null for it.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.RecordList;

public class SortedRecordList extends RecordList<Files2BlocksItem> 
{
	public SortedRecordList(Files2BlocksItem item) {
		super(item);
	}
	
	public void sortRecords() {
		super.sort(Files2BlocksItem.COMPARATOR);
	}
	
	public Files2BlocksItem findRecord(long lInJob, int iPathHashKey, int iFileHashKey, byte byType, long lByJob) {
		Files2BlocksItem item = new Files2BlocksItem(lInJob, iPathHashKey, iFileHashKey, byType, lByJob);
		int inx = super.search(item, Files2BlocksItem.COMPARATOR);
		if (inx < 0) {
			return null;
		}
		return super.getAt(inx);
	}
}
