/*
 * Tracks, per original item id, whether a document item is checked in and whether that check-in
 * made a new version, as a mutable row of a temporary table sorted by iOriItemID. The two flags
 * can be changed after construction. The id, which alone drives compareTo and equals, is fixed
 * once the row is built.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.UnsignedInts;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(column = "iOriItemID", order = TemporaryTable$SortOrder.ASCEND)
public class DocumentItemVersionStatus implements Row2<Object>
{
	public static final String CLASS_NAME = "DocumentItemVersionStatus";
	
	@Column private int iOriItemID;
	/**
	 * These two flags are declared without private, so other classes in this package can read and
	 * write them directly, bypassing the setters.
	 */
	@Column boolean bCheckedIn;
	@Column boolean bCheckInWithNewVersion;
	
	public DocumentItemVersionStatus()
	{
		this(0, false, false);
	}

	public DocumentItemVersionStatus(int iOriItemID, boolean bCheckedIn, boolean bCheckInWithNewVersion)
	{
		this.iOriItemID = iOriItemID;
		this.bCheckedIn = bCheckedIn;
		this.bCheckInWithNewVersion = bCheckInWithNewVersion;
	}

	public boolean isCheckedIn()
	{
		return bCheckedIn;
	}

	public void setCheckedIn(boolean bCheckedIn)
	{
		this.bCheckedIn = bCheckedIn;
	}

	public boolean isCheckInWithNewVersion()
	{
		return bCheckInWithNewVersion;
	}

	public void setCheckInWithNewVersion(boolean bCheckInWithNewVersion)
	{
		this.bCheckInWithNewVersion = bCheckInWithNewVersion;
	}
	
	@Override
	public String toString()
	{
		return "[" + CLASS_NAME + "]" +
				" iOriItemID: " + iOriItemID +
				" bCheckedIn: " + bCheckedIn +
				" bCheckInWithNewVersion: " + bCheckInWithNewVersion;
	}

	/**
	 * Compares iOriItemID with UnsignedInts.compare and ignores the flags, so toggling a flag
	 * never moves a row or changes equality. An argument of another type, null included, throws
	 * RuntimeException.
	 */
	@Override
	public int compareTo(Object other)
	{
		if (this == other)
		{
			return 0;
		}
		else if (other instanceof DocumentItemVersionStatus)
		{
			DocumentItemVersionStatus otherItem = (DocumentItemVersionStatus)other;
			return UnsignedInts.compare(this.iOriItemID, otherItem.iOriItemID);
		}
		else
		{
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		}
	}

	@Override
	public boolean equals(Object other)
	{
		return (this.compareTo(other) == 0);
	}

	@Override
	public Object clone()
	{
		return new DocumentItemVersionStatus(this.iOriItemID, this.bCheckedIn, this.bCheckInWithNewVersion);
	}
}
