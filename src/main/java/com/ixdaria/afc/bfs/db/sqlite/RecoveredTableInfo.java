package com.ixdaria.afc.bfs.db.sqlite;

/**
 * The payload of a job info event telling that a table of a backup set index database has been
 * recovered: the table's name and how many records it holds after the recovery
 * (IntegrityCheckManager.doInfoConverter turns it into the RECOVERING_TABLE_RECOVERED message).
 */
public class RecoveredTableInfo
{
	private final String tableName;
	private final long recordCount;

	public RecoveredTableInfo(String tableName, long recordCount)
	{
		this.tableName = tableName;
		this.recordCount = recordCount;
	}

	public String getTableName()
	{
		return tableName;
	}

	public long getRecordCount()
	{
		return recordCount;
	}
}
