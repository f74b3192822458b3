package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.mail.ContentSource;
import com.ixdaria.afc.mail.MailAttachment;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BackupJobDataTransferReport;
import com.ixdaria.cbs.BackupJobListReport;
// BackupJobRowQuery (in no file): the row query of getBackupJobRow, dropped with it (getBackupJobSummary reads the whole row)
import com.ixdaria.cbs.BackupJobsReport;
import com.ixdaria.cbs.CbsConstants;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DiskStorageUsageReport;
import com.ixdaria.cbs.GroupQuotaStatisticsReport;
import com.ixdaria.cbs.RestoreLogEntry; // JobRecord (in no file) -> the built restore log entry (a logged restore entry carries its backup set ID); JobRecordCollector (in no file) -> cbs.RestoreReport (qualified below: individual.RestoreReport is imported)
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.MessageUtil;
import com.ixdaria.cbs.SortComparators; // ReportComparators.DEFAULT_ORDER (in no file) -> SortComparators.restoreReportComparator (the default order of restore job summary records: job ID, set, destination)
import com.ixdaria.cbs.ReportSubstitutionStream;
import com.ixdaria.cbs.RestoreJobTransferReport;
import com.ixdaria.cbs.RestoreJobListReport;
import com.ixdaria.cbs.RestoreJobsActivitiesReport;
import com.ixdaria.cbs.SettingChangesActivitiesReport;
import com.ixdaria.cbs.UrlUtil;
import com.ixdaria.cbs.UserQuotaReport;
import com.ixdaria.cbs.UserStatisticsReport;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.AccountProfile; // UserAccount (in no file) -> built AccountProfile: the Admin-or-User account interface (name, ID, report language/display name, effective owner, forgot-password settings; SystemSecurityIssueReport takes it)
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.rpt.consolidated.issues.BackupSetIssueReport;
import com.ixdaria.cbs.core.rpt.consolidated.issues.SystemSecurityIssueReport;
import com.ixdaria.cbs.core.rpt.consolidated.issues.UserIssueReport;
import com.ixdaria.cbs.core.rpt.consolidated.problems.BackupProblemReport;
import com.ixdaria.cbs.core.rpt.consolidated.problems.RedirectionProblemReport;
import com.ixdaria.cbs.core.rpt.consolidated.problems.ReplicationProblemReport;
import com.ixdaria.cbs.core.rpt.consolidated.problems.RestoreProblemReport;
import com.ixdaria.cbs.core.rpt.consolidated.problems.SystemProblemReport;
import com.ixdaria.cbs.core.rpt.individual.BackupJobReport;
import com.ixdaria.cbs.core.rpt.individual.InactiveBackupSetReport;
import com.ixdaria.cbs.core.rpt.individual.MissedScheduleReport;
import com.ixdaria.cbs.core.rpt.individual.RestoreDrillReport;
import com.ixdaria.cbs.core.rpt.individual.RestoreDrillEntry; // RestoreDrillRow (in no file) = RestoreDrillEntry, the RestoreDrillReport block (one class for the two names); the map is kept as ReportItem, the type RestoreDrillReport takes
import com.ixdaria.cbs.core.rpt.ReportItem;
import com.ixdaria.cbs.core.rpt.individual.RestoreReport;
import com.ixdaria.cbs.core.rpt.individual.RestoreEntry; // RestoreRow (in no file) = RestoreEntry, the RestoreReport block (one class for the two names); the map is kept as ReportItem, the type RestoreReport takes
import com.ixdaria.cbs.core.rpt.individual.TrialUserAlertReport;
import com.ixdaria.cbs.core.rpt.individual.TrialUserReminderReport;
import com.ixdaria.cbs.core.rpt.individual.UserSettingsChangedAlertReport;
import com.ixdaria.cbs.core.rpt.individual.WelcomeEmailReport;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.DownloadReport;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerContext;
// ServerPaths.TEMPLATE_DIR (in no file) -> ReportManager.jspReportDir: the report template folder (ReportManager$Report.getTemplateDir joins it with the file name)
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord; // BackupJobRowWrapper -> BackupJobLogRecord: the job summary DB's record, what getBackupJobSummary returns and PdfReportGenerator passes
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord; // BackupReportRecord (no file) -> RestoreJobSummaryRecord: the restore job summary records (reportList goes to RestoreJobsActivitiesReport, which takes them)
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreDrillJob;
// ServerRunUtil.formatTimeId (in no file) -> DateUtil.format(long): the time as a job name/ID (yyyy-MM-dd-HH-mm-ss)
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 * Manager class that builds the e-mail reports concerning user data such as backup and restore reports.
 * </pre>
 *
 * @see ReportConstants
 */
public class ReportManager implements ReportConstants
{
	/**
	 * Default JSP report directory path
	 */
	public static final String jspReportDir = ServerContext.WEB_ROOT + File.separator + "jsp" + File.separator + "report";

	/**
	 * Checks if the counter is within a range.
	 * @param lCounter
	 * @param startValue
	 * @param endValue
	 * @return true if <i>lCounter</i> is within range given <i>startValue</i> and <i>endValue</i> otherwise false
	 */
	public static boolean isInRange(int lCounter, int startValue, int endValue)
	{
		// The lower bound is exclusive and the upper bound inclusive, and -1 on either side means
		// that side is open. With a range of 5 to 10, a counter of 5 is out, 6 is in and 10 is in.
		// A start of -1 with an end of 10 accepts any counter up to 10, and -1 on both sides
		// accepts every counter.
		if ((lCounter > startValue || startValue == -1) && (lCounter <= endValue || endValue == -1))
		{
			return true;
		}
		else
			return false;
	}

	/**
	 * Returns {@link User}'s formatted username. If an alias exists, the alias and the username are combined using the display format, or else only
	 * the <RETURN>USERNAME</RETURN> is displayed.
	 * @param user {@link User} instance
	 * @return User's formatted username
	 */
	public static String getDisplayName(User user) { return getEmailReportUsername(user); }

	public static String getEmailReportUsername(User user)
	{
		// A null user fails here with a named message instead of a bare NullPointerException
		// further on.
		if (user == null)
		{
			throw new RuntimeException("[ReportManager.getEmailReportUsername] user cannot be null.");
		}
		return formatUsername(user.getAlias(), user.getName());
	}

	/**
	 * Returns the formatted <RETURN>username</RETURN> with the inclusion of the given <i>sAlias</i>
	 * @param sAlias User's alias
	 * @param sUsername User's username
	 * @return The formatted <RETURN>username</RETURN> with the inclusion of the given <i>sAlias</i>
	 */
	public static String formatUsername(String sAlias, String sUsername)
	{
		// A null or empty alias leaves the username unchanged, with no display format applied.
		if (sAlias == null || "".equals(sAlias))
		{
			return sUsername;
		}
		else
		{
			// String.replace rejects a null replacement, so a username is required whenever an
			// alias is present.
			return USER_DISPLAY_FORMAT.replace("[alias]", sAlias).replace("[username]", sUsername);
		}
	}

