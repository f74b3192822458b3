package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.AtlRecordFile.AbstractRecord;
import com.ixdaria.cbs.BackupLog;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.obs.access.user.report.DownloadPdf;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.summarydb.BackupJobSummary;
import com.ixdaria.obs.core.dbs.admin.summarydb.BackupJobSummary$Row;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.User;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;

/**
 * Backup job summary log record.
 */
public class BackupJobLogRecord extends AbstractRecord implements BackupJobLogRecordSource
{
	// Report getters (BackupJobListReport, BackupJobsReport, BackupJobDataTransferReport) over the built fields:
	/** The uncompressed size of the data the job uploaded (new + updated), the counterpart of getUploadSize. */
	public synchronized long getOriginalSize() { return newUncompressedSize + updatedUncompressedSize; }
	/** The stored (physical) size of the set at the job's end: its data and retention areas, compressed. */
	public synchronized long getPhysicalSize() { return endDataAreaCompressedSize + endRetentionAreaCompressedSize; }
	/** The job's destination names as the report lists them (one record is one destination: its name). */
	public synchronized String getDestinationNames() { return getDestinationName(); }

	private File   logFile;
	private volatile boolean updated = true;

	private String loginName = "";
	private String backupSet = "";
	private String backupJob = "";

	long startTime = 0;
	long endTime = 0;
	private volatile long lastAccessTime = 0;

	private long newSize = 0;
	private long newNo = 0;
	private long updatedSize = 0;
	private long updatedNo = 0;
	private long deletedSize = 0;
	private long deletedNo = 0;
	private long movedSize = 0;
	private long movedNo = 0;
	private long copiedSize = 0;
	private long copiedNo = 0;
	String endStatus = "";
	private long warnCount = 0;
	private long errorCount = 0;
	private String backupSetName = "";
	private String runVersion = "";
	private boolean backupSetRemoved = false;
	private String backupJobMode = "";

	private String currentFilename;
	private long currentFileCount;
	long totalFileCount;
	private long uploadedFileSize;
	long totalFileSize;
	private long fileUploadTime;
	private String clientType;

	private String totalHosts = "";
	private String startHosts = "";
	private String endHosts = "";
	private String totalDb = "";
	private String successDb = "";
	private String totalPf = "";
	private String successPf = "";
	private String finalStatus = "BS_BACKUP_NOT_FINISHED";

	/**
	 * The destination ID.
	 */
	private String destinationId = "";

	/**
	 * The name of this destination.
	 */
	private String destinationName = "";
	// The destination type (AbstractDestination.getType()) found with the destination name by loadBackupSetInfo.
	private String destinationType = "";

	/** Indicates if this backup job's destination has been removed. */
	private boolean destinationRemoved = false;

	/** The client IP address that generates this log entry. */
	String ipAddress = "";

	/** Statistics of attribute changes and uncompressed sizes */
	private long changeAttributeNo = 0;
	private long changeAttributeSize = 0;
	private long newUncompressedSize = 0;
	private long updatedUncompressedSize = 0;
	private long deletedUncompressedSize = 0;
	private long movedUncompressedSize = 0;
	private long changeAttributeUncompressedSize = 0;

	/**
	 * Set to true if the backup job is a Real-Time Backup scheduled backup job.
	 */
	private boolean cdp = false;

	/** Item-level statistics */
	private long newDirCount = 0;
	private long newLinkDirCount = 0;
	private long newLinkFileCount = 0;
	private long deletedDirCount = 0;
	private long deletedLinkDirCount = 0;
	private long deletedLinkFileCount = 0;

	/** Set to true is the backup job is a server-run backup job */
	private boolean serverRun = false;

	/* The Storage Statistics section */
	private long startDataAreaFileNo   = 0;
	private long startDataAreaCompressedSize  = 0; 
	private long startDataAreaUncompressedSize  = 0;

	private long startRetentionAreaFileNo   = 0;
	private long startRetentionAreaCompressedSize  = 0;
	private long startRetentionAreaUncompressedSize  = 0;

	private long startTotalUploadFileNo   = 0;
	private long startTotalUploadCompressedSize  = 0;
	private long startTotalUploadUncompressedSize  = 0;

	private long endDataAreaFileNo   = 0;
	private long endDataAreaCompressedSize  = 0;
	private long endDataAreaUncompressedSize  = 0; 

	private long endRetentionAreaFileNo   = 0;
	private long endRetentionAreaCompressedSize  = 0;
	private long endRetentionAreaUncompressedSize  = 0;

	private long endTotalUploadFileNo   = 0;
	private long endTotalUploadCompressedSize  = 0;
	private long endTotalUploadUncompressedSize  = 0;

	/** Indicates if the next time a lookup is needed to update the field. */
	private boolean lookupNeeded = true;

	/** The online restore report status */
	private boolean reportGenerated = false;

	/** The combination of sNewSize and sUpdatedSizes */
	private long uploadSize = -1;

	/**
	 * Data deduplication data size.
	 */
	private long dedupeDataSize = 0;

	/**
	 * Data deduplication original size.
	 */
	private long dedupeOriginalSize = 0;

	/**
	 * Indicate if data deduplication is enabled in this backup set.
	 */
	private boolean dedupeEnabled = false;

	/**
	 *  JSON array of client log objects.
	 */
	private JSONArray clientLogs = null;
	
	/**
	 * The ID of the server side runner for server-run backup or restore
	 */
	private String serverJobRunnerId;
	
	/**
	 * Constructor.
	 *
	 * @param fLogFile The file that this log is based on.
	 * @param sParseLine A parsed line to get the information from.
	 */
	BackupJobLogRecord(File fLogFile, String[] sParseLine)
	{
		super();

		// logFile is set before parse because parse's error messages print its path.
		this.logFile = fLogFile;
		parse(sParseLine);
	}
	
	/**
	 * Constructor.
	 *
	 * @param sLoginName
	 * @param sBackupSet
	 * @param sBackupJob
	 * @param lStartTime
	 */
	public BackupJobLogRecord(String sLoginName, String sBackupSet, String sBackupJob, long lStartTime, boolean bCdp, String sRunVersion, String sDestinationID, boolean bServerRun)
	{
		super();

		this.loginName = sLoginName;
		this.backupSet = sBackupSet;
		this.backupJob = sBackupJob;
		// Field initializers run after super(), so lastAccessTime is always 0 here and is always
		// set to the current time.
		if (lastAccessTime <= 0)
			lastAccessTime = System.currentTimeMillis();
		this.startTime = lStartTime;
		this.runVersion = sRunVersion;
		this.destinationId = sDestinationID;
		this.cdp = bCdp;
		this.serverRun = bServerRun;
	}

	/**
	 * Constructor.
	 *
	 * @param sLoginName
	 * @param sBackupSet
	 * @param sBackupJob
	 * @param lStartTime
	 * @param bCdp
	 * @param sRunVersion
	 * @param sBackupJobMode
	 * @param sTotalHosts
	 * @param sStartHosts
	 * @param sTotalDb
	 * @param sTotalPf
	 * @param sClientType The client type.
	 */
	BackupJobLogRecord(
			String sLoginName,
			String sBackupSet,
			String sBackupJob,
			long lStartTime,
			boolean bCdp,
			String sRunVersion,
			String sBackupJobMode,
			String sTotalHosts,
			String sStartHosts,
			String sTotalDb,
			String sTotalPf,
			String sClientType,
			String sDestinationID,
			String sBackupSetName,
			String sDestinationName,
			String sIpAddress,
			boolean bServerRun,
			String sServerJobRunnerId)
	{
		// Values passed in here are used directly, which is why lookupNeeded is cleared below and
		// getters do not consult the user settings.
		this(sLoginName, sBackupSet, sBackupJob, lStartTime, bCdp, sRunVersion, sDestinationID, bServerRun);

		// A null or empty mode keeps the default "". Null host, database and protected-file lists
		// keep "".
		if (sBackupJobMode != null && !"".equals(sBackupJobMode))
			this.backupJobMode = sBackupJobMode;

		if (sTotalHosts != null)
			this.totalHosts = sTotalHosts;

		if (sStartHosts != null)
			this.startHosts = sStartHosts;

		if (sTotalDb != null)
			this.totalDb = sTotalDb;

		if (sTotalPf != null)
			this.totalPf = sTotalPf;

		this.clientType = sClientType;
		this.backupSetName = sBackupSetName;
		this.destinationName = sDestinationName;
		this.ipAddress = sIpAddress;
		this.cdp = bCdp;
		this.lookupNeeded = false;
		this.serverJobRunnerId = sServerJobRunnerId;
	}

