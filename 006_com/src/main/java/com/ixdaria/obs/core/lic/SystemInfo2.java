package com.ixdaria.obs.core.lic;

import com.ixdaria.cbs.Platform;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.system.config.EditConfigBean;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * Server details sent with a licence request. Every String field defaults to "" instead of null.
 */
public class SystemInfo2
{
	private String address     = "";
	private String port        = "";
	private String domainName  = "";
	private String domainNameController = "";
	private String hostname    = "";
	private String countryName = "";
	private String emailNames  = "";
	private String emailAddresses = "";

	private String productName    = "";
	private String productVersion = "";
	private String installPath    = "";
	private String dataPath       = "";
	private boolean headless      = false;
	private String osFullName     = "";
	/**
	 * Runs for every constructor, so a licence manager must exist before any instance is created.
	 */
	private String buildNumber    = ServerContext.getLicenceManager().getBuildNumber();
	private String usedStorage    = "";
	private String availableStorage = "";
	private String recentActivity = "";
	private String serverId       = "";
	private String motherboardUuid = "";

	public SystemInfo2()
	{
		osFullName = Platform.OS_FULL_NAME;
		if (Platform.IS_AWT_HEADLESS)
		{
			osFullName = osFullName + " (NAS)";
		}
		if (Platform.IS_AHSAYUBS)
		{
			osFullName = osFullName + " (UBS)";
		}
		countryName = lookupCountry(Locale.getDefault());
	}

	/**
	 * @param address String
	 * @param port String
	 * @param hostId String
	 */
	public SystemInfo2(String address, String port, String hostId)
	{
		// Only the address, port and server id are set here. The OS name and country stay "",
		// unlike the no-argument constructor.
		setAddress(address);
		setPort(port);
		this.serverId = hostId;
	}

	/**
	 * @param address String
	 * @param port String
	 * @param domainName String
	 * @param domainNameController String
	 * @param hostname String
	 * @param locale Locale
	 * @param adminContacts Collection
	 * @param productName String
	 * @param productVersion String
	 * @param installPath String
	 * @param dataPath String
	 * @param headless boolean
	 * @param osFullName String
	 * @param usedStorage String
	 * @param availableStorage String
	 * @param recentActivity String
	 * @param motherboardUuid String
	 */
	public SystemInfo2(String address, String port, String domainName, String domainNameController, String hostname, Locale locale, Collection adminContacts,
			String productName, String productVersion, String installPath, String dataPath, boolean headless, String osFullName,
			String usedStorage, String availableStorage, String recentActivity, String motherboardUuid)
	{
		setAddress(address);
		setPort(port);
		this.domainName = domainName;
		this.domainNameController = domainNameController;
		this.hostname = hostname;
		this.countryName = lookupCountry(locale);
		setEmailContacts(adminContacts);

		this.productName = productName;
		this.productVersion = productVersion;
		this.installPath = installPath;
		this.dataPath = dataPath;
		setHeadless(headless);
		this.osFullName = osFullName;

		this.usedStorage = usedStorage;
		this.availableStorage = availableStorage;
		this.recentActivity = recentActivity;

		this.motherboardUuid = motherboardUuid;
	}

	/**
	 * @param address String
	 */
	public void setAddress(String address)
	{
		this.address = address;
	}

	/**
	 * @param port String
	 */
	public void setPort(String port)
	{
		this.port = port;
	}

	/**
	 * @return String
	 */
	public String getAddress()
	{
		return address;
	}

	/**
	 * @return String
	 */
	public String getPort()
	{
		return port;
	}

	/**
	 * @return String
	 */
	public String getDomainName()
	{
		return domainName;
	}

	/**
	 * @return String
	 */
	public String getDomainNameController()
	{
		return domainNameController;
	}

	/**
	 * @return String
	 */
	public String getHostname()
	{
		return hostname;
	}

	/**
	 * @return String
	 */
	public String getCountryName()
	{
		return countryName;
	}

	/**
	 * @return String
	 */
	public String getEmailAddresses()
	{
		return emailAddresses;
	}

	/**
	 * @return String
	 */
	public String getEmailNames()
	{
		return emailNames;
	}

	/**
	 * @return String
	 */
	public String getProductName()
	{
		return productName;
	}

	/**
	 * @return String
	 */
	public String getProductVersion()
	{
		return productVersion;
	}

	/**
	 * @return String
	 */
	public String getInstallPath()
	{
		return installPath;
	}

	/**
	 * @return String
	 */
	public String getDataPath()
	{
		return dataPath;
	}

	/**
	 * @param locale Locale
	 * @return String
	 */
	public String lookupCountry(Locale locale)
	{
		// Gives the English country name, for example "Germany" for Locale.GERMANY, or "" when the
		// locale has no country.
		return locale.getDisplayCountry(Locale.ENGLISH);
	}

	/**
	 * @param col Collection
	 */
	public void setEmailContacts(Collection col)
	{
		// A null or empty collection keeps the previous values rather than clearing them.
		if (col == null || col.size() == 0)
		{
			return;
		}

		emailNames = "";
		emailAddresses = "";

		for (Iterator iterator = col.iterator(); iterator.hasNext();)
		{
			// Every element must be an EmailBean, otherwise ClassCastException. Names and
			// addresses are joined by commas in the same order, for example "Ann,Bob" and
			// "a@x,b@x".
			EditConfigBean.EmailBean bean = (EditConfigBean.EmailBean) iterator.next();

			if (emailNames.length() > 0)
			{
				emailNames += ",";
			}

			if (emailAddresses.length() > 0)
			{
				emailAddresses += ",";
			}

			emailNames += bean.getName();
			emailAddresses += bean.getAddress();
		}
	}

	/**
	 * @param headless boolean
	 */
	public void setHeadless(boolean headless)
	{
		this.headless = headless;
	}

	/**
	 * @return boolean
	 */
	public boolean isHeadless()
	{
		return headless;
	}

	/**
	 * @return the osFullName
	 */
	public String getOsFullName()
	{
		return osFullName;
	}

	public String getUsedStorage()
	{
		return usedStorage;
	}
	public String getAvailableStorage()
	{
		return availableStorage;
	}
	public String getRecentActivity()
	{
		return recentActivity;
	}

	/**
	 * @return the version
	 */
	public String getVersion()
	{
		return "7.7.2.0";
	}

	public String getBuildNumber()
	{
		return buildNumber;
	}

	public String getServerId()
	{
		return serverId;
	}

	public String getMotherboardUuid()
	{
		return motherboardUuid;
	}
}
