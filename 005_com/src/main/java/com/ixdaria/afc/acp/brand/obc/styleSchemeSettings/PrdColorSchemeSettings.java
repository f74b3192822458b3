/*
 * Base for per-product color schemes. Each instance stores the selected scheme type and the
 * selected predefined scheme under fixed names, plus one color string per element under that
 * element's own key, all in the same Key value store. Subclasses supply getElementColorList, which
 * feeds toString and equals, and a typed clone. Writes go through updateValue and reads through
 * getStringValue, with an empty string returned when a stored value has the wrong type.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PrdColorSchemeSettings
	extends
		Key
{
	public PrdColorSchemeSettings()
	{
		// The class is abstract, so this runs only as part of a subclass's construction, storing
		// empty strings for both selections.
		this(PrdColorSchemeSettings.class.getName(), "", "");
	}

	protected PrdColorSchemeSettings(String className, String selectedColorScheme, String selectedPredefinedColorScheme)
	{
		super(className);
		// Get Value methods are implemented in Key
		this.setSelectedColorScheme(selectedColorScheme);
		this.setSelectedPredefinedColorScheme(selectedPredefinedColorScheme);
	}
	
	public void setSelectedPredefinedColorScheme(String selectdPredefinedColorScheme)
	{
		this.updateValue("SelectedPredefinedColorScheme", selectdPredefinedColorScheme);
	}


	public String getSelectedPredefinedColorScheme()
	{
		try
		{
			return this.getStringValue("SelectedPredefinedColorScheme");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";

	}
	
	public void setSelectedColorScheme(String selectedColorScheme)
	{
		this.updateValue("SelectedColorScheme", selectedColorScheme);
	}


	public String getSelectedColorScheme()
	{
		try
		{
			return this.getStringValue("SelectedColorScheme");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}


	public void setElementColorList(Map elementColorList)
	{
		Map.Entry entry = null;

		// Each entry is written under its own key without checking it against ColorElement, so a
		// key that belongs to no element is stored but never read back by getElementColorList.
		// Keys and values must be Strings, or the casts throw ClassCastException.
		for (Iterator it = elementColorList.entrySet().iterator(); it.hasNext();)
		{
			entry = (Map.Entry)it.next();

			setElementColorList((String)entry.getKey(), (String)entry.getValue());
		}
	}


	public void setElementColorList(String key, String elementColor)
	{
		this.updateValue(key, elementColor);
	}
	
	public abstract Map getElementColorList();

	/**
	 * Maps the key of each given element to its stored color.
	 */
	protected Map getElementColorList(ColorElement[] sectionList)
	{
		// LinkedHashMap keeps the order of the given array, so toString lists elements in that
		// order; an element repeated in the array yields a single entry.
		Map elementColorList = new LinkedHashMap();

		for (ColorElement section : sectionList)
		{
			elementColorList.put(section.getKey(), getCustomColor(section));
		}

		return elementColorList;
	}

	private String getCustomColor(ColorElement section)
	{
		// A null element has no key to read, so it reads as an empty color.
		if (section == null)
		{
			return "";
		}
		
        try
        {
        	return this.getStringValue(section.getKey());
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        return "";
	}
	
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		
		// Each line ends with the line.separator system property; a selected scheme of "abc", for
		// example, gives Selected color scheme = 'abc' followed by that separator.
		builder.append("Selected color scheme").append(" = ").append("'").append(this.getSelectedColorScheme()).append("'").append(System.getProperty("line.separator"));
		
		builder.append("Selected predefined color scheme").append(" = ").append("'").append(this.getSelectedPredefinedColorScheme()).append("'").append(System.getProperty("line.separator"));
		
		// Dispatches to the subclass's getElementColorList, so the listed elements are whichever
		// ones the subclass reports.
		Map elementColorList = getElementColorList();
		
		for (Iterator it = elementColorList.entrySet().iterator(); it.hasNext();)
		{        
			Map.Entry entry = (Map.Entry)it.next();
	        
		    builder.append((String)entry.getKey()).append(" = ").append("'").append((String)entry.getValue()).append("'").append(System.getProperty("line.separator"));
		}
		
		return builder.toString();
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof PrdColorSchemeSettings))
		{
			return false;
		}
		
		PrdColorSchemeSettings prdColorSchemeSettings = (PrdColorSchemeSettings)obj;
		
		// The predefined scheme is compared before the scheme type, and the first mismatch returns
		// false.
		if (!StringUtil.isEqual(this.getSelectedPredefinedColorScheme(), prdColorSchemeSettings.getSelectedPredefinedColorScheme()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getSelectedColorScheme(), prdColorSchemeSettings.getSelectedColorScheme()))
		{
			return false;
		}
		
		// Only the keys in this object's map are checked. Each is looked up in the other object's
		// map; a key missing there yields null, which is then compared with this side's color.
		Map elementColorList = prdColorSchemeSettings.getElementColorList();
		
		for (Iterator it = getElementColorList().entrySet().iterator(); it.hasNext();)
		{        
			Map.Entry entry = (Map.Entry)it.next();
			
			String color = (String)elementColorList.get(entry.getKey());
			
		    if (!StringUtil.isEqual((String)entry.getValue(), color))
		    {
		    	return false;
		    }
		}
		
		return true;
	}
	
	/**
	 * Subclasses return a clone of their own type.
	 *
	 * @return PrdColorSchemeSettings
	 */
	public abstract PrdColorSchemeSettings clone();
}
