/*
 * Keeps a list of AbstractSettings entries as subkeys of a Key, with an on/off flag stored under
 * "enable". Subclasses pick the subkey name through getSubKeyName, and pick which entries getList
 * returns through isInstanceOf. get, add and remove find entries by the ID of their applied value
 * settings, and add skips an ID that is already stored. getEffectiveSettings walks the key's
 * subkeys in stored order and returns the first one that holds a policy matching the criteria.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.IMatch$Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Jackson ignores these property names both when writing and when reading JSON, so none of them
 * appears in or is taken from a serialized list.
 */
@JsonIgnoreProperties(value =
        {
                "Values",
                "ValueList",
                "ValueSize",

                "SubKeyList",
                "SubKeys",
                "SubKeySize",

                "Attributes",
                "AttributeList",
                "AttributeSize",

                "NestedValues",
                "IPriority",
                "Priority",
                "InheritParentAttribs",
                "Content",
                "ReadOnly",
                "AllowMultiple",

                "KeyName",
                "Id"
        })
public abstract class AbstractSettingsList extends Key
{
    // Sets enable before the list. A null list stores no entries, because setList returns at once
    // on null.
    public AbstractSettingsList(String keyName, boolean enable, ArrayList<? extends AbstractSettings> list)
    {
        super(keyName);

        setEnable(enable);
        setList(list);
    }

    // Reads "enable" with true as the second argument, and a wrongly typed value also yields true.
    // Only a stored false turns the list off, and then getEffectiveSettings returns null.
    public boolean isEnable()
    {
        try
        {
            return getBooleanValue("enable", true);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return true; // Important: Set Enable Default to True
        }
    }

    public void setEnable(boolean enable)
    {
        updateValue("enable", enable);
    }

    // Builds a new list on each call from the subkeys under getSubKeyName that are
    // AbstractSettings and pass isInstanceOf. A missing name or a null result gives an empty list.
    public ArrayList<? extends AbstractSettings> getList()
    {
        ArrayList<? extends Key> keys;

        try
        {
            keys = getSubKeys(getSubKeyName());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return new ArrayList<AbstractSettings>();
        }

        if (keys == null) return new ArrayList<AbstractSettings>();

        ArrayList<AbstractSettings> list = new ArrayList<>();

        for (Key sk : keys)
        {
            if (!(sk instanceof AbstractSettings)) continue;

            AbstractSettings settings = (AbstractSettings) sk;
            if (!isInstanceOf(settings)) continue;

            list.add(settings);
        }

        return list;
    }

    // Removes the old subkeys under getSubKeyName first, where a missing name is not an error, and
    // then stores each entry's convert2Key result.
    public void setList(ArrayList<? extends AbstractSettings> list)
    {
        if (list == null) return; // no need to execute code below

        try
        {
            removeSubKeys(getSubKeyName());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            // ignore it when not found
        }

        ArrayList<Key> keys = new ArrayList<Key>();

        for (AbstractSettings abstractSettings : list)
        {
            keys.add(abstractSettings.convert2Key());
        }

        setSubKeys(keys);
    }

    // Returns the first stored AbstractSettings whose applied value settings ID equals id, or
    // null. isInstanceOf is not applied here. id must not be null, since id.equals would throw
    // NullPointerException.
    public AbstractSettings get(String id)
    {
        ArrayList<? extends Key> keys;

        try
        {
            keys = getSubKeys(getSubKeyName());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return null;
        }

        if (keys == null) return null;

        for (Key sk : keys)
        {
            if (!(sk instanceof AbstractSettings)) continue;

            AbstractSettings abstractSettings = (AbstractSettings) sk;

            if (id.equals(abstractSettings.getAppliedValueSettings().getID()))
            {
                return abstractSettings;
            }
        }

        return null;
    }

    // Stores the entry's convert2Key result unless a stored entry has the same applied value
    // settings ID. With stored IDs "a" and "b", adding "b" changes nothing and adding "c" appends
    // it.
    public void add(AbstractSettings abstractSettings)
    {
        ArrayList<? extends Key> keys = null;

        try
        {
            keys = getSubKeys(getSubKeyName());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            // skip if not found
        }

        if (keys == null) // first time add no need to check below
        {
            addSubKey(abstractSettings.convert2Key());
            return;
        }

        boolean isDuplicateFound = false;
        for (Key sk : keys)
        {
            if (!(sk instanceof AbstractSettings)) continue;

            AbstractSettings settings = (AbstractSettings) sk;
            if (abstractSettings.getAppliedValueSettings().getID().equals(settings.getAppliedValueSettings().getID()))
            {
                isDuplicateFound = true;
                break;
            }
        }

        if (isDuplicateFound) return; // if found duplicated then stop and return

        addSubKey(abstractSettings.convert2Key());
    }

    // Removes the convert2Key result of the first entry with this ID. No match, or nothing stored,
    // leaves the key as it is.
    public void remove(String id)
    {
        ArrayList<? extends Key> keys;

        try
        {
            keys = getSubKeys(getSubKeyName());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return;
        }

        if (keys == null) return;

        AbstractSettings toRemove = null;
        for (Key sk : keys)
        {
            if (!(sk instanceof AbstractSettings)) continue;

            AbstractSettings abstractSettings = (AbstractSettings) sk;

            if (id.equals(abstractSettings.getAppliedValueSettings().getID()))
            {
                toRemove = abstractSettings;
                break;
            }
        }

        if (toRemove == null) return;

        removeSubKey(toRemove.convert2Key());
    }

    // Removes only when a stored AbstractSettings equals the given one. It then removes the given
    // entry's convert2Key result, not the stored object it matched.
    public void remove(AbstractSettings abstractSettings)
    {
        ArrayList<? extends Key> keys;

        try
        {
            keys = getSubKeys(getSubKeyName());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return;
        }

        if (keys == null) return;

        boolean foundObject = false;
        for (Key sk : keys)
        {
            if (sk instanceof AbstractSettings && abstractSettings.equals((AbstractSettings) sk))
            {
                foundObject = true;
                break;
            }
        }

        if (!foundObject) return;

        removeSubKey(abstractSettings.convert2Key());
    }

    // Names the subkeys that this list reads and writes.
    @JsonIgnore
    public abstract String getSubKeyName();

    // Only getList uses this filter; get, add and remove see every stored AbstractSettings.
    public abstract boolean isInstanceOf(AbstractSettings abstractSettings);

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof AbstractSettingsList)) return false;

        AbstractSettingsList settings = (AbstractSettingsList) o;

        if (isEnable() != settings.isEnable()) return false;
        if (!ListUtil.isEqual(getList(), settings.getList())) return false;

        return true;
    }

    @Override
    public abstract AbstractSettingsList clone();

    // Reads all subkeys, not only those under getSubKeyName, and treats each one as a group of
    // policies. The first group in stored order with any matching policy wins: with groups G1 (no
    // match) and G2 (one match), G2 is returned. Groups without subkeys are skipped.
    public Key getEffectiveSettings(IMatch$Criteria... defaultCriteria)
    {
        if (!isEnable()) return null;

        CopyOnWriteArrayList<Key> groupList = getSubKeys();
        if (groupList == null || groupList.isEmpty()) return null;

        for (Key order : groupList)
        {
            CopyOnWriteArrayList<Key> policyList = order.getSubKeys();
            if (policyList == null || policyList.isEmpty()) continue;

            for (Key policy : policyList)
            {
                if (policy.isMatch(defaultCriteria))
                {
                    return order;
                }
            }
        }

        return null;
    }
}
