/*
 * Builds the HTML bodies of notification emails and of the consolidated daily report, each written
 * to a temporary file and returned in a ReportMailJob, or in a ReportResult for the consolidated
 * HTML. Each builder loads the user or system settings, picks a language and branding
 * CustomProperties, and fills a map whose keys name template placeholders. It then pipes the
 * template file through ReportSubstitutionStream into a UTF-8 temp file.
 * buildConsolidatedEmailContent gathers per-user report files, renders the attachment through
 * buildConsolidatedReport and reads counts back from the shared ReportResult.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties.BrandingInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.mail.ManagedDataSource;
import com.ixdaria.afc.mail.ZipMapSource;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.ZipUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.BackupJobsActivityReport;
import com.ixdaria.cbs.BackupReport;
import com.ixdaria.cbs.BackupJobStatisticsReport;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.Comparators;
import com.ixdaria.cbs.DiskStorageReport;
import com.ixdaria.cbs.InactiveBackupSetReport;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.MissedScheduleReport;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.RestoreJobActivitiesReport;
import com.ixdaria.cbs.RestoreJobReport;
import com.ixdaria.cbs.RestoreJobRow;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.RestoreReport;
import com.ixdaria.cbs.RestoreReport2;
import com.ixdaria.cbs.ReportSubstitutionStream;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SettingChangeActivitiesReport;
import com.ixdaria.cbs.TrialUserAlertReport;
import com.ixdaria.cbs.TrialUserReminderReport;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.UserSettingsChangedReport;
import com.ixdaria.cbs.UserStatisticsReport;
import com.ixdaria.cbs.WelcomeEmailReport;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.SinglePurposeReportType;
import com.ixdaria.cbs.core.rpt.consolidated.issues.UserIssueReport;
import com.ixdaria.cbs.core.rpt.consolidated.problems.SystemProblemReport;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbException;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipOutputStream;

/**
 * Every member here is static, so the class is used without instances. Each build method opens its
 * own streams and temp file, so separate calls share no mutable state in this class. Shared state
 * lives only in ServerContext and CbsServer settings, which are read, not written.
 */
public class ReportManager implements ConsolidatedReport {
	/**
	 * Joined from ServerContext.webappDir with the platform separator, e.g. webappDir, then "jsp",
	 * then "report". Being a static final field, it is computed once when the class is
	 * initialised, so a later change to webappDir is not reflected.
	 */
	public static final String JSP_REPORT_DIR = ServerContext.webappDir + File.separator + "jsp" + File.separator + "report";

	/**
	 * Renders the per-job backup report mail for one user, backup set and job. When
	 * supportGoogleDrive is true, the first content paragraph carries download links, one per
	 * destination that holds the job. The returned job has an empty title and an empty attachment
	 * list, and carries the backup set ID. The same ReportMailJob instance is handed to
	 * BackupReport before rendering.
	 */
	public static ReportMailJob buildBackupJobReport(String loginName, String backupSetID, String job, boolean supportGoogleDrive)
			throws IOException {
		FileInputStream fis = null;
		OutputStreamWriter osw = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();
		ArrayList list = new ArrayList();
		// The temp file is created before the try block, so it already exists if any later lookup
		// or template step throws. Its removal then depends on the deleteOnExit set in
		// createTempReportFile.
		File tempFile = createTempReportFile(Report.BACKUP_REPORT.getTempDir());
		try {
			// The user record supplies the language for every LocalizedText, the owner used for
			// branding and admin URLs, and the backup set looked up below.
			User u = ServerContext.getDatabaseManager().getUser(loginName, "");
			// Branding comes from the user's owner. The same CustomProperties feed the image alt
			// text, support team name and footer1, so these three always match one owner.
			CustomProperties cp = ReportUtil.getCustomProperties(u.getOwner());

			// LocalizedText takes a message key, a language and an argument list whose order fills
			// the message's placeholders. For example, HeaderTitle below gets the user name as its
			// only argument, and an empty list means the message has no arguments.
			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", u.getLanguage(), new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			header_title_lc.add(u.getName());
			LocalizedText header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", u.getLanguage(), header_title_lc);
			ArrayList content1_lc = new ArrayList();
			content1_lc.add(job);
			LocalizedText content1_lt = null;
			// The two branches differ only in the first paragraph. With links, content1 gets two
			// arguments, the job name and then the HTML list, under the Content1WithLink key.
			// Without links it gets the job name alone under the plain Content1 key.
			if (supportGoogleDrive) {
				// link for destination name
				String linkgroup = "<ul>";

				// One list item is produced per destination ID the database returns for this long
				// login name, set and job. Two destinations give "<ul><li>…</li><li>…</li></ul>",
				// and none gives an empty "<ul></ul>". The link text comes from getDestinationInfo
				// and is empty when that lookup failed, but the item is still emitted.
				for (String destinationId : ServerContext.getDatabaseManager().getDestinationIds(u.getLongLoginName(), backupSetID, job)) {
					String destinationTitle = getDestinationInfo(u, backupSetID, job, destinationId, MessageBundle.getLocale(u.getLanguage()));
					// The link targets DownloadReport.do on the owner's admin URL. LoginName
					// carries the long login name derived from loginName, and the set ID and job
					// name are passed through UrlCodec before being joined into the query string.
					linkgroup += "<li>" + "<a href=" + "\"" + ReportUtil.getAdminUrl(u.getOwner())
							+ "/cbs/obs/access/user/DownloadReport.do?"
							+ "LoginName" + "=" + UrlCodec.encode(ServerContext.getAccountService().getLongLoginNameOf(loginName)) + "&" + "BackupSetID" + "=" + UrlCodec.encode(backupSetID)
							+ "&" + "BackupJob" + "=" + UrlCodec.encode(job) + "&" + "DestinationID" + "=" + destinationId
							+ "\"" + ">" + destinationTitle + "</a></li>";
				}
				linkgroup = linkgroup + "</ul>";
				content1_lc.add(linkgroup);
				content1_lt = new LocalizedText("jsp.cbs.obs.report.backupJob.Content1WithLink", u.getLanguage(), content1_lc);
			} else {
				content1_lt = new LocalizedText("jsp.cbs.obs.report.backupJob.Content1", u.getLanguage(), content1_lc);
			}
			LocalizedText report_title_lt = new LocalizedText("jsp.cbs.obs.report.backupJob.ReportTitle", u.getLanguage(), new ArrayList());
			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", u.getLanguage(), new ArrayList());
			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.backupJob.Footer2", u.getLanguage(), new ArrayList());

			// A missing backup set is not an error here. Its name becomes "" and is passed on to
			// the substitution stream.
			BackupSet bs = u.getBackupSet(backupSetID);
			String bsName = bs == null ? "" : bs.getName();
			// Replaces the no-argument job created before the try, so the returned object is the
			// one built here, with temp file, attachment list and set ID. BackupReport receives
			// this same instance.
			reportMailJob = new ReportMailJob("", tempFile, list, backupSetID);

			BackupReport backupReport = new BackupReport(loginName, backupSetID, job, reportMailJob);

			// Keys must match the placeholder names in the backup report template. "embedded-link"
			// points by Content-ID to an inline image part, so the sent mail has to include a part
			// with that ID for the logo to show. The section object is stored under the
			// BACKUP_REPORT type name.
			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(u.getLanguage(), cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("report-title", report_title_lt);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(u.getLanguage(), cp));
			context.put("footer1", ReportUtil.getFooterText(u.getLanguage(), cp));
			context.put("footer2", content2_lt);
			context.put(SinglePurposeReportType.BACKUP_REPORT.getName(), backupReport);

			// getTemplateDir is opened as a file, so for each Report value it must resolve to the
			// template file itself.
			fis = new FileInputStream(Report.BACKUP_REPORT.getTemplateDir());
			// Reading this stream yields the template with placeholders replaced from the context
			// map. The login name, set name, set ID and job are passed so the stream can resolve
			// report-specific content.
			httpdis = new ReportSubstitutionStream(fis, context, Report.BACKUP_REPORT.getFilename(), loginName, bsName, backupSetID, job);
			// The encoder from newEncoder reports malformed input, such as an unpaired surrogate,
			// as an IOException instead of substituting a replacement character, so a bad
			// character aborts the write.
			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			// read returns one value per character until -1. Writer.write(int) writes the low 16
			// bits as one char, so characters pass through unchanged and only the output encoding
			// is applied.
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}
		} finally {
			// Any of the three streams may still be null if an earlier step threw, hence the null
			// checks. The template file, the output writer and the substitution stream are closed
			// in that order.
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}

