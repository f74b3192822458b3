/*
 * Builds PDF reports for backup and restore jobs. For each destination of a backup job,
 * generatePdfBackupReports compares the stored job summary with any existing PDF and fetches the
 * JSON report. writeBackupReport refreshes the summary in the job database and stacks summary,
 * cluster, settings, log and file tables onto a PdfTableWriter. generateRestoreReport finds the
 * user's restore job record and its backup set, then writeRestoreReport draws a summary, log and
 * file tables; the summary step also records the restore job in the job database. Each writer
 * fetches branding template files and opens a PdfTableWriter, and deletes the templates and calls
 * finish in a finally block. Static helpers build report paths under the user's home directory,
 * list split page files, locate OpenDirect logs and map destinations to text keys.
 */
package com.ixdaria.cbs.core.rpt;

import lombok.SneakyThrows;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.adt.BackupFileList;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.cbs.ListDefaults;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.EnvironmentFlags;
import com.ixdaria.cbs.Column2;
import com.ixdaria.cbs.PdfTableWriter;
import com.ixdaria.cbs.PdfTable;
import com.ixdaria.cbs.Cell2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.RestoreFileInfoList;
import com.ixdaria.cbs.RestoreFileCursor;
import com.ixdaria.cbs.RestoreFileInfo;
import com.ixdaria.cbs.BackupJobQuery;
import com.ixdaria.cbs.core.policy.PolicyManager;
import com.ixdaria.cbs.core.policy.QuotaPolicyUtil;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.report.EditLog;
import com.ixdaria.obs.api.json.report.GetBackupJobReport;
import com.ixdaria.obs.api.json.report.GetRestoreJobReport;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobSummary;
import com.ixdaria.obs.core.dbs.admin.RestoreJobRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.reports.ReportMailer;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.rpt.ClusterLogReport;
import com.ixdaria.obx.rpt.LogReport;
import com.ixdaria.obx.rpt.LogReportReader;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Report Generator 2 Implementation
 * 
 */
public class ReportGenerator2 implements ReportGenerator
{
	/**
	 * Every PdfTableWriter and every PdfTable built here gets this same A4 size, so tables are
	 * laid out against the page the document really uses.
	 */
	static final PDRectangle pageSize       = PDRectangle.A4;
	
	static final Color       lightGrey      = new Color(246, 246, 246);
	static final Color       borderGrey     = new Color(204, 204, 204);
	
	private static final Color okColor          = new Color(0, 204, 0);     // #00cc00
	private static final Color warnColor        = new Color(255, 102, 0);   // #ff6600
	/**
	 * Package-visible, unlike the OK and warning colours; statusColor falls back to it for every
	 * key outside its OK and warning groups.
	 */
	static final Color       errorColor     = new Color(255, 0, 0);     // #ff0000
	
	/**
	 * Passed as the grid colour to each PdfTableWriter and to each PdfTable, so page frames and
	 * table grids share one shade.
	 */
	private static final Color gridGrey         = new Color(214, 214, 214);      // #d6d6d6
	
	/**
	 * Passed as the final argument of every PdfTable built in this class, right after gridGrey.
	 */
	private static final Color altRowColor      = new Color(230, 230, 230); // #e6e6e6
	
	/**
	 * Resolved once, when the class loads, from ServerContext.installDir; if installDir is set
	 * later, this path does not follow it. The single TrueType file is handed to every
	 * PdfTableWriter.
	 */
	private static File[] fontFiles = new File[]{new File(ServerContext.installDir + File.separator + "font" + File.separator + "CODE2000.TTF")};
	
    /**
     * Only the first entry of aPageFiles is read, and the result always holds exactly one file;
     * callers must pass at least one page, since an empty array makes the index throw.
     */
    public File[] truncatePdfs(User userObj, File[] aPageFiles, File aDestDir) throws IOException
    {
        return new File[] { this.truncatePdf(userObj, aPageFiles[0], aDestDir) };
    }
    
    private File truncatePdf(User userObj, File aInFile, File aDestDir) throws IOException
    {
        // The output keeps the input's file name but lives in aDestDir; an existing file there is
        // deleted first, so the writer never appends to an earlier result.
        File ltrOutFile = new File(aDestDir, aInFile.getName());
        if(LocalFileUtil.exists2(ltrOutFile))
        {
            LocalFileUtil.deleteFile(ltrOutFile);
        }
        
        CustomProperties obsBrand = ReportUtil.getBrandingProperties(userObj.getOwner());
        String footer = ReportUtil.getFooter(userObj.getLanguage(), obsBrand);
        
        // The first entry of this list is used as the template path; the whole list is deleted in
        // the finally block whether or not writing succeeds.
        ArrayList templateFiles = ReportUtil.toFileList(userObj.getOwner());     // for customized logo in pdf
        
        PdfTableWriter cPdfHdlr = null;
        
        try
        {
            // Same margins and colours as the report writers, but the last two arguments carry the
            // input PDF and 100, where the report writers pass null and 0.
            cPdfHdlr = new PdfTableWriter(ltrOutFile, pageSize, 10, 10, 47, 35, false, fontFiles, ((File) templateFiles.get(0)).getAbsolutePath(), Color.BLACK, gridGrey, new ReportPageFooter(this, "", footer), aInFile, 100);
            
            // The notice is always looked up in English, whatever the user's language, and is
            // placed 60 units below the writer's current Y.
            cPdfHdlr.drawText(Localizer.getText(Locale.ENGLISH, "jsp.cbs.obs.report.truncated"), 0, 6, 20, cPdfHdlr.getCurrentY() - 60);
        }
        finally
        {
            // Templates are removed before finish runs; if the constructor throws, cPdfHdlr stays
            // null and finish is skipped.
            ReportMailer.deleteFiles(templateFiles);
            if(cPdfHdlr != null)
            {
                cPdfHdlr.finish();
            }
        }
        
        return ltrOutFile;
    }
    
