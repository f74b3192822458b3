// Written for this build: one report e-mail built by ReportManager (subject, body file, attachments, size); plain fields from its callers.
package com.ixdaria.cbs.core.rpt;

import java.io.File;
import java.util.ArrayList;

/**
 * A report e-mail as ReportManager's create* methods return it: the subject, the file that holds
 * the generated body, the attachments (report files, or MailAttachments for the consolidated
 * report), the backup set the report is about, and the size ReportManager counts for it. Values
 * come from ReportManager.
 */
public class ReportEmail
{
	private String subject = "";
	private File file;
	private ArrayList attachments;
	private String backupSetId = "";
	private long size;

	public ReportEmail()
	{
	}

	public ReportEmail(String subject, File file)
	{
		this.subject = subject;
		this.file = file;
	}

	public ReportEmail(String subject, File file, ArrayList attachments, String backupSetId)
	{
		this(subject, file);
		this.attachments = attachments;
		this.backupSetId = backupSetId;
	}

	public ReportEmail(String subject, File file, ArrayList attachments, long size)
	{
		this(subject, file);
		this.attachments = attachments;
		this.size = size;
	}

	public String getSubject() { return subject; }
	public void setSubject(String subject) { this.subject = subject; }
	public File getFile() { return file; }
	public ArrayList getAttachments() { return attachments; }
	public void setAttachments(ArrayList attachments) { this.attachments = attachments; }
	public String getBackupSetId() { return backupSetId; }
	public long getSize() { return size; }
	public void setSize(long size) { this.size = size; }
}
