/*
 * BackupFile that also holds a Long minimum and maximum. copyFrom carries both bounds only between
 * TimestampedEntry objects, and the other overrides forward to superclass methods.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

public class TimestampedEntry extends BackupFile
{
	private Long minValue;
	private Long maxValue;

	public Long getMinValue()
	{
		return minValue;
	}

	@Override
	public void copyFrom(BackupFile backupFile)
	{
		super.copyFrom(backupFile);
		// From a plain BackupFile the bounds keep their current values.
		if(backupFile instanceof TimestampedEntry)
		{
			this.minValue = ((TimestampedEntry)backupFile).minValue;
			this.maxValue = ((TimestampedEntry)backupFile).maxValue;
		}
	}

	@Override
	public Key2 getMetadata()
	{
		return super.getKey();
	}

	@Override
	public Object getContent()
	{
		return super.getValue();
	}

	@Override
	public int compareTo(Object other)
	{
		// Any argument that is not a BackupFile throws ClassCastException.
		return super.compareEntry((BackupFile)other);
	}

	@Override
	public Object clone()
	{
		return super.duplicate();
	}
}
