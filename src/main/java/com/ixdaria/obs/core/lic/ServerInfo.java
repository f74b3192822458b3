// Written for this build: in no file. The server facts a licence request carries (ReqInfo2 builds
// it, LicenseInfoXmlWriter writes it, the licence jobs read its port); a plain data holder: it
// grants nothing and checks nothing.
package com.ixdaria.obs.core.lic;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The server's address, domain, host, locale, admin contacts, release, platform, OS and user
 * counts as ReqInfo2.buildBasicInfo / buildFullInfo collect them. The getters are those the request
 * writer reads; each is the collected value of that meaning. The writer's names that the request
 * collects no value for (mismatch, random key, company name, contact phone) answer empty: the
 * request does not state them.
 */
public class ServerInfo
{
	private String address = "";
	private String port = "";
	private String domain = "";
	private String domainController = "";
	private String host = "";
	private Locale locale = Locale.getDefault();
	private List<?> adminContacts = new ArrayList<Object>();
	private String release = "";
	private String build = "";
	private String customerId = "";
	private String platform = "";
	private boolean standby = false;
	private String osName = "";
	private String obmUsage = "";
	private String acbUsage = "";
	private String lastWeekUserTotal = "";
	private String checkCode = "";

	public ServerInfo()
	{
	}

	/** The basic facts (ReqInfo2.buildBasicInfo): the local connector's address and port and the client check code. */
	public ServerInfo(String address, String port, String checkCode)
	{
		this.address = nz(address);
		this.port = nz(port);
		this.checkCode = nz(checkCode);
	}

	/** The full facts (ReqInfo2.buildFullInfo), in its order. */
	public ServerInfo(String address, String port, String domain, String domainController, String host, Locale locale, List<?> adminContacts,
		String release, String build, String customerId, String platform, boolean standby, String osName, String obmUsage, String acbUsage,
		String lastWeekUserTotal, String checkCode)
	{
		this(address, port, checkCode);
		this.domain = nz(domain);
		this.domainController = nz(domainController);
		this.host = nz(host);
		if (locale != null)
			this.locale = locale;
		if (adminContacts != null)
			this.adminContacts = adminContacts;
		this.release = nz(release);
		this.build = nz(build);
		this.customerId = nz(customerId);
		this.platform = nz(platform);
		this.standby = standby;
		this.osName = nz(osName);
		this.obmUsage = nz(obmUsage);
		this.acbUsage = nz(acbUsage);
		this.lastWeekUserTotal = nz(lastWeekUserTotal);
	}

	private static String nz(String s)
	{
		return s == null ? "" : s;
	}

	public String getAddress() { return address; }

	public String getPort() { return port; }

	public String getLocalIp() { return address; }

	public String getLocalPort() { return port; }

	public String getDomainName() { return domain; }

	/** The domain controller the server's domain is served by (the request's only other domain field). */
	public String getDomainUser() { return domainController; }

	public String getDomainController() { return domainController; }

	/** The server's host name as the settings give it (the request's address of the server). */
	public String getServerUrl() { return host; }

	public String getHost() { return host; }

	public String getLocale() { return locale.toString(); }

	public List<?> getAdminContacts() { return adminContacts; }

	/** The first admin contact (the settings' admin contact list): its text as the email; "" when none. */
	public String getAdminEmail()
	{
		return adminContacts.isEmpty() || adminContacts.get(0) == null ? "" : adminContacts.get(0).toString();
	}

	/** The admin's name: the contact list holds addresses only, so the same first contact. */
	public String getAdminName() { return getAdminEmail(); }

	public String getRelease() { return release; }

	public String getBuild() { return build; }

	/** The version the request states: release and build. */
	public String getVersion() { return build.isEmpty() ? release : release + "." + build; }

	public String getCustomerId() { return customerId; }

	public String getPlatform() { return platform; }

	public boolean isStandby() { return standby; }

	/** Whether the facts mismatch the licence's: not stated by the request (no licence is compared here). */
	public boolean isMismatch() { return false; }

	public String getOs() { return osName; }

	public String getNumberOfObmUsers() { return obmUsage; }

	public String getNumberOfAcbUsers() { return acbUsage; }

	/** The users that backed up in the last seven days (ReqInfo2's last-week total). */
	public String getNumberOfBackups() { return lastWeekUserTotal; }

	/** The client check code: the hashed motherboard id. */
	public String getMbid() { return checkCode; }

	public String getCheckCode() { return checkCode; }

	public String getRandomKey() { return ""; }

	public String getCompanyName() { return ""; }

	public String getContactName() { return getAdminName(); }

	public String getContactEmail() { return getAdminEmail(); }

	public String getContactPhone() { return ""; }
}
