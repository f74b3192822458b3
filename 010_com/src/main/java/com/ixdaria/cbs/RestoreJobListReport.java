/*
 * Renders a list of restore activity records as an HTML table for a consolidated email, using the
 * same layout as the backup job list. buildReport writes the table start, a localized four-column
 * header, one row per record and the table end. It writes them through a writer in
 * ReportGenerator.ENCODING into an in-memory byte stream, which it returns. Record values are
 * HTML-escaped, and the last cell links to the record's restore report URL.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ReportGenerator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

public class RestoreJobListReport extends AbstractEmailReport implements ReportGenerator
{
	private String language = "";
	/**
	 * Must be non-null when buildReport runs, since the loop reads it without a check; with no
	 * records only the header row is written.
	 */
	private ArrayList<ActivityRecord> jobRecords = null;

	public RestoreJobListReport(String language, ArrayList<ActivityRecord> jobRecords)
	{
		super(ConsolidatedReportType.RESTORE_JOB_LIST.getName(), "");
		this.language = language;
		this.jobRecords = jobRecords;
	}

	@Override
	public OutputStream buildReport() throws IOException 
	{	
		OutputStream os = new ByteArrayOutputStream();		
		Writer out = new OutputStreamWriter(os, ReportGenerator.ENCODING);
		try {
			out.write(tableStart());
			// Header and rows are joined into one string and written in a single call after the
			// table start.
			String html = headerRow();
			for (ActivityRecord record : jobRecords)
			{
				html += buildRow(record);
			}
			out.write(html);
			out.write(tableEnd());
		}
		catch (IOException e) {
			// The failure is only printed, so a partially written table is still returned.
			e.printStackTrace();
		}
		finally 
		{
			// The writer must be closed first so its buffered, encoded output reaches os before
			// the stream is returned; closing a ByteArrayOutputStream keeps its bytes.
			out.close();
			os.close();
		}
		return os;		
	}	

	private String tableStart()
	{
		return "<table width='100%' cellpadding='5' cellspacing='5' style='border: 1px solid #d6d6d6;border-collapse: collapse'>";		
	}

	private String tableEnd()
	{
		return "</table><br />";	
	}

	private String headerRow()
	{
		return new StringBuilder()
		.append("<tr>")
		.append("<th width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedEmailContent.User")).append("</th>")
		.append("<th width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedEmailContent.BackupSet")).append("</th>")
		.append("<th width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedEmailContent.RestoreJobTitle")).append("</th>")
		.append("<th width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedEmailContent.Report")).append("</th>")
		.append(" </tr>")
		.toString();
	}

	private String buildRow(ActivityRecord record)
	{
		// Cells hold the escaped user name, "name (ID)" for the backup set, the job ID and a
		// localized download link. A null URL becomes the literal text null through
		// String.valueOf.
		return new StringBuilder()
		.append("<tr>")
		.append("<td width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>").append(StringUtil.escapeHtml(record.getUserName())).append("</td>")
		.append("<td width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>").append(StringUtil.escapeHtml(record.getBackupSetName())).append(" (").append(StringUtil.escapeHtml(String.valueOf(record.getBackupSetId()))).append(")").append("</td>")
		.append("<td width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>").append(StringUtil.escapeHtml(String.valueOf(record.getJobId()))).append("</td>")
		.append("<td width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'><a href=\"").append(StringUtil.escapeHtml(String.valueOf(record.getRestoreReportUrl()))).append("\">").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedEmailContent.Download")).append("</a></td>")
		.append(" </tr>")
		.toString();	
	}
}
