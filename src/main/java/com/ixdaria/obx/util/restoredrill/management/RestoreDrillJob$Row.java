package com.ixdaria.obx.util.restoredrill.management;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;
import com.ixdaria.obx.util.restoredrill.ProgressInfo2;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * One row per restore drill job, mapped to table columns by the Column2 annotations. Setters
 * return this so calls can be chained. Only user_id, bset_id, dest_id and start_time are declared
 * NOT NULL. A new row holds 0 or false in every primitive field until it is set.
 */
public class RestoreDrillJob$Row extends Row2
{
	/** Id of the user who own this job. */
	@Column2(name = "user_id", constraint = IConstraint$Column.NOT_NULL)
	private String sUserID;

	/** Id of the backup set being restore drilled. */
	@Column2(name = "bset_id", constraint = IConstraint$Column.NOT_NULL)
	private String sBSetID;

	/** Id of the backup destination. */
	@Column2(name = "dest_id", constraint = IConstraint$Column.NOT_NULL)
	private String sDestID;

	/** The job start time.<br/>
	 * <b>Note:</b> The time is UTC time already converted to UTC epoch time.
	 */
	@Column2(name = "start_time", constraint = IConstraint$Column.NOT_NULL)
	private long lStartTime;

	/** The job end time or last update time.<br/>
	 * <b>Note:</b> The time is UTC time already converted to UTC epoch time.
	 */
	@Column2(name = "end_time")
	private long lEndTime;

	/** The status of the job. */
	@Column2(name = "status")
	private RestoreDrillMode status;

	/** The end status of the job. */
	@Column2(name = "end_status")
	private EndStatus endStatus;

	/** The scheduled time of the job.<br/>
	 * <b>Note:</b> The time is UTC time already converted to UTC epoch time.
	 */
	@Column2(name = "scheduled_time")
	private long lScheduledTime;

	/** The encryption key in the drill location. */
	@Column2(name = "encryption_key")
	private String sEncryptionKey;

	/** The current file being drill */
	@Column2(name = "current_file")
	private String sCurrentFile;

	/** Hold the task progress of 0 to 100. */
	@Column2(name="progress_percent")
	private int iProgressPercent;

	/** Hold the progress detail message. */
	@Column2(name="progress_detail")
	private String sProgressDetail;

	/** The last backup job. */
	@Column2(name = "last_backup_job")
	private String sLastBackupJob;

	/** flag to indicate if the report is sent. */
	@Column2(name = "report_sent")
	private boolean bReportSent;

	/** The job flag to indicate if it is run on client */
	@Column2(name = "run_on_client", addOnUpgrade = true, defaultValue = "0")
	private boolean bRunOnClient;

	/** The backup job whose corrupted data was removed. */
	@Column2(name = "corrupted_data_removed_bjob", addOnUpgrade = true)
	private String sCorruptedDataRemovedBJob;

	/** The total size of the chunks being verified*/
	@Column2(name = "total_chunk_size", addOnUpgrade = true, defaultValue = "0")
	private long lTotalChunkSize;

	/** The total number of chunks being verified*/
	@Column2(name = "total_chunk_count", addOnUpgrade = true, defaultValue = "0")
	private long lTotalChunkCount;

	/** The total size of the chunks verified as valid */
	@Column2(name = "valid_chunk_size", addOnUpgrade = true, defaultValue = "0")
	private long lValidChunkSize;

	/** The total count of the chunks verified as valid */
	@Column2(name = "valid_chunk_count", addOnUpgrade = true, defaultValue = "0")
	private long lValidChunkCount;

	/** The total size of the chunks not verifiable */
	@Column2(name = "unverifiable_chunk_size", addOnUpgrade = true, defaultValue = "0")
	private long lUnverifiableChunkSize;

	/** The total count of the chunks not verifiable */
	@Column2(name = "unverifiable_chunk_count", addOnUpgrade = true, defaultValue = "0")
	private long lUnverifiableChunkCount;