	public BackupJobLogRecord(BackupJobSummary$Row oRow)
	{
		this(
				oRow.getLoginName(),
				oRow.getBackupSet(),
				oRow.getBackupJob(),
				oRow.getStartTime(),
				oRow.isCdp(),
				oRow.getRunVersion(),
				oRow.getBackupJobMode(),
				oRow.getTotalHosts(),
				oRow.getStartHosts(),
				oRow.getTotalDB(),
				oRow.getTotalPF(),
				oRow.getClientType(),
				oRow.getDestinationID(),
				oRow.getBackupSetName(),
				oRow.getDestinationName(),
				oRow.getIpAddress(),
				oRow.isServerRun(),
				oRow.getServerJobRunnerId());

		// The row's stored access time replaces the current time set by the delegated constructor.
		this.lastAccessTime = oRow.getLastAccessTime();
		this.newSize = oRow.getNewSize();
		this.newNo = oRow.getNewNo();
		this.updatedSize = oRow.getUpdatedSize();
		this.updatedNo = oRow.getUpdatedNo();
		this.deletedSize = oRow.getDeletedSize();
		this.deletedNo = oRow.getDeletedNo();
		this.movedSize = oRow.getMovedSize();
		this.movedNo = oRow.getMovedNo();
		this.endStatus = oRow.getEndStatus();
		this.errorCount = oRow.getErrorCount();

		this.currentFilename = oRow.getCurrentFilename();
		this.currentFileCount = oRow.getCurrentFileCount();
		this.totalFileCount = oRow.getTotalFileCount();
		this.uploadedFileSize = oRow.getUploadedFileSize();
		this.totalFileSize = oRow.getTotalFileSize();
		this.fileUploadTime = oRow.getFileUploadTime();

		this.warnCount = oRow.getWarnCount();
		this.endHosts = oRow.getEndHosts();
		this.successDb = oRow.getSuccessDB();
		this.successPf = oRow.getSuccessPF();
		this.finalStatus = oRow.getFinalStatus();
		this.clientType = oRow.getClientType();
		this.changeAttributeNo = oRow.getChangeAttributeNo();
		this.changeAttributeSize = oRow.getChangeAttributeSize();
		this.newUncompressedSize = oRow.getNewUncompressedSize();
		this.updatedUncompressedSize = oRow.getUpdatedUncompressedSize();
		this.deletedUncompressedSize = oRow.getDeletedUncompressedSize();
		this.movedUncompressedSize = oRow.getMovedUncompressedSize();
		this.changeAttributeUncompressedSize = oRow.getChangeAttributeUncompressedSize();

		this.cdp = oRow.isCdp();
		this.newDirCount = oRow.getNewDirCount();
		this.newLinkDirCount = oRow.getNewLinkDirCount();
		this.newLinkFileCount = oRow.getNewLinkFileCount();

		this.deletedDirCount = oRow.getDeletedDirCount();
		this.deletedLinkDirCount = oRow.getDeletedLinkDirCount();
		this.deletedLinkFileCount = oRow.getDeletedLinkFileCount();

		this.serverRun = oRow.isServerRun();

		this.startDataAreaFileNo   = oRow.getStartDataAreaFileNo();
		this.startDataAreaCompressedSize = oRow.getStartDataAreaCompressedSize(); 
		this.startDataAreaUncompressedSize = oRow.getStartDataAreaUncompressedSize();
		this.startRetentionAreaFileNo   = oRow.getStartRetentionAreaFileNo();
		this.startRetentionAreaCompressedSize = oRow.getStartRetentionAreaCompressedSize();
		this.startRetentionAreaUncompressedSize =  oRow.getStartRetentionAreaUncompressedSize();
		this.startTotalUploadFileNo   = oRow.getStartTotalUploadFileNo();
		this.startTotalUploadCompressedSize = oRow.getStartTotalUploadCompressedSize();
		this.startTotalUploadUncompressedSize = oRow.getStartTotalUploadUncompressedSize();

		this.endDataAreaFileNo   = oRow.getEndDataAreaFileNo();
		this.endDataAreaCompressedSize = oRow.getEndDataAreaCompressedSize();
		this.endDataAreaUncompressedSize = oRow.getEndDataAreaUncompressedSize(); 
		this.endRetentionAreaFileNo   = oRow.getEndRetentionAreaFileNo();
		this.endRetentionAreaCompressedSize = oRow.getEndRetentionAreaCompressedSize();
		this.endRetentionAreaUncompressedSize = oRow.getEndRetentionAreaUncompressedSize();
		this.endTotalUploadFileNo   = oRow.getEndTotalUploadFileNo();
		this.endTotalUploadCompressedSize = oRow.getEndTotalUploadCompressedSize();
		this.endTotalUploadUncompressedSize = oRow.getEndTotalUploadUncompressedSize();
		
		this.reportGenerated = oRow.isReportGenerated();

		this.dedupeDataSize = oRow.getDedupeDataSize();
		this.dedupeOriginalSize = oRow.getDedupeOriginalSize();
		this.dedupeEnabled = oRow.isDedupeEnabled();
		this.endTime = oRow.getEndTime();
		this.uploadSize = oRow.getUploadSize();
		
		String sClientLog = oRow.getClientLogs();
		// A blank or null row value gives an empty array, so clientLogs is never null on this
		// path.
		this.clientLogs = (sClientLog != null && !"".equals(sClientLog)? new JSONArray(sClientLog) : new JSONArray() );
	}

	/**
	 * Gets the file for this record.
	 * @param dStart
	 * @param sLoginName
	 * @param sBackupSet
	 * @param sDestinationID
	 * @param sBackupJob
	 * @param bCdp Whether the job is a Real-Time Backup.
	 */
	public static File getLogFile(Date dStart, String sLoginName, String sBackupSet, String sDestinationID, String sBackupJob, boolean bCdp)
	{
		// A start date is required, because the folder name is built from it.
		if (dStart == null)
		{
			String sErrorMessage = "[BackupJobSummaryLog.Record.getFile] dStart is null.  "
					+ "sLoginName=" + sLoginName
					+ " sBackupSet=" + sBackupSet
					+ " sDestination=" + sDestinationID
					+ " sBackupJob=" + sBackupJob
					+ " bCdp=" + bCdp;

			throw new RuntimeException(sErrorMessage);
		}

		Calendar c = Calendar.getInstance();
		c.setTime(dStart);
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);

		// sLoginName must not be null. The name is cut after its last '>', so "group>user1"
		// becomes "user1".
		String simplifiedLoginName = new String(sLoginName);
		int lastIndex = sLoginName.lastIndexOf(">");
		if (lastIndex != -1)
			simplifiedLoginName = sLoginName.substring(lastIndex + 1);

		String enoInfo = "";

		// The result has the form
		// <home>/BackupJob/<yyyy-MM-dd>/<job>+<set>[+<destination>]+<login>.log. Month and day are
		// padded to two digits, so month 3 and day 5 become 03-05. The folder day comes from
		// Calendar.getInstance(), which uses the default time zone.
		String filename = ServerConfig.getObsHomeDir().getAbsolutePath()
				+ File.separator + "BackupJob" + File.separator
				+ year + "-" + (month < 10 ? "0" : "") + month + "-" + (day < 10 ? "0" : "") + day
				+ File.separator + sBackupJob + "+" + sBackupSet;
		if(sDestinationID!= null && !"".equals(sDestinationID))
			filename += "+" + sDestinationID;
		filename += "+" + simplifiedLoginName + enoInfo + ".log";

