/*
 * Keeps a list of AbstractSettings entries as sub keys under the name from getSubKeyName(), plus
 * an "enable" value. Subclasses supply that name, the isInstanceOf filter and clone. Reads treat a
 * missing element or null result as no entries. Lookup, add and remove by ID compare the ID of
 * each entry's AppliedValueSettings, and writes store each entry as its convert2Key() form.
 * getEffectiveSettings returns the first sub key with a child that matches the given criteria.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Base class for a list of settings stored as sub keys
 */
@JsonIgnoreProperties(
{ "Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content",
		"ReadOnly", "AllowMultiple", "KeyName", "Id" })
public abstract class AbstractSettingsList extends Key
{
	// A null list stores no entries, because setList returns at once on null; the enable flag is
	// still written.
	public AbstractSettingsList(String namespace, boolean enabled, ArrayList<? extends AbstractSettings> list)
	{
		super(namespace);
		setEnable(enabled);
		setList(list);
	}

	// Missing defaults to true, and a value of the wrong type also gives true, so only an explicit
	// false disables the list.
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return true;
	}

	public void setEnable(boolean enabled)
	{
		updateValue("enable", enabled);
	}

	@JsonIgnore
	public abstract String getSubKeyName();

	// Never returns null: a missing element gives an empty list, and sub keys that are not
	// AbstractSettings or fail isInstanceOf are skipped.
	public ArrayList<? extends AbstractSettings> getList()
	{
		ArrayList<Key> subList = null;
		try
		{
			subList = getSubKeys(getSubKeyName());
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return new ArrayList<AbstractSettings>();
		}
		if (subList == null)
			return new ArrayList<AbstractSettings>();
		ArrayList<AbstractSettings> array = new ArrayList<AbstractSettings>();
		for (Key key : subList)
		{
			if (!(key instanceof AbstractSettings))
				continue;
			AbstractSettings vs = (AbstractSettings) key;
			if (!isInstanceOf(vs))
				continue;
			array.add(vs);
		}
		return array;
	}

	public abstract boolean isInstanceOf(AbstractSettings vs);

	// Removes the old sub keys first, ignoring a missing element, then stores each entry's
	// convert2Key() form. A null list changes nothing, while an empty list clears all entries.
	public void setList(ArrayList<? extends AbstractSettings> list)
	{
		if (list == null)
			return;
		try
		{
			removeSubKeys(getSubKeyName());
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}
		ArrayList<Key> array = new ArrayList<Key>();
		for (AbstractSettings vs : list)
			array.add(vs.convert2Key());
		setSubKeys(array);
	}

	// Returns the first entry with this applied-settings ID, or null; unlike getList, isInstanceOf
	// is not applied.
	public AbstractSettings get(String id)
	{
		ArrayList<Key> subList = null;
		try
		{
			subList = getSubKeys(getSubKeyName());
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return null;
		}
		if (subList == null)
			return null;
		AbstractSettings d = null;
		for (Key key : subList)
		{
			if (!(key instanceof AbstractSettings))
				continue;
			AbstractSettings s = (AbstractSettings) key;
			if (id.equals(s.getAppliedValueSettings().getID()))
			{
				d = s;
				break;
			}
		}
		return d;
	}

	// Skips vs if a stored entry has the same ID, so a second add with ID "a" does nothing; with
	// no stored sub keys it adds without checking.
	public void add(AbstractSettings vs)
	{
		ArrayList<Key> subList = null;
		try
		{
			subList = getSubKeys(getSubKeyName());
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}
		if (subList == null)
		{
			addSubKey(vs.convert2Key());
			return;
		}
		boolean isExist = false;
		for (Key key : subList)
		{
			if (!(key instanceof AbstractSettings))
				continue;
			AbstractSettings s = (AbstractSettings) key;
			if (vs.getAppliedValueSettings().getID().equals(s.getAppliedValueSettings().getID()))
			{
				isExist = true;
				break;
			}
		}
		if (isExist)
			return;
		addSubKey(vs.convert2Key());
	}

	// An unknown ID or a missing element does nothing.
	public void remove(String id)
	{
		ArrayList<Key> subList = null;
		try
		{
			subList = getSubKeys(getSubKeyName());
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return;
		}
		if (subList == null)
			return;
		AbstractSettings d = null;
		for (Key key : subList)
		{
			if (!(key instanceof AbstractSettings))
				continue;
			AbstractSettings s = (AbstractSettings) key;
			if (id.equals(s.getAppliedValueSettings().getID()))
			{
				d = s;
				break;
			}
		}
		if (d == null)
			return;
		removeSubKey(d.convert2Key());
	}

	// Matches with vs.equals rather than by ID, and removes vs.convert2Key() rather than the
	// stored entry.
	public void remove(AbstractSettings vs)
	{
		ArrayList<Key> subList = null;
		try
		{
			subList = getSubKeys(getSubKeyName());
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return;
		}
		if (subList == null)
			return;
		boolean isExist = false;
		for (Key key : subList)
		{
			if (!(key instanceof AbstractSettings))
				continue;
			AbstractSettings s = (AbstractSettings) key;
			if (vs.equals(s))
			{
				isExist = true;
				break;
			}
		}
		if (!isExist)
			return;
		removeSubKey(vs.convert2Key());
	}

	// Compares only the enable flags and the filtered getList() results; other Key state is
	// ignored.
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof AbstractSettingsList))
			return false;
		AbstractSettingsList AbstractSettingsList = (AbstractSettingsList) obj;
		if (isEnable() != AbstractSettingsList.isEnable())
			return false;
		if (!ListUtil.areEqual(getList(), AbstractSettingsList.getList()))
			return false;
		return true;
	}

	@Override
	public abstract AbstractSettingsList clone();

	// Walks every sub key, not only those under getSubKeyName(). For sub keys A (no children) and
	// B (a child matching cset), A is skipped and B is returned.
	public Key getEffectiveSettings(Criteria... cset)
	{
		if (!isEnable())
		{
			return null;
		}
		ArrayList<Key> aencKeys = getSubKeys();
		if (aencKeys == null || aencKeys.isEmpty())
		{
			return null;
		}
		for (Key aencKey : aencKeys)
		{
			ArrayList<Key> akeys = aencKey.getSubKeys();
			if (akeys == null || akeys.isEmpty())
			{
				continue;
			}
			Key target = null;
			for (Key akey : akeys)
			{
				if (akey.isMatch(cset))
				{
					target = aencKey;
					break;
				}
			}
			if (target != null)
			{
				return target;
			}
		}
		return null;
	}
}