		return reportMailJob;
	}

	/**
	 * Looks up the backup job record for one destination and formats its display name. Any lookup
	 * exception is logged as an EmailReportError under the user's long login name and turned into
	 * "", so one bad destination leaves an empty link text rather than failing the whole report.
	 */
	private static String getDestinationInfo(User u, String backupSetID, String job, String destinationId, Locale locale) {
		BackupJobRecord bjr = null;
		try {
			bjr = ServerContext.getDatabaseManager().getBackupJobRecord(u.getLongLoginName(), backupSetID, job, destinationId,
					new LoginContext());
		} catch (Exception e) {
			ServerContext.getLogger().logError(
					"[ReportManager.getDestInfo] Failed to get destination info for user '" + u.getName() + "' backup set '"
							+ backupSetID + "', job '" + job + "', destination ID '" + destinationId + "', error '"
							+ e.getMessage() + "'",
					e, u.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			return "";
		}
		// A null record from a successful lookup is handled inside getDestinationDisplayName,
		// which also returns "" for it.
		return getDestinationDisplayName(bjr, u, backupSetID, locale);

	}

	/**
	 * Resolves the name shown for a job's destination, in this order. A null record or a missing
	 * backup set gives "". A pre-V7 record gives the localised PreV7 text. A "-" prefixed ID is
	 * looked up among server-wide destinations. Any other ID is looked up in the set's own
	 * destination settings. The chosen name is then passed through getDestinationLabel.
	 */
	public static String getDestinationDisplayName(BackupJobRecord bjr, User u, String backupSetID, Locale locale) {
		if (bjr == null) {
			return "";
		}
		String dname = bjr.getDestinationName();

		BackupSet bs = u.getBackupSet(backupSetID);
		if (bs == null) {
			return "";
		}
		// Pre-V7 records return the fixed localised text at once, without a type label, because no
		// destination object is looked up for them.
		if (bjr.isPreV7(bs.isMobileType())) {
			return MessageBundle.getMessage(locale, "jsp.cbs.obs.report.backupReport.PreV7");
		}

		String destinationId = bjr.getDestinationId();

		// get the OBS (EditDestinationBean) / Cloud destination from backup set
		AbstractDestination d = null;

		// IDs starting with "-" belong to the server's own destination list rather than to the
		// backup set. A preempted ID is first mapped back to its original ID so it matches the
		// configured bean.
		if (destinationId != null && destinationId.startsWith("-")) {
			String destId = User.isPreemptedDestination(destinationId) ? User.getPreemptedDestinationOriginalID(destinationId) : destinationId;

			// The first bean whose ID matches wins because of the break. If none matches, d stays
			// null and dname keeps the name stored in the job record.
			for (Object obj : CbsServer.getSettings().getDestinations()) {
				EditDestinationBean edb = (EditDestinationBean) obj;
				if (edb.getDestId().equals(destId)) {
					// use destination name
					dname = edb.getName();
					d = ShowAccess.getDestination(edb);
					break;
				}
			}
		} else {
			// For set-level destinations a missing entry ends with "", unlike the server-wide
			// branch, which falls back to the record's name.
			d = bs.getDestinationSettings().getDestination(destinationId);
			if (d == null) {
				return "";
			}

			String displayName = ReportUtil.getDestinationName(d);

			// An empty display name from ReportUtil keeps the name recorded with the job, so a
			// renamed or unnamed destination still shows something.
			if (!"".equals(displayName)) {
				dname = displayName;
			}
		}

		return getDestinationLabel(d, u.getOwner(), dname, locale);
	}

	/**
	 * Appends the localised destination type in parentheses after the name. The type text comes
	 * from the message key chosen by ReportGenerator.destinationTypeKey for d.
	 */
	public static String getDestinationLabel(AbstractDestination d, String owner, String name, Locale locale) {
		String destLabel = MessageBundle.getMessage(locale, ReportGenerator.destinationTypeKey(d));
		if (destLabel != null && !"".equals(destLabel)) {
			// If the message text is a branding token, it is replaced by the owner's branded
			// wording. The locale is passed as Locale.toString, so English (US) is given as
			// "en_US".
			BrandingInfo bi = BrandingInfo.getBrandingInfo(destLabel);
			if (bi != null) {
				destLabel = CbsServer.getBrandingManager().resolveBranding(owner, bi, locale.toString(), true);
			}
		}

		// With name "Disk1" and type text "Local" the result is "Disk1 (Local)". With a null or
		// empty type text it is just "Disk1".
		return name + (destLabel != null && !"".equals(destLabel) ? " (" + destLabel + ")" : "");
	}

	/**
	 * Renders the restore job report mail for one user and restore job. It finds the job's summary
	 * record, resolves its backup set and destination, attaches the files under the job's restore
	 * report folder, and sets the mail subject from the job status. DbException from the summary
	 * query reaches the caller, while other failures inside the lookup are printed and rendering
	 * continues with what was gathered.
	 */
	public static ReportMailJob buildRestoreJobReport(String loginName, String jobID, boolean supportGoogleDrive) throws DbException,
			IOException {
		FileInputStream fis = null;
		OutputStreamWriter osw = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();
		File tempFile = createTempReportFile(Report.RESTORE_REPORT.getTempDir());

		try {

			User u = ServerContext.getDatabaseManager().getUser(loginName, "");
			CustomProperties cp = ReportUtil.getCustomProperties(u.getOwner());

			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", u.getLanguage(), new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			header_title_lc.add(u.getName());
			LocalizedText header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", u.getLanguage(), header_title_lc);
			LocalizedText report_title_lt = new LocalizedText("jsp.cbs.obs.report.restoreJob.ReportTitle", u.getLanguage(), new ArrayList());
			ArrayList content1_lc = new ArrayList();
			content1_lc.add(jobID);
			LocalizedText content1_lt = new LocalizedText("jsp.cbs.obs.report.restoreJob.Content1", u.getLanguage(), content1_lc);
			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", u.getLanguage(), new ArrayList());
			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.restoreJob.Footer2", u.getLanguage(), new ArrayList());

			// These three stay "" when no summary record matches. An empty status then selects the
			// second subject in the list, and the empty set values are passed to the template
			// stream.
			String status = "";
			String bkSetName = "";
			String backupSetId = "";
			// The job ID doubles as its start timestamp, so it is parsed with the same pattern it
			// was written with. The same instant is used as both ends of the summaries query.
			Date d = com.ixdaria.afc.util.DateUtil.parse(jobID, "yyyy-MM-dd-HH-mm-ss");
			Map<String, RestoreJobRow> restoreMap = new LinkedHashMap<String, RestoreJobRow>();

			try {
				Collection restoreJobs = ServerContext.getDatabaseManager().getRestoreJobSummaries(new Date(d.getTime()),
						new Date(d.getTime()), "", "");
				@SuppressWarnings("unchecked")
				RepBSetList<RestoreJobSummaryRecord> restoreJobsList = new RepBSetList<RestoreJobSummaryRecord>(Comparators.restoreReportComparator);
				if (restoreJobs != null) {
					Collections.addAll(restoreJobsList, restoreJobs.toArray());
				}

				// Entries of other types are skipped. A record is used only when its user name
				// maps back to loginName and its job name equals jobID exactly.
				for (Object restore : restoreJobsList) {
					if (!(restore instanceof RestoreJobSummaryRecord)) {
						continue;
					}
					RestoreJobSummaryRecord rj = (RestoreJobSummaryRecord) restore;

					if (!ServerContext.getAccountService().toLoginName(rj.getUserName()).equals(loginName) || !rj.getJobName().equals(jobID)) {
						continue;
					}
					backupSetId = rj.getBackupSetId();
					// Older summaries may lack the set ID. It is then taken from the first entry
					// of the restore log, and a load failure is printed and leaves the ID as "".
					if ("".equals(backupSetId)) {
						RestoreReport2 rr = new RestoreReport2();
						try {
							ServerContext.getDatabaseManager().getRestoreLogService().loadRestoreReport(u, rj.getJobName(), rr);
							for (Iterator iterator = rr.entries.iterator(); iterator.hasNext();) {
								RestoreLogEntry ele = (RestoreLogEntry) iterator.next();
								backupSetId = ele.getBackupSetId();
								break;
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					BackupSet bs = u.getBackupSet(backupSetId);

					// The link carries LoginName, BackupSetID and JobID, with the job ID itself as
					// link text. The list is appended as a further argument, and content1 switches
					// to the WithLink key.
					if (supportGoogleDrive) {
						String linkgroup = "<ul>";

						linkgroup = linkgroup + "<li>" + "<a href=" + "\"" + ReportUtil.getAdminUrl(u.getOwner())
								+ "/cbs/obs/access/user/DownloadReport.do?"
								+ "LoginName" + "=" + UrlCodec.encode(ServerContext.getAccountService().getLongLoginNameOf(loginName)) + "&" + "BackupSetID" + "=" + UrlCodec.encode(backupSetId)
								+ "&" + "JobID" + "=" + UrlCodec.encode(jobID) + "\"" + ">" + jobID + "</a></li>";
						linkgroup = linkgroup + "</ul>";
						content1_lc.add(linkgroup);
						content1_lt = new LocalizedText("jsp.cbs.obs.report.restoreJob.Content1WithLink", u.getLanguage(), content1_lc);
					}

					// If the restore report folder for this set and job exists, every file
					// ReportGenerator lists there is added to the mail's attachments. The existing
					// list is reused when present, otherwise a new one is created.
					File reportFolder = new File(ReportGenerator.restoreReportPath(u, backupSetId, jobID));
					if (reportFolder != null && reportFolder.exists()) {
						ArrayList attachments = reportMailJob.getAttachments();
						if (attachments == null) {
							attachments = new ArrayList();
						}
						File[] files = ReportGenerator.listReportFiles(reportFolder.getPath());
						for (File f : files) {
							attachments.add(f);
						}
						reportMailJob.setAttachments(attachments);
					}

					// The summary's own set name and raw destination ID are the fallback. They are
					// replaced only when the backup set still exists for this user.
					bkSetName = rj.getBackupSetName();
					String destName = rj.getDestinationId();
					if (bs != null) {
						bkSetName = bs.getName();

						// A legacy remark shows the localised PreV7 text. An empty destination ID
						// takes the name of a server-wide destination of OBS type, and with
						// several such beans the last one seen wins because the loop has no break.
						if (CbsFileUtil.isLegacyVersion(rj.getRemark(), bs == null ? false : bs.isMobileType())) {
							destName = MessageBundle.getMessage(u.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
						} else if (rj.getDestinationId().length() == 0) {
							for (Object obj : CbsServer.getSettings().getDestinationsCol()) {
								EditDestinationBean edb = (EditDestinationBean) obj;
								if (IConstant$Cloud.OBS.name().equals(edb.getDestination())) {
									destName = EditUser.getDestination(edb).getName();
								}
							}
						} else {
							// A "-" prefixed ID with a known system name uses that name. Otherwise
							// the set's own destination name is used if found, else the raw ID
							// from the summary remains.
							String destId = rj.getDestinationId();
							String obsDestName = ReportUtil.getSystemDestinationName(destId);
							if (destId.startsWith("-") && !"".equals(obsDestName)) {
								destName = obsDestName;
							} else {
								AbstractDestination dest = bs.getDestinationSettings().getDestination(destId);
								if (dest != null) {
									destName = dest.getName();
								}
							}
						}
					}
					// The row holds the localised status or "" when there is none, a status
					// colour, and a time range in the user's time zone. The range reads
					// "yyyy-MM-dd HH:mm:ss - yyyy-MM-dd HH:mm:ss" and uses the JVM default locale.
					// It ends with the file count followed by the formatted restore size in
					// parentheses.
					String rowId = Integer.toString(0);

					restoreMap.put(
						rowId,
						new RestoreJobRow(rowId, rj.getUserName(), bkSetName, rj.getJobName(),
							rj.getStatus() == null || rj.getStatus().length() == 0 ? ""
									: MessageBundle.getMessage(u.getLanguage(), Util.getRestoreStatusKey(rj.getStatus())),
							getRestoreStatusColor(rj.getStatus()),
							com.ixdaria.afc.util.DateUtil.format(new Date(rj.getStartTime()), "yyyy-MM-dd HH:mm:ss", Locale.getDefault(),
									com.ixdaria.afc.util.DateUtil.getTimeZone(u.getTimezone()))
									+ " - "
									+ com.ixdaria.afc.util.DateUtil.format(new Date(rj.getEndTime()), "yyyy-MM-dd HH:mm:ss",
											Locale.getDefault(),
											com.ixdaria.afc.util.DateUtil.getTimeZone(u.getTimezone())),
							rj.getClientName(), destName,
							rj.getFileCount() + "(" + NumberUtil.formatSize(rj.getRestoreSize(), 1) + ")"));

					if (bs != null) {
						bkSetName = bs.getName();
					}

					// get status if the rj.getStatus() is not empty
					if (rj.getStatus() != null && rj.getStatus().length() > 0) {
						String key = Util.getRestoreStatusKey(rj.getStatus());
						if (key.length() == 0) {
							status = "";
						} else {
							status = MessageBundle.getMessage(u.getLanguage(), key);
						}
					}

				}
			} catch (DbException e) {
				throw e;
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			String restore_status = "";

			// Index 0 is used when a status text exists and index 1 when it is empty. Both get the
			// status, user name, set name and job ID as arguments, and with no subjects configured
			// the title stays "".
			if (Report.RESTORE_REPORT.getEmailSubjectList().size() > 0) {
				restore_status = MessageBundle.getMessage(
					u.getLanguage(),
					status.length() == 0 ? (String) Report.RESTORE_REPORT.getEmailSubjectList().get(1)
							: (String) Report.RESTORE_REPORT.getEmailSubjectList().get(0),
					status, u.getName(), bkSetName, jobID);
			}

			// The job object was created with no arguments before the try, so title, report file
			// and body are set here. The body carries the resolved backup set ID.
			reportMailJob.setTitle(restore_status);
			reportMailJob.setReportFile(tempFile);
			reportMailJob.setBody(backupSetId);

			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(u.getLanguage(), cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("report-title", report_title_lt);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(u.getLanguage(), cp));
			context.put("footer1", ReportUtil.getFooterText(u.getLanguage(), cp));
			context.put("footer2", content2_lt);
			// RestoreReport receives the rows gathered above, and the template renders its table
			// from that map.
			context.put(SinglePurposeReportType.RESTORE_REPORT.getName(), new RestoreReport(u, restoreMap));

			fis = new FileInputStream(Report.RESTORE_REPORT.getTemplateDir());
			httpdis = new ReportSubstitutionStream(fis, context, Report.RESTORE_REPORT.getFilename(), loginName, bkSetName, backupSetId,
					jobID);
			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}
		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}

		return reportMailJob;
	}

	/**
	 * Renders the missed-schedule reminder for one backup set. The subject lists the missed job
	 * names joined with commas.
	 */
	public static ReportMailJob buildMissedScheduleReport(String loginName, String bsID, ArrayList<String> missedJobs) throws IOException {
		OutputStreamWriter osw = null;
		FileInputStream fis = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();
		File tempFile = createTempReportFile(Report.MISSED_SCHEDULE_REPORT.getTempDir());
		try {

			User u = ServerContext.getDatabaseManager().getUser(loginName, "");
			BackupSet bs = null;

			if (u != null) {
				bs = u.getBackupSet(bsID);
			}

			// An unknown user or backup set returns the empty job created before the try, without
			// a title or report file. The temp file already made is left for deleteOnExit.
			if (bs == null) {
				return reportMailJob;
			}

			CustomProperties cp = ReportUtil.getCustomProperties(u.getOwner());
			String subjectName = "";
			// The subject arguments are the user name, the set name and the comma-joined missed
			// jobs. With no configured subject the title stays "".
			if (Report.MISSED_SCHEDULE_REPORT.getEmailSubjectList().size() > 0) {
				subjectName = MessageBundle.getMessage(
					u.getLanguage(),
					(String) Report.MISSED_SCHEDULE_REPORT.getEmailSubjectList().get(0),
					u.getName(),
					bs.getName(),
					ReportUtil.joinWithSeparator(missedJobs, ","));
			}
			reportMailJob = new ReportMailJob(subjectName, tempFile);
			String bkSetName = bs.getName();

			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", u.getLanguage(), new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			header_title_lc.add(u.getName());
			LocalizedText header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", u.getLanguage(), header_title_lc);
			ArrayList content1_lc = new ArrayList();
			content1_lc.add(bkSetName);

			LocalizedText content1_lt = new LocalizedText("jsp.cbs.obs.report.missedSchedule.Content1", u.getLanguage(), content1_lc);
			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.missedSchedule.Content2", u.getLanguage(), new ArrayList());
			LocalizedText content3_lt = new LocalizedText("jsp.cbs.obs.report.missedSchedule.Content3", u.getLanguage(), new ArrayList());
			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", u.getLanguage(), new ArrayList());
			LocalizedText content4_lt = new LocalizedText("jsp.cbs.obs.report.missedSchedule.Footer2", u.getLanguage(), new ArrayList());

			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(u.getLanguage(), cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("content2", content2_lt);
			context.put("content3", content3_lt);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(u.getLanguage(), cp));
			context.put("footer1", ReportUtil.getFooterText(u.getLanguage(), cp));
			context.put("footer2", content4_lt);
			// MissedScheduleReport gets the raw login name, set ID and job list for the template's
			// detail section.
			context.put(SinglePurposeReportType.MISSED_SCHEDULE_REPORT.getName(), new MissedScheduleReport(loginName, bsID, missedJobs));

			fis = new FileInputStream(Report.MISSED_SCHEDULE_REPORT.getTemplateDir());
			// No job name applies here, so "" is passed in that position while the login name, set
			// name and set ID are supplied.
			httpdis = new ReportSubstitutionStream(fis, context, Report.MISSED_SCHEDULE_REPORT.getFilename(), loginName, bkSetName, bsID,
					"");

			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}

		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}
		return reportMailJob;
	}

	/**
	 * Renders the inactive backup set reminder. The wording depends on whether the set has a
	 * recorded last backup start time. day is passed through only to InactiveBackupSetReport.
	 */
	public static ReportMailJob buildInactiveBackupSetReport(String loginName, String bsID, int day) throws IOException {
		OutputStreamWriter osw = null;
		FileInputStream fis = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();
		File tempFile = createTempReportFile(Report.INACTIVE_BACKUP_SET_REMINDER.getTempDir());
		try {

			User u = ServerContext.getDatabaseManager().getUser(loginName, "");
			BackupSet bs = null;

			if (u != null) {
				bs = u.getBackupSet(bsID);
			}
			if (bs == null) {
				// Same early exit as the missed-schedule builder: an unknown user or set returns
				// the empty job and skips rendering.
				return reportMailJob;
			}

			CustomProperties cp = ReportUtil.getCustomProperties(u.getOwner());
			// hasBackupRecord is true when the last backup start time is 0. In that case subject
			// index 1 and the Content1NeverBackup text are used, and the day count is left out.
			boolean hasBackupRecord = bs.getLastBackupStartTime() == 0 ? true : false;
			// Whole days from the last backup start until now, as computed by
			// ReportUtil.daysBetween. It is computed even when the start time is 0, but only the
			// other branch uses it.
			String noBackupDays = Integer.toString(ReportUtil
					.daysBetween(new Date(bs.getLastBackupStartTime()), Calendar.getInstance().getTime()));
			String subjectName = "";
			if (Report.INACTIVE_BACKUP_SET_REMINDER.getEmailSubjectList().size() > 0) {
				if (hasBackupRecord) {
					subjectName = MessageBundle.getMessage(
						u.getLanguage(),
						(String) Report.INACTIVE_BACKUP_SET_REMINDER.getEmailSubjectList().get(1),
						u.getName(),
						bs.getName());
				} else {
					// For a set with a start time, the subject also carries the day count as its
					// third argument after the user and set names.
					subjectName = MessageBundle.getMessage(
						u.getLanguage(),
						(String) Report.INACTIVE_BACKUP_SET_REMINDER.getEmailSubjectList().get(0),
						u.getName(),
						bs.getName(),
						noBackupDays);
				}
			}
			reportMailJob = new ReportMailJob(subjectName, tempFile);
			String bkSetName = bs.getName();

			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", u.getLanguage(), new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			header_title_lc.add(u.getName());
			LocalizedText header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", u.getLanguage(), header_title_lc);
			ArrayList content1_lc = new ArrayList();
			content1_lc.add(bkSetName);

			LocalizedText content1_lt = null;

			if (hasBackupRecord) {
				content1_lt = new LocalizedText("jsp.cbs.obs.report.inactiveBackupSet.Content1NeverBackup", u.getLanguage(), content1_lc);
			} else {
				// The day count is added after the set name, so Content1 receives the set name
				// then the days, in that placeholder order.
				content1_lc.add(noBackupDays);
				content1_lt = new LocalizedText("jsp.cbs.obs.report.inactiveBackupSet.Content1", u.getLanguage(), content1_lc);
			}

			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.inactiveBackupSet.Content2", u.getLanguage(), new ArrayList());
			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", u.getLanguage(), new ArrayList());
			LocalizedText content3_lt = new LocalizedText("jsp.cbs.obs.report.inactiveBackupSet.Footer2", u.getLanguage(), new ArrayList());

			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(u.getLanguage(), cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("content2", content2_lt);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(u.getLanguage(), cp));
			context.put("footer1", ReportUtil.getFooterText(u.getLanguage(), cp));
			context.put("footer2", content3_lt);
			context.put(SinglePurposeReportType.INACTIVE_BACKUP_SET_REPORT.getName(), new InactiveBackupSetReport(loginName, bsID, day));
			fis = new FileInputStream(Report.INACTIVE_BACKUP_SET_REMINDER.getTemplateDir());
			httpdis = new ReportSubstitutionStream(fis, context, Report.INACTIVE_BACKUP_SET_REMINDER.getFilename(), loginName, bkSetName,
					bsID, "");

			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}

		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}
		return reportMailJob;
	}

	/**
	 * Renders the trial user reminder, whose subject and first paragraph carry the number of days
	 * left in the trial.
	 */
	public static ReportMailJob buildTrialUserReminderReport(String loginName) throws IOException {
		OutputStreamWriter osw = null;
		FileInputStream fis = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();
		File tempFile = createTempReportFile(Report.TRIAL_USER_REMINDER_REPORT.getTempDir());
		try {

			User u = ServerContext.getDatabaseManager().getUser(loginName, "");
			CustomProperties cp = ReportUtil.getCustomProperties(u.getOwner());

			// Days from now until the expiry date derived from the user's registration date, as
			// computed by ReportUtil.daysBetween. A trial ending in five days gives "5".
			String noOfDays = Integer.toString(ReportUtil
					.daysBetween(Calendar.getInstance().getTime(), u.getExpiryDate(u.getRegistrationDate())));
			String subjectName = "";
			if (Report.TRIAL_USER_REMINDER_REPORT.getEmailSubjectList().size() > 0) {
				subjectName = MessageBundle.getMessage(
					u.getLanguage(),
					(String) Report.TRIAL_USER_REMINDER_REPORT.getEmailSubjectList().get(0),
					u.getName(),
					noOfDays);
			}
			reportMailJob = new ReportMailJob(subjectName, tempFile);

			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", u.getLanguage(), new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			header_title_lc.add(u.getName());
			LocalizedText header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", u.getLanguage(), header_title_lc);
			ArrayList content1_lc = new ArrayList();
			content1_lc.add(noOfDays);
			LocalizedText content1_lt = new LocalizedText("jsp.cbs.obs.report.trialUserReminder.Content1", u.getLanguage(), content1_lc);
			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.trialUserReminder.Content2", u.getLanguage(), new ArrayList());
			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", u.getLanguage(), new ArrayList());
			LocalizedText content3_lt = new LocalizedText("jsp.cbs.obs.report.trialUserReport.Footer2", u.getLanguage(), new ArrayList());

			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(u.getLanguage(), cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("content2", content2_lt);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(u.getLanguage(), cp));
			context.put("footer1", ReportUtil.getFooterText(u.getLanguage(), cp));
			context.put("footer2", content3_lt);
			// TrialUserReminderReport gets the login name for its template section, and the stream
			// gets no set or job values.
			context.put(SinglePurposeReportType.TRIAL_USER_REMINDER_REPORT.getName(), new TrialUserReminderReport(loginName));
			fis = new FileInputStream(Report.TRIAL_USER_REMINDER_REPORT.getTemplateDir());
			httpdis = new ReportSubstitutionStream(fis, context, Report.TRIAL_USER_REMINDER_REPORT.getFilename(), loginName, "", "", "");

			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}

		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}
		return reportMailJob;
	}

	/**
	 * Renders the trial user alert mail. Its subject carries the trial length in days, with the
	 * day count given before the user name.
	 */
	public static ReportMailJob buildTrialUserAlertReport(String loginName) throws IOException {
		OutputStreamWriter osw = null;
		FileInputStream fis = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();
		File tempFile = createTempReportFile(Report.TRIAL_USER_ALERT.getTempDir());
		try {

			User u = ServerContext.getDatabaseManager().getUser(loginName, "");
			CustomProperties cp = ReportUtil.getCustomProperties(u.getOwner());

			// getTrialDays is treated as milliseconds and truncated to whole days. 1,209,600,000
			// ms gives "14", and 1,300,000,000 ms also gives "15" only once it reaches 15 ×
			// 86,400,000.
			String noOfDays = Long.toString(TimeUnit.MILLISECONDS.toDays(u.getTrialDays()));
			String subjectName = "";
			if (Report.TRIAL_USER_ALERT.getEmailSubjectList().size() > 0) {
				subjectName = MessageBundle.getMessage(
					u.getLanguage(),
					(String) Report.TRIAL_USER_ALERT.getEmailSubjectList().get(0),
					noOfDays,
					u.getName());
			}
			reportMailJob = new ReportMailJob(subjectName, tempFile);
			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", u.getLanguage(), new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			header_title_lc.add(u.getName());
			LocalizedText header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", u.getLanguage(), header_title_lc);
			LocalizedText content1_lt = new LocalizedText("jsp.cbs.obs.report.trialUserAlert.Content1", u.getLanguage(), new ArrayList());
			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.trialUserAlert.Content2", u.getLanguage(), new ArrayList());
			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", u.getLanguage(), new ArrayList());
			LocalizedText content3_lt = new LocalizedText("jsp.cbs.obs.report.trialUserReport.Footer2", u.getLanguage(), new ArrayList());

			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(u.getLanguage(), cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("content2", content2_lt);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(u.getLanguage(), cp));
			context.put("footer1", ReportUtil.getFooterText(u.getLanguage(), cp));
			context.put("footer2", content3_lt);
			context.put(SinglePurposeReportType.TRIAL_USER_ALERT_REPORT.getName(), new TrialUserAlertReport(loginName));
			fis = new FileInputStream(Report.TRIAL_USER_ALERT.getTemplateDir());
			httpdis = new ReportSubstitutionStream(fis, context, Report.TRIAL_USER_ALERT.getFilename(), loginName, "", "", "");

			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}

		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}
		return reportMailJob;
	}

	/**
	 * Renders the directory authentication failure alert for one user. No section report object is
	 * put in the context, so the template only uses the localised texts.
	 */
	public static ReportMailJob buildAdAuthFailureReport(String loginName) throws IOException {
		OutputStreamWriter osw = null;
		FileInputStream fis = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();
		File tempFile = createTempReportFile(Report.AD_AUTH_FAILURE_REPORT.getTempDir());
		try {

			User u = ServerContext.getDatabaseManager().getUser(loginName, "");
			CustomProperties cp = ReportUtil.getCustomProperties(u.getOwner());

			String subjectName = "";
			if (Report.AD_AUTH_FAILURE_REPORT.getEmailSubjectList().size() > 0) {
				subjectName = MessageBundle.getMessage(
					u.getLanguage(),
					(String) Report.AD_AUTH_FAILURE_REPORT.getEmailSubjectList().get(0),
					u.getName());
			}

			reportMailJob = new ReportMailJob(subjectName, tempFile);

			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", u.getLanguage(), new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			header_title_lc.add(u.getName());
			LocalizedText header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", u.getLanguage(), header_title_lc);
			ArrayList content1_lc = new ArrayList();
			// The only argument is the first failure time as "yyyy-MM-dd HH:mm:ss" followed by the
			// days since then in parentheses. A failure three days ago reads "<time>(3)".
			content1_lc.add(com.ixdaria.afc.util.DateUtil.format(new Date(u.getLdapSettings().getFirstAuthFailureTime()),
					"yyyy-MM-dd HH:mm:ss")
					+ "("
					+ ReportUtil.daysBetween(
							new Date(u.getLdapSettings().getFirstAuthFailureTime()),
							Calendar.getInstance().getTime())
					+ ")");
			LocalizedText content1_lt = new LocalizedText("jsp.cbs.obs.report.adAuthenticationFailure.Content1", u.getLanguage(), content1_lc);
			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.adAuthenticationFailure.Content2", u.getLanguage(), new ArrayList());
			LocalizedText content3_lt = new LocalizedText("jsp.cbs.obs.report.adAuthenticationFailure.Content3", u.getLanguage(), new ArrayList());
			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", u.getLanguage(), new ArrayList());
			LocalizedText content4_lt = new LocalizedText("jsp.cbs.obs.report.adAuthenticationFailure.Footer2", u.getLanguage(), new ArrayList());

			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(u.getLanguage(), cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("content2", content2_lt);
			context.put("content3", content3_lt);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(u.getLanguage(), cp));
			context.put("footer1", ReportUtil.getFooterText(u.getLanguage(), cp));
			context.put("footer2", content4_lt);
			fis = new FileInputStream(Report.AD_AUTH_FAILURE_REPORT.getTemplateDir());
			httpdis = new ReportSubstitutionStream(fis, context, Report.AD_AUTH_FAILURE_REPORT.getFilename(), loginName, "", "", "");

			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}

		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}
		return reportMailJob;
	}

	/**
	 * Renders the settings-changed alert. The caller's change text goes both into the first
	 * paragraph and into UserSettingsChangedReport.
	 */
	public static ReportMailJob buildUserSettingsChangedReport(String loginName, String change) throws IOException {
		OutputStreamWriter osw = null;
		FileInputStream fis = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();
		File tempFile = createTempReportFile(Report.USER_SETTINGS_CHANGED_ALERT.getTempDir());
		try {

			User u = ServerContext.getDatabaseManager().getUser(loginName, "");
			CustomProperties cp = ReportUtil.getCustomProperties(u.getOwner());

			String subjectName = "";
			if (Report.USER_SETTINGS_CHANGED_ALERT.getEmailSubjectList().size() > 0) {
				subjectName = MessageBundle.getMessage(
					u.getLanguage(),
					(String) Report.USER_SETTINGS_CHANGED_ALERT.getEmailSubjectList().get(0),
					u.getName());
			}

			reportMailJob = new ReportMailJob(subjectName, tempFile);

			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", u.getLanguage(), new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			header_title_lc.add(u.getName());
			LocalizedText header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", u.getLanguage(), header_title_lc);
			ArrayList content1_lc = new ArrayList();
			// Shows the settings change passed in by the caller.
			content1_lc.add(change);
			LocalizedText content1_lt = new LocalizedText("jsp.cbs.obs.report.userSettingsChanged.Content1", u.getLanguage(), content1_lc);
			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.userSettingsChanged.Content2", u.getLanguage(), new ArrayList());
			LocalizedText content3_lt = new LocalizedText("jsp.cbs.obs.report.userSettingsChanged.Content3", u.getLanguage(), new ArrayList());
			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", u.getLanguage(), new ArrayList());
			LocalizedText content4_lt = new LocalizedText("jsp.cbs.obs.report.userSettingsChanged.Footer2", u.getLanguage(), new ArrayList());

			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(u.getLanguage(), cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("content2", content2_lt);
			context.put("content3", content3_lt);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(u.getLanguage(), cp));
			context.put("footer1", ReportUtil.getFooterText(u.getLanguage(), cp));
			context.put("footer2", content4_lt);
			context.put(SinglePurposeReportType.USER_SETTINGS_CHANGED_ALERT_REPORT.getName(), new UserSettingsChangedReport(loginName, change));
			fis = new FileInputStream(Report.USER_SETTINGS_CHANGED_ALERT.getTemplateDir());
			httpdis = new ReportSubstitutionStream(fis, context, Report.USER_SETTINGS_CHANGED_ALERT.getFilename(), loginName, "", "", "");

			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}

		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}
		return reportMailJob;
	}

	/**
	 * Renders the welcome mail. The company name appears in the subject and first paragraph, and
	 * the second paragraph carries the download page URL and the product short name for the user's
	 * client type.
	 */
	public static ReportMailJob buildWelcomeEmailReport(String loginName) throws IOException {
		OutputStreamWriter osw = null;
		FileInputStream fis = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();
		File tempFile = createTempReportFile(Report.WELCOME_EMAIL.getTempDir());
		try {

			User u = ServerContext.getDatabaseManager().getUser(loginName, "");
			CustomProperties cp = ReportUtil.getCustomProperties(u.getOwner());

			String productName = ReportUtil.getProductShortName(u.getClientType(), u.getLanguage(), cp);
			String companyName = ReportUtil.getCompanyName(u.getLanguage(), cp);
			String subjectName = "";
			if (Report.WELCOME_EMAIL.getEmailSubjectList().size() > 0) {
				subjectName = MessageBundle.getMessage(u.getLanguage(), (String) Report.WELCOME_EMAIL.getEmailSubjectList().get(0),
						companyName);
			}
			reportMailJob = new ReportMailJob(subjectName, tempFile);
			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", u.getLanguage(), new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			header_title_lc.add(u.getName());
			LocalizedText header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", u.getLanguage(), header_title_lc);
			ArrayList content1_lc = new ArrayList();
			content1_lc.add(companyName);
			LocalizedText content1_lt = new LocalizedText("jsp.cbs.obs.report.welcomeEmail.Content1", u.getLanguage(), content1_lc);

			ArrayList content2_lc = new ArrayList();
			// The download link is the owner's admin URL plus the fixed ShowDownload path, so each
			// owner's users get their own server address. The product name follows as the second
			// argument.
			content2_lc.add(ReportUtil.getAdminUrl(u.getOwner()) + "/cbs/system/ShowDownload.do");
			content2_lc.add(productName);

			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.welcomeEmail.Content2", u.getLanguage(), content2_lc);

			LocalizedText table_title_lt = new LocalizedText("jsp.cbs.obs.report.welcomeEmail.TableTitle", u.getLanguage(), new ArrayList());

			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", u.getLanguage(), new ArrayList());
			LocalizedText content3_lt = new LocalizedText("jsp.cbs.obs.report.welcomeEmail.Footer2", u.getLanguage(), new ArrayList());

			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(u.getLanguage(), cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("content2", content2_lt);
			context.put("table-title", table_title_lt);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(u.getLanguage(), cp));
			context.put("footer1", ReportUtil.getFooterText(u.getLanguage(), cp));
			context.put("footer2", content3_lt);
			context.put(SinglePurposeReportType.WELCOME_EMAIL_REPORT.getName(), new WelcomeEmailReport(loginName));

			fis = new FileInputStream(Report.WELCOME_EMAIL.getTemplateDir());
			httpdis = new ReportSubstitutionStream(fis, context, Report.WELCOME_EMAIL.getFilename(), loginName, "", "", "");

			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}

		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}
		return reportMailJob;
	}

	/**
	 * Renders the backup quota reminder. The usage percentage appears in the subject and the first
	 * paragraph, and the destination name is added only when one is given.
	 */
	public static ReportMailJob buildBackupQuotaReminderReport(String loginName, String destName, int usageInPercentage)
			throws IOException {
		OutputStreamWriter osw = null;
		FileInputStream fis = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();
		File tempFile = createTempReportFile(Report.BACKUP_QUOTA_REMINDER.getTempDir());
		try {

			User u = ServerContext.getDatabaseManager().getUser(loginName, "");
			CustomProperties cp = ReportUtil.getCustomProperties(u.getOwner());
			String subjectName = "";
			if (Report.BACKUP_QUOTA_REMINDER.getEmailSubjectList().size() > 0) {
				subjectName = MessageBundle.getMessage(
					u.getLanguage(),
					(String) Report.BACKUP_QUOTA_REMINDER.getEmailSubjectList().get(0),
					u.getName(),
					Integer.toString(usageInPercentage));
			}

			reportMailJob = new ReportMailJob(subjectName, tempFile);
			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", u.getLanguage(), new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			header_title_lc.add(u.getName());
			LocalizedText header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", u.getLanguage(), header_title_lc);
			ArrayList content1_lc = new ArrayList();
			content1_lc.add(Integer.toString(usageInPercentage));
			LocalizedText content1_lt = null;
			// A null or empty destination name selects the plain Content1 text with the percentage
			// alone. Otherwise the WithDestination text is used and the destination name is added
			// after the percentage.
			if (destName == null || "".equals(destName)) {
				content1_lt = new LocalizedText("jsp.cbs.obs.report.backupQuotaReminder.Content1", u.getLanguage(), content1_lc);
			} else {
				content1_lt = new LocalizedText("jsp.cbs.obs.report.backupQuotaReminder.Content1WithDestination", u.getLanguage(),
						content1_lc);
				content1_lc.add(destName);
			}
			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.backupQuotaReminder.Content2", u.getLanguage(), new ArrayList());
			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", u.getLanguage(), new ArrayList());
			LocalizedText content3_lt = new LocalizedText("jsp.cbs.obs.report.backupQuotaReminder.Footer2", u.getLanguage(), new ArrayList());

			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(u.getLanguage(), cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("content2", content2_lt);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(u.getLanguage(), cp));
			context.put("footer1", ReportUtil.getFooterText(u.getLanguage(), cp));
			context.put("footer2", content3_lt);
			fis = new FileInputStream(Report.BACKUP_QUOTA_REMINDER.getTemplateDir());
			httpdis = new ReportSubstitutionStream(fis, context, Report.BACKUP_QUOTA_REMINDER.getFilename(), loginName, "", "", "");

			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}

		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}
		return reportMailJob;
	}

	/**
	 * Renders the backup quota alert. Unlike the reminder it carries no percentage, and the
	 * destination name is the only possible argument of the first paragraph.
	 */
	public static ReportMailJob buildBackupQuotaAlertReport(String loginName, String destName) throws IOException {
		OutputStreamWriter osw = null;
		FileInputStream fis = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();
		File tempFile = createTempReportFile(Report.BACKUP_QUOTA_ALERT.getTempDir());
		try {

			User u = ServerContext.getDatabaseManager().getUser(loginName, "");
			CustomProperties cp = ReportUtil.getCustomProperties(u.getOwner());

			String subjectName = "";
			if (Report.BACKUP_QUOTA_ALERT.getEmailSubjectList().size() > 0) {
				subjectName = MessageBundle.getMessage(u.getLanguage(), (String) Report.BACKUP_QUOTA_ALERT.getEmailSubjectList().get(0),
						u.getName());
			}
			reportMailJob = new ReportMailJob(subjectName, tempFile);
			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", u.getLanguage(), new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			header_title_lc.add(u.getName());
			LocalizedText header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", u.getLanguage(), header_title_lc);
			ArrayList content1_lc = new ArrayList();
			LocalizedText content1_lt = null;
			// Without a destination name the plain text gets a fresh empty list. With one,
			// content1_lc receives the name and backs the WithDestination text.
			if (destName == null || "".equals(destName)) {
				content1_lt = new LocalizedText("jsp.cbs.obs.report.backupQuotaAlert.Content1", u.getLanguage(), new ArrayList());
			} else {
				content1_lt = new LocalizedText("jsp.cbs.obs.report.backupQuotaAlert.Content1WithDestination", u.getLanguage(), content1_lc);
				content1_lc.add(destName);
			}
			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.backupQuotaAlert.Content2", u.getLanguage(), new ArrayList());
			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", u.getLanguage(), new ArrayList());
			LocalizedText content3_lt = new LocalizedText("jsp.cbs.obs.report.backupQuotaAlert.Footer2", u.getLanguage(), new ArrayList());

			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(u.getLanguage(), cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("content2", content2_lt);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(u.getLanguage(), cp));
			context.put("footer1", ReportUtil.getFooterText(u.getLanguage(), cp));
			context.put("footer2", content3_lt);
			fis = new FileInputStream(Report.BACKUP_QUOTA_ALERT.getTemplateDir());
			httpdis = new ReportSubstitutionStream(fis, context, Report.BACKUP_QUOTA_ALERT.getFilename(), loginName, "", "", "");

			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}

		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}
		return reportMailJob;
	}

	/**
	 * Renders the forgot-password mail. The reset link goes in the second paragraph, while the
	 * first paragraph takes no arguments.
	 */
	public static ReportMailJob buildForgotPasswordReport(String loginName) throws IOException {
		OutputStreamWriter osw = null;
		FileInputStream fis = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();
		File tempFile = createTempReportFile(Report.FORGOT_PASSWORD_EMAIL.getTempDir());
		try {

			User u = ServerContext.getDatabaseManager().getUser(loginName, "");
			CustomProperties cp = ReportUtil.getCustomProperties(u.getOwner());

			String subjectName = "";
			if (Report.FORGOT_PASSWORD_EMAIL.getEmailSubjectList().size() > 0) {
				subjectName = MessageBundle.getMessage(u.getLanguage(),
					(String) Report.FORGOT_PASSWORD_EMAIL.getEmailSubjectList().get(0),
					u.getName());
			}

			reportMailJob = new ReportMailJob(subjectName, tempFile);

			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", u.getLanguage(), new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			header_title_lc.add(u.getName());
			LocalizedText header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", u.getLanguage(), header_title_lc);
			ArrayList content1_lc = new ArrayList();
			// The link is the owner's admin URL plus ResetPassword.do with the user's ID and the
			// current token from the forgot-password settings. It is built into content1_lc, which
			// feeds content2_lt.
			content1_lc.add(ReportUtil.getAdminUrl(u.getOwner()) + "/cbs/obs/access/user/profile/ResetPassword.do?uid="
					+ u.getID() + "&token=" + u.getForgotPasswordSettings().getToken());
			LocalizedText content1_lt = new LocalizedText("jsp.cbs.obs.report.forgotPasswordEmail.Content1", u.getLanguage(), new ArrayList());
			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.forgotPasswordEmail.Content2", u.getLanguage(), content1_lc);
			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", u.getLanguage(), new ArrayList());
			LocalizedText content3_lt = new LocalizedText("jsp.cbs.obs.report.forgotPasswordEmail.Footer2", u.getLanguage(), new ArrayList());

			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(u.getLanguage(), cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("content2", content2_lt);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(u.getLanguage(), cp));
			context.put("footer1", ReportUtil.getFooterText(u.getLanguage(), cp));
			context.put("footer2", content3_lt);

			fis = new FileInputStream(Report.FORGOT_PASSWORD_EMAIL.getTemplateDir());
			httpdis = new ReportSubstitutionStream(fis, context, Report.FORGOT_PASSWORD_EMAIL.getFilename(), loginName, "", "", "");

			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}

		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}
		return reportMailJob;
	}

	/**
	 * Renders the low disk space alert for the administrator. It is not tied to a user, so
	 * branding comes from ReportUtil.getCustomProperties with an empty owner, and the stream gets
	 * "" for login, set and job.
	 */
	public static ReportMailJob buildLowDiskSpaceReport(String diskPath, int percentageFree) throws IOException {
		OutputStreamWriter osw = null;
		FileInputStream fis = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();
		File tempFile = createTempReportFile(Report.LOW_DISK_SPACE_ALERT.getTempDir());

		try {

			CustomProperties cp = ReportUtil.getCustomProperties("");
			// The system report language is used when set and non-empty, otherwise "en".
			String lang = "en";
			if (CbsServer.getSettings().getSystemReportLanguage() != null
					&& !"".equals(CbsServer.getSettings().getSystemReportLanguage())) {
				lang = CbsServer.getSettings().getSystemReportLanguage();
			}

			String subjectName = "";
			if (Report.LOW_DISK_SPACE_ALERT.getEmailSubjectList().size() > 0) {
				// The subject is index 0 for the 80 to 90 band and index 1 for the over-90 band. A
				// percentage in neither band leaves the subject "" while the body is still
				// rendered.
				if (LowDiskSpaceRange.BETWEEN_80_TO_90.isBetweenRange(percentageFree)) {
					subjectName = MessageBundle.getMessage(
						lang,
						(String) Report.LOW_DISK_SPACE_ALERT.getEmailSubjectList().get(0),
						diskPath,
						Integer.toString(percentageFree));
				} else if (LowDiskSpaceRange.OVER_90.isBetweenRange(percentageFree)) {
					subjectName = MessageBundle.getMessage(
						lang,
						(String) Report.LOW_DISK_SPACE_ALERT.getEmailSubjectList().get(1),
						diskPath,
						Integer.toString(percentageFree));
				}
			}
			reportMailJob = new ReportMailJob(subjectName, tempFile);

			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", lang, new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			// The greeting is the literal name "Administrator" rather than a user name.
			header_title_lc.add("Administrator");
			LocalizedText header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, header_title_lc);
			ArrayList content1_lc = new ArrayList();
			content1_lc.add(diskPath);
			content1_lc.add(Integer.toString(percentageFree));
			LocalizedText content1_lt = new LocalizedText("jsp.cbs.obs.report.lowDiskSpace.Content1", lang, content1_lc);

			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.lowDiskSpace.Content2", lang, new ArrayList());
			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList());
			LocalizedText content3_lt = new LocalizedText("jsp.cbs.obs.report.lowDiskSpace.Footer2", lang, new ArrayList());

			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(lang, cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("content2", content2_lt);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(lang, cp));
			context.put("footer1", ReportUtil.getFooterText(lang, cp));
			context.put("footer2", content3_lt);
			fis = new FileInputStream(Report.LOW_DISK_SPACE_ALERT.getTemplateDir());
			httpdis = new ReportSubstitutionStream(fis, context, Report.LOW_DISK_SPACE_ALERT.getFilename(), "", "", "", "");

			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}

		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}
		return reportMailJob;
	}

	/**
	 * Renders the low destination space reminder. It follows the disk alert step for step with the
	 * destination name in place of the disk path, using the LowDestinationSpaceRange bands for the
	 * subject.
	 */
	public static ReportMailJob buildLowDestinationSpaceReport(String destinationName, int percentageFree) throws IOException {
		OutputStreamWriter osw = null;
		FileInputStream fis = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();
		File tempFile = createTempReportFile(Report.LOW_DESTINATION_SPACE_REMINDER.getTempDir());

		try {

			CustomProperties cp = ReportUtil.getCustomProperties("");
			String lang = "en";
			if (CbsServer.getSettings().getSystemReportLanguage() != null
					&& !"".equals(CbsServer.getSettings().getSystemReportLanguage())) {
				lang = CbsServer.getSettings().getSystemReportLanguage();
			}

			String subjectName = "";
			if (Report.LOW_DESTINATION_SPACE_REMINDER.getEmailSubjectList().size() > 0) {
				if (LowDestinationSpaceRange.BETWEEN_80_TO_90.isBetweenRange(percentageFree)) {
					subjectName = MessageBundle.getMessage(
						lang,
						(String) Report.LOW_DESTINATION_SPACE_REMINDER.getEmailSubjectList().get(0),
						destinationName,
						Integer.toString(percentageFree));
				} else if (LowDestinationSpaceRange.OVER_90.isBetweenRange(percentageFree)) {
					subjectName = MessageBundle.getMessage(
						lang,
						(String) Report.LOW_DESTINATION_SPACE_REMINDER.getEmailSubjectList().get(1),
						destinationName,
						Integer.toString(percentageFree));
				}
			}
			reportMailJob = new ReportMailJob(subjectName, tempFile);

			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", lang, new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			header_title_lc.add("Administrator");
			LocalizedText header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang, header_title_lc);
			ArrayList content1_lc = new ArrayList();
			content1_lc.add(destinationName);
			content1_lc.add(Integer.toString(percentageFree));
			LocalizedText content1_lt = new LocalizedText("jsp.cbs.obs.report.lowDestinationSpace.Content1", lang, content1_lc);

			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.lowDestinationSpace.Content2", lang, new ArrayList());
			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang, new ArrayList());
			// The footer reuses the lowDiskSpace Footer2 message key, so both alerts share one
			// footer text.
			LocalizedText content3_lt = new LocalizedText("jsp.cbs.obs.report.lowDiskSpace.Footer2", lang, new ArrayList());

			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(lang, cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("content2", content2_lt);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(lang, cp));
			context.put("footer1", ReportUtil.getFooterText(lang, cp));
			context.put("footer2", content3_lt);
			fis = new FileInputStream(Report.LOW_DESTINATION_SPACE_REMINDER.getTemplateDir());
			httpdis = new ReportSubstitutionStream(fis, context, Report.LOW_DESTINATION_SPACE_REMINDER.getFilename(), "", "", "", "");

			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}

		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}
		return reportMailJob;
	}

	/**
	 * Creates a uniquely named ".tmp" file in the default temporary-file directory, with the given
	 * prefix at the start of its name. File.createTempFile rejects a prefix shorter than three
	 * characters. deleteOnExit removes the file only when the JVM ends normally, so callers that
	 * send the mail earlier still find it.
	 */
	public static File createTempReportFile(String prefix) throws IOException {
		File tempFile = File.createTempFile(prefix, ".tmp");
		File parent = tempFile.getParentFile();
		// make sure that the temp folder exists
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		tempFile.deleteOnExit();
		return tempFile;
	}

	/**
	 * Same as createTempReportFile, but with the consolidated report's temp prefix placed before
	 * the given prefix and an ".html" suffix, so the file keeps an HTML extension when attached.
	 */
	public static File createConsolidatedTempFile(String prefix) throws IOException {
		File tempFile = File.createTempFile(Report.CONSOLIDATED_REPORT.getTempDir() + prefix, ".html");
		File parent = tempFile.getParentFile();
		// make sure that the temp folder exists
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		tempFile.deleteOnExit();
		return tempFile;
	}

	private static String getRestoreStatusColor(String status) {
		// Only these two exact status strings get their own colours. Any other value, including
		// null or an unknown status, falls through to orange.
		if ("RESTORE_STOP_SUCCESS".equals(status)) { // successful green
			return "#00CC00";
		} else if ("RESTORE_STOP_SUCCESS_WITH_ERROR".equals(status)) { // red
			return "#FF0000";
		}
		// other status is orange
		return "#FF6600";
	}

	/**
	 * @param groupName
	 *            user group whose owner's branding is used when systemReport is false
	 * @param reportRemoved
	 *            if true, the backup and restore report files are not attached
	 * @throws IOException
	 * */
	public static ReportMailJob buildConsolidatedEmailContent(String siteName, ArrayList<User> usernameList, String groupName,
			Date startDate, Date endDate, boolean systemReport, String systemOwner, boolean reportRemoved) throws IOException {
		// Builds the consolidated report mail for a list of users. It optionally zips their backup
		// and restore report files, always attaches the rendered consolidated HTML, then renders
		// the short mail body with the totals taken from that rendering.
		OutputStreamWriter osw = null;
		FileInputStream fis = null;
		InputStream httpdis = null;
		ReportMailJob reportMailJob = new ReportMailJob();

		// For a system report the language is the system report language, falling back to "en".
		// Otherwise it is the first user's language, and with an empty user list it stays "en".
		String lang1 = "en";

		if (systemReport) {
			if (CbsServer.getSettings().getSystemReportLanguage() != null
					&& !"".equals(CbsServer.getSettings().getSystemReportLanguage())) {
				lang1 = CbsServer.getSettings().getSystemReportLanguage();
			}
		} else {
			if (usernameList.size() > 0) {
				lang1 = usernameList.get(0).getLanguage();
			}
		}

		File tempFile = createTempReportFile(Report.CONSOLIDATED_EMAIL_CONTENT.getTempDir());
		try {
			// Branding starts from the default properties. A system report uses the system owner's
			// properties, and a group report uses the group owner's only when the named group
			// exists.
			CustomProperties cp = MessageBundle.defaultProperties;
			if (systemReport) {
				cp = ReportUtil.getCustomProperties(systemOwner);
			} else {
				UserGroup ug = ServerContext.getUserGroupList().getUserGroup(groupName);
				if (ug != null) {
					cp = ReportUtil.getCustomProperties(ug.getOwner());
				}
			}

			ArrayList attachments = new ArrayList();
			File parent = tempFile.getParentFile();
			long attachmentsTotalSize = 0;
			// When report files are not removed, each user's backup and restore report files in
			// the date range are gathered into two maps keyed by file name. Each non-empty map
			// becomes one zip attachment.
			if (!reportRemoved) {
				// zip the backup and restore report files
				Map<String, File> reportBackupFiles = new HashMap<String, File>();
				Map<String, File> reportRestoreFiles = new HashMap<String, File>();
				for (Iterator it = usernameList.iterator(); it.hasNext();) {
					User user = (User) it.next();
					collectUserReportFiles(user, startDate, endDate, reportBackupFiles, reportRestoreFiles);
				}
				// STORED writes entries without compression. The same ZipUtil instance serves both
				// zip sources.
				ZipUtil zipUtil = new ZipUtil(ZipOutputStream.STORED);

				if (reportBackupFiles.size() > 0) {
					attachments.add(new ManagedDataSource(new ZipMapSource(zipUtil, reportBackupFiles), "BackupReports.zip"));
				}

				if (reportRestoreFiles.size() > 0) {
					attachments.add(new ManagedDataSource(new ZipMapSource(zipUtil, reportRestoreFiles), "RestoreReports.zip"));
				}

				// Sums the byte lengths of the gathered backup report files whenever at least one
				// zip was added. The total is later given to the mail job as its size limit.
				if (attachments.size() > 0) {
					for (Map.Entry<String, File> attachment : reportBackupFiles.entrySet()) {
						attachmentsTotalSize += attachment.getValue().length();
					}
				}
			}

			// attach user report in email
			ReportResult rr = buildConsolidatedReport(siteName, usernameList, startDate, endDate, systemReport, lang1);

			attachments.add(
				new com.ixdaria.afc.mail.ManagedDataSource(
					new com.ixdaria.afc.mail.LocalFileSource(rr.getFile()),
					"DailyUserReport.html"));

			String subjectName = "";
			// The subject's only argument is the group name, also for system reports.
			if (Report.CONSOLIDATED_EMAIL_CONTENT.getEmailSubjectList().size() > 0) {
				subjectName = MessageBundle.getMessage(
					lang1,
					(String) Report.CONSOLIDATED_EMAIL_CONTENT.getEmailSubjectList().get(0),
					groupName);
			}

			reportMailJob = new ReportMailJob(subjectName, tempFile, attachments);
			reportMailJob.setSizeLimit(attachmentsTotalSize);

			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", lang1, new ArrayList());
			ArrayList header_title_lc = new ArrayList();
			header_title_lc.add(siteName);
			LocalizedText header_title_lt = null;

			header_title_lt = new LocalizedText("jsp.cbs.obs.report.general.HeaderTitle", lang1, header_title_lc);
			ArrayList content1_lc = new ArrayList();
			String fileName = "DailyUserReport.html";

			// The first paragraph names the attachment and the report's end date as "yyyy-MM-dd".
			content1_lc.add(fileName);
			content1_lc.add(com.ixdaria.afc.util.DateUtil.format(endDate, "yyyy-MM-dd"));
			LocalizedText content1_lt = new LocalizedText("jsp.cbs.obs.report.consolidatedEmailContent.Content1", lang1, content1_lc);

			ArrayList content2_lc = new ArrayList();
			// Both counts come from the ReportResult that buildConsolidatedReport handed to its
			// problem and issue sections. They are read only after that method has written the
			// whole file.
			content2_lc.add(Integer.toString(rr.getTotalCount()));

			LocalizedText content2_lt = new LocalizedText("jsp.cbs.obs.report.consolidatedEmailContent.Content2", lang1, content2_lc);

			LocalizedText content3_lt = new LocalizedText("jsp.cbs.obs.report.consolidatedEmailContent.Content3", lang1, new ArrayList());

			ArrayList content4_lc = new ArrayList();
			content4_lc.add(Integer.toString(rr.getFailedCount()));
			LocalizedText content4_lt = new LocalizedText("jsp.cbs.obs.report.consolidatedEmailContent.Content4", lang1, content4_lc);

			String content5 = MessageBundle.getMessage(lang1, "jsp.cbs.obs.report.consolidatedEmailContent.Content5");
			// With report files removed, the fifth paragraph switches to the ReportRemoved text.
			// The admin record looked up for the first user's owner is passed as its argument, and
			// an empty user list looks up an empty owner.
			if (reportRemoved) {
				String owner = "";
				if (usernameList.size() > 0) {
					owner = usernameList.get(0).getOwner();
				}
				Admin admin = CbsServer.getAdminManager().getAdmin(owner);
				content5 = MessageBundle.getMessage(
					lang1,
					"jsp.cbs.obs.report.consolidatedEmailContent.Content5ReportRemoved",
					admin);

			}

			LocalizedText sincerely_lt = new LocalizedText("jsp.cbs.obs.report.general.Sincerely", lang1, new ArrayList());
			// The footer reuses the lowDiskSpace Footer2 key, as the destination alert does.
			LocalizedText footer2_lt = new LocalizedText("jsp.cbs.obs.report.lowDiskSpace.Footer2", lang1, new ArrayList());

			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("embedded-link", "cid:default.large.gif");
			context.put("img-alt", ReportUtil.getCompanyName(lang1, cp));
			context.put("title", header_title_lt);
			context.put("content1", content1_lt);
			context.put("content2", content2_lt);
			context.put("content3", content3_lt);
			context.put("content4", content4_lt);
			context.put("content5", content5);
			context.put("sincerely", sincerely_lt);
			context.put("ixdaria-support-team", ReportUtil.getSupportTeamName(lang1, cp));
			context.put("footer1", ReportUtil.getFooterText(lang1, cp));
			context.put("footer2", footer2_lt);
			fis = new FileInputStream(Report.CONSOLIDATED_EMAIL_CONTENT.getTemplateDir());
			httpdis = new ReportSubstitutionStream(fis, context, Report.CONSOLIDATED_EMAIL_CONTENT.getFilename(), "", "", "", "");

			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}

		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}

		return reportMailJob;
	}

	/**
	 * Renders the consolidated report HTML into a new temp file and returns a ReportResult
	 * pointing at it. The template's tabs are filled from localised labels and section report
	 * objects. The same ReportResult is passed to every problem and issue section, so the caller
	 * can read totals gathered during rendering.
	 */
	public static ReportResult buildConsolidatedReport(String headerName, ArrayList<User> usernameList, Date startDate, Date endDate,
			boolean systemReport, String lang) throws IOException {
		// The prefix is the current time to the second. createTempFile still adds its own unique
		// part, so two reports made in the same second get different names.
		File tempFile = createConsolidatedTempFile(
			com.ixdaria.afc.util.DateUtil.format(Calendar.getInstance().getTime(), "yyyy-MM-dd-HH-mm-ss"));
		FileInputStream fis = null;
		OutputStreamWriter osw = null;
		InputStream httpdis = null;
		ReportResult rr = new ReportResult();
		// The file is recorded before rendering, so the result already points at it even if
		// rendering fails part way.
		rr.setFile(tempFile);
		try {
			LocalizedText email_title_lt = new LocalizedText("jsp.cbs.obs.report.general.EmailTitle", lang, new ArrayList());
			ArrayList report_title_lc = new ArrayList();

			report_title_lc.add(headerName);
			LocalizedText report_title_lt = null;
			report_title_lt = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.ReportTitle", lang, report_title_lc);

			ArrayList generated_time_lc = new ArrayList();
			// The generated time uses a pattern with weekday, day, month, year, time and zone
			// name, in the JVM's default time zone as chosen by DateUtil.
			generated_time_lc.add(com.ixdaria.afc.util.DateUtil.format(new Date(System.currentTimeMillis()), "EEE, d MMM yyyy HH:mm:ss z"));
			LocalizedText generated_time_lt = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.GeneratedTime", lang, generated_time_lc);

			LocalizedText web_view_lt = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.WebView", lang, new ArrayList());
			LocalizedText print_view_lt = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.PrintView", lang, new ArrayList());
			LocalizedText problems_tab_lt = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.ProblemsTab", lang, new ArrayList());
			LocalizedText issues_tab_lt = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.IssuesTab", lang, new ArrayList());
			LocalizedText activities_tab_lt = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.ActivitiesTab", lang, new ArrayList());
			LocalizedText statistics_tab_lt = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.StatisticsTab", lang, new ArrayList());

			LocalizedText system_problems_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.SystemProblemsTab",
				lang,
				new ArrayList());
			LocalizedText backup_problems_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.BackupProblemsTab",
				lang,
				new ArrayList());
			LocalizedText restore_problems_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.RestoreProblemsTab",
				lang,
				new ArrayList());
			LocalizedText replication_problems_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.ReplicationProblemsTab",
				lang,
				new ArrayList());
			LocalizedText redirection_problems_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.RedirectionProblemsTab",
				lang,
				new ArrayList());

			LocalizedText system_security_issues_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.SystemSecurityIssuesTab",
				lang,
				new ArrayList());
			LocalizedText users_issues_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.UsersIssuesTab",
				lang,
				new ArrayList());
			LocalizedText backup_sets_issues_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.BackupSetsIssuesTab",
				lang,
				new ArrayList());

			LocalizedText backup_jobs_activities_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.BackupJobsActivitiesTab",
				lang,
				new ArrayList());
			LocalizedText restore_jobs_activities_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.RestoreJobsActivitiesTab",
				lang,
				new ArrayList());
			LocalizedText setting_changes_activities_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.SettingChangesActivitiesTab",
				lang,
				new ArrayList());

			LocalizedText users_statistics_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.UsersStatisticsTab",
				lang,
				new ArrayList());
			LocalizedText data_transfer_statistics_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.DataTransferStatisticsTab",
				lang,
				new ArrayList());
			LocalizedText disk_storage_usage_statistics_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.DiskStorageUsageStatisticsTab",
				lang,
				new ArrayList());
			LocalizedText backup_jobs_data_transfer_statistics_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.BackupJobsDataTransferStatisticsTab",
				lang,
				new ArrayList());
			LocalizedText restore_jobs_data_transfer_statistics_tab_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.RestoreJobsDataTransferStatisticsTab",
				lang,
				new ArrayList());
			LocalizedText unit_lt = new LocalizedText("jsp.cbs.obs.report.consolidatedReport.Unit", lang, new ArrayList());

			LocalizedText compressed_uncompressed_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.CompressedUncompressed",
				lang,
				new ArrayList());
			LocalizedText file_size_compressed_uncompressed_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.FileSizeCompressedUncompressed",
				lang,
				new ArrayList());
			LocalizedText file_size_downloaded_lt = new LocalizedText(
				"jsp.cbs.obs.report.consolidatedReport.FileSizeDownloaded",
				lang,
				new ArrayList());

			// Unlike the mail bodies, this context has no logo, support team or footer entries. It
			// holds the page title, view switch labels and one label per tab and sub-tab, each
			// keyed by the placeholder the consolidated template uses.
			Map context = new HashMap();
			context.put("email-title", email_title_lt);
			context.put("report-title", report_title_lt);
			context.put("generated-time", generated_time_lt);
			context.put("web-view", web_view_lt);
			context.put("print-view", print_view_lt);
			context.put("problems-tab", problems_tab_lt);
			context.put("issues-tab", issues_tab_lt);
			context.put("activities-tab", activities_tab_lt);
			context.put("statistics-tab", statistics_tab_lt);

			context.put("system-problems-tab", system_problems_tab_lt);
			context.put("backup-problems-tab", backup_problems_tab_lt);
			context.put("restore-problems-tab", restore_problems_tab_lt);
			context.put("replication-problems-tab", replication_problems_tab_lt);
			context.put("redirection-problems-tab", redirection_problems_tab_lt);

			context.put("system-security-issues-tab", system_security_issues_tab_lt);
			context.put("users-issues-tab", users_issues_tab_lt);
			context.put("backup-sets-issues-tab", backup_sets_issues_tab_lt);

			context.put("backup-jobs-activities-tab", backup_jobs_activities_tab_lt);
			context.put("restore-jobs-activities-tab", restore_jobs_activities_tab_lt);
			context.put("setting-changes-activities-tab", setting_changes_activities_tab_lt);

			context.put("users-statistics-tab", users_statistics_tab_lt);
			context.put("data-transfer-statistics-tab", data_transfer_statistics_tab_lt);
			context.put("disk-storage-usage-statistics-tab", disk_storage_usage_statistics_tab_lt);
			context.put("backup-jobs-data-transfer-statistics-tab", backup_jobs_data_transfer_statistics_tab_lt);
			context.put("restore-jobs-data-transfer-statistics-tab", restore_jobs_data_transfer_statistics_tab_lt);
			context.put("unit", unit_lt);

			context.put("compressed-uncompressed", compressed_uncompressed_lt);
			context.put("file-size-compressed-uncompressed", file_size_compressed_uncompressed_lt);
			context.put("file-size-downloaded", file_size_downloaded_lt);
			// This alert text is a plain localised string rather than a LocalizedText, resolved
			// once here.
			context.put("ie-version-alert-msg", MessageBundle.getMessage(lang, "jsp.cbs.obs.report.consolidatedReport.IEVersionAlertMsg"));

			// Problem and issue sections receive the shared ReportResult, and the system,
			// replication, redirection and security sections also get the systemReport flag.
			// Activity and statistics sections get no ReportResult. User statistics and disk
			// storage get no date range either.
			context.put(
				ConsolidatedReportType.BACKUP_PROBLEM.getName(),
				new com.ixdaria.cbs.core.rpt.consolidated.problems.BackupProblemReport(
						usernameList,
						startDate,
						endDate,
						rr,
						lang));
			context.put(ConsolidatedReportType.SYSTEM_PROBLEM.getName(),
				new SystemProblemReport(usernameList, startDate, endDate, systemReport, rr, lang));
			context.put(
				ConsolidatedReportType.RESTORE_PROBELM.getName(),
				new com.ixdaria.cbs.core.rpt.consolidated.problems.RestoreProblemReport(usernameList, startDate, endDate, rr, lang));
			context.put(
				ConsolidatedReportType.REPLICATION_PROBLEM.getName(),
				new com.ixdaria.cbs.core.rpt.consolidated.problems.ReplicationProblemReport(
						usernameList,
						startDate,
						endDate,
						systemReport,
						rr,
						lang));
			context.put(
				ConsolidatedReportType.REDIRECTION_PROBLEM.getName(),
				new com.ixdaria.cbs.core.rpt.consolidated.problems.RedirectionProblemReport(
						usernameList,
						startDate,
						endDate,
						systemReport,
						rr,
						lang));

			context.put(ConsolidatedReportType.BACKUP_JOBS_ACTIVITIES.getName(),
				new BackupJobsActivityReport(usernameList, startDate, endDate, lang));
			context.put(ConsolidatedReportType.RESTORE_JOBS_ACTIVITIES.getName(),
				new RestoreJobActivitiesReport(usernameList, startDate, endDate, lang));
			context.put(ConsolidatedReportType.SETTING_CHANGE_ACTIVITIES.getName(),
				new SettingChangeActivitiesReport(usernameList, startDate, endDate, lang));

			context.put(ConsolidatedReportType.USER_STATISTICS.getName(), new UserStatisticsReport(usernameList, lang));

			context.put(ConsolidatedReportType.BACKUP_JOB_DATA_TRANSFER_STATISTICS.getName(),
				new BackupJobStatisticsReport(usernameList, startDate, endDate, lang));
			context.put(ConsolidatedReportType.RESTORE_JOB_DATA_TRANSFER_STATISTICS.getName(),
				new RestoreJobReport(usernameList, startDate, endDate, lang));
			context.put(ConsolidatedReportType.DISK_STORAGE_USAGE_STATISTICS.getName(), new DiskStorageReport(usernameList, lang));

			context.put(
				ConsolidatedReportType.SYSTEM_SECURITY_ISSUE.getName(),
				new com.ixdaria.cbs.core.rpt.consolidated.issues.SystemSecurityIssueReport(
						usernameList,
						startDate,
						endDate,
						systemReport,
						rr,
						lang));
			context.put(ConsolidatedReportType.USER_ISSUE.getName(), new UserIssueReport(usernameList, rr, lang));
			context.put(
				ConsolidatedReportType.BACKUP_SET_ISSUE.getName(),
				new com.ixdaria.cbs.core.rpt.consolidated.issues.BackupSetIssueReport(usernameList, startDate, endDate, rr, lang));
			// The template is streamed through the substitution stream with "" for login, set and
			// job, since this report spans many users.
			fis = new FileInputStream(Report.CONSOLIDATED_REPORT.getTemplateDir());
			httpdis = new ReportSubstitutionStream(fis, context, Report.CONSOLIDATED_REPORT.getFilename(), "", "", "", "");

			osw = new OutputStreamWriter(new FileOutputStream(tempFile), Charset.forName("UTF-8").newEncoder());

			int c;
			while ((c = httpdis.read()) != -1) {
				osw.write(c);
			}
		} finally {
			if (fis != null) {
				fis.close();
			}
			if (osw != null) {
				osw.close();
			}
			if (httpdis != null) {
				httpdis.close();
			}
		}
		return rr;
	}

	/**
	 * For every backup set and destination of the user, walks each day from startDate to endDate
	 * inclusive. It gathers backup report files into reportBackupFiles and restore report files
	 * into reportRestoreFiles, keyed by file name. Null entries in the set list are skipped.
	 */
	public static void collectUserReportFiles(User user, Date startDate, Date endDate, Map<String, File> reportBackupFiles,
			Map<String, File> reportRestoreFiles) {
		for (Iterator bsit = user.getBackupSetList().iterator(); bsit.hasNext();) {
			BackupSet backupset = (BackupSet) bsit.next();

			if (backupset != null) {
				for (Iterator destIt = backupset.getDestinationSettings().getDestinationList().iterator(); destIt.hasNext();) {
					AbstractDestination destination = (AbstractDestination) destIt.next();
					// A copy of startDate is advanced day by day, so the original start stays
					// available for the time filter in collectReportFiles.
					Date startDateDummy = startDate;

					// Day by day and inclusive of the end day: a range covering three calendar
					// days runs three times per destination.
					while (ReportUtil.isNotAfterDay(startDateDummy, endDate)) {
						collectReportFiles(user, backupset, destination,
								ReportGenerator.backupReportPath(
									user,
									backupset.getID(),
									com.ixdaria.afc.util.DateUtil.format(startDateDummy, "yyyy-MM-dd"),
									destination.getID()),
								startDate, endDate, reportBackupFiles);
						// The restore path does not depend on the destination, so the same folder
						// is scanned once per destination. Because the map is keyed by file name,
						// repeated finds collapse into one entry.
						collectReportFiles(user, backupset, destination,
								ReportGenerator.restoreReportPath(
									user,
									backupset.getID(),
									com.ixdaria.afc.util.DateUtil.format(startDateDummy, "yyyy-MM-dd")),
								startDate, endDate, reportRestoreFiles);
						startDateDummy = ReportUtil.nextDay(startDateDummy);
					}
				}
			}
		}
	}

	/**
	 * Scans the parent directory of the given path, not the path itself, and keeps files whose
	 * name starts with a job time inside the range. Matches are put into reportFiles under their
	 * file name.
	 */
	private static void collectReportFiles(User user, BackupSet backupSet, AbstractDestination destination, String folder,
			Date startDate, Date endDate, Map<String, File> reportFiles) {
		File parent = new File(folder).getParentFile();

		// A missing parent directory simply adds nothing.
		if (parent.isDirectory()) {
			FolderIterator ids = FolderIterator.getInstance(parent.getPath());

			while (ids.hasNext()) {
				String filename = (String) ids.next();
				File f = new File(parent, filename);

				// Entries the iterator lists but that PlatformFileUtil.exists3 does not confirm
				// are skipped.
				if (!(PlatformFileUtil.exists3(f))) {
					continue;
				}

				// file names start with the job time, optionally followed by "+..."
				Date date = com.ixdaria.afc.util.DateUtil.parse(filename.split("\\+")[0], "yyyy-MM-dd-HH-mm-ss");

				// Both bounds are exclusive, so a file stamped exactly at startDate or endDate is
				// left out. Names that do not parse as a date are ignored. A later file with the
				// same name replaces an earlier one in the map.
				if (date != null && date.after(startDate) && date.before(endDate)) {
					reportFiles.put(f.getName(), f);
				}
			}
		}
	}

}
