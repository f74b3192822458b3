/*
 * Mutable pair of flags returned by the delete methods: whether the backup set was deleted and
 * whether destination statistics changed.
 */
package com.ixdaria.backup.cmd;

public class DeleteResult2
{
	private boolean deleted;
	private boolean statsChanged;
	
	public DeleteResult2(boolean deleted, boolean statsChanged)
	{
		this.deleted = deleted;
		this.statsChanged = statsChanged;
	}
	public boolean getDeleted()
	{
		return deleted;
	}
	public void setDeleted(boolean deleted)
	{
		this.deleted = deleted;
	}
	public boolean getStatsChanged()
	{
		return statsChanged;
	}
	public void setStatsChanged(boolean statsChanged)
	{
		this.statsChanged = statsChanged;
	}
}
