/*
 * Pairs the default source selection with the default schedule as two sub-keys of one settings
 * node, which the mobile backup settings nest as a block. Getters return the first sub-key of each
 * class, or a new default when none is present. Setters replace that sub-key or, for null, remove
 * all sub-keys of that class. Equality, text output, clone and copy follow the same pattern as the
 * other keyed settings here.
 */
package com.ixdaria.obx.cxp.cpf.policy.mobileSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class MobileDefaultValueSettings extends Key
{	
	/**
	 * Starts with all-false source flags and the default disabled schedule.
	 */
	public MobileDefaultValueSettings()
	{
		this(new MobileDefaultSrcSettings(), new MobileDefaultSchSettings());
	}

	public MobileDefaultValueSettings(MobileDefaultSrcSettings defaultSrcSettings, MobileDefaultSchSettings defaultSchSettings)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultValueSettings");
		addSubKey(defaultSrcSettings, false);
		addSubKey(defaultSchSettings, false);
	}
	
	public MobileDefaultSrcSettings getMobileDefaultSrcSettings()
	{
		// The fallback default is not added as a sub-key, so it must be passed to the setter to be
		// stored.
		List<MobileDefaultSrcSettings> list = getSubKeys(MobileDefaultSrcSettings.class);
		if (!list.isEmpty()) {
			return list.get(0);
		}
		return new MobileDefaultSrcSettings();
	}

	public void setMobileDefaultSrcSettings(MobileDefaultSrcSettings mobileDefaultSrcSettings)
	{
		// Null removes the block, and afterwards the getter produces a default rather than null.
		if (mobileDefaultSrcSettings == null) {
			removeSubKeys(MobileDefaultSrcSettings.class);
		}
		else {
			setSubKey(mobileDefaultSrcSettings);
		}
	}
	
	public MobileDefaultSchSettings getMobileDefaultSchSettings()
	{
		List<MobileDefaultSchSettings> list = getSubKeys(MobileDefaultSchSettings.class);
		if (!list.isEmpty()) {
			return list.get(0);
		}
		return new MobileDefaultSchSettings();
	}

	public void setMobileDefaultSchSettings(MobileDefaultSchSettings mobileDefaultSchSettings)
	{
		if (mobileDefaultSchSettings == null) {
			removeSubKeys(MobileDefaultSchSettings.class);
		}
		else {
			setSubKey(mobileDefaultSchSettings);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof MobileDefaultValueSettings) {
			MobileDefaultValueSettings that = (MobileDefaultValueSettings)o;
			if (!isEqual(getMobileDefaultSchSettings(), that.getMobileDefaultSchSettings())) return false;
			if (!isEqual(getMobileDefaultSrcSettings(), that.getMobileDefaultSrcSettings())) return false;
			return true;
		}
		return false;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("Mobile Default Value Settings : ");
		sb.append("Default Src Settings = [").append(toString(getMobileDefaultSrcSettings())).append("], ");
		sb.append("Default Schedule settings = [").append(toString(getMobileDefaultSchSettings() + "]"));
		return sb.toString();
	}

	@Override
	public MobileDefaultValueSettings clone() {
		return (MobileDefaultValueSettings)clone(new MobileDefaultValueSettings());
	}

	@Override
	public MobileDefaultValueSettings copy(IKey key)
	{
		if (key == null) {
			return clone();
		}
		if (key instanceof MobileDefaultValueSettings) {
			return (MobileDefaultValueSettings)super.copy(key);
		}
		throw new IllegalArgumentException("[MobileDefaultValueSettings.copy] Incompatible type, MobileDefaultValueSettings object is required.");
	}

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