	/**
	 * @param user {@link User} object
	 * @param backupSetId Backup set ID
	 * @param sJobName Backup job name
	 * @param bSuppressAttachment If false, email attachments are present (if exists), else download links are shown instead
	 * @return {@link ReportEmail} object regarding the backup report
	 * @throws IOException If an error occur during the reading and writing of the temporary and template files
	 */
	public static ReportEmail createBackupReport(User user, String backupSetId, String sJobName, boolean bSuppressAttachment) throws IOException
	{
		FileInputStream templateIn = null;
		OutputStreamWriter tempOut = null;
		ReportSubstitutionStream reportTemplate = null;
		// Attachments are only listed when they may be sent. With suppression on, the list stays
		// null from the start.
		ArrayList<File> backupFiles = bSuppressAttachment ? null : listBackupFiles(user, backupSetId, sJobName);
		File tempFile = createTempFile(ReportManager$Report.BACKUP_REPORT.getTempDir());
		String sUserReportLanguage = user.getLanguage();
		ReportEmail reportEmail = new ReportEmail("", tempFile, backupFiles, backupSetId);
		try
		{
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(user.getOwner());

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(getEmailReportUsername(user));
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", sUserReportLanguage, lTitleArgument);

			ArrayList<String> lContent1Argument = new ArrayList<String>();
			lContent1Argument.add(sJobName);
			LocalizedText content1 = null;
			// The limit is 10,485,760 bytes, which is 10 × 1024 × 1024. getSize() is read here
			// before setSize() is called from the template length at the end of the method.
			if (!bSuppressAttachment && reportEmail.getSize() <= 10485760L)
			{
				content1 = new LocalizedText("jsp.cbs.obs.report.backupJob.Content1", sUserReportLanguage, lContent1Argument);
			}
			else
			{
				// If attachments are suppressed or too large, remove any attachments and display download links instead
				reportEmail.setAttachments((ArrayList<File>) null);
				StringBuilder string = new StringBuilder("<ul>");

				// One link is written per destination the job ran to, using the same ID list that
				// listBackupFiles walks.
				List<String> destIDList = new ArrayList<String>(com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog.getBackupJobDestinations(user, backupSetId, sJobName)); // getAdminDb().listBackupJobIds (in no file) -> the job's destination IDs from its summary rows, as 007 PdfReportGenerator
				for(String destID : destIDList)
				{
					String sDestinationInfo = getDestinationInfo(user, backupSetId, sJobName, destID, MessageUtil.getLocale(sUserReportLanguage));

					String sessionLoginName = user.getLongLoginName();
					// append() returns the same builder, so destinationInfo and string are one
					// object. Every item written through destinationInfo lands in the list closed
					// at the end of the loop.
					StringBuilder destinationInfo = string.append("<li><a href=\"");
					String sServerUrl = user.getOwner();

					destinationInfo.append(buildBackupDownloadUrl(sServerUrl, sessionLoginName, backupSetId, sJobName, destID, false));

					destinationInfo.append("\">" + sDestinationInfo + "</a></li>");
				}
				string.append("</ul>");
				// The HTML list becomes the second argument, after the job name. The
				// Content1WithLink message takes both, while the plain Content1 message only gets
				// the job name.
				lContent1Argument.add(string.toString());
				content1 = new LocalizedText("jsp.cbs.obs.report.backupJob.Content1WithLink", sUserReportLanguage, lContent1Argument);
			}

			LocalizedText reportTitle = new LocalizedText("jsp.cbs.obs.report.backupJob.ReportTitle", sUserReportLanguage, new ArrayList<String>());
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", sUserReportLanguage, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.backupJob.Footer2", sUserReportLanguage, new ArrayList<String>());

			BackupSet backupSet = user.getBackupSet(backupSetId);
			// A backup set that no longer exists gives an empty name instead of failing the
			// report.
			String sBackupSetName = backupSet == null ? "" : backupSet.getName();

			// Access classes that create specific html content (i.e. individual user reports to be displayed) for the email contents
			BackupJobReport backupJobReport = new BackupJobReport(user, backupSetId, sJobName, reportEmail);

			Map parameters = new HashMap();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(sUserReportLanguage, customProperties));
			// The template refers to the logo by content ID, so the mail has to carry an inline
			// part with this ID.
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(sUserReportLanguage, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("report-title", reportTitle);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(sUserReportLanguage, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(sUserReportLanguage, customProperties));
			parameters.put("footer2", footer2);
			parameters.put(AbstractEmailReport.SinglePurposeReportType.BACKUP_REPORT.getName(), backupJobReport);

			templateIn = new FileInputStream(ReportManager$Report.BACKUP_REPORT.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(templateIn, parameters, ReportManager$Report.BACKUP_REPORT.getFilename(), user.getLongLoginName(), sBackupSetName, backupSetId, sJobName, user.getOwner());
			// The writer is given UTF_8.newEncoder() rather than the charset itself. A fresh
			// encoder reports malformed input instead of replacing it, so an unpaired surrogate in
			// the template output fails the write with an IOException rather than writing a
			// substitute character.
			tempOut = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());
			int c;
			// read() yields one character at a time and -1 at the end. Parameters are expanded by
			// ReportSubstitutionStream while it streams.
			while ((c = reportTemplate.read()) != -1)
			{
				tempOut.write(c);
			}

			// This must come after the loop. The length is only known once the whole template has
			// been read.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// The writer is closed after the input. Its close flushes any buffered characters, so
			// the temp file is only complete once this block has run.
			if (templateIn != null)
			{
				templateIn.close();
			}

			if (tempOut != null)
			{
				tempOut.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
		return reportEmail;
	}

	/**
	 * This method returns a list of backup files stored in the working directory of the given <i>user</i>, <i>backupSetId</i> and <i>jobName</i>.
	 * @param user The user who owns the backup set
	 * @param backupSetId Backup set ID under which the job was backed up
	 * @param jobName Backup job name
	 * @return A list of backup files stored in the working directory of the given <i>user</i>, <i>backupSetId</i> and <i>jobName</i>; empty if none found.
	 */
	private static ArrayList<File> listBackupFiles(User user, String backupSetId, String jobName)
	{
		ArrayList<File> backupFiles = new ArrayList<File>();
		List<String> destinationIDs = new ArrayList<String>(com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog.getBackupJobDestinations(user, backupSetId, jobName)); // getAdminDb().listBackupJobIds -> the job's destination IDs (BackupJobSummaryLog, as 007 PdfReportGenerator)
		for(String destinationID : destinationIDs)
		{
			String fileSystemPath = ReportGenerator.backupReportPath(user, backupSetId, jobName, destinationID);
			File workDir = new File(fileSystemPath);

			// Destinations without a work directory add nothing. The files keep the order of the
			// destination IDs returned by the database.
			if (FileUtil.exists(workDir))
			{
				Collections.addAll(backupFiles, ReportGenerator.listReportFiles(workDir.getPath()));
			}
		}
		return backupFiles;
	}

	/**
	 * This method returns a list of report files stored in the working directory of the given <i>user</i>, <i>backupSetId</i>, <i>jobName</i> and
	 * <i>destinationID</i>.
	 * @param user The user who owns the backup set
	 * @param backupSetId Backup set ID under which the job was backed up
	 * @param jobName Job name
	 * @param destinationID Destination ID
	 * @return A list of report files found in the working directory; empty if none found.
	 */
	private static ArrayList<File> listBackupFilesForDestination(User user, String backupSetId, String jobName, String destinationID)
	{
		ArrayList<File> backupFiles = new ArrayList<File>();
		String userHomeDir = user.getHomeDir();
		String fileSystemPath = ReportGenerator.backupReportPath(user, backupSetId, jobName, destinationID);
		File workDir = new File(fileSystemPath);
		// The path is built from the user's home directory, unlike listBackupFiles, which uses
		// getBackupFilePath.
		if (workDir.exists())
		{
			Collections.addAll(backupFiles, ReportGenerator.listReportFiles(workDir.getPath()));
		}
		return backupFiles;
	}

	/**
	 * @param sServerUrl Owner whose server URL is used as the link prefix
	 * @param loginName The user's login name.
	 * @param backupSetID Backup set ID under which the job was backed up
	 * @param JobID The backup job name
	 * @param DestinationID Destination ID under which the job was backed up
	 * @param bIsSysUser Denotes that the current user is a system user
	 * @return The user backup log archive link for a particular job in a destination using the user's backup set and destination ID
	 */
	public static String buildBackupDownloadUrl(String sServerUrl, String loginName, String backupSetID, String JobID, String DestinationID, boolean bIsSysUser)
	{
		// The login name is first encoded by the account manager and then URL-encoded, so the link
		// carries the encoded form. IsSysUser=Y is appended only for system users.
		return ReportPropertiesUtil.getServerUrl(sServerUrl) + "/cbs/obs/access/user/DownloadReport.do?LoginName=" + UrlUtil.encode(loginName) /* getAccountManager().encodeLoginName (in no file): the login name itself, URL-encoded */ + "&BackupSetID=" + UrlUtil.encode(backupSetID) + "&BackupJob=" + UrlUtil.encode(JobID) + "&DestinationID=" + DestinationID + (bIsSysUser ? "&IsSysUser=Y" : "");
	}

	/**
	 * @param sServerUrl Owner whose server URL is used as the link prefix
	 * @param loginName The user's login name.
	 * @param backupSetID Backup set ID under which the job was backed up
	 * @param ID The job ID
	 * @param bIsSysUser Denotes that the current user is a system user
	 * @return The user log archive link for a particular job using the user's backup set
	 */
	public static String buildJobDownloadUrl(String sServerUrl, String loginName, String backupSetID, String ID, boolean bIsSysUser)
	{
		return ReportPropertiesUtil.getServerUrl(sServerUrl) + "/cbs/obs/access/user/DownloadReport.do?LoginName=" + UrlUtil.encode(loginName) /* getAccountManager().encodeLoginName (in no file): the login name itself, URL-encoded */ + "&BackupSetID=" + UrlUtil.encode(backupSetID) + "&JobID=" + UrlUtil.encode(ID) + (bIsSysUser ? "&IsSysUser=Y" : "");
	}
	
	/**
	 * This builds the restore drill variant of the download link. Mode=RESTORE_DRILL selects it,
	 * and every parameter value here is URL-encoded.
	 */
	public static String buildRestoreDrillDownloadUrl(String sServerUrl, String loginName, String backupSetID, String ID, String sDestinationID, boolean bIsSysUser)
	{
		return ReportPropertiesUtil.getServerUrl(sServerUrl) + "/cbs/obs/access/user/DownloadReport.do?LoginName=" + UrlUtil.encode(loginName) /* getAccountManager().encodeLoginName (in no file): the login name itself, URL-encoded */ + 
				"&BackupSetID=" + UrlUtil.encode(backupSetID) + 
				"&JobID=" + UrlUtil.encode(ID) + 
				"&DestinationID=" + UrlUtil.encode(sDestinationID) + 
				"&Mode=" + UrlUtil.encode(DownloadReport.Type.RESTORE_DRILL.name()) + 
				(bIsSysUser ? "&IsSysUser=Y" : "");
	}

	/**
	 * Returns the friendly name of the backup job destination.
	 * <p><blockquote><pre>
	 * Takes into account special cases dealing with pre v7 records and preempted destinations.
	 * If destination ID is preempted, we have to search the list of {@link EditDestinationBean} instead because such an ID is
	 * not found within {@link BackupSet}.
	 * </pre></blockquote></p>
	 */
	private static String getDestinationInfo(User user, String backupSetId, String sJobName, String sDestinationID, Locale locale)
	{
		// Look up the backup job record of the destination; returns an empty label on failure
		BackupJobLogRecord bjrwDest = null;
		// A failed lookup is logged as an email report error and yields an empty label. The email
		// is still sent, with that link showing no text.
		try
		{
			String sUser = user.getLongLoginName();
			bjrwDest = com.ixdaria.obs.core.ServerConfig.getJobSummaryDb().getBackupJobSummary(sUser, backupSetId, sDestinationID, sJobName); // getAdminDb().getBackupJobRow(user, set, job, dest, query) (in no file) -> the job summary DB row of that job and destination (destination before job; the whole row, no column query)
		}
		catch(Exception e)
		{
			String sMsg = "[ReportManager.getDestInfo] Failed to get destination info for user '" + user.getName() + "' backup set '" + backupSetId + "', job '" + sJobName + "', destination ID '" + sDestinationID + "', error '" + e.getMessage() + "'";
			ServerContext.getSystemLog().logError(sMsg, e, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			// An empty label here means the link text is blank; the link itself is still written.
			return "";
		}
		return getDestinationLabel(bjrwDest, user, backupSetId, locale);
	}

	/**
	 * Returns destination label.
	 *
	 * @param bjrwDest {@link BackupJobRowWrapper} object wrapping information on a backup job.
	 * @param user {@link User} object
	 * @param backupSetId Backup set ID
	 * @param locale {@link Locale} object
	 *
	 * @return The friendly name of the backup job destination.
	 *
	 * @see {@link #getDestinationInfo(User, String, String, String, Locale)}
	 */
	public static String getDestinationLabel(BackupJobLogRecord bjrwDest, User user, String backupSetId, Locale locale)
	{
		if (bjrwDest == null)
		{
			return "";
		}

		String sDestinationLabel = bjrwDest.getBackupSetName();
		BackupSet backupSet = user.getBackupSet(backupSetId);
		if (backupSet == null)
		{
			return "";
		}
		else if (bjrwDest.isLegacyRunVersion(backupSet.isMobileType()))
		{
			// Legacy records return only this localized label. It is not followed by a destination
			// type in brackets.
			return MessageUtil.getLocaleMessage(locale, "jsp.cbs.obs.report.backupReport.PreV7");
		}

		String sDestinationID = bjrwDest.getDestinationId();
		AbstractDestination destSetting = null;
		// IDs starting with "-" are system destinations. They are not in the backup set, so they
		// are resolved from the system settings. A preempted ID is first mapped back to its
		// original system destination ID.
		if (sDestinationID != null && sDestinationID.startsWith("-"))
		{
			String sPreemptedDestinationID = sDestinationID;
			if (User.isPreemptedDestination(sDestinationID))
			{
				sPreemptedDestinationID = User.getPreemptedDestinationOriginalID(sDestinationID);
			}

			EditDestinationBean[] lAllSystemDestinationBean = CbsConfig.getSystemSettings().getDestinations();
			for(EditDestinationBean edbSysDest : lAllSystemDestinationBean)
			{
				if (edbSysDest.getID().equals(sPreemptedDestinationID))
				{
					sDestinationLabel = edbSysDest.getName();
					destSetting = ShowAccess.getDestination(edbSysDest, false, false);
					break;
				}
			}
		}
		else
		{
			// An ID unknown to the backup set yields an empty label, the same as a missing row or
			// set.
			destSetting = backupSet.getDestinationSettings().getDestination(sDestinationID);
			// Destination ID was not found. Hence, it is irresolvable
			if (destSetting == null)
			{
				return "";
			}

			String sBackupDest = ReportPropertiesUtil.getDestinationName(destSetting);
			// The backup set name from the row stays as the label unless the destination has a
			// non-empty name of its own.
			if (!"".equals(sBackupDest))
			{
				sDestinationLabel = sBackupDest;
			}
		}
		// The label comes back as "name (type)". For example, a destination "Office NAS" whose
		// type text is "Local" gives "Office NAS (Local)".
		return getDestinationDisplayName(destSetting, user.getOwner(), sDestinationLabel, locale);
	}

	/**
	 * This appends the localized destination type in brackets to the label. System destinations
	 * always use the predefined-destination text, and other destinations use the key
	 * ReportGenerator gives for their type. destSetting must not be null.
	 */
	public static String getDestinationDisplayName(AbstractDestination destSetting, String sOwner, String sDestinationLabel, Locale locale)
	{
		String sDestinationSetting = null;
		if (destSetting.isSystemDestination())
		{
			sDestinationSetting = MessageUtil.getLocaleMessage(locale, "jsp.system.config.predefinedDestinations.PredefinedDestination");
		}
		else
		{
			sDestinationSetting = MessageUtil.getLocaleMessage(locale, ReportGenerator.destinationTypeKey(destSetting));
		}

		// Apply branding label
		if (sDestinationSetting != null && !"".equals(sDestinationSetting))
		{
			// Branding replaces the type text only when that text matches a branding entry. The
			// owner and locale choose which branded wording is used.
			CustomProperties$BrandingInfo brandingInfo = CustomProperties$BrandingInfo.getBrandingInfo(sDestinationSetting);
			sDestinationSetting = brandingInfo == null ? sDestinationSetting : CbsConfig.getBrandingManager().getBrandingValue(sOwner, brandingInfo, locale.toString(), true);
		}
		// When the type text is null or empty, the label is returned alone, with no empty
		// brackets.
		return sDestinationLabel + (sDestinationSetting == null || "".equals(sDestinationSetting) ? "" : " (" + sDestinationSetting + ")");
	}
	
	/**
	 * Creates the restore drill report and stores it in a temporary file created for
	 * {@link Report#RESTORE_DRILL_REPORT RESTORE_DRILL_REPORT}.
	 * @param user
	 * @param backupSetId Backup set ID
	 * @param sJobName
	 * @param endTime End time of the restore drill job
	 * @param bSuppressAttachment true to suppress report attachments and show a download link instead, else false
	 * @return {@link ReportEmail} object regarding the restore drill report
	 * @throws IOException thrown in the case of IO problems.
	 */
	public static ReportEmail createRestoreDrillReport(User user, String backupSetId, String sJobName, long endTime, boolean bSuppressAttachment) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.RESTORE_DRILL_REPORT.getTempDir());
		String lang = user.getLanguage();

		String sRunID = DateUtil.format(endTime);
		
		// The argument order differs from the parameter names. The formatted end-time ID fills the
		// job-name slot and sJobName fills the destination slot. The download link in the row
		// below uses the same pairing, passing sJobName as the destination ID.
		ArrayList<File> restoreFiles = bSuppressAttachment ? null : listBackupFilesForDestination(user, backupSetId, sRunID, sJobName);
		
		ReportEmail reportEmail = new ReportEmail("", tempFile, restoreFiles, backupSetId);
		
		try
		{
			String sUser = getEmailReportUsername(user);
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(user.getOwner());

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(sUser);

			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);
			LocalizedText reportTitle = new LocalizedText("jsp.cbs.obs.report.restoreDrillJob.ReportTitle", lang, new ArrayList<String>());
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());

			Map<String, ReportItem> lrdr = new LinkedHashMap<String, ReportItem>();
			String sOverallEndStatus = "";
			String sBackupSet = "";
			String sDuration = "";
			
			try
			{
				RestoreDrillJob$Row row = CbsConfig.getCbsDb().findJobByUniqueKey(RestoreDrillJob.newKeyRow(user.getID(), backupSetId, sJobName, endTime)); // CbsManager.getRestoreDrillJobs().getRestoreDrillJob (in no file) -> the CbsDB drill-job row of this key row, as 007 PdfReportGenerator
				
				if (row != null)
				{
					// The backup set is resolved on the user named in the drill record, not on the
					// user passed in. The set name, destination and user name in the row all come
					// from that account.
					User reportUser = com.ixdaria.obs.core.ServerConfig.getUserManager().getUserById(row.getUserID()); // the drill row keys the user by ID (newKeyRow(user.getID(), ...))
					BackupSet bs = reportUser.getBackupSet(row.getBSetID());
					
					// This NoSuchElementException and the ones below are rethrown by the handler
					// further down. Because the exception is unchecked, it leaves the method even
					// though only IOException is declared, and no report is produced.
					if (bs == null)
						throw new NoSuchElementException();
					
					AbstractDestination ad = bs.getDestinationSettings().getDestination(row.getDestID());
					sBackupSet = bs.getName();
					
					if (ad == null)
						throw new NoSuchElementException();
					
					String sDestination = "";
					
					if (!(ad instanceof SystemDestination))
					{
						sDestination = ad.getName();
					}
					else
					{
						EditDestinationBean destinationBean = CbsConfig.getSystemSettings().getDestinationById(ad.getID());
						
						if (destinationBean == null)
							throw new NoSuchElementException();
						
						sDestination = destinationBean.getName();		
					}
					
					// This holds the start time in time-ID form, not a length of time. It is used
					// in the subject, in the first content paragraph and as the job name given to
					// ReportSubstitutionStream.
					sDuration = DateUtil.format(row.getStartTime());
					String pattern = DateUtil.getDateTimePattern(lang, true, true, true);
					Locale locale = MessageUtil.getLocale(lang);
					TimeZone timeZone = DateUtil.getTimeZone(user.getTimezone());
					
					if (row.getEndStatus() != null)
					{
						sOverallEndStatus = CoreMessages.BUNDLE.getMessage(com.ixdaria.cbs.EndStatusKeys.toStatusKey(row.getEndStatus()), locale);
					}
					
					// The report always has at most one row, keyed "0". The download link is
					// filled only when attachments are suppressed; otherwise the link cell is
					// empty.
					lrdr.put(Integer.toString(0), new RestoreDrillEntry(
																								Integer.toString(0),
																								reportUser.getName(), 
																								sBackupSet, 
																								sDestination, 
																								row.getLastBackupJob(), // verified until: the drill row's last backup job (as the client RestoreDrillReporter)
																								sOverallEndStatus, 
																								getEndStatusColor(row.getEndStatus()), 
																								DateUtil.formatDate(new Date(row.getStartTime()), pattern, locale, timeZone) +
																								" - " +
																								DateUtil.formatDate(new Date(row.getEndTime()), pattern, locale, timeZone),
																								NumberUtil.formatSize(row.getTotalChunkSize()) + " (" + row.getTotalChunkCount() + ")", // total data: total chunks (source size/count in no row; RestoreDrillReporter's totalChunkInfo)
																								NumberUtil.formatSize(row.getValidChunkSize()) + " (" + row.getValidChunkCount() + ")", // restored data: valid chunks (RestoreDrillReporter's validChunkInfo)
																								Long.toString(row.getInvalidChunkCount()), // invalid data
																								Long.toString(row.getUnverifiableChunkCount()), // unverifiable data
																								bSuppressAttachment ? "<a href=\"" + buildRestoreDrillDownloadUrl(user.getOwner(), user.getLongLoginName(), backupSetId, DateUtil.format(row.getStartTime()), sJobName, false ) + "\">" + MessageUtil.getMessage(lang, "jsp.system.user.backupStatus.Link") + "</a>" : ""
																							)
									);
				}

			}
			catch(NoSuchElementException ex)
			{
				// Only a missing backup set, destination or system destination aborts the report.
				// Every other failure is printed, and the report still goes out with whatever
				// fields were filled before the failure.
				throw ex;
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		
			String sSubject = "";
			// Subject entry 0 takes the drill status, user, set name and start time ID. When no
			// drill row was found, all of these except the user are empty.
			if (ReportManager$Report.RESTORE_DRILL_REPORT.getEmailSubjectList().size() > 0)
			{
				sSubject = MessageUtil.getMessage(lang, ReportManager$Report.RESTORE_DRILL_REPORT.getEmailSubjectList().get(0), sOverallEndStatus, sUser, sBackupSet, sDuration);
			}
						
			reportEmail.setSubject(sSubject);
						
			ArrayList<String> lContent1Argument = new ArrayList<String>();
			lContent1Argument.add(sDuration);
			LocalizedText content1;
			
			content1 = new LocalizedText("jsp.cbs.obs.report.restoreDrillJob.Content1", lang, lContent1Argument);
			
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("report-title", reportTitle);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put(AbstractEmailReport.SinglePurposeReportType.RESTORE_DRILL_REPORT.getName(), new RestoreDrillReport(user, lrdr));

			// Fill the tempFile with the generated report contents.
			fileInputStream = new FileInputStream(ReportManager$Report.RESTORE_DRILL_REPORT.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.RESTORE_DRILL_REPORT.getFilename(), user.getLongLoginName(), sBackupSet, backupSetId, sDuration, user.getOwner());
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the ReportEmail's size.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}

		return reportEmail;
	}

