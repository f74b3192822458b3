/*
 * A TableRow for one backup-file path carrying four long counters, each with a plain getter and
 * setter and each starting at 0. Ordering and equality compare the path only, so counter values
 * never affect where a row sorts. clone copies the path and every counter into a new row.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.db.tmp.TableRow;

public class BakFileInfoRow implements TableRow
{
	private String bakFilePath;
	private long request;
	private long download;
	private long lock;
	private long swap;

	public BakFileInfoRow()
	{
		this("");
	}

	public BakFileInfoRow(String sBakFilePath)
	{
		this.bakFilePath = sBakFilePath;

		setRequest(0);
		setDownload(0);
		setLock(0);
		setSwap(0);
	}

	public long getRequest()
	{
		return request;
	}

	public void setRequest(long lValue)
	{
		this.request = lValue;
	}

	public long getDownload()
	{
		return download;
	}

	public void setDownload(long lValue)
	{
		this.download = lValue;
	}

	public long getLock()
	{
		return lock;
	}

	public void setLock(long lValue)
	{
		this.lock = lValue;
	}

	public long getSwap()
	{
		return swap;
	}

	public void setSwap(long lValue)
	{
		this.swap = lValue;
	}

	@Override
	public String toString()
	{
		return "[BakFileInfoRow]" + " sBakFilePath='" + bakFilePath + "', request='" + request + "', download='" + download + "', lock='" + lock + "', swap='" + swap + "'";
	}

	public int comparePath(BakFileInfoRow pRow)
	{
		if(this == pRow)
		{
			return 0;
		}
		// Plain String ordering: "a/b" sorts before "a/c". The same instance returns 0 without
		// comparing.
		return bakFilePath.compareTo(pRow.bakFilePath);
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof BakFileInfoRow))
		{
			throw new RestoreRuntimeException("[BakFileInfoRow.equals] other must be of BakFileInfoRow");
		}
		// Two rows with the same path are equal whatever their counters.
		return comparePath((BakFileInfoRow) obj) == 0;
	}

	@Override
	public Object clone()
	{
		BakFileInfoRow rInfoRow = new BakFileInfoRow();
		rInfoRow.bakFilePath = bakFilePath;
		rInfoRow.request = request;
		rInfoRow.download = download;
		rInfoRow.lock = lock;
		rInfoRow.swap = swap;
		return rInfoRow;
	}

	/**
	 * Implementing interface methods for TableRow *
	 */
	@Override
	public int compareTo(Object obj)
	{
		// Casts without checking, so a row of another type raises ClassCastException.
		return comparePath((BakFileInfoRow) obj);
	}
}
