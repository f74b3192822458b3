/*
 * Holds a fixed set of backup module switches, quotas and quota types as named values inside a Key
 * whose name is this class's fully qualified name. Every constructor funnels into the 31-argument
 * one, which writes each argument through its setter; the shorter constructors fill the later
 * settings with false, 0 or "GUESTVM". Each getter reads its value by a literal string name and
 * falls back to a default when the stored value has the wrong type, and each setter writes back
 * under that same name with updateValue. equals, toString and validate are built on those getters
 * and the key name, and clone hands a fresh or given instance to Key's clone.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.LongValue;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * Each getter and its setter name the same stored entry with a string literal written twice, so
 * changing one literal without the other makes the pair read and write different entries.
 */
public class ModuleSettings extends Key
{
	/**
	 * Gives an instance with every switch false, every quota 0 and both VM quota types "GUESTVM",
	 * by passing those values down through the 25-argument constructor.
	 */
	public ModuleSettings()
	{
		this(false, 0, false, false, false, false, false, false, false, false, 0, false, false, false, false, false, false, false, 0, false, 0, "GUESTVM", "GUESTVM", false, 0);
	}

	/**
	 * Takes the first 21 settings, msexchange-backup-enabled through vmware-vm-quota, in that
	 * order, then fills both quota types with "GUESTVM" and mobile with false and 0; the next
	 * constructor then fills the Office365 and OpenDirect pairs.
	 */
	public ModuleSettings(boolean obsolete11, long obsolete12, boolean obsolete13, boolean obsolete14, boolean obsolete15, boolean obsolete16, boolean obsolete17, boolean obsolete18, boolean obsolete19, boolean obsolete20, long obsolete21, boolean obsolete22, boolean obsolete23, boolean obsolete24, boolean obsolete25, boolean obsolete26, boolean obsolete27, boolean obsolete28, long obsolete29, boolean obsolete30, long obsolete31)
	{
		this(obsolete11, obsolete12, obsolete13, obsolete14, obsolete15, obsolete16, obsolete17, obsolete18, obsolete19, obsolete20, obsolete21, obsolete22, obsolete23, obsolete24, obsolete25, obsolete26, obsolete27, obsolete28, obsolete29, obsolete30, obsolete31, "GUESTVM", "GUESTVM", false, 0);
	}

	/**
	 * Adds the two quota type strings and the mobile switch and quota; the Office365 mail,
	 * Office365 SharePoint and OpenDirect pairs are filled with false and 0.
	 */
	public ModuleSettings(boolean obsolete11, long obsolete12, boolean obsolete13, boolean obsolete14, boolean obsolete15, boolean obsolete16, boolean obsolete17, boolean obsolete18, boolean obsolete19, boolean obsolete20, long obsolete21, boolean obsolete22, boolean obsolete23, boolean obsolete24, boolean obsolete25, boolean obsolete26, boolean obsolete27, boolean obsolete28, long obsolete29, boolean obsolete30, long obsolete31, String obsolete32, String obsolete33, boolean obsolete34, long obsolete35)
	{
		this(obsolete11, obsolete12, obsolete13, obsolete14, obsolete15, obsolete16, obsolete17, obsolete18, obsolete19, obsolete20, obsolete21, obsolete22, obsolete23, obsolete24, obsolete25, obsolete26, obsolete27, obsolete28, obsolete29, obsolete30, obsolete31, obsolete32, obsolete33, obsolete34, obsolete35, false, 0, false, 0, false, 0);
	}

