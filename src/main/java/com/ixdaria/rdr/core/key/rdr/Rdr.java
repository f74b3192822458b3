/*
 * Rdr is a Key that stores its scalar settings (ID, login name, password, hashed flag, system
 * home, host name, license-unit sync flag and time) as values under "rsv-" tags, and its Language,
 * License, ReportSender, CheckDuplicatedUsersJob, Host list, SmtpServer list and AdminContact list
 * as child keys. Each scalar getter turns a value-type mismatch into a default ("", false or 0)
 * instead of throwing; the boolean and long getters also log it. Each single-child getter returns
 * a new empty instance when none is stored. Equality, hashing and ordering use the ID alone, and
 * validate checks the key name prefix and that the string fields are non-null.
 */
package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.rdr.core.Config;

import java.util.List;

/**
 * This class contains a set of information of a Rdr object
 */
public class Rdr extends Key implements Comparable
{
	/**
	 * Passes the full class name as the key name, which is the prefix validate later requires.
	 */
	public Rdr()
	{
		this("com.ixdaria.rdr.core.key.rdr.Rdr");
	}

	protected Rdr(String sName)
	{
		super(sName);
	}

	/**
	 * Copies only the eight scalar values through the getters; child keys such as the language,
	 * license and lists are not carried over to the copy.
	 */
	public Rdr(Rdr rdr)
	{
		this(rdr.getID(), rdr.getLoginName(), rdr.getPassword(), rdr.getHasedPassword(), rdr.getSystemHome(), rdr.getHostName(), rdr.isLicUnitSync(), rdr.getLicUnitSyncTime());
	}

	public Rdr(String sID, String sLoginName, String sPassword, boolean bHasedPassword, String sSystemHome, String sHostName, boolean bLicUnitSync, long lLicUnitSyncTime)
	{
		super("com.ixdaria.rdr.core.key.rdr.Rdr");
		setID(sID);
		setLoginName(sLoginName);
		setPassword(sPassword);
		setHasedPassword(bHasedPassword);
		setSystemHome(sSystemHome);
		setHostName(sHostName);
		setLicUnitSync(bLicUnitSync);
		setLicUnitSyncTime(lLicUnitSyncTime);
	}