	/** The total size of the chunks verified as invalid */
	@Column2(name = "invalid_chunk_size", addOnUpgrade = true, defaultValue = "0")
	private long lInvalidChunkSize;

	/** The total count of the chunks verified as invalid */
	@Column2(name = "invalid_chunk_count", addOnUpgrade = true, defaultValue = "0")
	private long lInvalidChunkCount;

	/** The last time disk alert is sent. */
	@Column2(name = "disk_alert_sent_time", addOnUpgrade = true, defaultValue = "0")
	private long lDiskAlertSentTime;

	public String getUserID()
	{
		return sUserID;
	}

	public RestoreDrillJob$Row setUserID(String sUserID)
	{
		this.sUserID = sUserID;
		return this;
	}

	public String getBSetID()
	{
		return sBSetID;
	}

	public RestoreDrillJob$Row setBSetID(String sBSetID)
	{
		this.sBSetID = sBSetID;
		return this;
	}

	public String getDestID()
	{
		return sDestID;
	}

	public RestoreDrillJob$Row setDestID(String sDestID)
	{
		this.sDestID = sDestID;
		return this;
	}

	public RestoreDrillJob$Row setUserId(String id) { return setUserID(id); }
	public RestoreDrillJob$Row setBSetId(String id) { return setBSetID(id); }
	public RestoreDrillJob$Row setDestId(String id) { return setDestID(id); }

	public long getScheduledTime()
	{
		return lScheduledTime;
	}

	/**
	 * Stored as given, without the rounding that setStartTime applies, so its gap from the start
	 * time can include up to 999 extra milliseconds.
	 */
	public RestoreDrillJob$Row setScheduledTime(long lScheduledTime)
	{
		this.lScheduledTime = lScheduledTime;
		return this;
	}

	public long getStartTime()
	{
		return lStartTime;
	}

	public RestoreDrillJob$Row setStartTime(long startTime)
	{
		// Drops the sub-second part so the stored start time is a multiple of 1000: 123456 becomes
		// 123000. Division truncates toward zero, so a negative input moves up: -1500 becomes
		// -1000.
		lStartTime = startTime/1000 * 1000;
		return this;
	}

	public long getEndTime()
	{
		return lEndTime;
	}

	/**
	 * Not rounded like the start time. Per the field note, this also serves as the last update
	 * time.
	 */
	public RestoreDrillJob$Row setEndTime(long lEndTime)
	{
		this.lEndTime = lEndTime;
		return this;
	}

	public String getEncryptionKey()
	{
		return sEncryptionKey;
	}

	public RestoreDrillJob$Row setEncryptionKey(String sEncryptionKey)
	{
		this.sEncryptionKey = sEncryptionKey;
		return this;
	}

	public String getCurrentFile()
	{
		return sCurrentFile;
	}

	public RestoreDrillJob$Row setCurrentFile(String sCurrentFile)
	{
		this.sCurrentFile = sCurrentFile;
		return this;
	}

	public RestoreDrillMode getStatus()
	{
		return status;
	}

	public RestoreDrillJob$Row setStatus(RestoreDrillMode status)
	{
		this.status = status;
		return this;
	}

	public int getProgressPercent()
	{
		return iProgressPercent;
	}

	/**
	 * Stored as given; nothing here keeps the value within 0 to 100.
	 */
	public RestoreDrillJob$Row setProgressPercent(int iProgressPercent)
	{
		this.iProgressPercent = iProgressPercent;
		return this;
	}

	public String getProgressDetail()
	{
		return sProgressDetail;
	}

	public RestoreDrillJob$Row setProgressDetail(String sProgressDetail)
	{
		this.sProgressDetail = sProgressDetail;
		return this;
	}

	public EndStatus getEndStatus()
	{
		return endStatus;
	}

	public RestoreDrillJob$Row setEndStatus(EndStatus endStatus)
	{
		this.endStatus = endStatus;
		return this;
	}

	public String getLastBackupJob() {
		return sLastBackupJob;
	}

	public RestoreDrillJob$Row setLastBackupJob(String sLastBackupJob) {
		this.sLastBackupJob = sLastBackupJob;
		return this;
	}

