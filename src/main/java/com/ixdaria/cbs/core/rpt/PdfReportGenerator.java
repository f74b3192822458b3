package com.ixdaria.cbs.core.rpt;

import lombok.SneakyThrows;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexError;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.restoreDrill.CombinedRestoreDrillBackupFileIterator;
import com.ixdaria.afc.bfs.restoreDrill.CombinedRestoreDrillDataIterator;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillData;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillDataIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.Cell2;
import com.ixdaria.cbs.Column2;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.PdfTable;
import com.ixdaria.cbs.PdfTableWriter;
import com.ixdaria.cbs.PercentUtil;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.RestoreLogWriter;
import com.ixdaria.cbs.RestoreReport;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.core.rpt.individual.BackupJobReport;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.report.EditLog;
import com.ixdaria.cbs.obs.access.user.report.EditRestoreDrillReport;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.api.json.report.GetBackupJobReport;
import com.ixdaria.obs.api.json.report.GetRestoreJobReport;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreDrillJob;
import com.ixdaria.obs.core.emailreport.ReportEmailSender;
import com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr.HostType;
import com.ixdaria.obs.core.serverRun.RestoreDrillManager;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.Util$StatusBean; // the built status bean Util.getStatusBean returns (never imported)
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.rpt.LogFile;
import com.ixdaria.obx.rpt.LogParser;
import com.ixdaria.obx.rpt.MergedRecordIterator;
import com.ixdaria.obx.rpt.RecordIterator;
import com.ixdaria.obx.rpt.ReportLayout;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.management.AbstractRestoreDrillJobManager;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;
import com.ibm.icu.text.DecimalFormat;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.text.Format;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields: everything it reads comes from its arguments, the static fields below
 * and the server's static configuration accessors, and every report goes to a file path that a
 * caller supplies or that the helpers derive.
 */
public class PdfReportGenerator implements ConsolidatedReport
{

    /**
     * Literal delimiters for composed cell text: the round pair wraps a data size in
     * describeDataState, and the square pair wraps the upload-size part of the size legend in
     * writeBackupReport.
     */
    private static final String STR_BRACE_LEFT = "(";

    private static final String STR_BRACE_RIGHT = ")";

    private static final String STR_BRACKET_LEFT = "[";

    private static final String STR_BRACKET_RIGHT = "]";

    /**
     * Break characters given to drawTableRow by addRestoreDrillFileSection. By contrast, the chunk
     * section passes a newline to drawTableRows and the drill log section passes an empty array.
     */
    private static final char[] chunkLineBreaks = { ',' };

    /**
     * Joins a positive group number to the data token in describeDataState, so group 2 yields a
     * token that starts with 2-.
     */
    private static final String STR_HYPHEN = "-";

    /**
     * Every PdfTableWriter and PdfTable in this class is built with this page size, so changing it
     * re-lays out all three report kinds at once.
     */
    static final PDRectangle pageSize = PDRectangle.A4;

    static final Color backgroundColor = new Color(246, 246, 246);

    static final Color borderColor = new Color(204, 204, 204);

    /**
     * statusColor and endStatusColor return only successColor, warningColor or errorColor; the
     * backup summary's status row uses ReportUtil.getStatusColor instead.
     */
    private static final Color successColor = new Color(00, 204, 00);

    private static final Color warningColor = new Color(255, 102, 00);

    static final Color errorColor = new Color(255, 00, 00);

    /**
     * Shared size format passed to SizeUtil.formatSize together with a unit suffix. With at most
     * three significant digits, a value of 12.345 is shown as 12.3 and 0.12345 as 0.123.
     */
    public static final Format sizeFormat = new DecimalFormat();
    /**
     * The cast is required because the field is typed as java.text.Format; only the ICU
     * DecimalFormat instance behind it offers setMaximumSignificantDigits.
     */
    static
    {
        ((DecimalFormat) sizeFormat).setMaximumSignificantDigits(3);
    }

    private static final Pattern macAddressPattern;
    static
    {
        // Anchored at the start of the name: six two-digit groups of uppercase hexadecimal digits
        // joined by hyphens, the usual written form of a hardware address. Group 1 holds exactly
        // those seventeen characters, so a directory name that merely begins with such an address
        // still yields the bare address as its key. Lowercase digits do not match, and such names
        // are used whole.
        macAddressPattern = Pattern.compile("^(([0-9A-F]{2}-){5}([0-9A-F]{2}))");
    }

    /**
     * Header fill and alternating row fill handed to every PdfTable here; the header color also
     * goes to every PdfTableWriter.
     */
    private static final Color headerColor = new Color(214, 214, 214);

    private static final Color alternateRowColor = new Color(230, 230, 230);

    private static File[] fontFiles;
    static
    {
        // Resolved once when the class loads, from ServerConfig.homeDir, so the home directory
        // must be set before this class is first used. Every PdfTableWriter here receives this
        // one-element array of TrueType font files.
        fontFiles = new File[] { new File(ServerConfig.homeDir.getPath() + File.separator + "font" + File.separator + "CODE2000.TTF") };
    }

