/*
 * Records replication events as rows in daily log files and reads them back for reports. The
 * constructor registers an anonymous listener on the replicator. Each listener callback builds a
 * message and calls log, which writes a row to the current day's file. For error types, log also
 * sends an SNMP trap and reports the error through ServerContext. readErrorReport walks from the
 * start day to the end day, adding each day's rows through readLogInto until the configured line
 * limit is reached. fireOpenLogFileEvent seeds the replication monitor's offset for a file the
 * first time it is opened.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.bfs.rps.ReplicationListener;
import com.ixdaria.afc.bfs.rps.ReplicationListenerAdapter;
import com.ixdaria.afc.bfs.rps.Replicator;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.atl.jsp.AtlLogFile;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.FileChecker;
import com.ixdaria.cbs.LogException;
import com.ixdaria.cbs.LogRow;
import com.ixdaria.cbs.SnmpTester;
import com.ixdaria.cbs.monitor.rps.RpsConstants;
import com.ixdaria.obs.core.ServerContext;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import com.ixdaria.obs.core.dbs.admin.ReplicationLog.Type;

public class ReplicationLog extends AtlLogFile
{
	@Override
	public String getTableName()
	{
		return "RepLog";
	}

	@Override
	public IConstant$ColumnSpec[] getAllColumnSpecs()
	{
		return RpsConstants.REPLICATION_LOG_COLUMNS;
	}

	@Override
	protected File[] listLogFiles(final long pStartDay, final long pEndDay)
	{
		// The bounds are the names of the first and last day's files. The filter compares names as
		// strings, so it relies on those names sorting in date order.
		String lStart = getLogFile(new Date(pStartDay)).getName();
		String lEnd   = getLogFile(new Date(pEndDay)).getName();

		// Looks in the directory of the same name under the server log directory and returns an
		// empty array when that directory is absent; File.listFiles can still return null if the
		// directory cannot be read.
		File lLogDir = new File(ServerContext.getLogDirectory(), logDir.getName());
		if (!lLogDir.exists())
			return new File[0];

		return lLogDir.listFiles(new FilenameFilter()
		{
			public boolean accept(File pDir, String pFilename)
			{
				// Both bounds are inclusive, and within them only names ending in .log are kept.
				if (pFilename.compareTo(lStart) < 0)
					return false;
				if (pFilename.compareTo(lEnd) > 0)
					return false;
				return pFilename.endsWith(".log");
			}
		});
	}

	@Override
	protected LogRow createRecord(File pFile, String[] pRow)
	{
		return createLogFile(pFile, pRow);
	}

	protected ReplicationLogRow createLogFile(File pFile, String[] pRow)
	{
		return new ReplicationLogRow(pFile, pRow);
	}

	public ReplicationLog(File pLogDir, FileChecker pFileChecker, Replicator pUploader)
	{
		// replicationListener is a field initializer, which Java runs after this super call
		// returns, so it is already non-null when registered below.
		super(pLogDir, pFileChecker, ReplicationLogRecord.class);
		// register the replication listener
		pUploader.addListener(replicationListener);
	}

	public void log(Type pType, String pMessage)
	{
		log(pType, pMessage, "", "", "");
	}

	public void log(Type pType, String pMessage, String pServer, String pChannel, String pMsgKey)
	{
		// One Date serves the row, the file path and the error report, so all three agree even
		// when a call lands on midnight.
		Date lDate = new Date();
		File lFile = new File(getLogFilePath(lDate));
		// The type is stored as its ordinal, so inserting or reordering constants in Type changes
		// the meaning of rows already written and reported.
		write(new ReplicationLogRow(lFile, lDate, pType.ordinal(),
			pMessage, pServer, pChannel, pMsgKey));
		// The row is written before the trap and the report, so it stays in the file even if
		// reporting throws.
		if (pType.isError())
		{
			// for snmp trapping
			SnmpTester.sendTrap("", "1.3.6.1.4.1.45927.2.1.1.1", pMessage);

			try
			{
				ServerContext.reportReplicationError(lDate.getTime(),
					pType.ordinal(), pMessage, pServer, pChannel, pMsgKey);
			}
			catch (Throwable e)
			{
				// Any failure in reporting, checked or not, is rethrown unchecked; listener
				// callbacks pass it on to whatever fired the event.
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}

	private String getLogFilePath(Date pDate)
	{
		// log and readErrorReport both build paths here, so the reader finds exactly the daily
		// files the writer created.
		return buildLogFilePath(ServerContext.getLogDirectory().getAbsolutePath() + File.separator +
			"ReplicationLog", pDate);
	}

	public synchronized ReplicationLogResult readErrorReport(Date pStart, Date pEnd,
		ReplicationLogResult pResult) throws LogException, UnsupportedEncodingException
	{
		// The row limit is read from report settings on every call; a non-numeric value throws
		// NumberFormatException.
		long lLimit = Long.parseLong(ServerContext.getReportSettings().getReplicationErrorReportJob()
			.getLineDisplay());

		String lEnd = DateUtil.format(pEnd, "yyyyMMdd");
		Date lDate = new Date(pStart.getTime());
		String lStart = DateUtil.format(lDate, "yyyyMMdd");
		// Days are compared as yyyyMMdd strings, so time of day is ignored. For example, starting
		// late on one day and ending early the next gives two passes, one per day's file. pStart
		// and pEnd are still passed through to filter the rows.
		while (lStart.compareTo(lEnd) <= 0)
		{
			File lLogFile = new File(getLogFilePath(lDate));
			// A missing day is only noted in the system log at SystemInfo level, and the loop goes
			// on to the next day.
			if (!lLogFile.exists())
			{
				String lDateText = DateUtil.format(lDate, ServerContext.getDisplaySettings().getDateFormat());
				ServerContext.getSystemLog().log("[ReplicationErrorReport] No replication in " + lDateText,
					"", "", SystemLog.Type.SystemInfo);
			}
			if (lLogFile.exists())
				if (readLogInto(lLogFile, pStart, pEnd, pResult, lLimit))
					return pResult;

			// move to next day
			Calendar lCalendar = Calendar.getInstance();
			lCalendar.setTime(lDate);
			lCalendar.add(Calendar.DATE, 1);
			lDate = lCalendar.getTime();
			lStart = DateUtil.format(lDate, "yyyyMMdd");
		}
		return pResult;
	}

	private synchronized boolean readLogInto(File pLogFile, Date pStart, Date pEnd,
		ReplicationLogResult pResult, long pLimit) throws LogException, UnsupportedEncodingException
	{
		// Asks only for the remaining slots: with a limit of 100 and 60 rows already collected, it
		// requests 40.
		Vector<ReplicationLogRecord> lRecords = read(pLogFile, pStart, pEnd, null, null, (int)pLimit - pResult.records.size());
		pResult.records.addAll(lRecords);
		// A true result makes readErrorReport return at once, skipping any later days.
		if (pResult.records.size() >= pLimit)
		{
			pResult.limitReached = true;
			return true;
		}
		return false;
	}

	@Override
	public void fireOpenLogFileEvent(File pFile)
	{
		// Acts only when the monitor is enabled and this file's offset is still negative. It then
		// sets the offset to the file's current length, or 0 if the file does not exist, so a file
		// already tracked keeps its offset.
		if ( ServerContext.getReplicationMonitor().isEnabled() )
		{
			String lLogFileID = ServerContext.getLogFileId( pFile );
			if ( ServerContext.getReplicationMonitor().getLogFileOffset(
				lLogFileID ) < 0 )
			{
				try {
					if ( pFile.exists() )
						ServerContext.getReplicationMonitor().setLogFileOffset(
							lLogFileID, pFile.length());
					else
						ServerContext.getReplicationMonitor().setLogFileOffset(
							lLogFileID, 0L);
				} catch (Exception e) {
					// Failures are logged and printed but not rethrown, so opening the log file
					// goes ahead.
					ServerContext.getSystemLog().log(
						"Exception in fireOpenLogFileEvent:" +
						" " +
						e.getMessage(), "", "",
						SystemLog.Type.SystemInfo);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Turns replicator events into rows through log; only V6Error rows trigger the trap and the
	 * error report.
	 */
	private ReplicationListener replicationListener = new ReplicationListenerAdapter()
	{
		@Override
		public void onInfo(ModelObject pModelObject)
		{
			log(Type.V6Info, pModelObject.toString());
		}

		@Override
		public void onWarning(ModelObject pModelObject)
		{
			log(Type.V6Warn, pModelObject.toString());
		}

		@Override
		public void onError(ModelObject pModelObject)
		{
			// A Throwable payload yields the current thread's name plus the exception message; any
			// other payload is logged by its toString.
			if (pModelObject.getObject() instanceof Throwable)
			{
				Throwable lException = (Throwable)pModelObject.getObject();
				String lSubject =
					Thread.currentThread().getName() +
					" " +
					"Error=" +
					lException.getMessage();
				log(Type.V6Error, lSubject);
			}
			else
				log(Type.V6Error, pModelObject.toString());
		}

		// Debug events produce no row.
		@Override
		public void onDebug(ModelObject pModelObject)
		{
		}

		@Override
		public void onRefreshStart(ModelObject pModelObject)
		{
			log(Type.V6Info, "[Start] Refreshing File");
		}

		@Override
		public void onRefreshEnd(ModelObject pModelObject)
		{
			log(Type.V6Info, "[End] Refreshing File");
		}

		@Override
		public void onSyncStart(ModelObject pModelObject)
		{
			log(Type.V6Info, "[Start] Replicating files in SYNC mode");
		}

		@Override
		public void onSyncEnd(ModelObject pModelObject)
		{
			log(Type.V6Info, "[End] Replicating files in SYNC mode");
		}

		@Override
		public void onUnsyncStart(ModelObject pModelObject)
		{
			log(Type.V6Info, "[Start] Replicating files in UNSYNC mode");
		}

		@Override
		public void onUnsyncEnd(ModelObject pModelObject)
		{
			log(Type.V6Info, "[End] Replicating files in UNSYNC mode");
		}

		@Override
		public void onCheckNewLogFilesStart(ModelObject pModelObject)
		{
			String lMessage = "[Start] Checking for new log files to replicate";
		}

		@Override
		public void onCheckNewLogFilesEnd(ModelObject pModelObject)
		{
			String lMessage = "[End] Checking for new log files to replicate";
		}

		@Override
		public void onReplicationStart(ModelObject pModelObject)
		{
			log(Type.V6Info, "[Start] Replication");
		}

		@Override
		public void onReplicationEnd(ModelObject pModelObject)
		{
			log(Type.V6Info, "[End] Replication");
		}

		@Override
		public void onUpdateHeader(ModelObject pModelObject, String pPrefix)
		{
			// The payload must be a File, or this cast throws ClassCastException.
			File lFile = (File)pModelObject.getObject();
			String lLocalName = lFile.getPath();
			// A non-empty prefix gets a trailing space so it stays apart from the message text.
			if (pPrefix != null && !pPrefix.equals(""))
				pPrefix += " ";

			long lLastModified = lFile.lastModified();
			Date lLastModifiedDate = new Date(lLastModified);
			String lLastModifiedStr =
				DateUtil.format(lLastModifiedDate, "yyyy-MM-dd HH:mm");

			// The header size shown is the fixed value 1536 passed to NumberUtil.formatSize,
			// followed by the file's own length and last-modified time.
			String lMessage = pPrefix +
				"Updating header" +
				" " +
				"(" +
				NumberUtil.formatSize(1536L) +
				")" +
				" " +
				"of" +
				" " +
				"file" +
				" " +
				"'" +
				lLocalName +
				"'" +
				" " +
				"(" +
				NumberUtil.formatSize(lFile.length()) +
				", " +
				lLastModifiedStr +
				")";
			log(Type.V6Info, lMessage);
		}

		@Override
		public void onRetainFile(ModelObject pModelObject, String pPrefix)
		{
			File lFile = (File)pModelObject.getObject();
			String lLocalName = lFile.getPath();
			if (pPrefix != null && !pPrefix.equals(""))
				pPrefix += " ";

			long lLastModified = lFile.lastModified();
			Date lLastModifiedDate = new Date(lLastModified);
			String lLastModifiedStr =
				DateUtil.format(lLastModifiedDate, "yyyy-MM-dd HH:mm");

			String lMessage = pPrefix +
				"Retaining" +
				" " +
				"file" +
				" " +
				"'" +
				lLocalName +
				"'" +
				" " +
				"(" +
				NumberUtil.formatSize(lFile.length()) +
				", " +
				lLastModifiedStr +
				")";
			log(Type.V6Info, lMessage);
		}

		@Override
		public void onRetentionRestore()
		{
			log(Type.V6Info, "Replication server is restoring files in retention. Replication is paused.");
		}

		@Override
		public void onReplicateFile(ModelObject pModelObject, String pPrefix)
		{
			File lFile = (File)pModelObject.getObject();
			String lLocalName = lFile.getPath();
			if (pPrefix != null && !pPrefix.equals(""))
				pPrefix += " ";

			long lLastModified = lFile.lastModified();
			Date lLastModifiedDate = new Date(lLastModified);
			String lLastModifiedStr =
				DateUtil.format(lLastModifiedDate, "yyyy-MM-dd HH:mm");

			String lMessage = pPrefix +
				"Replicating" +
				" " +
				"'" +
				lLocalName +
				"'" +
				" " +
				"(" +
				NumberUtil.formatSize(lFile.length()) +
				", " +
				lLastModifiedStr +
				")";
			log(Type.V6Info, lMessage);
			// The monitor shows this path as the current file until onReplicateFileDone sets it
			// back to empty.
			ServerContext.getReplicationMonitor().setCurrentFile(lLocalName);
		}

		@Override
		public void onReplicateFileDone(ModelObject pModelObject)
		{
			ServerContext.getReplicationMonitor().setCurrentFile("");
		}

		@Override
		public void onListRemote(ModelObject pModelObject)
		{
			String lMessage = "Listing remote" + " " + "'" + pModelObject.toString() + "'";
			log(Type.V6Info, lMessage);
		}

		@Override
		public void onDeleteRemote(ModelObject pModelObject)
		{
			String lMessage = "Deleting remote" + " " + "'" + pModelObject.toString() + "'";
			log(Type.V6Info, lMessage);
		}

		@Override
		public void onReplicateProgress(ModelObject pModelObject, long pCount, long pTotal, String pPrefix)
		{
			File lFile = (File)pModelObject.getObject();
			String lLocalName = lFile.getPath();

			// Integer division happens before rounding, so the percentage is truncated: 1 of 3
			// gives 33.
			long lLong = Math.round(pCount * 100L / pTotal);

			if (pPrefix != null && !pPrefix.equals(""))
				pPrefix += " ";

			long lLastModified = lFile.lastModified();
			Date lLastModifiedDate = new Date(lLastModified);
			String lLastModifiedStr =
				DateUtil.format(lLastModifiedDate, "yyyy-MM-dd HH:mm");

			String lMessage = pPrefix +
				"Replicating" +
				" " +
				"'" +
				lLocalName +
				"'..." +
				" " +
				"(" +
				NumberUtil.formatSize(pCount) +
				"/" +
				NumberUtil.formatSize(pTotal) +
				", " +
				lLastModifiedStr +
				", " +
				lLong +
				"%" +
				" " +
				"complete" +
				")";
			log(Type.V6Info, lMessage);
		}
	};
}