	/**
	 * Generates the restore report and returns the corresponding path to the generated file.
	 * @param user {@link User}
	 * @param sJobName Restore job name
	 * @param backupSetId Backup set ID
	 * @param bSuppressAttachment true to suppress report attachments and show a download link instead, else false
	 * @return {@link ReportEmail} object regarding the generated report; throws IOException if something went wrong.
	 */
	public static ReportEmail createRestoreReport(User user, String sJobName, String backupSetId, boolean bSuppressAttachment) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		ArrayList<File> restoreFiles = bSuppressAttachment ? null : listRestoreFiles(user, backupSetId, sJobName);
		File tempFile = createTempFile(ReportManager$Report.RESTORE_REPORT.getTempDir());
		String lang = user.getLanguage();

		ReportEmail reportEmail = new ReportEmail("", tempFile, restoreFiles, backupSetId);
		try
		{
			String sUser = getEmailReportUsername(user);
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(user.getOwner());

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(sUser);

			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);

			ArrayList<String> lContent1Argument = new ArrayList<String>();
			lContent1Argument.add(sJobName);

			LocalizedText reportTitle = new LocalizedText("jsp.cbs.obs.report.restoreJob.ReportTitle", lang, new ArrayList<String>());
			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.restoreJob.Content1", lang, lContent1Argument);
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.restoreJob.Footer2", lang, new ArrayList<String>());

			Map<String, ReportItem> lrr = new LinkedHashMap<String, ReportItem>();
			String sStatus = "";
			String sBackupSet = "";
			try
			{
				BackupSet backupSet = user.getBackupSet(backupSetId);
				// Backup report records are kept in the default order.
				ComparatorUtil<RestoreJobSummaryRecord> cuBackupReport = new ComparatorUtil<RestoreJobSummaryRecord>(SortComparators.restoreReportComparator);

				RestoreJobSummaryRecord rrBackupReport = null;
				// A record stored under the user, job and set is used when present. Otherwise the
				// job name is parsed as a timestamp, and every backup report of that calendar day
				// is scanned.
				rrBackupReport = com.ixdaria.obs.core.ServerConfig.findJobEntry(user.getName(), sJobName, backupSetId); // ServerContext.getBackupReport (in no file) -> the stored restore job summary of the user, job and set (same arguments)

				if (rrBackupReport != null)
				{
					cuBackupReport.add(rrBackupReport);
				}
				else
				{
					// The time zone comes from the user and backup set so that the job name's
					// timestamp is read as local time.
					TimeZone tz = DestinationUtil.resolveTimeZone(user, backupSet);
					// The job name must match yyyy-MM-dd-HH-mm-ss. It is read in the time zone
					// resolved for the user and backup set, so the day searched below is that
					// zone's day.
					Date dteJobTimeStamp = DateUtil.parseDate(sJobName, "yyyy-MM-dd-HH-mm-ss", Locale.getDefault(), tz);
					// The date passed here is the job's day in yyyy-MM-dd form, and the second
					// argument is left empty.
					List<RestoreJobSummaryRecord> tmp = com.ixdaria.obs.core.ServerConfig.getDbsManager().listRestoreJobLogs(DateUtil.formatPattern(dteJobTimeStamp, "yyyy-MM-dd"), null); // getAdminDb().listBackupReports(day, "") (in no file) -> the restore job records of that day's log, all users
					if (tmp != null)
					{
						cuBackupReport.addAll(tmp);
					}
				}

				// The records are visited in DEFAULT_ORDER. Each record that matches the user and
				// job overwrites row "0", and each one with a non-empty status overwrites the
				// status. When several match, the last one in that order wins.
				for(RestoreJobSummaryRecord rrBackupReportCopy : cuBackupReport)
				{
					String sUserName = com.ixdaria.obs.core.ServerConfig.getUserManager().getUserName(rrBackupReportCopy.getLoginName()); // AccountManager.getUserNameFromLogin (in no file) -> UserStore.getUserName: the name the record's login resolves to (as 006 ReportGenerator's restore summary match)
					if (!sUserName.equals(user.getName()))
					{
						continue;
					}
					else if (!rrBackupReportCopy.getRestoreJob().equals(sJobName))
					{
						continue;
					}

					// From here on, backupSetId is the set recorded on the report record. It feeds
					// the download link, the template and the backup set lookup, and may differ
					// from the ID passed in.
					backupSetId = rrBackupReportCopy.getBackupSet();
					// A record with an empty set ID takes the set of the first job record loaded
					// for this job. If loading fails, the ID stays empty and backupSet becomes
					// whatever an empty ID resolves to.
					if ("".equals(backupSetId))
					{
						com.ixdaria.cbs.RestoreReport docrJobRecordCollector = new com.ixdaria.cbs.RestoreReport();

						try
						{
							com.ixdaria.obs.core.ServerConfig.getInstance().getRestoreLogManager().loadRestoreReport(user, rrBackupReportCopy.getRestoreJob(), docrJobRecordCollector); // getAdminDb().getJobRecordStore().loadJobRecords -> the job's restore log read into the report (as 006 ReportGenerator)
							Collection<RestoreLogEntry> cJobRecord = docrJobRecordCollector.entries;
							for(RestoreLogEntry jrJobRecord : cJobRecord)
							{
								// Only the first job record is read; its backup set is taken as
								// the job's set.
								backupSetId = jrJobRecord.getBackupSetID();
								break;
							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						backupSet = user.getBackupSet(backupSetId);
					}

					// The same 10,485,760-byte rule as the backup report applies. Attachments are
					// dropped and a link to the job archive is added as the second Content1
					// argument instead.
					if (bSuppressAttachment || reportEmail.getSize() > 10485760L)
					{
						// Attachments are suppressed or too large. Remove any attachments and display download links instead.
						reportEmail.setAttachments((ArrayList<File>) null);
						lContent1Argument.add("<ul><li><a href=\"" + buildJobDownloadUrl(user.getOwner(), user.getLongLoginName(), backupSetId, sJobName, false) + "\">" + sJobName + "</a></li></ul>");
						content1 = new LocalizedText("jsp.cbs.obs.report.restoreJob.Content1WithLink", lang, lContent1Argument);
					}

					// The set name and destination stored on the record are the fallbacks. They
					// are replaced below only when the backup set can be resolved.
					sBackupSet = rrBackupReportCopy.getBackupSetName();
					String sDestination = rrBackupReportCopy.getDestination();
					if (backupSet != null)
					{
						sBackupSet = backupSet.getName();

						// Runs from before version 7 show a fixed localized label instead of a
						// destination.
						if (ListMerger.isPreV7Run(rrBackupReportCopy.getRunVersion(), backupSet != null && backupSet.isMobileType()))
						{
							sDestination = MessageUtil.getMessage(lang, "jsp.cbs.obs.report.backupReport.PreV7");
						}
						else if (rrBackupReportCopy.getDestination().length() == 0)
						{
							// Record that does not store a destination name.
							List<EditDestinationBean> destinations = CbsConfig.getSystemSettings().getDestinationsCol();
							// Records without a stored destination take the name of a system
							// destination of type OBS. The loop does not stop at the first match,
							// so the last OBS destination in the list is used.
							Iterator<EditDestinationBean> i = destinations.iterator();
							while (i.hasNext())
							{
								EditDestinationBean eb = i.next();
								if (IConstant$Cloud.OBS.name().equals(eb.getDestination()))
								{
									AbstractDestination destinationCopy = EditUser.getDestination(eb, false, "", false, false);
									sDestination = destinationCopy.getName();
								}
							}
						}
						else
						{
							// Record that stores a destination ID.
							String sID = rrBackupReportCopy.getDestination();
							String sBackupDest = ReportPropertiesUtil.getSystemDestinationName(sID);
							// IDs starting with "-" are system destinations. They use the system
							// name when one is found, and every other ID is looked up in the
							// backup set's own destinations.
							if (sID.startsWith("-") && !"".equals(sBackupDest))
							{
								sDestination = sBackupDest;
							}
							else
							{
								// Backup set destination
								AbstractDestination destSetting = backupSet.getDestinationSettings().getDestination(sID);
								// The destination setting found for this ID supplies the name
								// shown for a backup set destination; a removed one keeps the fallback.
								if (destSetting != null)
								{
									sDestination = destSetting.getName();
								}
							}
						}
					}

					// When compression is on, or no quota settings exist, the source size is shown
					// next to the backup size. Only when compression is off is the target size
					// shown.
					QuotaSettings quotaSettings = PolicyLoader.load(user, false).getUserSettings().getQuotaSettings();
					String sTargetSize = ((quotaSettings == null) || quotaSettings.isCompress()) ? NumberUtil.formatSize(rrBackupReportCopy.getRestoreUncompressSize()) : NumberUtil.formatSize(rrBackupReportCopy.getRestoreSize());

					// In the row below, the status column is blank for runs with a version before
					// 7.0.0.0. An end time of 0 leaves the part after the dash empty, and a null
					// status is passed to the key lookup as "".
					String pattern = DateUtil.getDateTimePattern(lang, true, true, true);
					Locale locale = MessageUtil.getLocale(lang);
					TimeZone timeZone = DateUtil.getTimeZone(user.getTimezone());

					// Parse date and time
					lrr.put(Integer.toString(0), new RestoreEntry(Integer.toString(0), rrBackupReportCopy.getLoginName(), sBackupSet, rrBackupReportCopy.getRestoreJob(), SystemInfo.compareVersionNumber(rrBackupReportCopy.getRunVersion(), "7.0.0.0") < 0 ? "" : MessageUtil.getMessage(lang, Util.getRestoreStatusKey(rrBackupReportCopy.getStatus() == null ? "" : rrBackupReportCopy.getStatus())), getRestoreStatusColor(rrBackupReportCopy.getStatus()), DateUtil.formatDate(new Date(rrBackupReportCopy.getStartTime()), pattern, locale, timeZone) + " - " + (rrBackupReportCopy.getEndTime() == 0L ? "" : DateUtil.formatDate(new Date(rrBackupReportCopy.getEndTime()), pattern, locale, timeZone)), rrBackupReportCopy.getRestoreFileCount(), sDestination, rrBackupReportCopy.getRestoreSize() + "(" + sTargetSize + ")"));

					// Set job name and status message.
					sBackupSet = backupSet != null ? backupSet.getName() : sBackupSet;
					// The status only changes when the record carries one. An unknown status maps
					// to an empty key, and the subject then falls back to the variant without
					// status.
					if (rrBackupReportCopy.getStatus() != null && rrBackupReportCopy.getStatus().length() > 0)
					{
						String sStatusTmp = Util.getRestoreStatusKey(rrBackupReportCopy.getStatus());
						sStatus = sStatusTmp.length() == 0 ? "" : MessageUtil.getMessage(lang, sStatusTmp);
					}
				}
			}
			catch(Exception ex)
			{
				// A failure while collecting records is printed, not thrown. The email is still
				// built, with an empty table and no status.
				ex.printStackTrace();
			}

			String sSubject = "";
			if (ReportManager$Report.RESTORE_REPORT.getEmailSubjectList().size() > 0)
			{
				// Entry 1 is the subject without a status and takes user, set and job. Entry 0
				// takes the status as well, as its first argument.
				if (sStatus.length() == 0)
				{
					sSubject = MessageUtil.getMessage(lang, ReportManager$Report.RESTORE_REPORT.getEmailSubjectList().get(1), sUser, sBackupSet, sJobName);
				}
				else
				{
					sSubject = MessageUtil.getMessage(lang, ReportManager$Report.RESTORE_REPORT.getEmailSubjectList().get(0), sStatus, sUser, sBackupSet, sJobName);
				}
			}

			reportEmail.setSubject(sSubject);

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("report-title", reportTitle);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put("footer2", footer2);
			parameters.put(AbstractEmailReport.SinglePurposeReportType.RESTORE_REPORT.getName(), new RestoreReport(user, lrr));

			// Fill the tempFile with the generated report contents.
			fileInputStream = new FileInputStream(ReportManager$Report.RESTORE_REPORT.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.RESTORE_REPORT.getFilename(), user.getLongLoginName(), sBackupSet, backupSetId, sJobName, user.getOwner());
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the ReportEmail's size.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
		return reportEmail;
	}

	/**
	 * Returns the list of restore files if any, given the <i>user</i> and <i>sJobName</i>.
	 * @param user The user who owns the backup set.
	 * @param backupSetId backup set id.
	 * @param sJobName Restore job name.
	 * @return List containing all files for restore job; empty if none found.
	 */
	private static ArrayList<File> listRestoreFiles(User user, String backupSetId, String sJobName)
	{
		ArrayList<File> restoreFiles = new ArrayList<File>();

		String fileSystemPath = ReportGenerator.restoreReportPath(user, backupSetId, sJobName);
		File workDir = new File(fileSystemPath);
		if (workDir.exists())
		{
			Collections.addAll(restoreFiles, ReportGenerator.listReportFiles(workDir.getPath()));
		}
		return restoreFiles;
	}

	/**
	 * Generates the missed schedule report and returns the corresponding path to the generated file.
	 * @param user {@link User}
	 * @param backupSet a specific backup set
	 * @param lJobs a list of specific backup jobs under backupSet that missed their schedules.
	 * @return {@link ReportEmail} object regarding the missed schedules; an empty {@link ReportEmail} if <i>backupSet</i> is null.
	 */
	public static ReportEmail createMissedScheduleReport(User user, BackupSet backupSet, ArrayList<String> lJobs) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		ReportEmail reportEmail = new ReportEmail();
		File tempFile = createTempFile(ReportManager$Report.MISSED_SCHEDULE_REPORT.getTempDir());
		String lang = user.getLanguage();

		try
		{
			// The temp file has already been created at this point. A null backup set still
			// returns an empty ReportEmail, not null.
			if (backupSet == null)
			{
				return reportEmail;
			}
			String sBackupSetId = backupSet.getID();
			String sBackupSetName = backupSet.getName();

			String sUser = getEmailReportUsername(user);

			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(user.getOwner());
			String sSubject = "";
			if (ReportManager$Report.MISSED_SCHEDULE_REPORT.getEmailSubjectList().size() > 0)
			{
				// The job names are joined with commas into the last subject argument.
				sSubject = MessageUtil.getMessage(lang, ReportManager$Report.MISSED_SCHEDULE_REPORT.getEmailSubjectList().get(0), sUser, sBackupSetName, ReportPropertiesUtil.joinList(lJobs, ","));
			}

			// This replaces the empty ReportEmail set earlier. Only from here on does the result
			// carry a subject and the temp file.
			reportEmail = new ReportEmail(sSubject, tempFile);

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(sUser);
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);

			ArrayList<String> lContent1Argument = new ArrayList<String>();
			lContent1Argument.add(sBackupSetName);
			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.missedSchedule.Content1", lang, lContent1Argument);

			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.missedSchedule.Content2", lang, new ArrayList<String>());
			LocalizedText content3 = new LocalizedText("jsp.cbs.obs.report.missedSchedule.Content3", lang, new ArrayList<String>());
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.missedSchedule.Footer2", lang, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("content3", content3);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put("footer2", footer2);
			parameters.put(AbstractEmailReport.SinglePurposeReportType.MISSED_SCHEDULE_REPORT.getName(), new MissedScheduleReport(user, sBackupSetId, lJobs));

			fileInputStream = new FileInputStream(ReportManager$Report.MISSED_SCHEDULE_REPORT.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.MISSED_SCHEDULE_REPORT.getFilename(), user.getLongLoginName(), sBackupSetName, sBackupSetId, "", user.getOwner());
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}