    /**
     * Returns the PDF path for one restore drill job, generating the file only if it does not
     * exist yet. The result depends on the case: an empty string when the backup set is unknown,
     * the path when a file already exists or was just written, and null when no job row matches or
     * generation failed with anything other than a missing log. A missing drill log surfaces as
     * FileNotFoundException, so callers must handle three kinds of result plus that exception.
     */
    public String generatePdfRestoreDrillReport(User user, String backupSetId, String destinationId, String fileName, Locale locale) throws FileNotFoundException
    {
        // Debug Memory Usage
        if(DebugFlags.memoryDebug)
        {
            // Memory snapshot printed to standard output only while DebugFlags.memoryDebug is set.
            // It pairs with the "after" snapshot at the end of the method, so the two can be
            // compared for one job.
            Runtime r = Runtime.getRuntime();
            System.out.println("[Debug:MemoryUsage] " + String.format("[ReportGenerator:RestoreDrill](before) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), r.totalMemory(), r.freeMemory()) + " User = " + user.getName() + " Job = " + fileName);
        }
        // An unknown backup set is logged as an email report error and stops the method before any
        // path is built or any database lookup is done.
        BackupSet backupSet = user.getBackupSet(backupSetId);
        if (backupSet == null)
        {
            ServerConfig.getSystemLogger().logEvent("[ReportGenerator.generatePdfRestoreDrillReport] " + "Backup set \"" + backupSetId + "\" not found for restore drill job \"" + fileName + "\"", user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
            return ("");
        }

        // The path is home/pdf/restoredrill/<set>/<destination>+<job>.pdf; the destination comes
        // before the job name here, the reverse of the backup report naming.
        String fileString = buildRestoreDrillPdfPath(user.getHomeDir(), backupSetId, fileName, destinationId);

        File file = new File(fileString);
        // An existing file is returned as it is, without checking whether the job row changed
        // since it was written. Removing the file is the only way to make this method rebuild it.
        if (FileUtil.exists(file))
        {
            return fileString;
        }

        // The job row is keyed by user, set, destination and the job id parsed from fileName. No
        // row means no PDF, and the method returns null. (findRestoreDrillJob -> RestoreDrillManagementDb.findJobByUniqueKey: the row of this key row)
        RestoreDrillJob$Row row = CbsConfig.getCbsDb().findJobByUniqueKey(RestoreDrillJob.newKeyRow(user.getID(), backupSetId, destinationId, RestoreDrillManager.parseJobId(fileName)));

        // With no matching row nothing is generated, and the final existence check returns null.
        if (row != null)
        {
            try
            {
                // Passes null for the drill cloud, logo, footer and logs directory.
                // generateRestoreDrillReport then loads the logo and footer from the owner's
                // branding. Because the cloud is null, the six file and chunk sections return
                // without drawing, leaving only the summary, key and log sections. The cxp User is
                // accepted where the cloud User type is declared, so it is a subtype of it.
                generateRestoreDrillReport(null, locale, null, null, user.getHomeDir(), null, fileString, user, backupSet.getID(), fileName, row);
            }
            catch (FileNotFoundException e)
            {
                // A missing drill log is passed on to the caller unchanged; any other failure is
                // logged below, and the method falls through to the existence check.
                throw e;
            }
            catch (Exception e)
            {
                ServerConfig.getSystemLogger().logException("[ReportGenerator.generatePdfRestoreDrillReport] " + "Restore drill report is not generated for backup set '" + backupSet.getName() + " (" + backupSet.getID() + ")', " + "job '" + fileName + "', " + "error '" + e.getMessage() + "'", e, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
            }
        }

        // Debug Memory Usage
        if(DebugFlags.memoryDebug)
        {
            Runtime r = Runtime.getRuntime();
            System.out.println("[Debug:MemoryUsage] " + String.format("[ReportGenerator:RestoreDrill](after) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), r.totalMemory(), r.freeMemory()) + " User = " + user.getName() + " Job = " + fileName);
        }        
        // The result depends only on whether a file now exists at the path.
        return (FileUtil.exists(file)) ? fileString : null; // newly generated file
    }

    /**
     * Builds or refreshes one backup PDF per destination the job wrote to. For each destination it
     * finds the job summary record and skips the destination when the PDF on disk is newer than
     * the job's end. Otherwise it moves an older PDF aside, checks that the record belongs to this
     * user, set and job, writes the report and stores the rebuilt record. A failure for one
     * destination is logged and its partial PDF renamed, and the loop goes on with the next
     * destination; nothing is returned or thrown.
     */
    public void generatePdfBackupReports(List<File> logFiles, User user, String backupSetId, String fileName, Locale locale, boolean isDBS, TimeZone tz)
    {
        // An unknown backup set is logged at info level only, and no destination is processed.
        BackupSet backupSet = user.getBackupSet(backupSetId);
        if (backupSet == null)
        {
            ServerConfig.getSystemLogger().logEvent("[ReportGenerator.generatePdfBackupReport] " + "Skip generating PDF backup report for backup set with invalid ID  '" + backupSetId + "', " + "job '" + fileName + "'", user.getLongLoginName(), "",
            SystemLog.Type.EmailReportInfo);

            return;
        }

        // Fetched once and reused for the first record lookup of every destination.
        DbsManager dbsManager = ServerConfig.getDbsManager();

        // The destination list comes from the job summary log for this user, set and job, so
        // destinations that never received the job get no report.
        for (String destination : com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog.getBackupJobDestinations(user, backupSetId, fileName))
        {
            // Debug Memory Usage
            if(DebugFlags.memoryDebug)
            {
                Runtime r = Runtime.getRuntime();
                System.out.println("[Debug:MemoryUsage] " + String.format("[ReportGenerator:Backup](before) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), r.totalMemory(), r.freeMemory()) + " User = " + user.getName() + " BackupSet = " + backupSetId + " Destination = " + destination);
            }
            if (DebugFlags.backupJobReportDebug)
            {
                ServerConfig.getSystemLogger().logEvent("Generating PDF backup report for user = " + user.getName() + ", BSet ID = " + backupSetId + ", job =" + fileName + ", dest = " + destination, user.getLongLoginName(), "", SystemLog.Type.EmailReportInfo);
            }

            String fileString = buildBackupPdfPath(user, backupSetId, fileName, destination);
            File file = new File(fileString);
            // -1 marks a missing file. It is below any job end time, so the skip test below never
            // fires for an absent PDF.
            long existingReportTime = FileUtil.exists(file) ? FileUtil.lastModified(file) : -1;

            try
            {
                BackupJobLogRecord jobSummaryRecord = dbsManager.getBackupJobLog(user.getLongLoginName(), backupSetId, fileName, destination, new LoginUser());

                // The fallback runs only for IDs of at most five characters: a five-character ID
                // is retried with the empty ID, a six-character one is not.
                if (jobSummaryRecord == null && destination != null && destination.length() <= 5)
                {
                    // Check if it is a system destination with empty string as destination ID 
                    jobSummaryRecord = ServerConfig.getDbsManager().getBackupJobLog(user.getLongLoginName(), backupSetId, fileName, "", new LoginUser());
                }

                // Still no record means no report and no rename for this destination.
                if (jobSummaryRecord == null)
                {
                    ServerConfig.getSystemLogger().logEvent("[ReportGenerator.generatePdfBackupReport] " + "Invalid backup job summary record for backup set '" + backupSetId + "', " + "job '" + fileName + "'", user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
                    continue;
                }

                // Worked case: a PDF modified at 1000 for a job that ended at 900 is kept and
                // skipped, and one modified at 800 is renamed and rebuilt. An absent file (-1) or
                // a time of 0 takes neither branch, so the new report is simply written at the
                // path.
                if (existingReportTime > jobSummaryRecord.getEndTime())
                {
                    ServerConfig.getSystemLogger().logEvent("[ReportGenerator.generatePdfBackupReport] " + "PDF already exists and skip generating PDF report'" + backupSetId + "', " + "job '" + fileName + "' " + FileUtil.lastModified(file) + "'", user.getLongLoginName(), "", SystemLog.Type.EmailReportInfo);
                    continue;
                }
                else if (existingReportTime > 0)
                {
                    //renaming old file
                    String newFileName = file.getAbsolutePath() + "." + Long.toHexString(existingReportTime) + ".bak";
                    // The backup name carries the old file's modification time in hexadecimal, so
                    // a time of 255 gives <path>.ff.bak. Successive stale copies of one report
                    // therefore get distinct names.
                    ServerConfig.getSystemLogger().logEvent("[ReportGenerator.generatePdfBackupReport] " + "Found outdated PDF backup report for '" + backupSetId + "', " + "job '" + fileName + "', " + "last modified time = '" + existingReportTime + "', " + "rename to '" + newFileName + "'", user.getLongLoginName(), "",
                    SystemLog.Type.EmailReportInfo);

                    FileUtil.renameTo(file, new File(newFileName));
                }

                // Resolves the record's login name to a user name, so the next test compares like
                // with like.
                String userRealName = ServerConfig.getUserManager().getUserName(jobSummaryRecord.getLoginName());
                // When the record's owner, backup set or job name does not match, the destination
                // is passed over silently: no PDF is written and no record is saved.
                if (user.getName().equals(userRealName) && backupSetId.equals(jobSummaryRecord.getBackupSet()) && fileName.equals(jobSummaryRecord.getJobName()))
                {

                    // The JSON object returned here supplies the start and end times and every
                    // counter that writeBackupSummary reads by key.
                    JSONObject backupOutputJsonObj = GetBackupJobReport.getBackupReport(new LoginUser(user.getOwner(), ""), user, backupSetId, fileName, destination, isDBS, jobSummaryRecord, false, true, false, false, tz);

                    // Status built from the stored record before it is rebuilt.
                    // addBackupSummarySection recomputes it from the rebuilt record and uses that
                    // instead whenever the record is present.
                    Util$StatusBean reportStatus = Util.getStatusBean(false, false, jobSummaryRecord.getEndTime(), jobSummaryRecord.getEndStatus(), jobSummaryRecord.getBackupSize(), "backup_job", jobSummaryRecord.getStatusKey(), WebResources.getLanguageCode(locale));
                    BackupJobLogRecord updatedRecord = writeBackupReport(logFiles, locale, fileString, backupOutputJsonObj, user, backupSetId, fileName, destination, reportStatus, jobSummaryRecord, isDBS);

                    // The rebuilt record is stored only after the whole PDF was written; a null
                    // result means the summary could not be rebuilt, and nothing is saved.
                    if (updatedRecord != null)
                    {
                        ServerConfig.getJobSummaryDb().updateBackupJobSummary(updatedRecord, null); // DbsManager.getJobSummaryDb().save(record, true) -> the job summary DB's whole-row update (null columns: all)
                    }
                }
            }
            catch (Exception e)
            {
                ServerConfig.getSystemLogger().logException("[ReportGenerator.generatePdfBackupReport] " + "Generate PDF backup report failure for backup set '" + backupSetId + "', " + "job '" + fileName + "', " + "destination '" + destination + "', " + "error '" + e.getMessage() + "'", e, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);

                // Unlike the stale-copy rename, this name uses the current time in hexadecimal
                // rather than the file's own modification time.
                String newFileName = fileString + "." + Long.toHexString(System.currentTimeMillis()) + ".bak";

                // A partial PDF left by the failure would be newer than the job's end time, so the
                // next run would skip it at the freshness test above. Moving it aside lets the
                // next run rebuild it.
                if (FileUtil.exists(file))
                {
                    FileUtil.renameTo(file, new File(newFileName));
                    ServerConfig.getSystemLogger().logEvent("[ReportGenerator.generatePdfBackupReport] " + "PDF report renamed to " + newFileName, user.getLongLoginName(), "", SystemLog.Type.EmailReportInfo);
                }
            }
            finally
            {
                if (DebugFlags.memoryDebug)
                {
                    Runtime r = Runtime.getRuntime();
                    System.out.println("[Debug:MemoryUsage] " + String.format("[ReportGenerator:Backup](after) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), r.totalMemory(), r.freeMemory()) + " User = " + user.getLongLoginName() + " BackupSet = " + backupSetId + " Destination = " + destination);
                }
            }
        }
    }

    /**
     * Writes the full backup PDF and returns the rebuilt job summary record, or null when the
     * summary could not be rebuilt. Sections are drawn in a fixed order: title, summary, key note,
     * cluster section for cluster sets, settings, logs, size legend and file list. SneakyThrows
     * lets checked exceptions from the PDF writer pass undeclared to generatePdfBackupReports,
     * which logs them. The finally block finishes the writer even after a failure, so a partial
     * file can be left at the path for the caller to rename.
     */
    @SneakyThrows
    private BackupJobLogRecord writeBackupReport(List<File> logFiles, Locale locale, String fileString, JSONObject backupOutputJsonObj, User user, String backupSetId, String fileName, String destination, Util$StatusBean reportStatus, BackupJobLogRecord backupJobSummaryRcd, boolean isDBS) throws ReportException
    {
        File file = new File(fileString);
        File reportDir = file.getParentFile();

        // Creates the per-day report directory on first use.
        if (!reportDir.exists())
        {
            FileUtil.mkdirs(reportDir);
        }

        BackupJobLogRecord updatedRecord = null;

        File imageFile = null;
        List<File> imageFileList = null;

        PdfTableWriter pdfWriter = null;

        try
        {
            BackupSet backupSet = user.getBackupSet(backupSetId);

            // Only a null list triggers the search. An empty list from the caller is kept as it is
            // and leads to the job-record fallback in the log and file sections.
            if (logFiles == null)
            {
                // If log files are not passed, find log files from possible locations
                logFiles = findBackupLogFiles(user.getComputerNameDirList(), backupSetId, fileName, backupSet);
            }

            // Check if list of log files from the list of directories is valid 
            if (SystemInfo.compareVersionNumber(backupJobSummaryRcd.getRunVersion(), "7.0.0.0") >= 0 && logFiles.size() < 1)
            {
                ServerConfig.getSystemLogger().logEvent("[ReportGenerator.generatePdfBackupReport] " + "Client log is not found for '" + backupSetId + "', " + "job '" + fileName + "'", user.getLongLoginName(), "", SystemLog.Type.EmailReportInfo);
                throw new ReportException("Client log is not found for v7 client");
            }

            // The rebuilt record is not saved here; it is drawn into the summary and returned for
            // the caller to store.
            updatedRecord = writeBackupSummary(user, backupSetId, fileName, backupOutputJsonObj, backupJobSummaryRcd, false);

            // No PDF writer has been opened yet at this point, so this null return leaves no file
            // behind.
            if (updatedRecord == null)
            {
                ServerConfig.getSystemLogger().logEvent("[ReportGenerator.generatePdfBackupReport] " + "Invalid backup job summary record for backup set '" + backupSetId + "', " + "job '" + fileName + "'", user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
                return null;
            }

            CustomProperties brandingProps = ReportUtil.getBrandingProperties(user.getOwner());
            final String footerText = ReportUtil.getFooterText(user.getLanguage(), brandingProps);
            imageFileList = ReportUtil.getFileList(user.getOwner());
            // The first file of the owner's branding list is used as the logo, so that list must
            // not be empty; the whole list is deleted in the finally block.
            imageFile = imageFileList.get(0);
            // Footer text reaches every page through the CellFactory; the numeric layout arguments
            // are the same in all three report writers of this class.
            pdfWriter = new PdfTableWriter(file, pageSize, 10, 10, 47, 35, false, fontFiles, imageFile.getAbsolutePath(), Color.BLACK, headerColor, new CellFactory(this, "", footerText), null, 0);
            // Text calls throughout pass 20 for the title, 13 for section headings and 6 for notes
            // as the third argument, and place each line a fixed step below the writer's current
            // Y.
            pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupJob.full.Title"), 0, 20, 20, pdfWriter.getCurrentY() -30);

            pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupJob.full.summary.Title"), 0, 13, 20, pdfWriter.getCurrentY() - 20);

            Policy userPolicy = PolicyUtil.getUserPolicy(user, false);
            QuotaSettings quotaSettings = userPolicy.getUserSettings().getQuotaSettings();
            // Missing quota settings count as compressed, so sizes then show compressed values in
            // the summary, logs and file list.
            boolean isCompress = quotaSettings == null || quotaSettings.isCompress();
            // The user's email report setting turns on upload-size output; it is narrowed by run
            // version before the log and file sections.
            boolean hasUserSetDisplayUploadSize = userPolicy.getUserSettings().getEmailReportSettings().getBackupReportSettings().isIncludeUploadSize();

            // The summary receives the setting before that narrowing, so its upload-size row
            // appears whenever the user enabled it, whatever the run version.
            addBackupSummarySection(locale, pdfWriter, user, backupSetId, fileName, destination, reportStatus, updatedRecord, isCompress, hasUserSetDisplayUploadSize, userPolicy);
            pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.KeySymbol") + " " + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupJob.full.summary.Key"), 0, 6, 20, pdfWriter.getCurrentY() - 10);

            // The cluster and settings sections need the backup set object; without it the report
            // goes straight to the logs.
            if (backupSet != null)
            {
                if (backupSet.isCluster()) 
                {
                    addClusterSection(locale, pdfWriter, backupSet, updatedRecord);
                }
                pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupJob.full.settings.Title"), 0, 13, 20, pdfWriter.getCurrentY() - 20);
                addSettingsSection(locale, pdfWriter, backupSet, userPolicy);
            }

            // Reports of runs older than 7.0.0.0 are legacy reports
            boolean isLegacyReport = SystemInfo.compareVersionNumber(updatedRecord.getRunVersion(), "7.0.0.0") < 0;

            pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupJob.full.logs.Title"), 0, 13, 20, pdfWriter.getCurrentY() - 20);
            if (hasUserSetDisplayUploadSize)
            {
                // Upload size is only shown for runs newer than 9.12.0.13
                hasUserSetDisplayUploadSize = updatedRecord != null && SystemInfo.compareVersionNumber(updatedRecord.getRunVersion(), "9.12.0.13") > 0;
            }

            addBackupLogsSection(locale, pdfWriter, logFiles, destination, user, backupSetId, fileName, isDBS, isCompress, hasUserSetDisplayUploadSize, isLegacyReport);

            pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupJob.full.files.Title"), 0, 13, 20, pdfWriter.getCurrentY() - 20);

            // Worked legend: with compression and upload size both on, the first line reads "Size:
            // [Upload size / ] Compressed size / Uncompressed size" in the localized labels,
            // followed by one explanatory line for each term shown.
            if (hasUserSetDisplayUploadSize || isCompress)
            {
                // The legend's first line sits 10 below the current Y, and each explanatory line
                // sits 5 below the previous one.
                int legendGap = 10;
                String legendText = "";
                if (isCompress)
                {
                    legendText = WebResources.getResourceMessage(locale, "jsp.obs.policy.userSettings.quota.CompressedSize") + " / " + WebResources.getResourceMessage(locale, "jsp.obs.policy.userSettings.quota.UncompressedSize");
                }
                else
                {
                    legendText = WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Size");
                }

                if (hasUserSetDisplayUploadSize)
                {
                    legendText = STR_BRACKET_LEFT + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.UploadSize") + " / " + STR_BRACKET_RIGHT + " " + legendText;
                }

                legendText = WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Size") + ": " + legendText;
                pdfWriter.drawText(legendText, 0, 6, 20, pdfWriter.getCurrentY() - legendGap);

                int legendGapLine = 5;
                if (hasUserSetDisplayUploadSize)
                {
                    // The explanations after the localized labels are fixed English text, so they
                    // are not translated with the rest of the report.
                    legendText = WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.UploadSize") + ": Uploaded file size to storage";
                    pdfWriter.drawText(legendText, 0, 6, 20, pdfWriter.getCurrentY() - legendGapLine);
                }
                if (isCompress)
                {
                    legendText = WebResources.getResourceMessage(locale, "jsp.obs.policy.userSettings.quota.CompressedSize") + ": Calculated size for compressing original file";
                    pdfWriter.drawText(legendText, 0, 6, 20, pdfWriter.getCurrentY() - legendGapLine);
                    legendText = WebResources.getResourceMessage(locale, "jsp.obs.policy.userSettings.quota.UncompressedSize") + ": Raw data size without compression / encryption / deduplication";
                    pdfWriter.drawText(legendText, 0, 6, 20, pdfWriter.getCurrentY() - legendGapLine);
                }
            }

            // The file list comes last and uses the same log files, compression flag and
            // upload-size flag as the log section.
            addBackupFilesSection(destination, locale, pdfWriter, logFiles, user, backupSetId, fileName, isDBS, isCompress, hasUserSetDisplayUploadSize, isLegacyReport);
        }
        finally
        {
            // Runs on every exit. On the early null return and on the missing-log exception,
            // imageFileList and pdfWriter are still null.
            ReportEmailSender.deleteTempFiles(imageFileList);

            if (pdfWriter != null)
            {
                pdfWriter.finish();
            }
        }

        return updatedRecord;
    } //--writeBackupReport

    /**
     * Rebuilds the job summary record from the job's JSON output without saving it. Start and end
     * times are parsed in the user's locale and time zone, and only when both parse does it call
     * addBackupJobSummary, whose returned record becomes the result. When the end time is empty,
     * either time fails to parse, or that call throws (the throw is logged), the input record is
     * returned unchanged.
     */
    private BackupJobLogRecord writeBackupSummary(User user, String backupSetID, String backupJobId, JSONObject backupOutputObj, BackupJobLogRecord backupJobSummaryRcd, boolean isTempDayReport)
    {
        BackupJobLogRecord updatedRecord = backupJobSummaryRcd; // default is starting with what input given

        // get locale and timezone
        Locale locale = WebResources.getLocale(user.getLanguage());
        TimeZone tz = DateUtil.getTimeZone(user.getTimezone());

        // StartTime and EndTime are read before the try block, so a JSON object without either key
        // throws JSONException to the caller instead of being logged here.
        Date startTime = DateUtil.parseDate(backupOutputObj.getString("StartTime"), "yyyy-MM-dd HH:mm:ss", locale, tz);
        String endTimeStr = backupOutputObj.getString("EndTime");
        // An empty EndTime means no end time, and therefore no rebuild.
        Date endTime = "".equals(endTimeStr) ? null : DateUtil.parseDate(endTimeStr, "yyyy-MM-dd HH:mm:ss", locale, tz);

        try
        {
            if (DebugFlags.backupJobReportDebug)
            {
                ServerConfig.getSystemLogger().logEvent("[ReportGenerator.writeBackupSummary] " + "Try update backup summary for backup set '" + backupSetID + "', " + "job '" + backupJobId + "', " + "destination '" + backupJobSummaryRcd.getDestinationName() + "', " + "report '" + backupOutputObj, user.getLongLoginName(), "",
                SystemLog.Type.EmailReportError);
            }

            if (startTime != null && endTime != null)
            {
                // Counters, sizes and the upload size come from the JSON, while the run version
                // and the destination type and name are copied from the input record. The final
                // false keeps the result out of the database.
                updatedRecord = ServerConfig.getDbsManager().addBackupJobSummary(
                        user, // user,
                        backupSetID, // backupSetId,
                        backupJobId, // job,
                        startTime.getTime(), // startTime,
                        endTime.getTime(), // endTime,
                        backupOutputObj.getString("FromIp"), // ip,

                        backupOutputObj.getLong("NumOfNewFiles"), // numOfNewFiles,
                        backupOutputObj.getLong("TotalNewFilesSize"), // totalNewFilesSize,
                        backupOutputObj.getLong("TotalUnzipNewFilesSize"), // totalUnzipNewFilesSize,
                        backupOutputObj.getLong("NumOfUpdatedFiles"), // numOfUpdatedFiles,
                        backupOutputObj.getLong("TotalUpdatedFilesSize"), // totalUpdatedFilesSize,
                        backupOutputObj.getLong("TotalUnzipUpdatedFilesSize"), // totalUnzipUpdatedFilesSize,
                        backupOutputObj.getLong("NumOfDeletedFiles"), // numOfDeletedFiles,
                        backupOutputObj.getLong("TotalDeletedFilesSize"), // totalDeletedFilesSize,
                        backupOutputObj.getLong("TotalUnzipDeletedFilesSize"), // totalUnzipDeletedFilesSize,
                        backupOutputObj.getLong("NumOfMovedFiles"), // numOfMovedFiles,
                        backupOutputObj.getLong("TotalMovedFilesSize"), // totalMovedFilesSize,
                        backupOutputObj.getLong("TotalUnzipMovedFilesSize"), // totalUnzipMovedFilesSize,
                        backupOutputObj.getLong("NumOfUpdatedPermissionFiles"), // numOfUpdatedPermissionFiles,
                        backupOutputObj.getLong("TotalUpdatedPermissionFileSize"), // totalUpdatedPermissionFileSize,
                        backupOutputObj.getLong("TotalUnzipUpdatedPermissionFilesSize"), // totalUnzipUpdatedPermissionFilesSize,
                        backupJobSummaryRcd.getRunVersion(), // runVersion,
                        backupJobSummaryRcd.getDestinationType(), // destinationType,
                        backupJobSummaryRcd.getDestinationName(), // destinationName,
                        backupOutputObj.getLong("NumOfNewDirCount"), // numOfNewDir,
                        backupOutputObj.getLong("NumOfNewLinkDirCount"), // numOfNewLinkDir,
                        backupOutputObj.getLong("NumOfNewLinkFileCount"), // numOfNewLinkFile,
                        backupOutputObj.getLong("NumOfDeletedDirCount"), // numOfDelDir,
                        backupOutputObj.getLong("NumOfDeletedLinkDirCount"), // numOfDelLinkDir,
                        backupOutputObj.getLong("NumOfDeletedLinkFileCount"), // numOfDelLinkFile,
                        backupOutputObj.getLong("TotalUploadSize"), // size,
                        isTempDayReport, // dailyRec,
                        false); // saveToDB

            }
        }
        catch (Exception ex)
        {
            // A missing JSON counter or a failed rebuild is logged, and the input record is
            // returned as it was.
            ServerConfig.getSystemLogger().logException("[ReportGenerator.writeBackupSummary] " + "Failed to write backup summary for backup set '" + backupSetID + "', " + "job '" + backupJobId + "', " + "destination '" + backupJobSummaryRcd.getDestinationName() + "', " + "error '" + ex.getMessage() + "'", ex, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
        }

        return updatedRecord;
    } //--writeBackupSummary

    public static List<File> getBackupLogFiles(User user, BackupSet set, BackupJobLogRecord job)
    {
        if(user == null || set == null || job == null)
        {
            return null;
        }

        List<File> logFiles = findBackupLogFiles(user.getComputerNameDirList(), job.getBackupSet(), job.getJobName(), set);
        if (SystemInfo.compareVersionNumber(job.getRunVersion(), "7.0.0.0") >= 0 && logFiles.size() < 1)
        {
            return null;
        }
        return logFiles;
    }

    /**
     * The Backup and Restore wrappers differ only in the log subfolder searched.
     */
    public static ArrayList<File> findBackupLogFiles(List<File> srcDirs, String backupSet, String jobName, BackupSet set)
    {
        return findLogFiles(srcDirs, backupSet, jobName, "Backup", set);
    }

    public static ArrayList<File> findRestoreLogFiles(List<File> srcDirs, String backupSet, String jobName, BackupSet set)
    {
        return findLogFiles(srcDirs, backupSet, jobName, "Restore", set);
    }

    /**
     * Collects a job's log files across the user's computer-name directories, looking in
     * <dir>/log/<backup set>/<log type> and asking EditLog for the job's file there. A null
     * directory list, set ID or job name gives an empty list. Without a set object, every found
     * file is kept. For a cluster set, one file is kept per file name and per host key; for any
     * other set, only the single largest file survives.
     */
    public static ArrayList<File> findLogFiles(List<File> srcDirs, String backupSet, String jobName, String logType, BackupSet set)
    {
        ArrayList<File> logFiles = new ArrayList<File>();

        if (srcDirs == null || backupSet == null || jobName == null)
        {
            return logFiles;
        }
        // Two separate duplicate filters for clusters: one on the file name and one on the host
        // key taken from the directory name.
        HashSet<String> foundLogFileSet = new HashSet<String>();
        HashSet<String> macAddrSet = new HashSet<String>();
        // Directories are searched in list order, which decides ties: the first file found wins
        // among equal candidates.
        for (File sourceDir : srcDirs)
        {
            File dir = new File(sourceDir, "log");
            dir = new File(dir, backupSet);

            File logPath = new File(dir, logType);
            File fle = EditLog.getLogFile(logPath, jobName);

            // Directories without a log for this job are skipped.
            if (fle == null)
            {
                continue;
            }
            else if (set != null)
            {
                if (set.isCluster())
                {
                    // The file name is recorded before the host test, so a file dropped by the
                    // host test below still blocks a later file of the same name.
                    if (!foundLogFileSet.add(fle.getName()))
                    {
                        continue;
                    }
                    // The last path element of the computer-name directory. When it begins with a
                    // hardware address, only that address is the key, so two directories of one
                    // host that differ in the rest of their name count once.
                    String dirName = FileUtil.getFileName(sourceDir.getAbsolutePath()); // this can be ip or mac account directory
                    Matcher matcher = macAddressPattern.matcher(dirName);
                    String key = matcher.find() ? matcher.group(1) : dirName;

                    if (!macAddrSet.add(key))
                    {
                        continue;
                    }
                }
                else
                {
                    // Keep only the largest log file
                    long maxFileLen = maxFileLength(logFiles);
                    // Replace only when the kept file is empty or smaller. Worked case: sizes 100,
                    // 300 and 200 leave just the 300 file, and two files of equal size keep the
                    // first. A kept file of length 0 is replaced by the next one found, even
                    // another empty one. An empty list reports -1, so the first file is always
                    // taken.
                    if (!(maxFileLen <= 0 || maxFileLen < fle.length()))
                    {
                        continue;
                    }
                    // The list is emptied before adding, so a non-cluster set never yields more
                    // than one file.
                    logFiles.clear();
                }
            }
            logFiles.add(fle);
        }

        return logFiles;
    }

    /**
     * Largest file length in the list, or -1 for a null or empty list; a file that does not exist
     * counts as length 0 under the File.length contract.
     */
    private static long maxFileLength(ArrayList<File> logFiles)
    {
        long max = -1;
        if (logFiles == null)
        {
            return max;
        }

        for (File file : logFiles)
        {
            if(max >= file.length())
            {
                continue;
            }
            max = file.length();
        }

        return max;
    }

    /**
     * Draws the two-column label and value table of the backup summary. Sizes follow the
     * compressed flag, and the job status is recomputed from the passed record when it is present.
     * Destination statistics come from the set's destination object for this destination ID. The
     * table is placed 10 below the current Y and drawn in one call.
     */
    @SneakyThrows
    private void addBackupSummarySection(Locale locale, PdfTableWriter pdfWriter, User user, String backupSetId, String jobName, String destination, Util$StatusBean succ, BackupJobLogRecord summary, boolean compressed, boolean hasUserSetDisplayUploadSize, Policy userPolicy)
    {
        String destinationName = ReportManager.getDestinationLabel(summary, user, backupSetId, locale);

        List<Column2> columns = new ArrayList<Column2>();
        // Label and value widths of 100 and 450 add up to 550, the width of every label and value
        // table in this class.
        columns.add(new Column2("", 100.0F));
        columns.add(new Column2("", 450.0F));

        int x = 0;
        int y = pdfWriter.getCurrentY() - 10;

        ArrayList<Cell2[]> rows = new ArrayList<Cell2[]>();

        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.User"), user.getName());

        BackupSet backupSet = user.getBackupSet(backupSetId);
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.BackupSet"), backupSet == null ? "" : backupSet.getName() + " (" + backupSetId + ")");
        // The runner row appears only for sets that run on the server. A runner ID of CBS gets an
        // empty label but has a non-empty ID, so its row is added with an empty value; an empty ID
        // adds no row.
        if(backupSet != null && backupSet.isRunOnServer())
        {
            String serverJobRunnerId = summary.getServerJobRunnerId();
            String serverJobRunnerLabel = getServerJobRunnerLabel(serverJobRunnerId, locale);
            if(serverJobRunnerLabel != null && !serverJobRunnerId.isEmpty())
            {
                addRow(rows, WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.ServerJobRunner"), serverJobRunnerLabel);
            }
        }

        // Each step of this chain tolerates a missing link, and a missing statistics bean later
        // becomes an empty size value rather than an error.
        AbstractDestination destObj = backupSet == null ? null : backupSet.getDestination(destination);
        Statistics statsObj = destObj == null ? null : destObj.getStatistics();
        StatisticsBean stats = statsObj == null ? null : statsObj.getDataArea();
        StatisticsBean retentionDataStats = statsObj == null ? null : statsObj.getRetentionArea();
        StatisticsBean recycleBinStats = statsObj == null ? null : statsObj.getRecycleBin();

        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.Destination"), destinationName);

        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.DataSize"), formatSizeOf(compressed, stats));

        // The retention row appears only when the retention area holds data in either size.
        if(retentionDataStats != null && (retentionDataStats.getUncompressedSize() > 0 || retentionDataStats.getCompressedSize() > 0))
        {
            addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.RetentionSize"), formatSizeOf(compressed, retentionDataStats));
        }
        // The recycle bin is always listed, and always as its compressed size, whatever the user's
        // compression setting; with no statistics its value is empty.
        addRow(rows, ObxMessages.MessageBundle.getMessage("RECYCLE_BIN", locale), formatSizeOf(true, recycleBinStats));

        // The first element is the backup quota, the second the remaining quota.
        String[] quotaStr = BackupJobReport.getDestinationQuota(user, destObj, compressed, userPolicy, locale);
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.missedScheduleReport.BackupQuota"), quotaStr[0]);
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.missedScheduleReport.RemainingQuota"), quotaStr[1]);

        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.BackupJob"), jobName);

        Util$StatusBean overrideStates = summary == null ? null : Util.getStatusBean(false, false, summary.getEndTime(), summary.getEndStatus(), summary.getBackupSize(), "backup_job", summary.getStatusKey(), WebResources.getLanguageCode(locale));
        String status = overrideStates == null ? succ.getStatus() : overrideStates.getStatus();
        String statusKey = overrideStates == null ? succ.getStatusKey() : overrideStates.getStatusKey();
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.JobStatus"), status, ReportUtil.getStatusColor(statusKey));

        // The not-started-hosts row is limited to cluster sets whose stored status key marks a
        // missed schedule host.
        if(backupSet != null && backupSet.isCluster() && StringUtil.isEqual("BS_MISSED_SCHEDULE_HOST", summary.getStatusKey()))
            addRow(rows, WebResources.getResourceMessage(locale, "jsp.system.log.backupJob.jsp.Status.MissedScheduleHost"), summary.getNotStartedHosts());
        
        String pattern = DateUtil.getDateTimePattern(WebResources.getLanguageCode(locale), true, true, true);
        TimeZone userTZ = DateUtil.getTimeZone(user.getTimezone());
        String timeRange = DateUtil.formatDate(summary.getStartTime(), pattern, locale, userTZ);
        
        // The end part is left blank when the end time is 0 or the status says the backup is not
        // finished, so the cell then ends with a hyphen and a space.
        timeRange += " - " + (summary.getEndTime() == 0 || StringUtil.isEqual("BS_BACKUP_NOT_FINISHED", statusKey) ? "" : DateUtil.formatDate(new Date(summary.getEndTime()), pattern, locale, userTZ));
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupJob.full.summary.StartEnd"), timeRange);
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.IpAddress"), summary.getIpAddress());

        // Each change category picks its compressed or uncompressed size by the same flag, which
        // keeps every summary size consistent with the data-size row above.
        long nt_fs_ne_sz = compressed ? summary.getNewCompressedSize() : summary.getNewUncompressedSize();
        long nt_fs_update_sz = compressed ? summary.getUpdatedCompressedSize() : summary.getUpdatedUncompressedSize();
        long nt_fs_update_permission_sz = compressed ? summary.getAttrCompressedSize() : summary.getAttrUncompressedSize();
        long nt_fs_de_sz = compressed ? summary.getDeletedCompressedSize() : summary.getDeletedUncompressedSize();
        long nt_fs_mv_sz = compressed ? summary.getMovedCompressedSize() : summary.getMovedUncompressedSize();

        // File rows show the count followed by the formatted size in parentheses; directory and
        // link rows show counts only.
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.NewFiles") + " " + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.KeySymbol"), summary.getNewFileCount() + " (" + SizeUtil.formatSize(nt_fs_ne_sz, sizeFormat, "B") + ")");
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.NewDirectories"), Long.toString(summary.getNewDirCount()));
        // Links count link directories and link files together.
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.NewLinks"), Long.toString(summary.getNewLinkDirCount() + summary.getNewLinkFileCount()));

        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.UpdatedFiles") + " " + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.KeySymbol"), summary.getUpdatedFileCount() + " (" + SizeUtil.formatSize(nt_fs_update_sz, sizeFormat, "B") + ")");
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.AttributesChangedFiles") + " " + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.KeySymbol"), summary.getAttrChangedFileCount() + " (" + SizeUtil.formatSize(nt_fs_update_permission_sz, sizeFormat, "B") + ")");

        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.DeletedFiles") + " " + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.KeySymbol"), summary.getDeletedFileCount() + " (" + SizeUtil.formatSize(nt_fs_de_sz, sizeFormat, "B") + ")");
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.DeletedDirectories"), Long.toString(summary.getDeletedDirCount()));
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.DeletedLinks"), Long.toString(summary.getDeletedLinkDirCount() + summary.getDeletedLinkFileCount()));

        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.MovedFiles") + " " + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.KeySymbol"), summary.getMovedFileCount() + " (" + SizeUtil.formatSize(nt_fs_mv_sz, sizeFormat, "B") + ")");

        if(hasUserSetDisplayUploadSize)
        {
            addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.UploadSize"), SizeUtil.formatSize(summary.getUploadSize(), sizeFormat, "B"));
        }

        // Deduplication savings appear only when there is a backup set and the record reports
        // savings; the value is built by backupStatsText.
        if (backupSet != null && (summary.hasDedupSaving()))
        {
            addRow(rows, ObxMessages.MessageBundle.getMessage("DEDUPLICATION_SAVING", locale), backupStatsText(summary));
        }

        // Summary-style tables use the PdfTable constructor that takes an extra false before the
        // colors; the settings, log and file tables use the one without it.
        PdfTable backupSummaryTable = new PdfTable(2.0F, //
                columns, rows.iterator(), //
                10.0F, //
                20.0F, //
                pageSize, false, //
                6.0F, //
                false, headerColor, alternateRowColor);

        pdfWriter.drawTable(0, backupSummaryTable, x, y);
    }

    /**
     * Builds a display label for a server job runner ID. Null, empty and CBS give an empty string,
     * and an ID with no configured runner gives the bare ID. Otherwise the label is the host type
     * label, the localized colon, a space, the runner name and the ID in parentheses. Known host
     * types are replaced by localized labels; any other container type string is shown as it is.
     */
    public static String getServerJobRunnerLabel(String serverJobRunnerId, Locale locale)
    {
        String serverJobRunnerLabel = "";
        if(serverJobRunnerId != null && !serverJobRunnerId.isEmpty() && !"CBS".equals(serverJobRunnerId))
        {
            EditConfigBean.ServerJobRunner serverJobRunner = CbsConfig.getConfigBean().getServerJobRunner(serverJobRunnerId);
            serverJobRunnerLabel = serverJobRunnerId;
            if(serverJobRunner != null)
            {                
                String containerType = serverJobRunner.getContainerType();
                // Comparison is against the enum names, so the stored container type must match
                // their exact case to get a localized label.
                if(HostType.ON_PREM.name().equals(containerType))
                {
                    containerType = WebResources.getResourceMessage(locale, "jsp.system.config.serverJobRunner.OnPremises");
                }
                else if(HostType.AZURE.name().equals(containerType))
                {
                    containerType = WebResources.getResourceMessage(locale, "jsp.system.config.serverJobRunner.AzureContainerInstance");
                }
                else if(HostType.GCP.name().equals(containerType))
                {
                    containerType = WebResources.getResourceMessage(locale, "jsp.system.config.serverJobRunner.GoogleCloudRun");
                }
                serverJobRunnerLabel = containerType + WebResources.getResourceMessage(locale, "GLOBAL.Label.Colon") + " " + serverJobRunner.getName() + " (" + serverJobRunnerId + ")";
            }
        }
        return serverJobRunnerLabel;
    }

    /**
     * Null statistics become an empty string, so a missing destination prints a blank value
     * instead of failing.
     */
    private String formatSizeOf(boolean compressed, StatisticsBean stats)
    {
        if (stats == null)
        {
            return "";
        }
        return compressed ? SizeUtil.formatSize(stats.getCompressedSize()) : SizeUtil.formatSize(stats.getUncompressedSize());
    }

    /**
     * Draws the cluster section from the rebuilt record. Sets of the two VM cluster kinds get VM
     * titles and labels and no PF rows; every other cluster set gets database wording plus the two
     * PF rows. Each missing value prints as a dashed placeholder.
     */
    @SneakyThrows
    private void addClusterSection(Locale locale, PdfTableWriter pdfWriter, BackupSet set, BackupJobLogRecord updatedRecord)
    {
        boolean hasVmSomething = set.isHyperVCluster() || set.isProxmoxVECluster();
        
        pdfWriter.drawText(WebResources.getResourceMessage(locale, hasVmSomething ? "jsp.cbs.obs.report.backupJob.full.cluster.VMTitle" : "jsp.cbs.obs.report.backupJob.full.cluster.DBTitle"), 0, 13, 20, pdfWriter.getCurrentY() - 20);
        
        List<Column2> columns = new ArrayList<Column2>();
        columns.add(new Column2("", 100.0F));
        columns.add(new Column2("", 450.0F));

        int x = 0;
        int y = pdfWriter.getCurrentY() - 10;

        ArrayList<Cell2[]> rows = new ArrayList<Cell2[]>();
        
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupJob.full.cluster.StartedHost"), orDash(updatedRecord.getStartHosts()));
        
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupJob.full.cluster.EndedHost"), orDash(updatedRecord.getEndHosts()));

        addRow(rows, WebResources.getResourceMessage(locale, hasVmSomething ? "jsp.cbs.obs.report.backupJob.full.cluster.SuccessVM" : "jsp.cbs.obs.report.backupJob.full.cluster.SuccessDB"), orDash(updatedRecord.getSuccessDb()));
        
        addRow(rows, WebResources.getResourceMessage(locale, hasVmSomething ? "jsp.cbs.obs.report.backupJob.full.cluster.MissedVM" : "jsp.cbs.obs.report.backupJob.full.cluster.MissedDB"), orDash(updatedRecord.getPendingDb()));

        if(!hasVmSomething)
        {
            addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupJob.full.cluster.SuccessPF"), orDash(updatedRecord.getSuccessPf()));
            addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupJob.full.cluster.MissedPF"), orDash(updatedRecord.getPendingPf()));
        }
        
        PdfTable clusterSummaryTable = new PdfTable(2.0F, 
            columns, rows.iterator(),
            10.0F, 
            20.0F, 
            pageSize, false,
            6.0F, 
            false, headerColor, alternateRowColor);

        pdfWriter.drawTable(0, clusterSummaryTable, x, y);
    }

    /**
     * Null and empty strings both become a dash placeholder padded with one space on each side.
     */
    private String orDash(String input)
    {
        return input == null || StringUtil.isEqual("", input) ? " --- " : input;
    }

    /**
     * Color for a restore status key: green for OK; orange for user interrupted, completed with
     * warning and error interrupted; red for anything else, including keys not named here.
     */
    private Color statusColor(String statusKey)
    {
        if ("jsp.system.log.backupJob.jsp.Status.OK".equals(statusKey))
            return successColor;
        if ("jsp.system.log.backupJob.jsp.Status.UserInterrupted".equals(statusKey))
            return warningColor;
        if ("jsp.system.log.backupJob.jsp.Status.CompletedWithWarn".equals(statusKey))
            return warningColor;
        if ("jsp.system.log.backupJob.jsp.Status.ErrorInterrupted".equals(statusKey))
            return warningColor;
        return errorColor;
    }

    /**
     * Green for SUCCESS, red for ERROR and orange for any other value, null included, so a drill
     * without an end status shows an empty status in orange.
     */
    private Color endStatusColor(EndStatus endStatus)
    {
        if (EndStatus.SUCCESS == endStatus)
            return successColor;
        else if (EndStatus.ERROR == endStatus)
            return errorColor;
        return warningColor;
    }

    /**
     * Maps a destination to the resource key of its type label. A pooled destination wins before
     * its type is read, and known cloud types map to fixed keys. An unknown type yields the common
     * prefix plus the type name, and a null destination yields an empty string.
     */
    public static String getDestinationLabelKey(AbstractDestination dest)
    {
        String type = dest != null ? dest.getType() : null;

        if(dest instanceof PooledDestination)
        {
            return "jsp.obs.access.user.backupSets.destination.type.Pool";
        }
        else if (IConstant$Cloud.Local.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.Local";
        }
        else if (IConstant$Cloud.S3.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.S3";
        }
        else if (IConstant$Cloud.AWSCompatible.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.S3Compatible";
        }
        else if (IConstant$Cloud.GCS.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.GoogleCloud";
        }
        else if (IConstant$Cloud.GDrive.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.GoogleDrive";
        }
        else if (IConstant$Cloud.CloudDrive.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
        }
        else if (IConstant$Cloud.Azure.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.Azure";
        }
        else if (IConstant$Cloud.OneDrive.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.OneDrive";
        }
        else if (IConstant$Cloud.OneDrive4Biz.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.OneDriveForBusiness";
        }
        else if (IConstant$Cloud.Rackspace.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.Rackspace";
        }
        else if (IConstant$Cloud.OpenStack.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.Openstack";
        }
        else if (IConstant$Cloud.Dropbox.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.Dropbox";
        }
        else if (IConstant$Cloud.CTYun.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.ECloud";
        }
        else if (IConstant$Cloud.FTP.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.FTP";
        }
        else if (IConstant$Cloud.SFTP.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.SFTP";
        }
        else if (IConstant$Cloud.OBS.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.CBS";
        }
        else if (IConstant$Cloud.Aliyun.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.Aliyun";
        }
        else if (IConstant$Cloud.Wasabi.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.Wasabi";
        }
        else if (IConstant$Cloud.Backblaze.name().equals(type))
        {
            return "jsp.obs.access.user.backupSets.destination.Backblaze";
        }
        else
        {
            // For example, a type named Foo gives a key ending in .destination.Foo, which only
            // resolves if such a resource exists.
            return (type != null ? "jsp.obs.access.user.backupSets.destination." + type : "");
        }
    }

    /**
     * Convenience overload with no value color.
     */
    private void addRow(ArrayList<Cell2[]> rows, String label, String value)
    {
        addRow(rows, label, value, (Color) null);
    }

    /**
     * Null values become empty text and long values are truncated before the cell is made, so
     * every summary row has two non-null cells.
     */
    private void addRow(ArrayList<Cell2[]> rows, String label, String value, Color valueColor)
    {
        if (value == null)
        {
            value = "";
        }

        Cell2[] cells = new Cell2[2];
        cells[0] = new Cell2(label);
        cells[1] = new Cell2(truncate(value), valueColor);

        rows.add(cells);
    }

    /**
     * Caps cell text at 2048 characters plus a 15-character marker, so the longest result is 2063
     * characters; null and short strings are returned unchanged.
     */
    public static String truncate(String input)
    {
        int MAX_LEN = 2048;
        String rtnStr = input;
        if (rtnStr != null && rtnStr.length() > MAX_LEN)
        {
            rtnStr = input.substring(0, MAX_LEN) + "... (truncated)";
        }
        return (rtnStr);
    }

    /**
     * Draws the backup set settings as Field and Value rows, each value rendered by ShowAccess
     * with the policy's preempted values. Mobile sets get only source, filter and schedule. Other
     * sets also get CDP, deduplication, retention, command line tool, reminder, bandwidth and
     * other settings.
     */
    @SneakyThrows
    private void addSettingsSection(Locale locale, PdfTableWriter pdfWriter, BackupSet set, Policy userPolicy)
    {
        List<Column2> columns = new ArrayList<Column2>();
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupJob.full.settings.Field"), 100.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupJob.full.settings.Value"), 450.0F));

