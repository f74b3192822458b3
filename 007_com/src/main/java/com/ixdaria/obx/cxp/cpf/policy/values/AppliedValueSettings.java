/*
 * Holds one applied-value policy entry: each field (name, version, OS, type, mode, backup mode,
 * destination) lives as a named string value in the inherited value store, and the modules it
 * applies to live as ModuleSettings sub-keys. Each getter wraps getStringValue and returns an
 * empty string when the stored value has the wrong type. The module predicates search the sub-key
 * list for a module name and report its enable flag. isMatch tests a Policy$Criteria against the
 * one field its key selects, treating most empty fields as wildcards. The deprecated methods
 * handle an older layout of numbered "applied-module-N" string values.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Version;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class AppliedValueSettings extends AbstractValueSettings
{

	public AppliedValueSettings()
	{
		// Defaults: empty strings for every text field, no modules, the DEFAULT type name and the
		// OVERRIDE mode name.
		this("", "", new LinkedList<ModuleSettings>(), "", "", ValueType.DEFAULT.getName(),
				ValueMode.OVERRIDE.getName(), "", "");
	}

	public AppliedValueSettings(final String id, final String name, final List<ModuleSettings> moduleSettingsList, final String version, final String os, final String type,
			final String mode, final String backupMode, final String destination)
	{
		// Destination is written last, after the eight-argument constructor has stored every other
		// field.
		this(id, name, moduleSettingsList, version, os, type, mode, backupMode);

		setDestination(destination);
	}

	public AppliedValueSettings(final String id, final String name, final List<ModuleSettings> moduleSettingsList, final String version, final String os, final String type,
			final String mode, final String backupMode)
	{
		// The fully qualified name of this class goes to the parent constructor.
		super(CLASSNAME);

		setID(id, false);

		setName(name);

		// Modules are stored as sub-keys, not as string values like the other fields.
		setAppliedModuleSettingsList(moduleSettingsList);

		setVersion(version);

		setOS(os);

		setType(type);

		setMode(mode);

		setBackupMode(backupMode);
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
	 * Reads "applied-module-1", "applied-module-2" and so on, stopping at the first label that
	 * yields null, so a gap ends the scan: values at 1, 2 and 4 give two IDs. A wrong-typed value
	 * also ends it, and the IDs gathered so far are still returned.
	 */
	@Deprecated
	@JsonIgnore
	public ArrayList<String> getAppliedModuleIDList()
	{
		ArrayList<String> moduleIDList = new ArrayList<>();

		String name = "applied-module-" + 1;

		int i = 1; // Note: i is the start label number

		try
		{
			while (true)
			{
				String moduleID = getStringValue(name);

				if (moduleID == null)
				{
					break;
				}

				moduleIDList.add(moduleID);

				// Pre-increment moves to the next label before building it: after reading label 1,
				// i becomes 2 and the key is "applied-module-2".
				name = "applied-module-" + ++i;
			}
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			//Do nothing
		}

		return moduleIDList;
	}

	@Deprecated
	@JsonIgnore
	public void removeAllAppliedModuleIDList()
	{
		// Passes no value list for the "applied-module-" prefix.
		setPrefixValues(null, "applied-module-");
	}

	@Deprecated
	@JsonIgnore
	public void setAppliedModuleIDList(ArrayList<String> moduleIDList)
	{
		ArrayList valueList = new ArrayList(moduleIDList.size());

		for (int i = 0; i < moduleIDList.size(); i++)
		{
			String moduleID = moduleIDList.get(i);

			// Each value is built with the bare prefix as its name; the list goes to
			// setPrefixValues together with that prefix.
			StringValue stringValue = new StringValue("applied-module-", moduleID);

			valueList.add(stringValue);
		}

		setPrefixValues(valueList, "applied-module-");
	}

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

	public String getDestination()
	{
		try
		{
			return getStringValue("destination");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDestination(String destination)
	{
		updateValue("destination", destination);
	}

	public List<ModuleSettings> getAppliedModuleSettingsList()
	{
		// Returns the sub-keys of type ModuleSettings; equals, toString, the module predicates and
		// isMatch all read modules through this call.
		return getSubKeys(ModuleSettings.class);
	}

	public void setAppliedModuleSettingsList(List<ModuleSettings> valueList)
	{
		// The type is given as a class-name string that names ModuleSettings.
		setSubKeys(valueList, "com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings");
	}

	public void addAppliedModuleSettings(ModuleSettings key)
	{
		// A null module is ignored instead of being added as a sub-key.
		if (key == null)
		{
			return;
		}

		addSubKey(key);
	}

	public void removeAppliedModuleSettings(ModuleSettings key)
	{
		// A null argument leaves the list unchanged.
		if (key == null)
		{
			return;
		}

		removeSubKeys(key);
	}

	public void removeAppliedModuleSettingsList()
	{
		removeSubKeys(ModuleSettings.class);
	}

	/**
	 * The first module whose name equals str decides the result: its enable flag is returned and
	 * later entries are not checked. With entries [FILE disabled, FILE enabled], a FILE lookup
	 * gives false. A null str, or a name with no match, also gives false.
	 */
	private boolean isMatchModule(String str)
	{
		boolean rtn = false;

		if (str == null)
		{
			return rtn;
		}

		for (ModuleSettings obj : getAppliedModuleSettingsList())
		{
			if (obj.getName().equals(str))
			{
				rtn = obj.isEnable();

				break;
			}
		}

		return rtn;
	}

	@JsonIgnore
	public boolean isFile()
	{
		return isMatchModule(IConstant$Module.FILE.getName());
	}

	@JsonIgnore
	public boolean isLinuxBareMetal()
	{
		return isMatchModule(IConstant$Module.LINUX_BARE_METAL.getName());
	}

	@JsonIgnore
	public boolean isPostgresql()
	{
		return isMatchModule(IConstant$Module.POSTGRESQL.getName());
	}

	@JsonIgnore
	public boolean isProxmoxVE()
	{
		return isMatchModule(IConstant$Module.PROXMOX_VE.getName());
	}

	@JsonIgnore
	public boolean isTibero()
	{
		return isMatchModule(IConstant$Module.TIBERO_DB.getName());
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
	public boolean isMariaDB()
	{
		return isMatchModule(IConstant$Module.MARIADB.getName());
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
	public boolean isGoogleWorkspace()
	{
		return isMatchModule(IConstant$Module.GOOGLE_WORKSPACE.getName());
	}

	/**
	 * Sets the flag on the first module with a matching name and returns. A new ModuleSettings is
	 * added only when no entry has that name, so calling twice for one module leaves one entry. A
	 * null module does nothing.
	 */
	@JsonIgnore
	public void setAppliedModule(IConstant$Module module, boolean blnEnable)
	{
		if (module == null)
		{
			return;
		}

		for (ModuleSettings ms : getAppliedModuleSettingsList())
		{
			if (ms.getName().equals(module.getName()))
			{
				ms.setEnable(blnEnable);

				return;
			}
		}

		addAppliedModuleSettings(new ModuleSettings(module.getName(), blnEnable));
	}

	@Override
	public boolean equals(Object value)
	{
		// The instanceof check also admits subclasses and rejects null.
		if (!(value instanceof AppliedValueSettings))
		{
			return false;
		}

		AppliedValueSettings compValueSettings = (AppliedValueSettings) value;

		if (!StringUtil.isEqual(getID(), compValueSettings.getID()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getName(), compValueSettings.getName()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getVersion(), compValueSettings.getVersion()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getOS(), compValueSettings.getOS()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getType(), compValueSettings.getType()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getMode(), compValueSettings.getMode()))
		{
			return false;
		}

		// The module list is compared as a whole through ListUtil, in the middle of the string
		// field checks.
		if (!ListUtil.equalsNullable(getAppliedModuleSettingsList(), compValueSettings.getAppliedModuleSettingsList()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getBackupMode(), compValueSettings.getBackupMode()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getDestination(), compValueSettings.getDestination()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Applied Value Settings: ID = " + getID() + //
				", Name = " + getName() + //
				", Version = " + getVersion() + //
				", Backup Mode = " + getBackupMode() + //
				", OS = " + getOS() + //
				", Value Type = " + getType() + //
				", Value Mode = " + getMode() + //
				", Destination = " + getDestination() + //
				", Applied Module Settings List = [" + ListUtil.listToString(getAppliedModuleSettingsList()) + "]";
	}

	@Override
	public AppliedValueSettings clone()
	{
		// Copies this object's contents into a fresh default-constructed instance via the
		// inherited clone(IKey).
		return (AppliedValueSettings) clone(new AppliedValueSettings());
	}

	@Override
	public AppliedValueSettings copy(IKey key)
	{
		// A null source falls back to clone(); a source of any other type throws
		// IllegalArgumentException before the parent copy runs.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof AppliedValueSettings))
		{
			throw new IllegalArgumentException("[AppliedValueSettings.copy] Incompatible type, AppliedValueSettings object is required.");
		}

		return (AppliedValueSettings) super.copy(key);
	}

	@Override
	public boolean isMatch(IMatch.Criteria criteria)
	{
		// Criteria of any type other than Policy$Criteria never match.
		if (!(criteria instanceof Policy$Criteria))
		{
			return false;
		}

		final Policy$Criteria pc = (Policy$Criteria) criteria;

		if (CriteriaType.OS.getName().equals(pc.getKey()))
		{
			// An ALL value matches whatever OS is stored; an empty stored OS matches any value.
			// With OS "" and criteria value "X" the result is true; with OS "A" and value "B" it
			// falls through to false.
			if (IConstant$OS.ALL.getName().equals(pc.getValue()))
			{
				return true;
			}

			String os = getOS();

			if ("".equals(os) || StringUtil.isEqual(os, pc.getValue()))
			{
				return true;
			}
		}
		else if (CriteriaType.MODULE.getName().equals(pc.getKey()))
		{
			// With an empty module list the loop body never runs, so even the ALL value gives
			// false here.
			for (ModuleSettings ms : getAppliedModuleSettingsList())
			{
				if (IConstant$Module.ALL.getName().equals(pc.getValue()))
				{
					return true;
				}

				String moduleName = ms.getName();

				// a module without a name matches any module criteria
				if ("".equals(moduleName) || (ms.isEnable() && StringUtil.isEqual(moduleName, pc.getValue())))
				{
					return true;
				}
			}
		}
		else if (CriteriaType.TYPE.getName().equals(pc.getKey()))
		{
			// Type has no wildcard: only an equal stored type matches, and an empty type does not
			// match a non-empty value.
			return StringUtil.isEqual(getType(), pc.getValue());
		}
		else if (CriteriaType.VERSION.getName().equals(pc.getKey()))
		{
			// Version follows the same rule as OS: an ALL value or an empty stored version
			// matches.
			if (IConstant$Version.ALL.getName().equals(pc.getValue()))
			{
				return true;
			}

			String version = getVersion();

			if ("".equals(version) || StringUtil.isEqual(version, pc.getValue()))
			{
				return true;
			}
		}
		else if (CriteriaType.BACKUP_MODE.getName().equals(pc.getKey()))
		{
			String backupMode = getBackupMode();

			// A null or empty backup mode matches any value; there is no ALL check for this key.
			if (backupMode == null || "".equals(backupMode) || StringUtil.isEqual(backupMode, pc.getValue()))
			{
				return true;
			}
		}
		else if (CriteriaType.DEST.getName().equals(pc.getKey()))
		{
			String destination = getDestination();

			// Destination uses the same rule: null or empty matches everything.
			if (destination == null || "".equals(destination) || StringUtil.isEqual(destination, pc.getValue()))
			{
				return true;
			}
		}
		else
		{
			// A criteria key outside the handled types matches.
			return true;
		}

		// Reached when the selected field was set and differed from the criteria value.
		return false;
	}

	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		// Delegates unchanged; the @JsonIgnore on this override keeps the read-only flag out of
		// Jackson output.
		return super.isReadOnly();
	}

	// ---------------
	// Constants
	// ---------------

	private static final String CLASSNAME = AppliedValueSettings.class.getName();
}
