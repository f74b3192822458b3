/*
 * Holds the values read from the init file, with defaults used until a parse sets them. The
 * getters return the live lists and the report sender object, so InitFile2 fills them in place.
 */
package com.ixdaria.ars;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;

import java.util.ArrayList;
import java.util.List;

public class InitSettings
{
	/**
	 * The login defaults to "system" for both name and password when the element or attribute is
	 * absent.
	 */
	private String username = "system";
	private String password = "system";
	private String hostName = "";

	/**
	 * Starts as an empty address, so getReportSender never returns null unless setReportSender
	 * passes null.
	 */
	private MailAddress reportSender = new MailAddress();

	private String systemHome = "system";
	/**
	 * The 5 is only an initial capacity, and more servers can be added.
	 */
	private List<MailServer> smtpServers = new ArrayList<MailServer>(5);

	private List<MailAddress> adminContacts = new ArrayList<MailAddress>();

	/**
	 * Both reserved values have setters but no getters.
	 */
	private String reserved1 = "";
	private String reserved2 = "";

	public final String getUsername()
	{
		return username;
	}

	public final void setUsername(String username)
	{
		this.username = username;
	}

	public final String getPassword()
	{
		return password;
	}

	public final void setPassword(String password)
	{
		this.password = password;
	}

	public final String getHostName()
	{
		return hostName;
	}

	public final void setHostName(String hostName)
	{
		this.hostName = hostName;
	}

	public final String getSystemHome()
	{
		return systemHome;
	}

	public final void setSystemHome(String systemHome)
	{
		this.systemHome = systemHome;
	}

	public final MailAddress getReportSender()
	{
		return reportSender;
	}

	public final void setReportSender(MailAddress reportSender)
	{
		this.reportSender = reportSender;
	}

	public final List<MailServer> getSmtpServers()
	{
		return smtpServers;
	}

	public final void setSmtpServers(List<MailServer> smtpServers)
	{
		this.smtpServers = smtpServers;
	}

	public final List<MailAddress> getAdminContacts()
	{
		// Only a null set by setAdminContacts gives a new empty list, to which nothing added is kept.
		return adminContacts != null ? adminContacts : new ArrayList<MailAddress>(0);
	}

	public final void setAdminContacts(List<MailAddress> adminContacts)
	{
		this.adminContacts = adminContacts;
	}

	public void setReserved1(String reserved1)
	{
		this.reserved1 = reserved1;
	}

	public void setReserved2(String reserved2)
	{
		this.reserved2 = reserved2;
	}

}
