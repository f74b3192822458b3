/*
 * A mail address, given by name and address through MailAddress, that also carries two flags: one
 * for SSL and one for an HTML body. Both are fixed at construction.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.mail.MailAddress;

public class MailOptions  extends MailAddress 
{
	private boolean sslEnabled = false;
	private boolean htmlBody = false;
	
	public MailOptions(String name, String address, boolean sslEnabled, boolean htmlBody) 
	{
		super(name, address);
		
		this.sslEnabled = sslEnabled;
		this.htmlBody = htmlBody;
	}
	
	public boolean getSslEnabled()
	{
		return sslEnabled;
	}
	
	public boolean getHtmlBody()
	{
		return htmlBody;
	}
}
