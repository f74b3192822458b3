/*
 * Describes the default backup sources for mobile devices. The callLog, cal, contact, message,
 * photo, photoCompressed and video flags are held in a MobileSrcSettings passed to the mobile
 * settings base. Preempted and enabled flags are stored as named values. Equality extends the base
 * check with both flags, and isMatch lets policy criteria select an instance by its enabled flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.mobileSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.mobile.MobileSrcSettings;

import java.util.ArrayList;

public class MobileDefaultSrcSettings extends MobileSettings implements IMatch
{

	/**
	 * Every source flag and both extra flags default to false.
	 */
	public MobileDefaultSrcSettings()
	{
		this(false, false, false, false, false, false, false, false, false);
	}
	
	public MobileDefaultSrcSettings(boolean callLog, boolean cal, boolean contact, boolean message, boolean photo, boolean photoCompressed, 
			boolean video, boolean preempted, boolean enabled)
	{
		// Every other base argument is an empty string, false or a new empty list, so only the
		// wrapped source flags carry data.
		super("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings", "", "", "", false, false, false, new ArrayList<>(), "", "", "", "", "", 
				new MobileSrcSettings(callLog, cal, contact, message, photo, photoCompressed, video), "", "", "", "", "",  false);
		// Unlike the schedule class, these setters call the two-argument updateValue.
		setPreempted(preempted);
		setEnabled(enabled);
	}

	public boolean isEnabled() {
		boolean enabled = false;
		// A stored value of the wrong type is swallowed and the flag reads as false.
		try {
			enabled = getBooleanValue("enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e) {
		}
		return enabled;
	}
	
	public void setEnabled(boolean enabled) {
		updateValue("enabled", enabled);
	}
	
	public boolean isPreempted() {
		boolean preempted = false;
		try {
			preempted = getBooleanValue("preempted");
		}
		catch (SettingException$InvalidValueTypeExpt e) {
		}
		return preempted;
	}
	
	public void setPreempted(boolean preempted) {
		updateValue("preempted", preempted);
	}

	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof MobileDefaultSrcSettings) {
			MobileDefaultSrcSettings that = (MobileDefaultSrcSettings)o;
			// Both objects must first pass the base equality, and only then are the two flags
			// compared.
			if (!super.equals(that)) return false;
			if (this.isPreempted() != that.isPreempted()) return false;
			if (this.isEnabled() != that.isEnabled()) return false;
			return true;
		}
		return false;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString()).append(", ");
		sb.append("isPreempted = ").append(isPreempted()).append(", ");
		sb.append("isEnabled = ").append(isEnabled());
		return sb.toString();
	}

	@Override
	public MobileDefaultSrcSettings clone() {
		return (MobileDefaultSrcSettings)clone(new MobileDefaultSrcSettings());
	}

	@Override
	public MobileDefaultSrcSettings copy(IKey key)
	{
		if (key == null) {
			return clone();
		}
		if (key instanceof MobileDefaultSrcSettings) {
			return (MobileDefaultSrcSettings)super.copy(key);
		}
		throw new IllegalArgumentException("[MobileDefaultSrcSettings.copy] Incompatible type, MobileDefaultSrcSettings object is required.");
	}

	@Override
	public boolean isMatch(IMatch.Criteria criteria) {
		// Matches only on the ENABLE criterion key, comparing the criterion's value with the text
		// form of the enabled flag. Any other criterion gives false.
		if (!(criteria instanceof Policy$Criteria)) {
			return false;
		}
		Policy$Criteria pc = (Policy$Criteria)criteria;
		if (Policy$CriteriaType.ENABLE.getName().equals(pc.getKey())) {
			return Policy$Criteria.toBooleanText(isEnabled()).equals(pc.getValue());
		}
		return false;
	}
}
