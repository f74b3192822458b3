/*
 * Records two check-in flags for each original item ID, and callers can read and change the flags
 * through the accessors. Rows sort ascending by iOriItemID, which is also the only field compareTo
 * and equals use, so the flags never affect order or equality. The ID has no setter, so a row's
 * place in the order is fixed once it is built.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.IntegerUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(key = "iOriItemID", order = TemporaryTable$SortOrder.ASCEND)
public class DocumentItemVersionStatus implements TableRow<Object>
{
	public static final String CLASS_NAME = "DocumentItemVersionStatus";

	@PersistedField
	private int iOriItemID;
	@PersistedField
	boolean bCheckedIn;
	@PersistedField
	boolean bCheckInWithNewVersion;

	/**
	 * Builds a row with ID 0 and both flags false.
	 */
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
		return
			"[" + CLASS_NAME + "] iOriItemID: " + this.iOriItemID +
			" bCheckedIn: " + this.bCheckedIn +
			" bCheckInWithNewVersion: " + this.bCheckInWithNewVersion;
	}

	/**
	 * Delegates to IntegerUtil.compare on iOriItemID. Null or any other type throws
	 * RuntimeException, so equals throws for those arguments as well.
	 */
	@Override
	public int compareTo(Object other)
	{
		if (this == other)
			return 0;
		if (!(other instanceof DocumentItemVersionStatus))
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		else
		{
			DocumentItemVersionStatus otherDocumentItemVersionStatus = (DocumentItemVersionStatus) other;
			return IntegerUtil.compare(this.iOriItemID, otherDocumentItemVersionStatus.iOriItemID);
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		return (compareTo(obj) == 0);
	}

	/**
	 * Copies all three fields into a new row, so changing a flag on the copy leaves the original
	 * as it was.
	 */
	@Override
	public Object clone()
	{
		return new DocumentItemVersionStatus(iOriItemID, bCheckedIn, bCheckInWithNewVersion);
	}
}
