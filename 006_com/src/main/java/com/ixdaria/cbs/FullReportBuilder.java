/*
 * Fills a full backup job report form for one user, backup set and job. buildReport loads the user
 * and records the set and job IDs, then hands off to fillReportForm. fillReportForm fetches the
 * report, turns each of its seven record vectors into form row beans, and copies the counts and
 * sizes. It also works out the compression percentages, the job status, the database and public
 * folder names and the final status. buildReport then adds the set name when the set exists, the
 * logo reference and the homepage, and returns the user's language.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.ExchangePathUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.report.bean.GetBackupJobFullReportForm;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

public class FullReportBuilder extends 
com.ixdaria.obs.core.dbs.UserManager
{
	/**
	 * The caller passes the form in and gets it back filled; the return value is the loaded user's
	 * language. calKeepBJ goes unchanged to the report lookup and to the final-status computation.
	 */
	public static String buildReport
		(GetBackupJobFullReportForm form, String loginName, 
		String backupSetID, String backupJob, boolean calKeepBJ)
		throws 
		IOException 
	{
		User user = ServerContext.getUserManager().loadUser(loginName, "");

		form.setBackupJob(backupJob);
		form.setBackupSetID(backupSetID);

		// backupSet may be null here; convertRecords then keeps each record's path as
		// stored.
		BackupSet backupSet = user.getBackupSet(backupSetID);

		fillReportForm(form, user, backupSetID, backupJob, backupSet, calKeepBJ);

		if (backupSet != null)
			form.setBackupSetName(backupSet.getName());

		form.setEmbedLogoLink(getEmbedLogoLink());
		// The homepage is the BackupUser property value stored for this login name.
		form.setHomepage(ServerContext.getPropertyManager().getPropertyValue("BackupUser", loginName, true));

		return user.getLanguage();
	}
	
	private static void fillReportForm(
		GetBackupJobFullReportForm form, User user, 
		String backupSetID, String backupJob, 
		BackupSet backupSet, boolean calKeepBJ)
	throws IOException
	{
		String notApplicable = ""; 	
		String timezone = user.getTimezone();

		// Every figure below comes from this one report object. The user's timezone is passed with
		// each record, so each row carries both the record's own timezone and the user's.
		BackupReport2 report = ServerContext.getUserManager().getBackupReport(user, backupSetID, backupJob, calKeepBJ);

		Vector errors = new Vector(1024, 1024);
		Vector newFiles = new Vector(1024, 1024);
		Vector updateFiles = new Vector(1024, 1024);
		Vector updatePmtFiles = new Vector(1024, 1024);
		Vector deleteFiles = new Vector(1024, 1024);
		Vector moveFiles = new Vector(1024, 1024);
		Vector copyFiles = new Vector(1024, 1024);

		convertRecords(report.errorRecords, errors, timezone,backupSet);
		convertRecords(report.newFileRecords, newFiles, timezone,backupSet);
		convertRecords(report.updateFileRecords, updateFiles, timezone,backupSet);
		convertRecords(report.updatePmtFileRecords, updatePmtFiles, timezone,backupSet);
		convertRecords(report.deleteFileRecords, deleteFiles, timezone,backupSet);
		convertRecords(report.moveFileRecords, moveFiles, timezone,backupSet);
		convertRecords(report.copyFileRecords, copyFiles, timezone,backupSet);

		// The seven over-limit flags follow the same order as the record vectors above: error,
		// new, update, updatePmt, delete, move, copy.
		form.setOverLimit
			(report.errorOverLimit, report.newFileOverLimit, report.updateFileOverLimit, report.updatePmtFileOverLimit, 
			report.deleteFileOverLimit, report.moveFileOverLimit, report.copyFileOverLimit);

		form.setErrors(errors);
		form.setNewFiles(newFiles);
		form.setUpdateFiles(updateFiles);
		form.setUpdatePmtFiles(updatePmtFiles);
		form.setMoveFiles(moveFiles);
		form.setDeleteFiles(deleteFiles);
		form.setCopyFiles(copyFiles);

		form.setNewFileCount(report.newFileCount);
		form.setNewFileSize(report.newFileSize);
		form.setUpdateFileCount(report.updateFileCount);
		form.setUpdateFileSize(report.updateFileSize);
		form.setUpdatePmtFileCount(report.updatePmtFileCount);
		form.setUpdatePmtFileSize(report.updatePmtFileSize);
		form.setMoveFileCount(report.moveFileCount);
		form.setMoveFileSize(report.moveFileSize);
		form.setDeleteFileCount(report.deleteFileCount);
		form.setDeleteFileSize(report.deleteFileSize);

		form.setCopyFileSize(report.copyFileSize);

		form.setNewFileUncompressed(report.newFileUncompressed);
		form.setUpdFileUncompressed(report.updFileUncompressed);
		form.setUpdPermFileUncompressed(report.updPermFileUncompressed);
		form.setMovedFileUncompressed(report.movedFileUncompressed);
		form.setDelFileUncompressed(report.delFileUncompressed);

		// Each ratio stays 0 unless the uncompressed size is positive and larger than the stored
		// size, which also rules out dividing by zero.
		form.setNewFileZipRatio(0);
		form.setUpdFileZipRatio(0);
		form.setUpdPermFileZipRatio(0);
		form.setMovedFileZipRatio(0);
		form.setDelFileZipRatio(0);

		try
		{
			// Example: 1000 uncompressed bytes and 400 stored bytes give 100.0 * 600 / 1000 =
			// 60.0, while 400 uncompressed and 500 stored leave the ratio at 0.
			if (report.newFileUncompressed > 0)
			{
				if (report.newFileUncompressed > report.newFileSize)
					form.setNewFileZipRatio(100.0*(report.newFileUncompressed - report.newFileSize)/report.newFileUncompressed);
			}
			if (report.updFileUncompressed > 0)
			{
				if (report.updFileUncompressed > report.updateFileSize)
					form.setUpdFileZipRatio(100.0*(report.updFileUncompressed - report.updateFileSize)/report.updFileUncompressed);
			}
			if (report.updPermFileUncompressed > 0)
			{
				if (report.updPermFileUncompressed > report.updatePmtFileSize)
					form.setUpdPermFileZipRatio(100.0*(report.updPermFileUncompressed - report.updatePmtFileSize)/report.updPermFileUncompressed);
			}
			if (report.delFileUncompressed > 0)
			{
				if (report.delFileUncompressed > report.deleteFileSize)
					form.setDelFileZipRatio(100.0*(report.delFileUncompressed - report.deleteFileSize)/report.delFileUncompressed);
			}
			if (report.movedFileUncompressed > 0)
			{
				if (report.movedFileUncompressed > report.moveFileSize)
					form.setMovedFileZipRatio(100.0*(report.movedFileUncompressed - report.moveFileSize)/report.movedFileUncompressed);
			}
			if (report.copyFileUncompressed > 0)
			{
				if (report.copyFileUncompressed > report.copyFileSize)
					form.setCpyFileZipRatio(100.0*(report.copyFileUncompressed - report.copyFileSize)/report.copyFileUncompressed);
			}
		}
		catch(Exception e)
		{
			// A failure while setting a ratio is printed and logged under SystemError. Building
			// then goes on with the ratios already set.
			e.printStackTrace();
			ServerContext.getSystemLog().logException("[ShowBackupReportFull]", e, user.getName(), "", SystemLog.Type.SystemError);
		}

		form.setStartTime(report.startTime);
		form.setEndTime(report.endTime);
		form.setTimezone(user.getTimezone());

		String thisStatus = determineStatus(report);

		form.setStatus(thisStatus);

		form.setShowHost(Util.isCluster(user, backupSetID));
		
		boolean isShowDBName = Util.isShowDBName(user, backupSetID);
		form.setShowDBName(isShowDBName);

		boolean isShowVMName = Util.isShowVMName(user, backupSetID);
		form.setShowVMName(isShowVMName);
		
		// The code reads index 0 of each list as the successful names and index 1 as the missed
		// names, so Util.getFormattedDBPFNames must add both. form.getErrors() returns the error
		// rows set above, so setErrors has to come first.
		ArrayList successDBAndSize = new ArrayList(2);
		ArrayList successPFAndSize = new ArrayList(2);
		
		Util.getFormattedDBPFNames(report.databaseNames,
															 report.publicFolderNames,
															 form.getErrors(),
															 successDBAndSize,
															 successPFAndSize);
		form.setSuccessfulDBNames((String)successDBAndSize.get(0));
		form.setMissedDBNames((String)successDBAndSize.get(1));
		form.setShowPublicFolderName(Util.isShowPublicFolderName(user, backupSetID));
		form.setSuccessfulPublicFolderNames((String)successPFAndSize.get(0));
		form.setMissedPublicFolderNames((String)successPFAndSize.get(1));		
				
		form.setFinalStatus(
			Util.getDagFinalStatus(
				user,
				backupSet, 
				backupJob, 
				calKeepBJ, 
				report,
				(String)successDBAndSize.get(1),
				(String)successPFAndSize.get(1),
				isShowDBName,
				isShowVMName));		
	}

	/**
	 * Returns an empty status while the job has no end time, and also while it has no start time
	 * unless DebugFlags2.stressTestSendReport is set. A STOP_SUCCESS status becomes
	 * STOP_SUCCESS_WITH_ERROR when hasError is set, or else STOP_SUCCESS_WITH_WARNING when
	 * hasWarning is set, so an error wins when both are set. Any other status is returned
	 * unchanged.
	 */
	public static String determineStatus(BackupReport2 report)
	{
		String thisStatus = "";

		if ((!DebugFlags2.stressTestSendReport && report.startTime == null) ||
			(report.endTime == null))
			thisStatus = "";
		else if (report.hasError && BackupLogManager.STOP_SUCCESS.equals(report.status))
			thisStatus = BackupLogManager.STOP_SUCCESS_WITH_ERROR;
		else if (report.hasWarning && BackupLogManager.STOP_SUCCESS.equals(report.status))
			thisStatus = BackupLogManager.STOP_SUCCESS_WITH_WARNING;
		else
			thisStatus = report.status;

		return thisStatus;
	}

	/**
	 * Appends one RecordBean per ReportEntry2 in src to dest, in the same order, with count passed
	 * as ver and detail passed as err.
	 */
	private static void convertRecords
		(Vector src, Vector dest, String timezone, BackupSet bs)
	{

		for (Iterator i=src.iterator(); i.hasNext(); )
		{
			ReportEntry2 re = (ReportEntry2) i.next();

			String itemName = re.path;
			long size = re.size;
			long ver = re.count;
			Date statusTime = re.date;
			String status = re.status;
			String tz = re.timezone;
			String subject = re.subject;
			String err = re.detail;

			// Only for a set whose isExMailMapiType holds is the path rewritten by
			// ExchangePathUtil.normalizePath, using the entry's subject.
			if (bs != null && bs.isExMailMapiType())
			{
				itemName = 
					ExchangePathUtil.normalizePath
					(itemName, subject, null);
			}

			dest.add(new GetBackupJobFullReportForm.RecordBean(
				itemName, size, statusTime, status, tz,timezone,ver,err));
		}
	}

	/**
	 * The cid: scheme points to a MIME body part by its Content-ID, so this link resolves only
	 * inside a message that carries a part with that ID.
	 */
	private static String getEmbedLogoLink(){
		return "cid:default.large.gif";
	}
}
