/*
 * An ItemRow that also records a job number and a handled flag. Because the job number takes part
 * in ordering, the same name under one parent can appear once for each job.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CompareUtil;

public class SelectedItemRow extends ItemRow
{
	public long lByJob;
	public boolean bHandled;

	public SelectedItemRow() { this(-1, "", false, -1, false); }
	public SelectedItemRow(long lParentId, String sName, boolean bIsDir, long lByJob, boolean bHandled) {
		super(lParentId, sName, bIsDir);
		this.lByJob = lByJob;
		this.bHandled = bHandled;
	}

	public long getByJob() { return lByJob; }

	public boolean getHandled() { return bHandled; }

	/**
	 * Orders by parent id, then name, then lByJob, then directories first; bHandled is not
	 * compared. Rows for parent 5 and name "a" with jobs 1 and 2 compare as -1. The inherited
	 * equals calls this method, so a plain ItemRow argument throws.
	 */
	@Override
	public int compareTo(Object other) {
		if(this == other)
			return 0;

		if(!(other instanceof SelectedItemRow))
			throw new RuntimeException("[SelectedItemRow.compareTo] other is not of SelectedItemRow type!");

		final SelectedItemRow sir = (SelectedItemRow) other;
		int nCompare = CompareUtil.compare(lParentId, sir.lParentId);
		if(nCompare != 0)
			return nCompare;

		if((nCompare = sName.compareTo(sir.sName)) != 0)
			return nCompare;

		if((nCompare = CompareUtil.compare(lByJob, sir.lByJob)) != 0)
			return nCompare;

		if(bIsDir && !sir.getDir())
			return -1;
		else if(!bIsDir && sir.getDir())
			return 1;

		return 0;
	}

	@Override
	public Object clone() {
		return new SelectedItemRow(getParentId(), getName(), getDir(), getByJob(), getHandled());
	}

	@Override
	public String toString() {
		return "[SelectedItemRow] [lParentId=" + lParentId + "] [sName=" + sName + "] [bIsDir=" + bIsDir + "] [lByJob=" + lByJob + "] [bIsHandled=" + bHandled + "]";
	}
}