		return new File(filename);
	}


	/** the Time of this Access was lLastAccessTime */
	@Override 
	public Date getLastAccessDate() 
	{
		return new Date(lastAccessTime); 
	}

	/**
	 * @see com.ixdaria.atl.jsp.AtlRecordFile.AbstractRecord#getFile()
	 */
	@Override
	public File getFile()
	{
		if (logFile != null)
			return logFile;

		boolean mobileBackupSet = false;

		if(SystemInfo.compareVersionNumber(runVersion, "7.0.0.0") < 0)
		{
			if(this.destinationId != null && this.destinationId.length() > 0)
			{
				try
				{
					// Only the mobile flag is needed from this lookup chain; any failure is
					// printed and ignored.
					mobileBackupSet = ServerConfig.getDbsManager().getUser(this.loginName, "").getBackupSet(this.backupSet).isMobileType();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		// The path is cached in logFile, so it is worked out only on the first call. Later changes
		// to runVersion or destinationId do not change the returned file.
		logFile = BackupJobLogRecord.getLogFile(
				new Date(startTime),
				loginName,
				backupSet,
				(SystemInfo.compareVersionNumber(runVersion, "7.0.0.0") >= 0 || mobileBackupSet) ? this.destinationId : "",
				this.backupJob,
				this.cdp);

		return logFile;
	}

	/**
	 * Parse the line that contains information to populate this record.</br>
	 * </br>
	 * The format is as follows:</br>
	 * </br>
	 * 1 sLoginName Login name of the user.</br>
	 * 2 sBackupSet Name of the backup set to backup.</br>
	 * 3 sBackupJob Name of the backup job to go with the backup set.</br>
	 * 4 A string representing the start time.</br>
	 * 5 A string representing the end time.</br>
	 * 6 A string representing the last access time.</br>
	 * 7 A number representing the total new size.</br>
	 * 8 A number representing the total number of new files.</br>
	 * 9 A number representing the total updated size.</br>
	 * 10 A number representing the total number of updated files.</br>
	 * 11 A number representing the total deleted size.</br>
	 * 12 A number representing the total number of deleted files.</br>
	 * 13 A number representing the total moved size.</br>
	 * 14 A number representing the total number of moved files.</br>
	 * 15 A string representing the end status.</br>
	 * 16 A number representing the total number of errors encountered.</br>
	 * 17 A string representing the version this log is from.</br>
	 * 18 A string for the Backup Job Mode, 'S' is scheduled, 'R' is Run on Server, 'M' is Run on Server or Client.</br>
	 * 19 A string for the current filename being backed up.</br>
	 * 20 A number for the current file count.</br>
	 * 21 A number for the total file count.</br>
	 * 22 A number for the uploaded file size count.</br>
	 * 23 A number for the total file size count.</br>
	 * 24 A number for the file upload time count.</br>
	 * 25 A number representing the total number of warnings encountered.</br>
	 * 26 A string representing the total number of hosts.</br>
	 * 27 A string representing the started hosts.</br>
	 * 28 A string representing the end hosts.</br>
	 * 29 A string representing the total number of databases.</br>
	 * 30 A string representing the successful databases.</br>
	 * 31 A string representing the total number of protected files.</br>
	 * 32 A string representing the successful protected files.</br>
	 * 33 A string for the final status.</br>
	 * 34 A string representing the client type.</br>
	 * 35 A string representing the backup set name.</br>
	 * 36 A string representing the destination id.</br>
	 * 37 A string representing the destination name.</br>
	 * 38 A string representing the IP address of the client.</br>
	 * 39 A number representing the total change attribute number.</br>
	 * 40 A number representing the total change attribute size.</br>
	 * 41 A number representing the total new uncompressed size.</br>
	 * 42 A number representing the total updated uncompressed size.</br>
	 * 43 A number representing the total deleted uncompressed size.</br>
	 * 44 A number representing the total moved uncompressed size.</br>
	 * 45 A number representing the total change attribute uncompressed size.</br>
	 * 46 A boolean value to indicate whether or not the backup job is a Real-Time Backup
	 * @param sParseLine A parsed line to get the information from.
	 */
	public void parse(String[] sParseLine)
	{
		if (sParseLine == null)
		{
			ServerConfig.getSystemLogger().log(
					"[DBS][BackupJobLog.parse] Parse error, file = '" + logFile.getAbsolutePath() + "' and " +
							"error = 'Parse line is null'",
							"", "", SystemLog.Type.SystemInfo);
					return;
		}
		// A line with fewer than 16 columns is rejected, and every field keeps its current value.
		if (sParseLine.length < 16)
		{
			ServerConfig.getSystemLogger().log(
					"[DBS][BackupJobLog.parse] Parse error, file = '" + logFile.getAbsolutePath() + "' and " +
							"error = 'Parse line has less columns than expected.'",
							"", "", SystemLog.Type.SystemInfo);
					return;
		}
		// The required columns 0 to 15 are read in order. The first failure stops the rest of
		// them, but the optional columns below are still read.
		try
		{
			// The stored login name is passed through resolveLoginName rather than used as
			// written.
			loginName = ServerConfig.loadUsersXml().resolveLoginName(sParseLine[0]);
			backupSet = sParseLine[1];
			backupJob = sParseLine[2];
			startTime = Long.parseLong(sParseLine[3]);
			endTime = Long.parseLong(sParseLine[4]);
			lastAccessTime = Long.parseLong(sParseLine[5]);
			newSize = Long.parseLong(sParseLine[6]);
			newNo = Long.parseLong(sParseLine[7]);
			updatedSize = Long.parseLong(sParseLine[8]);
			updatedNo = Long.parseLong(sParseLine[9]);
			deletedSize = Long.parseLong(sParseLine[10]);
			deletedNo = Long.parseLong(sParseLine[11]);
			movedSize = Long.parseLong(sParseLine[12]);
			movedNo = Long.parseLong(sParseLine[13]);
			endStatus = sParseLine[14];
			errorCount = Long.parseLong(sParseLine[15]);
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().log(
					"[DBS][BackupJobLog.parse] Parse error, file = '" + logFile.getAbsolutePath() + "' and " +
							"error = '" + e.getMessage() + "'",
							loginName,
							"", SystemLog.Type.SystemInfo);
		}

		// Columns from 16 on were added over time. A missing column falls back to its default so
		// older, shorter lines still load. Only a missing column is caught; a present but
		// non-numeric value is not handled by these blocks.
		try
		{
			runVersion = sParseLine[16];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			runVersion = "";
		}

		try
		{
			backupJobMode = sParseLine[17];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			backupJobMode = "";
		}

		try
		{
			currentFilename = sParseLine[18];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			currentFilename = "";
		}

		try
		{
			currentFileCount = Long.parseLong(sParseLine[19]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			currentFileCount = 0;
		}

		try
		{
			totalFileCount = Long.parseLong(sParseLine[20]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			totalFileCount = 0;
		}

		try
		{
			uploadedFileSize = Long.parseLong(sParseLine[21]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			uploadedFileSize = 0;
		}

		try
		{
			totalFileSize = Long.parseLong(sParseLine[22]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			totalFileSize = 0;
		}

		try
		{
			fileUploadTime = Long.parseLong(sParseLine[23]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			fileUploadTime = 0;
		}

		try
		{
			warnCount = Long.parseLong(sParseLine[24]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			warnCount = 0;
		}

		totalHosts = parseColumn(sParseLine, 25);
		startHosts = parseColumn(sParseLine, 26);
		endHosts = parseColumn(sParseLine, 27);
		totalDb = parseColumn(sParseLine, 28);
		successDb = parseColumn(sParseLine, 29);
		totalPf = parseColumn(sParseLine, 30);
		successPf = parseColumn(sParseLine, 31);
		finalStatus = parseColumn(sParseLine, 32);

		try
		{
			clientType = sParseLine[33];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			clientType = "";
		}

		try
		{
			this.backupSetName = sParseLine[34];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.backupSetName = "";
		}

		try
		{
			this.destinationId = sParseLine[35];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.destinationId = "";
		}

		try
		{
			this.destinationName = sParseLine[36];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.destinationName = "";
		}

		try
		{
			this.ipAddress = sParseLine[37];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.ipAddress = "";
		}

		try
		{
			this.changeAttributeNo = Long.parseLong(sParseLine[38]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.changeAttributeNo = 0;
		}

		try
		{
			this.changeAttributeSize = Long.parseLong(sParseLine[39]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.changeAttributeSize = 0;
		}

		try
		{
			this.newUncompressedSize = Long.parseLong(sParseLine[40]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.newUncompressedSize = 0;
		}

		try
		{
			this.updatedUncompressedSize = Long.parseLong(sParseLine[41]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.updatedUncompressedSize = 0;
		}

		try
		{
			this.deletedUncompressedSize = Long.parseLong(sParseLine[42]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.deletedUncompressedSize = 0;
		}

		try
		{
			this.movedUncompressedSize = Long.parseLong(sParseLine[43]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.movedUncompressedSize = 0;
		}

		try
		{
			this.changeAttributeUncompressedSize = Long.parseLong(sParseLine[44]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.changeAttributeUncompressedSize = 0;
		}

		try
		{
			this.cdp = Boolean.parseBoolean(sParseLine[45]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.cdp = false;
		}

		try
		{
			this.newDirCount = Long.parseLong(sParseLine[46]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.newDirCount = 0;
		}

		try
		{
			this.newLinkDirCount = Long.parseLong(sParseLine[47]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.newLinkDirCount = 0;
		}

		try
		{
			this.newLinkFileCount = Long.parseLong(sParseLine[48]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.newLinkFileCount = 0;
		}

		try
		{
			this.deletedDirCount = Long.parseLong(sParseLine[49]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.deletedDirCount = 0;
		}

		try
		{
			this.deletedLinkDirCount = Long.parseLong(sParseLine[50]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.deletedLinkDirCount = 0;
		}
		try
		{
			this.deletedLinkFileCount = Long.parseLong(sParseLine[51]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.deletedLinkFileCount = 0;
		}

		try
		{
			this.serverRun = Boolean.parseBoolean(sParseLine[52]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.serverRun = false;
		}

		this.startDataAreaFileNo = parseLongColumn(sParseLine,53);
		this.startDataAreaCompressedSize = parseLongColumn(sParseLine,54);
		this.startDataAreaUncompressedSize = parseLongColumn(sParseLine,55);

		this.startRetentionAreaFileNo = parseLongColumn(sParseLine,56);
		this.startRetentionAreaCompressedSize = parseLongColumn(sParseLine,57);
		this.startRetentionAreaUncompressedSize = parseLongColumn(sParseLine,58);

		this.startTotalUploadFileNo = parseLongColumn(sParseLine,59);
		this.startTotalUploadCompressedSize = parseLongColumn(sParseLine,60);
		this.startTotalUploadUncompressedSize = parseLongColumn(sParseLine,61);

		this.endDataAreaFileNo = parseLongColumn(sParseLine,62);
		this.endDataAreaCompressedSize = parseLongColumn(sParseLine,63);
		this.endDataAreaUncompressedSize = parseLongColumn(sParseLine,64);

		this.endRetentionAreaFileNo = parseLongColumn(sParseLine,65);
		this.endRetentionAreaCompressedSize = parseLongColumn(sParseLine,66);
		this.endRetentionAreaUncompressedSize = parseLongColumn(sParseLine,67);

		this.endTotalUploadFileNo = parseLongColumn(sParseLine,68);
		this.endTotalUploadCompressedSize = parseLongColumn(sParseLine,69);
		this.endTotalUploadUncompressedSize = parseLongColumn(sParseLine,70);

		// A line without column 71 counts as already having its report generated.
		this.reportGenerated = parseReportGenerated(sParseLine);

		/**
		 * Columns for data deduplication report:
		 * sParseLine[72] = sDedupeDataSize,
		 * sParseLine[73] = sDedupeOriginalSize,
		 * sParseLine[74] = sDedupeEnabled
		 */
		this.dedupeDataSize = parseLongColumn(sParseLine,72);
		this.dedupeOriginalSize = parseLongColumn(sParseLine,73);
		// Column 74 is read by parseDedupeEnabled, which gives false when the column is missing.
		this.dedupeEnabled = parseDedupeEnabled(sParseLine);

		// Older runs did not write column 75, so the upload size is derived from the new and
		// updated sizes. Example: newSize 300 and updatedSize 200 give uploadSize 500.
		if (CbsWebUtil.isVersionBefore910(this.runVersion))
			this.uploadSize = newSize + updatedSize;
		else
			this.uploadSize = parseLongColumn(sParseLine, 75);
		
		String clientLogs = parseColumn(sParseLine, 76);
		
		// A blank column leaves clientLogs as it was, which is null for a freshly parsed record.
		// toLine writes "" for both null and empty.
		if (clientLogs != null && !"".equals(clientLogs))
		{
			this.clientLogs = new JSONArray(clientLogs);
		}
	}

	/**
	 * Parses the long value at the given column.
	 * If the column is missing then it will return <code>0</code>.
	 *
	 * @param sParseLine The array to get the value from.
	 * @param iIndex The index to get from.
	 * @return The column value as a long.
	 */
	private long parseLongColumn(String[] sParseLine, int iIndex)
	{
		long lValue;

		try
		{
			lValue = Long.parseLong(sParseLine[iIndex]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			lValue = 0;
		}

		return lValue;
	}

	/**
	 * Gets the string value at the given column.
	 * If the column is missing then it will return <code>""</code>.
	 *
	 * @param sParseLine The array to get the value from.
	 * @param iIndex The index to get from.
	 * @return The column value.
	 */
	private String parseColumn(String[] sParseLine, int iIndex)
	{
		String sValue;

		try
		{
			sValue = sParseLine[iIndex];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			sValue = "";
		}

		return sValue;
	}

	/**
	 * Returns the line that represents the record to be saved in the summary log.
	 */
	@Override
	public synchronized String[] toLine()
	{
		// The array order must match the column indexes that parse reads. Moving or inserting a
		// column shifts every later field when the line is read back. The end time is written as 0
		// while the job is incomplete, so a reloaded line keeps endTime 0 and stays incomplete.
		// Client logs are written as "" when they are null or an empty array. Copied size and
		// count are the last two columns, at 77 and 78.
		return new String[]{
				loginName,
				backupSet,
				backupJob,
				"" + startTime,
				"" + (this.isIncomplete() ? 0 : endTime),
				"" + lastAccessTime,
				"" + newSize,
				"" + newNo,
				"" + updatedSize,
				"" + updatedNo,
				"" + deletedSize,
				"" + deletedNo,
				"" + movedSize,
				"" + movedNo,
				endStatus,
				"" + errorCount,
				runVersion,
				backupJobMode,
				currentFilename,
				"" + currentFileCount,
				"" + totalFileCount,
				"" + uploadedFileSize,
				"" + totalFileSize,
				"" + fileUploadTime,
				"" + warnCount,
				totalHosts,
				startHosts,
				endHosts,
				totalDb,
				successDb,
				totalPf,
				successPf,
				finalStatus,
				clientType,
				this.backupSetName,
				this.destinationId,
				this.destinationName,
				this.ipAddress,
				"" + this.changeAttributeNo,
				"" + this.changeAttributeSize,
				"" + this.newUncompressedSize,
				"" + this.updatedUncompressedSize,
				"" + this.deletedUncompressedSize,
				"" + this.movedUncompressedSize,
				"" + this.changeAttributeUncompressedSize,
				"" + this.cdp,
				"" + this.newDirCount,
				"" + this.newLinkDirCount,
				"" + this.newLinkFileCount,
				"" + this.deletedDirCount,
				"" + this.deletedLinkDirCount,
				"" + this.deletedLinkFileCount,
				"" + this.serverRun,
				"" + this.startDataAreaFileNo,
				"" + this.startDataAreaCompressedSize,
				"" + this.startDataAreaUncompressedSize,
				"" + this.startRetentionAreaFileNo,
				"" + this.startRetentionAreaCompressedSize,
				"" + this.startRetentionAreaUncompressedSize,
				"" + this.startTotalUploadFileNo,
				"" + this.startTotalUploadCompressedSize,
				"" + this.startTotalUploadUncompressedSize,

				"" + this.endDataAreaFileNo,
				"" + this.endDataAreaCompressedSize,
				"" + this.endDataAreaUncompressedSize,
				"" + this.endRetentionAreaFileNo,
				"" + this.endRetentionAreaCompressedSize,
				"" + this.endRetentionAreaUncompressedSize,
				"" + this.endTotalUploadFileNo,
				"" + this.endTotalUploadCompressedSize,
				"" + this.endTotalUploadUncompressedSize,

				"" + this.reportGenerated,
				
				// Data deduplication columns
				"" + this.dedupeDataSize,
				"" + this.dedupeOriginalSize,
				"" + this.dedupeEnabled,
				"" + this.uploadSize,
				
				this.clientLogs != null && !"".equals(this.clientLogs.toString()) && !"[]".equals(this.clientLogs.toString()) ? this.clientLogs.toString() : "",
				
				"" + copiedSize,
				"" + copiedNo
		};
	}

	/**
	 * getCopied Size
	 * @return Size
	 */
	public long getCopiedSize() { return this.copiedSize; }

	/**
	 * getCopied No
	 * @return Number of files
	 */
	public long getCopiedNo() { return this.copiedNo; }

	/**
	 * Get the warning count.
	 */
	public long getWarnCount() { return warnCount; }

	/**
	 * Get the error count.
	 */
	public long getErrorCount() { return errorCount; }

	/**
	 * Check to see if this log is up to date, clearing the updated flag.
	 */
	public synchronized boolean checkAndClearUpdated()
	{
		// Testing and clearing happen under one lock, so each change is reported to exactly one
		// caller.
		if (this.updated)
		{
			updated = false;
			return true;
		}
		return false;
	}

	public synchronized boolean isUpdated()
	{
		return updated;
	}

	/**
	 * Add to the new size/no.
	 * @param lSize
	 * @param lNo
	 */
	public synchronized void addNew(long lSize, long lNo)
	{
		markUpdated();
		// Sizes and counts are added, not replaced; the set* methods replace them.
		newSize += lSize;
		newNo += lNo;
	}

	/**
	 * Add to the updated size/no.
	 * @param lSize
	 * @param lNo
	 */
	public synchronized void addUpdated(long lSize, long lNo)
	{
		markUpdated();
		updatedSize += lSize;
		updatedNo += lNo;
	}

	/**
	 * Add to the deleted size/no.
	 * @param lSize
	 * @param lNo
	 */
	public synchronized void addDeleted(long lSize, long lNo)
	{
		markUpdated();
		deletedSize += lSize;
		deletedNo += lNo;
	}

	/**
	 * Add to the moved size/no
	 * @param lSize
	 * @param lNo
	 */
	public synchronized void addMoved(long lSize, long lNo)
	{
		markUpdated();
		movedSize += lSize;
		movedNo += lNo;
	}

	/**
	 * Add to the copied size/no.
	 * @param lSize
	 */
	public synchronized void addCopied(long lSize)
	{
		markUpdated();
		copiedSize += lSize;
		// Each call counts one copied item, whatever its size.
		copiedNo += 1;
	}

	/**
	 * Increment the warning count.
	 */
	public synchronized void incrementWarnCount()
	{
		markUpdated();
		warnCount++;
	}

	/**
	 * Increment the error count.
	 */
	public synchronized void incrementErrorCount()
	{
		markUpdated();
		errorCount++;
	}

	/**
	 * Mark this log with an update and refresh the last access time.
	 */
	public synchronized void markUpdated()
	{
		// Every counter change refreshes lastAccessTime. isIncomplete uses that time in its
		// Real-Time Backup check for older runs.
		updated = true;
		lastAccessTime = System.currentTimeMillis();
	}

	public synchronized long getLastAccessTimeMillis()
	{
		return lastAccessTime;
	}

	/**
	 * Marks the record changed but sets the given time rather than the current time.
	 */
	public synchronized void setLastAccessTime(long lastAccessTime)
	{
		this.updated = true;
		this.lastAccessTime = lastAccessTime;
	}

	@Override
	public synchronized String getLoginName()
	{
		return loginName;
	}

	@Override
	public synchronized String getBackupSet()
	{
		return backupSet;
	}

	@Override
	public synchronized String getBackupJob()
	{
		return backupJob;
	}

	@Override
	public String getId()
	{
		return getBackupJob();
	}

	/**
	 * Get time of the date string passed in (used for Missed Backup report)
	 * @param dateStr in the format of "yyyy-MM-dd-HH-mm-ss"
	 */
	private Date parseJobTime(String dateStr)
	{
		// Zone precedence: the backup set's zone first, then the user's zone if the set has none.
		// If the user cannot be loaded, the string is parsed without a zone. A null or empty
		// string returns null.
		Date backupTime = null;
		if( dateStr != null && !"".equals(dateStr) )
		{

			// Use the user's timezone if it is not configured at backup set
			User user = null;
			try
			{
				user = ServerConfig.getDbsManager().getUser(this.getLoginName(), "");
			}
			catch(Throwable e) {/*ignore*/}


			if(user != null)
			{
				BackupSet bs = user.getBackupSet(this.getBackupSet());
				String timezone = bs != null ? bs.getTimezone() : null;
				if( timezone == null || "".equals(timezone) )
				{
					timezone = user.getTimezone();
				}
				TimeZone tz = DateUtil.getTimeZone(timezone);
				// The job name is read in the chosen zone, so the same string gives different
				// instants for users in different zones.
				backupTime = DateUtil.parseDateInZone(dateStr, "yyyy-MM-dd-HH-mm-ss", Locale.getDefault(), tz);
			}
			else
			{
				backupTime = DateUtil.parseDate(dateStr, "yyyy-MM-dd-HH-mm-ss");
			}
		}
		return backupTime;
	}

	/**
	 * Get the start date.
	 */
	public synchronized Date getStartDate()
	{
		// A missed backup has no real start time, so its start comes from the job name read as
		// yyyy-MM-dd-HH-mm-ss. The result can be null if the name does not parse.
		return "BS_STOP_MISSED_BACKUP".equals(getEndStatus())
				? parseJobTime(getBackupJob())
						: new Date(startTime);
	}

	/**
	 * Get the start time.
	 */
	public synchronized long getStartTimeMillis()
	{
		// Same rule as getStartDate, except that an unparsable job name gives 0 here instead of
		// null.
		if("BS_STOP_MISSED_BACKUP".equals(getEndStatus()))
		{
			Date backupTime = parseJobTime(getBackupJob());
			return backupTime == null ? 0 : backupTime.getTime();
		}

		return startTime;
	}

	/**
	 * Get the new size.
	 */
	public synchronized long getNewSize() { return newSize; }

	/**
	 * Get the updated size.
	 */
	public synchronized long getUpdatedSize() { return updatedSize; }

	/**
	 * Get the deleted size.
	 */
	public synchronized long getDeletedSize() { return deletedSize; }

	/**
	 * Get the moved size.
	 */
	public synchronized long getMovedSize() { return movedSize; }

	/**
	 * Get the end time.
	 */
	public synchronized long getEndTime() { return endTime; }

	/** The end time (0 while the job has not ended), the end status it stopped with and its final status: the names EditUser passes to Util.getStatusBean (BackupJobReport passes getEndTime, getStatus and getFinalStatus). */
	public synchronized long getEndTimeMillis() { return getEndTime(); }

	public synchronized String getStopReason() { return getEndStatus(); }

	public synchronized String getBackupStatus() { return getFinalStatus(); }

	/** The status the record holds, by name: the end status as stored (not resolved against the error and warning counts). */
	public synchronized String getStatusCode() { return endStatus; }

	/** The detail of the status: the final status the job ended with. */
	public synchronized String getStatusDetail() { return finalStatus; }

	/**
	 * The message of a status (JobSummaryDB: a stored status with a message is replaced when an
	 * unfinished job is closed): "" for no status or a successful one; otherwise the status, with
	 * its detail in brackets when that says something else.
	 */
	public String getStatusMessage(String statusCode, String statusDetail)
	{
		if (statusCode == null || "".equals(statusCode) || BackupLog.STATUS_SUCCESS.equals(statusCode))
			return "";
		if (statusDetail == null || "".equals(statusDetail) || statusDetail.equals(statusCode))
			return statusCode;
		return statusCode + " (" + statusDetail + ")";
	}

	/** EditUser's names for the backup report row: the job id (the backup job), its date (the start date), the data it transferred (the upload size). */
	public synchronized String getJobId() { return getBackupJob(); }

	public synchronized Date getJobDate() { return getStartDate(); }

	public synchronized long getTransferredSize() { return getUploadSize(); }

	/** Whether the job ran on a client before version 7 (the records getFile keeps without a destination). */
	public synchronized boolean isPreV7() { return SystemInfo.compareVersionNumber(runVersion, "7.0.0.0") < 0; }

	/** The report and comparator names (SortComparators, BackupJobListReport, BackupJobDataTransferReport): the status (getEndStatus), the final status that stays BS_BACKUP_NOT_FINISHED until the job ends, the job id, the start time, the destination id, the removed flags, the pre-v7 check of the run version (isLegacyRunVersion), the transferred (uploaded) size. */
	public synchronized String getStatus() { return getEndStatus(); }
	public synchronized String getOriginalStatus() { return getFinalStatus(); }
	public synchronized String getProgressStatus() { return getFinalStatus(); }
	public synchronized String getJobID() { return getBackupJob(); }
	public synchronized String getBackupJobId() { return getBackupJob(); }
	public synchronized long getStartTime() { return getStartTimeMillis(); }
	public synchronized String getDestinationID() { return getDestinationId(); }
	public synchronized boolean isBackupSetMissing() { return isBackupSetRemoved(); }
	public synchronized boolean isDestinationMissing() { return isDestinationRemoved(); }
	public synchronized boolean isPreV7(boolean bIsMobile) { return isLegacyRunVersion(bIsMobile); }
	public synchronized long getTransferSize() { return getUploadSize(); }
	/** The job's backed-up size: the upload size (new + updated data), as the reports' "Backup Size" column shows it. */
	public synchronized long getBackupSize() { return getUploadSize(); }

	public synchronized long getDisplayEndTime()
	{
		// Uses the same rule as the end-time column in toLine, so an unfinished job shows 0.
		return isIncomplete() ? 0 : endTime;
	}

	/**
	 * Gets whether the backup set has been removed.
	 */
	public synchronized boolean isBackupSetRemovedFlag() { return backupSetRemoved; }

	/**
	 * Gets the run version.
	 */
	@Override public synchronized String getRunVersion() { return runVersion; }

	/**
	 * Get the backup job mode.
	 * @return S is scheduled, R is remote (run on server), M is mobile (run on cleint or server).
	 */
	public synchronized String getBackupJobMode() { return backupJobMode; }

	/**
	 * Get the current filename being backed up.
	 */
	public synchronized String getCurrentFilename() { return currentFilename; }

	/**
	 * Set the current filename being backed up.
	 */
	public synchronized void setCurrentFilename(String sCurrentFilename) { this.currentFilename = sCurrentFilename; }

	/**
	 * Get the current file count.
	 */
	public synchronized long getCurrentFileCount() { return currentFileCount; }

	/**
	 * Set the current file count.
	 */
	public synchronized void setCurrentFileCount(long lCurrentFileCount) { this.currentFileCount = lCurrentFileCount; }

	/**
	 * Get the total file count.
	 */
	public synchronized long getTotalFileCount() { return totalFileCount; }

	/**
	 * Set the total file count.
	 */
	public synchronized void setTotalFileCount(long lTotalFileCount) { this.totalFileCount = lTotalFileCount; }

	/**
	 * Get the uploaded file size.
	 */
	public synchronized long getUploadedFileSize() { return uploadedFileSize; }

	/**
	 * Set the uploaded file size.
	 */
	public void setUploadedFileSize(long lUploadedFileSize) { this.uploadedFileSize = lUploadedFileSize; }

	/**
	 * Get the total file size.
	 */
	public synchronized long getTotalFileSize() { return totalFileSize; }

	/**
	 * Set the total file size.
	 */
	public synchronized void setTotalFileSize(long lTotalFileSize) { this.totalFileSize = lTotalFileSize; }

	/**
	 * Get the file upload time.
	 */
	public synchronized long getFileUploadTime() { return fileUploadTime; }

	/**
	 * Set the file upload time.
	 */
	public synchronized void setFileUploadTime(long lFileUploadTime) { this.fileUploadTime = lFileUploadTime; }

	/**
	 * Get the new no.
	 */
	public synchronized long getNewNo() { return newNo; }

	/**
	 * Get the updated no.
	 */
	public synchronized long getUpdatedNo() { return updatedNo; }

	/**
	 * Get the deleted no.
	 */
	public synchronized long getDeletedNo() { return deletedNo; }

	/**
	 * Get the moved no.
	 */
	public synchronized long getMovedNo() { return movedNo; }

	/**
	 * Set the end time for this backup.
	 * @param lEndTime
	 */
	public synchronized void setEndTime(long lEndTime)
	{
		// endTime 0 means not ended; isIncomplete and toLine rely on that.
		markUpdated();
		endTime = lEndTime;
	}

	/**
	 * Set IP address.
	 * @param sIpAddress The IP address to set.
	 */
	public synchronized void setIpAddress(String sIpAddress)
	{
		ipAddress = sIpAddress;
	}

	/**
	 * Get status.
	 */
	public synchronized String getEndStatus()
	{
		return resolveEndStatus(false);
	}

	/**
	 * Resets and calculates the end status, to reflect any errors that need to be shown.
	 * @param bResetBlankToSuccess True if blank end status should be changed to be success.
	 * @return The final resolved end status.
	 */
	public synchronized String resolveEndStatus(boolean bResetBlankToSuccess)
	{
		boolean hasErrors = errorCount > 0;
		boolean hasWarnings = warnCount > 0;

		// Errors win over warnings, and only a success status is upgraded. A blank status is
		// upgraded too, but only when bResetBlankToSuccess is set. Other statuses are kept as they
		// are. The result is stored back into endStatus, so even getEndStatus can rewrite it.
		// Example: errorCount 2, warnCount 5 and a success status give an error status; errorCount
		// 0 and warnCount 5 give a warning status.
		if (hasErrors && (BackupLog.STATUS_SUCCESS.equals(endStatus) || bResetBlankToSuccess && "".equals(endStatus)))
			endStatus = BackupLog.STATUS_ERROR;
		else if (hasWarnings && (BackupLog.STATUS_SUCCESS.equals(endStatus) || bResetBlankToSuccess && "".equals(endStatus)))
			endStatus = BackupLog.STATUS_WARNING;
		else if (bResetBlankToSuccess && "".equals(endStatus))
			endStatus = BackupLog.STATUS_SUCCESS;

		return endStatus;
	}

	/**
	 * Set end status for this backup.  Also sets sEndTime to current time.
	 * @param sEndStatus
	 */
	public synchronized void setEndStatus(String sEndStatus)
	{
		// Setting an end status also stamps the end time with the current time.
		markUpdated();
		endStatus = sEndStatus;
		setEndTime(System.currentTimeMillis());
	}

	/**
	 * Set error count for this backup.
	 * @param lErrorCount
	 */
	public synchronized void setErrorCount(long lErrorCount)
	{
		markUpdated();
		errorCount = lErrorCount;
	}

	/**
	 * Set warn count for this backup.
	 * @param lWarnCount
	 */
	public synchronized void setWarnCount(long lWarnCount)
	{
		markUpdated();
		warnCount = lWarnCount;
	}

	/**
	 * Set run version for this backup.
	 * @param sRunVersion
	 */
	public synchronized void setRunVersion(String sRunVersion)
	{
		markUpdated();
		runVersion = sRunVersion;
	}

	/**
	 * Get the sum of NewSize + UpdatedSize.
	 */
	public synchronized long getUploadSize()
	{
		return uploadSize;
	}
	/**
	 * Get if this is a Run on server backup job.
	 */
	@Override
	public synchronized boolean isRunOnServer()
	{
		// "R" is run on server, "M" is run on server or client and "S" is scheduled. Any other
		// value, including "", matches none of the three.
		return "R".equals(backupJobMode);
	}

	/**
	 * Get if this is a Run on server or client backup job.
	 */
	@Override
	public synchronized boolean isRunOnServerOrClient()
	{
		return "M".equals(backupJobMode);
	}

	/**
	 * Get if this is a scheduled backup job.
	 */
	public synchronized boolean isScheduled()
	{
		return "S".equals(backupJobMode);
	}

	/**
	 * Get the total hosts selected for the backup.
	 */
	@Override public synchronized String getTotalHosts() { return totalHosts; }

	/**
	 * Set the total hosts selected for the backup.
	 */
	public synchronized void setTotalHosts(String sTotalHosts) { this.totalHosts = sTotalHosts; }

	/**
	 * Get the hosts that has started backup.
	 */
	@Override public synchronized String getStartHosts() { return startHosts; }

	/**
	 * Set the hosts that has started backup.
	 */
	public synchronized void setStartHosts(String sStartHosts) { this.startHosts = sStartHosts; }

	/**
	 * Get the hosts that have ended backup.
	 */
	@Override public synchronized String getEndHosts() { return endHosts; }

	/**
	 * Set the hosts that have ended backup.
	 */
	public synchronized void setEndHosts(String sEndHosts) { this.endHosts = sEndHosts; }

	/**
	 * Get the total databases selected for the backup.
	 */
	@Override public synchronized String getTotalDb() { return totalDb; }

	/**
	 * Set the total databases selected for the backup.
	 */
	public synchronized void setTotalDb(String sTotalDb) { this.totalDb = sTotalDb; }

	/**
	 * Get the databases that has start backup successfully.
	 */
	@Override public synchronized String getSuccessDb() { return successDb; }

	public synchronized void setSuccessDb(String sSuccessDb) { this.successDb = sSuccessDb; }

	/**
	 * Get the databases that has not started backup, failed due to error, or not finished backup.
	 */
	public synchronized String getPendingDb() { return subtractHosts(totalDb, successDb); }

	/**
	 * Get the total protected files selected for the backup.
	 */
	@Override public synchronized String getTotalPf() { return totalPf; }

	/**
	 * Set the total files selected for the backup.
	 */
	public synchronized void setTotalPf(String sTotalPf) { this.totalPf = sTotalPf; }

	/**
	 * Get the protected files that has start backup successfully.
	 */
	public synchronized String getSuccessPf() { return successPf; }

	/**
	 * Set the files that has start backup successfully.
	 */
	public synchronized void setSuccessPf(String sSuccessPf) { this.successPf = sSuccessPf; }

	/**
	 * Get the protected files that has not started backup, failed due to error, or not finished backup.
	 */
	public synchronized String getPendingPf() { return this.subtractHosts(totalPf, successPf); }

	/**
	 * Get the final status.
	 */
	@Override public synchronized String getFinalStatus() { return finalStatus; }

	/**
	 * Set the final status.
	 */
	public synchronized void setFinalStatus(String sFinalStatus) { this.finalStatus = sFinalStatus; }

	/**
	 * Get the hosts that have not started backup.
	 */
	public synchronized String getNotStartedHosts() { return subtractHosts(totalHosts, startHosts);	 }

	/**
	 * Checks whether a host has started or not.
	 * @param sHost The host to check if backup has started.
	 * @return true if backup has started.
	 */
	public synchronized boolean isHostStarted(String sHost)
	{
		if (DebugFlags.jobSummaryDbDebug)
			System.out.println(DateUtil.getLogTime() + DebugFlags.jobSummaryDbLogTag + "[BackupJobSummaryLog.isHostStarted] sHost = " + sHost + ", sStartHosts = " + startHosts);

		// True only when every host in sHost appears in startHosts, ignoring case.
		return "".equals(subtractHosts(sHost, startHosts));
	}

	/**
	 * Subtract the second list from the first list.
	 * @param sHost1
	 * @param sHost2
	 */
	public String subtractHosts(String sHost1, String sHost2)
	{
		// Entries of the first list that are not in the second, ignoring case, are kept in their
		// original order and joined with commas. Duplicates in the first list are kept. Example:
		// lists parsed as [a, b, c] and [B] give "a,c".
		String sResult = "";

		String[] sHost1Array = BackupSet.parseScheduleHost(sHost1);
		String[] sHost2Array = BackupSet.parseScheduleHost(sHost2);

		for (String h1 : sHost1Array)
		{
			boolean bExist = false;

			for (String h2 : sHost2Array)
			{
				if (h1.equalsIgnoreCase(h2))
				{
					bExist = true;
					break;
				}
			}

			if (!bExist)
			{
				if (!"".equals(sResult))
				{
					sResult += ",";
				}

				sResult += h1;
			}
		}

		return sResult;
	}

	/**
	 * Get the client type.
	 */
	public synchronized String getClientType()
	{
		return clientType;
	}

	/**
	 * Set the client type.
	 * @param sClientType
	 */
	public synchronized void setClientType(String sClientType)
	{
		this.clientType = sClientType;
	}

	/**
	 * Get the backup set name.
	 */
	@Override public synchronized String getBackupSetName()
	{
		// Values from a parsed line are refreshed from the user settings on first access. Values
		// from the field-taking constructors are not.
		if (lookupNeeded)
			loadBackupSetInfo();

		return backupSetName;
	}

	/**
	 * Gets whether the backup set has been removed.
	 */
	public synchronized boolean isBackupSetRemoved() {
		if (lookupNeeded)
			loadBackupSetInfo();
		return backupSetRemoved;
	}

	/**
	 * The ID of the server side runner for server-run backup or restore
	 *
	 * @return The runner ID
	 */
	public synchronized String getServerJobRunnerId()
	{
		return serverJobRunnerId;
	}

	/**
	 * Get whether the backup set's destination has been removed.
	 */
	@SuppressWarnings("exports") public synchronized boolean isDestinationRemoved()
	{
		// Triggers the same one-time lookup as getBackupSetName.
		if (lookupNeeded)
			loadBackupSetInfo();

		return destinationRemoved;
	}

	/**
	 * Get the destination name.
	 */
	@SuppressWarnings("exports") public synchronized String getDestinationName()
	{
		if (lookupNeeded)
			loadBackupSetInfo();

		return destinationName;
	}

	/**
	 * The lookup runs at most once per record, because lookupNeeded is cleared in finally whatever
	 * happens. It has no lock of its own, so callers are the synchronized getters that test
	 * lookupNeeded first.
	 */
	private void loadBackupSetInfo()
	{
		try
		{
			com.ixdaria.obs.core.cxp.User user = ServerConfig.getDbsManager().getUser(loginName, "");

			BackupSet backupSet = user.getBackupSet(this.backupSet);

			// Check if this was a backup no longer in the Users.xml
			if (backupSet == null)
			{
				backupSetRemoved = true;
				destinationRemoved = true;
				return;
			}
			else
			{	// Backup set exists, sync value if it changed
				backupSetName = backupSet.getName();
			}

			// Looks for the Destination of a legacy backup set without a destination ID
			if(destinationId.length() == 0 && isVersionBetween5And7())
			{
				String bid = backupSet.getID();
				// The destinations are tried in iteration order, and the first match wins.
				Iterator<String> destinations = BackupJobSummaryLog.getBackupJobDestinations(user, bid, backupJob).iterator();

				while(destinations.hasNext())
				{
					String destId = destinations.next();
					File pdfFile = DownloadPdf.getPdfFile(user.getID(), bid, backupJob, destId, "Backup");
					if(pdfFile != null && pdfFile.exists())
					{
						destinationId = destId;
						break;
					}
				}
			}

			// Obtain the destination name.
			AbstractDestination destination = backupSet.getDestinationSettings().getDestination(this.destinationId);

			// Legacy run versions skip the destination name lookup.
			if (isLegacyRunVersion(backupSet.isMobileType()))
				return;

			if (destination == null)
			{
				destinationRemoved = true;
				return;
			}

			destinationType = destination.getType();
			destinationName = ServerConfig.removeUnsafeUserXmlValues().getDestinationName(destination);
		}
		catch (UserNotFoundException e)
		{
			// An unknown user is treated as a removed backup set
			backupSetRemoved = true;
			destinationRemoved = true;
			return;
		}
		catch (Exception e)
		{
			// Error looking up the destination
		}
		finally
		{
			lookupNeeded = false;
		}
	}

	/**
	 * Get the destination type (AbstractDestination.getType()), looked up with the destination name.
	 */
	public synchronized String getDestinationType()
	{
		if (lookupNeeded)
			loadBackupSetInfo();

		return destinationType;
	}

	/**
	 * Get the destination ID.
	 */
	@SuppressWarnings("exports") public synchronized String getDestinationId()
	{
		// The lookup may fill in a missing destination ID for 5.x and 6.x runs, so this can differ
		// from the parsed value.
		if (lookupNeeded)
			loadBackupSetInfo();

		return destinationId;
	}

	/**
	 * Gets the destination ID.
	 */
	@Override public String getDestination()
	{
		return getDestinationId();
	}

	/**
	 * Checks whether the run version is a legacy version.
	 * @param bIsMobile
	 */
	public synchronized boolean isLegacyRunVersion(boolean bIsMobile)
	{
		// The rule for legacy versions depends on whether the backup set is a mobile type.
		return CbsWebUtil.isLegacyVersion(getRunVersion(), bIsMobile);
	}

	/**
	 * Check is the version 5.x.x.x or 6.x.x.x
	 * @see com.ixdaria.cbs.CbsWebUtil#isVersionBetween5And7(String)
	 * @return true if version is between 5.x.x.x and 6.x.x.x
	 */
	public synchronized boolean isVersionBetween5And7()
	{
		return CbsWebUtil.isVersionBetween5And7(getRunVersion());
	}

	/**
	 * Get IP address.
	 * @return The IP address of the client that generated this log entry.
	 */
	public synchronized String getIpAddress() { return ipAddress; }

	/**
	 * Get the Change Attribute Number.
	 */
	public synchronized long getChangeAttributeNo() { return changeAttributeNo; }

	/**
	 * Get the Change Attribute Size.
	 */
	public synchronized long getChangeAttributeSize() { return changeAttributeSize; }

	/**
	 * Get the New Uncompressed Size.
	 */
	public synchronized long getNewUncompressedSize() { return newUncompressedSize; }

	/**
	 * Get the Updated Uncompressed Size.
	 */
	public synchronized long getUpdatedUncompressedSize() { return updatedUncompressedSize; }

	/**
	 * Get the Deleted Uncompressed Size.
	 */
	public synchronized long getDeletedUncompressedSize() { return deletedUncompressedSize; }

	/**
	 * Get the Moved Uncompressed Size.
	 */
	public synchronized long getMovedUncompressedSize() { return movedUncompressedSize; }

	/**
	 * Get the Change Attribute Uncompressed Size.
	 */
	public synchronized long getChangeAttributeUncompressedSize() { return changeAttributeUncompressedSize; }

	/**
	 * Get the new dir count.
	 */
	public synchronized long getNewDirCount() { return newDirCount; }

	/**
	 * Get the new link dir count.
	 */
	public synchronized long getNewLinkDirCount() { return newLinkDirCount; }

	/**
	 * Get the new link file count.
	 */
	public synchronized long getNewLinkFileCount() { return newLinkFileCount; }

	/**
	 * Get the deleted dir count.
	 */
	public synchronized long getDeletedDirCount() { return deletedDirCount; }

	/**
	 * Get the deleted link dir count.
	 */
	public synchronized long getDeletedLinkDirCount() { return deletedLinkDirCount; }

	/**
	 * Get the deleted link file count.
	 */
	public synchronized long getDeletedLinkFileCount() { return deletedLinkFileCount; }

	/***************** New Storage Statistics **************************************/

	public synchronized long getStartDataAreaFileNo() { return startDataAreaFileNo; }

	public synchronized long getStartDataAreaCompressedSize() { return startDataAreaCompressedSize; }

	public synchronized long getStartDataAreaUncompressedSize() { return startDataAreaUncompressedSize; }

	public synchronized long getStartRetentionAreaFileNo() { return startRetentionAreaFileNo; }

	public synchronized long getStartRetentionAreaCompressedSize() { return startRetentionAreaCompressedSize; }

	public synchronized long getStartRetentionAreaUncompressedSize() { return startRetentionAreaUncompressedSize; }

	public synchronized long getStartTotalUploadFileNo() { return startTotalUploadFileNo; }

	public synchronized long getStartTotalUploadCompressedSize() { return startTotalUploadCompressedSize; }

	public synchronized long getStartTotalUploadUncompressedSize() { return startTotalUploadUncompressedSize; }

	public synchronized long getEndDataAreaFileNo() { return endDataAreaFileNo; }

	public synchronized long getEndDataAreaCompressedSize() { return endDataAreaCompressedSize; }

	public synchronized long getEndDataAreaUncompressedSize() { return endDataAreaUncompressedSize; }

	public synchronized long getEndRetentionAreaFileNo() { return endRetentionAreaFileNo; }

	public synchronized long getEndRetentionAreaCompressedSize() { return endRetentionAreaCompressedSize; }

	public synchronized long getEndRetentionAreaUncompressedSize() { return endRetentionAreaUncompressedSize; }

	public synchronized long getEndTotalUploadFileNo() { return endTotalUploadFileNo; }

	public synchronized long getEndTotalUploadCompressedSize() { return endTotalUploadCompressedSize; }

	public synchronized long getEndTotalUploadUncompressedSize() { return endTotalUploadUncompressedSize; }

	/**
	 * Report Data deduplication size
	 */
	public synchronized long getDedupeDataSize() { return dedupeDataSize; }

	public synchronized long getDedupeOriginalSize() { return dedupeOriginalSize; }

	public synchronized boolean isDedupeEnabled() { return dedupeEnabled; }

	/**
	 * Helper method for setting if the data deduplication is enabled for backup set
	 * @param sParseLine
	 */
	private static boolean parseDedupeEnabled(String[] sParseLine)
	{
		boolean bDedupeEnabled = false;

		try
		{
			bDedupeEnabled = Boolean.parseBoolean(sParseLine[74]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			bDedupeEnabled = false;
		}

		return bDedupeEnabled;
	}

	/**
	 * Set values for new size, uncompressed size and no when creating a log object.
	 * @param iSize
	 * @param iUncompressedSize
	 * @param iNo
	 */
	public synchronized void setNew(long iSize , long iUncompressedSize, long iNo)
	{
		this.markUpdated();
		this.newSize = iSize;
		this.newUncompressedSize = iUncompressedSize;
		this.newNo = iNo;
	}

	/**
	 * Set values for new size, uncompressed size, no, dir number and link dir number and link file number when creating a log object.
	 * @param iSize
	 * @param iUncompressedSize
	 * @param iNo
	 * @param iDirNo
	 * @param iLinkDirNo
	 * @param iLinkFileNo
	 */
	public synchronized void setNewWithCounts(long iSize , long iUncompressedSize, long iNo, long iDirNo, long iLinkDirNo, long iLinkFileNo)
	{
		// setNew already marks the record changed, so the extra counts need no separate call.
		this.setNew(iSize, iUncompressedSize, iNo);
		this.newDirCount = iDirNo;
		this.newLinkDirCount = iLinkDirNo;
		this.newLinkFileCount = iLinkFileNo;
	}

	/**
	 * Set values for updated size, uncompressed size and no when creating a log object.
	 * @param iSize
	 * @param iUncompressedSize
	 * @param iNo
	 */
	public synchronized void setUpdated(long iSize , long iUncompressedSize, long iNo)
	{
		this.markUpdated();
		this.updatedSize = iSize;
		this.updatedUncompressedSize = iUncompressedSize;
		this.updatedNo = iNo;
	}

	/**
	 * Set values for deleted size, uncompressed size and no when creating a log object.
	 * @param iSize
	 * @param iUncompressedSize
	 * @param iNo
	 */
	public synchronized void setDeleted(long iSize , long iUncompressedSize, long iNo)
	{
		this.markUpdated();
		this.deletedSize = iSize;
		this.deletedUncompressedSize = iUncompressedSize;
		this.deletedNo = iNo;
	}

	/**
	 * Set values for deleted size, un compressed size, no, dir number and link dir number, link file number when creating a log object.
	 * @param iSize
	 * @param iUncompressedSize
	 * @param iNo
	 * @param iDirNo
	 * @param iLinkDirNo
	 * @param iLinkFileNo
	 */
	public synchronized void setDeletedWithCounts(long iSize , long iUncompressedSize, long iNo, long iDirNo, long iLinkDirNo, long iLinkFileNo)
	{
		// setDeleted already marks the record changed.
		this.setDeleted( iSize,  iUncompressedSize,  iNo);
		this.deletedDirCount = iDirNo;
		this.deletedLinkDirCount = iLinkDirNo;
		this.deletedLinkFileCount = iLinkFileNo;
	}

	/**
	 * Set values for moved size, uncompressed size and no when creating a log object.
	 * @param iSize
	 * @param iUncompressedSize
	 * @param iNo
	 */
	public synchronized void setMoved(long iSize , long iUncompressedSize, long iNo)
	{
		this.markUpdated();
		this.movedSize = iSize;
		this.movedUncompressedSize = iUncompressedSize;
		this.movedNo = iNo;
	}

	/**
	 * Set values for change attribute size, uncompressed size and no when creating a log object.
	 * @param iSize
	 * @param iUncompressedSize
	 * @param iNo
	 */
	public synchronized void setChangeAttribute(long iSize , long iUncompressedSize, long iNo)
	{
		this.markUpdated();
		this.changeAttributeSize = iSize;
		this.changeAttributeUncompressedSize = iUncompressedSize;
		this.changeAttributeNo = iNo;
	}

	/**
	 * Set upload size and data deduplication size when creating a log object.
	 * @param iUploadSize
	 * @param iDedupeDataSize
	 * @param iDedupeOriginalSize
	 */
	public synchronized void setUploadAndDedupe(long iUploadSize, long iDedupeDataSize, long iDedupeOriginalSize)
	{
		this.uploadSize = iUploadSize;
		this.dedupeDataSize = iDedupeDataSize;
		this.dedupeOriginalSize = iDedupeOriginalSize;
	}

	/**
	 * Set start stats values and IsEnabled when creating a log object.
	 */
	public synchronized void setStartStats(long startDataAreaFileNo, long startDataAreaCompressedSize, long startDataAreaUncompressedSize,
			long startRetentionAreaFileNo, long startRetentionAreaCompressedSize, long startRetentionAreaUncompressedSize,
			long startTotalUploadFileNo, long startTotalUploadCompressedSize, long startTotalUploadUncompressedSize, boolean dedupeEnabled)

	{
		this.markUpdated();

		this.startDataAreaFileNo   = startDataAreaFileNo;
		this.startDataAreaCompressedSize = startDataAreaCompressedSize ; 
		this.startDataAreaUncompressedSize = startDataAreaUncompressedSize;

		this.startRetentionAreaFileNo   = startRetentionAreaFileNo;
		this.startRetentionAreaCompressedSize = startRetentionAreaCompressedSize;
		this.startRetentionAreaUncompressedSize = startRetentionAreaUncompressedSize;

		this.startTotalUploadFileNo   = startTotalUploadFileNo;
		this.startTotalUploadCompressedSize = startTotalUploadCompressedSize;
		this.startTotalUploadUncompressedSize = startTotalUploadUncompressedSize;
		
		this.dedupeEnabled = dedupeEnabled;
	}

	/**
	 * Update end stats values when creating a log object.
	 */
	public synchronized void setEndStats(long endDataAreaFileNo, long endDataAreaCompressedSize, long endDataAreaUncompressedSize, 
			long endRetentionAreaFileNo, long endRetentionAreaCompressedSize, long endRetentionAreaUncompressedSize, 
			long endTotalUploadFileNo, long endTotalUploadCompressedSize, long endTotalUploadUncompressedSize )
	{
		this.markUpdated();

		this.endDataAreaFileNo  = endDataAreaFileNo;
		this.endDataAreaCompressedSize = endDataAreaCompressedSize ; 
		this.endDataAreaUncompressedSize = endDataAreaUncompressedSize; 

		this.endRetentionAreaFileNo   = endRetentionAreaFileNo;
		this.endRetentionAreaCompressedSize = endRetentionAreaCompressedSize;
		this.endRetentionAreaUncompressedSize = endRetentionAreaUncompressedSize;

		this.endTotalUploadFileNo   = endTotalUploadFileNo;
		this.endTotalUploadCompressedSize = endTotalUploadCompressedSize;
		this.endTotalUploadUncompressedSize = endTotalUploadUncompressedSize;
	}

	/**
	 * Checks if this is a Real-Time Backup backup job.
	 */
	public synchronized boolean isCdp()
	{
		return cdp;
	}

	/**
	 * Checks if this is a server-run backup job.
	 */
	public synchronized boolean isServerRun()
	{
		return serverRun;
	}

	/**
	 * Checks if this job is an incomplete backup job.
	 */
	public synchronized boolean isIncomplete()
	{
		return !"BS_STOP_INCOMPLETE".equals(endStatus) &&
				(endTime == 0 || endStatus == null || "".equals(endStatus) ||
				(SystemInfo.compareVersionNumber(runVersion, "7.0.0.0") < 0 && Util.isCdpRunning(cdp, this.backupSet, lastAccessTime, endTime)) ||
				("BS_BACKUP_NOT_FINISHED".equals(endStatus)) ||
				("BS_BACKUP_NOT_FINISHED".equals(finalStatus)));
	}

	/**
	 * Check if online restore report has been generated from the backup item for standard backup set
	 */
	public boolean isReportGenerated() {
		return reportGenerated;
	}

	public void setReportGenerated(boolean reportGenerated) {
		this.reportGenerated = reportGenerated;
	}

	/**
	 * Parses whether the online restore report is generated; defaults to true when the column is missing.
	 *
	 * @param sParseLine
	 */
	private static boolean parseReportGenerated(String[] sParseLine)
	{
		// The default is true when the column is missing. A present value other than "true",
		// ignoring case, parses as false.
		boolean bReportGenerated = true;

		try
		{
			bReportGenerated = Boolean.parseBoolean(sParseLine[71]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			bReportGenerated = true;
		}

		return bReportGenerated;
	}

	@Override
	public synchronized String toString()
	{
		return "Record: "
				+ " {fLogFile=" + logFile
				+ ", bUpdated=" + updated
				+ ", sLoginName='" + loginName + '\''
				+ ", sBackupSet='" + backupSet + '\''
				+ ", sBackupJob='" + backupJob + '\''
				+ ", lStartTime=" + startTime
				+ ", lEndTime=" + endTime
				+ ", lLastAccessTime=" + lastAccessTime
				+ ", lNewSize=" + newSize
				+ ", lNewNo=" + newNo
				+ ", lUpdatedSize=" + updatedSize
				+ ", lUpdatedNo=" + updatedNo
				+ ", lDeletedSize=" + deletedSize
				+ ", lDeletedNo=" + deletedNo
				+ ", lMovedSize=" + movedSize
				+ ", lMovedNo=" + movedNo
				+ ", lCopiedSize=" + copiedSize
				+ ", lCopiedNo=" + copiedNo
				+ ", sEndStatus='" + endStatus + '\''
				+ ", lWarnCount=" + warnCount
				+ ", lErrorCount=" + errorCount
				+ ", sBackupSetName='" + backupSetName + '\''
				+ ", sRunVersion='" + runVersion + '\''
				+ ", bBSetRemoved=" + backupSetRemoved
				+ ", sBackupJobMode='" + backupJobMode + '\''
				+ ", sCurrentFilename='" + currentFilename + '\''
				+ ", lCurrentFileCount=" + currentFileCount
				+ ", lTotalFileCount=" + totalFileCount
				+ ", lUploadedFileSize=" + uploadedFileSize
				+ ", lTotalFileSize=" + totalFileSize
				+ ", lFileUploadTime=" + fileUploadTime
				+ ", sClientType='" + clientType + '\''
				+ ", sTotalHosts='" + totalHosts + '\''
				+ ", sStartHosts='" + startHosts + '\''
				+ ", sEndHosts='" + endHosts + '\''
				+ ", sTotalDB='" + totalDb + '\''
				+ ", sSuccessDB='" + successDb + '\''
				+ ", sTotalPF='" + totalPf + '\''
				+ ", sSuccessPF='" + successPf + '\''
				+ ", sFinalStatus='" + finalStatus + '\''
				+ ", sDestinationID='" + destinationId + '\''
				+ ", sDestinationName='" + destinationName + '\''
				+ ", bDestinationRemoved=" + destinationRemoved
				+ ", sIpAddress='" + ipAddress + '\''
				+ ", lChangeAttributeNo=" + changeAttributeNo
				+ ", lChangeAttributeSize=" + changeAttributeSize
				+ ", lNewUncompressedSize=" + newUncompressedSize
				+ ", lUpdatedUncompressedSize=" + updatedUncompressedSize
				+ ", lDeletedUncompressedSize=" + deletedUncompressedSize
				+ ", lMovedUncompressedSize=" + movedUncompressedSize
				+ ", lChangeAttributeUncompressedSize=" + changeAttributeUncompressedSize
				+ ", bCdp=" + cdp
				+ ", lNewDirCount=" + newDirCount
				+ ", lNewLinkDirCount=" + newLinkDirCount
				+ ", lNewLinkFileCount=" + newLinkFileCount
				+ ", lDeletedDirCount=" + deletedDirCount
				+ ", lDeletedLinkDirCount=" + deletedLinkDirCount
				+ ", lDeletedLinkFileCount=" + deletedLinkFileCount
				+ ", bLookupNeeded=" + lookupNeeded
				+ ", bServerRun=" + serverRun
				+ ", bReportGenerated=" + reportGenerated
				+ ", lCopiedSize=" + copiedSize
				+ ", lCopiedNo=" + copiedNo
				+ ", lUploadSize=" + uploadSize
				+ '}';
	}

	// Names the summary log and the report classes use for the members above (same values).
	/** A record is running until its job has ended (isIncomplete). */
	public synchronized boolean isRunning() { return isIncomplete(); }
	/** Every counter change refreshes the last access time (markUpdated). */
	public synchronized long getLastUpdated() { return getLastAccessTimeMillis(); }
	public synchronized void setLastUpdated(long lLastUpdated) { setLastAccessTime(lLastUpdated); }
	public synchronized long getFinishTime() { return getEndTime(); }
	public synchronized void setFinishTime(long lFinishTime) { setEndTime(lFinishTime); }
	/** JobSummaryDB's name of the time the job was done: the end time, as getFinishTime. */
	public synchronized long getDoneTime() { return getEndTime(); }
	public synchronized void setDoneTime(long lDoneTime) { setEndTime(lDoneTime); }
	public synchronized String getJobName() { return getBackupJob(); }
	/** The job id is the job's start timestamp (formatTimestamp(String) reads it). */
	public synchronized String getTimestamp() { return getBackupJob(); }
	public synchronized String getBackupTime() { return getBackupJob(); }
	/** The stop status of the job (BS_STOP_*), as getStatus. */
	public synchronized String getJobStatus() { return getEndStatus(); }
	/** The final status key (BS_BACKUP_NOT_FINISHED until the job is finished), as getFinalStatus. */
	public synchronized String getFinishStatus() { return getFinalStatus(); }
	public synchronized String getMessageKey() { return getFinalStatus(); }
	public synchronized String getStatusKey() { return getFinalStatus(); }

	public synchronized long getNewFileCount() { return newNo; }
	public synchronized long getNewFileSize() { return newSize; }
	public synchronized long getNewCompressedSize() { return newSize; }
	public synchronized long getNewFileUncompressedSize() { return getNewUncompressedSize(); }
	public synchronized long getNewDirectoryCount() { return getNewDirCount(); }
	public synchronized long getUpdatedFileCount() { return updatedNo; }
	public synchronized long getUpdatedFileSize() { return updatedSize; }
	public synchronized long getUpdatedCompressedSize() { return updatedSize; }
	public synchronized long getUpdatedFileUncompressedSize() { return getUpdatedUncompressedSize(); }
	public synchronized long getDeletedFileCount() { return deletedNo; }
	public synchronized long getDeletedFileSize() { return deletedSize; }
	public synchronized long getDeletedCompressedSize() { return deletedSize; }
	public synchronized long getDeletedFileUncompressedSize() { return getDeletedUncompressedSize(); }
	public synchronized long getDeletedDirectoryCount() { return getDeletedDirCount(); }
	public synchronized long getMovedFileCount() { return movedNo; }
	public synchronized long getMovedFileSize() { return movedSize; }
	public synchronized long getMovedCompressedSize() { return movedSize; }
	public synchronized long getMovedFileUncompressedSize() { return getMovedUncompressedSize(); }
	public synchronized long getAttributesChangedFileCount() { return getChangeAttributeNo(); }
	public synchronized long getAttributesChangedFileSize() { return getChangeAttributeSize(); }
	public synchronized long getAttributesChangedFileUncompressedSize() { return getChangeAttributeUncompressedSize(); }
	public synchronized long getAttrChangedFileCount() { return getChangeAttributeNo(); }
	public synchronized long getAttrCompressedSize() { return getChangeAttributeSize(); }
	public synchronized long getAttrUncompressedSize() { return getChangeAttributeUncompressedSize(); }

	/** Deduplication: the total is the original size, the saving what deduplication kept out of it. */
	public synchronized boolean isDeduplicationEnabled() { return isDedupeEnabled(); }
	public synchronized long getDeduplicatedTotalSize() { return dedupeOriginalSize; }
	public synchronized long getDeduplicatedSavedSize() { return Math.max(0, dedupeOriginalSize - dedupeDataSize); }
	public synchronized long getDedupTotalSize() { return getDeduplicatedTotalSize(); }
	public synchronized long getDedupSavedSize() { return getDeduplicatedSavedSize(); }
	public synchronized boolean hasDedupSaving() { return isDedupeEnabled() && getDeduplicatedSavedSize() > 0; }

	/** The record's fields are the columns of its summary-log line. */
	@Override
	public String[] getFields() { return toLine(); }

	/** A job record is dated by the job's start (its log file is named by it too). */
	@Override
	public Date getDate() { return getStartDate(); }

	// Names BackupJobSummaryLog uses for the members above (its calls pass the values in the
	// order of these setters: finishRecord sums the item counts v1, v4, v7, v10, v13, v16-v21).
	/** Adds to the new size/no (updateSizes, 2, 3, 4 = new, updated, deleted, moved). */
	public synchronized void updateSizes(long lSize, long lNo) { addNew(lSize, lNo); }
	public synchronized void updateSizes2(long lSize, long lNo) { addUpdated(lSize, lNo); }
	public synchronized void updateSizes3(long lSize, long lNo) { addDeleted(lSize, lNo); }
	public synchronized void updateSizes4(long lSize, long lNo) { addMoved(lSize, lNo); }
	/** New files with folder/link counts (size, uncompressed size, no, dirs, link dirs, link files). */
	public synchronized void updateCounts(long iSize, long iUncompressedSize, long iNo, long iDirNo, long iLinkDirNo, long iLinkFileNo) { setNewWithCounts(iSize, iUncompressedSize, iNo, iDirNo, iLinkDirNo, iLinkFileNo); }
	/** Updated files (size, uncompressed size, no). */
	public synchronized void updateCounts(long iSize, long iUncompressedSize, long iNo) { setUpdated(iSize, iUncompressedSize, iNo); }
	/** Deleted files with folder/link counts. */
	public synchronized void updateCounts2(long iSize, long iUncompressedSize, long iNo, long iDirNo, long iLinkDirNo, long iLinkFileNo) { setDeletedWithCounts(iSize, iUncompressedSize, iNo, iDirNo, iLinkDirNo, iLinkFileNo); }
	/** Moved files (size, uncompressed size, no). */
	public synchronized void updateCounts2(long iSize, long iUncompressedSize, long iNo) { setMoved(iSize, iUncompressedSize, iNo); }
	/** Files with changed attributes (size, uncompressed size, no). */
	public synchronized void updateCounts3(long iSize, long iUncompressedSize, long iNo) { setChangeAttribute(iSize, iUncompressedSize, iNo); }
	/** Start storage statistics (data area, retention area, total upload: no, compressed, uncompressed) and the dedupe flag. */
	public synchronized void updateCounts(long l1, long l2, long l3, long l4, long l5, long l6, long l7, long l8, long l9, boolean bDedupeEnabled) { setStartStats(l1, l2, l3, l4, l5, l6, l7, l8, l9, bDedupeEnabled); }
	/** End storage statistics (data area, retention area, total upload: no, compressed, uncompressed). */
	public synchronized void updateCounts(long l1, long l2, long l3, long l4, long l5, long l6, long l7, long l8, long l9) { setEndStats(l1, l2, l3, l4, l5, l6, l7, l8, l9); }
	/** Upload size and the two dedupe counters (applyClusterStatus keeps "the other dedupe counters"). */
	public synchronized void setDedupeStatistics(long lUploadSize, long lDedupeDataSize, long lDedupeOriginalSize) { markUpdated(); setUploadAndDedupe(lUploadSize, lDedupeDataSize, lDedupeOriginalSize); }
	public synchronized long getOssApiCallCount() { return getDedupeDataSize(); }
	public synchronized long getUploadedFileCount() { return getDedupeOriginalSize(); }

	/** Databases (hosts) selected for the job and those that ended: total/success lists; missed = pending. */
	public synchronized String getDatabaseNames() { return getTotalDb(); }
	public synchronized void setDatabaseNames(String s) { markUpdated(); setTotalDb(s); }
	public synchronized String getPublicFolderNames() { return getTotalPf(); }
	public synchronized void setPublicFolderNames(String s) { markUpdated(); setTotalPf(s); }
	public synchronized String getEndDatabases() { return getSuccessDb(); }
	public synchronized void setEndDatabases(String s) { markUpdated(); setSuccessDb(s); }
	public synchronized String getEndPublicFolders() { return getSuccessPf(); }
	public synchronized void setEndPublicFolders(String s) { markUpdated(); setSuccessPf(s); }
	public synchronized String getMissedDatabases() { return getPendingDb(); }
	public synchronized String getMissedPublicFolders() { return getPendingPf(); }

	/** "R" = run now (run on server), "M" = manual (run on server or client), as findRecord's backup types. */
	public synchronized boolean isRunNow() { return isRunOnServer(); }
	public synchronized boolean isManual() { return isRunOnServerOrClient(); }

	/** A changed record waits for the summary log's flush; save marks it so (and refreshes its access time). */
	public synchronized boolean isDirty() { return isUpdated(); }
	public synchronized void save() { markUpdated(); }
	public synchronized Date getLastUpdatedDate() { return getLastAccessDate(); }

	/** Job details (merged per host), end source, digest and totals BackupJobSummaryLog records on the job. */
	private String jobDetails = "";
	private String endSource = "";
	private String digest = "";
	private long digestTime = 0;
	private long fileCount = 0;
	private long filesAdded = 0;
	private long databaseSize = 0;
	private boolean deferred = false;

	public synchronized String getJobDetails() { return jobDetails; }
	public synchronized void setJobDetails(String s) { markUpdated(); jobDetails = s; }
	public synchronized String getEndSource() { return endSource; }
	public synchronized void setEndSource(String s) { markUpdated(); endSource = s; }
	public synchronized String getDigest() { return digest; }
	public synchronized void setDigest(String s) { markUpdated(); digest = s; }
	public synchronized long getDigestTime() { return digestTime; }
	public synchronized void setDigestTime(long l) { markUpdated(); digestTime = l; }
	/** The job's total size is the total file size. */
	public synchronized void setTotalSize(long l) { markUpdated(); setTotalFileSize(l); }
	public synchronized long getFileCount() { return fileCount; }
	public synchronized void setFileCount(long l) { markUpdated(); fileCount = l; }
	public synchronized long getFilesAdded() { return filesAdded; }
	public synchronized void setFilesAdded(long l) { markUpdated(); filesAdded = l; }
	public synchronized long getDatabaseSize() { return databaseSize; }
	public synchronized void setDatabaseSize(long l) { markUpdated(); databaseSize = l; }
	public synchronized boolean isDeferred() { return deferred; }
	public synchronized void setDeferred(boolean b) { markUpdated(); deferred = b; }
}
