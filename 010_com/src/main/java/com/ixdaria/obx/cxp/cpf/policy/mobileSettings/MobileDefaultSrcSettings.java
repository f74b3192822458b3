/*
 * Defines default mobile source settings as a MobileSettings key named after this class. It adds
 * two booleans, "enabled" and "preempted", stored as key values, and matches policy criteria of
 * type ENABLE against the enabled flag. The constructor wraps the seven show flags in a
 * MobileSrcSettings and writes the two values after the parent is built.
 */
package com.ixdaria.obx.cxp.cpf.policy.mobileSettings;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.mobile.MobileSrcSettings;

import java.util.ArrayList;

public class MobileDefaultSrcSettings extends MobileSettings implements IMatch
{
	public MobileDefaultSrcSettings()
	{
		// By default every show flag, preempted and enabled is false.
		this(false, false, false, false, false, false, false, false, false);
	}

	public MobileDefaultSrcSettings(boolean pShowCallHistory, boolean pShowContact, boolean pShowMessage, boolean pShowCalendar, boolean pShowTasks, boolean pShowNotes, boolean pShowFolder, boolean pPreempted, boolean pEnable)
	{
		// Only the key name and the MobileSrcSettings carry caller data; the other parent
		// arguments are empty strings, false and an empty destination list.
		super(
			MobileDefaultSrcSettings.class.getName(), 
			"", "", "",
			false, false, false,
			new ArrayList<DestinationInfoBean>(),
			"", "", "", "", "",
			new MobileSrcSettings(pShowCallHistory, pShowContact, pShowMessage, pShowCalendar, pShowTasks, pShowNotes, pShowFolder), 
			"", "", "", "", "",
			false);
		
		// These values are written after super(...) so they land on the fully built key.
		setPreempted(pPreempted);
		setEnabled(pEnable);
	}

	public boolean isEnabled()
	{
		// If the stored value has the wrong type, the exception is swallowed and false is
		// reported.
		boolean lEnabled = false;

		try
		{
			lEnabled = getBooleanValue("enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{}
		
		return lEnabled;
	}

	public void setEnabled(boolean pEnable)
	{
		updateValue("enabled", pEnable);
	}	
	
	public boolean isPreempted()
	{
		// Reads "preempted" the same way, also falling back to false on a type mismatch.
		boolean lPreempted = false;

		try
		{
			lPreempted = getBooleanValue("preempted");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			//ignore
		}

		return lPreempted;
	}

	public void setPreempted(boolean pPreempted)
	{
		updateValue("preempted", pPreempted);
	}

	@Override
	public boolean equals(Object pObj)
	{
		// Both stored flags must agree in addition to the parent's equality.
		if (pObj == null || !(pObj instanceof MobileDefaultSrcSettings))
		{
			return false;
		}

		MobileDefaultSrcSettings lSrcSettings = (MobileDefaultSrcSettings) pObj;

		if (!super.equals(lSrcSettings))
		{
			return false;
		}

		if (isPreempted() != lSrcSettings.isPreempted())
		{
			return false;
		}
		
		if (isEnabled() != lSrcSettings.isEnabled())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return super.toString() + ", isPreempted = " + isPreempted() +
					", isEnabled = " + isEnabled();
	}

	@Override
	public MobileDefaultSrcSettings clone()
	{
		// Clones into a blank default instance; a null target passed to
		// clone(MobileDefaultSrcSettings) also ends up here.
		return clone(new MobileDefaultSrcSettings());
	}

	public MobileDefaultSrcSettings clone(MobileDefaultSrcSettings pSrc)
	{
		if (pSrc == null)
		{
			return clone();
		}

		super.clone(pSrc);

		return pSrc;
	}
	
	@Override
	public void validate() throws SettingException
	{
		// The key name must be this class's name, or validation fails.
		if(!getKeyName().equals(com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings.class.getName()))
		{	
			throw new SettingException("Namespace must be " + MobileDefaultSrcSettings.class.getName());
		}
	}
	
	@Override
	public boolean isMatch(IMatch.Criteria pCriteria)
	{
		// Criteria that are not Policy$Criteria never match.
		if(!(pCriteria instanceof Policy$Criteria))
		{
			return false;
		}
		
		Policy$Criteria lCriteria = (Policy$Criteria) pCriteria;
		
		// Only the ENABLE type is evaluated; every other type returns false. Example: when enabled
		// is true, it matches only if the criteria value equals Policy$Criteria.toValue(true).
		if (Policy$CriteriaType.ENABLE.getName().equals(lCriteria.getType()))
		{
			boolean lMobileEnabled = isEnabled();
			return Policy$Criteria.toValue(lMobileEnabled).equals(lCriteria.getValue());
		}
		else
		{
			return false;
		}
	}
}
