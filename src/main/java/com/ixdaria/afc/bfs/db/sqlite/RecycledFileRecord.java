package com.ixdaria.afc.bfs.db.sqlite;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One row of the recycleBin table of the native index database: a file system object of a
 * destination that was recycled by a backup job, with the job time it was deleted at.
 */
public class RecycledFileRecord
{
	private final long destinationId;
	private final String workingDir;
	private final String filename;
	private final int fileSystemObjectType;
	private final long deletedByJobTime;
	private final long size;
	private final int deleteDelayDays;

	public RecycledFileRecord(long destinationId, String workingDir, String filename, int fileSystemObjectType,
			long deletedByJobTime, long size, int deleteDelayDays)
	{
		this.destinationId = destinationId;
		this.workingDir = workingDir;
		this.filename = filename;
		this.fileSystemObjectType = fileSystemObjectType;
		this.deletedByJobTime = deletedByJobTime;
		this.size = size;
		this.deleteDelayDays = deleteDelayDays;
	}

	/**
	 * Reads the record at the current row of a result set selecting the recycleBin columns.
	 */
	public static RecycledFileRecord fromResultSet(ResultSet rs) throws SQLException
	{
		return new RecycledFileRecord(rs.getLong("destination_id"), rs.getString("parent_path"), rs.getString("name"),
				rs.getInt("file_system_object_type"), rs.getLong("deleted_by_job_time"), rs.getLong("file_size"),
				rs.getInt("delete_delay_day_when_recycle_bin_disabled"));
	}

	public String getWorkingDir()
	{
		return workingDir;
	}

	public String getFilename()
	{
		return filename;
	}

	public int getFileSystemObjectType()
	{
		return fileSystemObjectType;
	}

	public long getSize()
	{
		return size;
	}

	@Override
	public String toString()
	{
		return "destination=" + destinationId + ", path=\"" + workingDir + "\", name=\"" + filename + "\", type="
				+ fileSystemObjectType + ", deletedByJobTime=" + deletedByJobTime + ", size=" + size + ", delayDays="
				+ deleteDelayDays;
	}
}
