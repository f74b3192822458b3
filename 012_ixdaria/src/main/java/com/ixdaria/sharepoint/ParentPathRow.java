/*
 * A path row that also carries the numeric id TmpTableUtil gives a parent path, which items then
 * store as lParentId.
 */
package com.ixdaria.sharepoint;

public class ParentPathRow extends PathRow
{
	public long lId;

	public ParentPathRow() { this(-1, ""); }
	public ParentPathRow(long lId, String sPath) {
		super(sPath);
		this.lId = lId;
	}

	public long getId() { return lId; }

	/**
	 * Orders by path alone and ignores lId. Comparing with a PathRow that is not a ParentPathRow
	 * throws.
	 */
	@Override
	public int compareTo(Object other) {
		if(this == other)
			return 0;
		if(sPath == null)
			return -1;

		if(!(other instanceof ParentPathRow))
			throw new RuntimeException("[ParentPathRow.compareTo] other is not of ParentPathRow type!");

		final ParentPathRow ppr = (ParentPathRow) other;
		return sPath.compareTo(ppr.sPath);
	}

	@Override
	public Object clone() {
		return new ParentPathRow(getId(), getPath());
	}

	@Override
	public String toString() {
		return "[ParentPathRow] [lId=" + lId + "] [sPath=" + sPath + "]";
	}
}
