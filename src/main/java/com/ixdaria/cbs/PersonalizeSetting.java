/*
 * A Setting whose root keys include PersonalizeOption entries, with lookups and updates by option
 * type, name and ID. Each method scans every key from the base class and ignores keys that are not
 * PersonalizeOption, so other key types pass through unchanged.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.obs.core.key.PersonalizeOption;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Settings for personalize
 */
public class PersonalizeSetting extends Setting
{
	public PersonalizeSetting()
	{
		super();
	}

	public PersonalizeSetting(File file)
	{
		super(file);
	}

	// get all keys of the setting
	public Collection<IKey> getAllKeys()
	{
		return super.getKeys();
	}

	/**
	 * optiontype must be non-null. Returns an empty list when no option matches.
	 */
	public Collection<PersonalizeOption> getOptionsByType(String optiontype)
	{
		Collection<PersonalizeOption> optionlist = new ArrayList<PersonalizeOption>();
		Collection allKeys = getAllKeys();
		Iterator itr = allKeys.iterator();

		while (itr.hasNext())
		{
			Object obj = itr.next();
			if (!(obj instanceof PersonalizeOption))
				continue;
			PersonalizeOption po = (PersonalizeOption) obj;
			if (optiontype.equals(po.getOptionType()))
			{
				optionlist.add(po);
			}
		}
		return optionlist;
	}

	/**
	 * The loop does not break, so with duplicate names the last matching option is returned; null
	 * when none matches.
	 */
	public PersonalizeOption getOptionByName(String optionname)
	{
		PersonalizeOption targetoption = null;
		Collection allKeys = getAllKeys();
		Iterator itr = allKeys.iterator();

		while (itr.hasNext())
		{
			Object obj = itr.next();
			if (!(obj instanceof PersonalizeOption))
				continue;
			PersonalizeOption po = (PersonalizeOption) obj;
			if (optionname.equals(po.getOptionName()))
			{
				targetoption = po;
			}
		}
		return targetoption;
	}

	public void addOption(PersonalizeOption option)
	{
		super.addRootKey(option);
	}

	/**
	 * Updates only the first option with the given ID; an unknown ID changes nothing.
	 */
	public void setOptionValue(String optionid, long value, boolean enabled)
	{
		Collection allKeys = getAllKeys();
		Iterator itr = allKeys.iterator();
		while (itr.hasNext())
		{
			Object obj = itr.next();
			if (!(obj instanceof PersonalizeOption))
				continue;
			PersonalizeOption personoption = (PersonalizeOption) obj;
			if (optionid.equals(personoption.getOptionID()))
			{
				personoption.setEnabled(enabled);
				personoption.setValue(value);
				break;
			}
		}
	}

	/**
	 * Each option is rebuilt with the PersonalizeOption copy constructor. Keys of other types are
	 * left out, and the copy is made with the no-file constructor.
	 */
	public PersonalizeSetting copy()
	{
		PersonalizeSetting psetting = new PersonalizeSetting();
		Collection allkeys = getAllKeys();
		Iterator itr = allkeys.iterator();
		while (itr.hasNext())
		{
			Object obj = itr.next();
			if (!(obj instanceof PersonalizeOption))
				continue;
			PersonalizeOption personoption = (PersonalizeOption) obj;
			PersonalizeOption option = new PersonalizeOption(personoption);
			psetting.addOption(option);
		}

		return psetting;
	}
}
