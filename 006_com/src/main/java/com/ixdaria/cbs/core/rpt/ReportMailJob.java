/*
 * Holds what one report mail needs: a title, the report file, attachments, recipients, body text,
 * mail items and a size limit. Every constructor chains into the six-argument one, which stores
 * its arguments as given. No constructor sets sizeLimit, so it stays 0 until setSizeLimit is
 * called.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.mail.ManagedDataSource;

import java.io.File;
import java.util.ArrayList;

public class ReportMailJob
{
	private String title;
	private File reportFile;
	private ArrayList<File> attachments;
	private ArrayList<String> recipients;
	private String body;
	private ArrayList<ManagedDataSource> mailItems;
	private long sizeLimit;

	public ReportMailJob()
	{
		// Empty title and body, a report file with an empty path, null attachments and mail items,
		// and a new empty recipient list.
		this("", new File(""), "");
	}

	public ReportMailJob(String title, File reportFile)
	{
		this(title, reportFile, null, "");
	}

	public ReportMailJob(String title, File reportFile, String body)
	{
		this(title, reportFile, null, body);
	}

	public ReportMailJob(String title, File reportFile, ArrayList<File> attachments, String body)
	{
		this(title, reportFile, attachments, new ArrayList<String>(), body, null);
	}

	public ReportMailJob(String title, File reportFile, ArrayList<ManagedDataSource> mailItems)
	{
		// Leaves both attachments and recipients null, while the shorter file-based constructors
		// supply an empty recipient list.
		this(title, reportFile, null, null, "", mailItems);
	}

	public ReportMailJob(String title, File reportFile, ArrayList<File> attachments, ArrayList<String> recipients, String body, ArrayList<ManagedDataSource> mailItems)
	{
		this.title = title;
		this.reportFile = reportFile;
		this.attachments = attachments;
		this.recipients = recipients;
		this.body = body;
		this.mailItems = mailItems;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public File getReportFile()
	{
		return reportFile;
	}

	public void setReportFile(File reportFile)
	{
		this.reportFile = reportFile;
	}

	/**
	 * Getters return the stored lists themselves, so changes made through them show up in this
	 * job.
	 */
	public ArrayList<File> getAttachments()
	{
		return attachments;
	}

	public void setAttachments(ArrayList<File> attachments)
	{
		this.attachments = attachments;
	}

	public ArrayList<ManagedDataSource> getMailItems()
	{
		return mailItems;
	}

	public void setSizeLimit(long sizeLimit)
	{
		this.sizeLimit = sizeLimit; 
	}

	public long getSizeLimit()
	{
		return sizeLimit; 
	}

	public void setBody(String body)
	{
		this.body = body; 
	}

	public String getBody()
	{
		return body;
	}

	public ArrayList<String> getRecipients()
	{
		return recipients;
	}

}
