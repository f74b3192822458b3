// Written for this build: the name 009 ReportManager uses for ReportSource (thin join: same four constructors), with its setter names.
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.mail.AttachmentDataSource;

import java.io.File;
import java.util.ArrayList;

/**
 * A report e-mail as ReportManager's create* methods build it; it is a ReportSource (name = subject,
 * file = generated body, files or mail items = attachments, description = backup set ID), so it
 * goes straight to the report classes that take a ReportSource.
 */
public class ReportEmail extends ReportSource
{
	public ReportEmail() { super(); }

	public ReportEmail(String subject, File file) { super(subject, file); }

	public ReportEmail(String subject, File file, ArrayList<File> files, String backupSetId) { super(subject, file, files, backupSetId); }

	public ReportEmail(String subject, File file, ArrayList<? extends AttachmentDataSource> mailItems, long size)
	{
		super(subject, file, mailItems == null ? null : new ArrayList<AttachmentDataSource>(mailItems), size);
	}

	/** setName under the name ReportManager uses. */
	public void setSubject(String subject) { setName(subject); }

	/** setFiles under the name ReportManager uses. */
	public void setAttachments(ArrayList<File> files) { setFiles(files); }
}
