/*
 * Keeps an on/off flag under the value name "enable" and a list of sub-keys whose class each
 * subclass picks through getSubKeyClass(). Incoming AbstractSettings items are converted with
 * convert2Key() before they are stored. Lookup, add and remove read getSubKeys(getSubKeyClass())
 * and match items by the ID of their applied value settings; the object-based remove matches with
 * equals instead. getEffectiveSettings picks the first stored entry that has a child key matching
 * the given criteria. isModuleSupported checks its argument and then hands off to the subclass
 * hook.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractSettingsList extends Key
{
	protected AbstractSettingsList(String id, boolean isEnable, List settingsList)
	{
		// The key must be created by super(id) before the flag and sub-keys can be written into
		// it.
		super(id);
		setEnable(isEnable);
		setList(settingsList);
	}
	
	public boolean isEnable()
	{
		try
		{
			// A missing flag and a wrongly typed flag both read as enabled: the default argument
			// is true and the catch also returns true.
			return getBooleanValue("enable", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setEnable(boolean isEnable)
	{
		updateValue("enable", isEnable);
	}

	public List getList()
	{
		return getSubKeys(getSubKeyClass());
	}

	/**
	 * Replaces every sub-key of getSubKeyClass() with the converted items, and a null list clears
	 * them. Any element that is not an AbstractSettings makes the cast throw ClassCastException.
	 */
	public void setList(List settingsList)
	{
		List keyList = new LinkedList();
		if (settingsList != null)
		{
			Iterator it = settingsList.iterator();
			while (it.hasNext())
			{
				AbstractSettings value = (AbstractSettings)it.next();
				keyList.add(value.convert2Key());
			}
		}
		
		setSubKeys(keyList, getSubKeyClass());
	}
	
	public AbstractSettings get(String settingsID)
	{
		// A null or empty ID returns null without scanning; otherwise the first item whose
		// applied-settings ID equals it is returned.
		if (settingsID == null || "".equals(settingsID))
		{
			return null;
		}
		
		List settingsList = getSubKeys(getSubKeyClass());
		Iterator it = settingsList.iterator();
		while (it.hasNext())
		{
			AbstractSettings settings = (AbstractSettings)it.next();
			if (settings != null && StringUtil.isEqual(settingsID, settings.getAppliedValueSettings().getID()))
			{
				return settings;
			}
		}
		
		return null;
	}
	
	public void add(AbstractSettings settings)
	{
		if (settings == null)
		{
			return;
		}
		
		// An item whose applied-settings ID is already present is dropped silently: adding a
		// second item with ID "a" keeps the first "a" unchanged.
		List settingsList = getSubKeys(getSubKeyClass());
		if (!settingsList.isEmpty())
		{
			Iterator it = settingsList.iterator();
			while (it.hasNext())
			{
				AbstractSettings tmpSettings = (AbstractSettings)it.next();
				if (tmpSettings != null &&
					StringUtil.isEqual(settings.getAppliedValueSettings().getID(), tmpSettings.getAppliedValueSettings().getID()))
				{
					return;
				}
			}
		}
		
		addSubKey(settings.convert2Key());
	}
	
	public void remove(String settingsID)
	{
		if (settingsID == null || "".equals(settingsID))
		{
			return;
		}
		
		// Stops at the first item whose ID matches, so at most one entry is removed per call.
		List settingsList = getSubKeys(getSubKeyClass());
		Iterator it = settingsList.iterator();
		while (it.hasNext())
		{
			AbstractSettings settings = (AbstractSettings)it.next();
			if (settings != null && StringUtil.isEqual(settingsID, settings.getAppliedValueSettings().getID()))
			{
				removeSubKeys(settings.convert2Key());
				break;
			}
		}
	}
	
	/**
	 * Matches with equals rather than by ID, then removes the argument's own converted key rather
	 * than the element that was found.
	 */
	public void remove(AbstractSettings settings)
	{
		if (settings == null)
		{
			return;
		}
		
		List settingsList = getSubKeys(getSubKeyClass());
		Iterator it = settingsList.iterator();
		while (it.hasNext())
		{
			AbstractSettings tmpSettings = (AbstractSettings)it.next();
			if (tmpSettings != null && settings.equals(tmpSettings))
			{
				removeSubKeys(settings.convert2Key());
				break;
			}
		}
	}
	
	/**
	 * The same class drives every read and write of the list, so a subclass must return one fixed
	 * class.
	 */
	public abstract Class getSubKeyClass();
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof AbstractSettingsList))
		{
			return false;
		}

		AbstractSettingsList input = (AbstractSettingsList)o;
		// Compares only the enable flags and the lists through CollectionUtil.isEqual; the key's
		// own id is not compared.
		if (this.isEnable() != input.isEnable())			return false;
		if (!CollectionUtil.isEqual(this.getList(), input.getList()))			return false;

		return true;
	}
	
	@Override
	public abstract AbstractSettingsList clone();
	
	public IKey getEffectiveSettings(IMatch.Criteria ...criteria)
	{
		// A disabled list yields null whatever the criteria are.
		if (!isEnable())
		{
			return null;
		}
		
		// Uses the unfiltered getSubKeys(), so entries of every class are searched, in list order.
		List iKeyList = this.getSubKeys();
		if (iKeyList == null || iKeyList.isEmpty())
		{
			return null;
		}
		
		Iterator it = iKeyList.iterator();
		while (it.hasNext())
		{
			IKey iKey = (IKey)it.next();
			List list = iKey.getSubKeys();
			if (list == null || list.isEmpty())
				continue;

			Iterator it1 = list.iterator();
			while (it1.hasNext())
			{
				IKey subKey = (IKey)it1.next();
				// One matching child is enough, and the outer entry is returned rather than the
				// child that matched.
				if (subKey.isMatch(criteria))
				{
					return iKey;
				}
			}
		}

		return null;
	}
	
	protected abstract boolean _isModuleSupported(BackupSetType backupSetType, boolean includeSubSelection);
	
	public boolean isModuleSupported(BackupSetType backupSetType, boolean includeSubSelection)
	{
		// Null and BackupSetType.ALL are rejected with IllegalArgumentException, so
		// _isModuleSupported only ever receives a single concrete module.
		if (backupSetType == null)
		{
			throw new IllegalArgumentException("[AbstractSettingsList.isModuleSupported] module cannot be null.");
		}
		
		if (backupSetType == BackupSetType.ALL)
		{
			throw new IllegalArgumentException("[AbstractSettingsList.isModuleSupported] Module '" + backupSetType.getDisplayName() + "' is not supported for this operation.");
		}
		
		return this._isModuleSupported(backupSetType, includeSubSelection);
	}
}
