/*
 * Builds PDF reports for backup and restore jobs under each user's home directory, and writes a
 * shortened copy of an existing report. Backup reports are made one per destination and restore
 * reports one per job. The backup and restore entry points first check whether the target PDF
 * already exists and reuse it if so. Otherwise they build a PdfTableWriter, draw titles and tables
 * from report JSON, job summary records, backup set settings and log files, and finish the writer
 * in a finally block. While a summary table is drawn, the job's times and counts are also stored
 * through the database manager. The writers share the static A4 page size, colours and font file
 * list.
 */
package com.ixdaria.cbs.core.rpt;

import lombok.SneakyThrows;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ColoredText;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.NamedTimestamp;
import com.ixdaria.cbs.PdfTableWriter;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.RestoreLogWriter;
import com.ixdaria.cbs.RestoreReport;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.cbs.TableSpec;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.report.EditLog;
import com.ixdaria.obs.api.json.report.GetBackupJobReport;
import com.ixdaria.obs.api.json.report.GetRestoreJobReport;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord; // BackupJobSummary (in no file) -> the job summary DB record (as 007 PdfReportGenerator)
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportMailerBase;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.rpt.LogFileReader;
import com.ixdaria.obx.rpt.LogParser;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every table drawn here has column widths that add up to 550 units. For example, the summary and
 * settings tables use 100 + 450, and the backup log table uses 30 + 30 + 70 + 420. All tables are
 * laid out on the same A4 page size with the same header and row colours.
 */
public class ReportGenerator implements ConsolidatedReport
{
    // PDF page size.
    final static PDRectangle pageSize = PDRectangle.A4;

    // PDF appearances
    final static Color lightGrey = new Color(0xF6, 0xF6, 0xF6);
    /**
     * Unlike the colours below, this one is not private, so other classes in the package can read
     * it.
     */
    final static Color grey = new Color(0xCC, 0xCC, 0xCC);

    /**
     * These three colours are the ones getStatusColor returns. They tint the status cell of a
     * restore summary row: green for OK, orange for the warning statuses and red for everything
     * else.
     */
    final static private Color okColor = new Color(0, 204, 0);
    final static private Color warnColor = new Color(255, 102, 0);
    final static Color errorColor = new Color(255, 0, 0);
    /**
     * headerColor is passed both to each PdfTableWriter and to each TableSpec, so page headers and
     * table headers share one shade. rowColor is used only for table rows.
     */
    final static private Color headerColor = new Color(0xD6, 0xD6, 0xD6);
    final static private Color rowColor = new Color(0xE6, 0xE6, 0xE6);

    /**
     * One font file under the server base directory's "font" folder is handed to every writer. The
     * per-owner font file from ReportUtil.singleFileList is passed alongside it as a separate
     * path.
     */
    private static File[] fontFiles = new File[] { new File(com.ixdaria.obs.core.ServerConfig.baseDir + File.separator + "font"
                                                            + File.separator + "CODE2000.TTF") };

    /**
     * Writes a truncated copy of the first of the given PDF files to the output directory.
     *
     * @param user The user this report is owned by
     * @param origPdfFiles the original PDF files to truncate
     * @param outputDir the directory to write the truncated PDF file to
     */
    public File[] truncatePdfs(User user, File[] origPdfFiles, File outputDir)
    {
        // Only index 0 is read, so any further files in the array are ignored. An empty array
        // throws ArrayIndexOutOfBoundsException before anything is written. The result always
        // holds exactly one file.
        File[] truncatedPdfFiles = new File[] { truncatePdf(user, origPdfFiles[0], outputDir) };
        return truncatedPdfFiles;
    }

    /**
     * Writes a truncated copy of a PDF file, followed by a truncation note, to the output
     * directory. An existing file of the same name in the output directory is replaced.
     *
     * @param user The user this report is owned by
     * @param origPdfFile the original PDF file to truncate
     * @param outputDir the directory to write the new truncated PDF file to
     */
    @SneakyThrows
    private File truncatePdf(User user, File origPdfFile, File outputDir)
    {
        // The copy keeps the original file name. outputDir must therefore differ from the
        // original's folder: if it were the same, the delete below would remove the source before
        // the writer reads it.
        File truncated = new File(outputDir, origPdfFile.getName());

        // Any earlier copy is removed, so the writer starts a fresh file instead of meeting an
        // existing one.
        if (PlatformFileUtil.exists(truncated))
        {
            PlatformFileUtil.delete(truncated);
        }

        // The owner's custom properties feed the footer text. The footer is chosen by the user's
        // language, while the truncation note below is always in English.
        CustomProperties custProp = ReportUtil.getCustomProperties(user.getOwner());

        String footerText = ReportUtil.getFooterText(user.getLanguage(), custProp);

        // Only the first entry of the font list is used. An empty list throws
        // IndexOutOfBoundsException before the writer exists.
        ArrayList fontFileList = ReportUtil.singleFileList(user.getOwner());

        PdfTableWriter writer = null;
        try
        {
            // Unlike the full reports, which pass null and 0 in the last two slots, this writer is
            // given the original PDF and 100. The note that follows is placed relative to wherever
            // the writer's current y ends up after that.
            writer =
                new PdfTableWriter(truncated, pageSize, 10, 10, 60, 35, false, fontFiles,
                                   ((File)fontFileList.get(0)).getAbsolutePath(), Color.BLACK, headerColor,
                                   new CellFactory(null, "", footerText), origPdfFile, 100); // SectionProvider (a PainterProvider) -> CellFactory, the picked 007 writer's StyleProvider of the same banner header and centred footer (its cells use no generator)

            // The writer has added some tables. Now draw the note.
            String noteStr = MessageBundle.getString(Locale.ENGLISH, "jsp.cbs.obs.report.truncated");
            // The note is drawn 60 units below the writer's current y. The key is looked up with
            // Locale.ENGLISH whatever the user's language is.
            writer.drawText(noteStr, 0, 6, 20, writer.getCurrentY() - 60);
        }
        finally
        {
            // The temporary font files are deleted whether or not the writer was built. finish is
            // called only when construction succeeded, because a failed constructor leaves writer
            // null.
            ReportMailerBase.deleteTempFiles(fontFileList);
            if (writer != null)
            {
                writer.finish(); // the picked 007 PdfTableWriter finishes the document (006 close)
            }
        }

        return truncated;
    }

