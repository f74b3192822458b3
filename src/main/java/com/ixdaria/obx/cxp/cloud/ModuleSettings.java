/*
 * Stores which backup modules are switched on, with quotas for several of them and two VM quota
 * types, as named boolean, long and string values held by the Key base class under fixed string
 * keys. The constructors write a full set of values through the setters; the no-argument form
 * picks all modules off, every quota 0, both quota types GUESTVM and deduplication on. Each setter
 * passes its value to updateValue, and each getter reads it back, turning a value of the wrong
 * type into a fixed fallback instead of an exception. equals and toString are built only on these
 * getters, while clone and copy hand the work to the base class.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.LongValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Declares no fields, so all state lives in the values the Key base class keeps; getValue,
 * addValue, updateValue and the typed getters used throughout come from there.
 */
public class ModuleSettings extends Key
{
	public ModuleSettings()
	{
		// Positions 15, 24, 26, 30, 32, 34, 36 and 39 are the long quotas, all 0; positions 27 and
		// 28 are the VMware and then the Hyper-V quota type; the final true is deduplication, the
		// only module that starts enabled.
		this(false, 0, false, false, false, false, false, false, false, false, false, false, false, false, 0, false,
				false, false, false, false, false, false, false, 0, false, 0, "GUESTVM", "GUESTVM", false, 0, false, 0,
				false, 0, false, 0, false, false, 0, true);
	}

	/**
	 * The older positional form the web console's user editor builds (010 twin ModuleSettings'
	 * 31-argument constructor + the QNAP flag): modules it does not name keep the defaults of
	 * ModuleSettings(); the granular-restore pair is the OpenDirect pair.
	 */
	public ModuleSettings(boolean pbIsMSExchangeBackupEnabled, long plMSExchangeDAGServerQuota,
		boolean pbIsMSSQLBackupEnabled, boolean pbIsOracleBackupEnabled, boolean pbIsLotusDominoBackupEnabled,
		boolean pbIsLotusNotesBackupEnabled, boolean pbIsMySQLBackupEnabled, boolean pbIsInFileDeltaEnabled,
		boolean pbIsShadowCopyEnabled, boolean pbIsMSExchangeMailboxBackupEnabled, long plMSExMailboxQuota,
		boolean pbIsNASClientEnabled, boolean pbIsDeltaMergeEnabled, boolean pbIsCDPEnabled,
		boolean pbIsMSWindowsSystemBackupEnabled, boolean pbIsMSWindowsSystemStateBackupEnabled,
		boolean pbIsShadowProtectBackupEnabled, boolean pbIsMSHyperVBackupEnabled, long plMSHyperVVMQuota,
		boolean pbIsVMwareBackupEnabled, long plVMwareVMQuota, String psVMwareVMQuotaType, String psMSHyperVVMQuotaType,
		boolean pbIsMobileEnabled, long plMobileQuota, boolean pbIsOffice365MailEnabled, long plOffice365MailQuota,
		boolean pbIsOffice365SharePointEnabled, long plOffice365SharePointQuota, boolean pbIsOpenDirectEnabled,
		long plOpenDirectQuota, boolean pbIsQNAPEnabled)
	{
		// Java requires this() as the first statement, so the 40-argument constructor writes every
		// default key first and the 32 setters below then overwrite the modules named here.
		this();
		setMSExchangeBackupEnabled(pbIsMSExchangeBackupEnabled);
		setMSExchangeDAGServerQuota(plMSExchangeDAGServerQuota);
		setMSSQLBackupEnabled(pbIsMSSQLBackupEnabled);
		setOracleBackupEnabled(pbIsOracleBackupEnabled);
		setLotusDominoBackupEnabled(pbIsLotusDominoBackupEnabled);
		setLotusNotesBackupEnabled(pbIsLotusNotesBackupEnabled);
		setMySQLBackupEnabled(pbIsMySQLBackupEnabled);
		setInFileDeltaEnabled(pbIsInFileDeltaEnabled);
		setShadowCopyEnabled(pbIsShadowCopyEnabled);
		setMSExchangeMailboxBackupEnabled(pbIsMSExchangeMailboxBackupEnabled);
		setMSExMailboxQuota(plMSExMailboxQuota);
		setNasClientEnabled(pbIsNASClientEnabled);
		setDeltaMergeEnabled(pbIsDeltaMergeEnabled);
		setCDPEnabled(pbIsCDPEnabled);
		setMSWindowsSystemBackupEnabled(pbIsMSWindowsSystemBackupEnabled);
		setMSWindowsSystemStateBackupEnabled(pbIsMSWindowsSystemStateBackupEnabled);
		setShadowProtectBackupEnabled(pbIsShadowProtectBackupEnabled);
		setMSHyperVBackupEnabled(pbIsMSHyperVBackupEnabled);
		setMSHyperVVMQuota(plMSHyperVVMQuota);
		// The Hyper-V type comes from the 23rd parameter and the VMware type from the 22nd, so
		// positional callers must pass the VMware type before the Hyper-V type.
		setMSHyperVVMQuotaType(psMSHyperVVMQuotaType);
		setVMwareBackupEnabled(pbIsVMwareBackupEnabled);
		setVMwareVMQuota(plVMwareVMQuota);
		setVMwareVMQuotaType(psVMwareVMQuotaType);
		setMobileEnabled(pbIsMobileEnabled);
		setMobileQuota(plMobileQuota);
		setOffice365MailEnabled(pbIsOffice365MailEnabled);
		setOffice365MailQuota(plOffice365MailQuota);
		// Only this constructor writes the Office 365 SharePoint pair; the 40-argument form calls
		// neither SharePoint setter.
		setOffice365SharePointEnabled(pbIsOffice365SharePointEnabled);
		setOffice365SharePointQuota(plOffice365SharePointQuota);
		setOpenDirectEnabled(pbIsOpenDirectEnabled);
		setOpenDirectQuota(plOpenDirectQuota);
		setQnapEnabled(pbIsQNAPEnabled);
	}

