package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SupportedLanguages extends Key
{
	/**
	 * Construct a SupportedLanguages object
	 */
	public SupportedLanguages()
	{
		this(getDefaultSupportedLanguageList());
	}
	
	/**
	 * Construct a SupportedLanguages object
	 *
	 * @param pSupportedLanguageList the List of language
	 */
	public SupportedLanguages(List pSupportedLanguageList)
	{
		super("com.ixdaria.obx.cxp.cloud.SupportedLanguages");
		
		setSupportedLanguageList(pSupportedLanguageList);
	}
	
	/**
	 * Return a List of default supported languages.
	 * 
	 * @return a List of default supported languages
	 */
	private static List getDefaultSupportedLanguageList()
	{
		// Every known language starts out enabled. Each one becomes a BooleanValue named after the
		// language and set to true.
		SupportedLanguage lLanguages[] = SupportedLanguage.getAll();
		ArrayList lDefaultList = new ArrayList(lLanguages.length);
		
		for (SupportedLanguage lLanguage : lLanguages)
		{
			lDefaultList.add(new BooleanValue(lLanguage.getName(), true));
		}
		
		return lDefaultList;
	}
	
	public ArrayList getSupportedLanguageList()
	{
		// Values that are not BooleanValue are skipped, so the returned list holds only language
		// flags.
		ArrayList rSupportedLanguageList = new ArrayList(32);
		
		for (Value lValue : (List<Value>) getValues())
		{
			if (!(lValue instanceof BooleanValue))
			{
				continue;
			}
			
			rSupportedLanguageList.add((BooleanValue) lValue);
		}
		
		return rSupportedLanguageList;
	}
	
	public void setSupportedLanguageList(List pSupportedLanguageList)
	{
		// Replaces every stored value, so languages missing from pSupportedLanguageList are
		// dropped.
		replaceAllValues(pSupportedLanguageList);
	}
	
	/**
	 * Retrun true if language, get from language name, is supported
	 * 
	 * @param pSupportedLanguageList the list of supported language
	 * @param pLanguage the language for checking
	 * 
	 * @return true if language is supported
	 */
	public static boolean isLanguageSupported(List pSupportedLanguageList, String pLanguage)
	{
		// A null or empty list, or a null or empty language name, means the language is not
		// supported.
		if (pSupportedLanguageList == null || pSupportedLanguageList.isEmpty() || pLanguage == null ||
		    "".equals(pLanguage))
		{
			return false;
		}
		
		for (Iterator<BooleanValue> lIt = pSupportedLanguageList.iterator(); lIt.hasNext(); )
		{
			BooleanValue lValue = lIt.next();
			
			if (!lValue.getName().equals(pLanguage))
			{
				continue;
			}
			
			// The first entry whose name matches decides the result, so a false flag there wins
			// over any later duplicate. A language with no entry is not supported.
			return lValue.getBoolean();
		}
		
		return false;
	}
	
	/**
	 * Retrun true if language is supported
	 *
	 * @param pSupportedLanguageList the list of supported language
	 * @param pLanguage the language for checking
	 *
	 * @return true if language is supported
	 */
	public static boolean isLanguageSupported(List pSupportedLanguageList, SupportedLanguage pLanguage)
	{
		return isLanguageSupported(pSupportedLanguageList, (pLanguage != null ? pLanguage.getName() : null));
	}
	
	@Override
	public boolean equals(Object pSrc)
	{
		if (!(pSrc instanceof SupportedLanguages))
		{
			return false;
		}
		
		SupportedLanguages lSrc = (SupportedLanguages) pSrc;
		
		if (!ListUtil.isEqual(getSupportedLanguageList(), lSrc.getSupportedLanguageList()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Supported Languages: Supported language List = " + ListUtil.toString(getSupportedLanguageList());
	}
	
	@Override
	public SupportedLanguages clone()
	{
		return (SupportedLanguages) clone(new SupportedLanguages());
	}
	
	@Override
	public SupportedLanguages copy(IKey pSrc)
	{
		if (pSrc == null)
		{
			return clone();
		}
		
		if (!(pSrc instanceof SupportedLanguages))
		{
			throw new IllegalArgumentException(
					"[SupportedLanguages.copy] Incompatible type, SupportedLanguages object is required.");
		}
		
		return copy((SupportedLanguages) pSrc);
	}
	
	public SupportedLanguages copy(SupportedLanguages pSrc)
	{
		if (pSrc == null)
		{
			return clone();
		}
		
		// Goes through Key.copy with pSrc as the target, and returns that target.
		super.copy(pSrc);
		
		return pSrc;
	}
}
