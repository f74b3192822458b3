/*
 * Describes the default weekly backup schedule for mobile devices. It takes the base weekly
 * schedule's seven day flags plus an hour and minute, and adds preempted and enabled flags kept as
 * named values on the setting node. The flags are read back with a fallback to false. isUpdate
 * compares them to decide whether a schedule changed, and isMatch tests policy criteria against
 * the enabled flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.mobileSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class MobileDefaultSchSettings extends WeeklySchedule implements IMatch
{
	
	/**
	 * The default has every day off, a start of 0:00, preempted off and enabled off, under a newly
	 * generated ID.
	 */
	public MobileDefaultSchSettings()
	{
		this(generateID(), false, false, false, false, false, false, false, false, 0, 0, false);
	}
	
	public MobileDefaultSchSettings(String id, boolean sunday, boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, 
			boolean preempted, int hour, int minute, boolean enabled) 
	{
		super("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings", id, "", sunday, monday, tuesday, wednesday, thursday, friday, saturday,
				hour, minute, 0, -1, "", false); // duration 0 (the v10 call gave duration hour 0 and minute 0), interval -1
		// The constructor uses the private overloads to pass false as the last updateValue
		// argument, whereas the public setters pass true.
		setPreempted(preempted, false);
		setEnabled(enabled, false);
	}
	
	public boolean isEnabled() {
		boolean enabled = false;
		// If the stored value is not a boolean, the InvalidValueTypeExpt is swallowed and the flag
		// reads as false.
		try {
			enabled = getBooleanValue("enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e) {
		}
		return enabled;
	}
	
	public void setEnabled(boolean enabled) {
		setEnabled(enabled, true);
	}

	private void setEnabled(boolean enabled, boolean isSave) {
		updateValue("enabled", enabled, isSave);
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
		setPreempted(preempted, true);
	}
	
	private void setPreempted(boolean preempted, boolean isSave) {
		updateValue("preempted", preempted, isSave);
	}
	
	@Override
	public boolean isUpdate(AbstractSchedule updated)
	{
		// A schedule of any other class counts as changed. Otherwise the base weekly fields are
		// checked first, then preempted, then enabled. For example, two schedules alike in days
		// and time but with preempted false and true return true.
		if (!(updated instanceof MobileDefaultSchSettings)) {
			return true;
		}
		MobileDefaultSchSettings actual = (MobileDefaultSchSettings)updated;
		if (super.isUpdate(updated)) {
			return true;
		}
		if (isPreempted() != actual.isPreempted()) {
			return true;
		}
		if (isEnabled() != actual.isEnabled()) {
			return true;
		}
		return false;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("MobileDefaultSchSettings : ");
		sb.append(super.toString()).append(", ");
		sb.append("preempted = ").append(isPreempted()).append(", ");
		sb.append("enabled = ").append(isEnabled());
		return sb.toString();
	}

	@Override
	public MobileDefaultSchSettings clone() {
		return (MobileDefaultSchSettings)clone(new MobileDefaultSchSettings());
	}

	@Override
	public MobileDefaultSchSettings copy(IKey key)
	{
		if (key == null) {
			return clone();
		}
		if (key instanceof MobileDefaultSchSettings) {
			return (MobileDefaultSchSettings)super.copy(key);
		}
		throw new IllegalArgumentException("[MobileDefaultSchSettings.copy] Incompatible type, MobileDefaultSchSettings object is required.");
	}

	@Override
	public boolean isMatch(IMatch.Criteria criteria) {
		// Only a policy criterion keyed by the ENABLE type's name can match, and only when its
		// value equals the text form of the enabled flag. Every other key or criteria class gives
		// false.
		if (!(criteria instanceof Policy$Criteria)) {
			return false;
		}
		Policy$Criteria pc = (Policy$Criteria)criteria;
		if (Policy$CriteriaType.ENABLE.getName().equals(pc.getKey())) {
			return Policy$Criteria.toBooleanText(isEnabled()).equals(pc.getValue());
		}
		return false;
	}

    /**
     * JsonIgnore on these pass-through overrides keeps the read-only flag and the ID out of
     * Jackson output.
     */
    @JsonIgnore
	@Override
    public boolean isReadOnly()
    {
	    return super.isReadOnly();
    }

    @JsonIgnore
	@Override
	public String getID() {
    	return super.getID();
    }
}