	public boolean isReportSent() {
		return bReportSent;
	}

	public RestoreDrillJob$Row setReportSent(boolean bReportSent) {
		this.bReportSent = bReportSent;
		return this;
	}

	public boolean isRunOnClient()
	{
		return bRunOnClient;
	}

	public RestoreDrillJob$Row setRunOnClient(boolean bRunOnClient)
	{
		this.bRunOnClient = bRunOnClient;
		return this;
	}

	public String getCorruptedDataRemovedBJob()
	{
		return sCorruptedDataRemovedBJob;
	}

	public RestoreDrillJob$Row setCorruptedDataRemovedBJob(String sCorruptedDataRemovedBJob)
	{
		this.sCorruptedDataRemovedBJob = sCorruptedDataRemovedBJob;
		return this;
	}

	public long getTotalChunkSize()
	{
		return lTotalChunkSize;
	}

	public RestoreDrillJob$Row setTotalChunkSize(long lTotalChunkSize)
	{
		this.lTotalChunkSize = lTotalChunkSize;
		return this;
	}

	public long getTotalChunkCount()
	{
		return lTotalChunkCount;
	}

	public RestoreDrillJob$Row setTotalChunkCount(long lTotalChunkCount)
	{
		this.lTotalChunkCount = lTotalChunkCount;
		return this;
	}

	public long getValidChunkSize()
	{
		return lValidChunkSize;
	}

	public RestoreDrillJob$Row setValidChunkSize(long lValidChunkSize)
	{
		this.lValidChunkSize = lValidChunkSize;
		return this;
	}

	public long getValidChunkCount()
	{
		return lValidChunkCount;
	}

	public RestoreDrillJob$Row setValidChunkCount(long lValidChunkCount)
	{
		this.lValidChunkCount = lValidChunkCount;
		return this;
	}

	public long getUnverifiableChunkSize()
	{
		return lUnverifiableChunkSize;
	}

	public RestoreDrillJob$Row setUnverifiableChunkSize(long lUnverifiableChunkSize)
	{
		this.lUnverifiableChunkSize = lUnverifiableChunkSize;
		return this;
	}

	public long getUnverifiableChunkCount()
	{
		return lUnverifiableChunkCount;
	}

	public RestoreDrillJob$Row setUnverifiableChunkCount(long lUnverifiableChunkCount)
	{
		this.lUnverifiableChunkCount = lUnverifiableChunkCount;
		return this;
	}

	public long getInvalidChunkSize()
	{
		return lInvalidChunkSize;
	}

	public RestoreDrillJob$Row setInvalidChunkSize(long lInvalidChunkSize)
	{
		this.lInvalidChunkSize = lInvalidChunkSize;
		return this;
	}

	public long getInvalidChunkCount()
	{
		return lInvalidChunkCount;
	}

	public RestoreDrillJob$Row setInvalidChunkCount(long lInvalidChunkCount)
	{
		this.lInvalidChunkCount = lInvalidChunkCount;
		return this;
	}

	public long getDiskAlertSentTime()
	{
		return lDiskAlertSentTime;
	}

	public RestoreDrillJob$Row setDiskAlertSentTime(long lDiskAlertSentTime)
	{
		this.lDiskAlertSentTime = lDiskAlertSentTime;
		return this;
	}

	@JsonIgnore
	public ProgressInfo2 getStatusReport()
	{
		// Built afresh from sProgressDetail on every call, with nothing cached. JsonIgnore keeps
		// it out of Jackson output, where the same text already appears through getProgressDetail.
		return new ProgressInfo2(sProgressDetail, true);
	}

	public boolean isError()
	{
		// Reads the end status carried in the progress detail, not the endStatus field, so the
		// result can differ from getEndStatus(). Each call builds a new report. This public
		// is-getter has no JsonIgnore, so Jackson writes it as an "error" property and builds the
		// report whenever a row is serialized.
		return getStatusReport().getEndStatus() == EndStatus.ERROR;
	}
}
