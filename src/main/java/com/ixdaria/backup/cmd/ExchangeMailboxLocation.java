package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;

/**
 * The alternate location of an Exchange mail restore (as Office365Settings is for Exchange
 * Online): the mail server and account the mailboxes are restored to, and the location shown for
 * it ("Microsoft Exchange/Mailboxes/<user>").
 */
public class ExchangeMailboxLocation extends AlternateInfo
{
	private ExchangeServerMailSource mailSource;
	private String path;

	public ExchangeMailboxLocation()
	{
	}

	public ExchangeServerMailSource getMailSource()
	{
		return mailSource;
	}

	public void setMailSource(ExchangeServerMailSource mailSource)
	{
		this.mailSource = mailSource;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}
}
