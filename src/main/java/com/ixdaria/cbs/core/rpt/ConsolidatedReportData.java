// Written for this build: the consolidated report being built (its file and what its sections found); members taken from ReportManager and the section reports.
package com.ixdaria.cbs.core.rpt;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One consolidated report: the file ReportManager.buildConsolidatedReport writes it to (UTF-8) and
 * what its sections reported while rendering (they are given this object as their
 * ReportProgressListener). hasContent() is true when any section found a problem, issue or error,
 * or wrote activity rows. The backup/restore counts are plain values set by whoever counts them.
 */
public class ConsolidatedReportData implements ReportProgressListener
{
	private File file;
	private String content;
	private int progress;
	private int problemCount;
	private int issueCount;
	private int errorCount;
	private boolean hasProblems;
	private boolean hasData;
	private boolean finished;
	private int backupCount;
	private int restoreCount;

	public ConsolidatedReportData()
	{
	}

	public void setFile(File file)
	{
		this.file = file;
		this.content = null;
	}

	public File getFile()
	{
		return file;
	}

	/** The report's text as written to its file (read once, UTF-8 as ReportManager writes it). */
	public String getContent() throws IOException
	{
		if (content == null)
		{
			content = file == null || !file.exists() ? "" : new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		}
		return content;
	}

	public synchronized boolean hasContent()
	{
		return hasProblems || hasData || progress > 0 || problemCount > 0 || issueCount > 0 || errorCount > 0;
	}

	public synchronized void addProgress(int count) { progress += count; }
	public synchronized void addProblemCount(int count) { problemCount += count; }
	public synchronized void addIssueCount(int count) { issueCount += count; }
	public synchronized void addErrorCount(int count) { errorCount += count; }
	public synchronized void setHasProblems(boolean hasProblems) { this.hasProblems = hasProblems; }
	public synchronized void setHasData(boolean hasData) { this.hasData = hasData; }
	public synchronized void setHasRecords(boolean hasRecords) { this.hasData = hasRecords; }
	public synchronized void setFinished(boolean finished) { this.finished = finished; }


	public int getBackupCount() { return backupCount; }
	public void setBackupCount(int backupCount) { this.backupCount = backupCount; }
	public int getRestoreCount() { return restoreCount; }
	public void setRestoreCount(int restoreCount) { this.restoreCount = restoreCount; }
}
