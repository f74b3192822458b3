/*
 * Stores a long file id paired with a DepcyInfo as one row of a temporary table. Rows are sorted,
 * compared and judged equal by lFileID alone, and that is also the column @TableSpec names, so
 * table order and equality agree.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.cloud.office365.sharepoint.element.DepcyInfo;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.UnsignedLongs;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(column = "lFileID", order = TemporaryTable$SortOrder.ASCEND)
public class FileDepcyInfo implements Row2<Object>
{
	public static final String CLASS_NAME = "FileDepcyInfo";
	
	@Column private long lFileID;
	@Column private DepcyInfo depcyInfo;
	
	public FileDepcyInfo()
	{
		this(0l, null);
	}

	public FileDepcyInfo(long lFileID, DepcyInfo depcyInfo)
	{
		this.lFileID = lFileID;
		this.depcyInfo = depcyInfo;
	}
	
	public DepcyInfo getDepcyInfo() 
	{
		return depcyInfo;
	}

	@Override
	public String toString()
	{
		return "[" + CLASS_NAME + "]" +
				" lFileID: " + lFileID +
				" depcyInfo: " + depcyInfo;
	}

	/**
	 * Orders by lFileID only, so two rows with the same id but different DepcyInfo compare as 0
	 * and are equal. Any other argument, null included, throws RuntimeException, and equals passes
	 * that exception on.
	 */
	@Override
	public int compareTo(Object other)
	{
		if (this == other)
		{
			return 0;
		}
		else if (other instanceof FileDepcyInfo)
		{
			FileDepcyInfo otherItem = (FileDepcyInfo)other;
			return UnsignedLongs.compare(this.lFileID, otherItem.lFileID);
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

	/**
	 * This is a shallow copy: the new row holds the same DepcyInfo reference, because the
	 * constructor stores it as given.
	 */
	@Override
	public Object clone()
	{
		return new FileDepcyInfo(this.lFileID, this.depcyInfo);
	}
}