        ArrayList<Cell2[]> rows = new ArrayList<Cell2[]>();
        PreemptedValues preemptedValue = userPolicy.getPreemptedValues();

        addSettingRow(rows, WebResources.getResourceMessage(locale, "GLOBAL.BackupSet.BackupSource"), ShowAccess.getSrcStr(set, locale, preemptedValue));
        addSettingRow(rows, WebResources.getResourceMessage(locale, "GLOBAL.BackupSet.Filter"), ShowAccess.getFilterStr(set, locale, preemptedValue));
        addSettingRow(rows, WebResources.getResourceMessage(locale, "GLOBAL.BackupSet.Schedule"), ShowAccess.getSchStr(set, locale, preemptedValue));
        if (!set.isMobileType())
        {
            addSettingRow(rows, WebResources.getResourceMessage(locale, "GLOBAL.UserProfile.CDP"), ShowAccess.getCdpStr(set, locale, preemptedValue));
            addSettingRow(rows, ObxMessages.MessageBundle.getMessage("DEDUPLICATION", locale), ShowAccess.getDedupStr(set, locale, preemptedValue));
            addSettingRow(rows, WebResources.getResourceMessage(locale, "GLOBAL.BackupSet.Retention"), ShowAccess.getRetentStr(set, locale, preemptedValue));
            addSettingRow(rows, WebResources.getResourceMessage(locale, "GLOBAL.BackupSet.CommandLineTool"), ShowAccess.getCmdStr(set, locale, preemptedValue));
            addSettingRow(rows, WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.Reminder"), ShowAccess.getReminderStr(set, locale, preemptedValue));
            addSettingRow(rows, WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.BandwidthControl"), ShowAccess.getBandwidthStr(set, locale, preemptedValue));
            addSettingRow(rows, WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.Others"), ShowAccess.getOthersStr(set, locale, preemptedValue));
        }

        int x = 0;
        int y = pdfWriter.getCurrentY() - 10;

        PdfTable backupSetSettingsTable = new PdfTable(2.0F, //
                columns, rows.iterator(), //
                10.0F, //
                20.0F, //
                pageSize, false, //
                6.0F, //
                headerColor, alternateRowColor);

        pdfWriter.drawTable(0, backupSetSettingsTable, x, y);
    }

    /**
     * Unlike addRow, this keeps a null value as it is and sets no value color.
     */
    private void addSettingRow(ArrayList<Cell2[]> rows, String label, String value)
    {
        Cell2[] cells = new Cell2[2];
        cells[0] = new Cell2(label);
        cells[1] = new Cell2(truncate(value));

        rows.add(cells);
    }

    /**
     * Draws the job's log messages. When log files exist, rows are read from them through
     * ReportRowIterator.fromFiles; otherwise they come from the stored job via fromJob. The
     * iterator is closed in finally once the table is drawn, including after a failure.
     */
    @SneakyThrows
    private void addBackupLogsSection(Locale locale, PdfTableWriter pdfWriter, List<File> logFiles, String destination, User user, String backupSetId, String fileName, boolean isDBS, boolean compressed, boolean hasUserSetDisplayUploadSize, boolean isLegacyReport)
    {
        boolean hasAnotherLogFile = logFiles.size() > 1;

        // The condition parses as (backupSet != null && isLegacyReport) ? isCluster :
        // hasAnotherLogFile. A legacy report therefore shows the schedule host column for cluster
        // sets, and any other report shows it when more than one log file was found.
        BackupSet backupSet = user.getBackupSet(backupSetId);
        // Legacy reports show the schedule host column for cluster backup sets
        boolean hasScheduleHostColumn = backupSet != null && isLegacyReport ? backupSet.isCluster() : hasAnotherLogFile;
        // The width array is read at indexes 0 to 4, with index 3 used only for the host column,
        // so both width sources must give at least five entries.
        int[] widths = hasScheduleHostColumn ? ReportLayout.rotateIfNeeded() : LogParser.getBaseWidths();

        List<Column2> columns = new ArrayList<Column2>();
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Number"), widths[0]));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Type"), widths[1]));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Timestamp"), widths[2]));
        if (hasScheduleHostColumn)
        {
            columns.add(new Column2(WebResources.getResourceMessage(locale, "GLOBAL.BackupSet.ScheduleHost"), widths[3]));
        }
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Log"), widths[4]));

