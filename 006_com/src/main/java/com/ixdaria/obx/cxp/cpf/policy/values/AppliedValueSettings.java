/*
 * Stores where a setting applies as string values of a Key: id, name, version, os, type and mode,
 * plus module IDs as numbered values applied-module-1, applied-module-2 and so on. Getters return
 * an empty string when a value has the wrong type. isMatch tests one Policy$Criteria against these
 * fields. For OS, module and version, an empty stored field or an ALL criteria value acts as a
 * wildcard, while the is... helpers require one exact module ID.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.IConstant$Version;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings describing where a value applies: id, name, modules, version, OS, value type and value mode
 */
public class AppliedValueSettings extends AbstractValueSettings
{
	/**
	 * Defaults are empty strings, no modules, type "default" and mode "override", which are the
	 * lowercase enum names.
	 */
	public AppliedValueSettings()
	{
		this("", "", new ArrayList<String>(), "", "", ValueType.DEFAULT.getName(), ValueMode.OVERRIDE.getName());
	}

	/**
	 * Fixes the namespace to the full class name, the same name that validate() requires.
	 */
	public AppliedValueSettings(String id, String name, ArrayList<String> appliedModules, String version, String os, String type, String mode)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
		setID(id);
		setName(name);
		setAppliedModuleIDList(appliedModules);
		setVersion(version);
		setOS(os);
		setType(type);
		setMode(mode);
	}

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
		}
		return "";
	}

	public void setName(String name)
	{
		updateValue("name", name);
	}

	/**
	 * Reads applied-module-1, applied-module-2 and so on, stopping at the first null. If values 1
	 * and 2 are set and 3 is missing, two IDs are returned and any later index is never read. A
	 * value of the wrong type also ends the scan but keeps the IDs already read.
	 */
	public ArrayList<String> getAppliedModuleIDList()
	{
		ArrayList<String> list = new ArrayList<String>();
		int moduleId = 1;
		try
		{
			while (true)
			{
				String appliedModuleId = getStringValue("applied-module-" + moduleId);
				if (appliedModuleId == null)
					break;
				list.add(appliedModuleId);
				moduleId++;
			}
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return list;
	}

	/**
	 * Numbering starts at 1 to match the getter, which stops at the first missing index.
	 */
	public void setAppliedModuleIDList(ArrayList<String> list)
	{
		for (int i = 0; i < list.size(); i++)
		{
			String id = list.get(i);
			updateValue("applied-module-" + (i + 1), id);
		}
	}

	public String getVersion()
	{
		try
		{
			return getStringValue("version");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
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
		}
		return "";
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
		}
		return "";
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
		}
		return "";
	}

	public void setMode(String mode)
	{
		updateValue("mode", mode);
	}

	/**
	 * Uses exact equality only, and a null moduleId gives false. Unlike isMatch, an empty stored
	 * ID or ALL is not a wildcard here.
	 */
	private boolean isMatchModule(String moduleId)
	{
		boolean found = false;
		if (moduleId == null)
		{
			return found;
		}
		List<String> moduleIdSet = getAppliedModuleIDList();
		for (String id : moduleIdSet)
		{
			if (moduleId.equals(id))
			{
				found = true;
				break;
			}
		}
		return found;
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

	/**
	 * Rejects any key name other than the full class name that the constructor passes as
	 * namespace.
	 */
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
	}

	/**
	 * All seven fields must agree; the module lists are compared with ListUtil.areEqual.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof AppliedValueSettings))
			return false;
		AppliedValueSettings ds = (AppliedValueSettings) obj;
		if (!StringUtil.areEqual(getID(), ds.getID()))
			return false;
		if (!StringUtil.areEqual(getName(), ds.getName()))
			return false;
		if (!ListUtil.areEqual(getAppliedModuleIDList(), ds.getAppliedModuleIDList()))
			return false;
		if (!StringUtil.areEqual(getVersion(), ds.getVersion()))
			return false;
		if (!StringUtil.areEqual(getOS(), ds.getOS()))
			return false;
		if (!StringUtil.areEqual(getType(), ds.getType()))
			return false;
		if (!StringUtil.areEqual(getMode(), ds.getMode()))
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "Applied Value Settings: ID = " + getID() + ", Name = " + getName() + ", Applied Module = " + getAppliedModuleIDList() + ", Version = " + getVersion() + ", OS = " + getOS() + ", Value Type = "
				+ getType() + ", Value Mode = " + getMode();
	}

	@Override
	public AppliedValueSettings clone()
	{
		return clone(new AppliedValueSettings());
	}

	/**
	 * A null target falls back to a fresh instance. Otherwise ds is handed to the inherited clone,
	 * and ds itself is returned.
	 */
	public AppliedValueSettings clone(AppliedValueSettings ds)
	{
		if (ds == null)
			return clone();
		super.clone(ds);
		return ds;
	}

	/**
	 * Criteria that are not Policy$Criteria never match. A criteria type not handled below, such
	 * as backup_mode or dest, always matches.
	 */
	@Override
	public boolean isMatch(Criteria criteria)
	{
		if (!(criteria instanceof Policy$Criteria))
		{
			return false;
		}
		Policy$Criteria pCriteria = (Policy$Criteria) criteria;
		if (CriteriaType.OS.getName().equals(pCriteria.getType()))
		{
			// With a stored OS of "", any value matches. With a stored OS of "x", only "x" or the
			// ALL value matches.
			return getOS().equals(pCriteria.getValue()) || "".equals(getOS()) || IConstant$OS.ALL.getName().equals(pCriteria.getValue());
		}
		else if (CriteriaType.MODULE.getName().equals(pCriteria.getType()))
		{
			// Matches if any stored ID equals the value or is empty, or if the value is ALL. With
			// no stored modules the loop never runs, so even ALL gives false.
			boolean found = false;
			List<String> moduleIdSet = getAppliedModuleIDList();
			for (String id : moduleIdSet)
			{
				if (id.equals(pCriteria.getValue()) || "".equals(id) || IConstant$Module.ALL.getName().equals(pCriteria.getValue()))
				{
					found = true;
					break;
				}
			}
			return found;
		}
		else if (CriteriaType.TYPE.getName().equals(pCriteria.getType()))
		{
			// Type has no wildcard and must equal the criteria value exactly.
			return getType().equals(pCriteria.getValue());
		}
		else if (CriteriaType.VERSION.getName().equals(pCriteria.getType()))
		{
			return getVersion().equals(pCriteria.getValue()) || "".equals(getVersion()) || IConstant$Version.ALL.getName().equals(pCriteria.getValue());
		}
		return true;
	}
}
