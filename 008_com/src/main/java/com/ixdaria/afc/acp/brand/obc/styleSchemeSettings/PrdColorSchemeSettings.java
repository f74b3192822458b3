/*
 * Stores a product's color-scheme choices as named values on a Key: the selected scheme, the
 * selected predefined scheme, and one color per element key. Concrete subclasses supply
 * getElementColorList, normally by passing their element array to the protected helper, which
 * reads each element's stored color into an ordered map. Jackson writes that map as top-level
 * properties through the any-getter and feeds unknown properties back through the any-setter, so
 * element colors round-trip as flat fields. The getters turn a DefaultSettingException into an
 * empty string, so missing values read as ''.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <pre>
 * Product Color Scheme Settings
 * </pre>
 * 
 */
public abstract class PrdColorSchemeSettings extends Key
{
	public PrdColorSchemeSettings()
	{
		// Uses the class name as the Key id and starts both scheme selections as empty strings.
		this(PrdColorSchemeSettings.class.getName(), "", "");
	}
	
	protected PrdColorSchemeSettings(String id, String s_SelectedColorScheme, String s_SelectedPredefinedColorScheme)
	{		
		super(id);

		setSelectedColorScheme(s_SelectedColorScheme);
		setSelectedPredefinedColorScheme(s_SelectedPredefinedColorScheme);
	}
	
	public void setSelectedPredefinedColorScheme(String s_SelectedPredefinedColorScheme)
	{
		updateValue("SelectedPredefinedColorScheme", s_SelectedPredefinedColorScheme);
	}
	
	public String getSelectedPredefinedColorScheme() 
	{
		try
		{
			return getStringValue("SelectedPredefinedColorScheme");
		}
		catch (DefaultSettingException dfe)
		{
			return "";
		}
	}
	
	public void setSelectedColorScheme(String s_SelectedColorScheme)
	{
		updateValue("SelectedColorScheme", s_SelectedColorScheme);
	}
	
	public String getSelectedColorScheme()
	{
		try
		{
			return getStringValue("SelectedColorScheme");
		}
		catch (DefaultSettingException dfe)
		{
			return "";
		}
	}
	
	/**
	 * Jackson ignores this method, so a map is never bound as a property; each entry goes through
	 * the single-key setter, so map input and JSON input store colors the same way.
	 */
	@JsonIgnore
	public void setElementColorList(Map<String, String> m_ElementColorList)
	{
		for (Map.Entry<String, String> entry : m_ElementColorList.entrySet())
		{
			setElementColorList(entry.getKey(), entry.getValue());
		}
	}
	
	/**
	 * Receives every JSON property Jackson cannot match to a setter and stores it as a value under
	 * its own name; this is how element colors are restored.
	 */
	@JsonAnySetter
	public void setElementColorList(String s_Key, String s_Value)
	{
		this.updateValue(s_Key, s_Value);
	}
	
	@JsonAnyGetter
	public abstract Map<String, String> getElementColorList();
	
	@JsonIgnore
	protected Map<String, String> getElementColorList(ColorSchemeSettings.Element[] aElements)
	{
		// LinkedHashMap keeps the order of aElements, so toString and the serialized properties
		// list elements in array order.
		Map<String, String> m_Color = new LinkedHashMap<String, String>();
		
		for (ColorSchemeSettings.Element element : aElements)
		{
			m_Color.put(element.getKey(), getCustomColor(element));
		}
		
		return m_Color;
	}
	
	private String getCustomColor(ColorSchemeSettings.Element element)
	{
		if (element == null)
		{
			return "";
		}
		
		// An element with no stored color reads as an empty string rather than failing the whole
		// map.
		try
		{
			return getStringValue(element.getKey());
		}
		catch (DefaultSettingException dfe)
		{
			return "";
		}
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append("Selected color scheme = ").append("'").append(getSelectedColorScheme()).append("'").append(System.getProperty("line.separator"));
		sb.append("Selected predefined color scheme = ").append("'").append(getSelectedPredefinedColorScheme()).append("'").append(System.getProperty("line.separator"));
		
		for (Map.Entry<String, String> entry : getElementColorList().entrySet())
		{
			sb.append(entry.getKey()).append(" = ").append("'").append(entry.getValue()).append("'").append(System.getProperty("line.separator"));			
		}
		
		return sb.toString();
	}
	
	@Override
	public boolean equals(Object o)
	{
		if ((o instanceof PrdColorSchemeSettings) == false)
		{
			return false;
		}
		
		final PrdColorSchemeSettings that = (PrdColorSchemeSettings) o;
		
		if (StringUtil.isEqual(getSelectedPredefinedColorScheme(), that.getSelectedPredefinedColorScheme()) == false)
		{
			return false;
		}
		
		if (StringUtil.isEqual(getSelectedColorScheme(), that.getSelectedColorScheme()) == false)
		{
			return false;
		}
		
		Map<String, String> thatM_ElementColorList = that.getElementColorList();
		String s_ThisValue = null;
		String s_ThatValue = null;
		
		// Only this object's element keys are walked; each value is compared with the other map's
		// value for the same key, which is null when that key is absent there.
		for (Map.Entry<String, String> entry : getElementColorList().entrySet())
		{
			s_ThisValue = entry.getValue();
			s_ThatValue = thatM_ElementColorList.get(entry.getKey());
			
			if (StringUtil.isEqual(s_ThisValue, s_ThatValue) == false)
			{
				return false;
			}
		}
		return true;
	}
	
	@Override
	public abstract PrdColorSchemeSettings clone();
}