        int x = 0;
        int y = pdfWriter.getCurrentY() - 10;

        ReportRowIterator rows = null;
        try
        {
            if (logFiles.size() > 0)
            {
                // The sixth argument is false here and true in the file section; it is the only
                // argument that differs between the two fromFiles calls.
                rows = ReportRowIterator.fromFiles(logFiles, user, destination, "cbs", "", false, compressed, hasUserSetDisplayUploadSize);
            }
            else
            {
                // Without log files, rows come from the job record; the host-column choice is
                // passed on so the row cells match the columns.
                rows = ReportRowIterator.fromJob(backupSetId, fileName, isDBS, user, false, hasScheduleHostColumn);
            }
            PdfTable backupLogsTable = new PdfTable(2.0F, //
                    columns, rows, //
                    10.0F, //
                    20.0F, //
                    pageSize, false, //
                    6.0F, //
                    headerColor, alternateRowColor);

            pdfWriter.drawTable(0, backupLogsTable, x, y);
        }
        finally
        {
            if (rows != null)
                rows.close();
        }
    }

    /**
     * Draws the file list with the same row-source rules and host-column condition as the log
     * section. Here index 1 of the width array is the host column, and six widths are needed.
     */
    @SneakyThrows
    private void addBackupFilesSection(String destination, Locale locale, PdfTableWriter pdfWriter, List<File> logFiles, User user, String backupSetId, String fileName, boolean isDBS, boolean compressed, boolean hasUserSetDisplayUploadSize, boolean isLegacyReport)
    {
        List<Column2> columns = new ArrayList<Column2>();
        
        boolean hasAnotherLogFile = logFiles.size() > 1;
        BackupSet backupSet = user.getBackupSet(backupSetId);
        boolean hasScheduleHostColumn = backupSet != null && isLegacyReport ? backupSet.isCluster() : hasAnotherLogFile;
        int[] widths = hasScheduleHostColumn ? ReportLayout.getSummaryWidths() : LogParser.getListWidths();
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Number"), widths[0]));
        if (hasScheduleHostColumn)
        {
            columns.add(new Column2(WebResources.getResourceMessage(locale, "GLOBAL.BackupSet.ScheduleHost"), widths[1]));
        }
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Type"), widths[2]));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupJob.full.summary.DirFile"), widths[3]));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Size"), widths[4]));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.LastModified"), widths[5]));

        int x = 0;
        int y = pdfWriter.getCurrentY() - 10;

        ReportRowIterator rows = null;
        try
        {
            if (logFiles.size() > 0)
            {
                rows = ReportRowIterator.fromFiles(logFiles, user, destination, "cbs", "", true, compressed, hasUserSetDisplayUploadSize);
            }
            else
            {
                rows = ReportRowIterator.fromJob(backupSetId, fileName, isDBS, user, true, hasScheduleHostColumn);
            }

            PdfTable backupFilesTable = new PdfTable(2.0F, //
                    columns, rows, //
                    10.0F, //
                    20.0F, //
                    pageSize, false, //
                    6.0F, //
                    headerColor, alternateRowColor);

            pdfWriter.drawTable(0, backupFilesTable, x, y);
        }
        finally
        {
            if (rows != null)
                rows.close();
        }
    }

    /**
     * Draws the one-row restore summary table, then records a restore job summary from the JSON
     * times. Legacy runs lose the status column and get wider first columns: 100+100+100+100+70+80
     * and 80+80+80+100+60+70+80 both total 550. The table is drawn before the times are checked,
     * so a bad start or end time affects only what follows the table.
     */
    @SneakyThrows
    private void addRestoreSummarySection(Locale locale, PdfTableWriter pdfWriter, User user, String backupSetId, String restoreJob, JSONObject restoreOutputObj, boolean isLegacyReport, RestoreJobSummaryRecord record)
    {
        List<Column2> columns = new ArrayList<Column2>();
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreReport.User"), isLegacyReport ? 100.0F : 80.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreReport.BackupSet"), isLegacyReport ? 100.0F : 80.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreReport.RestoreJob"), isLegacyReport ? 100.0F : 80.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreReport.full.Destination"), 100.0F));
        if (!isLegacyReport)
            columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreReport.JobStatus"), 60.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreReport.IpAddress"), 70.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreReport.RestoredFiles") + " " + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.KeySymbol"), 80.0F));

        int x = 0;
        int y = pdfWriter.getCurrentY() - 10;

        List<Cell2[]> rows = new ArrayList<Cell2[]>();
        Cell2[] cells = null;

        // The cell array length matches the column count, and idx advances in the same order the
        // columns were added, so a new column must be added in both places.
        if (!isLegacyReport)
            cells = new Cell2[7];
        else
            cells = new Cell2[6];
        int idx = 0;

        cells[idx++] = new Cell2(user.getName());

        BackupSet backupSet = user.getBackupSet(backupSetId);
        String backupSetName = backupSet == null ? "" : backupSet.getName() + " (" + backupSetId + ")";
        cells[idx++] = new Cell2(truncate(backupSetName));

        cells[idx++] = new Cell2(restoreJob);

        String destinationId = "";
        // The destination ID comes from the JSON when present, and otherwise from the set's
        // destination settings.
        if (restoreOutputObj.has("DestinationID"))
        {
            destinationId = restoreOutputObj.getString("DestinationID");
        }
        else if (backupSet != null)
        {
            destinationId = DestinationUtil.getDestinationId(backupSet.getDestinationSettings());
        }

        String destinationName = "";
        if (backupSet != null)
        {
            // When checkRunVersion holds for this set's mobile flag, a fixed resource label
            // replaces the destination name.
            if (record.checkRunVersion(backupSet.isMobileType()))
            {
                destinationName = WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.PreV7");
            }
            else if (destinationId != null && destinationId.length() > 0)
            {
                // IDs beginning with a hyphen are looked up among the configured system
                // destinations, after a preempted ID is mapped back to its original. Other IDs are
                // looked up in the set's own settings. No match leaves the name empty.
                if (destinationId.startsWith("-"))
                {
                    String realId = User.isPreemptedDestination(destinationId) ? User.getPreemptedDestinationOriginalID(destinationId) : destinationId;

                    for (EditDestinationBean destination : CbsConfig.getConfigBean().getDestinations())
                    {
                        if (destination.getID().equals(realId))
                        {
                            destinationName = destination.getName();
                            break;
                        }
                    }
                }
                else
                {
                    AbstractDestination destObj = backupSet.getDestinationSettings().getDestination(destinationId);
                    if (destObj != null)
                    {
                        destinationName = ReportUtil.getDestinationName(destObj);
                    }
                }
            }
        }
        cells[idx++] = new Cell2(truncate(destinationName));

        String status = "";
        // Job status is only shown for non-legacy reports
        if (!isLegacyReport)
        {
            // A missing status becomes empty, and an empty status key gives a blank cell; a known
            // key is shown localized, in the color from statusColor.
            status = restoreOutputObj.optString("Status", "");

            String statusKey = Util.getRestoreStatusKey(status);
            if (statusKey.length() == 0)
                cells[idx++] = new Cell2("");
            else
                cells[idx++] = new Cell2(WebResources.getResourceMessage(locale, statusKey), statusColor(statusKey));
        }

        String fromIp = restoreOutputObj.getString("FromIp");
        cells[idx++] = new Cell2(fromIp);

        Policy userPolicy = PolicyUtil.getUserPolicy(user, false);

        // For cluster sets, the JSON's total file count overrides the record when the two differ.
        // The two sizes then come from the JSON, with the record's values as defaults, and the
        // record is saved at once.
        if (backupSet != null && backupSet.isCluster())
        {
            long realNumOfRestoredFiles = restoreOutputObj.optLong("TotalFileCount", record.getRestoreFileCount());

            if (realNumOfRestoredFiles != record.getRestoreFileCount())
            {
                ServerConfig.getSystemLogger().logEvent("[ReportGenerator.writeRestoreSummary] Updated statistic for backup set '" + backupSetName + " (" + backupSetId + ")', " + "restore job '" + restoreJob + "', " + "destination '" + destinationName + "', " + restoreOutputObj + " (" + record.getRestoreFileCount() + ", " + record.getRestoreSize() + ", " + record.getRestoreUncompressSize() + ")", user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
                record.setRestoreFileCount(realNumOfRestoredFiles);
                record.setRestoreSize(restoreOutputObj.optLong("TotalRestoreSize", record.getRestoreSize()));
                record.setRestoreUncompressSize(restoreOutputObj.optLong("TotalUncompressedDataSize", record.getRestoreUncompressSize()));
                ServerConfig.saveJobEntry(record);
            }
        }

        // The size comes from the record, possibly just updated above, while the count comes from
        // the JSON. The cell stays blank unless the JSON has both TotalFileCount and
        // TotalFileSize.
        String fileSizeStr = QuotaUtil.isCompressed(userPolicy.getUserSettings()) ? SizeUtil.formatSize(record.getRestoreSize(), 1) : SizeUtil.formatSize(record.getRestoreUncompressSize(), 1);
        if (restoreOutputObj.has("TotalFileCount") && restoreOutputObj.has("TotalFileSize"))
        {
            cells[idx++] = new Cell2(restoreOutputObj.getLong("TotalFileCount") + " (" + fileSizeStr + ")");
        }
        else
            cells[idx++] = new Cell2("");
        rows.add(cells);

        PdfTable restoreSummaryTable = new PdfTable(2.0F, //
                columns, rows.iterator(), //
                10.0F, //
                20.0F, //
                pageSize, false, //
                6.0F, //
                headerColor, alternateRowColor);

        pdfWriter.drawTable(0, restoreSummaryTable, x, y);

        // A missing StartTime is logged and ends the method with no summary stored, and an empty
        // one stores nothing. An unparsable one throws a RuntimeException out through the report
        // writer.
        String tempStartTime = null;
        try
        {
            tempStartTime = restoreOutputObj.getString("StartTime");
        }
        catch (JSONException ex)
        {
            ServerConfig.getSystemLogger().logException("[ReportGenerator.writeRestoreSummary] Invalid 'StartTime' for backup set '" + backupSetName + " (" + backupSetId + ")', " + "job '" + restoreJob + "', " + "destination '" + destinationName + "', " + "error '" + ex.getMessage() + "'", ex, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);

            return;
        }

        TimeZone tz = DateUtil.getTimeZone(user.getTimezone());
        if (tempStartTime != null && tempStartTime.length() > 0)
        {
            // Times here are parsed with the default locale and the user's time zone.
            Date startTime = DateUtil.parseDate(tempStartTime, "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), tz);

            if (startTime == null)
                throw new RuntimeException("[ReportGenerator.writeRestoreSummary] Failed to convert date '" + tempStartTime + "' using timestamp mask 'yyyy-MM-dd HH:mm:ss'  for backup set '" + backupSetName + " (" + backupSetId + ")', " + "job '" + restoreJob + "', " + "destination '" + destinationName + "')");

            String tempEndTime = null;
            try
            {
                tempEndTime = restoreOutputObj.getString("EndTime");
            }
            catch (JSONException ex)
            {
                ServerConfig.getSystemLogger().logException("[ReportGenerator.writeRestoreSummary] Invalid 'EndTime' for backup set '" + backupSetName + " (" + backupSetId + ")', " + "job '" + restoreJob + "', " + "destination '" + destinationName + "', " + "error '" + ex.getMessage() + "'", ex, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
                return;
            }

            // The summary is stored only when both times are present and parse; a failure while
            // storing is only logged.
            if (tempEndTime != null && tempEndTime.length() > 0)
            {
                Date endTime = DateUtil.parseDate(tempEndTime, "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), tz);

                if (endTime != null)
                {
                    try
                    {
                        if (DebugFlags.restoreJobReportDebug)
                        {
                            ServerConfig.getSystemLogger().logEvent("Creating restore report, user" + user.getLongLoginName() + ", backup set " + backupSetId + ", job = " + restoreJob + ", end time is set to " + endTime.getTime(), "", "", SystemLog.Type.EmailReportInfo);
                        }

                        ServerConfig.getDbsManager().addRestoreJobSummary(user.getLongLoginName(), restoreJob, fromIp, backupSetId, backupSetName, destinationId, destinationName, startTime.getTime(), endTime.getTime(), status, false, false);
                    }
                    catch (Exception ex)
                    {
                        ServerConfig.getSystemLogger().logException("[ReportGenerator.writeRestoreSummary] Failed to write restore summary for backup set '" + backupSetName + " (" + backupSetId + ")', " + "job '" + restoreJob + "', " + "destination '" + destinationName + "', " + "error '" + ex.getMessage() + "'", ex, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
                    }
                }
                else
                    throw new RuntimeException("[ReportGenerator.writeRestoreSummary] Failed to convert date '" + tempEndTime + "' using timestamp mask 'yyyy-MM-dd HH:mm:ss'  for backup set '" + backupSetName + " (" + backupSetId + ")', " + "job '" + restoreJob + "', " + "destination '" + destinationName + "')");
            }
        }
    }

    /**
     * Draws the restore log messages from client log files. One file is read directly; several are
     * merged by MergedRecordIterator into one stream. It is called only from writeRestoreReport,
     * and only with a non-empty list. Widths of 30+25+70+55+370 with the host column and
     * 30+25+70+425 without both total 550.
     */
    @SneakyThrows
    private void addRestoreLogsSection(Locale locale, PdfTableWriter pdfWriter, List<File> logFiles, String timezone, String language, boolean compressed)
    {
        List<Column2> columns = new ArrayList<Column2>();

        boolean hasDestinationColumn = logFiles != null && logFiles.size() > 1;

        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Number"), 30.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Type"), 25.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Timestamp"), 70.0F));
        if (hasDestinationColumn)
        {
            columns.add(new Column2(WebResources.getResourceMessage(locale, "GLOBAL.BackupSet.ScheduleHost"), 55.0F));
            columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Log"), 370.0F));
        }
        else
            columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Log"), 425.0F));

        int x = 0;
        int y = pdfWriter.getCurrentY() - 10;

        RecordIterator reader = null;
        if (logFiles == null || logFiles.isEmpty())
        {
            reader = null;
        }
        else
        {
            if (logFiles.size() == 1)
            {
                reader = LogParser.openReader(logFiles.get(0), "", "cbs", "", new ArrayList<String>());
            }
            else
            {
                ArrayList<com.ixdaria.obx.rpt.LogFileReader> readers = new ArrayList<com.ixdaria.obx.rpt.LogFileReader>(); // MergedRecordIterator takes the opened log readers
                for (File logFile : logFiles)
                    readers.add(LogParser.openReader(logFile, "", "cbs", "", new ArrayList<String>()));
                reader = new MergedRecordIterator(readers);
            }
        }

        try
        {
            // A null writer and false select log rows; the file section passes a writer and true.
            JobRowIterator rows = new JobRowIterator(reader, null, false, timezone, language, compressed);
            PdfTable restoreLogsTable = new PdfTable(2.0F, //
                    columns, rows, //
                    10.0F, //
                    20.0F, //
                    pageSize, false, //
                    6.0F, //
                    headerColor, alternateRowColor);

            pdfWriter.drawTable(0, restoreLogsTable, x, y);
        }
        finally
        {
            // Closes the single reader, or the merged iterator that wraps all opened readers.
            reader.close();
        }
    }

    /**
     * Draws the restored file list. With client logs, rows are read from them as in the log
     * section. Without any, rows come from the restore log manager's writer for this job. Widths
     * total 550 either way: 50+55+280+30+65+70 with the host column and 50+335+30+65+70 without.
     */
    @SneakyThrows
    private void addRestoreFilesSection(Locale locale, PdfTableWriter pdfWriter, List<File> logFiles, User user, String restoreJob, boolean compressed)
    {
        List<Column2> columns = new ArrayList<Column2>();

        boolean hasDestinationColumn = logFiles != null && logFiles.size() > 1;

        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Number"), 50.0F));
        if (hasDestinationColumn)
        {
            columns.add(new Column2(WebResources.getResourceMessage(locale, "GLOBAL.BackupSet.ScheduleHost"), 55.0F));
            columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreReport.full.FileName"), 280.0F));
        }
        else
            columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreReport.full.FileName"), 335.0F));

        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Size"), 30.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.LastModified"), 65.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreReport.full.DownloadTime"), 70.0F));

        int x = 0;
        int y = pdfWriter.getCurrentY() - 10;

        RecordIterator reader = null;
        RestoreLogWriter restoreLogWriter = null;
        if (logFiles == null || logFiles.isEmpty())
        {
            reader = null;
            restoreLogWriter = ServerConfig.getInstance().getRestoreLogManager().newLogWriter(user, restoreJob);
        }
        else
        {
            if (logFiles.size() == 1)
            {
                reader = LogParser.openReader(logFiles.get(0), "", "cbs", "", new ArrayList<String>());
            }
            else
            {
                ArrayList<com.ixdaria.obx.rpt.LogFileReader> readers = new ArrayList<com.ixdaria.obx.rpt.LogFileReader>(); // MergedRecordIterator takes the opened log readers
                for (File logFile : logFiles)
                    readers.add(LogParser.openReader(logFile, "", "cbs", "", new ArrayList<String>()));
                reader = new MergedRecordIterator(readers);
            }
        }

        try
        {
            JobRowIterator rows = new JobRowIterator(reader, restoreLogWriter, true, user.getTimezone(), user.getLanguage(), compressed);
            PdfTable restoreFilesTable = new PdfTable(2.0F, //
                    columns, rows, //
                    10.0F, //
                    20.0F, //
                    pageSize, false, //
                    6.0F, //
                    headerColor, alternateRowColor);

            pdfWriter.drawTable(0, restoreFilesTable, x, y);
        }
        finally
        {
            // Exactly one row source was opened, so the finally closes the reader when present and
            // otherwise the restore log writer.
            if (reader != null)
            {
                reader.close();
            }
            else if(restoreLogWriter != null)
            {
                restoreLogWriter.close();
            }
        }
    }

    /**
     * Writes the full restore PDF: title, summary and key note, then either the file list alone
     * when no client logs are found, or logs followed by the file list. A null user or an unknown
     * set returns without opening a writer, though the report directory may already have been
     * created. The finally block deletes the branding images and finishes the writer.
     */
    @SneakyThrows
    private void writeRestoreReport(Locale locale, String fileString, JSONObject restoreOutputObj, User user, String backupSetId, String restoreJob, RestoreJobSummaryRecord restoreJobSummaryRcd)
    {
        if (user == null)
        {
            return;
        }

        File file = new File(fileString);
        File reportDir = file.getParentFile();

        if (!reportDir.exists())
        {
            FileUtil.mkdirs(reportDir);
        }

        List<File> imageFileList = null;
        PdfTableWriter pdfWriter = null;

        try
        {
            BackupSet backupSet = user.getBackupSet(backupSetId);

            if (backupSet == null)
            {
                return;
            }

            CustomProperties prop = ReportUtil.getBrandingProperties(user.getOwner());
            final String footerText = ReportUtil.getFooterText(user.getLanguage(), prop);
            imageFileList = ReportUtil.getFileList(user.getOwner());
            File imageFile = imageFileList.get(0);
            pdfWriter = new PdfTableWriter(file, pageSize, 10, 10, 47, 35, false, fontFiles, imageFile.getAbsolutePath(), Color.BLACK, headerColor, new CellFactory(this, "", footerText), null, 0);

            pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreJob.full.Title"), 0, 20, 20, pdfWriter.getCurrentY() - 30);

            pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreJob.full.summary.Title"), 0, 13, 20, pdfWriter.getCurrentY() - 20);

            // Reports of runs older than 7.0.0.0 are legacy reports
            boolean isLegacyReport = SystemInfo.compareVersionNumber(restoreJobSummaryRcd.getRunVersion(), "7.0.0.0") < 0;

            addRestoreSummarySection(locale, pdfWriter, user, backupSetId, restoreJob, restoreOutputObj, isLegacyReport, restoreJobSummaryRcd);

            pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.KeySymbol") + " " + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreJob.full.summary.Key"), 0, 6, 20, pdfWriter.getCurrentY() - 10);

            List<File> computerNameDirList = user.getComputerNameDirList();
            // A null directory list becomes an empty list, so foundFiles is never null below.
            List<File> foundFiles = (computerNameDirList != null) ? findRestoreLogFiles(computerNameDirList, backupSetId, restoreJob, backupSet) : new ArrayList<File>();

            // Compression is decided once from the user's policy and used by both sections.
            boolean compressed = QuotaUtil.isCompressed(PolicyUtil.getUserPolicy(user, false).getUserSettings());
            // With no client logs, only the file section is drawn, fed from the restore log
            // manager's writer.
            if (foundFiles == null || foundFiles.isEmpty())
            {
                pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreJob.full.files.Title"), 0, 13, 20, pdfWriter.getCurrentY() - 20);
                addRestoreFilesSection(locale, pdfWriter, foundFiles, user, restoreJob, compressed);
            }
            else
            {
                pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreJob.full.logs.Title"), 0, 13, 20, pdfWriter.getCurrentY() - 20);
                addRestoreLogsSection(locale, pdfWriter, foundFiles, user.getTimezone(), user.getLanguage(), compressed);

                pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreJob.full.files.Title"), 0, 13, 20, pdfWriter.getCurrentY() - 20);
                addRestoreFilesSection(locale, pdfWriter, foundFiles, user, restoreJob, compressed);
            }
        }
        finally
        {
            ReportEmailSender.deleteTempFiles(imageFileList);

            if (pdfWriter != null)
            {
                pdfWriter.finish();
            }
        }
    }

    /**
     * Builds a short token for one restore drill data item: an optional group number and hyphen, a
     * state letter, the row ID, and the size in parentheses when it is above 0. S marks encrypted
     * data that has data, C encrypted data without it, and B unencrypted data. Worked: group 2,
     * encrypted with data, row 15, size 4096 gives 2-S15(4096); group 0, unencrypted, row 7, size
     * 0 gives B7.
     */
    private static String describeDataState(RestoreDrillData data, int group)
    {
        StringBuilder info = new StringBuilder();

        if (group > 0)
        {
            info.append(group).append(STR_HYPHEN);
        }

        info.append(data.isEncrypted() ? (data.hasData() ? "S" : "C") : "B").append(data.getRowId());

        long dataSize = data.getDataSize();
        if (dataSize > 0)
        {
            info.append(STR_BRACE_LEFT).append(dataSize).append(STR_BRACE_RIGHT);
        }

        return info.toString();
    } //-- describeDataState

    /**
     * No record gives 0, the same as a record whose total is zero.
     */
    private String backupStatsText(BackupJobLogRecord rcd)
    {
        if (rcd == null)
        {
            return formatUsage(0, 0);
        }

        long totalSize = rcd.getDedupTotalSize();
        long savedSize = rcd.getDedupSavedSize();

        return formatUsage(totalSize, savedSize);
    }

    /**
     * Formats deduplication usage as "used / total [percent]". A zero total prints 0. Used is
     * total minus saved, never below 0, so 1200 saved against a total of 1000 shows used as 0
     * rather than a negative size.
     */
    public static String formatUsage(long totalSize, long savedSize)
    {
        if (totalSize == 0L)
        {
            return "0";
        }

        long usedSize = totalSize - savedSize;
        if (usedSize < 0)
        {
            usedSize = 0;
        }

        String percent = formatUsagePercent(totalSize, usedSize);

        return SizeUtil.formatSize(usedSize) + " / " + SizeUtil.formatSize(totalSize) + " [" + percent + "]";
    }

    /**
     * Percent with one decimal, taken from the ratio of the PercentUtil values of used and total;
     * a zero total gives a hyphen, and a negative ratio prints as 0.0%.
     */
    public static String formatUsagePercent(long totalSize, long usedSize)
    {
        if (totalSize == 0)
        {
            return "-";
        }

        java.text.DecimalFormat df = new java.text.DecimalFormat("0.0");
        double usagePercent = ((double) PercentUtil.toPercent(usedSize) / (double) PercentUtil.toPercent(totalSize)) * 100.0;
        return String.valueOf(usagePercent >= 0 ? df.format(usagePercent) : 0.0) + "%";
    } //-- formatUsagePercent

    /**
     * Returns the restore PDF path for a job, generating it when missing. The record is looked up
     * by user name, job and set. Failing that, the job name is read as a yyyy-MM-dd-HH-mm-ss
     * timestamp and that day's restore records are scanned for this user and job. The set ID then
     * comes from the match or, if empty, from the first entry of the job's restore log. Returns an
     * empty string when no set is found or generation fails, and the path otherwise.
     */
    public String generateRestoreReport(User user, String fileName, Locale locale, String backupSetId)
    {
        // Debug Memory Usage
        if(DebugFlags.memoryDebug)
        {
            Runtime r = Runtime.getRuntime();
            System.out.println("[Debug:MemoryUsage] " + String.format("[ReportGenerator:Restore](before) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), r.totalMemory(), r.freeMemory()) + " User = " + user.getLongLoginName() + " Job = " + fileName);
        }
        BackupSet backupSet = user.getBackupSet(backupSetId);
        RestoreJobSummaryRecord restoreJobSummaryRecord = ServerConfig.findJobEntry(user.getName(), fileName, backupSetId);

        if (restoreJobSummaryRecord == null)
        {
            TimeZone tzone = DestinationUtil.getTimeZone(user, backupSet);
            // Only the day part of the parsed timestamp is used, in the set's or user's time zone,
            // so a job near midnight is matched on the day in that zone.
            Date parsedDate = DateUtil.parseDate(fileName, "yyyy-MM-dd-HH-mm-ss", locale, tzone);

            String restoreDate = DateUtil.formatDate(parsedDate, "yyyy-MM-dd");
            List<RestoreJobSummaryRecord> summaryRecords = ServerConfig.getDbsManager().listRestoreJobLogs(restoreDate, null); // listJobsByDate(day, "") (in no file) -> the restore job records of that day's log, all users
            // The comparator fixes the scan order and so decides which matching record is found
            // first.
            EntryList<RestoreJobSummaryRecord> sortedSummary = new EntryList<RestoreJobSummaryRecord>(SortComparators.restoreReportComparator);
            if (summaryRecords != null)
            {
                sortedSummary.addAll(summaryRecords);
            }

            // The first matching record wins and ends the scan.
            for (RestoreJobSummaryRecord summary : sortedSummary)
            {
                String userName = ServerConfig.getUserManager().getUserName(summary.getLoginName());
                if (userName.equals(user.getName()) && StringUtil.isEqual(summary.getRestoreJob(), fileName))
                {
                    restoreJobSummaryRecord = summary;
                    backupSetId = summary.getBackupSet();

                    if ("".equals(backupSetId)) // still empty
                    {
                        RestoreReport restoreRpt = new RestoreReport();
                        try
                        {
                            ServerConfig.getInstance().getRestoreLogManager().loadRestoreReport(user, summary.getRestoreJob(), restoreRpt);
                            // Only the first entry is read, and its backup set ID is taken as the
                            // set of the whole job.
                            for (Iterator i = restoreRpt.entries.iterator(); i.hasNext();)
                            {
                                RestoreLogEntry entry = (RestoreLogEntry) i.next();
                                backupSetId = entry.getBackupSetId();
                                break;
                            }
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                            ServerConfig.getSystemLogger().logException("[ReportGenerator.generateRestoreReport] " + "Unable to obtain backup set ID for restore job = " + summary.getRestoreJob(), e, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);

                            // Moves on to later records; restoreJobSummaryRecord and backupSetId
                            // keep this record's values unless a later record matches.
                            continue;
                        }

                        backupSet = user.getBackupSet(backupSetId);
                    }

                    break;
                }
            }
        }

        // Reached without a set when neither the record lookup nor the day scan yielded a known
        // set.
        if (backupSet == null)
        {
            ServerConfig.getSystemLogger().logEvent("[ReportGenerator.generateRestoreReport] " + "Backup set \"" + backupSetId + "\" not found for restore job \"" + fileName + "\"", user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
            return ("");
        }

        String fileString = buildRestorePdfPath(user, backupSet.getID(), fileName);

        File file = new File(fileString);
        // An existing file is returned without rebuilding, as in the restore drill method.
        if (FileUtil.exists(file))
        {
            return fileString;
        }

        try
        {
            // The JSON report drives both the PDF and the restore summary stored by the summary
            // section; the record is saved only after the PDF is complete.
            JSONObject restoreOutputObj = GetRestoreJobReport.getRestoreReport(user, backupSet.getID(), fileName, false);
            writeRestoreReport(locale, fileString, restoreOutputObj, user, backupSet.getID(), fileName, restoreJobSummaryRecord);
            ServerConfig.saveJobEntry(restoreJobSummaryRecord); // getDbsManager().getRestoreJobDb().updateJobEntry(record, true) (in no file) -> the record saved whole (inserted or replacing its row)
        }
        catch (Exception e)
        {
            ServerConfig.getSystemLogger().logException("[ReportGenerator.generateRestoreReport] " + "Restore report is not generated for backup set '" + backupSet.getName() + " (" + backupSet.getID() + ")', " + "job '" + fileName + "', " + "error '" + e.getMessage() + "'", e, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
            // A partial report is removed so that it is not reused as a finished one.
            if (FileUtil.exists(file))
            {
                FileUtil.delete(file);
            }
            // An empty string tells the caller that no report exists.
            fileString = "";
        }

        // Debug Memory Usage
        if(DebugFlags.memoryDebug)
        {
            Runtime r = Runtime.getRuntime();
            System.out.println("[Debug:MemoryUsage] " + String.format("[ReportGenerator:Restore](after) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), r.totalMemory(), r.freeMemory()) + " User = " + user.getLongLoginName() + " Job = " + fileName);
        }
        return fileString;
    } //-- generateRestoreReport

    /**
     * Sends one error message to the system log under the user's name and to the dispatcher;
     * either may be null and is then skipped. The user is dereferenced only when a logger is
     * given.
     */
    private void reportError(Throwable t, BackupSetEventDispatcher dispatcher, String msg, com.ixdaria.obx.cxp.cloud.User user, ServerLogger systemLogger)
    {
        if (systemLogger != null)
        {
            systemLogger.logException(msg, t, user.getName(), "", SystemLog.Type.EmailReportError);
        }
        if (dispatcher != null)
        {
            dispatcher.fireLogError(msg);
        }
    } //-- reportError

    /**
     * Writes the restore drill PDF for one job row. It first checks the row, set, destination and
     * drill log, throwing DbsException or FileNotFoundException before any file is touched. It
     * then draws the title, summary and key note, the sub-indices for multi-host sets, six result
     * sections (corrupted, unverifiable and valid, each with files before chunks) and the drill
     * log. Each result section has its own try, so a failing section is reported through
     * reportError and the rest still draw. A null cloud makes all six return at once.
     */
    @SneakyThrows
    public void generateRestoreDrillReport(RemoteBDB$Cloud restoreDrillCloud, Locale locale, String logoFile, String footerText, String userHomeDir, String userLogsDir, String fileString, com.ixdaria.obx.cxp.cloud.User user, String backupSetID, String fileName, RestoreDrillJob$Row rdeRcd) throws DbsException, FileNotFoundException
    {
        // No row returns silently, with no file written.
        if (rdeRcd == null)
            return;
        
        com.ixdaria.obx.cxp.cloud.BackupSet set = user.getBackupSet(backupSetID);
        if(set == null)
        {
            throw new DbsException("Backup set does not exists!");
        }
        
        // The destination is taken from the row, so it must still exist in the set's destination
        // settings.
        AbstractDestination destinationObj = set.getDestinationSettings().getDestination(rdeRcd.getDestID());
        if(destinationObj == null)
        {
            throw new DbsException("Destination does not exists!");
        }
        
        // Located from the user, home directory, set, the row's destination, the job name, the
        // logs directory and whether the drill ran on the client.
        File logFile = EditRestoreDrillReport.getRestoreDrillLogFile(user, userHomeDir, backupSetID, rdeRcd.getDestID(), fileName, userLogsDir, rdeRcd.isRunOnClient());
        if (logFile == null || !FileUtil.exists(logFile))
            throw new FileNotFoundException("Restore drill report is not generated for backup set '" + set.getName() + " (" + set.getID() + ")', " + "job '" + fileName + ", " + "restore drill log '" + (logFile != null ? logFile.getAbsolutePath() : fileName + ".log") + "' not available");
        
        // A fresh dispatcher, used only for the reportError calls inside this method.
        BackupSetEventDispatcher dispatcher = new BackupSetEventDispatcher();
        
        File pdfFile = new File(fileString);
        File dir = pdfFile.getParentFile();
        if (!FileUtil.mkdirs(dir))
            FileUtil.delete(pdfFile);
        
        List<File> imageFileList = null;
        PdfTableWriter pdfWriter = null;
        
        try
        {
            String lang = user.getLanguage();
            String timezone = user.getTimezone();
            
            // Footer and logo are loaded from branding only when the caller did not pass them, and
            // only a logo loaded here is deleted in the finally block.
            if (footerText == null)
            {
                CustomProperties prop = ReportUtil.getBrandingProperties(user.getOwner());
                footerText = ReportUtil.getFooterText(lang, prop);
            }
            
            if(logoFile == null)
            {
                imageFileList = ReportUtil.getFileList(user.getOwner());
                File imageFile = imageFileList.get(0);
                logoFile = imageFile.getAbsolutePath();
            }
            
            pdfWriter = new PdfTableWriter(pdfFile, pageSize, 10, 10, 47, 35, false, fontFiles, logoFile, Color.BLACK, headerColor, new CellFactory(this, "", footerText), null, 0);
            pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.Title"), 0, 20, 20, pdfWriter.getCurrentY() - 30);            
            pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.JobSummary"), 0, 13, 20, pdfWriter.getCurrentY() - 20);
            addRestoreDrillSummarySection(locale, pdfWriter, user, set, destinationObj, fileName, rdeRcd);
                        
            pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.KeySymbol") + " " + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.full.summary.Key"), 0, 6, 20, pdfWriter.getCurrentY() - 10);
            
            // A null cloud leaves cloudBasic null, so neither the index load nor the sub-index
            // section happens.
            CloudBasic cloudBasic = restoreDrillCloud == null ? null : restoreDrillCloud.getCloudBasic();
            boolean isMultipleHostBackupSet = set.isMultipleHostBackupSet();
            // Single-host sets load the index up front; multi-host sets read sub-indices instead.
            if (!isMultipleHostBackupSet && cloudBasic != null)
                cloudBasic.ensureIndexLoaded();
            
            List<String> subIndices = null;
            try
            {
                if (isMultipleHostBackupSet && cloudBasic != null)
                {
                    subIndices = cloudBasic.getSubIndices();
                    pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.SubIndices.Title"), 0, 13, 20, pdfWriter.getCurrentY() - 20);
                    addSubIndicesSection(cloudBasic, subIndices, locale, pdfWriter);
                }
                else
                {
                    subIndices = new ArrayList<String>();
                }
            }
            catch(Exception ex)
            {
                // A failed sub-index read leaves an empty list. Later sections then treat the set
                // as having no sub-indices, so index errors there are thrown rather than
                // tolerated.
                subIndices = new ArrayList<String>();

                reportError(ex, dispatcher, "[ReportGenerator.generatePdfRestoreDrillReport] Error in generating "+
                                            WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.SubIndices.Title") +
                                            " '" + set.getName() + " (" + set.getID() + ")', " +
                                            "job '" + fileName + "', " + 
                                            "error '" + ex.getMessage() + "'", user, ServerConfig.getSystemLogger());            
            }
            
            // The drill's start time is formatted as a job ID and encoded into the row ID that is
            // passed to every file and chunk iterator below.
            long rdeRowId = BackupFile.encodeBackupJob(AbstractRestoreDrillJobManager.formatJobId(rdeRcd.getStartTime()));

            try
            {
                addRestoreDrillFileSection(restoreDrillCloud, cloudBasic, subIndices, dispatcher, pdfWriter, locale, timezone, lang, Status.INVALID, rdeRowId, 
                                           WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.CorruptedFiles.Title"),
                                           WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.CorruptedFiles.Desc"));
            }
            catch(Exception ex)
            {
                reportError(ex, dispatcher, "[ReportGenerator.generatePdfRestoreDrillReport] Error in generating "+
                                            WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.CorruptedFiles.Title") +
                                            " '" + set.getName() + " (" + set.getID() + ")', " +
                                            "job '" + fileName + "', " + 
                                            "error '" + ex.getMessage() + "'", user, ServerConfig.getSystemLogger());
            }
                            
            try
            {
                addRestoreDrillChunkSection(restoreDrillCloud, cloudBasic, subIndices, dispatcher, pdfWriter, locale, Status.INVALID, rdeRowId, 
                                            WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.CorruptedChunks.Title"));
            }
            catch(Exception ex)
            {
                reportError(ex, dispatcher, "[ReportGenerator.generatePdfRestoreDrillReport] Error in generating "+
                                            WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.CorruptedChunks.Title") +
                                            " '" + set.getName() + " (" + set.getID() + ")', " +
                                            "job '" + fileName  + "', " + 
                                            "error '" + ex.getMessage() + "'", user, ServerConfig.getSystemLogger());
            }  

            try
            {
                addRestoreDrillFileSection(restoreDrillCloud, cloudBasic, subIndices, dispatcher, pdfWriter, locale, timezone, lang, Status.UNVERIFIABLE, rdeRowId, 
                                           WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.ToBeVerifiedFiles.Title"),
                                           WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.ToBeVerifiedFiles.Desc"));
            }
            catch(Exception ex)
            {
                reportError(ex, dispatcher, "[ReportGenerator.generatePdfRestoreDrillReport] Error in generating "+
                                            WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.ToBeVerifiedFiles.Title") +
                                            " '" + set.getName() + " (" + set.getID() + ")', " +
                                            "job '" + fileName + "', " + 
                                            "error '" + ex.getMessage() + "'", user, ServerConfig.getSystemLogger());
            }  

            try
            {
                addRestoreDrillChunkSection(restoreDrillCloud, cloudBasic, subIndices, dispatcher, pdfWriter, locale, Status.UNVERIFIABLE, rdeRowId, 
                                            WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.ToBeVerifiedChunks.Title"));
            }
            catch(Exception ex)
            {
                reportError(ex, dispatcher, "[ReportGenerator.generatePdfRestoreDrillReport] Error in generating "+
                                            WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.ToBeVerifiedChunks.Title") +
                                            " '" + set.getName() + " (" + set.getID() + ")', " +
                                            "job '" + fileName  + "', " + 
                                            "error '" + ex.getMessage() + "'", user, ServerConfig.getSystemLogger());
            }  

            try
            {
                addRestoreDrillFileSection(restoreDrillCloud, cloudBasic, subIndices, dispatcher, pdfWriter, locale, timezone, lang, Status.VALID, rdeRowId, 
                                           WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.ValidFiles.Title"),
                                           WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.ValidFiles.Desc"));
            }
            catch(Exception ex)
            {
                reportError(ex, dispatcher, "[ReportGenerator.generatePdfRestoreDrillReport] Error in generating "+
                                            WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.ValidFiles.Title") +
                                            " '" + set.getName() + " (" + set.getID() + ")', " +
                                            "job '" + fileName + "', " + 
                                            "error '" + ex.getMessage() + "'", user, ServerConfig.getSystemLogger());
            }  

            try
            {
                addRestoreDrillChunkSection(restoreDrillCloud, cloudBasic, subIndices, dispatcher, pdfWriter, locale, Status.VALID, rdeRowId, 
                                            WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.ValidChunks.Title")); 
            }
            catch(Exception ex)
            {
                reportError(ex, dispatcher, "[ReportGenerator.generatePdfRestoreDrillReport] Error in generating "+
                                            WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.ValidChunks.Title") +
                                            " '" + set.getName() + " (" + set.getID() + ")', " +
                                            "job '" + fileName  + "', " + 
                                            "error '" + ex.getMessage() + "'", user, ServerConfig.getSystemLogger());
            }
                                                        
            // The drill log section sits outside the per-section tries, so a failure there ends
            // the report.
            pdfWriter.drawText(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.logs.Title"), 0, 13, 20, pdfWriter.getCurrentY() - 20);
            addRestoreDrillLogSection(locale, pdfWriter, logFile, timezone, lang);            
        }
        finally
        {
            ReportEmailSender.deleteTempFiles(imageFileList);
    
            if (pdfWriter != null)
            {
                pdfWriter.finish();
            }
        }        
    } //-- generateRestoreDrillReport

    /**
     * Draws every line of the drill log file in Number, Type, Time and Log columns, 34+34+86+396 =
     * 550 wide, with times in the user's zone. The file is opened once and closed in finally.
     */
    @SneakyThrows
    private void addRestoreDrillLogSection(Locale locale, PdfTableWriter pdfWriter, File logFile, String userTZ, String lang)
    {
        List<Column2> columns = new ArrayList<Column2>();

        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Number"), 34.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Type"), 34.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.obs.access.user.report.Time"), 86.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Log"), 396.0F));

        int x = 0;
        int y = pdfWriter.getCurrentY() - 10;

        LogFile logFileObj = LogParser.openLogFile(logFile);
        try
        {
            LogRowIterator rows = new LogRowIterator(logFileObj, userTZ, lang);
            PdfTable restoreDrillLogTable = new PdfTable(2.0F,
                columns, rows,
                10.0F,
                20.0F,
                pageSize, false,
                6.0F,
                headerColor, alternateRowColor);
    
            // drawTableRows gets an empty break set here, while the chunk section passes a
            // newline.
            pdfWriter.drawTableRows(0, restoreDrillLogTable, x, y, new char[0]);
        }
        finally
        {
            logFileObj.close();
        }            
    } //-- addRestoreDrillLogSection

    /**
     * Lists the sub-indices in a two-column table 34+516 = 550 wide, with rows produced by
     * FileListRowIterator from the index.
     */
    @SneakyThrows
    private void addSubIndicesSection(CloudBasic cloudBasic, List<String> subIndices, Locale locale, PdfTableWriter pdfWriter)
    {
        List<Column2> columns = new ArrayList<Column2>();

        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Number"), 34.0F));
        columns.add(new Column2("", 516.0F));
        
        int x = 0;
        int y = pdfWriter.getCurrentY() - 10;

        FileListRowIterator rows = new FileListRowIterator(cloudBasic, subIndices.iterator());
                                
        PdfTable listTable = new PdfTable(2.0F,
            columns, rows,
            10.0F,
            20.0F,
            pageSize, false,
            6.0F,
            headerColor, alternateRowColor);

        pdfWriter.drawTable(0, listTable, x, y);        
    } //-- addSubIndicesSection
    
    /**
     * Draws one file result section for a status. It opens two file iterators, with false and then
     * true as the last argument, and combines them. An index error on either is thrown only when
     * the set has no sub-indices; otherwise that iterator is left out. The heading and description
     * are drawn after the iterators exist, so a thrown error leaves no heading on the page. A null
     * cloud returns before anything is drawn.
     */
    @SneakyThrows
    private void addRestoreDrillFileSection(RemoteBDB$Cloud cloud, CloudBasic cloudBasic, List<String> subIndices, BackupSetEventDispatcher dispatcher, PdfTableWriter pdfWriter, Locale locale, String userTZ, String lang, Status status, long rowId, String sectionHeader, String sectionDesc) throws BackupSetIndexException
    {
        if(cloud == null)
        {
            return;
        }        
        
        String dataIdOrSizeHeader = "";
        long path = 396L;
        long size = 40L;        
        
        // Corrupted files move 40 from the path column to the size column, whose header gains an
        // actual/expected note. The widths go from 34+396+40+80+5 to 34+356+80+80+5, both
        // totalling 555.
        if (Status.INVALID == status)
        {
            dataIdOrSizeHeader = "\n(" + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.Actual") + "/" + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.Expected") + ")";
            path -= 40L;
            size += 40L;
        }
        
        List<Column2> columns = new ArrayList<Column2>();

        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Number"), 34.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.FilePath"), path));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Size") + dataIdOrSizeHeader, size));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.LastModified"), 80.0F));
        
        if (Status.INVALID == status)
            columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.CorruptedDataID"), 5.0F));
        else
            columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.RelatedDataID"), 5.0F));
                
        ArrayList<com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBackupFileIterator> fileReaders = new ArrayList<>(2);
        try
        {
            fileReaders.add(cloudBasic.getFileIterator(rowId, status, false));
        }
        catch(BackupSetIndexError e)
        {
            if (subIndices == null || subIndices.isEmpty())
            {
                throw e;
            }
        }
        try
        {
            fileReaders.add(cloudBasic.getFileIterator(rowId, status, true));
        }
        catch(BackupSetIndexError e)
        {
            if (subIndices == null || subIndices.isEmpty())
            {
                throw e;
            }
        }
                
        // subIndices must not be null here because its iterator is taken;
        // generateRestoreDrillReport always passes a list.
        RestoreDrillFileRowIterator rows = new RestoreDrillFileRowIterator(userTZ, lang, status, cloud, cloudBasic, dispatcher, rowId, subIndices.iterator(), new CombinedRestoreDrillBackupFileIterator(fileReaders));
                                
        PdfTable fileTable = new PdfTable(2.0F, 
            columns, rows,
            10.0F,
            20.0F,
            pageSize, false,
            5.0F,
            headerColor, alternateRowColor);
        
        pdfWriter.drawText(sectionHeader, 0, 13, 20, pdfWriter.getCurrentY() - 20);        
        pdfWriter.drawText(sectionDesc, 0, 6, 20, pdfWriter.getCurrentY() - 10);        
        // The whole table is drawn through drawTableRow with the comma break set.
        pdfWriter.drawTableRow(0, fileTable, chunkLineBreaks, 0, pdfWriter.getCurrentY() - 10);        
    } //-- addRestoreDrillFileSection
    
    /**
     * Draws one chunk result section for a status. The index iterator is optional. Both chunk
     * iterators sit in one try, so if the first fails the second is not attempted, and the error
     * is thrown only for sets without sub-indices. Columns total 34+34+130+51+51+125+125 = 550.
     * Corrupted chunks label the two checksum columns as actual and expected; other statuses label
     * them as actual only. A null cloud returns at once.
     */
    @SneakyThrows
    private void addRestoreDrillChunkSection(RemoteBDB$Cloud cloud, CloudBasic cloudBasic, List<String> subIndices, BackupSetEventDispatcher dispatcher, PdfTableWriter pdfWriter, Locale locale, Status status, long rowId, String sectionHeader) throws BackupSetIndexException
    {
        if(cloud == null)
        {
            return;
        }        
        
        List<Column2> columns = new ArrayList<Column2>();

        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.Number"), 34.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.ID"), 34.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.FileName"), 130.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.Offset"), 51.0F));
        columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.Length"), 51.0F));
        
        String expectedOrActual = null;        
        if (Status.INVALID.equals(status))
        {
            expectedOrActual = "\n(" + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.Actual") + "/" + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.Expected") + ")";
            columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.RawChecksum") + expectedOrActual, 125.0F));
            columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.Checksum") + expectedOrActual, 125.0F));
        }
        else
        {
            expectedOrActual = "\n(" + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.Actual") + ")";
            columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.RawChecksum") + expectedOrActual, 125.0F));
            columns.add(new Column2(WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJob.Checksum") + expectedOrActual, 125.0F));
        }
                
        ArrayList<RestoreDrillDataIterator> dataReaders = new ArrayList<>(3);
        try
        {
            dataReaders.add(cloudBasic.getIndexIterator(rowId, status, null));
        }
        catch(BackupSetIndexError ex)
        {
            // ignored: index data is optional here
        }
        
        try
        {
            dataReaders.add(cloudBasic.getChunkIterator(rowId, false, status, null));        
            dataReaders.add(cloudBasic.getChunkIterator(rowId, true, status, null));        
        }
        catch(BackupSetIndexError ex)
        {
            if (subIndices == null || subIndices.isEmpty())
            {
                throw ex;
            }
        }
                
        // Readers that failed are simply absent from the combined iterator.
        RestoreDrillDataIterator rddItr = new CombinedRestoreDrillDataIterator(dataReaders);
        try
        {
            RestoreDrillChunkRowIterator rows = new RestoreDrillChunkRowIterator(cloud, locale, status, rddItr, dispatcher, subIndices.iterator(), rowId);
                                    
            PdfTable chunkTable = new PdfTable(2.0F, 
                columns, rows, 
                10.0F,
                20.0F,
                pageSize, false,
                6.0F, 
                headerColor, alternateRowColor);

            pdfWriter.drawText(sectionHeader, 0, 13, 20, pdfWriter.getCurrentY() - 20);        
            pdfWriter.drawTableRows(0, chunkTable, 0, pdfWriter.getCurrentY() - 10, new char[] { '\n' });
        }
        finally
        {
            // refresh runs whether or not drawing succeeded.
            rddItr.refresh();
        }
    } //-- addRestoreDrillChunkSection
        
    /**
     * Draws the drill summary as label and value rows: job ID, backup set, destination, time
     * range, verified-until job, end status, and the valid, unverifiable, corrupted and total
     * chunk sizes with counts. A system destination is named through the server configuration.
     * When it is not configured, the NoSuchElementException ends the whole report, because this
     * call is not inside a per-section try.
     */
    @SneakyThrows
    private void addRestoreDrillSummarySection(Locale locale, PdfTableWriter pdfWriter, com.ixdaria.obx.cxp.cloud.User user, com.ixdaria.obx.cxp.cloud.BackupSet set, AbstractDestination destinationObj, String fileName, RestoreDrillJob$Row rdeRcd)
    {
        List<Column2> columns = new ArrayList<Column2>();
        columns.add(new Column2("", 100.0F));
        columns.add(new Column2("", 450.0F));

        int x = 0;
        int y = pdfWriter.getCurrentY() - 10;

        ArrayList<Cell2[]> rows = new ArrayList<Cell2[]>();
        
        String backupSetName = set.getName();
        String destinationName = "";
        
        if(destinationObj instanceof SystemDestination)
        {
            EditDestinationBean destination = CbsConfig.getConfigBean().getDestinationById(destinationObj.getID());
            if(destination == null)
            {
                throw new NoSuchElementException();
            }
            destinationName = destination.getName();
        }
        else
        {
            destinationName = destinationObj.getName();
        }              
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJobReport.JobID"), fileName);
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJobReport.BackupSet"), backupSetName + " (" + rdeRcd.getBSetID() + ")");
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJobReport.Destination"), destinationName + " (" + rdeRcd.getDestID() + ")");
        
        String pattern = DateUtil.getDateTimePattern(user.getLanguage(), true, true, true);
        TimeZone tz = DateUtil.getTimeZone(user.getTimezone());
        // Both ends of the range are formatted with the user's language pattern and time zone.
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.obs.access.user.report.Time"), DateUtil.formatDate(new Date(rdeRcd.getStartTime()), pattern, locale, tz) + " - " + DateUtil.formatDate(new Date(rdeRcd.getEndTime()), pattern, locale, tz));
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJobReport.VerifiedUntil"), rdeRcd.getLastBackupJob());
        
        String endStatusStr = "";
        if (rdeRcd.getEndStatus() != null)
            endStatusStr = ObxMessages.MessageBundle.getMessage(com.ixdaria.cbs.EndStatusKeys.toStatusKey(rdeRcd.getEndStatus()), locale);
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.obs.access.user.report.Status"), endStatusStr, endStatusColor(rdeRcd.getEndStatus()));

        // Valid, unverifiable, corrupted and total chunk sizes with percentage values
        long totalChunkSize = rdeRcd.getTotalChunkSize();
        String keySymbol = WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.KeySymbol");
        // Each share line reads percent, size, count: 250 of 1000 bytes valid gives "25.00% - "
        // followed by the formatted size and the chunk count in parentheses.
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJobReport.ValidData") + keySymbol, formatPercent(rdeRcd.getValidChunkSize(), totalChunkSize) + SizeUtil.formatSize(rdeRcd.getValidChunkSize(), 1) + " (" + rdeRcd.getValidChunkCount() + ")");
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJobReport.UnverifiableData") + keySymbol, formatPercent(rdeRcd.getUnverifiableChunkSize(), totalChunkSize) + SizeUtil.formatSize(rdeRcd.getUnverifiableChunkSize(), 1) + " (" + rdeRcd.getUnverifiableChunkCount() + ")");
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJobReport.CorruptedData") + keySymbol, formatPercent(rdeRcd.getInvalidChunkSize(), totalChunkSize) + SizeUtil.formatSize(rdeRcd.getInvalidChunkSize(), 1) + " (" + rdeRcd.getInvalidChunkCount() + ")");
        // The total line has no percent part.
        addRow(rows, WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.restoreDrillJobReport.TotalData") + WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.KeySymbol"), SizeUtil.formatSize(totalChunkSize, 1) + " (" + rdeRcd.getTotalChunkCount() + ")");
  
        PdfTable restoreDrillSummaryTable = new PdfTable(2.0F, //
                columns, rows.iterator(), //
                10.0F, //
                20.0F, //
                pageSize, false, //
                6.0F, //
                false, headerColor, alternateRowColor);

        pdfWriter.drawTable(0, restoreDrillSummaryTable, x, y);
    } //-- addRestoreDrillSummarySection

    /**
     * Percent of total with two decimals in the default locale, padded on the left to five
     * characters and followed by a percent sign and a hyphen. A zero total gives a dashed
     * placeholder. Worked: 5 of 100 gives 5.00, padded to " 5.00% - "; 1 of 3 gives "33.33% - "
     * with no padding; 100 of 100 gives "100.00% - ".
     */
    private static String formatPercent(long number, long total)
    {
        if (total == 0)
            return " -- ";
        
        String p = String.format("%.2f", 100 * ((double) number)/total);
        if (p.length() < 5)
            p = " " + p;
        
        return p + "% - ";
    } //-- formatPercent
    
    /**
     * STAMP_LENGTH is 10, the length of the yyyy-MM-dd pattern.
     */
    private static final String STAMP_FORMAT = "yyyy-MM-dd";
    private static final int STAMP_LENGTH = STAMP_FORMAT.length();
    /**
     * Keeps the first ten characters, so a job name in yyyy-MM-dd-HH-mm-ss form yields its
     * yyyy-MM-dd day folder; shorter names are kept whole.
     */
    private static String truncateToDate(String src)
    {
        return src.length() > STAMP_LENGTH ? src.substring(0, STAMP_LENGTH) : src;
    } //-- truncateToDate
    
    /**
     * Builds home/pdf/restoredrill/<set>/<destination>+<job>.pdf, with no day folder and the
     * destination first.
     */
    public static String buildRestoreDrillPdfPath(String homeDir, String backupSetID, String jobName, String destID)
    {
        return homeDir + File.separator +
               "pdf" + File.separator +
               "restoredrill" + File.separator +
               backupSetID + File.separator +
               destID + "+" + jobName + ".pdf"; 
    } //-- buildRestoreDrillPdfPath

    /**
     * Builds home/pdf/backup/<set>/<day>/<job>+<destination>.pdf, giving one file per job and
     * destination, which generatePdfBackupReports relies on.
     */
    public static String buildBackupPdfPath(User user, String backupSetId, String jobName, String dstId)
    {
        return user.getHomeDir() + File.separator +
            "pdf" + File.separator +
            "backup" + File.separator +
            backupSetId + File.separator +
            truncateToDate(jobName) + File.separator +
            jobName + "+" + dstId + ".pdf";
    } //-- buildBackupPdfPath

    /**
     * Builds home/pdf/restore/<set>/<day>/<job>.pdf; restore reports have one file per job and no
     * destination part.
     */
    public static String buildRestorePdfPath(User user, String backupSetId, String fileName)
    {
        return user.getHomeDir() + File.separator +
            "pdf" + File.separator +
            "restore" + File.separator +
            backupSetId + File.separator +
            truncateToDate(fileName) + File.separator +
            fileName + ".pdf"; 
    } //-- buildRestorePdfPath

    /**
     * Returns the absolute path of the job's log in the OpenDirect folder of the first
     * computer-name directory that has one. Returns null when the list is null or no directory has
     * it.
     */
    public static String findOpenDirectLogPath(User user, String backupSet, String fileName)
    {
        List<File> rootDirs = user.getComputerNameDirList();
        if (rootDirs == null)
            return null;
        
        for(File sourceDir : rootDirs)
        {
            File dir = new File(sourceDir, "log");
            dir = new File(dir, backupSet);
            
            File logPath = new File(dir, "OpenDirect");
            File fle = EditLog.getLogFile(logPath, fileName);
            if (fle == null)
                continue;

            return fle.getAbsolutePath();
        }
        
        return null;
    } // --findOpenDirectLogPath
    
    /**
     * Lists a PDF and its numbered continuation files: the base file, then <name>_2.pdf,
     * <name>_3.pdf and so on until one is missing. A missing base file gives an empty array.
     * Worked: with r.pdf, r_2.pdf and r_3.pdf present and r_4.pdf absent, the result is three
     * files, and any r_5.pdf is never looked at.
     */
    public static File[] listPdfParts(String baseFileName) 
    {
        List<File> files = new ArrayList<File>();
        File firstPart = new File(baseFileName);
        if(!firstPart.exists())
        {
            return new File[0];
        }
        files.add(firstPart);

        int n = 2;
        // Removes the last four characters, which strips the .pdf extension; a name with any other
        // ending still loses its last four characters.
        String coreFileName = baseFileName.substring(0, baseFileName.length() - ".pdf".length());
        while(true)
        {
            String nextPartFileName = coreFileName + "_" + n + ".pdf";
            File nextPart = new File(nextPartFileName);
            if(!nextPart.exists())
            {
                break;
            }
            files.add(nextPart);
            n++;
        }
        return files.toArray(new File[0]);
    }

}