	/**
	 * Each argument goes through its public setter, so values set here land under exactly the
	 * names the getters read. The super call must come first, as Java requires, and it supplies
	 * the key name that validate checks.
	 */
	public ModuleSettings(boolean obsolete11, long obsolete12, boolean obsolete13, boolean obsolete14, boolean obsolete15, boolean obsolete16, boolean obsolete17, boolean obsolete18, boolean obsolete19, boolean obsolete20, long obsolete21, boolean obsolete22, boolean obsolete23, boolean obsolete24, boolean obsolete25, boolean obsolete26, boolean obsolete27, boolean obsolete28, long obsolete29, boolean obsolete30, long obsolete31, String obsolete32, String obsolete33, boolean obsolete34, long obsolete35, boolean obsolete36, long obsolete37, boolean obsolete38, long obsolete39, boolean obsolete40, long obsolete41)
	{
		super(ModuleSettings.class.getName());
		setMSExchangeBackupEnabled(obsolete11);
		setMSExchangeDAGServerQuota(obsolete12);
		setMSSQLBackupEnabled(obsolete13);
		setOracleBackupEnabled(obsolete14);
		setLotusDominoBackupEnabled(obsolete15);
		setLotusNotesBackupEnabled(obsolete16);
		setMySQLBackupEnabled(obsolete17);
		setInFileDeltaEnabled(obsolete18);
		setShadowCopyEnabled(obsolete19);
		setMSExchangeMailboxBackupEnabled(obsolete20);
		setMSExMailboxQuota(obsolete21);
		setNasClientEnabled(obsolete22);
		setDeltaMergeEnabled(obsolete23);
		setCDPEnabled(obsolete24);
		setMSWindowsSystemBackupEnabled(obsolete25);
		setMSWindowsSystemStateBackupEnabled(obsolete26);
		setShadowProtectBackupEnabled(obsolete27);
		setMSHyperVBackupEnabled(obsolete28);
		setMSHyperVVMQuota(obsolete29);
		// Argument positions do not follow setter order: obsolete33, the 23rd argument, becomes
		// the Hyper-V quota type and obsolete32, the 22nd, the VMware quota type, so passing "A"
		// then "B" in those slots gives VMware "A" and Hyper-V "B".
		setMSHypervVMQuotaType(obsolete33);
		setVMwareBackupEnabled(obsolete30);
		setVMwareVMQuota(obsolete31);
		setVMwareVMQuotaType(obsolete32);
		setMobileEnabled(obsolete34);
		setMobileQuota(obsolete35);
		setOffice365MailEnabled(obsolete36);
		setOffice365MailQuota(obsolete37);
		setOffice365SharePointEnabled(obsolete38);
		setOffice365SharePointQuota(obsolete39);
		setOpenDirectEnabled(obsolete40);
		setOpenDirectQuota(obsolete41);
	}
	