	/**
	 * A stored value of the wrong type gives "" rather than an exception, so compareTo and
	 * hashCode then work on an empty ID.
	 */
	public String getID()
	{
		try
		{
			return getStringValue("rsv-id");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setID(String sValue)
	{
		updateValue("rsv-id", sValue);
	}

	public String getLoginName()
	{
		try
		{
			return getStringValue("rsv-login-name");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setLoginName(String sValue)
	{
		updateValue("rsv-login-name", sValue);
	}

	public String getPassword()
	{
		try
		{
			return getStringValue("rsv-password");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setPassword(String sValue)
	{
		updateValue("rsv-password", sValue);
	}

	/**
	 * Unlike the string getters, a type mismatch here is logged before false is returned.
	 */
	public boolean getHasedPassword()
	{
		try
		{
			return getBooleanValue("rsv-hashed-password");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			Config.getLogger().log2Context(ex.getMessage());
			return false;
		}
	}

	public void setHasedPassword(boolean bValue)
	{
		updateValue("rsv-hashed-password", bValue);
	}

	public String getSystemHome()
	{
		try
		{
			return getStringValue("rsv-system-home");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setSystemHome(String sValue)
	{
		updateValue("rsv-system-home", sValue);
	}

	public String getHostName()
	{
		try
		{
			return getStringValue("rsv-host-name");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setHostName(String sValue)
	{
		updateValue("rsv-host-name", sValue);
	}

	public boolean isLicUnitSync()
	{
		try
		{
			return getBooleanValue("rsv-lic-unit-sync");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			Config.getLogger().log2Context(ex.getMessage());
			return false;
		}
	}

	public void setLicUnitSync(boolean bValue)
	{
		updateValue("rsv-lic-unit-sync", bValue);
	}

	/**
	 * A stored value of the wrong type is logged and read as 0.
	 */
	public long getLicUnitSyncTime()
	{
		try
		{
			return getLongValue("rsv-lic-unit-sync-time");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			Config.getLogger().log2Context(ex.getMessage());
			return 0;
		}
	}

	public void setLicUnitSyncTime(long lValue)
	{
		updateValue("rsv-lic-unit-sync-time", lValue);
	}

	/**
	 * Takes the first stored Language; when none exists, the new Language returned is not added to
	 * this key, so edits to it are kept only after passing it to setLanguage.
	 */
	public Language getLanguage()
	{
		List list = getSubKeys(Language.class);
		return list.isEmpty() ? new Language() : (Language) list.get(0);
	}

	/**
	 * A null argument is ignored, so the existing Language child stays in place.
	 */
	public void setLanguage(Language lang)
	{
		if (lang == null)
		{
			return;
		}
		setSubKey(lang);
	}

	public void setLicense(License license)
	{
		if (license == null)
		{
			return;
		}
		setSubKey(license);
	}

	public License getLicense()
	{
		List list = getSubKeys(License.class);
		return list.isEmpty() ? new License() : (License) list.get(0);
	}

	/**
	 * There is no null guard here, unlike setAdminContactList, so a null list is handed straight
	 * to setSubKeys.
	 */
	public void setHostList(List<Host> lHost)
	{
		setSubKeys(lHost, Host.class);
	}

	public List<Host> getHostList()
	{
		return getSubKeys(Host.class);
	}

	public void setSmtpServerList(List<SmtpServer> lSmtpServer)
	{
		setSubKeys(lSmtpServer, SmtpServer.class);
	}

	public List<SmtpServer> getSmtpServerList()
	{
		return getSubKeys(SmtpServer.class);
	}

	public void setReportSender(ReportSender sender)
	{
		if (sender == null)
		{
			return;
		}
		setSubKey(sender);
	}

	public ReportSender getReportSender()
	{
		List list = getSubKeys(ReportSender.class);
		return list.isEmpty() ? new ReportSender() : (ReportSender) list.get(0);
	}

	/**
	 * A null list is ignored, leaving the stored contacts unchanged.
	 */
	public void setAdminContactList(List<AdminContact> lAdminContact)
	{
		if (lAdminContact == null)
		{
			return;
		}
		setSubKeys(lAdminContact, AdminContact.class);
	}

	public List<AdminContact> getAdminContactList()
	{
		return getSubKeys(AdminContact.class);
	}

	public void setCheckDuplicatedUserJob(CheckDuplicatedUsersJob job)
	{
		if (job == null)
		{
			return;
		}
		setSubKey(job);
	}

	public CheckDuplicatedUsersJob getCheckDuplicatedUserJob()
	{
		List list = getSubKeys(CheckDuplicatedUsersJob.class);
		return list.isEmpty() ? new CheckDuplicatedUsersJob() : (CheckDuplicatedUsersJob) list.get(0);
	}

	/**
	 * Two Rdr keys with the same ID are equal even if every other value differs; a non-Rdr
	 * argument makes compareTo return -1, so the result is false.
	 */
	public boolean equals(Object obj)
	{
		return (compareTo(obj) == 0);
	}

	/**
	 * Hashes the ID only, matching equals; a null ID hashes to -1.
	 */
	public int hashCode()
	{
		return (getID() == null ? -1 : getID().hashCode());
	}

	/**
	 * Orders by ID string: any non-Rdr compares as -1, a null ID sorts before a non-null one, and
	 * two null IDs are equal; for example IDs "a" and "b" give a negative result.
	 */
	public int compareTo(Object obj)
	{
		if (!(obj instanceof Rdr))
			return -1;
		Rdr value = (Rdr) obj;
		if (getID() == null)
		{
			return (value.getID() == null ? 0 : -1);
		}
		else
		{
			return getID().compareTo(value.getID());
		}
	}

	/**
	 * Checks run in order and the first failure throws; a field stored with the wrong type reads
	 * as "" and so passes the null checks.
	 */
	public void validate() throws SettingException
	{
		// A name from the protected constructor passes only if it begins with this prefix, for
		// example "com.ixdaria.rdr.core.key.rdr.Rdr2".
		if (!getKeyName().startsWith("com.ixdaria.rdr.core.key.rdr.Rdr"))
			throw new SettingException("Namespace must start with com.ixdaria.rdr.core.key.rdr.Rdr");

		if (getID() == null)
			throw new SettingException("sID cannot be null");

		if (getLoginName() == null)
			throw new SettingException("sLoginName cannot be null");

		if (getPassword() == null)
			throw new SettingException("sPassword cannot be null");

		if (getSystemHome() == null)
			throw new SettingException("sSystemHome cannot be null");

		if (getHostName() == null)
			throw new SettingException("sHostName cannot be null");
	}
}
