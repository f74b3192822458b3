/*
 * Holds the list of LanguageBean entries as sub-keys of a settings Key. The default constructor
 * fills it with one enabled bean per SupportedLanguages value, named by that value's abbreviation.
 * Reads go through getLanguageBeanList, which rebuilds a new list from the stored sub-keys, and
 * getLanguageBean searches that list by name. setLanguageBeanList replaces the whole stored set.
 */
package com.ixdaria.afc.acp.brand.obc.applicationSettings;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.IConstant.SupportedLanguages;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="@class")
public class LanguageSettings extends Key implements IConstant
{
	/**
	 * Each default-constructed instance gets its own newly built language list.
	 */
	public LanguageSettings()
	{
		this(getDefaultLanguageBeanList());
	}
	
	public LanguageSettings(ArrayList<LanguageBean> languageBeanList)
	{
		super("com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageSettings", false, false);
		
		setLanguageBeanList(languageBeanList);
	}
	
	/**
	 * Returns a new empty list when the sub-key element is missing or null. Otherwise it returns
	 * only the entries that are LanguageBean instances. Changing the returned list does not change
	 * the stored sub-keys.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<LanguageBean> getLanguageBeanList()
	{
		Collection<Key> subKeyList;
		try
		{
			subKeyList = getSubKeys("com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageBean");
		}
		catch(ElementNotFoundExpt e)
		{
			return new ArrayList<LanguageBean>();
		}
		
		if(subKeyList == null)
		{
			return new ArrayList<LanguageBean>();
		}
		else
		{
			ArrayList<LanguageBean> languageBeanList = new ArrayList<LanguageBean>();
			
			for(Key key : subKeyList)
			{
				if(!(key instanceof LanguageBean))
				{
					continue;
				}
				
				languageBeanList.add((LanguageBean)key);
			}
			
			return languageBeanList;
		}
	}
	
	/**
	 * A null list is ignored. Otherwise the old LanguageBean sub-keys are removed first so the
	 * given list replaces them instead of being appended.
	 */
	public void setLanguageBeanList(List<LanguageBean> languageBeanList)
	{
		if(languageBeanList == null)
		{
			return;
		}
		
		try
		{
			removeSubKeys("com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageBean");
		}
		catch(ElementNotFoundExpt e)
		{
			// ignore if language beans subkey is not found.
		}
		
		setSubKeys(languageBeanList);
	}
	
	/**
	 * Name matching is exact and case-sensitive, and the first match in stored order wins. A null
	 * name or no match gives null.
	 */
	@JsonIgnore
	public LanguageBean getLanguageBean(String languageName)
	{
		if(languageName == null)
		{
			return null;
		}
		
		ArrayList<LanguageBean> languageBeanList = getLanguageBeanList();
		
		for(LanguageBean languageBean : languageBeanList)
		{
			if(languageName.equals(languageBean.getLanguageName()))
			{
				return languageBean;
			}
		}
		
		return null;
	}
	
	public void validate()
	throws SettingException
	{
		if(!getKeyName().equals("com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageSettings");
		}
	}
	
	/**
	 * Equality depends only on the two language lists as compared by ListUtil.areEqual.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof LanguageSettings))
		{
			return false;
		}
		
		LanguageSettings languageSettings = (LanguageSettings)obj;
		
		if(!ListUtil.areEqual(getLanguageBeanList(), languageSettings.getLanguageBeanList()))
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("Language Settings: ")
			  .append("Language List = ")
			  .append(ListUtil.toDisplayString(getLanguageBeanList()));
		
		return buffer.toString();
	}
	
	/**
	 * The target starts with the full default language list before Key.clone is applied to it.
	 */
	public LanguageSettings clone()
	{
		return clone(new LanguageSettings());
	}
	
	public LanguageSettings clone(LanguageSettings languageSettings)
	{
		if(languageSettings == null)
		{
			return clone();
		}
		
		super.clone(languageSettings);
		
		return languageSettings;
	}
	
	/**
	 * The order of the result follows the declaration order of SupportedLanguages, and every entry
	 * starts enabled.
	 */
	@JsonIgnore
	private static ArrayList<LanguageBean> getDefaultLanguageBeanList()
	{
		ArrayList<LanguageBean> languageBeanList = new ArrayList<LanguageBean>();
		for(SupportedLanguages supportedLanguages : SupportedLanguages.values())
		{
			languageBeanList.add(new LanguageBean(supportedLanguages.getAbbrev(), true));
		}
		
		return languageBeanList;
	}
}
