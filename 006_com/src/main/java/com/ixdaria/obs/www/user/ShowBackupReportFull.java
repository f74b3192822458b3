/*
 * Builds the full backup-report page for one backup job and fills a ShowBackupReportFullForm for
 * the "success" view. execute resolves the user from the session, or, in the system session, from
 * the login and owner parameters. It then applies the group-policy read checks, reads the set and
 * job parameters and decides whether the job is a CDP run. getBackupReportFull reads a
 * BackupReport2 through BackupReportReader and copies into the form its counts, formatted sizes,
 * compression ratios, start and end times, per-category file rows and, for cluster sets, the
 * database and public folder names with a final status. setUserSummary then adds quota and usage
 * totals. Any exception in execute is logged to the system log and returned as a Struts error with
 * the "failure" forward.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.microsoft.ExchangePathUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupReport2;
import com.ixdaria.cbs.ReportEntry2;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.BackupReportReader;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.ShowBackupReportFullForm;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * <b>Description:</b>
 * <p>Get a backup report to display</p>
 *
 */
public class ShowBackupReportFull extends StrutsAction
{

	/**
	 * Redirects to system logon when neither a user nor a system login is in the session.
	 * Otherwise it picks the target user, checks read rights, fills the form and forwards to
	 * "success".
	 */
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
	{
		String sTempJobType, sTempJobTypeName;

		String sGotCDP;

		boolean isCDP = false;

		HttpSession session = request.getSession();

		User user = (User)session.getAttribute("user");

		String loginName = request.getParameter("login");
		String owner = request.getParameter("owner");

		/* check if both user and system are not login */
		if (session.getAttribute("system") == null && session.getAttribute("user") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		try
		{
			// Only the system session may name another user through the login and owner
			// parameters. Every other session always reports on its own session user.
			if (loginName != null && ServerContext.getSystemSessionId().equals(session.getId()))
			{
				user = ServerContext.getDbsManager().getUser(loginName, owner);
			}
			
			if (user == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			// The reloaded copy is used only for its long login name in the group-policy lookup.
			// The report itself is built from user.
			User reloadedUser = ServerContext.getDbsManager().loadUser(user.getName(), true, user.getOwner());
			

			GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
			// Get user for group policy
			com.ixdaria.afc.cpf.User groupPolicyUser = null;
			// An ordinary session must pass the OBS-UR-10001 read check. The system session is
			// checked only when a system LoginContext is present, and then it must pass both
			// OBS-MM-10003 and OBS-UR-10001.
			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				groupPolicyUser = gpm.getUserForGroupPolicy(reloadedUser.getLongLoginName());

				if (!canAccessBackupReportFull(request, groupPolicyUser))
				{
					return getActionForward(mapping, "userCannotAccess", request, response);
				}
			}
			else
			{
				if (session.getAttribute("system") != null)
				{
					LoginContext lc = (LoginContext)session.getAttribute("system");
					groupPolicyUser = gpm.getUserForGroupPolicy(lc.getUserName());
					if (!Util.canAccess(request, groupPolicyUser, "OBS-MM-10003", "read") || !canAccessBackupReportFull(request, groupPolicyUser))
					{
						return getActionForward(mapping, "systemCannotAccess", request, response);
					}
				}
			}


			ShowBackupReportFullForm myForm = (ShowBackupReportFullForm)form;
			// The set parameter carries the backup set ID and the job parameter carries the backup
			// job name; both are passed on to getBackupReportFull.
			sTempJobTypeName = request.getParameter("set");
			sTempJobType = request.getParameter("job");

			myForm.setLocaleName(Resource.getLocaleName(request));

			// job name including -cdp
			if (sTempJobType.indexOf("-cdp") != -1)
			{
				sTempJobType = StringUtil.rTrim(sTempJobType, "-cdp");

				isCDP = true;
			}

			sGotCDP = request.getParameter("cdp");
			// A cdp=y parameter also selects CDP, so either signal is enough.
			if (null != sGotCDP && "y".equals(sGotCDP))
			{
				isCDP = true;
			}

			getBackupReportFull(user, myForm, sTempJobTypeName, sTempJobType, isCDP);

			setUserSummary(user, groupPolicyUser, myForm);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			// Picks the name used in the log entry. When no user was resolved, the raw parameters
			// are used, with an owner of "--" turned into an empty owner; otherwise the resolved
			// user's name and owner replace them.
			if (user == null)
			{
				if ("--".equals(owner))
					owner = "";
			}
			else
			{
				loginName = user.getName();
				owner = user.getOwner();
			}

			ServerContext.getUserAccessManager();
			String targetUsername = UserAccessManager.getTargetUsername(loginName, owner);
			ServerContext.getSystemLog().logException(e, targetUsername, "", SystemLog.Type.GUIConfigError);
			ActionMessages errors = new ActionMessages();
			// The exception message itself becomes the Struts error shown on the failure page.
			errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
			saveErrors(request, errors);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * <b>Description:</b>
	 * <p>Get a backup report to display</p>
	 *
	 * @param user					User object
	 * @param myForm 				Form Object
	 * @param sTempJobTypeName		backup set ID
	 * @param sTempJobType			backup job
	 *
	 * @throws IOException if there is error when getting the report object
	 *
	 */
	private void getBackupReportFull(
		User user,
		ShowBackupReportFullForm myForm,
		String sTempJobTypeName,
		String sTempJobType,
		boolean isCDP)
	throws IOException
	{
		//get the report object
		myForm.setLoginName(user.getName());
		// The set ID is always stored. The set name is added only when the user has a backup set
		// with that ID.
		myForm.setBackupSetID(sTempJobTypeName);
		// Show backup set name besides ID
		com.ixdaria.obx.cxp.obs.BackupSet backupSetObject = user.getBackupSet(sTempJobTypeName);
		if (backupSetObject != null)
		{
			myForm.setBackupSetName(backupSetObject.getName());
		}
		myForm.setBackupJob(sTempJobType);

		BackupReport2 ReportObj;
		BackupReportReader jobObj = new BackupReportReader();
		// Everything below reads fields of this report object, so the lookup must succeed; an
		// IOException here propagates to execute's catch.
		ReportObj = jobObj.getBackupReport(user, sTempJobTypeName, sTempJobType, isCDP);

		// New
		myForm.setNewFileCount(ReportObj.newFileCount);
		myForm.setNewFileSize(NumberUtil.formatSize(ReportObj.newFileSize, 1));
		myForm.setNewFileUncompressed(ReportObj.newFileUncompressed);
		myForm.setUpdFileUncompressed(ReportObj.updFileUncompressed);
		myForm.setUpdPermFileUncompressed(ReportObj.updPermFileUncompressed);
		myForm.setMovedFileUncompressed(ReportObj.movedFileUncompressed);
		myForm.setDelFileUncompressed(ReportObj.delFileUncompressed);
		// The ratios are preset to 0.00, so a category whose uncompressed size is zero, or not
		// larger than its stored size, shows 0.
		myForm.setNewFileZipRatio(0.00);
		myForm.setUpdFileZipRatio(0.00);
		myForm.setUpdPermFileZipRatio(0.00);
		myForm.setMovedFileZipRatio(0.00);
		myForm.setDelFileZipRatio(0.00);
		// Each ratio is the saved share of the uncompressed size in percent. For example, 1000
		// bytes uncompressed stored as 250 gives (1000 - 250) * 100.00 / 1000 = 75.0.
		try
		{
			// compression ratio
			// new
			if (ReportObj.newFileUncompressed > 0 && ReportObj.newFileUncompressed > ReportObj.newFileSize)
				myForm.setNewFileZipRatio((ReportObj.newFileUncompressed - ReportObj.newFileSize) * 100.00 / ReportObj.newFileUncompressed);
			// updated
			if (ReportObj.updFileUncompressed > 0 && ReportObj.updFileUncompressed > ReportObj.updateFileSize)
				myForm.setUpdFileZipRatio((ReportObj.updFileUncompressed - ReportObj.updateFileSize) * 100.00 / ReportObj.updFileUncompressed);
			// permission change
			if (ReportObj.updPermFileUncompressed > 0 && ReportObj.updPermFileUncompressed > ReportObj.updatePmtFileSize)
				myForm.setUpdPermFileZipRatio((ReportObj.updPermFileUncompressed - ReportObj.updatePmtFileSize) * 100.00 / ReportObj.updPermFileUncompressed);
			// deleted
			if (ReportObj.delFileUncompressed > 0 && ReportObj.delFileUncompressed > ReportObj.deleteFileSize)
				myForm.setDelFileZipRatio((ReportObj.delFileUncompressed - ReportObj.deleteFileSize) * 100.00 / ReportObj.delFileUncompressed);
			// moved
			if (ReportObj.movedFileUncompressed > 0 && ReportObj.movedFileUncompressed > ReportObj.moveFileSize)
				myForm.setMovedFileZipRatio((ReportObj.movedFileUncompressed - ReportObj.moveFileSize) * 100.00 / ReportObj.movedFileUncompressed);
			// copy
			if (ReportObj.cpyFileUncompressed > 0 && ReportObj.cpyFileUncompressed > ReportObj.copyFileSize)
				myForm.setCpyFileZipRatio((ReportObj.cpyFileUncompressed - ReportObj.copyFileSize) * 100.00 / ReportObj.cpyFileUncompressed);
		}
		catch(Exception e)
		{
			// A failure in the ratio step is printed and logged but not rethrown, so the counts,
			// sizes and file lists below are still filled.
			e.printStackTrace();
			ServerContext.getSystemLog().logTaggedException("[ShowBackupReportFull]",
									e,
									user.getLongLoginName(),
									"",
									SystemLog.Type.GUIConfigError);
		}

		// Updated
		myForm.setUpdateFileCount(ReportObj.updateFileCount);
		myForm.setUpdateFileSize(NumberUtil.formatSize(ReportObj.updateFileSize, 1));

		// Updated Perm
		myForm.setUpdatePmtFileCount(ReportObj.updatePmtFileCount);
		myForm.setUpdatePmtFileSize(NumberUtil.formatSize(ReportObj.updatePmtFileSize, 1));

		// Moved
		myForm.setMoveFileCount(ReportObj.moveFileCount);
		myForm.setMoveFileSize(NumberUtil.formatSize(ReportObj.moveFileSize, 1));

		// Deleted
		myForm.setDeleteFileCount(ReportObj.deleteFileCount);
		myForm.setDeleteFileSize(NumberUtil.formatSize(ReportObj.deleteFileSize, 1));

		// Copy
		myForm.setCopyFileCount(ReportObj.copyFileCount);
		myForm.setCopyFileSize(NumberUtil.formatSize(ReportObj.copyFileSize, 1));

		// dt
		String sStartTime;
		String sEndTime;

		// The user's time zone string is used both for the start and end times here and for every
		// row's last-modified time through transformData and getLastModified.
		String sTimeZone = user.getTimezone();
		TimeZone tz = DateUtil.getTimeZone(sTimeZone);
		// use the configured date and time formats if present
		if (ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat))
		{
			if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
			{
				sStartTime = DateUtil.format(ReportObj.startTime, ServerContext.dateFormat + " " + ServerContext.timeFormat, Locale.US, tz);
				sEndTime = DateUtil.format(ReportObj.endTime, ServerContext.dateFormat + " " + ServerContext.timeFormat + " (z)", Locale.US, tz);
			}
			else
			{
				sStartTime = DateUtil.format(ReportObj.startTime, ServerContext.dateFormat + " HH:mm", Locale.US, tz);
				sEndTime = DateUtil.format(ReportObj.endTime, ServerContext.dateFormat + " HH:mm (z)", Locale.US, tz);
			}
		}
		else
		{
			if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
			{
				sStartTime = DateUtil.format(ReportObj.startTime, "yyyy/MM/dd " + ServerContext.timeFormat, Locale.US, tz);
				sEndTime = DateUtil.format(ReportObj.endTime, "yyyy/MM/dd " + ServerContext.timeFormat + " (z)", Locale.US, tz);
			}
			else
			{
				sStartTime = DateUtil.format(ReportObj.startTime, "yyyy/MM/dd HH:mm", Locale.US, tz);
				sEndTime = DateUtil.format(ReportObj.endTime, "yyyy/MM/dd HH:mm (z)", Locale.US, tz);
			}
		}

		// start time
		myForm.setStartTime(sStartTime);

		// end time
		myForm.setEndTime(sEndTime);

		// status
		myForm.setStatus(ReportObj.status);

		// Each non-null category list is copied into new RecordBean rows and then the report's
		// vector is cleared. The form keeps only the copies, and a null list leaves that form list
		// unset.
		Vector vector = null;

		// New files
		if (ReportObj.newFiles != null)
		{
			vector = transformData(ReportObj.newFiles, sTimeZone, backupSetObject);
			myForm.setNewFiles(vector);
			ReportObj.newFiles.clear();
		}

		// Update files
		if (ReportObj.updateFiles != null)
		{
			vector = transformData(ReportObj.updateFiles, sTimeZone, backupSetObject);
			myForm.setUpdateFiles(vector);
			ReportObj.updateFiles.clear();
		}

		// Update pmt files
		if (ReportObj.updatePmtFiles != null)
		{
			vector = transformData(ReportObj.updatePmtFiles, sTimeZone, backupSetObject);
			myForm.setUpdatePmtFiles(vector);
			ReportObj.updatePmtFiles.clear();
		}

		// Deleted files
		if (ReportObj.deleteFiles != null)
		{
			vector = transformData(ReportObj.deleteFiles, sTimeZone, backupSetObject);
			myForm.setDeleteFiles(vector);
			ReportObj.deleteFiles.clear();
		}

		// Moved files
		if (ReportObj.moveFiles != null)
		{
			vector = transformData(ReportObj.moveFiles, sTimeZone, backupSetObject);
			myForm.setMoveFiles(vector);
			ReportObj.moveFiles.clear();
		}

		// Copy files
		if (ReportObj.copyFiles != null)
		{
			vector = transformData(ReportObj.copyFiles, sTimeZone, backupSetObject);
			myForm.setCopyFiles(vector);
			ReportObj.copyFiles.clear();
		}

		// Error files
		if (ReportObj.errorFiles != null)
		{
			// Error rows use the other RecordBean constructor. They take fileName rather than
			// path, with an empty mime, size 0 and version 0, and they are never path-normalized.
			vector = new Vector(ReportObj.errorFiles.size());
			for (int i = 0; i < ReportObj.errorFiles.size(); i++)
			{
				ReportEntry2 entry = (ReportEntry2)ReportObj.errorFiles.elementAt(i);

				String sLastModifiedTime = getLastModified(entry.lastModified, user.getTimezone());
				long size = 0;
				String status = entry.status;
				String mime = "";
				String filename = entry.fileName;
				long version = 0;
				String detail = entry.detail;

				ShowBackupReportFullForm.RecordBean rb = new ShowBackupReportFullForm.RecordBean(
					mime, size, sLastModifiedTime, status, filename, version, detail);

				vector.add(rb);
			}

			myForm.setErrors(vector);
		}
		else
		{
			// With no error list the form still gets an empty vector, so myForm.getErrors() handed
			// to Util.getFormattedDBPFNames below is never null.
			myForm.setErrors(new Vector(1));
		}
		if (ReportObj.errorFiles != null)
			ReportObj.errorFiles.clear();

		// Over limit files
		myForm.setOverLimit(ReportObj.overLimitNew, ReportObj.overLimitUpdate, ReportObj.overLimitUpdatePmt, ReportObj.overLimitDelete, ReportObj.overLimitMove, ReportObj.overLimitCopy, ReportObj.overLimitError);

		// A report with no end time is passed on as 0 ms. The same value feeds the CDP running
		// check and the form's end-time field.
		long endTimeMillSecond = (ReportObj.endTime == null)? 0l:ReportObj.endTime.getTime();
		myForm.setCdpRunning(
			Util.isCdpRunning(isCDP, sTempJobType, ReportObj.lastUpdateTime.getTime(), endTimeMillSecond));
		myForm.setCdp(isCDP);
		myForm.setEndTimeInMillSecond(endTimeMillSecond);

		// The host, database-name and VM-name display flags are set for every set type, before the
		// cluster check below.
		myForm.setShowHost(Util.isCluster(user, sTempJobTypeName));

		boolean isDBNames = Util.isShowDBName(user, sTempJobTypeName);
		myForm.setShowDBName(isDBNames);

		// VM Name
		boolean isShowVMName = Util.isShowVMName(user, sTempJobTypeName);
		myForm.setShowVMName(isShowVMName);

		// The rest of the method runs only for cluster backup sets. For any other set, or an
		// unknown set ID, it returns here, leaving the DB and public folder names and the final
		// status unset.
		BackupSet backupSet = user.getBackupSet(sTempJobTypeName);
		if(backupSet == null || !backupSet.isCluster())
		{
			return;
		}
		
		BackupJobRecord backupJobRecord = null;
		try
		{
			// A failed lookup is deliberately swallowed. backupJobRecord stays null and the names
			// come from the report instead.
			backupJobRecord = ServerContext.getDbsManager().getBackupJobRecord(sTempJobTypeName, backupSet.getDestinationSettings().getObsDestinationID(), sTempJobType, user.getLongLoginName());
		}
		catch(Exception e)
		{
			// fall back to the backup report below
		}
		
		// Each list gets two entries from Util.getFormattedDBPFNames: index 0 is read as the
		// successful names and index 1 as the missed names.
		ArrayList dbNamesList = new ArrayList(2);  // successful db names and missed db names
		ArrayList publicFolderNamesList = new ArrayList(2); // successful public folder names and missed public folder names
		
		// The job record is used when it exists and either the set looked up earlier is missing or
		// not a cluster, or both the record's DB names and public folder names are non-empty.
		// Otherwise the report's own dbNames and publicFolderNames are used.
		if(backupJobRecord != null && 
			(backupSetObject == null || !backupSetObject.isCluster() || (!"".equals(backupJobRecord.getDBNames()) && !"".equals(backupJobRecord.getPublicFolderNames())))) //	If last backup job is available, try to get DAG information from last backup job
		{
			// Prepare data from last backup job
			myForm.setSuccessfulDBNames(backupJobRecord.getSuccessfulDBNames());
			myForm.setMissedDBNames(backupJobRecord.getMissedDBNames());
			myForm.setSuccessfulPublicFolderNames(backupJobRecord.getSuccessfulPublicFolderNames());
			myForm.setMissedPublicFolderNames(backupJobRecord.getMissedPublicFolderNames());
		}
		else // If last backup job is not available, try to get DAG information from backup report
		{
			Util.getFormattedDBPFNames(ReportObj.dbNames, ReportObj.publicFolderNames, myForm.getErrors(), dbNamesList, publicFolderNamesList);
			// Prepare data from backup report
			myForm.setSuccessfulDBNames((String)dbNamesList.get(0));
			myForm.setMissedDBNames((String)dbNamesList.get(1));
			// Show Public Folder Name
			myForm.setShowPublicFolderName(Util.isShowPublicFolderName(user, sTempJobTypeName));
			myForm.setSuccessfulPublicFolderNames((String)publicFolderNamesList.get(0));
			myForm.setMissedPublicFolderNames((String)publicFolderNamesList.get(1));
			
		}
		
		// Set DAG Final Status
		String dagFinalStatus = Util.getDagFinalStatus(user, backupSetObject, sTempJobType, isCDP, ReportObj, myForm.getMissedDBNames(), myForm.getMissedPublicFolderNames(), isDBNames, isShowVMName);
		myForm.setFinalStatus(dagFinalStatus);
	}

	/**
	 * Copies report entries into RecordBean rows in the same order, formatting each lastModified
	 * through getLastModified with the given zone. v must not be null; an empty vector gives an
	 * empty result.
	 */
	public static Vector transformData(Vector v, String tz, BackupSet backupSet)
	{
		Vector newFileVector = new Vector(v.size());
		for (int i = 0; i < v.size(); i++)
		{
			ReportEntry2 entry = (ReportEntry2)v.elementAt(i);

			String sFilename = entry.path;
			long size = entry.size;
			String sLastModifiedTime = getLastModified(entry.lastModified, tz);
			String status = entry.status;
			long version = entry.version;
			String detail = entry.detail;

			// For Microsoft Exchange Mail (MAPI) sets, the stored path is rewritten by
			// ExchangePathUtil.normalizePath using the entry's display name. All other set types
			// keep path as stored.
			if (backupSet != null && "Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()))
			{
				// Mailbox backup report item path
				sFilename = ExchangePathUtil.normalizePath(sFilename, entry.displayName, null);
			}

			ShowBackupReportFullForm.RecordBean rb = new ShowBackupReportFullForm.RecordBean(
				sFilename, size, sLastModifiedTime, status, version, detail);

			newFileVector.add(rb);
		}

		return newFileVector;
	}

	/**
	 * Fills the account summary from the user's total statistics and quota. groupPolicyUser is not
	 * read here.
	 */
	private void setUserSummary(
		User user,
		com.ixdaria.afc.cpf.User groupPolicyUser,
		ShowBackupReportFullForm myForm)
	{
		TotalStatisticsBean totalUsageStatistics = user.getTotalStatistics();
		StatisticsBean totalBackupStatistic = user.getTotalBackupStatistic();
		
		myForm.setBackupDataSize(NumberUtil.formatSize(totalUsageStatistics.backupDataSize, 1)); //1 decimal place
		myForm.setRetainDataSize(NumberUtil.formatSize(totalUsageStatistics.retainDataSize, 1)); //1 decimal place
		
		// The quota is read with GroupPolicyManager.emptyCollection as its argument.
		long storageQuota = user.getQuota(GroupPolicyManager.emptyCollection);
		myForm.setBackupQuota(NumberUtil.formatSize(storageQuota, 1)); //1 decimal place
		myForm.setTotalUploadSize(NumberUtil.formatSize(totalBackupStatistic.getCompressedSize(), 1)); //1 decimal place
		// Remaining space is the quota minus both backup and retained data. For example, a 10 GB
		// quota with 6 GB backed up and 1 GB retained gives 3 GB; usage above the quota gives a
		// negative value.
		long remainingStorage = storageQuota - totalUsageStatistics.backupDataSize - totalUsageStatistics.retainDataSize; 
		myForm.setRemainQuota(NumberUtil.formatSize(remainingStorage, 1)); //1 decimal place
		
	}

	/**
	 * Format a last modified date
	 *
	 * @param tt 						the date to format
	 * @param tz 						Time Zone
	 * @return String						the formatted date, or "-" for a zero date
	 */
	public static String getLastModified(Date tt, String tz)
	{
		// Formats a last-modified date in the given zone string using the configured ServerContext
		// date and time formats, defaulting to yyyy/MM/dd and HH:mm. A date at epoch zero gives
		// "-". If any step throws, the same pattern plus a " z" zone name is formatted in the
		// default zone.
		String sLastModified = "";

		try
		{
			// Epoch zero is treated as "no date", so such entries show "-" instead of a 1970
			// timestamp.
			if(tt.getTime() == 0)
			{
				return "-";
			}
			
			TimeZone timezone = DateUtil.getTimeZone(tz);
			// use the configured date and time formats if present
			if (ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat))
			{
				if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
				{
					sLastModified = DateUtil.format(tt, ServerContext.dateFormat + " " + ServerContext.timeFormat, Locale.US, timezone);
				}
				else
				{
					sLastModified = DateUtil.format(tt, ServerContext.dateFormat + " " + " HH:mm", Locale.US, timezone);
				}
			}
			else
			{
				if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
				{
					sLastModified = DateUtil.format(tt,
													"yyyy/MM/dd " + ServerContext.timeFormat,
													Locale.US,
													timezone);
				}
				else
				{
					sLastModified = DateUtil.format(tt, "yyyy/MM/dd HH:mm", Locale.US, timezone);
				}
			}

		}
		catch (Exception e)
		{
			// The fallback adds the zone name so the reader can tell that the default zone was
			// used instead of the requested one.
			if (ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat))
			{
				if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
				{
					sLastModified = DateUtil.formatInDefaultZone(tt,
													ServerContext.dateFormat + " " + ServerContext.timeFormat + " z",
													Locale.US);
				}
				else
				{
					sLastModified = DateUtil.formatInDefaultZone(tt, ServerContext.dateFormat + " HH:mm z", Locale.US);
				}
			}
			else
			{
				if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
				{
					sLastModified = DateUtil.formatInDefaultZone(tt, "yyyy/MM/dd " + ServerContext.timeFormat + " z",
											Locale.US);
				}
				else
				{
					sLastModified = DateUtil.formatInDefaultZone(tt, "yyyy/MM/dd HH:mm z", Locale.US);
				}
			}
		}

		return sLastModified;
	}

	/**
	 * Returns the result of Util.canAccess for resource code OBS-UR-10001 with the read action.
	 */
	private boolean canAccessBackupReportFull(HttpServletRequest request, com.ixdaria.afc.cpf.User user)
	{
		if (Util.canAccess(request, user, "OBS-UR-10001", "read"))
		{
			return true;
		}

		return false;
	}
}
