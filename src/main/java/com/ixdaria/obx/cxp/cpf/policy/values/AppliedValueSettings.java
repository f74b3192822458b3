/*
 * Holds the applied settings of one policy value: ID, name, version, OS, type, mode and backup
 * mode as named values, plus ModuleSettings subkeys that switch modules on or off. Each string
 * getter turns a wrongly typed value into an empty string. isMatch treats an empty saved OS,
 * version, backup mode or module name as matching any criterion of that kind. The isX methods and
 * setAppliedModule work by module name, and the first entry with that name decides. Deprecated
 * accessors keep module IDs as numbered applied-module-N values, apart from the subkeys.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.IConstant$Version;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class AppliedValueSettings extends AbstractValueSettings
{
    /**
     * Every string field is blank except type, which is DEFAULT, and mode, which is OVERRIDE. The
     * module list is empty, so isMatch accepts any OS, version or backup mode but no module.
     */
    public AppliedValueSettings()
    {
        this("",
                "",
                new ArrayList<ModuleSettings>(),
                "",
                "",
                AbstractValueSettings.ValueType.DEFAULT.getName(),
                AbstractValueSettings.ValueMode.OVERRIDE.getName(),
                "");
    }

    /**
     * Each setter writes one named value. A null module list stores no modules, because
     * setAppliedModuleSettingsList returns early on null.
     */
    public AppliedValueSettings(String id, String name, ArrayList<ModuleSettings> appliedModuleSettingsList, String version, String os, String type, String mode, String backupMode)
    {
        super(AppliedValueSettings.class.getCanonicalName());

        setID(id);
        setName(name);
        setAppliedModuleSettingsList(appliedModuleSettingsList);
        setVersion(version);
        setOS(os);
        setType(type);
        setMode(mode);
        setBackupMode(backupMode);
    }

    /**
     * The 007 form (callers hand any List of modules, e.g. PolicyUtil.createModules): the modules
     * are stored as by the ArrayList constructor.
     */
    public AppliedValueSettings(String id, String name, java.util.List<ModuleSettings> appliedModuleSettingsList, String version, String os, String type, String mode, String backupMode)
    {
        // Passing null through avoids new ArrayList(null), which would throw. The ArrayList
        // argument selects the more specific constructor, so this call does not recurse.
        this(id, name, appliedModuleSettingsList == null ? null : new ArrayList<ModuleSettings>(appliedModuleSettingsList), version, os, type, mode, backupMode);
    }

    /**
     * getID is inherited. equals, toString and AbstractSettingsList's ID lookups read this value
     * back.
     */
    public void setID(String id)
    {
        updateValue("id", id);
    }

    public String getName()
    {
        try
        {
            return getStringValue("name");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setName(String name)
    {
        updateValue("name", name);
    }

    /**
     * Reads applied-module-1, applied-module-2 and so on, stopping at the first index whose value
     * is null. With "x" and "y" stored at 1 and 2 and nothing at 3, the result is [x, y]. A
     * wrongly typed value ends the walk and keeps what was read.
     */
    @Deprecated
    public ArrayList<String> getAppliedModuleIDList()
    {
        ArrayList<String> list = new ArrayList<>();

        try
        {
            for (int i = 1; ; ++i)
            {
                String moduleID = getStringValue("applied-module-" + i);
                if (moduleID == null) break;

                list.add(moduleID);
            }
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }

        return list;
    }

    /**
     * Walks the same numbering from 1 and removes each value, stopping at the first null, so
     * values after a gap stay.
     */
    @Deprecated
    public void removeAllAppliedModuleIDList()
    {
        try
        {
            for (int i = 1; ; ++i)
            {
                String moduleID = getStringValue("applied-module-" + i);
                if (moduleID == null) break;

                removeValue("applied-module-" + i);
            }
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
    }

    /** The same write for a List (cbs.core.pol.ValuesManager collects the IDs in a List). */
    @Deprecated
    public void setAppliedModuleIDList(List<String> list)
    {
        // list must not be null, since copying it into an ArrayList would throw
        // NullPointerException.
        setAppliedModuleIDList(new ArrayList<String>(list));
    }

    @Deprecated
    @com.fasterxml.jackson.annotation.JsonSetter // the JSON parser's setter of the two, as setAppliedModuleSettingsList's
    public void setAppliedModuleIDList(ArrayList<String> list)
    {
        // Writes from index 1, so [a, b] becomes applied-module-1 = a and applied-module-2 = b.
        // Values stored above list.size() are not touched; removeAllAppliedModuleIDList clears
        // them. A null list throws on size().
        for (int i = 0; i < list.size(); ++i)
        {
            String moduleID = list.get(i);
            updateValue("applied-module-" + (i + 1), moduleID);
        }
    }

    /**
     * A wrongly typed version reads as empty, and isMatch then accepts any version.
     */
    public String getVersion()
    {
        try
        {
            return getStringValue("version");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setVersion(String version)
    {
        updateValue("version", version);
    }

    public String getOS()
    {
        try
        {
            return getStringValue("os");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setOS(String os)
    {
        updateValue("os", os);
    }

    public String getType()
    {
        try
        {
            return getStringValue("type");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setType(String type)
    {
        updateValue("type", type);
    }

    public String getMode()
    {
        try
        {
            return getStringValue("mode");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setMode(String mode)
    {
        updateValue("mode", mode);
    }

    /**
     * Stored under "backup-mode"; an empty value matches every backup-mode criterion.
     */
    public String getBackupMode()
    {
        try
        {
            return getStringValue("backup-mode");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setBackupMode(String backupMode)
    {
        updateValue("backup-mode", backupMode);
    }

    // -------------------------------------------------------------------. appliedModuleSettingsList

    protected boolean instanceofModuleSetting(Key sk)
    {
        return sk instanceof ModuleSettings;
    }

    /**
     * The list is new on each call, but its elements are the key objects that getSubKeys returned,
     * only cast. A missing namespace or a null result gives an empty list.
     */
    public ArrayList<ModuleSettings> getAppliedModuleSettingsList()
    {
        ArrayList<? extends Key> keys;

        try
        {
            keys = getSubKeys(getModuleSettingsNamespace());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return new ArrayList<ModuleSettings>();
        }

        if (keys == null) return new ArrayList<ModuleSettings>();

        ArrayList<ModuleSettings> list = new ArrayList<>();

        for (Key key : keys)
        {
            if (!instanceofModuleSetting(key)) continue;

            list.add((ModuleSettings) key);
        }

        return list;
    }

    /** The same store for a List (cbs.core.pol.ValuesManager builds the module list as a List); null leaves the modules unchanged. */
    public void setAppliedModuleSettingsList(List<ModuleSettings> list)
    {
        setAppliedModuleSettingsList(list == null ? null : new ArrayList<ModuleSettings>(list));
    }

    @com.fasterxml.jackson.annotation.JsonSetter // the JSON parser's setter of the two (UpdatePolicyGroup reads a policy back from JSON)
    public void setAppliedModuleSettingsList(ArrayList<ModuleSettings> list)
    {
        // Old module subkeys under getModuleSettingsNamespace are removed before the new list is
        // stored. A missing namespace is not an error.
        if (list == null) return; // no need to execute code below

        try
        {
            removeSubKeys(getModuleSettingsNamespace());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            // ignore it when not found
        }

        setSubKeys(list);
    }

    /**
     * No duplicate check here. setAppliedModule is the path that updates an existing entry by name
     * instead of adding a second one.
     */
    public void addAppliedModuleSettings(ModuleSettings moduleSettings)
    {
        if (moduleSettings == null) return; // no need to execute code below

        addSubKey(moduleSettings);
    }

    public void removeAppliedModuleSettings(ModuleSettings moduleSettings)
    {
        if (moduleSettings == null) return; // no need to execute code below

        removeSubKey(moduleSettings);
    }

    /**
     * Removes by ModuleSettings' canonical name directly, not through getModuleSettingsNamespace;
     * the two differ only if a subclass overrides the namespace.
     */
    public void removeAppliedModuleSettingsList()
    {
        try
        {
            removeSubKeys(ModuleSettings.class.getCanonicalName());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
        }
    }

    // -------------------------------------------------------------------` appliedModuleSettingsList

    protected String getModuleSettingsNamespace()
    {
        return ModuleSettings.class.getCanonicalName();
    }

    /**
     * Only the first entry with this name decides, returning its enable flag. With entries ("a",
     * off) and ("a", on), "a" gives false. A null or absent name gives false.
     */
    private boolean isMatchModule(final String moduleName)
    {
        boolean isMatch = false;

        if (moduleName == null) return isMatch;

        ArrayList<ModuleSettings> list = getAppliedModuleSettingsList();

        for (ModuleSettings ms : list)
        {
            if (ms.getName().equals(moduleName))
            {
                isMatch = ms.isEnable();
                break;
            }
        }

        return isMatch;
    }

    @JsonIgnore
    public boolean isFile()
    {
        return isMatchModule(IConstant$Module.FILE.getName());
    }

    @JsonIgnore
    public boolean isDomino()
    {
        return isMatchModule(IConstant$Module.DOMINO.getName());
    }

    @JsonIgnore
    public boolean isNotes()
    {
        return isMatchModule(IConstant$Module.NOTES.getName());
    }

    @JsonIgnore
    public boolean isMsExServer()
    {
        return isMatchModule(IConstant$Module.MSEXCHANGE.getName());
    }

    @JsonIgnore
    public boolean isMsExMail()
    {
        return isMatchModule(IConstant$Module.MSEXCHANGE_MAIL.getName());
    }

    @JsonIgnore
    public boolean isMssql()
    {
        return isMatchModule(IConstant$Module.MSSQL.getName());
    }

    @JsonIgnore
    public boolean isMysql()
    {
        return isMatchModule(IConstant$Module.MYSQL.getName());
    }

    @JsonIgnore
    public boolean isOracle()
    {
        return isMatchModule(IConstant$Module.ORACLE_DB.getName());
    }

    @JsonIgnore
    public boolean isShadowProtect()
    {
        return isMatchModule(IConstant$Module.SHADOWPROTECT_BARE_METAL.getName());
    }

    @JsonIgnore
    public boolean isWinSysBkp()
    {
        return isMatchModule(IConstant$Module.MSWINSERVER2008_BARE_METAL.getName());
    }

    @JsonIgnore
    public boolean isWinSysStateBkp()
    {
        return isMatchModule(IConstant$Module.SYS_STATE.getName());
    }

    @JsonIgnore
    public boolean isVmware()
    {
        return isMatchModule(IConstant$Module.VMWARE.getName());
    }

    @JsonIgnore
    public boolean isMsHyperV()
    {
        return isMatchModule(IConstant$Module.MSVM.getName());
    }

    @JsonIgnore
    public boolean isCloudFile()
    {
        return isMatchModule(IConstant$Module.CLOUD_FILE.getName());
    }

    @JsonIgnore
    public boolean isOffice365()
    {
        return isMatchModule(IConstant$Module.OFFICE365_EXCHANGE_ONLINE.getName());
    }

    @JsonIgnore
    public boolean isLinuxBareMetal()
    {
        return isMatchModule(IConstant$Module.LINUX_BARE_METAL.getName());
    }

    @JsonIgnore
    public boolean isTibero()
    {
        return isMatchModule(IConstant$Module.TIBERO_DB.getName());
    }

    /**
     * A null module is ignored. If an entry already has this name, its flag is changed in place,
     * with no write back. Otherwise a new ModuleSettings is appended.
     */
    @JsonIgnore
    public void setAppliedModule(IConstant$Module module, boolean enable)
    {
        if (module == null) return; // no need to execute code below

        ArrayList<ModuleSettings> moduleSettingsArrayList = getAppliedModuleSettingsList();

        for (ModuleSettings moduleSettings : moduleSettingsArrayList)
        {
            if (moduleSettings.getName().equals(module.getName()))
            {
                moduleSettings.setEnable(enable);
                return;
            }
        }

        addAppliedModuleSettings(new ModuleSettings(module.getName(), enable));
    }

    @Override
    public void validate() throws SettingException
    {
        // Rejects a key whose name is not this class's canonical name.
        if (!getKeyName().equals(AppliedValueSettings.class.getCanonicalName()))
            throw new SettingException("Namespace must be " + AppliedValueSettings.class.getCanonicalName());
    }

    @Override
    public boolean equals(Object o)
    {
        // Compares all seven string fields and the module list. The deprecated applied-module-N
        // values are not compared.
        if (!(o instanceof AppliedValueSettings)) return false;

        AppliedValueSettings appliedValueSetting = (AppliedValueSettings) o;

        if (!StringUtil.isEqual(getID(), appliedValueSetting.getID())) return false;
        if (!StringUtil.isEqual(getName(), appliedValueSetting.getName())) return false;
        if (!StringUtil.isEqual(getVersion(), appliedValueSetting.getVersion())) return false;
        if (!StringUtil.isEqual(getOS(), appliedValueSetting.getOS())) return false;
        if (!StringUtil.isEqual(getType(), appliedValueSetting.getType())) return false;
        if (!StringUtil.isEqual(getMode(), appliedValueSetting.getMode())) return false;
        if (!ListUtil.isEqual(getAppliedModuleSettingsList(), appliedValueSetting.getAppliedModuleSettingsList())) return false;
        if (!StringUtil.isEqual(getBackupMode(), appliedValueSetting.getBackupMode())) return false;

        return true;
    }

    @Override
    public String toString()
    {
        return "Applied Value Settings: ID = " + getID()
                + ", Name = " + getName()
                + ", Version = " + getVersion()
                + ", Backup Mode = " + getBackupMode()
                + ", OS = " + getOS()
                + ", Value Type = " + getType()
                + ", Value Mode = " + getMode()
                + ", Applied Module Settings List = [" + ListUtil.toString(getAppliedModuleSettingsList()) + "]";
    }

    @Override
    public AppliedValueSettings clone()
    {
        return clone(new AppliedValueSettings());
    }

    /**
     * A null target falls back to a fresh blank instance. Otherwise the parent clone fills out,
     * and that same object is returned.
     */
    public AppliedValueSettings clone(AppliedValueSettings out)
    {
        if (out == null) return clone();

        super.clone(out);

        return out;
    }

    // null or empty saved settings are treated as a match
    @Override
    public boolean isMatch(IMatch.Criteria criteria)
    {
        // Any criteria object other than Policy$Criteria never matches.
        if (!(criteria instanceof Policy$Criteria)) return false;

        Policy$Criteria searchCriteria = (Policy$Criteria) criteria;

        // An OS criterion of ALL matches anything. Otherwise a saved "" matches, so a saved ""
        // with criterion "x" is true, while a saved "y" with "x" is false.
        if (AbstractValueSettings.CriteriaType.OS.getName().equals(searchCriteria.getType()))
        {
            if (IConstant$OS.ALL.getName().equals(searchCriteria.getValue())) return true;

            String osSettings = getOS();

            // If the saved setting is blank, it is deemed to be a 'default setting', supplied when object was created
            return ("".equals(osSettings)) || StringUtil.isEqual(osSettings, searchCriteria.getValue());
        }
        else if (AbstractValueSettings.CriteriaType.MODULE.getName().equals(searchCriteria.getType()))
        {
            // With no module entries the loop never runs and the result is false, even for ALL. A
            // disabled entry matches only when its name is empty.
            ArrayList<ModuleSettings> modules = getAppliedModuleSettingsList();

            for (ModuleSettings ms : modules)
            {
                if (IConstant$Module.ALL.getName().equals(searchCriteria.getValue())) return true;

                String module = ms.getName();

                // If the saved setting is blank, it is deemed to be a 'default setting', supplied when object was created
                if ("".equals(module)) return true;    // means default accept all

                if (ms.isEnable() && StringUtil.isEqual(module, searchCriteria.getValue())) return true;
            }

            return false;
        }
        else if (AbstractValueSettings.CriteriaType.TYPE.getName().equals(searchCriteria.getType()))
        {
            // There is no blank wildcard here: the saved type must equal the criterion value.
            return StringUtil.isEqual(getType(), searchCriteria.getValue());
        }
        else if (AbstractValueSettings.CriteriaType.VERSION.getName().equals(searchCriteria.getType()))
        {
            // Same rule as OS: ALL or a blank saved version matches, and otherwise the values must
            // be equal.
            if (IConstant$Version.ALL.getName().equals(searchCriteria.getValue())) return true;

            String version = getVersion();

            // If the saved setting is blank, it is deemed to be a 'default setting', supplied when object was created
            return ("".equals(version)) || StringUtil.isEqual(version, searchCriteria.getValue());
        }
        else if (AbstractValueSettings.CriteriaType.BACKUP_MODE.getName().equals(searchCriteria.getType()))
        {
            // A null backup mode also counts as the default and matches.
            String backupMode = getBackupMode();

            // If the saved setting is blank, it is deemed to be a 'default setting', supplied when object was created
            return ((backupMode == null) || ("".equals(backupMode)) || StringUtil.isEqual(backupMode, searchCriteria.getValue()));
        }

        return true; // indicate this class not support the criteria hence, must return true
    }

}
