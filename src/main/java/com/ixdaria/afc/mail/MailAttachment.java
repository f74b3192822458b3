// Written for this build: the name 009 ReportManager uses for AttachmentDataSource (thin join, one ctor).
package com.ixdaria.afc.mail;

public class MailAttachment extends AttachmentDataSource
{
	public MailAttachment(AttachmentStream stream, String name) { super(stream, name); }
}
