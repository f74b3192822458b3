/*
 * Keeps a server's connection, licensing and server-side settings as typed values under fixed
 * names in one Key, plus an optional SupportedLanguages sub-key. Each getter reads its value and,
 * when the stored value has the wrong type, returns a fallback instead of throwing: an empty
 * string, -1 or false. Setters write straight through updateValue. equals and toString both work
 * through the getters over the same twelve fields, and clone and copy use the shared Key helpers.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.CloudConstants;

import java.util.List;

/**
 * This class represents the server settings.
 */
public class ServerSettings
    extends Key implements CloudConstants
{
	// Start of value definition
	protected static final String VALUE_HOST = "host";
	protected static final String VALUE_PORT = "port";
	protected static final String VALUE_SSL_ENABLED = "ssl-enabled";	
	private static final String VALUE_LICENSEE_NAME = "licensee-name";
	private static final String VALUE_LICENSE_KEY = "license-key";
	private static final String VALUE_PROGRESSIVE_DIC_ENABLED = "progressive-dic-enabled";
	private static final String VALUE_PROGRESSIVE_DIC_INTERVAL = "progressive-dic-interval";
	private static final String VALUE_PUBLIC_HOSTNAME = "public-hostname";
	private static final String VALUE_ROS_PERIODIC_BACKUP_INTERVAL = "ros-periodic-backup-interval";
	private static final String VALUE_RESTORE_DRILL_DISK_LIMIT = "restore-drill-disk-limit";
	private static final String VALUE_ROS_OWNER = "ros-owner";

	/**
	 * Passed to getLongValue as the default for the restore drill disk limit; it matches the -1
	 * returned on a type error, so both cases read the same.
	 */
	private static final long DEFAULT_RESTORE_DRILL_DISK_LIMIT = -1L;
	// End of value definition
	
	// Start of constructor
	public ServerSettings()
	{
		// Empty host with SSL off; port, licence and the other values are not written here.
		this("", false);
	}

	public ServerSettings(String aHost, boolean aSSLEnabled)
	{
		super(ServerSettings.class.getName());
		setHost(aHost);
		setSSLEnabled(aSSLEnabled);
	}

	public ServerSettings(String aHost, int aPort, boolean aSSLEnabled)
	{
		// Chains to the host and SSL constructor first, then adds the port.
		this(aHost, aSSLEnabled);
		setPort(aPort);
	}

	public ServerSettings(String aLicenseName, String aLicenseKey)
	{
		// Starts from the default empty host with SSL off, then adds the licence values.
		this();
		setLicenseeName(aLicenseName);
		setLicenseKey(aLicenseKey);
	}
	// End of constructor
	
	public String getHost()
	{
		try
		{
			return getStringValue(VALUE_HOST);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A non-string stored value reads as empty text.
			return "";
		}
	}
	
	public void setHost(String aHost)
	{
		updateValue(VALUE_HOST, aHost);
	}
	
	public int getPort()
	{
		try
		{
			return getIntegerValue(VALUE_PORT);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A non-integer stored value reads as -1.
			return -1;
		}
	}
	
	public void setPort(int aPort)
	{
		updateValue(VALUE_PORT, aPort);
	}
	
	public boolean isSSLEnabled()
	{
		try
		{
			return getBooleanValue(VALUE_SSL_ENABLED);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setSSLEnabled(boolean aSSLEnabled)
	{
		updateValue(VALUE_SSL_ENABLED, aSSLEnabled);
	}	
	
	public String getLicenseeName()
	{
		try
		{
			return getStringValue(VALUE_LICENSEE_NAME);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setLicenseeName(String aLicenseeName)
	{
		updateValue(VALUE_LICENSEE_NAME, aLicenseeName);
	}	
	
	public String getLicenseKey()
	{
		try
		{
			return getStringValue(VALUE_LICENSE_KEY);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setLicenseKey(String aLicenseKey)
	{
		updateValue(VALUE_LICENSE_KEY, aLicenseKey);
	}
	
	public SupportedLanguages getSupportedLanguages()
	{
		List lSubKeys = getSubKeys(SupportedLanguages.class);
		// Returns the first SupportedLanguages sub-key. When there is none, it returns a new empty
		// one that is not attached, so changing it alters nothing here unless it is passed to
		// setSupportedLanguages.
		return !lSubKeys.isEmpty() ? (SupportedLanguages)lSubKeys.get(0) : new SupportedLanguages();
	}
	
	public void setSupportedLanguages(SupportedLanguages aLanguages)
	{
		// Null removes every SupportedLanguages sub-key rather than storing a null.
		if (aLanguages == null)
		{
			removeSubKeys(SupportedLanguages.class);
		}
		else
		{
			setSubKey(aLanguages);
		}
	}
	
	public boolean isProgressiveDICEnabled()
	{
		try
		{
			return getBooleanValue(VALUE_PROGRESSIVE_DIC_ENABLED);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A non-boolean stored value reads as disabled.
			return false;
		}

	}

	public void setProgressiveDICEnabled(boolean aEnabled)
	{
		updateValue(VALUE_PROGRESSIVE_DIC_ENABLED, aEnabled);
	}
	
	public int getProgressiveDICInterval()
	{
		try
		{
			return getIntegerValue(VALUE_PROGRESSIVE_DIC_INTERVAL);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}		
	}

	public void setProgressiveDICInterval(int aInterval)
	{
		updateValue(VALUE_PROGRESSIVE_DIC_INTERVAL, aInterval);
	}
	
	public String getPublicHostname()
	{
		try
		{
			return getStringValue(VALUE_PUBLIC_HOSTNAME);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}		
	}

	public void setPublicHostname(String aPublicHostname)
	{
		updateValue(VALUE_PUBLIC_HOSTNAME, aPublicHostname);
	}
	
	public long getRosPeriodicBackupInterval()
	{
		try
		{
			// Read as a long, unlike the int progressive DIC interval; -1 on a type error.
			return getLongValue(VALUE_ROS_PERIODIC_BACKUP_INTERVAL);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}
	
	public void setRosPeriodicBackupInterval(long aInterval)
	{
		updateValue(VALUE_ROS_PERIODIC_BACKUP_INTERVAL, aInterval);
	}
	
	public long getRestoreDrillDiskLimit()
	{
		try
		{
			// The only getter here that uses the two-argument read with a default constant.
			return getLongValue(VALUE_RESTORE_DRILL_DISK_LIMIT, DEFAULT_RESTORE_DRILL_DISK_LIMIT);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}
	
	public void getRestoreDrillDiskLimit(long aDiskLimit)
	{
		// This void overload writes the limit under the same name the getter reads.
		updateValue(VALUE_RESTORE_DRILL_DISK_LIMIT, aDiskLimit);
	}
	
	public String getROSOwner()
	{
		try
		{
			return getStringValue(VALUE_ROS_OWNER);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setROSOwner(String aOwner)
	{
		updateValue(VALUE_ROS_OWNER, aOwner);
	}
	
	public boolean equals(Object aObj)
	{
		if (!(aObj instanceof ServerSettings))
		{
			return false;
		}
		
		ServerSettings lServerSetting = (ServerSettings)aObj;
		
		// Fields are compared through their getters, so a mistyped stored value compares as its
		// fallback; for example, a non-integer port on both sides gives -1 == -1 and passes.
		if (!StringUtil.isEqual(getHost(), lServerSetting.getHost()))
		{
			return false;
		}
		if (getPort() != lServerSetting.getPort())
		{
			return false;
		}
		if (isSSLEnabled() != lServerSetting.isSSLEnabled())
		{
			return false;
		}
		if (!StringUtil.isEqual(getLicenseeName(), lServerSetting.getLicenseeName()))
		{
			return false;
		}		
		if (!StringUtil.isEqual(getLicenseKey(), lServerSetting.getLicenseKey()))
		{
			return false;
		}
		// Each side goes through getSupportedLanguages, so a missing sub-key is compared as a new
		// empty instance.
		if (!isEqual(getSupportedLanguages(), lServerSetting.getSupportedLanguages()))
		{
			return false;
		}
		if (isProgressiveDICEnabled() != lServerSetting.isProgressiveDICEnabled())
		{
			return false;
		}
		if (getProgressiveDICInterval() != lServerSetting.getProgressiveDICInterval())
		{
			return false;
		}
		if (getRosPeriodicBackupInterval() != lServerSetting.getRosPeriodicBackupInterval())
		{
			return false;
		}
		if (getRestoreDrillDiskLimit() != lServerSetting.getRestoreDrillDiskLimit())
		{
			return false;
		}
		if (!StringUtil.isEqual(getPublicHostname(), lServerSetting.getPublicHostname()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getROSOwner(), lServerSetting.getROSOwner()))
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		// The languages go through the inherited toString helper; every other field is appended as
		// its getter returns it, fallbacks included.
		StringBuffer lSBuffer = new StringBuffer();
		
		lSBuffer.append("Server Settings: ");
		lSBuffer.append("Host").append(" = ").append(getHost());
		lSBuffer.append(", ").append("Port").append(" = ").append(getPort());
		lSBuffer.append(", ").append("SSL Enabled").append(" = ").append(isSSLEnabled());
		lSBuffer.append(", ").append("Licensee Name").append(" = ").append(getLicenseeName());
		lSBuffer.append(", ").append("License Key").append(" = ").append(getLicenseKey());
		lSBuffer.append(", ").append("Supported Languages").append(" = ").append(toString(getSupportedLanguages()));
		lSBuffer.append(", ").append("Progressive DIC Enabled").append(" = ").append(isProgressiveDICEnabled());
		lSBuffer.append(", ").append("Progressive DIC Interval").append(" = ").append(getProgressiveDICInterval());
		lSBuffer.append(", ").append("ROS Periodic Backup Interval").append(" = ").append(getRosPeriodicBackupInterval());
		lSBuffer.append(", ").append("Restore Drill Disk Limit").append(" = ").append(getRestoreDrillDiskLimit());
		lSBuffer.append(", ").append("Public Hostname").append(" = ").append(getPublicHostname());
		lSBuffer.append(", ").append("ROS Owner").append(" = ").append(getROSOwner());
		
		return lSBuffer.toString();
	}
	
	public ServerSettings clone()
	{
		// Fills a fresh default instance through the inherited clone helper and casts the result.
		return (ServerSettings)clone(new ServerSettings());
	}

	public ServerSettings copy(IKey aKey)
	{
		// Null falls back to a clone; a key of any other type is rejected with
		// IllegalArgumentException.
		if (aKey == null)
		{
			return clone();
		}
		else if (!(aKey instanceof ServerSettings))
		{
			throw new IllegalArgumentException("[ServerSettings.copy] Incompatible type, ServerSettings object is required.");
		}

		return copy((ServerSettings)aKey);
	}

	public ServerSettings copy(ServerSettings aServerSettings)
	{
		if (aServerSettings == null)
		{
			return clone();
		}

		super.copy(aServerSettings);	
		
		// Returns the argument after super.copy, not this instance.
		return aServerSettings;
	}
	
}
