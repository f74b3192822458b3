/*
 * Accumulates traffic counters in memory, one set per destination ID, and turns each set into a
 * log entry when flushed. The add* methods and recordTraffic use the set keyed by the empty ID.
 * recordDestinationTraffic uses the set keyed by the destination's ID. Every call also records a
 * host and user combination in that set's request summary. preFlush snapshots and zeroes each set,
 * writes an entry spanning lastFlushTime to now, resets the summaries and advances lastFlushTime.
 * The counters map is guarded by lock, and each counter field has its own lock.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.cbs.BufferedLogFile;
import com.ixdaria.cbs.LogRow;
import com.ixdaria.cbs.SysAdmin;
import com.ixdaria.cbs.UserService;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.IDestination;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TrafficLog extends BufferedLogFile
{
	public TrafficLog()
	{
		super(3600000L,
			1024,
			"UTF8",
			ServerContext.getFlushTimer());
	}

	public String getLogFilePath(Date pDate)
	{
		return buildLogFilePath(
			ServerContext.getLogDirectory().getAbsolutePath() +
			File.separator +
			"TrafficLog", pDate);
	}

	@Override
	public void preFlush()
	{
		// Holding lock for the whole pass stops new counter sets from being added mid-iteration.
		// Each field is then read and zeroed under its own lock, so a concurrent add lands in this
		// interval or the next and is not lost.
		synchronized (lock)
		{
			Iterator<Map.Entry<String, TrafficCounters>> lIterator = counters.entrySet().iterator();

			while (lIterator.hasNext())
			{
				Map.Entry<String, TrafficCounters> lEntry = lIterator.next();

				TrafficCounters lCounters = lEntry.getValue();

				long lBytesSent;

				synchronized (lCounters.bytesSentLock)
				{
					lBytesSent = lCounters.bytesSent;
					lCounters.bytesSent = 0;
				}

				long lBytesReceived;

				synchronized (lCounters.bytesReceivedLock)
				{
					lBytesReceived = lCounters.bytesReceived;
					lCounters.bytesReceived = 0;
				}

				long lRequestCount;

				synchronized (lCounters.requestCountLock)
				{
					lRequestCount = lCounters.requestCount;
					lCounters.requestCount = 0;
				}

				long lErrorCount;

				synchronized (lCounters.errorCountLock)
				{
					lErrorCount = lCounters.errorCount;
					lCounters.errorCount = 0;
				}

				long lFileCount;

				synchronized (lCounters.fileCountLock)
				{
					lFileCount = lCounters.fileCount;
					lCounters.fileCount = 0;
				}

				// The file is chosen from lastFlushTime, so an interval is filed under the day it
				// began.
				File lFile = new File(getLogFilePath(new Date(lastFlushTime)));

				TrafficLogEntry lEntry2;

				// Locks are nested as requestSummaryLock, then requestLogLock; any code taking
				// both must keep this order.
				synchronized (lCounters.requestSummaryLock)
				{
					synchronized (lCounters.requestLogLock)
					{
						lEntry2 = new TrafficLogEntry(
							lFile,
							new Date(lastFlushTime),
							new Date(),
							lBytesSent,
							lBytesReceived,
							lRequestCount,
							lErrorCount,
							lFileCount,
							lCounters.requestSummary,
							lCounters.destinationKey,
							lCounters.destinationName,
							lEntry.getKey(),
							lCounters.requestLog
						);
						// The request log and summary are reset under the same locks that build
						// the entry, so a concurrent writeEntry waits and is counted in the next
						// interval.
						lCounters.requestLog.reset();
					}
					// reset the request summarizer cache
					lCounters.requestSummary.reset();
				}

				write(lEntry2);
			}

			// lastFlushTime is set once after all sets, so every entry from one pass shares the
			// same start time.
			lastFlushTime = System.currentTimeMillis();
		}
	}

	public void recordDestinationTraffic(String pLogHost,
		String pUser, String pDestinationKey, AbstractDestination pDest)
	{
		// A null destination leaves all three values empty, which selects the same counter set the
		// add* methods use.
		String lDestinationKey = "";
		String lDestinationName = "";
		String lDestinationId = "";
		if (pDest != null)
		{
			lDestinationName = pDest.getName();
			lDestinationId = pDest.getID();
			if (pDest instanceof IDestination)
				lDestinationKey = ((IDestination)pDest).getDestinationKey();
		}
		// The destination key and name are stored only when the set is first created for this ID.
		writeEntry(pLogHost, pUser, pDestinationKey,
			getCounters(lDestinationId, lDestinationKey, lDestinationName));
	}

	public void recordTraffic(String pLogHost, String pUser, TrafficCounters pCounters)
	{
		// Leaves the virtual-user slot empty, giving a summary key such as "hostA++userA".
		writeEntry(pLogHost, "", pUser, pCounters);
	}

	public void writeEntry(String pLogHost,
		String pVirtualUserName, String pSystemUserName,
		TrafficCounters pCounters)
	{
		synchronized (pCounters.requestSummaryLock)
		{
			// Used as a set: a repeated host and user combination collapses to one key, and the
			// empty value is never read.
			pCounters.requestSummary.put(pLogHost + "+" + pVirtualUserName
				+ "+" + pSystemUserName, ""); // skip time value
		}
	}

	public void addBytesSent(String pLogHost, String pUser, long pBytesSent)
	{
		// The host and user are registered before the amount is added, so even an amount of zero
		// marks the pair as active.
		TrafficCounters lCounters = getCounters("", "", "");
		recordTraffic(pLogHost, pUser, lCounters);

		synchronized (lCounters.bytesSentLock)
		{
			lCounters.bytesSent += pBytesSent;
		}
	}

	public void addBytesReceived(String pLogHost, String pUser,
		long pBytesReceived)
	{
		TrafficCounters lCounters = getCounters("", "", "");
		recordTraffic(pLogHost, pUser, lCounters);

		synchronized (lCounters.bytesReceivedLock)
		{
			lCounters.bytesReceived += pBytesReceived;
		}
	}

	public void addRequestCount(String pLogHost, String pUser, long pRequests)
	{
		TrafficCounters lCounters = getCounters("", "", "");
		recordTraffic(pLogHost, pUser, lCounters);

		synchronized (lCounters.requestCountLock)
		{
			lCounters.requestCount += pRequests;
		}
	}

	public void addErrorCount(String pLogHost, String pUser, long pErrors)
	{
		TrafficCounters lCounters = getCounters("", "", "");
		recordTraffic(pLogHost, pUser, lCounters);

		synchronized (lCounters.errorCountLock)
		{
			lCounters.errorCount += pErrors;
		}
	}

	public void addFileCount(String pLogHost, String pUser, long pFileCount)
	{
		TrafficCounters lCounters = getCounters("", "", "");
		recordTraffic(pLogHost, pUser, lCounters);

		synchronized (lCounters.fileCountLock)
		{
			lCounters.fileCount += pFileCount;
		}
	}

	@Override
	protected LogRow createRecord(File pLogFile, String[] pRow)
	{
		return createEntry(pLogFile, pRow);
	}

	protected TrafficLogEntry createEntry(File pLogFile, String[] pRow)
	{
		return new TrafficLogEntry(pLogFile, pRow);
	}

	private TrafficCounters getCounters(String pDestinationKeyAndName, String pDestinationKey, String pDestinationName)
	{
		TrafficCounters lCounters;

		synchronized (lock)
		{
			// The set is created on first use while holding lock, so concurrent callers with the
			// same ID share one instance.
			lCounters = counters.get(pDestinationKeyAndName);

			if (lCounters == null)
			{
				lCounters = new TrafficCounters(this, pDestinationKey, pDestinationName);
				counters.put(pDestinationKeyAndName, lCounters);
			}
		}

		return lCounters;
	}

	@Override
	public void fireOpenLogFileEvent(File pFile)
	{
		if ( ServerContext.getReplicationMonitor().isEnabled() )
		{
			// As in ReplicationLog, this seeds the monitor offset only when none is recorded yet.
			// It uses the file length, or 0 when the file is missing, and logs any exception
			// instead of throwing it.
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

	@Override
	public boolean isAccessible(String pPartnerId, String pUser,
		LogRow pRow)
	{
		// The row must be a TrafficLogEntry, or the cast throws ClassCastException.
		return isAllowed(pPartnerId, pUser,
			(TrafficLogEntry)pRow);
	}

  public boolean isAllowed(String pPartnerId, String pUser, TrafficLogEntry pEntry)
	{
		// Checks run in order: a null or empty partner, the user "admin", or a system admin is
		// allowed. A lookup exception or a missing SysAdmin denies access.
		if (pPartnerId == null || "".equals(pPartnerId))
			return true;

		if ("admin".equals(pUser))
			return true;

		UserService lUserService = ServerContext.getUserService();
		SysAdmin lSysAdmin = null;

		// check whether the user is SA, if yes, allow the user to view
		try
		{
			if (lUserService.isSystemAdmin(pPartnerId))
				return true;
		}
		catch (Exception e) { return false; }

		try
		{
			lSysAdmin = lUserService.getSysAdmin(pPartnerId, false);
			if (lSysAdmin == null)
				return false;
		}
		catch (Exception e) { return false; }

		if (!(pEntry instanceof TrafficLogEntry))
			return true;

		// Only the first user entry decides: an empty name allows access, and otherwise
		// Util.checkBackupUserLogField gives the answer. An entry with no users is denied.
		Iterator<TrafficUserEntry> lIter = pEntry.getUsers().iterator();
		while (lIter.hasNext())
		{
			TrafficUserEntry lUserEntry = lIter.next();
			String lUserName = lUserEntry.getUserName();

			if (lUserName == null || "".equals(lUserName))
				return true;

			// check the backup user's log access
			return Util.checkBackupUserLogField(pPartnerId,
				lUserService.getBackupUser(lUserName), lSysAdmin, lUserService, userPolicy);
		}

		return false;
	}

	/**
	 * Keyed by destination ID, with "" for traffic from the add* methods; read and changed only
	 * while holding lock.
	 */
	private HashMap<String, TrafficCounters> counters = new HashMap<String, TrafficCounters>();

	private final Object lock = new Object();

	/**
	 * Start of the current interval; preFlush writes entries from this time and then advances it.
	 */
	private long lastFlushTime = System.currentTimeMillis();

	private SharedBackupUserPolicy userPolicy;
}