	/**
	 * Long quotas sit at positions 2, 15, 24, 26, 30, 32, 34, 36 and 39, and the two String quota
	 * types at 27 (VMware) and 28 (Hyper-V); any value passed as a type is stored as given and
	 * only normalised on read.
	 */
	public ModuleSettings(boolean pbIsMSExchangeBackupEnabled, long plMSExchangeDAGServerQuota,
		boolean pbIsMSSQLBackupEnabled, boolean pbIsOracleBackupEnabled, boolean pbIsPostgreSQLEnabled,
		boolean pbIsProxmoxVEEnabled, boolean pbIsTiberoBackupEnabled, boolean pbIsLotusDominoBackupEnabled,
		boolean pbIsLotusNotesBackupEnabled, boolean pbIsMySQLBackupEnabled, boolean pbIsMariaDBEnabled,
		boolean pbIsInFileDeltaEnabled, boolean pbIsShadowCopyEnabled, boolean pbIsMSExchangeMailboxBackupEnabled,
		long plMSExMailboxQuota, boolean pbIsNASClientEnabled, boolean pbIsDeltaMergeEnabled, boolean pbIsCDPEnabled,
		boolean pbIsMSWindowsSystemBackupEnabled, boolean pbIsMSWindowsSystemStateBackupEnabled,
		boolean pbIsShadowProtectBackupEnabled, boolean pbIsLinuxBareMetalBackupEnabled,
		boolean pbIsMSHyperVBackupEnabled, long plMSHyperVVMQuota, boolean pbIsVMwareBackupEnabled,
		long plVMwareVMQuota, String psVMwareVMQuotaType, String psMSHyperVVMQuotaType, boolean pbIsMobileEnabled,
		long plMobileQuota, boolean pbIsOffice365Enabled, long plOffice365MailQuota,
		boolean pbIsGoogleWorkspaceEnabled, long plGoogleWorkspaceQuota, boolean pbIsOpenDirectEnabled,
		long plOpenDirectQuota, boolean pbIsQNAPEnabled, boolean pbIsMobileV2Enabled, long plMobileV2Quota,
		boolean pbIsDeduplicationEnabled)
	{
		// Gives Key the fully qualified class name before any value is written, so the setters
		// below work on an initialised base object.
		super(ModuleSettings.class.getName());

		setMSExchangeBackupEnabled(pbIsMSExchangeBackupEnabled);
		setMSExchangeDAGServerQuota(plMSExchangeDAGServerQuota);
		setMSSQLBackupEnabled(pbIsMSSQLBackupEnabled);
		setOracleBackupEnabled(pbIsOracleBackupEnabled);
		setPostgreSQLBackupEnabled(pbIsPostgreSQLEnabled);
		setProxmoxVEBackupEnabled(pbIsProxmoxVEEnabled);
		setTiberoBackupEnabled(pbIsTiberoBackupEnabled);
		setLotusDominoBackupEnabled(pbIsLotusDominoBackupEnabled);
		setLotusNotesBackupEnabled(pbIsLotusNotesBackupEnabled);
		setMySQLBackupEnabled(pbIsMySQLBackupEnabled);
		setMariaDBBackupEnabled(pbIsMariaDBEnabled);
		setInFileDeltaEnabled(pbIsInFileDeltaEnabled);
		setShadowCopyEnabled(pbIsShadowCopyEnabled);
		setMSExchangeMailboxBackupEnabled(pbIsMSExchangeMailboxBackupEnabled);
		setMSExMailboxQuota(plMSExMailboxQuota);
		setNasClientEnabled(pbIsNASClientEnabled);
		setDeltaMergeEnabled(pbIsDeltaMergeEnabled);
		setCDPEnabled(pbIsCDPEnabled);
		setMSWindowsSystemBackupEnabled(pbIsMSWindowsSystemBackupEnabled);
		setMSWindowsSystemStateBackupEnabled(pbIsMSWindowsSystemStateBackupEnabled);
		setShadowProtectBackupEnabled(pbIsShadowProtectBackupEnabled);
		setLinuxBareMetalBackupEnabled(pbIsLinuxBareMetalBackupEnabled);
		setMSHyperVBackupEnabled(pbIsMSHyperVBackupEnabled);
		setMSHyperVVMQuota(plMSHyperVVMQuota);
		setMSHyperVVMQuotaType(psMSHyperVVMQuotaType);
		setVMwareBackupEnabled(pbIsVMwareBackupEnabled);
		setVMwareVMQuota(plVMwareVMQuota);
		setVMwareVMQuotaType(psVMwareVMQuotaType);
		setMobileEnabled(pbIsMobileEnabled);
		setMobileQuota(plMobileQuota);
		// The single pbIsOffice365Enabled flag is stored under the mail key only; no SharePoint
		// value is written by this constructor.
		setOffice365MailEnabled(pbIsOffice365Enabled);
		setOffice365MailQuota(plOffice365MailQuota);
		setGoogleWorkspaceEnabled(pbIsGoogleWorkspaceEnabled);
		setGoogleWorkspaceQuota(plGoogleWorkspaceQuota);
		setOpenDirectEnabled(pbIsOpenDirectEnabled);
		setOpenDirectQuota(plOpenDirectQuota);
		setQnapEnabled(pbIsQNAPEnabled);
		setMobileV2Enabled(pbIsMobileV2Enabled);
		setMobileV2Quota(plMobileV2Quota);
		// Written last; the no-argument constructor passes true here, unlike every other module
		// flag.
		setDeduplicationEnabled(pbIsDeduplicationEnabled);
	}

