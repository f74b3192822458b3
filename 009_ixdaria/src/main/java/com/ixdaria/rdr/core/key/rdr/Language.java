/*
 * Keeps a set of language switches in a Key: the supported codes come from
 * Resource.getSupportLanguages, and each code has a boolean stored under "rsv-" plus the code.
 * Nested Language keys are stored as sub keys, which the copy constructor carries over. The ID
 * drives equals, hashCode and ordering.
 */
package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.rdr.core.init.LanguageBean;
import com.ixdaria.rdr.www.Resource;

import java.util.ArrayList;
import java.util.List;

public class Language extends Key implements Comparable
{
	public Language()
	{
		this("com.ixdaria.rdr.core.key.rdr.Language");
	}

	protected Language(String sKeyName)
	{
		super(sKeyName);
	}

	public Language(Language theLanguage)
	{
		this(theLanguage.getID(), theLanguage.getSubKeys(Language.class));
	}

	public Language(String sID, List<Language> lstLanguage)
	{
		this();

		setID(sID);
		setLanguages(lstLanguage);
	}

	protected String getIDTag()
	{
		return "rsv-id";
	}

	/**
	 * Builds one LanguageBean per supported code; for example, code "en" reads tag "rsv-en". If
	 * any flag has the wrong type, the whole list is dropped and an empty list is returned, not a
	 * partial one.
	 */
	public List<LanguageBean> getLanguages()
	{
		try
		{
			String sCode[] = Resource.getSupportLanguages();
			List<LanguageBean> lstLanguage = new ArrayList<LanguageBean>(sCode.length);

			for(String _sCode : sCode)
			{
				lstLanguage.add(new LanguageBean(Resource.getLanguagePropertyName(_sCode), _sCode, getBooleanValue("rsv-" + _sCode)));
			}

			return lstLanguage;
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return new ArrayList<LanguageBean>(0);
		}
	}

	public void setLanguages(List<Language> lstLanguage)
	{
		// A null list leaves the existing sub keys untouched.
		if (lstLanguage == null)
		{
			return;
		}

		setSubKeys(lstLanguage, Language.class);
	}

	public boolean equals(Object object)
	{
		return compareTo(object) == 0;
	}

	public int hashCode()
	{
		return getID() != null ? getID().hashCode() : -1;
	}

	public int compareTo(Object objLanguage)
	{
		if (!(objLanguage instanceof Language))
		{
			return -1;
		}
		else if (getID() == null)
		{
			return (((Language) objLanguage).getID() == null) ? 0 : -1;
		}
		else if (((Language) objLanguage).getID() == null)
		{
			return 1;
		}

		return getID().compareTo(((Language) objLanguage).getID());
	}

	public void validate() throws SettingException
	{
		if (getID() == null)
		{
			throw new SettingException("sID cannot be null");
		}
		else if (getLanguages() == null || getLanguages().isEmpty())
		{
			// Fails when no codes are supported or when a flag has the wrong type, since
			// getLanguages then gives an empty list.
			throw new SettingException("cLanguages cannot be null or empty");
		}
	}
}
