/*
 * Keeps an enable flag and a list of settings stored as sub-keys of one class that each subclass
 * names through getSubKeyClass. Lookup, add and ID-based removal identify entries by their
 * AppliedValueSettings ID. getEffectiveSettings picks the first top-level sub-key that has a
 * sub-key matching the given criteria. isModuleSupported checks its argument before delegating to
 * the subclass's _isModuleSupported.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractSettingsList<S extends AbstractSettings> extends Key
{
	protected AbstractSettingsList(String classname, boolean enable, List<S> list)
	{
		super(classname);
		// enable is written before the list, and setList turns a null list into an empty sub-key
		// list.
		setEnable(enable);
		setList(list);
	}

	// enable boolean

	public boolean isEnable()
	{
		try
		{
			// Defaults to true both when "enable" is missing and when it is not readable as a
			// boolean.
			return getBooleanValue("enable", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}

	// List<S extends AbstractSettings>

	@SuppressWarnings("unchecked")
	public List<S> getList()
	{
		return getSubKeys(getSubKeyClass());
	}

	public void setList(List<S> list)
	{
		// Each entry goes in through convert2Key. A null argument passes an empty list, not null,
		// to setSubKeys.
		List<Key> keyList = new LinkedList<>();
		if (list != null)
		{
			for (AbstractSettings settings : list)
			{
				keyList.add(settings.convert2Key());
			}
		}
		setSubKeys(keyList, getSubKeyClass());
	}

	public S get(String id)
	{
		// A null or empty id returns null without scanning the entries.
		if (id == null || "".equals(id))
		{
			return null;
		}

		for (AbstractSettings ast : getSubKeys(getSubKeyClass()))
		{
			// The first entry whose applied-value ID matches wins. Every non-null entry must have
			// a non-null AppliedValueSettings here.
			if (ast != null && StringUtil.isEqual(id, ast.getAppliedValueSettings().getID()))
			{
				return (S) ast;
			}
		}

		return null;
	}

	public void add(AbstractSettings ast)
	{
		if (ast == null)
		{
			return;
		}

		// Make sure the id is not in the list already. If it is in, do nothing
		List<? extends AbstractSettings> astList = getSubKeys(getSubKeyClass());
		// Duplicate IDs are silently ignored. If the list holds an entry with ID "A", adding
		// another entry with ID "A" leaves the list unchanged.
		if (!astList.isEmpty())
		{
			for (AbstractSettings as : astList)
			{
				if (as!=null && StringUtil.isEqual(ast.getAppliedValueSettings().getID(), as.getAppliedValueSettings().getID()))
				{
					return;
				}
			}
		}
		addSubKey(ast.convert2Key());
	}

	public void remove(String id)
	{
		if (id == null || "".equals(id))
		{
			return;
		}
		
		for (AbstractSettings ast : getSubKeys(getSubKeyClass()))
		{
			if (ast!=null && StringUtil.isEqual(id, ast.getAppliedValueSettings().getID()))
			{
				// Only the first entry with the ID is removed, because of the break.
				removeSubKeys(ast.convert2Key());
				break;
			}
		}
	}

	public void remove(AbstractSettings ast)
	{
		if (ast == null)
		{
			return;
		}
		
		for (AbstractSettings keySettings : getSubKeys(getSubKeyClass()))
		{
			// Unlike remove(String), this matches with equals rather than by ID. It removes the
			// converted form of the argument, not the stored entry.
			if (keySettings != null && ast.equals(keySettings))
			{
				removeSubKeys(ast.convert2Key());
				break;
			}
		}
	}

	@JsonIgnore
	public abstract Class<S> getSubKeyClass();

	/** The sub key class name, as the v7 settings lists (006/010 copies) name their entries. */
	@JsonIgnore
	public String getSubKeyName() { return getSubKeyClass().getCanonicalName(); }

	/** Whether the settings object is of this list's sub key class (v7 form). */
	public boolean isInstanceOf(AbstractSettings vs) { return getSubKeyClass().isInstance(vs); }

	public boolean equals(Object o)
	{
		if (!(o instanceof AbstractSettingsList))
		{
			return false;
		}

		@SuppressWarnings("unchecked")
		AbstractSettingsList<? extends AbstractSettings> list = (AbstractSettingsList<? extends AbstractSettings>) o;

		// Two lists are equal when their enable flags match and their entry lists are equal
		// element by element through ListUtil.equalsNullable.
		if (isEnable() != list.isEnable())
		{
			return false;
		}
		else if (!ListUtil.equalsNullable(getList(), list.getList()))
		{
			return false;
		}

		return true;
	}

	public abstract AbstractSettingsList<S> clone();

	public IKey getEffectiveSettings(Criteria... criterias)
	{
		// A disabled list always yields null. Otherwise groups are scanned in order, and the group
		// itself is returned, not the setting that matched.
		if (isEnable())
		{
			List<? extends IKey> groupList = getSubKeys();
			if (groupList == null || groupList.isEmpty())
			{
				return null;
			}

			for (IKey group : groupList)
			{
				List<? extends IKey> useSettingList = group.getSubKeys();
				if (useSettingList == null || useSettingList.isEmpty())
				{
					continue;
				}

				for (IKey useSetting : useSettingList)
				{
					if (useSetting.isMatch(criterias))
					{
						return group;
					}
				}
			}
		}
		return null;
	}

	protected abstract boolean _isModuleSupported(IConstant$Module module, boolean processSubId);

	/**
	 * Null and IConstant$Module.ALL are rejected with IllegalArgumentException, so subclasses
	 * never receive either value.
	 */
	public boolean isModuleSupported(IConstant$Module module, boolean processSubId)
	{
		if (module == null)
		{
			throw new IllegalArgumentException("[AbstractSettingsList.isModuleSupported] module cannot be null.");
		}

		if (module == IConstant$Module.ALL)
		{
			throw new IllegalArgumentException("[AbstractSettingsList.isModuleSupported] Module '" + module.getName() + "' is not supported for this operation.");
		}
		return _isModuleSupported(module, processSubId);
	}

	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}

	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