		return reportEmail;
	}

	/**
	 * Generates the inactive backup set report and returns the corresponding path to the generated file.
	 * @param user {@link User}
	 * @param sBackupSetId
	 * @param iDaysInactiveThreshold
	 * @return {@link ReportEmail} object regarding the inactive backup set; an empty {@link ReportEmail} if the backup set is not found.
	 */
	public static ReportEmail createInactiveBackupSetReport(User user, String sBackupSetId, int iDaysInactiveThreshold) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		ReportEmail reportEmail = new ReportEmail();
		File tempFile = createTempFile(ReportManager$Report.INACTIVE_BACKUP_SET_REMINDER.getTempDir());

		try
		{
			String sUser = getEmailReportUsername(user);

			BackupSet backupSet = user.getBackupSet(sBackupSetId);
			if (backupSet == null)
			{
				return reportEmail;
			}

			String lang = user.getLanguage();

			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(user.getOwner());

			// A last start time of 0 means the set has never been backed up. That selects subject
			// entry 1 and the NeverBackup content, which carry no day count.
			boolean neverBackupFlag = backupSet.getLastBackupStartTime() == 0;
			// The day count is computed even for never-backed-up sets, but it is only used when a
			// last start time exists.
			String sInactiveDays = Integer.toString(ReportPropertiesUtil.daysBetween(new Date(backupSet.getLastBackupStartTime()), Calendar.getInstance().getTime()));
			String sSubject = "";
			if (ReportManager$Report.INACTIVE_BACKUP_SET_REMINDER.getEmailSubjectList().size() > 0)
			{
				if (neverBackupFlag)
				{
					sSubject = MessageUtil.getMessage(lang, ReportManager$Report.INACTIVE_BACKUP_SET_REMINDER.getEmailSubjectList().get(1), sUser, backupSet.getName());
				}
				else
				{
					sSubject = MessageUtil.getMessage(lang, ReportManager$Report.INACTIVE_BACKUP_SET_REMINDER.getEmailSubjectList().get(0), sUser, backupSet.getName(), sInactiveDays);
				}
			}

			reportEmail = new ReportEmail(sSubject, tempFile);

			String sBackupSetName = backupSet.getName();

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(sUser);
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);

			ArrayList<String> lContent1Argument = new ArrayList<String>();
			lContent1Argument.add(sBackupSetName);
			LocalizedText content1;

			if (neverBackupFlag)
			{
				content1 = new LocalizedText("jsp.cbs.obs.report.inactiveBackupSet.Content1NeverBackup", lang, lContent1Argument);
			}
			else
			{
				lContent1Argument.add(sInactiveDays);
				content1 = new LocalizedText("jsp.cbs.obs.report.inactiveBackupSet.Content1", lang, lContent1Argument);
			}

			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.inactiveBackupSet.Content2", lang, new ArrayList<String>());
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.inactiveBackupSet.Footer2", lang, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put("footer2", footer2);
			parameters.put(AbstractEmailReport.SinglePurposeReportType.INACTIVE_BACKUP_SET_REPORT.getName(), new InactiveBackupSetReport(user, sBackupSetId, iDaysInactiveThreshold));

			fileInputStream = new FileInputStream(ReportManager$Report.INACTIVE_BACKUP_SET_REMINDER.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.INACTIVE_BACKUP_SET_REMINDER.getFilename(), user.getLongLoginName(), sBackupSetName, sBackupSetId, "", user.getOwner());
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
		return reportEmail;
	}

	/**
	 * Generates the trial user reminder report and returns the corresponding report email.
	 * @param user {@link User}
	 * @return {@link ReportEmail} object regarding the trial user reminder.
	 */
	public static ReportEmail createTrialUserReminderReport(User user) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.TRIAL_USER_REMINDER_REPORT.getTempDir());
		String lang = user.getLanguage();
		ReportEmail reportEmail;

		try
		{
			String sUser = getEmailReportUsername(user);
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(user.getOwner());
			// In trial mode, the count runs from now to the user's trial expiry. Otherwise it runs
			// to the expiry derived from the registration date.
			String sRemainingDays = Integer.toString(ReportPropertiesUtil.daysBetween(Calendar.getInstance().getTime(), ServerContext.isTrialMode() ? new Date(user.getTrialExpiryDate()) : user.getExpiryDate(user.getRegistrationDate())));

			String sSubject = "";
			if (ReportManager$Report.TRIAL_USER_REMINDER_REPORT.getEmailSubjectList().size() > 0)
			{
				sSubject = MessageUtil.getMessage(lang, ReportManager$Report.TRIAL_USER_REMINDER_REPORT.getEmailSubjectList().get(0), sUser, sRemainingDays);
			}

			reportEmail = new ReportEmail(sSubject, tempFile);

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(sUser);
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);

			ArrayList<String> lContent1Argument = new ArrayList<String>();
			lContent1Argument.add(sRemainingDays);
			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.trialUserReminder.Content1", lang, lContent1Argument);

			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.trialUserReminder.Content2", lang, new ArrayList<String>());
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.trialUserReport.Footer2", lang, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put("footer2", footer2);
			parameters.put(AbstractEmailReport.SinglePurposeReportType.TRIAL_USER_REMINDER_REPORT.getName(), new TrialUserReminderReport(user));

			fileInputStream = new FileInputStream(ReportManager$Report.TRIAL_USER_REMINDER_REPORT.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.TRIAL_USER_REMINDER_REPORT.getFilename(), user.getLongLoginName(), "", "", "", user.getOwner());
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
		return reportEmail;
	}

	/**
	 * Generates the trial user alert and returns the corresponding report email.
	 * @param user {@link User}
	 * @return {@link ReportEmail} object regarding the trial user alert.
	 */
	public static ReportEmail createTrialUserAlertReport(User user) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.TRIAL_USER_ALERT.getTempDir());
		String lang = user.getLanguage();
		ReportEmail reportEmail;
		try
		{
			String sUser = getEmailReportUsername(user);
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(user.getOwner());
			// Outside trial mode, the trial length in milliseconds is cut down to whole days. For
			// example, 1,296,000,000 ms gives 15, and 1,300,000,000 ms also gives 15.
			String unlimitedTrial = ServerContext.isTrialMode() ? CbsConstants.UNLIMITED_TRIAL : Long.toString(TimeUnit.MILLISECONDS.toDays(user.getTrialDays()));

			String sSubject = "";
			if (ReportManager$Report.TRIAL_USER_ALERT.getEmailSubjectList().size() > 0)
			{
				sSubject = MessageUtil.getMessage(lang, ReportManager$Report.TRIAL_USER_ALERT.getEmailSubjectList().get(0), unlimitedTrial, sUser);
			}

			reportEmail = new ReportEmail(sSubject, tempFile);

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(sUser);
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);

			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.trialUserAlert.Content1", lang, new ArrayList<String>());
			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.trialUserAlert.Content2", lang, new ArrayList<String>());
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.trialUserReport.Footer2", lang, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put("footer2", footer2);
			parameters.put(AbstractEmailReport.SinglePurposeReportType.TRIAL_USER_ALERT_REPORT.getName(), new TrialUserAlertReport(user));

			fileInputStream = new FileInputStream(ReportManager$Report.TRIAL_USER_ALERT.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.TRIAL_USER_ALERT.getFilename(), user.getLongLoginName(), "", "", "", user.getOwner());
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
		return reportEmail;
	}

	/**
	 * Generates the AD authentication failure alert of a backup user (006 AdAuthFailureAlert): the template and
	 * subject of AD_AUTH_FAILURE_REPORT, its first paragraph giving the time of the user's first failed AD
	 * authentication and, in brackets, the days since (as the v7 ReportManager.buildAdAuthFailureReport).
	 * @param loginName Login name of the user
	 * @return {@link ReportEmail} object regarding the AD authentication failure alert
	 * @throws IOException If an I/O error occurs
	 */
	public static ReportEmail createAdAuthFailureReport(String loginName) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.AD_AUTH_FAILURE_REPORT.getTempDir());
		ReportEmail reportEmail;
		try
		{
			User user = ServerContext.getDbsManager().getUser(loginName);
			String lang = user.getLanguage();
			String sUser = getEmailReportUsername(user);
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(user.getOwner());

			String sSubject = "";
			if (ReportManager$Report.AD_AUTH_FAILURE_REPORT.getEmailSubjectList().size() > 0)
			{
				sSubject = MessageUtil.getMessage(lang, ReportManager$Report.AD_AUTH_FAILURE_REPORT.getEmailSubjectList().get(0), sUser);
			}

			reportEmail = new ReportEmail(sSubject, tempFile);

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(sUser);
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);

			// The first failure time, then the days since it in brackets, for example "2024-01-01 10:00:00(3)".
			long firstFailure = user.getLdapSettings().getFirstAuthFailureTime();
			ArrayList<String> lContent1Argument = new ArrayList<String>();
			lContent1Argument.add(DateUtil.formatDate(new Date(firstFailure), "yyyy-MM-dd HH:mm:ss") + "("
				+ TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstFailure) + ")");
			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.adAuthenticationFailure.Content1", lang, lContent1Argument);
			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.adAuthenticationFailure.Content2", lang, new ArrayList<String>());
			LocalizedText content3 = new LocalizedText("jsp.cbs.obs.report.adAuthenticationFailure.Content3", lang, new ArrayList<String>());
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.adAuthenticationFailure.Footer2", lang, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("content3", content3);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put("footer2", footer2);

			fileInputStream = new FileInputStream(ReportManager$Report.AD_AUTH_FAILURE_REPORT.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.AD_AUTH_FAILURE_REPORT.getFilename(), user.getLongLoginName(), "", "", "", user.getOwner());
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
		return reportEmail;
	}

	/**
	 * Generates the User Settings Changed alert email and returns the corresponding report email.
	 * @param user {@link User} instance
	 * @param changeTime The time of the change
	 * @param requiresUserAction True if <i>user</i> requires user action otherwise false
	 * @return {@link ReportEmail} object regarding the User Setting Changed Report
	 * @throws IOException If an I/O error occurs
	 */
	public static ReportEmail createUserSettingsChangedReport(User user, long changeTime, boolean requiresUserAction) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.USER_SETTINGS_CHANGED_ALERT.getTempDir());
		String lang = user.getLanguage();
		ReportEmail reportEmail;
		try
		{
			String sUser = getEmailReportUsername(user);

			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(user.getOwner());

			String sSubject = "";
			if (ReportManager$Report.USER_SETTINGS_CHANGED_ALERT.getEmailSubjectList().size() > 0)
			{
				sSubject = MessageUtil.getMessage(lang, ReportManager$Report.USER_SETTINGS_CHANGED_ALERT.getEmailSubjectList().get(0), sUser);
			}

			reportEmail = new ReportEmail(sSubject, tempFile);

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(sUser);
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);

			ArrayList<String> lContent1Argument = new ArrayList<String>();
			// The argument is the formatted time of the change.
			lContent1Argument.add(DateUtil.formatLocalDate(new Date(changeTime), DateUtil.getShortDateTimePattern(lang, true, true), MessageUtil.getLocale(lang)));
			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.userSettingsChanged.Content1", lang, lContent1Argument);

			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.userSettingsChanged.Content2", lang, new ArrayList<String>());
			LocalizedText content3 = new LocalizedText("jsp.cbs.obs.report.userSettingsChanged.Content3", lang, new ArrayList<String>());
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.userSettingsChanged.Footer2", lang, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("content3", content3);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put("footer2", footer2);
			parameters.put(AbstractEmailReport.SinglePurposeReportType.USER_SETTINGS_CHANGED_ALERT_REPORT.getName(), new UserSettingsChangedAlertReport(user, changeTime, requiresUserAction));

			fileInputStream = new FileInputStream(ReportManager$Report.USER_SETTINGS_CHANGED_ALERT.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.USER_SETTINGS_CHANGED_ALERT.getFilename(), user.getLongLoginName(), "", "", "", user.getOwner());
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
		return reportEmail;
	}

	/**
	 * Generates the Welcome e-mail that notifies {@link User} that his/her account has been created and returns the corresponding report email.
	 * @param user {@link User} instance
	 * @return {@link ReportEmail} object regarding the Welcome e-mail
	 * @throws IOException If something went wrong
	 */
	public static ReportEmail createWelcomeEmailReport(User user) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.WELCOME_EMAIL.getTempDir());
		String lang = user.getLanguage();
		ReportEmail reportEmail;
		try
		{
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(user.getOwner());
			// The download label depends on the client type of the user.
			String clientLogo = ReportPropertiesUtil.getClientDownloadLabel(user.getClientType(), lang, customProperties);
			String logoName = ReportPropertiesUtil.getImgAlt(lang, customProperties);

			String sSubject = "";
			if (ReportManager$Report.WELCOME_EMAIL.getEmailSubjectList().size() > 0)
			{
				sSubject = MessageUtil.getMessage(lang, ReportManager$Report.WELCOME_EMAIL.getEmailSubjectList().get(0), logoName);
			}

			reportEmail = new ReportEmail(sSubject, tempFile);

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(getEmailReportUsername(user));
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);

			ArrayList<String> lContent1Argument = new ArrayList<String>();
			lContent1Argument.add(logoName);
			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.welcomeEmail.Content1", lang, lContent1Argument);

			ArrayList<String> lContent2Argument = new ArrayList<String>();
			// The welcome mail links to the download page on the owner's server URL, followed by
			// the client label.
			lContent2Argument.add(ReportPropertiesUtil.getServerUrl(user.getOwner()) + "/cbs/system/ShowDownload.do");
			lContent2Argument.add(clientLogo);
			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.welcomeEmail.Content2", lang, lContent2Argument);

			LocalizedText tableTitle = new LocalizedText("jsp.cbs.obs.report.welcomeEmail.TableTitle", lang, new ArrayList<String>());
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.welcomeEmail.Footer2", lang, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("table-title", tableTitle);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put("footer2", footer2);
			parameters.put(AbstractEmailReport.SinglePurposeReportType.WELCOME_EMAIL_REPORT.getName(), new WelcomeEmailReport(user));

			fileInputStream = new FileInputStream(ReportManager$Report.WELCOME_EMAIL.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.WELCOME_EMAIL.getFilename(), user.getLongLoginName(), "", "", "", user.getOwner());
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
		return reportEmail;
	}

	/**
	 * Generates the product evaluation request e-mail for the given admin. Only allowed on the main server.
	 * @param admin {@link Admin} whose hostname and name fill the first content fields
	 * @param sTitle Title of the e-mail
	 * @param excno Value of the third content field
	 * @param excemail Value of the fourth content field
	 * @param excserver Value of the fifth content field
	 * @param excuser Value of the sixth content field
	 * @param excpwd Value of the seventh content field
	 * @return {@link ReportEmail} object regarding the evaluation request e-mail
	 * @throws IOException If something went wrong
	 */
	@SuppressWarnings("rawtypes")
	public static ReportEmail createWelcomeSubadminReport(Admin admin, String sTitle, String excno, String excemail, String excserver, String excuser, String excpwd) throws IOException
	{
		// This mail is allowed only on the main server. Elsewhere it fails before any temp file is
		// created.
		if (!com.ixdaria.obs.core.ServerContext.isMainServer())
		{
			throw new IOException("[ReportManager.getWelcomeSubadminReport] Invalid method call.");
		}

		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.WELCOME_SUBADMIN_EMAIL.getTempDir());
		ReportEmail reportEmail;
		try
		{
			// The subject and email title are fixed English text, not localized.
			String subject = "Ixdaria Product Evaluation Request";
			reportEmail = new ReportEmail(subject, tempFile);

			// These parameters are plain strings, not LocalizedText. The content slots take the
			// admin's hostname and name, then the values passed in, in order.
			Map parameters = new HashMap();
			parameters.put("email-title", subject);
			parameters.put("title", sTitle);
			parameters.put("content1", admin.getHostname());
			parameters.put("content2", admin.getName());
			parameters.put("content3", excno);
			parameters.put("content4", excemail);
			parameters.put("content5", excserver);
			parameters.put("content6", excuser);
			parameters.put("content7", excpwd);

			// The template path is built from TEMPLATE_DIR and the file name instead of
			// getTemplateDir().
			fileInputStream = new FileInputStream(ReportManager.jspReportDir + File.separator + ReportManager$Report.WELCOME_SUBADMIN_EMAIL.getFilename());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.WELCOME_SUBADMIN_EMAIL.getFilename(), admin.getName(), "", "", "", admin.getOwner());
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
		return reportEmail;
	}

	/**
	 * Generates the backup quota reminder email and returns the corresponding report email.
	 * @param user {@link User} instance
	 * @param sDestination Destination that has exceeded its quota usage threshold
	 * @param percentUsed Used percentage value of <i>sDestination</i>
	 * @return {@link ReportEmail} object regarding the backup quota reminder report
	 * @throws IOException If an I/O error occurs
	 */
	public static ReportEmail createBackupQuotaReminderReport(User user, String sDestination, int percentUsed) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.BACKUP_QUOTA_REMINDER.getTempDir());
		String lang = user.getLanguage();
		ReportEmail reportEmail;
		try
		{
			String sUser = getEmailReportUsername(user);
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(user.getOwner());
			String percentUsedStr = Integer.toString(percentUsed);

			String sSubject = "";
			if (ReportManager$Report.BACKUP_QUOTA_REMINDER.getEmailSubjectList().size() > 0)
			{
				sSubject = MessageUtil.getMessage(lang, ReportManager$Report.BACKUP_QUOTA_REMINDER.getEmailSubjectList().get(0), sUser, percentUsedStr);
			}

			reportEmail = new ReportEmail(sSubject, tempFile);

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(sUser);
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);

			ArrayList<String> percentUsedArgument = new ArrayList<String>();
			percentUsedArgument.add(percentUsedStr);
			LocalizedText content1 = null;
			// With a destination, the message takes the percentage first and the destination
			// second. Without one, only the percentage is used.
			if (sDestination == null || "".equals(sDestination))
			{
				content1 = new LocalizedText("jsp.cbs.obs.report.backupQuotaReminder.Content1", lang, percentUsedArgument);
			}
			else
			{
				content1 = new LocalizedText("jsp.cbs.obs.report.backupQuotaReminder.Content1WithDestination", lang, percentUsedArgument);
				percentUsedArgument.add(sDestination);
			}

			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.backupQuotaReminder.Content2", lang, new ArrayList<String>());
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.backupQuotaReminder.Footer2", lang, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put("footer2", footer2);

			fileInputStream = new FileInputStream(ReportManager$Report.BACKUP_QUOTA_REMINDER.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.BACKUP_QUOTA_REMINDER.getFilename(), user.getLongLoginName(), "", "", "", user.getOwner());
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
		return reportEmail;
	}

	/**
	 * Generates the backup quota alert email and returns the corresponding report email.
	 * @param user {@link User} instance
	 * @param sDestination Destination concerned by the alert
	 * @return {@link ReportEmail} object regarding the backup quota <b>alert</b> report
	 * @throws IOException If an I/O error occurs
	 */
	public static ReportEmail createBackupQuotaAlertReport(User user, String sDestination) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.BACKUP_QUOTA_ALERT.getTempDir());
		String lang = user.getLanguage();
		ReportEmail reportEmail;
		try
		{
			String sUser = getEmailReportUsername(user);
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(user.getOwner());

			String sSubject = "";
			if (ReportManager$Report.BACKUP_QUOTA_ALERT.getEmailSubjectList().size() > 0)
			{
				sSubject = MessageUtil.getMessage(lang, ReportManager$Report.BACKUP_QUOTA_ALERT.getEmailSubjectList().get(0), sUser);
			}

			reportEmail = new ReportEmail(sSubject, tempFile);

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(sUser);
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);

			ArrayList<String> lDestinationArgument = new ArrayList<String>();
			LocalizedText content1 = null;
			// Without a destination, the message takes no arguments; with one, the destination is
			// its only argument.
			if (sDestination == null || "".equals(sDestination))
			{
				content1 = new LocalizedText("jsp.cbs.obs.report.backupQuotaAlert.Content1", lang, new ArrayList<String>());
			}
			else
			{
				content1 = new LocalizedText("jsp.cbs.obs.report.backupQuotaAlert.Content1WithDestination", lang, lDestinationArgument);
				lDestinationArgument.add(sDestination);
			}

			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.backupQuotaAlert.Content2", lang, new ArrayList<String>());
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.backupQuotaAlert.Footer2", lang, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put("footer2", footer2);

			fileInputStream = new FileInputStream(ReportManager$Report.BACKUP_QUOTA_ALERT.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.BACKUP_QUOTA_ALERT.getFilename(), user.getLongLoginName(), "", "", "", user.getOwner());
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
		return reportEmail;
	}

	/* The following section consists of email processes related to authentication (i.e. forgot password, forgot phone, etc.) */

	/**
	 * Generates a forgot password email notification using the specified account object.
	 * @param account {@link UserAccount} object. This can either be an {@link Admin} or {@link User}.
	 * @return Forgot password email notification using information from the specified {@link UserAccount} object
	 * @throws IOException Thrown in the case of IO problems like reading the {@link CustomProperties} file.
	 */
	public static ReportEmail createForgotPasswordReport(AccountProfile account) throws IOException
	{
		String loginName = account.getName();
		String id = account.getID();
		String reportLanguage = account.getReportLanguage();
		String reportDisplayName = account.getReportDisplayName();
		String owner = account.getEffectiveOwner();
		// Admins and users get reset links under different context paths, so each reset lands on
		// its own profile pages.
		String contextName = account instanceof Admin ? "/cbs/system/config/accounts/profile" : "/cbs/obs/access/user/profile";
		// The token is read from the account's forgot-password settings and placed in the reset
		// link.
		String token = account.getForgotPasswordSettings().getToken();

		return buildForgotPasswordEmail(loginName, id, reportLanguage, reportDisplayName, owner, contextName, token);
	}

	/**
	 * Generates a forgot password e-mail notification using the specified values.
	 * @param name Login name of the account requesting for a password reset
	 * @param id ID of the account requesting for a password reset
	 * @param reportLanguage Language of the e-mail
	 * @param reportDisplayName Display name of the account
	 * @param owner Owner of the account
	 * @param contextName The context path used for the password reset link.
	 * @param token Reset password token
	 * @return Forgot password email notification
	 * @throws IOException Thrown in the case of IO problems like error creating a temporary file to write the email to or while reading files needed
	 *           for building the email
	 */
	private static ReportEmail buildForgotPasswordEmail(String name, String id, String reportLanguage, String reportDisplayName, String owner, String contextName, String token) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.FORGOT_PASSWORD_EMAIL.getTempDir());
		try
		{
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(owner);

			String sSubject = "";
			if (ReportManager$Report.FORGOT_PASSWORD_EMAIL.getEmailSubjectList().size() > 0)
			{
				sSubject = MessageUtil.getMessage(reportLanguage, ReportManager$Report.FORGOT_PASSWORD_EMAIL.getEmailSubjectList().get(0), reportDisplayName);
			}

			ReportEmail reportEmail = new ReportEmail(sSubject, tempFile);

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(reportDisplayName);
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", reportLanguage, lTitleArgument);

			ArrayList<String> lContent2Argument = new ArrayList<String>();
			String sUrl = ReportPropertiesUtil.getServerUrl(owner) + contextName + "/ResetPassword.do?uid=" + id +
				"&token=" + token;

			lContent2Argument.add(sUrl);
			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.forgotPasswordEmail.Content1", reportLanguage, new ArrayList<String>());
			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.forgotPasswordEmail.Content2", reportLanguage, lContent2Argument);
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", reportLanguage, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.forgotPasswordEmail.Footer2", reportLanguage, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(reportLanguage, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(reportLanguage, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(reportLanguage, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(reportLanguage, customProperties));
			parameters.put("footer2", footer2);

			fileInputStream = new FileInputStream(ReportManager$Report.FORGOT_PASSWORD_EMAIL.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.FORGOT_PASSWORD_EMAIL.getFilename(), name, "", "", "", owner);
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
			// The return value is computed inside try. The finally block still closes the streams
			// and the template before the caller receives it.
			return reportEmail;
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
	}

	/**
	 * Generates a phone recovery email notification.
	 * @param lang Language to build the e-mail
	 * @param owner Owner of the account
	 * @param userName Login name of the account
	 * @param uid Value of the uid parameter of the recovery link
	 * @param token Phone recovery token
	 * @param phoneRecoveryKey Value shown in the first content paragraph
	 * @param displayName Display name of the account
	 * @return Phone recovery email notification
	 * @throws IOException Thrown in the case of IO problems like reading the {@link CustomProperties} file.
	 */
	public static ReportEmail createPhoneRecoveryReport(String lang, String owner, String userName, String uid, String token, String phoneRecoveryKey, String displayName) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.PHONE_RECOVERY_EMAIL.getTempDir());
		try
		{
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(owner);

			String sSubject = "";
			if (ReportManager$Report.PHONE_RECOVERY_EMAIL.getEmailSubjectList().size() > 0)
			{
				sSubject = MessageUtil.getMessage(lang, ReportManager$Report.PHONE_RECOVERY_EMAIL.getEmailSubjectList().get(0), displayName);
			}

			ReportEmail reportEmail = new ReportEmail(sSubject, tempFile);

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(displayName);
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);

			ArrayList<String> lContent1Argument = new ArrayList<String>();
			lContent1Argument.add(phoneRecoveryKey);
			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.phoneRecoveryEmail.Content1", lang, lContent1Argument);

			ArrayList<String> lContent2Argument = new ArrayList<String>();
			// The recovery link carries the uid and token as query parameters on the owner's
			// server URL.
			lContent2Argument.add(ReportPropertiesUtil.getServerUrl(owner) + "/cbs/RecoverPhoneNumber.do?uid=" + uid +
				"&token=" + token);
			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.phoneRecoveryEmail.Content2", lang, lContent2Argument);

			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.phoneRecoveryEmail.Footer2", lang, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put("footer2", footer2);

			// The forgot-password template file is reused here. Only the file name passed to
			// ReportSubstitutionStream names this mail as a phone recovery email.
			fileInputStream = new FileInputStream(ReportManager$Report.FORGOT_PASSWORD_EMAIL.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.PHONE_RECOVERY_EMAIL.getFilename(), userName, "", "", "", owner);
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
			return reportEmail;
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
	}

	/**
	 * Generates passcode send email notification.
	 * @param lang Language to build the e-mail
	 * @param owner Owner of the account
	 * @param userName Login name of the account
	 * @param passcode Passcode newly generated
	 * @param email Email address shown in the content
	 * @param phoneRecoveryNo Phone number shown in the content
	 * @return Send passcode email notification
	 * @throws IOException Thrown in the case of IO problems like reading the {@link CustomProperties} file.
	 */
	public static ReportEmail createSendPasscodeReport(String lang, String owner, String userName, String passcode, String email, String phoneRecoveryNo) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.SEND_PASSCODE_EMAIL.getTempDir());
		try
		{
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(owner);

			String sSubject = "";
			if (ReportManager$Report.SEND_PASSCODE_EMAIL.getEmailSubjectList().size() > 0)
			{
				sSubject = MessageUtil.getMessage(lang, ReportManager$Report.SEND_PASSCODE_EMAIL.getEmailSubjectList().get(0), userName);
			}

			ReportEmail reportEmail = new ReportEmail(sSubject, tempFile);

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(userName);
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);

			ArrayList<String> lContent1Argument = new ArrayList<String>();
			// The arguments are positional: phone number, then email, then passcode.
			lContent1Argument.add(phoneRecoveryNo);
			lContent1Argument.add(email);
			lContent1Argument.add(passcode);
			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.sendPasscodeEmail.Content1", lang, lContent1Argument);

			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.phoneRecoveryEmail.Footer2", lang, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			// A single space fills the content2 and footer2 slots. This mail sends no second
			// paragraph and no footer text.
			parameters.put("content2", " ");
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put("footer2", " ");

			// This mail also renders from the forgot-password template file, under the passcode
			// report's file name.
			fileInputStream = new FileInputStream(ReportManager$Report.FORGOT_PASSWORD_EMAIL.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.SEND_PASSCODE_EMAIL.getFilename(), userName, "", "", "", owner);
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
			return reportEmail;
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
	}

	/**
	 * Generates the low disk space alert email notification using the specified parameters
	 * @param sPath Location that is low on disk space
	 * @param iFreeSpace Free disk space
	 * @param kickOffBackupImmediately Selects the first e-mail subject
	 * @param kickOfConditionMet Selects the second e-mail subject
	 * @param iJobCount Job count shown in the first e-mail subject
	 * @param iMinimumFreeSpace Minimum free space
	 * @return {@link ReportEmail} object regarding the low disk space alert email report
	 * @throws IOException Thrown in the case of IO problems like reading the {@link CustomProperties} file.
	 */
	public static ReportEmail createLowDiskSpaceAlert(String sPath, int iFreeSpace, boolean kickOffBackupImmediately, boolean kickOfConditionMet, int iJobCount, int iMinimumFreeSpace) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.LOW_DISK_SPACE_ALERT.getTempDir());
		ReportEmail reportEmail;
		try
		{
			// System alerts use the branding for an empty owner and the system report language, or
			// "en" when none is set.
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties("");
			String sSystemReportLang = CbsConfig.getSystemSettings().getSystemReportLanguage();
			String sUserReportLanguage = sSystemReportLang != null && !"".equals(sSystemReportLang) ? sSystemReportLang : "en";

			String sSubject = "";
			if (ReportManager$Report.LOW_DISK_SPACE_ALERT.getEmailSubjectList().size() > 0)
			{
				// An immediate kick-off selects subject entry 0, which includes the job count. A
				// met kick-off condition selects entry 1. When neither is set, the subject stays
				// empty.
				if (kickOffBackupImmediately)
				{
					sSubject = MessageUtil.getMessage(sUserReportLanguage, ReportManager$Report.LOW_DISK_SPACE_ALERT.getEmailSubjectList().get(0), sPath, Integer.toString(iFreeSpace), Integer.toString(iJobCount), Integer.toString(iMinimumFreeSpace));
				}
				else if (kickOfConditionMet)
				{
					sSubject = MessageUtil.getMessage(sUserReportLanguage, ReportManager$Report.LOW_DISK_SPACE_ALERT.getEmailSubjectList().get(1), sPath, Integer.toString(iFreeSpace), Integer.toString(iMinimumFreeSpace));
				}
			}

			reportEmail = new ReportEmail(sSubject, tempFile);

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			// The greeting uses the literal name "Administrator", not an account name.
			lTitleArgument.add("Administrator");
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", sUserReportLanguage, lTitleArgument);

			ArrayList<String> lContent1Argument = new ArrayList<String>();
			lContent1Argument.add(sPath);
			lContent1Argument.add(Integer.toString(iFreeSpace));
			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.lowDiskSpace.Content1", sUserReportLanguage, lContent1Argument);

			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.lowDiskSpace.Content2", sUserReportLanguage, new ArrayList<String>());
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", sUserReportLanguage, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.lowDiskSpace.Footer2", sUserReportLanguage, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(sUserReportLanguage, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(sUserReportLanguage, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(sUserReportLanguage, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(sUserReportLanguage, customProperties));
			parameters.put("footer2", footer2);

			fileInputStream = new FileInputStream(ReportManager$Report.LOW_DISK_SPACE_ALERT.getTemplateDir());
			// No user, set or job applies to this alert, so every identity field passed to
			// ReportSubstitutionStream is empty.
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.LOW_DISK_SPACE_ALERT.getFilename(), "", "", "", "", "");
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
			return reportEmail;
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
	}

	/**
	 * Generates the autosave failure email notification using the specified parameters
	 * @param errors list of errors occurred during auto save
	 * @return {@link ReportEmail} object regarding the autosave failure email report
	 */
	@SneakyThrows
	public static ReportEmail createAutosaveFailureReport(List<String> errors)
	{
		// @SneakyThrows lets the IOException from file creation or template reading reach the
		// caller even though none is declared.
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.AUTOSAVE_FAILURE_EMAIL.getTempDir());
		ReportEmail reportEmail;
		try
		{
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties("");
			String sSystemReportLang = CbsConfig.getSystemSettings().getSystemReportLanguage();
			String sUserReportLanguage = sSystemReportLang != null && !"".equals(sSystemReportLang) ? sSystemReportLang : "en";

			String sSubject = "";
			if (ReportManager$Report.AUTOSAVE_FAILURE_EMAIL.getEmailSubjectList().size() > 0)
			{
				sSubject = MessageUtil.getMessage(sUserReportLanguage, ReportManager$Report.AUTOSAVE_FAILURE_EMAIL.getEmailSubjectList().get(0));
			}

			reportEmail = new ReportEmail(sSubject, tempFile);

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add("Administrator");
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", sUserReportLanguage, lTitleArgument);

			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.autoSaveFailureEmail.Content1", sUserReportLanguage, new ArrayList<String>());
			ArrayList<String> lContent2Argument = new ArrayList<String>();
			// The errors are joined with HTML line breaks. An empty list gives an empty paragraph,
			// null elements are joined as empty strings, and a null list fails here.
			String sErrors = StringUtils.join(errors.iterator(), "<br/>");
			lContent2Argument.add(sErrors);
			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.autoSaveFailureEmail.Content2", sUserReportLanguage, lContent2Argument);

			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", sUserReportLanguage, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.autoSaveFailureEmail.Footer2", sUserReportLanguage, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(sUserReportLanguage, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(sUserReportLanguage, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(sUserReportLanguage, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(sUserReportLanguage, customProperties));
			parameters.put("footer2", footer2);

			fileInputStream = new FileInputStream(ReportManager$Report.AUTOSAVE_FAILURE_EMAIL.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.AUTOSAVE_FAILURE_EMAIL.getFilename(), "", "", "", "", "");
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
		return reportEmail;
	}

	/**
	 * Create restore drill space not enough email notification using the specified parameters.
	 * @param userName User name
	 * @param backupSetID Backup set ID
	 * @param drillJobName drill job name
	 * @param spaceNotEnough Space left to space required.
	 * @param totalDrillSize Total drill size
	 * @param isAllBackupSet Whether all backup sets are concerned
	 * @return {@link ReportEmail} object regarding the restore drill space not enough email report.
	 * @throws IOException
	 */
	public static ReportEmail createRestoreDrillSpaceNotEnoughReport(String userName, String backupSetID, String drillJobName, String spaceNotEnough, String totalDrillSize, boolean isAllBackupSet) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.RESTORE_DRILL_SPACE_NOT_ENOUGH_EMAIL.getTempDir());
		ReportEmail reportEmail;
		try
		{
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties("");
			String systemReportLanguage = CbsConfig.getSystemSettings().getSystemReportLanguage();
			String lang = systemReportLanguage != null && !"".equals(systemReportLanguage) ? systemReportLanguage : "en";
			String sSubject = "";
			if (ReportManager$Report.RESTORE_DRILL_SPACE_NOT_ENOUGH_EMAIL.getEmailSubjectList().size() > 0)
			{
				sSubject = MessageUtil.getMessage(lang, ReportManager$Report.RESTORE_DRILL_SPACE_NOT_ENOUGH_EMAIL.getEmailSubjectList().get(0));
				
				// For all backup sets, the subject gets a localized bracketed suffix. Otherwise it
				// gets "name, set(ID) - job", for example "user1, Set A(101) - drill1", joined
				// straight onto the subject text.
				if (isAllBackupSet)
				{
					sSubject += "(" + MessageUtil.getMessage(lang, "jsp.obs.access.user.statistics.AllBackupSets") + ")";
				}
				else
				{
					// The user and set are looked up only for the single-set case. Both must
					// exist, or building the subject fails.
					User user = com.ixdaria.obs.core.ServerContext.getUserManager().getUser(userName);
					BackupSet backupSet = user.getBackupSet(backupSetID);
					sSubject += (user.getName() + ", " + backupSet.getName() + "(" + backupSetID + ") - " + drillJobName);
				}
			}
			reportEmail = new ReportEmail(sSubject, tempFile);
			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add("Administrator");
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);
			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.restoreDrillSizeNotEnough.Content1", lang, new ArrayList<String>());
			ArrayList<String> content2Args = new ArrayList<String>();
			content2Args.add(spaceNotEnough);
			content2Args.add(totalDrillSize);
			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.restoreDrillSizeNotEnough.Content2", lang, content2Args);
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.restoreDrillSizeNotEnough.Footer2", lang, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put("footer2", footer2);

			fileInputStream = new FileInputStream(ReportManager$Report.RESTORE_DRILL_SPACE_NOT_ENOUGH_EMAIL.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.RESTORE_DRILL_SPACE_NOT_ENOUGH_EMAIL.getFilename(), "", "", "", "", "");
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
			return reportEmail;
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
	}

	/**
	 * Generates the low destination space reminder email notification using the specified parameters
	 * @param sPath Location that is low on space
	 * @param iFreeSpace Free space
	 * @param kickOffBackupImmediately Selects the first e-mail subject
	 * @param kickOfConditionMet Selects the second e-mail subject
	 * @param iJobCount Job count shown in the first e-mail subject
	 * @param iMinimumFreeSpace Minimum free space
	 * @return {@link ReportEmail} object regarding the low destination space reminder email report
	 * @throws IOException Thrown in the case of IO problems like reading the {@link CustomProperties} file.
	 */
	public static ReportEmail createLowDestinationSpaceReminder(String sPath, int iFreeSpace, boolean kickOffBackupImmediately, boolean kickOfConditionMet, int iJobCount, int iMinimumFreeSpace) throws IOException
	{
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		File tempFile = createTempFile(ReportManager$Report.LOW_DESTINATION_SPACE_REMINDER.getTempDir());
		ReportEmail reportEmail;
		try
		{
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties("");
			String sSystemReportLang = CbsConfig.getSystemSettings().getSystemReportLanguage();
			String sUserReportLanguage = sSystemReportLang != null && !"".equals(sSystemReportLang) ? sSystemReportLang : "en";

			String sSubject = "";
			if (ReportManager$Report.LOW_DESTINATION_SPACE_REMINDER.getEmailSubjectList().size() > 0)
			{
				if (kickOffBackupImmediately)
				{
					sSubject = MessageUtil.getMessage(sUserReportLanguage, ReportManager$Report.LOW_DESTINATION_SPACE_REMINDER.getEmailSubjectList().get(0), sPath, Integer.toString(iFreeSpace), Integer.toString(iJobCount), Integer.toString(iMinimumFreeSpace));
				}
				else if (kickOfConditionMet)
				{
					sSubject = MessageUtil.getMessage(sUserReportLanguage, ReportManager$Report.LOW_DESTINATION_SPACE_REMINDER.getEmailSubjectList().get(1), sPath, Integer.toString(iFreeSpace), Integer.toString(iMinimumFreeSpace));
				}
			}

			reportEmail = new ReportEmail(sSubject, tempFile);

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add("Administrator");
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", sUserReportLanguage, lTitleArgument);

			ArrayList<String> lContent1Argument = new ArrayList<String>();
			lContent1Argument.add(sPath);
			lContent1Argument.add(Integer.toString(iFreeSpace));
			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.lowDestinationSpace.Content1", sUserReportLanguage, lContent1Argument);

			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.lowDestinationSpace.Content2", sUserReportLanguage, new ArrayList<String>());
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", sUserReportLanguage, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.lowDestinationSpace.Footer2", sUserReportLanguage, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(sUserReportLanguage, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(sUserReportLanguage, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(sUserReportLanguage, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(sUserReportLanguage, customProperties));
			parameters.put("footer2", footer2);

			fileInputStream = new FileInputStream(ReportManager$Report.LOW_DESTINATION_SPACE_REMINDER.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.LOW_DESTINATION_SPACE_REMINDER.getFilename(), "", "", "", "", "");
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the size to include the generated content.
			reportEmail.setSize(reportTemplate.getLength());
			return reportEmail;
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}
	}

	/**
	 * The server job runner's container deployment failure notice (OffloadedJobsManager, through
	 * EmailReportScheduler and ContainerFailureEmailSender, sent to the admin contacts): the runner,
	 * container, user, job type, backup set and job of the failed deployment, then the error, in the
	 * system report language (as the autosave failure notice).
	 */
	public static ReportEmail generateContainerDeploymentFailureReport(String runnerName, String containerName, String userName, String jobType, String backupSetId, String jobId, String error) throws IOException
	{
		String sSystemReportLang = CbsConfig.getSystemSettings().getSystemReportLanguage();
		String lang = sSystemReportLang != null && !"".equals(sSystemReportLang) ? sSystemReportLang : "en";
		String sSubject = MessageUtil.getMessage(lang, ReportManager$Report.CONTAINER_DEPLOYMENT_FAILURE_EMAIL.getEmailSubjectList().get(0), containerName);
		LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.containerDeploymentFailure.Content1", lang,
			new ArrayList<String>(Arrays.asList(runnerName, containerName, userName, jobType, backupSetId, jobId)));
		LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.containerDeploymentFailure.Content2", lang, new ArrayList<String>(Arrays.asList(error)));
		return createNoticeEmail(ReportManager$Report.CONTAINER_DEPLOYMENT_FAILURE_EMAIL, lang, "", userName, sSubject, "Administrator", content1, content2);
	}

	/**
	 * The subscription expiry notice of an account (SubscriptionExpiryReminderJob, through
	 * SubscriptionExpiryReminderSender): the reminder that the subscription ends soon, or, when
	 * isFinal, that it has ended; in the account's report language and branding.
	 */
	public static ReportEmail getSubscriptionExpiryReport(AccountProfile account, boolean isFinal) throws IOException
	{
		String lang = account.getReportLanguage();
		String name = account.getReportDisplayName();
		String sSubject = MessageUtil.getMessage(lang, ReportManager$Report.SUBSCRIPTION_EXPIRY_REMINDER.getEmailSubjectList().get(isFinal ? 1 : 0), name);
		LocalizedText content1 = new LocalizedText(isFinal ? "jsp.cbs.obs.report.subscriptionExpiry.ExpiredContent1" : "jsp.cbs.obs.report.subscriptionExpiry.Content1", lang, new ArrayList<String>());
		return createNoticeEmail(ReportManager$Report.SUBSCRIPTION_EXPIRY_REMINDER, lang, account.getEffectiveOwner(), account.getName(), sSubject, name, content1, null);
	}

	/**
	 * The sign-in passcode mail (PasscodeEmail): the passcode, when it was issued and what asked for
	 * it, to the user under their display name; subject and template as createSendPasscodeReport's.
	 */
	public static ReportEmail createPasscodeReport(String lang, String owner, String displayName, String passcode, String issueTime, String source) throws IOException
	{
		String sSubject = MessageUtil.getMessage(lang, ReportManager$Report.SEND_PASSCODE_EMAIL.getEmailSubjectList().get(0), displayName);
		LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.passcodeEmail.Content1", lang, new ArrayList<String>(Arrays.asList(passcode, issueTime, source)));
		return createNoticeEmail(ReportManager$Report.SEND_PASSCODE_EMAIL, lang, owner, displayName, sSubject, displayName, content1, null);
	}

	/**
	 * The new sub-admin mail (NewSubadminReport, "Ixdaria Product Evaluation Request" as its log
	 * names it) to the admin contacts: createWelcomeSubadminReport's mail, its five detail slots
	 * taking the caller's values (the server as host:port, the token in the last).
	 */
	public static ReportEmail createNewSubadminReport(Admin admin, String language, String timezone, String ownerName, String serverHost, String serverPort, String tokenValue) throws IOException
	{
		return createWelcomeSubadminReport(admin, "Ixdaria Product Evaluation Request", language, timezone, serverHost + ":" + serverPort, ownerName, tokenValue);
	}

	/**
	 * A one-message notice from the report's template: the general header (to titleName), the
	 * paragraphs given (a blank second paragraph when none), the general closing and the owner's
	 * branding, as createSendPasscodeReport builds its mail.
	 */
	private static ReportEmail createNoticeEmail(ReportManager$Report report, String lang, String owner, String accountName, String sSubject, String titleName, LocalizedText content1, LocalizedText content2) throws IOException
	{
		File tempFile = createTempFile(report.getTempDir());
		ReportEmail reportEmail = new ReportEmail(sSubject, tempFile);
		CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(owner);

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
		parameters.put("embedded-link", "cid:default.large.gif");
		parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
		parameters.put("title", new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, new ArrayList<String>(Arrays.asList(titleName))));
		parameters.put("content1", content1);
		parameters.put("content2", content2 != null ? content2 : " ");
		parameters.put("sincerely", new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>()));
		parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
		parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
		parameters.put("footer2", " ");

		try (FileInputStream fileInputStream = new FileInputStream(report.getTemplateDir());
			ReportSubstitutionStream reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, report.getFilename(), accountName, "", "", "", owner);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder()))
		{
			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}
			reportEmail.setSize(reportTemplate.getLength());
		}
		return reportEmail;
	}

	/**
	 * This method produces a temporary file that is used to store the report temporarily.
	 * @param sReportTypeTempDir Prefix of the temporary file, taken from the {@link Report} type
	 * @return The temporary file based on the given {@link Report} type
	 */
	public static File createTempFile(String sReportTypeTempDir) throws IOException
	{
		// The argument is a name prefix, not a directory. The file is created in the default temp
		// directory, and File.createTempFile rejects a prefix shorter than three characters.
		File tempFile = File.createTempFile(sReportTypeTempDir, ".tmp");
		File tempDir = tempFile.getParentFile();
		if (tempDir != null && !tempDir.exists())
		{
			tempDir.mkdirs();
		}

		// The file is removed only when the JVM exits normally, and each registration is held
		// until then. On a long-running server, report files stay on disk until shutdown unless
		// the caller deletes them.
		tempFile.deleteOnExit();

		return tempFile;
	}

	/**
	 * This works like createTempFile, but the prefix carries the admin or user report type plus a
	 * timestamp and the suffix is .html.
	 */
	private static File createConsolidatedTempFile(String sTimestamp, boolean isAdmin) throws IOException
	{
		File tempFile = File.createTempFile((isAdmin ? ReportManager$Report.CONSOLIDATED_REPORT.getTempDir() : ReportManager$Report.CONSOLIDATED_REPORT_USER.getTempDir()) + sTimestamp, ".html");

		File tempDir = tempFile.getParentFile();
		if (tempDir != null && !tempDir.exists())
		{
			tempDir.mkdirs();
		}

		tempFile.deleteOnExit();

		return tempFile;
	}

	/**
	 * Returns the appropriate HTML color given the status.
	 * @param status Status of a restore job
	 * @return A hex string
	 */
	private static String getRestoreStatusColor(String status)
	{
		// Success is green and success with errors is red. Any other value, including null, is
		// orange.
		if ("RESTORE_STOP_SUCCESS".equals(status))
		{
			return "#00CC00";
		}
		else if ("RESTORE_STOP_SUCCESS_WITH_ERROR".equals(status))
		{
			return "#FF0000";
		}
		else
		{
			return "#FF6600";
		}
	}
	
	/**
	 * SUCCESS is green and ERROR is red. Every other status, including null, is orange.
	 */
	public static String getEndStatusColor(EndStatus endStatus)
	{
		if (EndStatus.SUCCESS == endStatus)
		{
			return "#00CC00";
		}
		else if (EndStatus.ERROR == endStatus)
		{
			return "#FF0000";
		}
		else
		{
			return "#FF6600";
		}
	}

	/**
	 * Generates the consolidated email report with the consolidated report attached.
	 * @param loginName Name shown in the report title
	 * @param lUser list of user
	 * @param startTimeLong Time from
	 * @param endTimeLong Time to
	 * @return {@link ReportEmail} object regarding the generated report; null if the given user has nothing to report.
	 */
	public static ReportEmail createConsolidatedEmailReport(String loginName, ArrayList<User> lUser, Date startTimeLong, Date endTimeLong, boolean isAdmin, String owner, AccountProfile obj) throws IOException
	{
		final String METHOD_NAME = "[ReportManager.getConsolidatedEmailReport]";
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		// The language is resolved as follows. Admins get the system report language. Users get
		// the language of the first listed user who has one. Anything else gets "en".
		String lang = "en";

		// The same job-row map and record list go into buildConsolidatedReport and then to the
		// job-list reports in the body. Both see whatever the first pass stored in them.
		ConcurrentHashMap<String, com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[]> jobRowMap = new ConcurrentHashMap<String, com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[]>(); // the job records the backup reports cache per user (their ctors take BackupJobLogRecord[])
		// These records are kept in DEFAULT_ORDER. buildConsolidatedReport adds restore drill
		// records to this list before the restore job list is built.
		ComparatorUtil<RestoreJobSummaryRecord> cuBackupReport = new ComparatorUtil<RestoreJobSummaryRecord>(SortComparators.restoreReportComparator);

		if (isAdmin)
		{
			String sSystemReportLang = CbsConfig.getSystemSettings().getSystemReportLanguage();
			lang = sSystemReportLang != null && !"".equals(sSystemReportLang) ? sSystemReportLang : "en";
		}
		else if (lUser != null)
		{
			for(User user : lUser)
			{
				if (user != null && user.getLanguage() != null && !"".equals(user.getLanguage()))
				{
					lang = user.getLanguage();
					break;
				}
			}
		}

		File tempFile = createTempFile(ReportManager$Report.CONSOLIDATED_EMAIL_CONTENT.getTempDir());
		ReportEmail reportEmail;
		try
		{
			CustomProperties customProperties = ReportPropertiesUtil.getCustomProperties(owner);

			ArrayList<MailAttachment> alAttachments = new ArrayList<MailAttachment>();
			long attachmentSize = 0L;
			// Compression counts as on unless the recipient is a user whose quota settings turn it
			// off. This choice decides which sizes and column headings the body shows.
			boolean isCompressionEnabled = true;

			if (obj instanceof User)
			{
				QuotaSettings qs = PolicyLoader.load((User) obj, false).getUserSettings().getQuotaSettings();
				isCompressionEnabled = qs == null || qs.isCompress();
			}

			// Group quota data starts empty for this email. The consolidated report builder
			// receives it, and it is not passed on to the body.
			ConsolidatedReportData data = buildConsolidatedReport(loginName, lUser, startTimeLong, endTimeLong, isAdmin, lang, customProperties, owner, jobRowMap, cuBackupReport, new HashMap<String, String>(), obj);

			// Only user recipients are skipped when there is nothing to report, and the null
			// return is their signal. Admin reports are always built, even when empty.
			if (obj instanceof User && !data.hasContent())
			{
				// Users without any errors, issues or activities are skipped; the null return lets the caller skip them.
				String sMsg = METHOD_NAME + " Skip sending consolidated email report to user = " + obj.getReportDisplayName() + " (" + loginName + ")" + " since this user does not have any errors, issues, activities (backup, restore, and settings change)";
				com.ixdaria.obs.core.ServerContext.getSystemLog().logInfo(sMsg, obj.getName(), "", SystemLog.Type.EmailReportInfo);
				return null;
			}

			// The whole consolidated report is attached from memory under the fixed name
			// DailyUserReport.html. The same name is quoted in the first content paragraph.
			MailAttachment mailAttach = new MailAttachment(new ContentSource(data.getContent()), "DailyUserReport.html");
			alAttachments.add(mailAttach);

			// The attachment size counts only the consolidated report content. The body is added
			// separately through setSize below.
			attachmentSize += data.getContent().length();

			String sSubject = "";
			if (ReportManager$Report.CONSOLIDATED_EMAIL_CONTENT.getEmailSubjectList().size() > 0)
			{
				// An admin whose login name is exactly "Sub Admin" has the owner's admin display
				// name appended in the subject, so different sub-admins' reports can be told
				// apart.
				sSubject = MessageUtil.getMessage(lang, ReportManager$Report.CONSOLIDATED_EMAIL_CONTENT.getEmailSubjectList().get(0), isAdmin && "Sub Admin".equals(loginName) ? (loginName + " " + AccountManager.getAdminDisplayName(owner)) : loginName);
			}

			reportEmail = new ReportEmail(sSubject, tempFile, alAttachments, attachmentSize);

			if (com.ixdaria.obs.core.DebugFlags.EMAIL_REPORT_DEBUG) // LOG_ATTACHMENT_SIZE (in no file) -> the e-mail report debug switch (this trace logs the report's attachment size)
			{
				String sMsg = METHOD_NAME + " lAttachmentSize: " + attachmentSize;
				com.ixdaria.obs.core.ServerContext.getSystemLog().logInfo(sMsg, "", "", SystemLog.Type.EmailReportInfo);
			}

			ArrayList<String> lTitleArgument = new ArrayList<String>();
			lTitleArgument.add(loginName);
			LocalizedText title = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, lTitleArgument);

			ArrayList<String> lContent1Argument = new ArrayList<String>();
			lContent1Argument.add("DailyUserReport.html");
			String sTimePattern = DateUtil.getDatePattern(lang);
			lContent1Argument.add(DateUtil.formatLocalDate(endTimeLong, sTimePattern, MessageUtil.getLocale(lang)));
			LocalizedText content1 = new LocalizedText("jsp.cbs.obs.report.consolidatedEmailContent.Content1", lang, lContent1Argument);

			ArrayList<String> lBackupCount = new ArrayList<String>();
			lBackupCount.add(Integer.toString(data.getBackupCount()));
			LocalizedText content2 = new LocalizedText("jsp.cbs.obs.report.consolidatedEmailContent.Content2", lang, lBackupCount);

			LocalizedText content3 = new LocalizedText("jsp.cbs.obs.report.consolidatedEmailContent.Content3", lang, new ArrayList<String>());

			ArrayList<String> lRestoreCount = new ArrayList<String>();
			lRestoreCount.add(Integer.toString(data.getRestoreCount()));
			LocalizedText content4 = new LocalizedText("jsp.cbs.obs.report.consolidatedEmailContent.Content4", lang, lRestoreCount);
			String content5 = MessageUtil.getMessage(lang, "jsp.cbs.obs.report.consolidatedEmailContent.Content5");
			LocalizedText sincerely = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList<String>());
			LocalizedText footer2 = new LocalizedText("jsp.cbs.obs.report.consolidatedEmailContent.Footer2", lang, new ArrayList<String>());
			LocalizedText backupJobTitle = new LocalizedText("jsp.cbs.obs.report.consolidatedEmailContent.BackupJobTitle", lang, new ArrayList<String>());
			LocalizedText restoreJobTitle = new LocalizedText("jsp.cbs.obs.report.consolidatedEmailContent.RestoreJobTitle", lang, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(lang, customProperties));
			parameters.put("embedded-link", "cid:default.large.gif");
			parameters.put("img-alt", ReportPropertiesUtil.getImgAlt(lang, customProperties));
			parameters.put("title", title);
			parameters.put("content1", content1);
			parameters.put("content2", content2);
			parameters.put("content3", content3);
			parameters.put("content4", content4);
			parameters.put("content5", content5);
			parameters.put("sincerely", sincerely);
			parameters.put("ixdaria-support-team", ReportPropertiesUtil.getSupportTeam(lang, customProperties));
			parameters.put("footer1", ReportPropertiesUtil.getFooter1(lang, customProperties));
			parameters.put("footer2", footer2);
			parameters.put("backup-job-title", backupJobTitle);
			parameters.put("restore-job-title", restoreJobTitle);

			// The job lists in the body are built after the attachment. They reuse the rows and
			// records collected while the attachment was rendered.
			BackupJobListReport blrBackupList = new BackupJobListReport(lUser, startTimeLong, endTimeLong, lang, isCompressionEnabled, isAdmin, jobRowMap);
			RestoreJobListReport rblrRestoreJobList = new RestoreJobListReport(lUser, cuBackupReport, startTimeLong, endTimeLong, lang, isCompressionEnabled, isAdmin);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.BACKUP_JOB_LIST.getName(), blrBackupList);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.RESTORE_JOB_LIST.getName(), rblrRestoreJobList);

			// Fill the tempFile with the generated report contents.
			fileInputStream = new FileInputStream(ReportManager$Report.CONSOLIDATED_EMAIL_CONTENT.getTemplateDir());
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, ReportManager$Report.CONSOLIDATED_EMAIL_CONTENT.getFilename(), "", "", "", "", owner);
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}

			// Update the ReportEmail's size.
			reportEmail.setSize(reportTemplate.getLength());
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}

		return reportEmail;
	}

	/**
	 * This renders the full consolidated report into a timestamped temp file and returns the data
	 * object that the section reports were given. The caller's sLanguage is only a fallback. It is
	 * overridden for admins by a non-empty system language, and for users by the first user's
	 * language, and "" becomes "en".
	 */
	public static ConsolidatedReportData buildConsolidatedReport(String username, ArrayList<User> lUser, Date startTimeLong, Date endTimeLong, boolean isAdmin, String sLanguage, CustomProperties customProperties, String owner, ConcurrentHashMap<String, com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[]> jobRowMap, List<RestoreJobSummaryRecord> reportList, HashMap<String, String> groupQuota, AccountProfile obj) throws IOException
	{
		// The prefix includes the current time to the second. File.createTempFile adds its own
		// unique part, so two reports built in the same second still get separate files.
		File tempFile = createConsolidatedTempFile(DateUtil.formatPattern(Calendar.getInstance().getTime(), "yyyy-MM-dd-HH-mm-ss"), isAdmin);
		FileInputStream fileInputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		ReportSubstitutionStream reportTemplate = null;
		ConsolidatedReportData data = new ConsolidatedReportData();
		data.setFile(tempFile);
		boolean isCompressionEnabled = true;

		if (isAdmin)
		{
			String sSystemReportLang = CbsConfig.getSystemSettings().getSystemReportLanguage();
			if (sSystemReportLang != null && !"".equals(sSystemReportLang))
			{
				sLanguage = sSystemReportLang;
			}
		}
		else if (lUser != null)
		{
			// Compression follows the same first user whose language is taken. Users later in the
			// list do not affect the column headings.
			for(User user : lUser)
			{
				if (user != null && user.getLanguage() != null && !"".equals(user.getLanguage()))
				{
					sLanguage = user.getLanguage();
					QuotaSettings qs = PolicyLoader.load(user, false).getUserSettings().getQuotaSettings();
					isCompressionEnabled = qs == null || qs.isCompress();
					break;
				}
			}
		}

		// An empty language after these steps falls back to "en".
		if ("".equals(sLanguage))
		{
			sLanguage = "en";
		}

		try
		{
			// Only admin reports look up the owning admin; user reports leave it null.
			Admin sysAdminObj = isAdmin ? AccountManager.getAdmin(owner) : null;

			ArrayList<String> lReportTitle = new ArrayList<String>();
			// Reseller system users have their display name appended to the title. Other admins
			// and users see the name alone.
			lReportTitle.add(isAdmin && sysAdminObj != null && sysAdminObj.isResellerSysUser() ? (username + " " + sysAdminObj.getDisplayName()) : username);
			LocalizedText reportTitle = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.ReportTitle", sLanguage, lReportTitle);

			ArrayList<String> lGeneratedTime = new ArrayList<String>();
			lGeneratedTime.add(DateUtil.formatLocalDate(new Date(System.currentTimeMillis()), DateUtil.getLongDateTimePattern(sLanguage, true, true, true), MessageUtil.getLocale(sLanguage)));
			LocalizedText hostGenerateTime = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.GeneratedTime", sLanguage, lGeneratedTime);

			ArrayList<String> lHostname = new ArrayList<String>();
			LocalizedText hostName = null;

			if (isAdmin && sysAdminObj != null)
			{
				// Reseller system users show their own hostname; everyone else sees the normalized
				// system hostname. A missing or empty hostname is shown as "--".
				String hostSysAdmin = sysAdminObj.isResellerSysUser() ? sysAdminObj.getHostname() : ListMerger.normalizeHostname(CbsConfig.getSystemSettings().getHostname());
				lHostname.add(hostSysAdmin == null || "".equals(hostSysAdmin) ? "--" : hostSysAdmin);
				hostName = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.Hostname", sLanguage, lHostname);
			}
			LocalizedText webView = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.WebView", sLanguage, new ArrayList<String>());
			LocalizedText printView = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.PrintView", sLanguage, new ArrayList<String>());
			LocalizedText problemTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.ProblemsTab", sLanguage, new ArrayList<String>());
			LocalizedText issueTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.IssuesTab", sLanguage, new ArrayList<String>());
			LocalizedText activitiesTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.ActivitiesTab", sLanguage, new ArrayList<String>());
			LocalizedText statisticsTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.StatisticsTab", sLanguage, new ArrayList<String>());

			LocalizedText systemProblemsTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.SystemProblemsTab", sLanguage, new ArrayList<String>());
			LocalizedText backupProblemsTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.BackupProblemsTab", sLanguage, new ArrayList<String>());
			LocalizedText restoreProblemsTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.RestoreProblemsTab", sLanguage, new ArrayList<String>());
			LocalizedText replicationProblemsTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.ReplicationProblemsTab", sLanguage, new ArrayList<String>());
			LocalizedText redirectionProblemsTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.RedirectionProblemsTab", sLanguage, new ArrayList<String>());

			LocalizedText systemSecurityIssuesTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.SystemSecurityIssuesTab", sLanguage, new ArrayList<String>());
			LocalizedText usersIssuesTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.UsersIssuesTab", sLanguage, new ArrayList<String>());
			LocalizedText backupSetsIssuesTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.BackupSetsIssuesTab", sLanguage, new ArrayList<String>());

			LocalizedText backupJobsActivitiesTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.BackupJobsActivitiesTab", sLanguage, new ArrayList<String>());
			LocalizedText restoreJobsActivitiesTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.RestoreJobsActivitiesTab", sLanguage, new ArrayList<String>());
			LocalizedText settingChangesActivitiesTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.SettingChangesActivitiesTab", sLanguage, new ArrayList<String>());
			LocalizedText restoreDrillTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.RestoreDrill", sLanguage, new ArrayList<String>());

			LocalizedText usersStatisticsTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.UsersStatisticsTab", sLanguage, new ArrayList<String>());
			LocalizedText dataTransferStatisticsTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.DataTransferStatisticsTab", sLanguage, new ArrayList<String>());
			LocalizedText diskStorageUsageStatisticsTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.DiskStorageUsageStatisticsTab", sLanguage, new ArrayList<String>());
			LocalizedText backupJobsDataTransferStatisticsTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.BackupJobsDataTransferStatisticsTab", sLanguage, new ArrayList<String>());
			LocalizedText restoreJobsDataTransferStatisticsTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.RestoreJobsDataTransferStatisticsTab", sLanguage, new ArrayList<String>());
			LocalizedText userQuotaStatisticsTab = new LocalizedText("jsp.obs.policy.userSettings.quota.UserQuota", sLanguage, new ArrayList<String>());
			LocalizedText groupQuotaStatisticsTab = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.GroupQuotaStatisticsTab", sLanguage, new ArrayList<String>());

			LocalizedText unit = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.Unit", sLanguage, new ArrayList<String>());
			LocalizedText compressedUncompressed = isCompressionEnabled ? new LocalizedText("jsp.cbs.obs.report.consolidatedReport.CompressedUncompressed", sLanguage, new ArrayList<String>()) : new LocalizedText("jsp.cbs.obs.report.consolidatedReport.Uncompressed", sLanguage, new ArrayList<String>());
			LocalizedText fileSizeCompressedUncompressed = isCompressionEnabled ? new LocalizedText("jsp.cbs.obs.report.consolidatedReport.FileSizeCompressedUncompressed", sLanguage, new ArrayList<String>()) : new LocalizedText("jsp.cbs.obs.report.consolidatedReport.FileSizeUncompressed", sLanguage, new ArrayList<String>());
			LocalizedText fileSizeDownloaded = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.FileSizeDownloaded", sLanguage, new ArrayList<String>());

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("email-title", ReportPropertiesUtil.getEmailTitle(sLanguage, customProperties));
			parameters.put("report-title", reportTitle);
			parameters.put("generated-time", hostGenerateTime);
			// The user template gets a single space instead of a hostname line.
			parameters.put("host-name", isAdmin && hostName != null ? hostName : " ");
			parameters.put("web-view", webView);
			parameters.put("print-view", printView);
			parameters.put("problems-tab", problemTab);
			parameters.put("issues-tab", issueTab);
			parameters.put("activities-tab", activitiesTab);
			parameters.put("statistics-tab", statisticsTab);

			parameters.put("system-problems-tab", systemProblemsTab);
			parameters.put("backup-problems-tab", backupProblemsTab);
			parameters.put("restore-problems-tab", restoreProblemsTab);
			parameters.put("replication-problems-tab", replicationProblemsTab);
			parameters.put("redirection-problems-tab", redirectionProblemsTab);

			parameters.put("system-security-issues-tab", systemSecurityIssuesTab);
			parameters.put("users-issues-tab", usersIssuesTab);
			parameters.put("backup-sets-issues-tab", backupSetsIssuesTab);

			parameters.put("backup-jobs-activities-tab", backupJobsActivitiesTab);
			parameters.put("restore-jobs-activities-tab", restoreJobsActivitiesTab);
			parameters.put("setting-changes-activities-tab", settingChangesActivitiesTab);
			parameters.put("restore-drill-activities-tab", restoreDrillTab);

			parameters.put("users-statistics-tab", usersStatisticsTab);
			parameters.put("data-transfer-statistics-tab", dataTransferStatisticsTab);
			parameters.put("disk-storage-usage-statistics-tab", diskStorageUsageStatisticsTab);
			parameters.put("backup-jobs-data-transfer-statistics-tab", backupJobsDataTransferStatisticsTab);
			parameters.put("restore-jobs-data-transfer-statistics-tab", restoreJobsDataTransferStatisticsTab);
			parameters.put("user-quota-statistics-tab", userQuotaStatisticsTab);
			parameters.put("group-quota-statistics-tab", groupQuotaStatisticsTab);

			parameters.put("unit", unit);
			parameters.put("compressed-uncompressed", compressedUncompressed);
			parameters.put("file-size-compressed-uncompressed", fileSizeCompressedUncompressed);
			parameters.put("file-size-downloaded", fileSizeDownloaded);
			parameters.put("ie-version-alert-msg", MessageUtil.getMessage(sLanguage, "jsp.cbs.obs.report.consolidatedReport.IEVersionAlertMsg"));

			// The problem and issue sections are given data. Their findings are what hasContent()
			// and getContent() report back to createConsolidatedEmailReport.
			BackupProblemReport backupProblem = new BackupProblemReport(lUser, startTimeLong, endTimeLong, data, sLanguage, jobRowMap);
			SystemProblemReport systemProblem = new SystemProblemReport(lUser, startTimeLong, endTimeLong, isAdmin, data, sLanguage);
			RestoreProblemReport restoreProblem = new RestoreProblemReport(lUser, reportList, startTimeLong, endTimeLong, data, sLanguage);
			ReplicationProblemReport replicationProblem = new ReplicationProblemReport(lUser, startTimeLong, endTimeLong, data, sLanguage);
			RedirectionProblemReport redirectionProblem = new RedirectionProblemReport(lUser, startTimeLong, endTimeLong, isAdmin, data, sLanguage);

			parameters.put(AbstractEmailReport.ConsolidatedReportType.BACKUP_PROBLEM.getName(), backupProblem);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.SYSTEM_PROBLEM.getName(), systemProblem);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.RESTORE_PROBLEM.getName(), restoreProblem);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.REPLICATION_PROBLEM.getName(), replicationProblem);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.REDIRECTION_PROBLEM.getName(), redirectionProblem);

			BackupJobsReport backupJobsActivities = new BackupJobsReport(data, lUser, startTimeLong, endTimeLong, sLanguage, isCompressionEnabled, jobRowMap);

			parameters.put(AbstractEmailReport.ConsolidatedReportType.BACKUP_JOBS_ACTIVITIES.getName(), backupJobsActivities);
			
			List<RestoreJobSummaryRecord> restoreDrillRecords = null; 
			
			// Any failure while listing these records, including an Error, is swallowed here. The
			// records then stay null and the consolidated report is still built without them.
			try
			{
				restoreDrillRecords = com.ixdaria.obs.core.ServerConfig.getInstance().listJobSummaryRecordsByDate(new Date(startTimeLong.getTime()), new Date(endTimeLong.getTime()), "", "", ""); // getAdminDb().listBackupReportsBetween(from, to, "", "") (in no file) -> the restore job summary records of the period, no login/owner/group filter
			}
			catch(Throwable t)
			{}
			
			if (restoreDrillRecords != null)
				reportList.addAll(restoreDrillRecords);
				
			// The restore activities report is built after the restore drill records have been
			// added to reportList.
			RestoreJobsActivitiesReport restoreJobsActivities = new RestoreJobsActivitiesReport(data, lUser, reportList, sLanguage, isCompressionEnabled);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.RESTORE_JOBS_ACTIVITIES.getName(), restoreJobsActivities);
			SettingChangesActivitiesReport settingChangesActivities = new SettingChangesActivitiesReport(data, lUser, startTimeLong, endTimeLong, sLanguage);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.SETTING_CHANGE_ACTIVITIES.getName(), settingChangesActivities);
			com.ixdaria.cbs.RestoreDrillReport restoreDrillActivities = new com.ixdaria.cbs.RestoreDrillReport(data, lUser, startTimeLong, endTimeLong, sLanguage);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.RESTORE_DRILL_ACTIVITIES.getName(), restoreDrillActivities);

			UserStatisticsReport usersStatistics = new UserStatisticsReport(lUser, sLanguage);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.USER_STATISTICS.getName(), usersStatistics);

			BackupJobDataTransferReport dataStatisticsbyBackupJobs = new BackupJobDataTransferReport(lUser, startTimeLong, endTimeLong, sLanguage, isCompressionEnabled, jobRowMap);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.BACKUP_JOB_DATA_TRANSFER_STATISTICS.getName(), dataStatisticsbyBackupJobs);

			// This report gets only the records fetched above, not the full reportList. It
			// receives null when that lookup failed.
			RestoreJobTransferReport restoreJobDataStatistics = new RestoreJobTransferReport(lUser, restoreDrillRecords, sLanguage, isCompressionEnabled);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.RESTORE_JOB_DATA_TRANSFER_STATISTICS.getName(), restoreJobDataStatistics);

			// The group-quota view of user quota is requested only for the admin report addressed
			// to "Administrator".
			UserQuotaReport userQuotaStatistics = new UserQuotaReport(lUser, sLanguage, isAdmin && "Administrator".equals(username), groupQuota);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.USER_QUOTA_STATISTICS.getName(), userQuotaStatistics);

			// Disk usage and group quota sections exist only in the admin report. The user
			// template is expected to render without these keys.
			if (isAdmin)
			{
				DiskStorageUsageReport diskStorageUsage = new DiskStorageUsageReport(lUser, sLanguage);
				parameters.put(AbstractEmailReport.ConsolidatedReportType.DISK_STORAGE_USAGE_STATISTICS.getName(), diskStorageUsage);
				GroupQuotaStatisticsReport userQuotaStatisticsbyGroup = new GroupQuotaStatisticsReport(lUser, sLanguage, sysAdminObj, groupQuota);
				parameters.put(AbstractEmailReport.ConsolidatedReportType.GROUP_QUOTA_STATISTICS.getName(), userQuotaStatisticsbyGroup);
			}

			SystemSecurityIssueReport systemSecurityIssueReport = new SystemSecurityIssueReport(lUser, obj, startTimeLong, endTimeLong, data, sLanguage);
			UserIssueReport userIssueReport = new UserIssueReport(lUser, data, sLanguage);
			BackupSetIssueReport backupSetIssueReport = new BackupSetIssueReport(lUser, startTimeLong, endTimeLong, data, sLanguage);

			parameters.put(AbstractEmailReport.ConsolidatedReportType.SYSTEM_SECURITY_ISSUE.getName(), systemSecurityIssueReport);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.USER_ISSUE.getName(), userIssueReport);
			parameters.put(AbstractEmailReport.ConsolidatedReportType.BACKUP_SET_ISSUE.getName(), backupSetIssueReport);

			// Admin and user reports use different templates and file names. The temp file prefix
			// follows the same split.
			String sTemplateDir = isAdmin ? ReportManager$Report.CONSOLIDATED_REPORT.getTemplateDir() : ReportManager$Report.CONSOLIDATED_REPORT_USER.getTemplateDir();
			String sReportFilename = isAdmin ? ReportManager$Report.CONSOLIDATED_REPORT.getFilename() : ReportManager$Report.CONSOLIDATED_REPORT_USER.getFilename();

			// Fill the tempFile with the generated report contents.
			fileInputStream = new FileInputStream(sTemplateDir);
			reportTemplate = new ReportSubstitutionStream(fileInputStream, parameters, sReportFilename, "", "", "", "", owner);
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8.newEncoder());

			int c;
			while ((c = reportTemplate.read()) != -1)
			{
				outputStreamWriter.write(c);
			}
		}
		finally
		{
			// Clean up all resources opened.
			if (fileInputStream != null)
			{
				fileInputStream.close();
			}

			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}

			if (reportTemplate != null)
			{
				reportTemplate.close();
			}
		}

		// data is returned after the finally block has closed the writer, so the file it refers to
		// is complete.
		return data;
	}

	/**
	 * True when a used-space percentage lies between two thresholds, both ends included: the
	 * reminder range (reminder..alert) and the alert range (alert..100) share the alert value, and
	 * LowSpaceReminderJob lets the reminder range take precedence when both hold.
	 */
	public static boolean isWithinThreshold(int percentage, int lowerThreshold, int upperThreshold)
	{
		return percentage >= lowerThreshold && percentage <= upperThreshold;
	}

	/**
	 * Used-space bands of a server disk (DiskMonitor, the low disk space alert): the 80-90 band sends
	 * the first subject, the band from 90 the second. Its lower bound is the default reminder
	 * threshold when no report settings give one.
	 */
	public static enum LowDiskSpaceRange
	{
		BETWEEN_80_TO_90(80, 90, false),
		OVER_90(90, 100, true);

		private final int lowerBound;
		private final int upperBound;
		private final boolean upperIncluded;

		private LowDiskSpaceRange(int lowerBound, int upperBound, boolean upperIncluded)
		{
			this.lowerBound = lowerBound;
			this.upperBound = upperBound;
			this.upperIncluded = upperIncluded;
		}

		public int getLowerBound()
		{
			return lowerBound;
		}

		public int getUpperBound()
		{
			return upperBound;
		}

		public boolean isBetweenRange(int percentage)
		{
			return percentage >= lowerBound && (upperIncluded ? percentage <= upperBound : percentage < upperBound);
		}
	}

	/**
	 * Used-space bands of a destination (low destination space reminder/alert): one reminder in the
	 * 80-90 band, one alert from 90, and a full destination (EQUAL_100) alerted on every run.
	 */
	public static enum LowDestinationSpaceRange
	{
		BETWEEN_80_TO_90(80, 90, false),
		OVER_90(90, 100, true),
		EQUAL_100(100, 100, true);

		private final int lowerBound;
		private final int upperBound;
		private final boolean upperIncluded;

		private LowDestinationSpaceRange(int lowerBound, int upperBound, boolean upperIncluded)
		{
			this.lowerBound = lowerBound;
			this.upperBound = upperBound;
			this.upperIncluded = upperIncluded;
		}

		public int getLowerBound()
		{
			return lowerBound;
		}

		public int getUpperBound()
		{
			return upperBound;
		}

		public boolean isBetweenRange(int percentage)
		{
			return percentage >= lowerBound && (upperIncluded ? percentage <= upperBound : percentage < upperBound);
		}
	}
}