    /**
     * Generates backup job reports for a specified user.
     *
     * @param user the user
     * @param backupSetID the ID of the backup set that the backup job belongs to
     * @param jobName the name of the backup job
     * @param locale the locale to use in the report
     * @param includeFiles flag to indicate if file details are to be included (true) or not (false)
     */
    public void generatePdfBackupReports(User user, String backupSetID, String jobName, Locale locale,
                                         boolean includeFiles)
    {
        // One PDF is produced for each destination returned for this user, set and job. A job
        // written to two destinations gives two files, named <job>+<dest1>.pdf and
        // <job>+<dest2>.pdf.
        for (String destination : com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog.getBackupJobDestinations(user,
                                                                                            backupSetID, jobName))
        {
            // This info entry is written only when the backup report debug flag is on. It goes to
            // the system log under the user's long login name.
            if (DebugFlags2.debugBackupReport)
            {
                ServerContext.getSystemLog().log("Generating PDF backup report for user = " + user.getLongLoginName() + ", BSet ID = " +
                                    backupSetID + ", job =" + jobName + ", dest = " + destination, user.getLongLoginName(), "",
                                    SystemLog.Type.EmailReportInfo);
            }

            // An existing file is treated as a finished report and is not rebuilt. To regenerate a
            // report, delete its PDF first.
            String pdfFile = backupReportPath(user, backupSetID, jobName, destination);
            if (PlatformFileUtil.exists(new File(pdfFile)))
            {
                continue;
            }

            try
            {
                BackupJobLogRecord summary;
                // The summary record is looked up per destination, with a fresh LoginUser as the
                // last argument.
                summary = ServerConfig.getDbsManager().getBackupJobLog(user.getLongLoginName(), backupSetID, jobName,
                                                                               destination, new com.ixdaria.cbs.LoginUser()); // getReportDatabase().getBackupJobSummary (in no file) -> the job's summary record (same arguments, as 007 PdfReportGenerator)

                // A missing record is logged as an error and only this destination is skipped. The
                // loop goes on with the rest.
                if (summary == null)
                {
                    ServerContext.getSystemLog().log("[ReportGenerator.generatePdfBackupReport] Invalid backup job summary record for backup set '" +
                                        backupSetID + "', job '" + jobName + "'", user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
                    continue;
                }

                // A record belonging to a different login name is skipped silently, so one user's
                // report never draws another user's record.
                if (!user.getLongLoginName().equals(summary.getLoginName())) // the record keeps the login name itself (no user ID to resolve)
                {
                    continue;
                }

                // The record must also match the requested backup set and job name exactly;
                // otherwise this destination is skipped without a log entry.
                if (!backupSetID.equals(summary.getBackupSet())
                    || !jobName.equals(summary.getJobName()))
                {
                    continue;
                }

                // The report JSON carries the start and end times, IP and the counts and sizes
                // that writeBackupSummary reads by key. It is built with the owner's LoginUser and
                // the user's own time zone.
                JSONObject backupReport = GetBackupJobReport.getBackupReport(new com.ixdaria.cbs.LoginUser(user.getOwner(), ""), user, backupSetID,
                                                                             jobName, destination, includeFiles, summary, false, true, false, false, DateUtil.getTimeZone(user.getTimezone())); // the 007 form: pre-v7 check on, no XML replacing, the user's time zone (as PdfReportGenerator)
                // statusID is a message key. writeBackupSummary uses it both to look up the status
                // text and to pick the cell colour through ReportUtil.getStatusColor.
                String statusID = Util.getStatusKey(false, false, summary.getEndTime(), summary.getEndStatus(),
                                                    summary.getBackupSize(), "backup_job", summary.getStatusKey()); // the built key: end time, status, size, final status (as PdfReportGenerator's status bean)

                writeBackupJobReport(locale, pdfFile, backupReport, user, backupSetID, jobName, destination, statusID,
                                     summary, includeFiles);
            }
            catch (Exception e)
            {
                // The catch sits inside the loop, so a failure for one destination is logged and
                // the remaining destinations are still processed.
                ServerContext.getSystemLog().logException("[ReportGenerator.generatePdfBackupReport] Generate PDF backup report failure for backup set '" +
                                    backupSetID + "', job '" + jobName + "', destination '" + destination + "', error '" +
                                    e.getMessage() + "'", e, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
            }
        }
    }

    /**
     * Writes a full backup job report, in this order: title, summary table, key legend, settings
     * (only if the set still exists), log table and file table. The log file is looked up across
     * the user's computer-name directories. A null log file still yields both tables, just without
     * rows from a file.
     */
    @SneakyThrows
    private void writeBackupJobReport(Locale locale, String pdfFile, JSONObject backupReport, User user, String backupSetID,
                                      String jobName, String destination, String statusID, BackupJobLogRecord summary,
                                      boolean includeFiles)
    {
        File file = new File(pdfFile);
        File dir = file.getParentFile();

        // Ensure the parent directory exists
        if (!dir.exists())
        {
            // The path is <home>/pdf/backup/<set>/<date>/..., and those folders may not exist yet
            // for a new set or day.
            PlatformFileUtil.mkdirs(dir);
        }

        ArrayList fontFileList = null;
        PdfTableWriter writer = null;
        try
        {
            CustomProperties custProp = ReportUtil.getCustomProperties(user.getOwner());

            String footerText = ReportUtil.getFooterText(user.getLanguage(), custProp);

            // The list is assigned before the writer is built, so the finally block can delete it
            // even if construction fails.
            fontFileList = ReportUtil.singleFileList(user.getOwner());

            writer =
                new PdfTableWriter(file, pageSize, 10, 10, 60, 35, false, fontFiles,
                                   ((File)fontFileList.get(0)).getAbsolutePath(), Color.BLACK, headerColor,
                                   new CellFactory(null, "", footerText), null, 0);

            // Title
            String title = MessageBundle.getString(locale, "jsp.cbs.obs.report.backupJob.full.Title");
            // Each block is drawn at the writer's current y minus a gap: 30 for the main title, 20
            // for section titles and 10 for the legend. This stacks the blocks down the page in
            // call order.
            writer.drawText(title, 0, 20, 20, writer.getCurrentY() - 30);

            // Summary
            title = MessageBundle.getString(locale, "jsp.cbs.obs.report.backupJob.full.summary.Title");
            writer.drawText(title, 0, 13, 20, writer.getCurrentY() - 20);
            writeBackupSummary(locale, writer, user, backupSetID, jobName, destination, backupReport, statusID, summary);

            String legendStr = MessageBundle.getString(locale, "jsp.cbs.obs.report.KeySymbol");
            String keyStr = MessageBundle.getString(locale, "jsp.cbs.obs.report.backupJob.full.summary.Key");
            // The legend explains the key symbol that writeBackupSummary appends to the new,
            // updated, attribute-changed, deleted and moved file labels.
            writer.drawText(legendStr + " " + keyStr, 0, 6, 20, writer.getCurrentY() - 10);

            // Settings
            BackupSet bs = user.getBackupSet(backupSetID);
            // A backup set that was removed after the job ran gets no settings section, but the
            // logs and files sections are still drawn.
            if (bs != null)
            {
                title = MessageBundle.getString(locale, "jsp.cbs.obs.report.backupJob.full.settings.Title");
                writer.drawText(title, 0, 13, 20, writer.getCurrentY() - 20);
                // ShowAccess formats the settings against the user policy's preempted values (as 007 PdfReportGenerator).
                writeBackupSettings(locale, writer, bs, PolicyUtil.getUserPolicy(user, false).getPreemptedValues());
            }

            // Find the log file
            File[] hostDirs = user.getComputerNameDirList().toArray(new File[0]); // the picked 007 User returns a List
            File logFile = null;

            // Host directories are searched in list order for log/<set>/Backup, and the first one
            // that holds a log for this job wins.
            if (hostDirs != null)
            {
                for (File hostDir : hostDirs)
                {
                    File logDir = new File(hostDir, "log");
                    File backupSetDir = new File(logDir, backupSetID);
                    File backupLogDir = new File(backupSetDir, "Backup");

                    // EditLog.getLogFile returns null when that host has no log for the job. The
                    // loop then moves on to the next host.
                    logFile = EditLog.getLogFile(backupLogDir, jobName);
                    if (logFile != null)
                    {
                        break;
                    }
                }
            }

            // Logs
            title = MessageBundle.getString(locale, "jsp.cbs.obs.report.backupJob.full.logs.Title");
            writer.drawText(title, 0, 13, 20, writer.getCurrentY() - 20);
            // logFile may still be null here if no host had a log for the job.
            writeBackupLogs(locale, writer, logFile, destination, user, backupSetID, jobName, includeFiles);

            // Files
            title = MessageBundle.getString(locale, "jsp.cbs.obs.report.backupJob.full.files.Title");
            writer.drawText(title, 0, 13, 20, writer.getCurrentY() - 20);
            // The same log file is read a second time, this time for file rows rather than log
            // rows.
            writeBackupFiles(destination, locale, writer, logFile, user, backupSetID, jobName, includeFiles);
        }
        finally
        {
            // Cleanup mirrors truncatePdf: the font temp files are deleted first, and finish runs
            // only when a writer exists.
            ReportMailerBase.deleteTempFiles(fontFileList);
            if (writer != null)
            {
                writer.finish(); // the picked 007 PdfTableWriter finishes the document (006 close)
            }
        }
    }

    /**
     * Draws a two-column label/value table summarising the job, then stores the job's times,
     * counts and sizes as a backup job summary. The table is drawn before the database write, so a
     * failed write still leaves the table in the PDF.
     */
    @SneakyThrows // the picked 007 PdfTableWriter.drawTable declares IOException (as the 006 writer did); the callers report a failed PDF as before
    private void writeBackupSummary(Locale locale, PdfTableWriter writer, User user, String backupSetID, String jobName,
                                    String destID, JSONObject backupReport, String statusID, BackupJobLogRecord summary)
    {
        // Headers
        List<NamedTimestamp> headers = new ArrayList<>();
        // Both header names are empty, so the column labels live in the first cell of each row;
        // the widths 100 + 450 fill the 550-unit table.
        headers.add(new NamedTimestamp("", 100f));
        headers.add(new NamedTimestamp("", 450f));

        int x = 0;
        // The table starts 10 units below the section title just drawn by the caller.
        int y = writer.getCurrentY() - 10;

        ArrayList<ColoredText[]> rows = new ArrayList<>();

        // User
        addRow(rows, MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.User"), user.getName());

        // Backup set
        String backupSetLabel = "";
        // With no matching set, the label stays empty. Otherwise it reads "name (id)".
        BackupSet backupSet = user.getBackupSet(backupSetID);
        if (backupSet != null)
        {
            backupSetLabel = backupSet.getName() + " (" + backupSetID + ")";
        }
        addRow(rows, MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.BackupSet"), backupSetLabel);

        // Data size
        TotalStatisticsBean stats = user.getTotalStatistics();
        // The data and retention sizes come from the user's total statistics, not from this job's
        // report JSON.
        String bsetSize = NumberUtil.formatSize(stats.dataAreaCompressedSize);
        addRow(rows, MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.DataSize"), bsetSize);

        // Retention size
        String retentionSize = NumberUtil.formatSize(stats.retentionAreaCompressedSize);
        addRow(rows, MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.RetentionSize"), retentionSize);

        // Job name
        addRow(rows, MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.BackupJob"), jobName);

        // Destination
        String destName = ReportManager.getDestinationLabel(summary, user, backupSetID, locale); // the label of the record's destination (getDestinationDisplayName takes the resolved destination)
        addRow(rows, MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.Destination"), destName);

        // Only the status row passes a colour. The key from generatePdfBackupReports is both
        // translated and mapped to a colour.
        addRow(rows, MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.JobStatus"),
               MessageBundle.getString(locale, statusID), ReportUtil.getStatusColor(statusID));

        // Start and end time
        addRow(rows, MessageBundle.getString(locale, "jsp.cbs.obs.report.backupJob.full.summary.StartEnd"),
               backupReport.getString("StartTime") + " - " + backupReport.getString("EndTime"));

        // IP
        addRow(rows, MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.IpAddress"), backupReport.getString("FromIp"));

        // File details
        long numNewFiles = backupReport.getLong("NumOfNewFiles");
        // getLong throws JSONException when a key is missing. That exception leaves this method
        // and ends up in the per-destination catch of generatePdfBackupReports.
        long numNewDir = backupReport.getLong("NumOfNewDirCount");
        long numNewLinkDir = backupReport.getLong("NumOfNewLinkDirCount");
        long numNewLinkFiles = backupReport.getLong("NumOfNewLinkFileCount");
        long numRemovedDir = backupReport.getLong("NumOfDeletedDirCount");
        long numRemovedLinkDir = backupReport.getLong("NumOfDeletedLinkDirCount");
        long numRemovedLinkFile = backupReport.getLong("NumOfDeletedLinkFileCount");
        long numUpdatedFiles = backupReport.getLong("NumOfUpdatedFiles");
        long numRemovedFiles = backupReport.getLong("NumOfDeletedFiles");
        long numMovedFiles = backupReport.getLong("NumOfMovedFiles");
        long numAttrChanged = backupReport.getLong("NumOfUpdatedPermissionFiles");

        // Rows that carry a size read as "count (size)", with the size formatted to one decimal
        // place. The key symbol after the label ties the row to the legend drawn by the caller.
        addRow(rows,
               MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.NewFiles") + " "
                                      + MessageBundle.getString(locale, "jsp.cbs.obs.report.KeySymbol"),
               numNewFiles + " (" + NumberUtil.formatSize(backupReport.getLong("TotalNewFilesSize"), 1) + ")");
        // Directory and link rows show counts only. The links row adds directory and file links,
        // so 3 directory links and 4 file links show as 7.
        addRow(rows, MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.NewDirectories"),
               Long.toString(numNewDir));
        addRow(rows, MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.NewLinks"),
               Long.toString(numNewLinkDir + numNewLinkFiles));
        addRow(rows,
               MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.UpdatedFiles") + " "
                                      + MessageBundle.getString(locale, "jsp.cbs.obs.report.KeySymbol"),
               numUpdatedFiles + " (" + NumberUtil.formatSize(backupReport.getLong("TotalUpdatedFilesSize"), 1) + ")");
        addRow(rows,
               MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.AttributesChangedFiles") + " "
                                      + MessageBundle.getString(locale, "jsp.cbs.obs.report.KeySymbol"),
               numAttrChanged + " (" + NumberUtil.formatSize(backupReport.getLong("TotalUpdatedPermissionFileSize"), 1) + ")");
        addRow(rows,
               MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.DeletedFiles") + " "
                                      + MessageBundle.getString(locale, "jsp.cbs.obs.report.KeySymbol"),
               numRemovedFiles + " (" + NumberUtil.formatSize(backupReport.getLong("TotalDeletedFilesSize"), 1) + ")");
        addRow(rows, MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.DeletedDirectories"),
               Long.toString(numRemovedDir));
        addRow(rows, MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.DeletedLinks"),
               Long.toString(numRemovedLinkDir + numRemovedLinkFile));
        addRow(rows,
               MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.MovedFiles") + " "
                                      + MessageBundle.getString(locale, "jsp.cbs.obs.report.KeySymbol"),
               numMovedFiles + " (" + NumberUtil.formatSize(backupReport.getLong("TotalMovedFilesSize"), 1) + ")");

        // The writer has added some tables. Now draw the table.
        writer.drawTable(0, new TableSpec(2.0f, headers, rows.iterator(), 10f, 20f, pageSize, false, 6f, false, headerColor,
                                          rowColor), x, y);

        // Storing the summary is best effort. Any failure in parsing or in the database call is
        // logged below and the PDF carries on.
        try
        {
            Date startTime = DateUtil.parse(backupReport.getString("StartTime"), "yyyy-MM-dd HH:mm:ss");
            Date endTime = DateUtil.parse(backupReport.getString("EndTime"), "yyyy-MM-dd HH:mm:ss");

            // If either time fails to parse, DateUtil.parse gives null and nothing is stored,
            // without a log entry.
            if (startTime != null && endTime != null)
            {
                ServerConfig.getDbsManager().addBackupJobSummary(user, backupSetID, jobName, startTime.getTime(), // getReportDatabase().writeBackupJobSummary -> the 007 form (as PdfReportGenerator.writeBackupSummary): the user, the same counts; the record's run version, destination type and name; upload size; not a daily record; saved
                                    endTime.getTime(), backupReport.getString("FromIp"), backupReport.getLong("NumOfNewFiles"),
                                    backupReport.getLong("TotalNewFilesSize"), backupReport.getLong("TotalUnzipNewFilesSize"),
                                    backupReport.getLong("NumOfUpdatedFiles"), backupReport.getLong("TotalUpdatedFilesSize"),
                                    backupReport.getLong("TotalUnzipUpdatedFilesSize"), backupReport.getLong("NumOfDeletedFiles"),
                                    backupReport.getLong("TotalDeletedFilesSize"), backupReport.getLong("TotalUnzipDeletedFilesSize"),
                                    backupReport.getLong("NumOfMovedFiles"), backupReport.getLong("TotalMovedFilesSize"),
                                    backupReport.getLong("TotalUnzipMovedFilesSize"), backupReport.getLong("NumOfUpdatedPermissionFiles"),
                                    backupReport.getLong("TotalUpdatedPermissionFileSize"),
                                    backupReport.getLong("TotalUnzipUpdatedPermissionFilesSize"),
                                    summary.getRunVersion(), summary.getDestinationType(), summary.getDestinationName(), backupReport.getLong("NumOfNewDirCount"),
                                    backupReport.getLong("NumOfNewLinkDirCount"), backupReport.getLong("NumOfNewLinkFileCount"),
                                    backupReport.getLong("NumOfDeletedDirCount"), backupReport.getLong("NumOfDeletedLinkDirCount"),
                                    backupReport.getLong("NumOfDeletedLinkFileCount"), backupReport.getLong("TotalUploadSize"), false, true);

            }
        }
        catch (Exception e)
        {
            // The log message names the destination label resolved above, not the raw destination
            // ID.
            ServerContext.getSystemLog().logException("[ReportGenerator.writeBackupSummary] Failed to write backup summary for backup set '" +
                                backupSetID + "', job '" + jobName + "', destination '" + destName + "', error '" +
                                e.getMessage() + "'", e, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
        }
    }

    /**
     * Maps a status message key to a cell colour. Any key not listed, including an empty one,
     * falls through to the error colour.
     */
    private Color getStatusColor(String statusID)
    {
        // Only the exact OK key gets the green colour.
        if ("jsp.system.log.backupJob.jsp.Status.OK".equals(statusID))
        {
            return okColor;
        }
        else if ("jsp.system.log.backupJob.jsp.Status.UserInterrupted".equals(statusID)
                 || "jsp.system.log.backupJob.jsp.Status.CompletedWithWarn".equals(statusID)
                 || "jsp.system.log.backupJob.jsp.Status.ErrorInterrupted".equals(statusID))
        {
            // User interruption, completion with warnings and error interruption all share the
            // orange warning colour.
            return warnColor;
        }
        else
        {
            return errorColor;
        }
    }

    /** Resolves a generic Destination into a destination type key. */
    public static String destinationTypeKey(AbstractDestination destination)
    {
        // The pooled check comes first, so a pooled destination gets the Pool key whatever its
        // type string is.
        if (destination instanceof PooledDestination)
        {
            return "jsp.obs.access.user.backupSets.destination.type.Pool";
        }
        else
        {
            // Each branch compares the destination's type string with the name of a cloud type
            // constant. An S3 destination, for example, matches IConstant$Cloud.S3.name() and gets
            // the S3 key.
            if (IConstant$Cloud.Local.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.Local";
            }
            else if (IConstant$Cloud.S3.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.S3";
            }
            else if (IConstant$Cloud.AWSCompatible.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.S3Compatible";
            }
            else if (IConstant$Cloud.GCS.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.GoogleCloud";
            }
            else if (IConstant$Cloud.GDrive.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.GoogleDrive";
            }
            else if (IConstant$Cloud.CloudDrive.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
            }
            else if (IConstant$Cloud.Azure.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.Azure";
            }
            else if (IConstant$Cloud.OneDrive.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.OneDrive";
            }
            else if (IConstant$Cloud.OneDrive4Biz.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.OneDriveForBusiness";
            }
            else if (IConstant$Cloud.Rackspace.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.Rackspace";
            }
            else if (IConstant$Cloud.OpenStack.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.Openstack";
            }
            else if (IConstant$Cloud.Dropbox.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.Dropbox";
            }
            else if (IConstant$Cloud.CTYun.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.ECloud";
            }
            else if (IConstant$Cloud.FTP.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.FTP";
            }
            else if (IConstant$Cloud.SFTP.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.SFTP";
            }
            else if (IConstant$Cloud.OBS.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.CBS";
            }
            else if (IConstant$Cloud.Aliyun.name().equals(destination.getType()))
            {
                return "jsp.obs.access.user.backupSets.destination.Aliyun";
            }
        }
        // A type matching none of the listed constants yields an empty key.
        return "";
    }

    /**
     * A null colour means the value cell takes the table's default text colour.
     */
    private void addRow(ArrayList<ColoredText[]> rows, String prop, String value)
    {
        addRow(rows, prop, value, null);
    }

    private void addRow(ArrayList<ColoredText[]> rows, String prop, String value, Color color)
    {
        ColoredText[] row = new ColoredText[2];
        row[0] = new ColoredText(prop);
        // Only the value is passed through truncate; the label is kept whole.
        row[1] = new ColoredText(truncate(value), color);

        rows.add(row);
    }

    public static String truncate(String value)
    {
        // The limit is counted in chars. A 3000-char value keeps its first 2048 chars followed by
        // "... (truncated)".
        int limit = 2048;
        // Null and values of 2048 chars or fewer are returned unchanged.
        if (value != null && value.length() > limit)
        {
            return value.substring(0, limit) + "... (truncated)";
        }
        return value;
    }

    /**
     * Draws the backup set's settings as a Field/Value table. Each value is formatted by
     * ShowAccess against the user policy's preempted values.
     */
    @SneakyThrows
    private void writeBackupSettings(Locale locale, PdfTableWriter writer, BackupSet backupSet, PreemptedValues preemptedValues)
    {
        // Headers
        List<NamedTimestamp> headers = new ArrayList<>();
        // These headers are real column titles, unlike the blank headers of the summary table; the
        // widths are again 100 + 450.
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.backupJob.full.settings.Field"), 100f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.backupJob.full.settings.Value"), 450f));

        // Data
        ArrayList<ColoredText[]> rows = new ArrayList<>();

        // Source and schedule rows appear for every set type.
        addPlainRow(rows, MessageBundle.getString(locale, "GLOBAL.BackupSet.BackupSource"), ShowAccess.getSrcStr(backupSet, locale, preemptedValues));
        addPlainRow(rows, MessageBundle.getString(locale, "GLOBAL.BackupSet.Schedule"), ShowAccess.getSchStr(backupSet, locale, preemptedValues));

        // Mobile backup sets stop after those two rows. All other sets add seven more, from CDP
        // through Others.
        if (!backupSet.isMobileType())
        {
            addPlainRow(rows, MessageBundle.getString(locale, "GLOBAL.UserProfile.CDP"), ShowAccess.getCdpStr(backupSet, locale, preemptedValues));
            addPlainRow(rows, MessageBundle.getString(locale, "GLOBAL.Software.DeltaBlock"), ShowAccess.getDeltaStr(backupSet, locale, preemptedValues));
            addPlainRow(rows, MessageBundle.getString(locale, "GLOBAL.BackupSet.Retention"), ShowAccess.getRetentStr(backupSet, locale, preemptedValues));
            addPlainRow(rows, MessageBundle.getString(locale, "GLOBAL.BackupSet.CommandLineTool"), ShowAccess.getCmdStr(backupSet, locale, preemptedValues));
            addPlainRow(rows, MessageBundle.getString(locale, "jsp.obs.access.user.backupSets.Reminder"), ShowAccess.getReminderStr(backupSet, locale, preemptedValues));
            addPlainRow(rows, MessageBundle.getString(locale, "jsp.obs.access.user.backupSets.BandwidthControl"), ShowAccess.getBandwidthStr(backupSet, locale, preemptedValues));
            addPlainRow(rows, MessageBundle.getString(locale, "jsp.obs.access.user.backupSets.Others"), ShowAccess.getOthersStr(backupSet, locale, preemptedValues));
        }

        int x = 0;
        // The table starts 10 units below the settings title.
        int y = writer.getCurrentY() - 10;

        // Write the table
        writer.drawTable(0, new TableSpec(2.0f, headers, rows.iterator(), 10f, 20f, pageSize, false, 6f, headerColor, rowColor), x, y);
    }

    /**
     * Same as the two-argument addRow but builds the value cell without a colour; the value is
     * still truncated to 2048 chars.
     */
    private void addPlainRow(ArrayList<ColoredText[]> rows, String prop, String value)
    {
        ColoredText row[] = new ColoredText[2];
        row[0] = new ColoredText(prop);
        row[1] = new ColoredText(truncate(value));

        rows.add(row);
    }

    /**
     * Fills the log table from the job's backup log through a ReportRowIterator. The iterator is
     * closed in finally even if drawing fails.
     */
    @SneakyThrows
    private void writeBackupLogs(Locale locale, PdfTableWriter writer, File logFile, String destID, User user,
                                 String backupSetID, String jobName, boolean includeFiles)
    {
        // Headers
        List<NamedTimestamp> headers = new ArrayList<>();
        // The widths 30 + 30 + 70 + 420 fill the 550-unit table, and most of the space goes to the
        // log message column.
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.Number"), 30f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.Type"), 30f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.Timestamp"), 70f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.Log"), 420f));

        // The writer has added some text. Now draw the table for this user.
        int x = 0;
        int y = writer.getCurrentY() - 10;

        // The job's log file is read by the built reader, as 007 PdfReportGenerator's log table
        // (ReportRowIterator.fromFiles: one file read directly, none = an empty merged source).
        List<File> logFiles = new ArrayList<File>();
        // The list holds zero or one file. With no file found, fromFiles is given an empty list.
        if (logFile != null)
        {
            logFiles.add(logFile);
        }
        ReportRowIterator rowIterator = null;
        try
        {
            // This call differs from the one in writeBackupFiles only in its sixth argument, false
            // here and true there. That flag selects which rows the same log yields.
            rowIterator = ReportRowIterator.fromFiles(logFiles, user, destID, "cbs", "", false, false, false);

            // Write the table
            writer.drawTable(0, new TableSpec(2.0f, headers, rowIterator, 10f, 20f, pageSize, false, 6f, headerColor,
                                              rowColor), x, y);
        }
        finally
        {
            // Closing here releases the file the iterator opened, after drawTable has consumed the
            // rows.
            if (rowIterator != null)
            {
                rowIterator.close();
            }
        }
    }

    /**
     * Fills the file table from the same backup log as writeBackupLogs. Only the sixth argument to
     * fromFiles differs, and the column layout is different.
     */
    @SneakyThrows
    private void writeBackupFiles(String destID, Locale locale, PdfTableWriter writer, File logFile, User user,
                                  String backupSetID, String jobName, boolean includeFiles)
    {
        // Headers
        List<NamedTimestamp> headers = new ArrayList<>();
        // The widths 30 + 25 + 345 + 85 + 65 fill 550 units, with most of the room for the
        // directory or file path.
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.Number"), 30f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.Type"), 25f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.backupJob.full.summary.DirFile"), 345f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.Size"), 85f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.LastModified"), 65f));

        // The writer has added some text. Now draw the table for this user.
        int x = 0;
        int y = writer.getCurrentY() - 10;

        List<File> logFiles = new ArrayList<File>();
        if (logFile != null)
        {
            logFiles.add(logFile);
        }
        ReportRowIterator rowIterator = null;
        try
        {
            // The sixth argument is true, where writeBackupLogs passes false, over the same file
            // list.
            rowIterator = ReportRowIterator.fromFiles(logFiles, user, destID, "cbs", "", true, false, false);

            // Write the table
            writer.drawTable(0, new TableSpec(2.0f, headers, rowIterator, 10f, 20f, pageSize, false, 6f, headerColor,
                                              rowColor), x, y);
        }
        finally
        {
            if (rowIterator != null)
            {
                rowIterator.close();
            }
        }
    }

    /**
     * Draws a one-row summary table for a restore job and then stores a restore job summary
     * record. The status column appears only when isRestoreReport is false, and the row must stay
     * aligned with the headers.
     */
    @SneakyThrows
    private void writeRestoreSummary(Locale locale, PdfTableWriter writer, User user, String backupSetID, String jobID,
                                     JSONObject restore, boolean isRestoreReport, RestoreJobSummaryRecord summary)
    {
        // Headers
        List<NamedTimestamp> headers = new ArrayList<>();
        // With isRestoreReport, the widths are 100 × 3 + 100 + 70 + 80 = 550. Without it, they are
        // 80 × 3 + 100 + 60 + 70 + 80 = 550, so the table width is the same either way.
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreReport.User"), isRestoreReport ? 100f : 80f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreReport.BackupSet"), isRestoreReport ? 100f : 80f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreReport.RestoreJob"), isRestoreReport ? 100f : 80f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreReport.full.Destination"), 100f));
        // The status header is added only when the report JSON had a Status key. In that case the
        // caller passes isRestoreReport as false.
        if (!isRestoreReport)
            headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreReport.JobStatus"), 60f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreReport.IpAddress"), 70f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreReport.RestoredFiles") + " " + MessageBundle.getString(locale, "jsp.cbs.obs.report.KeySymbol"), 80f));

        int x = 0;
        int y = writer.getCurrentY() - 10;

        ArrayList<ColoredText[]> rows = new ArrayList<>();
        // The row length must equal the header count: 6 cells for a restore report, 7 with the
        // status column. Cells are filled in header order through i.
        ColoredText[] row = new ColoredText[isRestoreReport ? 6 : 7];
        int i = 0;

        // User name
        row[i++] = new ColoredText(user.getName());

        // Backup set name
        String backupSetLabel = "";
        BackupSet backupSet = user.getBackupSet(backupSetID);
        if (backupSet != null)
        {
            backupSetLabel = backupSet.getName() + " (" + backupSetID + ")";
        }
        row[i++] = new ColoredText(truncate(backupSetLabel));
        // Job
        row[i++] = new ColoredText(jobID);

        // Destination
        String destinationID = "";
        // A DestinationID in the JSON takes precedence. Otherwise the set's OBS destination ID is
        // used; with neither available, the ID stays empty.
        if (restore.has("DestinationID"))
        {
            destinationID = restore.getString("DestinationID");
        }
        else if (backupSet != null)
        {
            destinationID = backupSet.getDestinationSettings().getObsDestinationID();
        }

        String destinationLabel = "";
        if (backupSet != null)
        {
            // Runs flagged by checkRunVersion show the pre-v7 label instead of a destination name.
            // The label stays empty when the set is missing.
            if (summary.checkRunVersion(backupSet.isMobileType()))
            {
                destinationLabel = MessageBundle.getString(locale, "jsp.cbs.obs.report.backupReport.PreV7");
            }
            else if (destinationID != null && destinationID.length() > 0)
            {
                // IDs starting with "-" are looked up among the server configuration's
                // destinations. Any other ID is resolved through the backup set's own destination
                // settings.
                if (destinationID.startsWith("-"))
                {
                    String dID = destinationID;

                    // A preempted destination ID is mapped back to its original ID before the
                    // lookup.
                    if (User.isPreemptedDestination(destinationID))
                    {
                        dID = User.getPreemptedDestinationOriginalID(destinationID);
                    }

                    String destinationName = "";
                    // The first configured destination with a matching ID gives the name; with no
                    // match, the label becomes an empty string.
                    for (Object destinationEntry : com.ixdaria.cbs.CbsConfig.getConfigBean().getDestinations())
                    {
                        EditDestinationBean dest = (EditDestinationBean)destinationEntry;
                        if (dest.getDestId().equals(dID))
                        {
                            destinationName = dest.getName();
                            break;
                        }
                    }

                    destinationLabel = destinationName;
                }
                else
                {
                    // A destination the set no longer has leaves the label empty.
                    AbstractDestination destination = backupSet.getDestinationSettings().getDestination(destinationID);
                    if (destination != null)
                    {
                        destinationLabel = ReportUtil.getDestinationName(destination);
                    }
                }
            }
        }
        row[i++] = new ColoredText(truncate(destinationLabel));

        // Status
        String jobStatus = "";
        if (!isRestoreReport)
        {
            // getString throws JSONException if Status is missing. The caller only clears
            // isRestoreReport when that key exists, so the key is present here.
            jobStatus = restore.getString("Status");
            String restoreStatusKey = Util.getRestoreStatusKey(jobStatus);
            // An unknown status gives an empty key and an empty, uncoloured cell, which still
            // keeps the column count at 7.
            if (restoreStatusKey.length() == 0)
            {
                row[i++] = new ColoredText("");
            }
            else
            {
                // The restore status key is mapped to a colour by this class's own getStatusColor,
                // not by ReportUtil's.
                row[i++] = new ColoredText(MessageBundle.getString(locale, restoreStatusKey), getStatusColor(restoreStatusKey));
            }
        }

        // IP Address
        String ipAddress = restore.getString("FromIp");
        // FromIp is read with getString, so a report without it throws before the table is drawn.
        row[i++] = new ColoredText(ipAddress);

        // No. of files and total file size
        if (restore.has("TotalFileCount") && restore.has("TotalFileSize"))
        {
            String fileCount = Long.toString(restore.getLong("TotalFileCount"));
            String fileSize = NumberUtil.formatSize(restore.getLong("TotalFileSize"), 1);
            row[i++] = new ColoredText(fileCount + " (" + fileSize + ")");
        }
        else
        {
            row[i++] = new ColoredText("");
        }

        // Add to row
        rows.add(row);

        // The writer has added some tables. Now draw the table for this user.
        writer.drawTable(0, new TableSpec(2.0f, headers, rows.iterator(), 10f, 20f, pageSize, false, 6f, headerColor, rowColor), x, y);

        // Start time
        String startTimeStr;
        // From here the table is already drawn. A missing StartTime is logged and the method
        // returns, so no summary record is stored but the rest of the PDF is still written.
        try
        {
            startTimeStr = restore.getString("StartTime");
        }
        catch (JSONException je)
        {
            ServerContext.getSystemLog().logException("[ReportGenerator.writeRestoreSummary] Invalid 'StartTime' for backup set '"
                                + backupSetLabel + " (" + backupSetID + ")'" + ", job '" + jobID + "'"
                                + ", destination '" + destinationLabel + "', error '" + je.getMessage() + "'", je,
                                user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
            return;
        }
        Date startTime = DateUtil.parse(startTimeStr, "yyyy-MM-dd HH:mm:ss");
        // An unparsable time throws instead. That exception reaches the catch in
        // generateRestoreReport, which deletes the partial PDF and returns an empty path.
        if (startTime == null)
        {
            throw new RuntimeException("[ReportGenerator.writeRestoreSummary] Failed to convert date '"
                                       + startTimeStr + "' using timestamp mask '"
                                       + "yyyy-MM-dd HH:mm:ss'  for backup set '" + backupSetLabel + " (" + backupSetID + ")'"
                                       + ", job '" + jobID + "', destination '" + destinationLabel + "')");
        }
        // End time
        String endTimeStr;
        try
        {
            endTimeStr = restore.getString("EndTime");
        }
        catch (JSONException je)
        {
            ServerContext.getSystemLog().logException("[ReportGenerator.writeRestoreSummary] Invalid 'EndTime' for backup set '"
                                + backupSetLabel + " (" + backupSetID + ")'" + ", job '" + jobID + "'"
                                + ", destination '" + destinationLabel + "', error '" + je.getMessage() + "'", je,
                                user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
            return;
        }
        Date endTime = DateUtil.parse(endTimeStr, "yyyy-MM-dd HH:mm:ss");
        if (endTime == null)
        {
            throw new RuntimeException("[ReportGenerator.writeRestoreSummary] Failed to convert date '"
                                       + endTimeStr + "' using timestamp mask '"
                                       + "yyyy-MM-dd HH:mm:ss'  for backup set '" + backupSetLabel + " (" + backupSetID + ")'"
                                       + ", job '" + jobID + "', destination '" + destinationLabel + "')");
        }
        // The store is best effort: a failure is logged below and does not stop the report.
        try
        {
            if (DebugFlags2.debugRestoreReport)
                ServerContext.getSystemLog().log("Creating restore report, user" + user.getLongLoginName() + ", backup set " + backupSetID + ", job = " + jobID + ", end time is set to " + endTime.getTime(), "", "", SystemLog.Type.EmailReportInfo);
            // For a restore report, jobStatus is still the empty string set above, so an empty
            // status is stored.
            ServerConfig.getDbsManager().addRestoreJobSummary(user.getLongLoginName(), jobID, ipAddress, backupSetID, backupSetLabel,
                                destinationID, destinationLabel, startTime.getTime(), endTime.getTime(), jobStatus, false, false); // getReportDatabase().writeRestoreJobSummary -> the 007 form (as PdfReportGenerator; the empty 4th slot had no twin; not server-run, not run-direct)
        }
        catch (Exception e)
        {
            // The log names the set label, job and destination label resolved above.
            ServerContext.getSystemLog().logException("[ReportGenerator.writeRestoreSummary] Failed to write restore summary for backup set '"
                                + backupSetLabel + " (" + backupSetID + ")'" + ", job '" + jobID + "'"
                                + ", destination '" + destinationLabel + "', error '" + e.getMessage() + "'", e,
                                user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
        }
    }

    /**
     * Draws the restore log table from one log file, using the given time zone ID and the locale's
     * language code. The reader is closed in finally.
     */
    @SneakyThrows
    private void writeRestoreLogs(Locale locale, PdfTableWriter writer, File logFile, String timeZoneID)
    {
        // Headers
        List<NamedTimestamp> headers = new ArrayList<>();
        // The widths 30 + 25 + 70 + 425 fill 550 units.
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.Number"), 30f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.Type"), 25f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.Timestamp"), 70f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.Log"), 425f));

        // The writer has added some text. Now draw the table for this user.
        int x = 0;
        int y = writer.getCurrentY() - 10;

        // The reader is opened before the try, so if openReader fails there is no reader to close.
        LogFileReader logReader = LogParser.openReader(logFile, "", "cbs", "", new ArrayList<String>());
        try
        {
            // The built job row iterator, as 007 PdfReportGenerator's restore log table.
            JobRowIterator rowIterator = new JobRowIterator(logReader, null, false, timeZoneID, com.ixdaria.cbs.WebResources.getLanguageCode(locale), false);

            // Write the table
            writer.drawTable(0, new TableSpec(2.0f, headers, rowIterator, 10f, 20f, pageSize, false, 6f, headerColor,
                                              rowColor), x, y);
        }
        finally
        {
            // The reader is closed after drawTable has consumed all rows from the iterator wrapped
            // around it.
            logReader.close();
        }
    }

    /**
     * Draws the restored file table. It reads the host log file when one was found, and the job's
     * restore log from the restore log manager otherwise.
     */
    @SneakyThrows
    private void writeRestoreFiles(Locale locale, PdfTableWriter writer, File logFile, User user, String jobID)
    {
        // Headers
        List<NamedTimestamp> headers = new ArrayList<>();
        // The widths 30 + 283 + 30 + 65 + 70 + 72 fill 550 units.
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.Number"), 30f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreReport.full.FileName"), 283f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.Size"), 30f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.LastModified"), 65f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreReport.full.DownloadTime"), 70f));
        headers.add(new NamedTimestamp(MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreReport.full.TimeTaken"), 72f));

        // The writer has added some text. Now draw the table for this user.
        int x = 0;
        int y = writer.getCurrentY() - 10;

        LogFileReader logReader = null;
        RestoreLogWriter restoreLogIterator = null;
        // Exactly one source is opened: the log reader when logFile is set, or the restore log
        // writer when it is null.
        if (logFile != null)
        {
            logReader = LogParser.openReader(logFile, "", "cbs", "", new ArrayList<String>());
        }
        else
        {
            // The job's restore log (<home>/db/RestoreLog/<job>.log), as 007 PdfReportGenerator's restore files table.
            restoreLogIterator = ServerConfig.getInstance().getRestoreLogManager().newLogWriter(user, jobID);
        }

        try
        {
            // The iterator receives both sources, one of them null, with the third argument true.
            // Time zone and language come from the user rather than the locale parameter.
            JobRowIterator rowIterator = new JobRowIterator(logReader, restoreLogIterator, true, user.getTimezone(), user.getLanguage(), false);

            // Write the table
            writer.drawTable(0, new TableSpec(2.0f, headers, rowIterator, 10f, 20f, pageSize, false, 6f, headerColor,
                                              rowColor), x, y);
        }
        finally
        {
            // Only the source that was opened is closed, matching the choice made above.
            if (logReader != null)
            {
                logReader.close();
            }
            else if (restoreLogIterator != null)
            {
                restoreLogIterator.close();
            }
        }
    }

    /**
     * Formats milliseconds as minutes:seconds without zero padding. For example, 125000 ms gives
     * 125 s, which is 2 minutes and 5 seconds, shown as "2:5". Sub-second parts are dropped by
     * integer division.
     */
    static String formatDuration(long duration)
    {
        long seconds = duration / 1000;
        long minutes = seconds / 60;
        long remainingSeconds = seconds % 60;

        return minutes + ":" + remainingSeconds;
    }

    /**
     * Generates restore reports for a specified user.
     *
     * @param user the user
     * @param jobID the ID of the restore job
     * @param locale the locale to use in the report
     * @return the path of the restore report file, or an empty string if no matching backup set is found
     */
    public String generateRestoreReport(User user, String jobID, Locale locale)
    {
        // The job ID is parsed as a yyyy-MM-dd-HH-mm-ss timestamp. The same instant is used as
        // both ends of the range, so only summaries for that moment are listed.
        Date time = DateUtil.parse(jobID, "yyyy-MM-dd-HH-mm-ss");
        Collection summaryList = ServerConfig.getInstance().listJobSummaryRecordsByDate(new Date(time.getTime()),
                                                                                         new Date(time.getTime()), "", "", ""); // getReportDatabase().getRestoreJobSummaries(from, to, "", "") -> the restore job summary records of the period, no filter
        // The records are ordered by the restore report comparator before the search, so that
        // order decides which match is taken first.
        RepBSetList backupList = new RepBSetList(SortComparators.restoreReportComparator);
        // A null collection leaves the list empty, and the method then returns "" further down.
        if (summaryList != null)
            Collections.addAll(backupList, summaryList.toArray());
        BackupSet backupSet = null;
        RestoreJobSummaryRecord restoreJobSummary = null;
        String backupSetID;
        for (Object o : backupList)
        {
            // Entries that are not restore job summaries are skipped.
            if (!(o instanceof RestoreJobSummaryRecord))
                continue;
            RestoreJobSummaryRecord rjSummary = (RestoreJobSummaryRecord)o;
            // A record matches when its login name resolves to this user's name and its job ID
            // equals the requested one.
            if (!ServerConfig.getUserManager().getUserName(rjSummary.getLoginName()).equals(user.getName())
                || !rjSummary.getJobID().equals(jobID))
                continue;
            restoreJobSummary = rjSummary;
            backupSetID = rjSummary.getBackupSet();
            // Some records carry an empty set ID. The ID is then taken from the first entry of the
            // job's restore log.
            if ("".equals(backupSetID))
            {
                // Take the backup set ID from the first restore log entry
                RestoreReport report = new RestoreReport();
                try
                {
                    ServerConfig.getInstance().getRestoreLogManager().loadRestoreReport(user, rjSummary.getJobID(), report);
                    Iterator iterator = report.entries.iterator();
                    if (iterator.hasNext())
                    {
                        backupSetID = ((RestoreLogEntry)iterator.next()).getBackupSetID();
                    }
                } catch (Exception e)
                {
                    // A failure to load the restore log is only printed. The ID stays empty and
                    // the set lookup below runs with it.
                    e.printStackTrace();
                }
            }
            backupSet = user.getBackupSet(backupSetID);
            // Only the first matching record is used, even if it yields no backup set.
            break;
        }

        // With no match, or no set for the matched ID, no report is made and the caller gets an
        // empty string.
        if (backupSet == null)
        {
            return "";
        }

        String pdfFile = restoreReportPath(user, backupSet.getID(), jobID);
        // An existing file is returned as-is without being rebuilt, just as backup reports are
        // skipped when their PDF exists.
        if (PlatformFileUtil.exists(new File(pdfFile)))
        {
            return pdfFile;
        }

        try
        {
            // The summary record found above is passed through so writeRestoreSummary can check
            // its run version.
            JSONObject restoreReport = GetRestoreJobReport.getRestoreReport(user, backupSet.getID(), jobID, false);
            writeRestoreJobReport(locale, pdfFile, restoreReport, user, backupSet.getID(), jobID, restoreJobSummary);
        }
        catch (Exception e)
        {
            // Any failure while fetching the JSON or writing the PDF ends up here, including the
            // unparsable-time exception from writeRestoreSummary.
            ServerContext.getSystemLog().logException("[ReportGenerator.generateRestoreReport] Restore report is not generated for backup set '"
                                + backupSet.getName() + " (" + backupSet.getID() + ")" + "', job '" + jobID + "'"
                                + ", error '" + e.getMessage() + "'", e, user.getLongLoginName(), "",
                                SystemLog.Type.EmailReportError);
            // A partial report is removed so that it is not reused as a finished one.
            if (PlatformFileUtil.exists(new File(pdfFile)))
            {
                PlatformFileUtil.delete(new File(pdfFile));
            }
            // An empty string signals failure to the caller, as it does when no set is found.
            pdfFile = "";
        }

        return pdfFile;
    }

    /**
     * Writes a full restore job report: title, summary table, key legend, then logs and files.
     * When no host log is found, only the files section is drawn, from the restore log manager's
     * records.
     */
    @SneakyThrows
    private void writeRestoreJobReport(Locale locale, String pdfFile, JSONObject restoreReport, User user,
                                       String backupSetID, String jobID, RestoreJobSummaryRecord summary)
    {
        File file = new File(pdfFile);
        File dir = file.getParentFile();

        // Ensure the parent directory exists
        if (!dir.exists())
        {
            // The path is <home>/pdf/restore/<set>/<date>/..., and those folders may not exist
            // yet.
            PlatformFileUtil.mkdirs(dir);
        }

        ArrayList fontFileList = null;
        PdfTableWriter writer = null;
        try
        {
            CustomProperties custProp = ReportUtil.getCustomProperties(user.getOwner());

            String footerText = ReportUtil.getFooterText(user.getLanguage(), custProp);

            fontFileList = ReportUtil.singleFileList(user.getOwner());

            writer =
                new PdfTableWriter(file, pageSize, 10, 10, 60, 35, false, fontFiles,
                                   ((File)fontFileList.get(0)).getAbsolutePath(), Color.BLACK, headerColor,
                                   new CellFactory(null, "", footerText), null, 0);

            // Title
            String title = MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreJob.full.Title");
            writer.drawText(title, 0, 20, 20, writer.getCurrentY() - 30);

            // Summary
            title = MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreJob.full.summary.Title");
            writer.drawText(title, 0, 13, 20, writer.getCurrentY() - 20);
            // The JSON's Status key decides the mode. With it, the summary gains a status column;
            // without it, the report counts as a restore report and has no status column.
            boolean isRestoreReport = true;
            if (restoreReport.has("Status"))
            {
                isRestoreReport = false;
            }

            writeRestoreSummary(locale, writer, user, backupSetID, jobID, restoreReport, isRestoreReport, summary);

            String legendStr = MessageBundle.getString(locale, "jsp.cbs.obs.report.KeySymbol");
            String keyStr = MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreJob.full.summary.Key");
            // The legend explains the key symbol appended to the restored files header.
            writer.drawText(legendStr + " " + keyStr, 0, 6, 20, writer.getCurrentY() - 10);

            // Find the log file
            File[] hostDirs = user.getComputerNameDirList().toArray(new File[0]); // the picked 007 User returns a List
            File logFile = null;

            if (hostDirs != null)
            {
                // If no host gives a log that has been left unchanged for 10 seconds, logFile
                // keeps whatever the last host directory returned. That may be a recently modified
                // file or null.
                for (File hostDir : hostDirs)
                {
                    File logDir = new File(hostDir, "log");
                    File backupSetDir = new File(logDir, backupSetID);
                    File restoreLogDir = new File(backupSetDir, "Restore");

                    // Each host is checked under log/<set>/Restore, by job ID.
                    logFile = EditLog.getLogFile(restoreLogDir, jobID);

                    // Stop at a log file that has not been modified within the last 10 seconds
                    if (logFile != null && System.currentTimeMillis() - logFile.lastModified() >= 10 * 1000)
                    {
                        break;
                    }
                }
            }

            // Logs and files

            if (logFile != null)
            {
                // Logs
                title = MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreJob.full.logs.Title");
                // The logs section is drawn only when a host log file was found.
                writer.drawText(title, 0, 13, 20, writer.getCurrentY() - 20);
                writeRestoreLogs(locale, writer, logFile, user.getTimezone());

                // Files
                title = MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreJob.full.files.Title");
                writer.drawText(title, 0, 13, 20, writer.getCurrentY() - 20);
                writeRestoreFiles(locale, writer, logFile, user, jobID);
            }
            else
            {
                // Files
                title = MessageBundle.getString(locale, "jsp.cbs.obs.report.restoreJob.full.files.Title");
                writer.drawText(title, 0, 13, 20, writer.getCurrentY() - 20);
                // logFile is null in this branch, so writeRestoreFiles reads the job's restore log
                // instead.
                writeRestoreFiles(locale, writer, logFile, user, jobID);
            }
        }
        finally
        {
            // The font temp files are always deleted, and finish runs only when a writer was
            // built.
            ReportMailerBase.deleteTempFiles(fontFileList);
            if (writer != null)
            {
                writer.finish(); // the picked 007 PdfTableWriter finishes the document (006 close)
            }
        }
    }

    /**
     * Keeps the leading "yyyy-MM-dd"-length part of a job name, i.e. its first 10 chars. A 19-char
     * timestamp job name gives its 10-char date. A name of 10 chars or fewer is returned whole.
     */
    private static String datePart(String jobName)
    {
        if (jobName.length() > "yyyy-MM-dd".length())
            return jobName.substring(0, "yyyy-MM-dd".length());
        else
            return jobName;
    }

    /**
     * Gives <home>/pdf/backup/<set>/<date part>/<job>+<dest>.pdf, so each destination of a job has
     * its own file in the same folder.
     */
    public static String backupReportPath(User user, String backupSetID, String jobName, String destID)
    {
        return user.getHomeDir() + File.separator + "pdf" + File.separator + "backup"
               + File.separator + backupSetID + File.separator + datePart(jobName)
               + File.separator + jobName + "+" + destID + ".pdf";
    }

    /**
     * Gives <home>/pdf/restore/<set>/<date part>/<job>.pdf, with one file per restore job.
     */
    public static String restoreReportPath(User user, String backupSetID, String restoreJobID)
    {
        return user.getHomeDir() + File.separator + "pdf" + File.separator + "restore"
               + File.separator + backupSetID + File.separator + datePart(restoreJobID)
               + File.separator + restoreJobID + ".pdf";
    }

    /**
     * The restore drill report's PDF path (DownloadReport's RESTORE_DRILL mode): the layout the
     * drill report is written to, &lt;home&gt;/pdf/restoredrill/&lt;set&gt;/&lt;dest&gt;+&lt;job&gt;.pdf
     * (PdfReportGenerator.buildRestoreDrillPdfPath, same arguments).
     */
    public static String getReportPath(String homeDir, String backupSetID, String jobName, String destID)
    {
        return PdfReportGenerator.buildRestoreDrillPdfPath(homeDir, backupSetID, jobName, destID);
    }

    /**
     * The deduplication saving as a percentage of the source size with one decimal, as the
     * backup report's FileBean shows ratio text ("" shows as "0.0"): 700 saved of 1000 gives
     * "70.0". No source size or no saving gives "0.0"; a saving above the source is capped at 100.
     */
    public static String getSavingRatio(long sourceSize, long savedSize)
    {
        if (sourceSize <= 0 || savedSize <= 0)
            return "0.0";
        // Locale.ENGLISH fixes the decimal point whatever the default locale is. For example, 1500
        // saved of 1000 becomes min(1500, 1000) × 100.0 / 1000, which is "100.0".
        return String.format(Locale.ENGLISH, "%.1f", Math.min(savedSize, sourceSize) * 100.0 / sourceSize);
    }

    /**
     * Returns all report files related to a report, including paginated report pages
     *
     * @param reportPath path to the first report file
     *
     * @return an array of report files (including paginated report pages) or empty array if main
     *         report file is not found
     */
    public static File[] listReportFiles(String reportPath)
    {
        List<File> fileList = new ArrayList<File>();

        File origReport = new File(reportPath);
        // Without the main file, no page files are looked for, even if some exist.
        if (!origReport.exists())
        {
            // Main report file does not exists
            return new File[0];
        }

        fileList.add(origReport);

        // The last four chars are dropped as ".pdf", so reportPath is expected to end with that
        // suffix.
        String reportFileNamePrefix = reportPath.substring(0, reportPath.length() - ".pdf".length());
        // Extra pages are numbered from 2, as <prefix>_2.pdf, <prefix>_3.pdf and so on.
        int page = 2;
        while (true)
        {
            File pagedReport = new File(reportFileNamePrefix + "_" + page + ".pdf");
            // The scan stops at the first missing number. With report.pdf, report_2.pdf and
            // report_4.pdf present, only the first two are returned.
            if (pagedReport.exists())
            {
                fileList.add(pagedReport);
                page++;
            }
            else
            {
                break;
            }
        }

        // The main file comes first, followed by the pages in ascending order.
        return fileList.toArray(new File[] {});
    }
}
