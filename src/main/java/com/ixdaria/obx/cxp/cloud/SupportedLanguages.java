/*
 * Stores which languages are enabled as a settings key whose values are BooleanValue entries named
 * by language code. The default list holds one enabled entry per SupportedLanguages$Language
 * constant, in enum order. The static isLanguageSupported methods answer lookups against a list
 * such as the one returned by getSupportedLanguageList.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;

public class SupportedLanguages extends Key {
	
	public SupportedLanguages()
	{
		this(getDefaultSupportedLanguageList());
	}
	
	public SupportedLanguages(ArrayList<BooleanValue> aSupportedLanguage) {
		super("com.ixdaria.obx.cxp.cloud.SupportedLanguages", false, false);
		// Replaces whatever values the key holds with the given list.
		setSupportedLanguageList(aSupportedLanguage);
	}
	
	private static ArrayList<BooleanValue> getDefaultSupportedLanguageList()
	{
		ArrayList<BooleanValue> aLanguage = new ArrayList<BooleanValue>();
		for(SupportedLanguages$Language language : SupportedLanguages$Language.values())
		{
			// Every constant starts enabled, so a default-built key supports all 27 languages.
			aLanguage.add(new BooleanValue(language.getCode(), true));
		}
		
		return aLanguage;
	}
	
	public ArrayList<BooleanValue> getSupportedLanguageList() {
		
		ArrayList<BooleanValue> aSupportedLanguage = new ArrayList<BooleanValue>();
		
		// Values that are not BooleanValue are skipped, and a new list is built on each call.
		for(Value value : getValues())
		{
			if(!(value instanceof BooleanValue))
			{
				continue;
			}
			else
			{
				BooleanValue bValue = (BooleanValue)value;
				aSupportedLanguage.add(bValue);
			}
		}
		
		return aSupportedLanguage;
	}

	public void setSupportedLanguageList(
			ArrayList<BooleanValue> aSupportedLanguage) {
		
		// Values are cleared first, so a null or empty list leaves the key with no languages at
		// all, not the defaults.
		removeAllValues();
		
		if(aSupportedLanguage == null || aSupportedLanguage.isEmpty())
		{
			return;
		}
		
		for(BooleanValue booleanValue : aSupportedLanguage)
		{
			addValue(booleanValue);
		}
	}
	
	public static boolean isLanguageSupported(ArrayList<BooleanValue> aSupportedLanguage, String sLanguageCode)
	{
		if(aSupportedLanguage == null || aSupportedLanguage.isEmpty() || sLanguageCode == null || "".equals(sLanguageCode))
		{
			return false;
		}
		
		// The first entry whose name equals the code decides, so a later duplicate is never seen.
		// A code with no entry counts as unsupported.
		for(BooleanValue bValue : aSupportedLanguage)
		{
			if(bValue.getName().equals(sLanguageCode))
			{
				return bValue.getBoolean();
			}
		}
		
		return false;
	}
	
	public static boolean isLanguageSupported(ArrayList<BooleanValue> aSupportedLanguage, SupportedLanguages$Language language)
	{
		// A null language becomes a null code, which returns false.
		return isLanguageSupported(aSupportedLanguage, (language != null?language.getCode():null));
	}

	public void validate() throws SettingException {
		if(!getKeyName().equals("com.ixdaria.obx.cxp.cloud.SupportedLanguages"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.SupportedLanguages");
		}
	}

	public boolean equals(Object obj) {
		if(!(obj instanceof SupportedLanguages))
		{
			return false;
		}
		
		SupportedLanguages that = (SupportedLanguages)obj;
		
		// Only the language lists are compared.
		if(!ListUtil.isEqual(getSupportedLanguageList(), that.getSupportedLanguageList()))
		{
			return false;
		}
		
		return true;
	}

	public String toString() {
		return "Supported Languages: "
			+ "Supported language List = " + ListUtil.toString(getSupportedLanguageList());
	}
	
	public SupportedLanguages clone()
	{
		return clone(new SupportedLanguages());
	}
	
	public SupportedLanguages clone(SupportedLanguages supportedLanguages)
	{
		if(supportedLanguages == null)
		{
			return clone();
		}
		
		// The target is passed to the superclass clone, and that same instance is returned.
		super.clone(supportedLanguages);
		
		return supportedLanguages;
	}

}
