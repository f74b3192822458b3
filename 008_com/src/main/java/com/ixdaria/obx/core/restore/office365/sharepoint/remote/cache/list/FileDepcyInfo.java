/*
 * Ties a long file ID to one DependencyInfo, as a row sorted ascending by that ID. Ordering and
 * equality go by lFileID only, so the dependency value plays no part in them.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.cloud.office365.sharepoint.element.DependencyInfo;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.LongUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(key = "lFileID", order = TemporaryTable$SortOrder.ASCEND)
public class FileDepcyInfo implements TableRow<Object>
{
	public static final String CLASS_NAME = "FileDepcyInfo";

	@PersistedField
	private long lFileID;
	@PersistedField
	private DependencyInfo depcyInfo;

	/**
	 * Defaults to ID 0 and no dependency info.
	 */
	public FileDepcyInfo()
	{
		this(0L, null);
	}

	public FileDepcyInfo(long lFileID, DependencyInfo depcyInfo)
	{
		this.lFileID = lFileID;
		this.depcyInfo = depcyInfo;
	}

	public DependencyInfo getDepcyInfo()
	{
		return depcyInfo;
	}

	@Override
	public String toString()
	{
		return
			"[" + CLASS_NAME + "] lFileID: " + this.lFileID +
			" depcyInfo: " + this.depcyInfo;
	}

	/**
	 * Compares the IDs with LongUtil.compare. An argument of any other type, or null, throws
	 * RuntimeException.
	 */
	@Override
	public int compareTo(Object other)
	{
		if (this == other)
			return 0;
		if (!(other instanceof FileDepcyInfo))
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		else
		{
			FileDepcyInfo otherFileDepcyInfo = (FileDepcyInfo) other;
			return LongUtil.compare(this.lFileID, otherFileDepcyInfo.lFileID);
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		return (compareTo(obj) == 0);
	}

	/**
	 * The new row holds the same DependencyInfo reference, not a copy of it.
	 */
	@Override
	public Object clone()
	{
		return new FileDepcyInfo(lFileID, depcyInfo);
	}
}
