/*
 * Holds a list of string values for one configuration field, fed by applyValue from three keys:
 * the main key replaces the whole list from a JSON array text, addKey adds one value and removeKey
 * drops one. getValueString writes the list back as JSON array text, and copyFrom takes another
 * field's list and its modified flag.
 */
package com.ixdaria.obx.core.bset.pve.config.field;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class ListConfigField extends Field2
{
	private final String addKey, removeKey;
	/**
	 * Starts empty so reads never see null; setValues keeps this by putting a new list in place of
	 * null.
	 */
	private List<String> values = new LinkedList<>();

	public ListConfigField(String key, String addKey, String removeKey, FieldFlags flags)
	{
		super(key, flags);
		this.addKey = addKey;
		this.removeKey = removeKey;
	}

	public List<String> getValues()
	{
		return values;
	}

	public void setValues(List<String> values)
	{
		if (values == null)
			values = new LinkedList<>();

		// The list given is stored itself, not copied, so later changes made through either
		// reference show in both.
		this.values = values;
		setModified(true);
	}

	/** Same as getValues; callers use both names. */
	public List<String> getValue()
	{
		return getValues();
	}

	/** Same as setValues; callers use both names (null clears the list). */
	public void setValue(List<String> values)
	{
		setValues(values);
	}

	public void addValue(String value)
	{
		// Keeps entries unique: adding "a" to ["a","b"] leaves the list as it was, though the
		// field is still marked modified.
		if (!values.contains(value))
			values.add(value);

		setModified(true);
	}

	public void removeValue(String value)
	{
		if (key == null)
			return;

		values.remove(value);
	}

	@Override
	public boolean applyValue(String key, String value, boolean remove)
	{
		if (key == null)
			return false;

		// Keys match without regard to case, so "TAGS" and "tags" reach the same branch.
		if (key.equalsIgnoreCase(this.key))
		{
			if (remove)
			{
				// A remove on the main key only clears the modified flag; the stored values stay
				// as they are.
				setModified(false);
				return true;
			}

			JSONArray a;
			if (value == null || "".equals(value))
			{
				a = new JSONArray();
			}
			else
			{
				try
				{
					a = new JSONArray(value);
				}
				catch (Throwable t)
				{
					// Text that is not a valid JSON array gives an empty list, so "[x" clears the
					// field instead of failing the apply.
					a = new JSONArray();
				}
			}

			List<String> vals = new LinkedList<>();
			for (int i = 0; i < a.length(); i++)
			{
				vals.add(a.getString(i));
			}
			setValues(vals);

			return true;
		}

		// For the add and remove keys, a remove request and an empty value are both reported as
		// handled without changing the list.
		if (addKey != null && key.equalsIgnoreCase(addKey))
		{
			if (remove)
				return true;

			if (value == null || "".equals(value))
				return true;

			addValue(value);

			return true;
		}

		if (removeKey != null && key.equalsIgnoreCase(removeKey))
		{
			if (remove)
				return true;

			if (value == null || "".equals(value))
				return true;

			removeValue(value);

			return true;
		}

		// False tells the caller this key belongs to some other field.
		return false;
	}

	@Override
	public String getValueString()
	{
		JSONArray a = new JSONArray();
		for (String value : values)
		{
			a.put(value);
		}
		return a.toString();
	}

	@Override
	public boolean copyFrom(Object obj)
	{
		if (!(obj instanceof ListConfigField))
			return false;

		ListConfigField f = (ListConfigField)obj;
		// The other field's list object is shared, not copied, and the modified flag then
		// overrides the true that setValues sets.
		setValues(f.getValues());
		setModified(f.isModified());

		return true;
	}
}
