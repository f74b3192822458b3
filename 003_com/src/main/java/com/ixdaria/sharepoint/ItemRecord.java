/*
 * A BackupFile2 row that adds two Long fields. Its copy, key, compare and clone methods all
 * delegate to superclass helpers.
 */
package com.ixdaria.sharepoint;

public class ItemRecord extends BackupFile2
{
	private Long version2;
	private Long changeNumber;

	/**
	 * This returns the stored version2 value as is; no name is parsed.
	 */
	public Long computeTypeFromName()
	{
		return version2;
	}

	@Override
	public void copyRemainingFrom(BackupFile2 pvObject)
	{
		// Base fields are copied first. The two extra fields are copied only when the source is
		// also an ItemRecord; otherwise they keep their current values.
		super.copyRemainingFrom(pvObject);
		if (pvObject instanceof ItemRecord)
		{
			version2 = ((ItemRecord) pvObject).version2;
			changeNumber = ((ItemRecord) pvObject).changeNumber;
		}
	}

	@Override
	public Key2 getKey2()
	{
		return super.newReader();
	}

	@Override
	public Row copy()
	{
		return super.duplicate();
	}

	@Override
	public int compareTo(Object pvO1)
	{
		// Any argument that is not a BackupFile2 throws ClassCastException.
		return super.compareWith((BackupFile2) pvO1);
	}

	@Override
	public SimpleRow copyRow()
	{
		return super.duplicate();
	}

	@Override
	public Object clone()
	{
		return super.copyObject();
	}
}
