/*
 * Mutable holder of backup progress, made of eight FileService$StatisticBean objects and two long
 * counters. The beans cover the kinds of file change, a total, and upload and dedupe figures; the
 * counters hold warnings and errors. Getters and setters read and replace the references directly,
 * with no copying, validation or synchronization.
 */
package com.ixdaria.obs.obc7;

public class FileService$BackupProgress
{
	/**
	 * The bean fields are plain references; whatever a caller sets is shared with that caller, not
	 * copied.
	 */
	private FileService$StatisticBean newFileStatistic;
	private FileService$StatisticBean updateFileStatistic;
	private FileService$StatisticBean deleteFileStatistic;
	private FileService$StatisticBean moveFileStatistic;
	private FileService$StatisticBean changeAttributeFileStatistic;
	/**
	 * The total bean is held on its own; nothing here derives it from the other beans.
	 */
	private FileService$StatisticBean totalFileStatistic;
	private FileService$StatisticBean uploadStatistics;
	private FileService$StatisticBean dedupeStatistics;

	/**
	 * Plain longs with no synchronization, so concurrent updates need outside coordination.
	 */
	private long warnCount;
	private long errorCount;

	/**
	 * Creates eight distinct beans and zero counts, so no getter returns null until a setter
	 * passes null.
	 */
	public FileService$BackupProgress()
	{
		this(new FileService$StatisticBean(), new FileService$StatisticBean(), new FileService$StatisticBean(), new FileService$StatisticBean(), new FileService$StatisticBean(), new FileService$StatisticBean(), new FileService$StatisticBean(), new FileService$StatisticBean(), 0, 0);
	}

	/**
	 * Stores every argument as given, with no null checks, so null beans are kept as null.
	 */
	public FileService$BackupProgress(FileService$StatisticBean newFileStatistic, FileService$StatisticBean updateFileStatistic, FileService$StatisticBean deleteFileStatistic, FileService$StatisticBean moveFileStatistic, FileService$StatisticBean changeAttributeFileStatistic, FileService$StatisticBean totalFileStatistic, FileService$StatisticBean uploadStatistics, FileService$StatisticBean dedupeStatistics, long warnCount, long errorCount)
	{
		this.newFileStatistic = newFileStatistic;
		this.updateFileStatistic = updateFileStatistic;
		this.deleteFileStatistic = deleteFileStatistic;
		this.moveFileStatistic = moveFileStatistic;
		this.changeAttributeFileStatistic = changeAttributeFileStatistic;
		this.totalFileStatistic = totalFileStatistic;
		this.uploadStatistics = uploadStatistics;
		this.dedupeStatistics = dedupeStatistics;
		this.warnCount = warnCount;
		this.errorCount = errorCount;
	}

	public FileService$StatisticBean getNewFileStatistic()
	{
		return newFileStatistic;
	}

	/**
	 * Setters replace the whole bean reference; earlier holders of the old bean keep the old
	 * object.
	 */
	public void setNewFileStatistic(FileService$StatisticBean newFileStatistic)
	{
		this.newFileStatistic = newFileStatistic;
	}

	public FileService$StatisticBean getUpdateFileStatistic()
	{
		return updateFileStatistic;
	}

	public void setUpdateFileStatistic(FileService$StatisticBean updateFileStatistic)
	{
		this.updateFileStatistic = updateFileStatistic;
	}

	public FileService$StatisticBean getDeleteFileStatistic()
	{
		return deleteFileStatistic;
	}

	public void setDeleteFileStatistic(FileService$StatisticBean deleteFileStatistic)
	{
		this.deleteFileStatistic = deleteFileStatistic;
	}

	public FileService$StatisticBean getMoveFileStatistic()
	{
		return moveFileStatistic;
	}

	public void setMoveFileStatistic(FileService$StatisticBean moveFileStatistic)
	{
		this.moveFileStatistic = moveFileStatistic;
	}

	public FileService$StatisticBean getChangeAttributeFileStatistic()
	{
		return changeAttributeFileStatistic;
	}

	public void setChangeAttributeFileStatistic(FileService$StatisticBean changeAttributeFileStatistic)
	{
		this.changeAttributeFileStatistic = changeAttributeFileStatistic;
	}

	public FileService$StatisticBean getTotalFileStatistic()
	{
		return totalFileStatistic;
	}

	public void setTotalFileStatistic(FileService$StatisticBean totalFileStatistic)
	{
		this.totalFileStatistic = totalFileStatistic;
	}

	public FileService$StatisticBean getUploadStatistics()
	{
		return uploadStatistics;
	}

	public void setUploadStatistics(FileService$StatisticBean uploadStatistics)
	{
		this.uploadStatistics = uploadStatistics;
	}

	public FileService$StatisticBean getDedupeStatistics()
	{
		return dedupeStatistics;
	}

	public void setDedupeStatistics(FileService$StatisticBean dedupeStatistics)
	{
		this.dedupeStatistics = dedupeStatistics;
	}

	public long getWarnCount()
	{
		return warnCount;
	}

	/**
	 * The counts are overwritten, not added to; callers accumulate them themselves.
	 */
	public void setWarnCount(long warnCount)
	{
		this.warnCount = warnCount;
	}

	public long getErrorCount()
	{
		return errorCount;
	}

	public void setErrorCount(long errorCount)
	{
		this.errorCount = errorCount;
	}
}