	/**
	 * Reads the boolean stored under msexchange-backup-enabled; if the stored value is not a
	 * boolean, the type exception is caught and false is returned. Every boolean getter in this
	 * class uses this same fallback.
	 */
	public boolean isMSExchangeBackupEnabled()
	{
		try
		{
			return getBooleanValue("msexchange-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	/**
	 * Writes under the same name the getter reads; every setter below keeps this pairing.
	 */
	public void setMSExchangeBackupEnabled(boolean isEnabled) 
	{ 
		updateValue("msexchange-backup-enabled", isEnabled); 
	}
	
	/**
	 * Returns the long under ms-exchange-dag-svr-quota, or 0 when the stored value is not a long.
	 * Every long getter in this class falls back to 0 in this way.
	 */
	public long getMSExchangeDAGServerQuota()
	{
		try
		{
			return getLongValue("ms-exchange-dag-svr-quota");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}
	
	public void setMSExchangeDAGServerQuota(long quota) 
	{ 
		updateValue("ms-exchange-dag-svr-quota", quota); 
	}
	
	public boolean isMSSQLBackupEnabled()
	{
		try
		{
			return getBooleanValue("mssql-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setMSSQLBackupEnabled(boolean isEnabled) 
	{ 
		updateValue("mssql-backup-enabled", isEnabled); 
	}
	
	public boolean isOracleBackupEnabled()
	{
		try
		{
			return getBooleanValue("oracle-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setOracleBackupEnabled(boolean isEnabled) 
	{ 
		updateValue("oracle-backup-enabled", isEnabled); 
	}
	
	public boolean isLotusDominoBackupEnabled()
	{
		try
		{
			return getBooleanValue("lotus-domino-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setLotusDominoBackupEnabled(boolean isEnabled) 
	{ 
		updateValue("lotus-domino-backup-enabled", isEnabled); 
	}
	
	public boolean isLotusNotesBackupEnabled()
	{
		try
		{
			return getBooleanValue("lotus-notes-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setLotusNotesBackupEnabled(boolean isEnabled) 
	{ 
		updateValue("lotus-notes-backup-enabled", isEnabled); 
	}
	
	public boolean isMySQLBackupEnabled()
	{
		try
		{
			return getBooleanValue("mysql-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setMySQLBackupEnabled(boolean isEnabled) 
	{ 
		updateValue("mysql-backup-enabled", isEnabled); 
	}
	
	public boolean isInFileDeltaEnabled()
	{
		try
		{
			return getBooleanValue("in-file-delta-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setInFileDeltaEnabled(boolean isEnabled) 
	{ 
		updateValue("in-file-delta-enabled", isEnabled); 
	}
	
	public boolean isShadowCopyEnabled()
	{
		try
		{
			return getBooleanValue("shadow-copy-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setShadowCopyEnabled(boolean isEnabled) 
	{ 
		updateValue("shadow-copy-enabled", isEnabled); 
	}
	
	public boolean isMSExchangeMailboxBackupEnabled()
	{
		try
		{
			return getBooleanValue("ms-exchange-mailbox-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setMSExchangeMailboxBackupEnabled(boolean isEnabled) 
	{ 
		updateValue("ms-exchange-mailbox-backup-enabled", isEnabled); 
	}
	
	/**
	 * The stored name is ms-ex-mailbox-quota, shorter than the name of the matching mailbox
	 * switch, so both literals must be kept exactly as written.
	 */
	public long getMSExMailboxQuota()
	{
		try
		{
			return getLongValue("ms-ex-mailbox-quota");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}
	
	public void setMSExMailboxQuota(long quota) 
	{ 
		updateValue("ms-ex-mailbox-quota", quota); 
	}
	
	public boolean isNasClientEnabled()
	{
		try
		{
			return getBooleanValue("nas-client-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setNasClientEnabled(boolean isEnabled) 
	{ 
		updateValue("nas-client-enabled", isEnabled); 
	}
	
	public boolean isDeltaMergeEnabled()
	{
		try
		{
			return getBooleanValue("delta-merge-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setDeltaMergeEnabled(boolean isEnabled) 
	{ 
		updateValue("delta-merge-enabled", isEnabled); 
	}
	
	public boolean isCDPEnabled()
	{
		try
		{
			return getBooleanValue("cdp-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setCDPEnabled(boolean isEnabled) 
	{ 
		updateValue("cdp-enabled", isEnabled); 
	}
	
	/**
	 * The stored name is windows-system-backup-enabled, with no ms prefix even though the method
	 * name has one.
	 */
	public boolean isMSWindowsSystemBackupEnabled()
	{
		try
		{
			return getBooleanValue("windows-system-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setMSWindowsSystemBackupEnabled(boolean isEnabled) 
	{ 
		updateValue("windows-system-backup-enabled", isEnabled); 
	}
	
	public boolean isMSWindowsSystemStateBackupEnabled()
	{
		try
		{
			return getBooleanValue("windows-system-state-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setMSWindowsSystemStateBackupEnabled(boolean isEnabled) 
	{ 
		updateValue("windows-system-state-backup-enabled", isEnabled); 
	}
	
	public boolean isShadowProtectBackupEnabled()
	{
		try
		{
			return getBooleanValue("shadow-protect-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{

			return false;
		}
	}
	
	public void setShadowProtectBackupEnabled(boolean isEnabled) 
	{ 
		updateValue("shadow-protect-backup-enabled", isEnabled); 
	}
	
	/**
	 * The switch is stored as mshyperv-backup-enabled, while the quota and quota type use the
	 * hyphenated ms-hyperv prefix.
	 */
	public boolean isMSHyperVBackupEnabled()
	{
		try
		{
			return getBooleanValue("mshyperv-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setMSHyperVBackupEnabled(boolean isEnabled) 
	{ 
		updateValue("mshyperv-backup-enabled", isEnabled); 
	}
	
	public long getMSHyperVVMQuota()
	{
		try
		{
			return getLongValue("ms-hyperv-vm-quota");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}
	
	public void setMSHyperVVMQuota(long quota) 
	{ 
		updateValue("ms-hyperv-vm-quota", quota); 
	}
	
	/**
	 * Unlike the numeric getters, this one falls back to "GUESTVM" rather than a zero-like value
	 * when the stored value is not a string, which matches the constructors' default.
	 */
	public String getMSHypervVMQuotaType()
	{
		try 
		{
			return getStringValue("ms-hyperv-vm-quota-type");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return "GUESTVM";
		}
	}
	
	public void setMSHypervVMQuotaType(String quotaType) 
	{ 
		updateValue("ms-hyperv-vm-quota-type", quotaType); 
	}
	
	public boolean isVMwareBackupEnabled()
	{
		try
		{
			return getBooleanValue("vmware-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setVMwareBackupEnabled(boolean isEnabled) 
	{
		updateValue("vmware-backup-enabled", isEnabled);
	}
	
	public long getVMwareVMQuota()
	{
		try
		{
			return getLongValue("vmware-vm-quota");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}
	
	public void setVMwareVMQuota(long quota) 
	{ 
		updateValue("vmware-vm-quota", quota); 
	}
	
	/**
	 * Same "GUESTVM" fallback as the Hyper-V quota type, under vmware-vm-quota-type.
	 */
	public String getVMwareVMQuotaType()
	{
		try 
		{
			return getStringValue("vmware-vm-quota-type");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return "GUESTVM";
		}
	}
	
	public void setVMwareVMQuotaType(String quotaType) 
	{ 
		updateValue("vmware-vm-quota-type", quotaType); 
	}
	
	public boolean isMobileEnabled()
	{
		try
		{
			return getBooleanValue("mobile-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return false;
		}
	}
	
	public void setMobileEnabled(boolean isEnabled) 
	{ 
		updateValue("mobile-enabled",isEnabled);
	}
	
	public long getMobileQuota()
	{
		try 
		{
			return getLongValue("mobile-quota");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return 0;
		}
	}
	
	public void setMobileQuota(long quota) 
	{ 
		updateValue("mobile-quota", quota);
	}
	
	public boolean isOffice365MailEnabled()
	{
		try
		{
			return getBooleanValue("office365-mail-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return false;
		}
	}
	
	public void setOffice365MailEnabled(boolean isEnabled) 
	{ 
		updateValue("office365-mail-enabled", isEnabled);
	}

	public long getOffice365MailQuota()
	{
		try 
		{
			return getLongValue("office365-mail-quota");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return 0;
		}
	}
	
	public void setOffice365MailQuota(long quota) 
	{ 
		updateValue("office365-mail-quota", quota);
	}
	
	public boolean isOffice365SharePointEnabled()
	{
		try
		{
			return getBooleanValue("office365-sharepoint-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return false;
		}
	}
	
	public void setOffice365SharePointEnabled(boolean isEnabled) 
	{ 
		updateValue("office365-sharepoint-enabled", isEnabled);
	}

	public long getOffice365SharePointQuota()
	{
		try 
		{
			return getLongValue("office365-sharepoint-quota");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return 0;
		}
	}
	
	public void setOffice365SharePointQuota(long quota) 
	{ 
		updateValue("office365-sharepoint-quota", quota);
	}
	
	/**
	 * Unlike the other getters, this one first adds a false BooleanValue under openDirect-enabled
	 * when getValue finds nothing, so reading it can change the object. Because equals and
	 * toString call it, comparing or printing an instance can add this entry, and equals adds it
	 * to both objects compared.
	 */
	public boolean isOpenDirectEnabled()
	{
		if (getValue("openDirect-enabled") == null)
			addValue(new BooleanValue("openDirect-enabled", false));
		
		try
		{
			return getBooleanValue("openDirect-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return false;
		}
	}
	
	public void setOpenDirectEnabled(boolean isEnabled) 
	{ 
		updateValue("openDirect-enabled", isEnabled);
	}

	/**
	 * Adds a LongValue of 0 under openDirect-quota when none is found, in the same way as the
	 * OpenDirect switch, before it reads the value.
	 */
	public long getOpenDirectQuota()
	{
		if (getValue("openDirect-quota") == null)
			addValue(new LongValue("openDirect-quota", 0));
		
		try 
		{
			return getLongValue("openDirect-quota");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return 0;
		}
	}
	
	public void setOpenDirectQuota(long quota) 
	{ 
		updateValue("openDirect-quota", quota);
	}

	/**
	 * Throws SettingException when the key name is not this class's fully qualified name;
	 * instances built by these constructors start with that name.
	 */
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(ModuleSettings.class.getName()))
			throw new SettingException("Namespace must be " + ModuleSettings.class.getName());
	}
	
	/**
	 * Equal only to another ModuleSettings whose 31 settings all match as read through the
	 * getters. The two quota types are compared with StringUtil.isEqual and the rest with !=.
	 * Because reads go through the fallbacks, a wrong-typed entry compares as false, 0 or
	 * "GUESTVM". For example, one object holding false and another holding a non-boolean under the
	 * same switch name are equal. Entries under other names are not compared.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ModuleSettings))
			return false;
		ModuleSettings self = (ModuleSettings)obj;

		if (isMSExchangeBackupEnabled() != self.isMSExchangeBackupEnabled())
			return false;
		else if (getMSExchangeDAGServerQuota() != self.getMSExchangeDAGServerQuota())
			return false;
		else if (isMSSQLBackupEnabled() != self.isMSSQLBackupEnabled())
			return false;
		else if (isOracleBackupEnabled() != self.isOracleBackupEnabled())
			return false;
		else if (isLotusDominoBackupEnabled() != self.isLotusDominoBackupEnabled())
			return false;
		else if (isLotusNotesBackupEnabled() != self.isLotusNotesBackupEnabled())
			return false;
		else if (isMySQLBackupEnabled() != self.isMySQLBackupEnabled())
			return false;
		else if (isInFileDeltaEnabled() != self.isInFileDeltaEnabled())
			return false;
		else if (isShadowCopyEnabled() != self.isShadowCopyEnabled())
			return false;
		else if (isMSExchangeMailboxBackupEnabled() != self.isMSExchangeMailboxBackupEnabled())
			return false;
		else if (getMSExMailboxQuota() != self.getMSExMailboxQuota())
			return false;
		else if (isNasClientEnabled() != self.isNasClientEnabled())
			return false;
		else if (isDeltaMergeEnabled() != self.isDeltaMergeEnabled())
			return false;
		else if (isCDPEnabled() != self.isCDPEnabled())
			return false;
		else if (isMSWindowsSystemBackupEnabled() != self.isMSWindowsSystemBackupEnabled())
			return false;
		else if (isMSWindowsSystemStateBackupEnabled() != self.isMSWindowsSystemStateBackupEnabled())
			return false;
		else if (isShadowProtectBackupEnabled() != self.isShadowProtectBackupEnabled())
			return false;
		else if (isMSHyperVBackupEnabled() != self.isMSHyperVBackupEnabled())
			return false;
		else if (getMSHyperVVMQuota() != self.getMSHyperVVMQuota())
			return false;
		else if (isVMwareBackupEnabled() != self.isVMwareBackupEnabled())
			return false;
		else if (getVMwareVMQuota() != self.getVMwareVMQuota())
			return false;
		else if (!StringUtil.isEqual(getVMwareVMQuotaType(), self.getVMwareVMQuotaType()))
			return false;
		else if (!StringUtil.isEqual(getMSHypervVMQuotaType(), self.getMSHypervVMQuotaType()))
			return false;
		else if (isMobileEnabled() != self.isMobileEnabled())
			return false;
		else if (getMobileQuota() != self.getMobileQuota())
			return false;
		else if (isOffice365MailEnabled() != self.isOffice365MailEnabled())
			return false;
		else if (getOffice365MailQuota() != self.getOffice365MailQuota())
			return false;
		else if (isOffice365SharePointEnabled() != self.isOffice365SharePointEnabled())
			return false;
		else if (getOffice365SharePointQuota() != self.getOffice365SharePointQuota())
			return false;
		else if (isOpenDirectEnabled() != self.isOpenDirectEnabled())
			return false;
		else if (getOpenDirectQuota() != self.getOpenDirectQuota())
			return false;

		// Reached only when all 31 comparisons matched.
		return true;
	}
	
	/**
	 * Builds one line from the getters, so the fallbacks apply here too. The order differs from
	 * equals: the Hyper-V quota type is listed before VMware's.
	 */
	public String toString()
	{
		return "Module Settings: " + "Enabled MS Exchange Server Backup = " + isMSExchangeBackupEnabled() + ", MS Exchange Server Quota = " + getMSExchangeDAGServerQuota() + ", " + "Enabled MS SQL Server Backup  = " + isMSSQLBackupEnabled() + ", " + "Enabled Oracle Database Server Backup = " + isOracleBackupEnabled() + ", " + "Enabled Lotus Domino Backup = " + isLotusDominoBackupEnabled() + ", " + "Enabled Lotus Notes Backup = " + isLotusNotesBackupEnabled() + ", " + "Enabled MySQL Database Server Backup = " + isMySQLBackupEnabled() + ", " + "Enabled In-File Delta = " + isInFileDeltaEnabled() + ", " + "Enabled Volume Shadow Copy = " + isShadowCopyEnabled() + ", " + "Enabled MS Exchange Mailbox Level Backup = " + isMSExchangeMailboxBackupEnabled() + ", " + "MS Exchange Mailbox Quota = " + getMSExMailboxQuota() + ", " + "Enabled NAS Client = " + isNasClientEnabled() + ", " + "Enabled Delta Merge = " + isDeltaMergeEnabled() + ", " + "Enabled CDP = " + isCDPEnabled() + ", " + "Enabled MS Windows System Backup = " + isMSWindowsSystemBackupEnabled() + ", " + "Enabled MS Windows System State Backup = " + isMSWindowsSystemStateBackupEnabled() + ", " + "Enabled ShadowProtect System Backup = " + isShadowProtectBackupEnabled() + ", " + "Enabled MS Windows Hyper-V Backup = " + isMSHyperVBackupEnabled() + ", " + "MS Windows Hyper-V VM quota = " + getMSHyperVVMQuota() + ", " + "Enabled VMware VM Backup = " + isVMwareBackupEnabled() + ", " + "VMware VM quota = " + getVMwareVMQuota() + ", " + "Hyper-V VM quota type = " + getMSHypervVMQuotaType() + ", " + "VMware VM quota type = " + getVMwareVMQuotaType() + ", " + "Enabled Mobile = " + isMobileEnabled() + ", " + "Mobile quota = " + getMobileQuota() + ", " + "Enabled Office365 Mail = " + isOffice365MailEnabled() + ", " + "Office365 Mail quota = " + getOffice365MailQuota() + ", " + "Enabled Office365 SharePoint = " + isOffice365SharePointEnabled() + ", " + "Office365 SharePoint quota = " + getOffice365SharePointQuota() + ", " + "Enabled OpenDirect = " + isOpenDirectEnabled() + ", " + "OpenDirect quota = " + getOpenDirectQuota();
	}
	
	/**
	 * Hands a new default-built instance to clone(ModuleSettings), and returns ModuleSettings so
	 * callers need no cast.
	 */
	public ModuleSettings clone()
	{
		return clone(new ModuleSettings());
	}
	
	/**
	 * Lets Key's clone work on the given instance and returns that same object, so a caller can
	 * reuse an existing one. A null target falls back to clone(), which builds a fresh instance,
	 * so the result is never null.
	 */
	public ModuleSettings clone(ModuleSettings ms)
	{
		if (ms == null) {
			return clone();
		}
		super.clone(ms);
		return ms;
	}
}