	/**
	 * The older boolean getters return false, and the long getters return 0, when the base class
	 * throws SettingException$InvalidValueTypeExpt. Unlike the OpenDirect, QNAP and mobile v2 getters, they
	 * never add the missing key.
	 */
	public boolean isMSExchangeBackupEnabled()
	{
		try
		{
			// Each key string here is the stored name shared with its setter; if only one side is
			// renamed, the getter and setter no longer reach the same value.
			return getBooleanValue("msexchange-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setMSExchangeBackupEnabled(boolean backupEnabled)
	{
		// updateValue is chosen by the argument's static type: the boolean overload here, the long
		// one for quotas and the String one for the quota types.
		updateValue("msexchange-backup-enabled", backupEnabled);
	}

	public long getMSExchangeDAGServerQuota()
	{
		try
		{
			return getLongValue("ms-exchange-dag-svr-quota");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return 0L;
		}
	}

	public void setMSExchangeDAGServerQuota(long plMSExchangeDAGServerQuota)
	{
		// Stored as passed; no range check is applied, so a negative quota is kept and read back
		// unchanged.
		updateValue("ms-exchange-dag-svr-quota", plMSExchangeDAGServerQuota);
	}

	public boolean isMSSQLBackupEnabled()
	{
		try
		{
			return getBooleanValue("mssql-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setMSSQLBackupEnabled(boolean backupEnabled)
	{
		updateValue("mssql-backup-enabled", backupEnabled);
	}

	public boolean isOracleBackupEnabled()
	{
		try
		{
			return getBooleanValue("oracle-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setOracleBackupEnabled(boolean backupEnabled)
	{
		updateValue("oracle-backup-enabled", backupEnabled);
	}

	public boolean isPostgreSQLBackupEnabled()
	{
		try
		{
			// Passes false as the second argument to the base getter, matching what the catch
			// returns, so both paths give the same answer.
			return getBooleanValue("postgresql-backup-enabled", false);
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setPostgreSQLBackupEnabled(boolean pbIsPostgreSQLEnabled)
	{
		updateValue("postgresql-backup-enabled", pbIsPostgreSQLEnabled);
	}

	public boolean isProxmoxVEBackupEnabled()
	{
		try
		{
			// Same two-argument read as PostgreSQL, with false on both the normal fallback and the
			// caught exception.
			return getBooleanValue("proxmox-ve-backup-enabled", false);
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setProxmoxVEBackupEnabled(boolean pbIsPostgreSQLEnabled)
	{
		updateValue("proxmox-ve-backup-enabled", pbIsPostgreSQLEnabled);
	}

	public boolean isTiberoBackupEnabled()
	{
		try
		{
			// Unlike the PostgreSQL and ProxmoxVE getters, this uses the one-argument base getter.
			return getBooleanValue("tibero-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setTiberoBackupEnabled(boolean backupEnabled)
	{
		updateValue("tibero-backup-enabled", backupEnabled);
	}

	public boolean isLotusDominoBackupEnabled()
	{
		try
		{
			return getBooleanValue("lotus-domino-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setLotusDominoBackupEnabled(boolean isLotusDominoBackupEnabled)
	{
		updateValue("lotus-domino-backup-enabled", isLotusDominoBackupEnabled);
	}

	public boolean isLotusNotesBackupEnabled()
	{
		try
		{
			return getBooleanValue("lotus-notes-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setLotusNotesBackupEnabled(boolean isLotusNotesBackupEnabled)
	{
		updateValue("lotus-notes-backup-enabled", isLotusNotesBackupEnabled);
	}

	public boolean isMySQLBackupEnabled()
	{
		try
		{
			return getBooleanValue("mysql-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setMySQLBackupEnabled(boolean backupEnabled)
	{
		updateValue("mysql-backup-enabled", backupEnabled);
	}

	public boolean isMariaDBBackupEnabled()
	{
		try
		{
			return getBooleanValue("mariadb-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setMariaDBBackupEnabled(boolean backupEnabled)
	{
		updateValue("mariadb-backup-enabled", backupEnabled);
	}

	public boolean isDeduplicationEnabled()
	{
		try
		{
			// Both the second argument and the catch give true, so deduplication is the one
			// boolean here that reads as enabled when its value cannot be read as a boolean.
			return getBooleanValue("deduplication-enabled", true);
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return true;
		}
	}

	public void setDeduplicationEnabled(boolean pbIsDeduplicationEnabled)
	{
		updateValue("deduplication-enabled", pbIsDeduplicationEnabled);
	}

	/**
	 * Still written by both constructors and still read by equals and toString.
	 */
	@Deprecated
	public boolean isInFileDeltaEnabled()
	{
		try
		{
			return getBooleanValue("in-file-delta-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	@Deprecated
	public void setInFileDeltaEnabled(boolean isInFileDeltaEnabled)
	{
		updateValue("in-file-delta-enabled", isInFileDeltaEnabled);
	}

	public boolean isShadowCopyEnabled()
	{
		try
		{
			return getBooleanValue("shadow-copy-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setShadowCopyEnabled(boolean isShadowCopyEnabled)
	{
		updateValue("shadow-copy-enabled", isShadowCopyEnabled);
	}

	public boolean isMSExchangeMailboxBackupEnabled()
	{
		try
		{
			return getBooleanValue("ms-exchange-mailbox-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setMSExchangeMailboxBackupEnabled(boolean pbIsMSExchangeMailboxBackupEnabled)
	{
		updateValue("ms-exchange-mailbox-backup-enabled", pbIsMSExchangeMailboxBackupEnabled);
	}

	public long getMSExMailboxQuota()
	{
		try
		{
			// A wrong value type reads as 0, the same as a stored quota of 0, so callers cannot
			// tell the two apart.
			return getLongValue("ms-ex-mailbox-quota");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return 0L;
		}
	}

	public void setMSExMailboxQuota(long plMSExMailboxQuota)
	{
		updateValue("ms-ex-mailbox-quota", plMSExMailboxQuota);
	}

	public boolean isNasClientEnabled()
	{
		try
		{
			return getBooleanValue("nas-client-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setNasClientEnabled(boolean pbIsNasClientEnabled)
	{
		updateValue("nas-client-enabled", pbIsNasClientEnabled);
	}

	public boolean isDeltaMergeEnabled()
	{
		try
		{
			return getBooleanValue("delta-merge-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setDeltaMergeEnabled(boolean pbIsDeltaMergeEnabled)
	{
		updateValue("delta-merge-enabled", pbIsDeltaMergeEnabled);
	}

	public boolean isCDPEnabled()
	{
		try
		{
			return getBooleanValue("cdp-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setCDPEnabled(boolean pbIsCDPEnabled)
	{
		updateValue("cdp-enabled", pbIsCDPEnabled);
	}

	public boolean isMSWindowsSystemBackupEnabled()
	{
		try
		{
			// The key drops the "ms" that the method name carries; code that reads the store by
			// key must use this exact string.
			return getBooleanValue("windows-system-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setMSWindowsSystemBackupEnabled(boolean pbIsMSWindowsSystemBackupEnabled)
	{
		updateValue("windows-system-backup-enabled", pbIsMSWindowsSystemBackupEnabled);
	}

	public boolean isMSWindowsSystemStateBackupEnabled()
	{
		try
		{
			return getBooleanValue("windows-system-state-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setMSWindowsSystemStateBackupEnabled(boolean pbIsMSWindowsSystemStateBackupEnabled)
	{
		updateValue("windows-system-state-backup-enabled", pbIsMSWindowsSystemStateBackupEnabled);
	}

	public boolean isShadowProtectBackupEnabled()
	{
		try
		{
			return getBooleanValue("shadow-protect-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setShadowProtectBackupEnabled(boolean pbIsShadowProtectBackupEnabled)
	{
		updateValue("shadow-protect-backup-enabled", pbIsShadowProtectBackupEnabled);
	}

	public boolean isLinuxBareMetalBackupEnabled()
	{
		try
		{
			return getBooleanValue("linux-baremetal-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setLinuxBareMetalBackupEnabled(boolean pbIsLinuxBareMetalBackupEnabled)
	{
		updateValue("linux-baremetal-backup-enabled", pbIsLinuxBareMetalBackupEnabled);
	}

	public boolean isMSHyperVBackupEnabled()
	{
		try
		{
			return getBooleanValue("mshyperv-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setMSHyperVBackupEnabled(boolean pbIsMSHyperVBackupEnabled)
	{
		updateValue("mshyperv-backup-enabled", pbIsMSHyperVBackupEnabled);
	}

	public long getMSHyperVVMQuota()
	{
		try
		{
			return getLongValue("ms-hyperv-vm-quota");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return 0L;
		}
	}

	public void setMSHyperVVMQuota(long plMSHyperVVMQuota)
	{
		updateValue("ms-hyperv-vm-quota", plMSHyperVVMQuota);
	}

	public String getMSHyperVVMQuotaType()
	{
		try
		{
			// Case-sensitive match: only the exact string "SOCKET" is kept, and any other stored
			// text, or none, reads as "GUESTVM". For example, a stored "socket" or "VM" reads back
			// as "GUESTVM".
			return "SOCKET".equals(getStringValue("ms-hyperv-vm-quota-type")) ? "SOCKET" : "GUESTVM";
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			// The same value as the non-SOCKET branch, so a wrong value type and an unknown string
			// both read as GUESTVM.
			return "GUESTVM";
		}
	}

	public void setMSHyperVVMQuotaType(String psMSHyperVVMQuotaType)
	{
		// Writes the string unchecked; the normalising happens only in the getter above, so what
		// is stored and what is read back can differ.
		updateValue("ms-hyperv-vm-quota-type", psMSHyperVVMQuotaType);
	}

	/**
	 * Alias for {@link #setMSHyperVVMQuotaType(String)} with different capitalization.
	 */
	public void setMSHypervVMQuotaType(String psMSHypervVMQuotaType)
	{
		// Both spellings write the same "ms-hyperv-vm-quota-type" key, so the last call wins
		// whichever name was used.
		setMSHyperVVMQuotaType(psMSHypervVMQuotaType);
	}

	public boolean isVMwareBackupEnabled()
	{
		try
		{
			return getBooleanValue("vmware-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setVMwareBackupEnabled(boolean pbIsVMwareBackupEnabled)
	{
		updateValue("vmware-backup-enabled", pbIsVMwareBackupEnabled);
	}

	public long getVMwareVMQuota()
	{
		try
		{
			return getLongValue("vmware-vm-quota");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return 0L;
		}
	}

	public void setVMwareVMQuota(long plVMwareVMQuota)
	{
		updateValue("vmware-vm-quota", plVMwareVMQuota);
	}

	public String getVMwareVMQuotaType()
	{
		try
		{
			// Same normalisation as the Hyper-V type: anything but an exact "SOCKET" reads as
			// "GUESTVM".
			return "SOCKET".equals(getStringValue("vmware-vm-quota-type")) ? "SOCKET" : "GUESTVM";
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return "GUESTVM";
		}
	}

	public void setVMwareVMQuotaType(String psVMwareVMQuotaType)
	{
		// Stored as passed; getVMwareVMQuotaType applies the SOCKET/GUESTVM rule on read.
		updateValue("vmware-vm-quota-type", psVMwareVMQuotaType);
	}

	public boolean isMobileEnabled()
	{
		try
		{
			return getBooleanValue("mobile-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setMobileEnabled(boolean pbIsMobileEnabled)
	{
		updateValue("mobile-enabled", pbIsMobileEnabled);
	}

	public long getMobileQuota()
	{
		try
		{
			return getLongValue("mobile-quota");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return 0L;
		}
	}

	public void setMobileQuota(long plMobileQuota)
	{
		updateValue("mobile-quota", plMobileQuota);
	}

	public boolean isOffice365MailEnabled()
	{
		try
		{
			return getBooleanValue("office365-mail-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setOffice365MailEnabled(boolean pbIsOffice365MailEnabled)
	{
		updateValue("office365-mail-enabled", pbIsOffice365MailEnabled);
	}

	public long getOffice365MailQuota()
	{
		try
		{
			return getLongValue("office365-mail-quota");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return 0L;
		}
	}

	public void setOffice365MailQuota(long plOffice365MailQuota)
	{
		updateValue("office365-mail-quota", plOffice365MailQuota);
	}

	// Office 365 SharePoint module pair (010 twin ModuleSettings): stored like the mail pair,
	// a wrong value type reads as false / 0.
	public boolean isOffice365SharePointEnabled()
	{
		try
		{
			return getBooleanValue("office365-sharepoint-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setOffice365SharePointEnabled(boolean pbIsOffice365SharePointEnabled)
	{
		updateValue("office365-sharepoint-enabled", pbIsOffice365SharePointEnabled);
	}

	public long getOffice365SharePointQuota()
	{
		try
		{
			return getLongValue("office365-sharepoint-quota");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return 0L;
		}
	}

	public void setOffice365SharePointQuota(long plOffice365SharePointQuota)
	{
		updateValue("office365-sharepoint-quota", plOffice365SharePointQuota);
	}

	public boolean isGoogleWorkspaceEnabled()
	{
		try
		{
			// Stored under the short "gws-enabled" key; its quota uses "gws-quota".
			return getBooleanValue("gws-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return false;
		}
	}

	public void setGoogleWorkspaceEnabled(boolean pbIsGoogleWorkspaceEnabled)
	{
		updateValue("gws-enabled", pbIsGoogleWorkspaceEnabled);
	}

	public long getGoogleWorkspaceQuota()
	{
		try
		{
			return getLongValue("gws-quota");
		}
		catch (SettingException$InvalidValueTypeExpt dfe)
		{
			return 0L;
		}
	}

	public void setGoogleWorkspaceQuota(long pbGoogleWorkspaceQuota)
	{
		updateValue("gws-quota", pbGoogleWorkspaceQuota);
	}

	public boolean isOpenDirectEnabled()
	{
		// Reads the raw Value instead of a typed getter, so no exception path is involved and the
		// three outcomes below are told apart by null and instanceof.
		Value lvValue = getValue("openDirect-enabled");

		if (lvValue == null)
		{
			// A read with no stored value adds one, so even read-only callers such as equals and
			// toString can grow the value set by this key.
			addValue(new BooleanValue("openDirect-enabled", false));
			return false;
		}
		else if (lvValue instanceof BooleanValue)
		{
			return ((BooleanValue) lvValue).getBoolean();
		}
		// A value of another type reads as false and is left in place; only setOpenDirectEnabled
		// replaces it.
		return false;
	}

	public void setOpenDirectEnabled(boolean pbIsOpenDirectEnabled)
	{
		updateValue("openDirect-enabled", pbIsOpenDirectEnabled);
	}

	public long getOpenDirectQuota()
	{
		// Returns Long.MAX_VALUE every time without reading "openDirect-quota", whatever
		// setOpenDirectQuota stored.
		return Long.MAX_VALUE;
	}

	public void setOpenDirectQuota(long pbOpenDirectQuota)
	{
		// The stored value is not read by any getter in this class.
		updateValue("openDirect-quota", pbOpenDirectQuota);
	}

	/**
	 * Get if the QNAP module is enabled or not.
	 * @return true, if the QNAP module is enabled
	 */
	public boolean isQnapEnabled()
	{
		Value lvValue = getValue("qnap-enabled");
		if (lvValue == null)
		{
			// Same pattern as OpenDirect: a missing flag is added as false on first read and false
			// is returned.
			addValue(new BooleanValue("qnap-enabled", false));
			return false;
		}
		else if (lvValue instanceof BooleanValue)
		{
			return ((BooleanValue) lvValue).getBoolean();
		}
		// A value that is not a BooleanValue reads false and is not replaced.
		return false;
	}

	/**
	 * Set if the QNAP module is enable or not.
	 * 
	 * @param pbIsQNAPEnabled If set to true, enable QNAP module.
	 */
	public void setQnapEnabled(boolean pbIsQNAPEnabled)
	{
		updateValue("qnap-enabled", pbIsQNAPEnabled);
	}

	/**
	 * Get if the mobile v2 module is enabled or not.
	 * @return true, if the mobile v2 module is enabled
	 */
	public boolean isMobileV2Enabled()
	{
		Value lvValue = getValue("mobile-v2-enabled");
		if (lvValue == null)
		{
			// Adds the missing flag as false, so a later read finds a BooleanValue and takes the
			// branch below.
			addValue(new BooleanValue("mobile-v2-enabled", false));
			return false;
		}
		else if (lvValue instanceof BooleanValue)
		{
			return ((BooleanValue) lvValue).getBoolean();
		}
		return false;
	}

	/**
	 * Set if the mobile v2 module is enable or not.
	 * 
	 * @param pbIsMobileV2Enabled If set to true, enable mobile v2 module.
	 */
	public void setMobileV2Enabled(boolean pbIsMobileV2Enabled)
	{
		updateValue("mobile-v2-enabled", pbIsMobileV2Enabled);
	}

	/**
	 * Get the quota for mobile v2 module.
	 * @return quota for mobile v2
	 */
	public long getMobileV2Quota()
	{
		Value lvValue = getValue("mobile-v2-quota");
		if (lvValue == null)
		{
			// Adds the missing quota as a LongValue of 0 on first read, mirroring the flag getters
			// above.
			addValue(new LongValue("mobile-v2-quota", 0L));
			return 0L;
		}
		else if (lvValue instanceof LongValue)
		{
			return ((LongValue) lvValue).getLong();
		}
		// A value of any other type reads as 0 and stays stored unchanged.
		return 0L;
	}

	/**
	 * Set the quota for mobile v2 module.
	 * 
	 * @param plMobileV2Quota Quota value to set for mobile v2
	 */
	public void setMobileV2Quota(long plMobileV2Quota)
	{
		updateValue("mobile-v2-quota", plMobileV2Quota);
	}

	@Override
	public boolean equals(Object pObj)
	{
		// A null pObj also fails instanceof and gives false here.
		if (!(pObj instanceof ModuleSettings))
		{
			return false;
		}

		ModuleSettings loObj = (ModuleSettings) pObj;

		// Each comparison goes through the getters, so fallbacks apply on both sides: an object
		// whose "mssql-backup-enabled" holds a value of the wrong type equals one that stores
		// false, since both read false.
		if (isMSExchangeBackupEnabled() != loObj.isMSExchangeBackupEnabled())
		{
			return false;
		}

		if (getMSExchangeDAGServerQuota() != loObj.getMSExchangeDAGServerQuota())
		{
			return false;
		}

		if (isMSSQLBackupEnabled() != loObj.isMSSQLBackupEnabled())
		{
			return false;
		}

		if (isOracleBackupEnabled() != loObj.isOracleBackupEnabled())
		{
			return false;
		}

		if (isLotusDominoBackupEnabled() != loObj.isLotusDominoBackupEnabled())
		{
			return false;
		}

		if (isLotusNotesBackupEnabled() != loObj.isLotusNotesBackupEnabled())
		{
			return false;
		}

		if (isMySQLBackupEnabled() != loObj.isMySQLBackupEnabled())
		{
			return false;
		}

		if (isMariaDBBackupEnabled() != loObj.isMariaDBBackupEnabled())
		{
			return false;
		}

		// With deduplication's true fallback, an unreadable value on one side equals a stored true
		// on the other.
		if (isDeduplicationEnabled() != loObj.isDeduplicationEnabled())
		{
			return false;
		}

		if (isInFileDeltaEnabled() != loObj.isInFileDeltaEnabled())
		{
			return false;
		}

		if (isShadowCopyEnabled() != loObj.isShadowCopyEnabled())
		{
			return false;
		}

		if (isMSExchangeMailboxBackupEnabled() != loObj.isMSExchangeMailboxBackupEnabled())
		{
			return false;
		}

		if (getMSExMailboxQuota() != loObj.getMSExMailboxQuota())
		{
			return false;
		}

		if (isNasClientEnabled() != loObj.isNasClientEnabled())
		{
			return false;
		}

		if (isDeltaMergeEnabled() != loObj.isDeltaMergeEnabled())
		{
			return false;
		}

		if (isCDPEnabled() != loObj.isCDPEnabled())
		{
			return false;
		}

		if (isMSWindowsSystemBackupEnabled() != loObj.isMSWindowsSystemBackupEnabled())
		{
			return false;
		}

		if (isMSWindowsSystemStateBackupEnabled() != loObj.isMSWindowsSystemStateBackupEnabled())
		{
			return false;
		}

		if (isShadowProtectBackupEnabled() != loObj.isShadowProtectBackupEnabled())
		{
			return false;
		}

		if (isLinuxBareMetalBackupEnabled() != loObj.isLinuxBareMetalBackupEnabled())
		{
			return false;
		}

		if (isPostgreSQLBackupEnabled() != loObj.isPostgreSQLBackupEnabled())
		{
			return false;
		}

		if (isProxmoxVEBackupEnabled() != loObj.isProxmoxVEBackupEnabled())
		{
			return false;
		}

		if (isTiberoBackupEnabled() != loObj.isTiberoBackupEnabled())
		{
			return false;
		}

		if (isMSHyperVBackupEnabled() != loObj.isMSHyperVBackupEnabled())
		{
			return false;
		}

		if (getMSHyperVVMQuota() != loObj.getMSHyperVVMQuota())
		{
			return false;
		}

		if (isVMwareBackupEnabled() != loObj.isVMwareBackupEnabled())
		{
			return false;
		}

		if (getVMwareVMQuota() != loObj.getVMwareVMQuota())
		{
			return false;
		}

		// Compares the normalised types, so a stored "socket" on one side and "GUESTVM" on the
		// other both read "GUESTVM" and match.
		if (!StringUtil.isEqual(getVMwareVMQuotaType(), loObj.getVMwareVMQuotaType()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getMSHyperVVMQuotaType(), loObj.getMSHyperVVMQuotaType()))
		{
			return false;
		}

		if (isMobileEnabled() != loObj.isMobileEnabled())
		{
			return false;
		}

		if (getMobileQuota() != loObj.getMobileQuota())
		{
			return false;
		}

		if (isOffice365MailEnabled() != loObj.isOffice365MailEnabled())
		{
			return false;
		}

		if (getOffice365MailQuota() != loObj.getOffice365MailQuota())
		{
			return false;
		}

		// Compared here even though the 40-argument constructor never writes the SharePoint pair;
		// both sides go through the same getter, so they are compared by whatever that getter
		// returns.
		if (isOffice365SharePointEnabled() != loObj.isOffice365SharePointEnabled())
		{
			return false;
		}

		if (getOffice365SharePointQuota() != loObj.getOffice365SharePointQuota())
		{
			return false;
		}

		if (isGoogleWorkspaceEnabled() != loObj.isGoogleWorkspaceEnabled())
		{
			return false;
		}

		if (getGoogleWorkspaceQuota() != loObj.getGoogleWorkspaceQuota())
		{
			return false;
		}

		// This and the next getters can add missing keys to both this object and loObj while
		// comparing.
		if (isOpenDirectEnabled() != loObj.isOpenDirectEnabled())
		{
			return false;
		}

		// Both sides return Long.MAX_VALUE, so this check never returns false.
		if (getOpenDirectQuota() != loObj.getOpenDirectQuota())
		{
			return false;
		}

		if (isQnapEnabled() != loObj.isQnapEnabled())
		{
			return false;
		}

		if (isMobileV2Enabled() != loObj.isMobileV2Enabled())
		{
			return false;
		}

		if (getMobileV2Quota() != loObj.getMobileV2Quota())
		{
			return false;
		}

		// Reached only when all the getter results above match; values under keys that no getter
		// reads play no part.
		return true;
	}

	@Override
	public String toString()
	{
		// Builds a single line of label = value pairs in a fixed order, each followed by ", "
		// except the last.
		StringBuilder lsbResult = new StringBuilder();
		lsbResult.append("Module Settings: ");
		lsbResult.append("Enabled MS Exchange Server Backup = " + isMSExchangeBackupEnabled() + ", ");
		lsbResult.append("MS Exchange Server Quota = " + getMSExchangeDAGServerQuota() + ", ");
		lsbResult.append("Enabled MS SQL Server Backup  = " + isMSSQLBackupEnabled() + ", ");
		lsbResult.append("Enabled Oracle Database Server Backup = " + isOracleBackupEnabled() + ", ");
		lsbResult.append("Enabled PostgreSQL Database Server Backup = " + isPostgreSQLBackupEnabled() + ", ");
		lsbResult.append("Enabled ProxmoxVE Server Backup = " + isProxmoxVEBackupEnabled() + ", ");
		lsbResult.append("Enabled Tibero Database Server Backup = " + isTiberoBackupEnabled() + ", ");
		lsbResult.append("Enabled Lotus Domino Backup = " + isLotusDominoBackupEnabled() + ", ");
		lsbResult.append("Enabled Lotus Notes Backup = " + isLotusNotesBackupEnabled() + ", ");
		lsbResult.append("Enabled MySQL Database Server Backup = " + isMySQLBackupEnabled() + ", ");
		lsbResult.append("Enabled MariaDB Database Server Backup = " + isMariaDBBackupEnabled() + ", ");
		lsbResult.append("Enabled Deduplication = " + isDeduplicationEnabled() + ", ");
		lsbResult.append("Enabled In-File Delta = " + isInFileDeltaEnabled() + ", ");
		lsbResult.append("Enabled Volume Shadow Copy = " + isShadowCopyEnabled() + ", ");
		lsbResult.append("Enabled MS Exchange Mailbox Level Backup = " + isMSExchangeMailboxBackupEnabled() + ", ");
		lsbResult.append("MS Exchange Mailbox Quota = " + getMSExMailboxQuota() + ", ");
		lsbResult.append("Enabled NAS Client = " + isNasClientEnabled() + ", ");
		lsbResult.append("Enabled Delta Merge = " + isDeltaMergeEnabled() + ", ");
		lsbResult.append("Enabled CDP = " + isCDPEnabled() + ", ");
		lsbResult.append("Enabled MS Windows System Backup = " + isMSWindowsSystemBackupEnabled() + ", ");
		lsbResult.append(
				"Enabled MS Windows System State Backup = " + isMSWindowsSystemStateBackupEnabled() + ", ");
		lsbResult.append("Enabled ShadowProtect System Backup = " + isShadowProtectBackupEnabled() + ", ");
		lsbResult.append("Enabled Linux BareMetal Backup = " + isLinuxBareMetalBackupEnabled() + ", ");
		lsbResult.append("Enabled MS Windows Hyper-V Backup = " + isMSHyperVBackupEnabled() + ", ");
		lsbResult.append("MS Windows Hyper-V VM quota = " + getMSHyperVVMQuota() + ", ");
		lsbResult.append("Enabled VMware VM Backup = " + isVMwareBackupEnabled() + ", ");
		lsbResult.append("VMware VM quota = " + getVMwareVMQuota() + ", ");
		lsbResult.append("Hyper-V VM quota type = " + getMSHyperVVMQuotaType() + ", ");
		lsbResult.append("VMware VM quota type = " + getVMwareVMQuotaType() + ", ");
		lsbResult.append("Enabled Mobile = " + isMobileEnabled() + ", ");
		lsbResult.append("Mobile quota = " + getMobileQuota() + ", ");
		lsbResult.append("Enabled Office365 Mail = " + isOffice365MailEnabled() + ", ");
		lsbResult.append("Office365 Mail quota = " + getOffice365MailQuota() + ", ");
		lsbResult.append("Enabled Google Workspace = " + isGoogleWorkspaceEnabled() + ", ");
		lsbResult.append("Google Workspace quota = " + getGoogleWorkspaceQuota() + ", ");
		// Like equals, this call and the two after it can add missing keys to this object just by
		// printing it.
		lsbResult.append("Enabled OpenDirect = " + isOpenDirectEnabled() + ", ");
		lsbResult.append("Enabled QNAP = " + isQnapEnabled() + ", ");
		lsbResult.append("Enabled MobileV2 = " + isMobileV2Enabled() + ", ");
		// Last entry, so no trailing separator.
		lsbResult.append("MobileV2 quota = " + getMobileV2Quota());

		return lsbResult.toString();
	}

	@Override
	public ModuleSettings clone()
	{
		// A fresh instance built by the no-argument constructor, with every default key, is handed
		// to the base class's clone overload; the result is cast back, and would throw
		// ClassCastException if that overload returned another type.
		return (ModuleSettings) clone(new ModuleSettings());
	}

	/**
	 * A null argument yields a clone. Any key that is not a ModuleSettings is rejected with
	 * IllegalArgumentException rather than partly copied.
	 */
	@Override
	public ModuleSettings copy(IKey pKey2)
	{
		if (pKey2 == null)
		{
			return clone();
		}

		if (!(pKey2 instanceof ModuleSettings))
		{
			// The exception message names the class and method so the source of a rejected copy is
			// clear in logs.
			throw new IllegalArgumentException("[ModuleSettings.copy] Incompatible type, ModuleSettings object is required.");
		}

		// The explicit cast is needed: with pKey2 typed as IKey, copy(pKey2) would resolve to this
		// same overload and recurse without end.
		return copy((ModuleSettings) pKey2);
	}

	public ModuleSettings copy(ModuleSettings poGlobalDateTime)
	{
		if (poGlobalDateTime == null)
		{
			// Same null rule as copy(IKey): a null argument yields a clone of this object.
			return clone();
		}

		super.copy(poGlobalDateTime);
		// Returns the argument itself after passing it to the base class copy, not this object.
		return poGlobalDateTime;
	}

	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}


	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
