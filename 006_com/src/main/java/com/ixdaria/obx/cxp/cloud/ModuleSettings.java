/*
 * Records which backup modules are switched on and the quotas and quota types tied to some of
 * them, as 25 named values held by the Key superclass under the key name
 * com.ixdaria.obx.cxp.cloud.ModuleSettings. Each setting has a setter that writes one fixed key
 * string and a getter that reads the same string back, turning a stored value of the wrong type
 * into false, 0 or "GUESTVM". Every constructor ends in the widest one, which calls each setter
 * once. Adding a setting therefore needs a getter and setter with matching keys, plus a place in
 * that constructor, in equals and in toString.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class ModuleSettings extends Key
{
    /**
     * Every flag starts false, every quota 0 and both quota types "GUESTVM", which are exactly the
     * values the getters fall back on. A fresh object and one whose stored values all have the
     * wrong type therefore read, print and compare the same.
     */
    public ModuleSettings()
    {
        this(false, 0L, false, false, false, false, false, false, false, false, 0L, false, false, false, false, false, false, false, 0L, false, 0L,
             "GUESTVM", "GUESTVM", false, 0L);
    }

    public ModuleSettings(boolean msexchangeBackupEnabled, long msexchangeDagQuota,
                          boolean mssqlBackupEnabled, boolean oracleBackupEnabled, boolean lotusDominoBackupEnabled, boolean lotusNotesBackupEnabled, boolean mysqlBackupEnabled,
                          boolean inFileDeltaEnabled, boolean shadowCopyEnabled,
                          boolean msexchangeMailboxBackupEnabled, long exMailQuota,
                          boolean nasClientEnabled, boolean deltaMergeEnabled, boolean cdpEnabled,
                          boolean msWindowsSystemBackupEnabled, boolean msWindowsSystemStateBackupEnabled,
                          boolean shadowProtectBackupEnabled,
                          boolean mshypervBackupEnabled, long hypervVmQuota, boolean vmwareBackupEnabled, long vmwareVmQuota)
    {
        // The four settings missing from this signature get the same defaults as the no-argument
        // constructor: both quota types "GUESTVM", mobile off and mobile quota 0.
        this(msexchangeBackupEnabled, msexchangeDagQuota, 
                mssqlBackupEnabled, oracleBackupEnabled, lotusDominoBackupEnabled, lotusNotesBackupEnabled, mysqlBackupEnabled,
                inFileDeltaEnabled, shadowCopyEnabled,
                msexchangeMailboxBackupEnabled, exMailQuota,
                nasClientEnabled, deltaMergeEnabled, cdpEnabled,
                msWindowsSystemBackupEnabled, msWindowsSystemStateBackupEnabled, shadowProtectBackupEnabled,
                mshypervBackupEnabled, hypervVmQuota, vmwareBackupEnabled, vmwareVmQuota, "GUESTVM", "GUESTVM", false, 0L);
    }

    /**
     * The two type strings arrive VMware first, then Hyper-V, the reverse of the order the Hyper-V
     * and VMware flags and quotas take. Callers passing two different types must keep that order.
     * Both delegating constructors pass "GUESTVM" for each, so a swap there changes nothing.
     */
    public ModuleSettings(boolean msexchangeBackupEnabled, long msexchangeDagQuota,
                          boolean mssqlBackupEnabled, boolean oracleBackupEnabled, boolean lotusDominoBackupEnabled, boolean lotusNotesBackupEnabled, boolean mysqlBackupEnabled,
                          boolean inFileDeltaEnabled, boolean shadowCopyEnabled,
                          boolean msexchangeMailboxBackupEnabled, long exMailQuota,
                          boolean nasClientEnabled, boolean deltaMergeEnabled, boolean cdpEnabled,
                          boolean msWindowsSystemBackupEnabled, boolean msWindowsSystemStateBackupEnabled,
                          boolean shadowProtectBackupEnabled,
                          boolean mshypervBackupEnabled, long hypervVmQuota, boolean vmwareBackupEnabled, long vmwareVmQuota,
                          String vmwareVmQuotaType, String hypervVmQuotaType, boolean mobileEnabled, long mobileQuota)
    {
        // Java requires this call before the setters below. The name given here is the one
        // validate insists on.
        super("com.ixdaria.obx.cxp.cloud.ModuleSettings");

        // Each setter writes only its own key and reads no other setting, so every one of the 25
        // values is set exactly once here.
        setMSExchangeBackupEnabled(msexchangeBackupEnabled);
        setMSExchangeDAGServerQuota(msexchangeDagQuota);
        setMSSQLBackupEnabled(mssqlBackupEnabled);
        setOracleBackupEnabled(oracleBackupEnabled);
        setLotusDominoBackupEnabled(lotusDominoBackupEnabled);
        setLotusNotesBackupEnabled(lotusNotesBackupEnabled);
        setMySQLBackupEnabled(mysqlBackupEnabled);
        setInFileDeltaEnabled(inFileDeltaEnabled);
        setShadowCopyEnabled(shadowCopyEnabled);
        setMSExchangeMailboxBackupEnabled(msexchangeMailboxBackupEnabled);
        setMSExMailboxQuota(exMailQuota);
        setNasClientEnabled(nasClientEnabled);
        setDeltaMergeEnabled(deltaMergeEnabled);
        setCDPEnabled(cdpEnabled);
        setMSWindowsSystemBackupEnabled(msWindowsSystemBackupEnabled);
        setMSWindowsSystemStateBackupEnabled(msWindowsSystemStateBackupEnabled);
        setShadowProtectBackupEnabled(shadowProtectBackupEnabled);
        setMSHyperVBackupEnabled(mshypervBackupEnabled);
        setMSHyperVVMQuota(hypervVmQuota);
        setMSHypervVMQuotaType(hypervVmQuotaType);
        setVMwareBackupEnabled(vmwareBackupEnabled);
        setVMwareVMQuota(vmwareVmQuota);
        setVMwareVMQuotaType(vmwareVmQuotaType);
        setMobileEnabled(mobileEnabled);
        setMobileQuota(mobileQuota);
    }

    /**
     * Like every boolean getter in this class, a stored value that is not a boolean reads as
     * false. A damaged flag is reported as not enabled rather than raising an error.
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
     * Writes under msexchange-backup-enabled, the same string the getter above reads.
     */
    public void setMSExchangeBackupEnabled(boolean msexchangeBackupEnabled)
    {
        updateValue("msexchange-backup-enabled", msexchangeBackupEnabled);
    }

    /**
     * This key starts with ms-exchange- while the matching flag uses msexchange-. Each getter must
     * use exactly the string its own setter writes, not a name built from a common prefix.
     */
    public long getMSExchangeDAGServerQuota()
    {
        try
        {
            return getLongValue("ms-exchange-dag-svr-quota");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // Quota getters return 0 for a wrong-typed value, the same number the default
            // constructor stores.
            return 0L;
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

    public void setMSSQLBackupEnabled(boolean mssqlBackupEnabled)
    {
        updateValue("mssql-backup-enabled", mssqlBackupEnabled);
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

    public void setOracleBackupEnabled(boolean oracleBackupEnabled)
    {
        updateValue("oracle-backup-enabled", oracleBackupEnabled);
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

    public void setLotusDominoBackupEnabled(boolean lotusDominoBackupEnabled)
    {
        updateValue("lotus-domino-backup-enabled", lotusDominoBackupEnabled);
    }
    
        public boolean isLotusNotesBackupEnabled()
    {
        try
        {
            // Lotus Notes has a key of its own, apart from the Lotus Domino flag above. Setting
            // one leaves the other unchanged, and equals and toString check them separately.
            return getBooleanValue("lotus-notes-backup-enabled");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }

    public void setLotusNotesBackupEnabled(boolean lotusNotesBackupEnabled)
    {
        updateValue("lotus-notes-backup-enabled", lotusNotesBackupEnabled);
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

    public void setMySQLBackupEnabled(boolean mysqlBackupEnabled)
    {
        updateValue("mysql-backup-enabled", mysqlBackupEnabled);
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

    public void setInFileDeltaEnabled(boolean inFileDeltaEnabled)
    {
        updateValue("in-file-delta-enabled", inFileDeltaEnabled);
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

    public void setShadowCopyEnabled(boolean shadowCopyEnabled)
    {
        updateValue("shadow-copy-enabled", shadowCopyEnabled);
    }

    public boolean isMSExchangeMailboxBackupEnabled()
    {
        try
        {
            // This mailbox-level flag is independent of msexchange-backup-enabled. Either can be
            // on while the other is off, and its quota is kept under ms-ex-mailbox-quota.
            return getBooleanValue("ms-exchange-mailbox-backup-enabled");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }

    public void setMSExchangeMailboxBackupEnabled(boolean msexchangeMailboxBackupEnabled)
    {
        updateValue("ms-exchange-mailbox-backup-enabled", msexchangeMailboxBackupEnabled);
    }

    public long getMSExMailboxQuota()
    {
        try
        {
            return getLongValue("ms-ex-mailbox-quota");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return 0L;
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

    public void setNasClientEnabled(boolean nasClientEnabled)
    {
        updateValue("nas-client-enabled", nasClientEnabled);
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

    public void setDeltaMergeEnabled(boolean deltaMergeEnabled)
    {
        updateValue("delta-merge-enabled", deltaMergeEnabled);
    }

    public boolean isCDPEnabled()
    {
        try
        {
            // CDP, in-file delta and delta merge are three separate flags, and nothing here makes
            // one depend on another.
            return getBooleanValue("cdp-enabled");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }

    public void setCDPEnabled(boolean cdpEnabled)
    {
        updateValue("cdp-enabled", cdpEnabled);
    }

    public boolean isMSWindowsSystemBackupEnabled()
    {
        try
        {
            // The key drops the MS that the method names carry. Renaming the methods leaves the
            // stored string alone, but changing the string makes values kept under the old key
            // unreachable through these getters.
            return getBooleanValue("windows-system-backup-enabled");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }

    public void setMSWindowsSystemBackupEnabled(boolean enable)
    {
        updateValue("windows-system-backup-enabled", enable);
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

    public void setMSWindowsSystemStateBackupEnabled(boolean enable)
    {
        updateValue("windows-system-state-backup-enabled", enable);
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

    public void setShadowProtectBackupEnabled(boolean enable)
    {
        updateValue("shadow-protect-backup-enabled", enable);
    }
    
    /**
     * Hyper-V has three related values: this flag, a quota under ms-hyperv-vm-quota and a quota
     * type. Each is set and compared on its own, so a non-zero quota can be stored while the flag
     * is false.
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

    public void setMSHyperVBackupEnabled(boolean enable)
    {
        updateValue("mshyperv-backup-enabled", enable);
    }

    public long getMSHyperVVMQuota()
    {
        try
        {
            return getLongValue("ms-hyperv-vm-quota");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return 0L;
        }
    }

    public void setMSHyperVVMQuota(long quota)
    {
        updateValue("ms-hyperv-vm-quota", quota);
    }
    
    /**
     * Note the spelling MSHyperv in this name against MSHyperV in the flag and quota methods. The
     * constructor and equals call it by this exact name.
     */
    public String getMSHypervVMQuotaType()
    {
    	try
        {
            return getStringValue("ms-hyperv-vm-quota-type");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // A wrong-typed value reads as "GUESTVM", the same default the constructors pass, not
            // the empty string that MSSQLSettings' string getters return.
            return "GUESTVM";
        }
    }
    
    /**
     * No check limits the value to "GUESTVM", so whatever string is passed is handed to
     * updateValue as given.
     */
    public void setMSHypervVMQuotaType(String type)
    {
        updateValue("ms-hyperv-vm-quota-type", type);
    }
    
    /**
     * VMware follows the same three-value layout as Hyper-V: flag, quota under vmware-vm-quota and
     * a quota type, each independent of the others.
     */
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

    public void setVMwareBackupEnabled(boolean enable)
    {
        updateValue("vmware-backup-enabled", enable);
    }

    public long getVMwareVMQuota()
    {
        try
        {
            return getLongValue("vmware-vm-quota");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return 0L;
        }
    }

    public void setVMwareVMQuota(long quota)
    {
        updateValue("vmware-vm-quota", quota);
    }
    
    public String getVMwareVMQuotaType()
    {
        try
        {
            return getStringValue("vmware-vm-quota-type");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // Falls back to "GUESTVM" for a wrong-typed value, matching the constructors' default
            // for this type.
            return "GUESTVM";
        }
    }

    public void setVMwareVMQuotaType(String type)
    {
        updateValue("vmware-vm-quota-type", type);
    }
    
    /**
     * The mobile flag and mobile quota were the last two settings added to the widest constructor.
     * Both default to off and 0 in the shorter ones.
     */
    public boolean isMobileEnabled()
    {
        try
        {
            return getBooleanValue("mobile-enabled");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }
    
    public void setMobileEnabled(boolean mobileEnabled)
    {
        updateValue("mobile-enabled", mobileEnabled);
    }

    public long getMobileQuota()
    {
        try
        {
            return getLongValue("mobile-quota");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return 0L;
        }
    }

    /**
     * Any long is accepted, negative ones included. Neither this setter nor validate bounds it.
     */
    public void setMobileQuota(long quota)
    {
        updateValue("mobile-quota", quota);
    }

    /**
     * Only the key name is checked. No flag, quota or quota type is examined, so a negative quota
     * or an unusual type string still passes.
     */
    public void validate() throws SettingException
    {
        // Check Key Name
        if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.ModuleSettings"))
        {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.ModuleSettings");
        }

    }

    public boolean equals(Object obj)
    {
        // Unlike the MSSQLSettings and Windows settings classes, this equals does not call
        // super.equals. Two objects are equal when all 25 values read through the getters match.
        // Because the getters turn wrong-typed values into defaults, an object storing 0 under
        // mobile-quota and one storing a non-long value there match on that setting.
        if (!(obj instanceof ModuleSettings))
        {
            return false;
        }

        ModuleSettings thatObj = (ModuleSettings) obj;

        if (isMSExchangeBackupEnabled() != thatObj.isMSExchangeBackupEnabled())
        {
            return false;
        }

        if (getMSExchangeDAGServerQuota() != thatObj.getMSExchangeDAGServerQuota())
        {
            return false;
        }

        if (isMSSQLBackupEnabled() != thatObj.isMSSQLBackupEnabled())
        {
            return false;
        }

        if (isOracleBackupEnabled() != thatObj.isOracleBackupEnabled())
        {
            return false;
        }

        if (isLotusDominoBackupEnabled() != thatObj.isLotusDominoBackupEnabled())
        {
            return false;
        }
        
        if(isLotusNotesBackupEnabled() != thatObj.isLotusNotesBackupEnabled())
        {
            return false;
        }

        if (isMySQLBackupEnabled() != thatObj.isMySQLBackupEnabled())
        {
            return false;
        }

        if (isInFileDeltaEnabled() != thatObj.isInFileDeltaEnabled())
        {
            return false;
        }

        if (isShadowCopyEnabled() != thatObj.isShadowCopyEnabled())
        {
            return false;
        }

        if (isMSExchangeMailboxBackupEnabled() != thatObj.isMSExchangeMailboxBackupEnabled())
        {
            return false;
        }

        if (getMSExMailboxQuota() != thatObj.getMSExMailboxQuota())
        {
            return false;
        }

        if (isNasClientEnabled() != thatObj.isNasClientEnabled())
        {
            return false;
        }

        if (isDeltaMergeEnabled() != thatObj.isDeltaMergeEnabled())
        {
            return false;
        }

        if (isCDPEnabled() != thatObj.isCDPEnabled())
        {
            return false;
        }

        if (isMSWindowsSystemBackupEnabled() != thatObj.isMSWindowsSystemBackupEnabled())
        {
            return false;
        }

        if (isMSWindowsSystemStateBackupEnabled() != thatObj.isMSWindowsSystemStateBackupEnabled())
        {
            return false;
        }

        if (isShadowProtectBackupEnabled() != thatObj.isShadowProtectBackupEnabled())
        {
            return false;
        }

        if (isMSHyperVBackupEnabled() != thatObj.isMSHyperVBackupEnabled())
        {
            return false;
        }

        if (getMSHyperVVMQuota() != thatObj.getMSHyperVVMQuota())
        {
            return false;
        }
        
        if (isVMwareBackupEnabled() != thatObj.isVMwareBackupEnabled())
        {
            return false;
        }

        if (getVMwareVMQuota() != thatObj.getVMwareVMQuota())
        {
            return false;
        }
        
        // The two type strings go through StringUtil.isEqual, because != on strings would compare
        // references only.
        if (!StringUtil.isEqual(getVMwareVMQuotaType(), thatObj.getVMwareVMQuotaType()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(getMSHypervVMQuotaType(), thatObj.getMSHypervVMQuotaType()))
        {
            return false;
        }
        
        if (isMobileEnabled() != thatObj.isMobileEnabled())
        {
            return false;
        }
        
        if (getMobileQuota() != thatObj.getMobileQuota())
        {
            return false;
        }
        
        return true;
    }

    public String toString()
    {
        // Every value is read through its getter, so wrong-typed values print as their defaults.
        // The Hyper-V quota type is printed before the VMware one.
        return "Module Settings: Enabled MS Exchange Server Backup = " + isMSExchangeBackupEnabled() + ", MS Exchange Server Quota = " + getMSExchangeDAGServerQuota() +
                    ", Enabled MS SQL Server Backup  = " + isMSSQLBackupEnabled() + ", Enabled Oracle Database Server Backup = " + isOracleBackupEnabled() + ", Enabled Lotus Domino Backup = " + isLotusDominoBackupEnabled() + ", Enabled Lotus Notes Backup = " + isLotusNotesBackupEnabled() + 
                    ", Enabled MySQL Database Server Backup = " + isMySQLBackupEnabled() + 
                    ", Enabled In-File Delta = " + isInFileDeltaEnabled() + ", Enabled Volume Shadow Copy = " + isShadowCopyEnabled() + 
                    ", Enabled MS Exchange Mailbox Level Backup = " + isMSExchangeMailboxBackupEnabled() + ", MS Exchange Mailbox Quota = " + getMSExMailboxQuota() + ", Enabled NAS Client = " + isNasClientEnabled() + 
                    ", Enabled Delta Merge = " + isDeltaMergeEnabled() + ", Enabled CDP = " + isCDPEnabled() + ", Enabled MS Windows System Backup = " + isMSWindowsSystemBackupEnabled() + 
                    ", Enabled MS Windows System State Backup = " + isMSWindowsSystemStateBackupEnabled() +  ", Enabled ShadowProtect System Backup = " + isShadowProtectBackupEnabled() + 
                    ", Enabled MS Windows Hyper-V Backup = " + isMSHyperVBackupEnabled() + ", MS Windows Hyper-V VM quota = " + getMSHyperVVMQuota() +  ", Enabled VMware VM Backup = " + isVMwareBackupEnabled() + 
                    ", VMware VM quota = " + getVMwareVMQuota() + ", Hyper-V VM quota type = " + getMSHypervVMQuotaType() + ", VMware VM quota type = " + getVMwareVMQuotaType() +  
                    ", Enabled Mobile = " + isMobileEnabled() + ", Mobile quota = " + getMobileQuota();
    }

    public ModuleSettings clone()
    {
        // Builds a default instance and lets the overload below copy this object's values into it.
        return this.clone(new ModuleSettings());
    }

    // Copies this object's values into the given object without checking its exact class
    public ModuleSettings clone(ModuleSettings baseObj)
    {
        // A null target falls back to a fresh default instance through clone(). Otherwise the
        // object passed in is filled and returned itself, so the caller's object is changed in
        // place.
        if (baseObj == null)
        {
            return clone();
        }
        
        ModuleSettings target = (ModuleSettings) baseObj;
        
        super.clone(target);
        
        return target;
    }
}