	/**
	 * Generate PDF backup report
	 */
	public void generatePdfBackupReports(User userObj, String bSetId, String jobId, Locale locale, boolean commFileEnabled)
	{
		// One PDF is produced per destination recorded for the job. A failure for one destination
		// is logged in the catch below and the loop moves on to the next destination.
		for(String destId : ServerContext.getJobDatabase().getBackupDestinationIds(userObj.getLongLoginName(), bSetId, jobId))
		{
		    if(DebugConfig.debugMemoryUsage)
		    {
		        Runtime rt = Runtime.getRuntime();
		        System.out.println("[Debug:MemoryUsage] " + String.format("[ReportGenerator:Backup](before) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), rt.totalMemory(), rt.freeMemory()) + " User = " + userObj.getLongLoginName() + " BackupSet = " + bSetId + " Destination = " + destId);
		    }
		    
			if(DebugConfig.debugBackupReport)
			{
				ServerContext.getSystemLog().log("Generating PDF backup report for user = " + userObj.getLongLoginName() + ", BSet ID = " + bSetId + ", job =" + jobId + ", dest = " + destId, userObj.getLongLoginName(), "", SystemLog.Type.EmailReportInfo);
			}
			
			String outFilePath = getBackupReportPath(userObj, bSetId, jobId, destId);
			File backupReport = new File(outFilePath);
			// -1 marks "no report yet"; it never exceeds a job end time of zero or more, so a
			// missing file always falls through to generation.
			long curTimestamp = (LocalFileUtil.exists2(backupReport) ? LocalFileUtil.getLastModified(backupReport) : -1);
			
			try
			{
				BackupJobSummary jobSum = ServerContext.getJobDatabase().getBackupJobSummary(userObj.getLongLoginName(), bSetId, jobId, destId, new BackupJobQuery());
				if(jobSum == null)
				{
					ServerContext.getSystemLog().log("[ReportGenerator.generatePdfBackupReport] Invalid backup job summary record for backup set '" + bSetId + "', job '" + jobId + "'", userObj.getLongLoginName(), "", SystemLog.Type.EmailReportError);
					continue;
				}
								
				// A report modified after the job ended is treated as current. Example: PDF
				// modified at 1000 and job end 900 means skip; job end 1200 means the PDF is stale
				// and is renamed below.
				if(curTimestamp > jobSum.getEndTime()) // 1st check: If the existing PDF report is latest
				{
					ServerContext.getSystemLog().log("[ReportGenerator.generatePdfBackupReport] PDF already exists and skip generating PDF report'" + bSetId + "', job '" + jobId + "' " + LocalFileUtil.getLastModified(backupReport) + "'", userObj.getLongLoginName(), "", SystemLog.Type.EmailReportInfo);
					continue;
				}
				else if(curTimestamp > 0)
				{
					// The stale PDF is kept, not overwritten: its own modification time in hex is
					// appended, so a timestamp of 255 gives "<report>.pdf.ff.bak".
					String backupPath = backupReport.getAbsolutePath() + "." + Long.toHexString(curTimestamp) + ".bak";
					ServerContext.getSystemLog().log("[ReportGenerator.generatePdfBackupReport] Found outdated PDF backup report for '" + bSetId + "', job '" + jobId + "', last modified time = '" + curTimestamp + "', rename to '" + backupPath + "'", userObj.getLongLoginName(), "", SystemLog.Type.EmailReportInfo);
					
					LocalFileUtil.moveFile(backupReport, new File(backupPath));
				}
				
				// 2nd check: the job must belong to the specified user and backup set
				if(userObj.getLongLoginName().equals(ServerContext.getUserManager().getLoginName(jobSum.getUserId())) && bSetId.equals(jobSum.getBackupSetId()) && jobId.equals(jobSum.getJobId()))
				{
					// The JSON report is fetched only after the summary is confirmed to belong to
					// this user, backup set and job; records that fail the check produce no PDF
					// and no log line.
					JSONObject backupReport2 = GetBackupJobReport.getBackupReport(new BackupJobQuery(userObj.getOwner(), ""), userObj, bSetId, jobId, destId, commFileEnabled, jobSum, false, true, false, false);
                    
					// The key comes from end time, error and warning counts and stored status;
					// addBackupSummaryTable recomputes it from the refreshed summary, so this
					// value only matters if that summary were null.
					String statusKey = Util.getStatusKey(false, false, jobSum.getEndTime(), jobSum.getErrorCount(), jobSum.getWarningCount(), "backup_job", jobSum.getStatus());
					writeBackupReport(locale, outFilePath, backupReport2, userObj, bSetId, jobId, destId, statusKey, jobSum, commFileEnabled);
				}
			}
			catch(Exception e)
			{
				// Any failure, including the missing v7 client log thrown in writeBackupReport,
				// lands here. A partly written PDF would be newer than the job end and skipped
				// next time, so it is moved to a ".bak" name built from the current time in hex,
				// letting the next run regenerate it.
				ServerContext.getSystemLog().logError("[ReportGenerator.generatePdfBackupReport] Generate PDF backup report failure for backup set '" + bSetId + "', job '" + jobId + "', destination '" + destId + "', error '" + e.getMessage() + "'", e, userObj.getLongLoginName(), "", SystemLog.Type.EmailReportError);
				
				String backupPath = outFilePath + "." + Long.toHexString(System.currentTimeMillis()) + ".bak";
				
				if(LocalFileUtil.exists2(backupReport))
				{
					LocalFileUtil.moveFile(backupReport, new File(backupPath));
					ServerContext.getSystemLog().log("[ReportGenerator.generatePdfBackupReport] PDF report renamed to " + backupPath, userObj.getLongLoginName(), "", SystemLog.Type.EmailReportInfo);
				}
			}
			finally
			{
			    // Printed in finally, so the "after" line also appears when the loop body hits
			    // continue or throws.
			    if(DebugConfig.debugMemoryUsage)
                {
                    Runtime rt = Runtime.getRuntime();
                    System.out.println("[Debug:MemoryUsage] " + String.format("[ReportGenerator:Backup](after) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), rt.totalMemory(), rt.freeMemory()) + " User = " + userObj.getLongLoginName() + " BackupSet = " + bSetId + " Destination = " + destId);
                }
			}
		}
	}
	
	/**
	 * Sections are drawn strictly in call order: every drawText and table is placed relative to
	 * getCurrentY, so moving a call moves its section in the PDF. The parent directory is created
	 * first so the writer can create the file.
	 */
	private void writeBackupReport(Locale locale, String outFilePath, JSONObject backupReport, User userObj, String bSetId, String jobId, String destId, String statusKey, BackupJobSummary jobSum, boolean commFileEnabled) throws IOException
	{
	    File sopFile = new File(outFilePath);
	    File outputDir = sopFile.getParentFile();
	    if(!outputDir.exists())
	    {
	        LocalFileUtil.ensureDirectories(outputDir);
	    }
	    
		// Stays null if the method returns before templates are fetched; the finally block passes
		// it to deleteFiles as it is.
		ArrayList templateFiles = null;
	    PdfTableWriter cPdfHdlr = null;
		
		try
		{
			// Persists the counts and times from the JSON report and returns the record to use
			// from here on; the original record is returned when the dates cannot be parsed or the
			// update fails.
			jobSum = writeBackupSummary(userObj, bSetId, jobId, backupReport, jobSum);
			
			if (jobSum == null) // 3rd check: If the job summary record is invalid
			{
				ServerContext.getSystemLog().log("[ReportGenerator.generatePdfBackupReport] Invalid backup job summary record for backup set '" + bSetId + "', job '" + jobId + "'", userObj.getLongLoginName(), "", SystemLog.Type.EmailReportError);
				return;
			}
			
			CustomProperties obsBrand = ReportUtil.getBrandingProperties(userObj.getOwner());
			String footer = ReportUtil.getFooter(userObj.getLanguage(), obsBrand);
			
	        templateFiles = ReportUtil.toFileList(userObj.getOwner());     // for customized logo in pdf
	        
	        // From here on a file exists at sopFile; a later exception leaves it finished by the
	        // finally block and it is renamed aside by the caller.
	        cPdfHdlr = new PdfTableWriter(sopFile, pageSize, 10, 10, 47, 35, false, fontFiles, ((File) templateFiles.get(0)).getAbsolutePath(), Color.BLACK, gridGrey, new ReportPageFooter(this, "",footer), null, 0);
			
			cPdfHdlr.drawText(Localizer.getText(locale, "jsp.cbs.obs.report.backupJob.full.Title"), 0, 20, 20, cPdfHdlr.getCurrentY() - 30);
	
			// Backup set / destination
			cPdfHdlr.drawText(Localizer.getText(locale, "jsp.cbs.obs.report.backupJob.full.summary.Title"), 0, 13, 20, cPdfHdlr.getCurrentY() - 20);
			
			// The user's group policies decide whether sizes are shown compressed: commFile is
			// true when no quota settings apply or compression is enabled. The commFileEnabled
			// parameter is passed on separately for the job-record fallback.
			QuotaSettings quotaSettings = QuotaPolicyUtil.getQuotaSettings(PolicyManager.buildPolicyList(userObj.getGroupPolicySettings().getUserGroupIDList(), false));
			
			boolean commFile = (quotaSettings == null || quotaSettings.isCompress());
			
	        addBackupSummaryTable(locale, cPdfHdlr, userObj, bSetId, jobId, destId, statusKey, jobSum, commFile);
			
			cPdfHdlr.drawText(Localizer.getText(locale, "jsp.cbs.obs.report.KeySymbol") + " " + Localizer.getText(locale, "jsp.cbs.obs.report.backupJob.full.summary.Key"), 0, 6, 20, cPdfHdlr.getCurrentY() - 10);
			
			// A backup set missing from the user skips the cluster and settings sections, while
			// logs and files are still drawn with a null set.
			BackupSet bSet = userObj.getBackupSet(bSetId);
			if (bSet != null)
			{
				// Cluster summary
				if (bSet.isCluster())
				{
					addClusterSummaryTable(locale, cPdfHdlr, bSet, jobSum);
				}
				
				// Backup set settings
				cPdfHdlr.drawText(Localizer.getText(locale, "jsp.cbs.obs.report.backupJob.full.settings.Title"), 0, 13, 20, cPdfHdlr.getCurrentY() - 20);
				addBackupSettingsTable(locale, cPdfHdlr, bSet);
			}
			
	        // For non-cluster sets this yields at most one log, the longest; for cluster sets one
	        // log per distinct host, see collectBackupLogs.
	        ArrayList<File> clientLogFiles = collectBackupLogs(userObj.getComputerNameDirList(), bSetId, jobId, bSet);
			
			cPdfHdlr.drawText(Localizer.getText(locale, "jsp.cbs.obs.report.backupJob.full.logs.Title"), 0, 13, 20, cPdfHdlr.getCurrentY() - 20);
			// Both the logs and files tables use the same client logs; when none are found they
			// fall back to records in the job database.
			addBackupLogsTable(locale, cPdfHdlr, clientLogFiles, destId, userObj, bSetId, jobId, commFileEnabled, commFile);
			
			// Backup files
			cPdfHdlr.drawText(Localizer.getText(locale, "jsp.cbs.obs.report.backupJob.full.files.Title"), 0, 13, 20, cPdfHdlr.getCurrentY() - 20);
			addBackupFilesTable(destId, locale, cPdfHdlr, clientLogFiles, userObj, bSetId, jobId, commFileEnabled, commFile);
			
			if(EnvironmentFlags.compareVersion(jobSum.getClientVersion(), "7.0.0.0") >= 0 && clientLogFiles.size() < 1)
			{
				ServerContext.getSystemLog().log("[ReportGenerator.generatePdfBackupReport] Client log is not found for '" + bSetId + "', job '" + jobId + "'", userObj.getLongLoginName(), "", SystemLog.Type.EmailReportInfo);
				throw new ReportGenerationException("Client log is not found for v7 client");
			}
		}
		finally
		{
		    ReportMailer.deleteFiles(templateFiles);
			if(cPdfHdlr != null)
			{
				cPdfHdlr.finish();
			}
		}
	}
	
	/**
	 * Both times are parsed with "yyyy-MM-dd HH:mm:ss" in the user's locale and time zone. An
	 * empty EndTime becomes epoch 0, which the summary table later shows as no end time. A missing
	 * key throws from getString before the try, so it reaches the caller.
	 */
	private BackupJobSummary writeBackupSummary(User userObj, String bSetId, String jobId, JSONObject backupReport, BackupJobSummary jobSum)
	{
		Date startDate = DateParser.parseDate(backupReport.getString("StartTime"), "yyyy-MM-dd HH:mm:ss", Localizer.getLocale(userObj.getLanguage()), DateParser.getTimeZone(userObj.getTimezone()));
		Date endDate = ("".equals(backupReport.getString("EndTime"))) ? new Date(0) : DateParser.parseDate(backupReport.getString("EndTime"), "yyyy-MM-dd HH:mm:ss", Localizer.getLocale(userObj.getLanguage()), DateParser.getTimeZone(userObj.getTimezone()));
		
		try
		{
            // Only when both dates parse is the database updated; otherwise the record passed in
            // is returned unchanged.
            if (startDate != null && endDate != null)
            {
            	// Counts and sizes come from the JSON report, while client version, computer name
            	// and destination are carried over from the previous record; the returned record
            	// replaces jobSum.
            	jobSum = ServerContext.getJobDatabase().updateBackupJobSummary(userObj.getName(), bSetId, jobId, startDate.getTime(), endDate.getTime(), backupReport.getString("FromIp"), backupReport.getLong("NumOfNewFiles"), backupReport.getLong("TotalNewFilesSize"), backupReport.getLong("TotalUnzipNewFilesSize"), backupReport.getLong("NumOfUpdatedFiles"), backupReport.getLong("TotalUpdatedFilesSize"), backupReport.getLong("TotalUnzipUpdatedFilesSize"), backupReport.getLong("NumOfDeletedFiles"), backupReport.getLong("TotalDeletedFilesSize"), backupReport.getLong("TotalUnzipDeletedFilesSize"), backupReport.getLong("NumOfMovedFiles"), backupReport.getLong("TotalMovedFilesSize"), backupReport.getLong("TotalUnzipMovedFilesSize"), backupReport.getLong("NumOfUpdatedPermissionFiles"), backupReport.getLong("TotalUpdatedPermissionFileSize"), backupReport.getLong("TotalUnzipUpdatedPermissionFilesSize"), jobSum.getClientVersion(), userObj.getOwner(), jobSum.getComputerName(), jobSum.getDestinationId(), backupReport.getLong("NumOfNewDirCount"), backupReport.getLong("NumOfNewLinkDirCount"), backupReport.getLong("NumOfNewLinkFileCount"), backupReport.getLong("NumOfDeletedDirCount"), backupReport.getLong("NumOfDeletedLinkDirCount"), backupReport.getLong("NumOfDeletedLinkFileCount"));
            }
		}
		catch (Exception e)
		{
			// An update failure is only logged, and the earlier jobSum is returned so the report
			// is still written.
			ServerContext.getSystemLog().logError("[ReportGenerator.writeBackupSummary] Failed to write backup summary for backup set '" + bSetId + "', job '" + jobId + "', destination '" + jobSum.getDestinationId() + "', error '" + e.getMessage() + "'", e, userObj.getLongLoginName(), "", SystemLog.Type.EmailReportError);
		}
		return jobSum;
	}
	
    /**
     * Each host directory is searched under log/<backup set id>/Backup for the job's log. For
     * cluster sets one log per distinct file name and per host MAC prefix is kept; for other sets
     * only the single longest log survives. When the set is null every log found is kept. Null
     * arguments give an empty list.
     */
    private ArrayList<File> collectBackupLogs(File[] aHostList, String aBackupSetID, String aJobID, BackupSet aBackupSet)
    {
        ArrayList<File> ltLogFiles = new ArrayList<File>();
        
        if(aHostList == null || aBackupSetID == null || aJobID == null)
        {
            return ltLogFiles;
        }
        
        // Raw sets of strings; they live only for this call and are used only on the cluster path.
        HashSet ltUniqueHosts    = new HashSet();
        HashSet ltUniqueFileName = new HashSet();
        
        for(File ltHost : aHostList)
        {
            File   ltLogDir   = new File(ltHost, "log");
            File   ltLogSetId = new File(ltLogDir, aBackupSetID);
            File   ltBAckupLogDir = new File(ltLogSetId, "Backup");
            
            File   ltCurrentLog = EditLog.getLogFile(ltBAckupLogDir, aJobID);

            if(ltCurrentLog == null)
            {
            	continue;
            }
            
            if(aBackupSet != null)
            {
	            if(aBackupSet.isCluster())
	            {
	                // * Prevent file duplication when the file is already exists in the list *
	                if(!ltUniqueFileName.add(ltCurrentLog.getName()))
	                {
	                    continue;
	                }
	                
	                String ltHostName = LocalFileUtil.getBaseName(ltHost.getAbsolutePath());
	                // Six pairs of uppercase hex digits joined by dashes at the start of the
	                // directory name. Example: "0A-1B-2C-3D-4E-5F-node" reduces to
	                // "0A-1B-2C-3D-4E-5F"; a name without that prefix is used whole.
	                Pattern ltPattern = Pattern.compile("^(([0-9A-F]{2}-){5}([0-9A-F]{2}))");
	                Matcher ltMatcher = ltPattern.matcher(ltHostName);
	                
	                if(ltMatcher.find())
	                {
	                    ltHostName = ltMatcher.group(1);    // MAC address prefix of the host directory
	                }
	                
	                // A second directory with the same prefix is skipped. Its log name was already
	                // recorded above, so that name is blocked for later hosts as well.
	                if(!ltUniqueHosts.add(ltHostName))
	                {
	                    continue;
	                }
	            }
		        else
		        {
		        	// Example: kept log 500 bytes and current 800 means clear and keep the current
		        	// one; current 500 means skip, so on a tie the earlier host wins. The -1
		        	// returned for an empty list lets the first log through.
		        	long ltMaxLength = maxLogLength(ltLogFiles);
		        	
		        	if(ltMaxLength > 0 && ltMaxLength >= ltCurrentLog.length()) // If the longest log is longer than the current log, then just skip the current log
		        	{
		        		continue;
		        	}
		        	
		        	ltLogFiles.clear();	// Remove the previous one and take the longest one.
		        }
            }

            ltLogFiles.add(ltCurrentLog);
        }
        
        return ltLogFiles; 
    }
    
    /**
     * Returns the largest length among the files, or -1 for a null or empty list.
     */
    private long maxLogLength(ArrayList<File> aLogFiles)
    {
    	long ltMaxLength = -1;
    	
    	if(aLogFiles == null)
    	{	
    		return ltMaxLength;
    	}
    	
    	for(File ltFile : aLogFiles)
    	{
    		if(ltMaxLength >= ltFile.length())
    		{
    			continue;
    		}
    		
    		ltMaxLength = ltFile.length();
    	}
    	
    	return ltMaxLength;
    }
    
	@SneakyThrows
	private void addBackupSummaryTable(Locale locale, PdfTableWriter cPdfHdlr, User userObj, String bSetId, String jobId, String destId, String statusKey, BackupJobSummary jobSum, boolean convertToCommFile)
	{
	    // Destination label for the summary; it is computed from the job summary, independent of
	    // the backup set lookup below.
	    String token = ReportManager.getDestinationLabel(jobSum, userObj, bSetId, locale);
	    
		List columns = new ArrayList();
		columns.add(new Column2("", 100.0f)); // field
		columns.add(new Column2("", 450.0f)); // value
		
		int alignment = 0;
		// Despite its name this holds a Y position 10 units below the current one, passed as the
		// last argument of drawTable.
		int currX = cPdfHdlr.getCurrentY() - 10;
		
		ArrayList rows = new ArrayList();
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.User"), userObj.getName());
		BackupSet bSet = userObj.getBackupSet(bSetId);
        // Each step of the statistics chain tolerates null, so a missing set or destination yields
        // empty size cells instead of an exception.
        addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.BackupSet"), ((bSet == null) ? "" : bSet.getName() + " (" + bSetId + ")"));
        AbstractDestination dest = (bSet == null) ? null : bSet.getDestination(destId);
        Statistics dStats = (dest == null) ? null : dest.getStatistics();
        StatisticsBean dataSize = (dStats == null) ? null : dStats.getDataArea();
        StatisticsBean retentionSize = (dStats == null) ? null : dStats.getRetentionArea();
        addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.Destination"), token);
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.DataSize"), formatSize(convertToCommFile, dataSize));
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.RetentionSize"), formatSize(convertToCommFile, retentionSize));
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.BackupJob"), jobId);
		// Whenever jobSum is present the key is recomputed from it. Later rows read jobSum
		// directly, so this method needs a non-null summary anyway.
		statusKey = (jobSum == null) ? statusKey : Util.getStatusKey(false, false, jobSum.getEndTime(), jobSum.getErrorCount(), jobSum.getWarningCount(), "backup_job", jobSum.getStatus());
			
		// Only the status value cell is coloured; the label cell has no colour.
		addColoredRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.JobStatus"), Localizer.getText(locale, statusKey), ReportUtil.getStatusColor(statusKey));
		
		if (bSet != null && bSet.isCluster())
		{
			// The missed-schedule-host row appears only for cluster sets whose stored status is
			// exactly BS_MISSED_SCHEDULE_HOST.
			if (StringUtil.isEqual("BS_MISSED_SCHEDULE_HOST", jobSum.getStatus()))
			{
				addRow(rows, Localizer.getText(locale, "jsp.system.log.backupJob.jsp.Status.MissedScheduleHost"), jobSum.getMissedScheduleHost());
			}
		}
		
		// Start is always formatted; the end part is blank when the end time is 0 (an empty
		// EndTime in writeBackupSummary) or the status key says the backup did not finish, giving
		// "<start> - ".
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupJob.full.summary.StartEnd"), DateParser.format(new Date(jobSum.getStartTime()), DateParser.getDateTimePattern(userObj.getLanguage(), true, true), Localizer.getLocale(userObj.getLanguage()))+ " - "+(jobSum.getEndTime() == 0 || StringUtil.isEqual("jsp.system.log.backupJob.jsp.Status.BackupNotFinished", statusKey) ? "" : DateParser.format(new Date(jobSum.getEndTime()), DateParser.getDateTimePattern(userObj.getLanguage(), true, true), Localizer.getLocale(userObj.getLanguage()))));
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.IpAddress"), jobSum.getIpAddress());
		
		// Each size is taken compressed or uncompressed by the same flag, so all five rows use one
		// basis.
		long newFileSize = (convertToCommFile ? jobSum.getNewFilesSize() : jobSum.getUnzipNewFilesSize());
		long updFileSize = (convertToCommFile ? jobSum.getUpdatedFilesSize() : jobSum.getUnzipUpdatedFilesSize());
		long attFileSize = (convertToCommFile ? jobSum.getPermissionFilesSize() : jobSum.getUnzipPermissionFilesSize());
		long delFileSize = (convertToCommFile ? jobSum.getDeletedFilesSize() : jobSum.getUnzipDeletedFilesSize());
		long movFileSize = (convertToCommFile ? jobSum.getMovedFilesSize() : jobSum.getUnzipMovedFilesSize());
		
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.NewFiles") + " " + Localizer.getText(locale, "jsp.cbs.obs.report.KeySymbol"), jobSum.getNewFileCount() + " (" + ByteUtil.formatSize(newFileSize, 1) + ")");
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.NewDirectories"), Long.toString(jobSum.getNewDirCount()));
		// Directory and file links are summed into one count; for example 2 linked directories and
		// 3 linked files show "5".
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.NewLinks"), Long.toString(jobSum.getNewLinkDirCount() + jobSum.getNewLinkFileCount()));

		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.UpdatedFiles") + " " + Localizer.getText(locale, "jsp.cbs.obs.report.KeySymbol"), jobSum.getUpdatedFileCount() + " (" + ByteUtil.formatSize(updFileSize, 1) + ")");
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.AttributesChangedFiles") + " " + Localizer.getText(locale, "jsp.cbs.obs.report.KeySymbol"), jobSum.getPermissionFileCount() + " (" + ByteUtil.formatSize(attFileSize, 1) + ")");
		
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.DeletedFiles") + " " + Localizer.getText(locale, "jsp.cbs.obs.report.KeySymbol"), jobSum.getDeletedFileCount() + " (" + ByteUtil.formatSize(delFileSize, 1) + ")");
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.DeletedDirectories"), Long.toString(jobSum.getDeletedDirCount()));
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.DeletedLinks"), Long.toString(jobSum.getDeletedLinkDirCount() + jobSum.getDeletedLinkFileCount()));
		
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.MovedFiles") + " " + Localizer.getText(locale, "jsp.cbs.obs.report.KeySymbol"), jobSum.getMovedFileCount() + " (" + ByteUtil.formatSize(movFileSize, 1) + ")");
		
		cPdfHdlr.drawTable(alignment, new PdfTable(2.0f, columns, rows.iterator(), 10f, 20f, pageSize, false, 6.0f, false, gridGrey, altRowColor), alignment, currX);
	}
	
    /**
     * Returns an empty string for missing statistics, otherwise the compressed or uncompressed
     * byte count formatted by ByteUtil.formatBytes.
     */
    private String formatSize(boolean convertToCommFile, StatisticsBean dataSize)
    {
        if (dataSize == null)
        {
            return "";
        }

        String token = convertToCommFile ? ByteUtil.formatBytes(dataSize.getCompressedSize()) : ByteUtil.formatBytes(dataSize.getUncompressedSize());
        return token;
    }
    
	@SneakyThrows
	private void addClusterSummaryTable(Locale locale, PdfTableWriter cPdfHdlr, BackupSet bSet, BackupJobSummary jobSum)
	{
		// Hyper-V cluster sets use the VM labels; all other cluster sets use the DB labels and get
		// two extra public-folder rows.
		boolean isVM = bSet.isHyperVCluster();
		
		cPdfHdlr.drawText(Localizer.getText(locale, isVM ? "jsp.cbs.obs.report.backupJob.full.cluster.VMTitle" : "jsp.cbs.obs.report.backupJob.full.cluster.DBTitle"), 0, 13, 20, cPdfHdlr.getCurrentY() - 20);
		
		List columns = new ArrayList();
		columns.add(new Column2("", 100.0f)); // field
		columns.add(new Column2("", 450.0f)); // value
		
		int alignment = 0;
		int currX = cPdfHdlr.getCurrentY() - 10;
		
		ArrayList rows = new ArrayList();
		// Host names may be null or empty for jobs that did not record them, so each value goes
		// through nullToDash.
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupJob.full.cluster.StartedHost"), nullToDash(jobSum.getStartedHost()));
		addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupJob.full.cluster.EndedHost"), nullToDash(jobSum.getEndedHost()));
		
		String successPrefix = isVM ? "jsp.cbs.obs.report.backupJob.full.cluster.SuccessVM" : "jsp.cbs.obs.report.backupJob.full.cluster.SuccessDB";
		String missedPrefix  = isVM ? "jsp.cbs.obs.report.backupJob.full.cluster.MissedVM"  : "jsp.cbs.obs.report.backupJob.full.cluster.MissedDB";
		
		addRow(rows, Localizer.getText(locale, successPrefix), nullToDash(jobSum.getSuccessItems()));
		addRow(rows, Localizer.getText(locale, missedPrefix), nullToDash(jobSum.getMissedItems()));
		
		if(!isVM)
		{
			addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupJob.full.cluster.SuccessPF"), nullToDash(jobSum.getSuccessPublicFolders()));
			addRow(rows, Localizer.getText(locale, "jsp.cbs.obs.report.backupJob.full.cluster.MissedPF"), nullToDash(jobSum.getMissedPublicFolders()));
		}
		
		cPdfHdlr.drawTable(alignment, new PdfTable(2.0f, columns, rows.iterator(), 10f, 20f, pageSize, false, 6.0f, false, gridGrey, altRowColor), alignment, currX);
	}
	
	/**
	 * Null and empty both map to " --- ", with its surrounding spaces kept as part of the cell
	 * text.
	 */
	private String nullToDash(String aValue)
	{
		if(aValue == null || StringUtil.isEqual("", aValue))
		{
			return " --- ";
		}
		
		return aValue;
	}
	
	/**
	 * Used by the restore summary. The OK key gives the OK colour, the three listed keys the
	 * warning colour, and any other key, including unknown ones, the error colour.
	 */
	private Color statusColor(String aStatusKey)
	{
		Color ltClr = null;
		
		if("jsp.system.log.backupJob.jsp.Status.OK".equals(aStatusKey))
    	{
    		ltClr = okColor;
    	}
    	else if("jsp.system.log.backupJob.jsp.Status.UserInterrupted".equals(aStatusKey)      ||
    			"jsp.system.log.backupJob.jsp.Status.CompletedWithWarn".equals(aStatusKey)    ||
    			"jsp.system.log.backupJob.jsp.Status.ErrorInterrupted".equals(aStatusKey))
    	{
    		ltClr = warnColor;
    	}
    	else
    	{
    		ltClr = errorColor;
    	}
		
		return ltClr;
	}

	/**
	 * @param aDestination
	 * @return destination type key
	 */
	public static String getDestinationTypeKey(AbstractDestination aDestination)
	{
		String ltKey = ""; 
		if (aDestination instanceof PooledDestination)
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.type.Pool";
		}
		else if (IConstant$Cloud.Local.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.Local";
		}
		else if (IConstant$Cloud.S3.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.S3";
		}
		else if (IConstant$Cloud.AWSCompatible.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.S3Compatible";
		}
		else if (IConstant$Cloud.GCS.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.GoogleCloud";
		}
		else if (IConstant$Cloud.GDrive.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.GoogleDrive";
		}
		else if (IConstant$Cloud.CloudDrive.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
		}
		else if (IConstant$Cloud.Azure.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.Azure";
		}
		else if (IConstant$Cloud.OneDrive.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.OneDrive";
		}
		else if (IConstant$Cloud.OneDrive4Biz.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.OneDriveForBusiness";
		}
		else if (IConstant$Cloud.Rackspace.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.Rackspace";
		}
		else if (IConstant$Cloud.OpenStack.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.Openstack";
		}
		else if (IConstant$Cloud.Dropbox.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.Dropbox";
		}
		else if (IConstant$Cloud.CTYun.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.ECloud";
		}
		else if (IConstant$Cloud.FTP.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.FTP";
		}
        else if (IConstant$Cloud.SFTP.name().equals(aDestination.getType()))
        {
            ltKey = "jsp.obs.access.user.backupSets.destination.SFTP";
        }
		else if (IConstant$Cloud.OBS.name().equals(aDestination.getType()))
		{
			ltKey = "jsp.obs.access.user.backupSets.destination.CBS";
		}
		else if (IConstant$Cloud.Aliyun.name().equals(aDestination.getType()))
		{
		    ltKey = "jsp.obs.access.user.backupSets.destination.Aliyun";
		}
		
		return ltKey;
	}
	
	/**
	 * The list received is the row list, not columns; each entry added is a two-cell array of
	 * label and value.
	 */
	private void addRow(ArrayList columns, String field, String value)
    {
	    addColoredRow(columns, field, value, null);
    }
	
	private void addColoredRow(ArrayList aRow, String aField, String aValue, Color aCellColor)
	{
	    // Only the value is cut to 2048 characters; the label is used as given.
	    Cell2[] ltValue = new Cell2[] {new Cell2(aField), new Cell2(truncateText(aValue), aCellColor)};
	    aRow.add(ltValue);
	}
	
	/**
	 * Caps cell text at 2048 characters. Example: a 3000-character value becomes its first 2048
	 * characters plus "... (truncated)"; a value of exactly 2048 characters and null are returned
	 * unchanged.
	 */
	public static String truncateText(String value) 
	{
	    final int maxLength = 2048;
        if (value != null && value.length() > maxLength) {
            return value.substring(0, maxLength) + "... (truncated)";
        } else {
            return value;
        }
    }
	
	@SneakyThrows
	private void addBackupSettingsTable(Locale locale, PdfTableWriter cPdfHdlr, BackupSet bSet)
	{
		List columns = new ArrayList();
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.backupJob.full.settings.Field"), 100.0f)); // field
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.backupJob.full.settings.Value"), 450.0f)); // value
		
		int alignment = 0;
		int currX = cPdfHdlr.getCurrentY() - 10;
		
		ArrayList rows = new ArrayList();
		
		addPlainRow(rows, Localizer.getText(locale, "GLOBAL.BackupSet.BackupSource"), ShowAccess.getSrcStr(bSet, locale)); 
		addPlainRow(rows, Localizer.getText(locale, "GLOBAL.BackupSet.Schedule"), ShowAccess.getSchStr(bSet, locale)); 
		
		// Mobile backup sets show only source and schedule; the seven remaining settings rows are
		// added for other sets.
		if (!bSet.isMobileType())
		{
			addPlainRow(rows, Localizer.getText(locale, "GLOBAL.UserProfile.CDP"), ShowAccess.getCdpStr(bSet, locale));
			addPlainRow(rows, Localizer.getText(locale, "GLOBAL.Software.DeltaBlock"), ShowAccess.getDeltaStr(bSet, locale));
			addPlainRow(rows, Localizer.getText(locale, "GLOBAL.BackupSet.Retention"), ShowAccess.getRetentStr(bSet, locale));
			addPlainRow(rows, Localizer.getText(locale, "GLOBAL.BackupSet.CommandLineTool"), ShowAccess.getCmdStr(bSet, locale));
			addPlainRow(rows, Localizer.getText(locale, "jsp.obs.access.user.backupSets.Reminder"), ShowAccess.getReminderStr(bSet, locale));
			addPlainRow(rows, Localizer.getText(locale, "jsp.obs.access.user.backupSets.BandwidthControl"), ShowAccess.getBandwidthStr(bSet, locale));
			addPlainRow(rows, Localizer.getText(locale, "jsp.obs.access.user.backupSets.Others"), ShowAccess.getOthersStr(bSet, locale));
		}
		
		// This PdfTable constructor takes one boolean fewer than the one used by the summary
		// tables.
		cPdfHdlr.drawTable(alignment, new PdfTable(2.0f, columns, rows.iterator(), 10f, 20f, pageSize, false, 6.0f, gridGrey, altRowColor), alignment, currX);
	}
	
	/**
	 * Same as addColoredRow but builds the value cell without a colour argument.
	 */
	private void addPlainRow(ArrayList aRow, String aField, String aValue)
	{
	    Cell2[] ltValue = new Cell2[] {new Cell2(aField), new Cell2(truncateText(aValue))};
	    aRow.add(ltValue);
	}
	
	@SneakyThrows
	private void addBackupLogsTable(Locale locale, PdfTableWriter cPdfHdlr, ArrayList<File> aLogFiles, String aDestID, User aUser, String aBackupSetID, String aJobID, boolean aCommFileEnabled, boolean aConvertToCommFile)
	{
		// More than one log marks a cluster report; for users the code flags as pre-v7 the backup
		// set's own cluster flag decides instead.
		boolean ltClustered = (aLogFiles.size() > 1);
		int[] ltSizes;
		BackupSet ltBSet = aUser.getBackupSet(aBackupSetID);
		
		if(ltBSet != null && aUser.isPreV7())
		{
			ltClustered = ltBSet.isCluster();
		}
		
		// Index 3 is read only for clustered layouts, but index 4 always is, so both width arrays
		// need at least five entries.
		ltSizes = (ltClustered) ? ClusterLogReport.getLogColumnWidths() : LogReport.getLogColumnWidths();
		
		List columns = new ArrayList();
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.Number"),    ltSizes[0]));
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.Type"),      ltSizes[1]));
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.Timestamp"), ltSizes[2]));
		
		if(ltClustered)
		{
			columns.add(new Column2(Localizer.getText(locale, "GLOBAL.BackupSet.ScheduleHost"), ltSizes[3]));
		}
		
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.Log"),       ltSizes[4]));
		
		int alignment = 0;
		int currX = cPdfHdlr.getCurrentY() - 10;
		
		BackupLogTableModel ltTableModel = null;
		
		try
		{
			if(aLogFiles.size() > 0)
			{
				// The boolean before aConvertToCommFile is false here and true in
				// addBackupFilesTable; the same log sources feed both tables. Without client logs
				// the rows come from job records.
				ltTableModel = BackupLogTableModel.fromClientLogs(aLogFiles, aUser, aDestID, "cbs", "", false, aConvertToCommFile);
			}
			else
			{
				ltTableModel = BackupLogTableModel.fromJobRecords(aBackupSetID, aJobID, aCommFileEnabled, aUser, false, ltClustered);
			}
			
			cPdfHdlr.drawTable(alignment, new PdfTable(2.0f, columns, ltTableModel, 10f, 20f, pageSize, false, 6.0f, gridGrey, altRowColor), alignment, currX);
		}
		finally
		{
			// The model holds the open log or record source, so it is closed even when drawing
			// fails.
			if(ltTableModel != null)
			{
				ltTableModel.close();
			}
		}
	}
	
	@SneakyThrows
	private void addBackupFilesTable(String aDestID, Locale locale, PdfTableWriter aPdfHdlr, ArrayList<File> aLogFiles, User aUser, String aBackupSetID, String aJobID, boolean aCommFileEnabled, boolean aConvertToCommFile)
	{
		List    columns;
		boolean ltClustered;
		int[]   ltSizes;
		
		columns      = new ArrayList();
		ltClustered  = (aLogFiles.size() > 1);
		
		BackupSet ltBSet = aUser.getBackupSet(aBackupSetID);
		
		if(ltBSet != null && aUser.isPreV7())
		{
			ltClustered = ltBSet.isCluster();
		}
		
		// In this layout the schedule-host column sits at index 1 and is added only for clustered
		// reports; the other columns keep their own indexes.
		ltSizes = (ltClustered) ? ClusterLogReport.getFileColumnWidths() : LogReport.getFileColumnWidths();
		
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.Number"), ltSizes[0]));
		
		if(ltClustered)
		{
			columns.add(new Column2(Localizer.getText(locale, "GLOBAL.BackupSet.ScheduleHost"), ltSizes[1]));
		}
		
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.Type"),    ltSizes[2]));
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.backupJob.full.summary.DirFile"),   ltSizes[3]));
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.Size"),    ltSizes[4]));
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.LastModified"), ltSizes[5]));
		
		int alignment = 0;
		int currX = aPdfHdlr.getCurrentY() - 10;
		
		BackupLogTableModel fileModel = null;
		
		try
		{
			// Same source choice as the logs table, with true passed for the file rows.
			if(aLogFiles.size() > 0)
			{
				fileModel = BackupLogTableModel.fromClientLogs(aLogFiles, aUser, aDestID, "cbs", "", true, aConvertToCommFile);
			}
			else
			{
				fileModel = BackupLogTableModel.fromJobRecords(aBackupSetID, aJobID, aCommFileEnabled, aUser, true, ltClustered);
			}
			
			aPdfHdlr.drawTable(alignment, new PdfTable(2.0f, columns, fileModel, 10f, 20f, pageSize, false, 6.0f, gridGrey, altRowColor), alignment, currX);
		}
		finally
		{
			if(fileModel != null)
			{
				fileModel.close();
			}
		}
	}

	@SneakyThrows
	private void addRestoreSummaryTable(Locale locale, PdfTableWriter cPdfHdlr, User userObj, String bSetId, String jobId, JSONObject restoreReport, boolean legacy, RestoreJobRecord restoreRcd) {
		List columns = new ArrayList();
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.restoreReport.User"), legacy ? 100.0f : 80.0f)); // user
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.restoreReport.BackupSet"), legacy ? 100.0f : 80.0f)); // backup set
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.restoreReport.RestoreJob"), legacy ? 100.0f : 80.0f)); // restore job
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.restoreReport.full.Destination"), 100.0f)); // destination
		if (!legacy) columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.restoreReport.JobStatus"), 60.0f)); // job status
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.restoreReport.IpAddress"), 70.0f)); // ip address
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.restoreReport.RestoredFiles") + " " + Localizer.getText(locale, "jsp.cbs.obs.report.KeySymbol"), 80.0f)); // restored files / size

		int alignment = 0;
		int currY = cPdfHdlr.getCurrentY() - 10;
		
		ArrayList rows = new ArrayList();
		
		Cell2[] content;
		if (!legacy) {
			content = new Cell2[7];
		} else {
			content = new Cell2[6];
		}
		
        int col = 0;
        content[col++] = new Cell2(userObj.getName());

        BackupSet bSet = userObj.getBackupSet(bSetId);
        String bSetStr = ((bSet == null) ? "" : bSet.getName() + " (" + bSetId + ")");
        content[col++] = new Cell2(truncateText(bSetStr));

        content[col++] = new Cell2(jobId);
        
        // Get destination ID
        String destID = "";
        
        // The report's own DestinationID wins; otherwise the backup set's configured OBS
        // destination id is used.
        if (restoreReport.has("DestinationID"))
        {
            destID = restoreReport.getString("DestinationID");
        }
        else if (bSet != null)
        {
            destID = bSet.getDestinationSettings().getObsDestinationID();
        }
        
        // Get destination name
        String destName = "";
        
        if (bSet != null)
        {
            // Records the code considers pre-v7 show a fixed label and skip the destination
            // lookup.
            if(restoreRcd.isPreV7(bSet.isMobileType()))
            {
                destName = Localizer.getText(locale, "jsp.cbs.obs.report.backupReport.PreV7");
            }
            else if (destID != null && destID.length() > 0)
        	{
                // Ids starting with "-" are looked up in the server configuration's destination
                // list, after a preempted id is mapped back to its original id. No match leaves
                // the name empty.
                if (destID.startsWith("-"))
                {
                	String tempDestID = destID;
                	
                	if (User.isPreemptedDestination(tempDestID))
                	{
                		tempDestID = User.getPreemptedDestinationOriginalID(tempDestID);
                	}
                	
    				destName = "";
    				com.ixdaria.cbs.system.config.EditConfigBean c = CbsConfig.getInstance();
    				for (Object dest : c.getDestinations())
    				{
    					EditDestinationBean bean = (EditDestinationBean)dest;
    					if (bean.getDestId().equals(tempDestID))
    					{
    						destName = bean.getName();
    						break;
    					}
    				}
                }
                else
                {
                	// Other ids are resolved through the backup set's own destination settings; an
                	// unknown id leaves the name empty.
                	AbstractDestination dest = bSet.getDestinationSettings().getDestination(destID);	

                    if (dest != null) 
                    {
                           destName = ReportUtil.getDestinationName(dest);
                    }
                }
        	}
        }
        
        content[col++] = new Cell2(truncateText(destName));
        String status = "";
        if (!legacy) {
            // Status is optional in the JSON; a status with no matching key gives a blank cell
            // instead of a coloured one.
            status = restoreReport.optString("Status", "");
            String statusKey = Util.getRestoreStatusKey(status);
            
            if (statusKey.length() == 0)
            {
                content[col++] = new Cell2("");
            }
            else
            {
                content[col++] = new Cell2(Localizer.getText(locale, statusKey), statusColor(statusKey));
            }
        }
        String ip = restoreReport.getString("FromIp");
        content[col++] = new Cell2(ip);
        
        QuotaSettings quotaSettings = QuotaPolicyUtil.getQuotaSettings(PolicyManager.buildPolicyList(userObj.getGroupPolicySettings().getUserGroupIDList(), false));
        // Same compression rule as the backup report: the uncompressed size is used only when
        // quota settings exist and compression is off.
        String restoredSize = quotaSettings != null && !quotaSettings.isCompress() ? ByteUtil.formatSize(restoreRcd.getUnzipRestoredSize(), 1) : ByteUtil.formatSize(restoreRcd.getRestoredSize(), 1);
        
        // The count comes from the JSON, the size from the job record; both JSON keys must be
        // present or the cell stays blank.
        if (restoreReport.has("TotalFileCount") && restoreReport.has("TotalFileSize")) {
        	content[col++] = new Cell2(restoreReport.getLong("TotalFileCount") + " (" + restoredSize + ")");
        } else {
        	content[col++] = new Cell2("");
        }
        rows.add(content);
		
		cPdfHdlr.drawTable(alignment, new PdfTable(2.0f, columns, rows.iterator(), 10f, 20f, pageSize, false, 6.0f, gridGrey, altRowColor), alignment, currY);
		
		// Record the restore job
		String startTime = "";
		
		try
		{
			// A missing StartTime is logged and the method returns without recording the job,
			// after the table has already been drawn.
			startTime = restoreReport.getString("StartTime");
		}
		catch (JSONException e)
		{
			ServerContext.getSystemLog().logError("[ReportGenerator.writeRestoreSummary] Invalid 'StartTime' for backup set '" + bSetStr + " (" + bSetId + ")'" + ", job '" + jobId + "', destination '" + destName + "', error '" + e.getMessage() + "'", e, userObj.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			return;
		}
		
		// An empty start time returns silently and the job is not recorded.
		if (startTime == null || startTime.length() <= 0) return;
	
		long startTimeMillis = 0;
		// Parsed without the user's time zone. An unparseable value throws out of the whole
		// report, and generateRestoreReport then deletes the partial PDF.
		Date startD = DateParser.parseTimestamp(startTime, "yyyy-MM-dd HH:mm:ss");
		if (startD == null)
		{
			throw new RuntimeException("[ReportGenerator.writeRestoreSummary] Failed to convert date '" + startTime + "' using timestamp mask '" + "yyyy-MM-dd HH:mm:ss" + "'  for backup set '" + bSetStr + " (" + bSetId + ")'" + ", job '" + jobId + "', destination '" + destName + "')");
		}
		
		startTimeMillis = startD.getTime();
		
		String endTime = "";
		try
		{
			endTime = restoreReport.getString("EndTime");
		}
		catch (JSONException e)
		{
			ServerContext.getSystemLog().logError("[ReportGenerator.writeRestoreSummary] Invalid 'EndTime' for backup set '" + bSetStr + " (" + bSetId + ")'" + ", job '" + jobId + "', destination '" + destName + "', error '" + e.getMessage() + "'", e, userObj.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			return;
		}
		
		// Same rules for EndTime: missing is logged, empty returns, unparseable throws.
		if (endTime == null || endTime.length() <= 0) return;

		long endTimeMillis = 0;
		Date endD = DateParser.parseTimestamp(endTime, "yyyy-MM-dd HH:mm:ss");
		if (endD == null)
		{
			throw new RuntimeException("[ReportGenerator.writeRestoreSummary] Failed to convert date '" + endTime + "' using timestamp mask '" + "yyyy-MM-dd HH:mm:ss" + "'  for backup set '" + bSetStr + " (" + bSetId + ")'" + ", job '" + jobId + "', destination '" + destName + "')");
		}
		
		endTimeMillis = endD.getTime();
		
		try
		{
			if(DebugConfig.debugRestoreReport)
	        {
	            ServerContext.getSystemLog().log("Creating restore report, user" + userObj.getLongLoginName() + ", backup set " + bSetId + ", job = " + jobId + ", end time is set to " + endD.getTime(), "", "", SystemLog.Type.EmailReportInfo);
	        }
			
			// The recorded status is the raw JSON value (empty for legacy clients), not the
			// localized key.
			ServerContext.getJobDatabase().updateRestoreJob(userObj.getLongLoginName(), jobId, ip, "", bSetId, bSetStr, destID, destName, startTimeMillis, endTimeMillis, status, false);
		}
		catch (Exception e)
		{
			// Database failures are only logged so the PDF is still produced.
			ServerContext.getSystemLog().logError("[ReportGenerator.writeRestoreSummary] Failed to write restore summary for backup set '" + bSetStr + " (" + bSetId + ")'" + ", job '" + jobId + "', destination '" + destName + "', error '" + e.getMessage() + "'", e, userObj.getLongLoginName(), "", SystemLog.Type.EmailReportError);
		}		
	}
	
	@SneakyThrows
	private void addRestoreLogsTable(Locale locale, PdfTableWriter cPdfHdlr, File logFiles, String timeZone, String language, boolean convertToCommFile) {
		List columns = new ArrayList();
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.Number"), 30.0f));
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.Type"), 25.0f));
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.Timestamp"), 70.0f));
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.Log"), 425.0f));

		int alignment = 0;
		int currY = cPdfHdlr.getCurrentY() - 10;

		// Close the reader when finished using its log model
		LogReportReader cLog = LogReport.open(logFiles, "", "cbs", "", new ArrayList<String>());
		try
		{
			RestoreLogTableModel logModel = new RestoreLogTableModel(cLog, null, false, timeZone, language, convertToCommFile);
			cPdfHdlr.drawTable(alignment, new PdfTable(2.0f, columns, logModel, 10f, 20f, pageSize, false, 6.0f, gridGrey, altRowColor), alignment, currY);
		}
		finally
		{
			cLog.close();
		}
	}

	@SuppressWarnings("deprecation")
	@SneakyThrows
	private void addRestoreFilesTable(Locale locale, PdfTableWriter cPdfHdlr, File logFiles, User user, String jobId, boolean convertToCommFile) {
		List columns = new ArrayList();
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.Number"), 30.0f));
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.restoreReport.full.FileName"), 283.0f));
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.Size"), 30.0f));
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.LastModified"), 65.0f));
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.restoreReport.full.DownloadTime"), 70.0f));
		columns.add(new Column2(Localizer.getText(locale, "jsp.cbs.obs.report.restoreReport.full.TimeTaken"), 72.0f));

		int alignment = 0;
		int currY = cPdfHdlr.getCurrentY() - 10;

		// Close the reader and the restore file cursor when finished using the model
		LogReportReader cLog = null;
		RestoreFileCursor lfObj = null;
		if (logFiles != null) {
			cLog = LogReport.open(logFiles, "", "cbs", "", new ArrayList<String>());
		} else {
			lfObj = ServerContext.getJobDatabase().getRestoreFileStore().openRestoreFiles(user, jobId);
		}
		try
		{
			RestoreLogTableModel fileModel = new RestoreLogTableModel(cLog, lfObj, true, user.getTimezone(), user.getLanguage(), convertToCommFile);
			cPdfHdlr.drawTable(alignment, new PdfTable(2.0f, columns, fileModel, 10f, 20f, pageSize, false, 6.0f, gridGrey, altRowColor), alignment, currY);
		}
		finally
		{
			if (cLog != null)
			{
				cLog.close();
				cLog = null;
			}
			else if (lfObj != null)
			{
				lfObj.close(); 
				lfObj = null;
			}
		}
	}
	
	/**
	 * Milliseconds to minutes and seconds with no padding and no hour part; sub-second parts are
	 * dropped by integer division. Example: 65000 gives "1:5" and 3725000 gives 3725 seconds,
	 * "62:5".
	 */
	private static String formatDuration(long duration) {
		String result = "";
		
		duration = duration/1000;		// convert to seconds
		long min = duration/60;
		long s = duration%60;
		result = min + ":" + s;
		
		return result;
	}
	
	public String generateRestoreReport(User userObj, String jobId, Locale locale)
	{
	    if(DebugConfig.debugMemoryUsage)
        {
            Runtime rt = Runtime.getRuntime();
            System.out.println("[Debug:MemoryUsage] " + String.format("[ReportGenerator:Restore](before) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), rt.totalMemory(), rt.freeMemory()) + " User = " + userObj.getLongLoginName() + " Job = " + jobId);
        }
        
		// The job id must follow "yyyy-MM-dd-HH-mm-ss"; an id that does not parse gives null and
		// the getTime call below throws.
		Date restoreDate = DateParser.parseTimestamp(jobId, "yyyy-MM-dd-HH-mm-ss");
		String userLoginName = "";
		String machineName   = "";
		// The same instant is used as start and end of the range, with empty user and machine
		// filters, so the owner is checked per record below.
		Collection col = ServerContext.getJobDatabase().getRestoreJobs(new Date(restoreDate.getTime()), new Date(restoreDate.getTime()), userLoginName, machineName);
		
		// collect the restore jobs
		BackupFileList restObj = new BackupFileList(ListDefaults.restoreJobOrder);
		// copy the fetched restore records
		if(col != null)
		{
			// Records are copied into a list ordered by ListDefaults.restoreJobOrder, which sets
			// which matching record is met first.
			java.util.Collections.addAll(restObj, col.toArray()); 
		}
		
		BackupSet bSet = null;
		RestoreJobRecord restoreRcd = null;
		for(Object o : restObj)
		{
			if(!(o instanceof RestoreJobRecord)) continue;
			RestoreJobRecord l = (RestoreJobRecord) o;

			String restoreUserID = ServerContext.getUserManager().getLoginName(l.getUserId()); // Check the Restore user
			String restoreJobID = l.getJobId(); // Check the Restore Job

			// Only a record for this user and job id is used; the first match ends the loop.
			if (!(restoreUserID.equals(userObj.getLongLoginName()) && restoreJobID.equals(jobId)))
			{
				continue;
			}
			
			restoreRcd = l;
			
			String bSetName = l.getBackupSetId();
			// A record without a backup set id takes the set id of the first restored file; load
			// failures are printed and lookup goes ahead with whatever id remains.
			if("".equals(bSetName))
			{
			    RestoreFileInfoList ltFileInfoList = new RestoreFileInfoList();
			    
                try
                {
                    ServerContext.getJobDatabase().getRestoreFileStore().loadRestoreFiles(userObj, l.getJobId(), ltFileInfoList);
                    
                    for(RestoreFileInfo ltFileInfo : ltFileInfoList.items)
                    {
                        bSetName = ltFileInfo.getBackupSetId();
                        break;
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
			}

			bSet = userObj.getBackupSet(bSetName);
			break;
		}
		
		// No matching record or no resolvable backup set means no report, signalled by an empty
		// path.
		if(bSet == null) // 1st check: If it is the job from the backup set
		{
			return "";
		}
		
		String outFilePath = getRestoreReportPath(userObj, bSet.getID(), jobId);
		
		// An existing restore report is returned as is; unlike backup reports there is no
		// timestamp check.
		if(LocalFileUtil.exists2(new File(outFilePath))) 
		{
			// Report already exists
			return outFilePath;
		}

		try
		{
			JSONObject restoreReport = GetRestoreJobReport.getRestoreReport(userObj, bSet.getID(), jobId, false);
			writeRestoreReport(locale, outFilePath, restoreReport, userObj, bSet.getID(), jobId, restoreRcd);
		}
		catch (Exception e)
		{
			// On failure the partial PDF is deleted and an empty path is returned, so a broken
			// report is never reused by the existence check above.
			ServerContext.getSystemLog().logError("[ReportGenerator.generateRestoreReport] Restore report is not generated for backup set '" + bSet.getName() + " (" + bSet.getID() + ")" + "', job '" + jobId + "', error '" + e.getMessage() + "'", e, userObj.getLongLoginName(), "", SystemLog.Type.EmailReportError); 
			File partialReport = new File(outFilePath);
			if(LocalFileUtil.exists2(partialReport))
			{
				LocalFileUtil.deleteFile(partialReport);
			}
			outFilePath = "";
		}
		
	    if(DebugConfig.debugMemoryUsage)
        {
            Runtime rt = Runtime.getRuntime();
            System.out.println("[Debug:MemoryUsage] " + String.format("[ReportGenerator:Restore](after) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), rt.totalMemory(), rt.freeMemory()) + " User = " + userObj.getLongLoginName() + " Job = " + jobId);
        }
		
		return outFilePath;
	}

	private void writeRestoreReport(Locale locale, String outFilePath, JSONObject restoreReport, User user, String bSetId, String jobId, RestoreJobRecord restoreRcd) throws IOException {
		File sopFile = new File(outFilePath);
		File outputDir = sopFile.getParentFile();
		if (!outputDir.exists())
		{
		    LocalFileUtil.ensureDirectories(outputDir);
		}
		
		ArrayList templateFiles = null;
		PdfTableWriter cPdfHdlr = null;
		
		try
		{
		    CustomProperties obsBrand = ReportUtil.getBrandingProperties(user.getOwner());
		    String footer = ReportUtil.getFooter(user.getLanguage(), obsBrand);
		    
		    templateFiles = ReportUtil.toFileList(user.getOwner());     // for customized logo in pdf
		    
		    cPdfHdlr = new PdfTableWriter(sopFile, pageSize, 10, 10, 47, 35, false, fontFiles, ((File) templateFiles.get(0)).getAbsolutePath(), Color.BLACK, gridGrey, new ReportPageFooter(this, "", footer), null, 0);
				
			cPdfHdlr.drawText(Localizer.getText(locale, "jsp.cbs.obs.report.restoreJob.full.Title"), 0, 20, 20, cPdfHdlr.getCurrentY() - 30);
			
			cPdfHdlr.drawText(Localizer.getText(locale, "jsp.cbs.obs.report.restoreJob.full.summary.Title"), 0, 13, 20, cPdfHdlr.getCurrentY() - 20);
			
			boolean legacy = EnvironmentFlags.compareVersion(restoreRcd.getClientVersion(), "7.0.0.0") < 0;
			addRestoreSummaryTable(locale, cPdfHdlr, user, bSetId, jobId, restoreReport, legacy, restoreRcd);
			
			cPdfHdlr.drawText(Localizer.getText(locale, "jsp.cbs.obs.report.KeySymbol") + " " + Localizer.getText(locale, "jsp.cbs.obs.report.restoreJob.full.summary.Key"), 0, 6, 20, cPdfHdlr.getCurrentY() - 10);
			
			File clientLogFile = null;
			File[] clientHosts = user.getComputerNameDirList();
			
			if (clientHosts != null)
			{
				// After the loop clientLogFile holds the lookup of the host where the loop
				// stopped: the first host whose log is at least 10 seconds (10000 ms) old, or else
				// the last host, whose result may be null.
				for (File cHost : clientHosts)
				{
					File cHostLogDir = new File(cHost, "log");
					File cLogDirPerSet = new File(cHostLogDir, bSetId);
					File cRestoreLogDir = new File(cLogDirPerSet, "Restore");
					
					clientLogFile = EditLog.getLogFile(cRestoreLogDir, jobId);
					
					if (clientLogFile == null)
					{
						continue;
					}
					else if (System.currentTimeMillis() - clientLogFile.lastModified() >= 10000)
					{
						break;
					}
				}
			}
			
			QuotaSettings quotaSettings = QuotaPolicyUtil.getQuotaSettings(PolicyManager.buildPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false));
			
			// Same rule as in the backup report: sizes are compressed unless quota settings exist
			// and disable compression.
			boolean commFileEnabled = quotaSettings == null || quotaSettings.isCompress();
			
			// With a client log both tables read it; without one only the files table is drawn,
			// from the restore file cursor, since a null file is passed.
			if(clientLogFile != null)
			{
				cPdfHdlr.drawText(Localizer.getText(locale, "jsp.cbs.obs.report.restoreJob.full.logs.Title"), 0, 13, 20, cPdfHdlr.getCurrentY() - 20);
				addRestoreLogsTable(locale, cPdfHdlr, clientLogFile, user.getTimezone(), user.getLanguage(), commFileEnabled);
				
				cPdfHdlr.drawText(Localizer.getText(locale, "jsp.cbs.obs.report.restoreJob.full.files.Title"), 0, 13, 20, cPdfHdlr.getCurrentY() - 20);
				addRestoreFilesTable(locale, cPdfHdlr, clientLogFile, user, jobId, commFileEnabled);
			}
			else
			{
				cPdfHdlr.drawText(Localizer.getText(locale, "jsp.cbs.obs.report.restoreJob.full.files.Title"), 0, 13, 20, cPdfHdlr.getCurrentY() - 20);
				addRestoreFilesTable(locale, cPdfHdlr, clientLogFile, user, jobId, commFileEnabled);
			}
		}
		finally
		{
			ReportMailer.deleteFiles(templateFiles);
			if(cPdfHdlr != null)
			{
				cPdfHdlr.finish();
			}
		}
	}
	
	/**
	 * Keeps the first ten characters ("yyyy-MM-dd" length) as the date folder; ids of ten
	 * characters or fewer are returned whole.
	 */
	private static String datePart(String aTimeStampjobId)
    {
        if(aTimeStampjobId.length() > "yyyy-MM-dd".length())
        {
            aTimeStampjobId = aTimeStampjobId.substring(0, "yyyy-MM-dd".length());
        }
        
        return aTimeStampjobId;
    }
	
	public static String getBackupReportPath(User userObj, String bSetId, String jobId, String destId)
	{
		// Layout: <home>/pdf/backup/<set id>/<date part>/<job id>+<destination id>.pdf, one file
		// per destination.
		return userObj.getHomeDir() + File.separator + "pdf" + File.separator + "backup" + File.separator + bSetId + File.separator + datePart(jobId) + File.separator + jobId + "+" + destId + ".pdf";
	}
	
	public static String getRestoreReportPath(User userObj, String bSetId, String jobId)
	{
		// Same layout as backup reports under "restore", without a destination suffix, so one file
		// per job.
		return userObj.getHomeDir() + File.separator + "pdf" + File.separator + "restore" + File.separator + bSetId + File.separator + datePart(jobId) + File.separator + jobId + ".pdf";
	}
	
	/**
	 * Returns the absolute path of the first host's log found under log/<set id>/OpenDirect, or
	 * null when there is no host list or no host has the log.
	 */
	public static String getOpenDirectLogPath(User aUser, String aSetID, String aRestoreID)
	{
	    File[] ltHosts = aUser.getComputerNameDirList();
	    
	    if(ltHosts == null)
	    {
	        return null;
	    }
	    
	    for(File ltHost : ltHosts)
	    {
	        File   ltLogDir   = new File(ltHost, "log");
	        File   ltLogSetId = new File(ltLogDir, aSetID);
	        File   ltOpenDirectLogDir = new File(ltLogSetId, "OpenDirect");
	        
	        File   ltCurrentLog = EditLog.getLogFile(ltOpenDirectLogDir, aRestoreID);
	        
	        if(ltCurrentLog == null)
            {
                continue;
            }
	        
	        return ltCurrentLog.getAbsolutePath();
	    }
	    
	    return null;
	}
	
	/**
	 * Collects the base PDF and then "_2", "_3" and so on until the first missing number. Example:
	 * report.pdf, report_2.pdf and report_4.pdf give two files, since the gap at 3 stops the
	 * search. A missing base gives an empty array.
	 */
	public static File[] getPdfPageFiles(String aPdfPath)
    {
        ArrayList ltPageFiles = new ArrayList();
        File      ltPdf       = new File(aPdfPath);
        
        if(!ltPdf.exists())
        {
            return new File[] {};
        }
        
        ltPageFiles.add(ltPdf);
        
        int    ltSuffix     = 2;
        // The last four characters are stripped without checking them, so the path must end in
        // ".pdf".
        String ltNamePrefix = aPdfPath.substring(0, aPdfPath.length() - ".pdf".length());
        
        while(true)
        {
            String ltPdfName = ltNamePrefix + "_" + ltSuffix + ".pdf";
            File   ltPdfFile = new File(ltPdfName);
            
            if(!ltPdfFile.exists())
            {
                break;
            }
            
            ltPageFiles.add(ltPdfFile);
            ltSuffix++;
        }
        
        return (File[]) ltPageFiles.toArray(new File[]{});
    }
}
