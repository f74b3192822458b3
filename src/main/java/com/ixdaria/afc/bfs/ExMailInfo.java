package com.ixdaria.afc.bfs;

/**
 * The Exchange mail details of a backup file (mail id, sender, recipients, subject, received and
 * sent dates), held together so that files that are no mails carry none.
 */
class ExMailInfo
{
	String id;
	String from;
	String to;
	String subject;
	String receivedDate;
	String sentDate;

	ExMailInfo()
	{
	}

	ExMailInfo(String id, String from, String to, String subject, String receivedDate, String sentDate)
	{
		this.id = id;
		this.from = from;
		this.to = to;
		this.subject = subject;
		this.receivedDate = receivedDate;
		this.sentDate = sentDate;
	}

	ExMailInfo(ExMailInfo other)
	{
		this(other.id, other.from, other.to, other.subject, other.receivedDate, other.sentDate);
	}
}
