package com.ixdaria.obx.cxp.cloud;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.IConstant;
import java.util.HashMap;

/**
 * Retypes or Extends:
 *   com.ixdaria.obx.cxp.mobile.BackupSet
 */
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	/**
	 * Every type-specific accessor below first checks getType() against one exact, case-sensitive
	 * type name. On any other type, including a null type, it throws RuntimeException. Getters
	 * return null, 0 or false when the stored settings are absent or of another class. Setters
	 * replace such settings with a fresh object of the right class.
	 */
	public String getPostgreSQLPassword()
	{
		if (!"PostgreSQL".equals(getType()))
		{
			throw new RuntimeException("Method " + "getPostgreSQLPassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		// The exact class test treats a subclass of PostgreSQLSettings as absent, so null is
		// returned for it.
		if (settings != null && settings.getClass() == PostgreSQLSettings.class)
		{
			return ((PostgreSQLSettings)settings).getPassword();
		}
		else
		{
			return null;
		}
	}
	
	public void setPostgreSQLPassword(String sValue)
	{
		if (!"PostgreSQL".equals(getType()))
		{
			throw new RuntimeException("Method " + "setPostgreSQLPassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		// Replacing the settings object discards every field stored in the previous one. For
		// example, settings of another class lose their values once the password is set.
		if (settings == null || settings.getClass() != PostgreSQLSettings.class)
		{
			settings = new PostgreSQLSettings();
			setApplicationSettings(settings);
		}
		
		((PostgreSQLSettings)settings).setPassword(sValue);
	}
	
	public String getPostgreSQLDumpPath()
	{
		String sType = getType();
		if (!"PostgreSQL".equals(sType))
		{
			throw new RuntimeException("Method " + "getPostgreSQLDumpPath" + " is not available for \"" + sType + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		// This uses instanceof, unlike the password and host type accessors, so a subclass of
		// PostgreSQLSettings is read here.
		if (settings instanceof PostgreSQLSettings)
		{
			return ((PostgreSQLSettings)settings).getPostgreSQLDumpPath();
		}
		else
		{
			return null;
		}
	}
	
	public void setPostgreSQLDumpPath(String sValue)
	{
		String sType = getType();
		if (!"PostgreSQL".equals(sType))
		{
			throw new RuntimeException("Method " + "setPostgreSQLDumpPath" + " is not available for \"" + sType + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		// The exact class comparison means a subclass instance that getPostgreSQLDumpPath can read
		// is still replaced by a plain PostgreSQLSettings here.
		Class clazz = settings != null?settings.getClass():null;
		if (clazz != PostgreSQLSettings.class)
		{
			settings = new PostgreSQLSettings();
			setApplicationSettings(settings);			
		}
		
		((PostgreSQLSettings)settings).setPostgreSQLDumpPath(sValue);
	}
	
	public String getPostgreSQLHostType()
	{
		if (!"PostgreSQL".equals(getType()))
		{
			throw new RuntimeException("Method " + "getPostgreSQLHostType" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings != null && settings.getClass() == PostgreSQLSettings.class)
		{
			return ((PostgreSQLSettings)settings).getHostType();
		}
		else
		{
			return null;
		}
	}
	
	public void setPostgreSQLHostType(String sValue)
	{
		if (!"PostgreSQL".equals(getType()))
		{
			throw new RuntimeException("Method " + "setPostgreSQLHostType" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != PostgreSQLSettings.class)
		{
			settings = new PostgreSQLSettings();
			setApplicationSettings(settings);
		}
		
		((PostgreSQLSettings)settings).setHostType(sValue);
	}
	
	public String getSQLDumpHost()
	{
		// These getSQLDump* methods dispatch on the type and return null for unlisted types
		// instead of throwing. That lets callers use them on any backup set.
		if ("MySQL".equals(getType()))
		{
			return getMySQLHost();
		}
		else if ("MariaDB".equals(getType()))
		{
			return getMariaDBHost();			
		}
		else if ("PostgreSQL".equals(getType()))
		{
			return getPostgreSQLHost();
		}
		else
		{
			return null;
		}
	}

	
	public String getSQLDumpHostType()
	{
		if ("MySQL".equals(getType()))
		{
			return getMySQLHostType();
		}
		else if ("MariaDB".equals(getType()))
		{
			return getMariaDBHostType();			
		}
		else if ("PostgreSQL".equals(getType()))
		{
			return getPostgreSQLHostType();
		}
		else
		{
			return null;
		}
	}

	public void setSQLDumpHostType(String sValue)
	{
		// These are separate ifs, not else-if. The type names are distinct, so at most one setter
		// runs. Any other type is ignored without an exception.
		if ("MySQL".equals(getType()))
		{
			setMySQLHostType(sValue);
		}
		if ("MariaDB".equals(getType()))
		{
			setMariaDBHostType(sValue);			
		}
		if ("PostgreSQL".equals(getType()))
		{
			setPostgreSQLHostType(sValue);
		}
	}
	
	public String getSQLDumpPort()
	{
		if ("MySQL".equals(getType()))
		{
			return getMySQLPort();
		}
		else if ("MariaDB".equals(getType()))
		{
			return getMariaDBPort();			
		}
		else if ("PostgreSQL".equals(getType()))
		{
			return getPostgreSQLPort();
		}
		else
		{
			return null;
		}
	}
	
	public String getSQLDumpUsername()
	{
		if ("MySQL".equals(getType()))
		{
			return getMySQLUsername();
		}
		else if ("MariaDB".equals(getType()))
		{
			return getMariaDBUsername();			
		}
		else if ("PostgreSQL".equals(getType()))
		{
			return getPostgreSQLUsername();
		}
		else
		{
			return null;
		}
	}
	
	public String getSQLDumpPassword()
	{
		if ("MySQL".equals(getType()))
		{
			return getMySQLPassword();
		}
		else if ("MariaDB".equals(getType()))
		{
			return getMariaDBPassword();			
		}
		else if ("PostgreSQL".equals(getType()))
		{
			return getPostgreSQLPassword();
		}
		else
		{
			return null;
		}
	}
	
	public String getSQLDumpPath()
	{
		if ("MySQL".equals(getType()))
		{
			// MySQL and MariaDB share the same dump path accessor.
			return getMysqldumpPath();
		}
		else if ("MariaDB".equals(getType()))
		{
			// MariaDB has no path accessor of its own here; it reads the value stored through
			// getMysqldumpPath.
			return getMysqldumpPath();			
		}
		else if ("PostgreSQL".equals(getType()))
		{
			return getPostgreSQLDumpPath();
		}
		else
		{
			return null;
		}
	}	

	public String getTiberoLastArchivedLogName()
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "getTiberoLastArchivedLogName" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();		
		
		// instanceof accepts subclasses of TiberoSettings, so a subclass instance is read rather
		// than treated as absent.
		if(settings instanceof TiberoSettings)
		{
			return ((TiberoSettings)settings).getLastArchivedLog();
		}
		else
		{
			return null;
		}
	}

	public void setTiberoLastArchivedLogName(String sValue)
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "setTiberoLastArchivedLogName" + " is not available for \"" + getType() + "\" type backup set.");
		}
			
		AbstractApplicationSettings settings = getApplicationSettings();
		
		// Only settings that are not a TiberoSettings at all are replaced. An existing subclass
		// instance is kept and updated.
		if(!(settings instanceof TiberoSettings))
		{
			settings = new TiberoSettings();
			setApplicationSettings(settings);
			
		}
			
		((TiberoSettings)settings).setLastArchivedLog(sValue);
		
	}
	
	public String getTiberoLoginID()
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "getTiberoLoginID" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof TiberoSettings)
		{
			return ((TiberoSettings)settings).getLoginID();
		}
		else
		{
			return null;
		}
	}
	
	public void setTiberoLoginID(String sValue)
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "setTiberoLoginID" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof TiberoSettings))
		{
			settings = new TiberoSettings();
			setApplicationSettings(settings);
		}
		
		((TiberoSettings)settings).setLoginID(sValue);
		
	}
	
	public String getTiberoPassword()
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "getTiberoPassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof TiberoSettings)
		{
			return ((TiberoSettings)settings).getPassword();
		}
		else
		{
			return null;
		}
	}
	
	public void setTiberoPassword(String sValue)
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "setTiberoPassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof TiberoSettings))
		{
			settings = new TiberoSettings();
			setApplicationSettings(settings);
		}
		
		((TiberoSettings)settings).setPassword(sValue);
		
	}
	
	public String getTiberoHost()
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "getTiberoHost" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof TiberoSettings)
		{
			return ((TiberoSettings)settings).getHost();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * The setter is named setTiberoDBHost, while the matching getter is getTiberoHost. Callers
	 * must use both names as they stand.
	 */
	public void setTiberoDBHost(String sValue)
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "setTiberoHost" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof TiberoSettings))
		{
			settings = new TiberoSettings();
			setApplicationSettings(settings);
		}
		
		((TiberoSettings)settings).setHost(sValue);
		
	}
	
	public String getTiberoPort()
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "getTiberoPort" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof TiberoSettings)
		{
			return ((TiberoSettings)settings).getPort();
		}
		else
		{
			return null;
		}
	}
	
	public void setTiberoPort(String sValue)
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "setTiberoPort" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof TiberoSettings))
		{
			settings = new TiberoSettings();
			setApplicationSettings(settings);
		}
		
		((TiberoSettings)settings).setPort(sValue);
		
	}
	
	public String getTiberoSID()
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "getTiberoSID" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof TiberoSettings)
		{
			return ((TiberoSettings)settings).getSID();
		}
		else
		{
			return null;
		}
	}
	
	public void setTiberoSID(String sValue)
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "setTiberoSID" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof TiberoSettings))
		{
			settings = new TiberoSettings();
			setApplicationSettings(settings);
		}
		
		((TiberoSettings)settings).setSID(sValue);
		
	}

	public String getShadowProtectInstallLocation()
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method " + "getShadowProtectInstallLocation" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof ShadowProtectSettings)
		{
			return ((ShadowProtectSettings)settings).getInstallLocation();
		}
		else
		{
			return null;
		}
	}
	
	public void setShadowProtectInstallLocation(String sValue)
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method " + "setShadowProtectInstallLocation" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		// Settings of any other class are dropped here, so values held there are lost once a
		// ShadowProtect field is set.
		if(!(settings instanceof ShadowProtectSettings))
		{
			settings = new ShadowProtectSettings();
			setApplicationSettings(settings);
		}
		
		((ShadowProtectSettings)settings).setInstallLocation(sValue);
		
	}

	public int getShadowProtectEncryptionAlgorithm()
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method " + "getShadowProtectEncryptionAlgorithm" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof ShadowProtectSettings)
		{
			return ((ShadowProtectSettings)settings).getEncryptionAlgorithm();
		}
		else
		{
			// Absent settings read as 0, so callers cannot tell them apart from a stored algorithm
			// value of 0.
			return 0;
		}
	}
	
	public void setShadowProtectEncryptionAlgorithm(int iValue)
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method " + "setShadowProtectEncryptionAlgorithm" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof ShadowProtectSettings))
		{
			settings = new ShadowProtectSettings();
			setApplicationSettings(settings);
		}
		
		((ShadowProtectSettings)settings).setEncryptionAlgorithm(iValue);
		
	}

	public String getShadowProtectEncryptionPassword()
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method " + "getShadowProtectEncryptionPassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof ShadowProtectSettings)
		{
			return ((ShadowProtectSettings)settings).getEncryptionPassword();
		}
		else
		{
			return null;
		}
	}
	
	public void setShadowProtectEncryptionPassword(String sValue)
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method " + "setShadowProtectEncryptionPassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof ShadowProtectSettings))
		{
			settings = new ShadowProtectSettings();
			setApplicationSettings(settings);
		}
		
		((ShadowProtectSettings)settings).setEncryptionPassword(sValue);
		
	}	
	
	public String getVMwareUsername()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "getVMwareUsername" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof VMwareSettings)
		{
			return ((VMwareSettings)settings).getUsername();
		}
		else
		{
			return null;
		}
	}

	public void setVMwareUsername(String sValue)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "setVMwareUsername" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		// Settings of any other class are replaced by a new VMwareSettings, which drops the
		// earlier values.
		if(!(settings instanceof VMwareSettings))
		{
			settings = new VMwareSettings();
			setApplicationSettings(settings);
		}
		
		((VMwareSettings)settings).setUsername(sValue);
		
	}
	
	public String getVMwarePassword()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "getVMwarePassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof VMwareSettings)
		{
			return ((VMwareSettings)settings).getPassword();
		}
		else
		{
			return null;
		}
	}

	public void setVMwarePassword(String sValue)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "setVMwarePassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof VMwareSettings))
		{
			settings = new VMwareSettings();
			setApplicationSettings(settings);
		}
		
		((VMwareSettings)settings).setPassword(sValue);
		
	}

	public String getVMwareHost()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "getVMwareHost" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof VMwareSettings)
		{
			return ((VMwareSettings)settings).getHost();
		}
		else
		{
			return null;
		}
	}

	public void setVMwareHost(String sValue)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "setVMwareHost" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof VMwareSettings))
		{
			settings = new VMwareSettings();
			setApplicationSettings(settings);
		}
		
		((VMwareSettings)settings).setHost(sValue);
		
	}

	public String getVMwarePort()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "getVMwareHost" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof VMwareSettings)
		{
			return ((VMwareSettings)settings).getPort();
		}
		else
		{
			return null;
		}
	}

	public void setVMwarePort(String sValue)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "setVMwarePort" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof VMwareSettings))
		{
			settings = new VMwareSettings();
			setApplicationSettings(settings);
		}
		
		((VMwareSettings)settings).setPort(sValue);
	}
	
	public String getVMwareSSHPort()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "getVMwareSSHPort" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof VMwareSettings)
		{
			return ((VMwareSettings)settings).getSSHPort();
		}
		else
		{
			return null;
		}
	}

	public void setVMwareSSHPort(String sValue)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "setVMwareSSHPort" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof VMwareSettings))
		{
			settings = new VMwareSettings();
			setApplicationSettings(settings);
		}
		
		((VMwareSettings)settings).setSSHPort(sValue);
	}
	
	public boolean isVMwareAutoEnableCBT()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "isVMwareAutoEnableCBT" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof VMwareSettings)
		{
			return ((VMwareSettings)settings).isAutoEnableCBT();
		}
		else
		{
			// Absent VMware settings read as false, the same as an explicit false.
			return false;
		}
	}

	public void setVMwareAutoEnableCBT(boolean bValue)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "setVMwareAutoEnableCBT" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof VMwareSettings))
		{
			settings = new VMwareSettings();
			setApplicationSettings(settings);
		}
		
		((VMwareSettings)settings).setAutoEnableCBT(bValue);
		
	}
	
	public void setOwner(String sValue)
	{
		updateValue("owner", sValue);		
	}
	
	public String getOwner()
	{
		try
		{
			// getStringValue may return null; getDisplayOwner and getEffectiveOwner both handle
			// that case.
			return getStringValue("owner");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A stored owner of a non-string type reads as an empty string instead of propagating
			// the exception.
			return "";
		}
	}
	
	public Value getOwnerValue()
	{
		// This returns the raw Value for "owner" without the string conversion used by getOwner.
		return getValue("owner");		
	}
	
	public String getDisplayOwner()
	{
		String sOwner = getOwner();
		// A null or empty owner is shown as "-". For example, "" gives "-" and "alice" gives
		// "alice".
		return sOwner == null || "".equals(sOwner)?"-":sOwner;
	}
	
	public String getEffectiveOwner()
	{
		String sEffectiveOwner = "";
		
		// Multiple-host sets take owners from the schedule and CDP host lists, and the "owner"
		// field is not read on this branch.
		if (isMultipleHostBackupSet())
		{
			HashMap hmScheduleCDPOwner = getEffectiveOwnerSet();
			// A null or empty map leaves sEffectiveOwner as "", which is later shown as "-".
			if (hmScheduleCDPOwner != null && !hmScheduleCDPOwner.isEmpty())
			{
				// The values are joined with ",". For two owners A and B the result is "A,B" or
				// "B,A", because the order follows HashMap iteration and is not fixed. toArray
				// into String[] requires every value to be a String; any other value type raises
				// ArrayStoreException.
				sEffectiveOwner = StringUtil.join(hmScheduleCDPOwner.values().toArray(new String[hmScheduleCDPOwner.size()]),",");
			}
		}
		else
		{
			sEffectiveOwner = getOwner();
		}
		
		// The single-owner branch can yield null from getOwner, and this line maps both null and
		// "" to "-".
		return sEffectiveOwner == null || "".equals(sEffectiveOwner)?"-":sEffectiveOwner;
	}
	
	// Owners collected from the schedule and CDP host lists, or from the single owner
	protected HashMap getEffectiveOwnerSet()
	{
		HashMap map = new HashMap();

		// The multiple-host test is repeated here because this method is protected and can be
		// called directly. Direct callers on a single-host set then get the owner-based map.
		if (isMultipleHostBackupSet())
		{
			// Schedule and CDP hosts go into the same map, so the result merges both lists.
			splitHostListToSet(map,getScheduleHostList());
			splitHostListToSet(map,getCDPHostList());
		}
		else
		{
			// For a single-host set the owner string is split like a host list. An empty owner may
			// therefore produce an empty map.
			splitHostListToSet(map,getOwner());
		}
		
		return map;
	}
}
