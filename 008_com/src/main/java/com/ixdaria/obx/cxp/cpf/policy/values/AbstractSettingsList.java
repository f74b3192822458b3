/*
 * Keeps a typed list of AbstractSettings entries as sub keys of a Key, with an enable flag that
 * defaults to true. Entries are stored through convert2Key and read back through getSubKeys
 * filtered by the subclass's getSubKeyClass. Lookups, adds and removals by ID compare the ID of
 * each entry's applied value settings. getEffectiveSettings returns the first stored entry with a
 * child matching given criteria, but only while the list is enabled.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.MatchCriteria;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractSettingsList<S extends AbstractSettings>
	extends Key
{
	protected AbstractSettingsList(String name, boolean enabled, List<S> list)
	{
		super(name);
		setEnable(enabled);
		// setList stores the converted entries as sub keys of getSubKeyClass; a null list stores
		// none.
		setList(list);
	}

	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable", true);
		}
		catch(DefaultSettingException ex)
		{
			return true;
		}
	}

	public void setEnable(boolean enabled)
	{
		updateValue("enable", enabled);
	}

	public List<S> getList()
	{
		return (List<S>)getSubKeys(getSubKeyClass());
	}

	public void setList(List<S> list)
	{
		// A null or empty list leaves keys empty, so setSubKeys receives an empty list.
		List keys = new LinkedList<>();
		if(list != null && !list.isEmpty())
		{
			for(AbstractSettings s: list)
			{
				keys.add(s.convert2Key());
			}
		}

		setSubKeys(keys, getSubKeyClass());
	}

	public S get(String id)
	{
		// A null or empty id returns null without reading the sub keys; otherwise the first entry
		// whose applied value ID equals id is returned, or null if none does.
		if(id == null || "".equals(id))
		{
			return null;
		}

		List<S> keys = (List<S>)getSubKeys(getSubKeyClass());

		for(AbstractSettings key: keys)
		{
			if(key != null && StringUtil.isEqual(id, key.getAppliedValueSettings().getID()))
			{
				return (S)key;
			}
		}

		return null;
	}

	public void add(AbstractSettings obj)
	{
		if(obj == null)
		{
			return;
		}

		List<S> tmp = (List<S>)getSubKeys(getSubKeyClass());
		// With no entries yet the object is added directly; otherwise it is added only when no
		// entry shares its applied value ID, so a duplicate ID is ignored without error.
		if(tmp.isEmpty())
		{
			addSubKey(obj.convert2Key());
			return;
		}

		for(AbstractSettings target: tmp)
		{
			if(target == null)
			{
				continue;
			}

			if(StringUtil.isEqual(obj.getAppliedValueSettings().getID(), target.getAppliedValueSettings().getID()))
			{
				return;
			}
		}

		addSubKey(obj.convert2Key());
	}

	public void remove(String id)
	{
		if(id == null || "".equals(id))
		{
			return;
		}

		List<S> list = (List<S>)getSubKeys(getSubKeyClass());
		for(AbstractSettings key: list)
		{
			if(key == null)
			{
				continue;
			}

			if(StringUtil.isEqual(id, key.getAppliedValueSettings().getID()))
			{
				// Only the first entry with a matching ID is removed, and removeSubKeys is given
				// that entry converted through convert2Key.
				removeSubKeys(key.convert2Key());
				break;
			}
		}
	}

	public void remove(AbstractSettings obj)
	{
		if(obj == null)
		{
			return;
		}

		List<S> tmp = (List<S>)getSubKeys(getSubKeyClass());

		for(AbstractSettings target: tmp)
		{
			if(target == null)
			{
				continue;
			}

			// Unlike remove(String), matching here uses equals on the whole entry, so the result
			// depends on the entry type's equals rather than on its ID.
			if(obj.equals(target))
			{
				removeSubKeys(obj.convert2Key());
				break;
			}
		}
	}

	@JsonIgnore
	public abstract Class<S> getSubKeyClass();

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof AbstractSettingsList))
		{
			return false;
		}

		AbstractSettingsList<?> obj = (AbstractSettingsList<?>)o;

		// Only the enable flag and the entry lists are compared; the key name is not.
		if(isEnable() != obj.isEnable())
		{
			return false;
		}

		if(!CollectionUtil.isEqual(getList(), obj.getList()))
		{
			return false;
		}

		return true;
	}

	@Override
	public abstract AbstractSettingsList<S> clone();

	// Returns the first sub key that has a child matching the criteria
	public Key2 getEffectiveSettings(MatchCriteria... criteria)
	{
		if(isEnable())
		{
			// Reads all sub keys, not only those of getSubKeyClass; a disabled list, or one with
			// no entries, returns null.
			List list = getSubKeys();

			if(list != null && !list.isEmpty())
			{
				for(Key2 key: (List<Key2>)list)
				{
					List subList = key.getSubKeys();

					if(subList != null && !subList.isEmpty())
					{
						for(Key2 key2: (List<Key2>)subList)
						{
							if(key2.isMatch(criteria))
							{
								return key;
							}
						}
					}
				}
			}
		}

		return null;
	}

	protected abstract boolean _isModuleSupported(IConstant$Module mod, boolean blnIsAdapter);

	public boolean isModuleSupported(IConstant$Module mod, boolean blnIsAdapter)
	{
		if(mod == null)
		{
			throw new IllegalArgumentException("[AbstractSettingsList.isModuleSupported] module cannot be null.");
		}

		// Null and ALL are rejected with IllegalArgumentException before delegating, so
		// implementations only receive a single specific module.
		if(mod == IConstant$Module.ALL)
		{
			throw new IllegalArgumentException("[AbstractSettingsList.isModuleSupported] Module '" + mod.getName() + "' is not supported for this operation.");
		}

		return _isModuleSupported(mod, blnIsAdapter);
	}

	// The ID is not serialized as a JSON property
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}

	// The read-only flag is not serialized as a JSON property
	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
